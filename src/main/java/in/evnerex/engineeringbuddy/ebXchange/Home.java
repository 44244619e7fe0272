/*
 * Hosts the marketplace home screen: an activity with a left drawer of menu labels, and a fragment
 * that holds the toolbar, a search field, a web banner, a panel of selling options and rows of
 * featured items fetched from the server. The activity builds the drawer and analytics in
 * onCreate, then commits the Container fragment; on each resume it refreshes the profile header
 * and reloads the banner through the fragment's webView. The fragment reaches back into the
 * activity for the drawer and the search menu item, so onCreateOptionsMenu must have run before
 * any search toggle. Back presses go first to the drawer, then to Container.clearScreen, and only
 * then leave the screen.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.ProfileUpdateMaster;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.Circular_iv;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity shell whose layout supplies the drawer, the profile header and the ad slot; all screen
 * content lives in the nested Container fragment.
 */
public class Home extends AppCompatActivity {
    /**
     * Kept so onResume and onBackPressed can reach the fragment's banner WebView and its
     * clearScreen method.
     */
    Container fragmentContainer;
    private NetworkImageView profile_niv;
    private DrawerLayout mDrawerLayout;
    /**
     * Category names shared by every search and upload intent as the "type" extra, and also used
     * as the JSON keys read from the featured-items response, so they must match what the server
     * sends.
     */
    public static final String INSTRUMENTS = "Instruments";
    public static final String BOOKS = "Books";
    public static final String NOTES = "Notes";
    public static final String PROJECTS = "Projects";
    public static final String OTHER = "Other";
    public static final String PRIVATE = "Private";
    /**
     * Search/close toggle item, assigned in onCreateOptionsMenu and changed by the fragment to
     * swap its icon and title when the search field opens or closes.
     */
    private MenuItem searchCloseMenuItem;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebxhome_main);
        // The status bar color calls exist only from API 21, so older devices keep the default
        // bar; drawing system bar backgrounds and clearing the translucent flag are both needed
        // for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF388E3C);

        }
        // Loaded here so it is ready by the time onDestroy asks AppController to show it.
        AppController.loadInterstitialAd();

        // Cast to Circular_iv but stored as a NetworkImageView, so only the NetworkImageView API
        // is used on it later.
        profile_niv = (Circular_iv) findViewById(R.id.profile_pic);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dlMenus);
        ListView listView = (ListView) findViewById(R.id.listView1);

        try {
            // Each object's "t" value is one drawer row, in display order; a parse failure only
            // leaves the drawer list without an adapter.
            JSONArray jsonArray = new JSONArray("[{\"t\":\"POST FREE AD!\"},{\"t\":\"My Ads\"},{\"t\":\"Interested Buyers\"},{\"t\":\"Contacted Sellers\"},{\"t\":\"My Orders\"},{\"t\":\"Chat with Engineering Buddy\"},{\"t\":\"Sell with us!\"}]");
            listView.setAdapter(new HomeSlidingPanelAdapter(jsonArray,this));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // replace() rather than add() so the container holds just this one fragment; commit() is
        // asynchronous, so the fragment's views may not exist yet when onCreate returns.
        fragmentContainer = Container.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragmentContainer).commit();
        // Records one screen view under the "EBX Home" name for each creation of this activity.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("EBX Home");
        t.send(new HitBuilders.AppViewBuilder().build());
        // Stores the "counter_ebx" value that the fragment later reads from the "userDetails"
        // preferences to decide whether to flash the drawer open.
        SyncData.storeCounter("counter_ebx",getApplicationContext());

    }


    /**
     * Runs on every return to the screen, so the header and banner reflect any profile change made
     * in another activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The ad view is one shared instance, and a View can have only one parent, so it is
        // detached from whichever layout held it before being added here; adding it without this
        // step throws IllegalStateException.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);

        profile_niv.setDefaultImageResId(R.drawable.rajat_default);
        SharedPreferences prefsRead = getSharedPreferences("userDetails", MODE_PRIVATE);
        TextView tv = (TextView) findViewById(R.id.user_name);
        // Unregistered users see the "Click to Register" prompt, which pairs with openUserSettings
        // starting registration.
        tv.setText(prefsRead.getString("userName", "Click to Register"));
        tv = (TextView) findViewById(R.id.user_year);
        // Year and stream are upper-cased with a fixed English locale so the result does not
        // change with the device language; with neither stored the line reads "FE FE".
        tv.setText(prefsRead.getString("userYear", "FE").toUpperCase(Locale.ENGLISH) + " " + prefsRead.getString("userStream", "FE").toUpperCase(Locale.ENGLISH));
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        String url = prefsRead.getString("userImage", "none");
        // Drops the last two characters of the stored URL and appends "150"; for example "abcXY"
        // becomes "abc150".
        url = url.substring(0, url.length() - 2) + "150";
        profile_niv.setImageUrl(url, imageLoader);
        // The fragment's webView is set only in its onCreateView, so this check skips the reload
        // until the fragment view exists.
        if (fragmentContainer.webView != null) {
            fragmentContainer.webView.loadUrl(KEY.BASE_URL + "ebXchange/ebxchange-banner.php");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ebxhome, menu);
        // Saved for the fragment, which flips this item between the search and close icons.
        searchCloseMenuItem = menu.findItem(R.id.search);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Handles back in three layers: an open drawer is closed; otherwise an open selling panel is
     * hidden; only when neither applied does the activity leave.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        else {
            if (!fragmentContainer.clearScreen()) {
                // When the screen was opened without the "showSellingOptions" extra, the app's
                // main Home activity is started before this one finishes, so back lands there;
                // with the extra, back simply returns to the caller.
                if(!getIntent().hasExtra("showSellingOptions"))
                    startActivity(new Intent(getApplicationContext(), in.evnerex.engineeringbuddy.Home.class));
                super.onBackPressed();
            }
        }
    }

    /**
     * Click handler for the profile header: unregistered users go to registration with this class
     * name passed along, registered users go to the profile editor.
     */
    public void openUserSettings(View view) {
        if (!Util.isRegistered(getApplicationContext())) {
            Util.register(getApplicationContext(), "in.evnerex.engineeringbuddy.ebXchange.Home");
        } else {
            startActivity(new Intent(getApplicationContext(), ProfileUpdateMaster.class));
        }
    }

    /**
     * Fragment that owns all interactive content: toolbar and search, the banner WebView, the
     * floating button with its selling-options panel and dimming background, the category search
     * buttons and the featured-item rows. It relies on being attached to a Home activity, whose
     * drawer and menu item it uses directly.
     */
    public static class Container extends Fragment {
        /**
         * Panel of selling options that slides in and out; its visibility is also the open/closed
         * state read by the floating button and clearScreen.
         */
        private ViewGroup addQVG;

        /**
         * Dimming background shown behind the panel; clicking it closes the panel.
         */
        private View bgVG;
        /**
         * The four fade/slide animations change visibility only through their listeners, so the
         * panel and background stay in sync with the animation that is playing.
         */
        private Animation fadeIn;
        private Animation fadeOut;
        private Animation fadeUp;
        private Animation fadeDown;
        private Animation rotateAnim;
        private Animation unrotateAnim;
        private ImageButton fabParent;

        private EditText searchET;
        private View rootView;
        private ViewGroup mContainerView;
        /**
         * Host activity, cast in onCreate; used to reach its drawer, support action bar, intent
         * and search menu item.
         */
        private Home mActivity;
        /**
         * Read by Home.onResume to reload the banner, so it must stay assigned in onCreateView.
         */
        private WebView webView;
        private Toolbar tb;

        /**
         * Public no-argument constructor, needed because the fragment manager recreates fragments
         * by reflection.
         */
        public Container() {

        }

        public static Container newInstance() {
            return new Container();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The cast fails with ClassCastException if this fragment is attached to any activity
            // other than Home.
            mActivity = (Home)getActivity();
        }

        /**
         * Closing the search field on pause resets it so the screen returns with the field hidden,
         * the menu item back to its search icon and the keyboard dismissed.
         */
        @Override
        public void onPause(){
            super.onPause();
            if(searchET.getVisibility()==View.VISIBLE) {
                searchET.setVisibility(View.GONE);
                mActivity.searchCloseMenuItem.setIcon(R.drawable.ic_search_white_24dp);
                mActivity.searchCloseMenuItem.setTitle("search your product!");
                searchET.setText("");
                View view = getActivity().getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.ebxhome_fragment, container, false);

            tb = (Toolbar) rootView.findViewById(R.id.toolbar);
            ((AppCompatActivity)getActivity()).setSupportActionBar(tb);

            tb.setTitle("EBXchange");
            tb.setSubtitle("EngineeringBuddy.in");
            tb.measure(0,0);
            tb.setTitleTextColor(Color.WHITE);

            searchET = (EditText)rootView.findViewById(R.id.searchET);
            addQVG = (ViewGroup) rootView.findViewById(R.id.addQVG);
            fabParent = (ImageButton) rootView.findViewById(R.id.uploaditem);
            bgVG = rootView.findViewById(R.id.bg);

            webView = (WebView) rootView.findViewById(R.id.webView1);


            mContainerView = (ViewGroup) rootView.findViewById(R.id.featuredContainer);

            // fillAfter keeps the final frame of each fade and rotation, so the background stays
            // dimmed and the button stays rotated until the reverse animation runs.
            fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
            fadeIn.setFillAfter(true);
            fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            fadeOut.setFillAfter(true);
            rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_rotate);
            rotateAnim.setFillAfter(true);
            unrotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_unrotate);
            unrotateAnim.setFillAfter(true);
            fadeUp = AnimationUtils.loadAnimation(getActivity(), R.anim.down_top);
            fadeDown = AnimationUtils.loadAnimation(getActivity(), R.anim.top_down);
            // The panel is hidden only when its slide-down finishes, so it remains visible and
            // readable while it animates out.
            fadeDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addQVG.setVisibility(View.GONE);
                }
            });
            // The panel is made visible as soon as the slide-up starts, otherwise the animation
            // would play on a GONE view and show nothing.
            fadeUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    addQVG.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            // Same pattern for the background: hidden at the end of the fade-out, shown at the
            // start of the fade-in.
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bgVG.setVisibility(View.GONE);
                }
            });
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    bgVG.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

            // JavaScript is enabled for the server's banner page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // YouTube and Play Store links are handed to outside apps through ACTION_VIEW
                    // and true is returned so the WebView does not try to load them; every other
                    // URL returns false and loads in place.
                    if (url.startsWith("vnd.youtube")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } else if (Uri.parse(url).getScheme().equals("market")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        Activity host = (Activity) view.getContext();
                        host.startActivity(intent);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The download listener is set after each page finishes; any download link
                    // starts an ACTION_VIEW intent so another app fetches the file, and the
                    // getActivity() check skips this once the fragment is detached.
                    webView.setDownloadListener(new DownloadListener() {

                        @Override
                        public void onDownloadStart(String url, String userAgent,
                                                    String contentDisposition, String mimetype,
                                                    long contentLength) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "check sdcard/Download after downloading", Toast.LENGTH_SHORT).show();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });
                }

                // On any load error the bundled error page replaces the banner.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    webView.loadUrl("file:///android_asset/error.html");
                }
            });
            // First banner load; Home.onResume reloads the same address on later resumes.
            webView.loadUrl(KEY.BASE_URL + "ebXchange/ebxchange-banner.php");



            // Pressing the keyboard's search action opens SearchResults across every category
            // ("All") with the typed text; returning false leaves the event for default handling.
            searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Intent i = new Intent(getActivity(), SearchResults.class);
                        i.putExtra("text", searchET.getText().toString());
                        i.putExtra("type", "All");
                        i.putExtra("color", 0xFF4A148C);
                        getActivity().startActivity(i);
                    }
                    return false;
                }
            });

            // The toggle links the host's drawer to this toolbar's navigation icon; syncState
            // draws the icon in the state that matches the drawer.
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mActivity.mDrawerLayout,tb, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            mActivity.mDrawerLayout.setDrawerListener(mDrawerToggle);
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActivity.getSupportActionBar().setHomeButtonEnabled(true);
            mDrawerToggle.syncState();
            // While the stored "counter_ebx" value is below 30 the drawer opens and closes itself
            // after one second, to show users that it exists; once the counter reaches 30 this is
            // skipped.
            if(getActivity().getSharedPreferences("userDetails",MODE_PRIVATE).getInt("counter_ebx",0) < 30){
                mActivity.mDrawerLayout.openDrawer(Gravity.LEFT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.mDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                }, 1000);
            }

            // The single menu item toggles the search field: visible means close and clear it and
            // hide the keyboard; hidden means show it, focus it and raise the keyboard, swapping
            // the icon and title each way.
            tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()){
                        case R.id.search:
                            if(searchET.getVisibility()==View.VISIBLE) {
                                searchET.setVisibility(View.GONE);
                                mActivity.searchCloseMenuItem.setIcon(R.drawable.ic_search_white_24dp);
                                mActivity.searchCloseMenuItem.setTitle("search your product!");
                                searchET.setText("");
                                View view = getActivity().getCurrentFocus();
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            else {
                                searchET.setVisibility(View.VISIBLE);
                                mActivity.searchCloseMenuItem.setIcon(R.drawable.ic_close_white_24dp);
                                mActivity.searchCloseMenuItem.setTitle("close");
                                searchET.requestFocus();
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }
                            break;
                    }
                    return false;
                }
            });

            // The floating button opens or closes the selling panel according to the panel's
            // current visibility.
            fabParent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (addQVG.getVisibility() == View.GONE) {
                        addQVGanimShowGG();
                    } else if (addQVG.getVisibility() == View.VISIBLE) {
                        addQVGanimHideGV();
                    }
                }
            });

            // Tapping the dim background outside the panel closes it through the same path that
            // the back button uses.
            bgVG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearScreen();
                }
            });


            // The five upload buttons open an upload form only for registered users; unregistered
            // taps do nothing. Books, Notes and Projects use UploadNotInstrument, Instruments and
            // Other use UploadInstrumentOther, and all pass the same additem URL with their
            // category as "type".
            rootView.findViewById(R.id.book).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Util.isRegistered(getActivity().getApplicationContext())) {
                                Intent i = new Intent(getActivity(), UploadNotInstrument.class);
                                i.putExtra("type", Home.BOOKS);
                                i.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                startActivity(i);
                            }
                        }
                    }
            );
            rootView.findViewById(R.id.notes).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Util.isRegistered(getActivity().getApplicationContext())) {
                                Intent i = new Intent(getActivity(), UploadNotInstrument.class);
                                i.putExtra("type", Home.NOTES);
                                i.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                startActivity(i);
                            }
                        }
                    }
            );
            rootView.findViewById(R.id.project).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Util.isRegistered(getActivity().getApplicationContext())) {
                                Intent i = new Intent(getActivity(), UploadNotInstrument.class);
                                i.putExtra("type", Home.PROJECTS);
                                i.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                startActivity(i);
                            }
                        }
                    }
            );
            rootView.findViewById(R.id.instrument).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Util.isRegistered(getActivity().getApplicationContext())) {
                                Intent i = new Intent(getActivity(), UploadInstrumentOther.class);
                                i.putExtra("type", Home.INSTRUMENTS);
                                i.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                startActivity(i);
                            }
                        }
                    }
            );
            rootView.findViewById(R.id.other).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Util.isRegistered(getActivity().getApplicationContext())) {
                                Intent i = new Intent(getActivity(), UploadInstrumentOther.class);
                                i.putExtra("type", Home.OTHER);
                                i.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                startActivity(i);
                            }
                        }
                    }
            );

            // The five category buttons open SearchResults with an empty query, their category and
            // a header color; addItem's "more" link repeats the same category-to-color pairs, so
            // change both together.
            rootView.findViewById(R.id.Searchbooks).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), SearchResults.class);
                            i.putExtra("type", Home.BOOKS);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFF00BCD4);
                            startActivity(i);

                        }
                    }
            );

            rootView.findViewById(R.id.SearchNotes).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), SearchResults.class);
                            i.putExtra("type", Home.NOTES);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFF4CAF50);
                            startActivity(i);

                        }
                    }
            );

            rootView.findViewById(R.id.SearchProjects).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), SearchResults.class);
                            i.putExtra("type", Home.PROJECTS);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFF9C27B0);
                            startActivity(i);

                        }
                    }
            );

            rootView.findViewById(R.id.SearchInstruments).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), SearchResults.class);
                            i.putExtra("type", Home.INSTRUMENTS);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFFEF6C00);
                            startActivity(i);

                        }
                    }
            );

            rootView.findViewById(R.id.EverythingElse).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), SearchResults.class);
                            i.putExtra("type", Home.OTHER);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFFE53935);
                            startActivity(i);

                        }
                    }
            );

            // The featured request is deferred by half a second after the view is built, letting
            // the screen appear before the network call starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFeaturedItems();
                }
            }, 500);

            // Callers that pass the "showSellingOptions" extra land with the selling panel already
            // opening.
            if(mActivity.getIntent().hasExtra("showSellingOptions"))
                showSellingOptions();

            return rootView;

        }

        /**
         * Builds one featured row for a category: a header, a "more" link and two tiles for the
         * first two entries of jsonArray. Each entry must have every key read below; with fewer
         * than two entries or any missing key, getJSONObject or getString throws, the exception is
         * logged and the row is never added, because addView runs last.
         */
        private void addItem(final JSONArray jsonArray, final String headerStr) {
            ViewGroup newView = (ViewGroup) LayoutInflater.from(
                    getActivity()).inflate(R.layout.ebxhomefeatureditem,
                    mContainerView, false);
            TextView dateTV = (TextView) newView.findViewById(R.id.heading);
            dateTV.setText(headerStr);

            try {
                TextView tv = (TextView) newView.findViewById(R.id.more);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), SearchResults.class);
                        // Matching the header with equalsIgnoreCase maps the row back to its
                        // category; a header outside the five constants makes this link do
                        // nothing.
                        if (headerStr.equalsIgnoreCase(BOOKS)) {
                            i.putExtra("type", BOOKS);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFF00BCD4);
                            startActivity(i);
                        } else if (headerStr.equalsIgnoreCase(NOTES)) {
                            i.putExtra("type", NOTES);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFF4CAF50);
                            startActivity(i);
                        } else if (headerStr.equalsIgnoreCase(PROJECTS)) {
                            i.putExtra("type", PROJECTS);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFF9C27B0);
                            startActivity(i);
                        } else if (headerStr.equalsIgnoreCase(INSTRUMENTS)) {
                            i.putExtra("type", INSTRUMENTS);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFFEF6C00);
                            startActivity(i);
                        } else if (headerStr.equalsIgnoreCase(OTHER)) {
                            i.putExtra("type", OTHER);
                            i.putExtra("text", "");
                            i.putExtra("color", 0xFFE53935);
                            startActivity(i);
                        }
                    }
                });

                final ViewGroup viewGroup = (ViewGroup) newView.findViewById(R.id.featuredVG);
                final ViewGroup viewGroupp = (ViewGroup) newView.findViewById(R.id.featuredVGG);
                // Both tile handlers copy the same entry fields into ProductDetailsHome extras,
                // renaming "sub" to "subject" and "id" to "adid" and joining year and stream, so
                // {"year":"TE","stream":"IT"} becomes "TE - IT". Entry 0 feeds this tile, entry 1
                // the second.
                viewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), ProductDetailsHome.class);
                        try {
                            i.putExtra("title", jsonArray.getJSONObject(0).getString("title"));
                            i.putExtra("image", jsonArray.getJSONObject(0).getString("image"));
                            i.putExtra("details", jsonArray.getJSONObject(0).getString("details"));
                            i.putExtra("subject", jsonArray.getJSONObject(0).getString("sub"));
                            i.putExtra("year-stream", jsonArray.getJSONObject(0).getString("year") + " - " + jsonArray.getJSONObject(0).getString("stream"));
                            i.putExtra("uname", jsonArray.getJSONObject(0).getString("uname"));
                            i.putExtra("city", jsonArray.getJSONObject(0).getString("city"));
                            i.putExtra("type", jsonArray.getJSONObject(0).getString("type"));
                            i.putExtra("time", jsonArray.getJSONObject(0).getString("time"));
                            i.putExtra("upic", jsonArray.getJSONObject(0).getString("upic"));
                            i.putExtra("status", jsonArray.getJSONObject(0).getString("status"));
                            i.putExtra("userid", jsonArray.getJSONObject(0).getString("userid"));
                            i.putExtra("adid", jsonArray.getJSONObject(0).getString("id"));
                            i.putExtra("price", jsonArray.getJSONObject(0).getString("price"));
                            i.putExtra("email", jsonArray.getJSONObject(0).getString("email"));
                            i.putExtra("qty", jsonArray.getJSONObject(0).getString("qty"));
                            startActivity(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                viewGroupp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), ProductDetailsHome.class);
                        try {
                            i.putExtra("title", jsonArray.getJSONObject(1).getString("title"));
                            i.putExtra("image", jsonArray.getJSONObject(1).getString("image"));
                            i.putExtra("details", jsonArray.getJSONObject(1).getString("details"));
                            i.putExtra("subject", jsonArray.getJSONObject(1).getString("sub"));
                            i.putExtra("year-stream", jsonArray.getJSONObject(1).getString("year") + " - " + jsonArray.getJSONObject(1).getString("stream"));
                            i.putExtra("uname", jsonArray.getJSONObject(1).getString("uname"));
                            i.putExtra("city", jsonArray.getJSONObject(1).getString("city"));
                            i.putExtra("type", jsonArray.getJSONObject(1).getString("type"));
                            i.putExtra("time", jsonArray.getJSONObject(1).getString("time"));
                            i.putExtra("adid", jsonArray.getJSONObject(1).getString("id"));
                            i.putExtra("status", jsonArray.getJSONObject(1).getString("status"));
                            i.putExtra("upic", jsonArray.getJSONObject(1).getString("upic"));
                            i.putExtra("userid", jsonArray.getJSONObject(1).getString("userid"));
                            i.putExtra("price", jsonArray.getJSONObject(1).getString("price"));
                            i.putExtra("email", jsonArray.getJSONObject(1).getString("email"));
                            i.putExtra("qty", jsonArray.getJSONObject(1).getString("qty"));
                            startActivity(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Both tiles load through the shared Volley ImageLoader and show the upload
                // placeholder until their image arrives.
                ImageLoader imageLoader = AppController.getInstance().getImageLoader();

                TextView tv0 = (TextView) newView.findViewById(R.id.title);
                tv0.setText(jsonArray.getJSONObject(0).getString("title"));
                TextView priceTVV = (TextView) newView.findViewById(R.id.price);
                priceTVV.setText(jsonArray.getJSONObject(0).getString("price"));
                NetworkImageView networkImageView = (NetworkImageView) newView.findViewById(R.id.pic);
                networkImageView.setDefaultImageResId(R.drawable.ebxupload_center);
                networkImageView.setImageUrl(jsonArray.getJSONObject(0).getString("image"), imageLoader);


                TextView tv1 = (TextView) newView.findViewById(R.id.titlee);
                tv1.setText(jsonArray.getJSONObject(1).getString("title"));
                TextView priceTViV = (TextView) newView.findViewById(R.id.pricee);
                priceTViV.setText(jsonArray.getJSONObject(1).getString("price"));
                NetworkImageView networkImageViewv = (NetworkImageView) newView.findViewById(R.id.picc);
                networkImageViewv.setDefaultImageResId(R.drawable.ebxupload_center);
                networkImageViewv.setImageUrl(jsonArray.getJSONObject(1).getString("image"), imageLoader);


                // Inserting at index 0 puts each new row on top, so the last category added
                // appears first.
                mContainerView.addView(newView, 0);
            } catch (Exception e) {
                Log.e("error", e.toString());
            }


        }

        /**
         * Posts to home-json.php and turns each category array in the response into a featured
         * row, showing the progress bar until a response or error arrives.
         */
        private void loadFeaturedItems() {
            rootView.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
            StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL + "ebXchange/home-json.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A response that arrives after the fragment is detached is ignored,
                            // since addItem needs getActivity() to inflate rows.
                            if (getActivity() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    JSONArray jsonArray;
                                    // Categories are added in this order and each row goes to the
                                    // top, so on screen they read Books, Projects, Notes,
                                    // Instruments, Other from top to bottom; keys missing from the
                                    // response are skipped.
                                    for (String jsonObjectName : new String[]{OTHER, INSTRUMENTS, NOTES, PROJECTS, BOOKS}) {
                                        if (jsonObject.has(jsonObjectName)) {
                                            jsonArray = jsonObject.getJSONArray(jsonObjectName);
                                            addItem(jsonArray, jsonObjectName);
                                        }
                                    }
                                    rootView.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                                } catch (JSONException e) {
                                    Log.e("error", e.toString());
                                    rootView.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error", error.toString());
                            rootView.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Sends the stored "userName" preference as the "email" parameter, or an empty
                    // string when none is stored.
                    params.put("email", getActivity().getApplicationContext().getSharedPreferences("userDetails", MODE_PRIVATE).getString("userName", ""));
                    return params;
                }
            };
            // Each attempt waits up to 8000 ms, with Volley's default retry count and backoff
            // multiplier.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    8000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(postRequest);
        }

        /**
         * Returns true only when it started hiding an open selling panel, which tells
         * Home.onBackPressed that the press was handled; if the panel's view does not exist yet,
         * the exception is caught and false is returned.
         */
        public boolean clearScreen() {
            boolean returnVal = false;
            try {
                if (addQVG.getVisibility() == View.VISIBLE) {
                    addQVGanimHideGV();
                    returnVal = true;
                } else if (addQVG.getVisibility() == View.GONE) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnVal;
        }

        /**
         * Opening plays the panel slide-up, the background fade-in and the button rotation
         * together, and makes the background clickable so a tap outside closes the panel.
         */
        private void addQVGanimShowGG() {
            addQVG.startAnimation(fadeUp);
            bgVG.startAnimation(fadeIn);
            bgVG.setClickable(true);
            fabParent.startAnimation(rotateAnim);
        }

        /**
         * Reverse of the open sequence; the background stops taking clicks so it cannot close the
         * panel again while fading.
         */
        private void addQVGanimHideGV() {
            addQVG.startAnimation(fadeDown);
            bgVG.startAnimation(fadeOut);
            bgVG.setClickable(false);
            fabParent.startAnimation(unrotateAnim);
        }

        /**
         * Closes the drawer, which onCreateView may have just opened, then after half a second
         * clicks the floating button so the panel opens through the normal toggle path.
         */
        void showSellingOptions(){
            mActivity.mDrawerLayout.closeDrawer(Gravity.LEFT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fabParent.performClick();
                }
            }, 500);
        }
    }

    /**
     * Shows the interstitial that onCreate loaded when this screen is destroyed.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        AppController.showInterstitialAd();
    }

    /**
     * When the activity is brought back with a true "IS_LOGIN_SUCCESS" extra, onResume is called
     * directly to refresh the profile header and banner with the new login.
     */
    @Override
    public void onNewIntent(Intent intent){
        if(intent.hasExtra("IS_LOGIN_SUCCESS") && intent.getBooleanExtra("IS_LOGIN_SUCCESS",false))
            onResume();
        super.onNewIntent(intent);
    }
}
