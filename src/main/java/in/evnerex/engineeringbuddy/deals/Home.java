/*
 * Shows the deals screen: it sets up a toolbar with an OFFERS subtitle and posts a request for the
 * deal list. When the JSON array arrives, it fills the list through DealsAdapter. A progress bar
 * is visible while the request is pending and is hidden on both success and failure. The back
 * button reopens the app's main Home activity before this one closes, and a screen view named
 * Deals is sent to the analytics tracker on creation.
 */
package in.evnerex.engineeringbuddy.deals;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class Home extends AppCompatActivity {

    private DealsAdapter adapter;
    ListView lv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.deals_home);

        lv = (ListView) findViewById(R.id.listview);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        tb.setTitleTextColor(Color.WHITE);
        tb.setSubtitle("OFFERS");
        setSupportActionBar(tb);

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Shows the up arrow that the navigation listener responds to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A toolbar keeps a single navigation listener, so this one replaces the listener set
        // above; tapping the icon therefore only finishes this activity and does not go through
        // onBackPressed.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Called after lv is assigned, since the response handler sets the adapter on it.
        GetDeals();


        /*
        * Analytics
        * */
        Tracker t = ((AppController) this.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        // Lets the tracker include advertising-ID based data with its hits.
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Deals");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public void onBackPressed() {

        // Starts the app-level Home activity, a different class with the same simple name, then
        // lets the default handling finish this one.
        Intent intent = new Intent(getApplicationContext(), in.evnerex.engineeringbuddy.Home.class);
        startActivity(intent);
        super.onBackPressed();
    }

    private void GetDeals() {
        // Made visible before the request is queued; both callbacks hide it, so it disappears
        // whether the request succeeds or fails.
        findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://deals.example/ebjson/eb-php/deals/ebdeals.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        findViewById(R.id.progressBar1).setVisibility(View.GONE);
                        try {
                            JSONArray array = new JSONArray(response);
                            // The adapter is created only on the first successful response; if one
                            // already exists, its array is not replaced by this response.
                            if (adapter == null)
                                adapter = new DealsAdapter(array, Home.this);
                            lv.setAdapter(adapter);
                        }catch (org.json.JSONException e) {
                            Log.d("eblog", "url error"+e.getMessage());
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        findViewById(R.id.progressBar1).setVisibility(View.GONE);
                        // Any Volley error, such as a timeout or an error status, ends in the same
                        // toast.
                        Util.showToast("Network issue",
                                getApplicationContext(), true);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // The POST carries no form fields; with an empty map, Volley encodes no body
                // parameters.
                Map<String, String> params = new HashMap<>();
                return params;
            }

        };

        // Volley delivers both callbacks on the main thread, so they can update views directly.
        AppController.getInstance().addToRequestQueue(postRequest);
    }
}
