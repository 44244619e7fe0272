/*
 * Runs the discussion screen: a navigation drawer, a toolbar, a three-page ViewPager and a sliding
 * panel that shows one question with its answers and lets the user post or edit answers. Page 0
 * pages through branch discussions from swnew.php, filtered by the course picked in the toolbar
 * spinner. Page 1 pages through fresh topics from indexnew.php, and page 2 pages through
 * marketplace items from the ebXchange search endpoint. The activity reads the user's details from
 * the "userDetails" preferences into static fields, creates one Container fragment, and reaches
 * into Container's three tab fragments to refresh them from the menu, from onNewIntent and from
 * the back key. The tabs share two static fields: Stream holds the branch filter and reRequest
 * decides whether another append load may start; the answer panel is filled by AnswerSetter and
 * rebuilt from the full answer list that each post or edit returns.
 */
package in.evnerex.engineeringbuddy.discussion;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.Home;
import in.evnerex.engineeringbuddy.ebXchange.ProductStructure;
import in.evnerex.engineeringbuddy.ebXchange.SearchResultsListViewAdapter;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SlidingUpPanelLayout;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the Container fragment in R.id.container and owns the drawer, the profile
 * picture and the user fields that the nested fragments read.
 */
public class DiscussionHome extends AppCompatActivity {
    /**
     * Branch filter sent as the branch parameter of every swnew.php request; the spinner listener
     * sets it from the selected course's getCourse(), so it must be set before
     * StreamDiscussionsFragment loads.
     */
    private static String Stream = "";
    /**
     * One flag shared by all three tabs' scroll listeners and by BuySellFragment.loadItems; while
     * it is true no further append load starts, and it is cleared when a list scrolls away from
     * its end or when a marketplace load finishes, so a pending load in one tab can hold back
     * scroll loads in another.
     */
    private static boolean reRequest = false;
    /**
     * Filled in onCreate from the "userDetails" preferences; it is sent as the myname parameter
     * when an answer is posted.
     */
    public static String userName;
    public static String CGID;
    /**
     * Current user's ID; addItem compares each answer's ruserid with it to choose between the edit
     * dialog and the poster's profile, and it is sent as uid with new answers.
     */
    public static String ThisuserID;
    /**
     * Full-size image view from the Container layout, assigned in Container.onCreateView;
     * FinishOrNo treats its visibility as meaning an image is enlarged.
     */
    public static NetworkImageView enlargedNIV;
    /**
     * A single toast that the notification toggle reuses through setText, so quick repeated taps
     * update one toast instead of queueing several.
     */
    private static Toast toast;
    /**
     * Dimming overlay, assigned by Container.onCreateView from its own layout.
     */
    public View darkBG;
    /**
     * Created once in onCreate; the options menu, the back key and onNewIntent all go through it
     * to reach the tab fragments and the answer panel.
     */
    public Container parentContainer;
    private DrawerLayout mDrawerLayout;
    private NetworkImageView profile_pic;

    /**
     * Sets up the window, clears pending network work, loads the user's details, commits the
     * Container fragment and wires the drawer buttons.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_home);

        // setStatusBarColor exists only from API 21, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared to take
        // effect, hence the version check and the flag changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF512DA8);

        }

        // An interstitial ad is loaded here so that onDestroy can show it when the screen closes.
        AppController.loadInterstitialAd();
        // The filter accepts every request, so all requests still pending in the shared Volley
        // queue are cancelled and no reply queued by an earlier screen is delivered once this one
        // starts.
        AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {

            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });


        ImageButton topUsers = (ImageButton) findViewById(R.id.topUsers);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dlMenus);
        SharedPreferences sp = getSharedPreferences("userDetails", Context.MODE_PRIVATE);
        // Unregistered users get placeholder defaults for name, CGID and user ID, so the static
        // fields are never null after onCreate.
        userName = sp.getString("userName", "(Unregistered User)");
        CGID = sp.getString("CGID", "\u221e");
        ThisuserID = sp.getString("userID", "\u221e");
        profile_pic = (NetworkImageView) findViewById(R.id.profile_pic);
        profile_pic.setDefaultImageResId(R.drawable.rajat_default);
        String url = sp.getString("userImage", "none");
        // The last two characters of the stored image URL are replaced with "150" to ask for a
        // larger image, for example "pic?sz=50" becomes "pic?sz=150"; a stored value shorter than
        // two characters makes substring throw.
        url = url.substring(0, url.length() - 2) + "150";
        profile_pic.setImageUrl(url, AppController.getInstance().getImageLoader());
        // The Container is kept in parentContainer before it is committed, so the menu and key
        // handlers can reach it; commit runs asynchronously, so its views exist only after the
        // transaction has run.
        parentContainer = Container.create();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, parentContainer).commit();


        // Sends an analytics screen-view hit for this screen, with advertising ID collection
        // enabled on the tracker.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);

        t.setScreenName("Discussion Discussion_Home");
        t.send(new HitBuilders.AppViewBuilder().build());

        // Top users opens the Topics activity pointed at topusers.php, but only for registered
        // users; otherwise registration is started with this activity's class name.
        topUsers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (!Util.isRegistered(getApplicationContext()))
                    Util.register(getApplicationContext(), "in.evnerex.engineeringbuddy.discussion.DiscussionHome");
                else {
                    Intent intent = new Intent(getApplicationContext(), Topics.class);
                    intent.putExtra("url", KEY.BASE_URL + "ebjson/eb-php/forum/topusers.php");
                    intent.putExtra("title", "Top Users");
                    startActivity(intent);
                }
            }
        });

        // Both My Questions and My Answers open the same activity; only the "qid" extra differs,
        // an empty string here and "-" for answers.
        findViewById(R.id.myQuestions).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                openMyQnA("");
            }
        });
        findViewById(R.id.myAnswers).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                openMyQnA("-");
            }
        });

        // Records a use of this screen under the "counter_discussion" key through SyncData.
        SyncData.storeCounter("counter_discussion", DiscussionHome.this.getApplicationContext());

    }

    /**
     * Opens MyQuestionAnswers with answerTabIdentifier as its "qid" extra, or starts registration
     * if the user is not registered.
     */
    private void openMyQnA(String answerTabIdentifier) {

        if (!Util.isRegistered(getApplicationContext()))
            Util.register(getApplicationContext(), "in.evnerex.engineeringbuddy.discussion.DiscussionHome");
        else {
            Intent intent = new Intent(getApplicationContext(), MyQuestionAnswers.class);
            intent.putExtra("qid", answerTabIdentifier);
            startActivity(intent);
        }
    }

