/*
 * Shows a paged list of notifications fetched as JSON from the server with Volley, and loads more
 * pages as the user nears the end of the list. maxNew is the paging cursor: each response sets it
 * to the returned "max" minus one, and the next request sends it as the max parameter.
 * isAllNewUpdatesLoaded stops paging once the server answers "yes" in "isAllLoaded". LoadListView
 * and RefreshListView start a fresh list and adapter, while LoadListViewAgain appends to the
 * current list. Starting a fresh list replaces the updatesContainers object, which makes any page
 * response still in flight discard itself.
 */
package in.evnerex.engineeringbuddy.notifications;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.KEY;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Notifications extends AppCompatActivity {

    private ListView listView;
    private ArrayList<updatesContainer> updatesContainers;
    private ProgressBar progressBar;
    private updatesListViewAdapter updatesListViewAdapter;
    /**
     * Cursor sent as the max query parameter; 0 asks for the first page.
     */
    private int maxNew = 0;
    /**
     * Set when a page request is issued and cleared once the user scrolls back from the end, so
     * one approach to the end triggers one request.
     */
    private boolean reRequest;
    private boolean isAllNewUpdatesLoaded;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updates_frag);
        listView = (ListView) findViewById(R.id.listView1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);

        // Loading the List View
        LoadListView();

        // When fewer than 9 items lie beyond the first visible one, more items are loaded
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Counts the items from the first visible row to the end: 20 items with row 12 at
                // the top gives 8, which is under the threshold of 9, so the next page is
                // requested.
                int listPosition = totalItemCount - firstVisibleItem;

                int loadMoreAt = 9;
                if (listPosition < loadMoreAt) {

                    // An empty list also reports a low count (0 - 0 = 0), so the child-count check
                    // stops pages from being fetched before any rows are shown.
                    if (!reRequest && listView.getChildCount() != 0) {
                        if (!isAllNewUpdatesLoaded) {
                            LoadListViewAgain();
                            reRequest = true;
                        }
                    }
                } else {
                    // Cleared only once 9 or more items again lie ahead, after which another
                    // approach to the end can fetch again.
                    reRequest = false;
                }
            }
        });
    }

    /**
     * Fetches the first page with the current cursor and shows it through a new adapter.
     */
    private void LoadListView() {
        progressBar.setVisibility(View.VISIBLE);
        // A fresh list object marks any in-flight page response from LoadListViewAgain as stale.
        updatesContainers = new ArrayList<>();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, KEY.BASE_URL + "ebjson/eb-php/notification_new.php?max=" + maxNew, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            updatesContainers = new ArrayList<>();
                            // "Que" holds the array as a string, so it is read as a string and
                            // parsed a second time.
                            JSONArray NewDiscussionjsonArray = new JSONArray(response.getString("Que"));

                            if (response.getString("isAllLoaded").toString().equalsIgnoreCase("yes")) {
                                isAllNewUpdatesLoaded = true;
                            }

                            // A "max" of "40" makes the next request send max=39.
                            maxNew = Integer.parseInt(response.getString("max")) - 1;
                            for (int i = 0; i < NewDiscussionjsonArray.length(); i++) {
                                JSONObject jsonObject = NewDiscussionjsonArray.getJSONObject(i);
                                // Every entry needs the keys t, txt, i and d; a missing key throws
                                // JSONException, so the toast shows and no adapter is set for this
                                // page.
                                updatesContainers.add(new updatesContainer(jsonObject.getString("t"), jsonObject.getString("txt"), jsonObject.getString("i"), jsonObject.getString("d")));
                            }

                            if (getApplicationContext() != null) {
                                // A new adapter is built on every full load, so the list starts
                                // again at its top.
                                updatesListViewAdapter = new updatesListViewAdapter(Notifications.this, updatesContainers);
                                listView.setAdapter(updatesListViewAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "could not load notifications", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Log.e("error", error.toString());
                        Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_LONG).show();

                    }
                });
        // Adding request to request queue

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        // 8000 ms timeout with one retry and a backoff multiplier of 1.0, which gives Volley's
        // retry up to 16000 ms.
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Reloads from the first page: it resets the cursor and the all-loaded flag, then sends the
     * same request as LoadListView.
     */
    public void RefreshListView(View v) {
        maxNew = 0;
        isAllNewUpdatesLoaded = false;
        progressBar.setVisibility(View.VISIBLE);
        if (updatesListViewAdapter != null) {
            // The old adapter still holds this list, so clearing it empties the shown rows at once
            // while the request runs.
            updatesContainers.clear();
            updatesListViewAdapter.notifyDataSetChanged();
        }
        // The new object also makes any in-flight LoadListViewAgain response discard itself.
        updatesContainers = new ArrayList<>();
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, KEY.BASE_URL + "ebjson/eb-php/notification_new.php?max=" + maxNew, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            updatesContainers = new ArrayList<>();
                            JSONArray NewDiscussionjsonArray = new JSONArray(response.getString("Que"));
                            if (response.getString("isAllLoaded").toString().equalsIgnoreCase("yes")) {
                                isAllNewUpdatesLoaded = true;
                            }

                            maxNew = Integer.parseInt(response.getString("max")) - 1;
                            for (int i = 0; i < NewDiscussionjsonArray.length(); i++) {
                                JSONObject jsonObject = NewDiscussionjsonArray.getJSONObject(i);
                                updatesContainers.add(new updatesContainer(jsonObject.getString("t"), jsonObject.getString("txt"), jsonObject.getString("i"), jsonObject.getString("d")));
                            }


                            if (getApplicationContext() != null) {
                                updatesListViewAdapter = new updatesListViewAdapter(Notifications.this, updatesContainers);
                                listView.setAdapter(updatesListViewAdapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "could not load notifications", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Log.e("error", error.toString());
                        Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_LONG).show();
                    }
                });

        // Adding request to request queue

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }

    /**
     * Fetches the next page from maxNew and appends it to the current list and adapter; it is
     * started only from the scroll listener.
     */
    private void LoadListViewAgain() {
        progressBar.setVisibility(View.VISIBLE);
        // Remembers which list this request belongs to, for the staleness check in the response.
        final ArrayList<updatesContainer> pageList = updatesContainers;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, KEY.BASE_URL + "ebjson/eb-php/notification_new.php?max=" + maxNew, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // If a load or refresh replaced the list while this request ran, the page
                        // belongs to an old cursor, so it is dropped, and the progress bar is left
                        // to the newer request.
                        if (pageList != updatesContainers) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONArray NewDiscussionjsonArray = new JSONArray(response.getString("Que"));
                            if (response.getString("isAllLoaded").toString().equalsIgnoreCase("yes")) {
                                isAllNewUpdatesLoaded = true;
                            }

                            // Advances the cursor for the page after this one.
                            maxNew = Integer.parseInt(response.getString("max")) - 1;
                            for (int i = 0; i < NewDiscussionjsonArray.length(); i++) {
                                JSONObject jsonObject = NewDiscussionjsonArray.getJSONObject(i);
                                updatesContainers.add(new updatesContainer(jsonObject.getString("t"), jsonObject.getString("txt"), jsonObject.getString("i"), jsonObject.getString("d")));
                            }

                            if (getApplicationContext() != null) {
                                // The same list is handed back and redrawn, and because the
                                // adapter stays the same the scroll position is kept.
                                updatesListViewAdapter.setListData(updatesContainers);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "could not load notifications", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        Log.e("error2", error.toString());
                        Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_LONG).show();

                    }
                });
        // Adding request to request queue

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(jsObjRequest);
    }


}
