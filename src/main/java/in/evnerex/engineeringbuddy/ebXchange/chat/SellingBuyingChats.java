/*
 * Shows the signed-in user's ebXchange chats in two swipeable tabs. One tab lists the user's own
 * ads, each with the chat heads of interested buyers; the other lists chats the user opened with
 * sellers. Each tab is a TheFragment that pages its list from the server with a Volley POST
 * carrying the user ID and a "max" cursor, and appends each page to its adapter. Scrolling near
 * the end loads the next page, and the refresh menu reloads the visible tab. fragmentArray is
 * shared by the activity, the pager adapter and the tab strip, so its slot i must always hold the
 * fragment on pager page i.
 */
package in.evnerex.engineeringbuddy.ebXchange.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.Home;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SlidingTabLayout;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the pager and routes the refresh menu, back key and first load to whichever fragment sits
 * at the current pager index.
 */
public class SellingBuyingChats extends AppCompatActivity{

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Static so the static TheFragment can show it without an activity reference; it is built once
     * per onCreate and shown on any network or parse failure.
     */
    private static Toast toast;
    /**
     * Index 0 is the selling list and index 1 the buying list, matching the positions passed to
     * TheFragment.create.
     */
    final private static String[] titles = {"INTERESTED BUYERS", "CONTACTED SELLERS"};
    /**
     * Which list the caller wants as the first page, read from the "page" extra; it must be 0 or 1
     * because it indexes the two-slot arrays.
     */
    private int pageInt;
    private SlidingTabLayout slidingTabLayout;

