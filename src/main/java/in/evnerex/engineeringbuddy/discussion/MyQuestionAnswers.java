/*
 * Shows the signed-in user's own questions and the questions they have answered in two ViewPager
 * tabs, plus a sliding panel that lists the answers to one selected question and lets the user
 * post or edit answers. The user's id, name and group id are read from preferences into static
 * fields, and both tab fragments use the id in their request URLs. Each fragment fetches a JSON
 * array from the forum server, wraps each row in a DiscussionContainer and hands the list to
 * MyQuestionsAnswersAdapter. AnswerSetter fills the panel header and loads its answers, and
 * addItem renders each answer row. A "qid" intent extra picks the tab and the question to open
 * automatically once its list is shown.
 */
package in.evnerex.engineeringbuddy.discussion;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SlidingUpPanelLayout;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionAnswers extends AppCompatActivity {

    /**
     * Drives both getCount and getPageTitle, so its length fixes the pager at two pages. Position
     * 0 is the questions tab and position 1 the answers tab, which matches getItem and the
     * setCurrentItem(1) call in init.
     */
    private static final String[] titles = { "My Questions", "My Answers" };
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private TextView name,question,stream,view,date;
    public static String CGID;
    public static String userName;
    /**
     * The signed-in user's id, read in onCreate. The fragments append it to their list URLs,
     * addItem compares each answer's author id against it to grant edit rights, and new answers
     * send it as "uid".
     */
    public static String ThisuserID;
    private ScrollView QuestionsSV;
    /**
     * Author of the question currently open in the panel, set by AnswerSetter. The header click
     * opens this profile, and a new answer sends it as "qkabaap".
     */
    private String userID = null;
    /**
     * Question to open automatically, taken from the intent's "qid" extra. A leading "-" marks a
     * question from the answers tab. The fragment that opens it resets this to empty, so a later
     * reload does not open it again.
     */
    private String qid = "";
    /**
     * Id of the question whose answers fill the panel. Also used by AnswerSetter to drop responses
     * for a question that is no longer shown.
     */
    private String questionID = null;
    private String Qstream = null;
    /**
     * Stream value sent with new answers. Recomputed before each post or edit from Qstream, using
     * the short form from the database when one exists.
     */
    private String streamPass = null;
    private NetworkImageView profilePic;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private ViewGroup mContainerView;
    private EditText myComment;
    private ImageButton postComment;
    private PagerTabStrip strip;
    /**
     * One busy flag shared by the new-answer and edit flows. It is set before a request is queued
     * and cleared in both the success and error callbacks, so taps made while a request is pending
     * do nothing.
     */
    private boolean isposting = false;
    private ProgressBar progressBar;
    /**
     * Public static handles to the image overlay views. onBackPressed treats a visible enlargedNIV
     * as an enlarged image to shrink before leaving.
     */
    public static View darkBG;
    public static NetworkImageView enlargedNIV;
    /**
     * Created once in onCreate and reused by both fragments' error handlers. Repeated network
     * errors change the text of this one toast instead of queueing new ones.
     */
    private static Toast toast;
    /**
     * Created in onCreate, but SectionsPagerAdapter.instantiateItem overwrites both fragment
     * fields with the instances the pager actually shows.
     */
    public MyQuestionsFrag myQuestionsFrag;
    public MyAnswersFrag myAnswersFrag;
    private DatabaseHandlerMaster database;

    public Toolbar tb_d;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_fragment_holder);
        if (Build.VERSION.SDK_INT >= 21) {
            // Colour the status bar
            Window window = getWindow();
            // setStatusBarColor only takes effect when the window draws system bar backgrounds and
            // the translucent status flag is cleared, so both flags are set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xff512da8);
        }
        AppController.loadInterstitialAd();
        // The filter accepts every request, so anything still pending in the shared Volley queue
        // is cancelled, and its callbacks are not delivered into this screen.
        AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        enlargedNIV = (NetworkImageView) findViewById(R.id.enlargedNIV);
        darkBG = findViewById(R.id.darkBG);
        SharedPreferences sp = getSharedPreferences("userDetails", 0);
        // Each preference falls back to a default when absent: "∞" for the two ids and
        // "(Unregistered User)" for the name. With the "∞" default, the user id goes into the
        // fragment URLs unchanged.
        MyQuestionAnswers.CGID = sp.getString("CGID", "∞");
        MyQuestionAnswers.ThisuserID = sp.getString("userID", "∞");
        MyQuestionAnswers.userName = sp.getString("userName","(Unregistered User)");

        database = new DatabaseHandlerMaster(getApplicationContext());

        // Both fragments are built before the pager adapter, because getItem hands back these
        // fields.
        myQuestionsFrag = MyQuestionsFrag.newInstance(0);
        myAnswersFrag = MyAnswersFrag.newInstance(1);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        tb_d = (Toolbar) findViewById(R.id.toolbar);
        tb_d.setTitle("My Question & Answers");
        tb_d.setTitleTextColor(Color.WHITE);
        tb_d.setSubtitle("Engineering Buddy");
        setSupportActionBar(tb_d);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // The class cast is the same as a plain cast to PagerTabStrip. The strip is coloured to
        // match the toolbar.
        strip=(PagerTabStrip)PagerTabStrip.class.cast(findViewById(R.id.strip));
        strip.setBackgroundColor(Color.parseColor("#673AB7"));
        strip.setTextColor(Color.parseColor("#FFFFFF"));
        strip.setTabIndicatorColor(Color.parseColor("#FFFFFF"));

        // Hides the view with id "stream". The panel's stream text is shown in a different view,
        // the field "stream", which is bound to R.id.branch.
        findViewById(R.id.stream).setVisibility(View.GONE);
        // COMMENTS SECTION
        slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        mContainerView = (ViewGroup) findViewById(R.id.commentsContainer);
        name = (TextView) findViewById(R.id.name);
        question = (TextView) findViewById(R.id.question);
        stream = (TextView) findViewById(R.id.branch);
        view = (TextView) findViewById(R.id.views);
        date = (TextView) findViewById(R.id.date);
        profilePic = (NetworkImageView) findViewById(R.id.profilePic);
        profilePic.setDefaultImageResId(R.drawable.rajat_default);
        myComment = (EditText) findViewById(R.id.mycomment);
        postComment = (ImageButton) findViewById(R.id.postComment);
        QuestionsSV = (ScrollView) findViewById(R.id.question_sv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ((ViewPager.LayoutParams) strip.getLayoutParams()).isDecor = true;

        final ImageButton postingComment = (ImageButton) findViewById(R.id.postComment_back);
        // The date label is given to the sliding panel as its drag view, so dragging on it moves
        // the panel.
        slidingUpPanelLayout.setDragView(date);
        final ObjectAnimator postingLoadingAnim = ObjectAnimator.ofFloat(postingComment, "rotation", 0f, 360f);
        postingLoadingAnim.setDuration(750);
        postingLoadingAnim.setRepeatCount(ObjectAnimator.INFINITE);
        postingLoadingAnim.setRepeatMode(ObjectAnimator.REVERSE);

        toast = Toast.makeText(getApplicationContext(),"",Toast.LENGTH_SHORT);

        // init runs before the fragments have views, so it only reads the qid extra and picks the
        // tab. With isFirst true it leaves loading to the fragments' own delayed calls in
        // onCreateView.
        init(true);
        initListeners();
        // Analytics
        Tracker t = ((AppController) getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        // Sends one screen view under the name "Discussion My Q&A" each time the activity is
        // created.
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Discussion My Q&A");
        t.send(new HitBuilders.AppViewBuilder().build());
        SyncData.storeCounter("counter_discussion", getApplicationContext());
    }

    private void initListeners() {

        // The toolbar's up arrow takes the same path as the back key, so an open panel collapses
        // before the activity is left.
        tb_d.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tb_d.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Refresh reloads both tabs at once, whichever tab is visible.
                if (id == R.id.refresh_menu) {
                    myQuestionsFrag.LoadMyQuestions();
                    myAnswersFrag.LoadAnsweredQuestions();
                }
                // Returning false reports the menu event as not consumed.
                return false;
            }
        });

        // Busy indicator for posting. It turns the back button a full 360 degrees every 750 ms and
        // reverses direction on each repeat until its repeat count is set to zero.
        final ImageButton postingComment = (ImageButton) findViewById(R.id.postComment_back);
        final ObjectAnimator postingLoadingAnim = ObjectAnimator.ofFloat(postingComment, "rotation", 0f, 360f);
        postingLoadingAnim.setDuration(750);
        postingLoadingAnim.setRepeatCount(ObjectAnimator.INFINITE);
        postingLoadingAnim.setRepeatMode(ObjectAnimator.REVERSE);

        postComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while an answer or an edit is still in flight.
                if (!isposting) {
                    // Trimming rejects whitespace-only input, which the other two checks let
                    // through. Blank input shows a toast instead of sending a request.
                    if (!myComment.getText().toString().equalsIgnoreCase("") && !myComment.getText().toString().isEmpty() && !myComment.getText().toString().trim().isEmpty()) {

                        // The post button shrinks to nothing on both axes over 300 ms, uncovering
                        // the spinning button behind it. The response or error callback grows it
                        // back.
                        ObjectAnimator ani = ObjectAnimator.ofFloat(postComment, "scaleX", 1f, 0f);
                        ani.setDuration(300);
                        ani.start();

                        ObjectAnimator ani2 = ObjectAnimator.ofFloat(postComment, "scaleY", 1f, 0f);
                        ani2.setDuration(300);
                        ani2.start();

                        postingLoadingAnim.start();

                        // The text is captured before the field is cleared, because getParams runs
                        // later, when Volley builds the request body.
                        final String AnswerStr = myComment.getText().toString();
                        myComment.setText("");

                        isposting = true;
                        progressBar.setVisibility(View.VISIBLE);
                        // fetchStreamShort maps the question's stream to a short form. If it
                        // returns null, the raw Qstream value is sent instead.
                        streamPass = database.fetchStreamShort(Qstream);
                        streamPass = (streamPass == null) ? Qstream : streamPass;
                        String URL = KEY.BASE_URL + "ebjson/eb-php/forum/addans.php";
                        String editURL = KEY.BASE_URL + "ebjson/eb-php/forum/editans.php";
                        // A final copy of the edit URL, so the anonymous response listener can
                        // capture it and pass it on to each rebuilt row.
                        final String editURLL = editURL;

                        StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {

                                        // On success, the post button is restored with the reverse
                                        // of the 300 ms shrink.
                                        ObjectAnimator ani = ObjectAnimator.ofFloat(postComment, "scaleX", 0f, 1f);
                                        ani.setDuration(300);
                                        ani.start();

                                        ObjectAnimator ani2 = ObjectAnimator.ofFloat(postComment, "scaleY", 0f, 1f);
                                        ani2.setDuration(300);
                                        ani2.start();
                                        // Setting the repeat count to zero stops the infinite spin
                                        // from repeating.
                                        postingLoadingAnim.setRepeatCount(0);

                                        isposting = false;
                                        progressBar.setVisibility(View.GONE);
                                        // The server replies with the question's full answer list,
                                        // so the panel is cleared and rebuilt rather than
                                        // appending one row. A reply that is not a JSON array
                                        // leaves the panel empty.
                                        mContainerView.removeAllViews();
                                        try {
                                            JSONArray array = new JSONArray(response);
                                            for(int i=0; i< array.length(); i++)
                                            {
                                                try
                                                {
                                                    JSONObject jsonObject = array.getJSONObject(i);
                                                    // A row missing any of the five keys is skipped on
                                                    // its own, so the other rows still appear.
                                                    addItem(jsonObject.getString("answer"),jsonObject.getString("name"),jsonObject.getString("time"),jsonObject.getString("ruserid"),jsonObject.getString("id"),editURLL);
                                                }
                                                catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Scrolls the question panel to the end of the answer
                                        // container after it is rebuilt.
                                        QuestionsSV.smoothScrollTo(0, mContainerView.getBottom());
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // On failure the typed text stays cleared, because the
                                        // field was emptied before sending. The busy flag,
                                        // progress bar and button are reset.
                                        Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_SHORT).show();
                                        MyQuestionAnswers.this.isposting = false;
                                        progressBar.setVisibility(View.GONE);

                                        ObjectAnimator ani = ObjectAnimator.ofFloat(postComment, "scaleX", 0f, 1f);
                                        ani.setDuration(300);
                                        ani.start();

                                        ObjectAnimator ani2 = ObjectAnimator.ofFloat(postComment, "scaleY", 0f, 1f);
                                        ani2.setDuration(300);
                                        ani2.start();
                                        postingLoadingAnim.setRepeatCount(0);

                                    }
                                }
                        ) {
                            @Override
                            protected Map<String, String> getParams() {
                                // The question id goes under "ansid". The question author is sent
                                // as "qkabaap" and the poster as "uid", along with the poster's
                                // display name and stream.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("ans", AnswerStr);
                                params.put("myname", MyQuestionAnswers.userName);
                                params.put("ansid", questionID);
                                params.put("qkabaap", userID);
                                params.put("stream", streamPass);
                                params.put("uid", ThisuserID);
                                return params;
                            }
                        };
                        AppController.getInstance().addToRequestQueue(postRequest);

                    } else{
                        Toast.makeText(getApplicationContext(), "comment field empty", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Fills the panel for one question and starts loading its answers from url + id. editURL is
     * handed to each answer row for later edits. strm must be non-null, because it is upper-cased
     * for display.
     */
    public void AnswerSetter(String id, String nme, String que, String strm, String views, String dt,String picURL,String userid,String url,final String editURL){

        // The header click reads the userID field when tapped, so it always opens the author of
        // the question shown at that moment. Unregistered users are sent to registration instead
        // of the profile.
        findViewById(R.id.question_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!Util.isRegistered(MyQuestionAnswers.this.getApplicationContext())){
                    Util.register(MyQuestionAnswers.this.getApplicationContext(),"in.evnerex.engineeringbuddy.discussion.DiscussionHome");
                } else {
                    Intent intent = new Intent(MyQuestionAnswers.this.getApplicationContext(), UserProfile.class);
                    intent.putExtra("profileID", userID);
                    startActivity(intent);
                }
            }
        });

        // Old answers are removed at once, so rows from a previous question are not shown while
        // the new list loads.
        mContainerView.removeAllViews();
        name.setText(nme);
        question.setText(que);
        stream.setText(strm.toUpperCase());
        view.setText(views);
        date.setText(dt);
        // These fields are read later by posting, editing and the stale-response check, so they
        // are updated before the request is sent.
        userID = userid;
        questionID = id;
        Qstream = strm;
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        profilePic.setImageUrl(picURL,imageLoader);

        progressBar.setVisibility(View.VISIBLE);
        // Remembers which question this request belongs to. If AnswerSetter is called for question
        // 8 before question 5's reply arrives, questionID becomes 8 and the reply for 5 is
        // dropped.
        final String requestedID = id;
        JsonArrayRequest req = new JsonArrayRequest(url+id,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (!requestedID.equals(questionID)) return;

                        // Cleared again on arrival, because a post may have filled the container
                        // while this load was pending.
                        mContainerView.removeAllViews();
                        progressBar.setVisibility(View.GONE);
                        for(int i=0; i< response.length(); i++)
                        {
                            try
                            {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Each answer row receives the editURL given to AnswerSetter, so
                                // edits from this panel go to that endpoint.
                                addItem(jsonObject.getString("answer"),jsonObject.getString("name"),jsonObject.getString("time"),jsonObject.getString("ruserid"),jsonObject.getString("id"),editURL);
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }
        );
        // Timeout of 8000 ms with one retry and a backoff multiplier of 1.0, so the retry also
        // waits 8000 ms.
        req.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(req);
        // The panel opens at once, showing the header with the progress bar until the answers
        // arrive.
        slidingUpPanelLayout.expandPanel();
    }

    /**
     * Builds one answer row and puts it at the top of the container. Tapping your own answer opens
     * an edit dialog; tapping anyone else's opens that user's profile.
     */
    private void  addItem(String answer, String name, String time,final String RUserID, String ansID, final String editURL){
        // Inflating with the container but attachToRoot false gives the row the container's layout
        // params. addView then places it at index 0.
        ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.comments, mContainerView, false);
        TextView nameTV = (TextView) newView.findViewById(R.id.name);
        final TextView commentTV = (TextView) newView.findViewById(R.id.comment);
        final TextView timeTV = (TextView) newView.findViewById(R.id.time);
        TextView editTV = (TextView) newView.findViewById(R.id.edit);
        final TextView idTV = (TextView) newView.findViewById(R.id.id);
        // The answer id is kept in the row's id view, and the edit request reads it back from
        // there when it is sent.
        idTV.setText(ansID);
        nameTV.setText(name);
        commentTV.setText(answer);
        timeTV.setText(time);

        // The comparison ignores case. It shows the "edit" label only on answers whose author id
        // matches the signed-in user.
        if(RUserID.equalsIgnoreCase(ThisuserID)) editTV.setVisibility(View.VISIBLE);
        else editTV.setVisibility(View.GONE);

        newView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RUserID.equalsIgnoreCase(ThisuserID)){

                    final Dialog dialog = new Dialog(MyQuestionAnswers.this);
                    dialog.setContentView(R.layout.discussion_edit_comment_item);
                    dialog.setTitle("Edit comment");
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    Button add = (Button) dialog.findViewById(R.id.add);
                    add.setText("Okay");

                    // The dialog's text field has the id "name" in the edit layout. It is
                    // prefilled with the row's current text.
                    final EditText Rcomment = (EditText) dialog.findViewById(R.id.name);
                    Rcomment.setText(commentTV.getText().toString());
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An edit is refused while any post or edit is still in flight, but
                            // the dialog below still closes.
                            if(!isposting){
                                // A blank or whitespace-only edit is rejected with a toast and
                                // sends nothing.
                                if (!Rcomment.getText().toString().equalsIgnoreCase("") && Rcomment.getText().toString()!=null && !Rcomment.getText().toString().trim().isEmpty()) {
                                    final String ReplyStr = Rcomment.getText().toString();
                                    Rcomment.setText("");
                                    isposting =true;
                                    progressBar.setVisibility(View.VISIBLE);
                                    streamPass = database.fetchStreamShort(Qstream);
                                    streamPass = (streamPass == null) ? Qstream : streamPass;
                                    // Posts to the editURL captured for this row. The reply is the
                                    // refreshed answer list, handled the same way as a new answer.
                                    StringRequest postRequest = new StringRequest(Request.Method.POST, editURL,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    isposting = false;
                                                    progressBar.setVisibility(View.GONE);
                                                    mContainerView.removeAllViews();
                                                    try {
                                                        JSONArray array = new JSONArray(response);
                                                        for(int i=0; i< array.length(); i++)
                                                        {
                                                            try
                                                            {
                                                                JSONObject jsonObject = array.getJSONObject(i);
                                                                addItem(jsonObject.getString("answer"),jsonObject.getString("name"),jsonObject.getString("time"),jsonObject.getString("ruserid"),jsonObject.getString("id"), editURL);
                                                            }
                                                            catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    QuestionsSV.smoothScrollTo(0, mContainerView.getBottom());
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_SHORT).show();
                                                    MyQuestionAnswers.this.isposting = false;
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            }
                                    ) {
                                        @Override
                                        protected Map<String, String> getParams() {
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("ans", ReplyStr);
                                            // Sends the open question's id and the row's own
                                            // answer id, so the server knows which answer to
                                            // replace.
                                            params.put("qid", questionID);
                                            params.put("ansid",idTV.getText().toString());


                                            return params;
                                        }
                                    };
                                    AppController.getInstance().addToRequestQueue(postRequest);

                                }else{
                                    Toast.makeText(getApplicationContext(),"comment field empty",Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Runs after either branch, so the dialog closes whether the edit was
                            // sent, rejected as empty, or skipped because a request was pending.
                            dialog.cancel();
                        }
                    });

                    dialog.show();
                }else{
                    // Answers by other users link to their author's profile through the
                    // "profileID" extra.
                    Intent intent = new Intent(MyQuestionAnswers.this, UserProfile.class);
                    intent.putExtra("profileID",RUserID);
                    startActivity(intent);
                }
            }
        });
        // Inserting at index 0 reverses the server order. For an array [a, b, c], the container
        // shows c, b, a from top to bottom.
        mContainerView.addView(newView, 0);
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        slidingUpPanelLayout.collapsePanel();
        // Clearing both adapters makes onBackPressed skip the enlarged-image branch until the
        // reload installs fresh adapters.
        myAnswersFrag.listViewAdapter = null;
        myQuestionsFrag.listViewAdapter = null;
        // With isFirst false, init reloads both tabs here, because the fragments' views already
        // exist.
        init(false);
    }

    private void init(boolean isFirst){
        if(getIntent()!=null && getIntent().hasExtra("qid")){
            qid = getIntent().getStringExtra("qid");
            // A qid containing "-" belongs to the answers tab. For example "-42" selects page 1,
            // and MyAnswersFrag then matches the row whose id is "42".
            if(qid.contains("-")){
                mViewPager.setCurrentItem(1);
            }
        }
        // On the first call the fragments' views, and so their progress bars, do not exist yet.
        // Loading is left to the delayed calls in their onCreateView.
        if(!isFirst){
            myQuestionsFrag.LoadMyQuestions();
            myAnswersFrag.LoadAnsweredQuestions();
        }
    }

    @Override
    public void onBackPressed(){
        // Back first collapses an expanded or anchored panel and clears its question text and any
        // unsent comment.
        if(slidingUpPanelLayout.isPanelExpanded()||slidingUpPanelLayout.isPanelAnchored()){
            slidingUpPanelLayout.collapsePanel();
            question.setText("");
            myComment.setText("");
        } else if(enlargedNIV.getVisibility() == View.VISIBLE){
            // Only the questions adapter is asked to shrink its clicked image.
            if(myQuestionsFrag.listViewAdapter!=null)
                myQuestionsFrag.listViewAdapter.contractAnimation(myQuestionsFrag.listViewAdapter.clickedImage);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy(){
        // Except during a configuration change such as rotation, leaving this screen opens
        // DiscussionHome.
        if (!isChangingConfigurations()) {
            startActivity(new Intent(getApplicationContext(), DiscussionHome.class));
            finish();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume(){
        // The ad view is shared app-wide and a View can have only one parent, so it is detached
        // from its old parent before being added to this layout.
        if(AppController.adView.getParent() != null) {
            ((ViewGroup)AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

    /**
     * Serves the two fragments held by the activity rather than creating new ones in getItem.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 maps to the answers fragment.
            return (position==0) ? myQuestionsFrag : myAnswersFrag;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, FragmentPagerAdapter can return a fragment restored by the
            // FragmentManager instead of calling getItem. The activity's fields are updated so
            // refresh and back handling reach the fragments actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) myQuestionsFrag = (MyQuestionsFrag) fragment;
            else myAnswersFrag = (MyAnswersFrag) fragment;
            return fragment;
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

    /**
     * Questions tab. It loads the signed-in user's questions, and auto-opens the one named by the
     * activity's qid when the ids match exactly.
     */
    public static class MyQuestionsFrag extends Fragment {
        private MyQuestionAnswers mActivity;
        private ListView listview;
        private MyQuestionsAnswersAdapter listViewAdapter = null;
        private ArrayList<DiscussionContainer> discussionContainers;
        private ProgressBar progressBar;

        public static MyQuestionsFrag newInstance(int sectionNumber) {
            return new MyQuestionsFrag();
        }

        public MyQuestionsFrag() {
        }

        @Override
        public void onCreate(Bundle bundle){
            super.onCreate(bundle);
            // The owning activity is kept for its qid, database and panel views. The response
            // handler skips all list work while this is null.
            mActivity = (MyQuestionAnswers) getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.discussion_tab_one, container, false);
            listview = (ListView) rootView.findViewById(R.id.new_questions_lv);
            progressBar = (ProgressBar) rootView.findViewById(R.id.refreshprogress_discussion);

            // The add-question button from the shared tab layout is hidden on this screen.
            rootView.findViewById(R.id.fab_addQuestion).setVisibility(View.GONE);
            // The first load waits 300 ms after the view is created.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyQuestionsFrag.this.LoadMyQuestions();
                }
            },300);

            return rootView;
        }

        /**
         * Fetches the user's questions with ThisuserID as the "uid" query value, then rebuilds the
         * adapter from scratch on each call.
         */
        private void LoadMyQuestions() {
            progressBar.setVisibility(View.VISIBLE);
            JsonArrayRequest req = new JsonArrayRequest(KEY.BASE_URL + "ebjson/eb-php/forum/myquestionsnew.php?uid="+MyQuestionAnswers.ThisuserID,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressBar.setVisibility(View.GONE);
                            Log.e("RESPP", response.toString());
                            if(mActivity != null) {
                                progressBar.setVisibility(View.GONE);

                                // Each row must contain all nine keys read below. If any key is
                                // missing, the JSONException skips the rest of the loop, and no
                                // new adapter is set.
                                discussionContainers = new ArrayList<DiscussionContainer>();
                                int index = -1;
                                try {
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonObject = response.getJSONObject(i);
                                        DiscussionContainer discussionContainer = new DiscussionContainer(jsonObject.getString("stream"),
                                                jsonObject.getString("id"),
                                                jsonObject.getString("que"),
                                                jsonObject.getString("time"),
                                                jsonObject.getString("name"),
                                                jsonObject.getString("pic"),
                                                jsonObject.getString("comments"),
                                                jsonObject.getString("uploadid"),
                                                jsonObject.getString("image"));
                                        discussionContainers.add(discussionContainer);
                                        // Records the position of the question whose id equals
                                        // qid, ignoring case. It stays -1 when qid is empty or no
                                        // row matches.
                                        if (jsonObject.getString("id").equalsIgnoreCase(mActivity.qid)) index = i;
                                    }
                                    // The 600 ms delay lets the list lay out its rows first. This
                                    // callback finishes, setting the adapter and selection, before
                                    // the runnable runs.
                                    if (index != -1) new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // getChildAt indexes only the rows on screen, so the
                                            // loop runs from 0 to the number of visible rows minus
                                            // one.
                                            for (int i = 0; i <= listview.getLastVisiblePosition() - listview.getFirstVisiblePosition(); i++) {
                                                View v = listview.getChildAt(i);
                                                // Matches a row whose hidden qid text occurs inside
                                                // the activity's qid, then clicks its comment view
                                                // to open that question in the panel.
                                                if (v != null && mActivity.qid.contains(((TextView) v.findViewById(R.id.qid)).getText().toString())) {
                                                    v.findViewById(R.id.comment).performClick();
                                                    mActivity.QuestionsSV.smoothScrollTo(0, mActivity.mContainerView.getBottom()+100);
                                                    // Cleared after opening, so a later reload or
                                                    // refresh does not open the same question again.
                                                    mActivity.qid = "";
                                                }
                                            }
                                        }
                                    }, 600);

                                    // The adapter gets the single-question URL prefix
                                    // "alone.php?id=" and the edit endpoint. It is built with
                                    // false for the third argument.
                                    listViewAdapter = new MyQuestionsAnswersAdapter(discussionContainers, mActivity, false,mActivity.database, KEY.BASE_URL+"ebjson/eb-php/forum/alone.php?id="
                                            , KEY.BASE_URL + "ebjson/eb-php/forum/editans.php");
                                    listview.setAdapter(listViewAdapter);
                                    // Scrolls the list toward the matched question, with index
                                    // still -1 when nothing matched.
                                    listview.setSelection(index);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.GONE);
                            // Uses the activity's shared toast, so repeated failures update one
                            // message.
                            toast.setText("check network");
                            toast.show();
                        }
                    }
            );
            req.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(req);
        }
    }

    /**
     * Answers tab. It mirrors MyQuestionsFrag but loads the questions the user has answered, and
     * matches qid only when qid carries the "-" prefix.
     */
    public static class MyAnswersFrag extends Fragment {
        private MyQuestionAnswers mActivity;
        private ListView listview;
        private MyQuestionsAnswersAdapter listViewAdapter = null;
        private ArrayList<DiscussionContainer> discussionContainers;
        private ProgressBar progressBar;

        public static MyAnswersFrag newInstance(int sectionNumber) {
            return new MyAnswersFrag();
        }

        public MyAnswersFrag() {
        }

        @Override
        public void onCreate(Bundle bundle){
            super.onCreate(bundle);
            mActivity = (MyQuestionAnswers) getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.discussion_tab_one, container, false);
            listview = (ListView) rootView.findViewById(R.id.new_questions_lv);
            progressBar = (ProgressBar) rootView.findViewById(R.id.refreshprogress_discussion);

            rootView.findViewById(R.id.fab_addQuestion).setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyAnswersFrag.this.LoadAnsweredQuestions();
                }
            },300);

            return rootView;
        }

        /**
         * Fetches myAnswers.php with ThisuserID as "uid". The response is handled like the
         * questions tab, but the adapter is set before the auto-open runnable is posted.
         */
        private void LoadAnsweredQuestions() {
            Log.e("RESPPPP","xxx"+MyQuestionAnswers.ThisuserID);
            progressBar.setVisibility(View.VISIBLE);
            JsonArrayRequest req = new JsonArrayRequest(KEY.BASE_URL + "ebjson/eb-php/forum/myAnswers.php?uid="+MyQuestionAnswers.ThisuserID,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressBar.setVisibility(View.GONE);
                            Log.e("RESPP",response.toString());
                            if(mActivity!=null) {
                                progressBar.setVisibility(View.GONE);

                                discussionContainers = new ArrayList<DiscussionContainer>();
                                int index = -1;
                                try {
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonObject = response.getJSONObject(i);
                                        DiscussionContainer discussionContainer = new DiscussionContainer(jsonObject.getString("stream"),
                                                jsonObject.getString("id"),
                                                jsonObject.getString("que"),
                                                jsonObject.getString("time"),
                                                jsonObject.getString("name"),
                                                jsonObject.getString("pic"),
                                                jsonObject.getString("comments"),
                                                jsonObject.getString("uploadid"),
                                                jsonObject.getString("image"));
                                        discussionContainers.add(discussionContainer);
                                        // Matches "-" plus the row id against qid, ignoring case.
                                        // For example, qid "-17" selects the row whose id is "17",
                                        // and a qid without "-" never matches here.
                                        if (mActivity.qid.contains("-") && ("-" + jsonObject.getString("id")).equalsIgnoreCase(mActivity.qid))
                                            index = i;
                                    }

                                    listViewAdapter = new MyQuestionsAnswersAdapter(discussionContainers, mActivity, false, mActivity.database, KEY.BASE_URL + "ebjson/eb-php/forum/alone.php?id="
                                            , KEY.BASE_URL + "ebjson/eb-php/forum/editans.php");
                                    listview.setAdapter(listViewAdapter);
                                    listview.setSelection(index);
                                    // After 600 ms, clicks the comment view of the visible row
                                    // whose qid text occurs in qid. This opens that question's
                                    // answers in the panel and then clears qid.
                                    if (index != -1) new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (int i = 0; i <= listview.getLastVisiblePosition()-listview.getFirstVisiblePosition(); i++){
                                                View v = listview.getChildAt(i);
                                                if(v!=null&&mActivity.qid.contains(((TextView) v.findViewById(R.id.qid)).getText().toString())){
                                                    v.findViewById(R.id.comment).performClick();
                                                    mActivity.QuestionsSV.smoothScrollTo(0, mActivity.mContainerView.getBottom()+100);
                                                    mActivity.qid = "";
                                                }
                                            }
                                        }
                                    },600);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Logs the Volley error before hiding the progress bar and showing the
                            // shared toast.
                            Log.e("RESPPEEE",error.toString());
                            progressBar.setVisibility(View.GONE);
                            toast.setText("check network");
                            toast.show();
                        }
                    }
            );
            req.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
            AppController.getInstance().addToRequestQueue(req);
        }
    }
}