    /**
     * Inflates the discussion menu and hands its notification item to the Container, whose toolbar
     * listener retitles that same item when it is toggled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.discussionmenu, menu);
        parentContainer.NotificationToggle = menu.findItem(R.id.noti);
        SharedPreferences prefsRead = getSharedPreferences("noti",
                Context.MODE_PRIVATE);
        // A missing "notify" value counts as 1, so notifications read as ON until the user turns
        // them off; the toolbar toggle writes 0 or 1 to the same key.
        int st = prefsRead.getInt("notify", 1);
        if (st == 1)
            parentContainer.NotificationToggle.setTitle("Notifications: ON");
        else
            parentContainer.NotificationToggle.setTitle("Notifications: OFF");

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Takes over the back key: it closes the drawer first, otherwise Container.FinishOrNo decides
     * whether to collapse the panel, shrink an enlarged image or finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button
        boolean result = true;

        // Only the first event of a held back key is handled, so auto-repeat does not close
        // several layers in a row; the event is always reported as consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            else
                parentContainer.FinishOrNo();
        } else {

            // Keys other than back, and repeated back events, go to the default handling, and its
            // result is returned.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Handles a new intent for the running activity: it refreshes the header, optionally reloads
     * all three tabs, and refreshes again after a successful login.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        // onResume is called directly to reload the drawer header and move the ad view before the
        // intent is examined.
        onResume();
        super.onNewIntent(intent);
        // A "doRefresh" intent collapses the answer panel, resets the paging counters and end
        // flags of all three tabs and reloads each tab from its first page.
        if (intent.getBooleanExtra("doRefresh", false)) {

            parentContainer.CollapsePanelAndSetText();
            parentContainer.streamDiscussionsFragment.max = 0;
            parentContainer.newDiscussionsFragment.max = 0;
            parentContainer.buySellFragment.max = 0;
            parentContainer.streamDiscussionsFragment.isAllLoaded = false;
            parentContainer.newDiscussionsFragment.isAllLoaded = false;
            parentContainer.buySellFragment.isAllLoaded = false;
            parentContainer.streamDiscussionsFragment.LoadListView();
            parentContainer.newDiscussionsFragment.LoadListView();
            parentContainer.buySellFragment.loadItems(true);
            Toast.makeText(getApplicationContext(), "Refreshing...",
                    Toast.LENGTH_SHORT).show();
        }
        // After a login reported as successful, the header is refreshed again so the new name,
        // year, stream and picture show.
        if (intent.hasExtra("IS_LOGIN_SUCCESS"))
            if (intent.getBooleanExtra("IS_LOGIN_SUCCESS", false))
                onResume();
    }

    /**
     * Redraws the drawer header from the "userDetails" preferences each time the screen becomes
     * visible, since registration can change these values while the screen is in the background.
     */
    @Override
    public void onResume() {

        profile_pic.setDefaultImageResId(R.drawable.rajat_default);
        // The year and stream line is upper-cased with Locale.ENGLISH so the result does not
        // change with the device locale; both parts default to "FE".
        SharedPreferences prefsRead = getSharedPreferences("userDetails",
                Context.MODE_PRIVATE);

        ((TextView) findViewById(R.id.user_name)).setText(prefsRead.getString(
                "userName", "Click to Register"));
        ((TextView) findViewById(R.id.user_year)).setText(
                prefsRead.getString("userYear", "FE").toUpperCase(Locale.ENGLISH)
                        + " "
                        + prefsRead.getString("userStream", "FE").toUpperCase(Locale.ENGLISH));
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        String url = prefsRead.getString("userImage", "none");
        // Same URL rewrite as in onCreate: the last two characters give way to "150".
        url = url.substring(0, url.length() - 2) + "150";
        profile_pic.setImageUrl(url, imageLoader);

        //for ad view
        if (AppController.adView.getParent() != null)
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);

