/*
 * Lists classes fetched as a JSON array from the search endpoint, optionally narrowed to a city
 * typed into an autocomplete box whose suggestions come from the local master database.
 * load_listview cancels pending Volley requests, pulses the toolbar colour while waiting, then
 * turns each JSON object into a ClassesContainer and hands the list to ClassesListViewAdapter.
 * Typing updates city, and onCityChanged then shows the filter or the loading button depending on
 * whether the text is a known city. Either button rebuilds URL and reloads. A mail button opens an
 * email chooser prefilled with a submission template.
 */
package in.evnerex.engineeringbuddy.classes;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassesHome extends AppCompatActivity {

    private ListView lv;
    private ImageButton filter, loading;
    private AutoCompleteTextView autoCompleteTextView;
    private Toast toast;
    /**
     * URL is mutable: the filter buttons and onCityChanged rewrite it, and load_listview always fetches
     * whatever it holds at that moment.
     */
    private String URL = KEY.BASE_URL + "ebjson/findclasses/search.php", city = "";
    /**
     * Shared with the adapter by reference. load_listview clears it and the response callback
     * refills it.
     */
    private ArrayList<ClassesContainer> classesArrayList = new ArrayList<>();
    /**
     * onCityChanged checks upper-cased input against these names with contains, so only entries
     * stored in upper case can ever match.
     */
    private ArrayList<String> cityList;
    /**
     * iscity is true when the box is empty or holds a known city, and only then do the buttons
     * search. animDone stops the swap animation from replaying on every keystroke while the text
     * stays unknown.
     */
    private boolean iscity = true, animDone = false;
    private ProgressBar progressBar;
    private ImageButton reload;
    private Toolbar tb;
    /**
     * load_listview sets an infinite repeat. Both callbacks then set the repeat count to zero, so
     * the current cycle finishes and the pulse stops.
     */
    private ValueAnimator tb_anim;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classes_home);

        //Setting status Bar Color of Lollipop above devices
        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF336013);
        }

        //Initialisations.
        tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        lv = (ListView) findViewById(R.id.database_items_list);
        filter = (ImageButton) findViewById(R.id.filter);
        loading = (ImageButton) findViewById(R.id.loading);
        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.locationfilter);
        progressBar = (ProgressBar) findViewById(R.id.refreshprogress);
        reload = (ImageButton) findViewById(R.id.reload);
        ImageButton fab_add = (ImageButton) findViewById(R.id.fab_add);

        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Classes Home");
        t.send(new HitBuilders.AppViewBuilder().build());

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fab_add();

            }
        });


        //toast initialisation
        toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        // One Toast is reused and only its text is swapped, so rapid taps update a single message
        // instead of queueing several.
        toast.setGravity(Gravity.CENTER, 0, -150);

        //Arraylist of cities
        cityList = new ArrayList<>(new DatabaseHandlerMaster(getApplicationContext()).fetchCityNamesOnly());

        //arrayadapter for cities
        ArrayAdapter<String> citiesAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_black,
                cityList);

        //setting up city suggestions
        autoCompleteTextView.setAdapter(citiesAdapter);
        // A threshold of 1 shows city suggestions from the first typed character.
        autoCompleteTextView.setThreshold(1);


        // ofInt alone would interpolate the packed ARGB integers numerically and pass through
        // unrelated colours. The ArgbEvaluator set below blends each channel instead.
        tb_anim = ObjectAnimator.ofInt(tb, "backgroundColor", 0xFF558B2F, 0xFF336013, 0xFF558B2F);
        tb_anim.setDuration(1000);
        tb_anim.setEvaluator(new ArgbEvaluator());
        // REVERSE plays alternate repeats backwards. Because the keyframes start and end on the
        // same colour, the loop has no visible jump.
        tb_anim.setRepeatMode(ValueAnimator.REVERSE);

        //Loading classes list
        load_listview();

        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                load_listview();

            }
        });

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every keystroke, including clearing the text, updates city and re-evaluates the
                // buttons. No request is sent until a button or reload is tapped.
                city = s.toString();

                onCityChanged();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With an empty box, URL is reset to the unfiltered endpoint. Otherwise the text
                // is URL-encoded into the query, so "NEW DELHI" becomes ?city=NEW%20DELHI. The
                // loading button below repeats this logic.
                if (iscity) {

                    if (autoCompleteTextView.getText().toString().equalsIgnoreCase("")) {

                        URL = KEY.BASE_URL + "ebjson/findclasses/search.php";
                        toast.setText("Displaying all classes");

                        load_listview();

                        toast.show();

                    } else {

                        URL = KEY.BASE_URL + "ebjson/findclasses/search.php?city=" + Uri.encode(autoCompleteTextView.getText().toString());
                        toast.setText("Searching classes in " + autoCompleteTextView.getText().toString());

                        load_listview();

                        toast.show();

                    }
                } else {

                    // iscity is false here, meaning the text is not a known city, so no request is
                    // made.
                    toast.setText("location not defined");
                    toast.show();

                }

            }

        });

        // This button is shown in place of filter while the text is not a known city. Its handler
        // duplicates filter's, so a change to one must be mirrored in the other.
        loading.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (iscity) {

                    if (autoCompleteTextView.getText().toString().equalsIgnoreCase("")) {

                        URL = KEY.BASE_URL + "ebjson/findclasses/search.php";
                        toast.setText("Displaying all classes");

                        load_listview();

                        toast.show();

                    } else {

                        URL = KEY.BASE_URL + "ebjson/findclasses/search.php?city=" + Uri.encode(autoCompleteTextView.getText().toString());
                        toast.setText("Searching classes in " + autoCompleteTextView.getText().toString());

                        load_listview();

                        toast.show();

                    }
                } else {

                    toast.setText("location not defined");
                    toast.show();

                }

            }

        });

        SyncData.storeCounter("counter_class", getApplicationContext());

    }

    /**
     * Decides from city whether searching is allowed and which of filter and loading is visible,
     * animating the swap between them.
     */
    private void onCityChanged() {

        if (city.equalsIgnoreCase("")) {

            filter.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.classes_alpha));
            loading.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.classes_rotate));

            filter.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);

            // Clearing the box resets URL to the unfiltered endpoint but does not reload, so the
            // current list stays until a button or reload is tapped.
            URL = KEY.BASE_URL + "ebjson/findclasses/search.php";
            iscity = true;
            animDone = false;

        } else {

            // The English locale keeps the upper-casing independent of the device locale, so
            // "pune" is looked up as "PUNE". Partial names never match, because contains needs an
            // equal element.
            if (cityList.contains(city.toUpperCase(Locale.ENGLISH))) {

                iscity = true;
                animDone = false;

            } else {

                iscity = false;

            }
        }

        if (iscity) {

            loading.setVisibility(View.GONE);
            filter.setVisibility(View.VISIBLE);

            filter.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.classes_alpha));
            loading.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.classes_rotate));

        } else if (!animDone) {

            loading.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.classes_alpha));
            filter.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.classes_rotate));

            filter.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);

            animDone = true;

        }

    }

    private void fab_add() {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The chooser lets the user pick any app that accepts ACTION_SEND. The body is a fill-in
        // template for a new class listing.
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[]{"contact@mail.example"});
        emailIntent.putExtra(
                android.content.Intent.EXTRA_SUBJECT, "Classes");
        emailIntent.putExtra(
                android.content.Intent.EXTRA_TEXT, "*Classame: \n\n" + "*Address: \n\n" + "*Class city location: \n\n" + "*Year and Streams: \n\n" + "Fees: \n\n" + "Address: \n\n"
                        + "Class description: \n\n" + "email: \n\n" + "Website: \n\n" + "Contact No: \n\n" + "Class Banner Image URL: \n\n\n\n" + "(fields with * mark cannot be left empty)");

        startActivity(Intent.createChooser(emailIntent, "Email client"));

    }

    @SuppressWarnings("deprecation")
    private void load_listview() {

        // Clearing first means the response fills a fresh list instead of appending to the
        // previous results.
        classesArrayList.clear();
        reload.setVisibility(View.GONE);
        tb_anim.setRepeatCount(ValueAnimator.INFINITE);
        tb_anim.start();
        progressBar.setVisibility(View.VISIBLE);

        // Every request in the shared queue is cancelled, not only this screen's, so an older
        // search cannot deliver its results after a newer one.
        AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true; // -> always true to cancel everything
            }
        });

        JsonArrayRequest req = new JsonArrayRequest(URL, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                progressBar.setVisibility(View.GONE);

                for (int i = 0; i < response.length(); i++) {

                    try {

                        JSONObject jsonObject = response.getJSONObject(i);

                        // The img field holds only a file name, and the banner URL is built by
                        // prefixing a fixed path under KEY.BASE_URL. A missing key throws, and
                        // then only that class is skipped while the rest still load.
                        ClassesContainer c = new ClassesContainer(jsonObject.getString("classname"), jsonObject.getString("address"), jsonObject.getString("email"), jsonObject.getString("message"), jsonObject.getString("website"), jsonObject.getString("phone"), jsonObject.getString("location"), jsonObject.getString("fees"), KEY.BASE_URL + "engineeringbuddy/engineering-tuitions/" + jsonObject.getString("img"), jsonObject.getString("year"));

                        classesArrayList.add(c);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // A new adapter is created on each successful load, so the ListView is rebound and
                // animated in rather than updated in place.
                setlistadapter(response);
                tb_anim.setRepeatCount(0);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the reload button reappears. It simply repeats load_listview with the
                // current URL.
                reload.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tb_anim.setRepeatCount(0);
                Toast.makeText(getApplicationContext(), "Err! check connection or try reloading!", Toast.LENGTH_SHORT).show();

            }
        });

        // The first attempt times out after 8000 ms. The single retry adds the timeout times the
        // 1.0 multiplier, giving 16000 ms, so the error listener can fire after about 24 s in
        // total.
        req.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(req);

    }

    public void setlistadapter(JSONArray jsonArray) {

        lv.setAdapter(new ClassesListViewAdapter(classesArrayList, ClassesHome.this));
        lv.setVisibility(View.VISIBLE);

        lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_slide_in_bottom));

    }

    @Override
    public void onResume() {

        // Same shared-AdView move as in ClassesDetails: the view is detached from its previous
        // parent first, because a View that still has a parent cannot be added again.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }

        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();

    }

}