    private TheFragment sellingChatsFragment, buyingChatsFragment;
    /**
     * Both fields are still null when this runs, so the slots only get real fragments in onCreate;
     * later instantiateItem replaces them with the instances the FragmentManager actually
     * attaches.
     */
    private TheFragment[] fragmentArray = {sellingChatsFragment,buyingChatsFragment};

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebxbuyingsellingchatholder);

        // A custom status bar colour only takes effect with the system-bar-background flag set and
        // the translucent-status flag cleared, and setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF004D40);
        }

        AppController.getInstance().cancelPendingRequests(true);

        pageInt = getIntent().getIntExtra("page",0);
        fragmentArray[0] = TheFragment.create(KEY.BASE_URL+"ebXchange/sellingChatsList.php?uid=",0);
        fragmentArray[1] = TheFragment.create(KEY.BASE_URL+"ebXchange/buyingChatList.php?uid=",1);

        // Swaps slot 0 with slot pageInt so the requested list becomes page 0. With pageInt 1 the
        // buying fragment moves to slot 0 and the selling one to slot 1; with 0 the swap is a
        // no-op.
        TheFragment tempFragment = fragmentArray[0];
        fragmentArray[0] = fragmentArray[pageInt];
        fragmentArray[pageInt] = tempFragment;

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Chats");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setSubtitle("Engineering Buddy");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        slidingTabLayout.setEBXChangeViewPager(mViewPager, this, slidingTabLayout,fragmentArray);
        // With only two pages, a limit of 2 keeps both fragments' views alive, so neither loses
        // its list, progress bar or scroll position when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);

        // Uses the application context so the static toast does not keep this activity alive after
        // it is destroyed.
        toast = Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Opens Home as a new activity instead of finishing this one, so the up arrow
                    // and the back key end up in different places.
                    startActivity(new Intent(getApplicationContext(), Home.class));
                }
            }
        );
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem arg0) {
                int id = arg0.getItemId();

                switch (id) {
                    case R.id.refresh_menu:
                        // A full reload of the visible tab only; getCurrentItem maps straight to a
                        // slot because instantiateItem keeps the array aligned with the pager.
                        fragmentArray[mViewPager.getCurrentItem()].loadItems(true);
                        break;

                }
                // Returning false reports the click as not consumed, so the framework may also
                // pass it on to onOptionsItemSelected.
                return false;
            }
        });

        // Starts the first load for page 0 only; the other page loads through the tab strip or the
        // refresh menu.
        initLoadItems();

        // Records a Google Analytics screen view for this screen, with advertising-ID collection
        // turned on for the tracker.
        Tracker t = ((AppController) this.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("EBX Chat Home");

        t.send(new HitBuilders.AppViewBuilder().build());
        SyncData.storeCounter("counter_ebx",getApplicationContext());
    }

    /**
     * Retries every 300 ms until page 0's loadItems returns true. It returns false while the
     * fragment's view is not yet created (progressBar still null), so the first request waits
     * until the list exists. Each attempt posts a new Handler callback on the main thread.
     */
    private void initLoadItems(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!fragmentArray[0].loadItems(false)){
                    initLoadItems();
                }
            }
        }, 300);
    }

    @Override
    public void onBackPressed(){
        // The selling tab uses back to leave the chat-head view of an ad and return to its ad
        // list; only when it reports nothing to undo does the activity close.
        if(!fragmentArray[mViewPager.getCurrentItem()].isBackAvailable()){
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy(){
        AppController.getInstance().cancelPendingRequests(true);
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The shared ad view can belong to only one parent at a time, and addView fails for a
        // child that already has one, so it is detached from wherever it was before being added
        // here.
        if(AppController.adView.getParent() != null) {
            ((ViewGroup)AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) this.findViewById(R.id.AdView)).addView(AppController.adView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A {@link android.support.v4.app.FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called only when the FragmentManager has no fragment yet for this position; it hands
         * over the instance prepared in onCreate.
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentArray[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager restored or kept instead of
            // the one from getItem. Writing it back into the array keeps the refresh, back and
            // initial-load calls aimed at the fragment that is actually on screen.
            TheFragment fragment = (TheFragment) super.instantiateItem(container, position);
            fragmentArray[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Keeps each title with its list after the swap in onCreate. With pageInt 1, page 0
            // gets titles[1] "CONTACTED SELLERS" and page 1 gets titles[0]; with pageInt 0 every
            // page keeps its own title.
            return position==0? titles[pageInt] : position==pageInt? titles[0]:titles[position];
        }
    }

    /**
     * Position is the list mode, not the pager index: 0 builds product rows with nested buyer chat
     * heads, and 1 builds a flat list of seller chat heads.
     */
    public static class TheFragment extends Fragment {
        public int position;
        private ListView searchListLV;
        private ArrayList<ChatHeadStructure> chatHeadArrayList;
        private ProgressBar progressBar;
        private String URL;
        private ArrayList<ProductWithChatStructure> productStructureArrayList;
        /**
         * Paging cursor sent as "&max=" and replaced by the server's "max" value after each page;
         * 0 means start from the beginning.
         */
        private int maxNew = 0;
        /**
         * True from the moment a request is sent until its response or error arrives; the scroll
         * listener uses it to avoid starting a second page load.
         */
        public boolean reRequest;
        /**
         * Set from the server's "isAllLoaded" field; once true, paged loads stop until a full
         * reload resets it.
         */
        private boolean isAllLoaded = false;
        private ListViewAdapterSelling sellingListViewAdapter;
        private ListViewAdapterBuying listViewAdapterBuying;
        private ImageButton backImageButton;

        private static final String URL_KEY = "url",POS_KEY="pos";

        /**
         * The URL and mode go into the arguments Bundle rather than fields, so they survive when
         * the FragmentManager re-creates the fragment with the empty constructor.
         */
        public static TheFragment create(String url, int position){
            TheFragment theFragment = new TheFragment();
            Bundle bundle = new Bundle();
            bundle.putString(URL_KEY,url);
            bundle.putInt(POS_KEY,position);
            theFragment.setArguments(bundle);
            return theFragment;
        }

        /**
         * The FragmentManager needs this public no-argument constructor to re-instantiate the
         * fragment.
         */
        public TheFragment() {}

        @Override
        public void onCreate(Bundle bundle){
            super.onCreate(bundle);
            // Restores the URL and mode from the arguments set by create, so both are available
            // before any load starts.
            URL = getArguments().getString(URL_KEY);
            position = getArguments().getInt(POS_KEY);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.ebxsellingbuyingchatfragment, container, false);
            searchListLV = (ListView) rootView.findViewById(R.id.search_list);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
            backImageButton = (ImageButton) rootView.findViewById(R.id.back);

            // The extra label is shown only in buying mode.
            if(position == 0) {
                rootView.findViewById(R.id.labelOne).setVisibility(View.GONE);
            }else{
                rootView.findViewById(R.id.labelOne).setVisibility(View.VISIBLE);
            }

            searchListLV.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Loads the next page once fewer than 9 rows remain from the first visible
                        // one. For example, 20 rows with row 12 first gives 8, so a load starts.
                        // reRequest blocks repeat loads while one is in flight and is cleared once
                        // the user scrolls back out of that zone with no load still in flight.
                        if ((totalItemCount - firstVisibleItem) < 9) {
                            // A child count of zero means no rows are laid out yet, so an empty
                            // list never triggers paging; the first page has to come from an
                            // explicit loadItems call.
                            if(searchListLV.getChildCount() != 0 && !isAllLoaded && !reRequest) {
                                loadItems(false);
                            }
                        } else if (progressBar.getVisibility() != View.VISIBLE) {
                            reRequest = false;
                        }
                }
            });

            backImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Swaps the list back to the ad adapter, which the selling adapter's chat-head
                    // view replaces; in buying mode that adapter is never created.
                    searchListLV.setAdapter(sellingListViewAdapter);
                    backImageButton.setVisibility(View.GONE);
                }
            });

            return rootView;
        }

        /**
         * Returns true and consumes the back key only in selling mode while the back button is
         * showing, after restoring the ad list; otherwise returns false and changes nothing.
         */
        public boolean isBackAvailable(){
            if((position == 0) && backImageButton.getVisibility() == View.VISIBLE){
                searchListLV.setAdapter(sellingListViewAdapter);
                backImageButton.setVisibility(View.GONE);
                return true;
            }else{
                return false;
            }
        }

        /**
         * True while the list shows no rows, for callers that need to know whether a first load is
         * still needed.
         */
        public boolean isListViewEmpty(){
            return (searchListLV.getChildCount() == 0);
        }

        /**
         * Starts a request and returns true, or returns false if the view does not exist yet or
         * everything is already loaded. A full reload first resets the cursor and the loaded flag
         * and empties the stored rows and the adapter. Otherwise the next page is appended.
         */
        public boolean loadItems(final boolean isFullReload) {
            // onCreateView has not run yet, so there is nothing to fill; initLoadItems relies on
            // this false to keep retrying.
            if (progressBar == null) return false;
            else {

                if (position == 0) {
                    if (isFullReload) {
                        maxNew = 0;
                        isAllLoaded = false;
                        if (productStructureArrayList != null)
                            productStructureArrayList.clear();

                        if (sellingListViewAdapter != null)
                            sellingListViewAdapter.clearAllListData();
                    }
                } else if(position == 1){
                    if (isFullReload) {
                        maxNew = 0;
                        isAllLoaded = false;
                        if (chatHeadArrayList != null)
                            chatHeadArrayList.clear();

                        if (listViewAdapterBuying != null)
                            listViewAdapterBuying.clearAllListData();
                    }
                }

                progressBar.setVisibility(View.VISIBLE);
                // Set before the request goes out so scroll events that arrive while it is pending
                // cannot start another load.
                reRequest = true;

                if (isAllLoaded) {
                    return false;
                }else if(position == 0) {
                    // The query is built as URL plus the stored user ID plus the cursor: a user ID
                    // of 42 on the first page gives "...sellingChatsList.php?uid=42&max=0". A
                    // missing ID is sent as "0".
                    StringRequest postRequest = new StringRequest(Request.Method.POST, URL + getActivity().getSharedPreferences("userDetails", Context.MODE_PRIVATE).getString("userID", "0") + "&max=" + maxNew,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String responsee) {
                                    // Clears again on arrival, so any page that was appended while
                                    // the full reload was pending is dropped and the list restarts
                                    // with this response alone.
                                    if (isFullReload) {
                                        if (productStructureArrayList != null)
                                            productStructureArrayList.clear();

                                        if (sellingListViewAdapter != null)
                                            sellingListViewAdapter.clearAllListData();
                                    }
                                    reRequest = false;
                                    progressBar.setVisibility(View.GONE);
                                    // The list is created on the first response and then kept;
                                    // later pages append to the same list that the adapter was
                                    // given.
                                    if (productStructureArrayList == null)
                                        productStructureArrayList = new ArrayList<>();
                                    try {
                                        JSONObject response = new JSONObject(responsee);
                                        JSONArray AdsArray = response.getJSONArray("ad");

                                        // The server's "max" becomes the cursor for the next page
                                        // and must be an integer string.
                                        maxNew = Integer.parseInt(response.getString("max"));
                                        // Only the exact value "no" leaves more pages to fetch;
                                        // any other value stops paging.
                                        if (response.getString("isAllLoaded").equals("no"))
                                            isAllLoaded = false;
                                        else
                                            isAllLoaded = true;

                                        for (int i = 0; i < AdsArray.length(); i++) {
                                            JSONObject jsonObject = AdsArray.getJSONObject(i);
                                            // Each ad carries its own "ch" array of buyer chats,
                                            // which is built into a separate list tagged "s" and
                                            // stored inside that ad's row.
                                            JSONArray chJSONArray = jsonObject.getJSONArray("ch");
                                            ArrayList<ChatHeadStructure> chatHeadofSellingArrayList = new ArrayList<>();
                                            for (int j = 0; j < chJSONArray.length(); j++) {
                                                chatHeadofSellingArrayList.add(new ChatHeadStructure
                                                        (chJSONArray.getJSONObject(j).getString("id"),
                                                                chJSONArray.getJSONObject(j).getString("adid"),
                                                                chJSONArray.getJSONObject(j).getString("bid"),
                                                                chJSONArray.getJSONObject(j).getString("bimg"),
                                                                chJSONArray.getJSONObject(j).getString("title"),
                                                                chJSONArray.getJSONObject(j).getString("bname"), "s",
                                                                chJSONArray.getJSONObject(j).getString("date")));
                                            }
                                            productStructureArrayList.add(new ProductWithChatStructure(
                                                    jsonObject.getString("id"),
                                                    jsonObject.getString("title"),
                                                    jsonObject.getString("year"),
                                                    jsonObject.getString("stream"),
                                                    jsonObject.getString("price"),
                                                    jsonObject.getString("time"),
                                                    jsonObject.getString("city"),
                                                    jsonObject.getString("details"),
                                                    jsonObject.getString("type"),
                                                    jsonObject.getString("image"),
                                                    jsonObject.getString("userid"),
                                                    jsonObject.getString("uname"),
                                                    jsonObject.getString("email"),
                                                    jsonObject.getString("sub"),
                                                    jsonObject.getString("upic"),
                                                    jsonObject.getString("status"),
                                                    jsonObject.getString("chats"),
                                                    chatHeadofSellingArrayList
                                            ));
                                        }
                                        // The adapter is created on the first response while the
                                        // fragment is attached. If it was detached then, the rows
                                        // still build up and the next attached response creates
                                        // the adapter with all of them.
                                        if (sellingListViewAdapter == null) {
                                            if (getActivity() != null) {
                                                sellingListViewAdapter = new ListViewAdapterSelling(searchListLV, backImageButton, productStructureArrayList, getActivity());
                                                searchListLV.setAdapter(sellingListViewAdapter);
                                            }

                                        } else {
                                            sellingListViewAdapter.setListData(productStructureArrayList);
                                            sellingListViewAdapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        // Malformed JSON or a missing key ends parsing partway:
                                        // rows already added stay in the list, but the adapter is
                                        // not updated for this response.
                                        e.printStackTrace();
                                        if (getActivity() != null)
                                            toast.show();
                                    }
                                }

                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On a failed request, reRequest is cleared and the spinner
                                    // hidden, so scrolling or refresh can try again; the cursor is
                                    // unchanged, so the same page is asked for next.
                                    reRequest = false;
                                    progressBar.setVisibility(View.GONE);
                                    if (getActivity() != null)
                                        toast.show();
                                }

                            }) {
                        @Override
                        protected Map<String, String> getParams() {
                            // The POST body carries no form fields; everything the server needs is
                            // in the query string.
                            Map<String, String> params = new HashMap<>();
                            return params;
                        }
                    };

                    // Each attempt waits up to 8000 ms, with one retry and Volley's default
                    // backoff multiplier.
                    postRequest.setRetryPolicy(new DefaultRetryPolicy(
                            8000,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    // add it to the RequestQueue
                    AppController.getInstance().addToRequestQueue(postRequest);
                }else if(position == 1) {
                    // Same request shape as selling mode; the buying URL decides which chats come
                    // back.
                    StringRequest postRequest = new StringRequest(Request.Method.POST, URL + getActivity().getSharedPreferences("userDetails", Context.MODE_PRIVATE).getString("userID", "0") + "&max=" + maxNew,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String responsee) {
                                    if (isFullReload) {
                                        if (chatHeadArrayList != null)
                                            chatHeadArrayList.clear();

                                        if (listViewAdapterBuying != null)
                                            listViewAdapterBuying.clearAllListData();
                                    }
                                    reRequest = false;
                                    progressBar.setVisibility(View.GONE);
                                    if (chatHeadArrayList == null)
                                        chatHeadArrayList = new ArrayList<>();
                                    try {
                                        JSONObject response = new JSONObject(responsee);
                                        // In buying mode the top-level "ch" array already holds
                                        // the chat heads, so there is no per-product nesting.
                                        JSONArray AdsArray = response.getJSONArray("ch");

                                        maxNew = Integer.parseInt(response.getString("max"));
                                        if (response.getString("isAllLoaded").equals("no"))
                                            isAllLoaded = false;
                                        else
                                            isAllLoaded = true;

                                        for (int i = 0; i < AdsArray.length(); i++) {
                                            JSONObject jsonObject = AdsArray.getJSONObject(i);
                                            // Each row uses the seller's id, image and name and is
                                            // tagged "b", where selling-mode rows use the buyer's
                                            // fields and "s".
                                            chatHeadArrayList.add(new ChatHeadStructure
                                                    (jsonObject.getString("id"),
                                                            jsonObject.getString("adid"),
                                                            jsonObject.getString("sid"),
                                                            jsonObject.getString("simg"),
                                                            jsonObject.getString("title"),
                                                            jsonObject.getString("sname"), "b",
                                                            jsonObject.getString("date")));
                                        }
                                        // Same lazy creation as in selling mode: built once while
                                        // attached, then refreshed in place with the accumulated
                                        // list.
                                        if (listViewAdapterBuying == null) {
                                            if (getActivity() != null) {
                                                listViewAdapterBuying = new ListViewAdapterBuying(chatHeadArrayList, getActivity());
                                                searchListLV.setAdapter(listViewAdapterBuying);
                                            }

                                        } else {
                                            listViewAdapterBuying.setListData(chatHeadArrayList);
                                            listViewAdapterBuying.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        if (getActivity() != null)
                                            toast.show();
                                    }
                                }

                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    reRequest = false;
                                    progressBar.setVisibility(View.GONE);
                                    if (getActivity() != null)
                                        toast.show();
                                }

                            }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            return params;
                        }
                    };

                    postRequest.setRetryPolicy(new DefaultRetryPolicy(
                            8000,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    // add it to the RequestQueue
                    AppController.getInstance().addToRequestQueue(postRequest);
                }
            }
            // Also reached when neither mode matched; it means a request was queued, not that one
            // has finished.
            return true;
        }
    }
}
