/*
 * Lists the C programs from the master database, with a search box the user can show or hide.
 * onCreate calls starterMethod, which builds the adapter at once if the programs table exists.
 * Otherwise it runs FillPrograms in the background behind a non-cancelable progress dialog, builds
 * the adapter only when the fill succeeds, and closes the screen when it fails. Typing in the
 * search box filters the adapter, and the toolbar search item shows or hides the box and swaps its
 * own icon. onDestroy shows an interstitial ad and stops any pending fill.
 */
package in.evnerex.engineeringbuddy.programs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.net.URL;
import java.util.Locale;

public class ProgramsHome extends AppCompatActivity {
    private Toolbar tb;
    private ListView programsListView;
    private ProgramsListViewAdapter adapter;
    private EditText searchET;
    private MenuItem searchCloseMenuItem;
    /**
     * Kept so onDestroy can cancel the fill and dismiss its dialog; it stays null when the table
     * already existed.
     */
    private FillPrograms fillTask;
    @Override
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programs_home);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xfff57f17);
        }
        // Loads the interstitial that onDestroy shows when this screen closes.
        AppController.loadInterstitialAd();
        tb = findViewById(R.id.toolbar);
        tb.setTitle("C Programs");
        tb.setSubtitle("Engineering Buddy");
        setSupportActionBar(tb);
        tb.setTitleTextColor(Color.WHITE);
        searchET=findViewById(R.id.searchET);
        programsListView = findViewById(R.id.programs_list);
        // Must come after programsListView is looked up, since initViews sets the adapter on that
        // list.
        starterMethod();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchET.addTextChangedListener(new TextWatcher() {

            // Runs before the text changes.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs when text changes.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after text has changed.
            @Override
            public void afterTextChanged(Editable s) {
                // filter lowercases the text again, so this step only repeats it. An empty box
                // makes filter restore the full list.
                String text = searchET.getText().toString()
                        .toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }
        });
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.search: {
                        // Closing path: hides the box, restores the search icon and clears the
                        // text. Clearing fires afterTextChanged with "", which brings every
                        // program back, and then the keyboard is hidden.
                        if(searchET.getVisibility()==View.VISIBLE){
                            searchET.setVisibility(View.GONE);
                            searchCloseMenuItem.setIcon(R.drawable.ic_search_white_24dp);
                            searchCloseMenuItem.setTitle("search your product!");
                            searchET.setText("");
                            View view = ProgramsHome.this.getCurrentFocus();
                            // hideSoftInputFromWindow needs a window token, so when nothing has
                            // focus the search field's token is used instead.
                            if (view == null) view = searchET;
                            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        else {
                            // Opening path: shows the box, switches the item to a close icon, and
                            // focuses the field so the keyboard toggle below applies to it.
                            searchET.setVisibility(View.VISIBLE);
                            searchCloseMenuItem.setIcon(R.drawable.ic_close_white_24dp);
                            searchCloseMenuItem.setTitle("close");
                            searchET.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        }
                    }
                    break;
                }
                return false;
            }
        });
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Program Home");
        t.send(new HitBuilders.AppViewBuilder().build());
        SyncData.storeCounter("counter_programs", this.getApplicationContext());
    }

    private void initViews(){
        // Reads every program row from the database on the calling thread. The adapter keeps this
        // list and changes it in place when filtering.
        adapter = new ProgramsListViewAdapter(new DatabaseHandlerMaster(getApplicationContext()).fetchPrograms(), this);
        programsListView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ebxhome, menu);
        // Kept so the click listener can change this item's icon and title; the listener can only
        // fire after this menu exists.
        searchCloseMenuItem=menu.findItem(R.id.search);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fills the programs table off the main thread. The dialog shown in the constructor covers the
     * screen until onPostExecute hides it.
     */
    class FillPrograms extends AsyncTask<URL, Integer, Boolean> {
        private ProgressDialog progressDialog;
        // Constructor
        public FillPrograms(Activity activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Programs...");
            // Non-cancelable, so back presses do not dismiss the dialog while the table is being
            // filled.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(URL... urls) {
            DatabaseHandlerMaster db = new DatabaseHandlerMaster(getApplicationContext());
            // The Boolean returned by initPrograms decides, in onPostExecute, whether the list is
            // built or the screen closes.
            return db.initPrograms();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.hide();
            progressDialog.dismiss();
            // true builds the list from the now-filled table; false finishes the activity.
            if(result)
                initViews();
            else finish();
        }
    }

    private void starterMethod(){
        // An existing table is read directly, so the fill runs only when the table has not been
        // created.
        if(new DatabaseHandlerMaster(getApplicationContext()).isProgramsTableCreated())
            initViews();
        else {
            fillTask = new FillPrograms(this);
            fillTask.execute();
        }
    }

    @Override
    public void onResume() {
        // The shared ad view is detached from its previous parent before being added here, because
        // a view can have only one parent.
        super.onResume();
        // Remove the ad from its parent.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        // Re-attach the ad to the containing view.
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
    }

    @Override
    public void onDestroy() {
        AppController.showInterstitialAd();
        if (fillTask != null) {
            // Passing false lets a running doInBackground finish. After cancel, AsyncTask calls
            // onCancelled instead of onPostExecute, so neither initViews nor finish runs on this
            // destroyed activity. That is also why the dialog is dismissed here.
            fillTask.cancel(false);
            fillTask.progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
