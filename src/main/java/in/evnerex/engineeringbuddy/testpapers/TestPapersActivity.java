/*
 * Lets the user pick a year, then a branch or semester, then a subject through three chained
 * spinners, fetches that subject's paper list as a JSON array over the network and shows it in a
 * list. Choosing a year fills the first spinner, choosing an entry there fills the subject
 * spinner, and choosing a subject builds URL_ListView and calls load_listview. The byte isonline
 * holds the mode shared by the list, the floating button, the back key and the response handler: 0
 * downloads a tapped paper with DownloadManager, 1 opens it in the embedded WebView, and 2 means
 * that viewer is on screen. The indexes pos, cache_s1 and cache_s2, the lists Courses_nfe and
 * subjects, and json_cache are set by the selection listeners and the fetch, and read later when a
 * row is tapped or the mode changes.
 */
package in.evnerex.engineeringbuddy.testpapers;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.filemanager.FileManager;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One Activity holds all state as fields, because the anonymous listeners created in onCreate read
 * and write the same indexes and lists long after onCreate has returned.
 */
public class TestPapersActivity extends AppCompatActivity {
    private Toast toast;
    private ListView lv;
    private ImageView s1iv, s2iv, siv;
    private ImageButton FAB;
    private Toolbar tb;
    private Spinner spinner, first_spinner, second_spinner;
    /**
     * pos is the year spinner index (0 to 3, matching the fe, se, te and be endpoints). cache_s1
     * and cache_s2 are the indexes last chosen in the first and subject spinners. isonline is the
     * 0/1/2 mode. The indexes are stored as bytes, cast from the int positions the listeners
     * receive.
     */
    private byte pos, isonline, cache_s1, cache_s2;
    private TextView status_text, animTV;
    private ProgressBar refreshpb;
    private WebView view_pdf;
    private AnimationDrawable FAB_anim;
    private ValueAnimator TV_anim;
    private ImageButton reload;
    private DatabaseHandlerMaster subjectsDB;
    private ArrayList<Branch> Courses_nfe;
    private ArrayList<Subjects> subjects;
    /**
     * Rebuilt on every list row click, before the download branch reads it, so its starting value
     * is never used for a download.
     */
    public String DownloadURL = "abc";
    /**
     * Display name of the last chosen subject row. A leading '-' marks a header row such as
     * "----semester 3----". The FAB and the response handler both check for that before acting.
     */
    public static String sub_name;
    public static int full_width;
    /**
     * year_stream_read is the saved "YearStream" preference. Its first character is the year
     * spinner index and the rest is the first spinner index, so "21" restores year 2 and option 1.
     * URL_ListView is replaced whenever a real subject is chosen.
     */
    private String URL_ListView = KEY.BASE_URL+"ebjson/testpapers/fe.php?sem=sem1&sub=am1", year_stream_read = "00";
    /**
     * Stays true until the first year selection has applied the saved first spinner index. Later
     * year changes therefore keep whatever the user picks.
     */
    private boolean isstart = true;
    /**
     * The last successful response. The FAB rebuilds the list from it in the other mode without a
     * new network request; until one arrives, the FAB only asks for a subject.
     */
    private JSONArray json_cache;

