/*
 * Lists fests and workshops in two ViewPager tabs filled from one JSON request. onCreate builds
 * the pager, the tab strip, two pulsing color animators and the button handlers, then calls
 * load_listview. load_listview starts the pulse and the progress bar and queues a Volley GET. On
 * success the "fest" and "workshop" arrays are parsed into the two container lists, and
 * setlistadapter binds them to the static ListViews that each tab fragment assigns in
 * onCreateView, so both fragments' views must exist before a response is handled. The refresh menu
 * item and the reload button both rerun load_listview, and the add button leads either to
 * registration or to the upload screen.
 */
package in.evnerex.engineeringbuddy.fest;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fest_Home extends AppCompatActivity {
    /**
     * Tab titles indexed by pager position; the two entries match getCount's 2.
     */
    private static final String[] titles = new String[] { "Fests", "Workshops" };

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private Toolbar tb;
    private PagerTabStrip strip;
    private ProgressBar progressBar;
    /**
     * Color pulses on the toolbar and tab strip that signal a load in progress; load_listview
     * makes them repeat without end, and both response handlers set the repeat count to 0 so they
     * stop repeating.
     */
    private ValueAnimator tb_anim,strip_anim;
    private ImageButton reload;

    /**
     * Static so the static fragment classes can assign them in onCreateView and setlistadapter can
     * reach them; each holds the view inflated by the latest onCreateView of its fragment.
     */
    private static ListView FestListView,WorkshopListView;
    /**
     * Endpoint under KEY.BASE_URL; its JSON object must carry "fest" and "workshop" keys for
     * parsing to succeed.
     */
    private String URL = KEY.BASE_URL+"ebjson/eb-php/fest/index.php";


    /**
     * Filled by load_listview's success handler, which clears both lists first so a reload
     * replaces entries instead of appending them.
     */
    private ArrayList<FestContainer> festContainers = new ArrayList<FestContainer>();
    private ArrayList<WorkshopContainer> workshopContainers = new ArrayList<WorkshopContainer>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fest_main);
        //setup status bar color
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xffc34500);
        }
        tb = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mSectionsPagerAdapter =
                new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.the_college_pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        //strip color
        strip = (PagerTabStrip)PagerTabStrip.class.cast(findViewById(R.id.strip));
        ((ViewPager.LayoutParams)strip.getLayoutParams()).isDecor = true;
        strip.setBackgroundColor(Color.parseColor("#ef6c00"));
        strip.setTextColor(Color.parseColor("#FFFFFF"));
        strip.setTabIndicatorColor(Color.parseColor("#FFFFFF"));

        final ImageButton fab_add = (ImageButton) findViewById(R.id.fab_add);

        // Keyframes run from the toolbar's base color to the status bar color and back over 1000
        // ms; ArgbEvaluator blends each color channel separately, which plain int interpolation of
        // packed ARGB values would not, and REVERSE plays every second repeat backwards.
        tb_anim = ObjectAnimator.ofInt(tb, "backgroundColor", new int[]{0xffef6c00, 0xffc34500, 0xffef6c00});
        tb_anim.setDuration(1000);
        tb_anim.setEvaluator(new ArgbEvaluator());
        tb_anim.setRepeatMode(ValueAnimator.REVERSE);
        strip_anim = ObjectAnimator.ofInt(strip, "backgroundColor", new int[]{0xffef6c00, 0xffc34500, 0xffef6c00});
        strip_anim.setDuration(1000);
        strip_anim.setEvaluator(new ArgbEvaluator());
        strip_anim.setRepeatMode(ValueAnimator.REVERSE);

        progressBar = (ProgressBar) findViewById(R.id.refreshprogress);
        reload = (ImageButton)findViewById(R.id.reload);

        tb.setTitle("Fests & Workshops");
        tb.setTitleTextColor(Color.WHITE);
        Intent i = getIntent();
        //set viewpager to proper page
        mViewPager.setCurrentItem(i.getIntExtra("page",0));

        //google analytics
        Tracker t = ((AppController)getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Fest Home");
        t.send(new HitBuilders.AppViewBuilder().build());

        //toolbar click listener and refresher
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only refresh_menu triggers a reload; returning false reports the click as not
                // consumed.
                int id = item.getItemId();
                switch (id) {
                    case R.id.refresh_menu:
                        load_listview();
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        fab_add.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Users not yet registered go through Util.register with this class's name;
                // registered users open UploadFestWorkShop with the current tab index, so the
                // upload form can match the visible tab.
                if(!Util.isRegistered(getApplicationContext())){
                    Util.register(getApplicationContext(),"in.evnerex.engineeringbuddy.fest.Fest_Home");
                }else{
                    Intent intent = new Intent(getApplicationContext(),UploadFestWorkShop.class);
                    intent.putExtra("page",mViewPager.getCurrentItem());
                    startActivity(intent);
                }
            }

        });

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reload.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                load_listview();
            }

        });
        // First load when the activity is created; later loads come only from the refresh item or
        // the reload button.
        load_listview();
        SyncData.storeCounter("counter_fest",getApplicationContext());

    }

    /**
     * Fetch data from web server for both
     * Fest and workshop
     *
     */
    private void load_listview() {
        // Reload is hidden while a request is pending so the button cannot queue a second one;
        // both failure paths show it again.
        reload.setVisibility(View.GONE);
        tb_anim.setRepeatCount(ValueAnimator.INFINITE);
        tb_anim.start();
        strip_anim.setRepeatCount(ValueAnimator.INFINITE);
        strip_anim.start();
        progressBar.setVisibility(View.VISIBLE);

        // Volley delivers both listeners on the main thread, which lets them update views
        // directly.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET,URL, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Setting the repeat count to 0 stops the pulse from repeating further.
                tb_anim.setRepeatCount(0);
                strip_anim.setRepeatCount(0);

                progressBar.setVisibility(View.GONE);
                try {
                    festContainers.clear();
                    workshopContainers.clear();
                    // Each array is read with getString and then reparsed, so the value may be a
                    // JSON array or its string form; a missing key throws JSONException and lands
                    // in the catch below.
                    JSONArray festjson = new JSONArray(response.getString("fest"));
                    JSONArray workshopjson = new JSONArray(response.getString("workshop"));

                    // Every object must carry all eleven keys; the first missing one throws and
                    // stops parsing. The server key "long" supplies the last constructor argument
                    // and "kab" the second.
                    for (int i = 0; i < festjson.length(); i++) {
                        JSONObject jsonObject = festjson.getJSONObject(i);
                        FestContainer container = new FestContainer(jsonObject.getString("name"), jsonObject.getString("kab"),jsonObject.getString("type"),jsonObject.getString("details"), jsonObject.getString("website"), jsonObject.getString("contact"), jsonObject.getString("chosting"),jsonObject.getString("events"), jsonObject.getString("pic"), jsonObject.getString("lat"), jsonObject.getString("long"));

                        festContainers.add(container);
                    }
                    for (int i = 0; i < workshopjson.length(); i++) {
                        JSONObject jsonObject = workshopjson.getJSONObject(i);
                        WorkshopContainer container = new WorkshopContainer(jsonObject.getString("name"), jsonObject.getString("kab"),jsonObject.getString("type"),jsonObject.getString("details"), jsonObject.getString("website"), jsonObject.getString("contact"), jsonObject.getString("chosting"),jsonObject.getString("events"), jsonObject.getString("pic"), jsonObject.getString("lat"), jsonObject.getString("long"));

                        workshopContainers.add(container);
                    }

                    setlistadapter();

                } catch (JSONException e) {
                    e.printStackTrace();
                    setlistadapter();
                    reload.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(),"Err! Some Random Error Occured.. Try Reloading!",Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Network failure or timeout leaves both lists and the current adapters untouched;
                // the user is offered reload.
                reload.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"Err! Some Random Error Occured.. Try Reloading!",Toast.LENGTH_SHORT).show();

                tb_anim.setRepeatCount(0);
                strip_anim.setRepeatCount(0);
            }
        });
        //8 sec timeout
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                8000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued on the shared queue held by AppController.
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * AppController.adView is one shared view that may have only one parent, so it is detached
     * from the previous screen's container before being added here, or addView would throw
     * IllegalStateException.
     */
    @Override
    public void onResume()
    {
        //-------------------admob-------------------------------
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }


    /**
     * Position 0 builds FestsFragment with section number 1 and any other position builds
     * WorkshopsFragment with 2; FragmentPagerAdapter calls getItem only for a position whose
     * fragment does not already exist in the manager.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0){
                return FestsFragment.newInstance(position + 1);
            }else{
                return WorkshopsFragment.newInstance(position + 1);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    /*
        Individual fragment for every tab
    */
    public static class FestsFragment extends Fragment {
        // fragment argument.
        private static final String ARG_SECTION_NUMBER = "section_number";

        //Returns a new instance of this fragment with the selected section number
        public static FestsFragment newInstance(int sectionNumber) {
            FestsFragment fragment = new FestsFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fest_fest, container, false);

            // Publishes the inflated list to the activity's static field so setlistadapter can
            // bind it; a recreated view replaces the earlier reference.
            FestListView = (ListView) rootView.findViewById(R.id.database_items_list);

            return rootView;
        }

    }

    /*
        Individual fragment for every tab
    */
    public static class WorkshopsFragment extends Fragment {
        // fragment argument.
        private static final String ARG_SECTION_NUMBER = "section_number";

        //Returns a new instance of this fragment with the selected section number
        public static WorkshopsFragment newInstance(int sectionNumber) {
            WorkshopsFragment fragment = new WorkshopsFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fest_fest, container, false);

            // Publishes this tab's list to the static WorkshopListView field so setlistadapter can
            // bind the workshop data to it.
            WorkshopListView = (ListView) rootView.findViewById(R.id.database_items_list);

            return rootView;
        }
    }

    /**
     * After fetch for both Fest and workshop sets the list adapter
     * with the proper container class
     */
    public void setlistadapter(){
        // A new adapter is built on each call over the same container lists, so a rebind after a
        // reload shows the refreshed entries; both static list fields are dereferenced, which
        // needs both tab views to have been created.
        Fest_ListViewAdapter FestListViewadapter = new Fest_ListViewAdapter(festContainers,Fest_Home.this);
        FestListView.setAdapter(FestListViewadapter);
        // Lists are made visible here, once data has been bound to them.
        FestListView.setVisibility(View.VISIBLE);

        Workshop_ListViewAdapter WorkshopListViewadapter = new Workshop_ListViewAdapter(workshopContainers,Fest_Home.this);
        WorkshopListView.setAdapter(WorkshopListViewadapter);
        WorkshopListView.setVisibility(View.VISIBLE);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        // Adds the refresh_menu items to the toolbar set as the action bar in onCreate.
        return super.onCreateOptionsMenu(menu);
    }
}