        // By this point the shared AppController.adView has been removed from any previous parent
        // and added to this screen's AdView container; the removal is needed because addView
        // throws IllegalStateException for a view that already has a parent.
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Shows the interstitial that onCreate loaded before the activity is torn down.
        AppController.showInterstitialAd();
        super.onDestroy();
    }

    /**
     * Takes a View so it can serve as a click handler; registered users see their own profile,
     * looked up by ThisuserID, and others are sent to registration.
     */
    public void showMyStats(View v) {

        if (!Util.isRegistered(getApplicationContext()))
            Util.register(getApplicationContext(), "in.evnerex.engineeringbuddy.discussion.DiscussionHome");
        else {
            Intent intent = new Intent(getApplicationContext(), UserProfile.class);
            intent.putExtra("profileID", ThisuserID);
            startActivity(intent);
        }
    }

    /**
     * Takes a View so it can serve as a click handler and delegates to AppController.showAD with
     * this activity.
     */
    public void showAD(View v) {
        AppController.showAD(this);

    }

    /**
     * Fragment that owns the toolbar, the course spinner, the ViewPager with the three tab
     * fragments and the sliding answer panel; it also holds the state of the question shown in
     * that panel.
     */
    public static class Container extends android.support.v4.app.Fragment {
        /**
         * Tab titles in page order; getCount returns this array's length, so the pager has exactly
         * three pages.
         */
        private static final String[] titles = {"BRANCH SPECIFIC", "TOPICS", "STUDY STUFF"};
        public Spinner streamSpinner;
        public StreamDiscussionsFragment streamDiscussionsFragment;
        public NewDiscussionsFragment newDiscussionsFragment;
        public BuySellFragment buySellFragment;
        public Toolbar tb_d;
        /**
         * The hosting DiscussionHome, set in onCreate; the answer callbacks check it before
         * touching views.
         */
        private DiscussionHome mActivity;
        private PagerTabStrip strip;
        /**
         * Courses read from the local database, in the same order as the spinner labels, so a
         * spinner position indexes straight into this list.
         */
        private ArrayList<Stream> Courses_nfe;
        private ViewPager mViewPager;
        private SectionsPagerAdapter mSectionsPagerAdapter;
        /**
         * Container inside the sliding panel that holds one inflated row per answer.
         */
        private ViewGroup mContainerView;
        private SlidingUpPanelLayout slidingUpPanelLayout;
        private TextView name, question, stream, view, date;
        private NetworkImageView profilePic;
        /**
         * True while a new answer or an edit is being sent; the post button and the edit dialog
         * both check it, so only one post is in flight at a time.
         */
        private boolean isposting = false;
        /**
         * Set by AnswerSetter: userID is the ID given with the question (sent as qkabaap and used
         * to open a profile from the question header), questionID identifies the shown question,
         * and Qstream is its stream text.
         */
        private String userID = null;
        private String questionID = null;
        private String Qstream = null;
        /**
         * Short stream name from the database for Qstream, or Qstream itself when the lookup
         * returns null; sent as the stream parameter of a new answer.
         */
        private String streamPass = null;
        private DatabaseHandlerMaster database;
        private ScrollView QuestionsSV;
        private EditText myComment;
        private ImageButton postComment;
        private ProgressBar progressBar;
        /**
         * The notification menu item, handed over by DiscussionHome.onCreateOptionsMenu; it is
         * null until the menu has been created.
         */
        private MenuItem NotificationToggle;

        public static Container create() {
            return new Container();
        }


        /**
         * Creates the three tab fragments here rather than in the pager adapter, so getItem always
         * returns these same instances and DiscussionHome can refresh them through its fields.
         */
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);

            mActivity = (DiscussionHome) getActivity();
            database = new DatabaseHandlerMaster(mActivity.getApplicationContext());
            Courses_nfe = new ArrayList<Stream>();
            streamDiscussionsFragment = StreamDiscussionsFragment.newInstance();
            newDiscussionsFragment = NewDiscussionsFragment.newInstance();
            buySellFragment = BuySellFragment.newInstance();

        }

        /**
         * Fills the sliding panel with one question's details, fetches its answers from url + id
         * and expands the panel; editURL is passed on to each answer row for edits.
         */
        public void AnswerSetter(String id, String nme, String que, String strm,
                                 String views, String dt, final String picURL, String userid, String url, final String editURL) {

            // Old answers are removed at once, so the previous question's answers never show under
            // the new one while the request is pending.
            mContainerView.removeAllViews();
            name.setText(nme);
            question.setText(que);
            stream.setText(strm.toUpperCase());
            view.setText(views);
            date.setText(dt);
            userID = userid;
            questionID = id;
            Qstream = strm;
            ImageLoader imageLoader = AppController.getInstance().getImageLoader();
            profilePic.setImageUrl(picURL, imageLoader);
            progressBar.setVisibility(View.VISIBLE);
            // The requested ID is captured so the reply can be compared with questionID, which
            // changes if another question is opened before this reply arrives.
            final String requestedID = id;
            JsonArrayRequest req = new JsonArrayRequest(url + id,
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            if (mActivity != null && requestedID.equals(questionID)) {

                                // Each reply clears before adding, so rows from two replies are
                                // never mixed; a reply for a question no longer shown is ignored.
                                mContainerView.removeAllViews();
                                progressBar.setVisibility(View.GONE);
                                // addItem inserts each row at index 0, so rows end up in reverse
                                // order of the reply: for answers [a, b, c] the panel shows c, b,
                                // a from top to bottom. A row that lacks a field is skipped, and
                                // the rest are still added.
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject jsonObject = response.getJSONObject(i);
                                        addItem(jsonObject.getString("answer"),jsonObject.getString("name"),
                                                jsonObject.getString("time"),jsonObject.getString("ruserid"),jsonObject.getString("id"),editURL) ;

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the panel keeps the question but shows no answers, and the
                    // spinner is hidden.
                    Toast.makeText(mActivity.getApplicationContext(), "check network",
                            Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
            // 8000 ms timeout, one retry, backoff multiplier 1: Volley adds timeout × multiplier
            // after a failure, so the retry waits 16000 ms.
            req.setRetryPolicy(new DefaultRetryPolicy(
                    8000,
                    1, 1f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);


            // The panel expands immediately, with the progress bar running, instead of waiting for
            // the answers.
            slidingUpPanelLayout.expandPanel();
        }



        /**
         * Inflates one answer row, fills it, attaches its tap behaviour and adds it at the top of
         * the answer container; editURL is where an edit of this answer is posted.
         */
        private void addItem(final String answer, final String name, String time, final String RUserID,String ansID,final String editURL ) {

            final ViewGroup newView = (ViewGroup) LayoutInflater
                    .from(mActivity).inflate(
                            R.layout.comments, mContainerView, false);

            final TextView nameTV = (TextView) newView.findViewById(R.id.name);
            final TextView commentTV = (TextView) newView
                    .findViewById(R.id.comment);
            TextView timeTV = (TextView) newView.findViewById(R.id.time);
            TextView editTV = (TextView) newView.findViewById(R.id.edit);
            // The answer's ID is kept in a view in the row, and the edit request reads it from
            // there as ansid.
            final TextView idTV = (TextView) newView.findViewById(R.id.id);
            idTV.setText(ansID);
            nameTV.setText(name);

            commentTV.setText(answer);
            timeTV.setText(time);

            // The edit label shows only on the current user's own answers; the comparison ignores
            // case.
            if (RUserID.equalsIgnoreCase(ThisuserID))
                editTV.setVisibility(View.VISIBLE);
            else
                editTV.setVisibility(View.GONE);

            newView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Tapping one's own answer opens an edit dialog prefilled with its text;
                    // tapping anyone else's opens that poster's profile.
                    if (RUserID.equalsIgnoreCase(ThisuserID)) {

                        final Dialog dialog = new Dialog(mActivity);
                        dialog.setContentView(R.layout.discussion_edit_comment_item);
                        dialog.setTitle("Edit comment");
                        Button cancel = (Button) dialog.findViewById(R.id.cancel);
                        Button add = (Button) dialog.findViewById(R.id.add);
                        add.setText("Okay");

                        final EditText Rcomment = (EditText) dialog.findViewById(R.id.name);
                        Rcomment.setText(commentTV.getText().toString());
                        cancel.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                dialog.cancel();
                            }
                        });

                        add.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // While another post is in flight, Okay only closes the dialog and
                                // sends nothing.
                                if (!isposting) {
                                    if (Rcomment.getText().toString().trim().isEmpty())
                                        Toast.makeText(mActivity.getApplicationContext(), "comment field empty", Toast.LENGTH_SHORT).show();
                                    else {
                                        // The text is captured before the field is cleared,
                                        // because getParams runs later on Volley's side and reads
                                        // ReplyStr, not the field.
                                        final String ReplyStr = Rcomment.getText().toString();
                                        Rcomment.setText("");
                                        isposting = true;
                                        progressBar.setVisibility(View.VISIBLE);
                                        streamPass = database.fetchStreamShort(Qstream);
                                        streamPass = streamPass == null ? Qstream : streamPass;
                                        // The edit endpoint answers with the question's complete
                                        // answer list, which the response handler uses to rebuild
                                        // the panel.
                                        StringRequest postRequest = new StringRequest(Request.Method.POST,
                                                editURL,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        // The posting flag and spinner are reset, then every
                                                        // row is rebuilt from the returned list through
                                                        // addItem, so edited text shows without a separate
                                                        // fetch.
                                                        if (mActivity != null) {
                                                            isposting = false;
                                                            progressBar.setVisibility(View.GONE);
                                                            mContainerView.removeAllViews();
                                                            try {
                                                                JSONArray array = new JSONArray(response);
                                                                for (int i = 0; i < array.length(); i++) {
                                                                    try {
                                                                        JSONObject jsonObject = array.getJSONObject(i);
                                                                        addItem(jsonObject.getString("answer"),jsonObject.getString("name"),
                                                                                jsonObject.getString("time"),jsonObject.getString("ruserid"),jsonObject.getString("id"),editURL) ;
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            } catch (JSONException e1) {
                                                                e1.printStackTrace();
                                                            }
                                                            // Scrolls to the container's bottom edge so the end
                                                            // of the rebuilt list is in view.
                                                            QuestionsSV.smoothScrollTo(0, mContainerView.getBottom());
                                                        }
                                                    }
                                                },
                                                new Response.ErrorListener() {
                                                    @Override
                                                    public void onErrorResponse(VolleyError error) {
                                                        Toast.makeText(mActivity.getApplicationContext(), "check network",
                                                                Toast.LENGTH_SHORT).show();
                                                        isposting = false;
                                                        progressBar.setVisibility(View.GONE);
                                                    }
                                                }
                                        ) {
                                            // An edit sends the new text as ans, the question ID
                                            // as qid and the answer ID (from the row's hidden ID
                                            // view) as ansid.
                                            @Override
                                            protected Map<String, String> getParams() {
                                                Map<String, String> params = new HashMap<String, String>();
                                                // the POST parameters:
                                                params.put("ans", ReplyStr);
                                                params.put("qid", questionID);
                                                params.put("ansid", idTV.getText().toString());
                                                return params;
                                            }
                                        };
                                        AppController.getInstance().addToRequestQueue(postRequest);
                                    }
                                }
                                // The dialog closes on every Okay tap, including an empty text or
                                // a post already in flight, where nothing is sent.
                                dialog.cancel();
                            }
                        });

                        dialog.show();
                    } else {
                        // For other users' answers, RUserID picks the profile that opens.
                        Intent intent = new Intent(mActivity,
                                UserProfile.class);
                        intent.putExtra("profileID", RUserID);
                        mActivity.startActivity(intent);
                    }
                }
            });
            // Index 0 puts each new row above the ones added before it.
            mContainerView.addView(newView, 0);
        }

        /**
         * Collapses the panel and clears the question text and the draft answer, but only when the
         * panel is expanded or anchored; otherwise it does nothing.
         */
        public void CollapsePanelAndSetText() {

            if (slidingUpPanelLayout.isPanelExpanded() || slidingUpPanelLayout.isPanelAnchored()) {
                slidingUpPanelLayout.collapsePanel();

                question.setText("");
                myComment.setText("");
            }
        }

        /**
         * Back-key logic: first collapse an open panel, then shrink an enlarged image, and only
         * when neither applies finish the activity.
         */
        public void FinishOrNo() {
            if (slidingUpPanelLayout.isPanelExpanded() || slidingUpPanelLayout.isPanelAnchored()) {
                slidingUpPanelLayout.collapsePanel();

                question.setText("");
                myComment.setText("");
            } else {
                // Each discussion tab's adapter is asked to shrink its clickedImage, and a tab
                // whose adapter is still null is skipped.
                if (enlargedNIV.getVisibility() == View.VISIBLE) {
                    if (mActivity.parentContainer.newDiscussionsFragment.listViewAdapter != null)
                        mActivity.parentContainer.newDiscussionsFragment.listViewAdapter.contractAnimation(mActivity.parentContainer.newDiscussionsFragment.listViewAdapter
                                .clickedImage);

                    if (mActivity.parentContainer.streamDiscussionsFragment.listViewAdapter != null)
                        mActivity.parentContainer.streamDiscussionsFragment.listViewAdapter.contractAnimation(mActivity.parentContainer.streamDiscussionsFragment
                                .listViewAdapter.clickedImage);
                } else
                    mActivity.finish();
            }
        }

        /**
         * Rebuilds Courses_nfe from the branches JSON in the local database and puts their names
         * into the stream spinner.
         */
        private void populateSpinner_First_nfe() {
            // nfe Courses clear
            Courses_nfe.clear();
            // Now fetch branches of nfe
            try {
                // Each array element gives "fn" and "sn" to a new Stream. A parse error is logged,
                // and the courses read before the error stay in the list.
                JSONArray jsonArray = new JSONArray(database.fetchBranches());
                for (int i = 0; i < jsonArray.length(); i++)
                    Courses_nfe.add(new Stream(0, jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"), null));

            } catch (Exception e) {
                Log.e("stream json error", e.toString());
                e.printStackTrace();
            }

            // spinner
            List<String> lables = new ArrayList<String>();

            // Labels are added in list order, so spinner position arg2 in onItemSelected is the
            // same index in Courses_nfe.
            for (int i = 0; i < Courses_nfe.size(); i++)
                lables.add(Courses_nfe.get(i).getName());

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                    mActivity, R.layout.spinner_item_bold_white,
                    lables);

            // Drop down layout style
            spinnerAdapter
                    .setDropDownViewResource(R.layout.spinner_android_whitebg);
            // attaching data adapter to spinner
            streamSpinner.setAdapter(spinnerAdapter);
        }

        /**
         * Inflates the holder layout, wires the pager, toolbar, drawer, spinner and answer panel,
         * and picks the starting page and course.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.discussion_fragment_holder, container,
                    false);

            // Create the adapter that will return a fragment for each of the three
            // primary sections of the app.
            mSectionsPagerAdapter = new SectionsPagerAdapter(mActivity.getSupportFragmentManager());

            // The pager adapter uses the activity's fragment manager, not this fragment's child
            // manager.
            tb_d = (Toolbar) rootView.findViewById(R.id.toolbar);
            streamSpinner = (Spinner) rootView.findViewById(R.id.stream);
            // Set up the ViewPager with the sections adapter.
            mViewPager = (ViewPager) rootView.findViewById(R.id.pager);
            // From here the pager shows the three fragments created in onCreate.
            mViewPager.setAdapter(mSectionsPagerAdapter);

            // Page 0 shows the course spinner, and pages 1 and 2 hide it and set their own toolbar
            // title and subtitle; page 0 changes no title here.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int arg0) {
                    switch (arg0) {
                        case 0:
                            streamSpinner.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            streamSpinner.setVisibility(View.GONE);
                            tb_d.setTitle("DISCUSSIONS");
                            tb_d.setSubtitle("Fresh Topics");

                            break;
                        case 2:
                            streamSpinner.setVisibility(View.GONE);
                            tb_d.setTitle("EBXChange");
                            tb_d.setSubtitle("Fresh Uploads");
                            break;
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            Intent intent = mActivity.getIntent();
            // The starting page comes from the intent's "page" extra and defaults to 0.
            mViewPager.setCurrentItem(intent.getIntExtra("page", 0));

            // The toolbar becomes the action bar, so the menu inflated in onCreateOptionsMenu
            // appears on it.
            mActivity.setSupportActionBar(tb_d);
            strip = (PagerTabStrip) PagerTabStrip.class.cast(rootView.findViewById(R.id.strip));
            strip.setBackgroundColor(Color.parseColor("#673AB7"));
            strip.setTextColor(Color.parseColor("#FFFFFF"));
            strip.setTabIndicatorColor(Color.parseColor("#FFFFFF"));

            // Views of the sliding answer panel, which AnswerSetter, addItem and the post button
            // fill and read.
            slidingUpPanelLayout = (SlidingUpPanelLayout) rootView.findViewById(R.id.sliding_layout);
            mContainerView = (ViewGroup) rootView.findViewById(R.id.commentsContainer);
            name = (TextView) rootView.findViewById(R.id.name);
            question = (TextView) rootView.findViewById(R.id.question);
            stream = (TextView) rootView.findViewById(R.id.branch);
            view = (TextView) rootView.findViewById(R.id.views);
            date = (TextView) rootView.findViewById(R.id.date);
            profilePic = (NetworkImageView) rootView.findViewById(R.id.profilePic);
            profilePic.setDefaultImageResId(R.drawable.rajat_default);
            myComment = (EditText) rootView.findViewById(R.id.mycomment);
            postComment = (ImageButton) rootView.findViewById(R.id.postComment);
            QuestionsSV = (ScrollView) rootView.findViewById(R.id.question_sv);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            ((ViewPager.LayoutParams) strip.getLayoutParams()).isDecor = true;
            // The rotating image that runs postingLoadingAnim while an answer is sent.
            final ImageButton postingComment = (ImageButton) rootView.findViewById(R.id.postComment_back);

            final ViewGroup questionViewGroup = (ViewGroup) rootView.findViewById(R.id.question_details);

            // The static enlargedNIV and the activity's darkBG are set from this layout, so they
            // are null until this view has been created.
            enlargedNIV = (NetworkImageView) rootView.findViewById(R.id.enlargedNIV);
            mActivity.darkBG = rootView.findViewById(R.id.darkBG);

            // Only the date view works as the drag handle for sliding the panel.
            slidingUpPanelLayout.setDragView(date);
            postingComment.setColorFilter(null);
            tb_d.setBackgroundColor(Color.parseColor("#673AB7"));
            // Links the drawer to the toolbar's home button; mDrawerLayout was assigned in
            // DiscussionHome.onCreate before the fragment was committed, so it is set here.
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(mActivity, mActivity.mDrawerLayout, tb_d, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            mActivity.mDrawerLayout.setDrawerListener(mDrawerToggle);
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActivity.getSupportActionBar().setHomeButtonEnabled(true);
            mDrawerToggle.syncState();


            // The spinner is filled before any selection is made, because setSelection needs the
            // adapter in place.
            populateSpinner_First_nfe();
            //Set Stream-Spinner Automatically(Stream will be same as User)
            SharedPreferences prefsRead = mActivity.getSharedPreferences("userDetails",
                    Context.MODE_PRIVATE);
            // YearStream is read here only for the non-first-year branch below.
            String selected_year_data = prefsRead.getString("YearStream", "00");

            // First-year users get the index stored in firstYearStream, default "0". For everyone
            // else the first character of YearStream is dropped and the rest parsed: "312" gives
            // index 12, and the default "00" gives 0.
            if (prefsRead.getString("userYear", "(Unregistered User)").equalsIgnoreCase("fe"))
                streamSpinner.setSelection(Integer.parseInt(prefsRead.getString("firstYearStream", "0")));
            else {
                streamSpinner.setSelection(Integer.parseInt(selected_year_data.substring(1,
                        selected_year_data.length())));
            }

            // A limit of 2 keeps all three pages created once shown, so refreshes sent from the
            // menu or onNewIntent reach tab fragments whose views exist.
            mViewPager.setOffscreenPageLimit(2);

            // Spins the posting image back and forth every 750 ms until a response lowers its
            // repeat count.
            final ObjectAnimator postingLoadingAnim = ObjectAnimator.ofFloat(postingComment, "rotation", 0, 360);
            postingLoadingAnim.setDuration(750);
            postingLoadingAnim.setRepeatCount(ValueAnimator.INFINITE);
            postingLoadingAnim.setRepeatMode(ValueAnimator.REVERSE);

            // The single toast reused by the notification toggle.
            toast = Toast.makeText(mActivity.getApplicationContext(), "", Toast.LENGTH_SHORT);

            // Sends the typed text as a new answer to the shown question, then rebuilds the answer
            // rows from the list the server returns.
            postComment.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // A second tap while a post is in flight is ignored.
                    if (isposting)
                        return;

                    if (myComment.getText().toString().trim().isEmpty())
                        Toast.makeText(mActivity.getApplicationContext(), "comment field empty", Toast.LENGTH_SHORT).show();
                    else {
                        // The post button shrinks to nothing while the rotating image shows
                        // progress; both the success and the error paths scale it back.
                        ObjectAnimator.ofFloat(postComment, "scaleX", 1, 0).setDuration(300).start();
                        ObjectAnimator.ofFloat(postComment, "scaleY", 1, 0).setDuration(300).start();
                        postingLoadingAnim.start();
                        // The text is captured and the field cleared before sending; on failure
                        // the text is not put back.
                        final String AnswerStr = myComment.getText().toString();
                        myComment.setText("");
                        isposting = true;
                        progressBar.setVisibility(View.VISIBLE);
                        streamPass = database.fetchStreamShort(Qstream);
                        streamPass = streamPass == null ? Qstream : streamPass;
                        String URL = KEY.BASE_URL + "ebjson/eb-php/forum/addans.php";
                        String editURL = KEY.BASE_URL + "ebjson/eb-php/forum/editans.php";

                        // The post and edit endpoints follow the current page: pages 0 and 1 use
                        // addans/editans, and page 2 uses the topic variants.
                        switch (mViewPager.getCurrentItem()) {
                            case 0:
                                URL = KEY.BASE_URL + "ebjson/eb-php/forum/addans.php";
                                editURL = KEY.BASE_URL + "ebjson/eb-php/forum/editans.php";
                                break;

                            case 1:
                                URL = KEY.BASE_URL + "ebjson/eb-php/forum/addans.php";
                                editURL = KEY.BASE_URL + "ebjson/eb-php/forum/editans.php";
                                break;

                            case 2:
                                URL = KEY.BASE_URL + "ebjson/eb-php/forum/addanstopic.php";
                                editURL = KEY.BASE_URL + "ebjson/eb-php/forum/editanstopic.php";
                                break;
                        }
                        // A final copy, so the anonymous response listener can hand the edit URL
                        // to each rebuilt row.
                        final String editURLL = editURL;
                        StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // On success the button grows back, the spinner stops and
                                        // the posting flag clears before the answer list is
                                        // rebuilt.
                                        if (mActivity != null) {
                                            ObjectAnimator.ofFloat(postComment, "scaleX", 0, 1).setDuration(300).start();
                                            ObjectAnimator.ofFloat(postComment, "scaleY", 0, 1).setDuration(300).start();
                                            // Setting the repeat count to 0 stops further repeats
                                            // of the spinning image instead of cancelling it
                                            // outright.
                                            postingLoadingAnim.setRepeatCount(0);
                                            isposting = false;
                                            progressBar.setVisibility(View.GONE);
                                            // The reply is the full answer list, so the old rows
                                            // are dropped and all rows are added again through
                                            // addItem.
                                            mContainerView.removeAllViews();
                                            try {
                                                JSONArray array = new JSONArray(response);
                                                for (int i = 0; i < array.length(); i++) {
                                                    try {
                                                        JSONObject jsonObject = array.getJSONObject(i);
                                                        addItem(jsonObject.getString("answer"),jsonObject.getString("name"),
                                                                jsonObject.getString("time"),jsonObject.getString("ruserid"),jsonObject.getString("id"),editURLL) ;
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } catch (JSONException e1) {

                                                e1.printStackTrace();
                                            }
                                            QuestionsSV.smoothScrollTo(0, mContainerView.getBottom());
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    // A network error restores the button and clears the posting
                                    // flag, so the user can post again.
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Log.e("VEEE", error.toString());
                                        Toast.makeText(mActivity, "check network",
                                                Toast.LENGTH_SHORT).show();
                                        isposting = false;
                                        progressBar.setVisibility(View.GONE);
                                        ObjectAnimator.ofFloat(postComment, "scaleX", 0, 1).setDuration(300).start();
                                        ObjectAnimator.ofFloat(postComment, "scaleY", 0, 1).setDuration(300).start();
                                        postingLoadingAnim.setRepeatCount(0);
                                    }
                                }
                        ) {
                            // A new answer sends its text, the user's name, the question ID (as
                            // ansid), the ID given with the question (as qkabaap), the stream and
                            // this user's ID.
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<String, String>();
                                // the POST parameters:
                                params.put("ans", AnswerStr);
                                params.put("myname", userName);
                                params.put("ansid", questionID);
                                params.put("qkabaap", userID);
                                params.put("stream", streamPass);
                                params.put("uid", ThisuserID);
                                return params;
                            }
                        };
                        AppController.getInstance().addToRequestQueue(postRequest);
                    }
                }
            });
            // Tapping the question header opens the profile for userID, the ID given to
            // AnswerSetter; unregistered users are sent to registration.
            questionViewGroup.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    if (!Util.isRegistered(mActivity.getApplicationContext()))
                        Util.register(getActivity().getApplicationContext(), "in.evnerex.engineeringbuddy.discussion.DiscussionHome");
                    else {
                        Intent intent = new Intent(mActivity,
                                UserProfile.class);
                        intent.putExtra("profileID", userID);
                        startActivity(intent);
                    }
                }
            });
            // Handles toolbar menu items; false is returned for every item.
            tb_d.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem arg0) {
                    int id = arg0.getItemId();
                    switch (id) {
                        // Refresh sets every tab's paging counters to zero (and crl for the
                        // marketplace tab), clears the end flags and reloads all three tabs from
                        // the first page.
                        case R.id.refresh_menu:
                            // Controlling behavior when refresh menu is tapped on ActionBar

                            buySellFragment.max = 0;
                            newDiscussionsFragment.max = 0;
                            streamDiscussionsFragment.max = 0;
                            buySellFragment.crl = 0;
                            buySellFragment.isAllLoaded = false;
                            newDiscussionsFragment.isAllLoaded = false;
                            streamDiscussionsFragment.isAllLoaded = false;
                            buySellFragment.loadItems(true);
                            newDiscussionsFragment.LoadListView();
                            streamDiscussionsFragment.LoadListView();

                            Toast.makeText(mActivity, "Refreshing...", Toast.LENGTH_SHORT).show();
                            break;
                        // Flips the stored "notify" value between 1 and 0 and updates the item
                        // title and the shared toast to match.
                        case R.id.noti:
                            SharedPreferences prefsRead = mActivity.getSharedPreferences("noti",
                                    Context.MODE_PRIVATE);
                            int st = prefsRead.getInt("notify", 1);
                            if (st == 1) {
                                SharedPreferences prefsRead2 = mActivity.getSharedPreferences("noti",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = prefsRead2.edit();
                                editor2.putInt("notify", 0);
                                editor2.apply();
                                NotificationToggle.setTitle("Notifications: OFF");
                                toast.setText("Notifications Turned Off");
                                toast.show();
                            } else {
                                SharedPreferences sp = mActivity.getSharedPreferences("noti",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = sp.edit();
                                editor2.putInt("notify", 1);
                                editor2.apply();
                                NotificationToggle.setTitle("Notifications: ON");
                                toast.setText("Notifications Turned On");
                                toast.show();
                            }

                            break;
                            // The rupee item delegates to AppController.showAD.
                            case R.id.rupee:
                                AppController.showAD(mActivity);
                    }
                    return false;
                }
            });

            // Changing the course sets the branch filter and reloads the branch tab for that
            // course.
            streamSpinner
                    .setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {

                            // The static Stream is set before any load starts, so the request URL
                            // already carries the new branch.
                            Stream = Courses_nfe.get(arg2).getCourse();
                            streamDiscussionsFragment.isAllLoaded = false;
                            // Once the tab has an adapter it reloads from offset 0 for the new
                            // branch and collapses an expanded panel; before that, this is the
                            // first selection and LoadListView makes the tab's first load, as the
                            // branch tab starts no load in its own onCreateView.
                            if (streamDiscussionsFragment.listViewAdapter != null) {
                                streamDiscussionsFragment
                                        .LoadListViewAgainOfOtherStream();

                                streamDiscussionsFragment.max = 0;

                                // Only an expanded panel is collapsed here; an anchored one stays
                                // as it is.
                                if (slidingUpPanelLayout.isPanelExpanded())
                                    slidingUpPanelLayout.collapsePanel();
                            } else
                                streamDiscussionsFragment.LoadListView();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }

                    });

            return rootView;
        }

        /**
         * Pager adapter that returns the three tab fragments kept by the Container rather than
         * creating new ones.
         */
        public class SectionsPagerAdapter extends FragmentPagerAdapter {

            SectionsPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            /**
             * Position 0 is the branch tab, 1 the fresh topics tab, and any other position the
             * marketplace tab.
             */
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? streamDiscussionsFragment :
                        position == 1 ? newDiscussionsFragment : buySellFragment;
            }

            @Override
            public int getCount() {

                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        }

    }

    /**
     * Branch tab: pages through discussions for the branch in the static Stream, appending more as
     * the list nears its end, with pull-to-refresh and a button to post a question.
     */
    public static class StreamDiscussionsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


        private DiscussionHome mActivity;
        private ListView listview;
        private ProgressBar progressBar;
        /**
         * isAllLoaded is set once the server says everything is loaded, and it stops scroll
         * appends; max is the offset sent with the next request, and Container and DiscussionHome
         * set it to 0 before a full reload.
         */
        private boolean isAllLoaded = false;
        private int max = 0;

        /**
         * Rows shared by the full load and the appends; LoadListViewAgain adds to whatever list is
         * stored here.
         */
        private ArrayList<DiscussionContainer> discussionContainers;
        private DiscussionHomeAdapter listViewAdapter = null;
        private SwipeRefreshLayout swipeRefreshLayout;

        public static StreamDiscussionsFragment newInstance() {

            return new StreamDiscussionsFragment();
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // mActivity is taken in onCreate; every load checks it, apart from the branch-change
            // reload.
            mActivity = (DiscussionHome) getActivity();
        }

        /**
         * Inflates the tab and wires refresh, scroll paging and the add-question button; no load
         * starts here, and the first list comes from the spinner's selection listener in
         * Container.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(
                    R.layout.discussion_tab_one, container, false);


            listview = (ListView) rootView.findViewById(R.id.new_questions_lv);
            progressBar = (ProgressBar) rootView.findViewById(R.id.refreshprogress_discussion);
            ImageButton FABAddQuestion = (ImageButton) rootView.findViewById(R.id.fab_addQuestion);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);

            swipeRefreshLayout.setOnRefreshListener(this);
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

                    // arg3 is the item count and arg1 the first visible position: with 30 rows and
                    // row 22 at the top, 30 − 22 = 8 < 10, so an append starts. reRequest is set
                    // even when everything is loaded, and it clears only once the list scrolls
                    // back to 10 or more rows from the end.
                    if (arg3 - arg1 < 10) {
                        if (!reRequest) {
                            if (listview.getChildCount() != 0) {
                                if (!isAllLoaded)
                                    LoadListViewAgain();
                                reRequest = true;
                            }
                        }
                    } else {
                        reRequest = false;

                    }
                }

            });

            // Opens PostQuestion with the addquestion endpoint and "stream" as its origin, or
            // starts registration for unregistered users.
            FABAddQuestion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    if (!Util.isRegistered(mActivity.getApplicationContext()))
                        Util.register(getActivity().getApplicationContext(), "in.evnerex.engineeringbuddy.discussion.DiscussionHome");

                    else {
                        Intent intent = new Intent(mActivity, PostQuestion.class);
                        intent.putExtra("url", KEY.BASE_URL + "ebjson/eb-php/forum/addquestion.php");
                        intent.putExtra("from", "stream");
                        startActivity(intent);
                    }
                }
            });

            return rootView;
        }

        /**
         * Full load: fetches the page at max for the current branch and replaces the list's
         * adapter, so the list starts over with only the returned rows.
         */
        public void LoadListView() {


            if (mActivity != null) {

                progressBar.setVisibility(View.VISIBLE);

                discussionContainers = new ArrayList<DiscussionContainer>();

                // For max 0 and Stream "cs" the request ends in "swnew.php?max=0&branch=cs";
                // Stream is not URL-encoded.
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                        KEY.BASE_URL + "ebjson/eb-php/forum/swnew.php?max="
                                + max + "&branch=" + Stream, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (mActivity != null) {
                                    progressBar.setVisibility(View.GONE);

                                    try {
                                        // A fresh list is made again in the response, so rows from
                                        // an earlier reply are never carried into the new adapter.
                                        discussionContainers = new ArrayList<DiscussionContainer>();
                                        JSONArray NewDiscussionjsonArray = new JSONArray(response.getString("Que"));

                                        // isAllLoaded is only ever set to true here, so callers
                                        // must reset it to false before a full reload.
                                        if (response.getString("isAllLoaded")
                                                .equalsIgnoreCase("yes"))
                                            isAllLoaded = true;

                                        // The next offset is one below the server's max: a reply
                                        // with "max":"20" makes the next append request max=19.
                                        max = Integer.parseInt(response.getString("max")) - 1;

                                        for (int i = 0; i < NewDiscussionjsonArray.length(); i++) {
                                            JSONObject jsonObject = NewDiscussionjsonArray.getJSONObject(i);
                                            DiscussionContainer container = new DiscussionContainer(jsonObject.getString("stream"),
                                                    jsonObject.getString("id"), jsonObject.getString("que"),
                                                    jsonObject.getString("time"), jsonObject.getString("name"),
                                                    jsonObject.getString("pic"), jsonObject.getString("comments"),
                                                    jsonObject.getString("uploadid"), jsonObject.getString("image"));
                                            discussionContainers.add(container);

                                        }
                                        // Each full load builds a new adapter with the alone.php
                                        // and editans.php URLs, which scrolls the list back to the
                                        // top.
                                        listViewAdapter = new DiscussionHomeAdapter(discussionContainers, mActivity, false, mActivity.parentContainer.database, KEY.BASE_URL + "ebjson/eb-php/forum/alone.php?id=",
                                                KEY.BASE_URL + "ebjson/eb-php/forum/editans.php");
                                        listview.setAdapter(listViewAdapter);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Both the success and the error paths stop the
                                    // pull-to-refresh indicator started by onRefresh.
                                    if (swipeRefreshLayout.isRefreshing())
                                        swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mActivity, "check network",
                                Toast.LENGTH_LONG).show();
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }
                });
                // 8000 ms timeout with one retry of 16000 ms, as for the answer request.
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                        8000,
                        1, 1f));
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsObjRequest);

            }
        }

        /**
         * Append load: fetches the page at max and adds its rows to discussionContainers, then
         * hands the list to the existing adapter instead of replacing it.
         */
        private void LoadListViewAgain() {
            if (mActivity != null) {
                progressBar.setVisibility(View.VISIBLE);

                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                        KEY.BASE_URL + "ebjson/eb-php/forum/swnew.php?max="
                                + max + "&branch=" + Stream, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (mActivity != null) {
                                    progressBar.setVisibility(View.GONE);

                                    try {

                                        JSONArray NewDiscussionjsonArray = new JSONArray(response.getString("Que"));

                                        if (response.getString("isAllLoaded")
                                                .equalsIgnoreCase("yes"))
                                            isAllLoaded = true;

                                        max = Integer.parseInt(response.getString("max")) - 1;

                                        for (int i = 0; i < NewDiscussionjsonArray.length(); i++) {
                                            JSONObject jsonObject = NewDiscussionjsonArray.getJSONObject(i);
                                            DiscussionContainer container = new DiscussionContainer(jsonObject.getString("stream"),
                                                    jsonObject.getString("id"), jsonObject.getString("que"),
                                                    jsonObject.getString("time"), jsonObject.getString("name"),
                                                    jsonObject.getString("pic"), jsonObject.getString("comments"),
                                                    jsonObject.getString("uploadid"), jsonObject.getString("image"));
                                            discussionContainers.add(container);
                                        }
                                        // setListData and notifyDataSetChanged keep the scroll
                                        // position while the new rows appear below.
                                        listViewAdapter.setListData(discussionContainers);
                                        listViewAdapter.notifyDataSetChanged();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mActivity, "check network",
                                Toast.LENGTH_LONG).show();
                    }
                });
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                        8000,
                        1, 1f));
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsObjRequest);
            }
        }

        /**
         * Reload after a course change: clears the rows and fetches from offset 0 for the new
         * Stream, then replaces the adapter as LoadListView does.
         */
        private void LoadListViewAgainOfOtherStream() {
            progressBar.setVisibility(View.VISIBLE);
            discussionContainers = null;
            discussionContainers = new ArrayList<DiscussionContainer>();
            max = 0;
            // The offset is written as a literal 0 in the URL, so the request starts at the first
            // page whatever max held.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                    KEY.BASE_URL + "ebjson/eb-php/forum/swnew.php?max="
                            + 0 + "&branch=" + Stream, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (mActivity != null) {

                                progressBar.setVisibility(View.GONE);
                                try {
                                    discussionContainers = new ArrayList<DiscussionContainer>();
                                    JSONArray NewDiscussionjsonArray = new JSONArray(
                                            response.getString("Que"));

                                    if (response.getString("isAllLoaded")
                                            .equalsIgnoreCase("yes"))
                                        isAllLoaded = true;

                                    max = Integer.parseInt(response.getString("max")) - 1;

                                    for (int i = 0; i < NewDiscussionjsonArray.length(); i++) {
                                        JSONObject jsonObject = NewDiscussionjsonArray.getJSONObject(i);
                                        DiscussionContainer container = new DiscussionContainer(jsonObject.getString("stream"),
                                                jsonObject.getString("id"), jsonObject.getString("que"),
                                                jsonObject.getString("time"), jsonObject.getString("name"),
                                                jsonObject.getString("pic"), jsonObject.getString("comments"),
                                                jsonObject.getString("uploadid"), jsonObject.getString("image"));
                                        discussionContainers.add(container);
                                    }
                                    listViewAdapter = new DiscussionHomeAdapter(discussionContainers, mActivity, false, mActivity.parentContainer.database, KEY.BASE_URL + "ebjson/eb-php/forum/alone.php?id=",
                                            KEY.BASE_URL + "ebjson/eb-php/forum/editans.php");
                                    listview.setAdapter(listViewAdapter);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mActivity, "check network",
                            Toast.LENGTH_LONG).show();
                }
            });
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    8000,
                    1, 1f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        }

        /**
         * Pull-to-refresh: resets the offset and end flag and makes a full load; LoadListView
         * stops the spinning indicator when it finishes.
         */
        @Override
        public void onRefresh() {

            max = 0;
            isAllLoaded = false;
            LoadListView();
        }
    }

    /**
     * Fresh topics tab: the same paging pattern as the branch tab but from indexnew.php with no
     * branch filter, and it loads itself when its view is created.
     */
    public static class NewDiscussionsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

        private DiscussionHome mActivity;
        private ListView listview;
        private ProgressBar progressBar;
        private boolean isAllLoaded = false;
        private int max = 0;

        private ArrayList<DiscussionContainer> discussionContainers;
        private DiscussionHomeAdapter listViewAdapter;
        private SwipeRefreshLayout swipeRefreshLayout;

        public static NewDiscussionsFragment newInstance() {
            return new NewDiscussionsFragment();
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            mActivity = (DiscussionHome) getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(
                    R.layout.discussion_tab_one, container, false);

            listview = (ListView) rootView.findViewById(R.id.new_questions_lv);
            progressBar = (ProgressBar) rootView.findViewById(R.id.refreshprogress_discussion);
            ImageButton FABAddQuestion = (ImageButton) rootView.findViewById(R.id.fab_addQuestion);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
            swipeRefreshLayout.setOnRefreshListener(this);

            // Runs after the views are found, because LoadListView shows progressBar and later
            // sets the adapter on listview.
            LoadListView();
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

                    // The threshold here is 9 rows from the end, and reRequest is set only when an
                    // append actually starts, so once everything is loaded the flag is not raised
                    // by this tab.
                    if (arg3 - arg1 < 9) {
                        if (!reRequest) {
                            if (listview.getChildCount() != 0) {
                                if (!isAllLoaded) {
                                    LoadListViewAgain();
                                    reRequest = true;
                                }
                            }
                        }
                    } else {
                        reRequest = false;

                    }
                }

            });

            // Same as the branch tab's button, but PostQuestion gets "home" as its origin.
            FABAddQuestion.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!Util.isRegistered(mActivity.getApplicationContext()))
                        Util.register(getActivity().getApplicationContext(), "in.evnerex.engineeringbuddy.discussion.DiscussionHome");
                    else {
                        Intent intent = new Intent(mActivity, PostQuestion.class);
                        intent.putExtra("url", KEY.BASE_URL + "ebjson/eb-php/forum/addquestion.php");
                        intent.putExtra("from", "home");
                        startActivity(intent);
                    }
                }
            });

            return rootView;

        }

        /**
         * Full load from indexnew.php at offset max; it replaces the adapter and stops the refresh
         * indicator on both success and error.
         */
        private void LoadListView() {

            if (mActivity != null) {
                progressBar.setVisibility(View.VISIBLE);

                discussionContainers = new ArrayList<DiscussionContainer>();

                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                        KEY.BASE_URL + "ebjson/eb-php/forum/indexnew.php?max="
                                + max, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (mActivity != null) {
                                    progressBar.setVisibility(View.GONE);

                                    try {
                                        discussionContainers = new ArrayList<DiscussionContainer>();
                                        JSONArray NewDiscussionjsonArray = new JSONArray(response.getString("Que"));

                                        if (response.getString("isAllLoaded")
                                                .equalsIgnoreCase("yes"))
                                            isAllLoaded = true;

                                        // As in the branch tab, the next offset is the reply's max
                                        // minus one: "max":"40" gives max=39.
                                        max = Integer.parseInt(response.getString("max")) - 1;

                                        for (int i = 0; i < NewDiscussionjsonArray.length(); i++) {
                                            JSONObject jsonObject = NewDiscussionjsonArray.getJSONObject(i);
                                            DiscussionContainer container = new DiscussionContainer(jsonObject.getString("stream"),
                                                    jsonObject.getString("id"), jsonObject.getString("que"),
                                                    jsonObject.getString("time"), jsonObject.getString("name"),
                                                    jsonObject.getString("pic"), jsonObject.getString("comments"),
                                                    jsonObject.getString("uploadid"), jsonObject.getString("image"));
                                            discussionContainers.add(container);
                                        }
                                        listViewAdapter = new DiscussionHomeAdapter(discussionContainers, mActivity, false, mActivity.parentContainer.database, KEY.BASE_URL + "ebjson/eb-php/forum/alone.php?id=",
                                                KEY.BASE_URL + "ebjson/eb-php/forum/editans.php");
                                        listview.setAdapter(listViewAdapter);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (swipeRefreshLayout.isRefreshing())
                                        swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mActivity.getApplicationContext(), "check network", Toast.LENGTH_LONG).show();
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }
                });
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                        8000,
                        1, 1f));
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsObjRequest);
            }
        }

        /**
         * Append load: adds the page at max to the existing list and notifies the adapter; it
         * starts only from the scroll listener once rows are showing.
         */
        private void LoadListViewAgain() {

            progressBar.setVisibility(View.VISIBLE);

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,
                    KEY.BASE_URL + "ebjson/eb-php/forum/indexnew.php?max="
                            + max, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (mActivity != null) {
                                progressBar.setVisibility(View.GONE);

                                try {

                                    JSONArray NewDiscussionjsonArray = new JSONArray(response.getString("Que"));

                                    if (response.getString("isAllLoaded")
                                            .equalsIgnoreCase("yes"))
                                        isAllLoaded = true;

                                    max = Integer.parseInt(response.getString("max")) - 1;

                                    for (int i = 0; i < NewDiscussionjsonArray.length(); i++) {
                                        JSONObject jsonObject = NewDiscussionjsonArray.getJSONObject(i);
                                        DiscussionContainer container = new DiscussionContainer(jsonObject.getString("stream"),
                                                jsonObject.getString("id"), jsonObject.getString("que"),
                                                jsonObject.getString("time"), jsonObject.getString("name"),
                                                jsonObject.getString("pic"), jsonObject.getString("comments"),
                                                jsonObject.getString("uploadid"), jsonObject.getString("image"));
                                        discussionContainers.add(container);
                                    }
                                    // The same list object that LoadListView built is handed back
                                    // to the adapter with the new rows added at the end.
                                    listViewAdapter.setListData(discussionContainers);
                                    listViewAdapter.notifyDataSetChanged();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError e) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mActivity, "check network", Toast.LENGTH_LONG).show();
                }
            });
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                    8000,
                    1, 1f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        }

        /**
         * Pull-to-refresh: resets paging and makes a full load from the first page.
         */
        @Override
        public void onRefresh() {

            max = 0;
            isAllLoaded = false;
            LoadListView();
        }
    }

    /**
     * Marketplace tab: pages through items from the ebXchange search endpoint, drops duplicates,
     * and shows a shaking button that opens the selling screen.
     */
    public static class BuySellFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

        private AppCompatActivity mActivity;
        private ArrayList<ProductStructure> itemInfosArrayList;
        private SearchResultsListViewAdapter listViewAdapter_Items;

        private ListView listview;
        private ProgressBar progressBar;
        private SwipeRefreshLayout swipeRefreshLayout;

        private boolean isAllLoaded = false;
        /**
         * max and crl are both taken from each reply and sent back on the next request; refresh
         * and full reloads reset both to 0.
         */
        private int max = 0;
        private int crl = 0;
        /**
         * Kept so onDestroyView can stop the endless shake.
         */
        private ObjectAnimator fabShakeAnimator;


        public static BuySellFragment newInstance() {
            return new BuySellFragment();
        }
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Stored as AppCompatActivity, as this tab needs only a context and adapter host, not
            // DiscussionHome's fields.
            mActivity = (AppCompatActivity) getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(
                    R.layout.discussion_tab_one, container, false);

            listview = (ListView) rootView.findViewById(R.id.new_questions_lv);
            progressBar = (ProgressBar) rootView.findViewById(R.id.refreshprogress_discussion);
            ImageButton FABAddQuestion = (ImageButton) rootView.findViewById(R.id.fab_addQuestion);
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
            swipeRefreshLayout.setOnRefreshListener(this);


            // The first full load runs as soon as the views exist.
            loadItems(true);
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }
                @Override
                public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {


                    // An append starts when fewer than 9 rows remain below the first visible one
                    // and no load is in flight; loadItems raises reRequest itself and its
                    // callbacks clear it.
                    if (arg3 - arg1 < 9) {

                        if (listview.getChildCount() != 0) {
                            if (!isAllLoaded && !reRequest)
                                loadItems(false);

                        }
                    } else
                        reRequest = false;
                }

            });


            // Rocks the button to +15 and −15 degrees and back every 400 ms, restarting without
            // end until it is tapped or the view is destroyed.
            final ObjectAnimator shakeAnimator =ObjectAnimator.ofFloat(FABAddQuestion, "rotation", 0,15,0,-15,0);
            shakeAnimator.setDuration(400);
            shakeAnimator.setInterpolator(new LinearInterpolator());
            shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shakeAnimator.setRepeatMode(ValueAnimator.RESTART);
            shakeAnimator.start();
            fabShakeAnimator = shakeAnimator;


            FABAddQuestion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // A tap lets the current shake cycle be the last one and opens Home with
                    // selling options shown.
                    shakeAnimator.setRepeatCount(0);
                    Intent i = new Intent(mActivity.getApplicationContext(), Home.class);
                    i.putExtra("showSellingOptions", true);
                    startActivity(i);

                }
            });

            return rootView;
        }


        /**
         * Loads the marketplace page for the current max and crl; with doFullReload the adapter's
         * data and the counters are cleared once the reply arrives, before the new rows are added.
         */
        private void loadItems( final boolean doFullReload) {

            // Raised first, so scroll events during this load start no second request; both
            // callbacks lower it again.
            reRequest = true;
            progressBar.setVisibility(View.VISIBLE);
            // cancelPendingRequests(true) is called before this request is queued.
            AppController.getInstance().cancelPendingRequests(true);
            // Both counters go in the query string, for example "home-search-new.php?max=0&crl=0"
            // on a full reload, while the user's email goes in the POST body.
            StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL + "ebXchange/home-search-new.php?max=" + max + "&crl=" + crl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responsee) {
                            // response
                            Log.e("resp", responsee);
                            try {
                                if (mActivity == null)
                                    return;
                                // Clearing waits for the reply, so on a full reload the old items
                                // stay visible until new ones arrive; the counters reset here are
                                // then overwritten from the reply.
                                if (doFullReload && listViewAdapter_Items != null) {
                                    listViewAdapter_Items.clearAllListData();
                                    max = 0;
                                    isAllLoaded = false;
                                    crl = 0;
                                }


                                JSONObject response = new JSONObject(responsee);
                                JSONArray AdsArray = response.getJSONArray("ad");
                                // Unlike the discussion tabs, max is stored exactly as returned,
                                // without subtracting one.
                                max = Integer.parseInt(response.getString("max"));
                                crl = Integer.parseInt(response.getString("crl"));

                                // Any value other than "no" counts as everything loaded.
                                if (response.getString("isAllLoaded").equalsIgnoreCase("no"))
                                    isAllLoaded = false;
                                else
                                    isAllLoaded = true;

                                if (itemInfosArrayList == null)
                                    itemInfosArrayList = new ArrayList<ProductStructure>();

                                for (int i = 0; i < AdsArray.length(); i++) {
                                    JSONObject jsonObject = AdsArray.getJSONObject(i);
                                    ProductStructure itemInfo = new ProductStructure(jsonObject.getString("id"),
                                            jsonObject.getString("title"), jsonObject.getString("year"),
                                            jsonObject.getString("stream"), jsonObject.getString("price"),
                                            jsonObject.getString("time"), jsonObject.getString("city"),
                                            jsonObject.getString("details"), jsonObject.getString("type"),
                                            jsonObject.getString("image"), jsonObject.getString("userid"),
                                            jsonObject.getString("uname"), jsonObject.getString("email"),
                                            jsonObject.getString("sub"), jsonObject.getString("upic"),
                                            jsonObject.getString("status"), jsonObject.getString("qty"));

                                    // contains relies on ProductStructure.equals, so an item that
                                    // equals one already listed is not added again.
                                    if (!itemInfosArrayList.contains(itemInfo))

                                        itemInfosArrayList.add(itemInfo);
                                }

                                // The adapter is created once, on the first successful reply;
                                // later replies pass the grown list to it through setListData.
                                if (listViewAdapter_Items == null) {
                                    if (mActivity != null) {
                                        listViewAdapter_Items = new SearchResultsListViewAdapter(itemInfosArrayList, mActivity, 0xFF000000);
                                        listview.setAdapter(listViewAdapter_Items);
                                    }
                                } else {
                                    listViewAdapter_Items.setListData(itemInfosArrayList);
                                }
                                reRequest = false;
                                progressBar.setVisibility(View.GONE);

                            } catch (JSONException e1) {
                                // A reply that is not the expected JSON, or lacks a field, ends
                                // the load with a "No Results found" toast; items parsed before
                                // the bad one are not shown.
                                e1.printStackTrace();
                                Log.e("error", e1.toString());
                                reRequest = false;
                                progressBar.setVisibility(View.GONE);

                                if (mActivity != null)
                                    Toast.makeText(mActivity, "No Results found", Toast.LENGTH_SHORT).show();
                            }

                            // Stops the refresh indicator on both the success and the parse-error
                            // paths.
                            if (swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                        }
                    },
                    new Response.ErrorListener() {
                        // A network error clears reRequest so scrolling can try again, and shows
                        // "Try Again".
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // error
                            reRequest = false;
                            progressBar.setVisibility(View.GONE);

                            if (mActivity != null)
                                Toast.makeText(mActivity, "Try Again", Toast.LENGTH_SHORT).show();

                            Log.e("error", error.toString());
                            if (swipeRefreshLayout.isRefreshing())
                                swipeRefreshLayout.setRefreshing(false);
                        }
                    }
            ) {
                // The stored userEmail, default "0", is the only POST parameter.
                @Override
                protected Map<String, String> getParams() {
                    SharedPreferences prefsRead = mActivity.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("email", prefsRead.getString("userEmail", "0"));
                    return params;
                }
            };
            // 8000 ms timeout with one retry of 16000 ms.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    8000,
                    1, 1f));
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(postRequest);


        }

        /**
         * Cancels the endless shake when the view goes, since an infinite animator keeps running
         * until it is cancelled.
         */
        @Override
        public void onDestroyView() {
            if (fabShakeAnimator != null)
                fabShakeAnimator.cancel();
            super.onDestroyView();
        }

        /**
         * Pull-to-refresh: zeroes max, crl and the end flag, then makes a full reload, which stops
         * the indicator when it completes.
         */
        @Override
        public void onRefresh() {

            max = 0;
            crl = 0;
            isAllLoaded = false;

            loadItems( true);
        }
    }

}