    @SuppressLint("NewApi")
    @TargetApi(11)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.testpapers);
        // Branch and subject lists come from this handler as JSON strings, which
        // populateSpinner_First_nfe and parseSpinner parse.
        subjectsDB = new DatabaseHandlerMaster(getApplicationContext());
        AppController.loadInterstitialAd();

        // Status bar colouring exists only from API 21. The translucent flag is cleared because
        // setStatusBarColor has no visible effect while the status bar is translucent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF6A1B9A);
        }

        tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        spinner = (Spinner) this.findViewById(R.id.spinner);
        first_spinner = (Spinner) this.findViewById(R.id.first_option);
        second_spinner = (Spinner) this.findViewById(R.id.second_option);
        animTV = (TextView) this.findViewById(R.id.animTV);
        lv = (ListView) this.findViewById(R.id.database_items_list);
        refreshpb = (ProgressBar) this.findViewById(R.id.refreshprogress);
        view_pdf = (WebView) this.findViewById(R.id.view_pdf);
        status_text = (TextView) this.findViewById(R.id.status_txt);
        FAB = (ImageButton) this.findViewById(R.id.overflow);
        // The cast works only while the button's background drawable is an AnimationDrawable.
        // Every later background swap re-reads it the same way.
        FAB_anim = (AnimationDrawable) FAB.getBackground();
        s1iv = (ImageView) this.findViewById(R.id.ImageView01);
        s2iv = (ImageView) this.findViewById(R.id.imageView1);
        siv = (ImageView) this.findViewById(R.id.spinner_img);
        reload = (ImageButton) this.findViewById(R.id.reload);
        // One Toast instance is reused for every mode and download message, so each new message
        // replaces the text of the one on screen instead of queueing behind it.
        toast = Toast.makeText(getApplicationContext(), "Downloading Enabled!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        Display display = getWindowManager().getDefaultDisplay();
        // Width of the default display in pixels, kept in a static field.
        TestPapersActivity.full_width = display.getWidth();

        // Pulses the status strip's background between two purples and back. ArgbEvaluator is
        // required because the colours are plain ints; without it, the animator would interpolate
        // the whole packed integer and pass through unrelated colours. The repeat count is set in
        // load_listview: infinite while fetching, 0 to stop after the current cycle.
        TV_anim = ObjectAnimator.ofInt(animTV, "backgroundColor", 0xFF9C27B0, 0xFF6A1B9A, 0xFF9C27B0);
        TV_anim.setDuration(1000);
        TV_anim.setEvaluator(new ArgbEvaluator());
        TV_anim.setRepeatMode(android.animation.ValueAnimator.REVERSE);

        Courses_nfe = new ArrayList<Branch>();
        subjects = new ArrayList<Subjects>();
        // JavaScript is enabled because the paper viewer page the WebView loads is a remote web
        // page, not a bare file.
        view_pdf.getSettings().setJavaScriptEnabled(true);
        view_pdf
                .getSettings()
                .setBuiltInZoomControls(true);
        // Setting a client keeps links inside this WebView. Any load error replaces the page with
        // the bundled error page.
        view_pdf.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                view_pdf.loadUrl("file:///android_asset/error.html");
            }
        });
        // Bundled start page. It is reloaded each time the viewer is closed, so the next opening
        // does not flash the previous paper.
        view_pdf.loadUrl("file:///android_asset/opening_online.html");

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.tp_years, R.layout.spinner_item_bold_white);
        adapter.setDropDownViewResource(R.layout.spinner_item_black);
        spinner.setAdapter(adapter);
        year_stream_read = getSharedPreferences("userDetails", MODE_PRIVATE).getString("YearStream", "00");
        // Only the first character is parsed, so this restore handles year indexes 0 to 9. With
        // the default "00" it selects year 0.
        spinner.setSelection(Integer.parseInt(year_stream_read.substring(0, 1)));


        //Google Analytics
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Testpapers");
        t.send(new HitBuilders.AppViewBuilder().build());

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestPapersActivity.this.finish();
            }
        });

        // Cycles the list mode. Each branch swaps the button's animation drawable, rebuilds the
        // list from json_cache with the matching adapter, updates isonline and shows the shared
        // toast.
        FAB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // sub_name is tested for null before charAt, so a tap before any subject was
                // chosen cannot throw. A header row or a missing response only shows a hint.
                if (sub_name == null || json_cache == null || sub_name.charAt(0) == '-')
                    Toast.makeText(getApplicationContext(), "Select a Subject!", Toast.LENGTH_SHORT).show();

                else if (isonline == 1) {
                    FAB.setBackgroundResource(R.drawable.animation_list_pseudo);
                    FAB_anim = (AnimationDrawable) FAB.getBackground();
                    FAB_anim.start();

                    //OFFLINE
                    setlistadapter(json_cache, false);
                    isonline = 0;
                    toast.setText("Downloading Mode!");
                    toast.show();

                } else if (isonline == 0) {
                    FAB.setBackgroundResource(R.drawable.animation_list);
                    FAB_anim = (AnimationDrawable) FAB.getBackground();
                    FAB_anim.start();

                    //ONLINE
                    setlistadapter_true(json_cache, false);
                    isonline = 1;
                    toast.setText("Online Viewing Mode!");
                    toast.show();

                } else if (isonline == 2) {
                    view_pdf.loadUrl("file:///android_asset/opening_online.html");
                    view_pdf.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
                    view_pdf.setVisibility(View.GONE);

                    FAB.setBackgroundResource(R.drawable.animation_list_back_pseudo);
                    FAB_anim = (AnimationDrawable) FAB.getBackground();
                    FAB_anim.start();

                    //ONLINE
                    setlistadapter_true(json_cache, false);
                    isonline = 1;
                    toast.setText("Online Viewing Mode!");
                    toast.show();

                }
            }
        });


        //Spinner
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Index 0 fills the first spinner with the two fixed semesters. Any other index fills
            // it with branches from the database.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                switch (arg2) {
                    case 0:
                        populateSpinner_First_fe();
                        break;
                    default:
                        populateSpinner_First_nfe();
                        break;
                }
                // The saved first spinner index is applied only after the new adapter is set,
                // because the index refers to the list just built.
                if (isstart) {
                    first_spinner.setSelection(Integer.parseInt(year_stream_read.substring(1, year_stream_read.length())));
                    isstart = false;
                }

                // The first spinner's listener reads pos to choose the semester range, and later
                // handlers read it to choose the endpoint and path.
                pos = (byte) arg2;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        first_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Saved so the subject listener and the row click can rebuild URLs and folder
                // names from Courses_nfe later.
                cache_s1 = (byte) arg2;
                // For year 0, position 0 loads semester 1 and position 1 loads semester 2 under
                // stream "fe". For the other years, the chosen branch's course value goes to
                // parseSpinner with 3, 5 or 7, which also loads the following semester (4, 6 or
                // 8).
                if (pos == 0)
                    switch (arg2) {
                        case 0:
                            parseSpinner("fe", 1);
                            break;
                        case 1:
                            parseSpinner("fe", 2);
                            break;
                    }
                else if (pos == 1)
                    parseSpinner(Courses_nfe.get(arg2).getCourse(), 3);
                else if (pos == 2)
                    parseSpinner(Courses_nfe.get(arg2).getCourse(), 5);
                else if (pos == 3)
                    parseSpinner(Courses_nfe.get(arg2).getCourse(), 7);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        second_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The old list is hidden at once, so rows of the previous subject cannot be tapped
                // while the new ones load.
                lv.setVisibility(View.GONE);
                cache_s2 = (byte) arg2;
                // Set even for header rows, so a header chosen while a fetch is running makes its
                // response show "No Papers Found!".
                sub_name = subjects.get(arg2).getName();
                // Header rows start with '-', so choosing one never builds a URL or fetches.
                if (subjects.get(arg2).getName().charAt(0) == '-')
                    status_text.setText("Select a Subject");
                else {
                    // The endpoint follows the year index. Year 0 passes the course value as
                    // "sem=", the others as "branch=", each with the subject's code as "sub=".
                    if (pos == 0)
                        URL_ListView = KEY.BASE_URL+"ebjson/testpapers/fe.php?sem=" + Courses_nfe.get(cache_s1).getCourse() + "&sub=" + subjects.get(arg2).getSub();
                    else if (pos == 1)
                        URL_ListView = KEY.BASE_URL+"ebjson/testpapers/se.php?branch=" + Courses_nfe.get(cache_s1).getCourse() + "&sub=" + subjects.get(arg2).getSub();
                    else if (pos == 2)
                        URL_ListView = KEY.BASE_URL+"ebjson/testpapers/te.php?branch=" + Courses_nfe.get(cache_s1).getCourse() + "&sub=" + subjects.get(arg2).getSub();
                    else if (pos == 3)
                        URL_ListView = KEY.BASE_URL+"ebjson/testpapers/be.php?branch=" + Courses_nfe.get(cache_s1).getCourse() + "&sub=" + subjects.get(arg2).getSub();

                    status_text.setText("Fetching...");
                    load_listview();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Records where the finger touched the list so the row click can place its circle there.
        // Returning false leaves the touch to the list, so clicks still fire.
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                x = arg1.getX();
                return false;
            }
        });


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                      @Override
                                      public void onItemClick(AdapterView<?> av, View view, int arg2, long arg3) {
                                          // The circle is shifted by 75 pixels less than the touch
                                          // x, which roughly centres it on the finger: a touch at
                                          // x=300 moves it to 225.
                                          final TextView touch = (TextView) view.findViewById(R.id.errorcircle_in_list_item);
                                          touch.setTranslationX(x - 75);

                                          TextView link = (TextView) view.findViewById(R.id.link);
                                          String view_url = null;
                                          // Both URLs are built from the year, the chosen course
                                          // and subject, and the file name held in the row's
                                          // hidden link text. Only year 0 omits the course folder.
                                          // view_url wraps the file URL in an external document
                                          // viewer, and DownloadURL points at the file itself.
                                          if (pos == 0) {
                                              view_url = "https://drive.google.com/viewerng/viewer?url=http://papers.example/downloadpdf/testpapers/fe/" + subjects.get(cache_s2).getSub() + "/" + link.getText().toString();
                                              DownloadURL = "http://www.papers.example/downloadpdf/testpapers/fe/" + subjects.get(cache_s2).getSub() + "/" + link.getText().toString();
                                          } else if (pos == 1) {
                                              DownloadURL = "http://www.papers.example/downloadpdf/testpapers/se/" + Courses_nfe.get(cache_s1).getCourse() + "/" + subjects.get(cache_s2).getSub() + "/" + link.getText().toString();
                                              view_url = "https://drive.google.com/viewerng/viewer?url=http://papers.example/downloadpdf/testpapers/se/" + Courses_nfe.get(cache_s1).getCourse() + "/" + subjects.get(cache_s2).getSub() + "/" + link.getText().toString();

                                          } else if (pos == 2) {
                                              DownloadURL = "http://www.papers.example/downloadpdf/testpapers/te/" + Courses_nfe.get(cache_s1).getCourse() + "/" + subjects.get(cache_s2).getSub() + "/" + link.getText().toString();
                                              view_url = "https://drive.google.com/viewerng/viewer?url=http://papers.example/downloadpdf/testpapers/te/" + Courses_nfe.get(cache_s1).getCourse() + "/" + subjects.get(cache_s2).getSub() + "/" + link.getText().toString();

                                          } else if (pos == 3) {
                                              DownloadURL = "http://www.papers.example/downloadpdf/testpapers/be/" + Courses_nfe.get(cache_s1).getCourse() + "/" + subjects.get(cache_s2).getSub() + "/" + link.getText().toString();
                                              view_url = "https://drive.google.com/viewerng/viewer?url=http://papers.example/downloadpdf/testpapers/be/" + Courses_nfe.get(cache_s1).getCourse() + "/" + subjects.get(cache_s2).getSub() + "/" + link.getText().toString();
                                          }

                                          // Online viewing: the viewer is loaded and faded in, and
                                          // the mode becomes 2 so the FAB and back key know to
                                          // close it.
                                          if (isonline == 1) {
                                              FAB.setBackgroundResource(R.drawable.animation_list_back);
                                              FAB_anim = (AnimationDrawable) FAB.getBackground();
                                              FAB_anim.start();

                                              isonline = 2;
                                              view_pdf.loadUrl(view_url);
                                              view_pdf.setVisibility(View.VISIBLE);
                                              view_pdf.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));

                                          } else if (isonline == 0) {
                                              //DOWNLOADING
                                              touch.setVisibility(view.VISIBLE);
                                              // The three 500 ms animators run together: the
                                              // circle widens up to 20 times, grows up to 5 times
                                              // in height and fades from 0.4 to 1 and then to 0,
                                              // giving a ripple across the row.
                                              ObjectAnimator.ofFloat(touch, "ScaleX", 1f, 10f, 15f, 20).setDuration(500).start();
                                              ObjectAnimator.ofFloat(touch, "ScaleY", 1f, 2f, 5f).setDuration(500).start();
                                              ObjectAnimator.ofFloat(touch, "alpha", 0.4f, 1.0f, 0.0f).setDuration(500).start();


                                              try {

                                                  // The folder is named after the display names of the
                                                  // chosen course and subject, not their codes, so
                                                  // papers are grouped under readable folders.
                                                  File eb_dir = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Testpapers/" + Courses_nfe.get(cache_s1).getName() + "/" + subjects.get(cache_s2).getName());
                                                  if (!eb_dir.exists())
                                                      eb_dir.mkdirs();

                                                  File checkIfExistsDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Testpapers/" + Courses_nfe.get(cache_s1).getName() + "/" + subjects.get(cache_s2).getName() + "/" + link.getText().toString());
                                                  // The check matches by file name alone, so a file
                                                  // with the same name in that folder is reported as
                                                  // already downloaded and not fetched again.
                                                  if (checkIfExistsDirectory.exists()) {

                                                      toast.setText("File already downloaded!\n\tCheck File-Manager! (Top Right)");
                                                      toast.show();
                                                  } else {
                                                      Log.e("DURL", ":: " + DownloadURL);
                                                      DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                                      Uri downloadUri = Uri.parse(DownloadURL);
                                                      DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                                                      // The guard limits the completion notification
                                                      // setting to API 11 and above.
                                                      if (Build.VERSION.SDK_INT >= 11)
                                                          request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                                      // Uses the same folder and file name as the
                                                      // existence check above, so a finished download is
                                                      // found on the next tap.
                                                      request.setDestinationInExternalPublicDir("/Engineering Buddy/Testpapers/" + Courses_nfe.get(cache_s1).getName() + "/" + subjects.get(cache_s2).getName(), link.getText().toString());
                                                      mgr.enqueue(request);

                                                      toast.setText("Downloading...\n\tCheck File-Manager after downloading!\n(Top Right)");
                                                      toast.show();
                                                  }
                                              } catch (Exception e) {

                                                  toast.setText("Please insert SD card");
                                                  toast.show();
                                              }
                                          }
                                      }
                                  }
        );

        // The highlight square is tinted white at alpha 55 while pressed and cleared on release.
        // Returning false lets the spinner still open. The same pattern repeats for the other two
        // spinners.
        first_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN)
                    s1iv.setBackgroundColor(Color.argb(55, 255, 255, 255));
                else if (arg1.getAction() == MotionEvent.ACTION_UP)
                    s1iv.setBackgroundColor(Color.argb(0, 0, 0, 0));

                return false;
            }
        });

        second_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN)
                    s2iv.setBackgroundColor(Color.argb(55, 255, 255, 255));
                else if (arg1.getAction() == MotionEvent.ACTION_UP)
                    s2iv.setBackgroundColor(Color.argb(0, 0, 0, 0));

                return false;
            }
        });

        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN)
                    siv.setBackgroundColor(Color.argb(55, 255, 255, 255));
                else if (arg1.getAction() == MotionEvent.ACTION_UP)
                    siv.setBackgroundColor(Color.argb(0, 0, 0, 0));

                return false;
            }
        });

        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem arg0) {
                switch (arg0.getItemId()) {

                    // Opens the file manager at page 0.
                    case R.id.filemanager:
                        Intent intent = new Intent(getApplicationContext(), FileManager.class);
                        intent.putExtra("page", 0);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Returning false reports the item as not consumed.
                return false;
            }

        });

        // Retries the last built URL_ListView. The error handler makes this button visible and
        // clickable, while the not-available and no-papers cases show it as a non-clickable
        // exclamation mark.
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                load_listview();

            }
        });

        // Stores the "counter_testpapers" counter each time this screen is created.
        SyncData.storeCounter("counter_testpapers", getApplicationContext());

    }


    /**
     * Year 0 has exactly two fixed entries, and the spinner labels are copied from them in the
     * same order. That keeps a spinner position equal to an index into Courses_nfe, as cache_s1
     * requires.
     */
    private void populateSpinner_First_fe() {
        Courses_nfe.clear();

        Branch cat_fe = new Branch(1, "SEMESTER I", "sem1", "fe");
        Courses_nfe.add(cat_fe);
        Branch cat_fe1 = new Branch(2, "SEMESTER II", "sem2", "fe");
        Courses_nfe.add(cat_fe1);

        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < Courses_nfe.size(); i++)
            lables.add(Courses_nfe.get(i).getName());

        // Creating adapter for spinner
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_bold_white, lables);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        first_spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Each database row gives its "fn" and "sn" values to a new Branch. If parsing fails partway,
     * the rows added so far stay and the spinner shows only those, so positions still match list
     * indexes.
     */
    private void populateSpinner_First_nfe() {
        Courses_nfe.clear();
        try {
            JSONArray jsonArray = new JSONArray(subjectsDB.fetchBranches());
            for (int i = 0; i < jsonArray.length(); i++) {
                Branch cat_fe = new Branch(0, jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"), null);
                Courses_nfe.add(cat_fe);
            }
        } catch (Exception e) {
            Log.e("stream json error", e.toString());
        }

        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < Courses_nfe.size(); i++) {
            lables.add(Courses_nfe.get(i).getName());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_bold_white, lables);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        first_spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Rebuilds subjects and the subject spinner for one semester (1 or 2) or a pair (3/4, 5/6,
     * 7/8). A header row is added only when i is 0 inside the loop, so an empty semester gets no
     * header. For example, two semester 3 subjects and one semester 4 subject give five rows:
     * "----semester 3----", A, B, "----semester 4----", C. Selecting row 0 afterwards puts the
     * spinner on a header, so no fetch starts until the user picks a subject. Labels are copied in
     * list order, so spinner positions equal indexes into subjects.
     */
    private void parseSpinner(String stream, int sem) {
        subjects.clear();
        switch (sem) {
            case 1:
                try {
                    JSONArray jsonArray = new JSONArray(subjectsDB.fetchSubjects(stream, sem + ""));
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // Header code "s" is never used in a URL, because header rows are filtered
                        // by their leading '-' before any URL is built.
                        if (i == 0) {
                            Subjects subs = new Subjects("----select subject----", "s");
                            subjects.add(subs);
                        }
                        Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"));
                        subjects.add(sub);
                    }

                    List<String> lables = new ArrayList<String>();

                    for (int i = 0; i < subjects.size(); i++)
                        lables.add(subjects.get(i).getName());

                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    second_spinner.setAdapter(spinnerAdapter);
                    second_spinner.setSelection(0);

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());
                }
                break;
            case 2:
                try {
                    JSONArray jsonArray = new JSONArray(subjectsDB.fetchSubjects(stream, sem + ""));
                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (i == 0) {
                            Subjects subs = new Subjects("----select subject----", "s");
                            subjects.add(subs);
                        }
                        Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"));
                        subjects.add(sub);
                    }

                    List<String> lables = new ArrayList<String>();

                    for (int i = 0; i < subjects.size(); i++)
                        lables.add(subjects.get(i).getName());

                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    second_spinner.setAdapter(spinnerAdapter);
                    second_spinner.setSelection(0);

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());
                }
                break;
            case 3:
                try {
                    JSONArray jsonArray = new JSONArray(subjectsDB.fetchSubjects(stream, sem + ""));
                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 3----", "s");
                            subjects.add(subs);
                        }
                        Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"));
                        subjects.add(sub);
                    }
                    // The second semester is always requested as the literal next number, here
                    // "4", under the same stream.
                    JSONArray jsonArray1 = new JSONArray(subjectsDB.fetchSubjects(stream, "4"));
                    for (int i = 0; i < jsonArray1.length(); i++) {

                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 4----", "s");
                            subjects.add(subs);
                        }
                        Subjects sub = new Subjects(jsonArray1.getJSONObject(i).getString("fn"), jsonArray1.getJSONObject(i).getString("sn"));
                        subjects.add(sub);
                    }

                    List<String> lables = new ArrayList<String>();

                    for (int i = 0; i < subjects.size(); i++)
                        lables.add(subjects.get(i).getName());

                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    second_spinner.setAdapter(spinnerAdapter);
                    second_spinner.setSelection(0);

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());
                }
                break;
            case 5:
                try {
                    JSONArray jsonArray = new JSONArray(subjectsDB.fetchSubjects(stream, sem + ""));
                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 5----", "s");
                            subjects.add(subs);
                        }
                        Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"));
                        subjects.add(sub);
                    }

                    JSONArray jsonArray1 = new JSONArray(subjectsDB.fetchSubjects(stream, "6"));
                    for (int i = 0; i < jsonArray1.length(); i++) {

                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 6----", "s");
                            subjects.add(subs);
                        }
                        Subjects sub = new Subjects(jsonArray1.getJSONObject(i).getString("fn"), jsonArray1.getJSONObject(i).getString("sn"));
                        subjects.add(sub);
                    }

                    List<String> lables = new ArrayList<String>();

                    for (int i = 0; i < subjects.size(); i++)
                        lables.add(subjects.get(i).getName());

                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    second_spinner.setAdapter(spinnerAdapter);
                    second_spinner.setSelection(0);

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());
                }
                break;
            case 7:
                try {
                    JSONArray jsonArray = new JSONArray(subjectsDB.fetchSubjects(stream, sem + ""));
                    for (int i = 0; i < jsonArray.length(); i++) {

                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 7----", "s");
                            subjects.add(subs);
                        }
                        Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"));
                        subjects.add(sub);
                    }

                    JSONArray jsonArray1 = new JSONArray(subjectsDB.fetchSubjects(stream, "8"));
                    for (int i = 0; i < jsonArray1.length(); i++) {

                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 8----", "s");
                            subjects.add(subs);
                        }
                        Subjects sub = new Subjects(jsonArray1.getJSONObject(i).getString("fn"), jsonArray1.getJSONObject(i).getString("sn"));
                        subjects.add(sub);
                    }

                    List<String> lables = new ArrayList<String>();

                    for (int i = 0; i < subjects.size(); i++)
                        lables.add(subjects.get(i).getName());

                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    second_spinner.setAdapter(spinnerAdapter);
                    second_spinner.setSelection(0);

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());
                }
                break;

            // Any other sem value only shows the raw result of the database query in a toast.
            default:
                Toast.makeText(getApplicationContext(), subjectsDB.fetchSubjects(stream, sem + ""), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * x is written by the list's touch listener and read by the row click.
     */
    float x = 0, y = 0;


    private void load_listview() {


        // The pulse runs until a response or error sets the repeat count back to 0.
        TV_anim.setRepeatCount(ValueAnimator.INFINITE);
        TV_anim.start();
        reload.setVisibility(View.GONE);

        // Cancel all existing request that may be already working
        AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });

        refreshpb.setVisibility(View.VISIBLE);

        // Fetching the paper list for the selected subject
        JsonArrayRequest req = new JsonArrayRequest(URL_ListView, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // A reply that arrives while the viewer is open closes it, since the list
                // underneath is about to change.
                if (isonline == 2) {
                    view_pdf.loadUrl("file:///android_asset/opening_online.html");
                    view_pdf.setVisibility(View.GONE);
                }
                // Every fresh list starts in download mode, matching setlistadapter below and the
                // pseudo animation set on the FAB.
                isonline = 0;
                lv.setVisibility(View.VISIBLE);
                json_cache = response;


                try {
                    // The server marks a subject with no papers by returning exactly this single
                    // placeholder record. The reply is compared to it as text, ignoring case.
                    JSONArray jsonArray = new JSONArray(
                            "[{\"id\":\"-1\",\"msg\":\"none\",\"link\":\"none\",\"branch\":\"none\",\"sem\":\"none\",\"sub\":\"none\"}]");

                    if (response.toString().equalsIgnoreCase(jsonArray.toString())) {
                        TV_anim.setRepeatCount(0);
                        reload.setImageResource(R.drawable.exclamation);
                        reload.setVisibility(View.VISIBLE);
                        reload.setClickable(false);
                        isonline = 0;
                        status_text.setText("Papers not available due to new syllabus");
                        lv.setVisibility(View.GONE);
                        refreshpb.setVisibility(View.GONE);
                        FAB.setBackgroundResource(R.drawable.animation_list_pseudo);
                        FAB_anim = (AnimationDrawable) FAB.getBackground();
                        FAB_anim.start();

                    } else if (sub_name.charAt(0) == '-') {
                        TV_anim.setRepeatCount(0);
                        reload.setImageResource(R.drawable.exclamation);
                        reload.setVisibility(View.VISIBLE);
                        reload.setClickable(false);
                        isonline = 0;
                        status_text.setText("No Papers Found! :(");
                        lv.setVisibility(View.GONE);
                        refreshpb.setVisibility(View.GONE);
                        FAB.setBackgroundResource(R.drawable.animation_list_pseudo);
                        FAB_anim = (AnimationDrawable) FAB.getBackground();
                        FAB_anim.start();

                    } else {
                        // true selects the slide-in animation used for fresh loads, as opposed to
                        // the fade used for mode switches.
                        setlistadapter(response, true);
                        refreshpb.setVisibility(View.GONE);
                        TV_anim.setRepeatCount(0);
                        status_text.setText("Papers Loaded!");
                        FAB.setBackgroundResource(R.drawable.animation_list_pseudo);
                        FAB_anim = (AnimationDrawable) FAB.getBackground();
                        FAB_anim.start();
                    }

                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_SHORT).show();
                TV_anim.setRepeatCount(0);
                reload.setVisibility(View.VISIBLE);
                reload.setImageResource(R.drawable.reload);
                reload.setClickable(true);
                isonline = 0;
                status_text.setText("Err An Error Occured");
                lv.setVisibility(View.GONE);
                refreshpb.setVisibility(View.GONE);
                FAB.setBackgroundResource(R.drawable.animation_list_pseudo);
                FAB_anim = (AnimationDrawable) FAB.getBackground();
                FAB_anim.start();
            }
        });

        // An 8000 ms timeout with one retry and a backoff multiplier of 1. In Volley the retry's
        // timeout becomes 8000 + 8000 × 1 = 16000 ms, so a request fails after at most two
        // attempts.
        req.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1f));
        // Adding request to volley request queue
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Identical to setlistadapter except that it passes true as the adapter's third argument. The
     * FAB uses this variant whenever it enters online viewing mode (1).
     */
    public void setlistadapter_true(JSONArray jsonArray, boolean anim_bool) {
        lv.setAdapter(new ListViewAdapter_TestPapers(jsonArray, this, true));
        if (anim_bool)
            lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_bottom));
        else
            lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
    }

    /**
     * Used for fresh loads and for the switch into download mode (0), passing false as the
     * adapter's third argument.
     */
    public void setlistadapter(JSONArray jsonArray, boolean anim_bool) {
        lv.setAdapter(new ListViewAdapter_TestPapers(jsonArray, this, false));
        if (anim_bool)
            lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_bottom));
        else
            lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
    }

    @Override
    public void onBackPressed() {

        // With the viewer open, back closes it and returns to online viewing instead of leaving
        // the screen, mirroring the FAB's mode 2 branch.
        if (isonline == 2) {
            view_pdf.loadUrl("file:///android_asset/opening_online.html");
            view_pdf.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
            view_pdf.setVisibility(View.GONE);

            FAB.setBackgroundResource(R.drawable.animation_list_back_pseudo);
            FAB_anim = (AnimationDrawable) FAB.getBackground();
            FAB_anim.start();
            isonline = 1;
            toast.setText("Online Viewing Enabled!");
            toast.show();
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = this.getMenuInflater();
        // Adds this screen's toolbar menu, including the file manager item handled in the toolbar
        // listener.
        inflater.inflate(R.menu.downloadable_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //ADMOB
    @Override
    public void onResume() {

        // The banner is a single view shared through AppController. A view can have only one
        // parent, and addView throws if it is still attached to another screen, so it is detached
        // first.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }

        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

    //ADMOB-1
    @Override
    public void onDestroy() {
        // The interstitial is shown as the screen is destroyed, before the superclass tears the
        // activity down.
        AppController.showInterstitialAd();
        super.onDestroy();
    }
}
