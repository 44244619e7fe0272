/*
 * Shows a year-wise list of syllabus PDFs fetched as JSON, and lets the user either download a
 * chosen PDF to external storage or view it online in an embedded WebView. Choosing a year in the
 * spinner, or pressing reload, sets the list address and calls load_listview. That method fetches
 * the JSON array through the shared Volley queue, caches it and hands it to
 * Syllabus_ListViewAdapter. The isonline field is a three-state mode shared by the FAB, the list
 * click handler, the back key and the load callbacks. full_sw must be set before the adapter draws
 * rows, because it sizes each row's touch circle.
 */
package in.evnerex.engineeringbuddy.syllabus;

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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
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
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.filemanager.FileManager;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Syllabus extends AppCompatActivity {
	/**
	 * Screen width in pixels, set in onCreate and read statically by Syllabus_ListViewAdapter to
	 * size each row's touch circle.
	 */
	public static int full_sw;
	private ListView lv;
	private Spinner year_spinner;
	/**
	 * Last JSON array received; the FAB reuses it to rebuild the list in the other mode without
	 * sending a new request.
	 */
	private JSONArray jsonCache;

	/**
	 * Toolbar colour pulse: load_listview makes it repeat forever while a request is pending and
	 * sets the repeat count back to 0 when the request ends.
	 */
	private ValueAnimator tb_anim;
	/**
	 * Replaced after every background change, since getBackground then returns the newly set
	 * drawable.
	 */
	private AnimationDrawable FAB_anim;
	private ProgressBar progressBar;
	private ImageView spinner_img;
	private WebView view_pdf;
	private float x; // Last touch X on the list, used to place the touch circle

	private ImageButton reload;
	private ImageButton FAB;
	private Toolbar tb;

	private String URL = "abc"; // Link after selection!
	public String DownloadURL = "def"; // URL for PDF to be Downloaded
	/**
	 * One toast reused for mode and download messages, so a new message replaces the text of the
	 * one showing rather than queuing another.
	 */
	private Toast toast;

	private byte year_pass = 0; // year of the list loaded, used to build the download link
	/**
	 * Mode: 0 means a list click downloads, 1 means a click opens the PDF in the viewer, 2 means
	 * the viewer is showing; FAB presses, back presses and successful loads move it between these.
	 */
	private byte isonline = 0;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syllabus);

		// Status bar color
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			// draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// finally change the color
			window.setStatusBarColor(0xFFCC4136);
		}

		// Set toolbar to app_bar layout file
		tb = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(tb);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Preloaded here and shown from onDestroy.
		AppController.loadInterstitialAd(); //Loading InterstitialAd

		year_spinner = (Spinner) findViewById(R.id.spinner);
		lv = (ListView) findViewById(R.id.database_items_list);
		spinner_img = (ImageView) findViewById(R.id.spinner_img);
		progressBar = (ProgressBar) findViewById(R.id.refreshprogress);
		reload = (ImageButton) findViewById(R.id.reload);
		FAB = (ImageButton) findViewById(R.id.overflow);
		// The FAB's layout background must be an AnimationDrawable, or this cast fails.
		FAB_anim = (AnimationDrawable) FAB.getBackground();
		view_pdf = (WebView) findViewById(R.id.view_pdf);

		// Created once; the handlers only change its text before showing it.
		toast = Toast.makeText(getApplicationContext(), "Downloading Enabled!", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);

		// Spinner drop down elements
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.syllabus_years, R.layout.spinner_item_bold_white);
		adapter.setDropDownViewResource(R.layout.spinner_item_black);
		year_spinner.setAdapter(adapter);

		// Getting full_sw
		Display display = getWindowManager().getDefaultDisplay();
		full_sw = display.getWidth();

		//Getting stored year by default in spinner
		String year_branch = getSharedPreferences("userDetails", MODE_PRIVATE).getString("YearStream", "00");
		// The first character of the stored value is the spinner position, e.g. "21" selects
		// position 2 (TE), and the "00" default selects FE.
		year_spinner.setSelection(Integer.parseInt(year_branch.substring(0, 1)));

		view_pdf.getSettings().setJavaScriptEnabled(true);
		view_pdf.getSettings().setBuiltInZoomControls(true); // Enable Zoom controls of pdf viewer
		view_pdf.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
			}

			public void onPageFinished(WebView view, String url) {
			}

			// Any load error replaces the page with the bundled error page.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				view_pdf.loadUrl("file:///android_asset/error.html");
			}
		});
		// Placeholder page; the FAB, the back key and a successful list load reload it so that a
		// PDF still loading is dropped.
		view_pdf.loadUrl("file:///android_asset/opening_online.html");

		// For animating the toolbar hue-changer
		tb_anim = ObjectAnimator.ofInt(tb, "backgroundColor", 0xFFF44336, 0xFFCC4136, 0xFFF44336);
		tb_anim.setDuration(1000);
		tb_anim.setEvaluator(new ArgbEvaluator());
		tb_anim.setRepeatMode(ValueAnimator.REVERSE);

		// Track screen views using Google Analytics Library
		Tracker t = (((AppController) Syllabus.this.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER));
		t.enableAdvertisingIdCollection(true);
		t.setScreenName("Syllabus");
		t.send(new HitBuilders.AppViewBuilder().build());

		tb.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Syllabus.this.finish();
			}
		});

		// Each position selects one list address and a matching year_pass used later to build
		// download links. With no active network, the list stays hidden and the reload button is
		// shown instead.
		year_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				// Hidden before every load, so rows of the previous year can't be clicked while
				// year_pass already names the new year.
				lv.setVisibility(View.GONE);

				switch (position) {
					case 0:
						if (activeNetwork != null) { // Link of FE
							URL = "http://content-host.example/json-maker/ebjson/syllabus/fe.php";
							year_pass = 0;
							load_listview();
						} else {
							Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_LONG).show();
							reload.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						}
						break;
					case 1:
						if (activeNetwork != null) { // Link of SE
							URL = "http://content-host.example/json-maker/ebjson/syllabus/se.php";
							year_pass = 1;
							load_listview();
						} else {
							Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_LONG).show();
							reload.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						}
						break;
					case 2:
						if (activeNetwork != null) { // Link of TE
							URL = "http://content-host.example/json-maker/ebjson/syllabus/te.php";
							year_pass = 2;
							load_listview();
						} else {
							Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_LONG).show();
							reload.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						}
						break;
					case 3:
						if (activeNetwork != null) { // Link of BE
							URL = "http://content-host.example/json-maker/ebjson/syllabus/be.php";
							year_pass = 3;
							load_listview();
						} else {
							Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_LONG).show();
							reload.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						}
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Toggles between download mode (0) and online mode (1), rebuilding the list from
		// jsonCache with the matching icon. In mode 2 it closes the viewer and returns to mode 1,
		// as onBackPressed does.
		FAB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isonline == 1) {
					FAB.setBackgroundResource(R.drawable.animation_list_pseudo);
					FAB_anim = (AnimationDrawable) FAB.getBackground();
					FAB_anim.start();

					// No request is made here; the cached array is reused.
					setlistadapter_true(jsonCache, false);
					isonline = 0;
					toast.setText("Downloading Mode!");
					toast.show();
				} else if (isonline == 0) {
					FAB.setBackgroundResource(R.drawable.animation_list);
					FAB_anim = (AnimationDrawable) FAB.getBackground();
					FAB_anim.start();

					setlistadapter_true(jsonCache, true);
					isonline = 1;
					toast.setText("Online Viewing Enabled!");
					toast.show();
				} else if (isonline == 2) {
					view_pdf.loadUrl("file:///android_asset/opening_online.html"); //To avoid re-loading of the incoming pdf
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

		// Gives the spinner image a translucent highlight while pressed; returning false leaves
		// the event to the spinner so it still opens.
		year_spinner.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					spinner_img.setBackgroundColor(Color.argb(0x37, 0xFF, 0xFF, 0xFF));
				else if (event.getAction() == MotionEvent.ACTION_UP)
					spinner_img.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
				return false;
			}
		});

		// Only records the X position; returning false lets the list go on to fire onItemClick,
		// which reads x.
		lv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Syllabus.this.x = event.getX();
				return false;
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView link = (TextView) view.findViewById(R.id.link);
				final TextView touch = (TextView) view.findViewById(R.id.errorcircle_in_list_item);
				// Places the circle's left edge 75 px left of the touch, e.g. a touch at 300 puts
				// it at 225.
				touch.setTranslationX(x - 75); //Move circle to the touch point


				// The year folder comes from year_pass and the file name from the row's link text,
				// e.g. year_pass 2 and link "x.pdf" give ".../syllabus/te/x.pdf".
				if (year_pass == 0)
					DownloadURL = "http://www.content-host.example/downloadpdf/syllabus/fe/" + link.getText()
							.toString();
				else if (year_pass == 1)
					DownloadURL = "http://www.content-host.example/downloadpdf/syllabus/se/" + link.getText()
							.toString();
				else if (year_pass == 2)
					DownloadURL = "http://www.content-host.example/downloadpdf/syllabus/te/" + link.getText()
							.toString();
				else if (year_pass == 3)
					DownloadURL = "http://www.content-host.example/downloadpdf/syllabus/be/" + link.getText()
							.toString();

				String course_name = name.getText().toString();
				// Mode 1: passes the download address to the online viewer as its url parameter,
				// shows the WebView and switches to mode 2 so that back or the FAB closes it.
				if (isonline == 1) { //To load Online PDF
					FAB.setBackgroundResource(R.drawable.animation_list_back);
					FAB_anim = (AnimationDrawable) FAB.getBackground();
					FAB_anim.start();
					isonline = 2;
					view_pdf.loadUrl("https://drive.google.com/viewerng/viewer?url=" + DownloadURL);
					view_pdf.setVisibility(View.VISIBLE);
					view_pdf.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
				} else if (isonline == 0) {
					touch.setVisibility(View.VISIBLE);
					// The circle grows wider (up to 20x) than it grows tall (up to 5x) while
					// fading out, all over 500 ms.
					ObjectAnimator.ofFloat(touch, "ScaleX", 1f, 10f, 15f, 20f).setDuration(500).start();
					ObjectAnimator.ofFloat(touch, "ScaleY", 1f, 2f, 5f).setDuration(500).start();
					ObjectAnimator.ofFloat(touch, "alpha", 0.4f, 1f, 0f).setDuration(500).start();
					try {
						File syllabus_dir = new File(Environment.getExternalStorageDirectory()
								.toString() + "/Engineering Buddy/Syllabus/");
						File eb_dir = new File(Environment.getExternalStorageDirectory()
								.toString() + "/Engineering Buddy/Syllabus/"
								+ course_name);

						final File checkIfExistsDirectory = new File(Environment.getExternalStorageDirectory()
								.toString() + "/Engineering Buddy/Syllabus/"
								+ course_name + "/" + link.getText()
								.toString());
						// Both paths are resolved canonically and must lie under the syllabus
						// folder. A course name or link such as "../x" resolves outside that
						// folder, and the click then does nothing.
						if (!isInsideDir(syllabus_dir, eb_dir) || !isInsideDir(syllabus_dir, checkIfExistsDirectory)) {
							return;
						}

						if (!eb_dir.exists()) { //Make dir if doesn't exist
							eb_dir.mkdirs();
						}

						// A file already at the target path counts as downloaded, and no new
						// request is queued.
						if (checkIfExistsDirectory.exists()) { //If file exists, don't download
							toast.setText("File already downloaded!\n\tCheck File-Manager! (Top Right)");
							toast.show();
						} else { //Download if doesn't exist
							DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
							Uri downloadUri = Uri.parse(DownloadURL);
							DownloadManager.Request request = new DownloadManager.Request(downloadUri);

							if (Build.VERSION.SDK_INT >= 11) { // Notification during downloading!
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
							}

							// Same relative path as checkIfExistsDirectory, so a later click on
							// this row finds the file.
							request.setDestinationInExternalPublicDir("/Engineering Buddy/Syllabus/" + course_name, link.getText()
									.toString());
							mgr.enqueue(request);
							toast.setText("Downloading...\n\tCheck File-Manager after downloading!\n(Top Right)");
							toast.show();
						}
					} catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Please insert SD card", Toast.LENGTH_LONG)
								.show();
					}
				}
			}
		});

		// Only the filemanager item acts: it opens FileManager with a "page" extra of 1.
		tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.filemanager:
						Intent intent = new Intent(getApplicationContext(), FileManager.class);
						intent.putExtra("page", 1);
						startActivity(intent);
						break;
				}
				return false;
			}
		});

		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-runs the spinner's selection handler for the current position, which repeats
				// the network check and the load; the null view is never read there.
				year_spinner.getOnItemSelectedListener().onItemSelected(year_spinner, null, year_spinner.getSelectedItemPosition(), 0);
			}
		});

		SyncData.storeCounter("counter_syllabus", getApplicationContext());
	}

	/**
	 * Fetches the JSON array at URL and shows it in download mode. The FAB stays unclickable until
	 * a response arrives. The cancelAll filter accepts every request in the app-wide queue, so an
	 * earlier load still pending can't overwrite the list for the newly chosen year.
	 */
	private void load_listview() {
		FAB.setClickable(false);
		reload.setVisibility(View.GONE);
		tb_anim.setRepeatCount(ValueAnimator.INFINITE);
		tb_anim.start();
		progressBar.setVisibility(View.VISIBLE);

		AppController.getInstance()
				.getRequestQueue()
				.cancelAll(new RequestQueue.RequestFilter() {
					@Override
					public boolean apply(Request<?> request) {
						return true;
					}
				});

		JsonArrayRequest req = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// A successful load always returns the list to download mode, and any open viewer
				// is reset and hidden.
				progressBar.setVisibility(View.GONE);
				jsonCache = response;
				setlistadapter(response, false);
				if (isonline == 2) {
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
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the reload button is offered and the FAB stays disabled.
				reload.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "Check connection or try reloading!", Toast.LENGTH_SHORT)
						.show();
				tb_anim.setRepeatCount(0);
				FAB.setClickable(false);
			}
		});

		// Adding request to volley request queue
		req.setRetryPolicy(new DefaultRetryPolicy(8000 /* 8 seconds */, 1, 1.0f));
		AppController.getInstance()
				.addToRequestQueue(req);
	}

	/**
	 * Appending the separator to both paths stops a sibling folder such as "Syllabus2" from
	 * matching the "Syllabus" prefix; a file equal to base also passes. Resolving a path can throw
	 * IOException, which the click handler catches.
	 */
	private static boolean isInsideDir(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath() + File.separator;
		String filePath = file.getCanonicalPath() + File.separator;
		return filePath.startsWith(basePath);
	}

	/**
	 * Used after a fresh load: the list slides in from the bottom.
	 */
	public void setlistadapter(JSONArray jsonArray, boolean online) {
		lv.setAdapter(new Syllabus_ListViewAdapter(jsonArray, this, online));
		lv.setVisibility(View.VISIBLE);
		lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_bottom));
	}

	/**
	 * Used when only the mode changes: the same data fades in with the other icon.
	 */
	public void setlistadapter_true(JSONArray jsonArray, boolean online) {
		lv.setAdapter(new Syllabus_ListViewAdapter(jsonArray, this, online));
		lv.setVisibility(View.VISIBLE);
		lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
	}

	@Override
	public void onBackPressed() {
		// Back closes an open viewer the same way the FAB does; otherwise it leaves the screen.
		if (isonline == 2) {
			view_pdf.loadUrl("file:///android_asset/opening_online.html"); //To avoid re-loading of the incoming pdf
			view_pdf.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
			view_pdf.setVisibility(View.GONE);

			FAB.setBackgroundResource(R.drawable.animation_list_back_pseudo);
			FAB_anim = (AnimationDrawable) FAB.getBackground();
			FAB_anim.start();
			isonline = 1;
			toast.setText("Online Viewing Enabled!");
			toast.show();
		} else finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) { // Inflating the menu
		getMenuInflater().inflate(R.menu.downloadable_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// Shows the interstitial preloaded in onCreate.
		AppController.showInterstitialAd(); //Showing InterstitialAd
		super.onDestroy();
	}

	@Override
	public void onResume() { //Move the shared ad view into this screen
		// A view can have only one parent, so the app-wide banner is detached from whichever
		// screen held it before being added here; otherwise addView would throw.
		if (AppController.adView.getParent() != null)
			((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
		((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
		super.onResume();
	}

}
