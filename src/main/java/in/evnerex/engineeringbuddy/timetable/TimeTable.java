/*
 * Shows time-table documents for the engineering year picked in a spinner, in either a download
 * mode or an online-viewing mode. A spinner selection chooses a server endpoint, load_listview
 * fetches a JSON array through Volley, caches it in jsonCache and shows it with
 * TimeTable_ListViewAdapter. The byte isonline is a three-state mode shared by the FAB, list
 * clicks, back press and the response handler. In state 0 a tapped row is downloaded with
 * DownloadManager, in state 1 a tapped row opens in the WebView, and state 2 means a document is
 * open there. onResume moves the shared banner ad into this layout, and onDestroy shows an
 * interstitial.
 */
package in.evnerex.engineeringbuddy.timetable;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Menu;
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
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.filemanager.FileManager;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.io.File;

import org.json.JSONArray;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TimeTable extends AppCompatActivity
{

    /**
     * Tag used only for the Volley debug log on request errors.
     */
    private static String TAG_STUDY_MATTER = "Study_Matter";
    /**
     * The last list received, so FAB toggles can rebuild the adapter with other icons without
     * fetching again.
     */
    private JSONArray jsonCache;
    private Spinner year_spinner;
    /**
     * Endpoint for the selected year, set by the spinner listener just before load_listview reads
     * it.
     */
    private String URL = "abc";
    /**
     * Link text of the last tapped row, used for both viewing and downloading.
     */
    public String DownloadURL = "def";
    /**
     * Last touch X over the list, recorded by the list's touch listener so the item click can
     * place the ripple circle where the finger landed.
     */
    private float x;
    private ListView lv;
    private ProgressBar progressBar;
    private ImageButton reload;
    private Toast toast;
    private ImageButton FAB;
    private AnimationDrawable FAB_anim;
    private Toolbar tb;
    private ValueAnimator tb_anim;
    /**
     * 0 is download mode, 1 is online viewing with the list showing, and 2 is a document open in
     * the WebView.
     */
    private byte isonline = 0;
    private WebView view_pdf;
    private ImageView spinner_img;
    /**
     * Display width in pixels; it is static so the adapter can size each row's touch circle from
     * it.
     */
    public static int full_sw;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syllabus);

        // The status bar colour can only be set from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xffcc4136);
        }

        tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        AppController.loadInterstitialAd(); //init the AD
        year_spinner = (Spinner) findViewById(R.id.spinner);
        lv = (ListView) findViewById(R.id.database_items_list);
        spinner_img = (ImageView) findViewById(R.id.spinner_img);
        progressBar = (ProgressBar) findViewById(R.id.refreshprogress);
        reload = (ImageButton) findViewById(R.id.reload);
        FAB = (ImageButton) findViewById(R.id.overflow);
        // The FAB background must be an AnimationDrawable. The reference is fetched again after
        // every background change because the old one points at the replaced drawable.
        FAB_anim = (AnimationDrawable) FAB.getBackground();
        view_pdf = (WebView) findViewById(R.id.view_pdf);

        // One Toast is reused: later status messages call setText on it and show it again instead
        // of making new toasts.
        toast = Toast.makeText(getApplicationContext(), "Downloading Enabled!", Toast.LENGTH_LONG);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.tt_years, R.layout.spinner_item_bold_white);
        adapter.setDropDownViewResource(R.layout.spinner_item_black);
        year_spinner.setAdapter(adapter);
        Display display = getWindowManager().getDefaultDisplay();
        // Read once here, before any list request starts, so the adapter has the width when rows
        // first draw.
        full_sw = display.getWidth();

        SharedPreferences prefs = getSharedPreferences("userDetails", Context.MODE_PRIVATE);
        // The first character of "YearStream" is taken as the year index; the default "00" gives
        // "0", which selects the first year.
        String year_branch = prefs.getString("YearStream", "00");

        // The spinner reports its selection to the listener set below once it is laid out, so this
        // index decides which endpoint is fetched first.
        year_spinner.setSelection(Integer.parseInt(year_branch.substring(0, 1)));

        // The viewer page opened in state 2 needs JavaScript and zoom; the local placeholder pages
        // are loaded into the same view.
        view_pdf.getSettings().setJavaScriptEnabled(true);
        view_pdf.getSettings().setBuiltInZoomControls(true);

        view_pdf.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {

            }

            // Any load failure replaces the page with the bundled error page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                view_pdf.loadUrl("file:///android_asset/error.html");
            }
        });
        // The WebView starts hidden on this placeholder. The same page is loaded each time the
        // viewer closes, so the last document is not left loaded behind the list.
        view_pdf.loadUrl("file:///android_asset/opening_online.html");




        // Pulses the toolbar between two reds. load_listview makes it repeat forever while
        // loading, and the response and error handlers set the repeat count back to 0 to stop it.
        tb_anim = ObjectAnimator.ofInt(tb, "backgroundColor", 0xfff44336, 0xffcc4136, 0xfff44336);
        tb_anim.setDuration(1000);
        tb_anim.setEvaluator(new ArgbEvaluator());
        tb_anim.setRepeatMode(ValueAnimator.REVERSE);

        // Sends one screen-view hit for this screen to analytics.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("TimeTable");
        t.send(new HitBuilders.AppViewBuilder().build());

        tb.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        year_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                // Any non-null active network counts as online; a null one shows the reload button
                // instead of sending a request.
                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                // The list stays hidden until new data arrives or the user reloads.
                lv.setVisibility(View.GONE);
                // Positions 0 to 3 map to the fe, se, te and be endpoints. Any other position does
                // nothing and leaves the list hidden.
                switch (pos)
                {
                    case 0: //  01st Year
                        if (activeNetwork != null)
                        {
                            URL = KEY.BASE_URL + "ebjson/eb-php/timetable/fe.php";
                            load_listview();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_LONG).show();
                            reload.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                        break;


                    case 1: //  02nd Year
                        if (activeNetwork != null)
                        {
                            URL = KEY.BASE_URL + "ebjson/eb-php/timetable/se.php";
                            load_listview();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_LONG).show();
                            reload.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                        break;


                    case 2: //  03rd Year
                        if (activeNetwork != null)
                        {
                            URL = KEY.BASE_URL + "ebjson/eb-php/timetable/te.php";
                            load_listview();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_LONG).show();
                            reload.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                        break;


                    case 3: //  04th Year
                        if (activeNetwork != null)
                        {
                            URL = KEY.BASE_URL + "ebjson/eb-php/timetable/be.php";
                            load_listview();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_LONG).show();
                            reload.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // Each click moves through the modes: 0 goes to 1 and 1 goes to 0, rebuilding the list
        // with the other icon set. 2 closes the viewer and returns to 1 without rebuilding the
        // list.
        FAB.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isonline == 1)
                {
                    FAB.setBackgroundResource(R.drawable.animation_list_pseudo);
                    FAB_anim = (AnimationDrawable) FAB.getBackground();
                    FAB_anim.start();
                    // The adapter is rebuilt with a fade so every row shows the download icon.
                    setlistadapter_true(jsonCache, false);
                    isonline = 0;
                    toast.setText("Downloading Mode!");
                    toast.show();
                }
                else if (isonline == 0)
                {
                    FAB.setBackgroundResource(R.drawable.animation_list);
                    FAB_anim = (AnimationDrawable) FAB.getBackground();
                    FAB_anim.start();
                    setlistadapter_true(jsonCache, true);
                    isonline = 1;
                    toast.setText("Online Viewing Enabled!");
                    toast.show();
                }
                else if (isonline == 2)
                {
                    // Same steps as the back press in state 2: reset the page, fade out and hide
                    // the viewer, then return to online viewing.
                    view_pdf.loadUrl("file:///android_asset/opening_online.html");
                    view_pdf.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
                    view_pdf.setVisibility(View.GONE);
                    FAB.setBackgroundResource(R.drawable.animation_list_back_pseudo);
                    FAB_anim = (AnimationDrawable) FAB.getBackground();
                    FAB_anim.start();
                    isonline = 1;
                    toast.setText("Online Viewing Enabled!");
                    toast.show();
                }
            }
        });

        // Highlights the spinner's image while pressed. Returning false lets the spinner handle
        // the touch as usual.
        year_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    spinner_img.setBackgroundColor(Color.argb(55, 255, 255, 255));
                else if (event.getAction() == MotionEvent.ACTION_UP)
                    spinner_img.setBackgroundColor(Color.argb(0, 0, 0, 0));
                return false;
            }
        });

        // Only records the touch X. Returning false lets the list go on to deliver the item click.
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                x = event.getX();
                return false;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The URL comes from the row's link TextView, which the adapter filled from the
                // row's "link" field.
                TextView t = (TextView) view.findViewById(R.id.link);
                TextView touch = (TextView) view.findViewById(R.id.errorcircle_in_list_item);
                ObjectAnimator anim;
                // Places the ripple circle 75 pixels left of the recorded touch X.
                touch.setTranslationX(x - 75);

                DownloadURL = t.getText().toString();

                // In state 2 the WebView covers the list, and a click in that state matches
                // neither branch and does nothing.
                if (isonline == 1)
                {
                    FAB.setBackgroundResource(R.drawable.animation_list_back);
                    FAB_anim = (AnimationDrawable) FAB.getBackground();
                    FAB_anim.start();
                    isonline = 2;
                    // Opens the tapped link through an online document viewer page. Moving to
                    // state 2 lets the FAB and back press close it.
                    view_pdf.loadUrl("https://drive.google.com/viewerng/viewer?url=" + DownloadURL);
                    view_pdf.setVisibility(View.VISIBLE);
                    view_pdf.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
                }
                else if (isonline == 0)
                {
                    touch.setVisibility(View.VISIBLE);
                    // The three animations run together for 500 ms each: the circle stretches
                    // wide, grows taller and fades out after a brief flash.
                    anim = ObjectAnimator.ofFloat(touch, "ScaleX", 1f, 10f, 15f, 20f);
                    anim.setDuration(500);
                    anim.start();
                    anim = ObjectAnimator.ofFloat(touch, "ScaleY", 1f, 2f, 5f);
                    anim.setDuration(500);
                    anim.start();
                    anim = ObjectAnimator.ofFloat(touch, "alpha", 0.4f, 1f, 0f);
                    anim.setDuration(500);
                    anim.start();

                    try
                    {
                        // Files go in a folder named after the selected spinner label, under
                        // Engineering Buddy/TimeTable on external storage, which is created if
                        // absent.
                        File eb_dir = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/TimeTable/" + year_spinner.getSelectedItem().toString());

                        if (!eb_dir.exists())
                            eb_dir.mkdirs();
                        String s = t.getText().toString();

                        // The file name keeps its leading slash: a link ending in "x/tt.pdf" gives
                        // "/tt.pdf".
                        String finalFileName = s.substring(s.lastIndexOf("/"), s.length());

                        File checkIfExistsDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/TimeTable/" + year_spinner.getSelectedItem().toString() + "/" + finalFileName);

                        // Checks the same path the download manager writes to, so a finished
                        // download is not requested again; only the name is compared.
                        if (checkIfExistsDirectory.exists())
                        {
                            toast.setText("File already downloaded!\n\tCheck File-Manager! (Top Right)");
                            toast.show();
                        }
                        else
                        {
                            DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri downloadUri = Uri.parse(DownloadURL);
                            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                            if (Build.VERSION.SDK_INT >= 11)
                            {
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            }

                            // The destination folder is relative to the public external storage
                            // root, matching the folder created and checked above.
                            request.setDestinationInExternalPublicDir("/Engineering Buddy/TimeTable/" + year_spinner.getSelectedItem().toString(), finalFileName);
                            mgr.enqueue(request);

                            toast.setText("Downloading...\n\tCheck File-Manager after downloading!\n(Top Right)");
                            toast.show();
                        }
                    }
                    catch (final Exception e)
                    {
                        // Any exception from this block, including one from missing storage, is
                        // reported with this one message.
                        Toast.makeText(getApplicationContext(), "Please insert SD card", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // The file manager menu item opens FileManager with page 2. Returning false leaves the
        // event unconsumed.
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId())
                {
                    case R.id.filemanager:
                        Intent intent = new Intent(getApplicationContext(), FileManager.class);
                        intent.putExtra("page", 2);
                        startActivity(intent);
                        break;
                }
                return false;
            }
        });

        reload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Replays the current selection through the same listener, so reload follows the
                // same connectivity check and endpoint choice. The null view is never read there.
                year_spinner.getOnItemSelectedListener().onItemSelected(year_spinner, null, year_spinner.getSelectedItemPosition(), 0);
            }
        });

        // Records a use of this screen under the "counter_timetable" key.
        SyncData.storeCounter("counter_timetable", getApplicationContext());
    }

    private void load_listview()
    {
        // The FAB stays unclickable until a response arrives, and on error it stays that way, so
        // toggles only run after a list has loaded.
        FAB.setClickable(false);
        reload.setVisibility(View.GONE);
        tb_anim.setRepeatCount(ValueAnimator.INFINITE);
        tb_anim.start();
        progressBar.setVisibility(View.VISIBLE);
        // The filter accepts every request, so all pending requests in the shared app queue are
        // cancelled. After a quick year change, an older response cannot overwrite the newer list.
        AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter()
        {
            @Override
            public boolean apply(Request<?> request)
            {
                return true;
            }
        });
        JsonArrayRequest req = new JsonArrayRequest(URL, new Response.Listener<JSONArray>()
        {
            @Override
            public void onResponse(JSONArray response)
            {
                progressBar.setVisibility(View.GONE);

                // The cache is replaced only on success, so a failed load leaves the previous list
                // in jsonCache.
                jsonCache = response;
                setlistadapter(response, false);
                // New data always resets to download mode, closing the viewer first if a document
                // was open.
                if (isonline == 2)
                {
                    view_pdf.loadUrl("file:///android_asset/opening_online.html");
                    view_pdf.setVisibility(View.GONE);
                }
                isonline = 0;
                tb_anim.setRepeatCount(0);
                FAB.setClickable(true);
                FAB.setBackgroundResource(R.drawable.animation_list_pseudo);
                FAB_anim = (AnimationDrawable) FAB.getBackground();
                FAB_anim.start();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                reload.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Check connection or try reloading!", Toast.LENGTH_SHORT).show();
                VolleyLog.d(TAG_STUDY_MATTER, "Error: " + error.getMessage());
                tb_anim.setRepeatCount(0);
                FAB.setClickable(false);
            }
        });
        // Allows 8000 ms for the first attempt, with Volley's default retry count and backoff
        // multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Used for fresh loads and slides the list in; setlistadapter_true differs only in using a
     * fade, for FAB toggles.
     */
    public void setlistadapter(JSONArray jsonArray, boolean isonline)
    {
        lv.setAdapter(new TimeTable_ListViewAdapter(jsonArray, this, isonline));
        lv.setVisibility(View.VISIBLE);
        lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_bottom));
    }

    /**
     * Same as setlistadapter but with a fade, so switching icons does not replay the slide-in.
     */
    public void setlistadapter_true(JSONArray jsonArray, boolean isonline)
    {
        lv.setAdapter(new TimeTable_ListViewAdapter(jsonArray, this, isonline));
        lv.setVisibility(View.VISIBLE);
        lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
    }

    @Override
    public void onBackPressed()
    {
        // With a document open, back closes the viewer and returns to online viewing instead of
        // leaving the screen.
        if (isonline == 2)
        {
            view_pdf.loadUrl("file:///android_asset/opening_online.html");
            view_pdf.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
            view_pdf.setVisibility(View.GONE);
            FAB.setBackgroundResource(R.drawable.animation_list_back_pseudo);
            FAB_anim = (AnimationDrawable) FAB.getBackground();
            FAB_anim.start();
            isonline = 1;
            toast.setText("Online Viewing Enabled!");
            toast.show();
        }
        else
            finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.downloadable_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume()
    {
        // The banner view is shared app-wide and may still sit in another screen's layout; a view
        // can have only one parent, so it is detached before being added here.
        if (AppController.adView.getParent() != null)
        {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        // Shows the interstitial loaded in onCreate as the screen is torn down.
        AppController.showInterstitialAd();
        super.onDestroy();
    }
}
