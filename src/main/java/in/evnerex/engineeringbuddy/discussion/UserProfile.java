/*
 * Shows a discussion-forum user's profile, identified by the "profileID" intent extra. onCreate
 * inflates the layout, then posts a 100 ms delayed task that fetches the profile as JSON with
 * Volley and fills the views from the response callback. It also sends an analytics screen hit,
 * links the header images' translation to the scroll view for parallax, and stores a counter.
 * onResume moves the app-wide shared ad view into this screen's ad container.
 */
package in.evnerex.engineeringbuddy.discussion;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.Custom_ScrollView;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class UserProfile extends AppCompatActivity {

    /**
     * Set to the profile's "name" once the response arrives, and reset to empty at each onCreate.
     */
    private String Name = "";

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_profile);
        Name = "";
        final Intent intent = getIntent();

        // Tinting the status bar needs the Lollipop window APIs, so older devices keep the theme's
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(-13615201);
        }

        final ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        final Custom_ScrollView sv = (Custom_ScrollView) findViewById(R.id.custom_sv);
        final NetworkImageView iv = (NetworkImageView) findViewById(R.id.pic);
        final ImageView banner = (ImageView) findViewById(R.id.banner);
        final TextView name = (TextView) findViewById(R.id.name);
        final TextView year = (TextView) findViewById(R.id.year);
        final TextView college = (TextView) findViewById(R.id.college);
        final TextView noa = (TextView) findViewById(R.id.noa);
        final Button noq = (Button) findViewById(R.id.noq);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The same extra is read again when the request URL is built, so both uses see the same
        // id.
        String ID = intent.getStringExtra("profileID");
        Log.e("userid", ID);

        iv.setDefaultImageResId(R.drawable.rajat_default);

        Handler handler = new Handler();

        // The request runs 100 ms after onCreate returns, on the main thread's handler, so the
        // Volley callbacks below touch views that are already laid out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                        Request.Method.GET,
                        KEY.BASE_URL + "ebjson/eb-php/forum/profile.php?profileid=" + intent.getStringExtra("profileID"),
                        null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                progressBar.setVisibility(View.GONE);
                                try {
                                    // The picture URL loses its last two characters and gets "112"
                                    // appended, e.g. "photo50" becomes "photo112". Until that
                                    // loads, the default drawable set above is shown.
                                    iv.setImageUrl(response.getString("pic").substring(0, response.getString("pic").length() - 2) + "112",
                                            imageLoader);
                                    name.setText(response.getString("name"));
                                    Name = response.getString("name");
                                    // Points weigh each discussion twice as much as each answer,
                                    // e.g. noa "3" and noq "4" give 3 + 2*4 = 11.
                                    int points = Integer.parseInt(response.getString("noa")) + (2 * Integer.parseInt(response.getString("noq")));
                                    noa.setText("Points: " + points);
                                    // A count of exactly one gets the singular wording; zero and
                                    // anything above one use the plural.
                                    if (Integer.parseInt(response.getString("noq")) == 1) {
                                        noq.setText("1 Discussion by user");
                                    } else {
                                        noq.setText(response.getString("noq") + " Discussions by user");
                                    }
                                    college.setText(response.getString("college"));
                                    // Only the codes fe, se, te and be, in any letter case, are
                                    // mapped. Any other year value leaves the year view's text
                                    // unchanged.
                                    if (response.getString("year").equalsIgnoreCase("fe")) {
                                        year.setText("First Year");
                                    } else if (response.getString("year").equalsIgnoreCase("se")) {
                                        year.setText("Second Year");
                                    } else if (response.getString("year").equalsIgnoreCase("te")) {
                                        year.setText("Third Year");
                                    } else if (response.getString("year").equalsIgnoreCase("be")) {
                                        year.setText("Fourth Year");
                                    }
                                } catch (JSONException e) {
                                    // Fields set before the missing or bad key keep their new
                                    // values, and later ones keep their layout text.
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On any Volley failure, including a timeout after the retry, the
                                // spinner is hidden and a short toast is shown instead of data.
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), "check network!", Toast.LENGTH_SHORT).show();
                            }
                        });
                // Each attempt has an 8000 ms timeout, with one retry and a backoff multiplier of
                // 1, so the retry also waits 8000 ms.
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(8000,
                        1,
                        1));
                // Adding request to request queue
                AppController.getInstance().addToRequestQueue(jsObjRequest);
            }
        }, 100);

        // Sends one app-view hit named "Discussion Profile" on the app tracker, with advertising
        // ID collection turned on.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Discussion Profile");
        t.send(new HitBuilders.AppViewBuilder().build());

        sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener() {

            @Override
            public void onScrollChanged(Custom_ScrollView v, int l, int t,
                                        int oldl, int oldt) {
                // Parallax: header images scroll at half speed
                iv.setTranslationY(-t * 0.5F);
                // The banner moves by the same factor as the picture, so the two header images
                // stay aligned while scrolling.
                banner.setTranslationY(-t * 0.5F);
            }

        });

        // Runs at every creation of this screen, so rotations or reopenings each call it again.
        SyncData.storeCounter("counter_discussion", getApplicationContext());

    }

    @Override
    public void onResume() {
        // The ad view is a single static instance shared across screens, and a View can have only
        // one parent. It must be detached from the previous screen's container, or addView would
        // throw IllegalStateException.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

}
