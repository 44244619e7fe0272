/*
 * Shows the signed-in user's orders in a list, fetched from the ebXchange myorders endpoint by a
 * POST that carries the stored email. loadItems is the single fetch path: the delayed first load,
 * the try-again button, swipe-to-refresh and scrolling near the end all call it. Its two Volley
 * listeners parse the reply into itemInfosArrayList, hand that list to MyOrdersListViewAdapter and
 * hide the spinner. The reRequest flag, isAllLoaded and the server-supplied maxNew are shared
 * between loadItems and the scroll listener to decide when another fetch may start. onNewIntent
 * patches one row's quantity text in place without fetching again.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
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
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersHome extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created on the first successful reply and reused afterwards; it holds the same list instance
     * as itemInfosArrayList.
     */
    private MyOrdersListViewAdapter listViewAdapter_Items;
    private ArrayList<ProductStructure> itemInfosArrayList;
    private ListView searchListLV;
    private String emailString;
    private ProgressBar progressBar;
    private Button tryAgainButton;
    private Toolbar tb;
    /**
     * True from the moment a fetch is queued until its reply or error arrives; the scroll listener
     * starts no new fetch while it is set.
     */
    public boolean reRequest;
    /**
     * Set from the reply's isAllLoaded field; once true, scrolling near the end no longer fetches.
     */
    private boolean isAllLoaded=false;
    /**
     * Sent as the max query parameter and replaced by the reply's max field, so each fetch sends
     * whatever value the server last returned; it is 0 for the first fetch.
     */
    private int maxNew=0;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * NewApi lint is suppressed because setStatusBarColor below runs only inside the SDK 21 check.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebxhomesearch_fragment);
        AppController.getInstance().cancelPendingRequests(true);
        // setStatusBarColor exists from API 21, and the system paints that colour only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the translucent-status flag is cleared,
        // hence the two flag calls first.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF2C7D2F);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        tb=(Toolbar)findViewById(R.id.toolbar);
        tb.setBackgroundColor(0xFF449D48);
        tb.setTitle("My Orders");
        tb.setTitleTextColor(0xFFFFFFFF);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        searchListLV=(ListView) findViewById(R.id.search_list);
        tryAgainButton=(Button)findViewById(R.id.tryAgainButton);
        SharedPreferences prefs = this.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
        // Falls back to the literal "email" when no user email is stored, and that value is still
        // posted to the server.
        emailString = prefs.getString("userEmail", "email");

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
               // clearScreenBeforeFullReload always returns true, so this hides the button and
               // fetches again.
               if(clearScreenBeforeFullReload())
                loadItems();
            }
        });
        searchListLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //do nothing
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load more when fewer than 9 items remain from the first visible one
                if(totalItemCount-firstVisibleItem<9){
                    // getChildCount is zero while no rows are on screen, e.g. before the first
                    // reply or after a reply that failed to parse, so scrolling alone cannot start
                    // a fetch then. Example: with 20 rows and row 12 first visible, 20 - 12 = 8 is
                    // below 9, so a fetch starts if none is running and not everything is loaded.
                    if(searchListLV.getChildCount()!=0){
                        if(!isAllLoaded) {
                            if (!reRequest)
                                loadItems();
                        }
                    }
                }
                else if (progressBar.getVisibility() != View.VISIBLE) {
                    // Far from the end with no fetch showing progress, the flag is cleared so a
                    // later approach to the end can fetch again even if an earlier request left it
                    // set.
                    reRequest=false;
                }

            }
        });
        // The first fetch runs 500 ms after the layout is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadItems();
            }
        }, 500);
        // Reports this screen view to Google Analytics under the name EBX MyOrders, with
        // advertising ID collection turned on.
        Tracker t = ((AppController) this.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("EBX MyOrders");
        t.send(new HitBuilders.AppViewBuilder().build());
        SyncData.storeCounter("counter_ebx",getApplicationContext());
    }

    /**
     * Hides the try-again button if it is shown and always returns true, so callers go on with the
     * reload.
     */
    private boolean clearScreenBeforeFullReload() {
        if (tryAgainButton.getVisibility() == View.VISIBLE)
            tryAgainButton.setVisibility(View.GONE);
        return true;
    }

    /**
     * Builds and queues one POST for the orders. Both listeners clear reRequest, hide the spinner
     * and stop the swipe-refresh indicator, so the screen returns to idle whatever the outcome.
     */
    private void loadItems(){
        reRequest=true;
        progressBar.setVisibility(View.VISIBLE);
        // The cancel happens before the new request is added, so it cannot reach the request built
        // here.
        AppController.getInstance().cancelPendingRequests(true);
        StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL + "ebXchange/myorders.php?max="+maxNew,
                new Response.Listener<String>() {
                    public void onResponse(String responsee) {
                        try {
                            JSONObject response = new JSONObject(responsee);
                            JSONArray AdsArray=response.getJSONArray("od");
                            // Absent fields leave maxNew and isAllLoaded unchanged from the
                            // previous reply.
                            if(response.has("max"))
                                maxNew=Integer.parseInt(response.getString("max"));
                            if(response.has("isAllLoaded")) {
                                // Only the text "no", in any case, keeps loading open; any other
                                // value marks everything as loaded.
                                if (response.getString("isAllLoaded").equalsIgnoreCase("no"))
                                    isAllLoaded = false;
                                else isAllLoaded = true;
                            }

                            // The list is emptied before the reply's rows are added, so after each
                            // reply it holds exactly that reply's rows, without duplicates.
                            if(itemInfosArrayList==null)//if it is the first time, then create an arraylist
                                itemInfosArrayList=new ArrayList<ProductStructure>();
                            else
                                itemInfosArrayList.clear();


                            // Every listed key must be present in each order. A missing one throws
                            // JSONException, which abandons the rest of the parse and shows the No
                            // Orders found toast.
                            for(int i=0; i<AdsArray.length();i++){
                                JSONObject jsonObject = AdsArray.getJSONObject(i);
                                ProductStructure itemInfo = new ProductStructure(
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
                                        jsonObject.getString("statusqty"));
                                // contains relies on ProductStructure's equals, so rows count as
                                // duplicates only as far as that method decides.
                                if( !itemInfosArrayList.contains(itemInfo) )//Filter redundant data from appearing
                                    itemInfosArrayList.add(itemInfo);
                            }
                            // The adapter is created once and attached to the ListView; later
                            // replies swap its data through setListData, which also refreshes the
                            // view.
                            if(listViewAdapter_Items==null){
                                if(getApplicationContext()!=null){
                                    listViewAdapter_Items=new MyOrdersListViewAdapter(itemInfosArrayList, MyOrdersHome.this);//Create listview adapter instance
                                    searchListLV.setAdapter(listViewAdapter_Items);
                                }
                            }
                            else{
                                listViewAdapter_Items.setListData(itemInfosArrayList);
                            }
                            reRequest=false;
                            progressBar.setVisibility(View.GONE);
                        }
                        catch (JSONException e) {
                            // A reply that is not valid JSON or lacks the od array also lands
                            // here, and the list keeps what it showed before.
                            e.printStackTrace();
                            reRequest=false;
                            Log.e("json error", e.toString());
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), "No Orders found", Toast.LENGTH_SHORT).show();
                        }
                        // Stops the pull-to-refresh spinner in both the success path and the
                        // parse-failure path.
                        if(swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }
                },
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        reRequest=false;
                        progressBar.setVisibility(View.GONE);
                        if(getApplicationContext()!=null)
                            Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
                        // The try-again button appears only when no rows are on screen, so a
                        // failed fetch with rows already showing leaves them in place without the
                        // button.
                        if(getApplicationContext()!=null)
                            if (searchListLV.getChildCount() == 0)
                                tryAgainButton.setVisibility(View.VISIBLE);
                        if(swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }
                }
        ) {
            // Sends the stored email as the only form field of the POST.
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<>();
                params.put("email", emailString);
                return params;
            }
        };
        // Allows 8000 ms per attempt, with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(8000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(postRequest);
    }
    @Override
    public void onDestroy(){
        // Runs the same AppController cancel call as loadItems before the activity is destroyed.
        AppController.getInstance().cancelPendingRequests(true);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that created
        // the activity.
        setIntent(intent);
        if (listViewAdapter_Items != null) {
            // A null or unmatched id leaves every row unchanged, since equalsIgnoreCase returns
            // false for null; only the first matching row is updated.
            String ID = intent.getStringExtra("id");
            for (int i = 0; i < listViewAdapter_Items.array.size(); i++) {
                if (listViewAdapter_Items.array.get(i).getID().equalsIgnoreCase(ID)) {
                    // The status text becomes two lines, e.g. qty "3" gives "updated Quantity"
                    // then "3". The adapter strips non-digits from this text when it opens
                    // details, which yields 3 again.
                    listViewAdapter_Items.array.get(i).setStatusQty("updated Quantity\n" + intent.getStringExtra("qty"));
                    listViewAdapter_Items.notifyDataSetChanged();
                    break;
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // adView is one shared view and a view can have only one parent, so it is detached from
        // whichever screen held it before it is added to this layout's AdView container.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView))
                .addView(AppController.adView);
    }
    @Override
    public void onBackPressed() {
        // Launches Home before the default back handling finishes this activity.
        startActivity(new Intent(getApplicationContext(),Home.class));
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reuses the normal fetch, and the listeners turn the refresh indicator
        // off.
        loadItems();
    }
}
