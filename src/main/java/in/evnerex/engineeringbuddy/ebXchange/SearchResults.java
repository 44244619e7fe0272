/*
 * Shows search results for marketplace ads and lets the user narrow them through a drawer of
 * filters: a city button, year, stream and subject spinners, and five item-type checkboxes. The
 * activity owns the drawer widgets and rebuilds the cascading spinners from the master database.
 * The nested Container fragment owns the toolbar, the search box and the result list. It reads the
 * activity's filter widgets directly through its mActivity reference and POSTs them to the server
 * page by page. Paging state (maxNew, crl, lastCity, isAllLoaded) lives in the fragment: each
 * response supplies the cursor for the next request, and a full reload resets it. onCreate must
 * assign the filter widgets before the fragment's view is built, because the fragment reads
 * cityBtn and the spinners when it loads.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.testpapers.Subjects;
import in.evnerex.engineeringbuddy.util.KEY;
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
 * Activity hosting the filter drawer and the Container fragment, and the place where the cascading
 * year → stream → subject spinners are kept consistent.
 */
public class SearchResults extends AppCompatActivity {

    private Button cityBtn;
    private CheckBox booksCheckBox, notesCheckBox, projectsCheckBox, instrumentsCheckBox, otherCheckBox;
    private Spinner yearSpinner, streamSpinner, subjectSpinner;
    private DatabaseHandlerMaster masterDB;
    /**
     * Backing list for the stream spinner, in the same order as its labels, so a spinner position
     * indexes straight into it. Position 0 is always the "All" entry, and the stream listener
     * calls getSub() on the entry at the selected position.
     */
    private ArrayList<Subjects> Courses_nfe;
    /**
     * Backing list for the subject spinner, rebuilt by parseSubjectsSpinner. It always starts with
     * "All" and may contain "----semester N----" header rows between real subjects.
     */
    private ArrayList<Subjects> SubjectsList;
    /**
     * Static so the static nested fragment can switch its icon and title without an activity
     * reference. It stays null until onCreateOptionsMenu has run, and both the search toggle and
     * clearScreenBeforeFullReload dereference it.
     */
    private static MenuItem searchCloseMenuItem;
    private Button applyFilters;
    private MenuItem filterMenuItem;
    private DrawerLayout mDrawerLayout;
    /**
     * Initial search text and item type taken from the launching intent; both are passed to the
     * fragment as arguments.
     */
    private String TYPE, text = "";
    private Container containerFragment;
    /**
     * Color handed to the result list adapter. Being static, it keeps its last assigned value
     * across instances, so below API 21, where onCreate does not assign it, it holds whatever an
     * earlier instance set or the initial value.
     */
    private static int titleTextColor = 0xFF212121;

    /**
     * Builds the activity: it tints the status bar to match the launch color, reads the search
     * extras, creates the fragment, binds the drawer widgets and wires their listeners.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebxhomesearch_main);
        // Cancels whatever requests are still queued in the shared AppController queue before this
        // screen starts its own loads.
        AppController.getInstance().cancelPendingRequests(true);

        // setStatusBarColor exists only from API 21. It also takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent status flag cleared, which is
        // why those two calls come first.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The toolbar color arrives as an intent extra, with 0xff4a148c as the fallback. That
            // fallback hits the second case, so a missing extra gives status bar 0xff2f095d and
            // the same title color. Any color not listed leaves the status bar untouched and
            // resets the title color to 0xFF212121.
            int color = getIntent().getIntExtra("color", 0xff4a148c);
            switch (color) {
                case 0xff00bcd4:
                    window.setStatusBarColor(0xff0097a7);
                    titleTextColor = 0xff0097a7;
                    break;
                case 0xff4a148c:
                    window.setStatusBarColor(0xff2f095d);
                    titleTextColor = 0xff2f095d;
                    break;
                case 0xff4caf50:
                    window.setStatusBarColor(0xff388e3c);
                    titleTextColor = 0xff388e3c;
                    break;
                case 0xff9c27b0:
                    window.setStatusBarColor(0xff7b1fa2);
                    titleTextColor = 0xff7b1fa2;
                    break;
                case 0xffe53935:
                    window.setStatusBarColor(0xffc62828);
                    titleTextColor = 0xffc62828;
                    titleTextColor = 0xFF212121;
                    break;
                case 0xffef6c00:
                    window.setStatusBarColor(0xffe65100);
                    titleTextColor = 0xffe65100;
                    break;
                default:
                    titleTextColor = 0xFF212121;
                    break;
            }
        }
        // Both extras are needed. initViews calls TYPE.equalsIgnoreCase and the fragment calls
        // text.equalsIgnoreCase, so launching without "text" or "type" ends in a
        // NullPointerException.
        text = getIntent().getStringExtra("text");
        TYPE = getIntent().getStringExtra("type");
        // The fragment is created from the intent values now, but its view is only built after the
        // transaction below runs, by which time the drawer widgets it reads are already assigned.
        containerFragment = Container.create(text, TYPE);
        //-------------------------------drawer
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dlMenus);
        yearSpinner = (Spinner) findViewById(R.id.year);
        streamSpinner = (Spinner) findViewById(R.id.stream);
        subjectSpinner = (Spinner) findViewById(R.id.subject);
        cityBtn = (Button) findViewById(R.id.city);
        booksCheckBox = (CheckBox) findViewById(R.id.book);
        notesCheckBox = (CheckBox) findViewById(R.id.notes);
        projectsCheckBox = (CheckBox) findViewById(R.id.project);
        instrumentsCheckBox = (CheckBox) findViewById(R.id.instrument);
        otherCheckBox = (CheckBox) findViewById(R.id.other);
        // Must run after the findViewById calls above, because it checks the type boxes. It also
        // assigns applyFilters, which the listener at the end of onCreate needs to be non-null.
        initViews();
        FragmentManager fragmentManager = getSupportFragmentManager();

        // commit() schedules the transaction, so the fragment's onCreate and onCreateView run
        // after this method returns, not inline.
        fragmentManager.beginTransaction().replace(R.id.container, containerFragment)
                .commit();

//                -------listeners---------------

        cityBtn.setOnClickListener(new View.OnClickListener() {

            // Opens a city picker whose autocomplete list comes from the master database. The
            // choice is only stored and shown on the button; results reload the next time a load
            // reads cityBtn, for example after Apply.
            @Override
            public void onClick(final View v) {
                final Dialog dialog = new Dialog(SearchResults.this);
                dialog.setContentView(R.layout.input_edittext);
                dialog.setTitle("Your Location");
                dialog.setCancelable(true);
                final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) dialog.findViewById(R.id.locationfilter);
                ArrayList<String> cityList = new ArrayList<String>(new DatabaseHandlerMaster(getApplicationContext()).fetchCityNamesOnly());
                ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item_black, cityList);
                autoCompleteTextView.setAdapter(citiesAdapter);
                // Suggestions appear after a single typed character.
                autoCompleteTextView.setThreshold(1);
                dialog.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> cityList = new ArrayList<String>(new DatabaseHandlerMaster(getApplicationContext()).fetchCityNamesOnly());
                        // The check is exact string equality against the list after upper-casing
                        // the input. Typing "pune" is accepted only if the list holds exactly
                        // "PUNE", and the upper-cased form is what gets saved and shown.
                        if (cityList.contains(autoCompleteTextView.getText().toString().toUpperCase(Locale.ENGLISH))) {
                            View view = SearchResults.this.getCurrentFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            SharedPreferences sp = getSharedPreferences("userDetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("userCity", autoCompleteTextView.getText().toString().toUpperCase(Locale.ENGLISH));
                            // commit() writes the preference synchronously, whereas the fragment's
                            // equivalent dialog uses apply(). Both store under the same
                            // "userDetails"/"userCity" key that the fragment reads on start.
                            editor.commit();
                            cityBtn.setText(autoCompleteTextView.getText().toString().toUpperCase(Locale.ENGLISH));
                            dialog.cancel();
                        } else {
                            Toast.makeText(getApplicationContext(), "Enter Correct City", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
            }
        });
        // Year selection decides what the stream spinner offers. Position 1 gets the two fixed
        // first-year semesters; every other position, including 0, gets the branch list from the
        // master database. Either way the stream spinner's selection is reset to 0.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("NewApi")
            public void onItemSelected(final AdapterView<?> parent, View view,
                                       final int position, long id) {
                switch (position) {
                    case 1:
                        populateSpinner_First_fe();
                        break;
                    default:
                        populateSpinner_First_nfe();
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        streamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With year or stream on position 0 ("All"), the subject spinner is reduced to its
                // single "All" entry.
                if (yearSpinner.getSelectedItemPosition() == 0 || position == 0) {
                    parseSubjectsSpinner(null, 0);
                } else {
                    // For year position 1 the stream positions are semesters: stream position 1
                    // loads "fe" semester 1, position 2 loads "fe" semester 2.
                    if (yearSpinner.getSelectedItemPosition() == 1) {
                        switch (position) {
                            case 1:
                                parseSubjectsSpinner("fe", 1);
                                break;
                            case 2:
                                parseSubjectsSpinner("fe", 2);
                                break;
                            default:
                                break;
                        }
                    } else if (yearSpinner.getSelectedItemPosition() == 2) {
                        // For year positions 2, 3 and 4 the stream position indexes Courses_nfe to
                        // get the branch short name. The second argument is the first semester of
                        // the year's pair (3, 5 or 7), and parseSubjectsSpinner also fetches the
                        // following semester. Year positions above 4 leave the subject spinner
                        // unchanged.
                        parseSubjectsSpinner((Courses_nfe.get(position)).getSub(), 3);
                    } else if (yearSpinner.getSelectedItemPosition() == 3) {
                        parseSubjectsSpinner((Courses_nfe.get(position)).getSub(), 5);
                    } else if (yearSpinner.getSelectedItemPosition() == 4) {
                        parseSubjectsSpinner((Courses_nfe.get(position)).getSub(), 7);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Apply closes the drawer, then refreshes the filter badge and runs a full reload.
        // clearScreenBeforeFullReload always returns true, so both steps always run.
        applyFilters.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.END);
                if (containerFragment.clearScreenBeforeFullReload()) {
                    setFilterIcon();
                    containerFragment.loadItems(true);
                }
            }
        });
        // Obtain the shared Tracker instance.
        AppController application = (AppController) getApplication();
        // Reports a screen view for this screen through the app's shared analytics tracker.
        Tracker t = application.getTracker(AppController.TrackerName.APP_TRACKER);
        // Set screen name.
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("EBX Search Results");
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());
        // Stores a counter under the "counter_ebx" name. The fragment's first response opens the
        // filter drawer while the "counter_ebx" int in "userDetails" is below 30.
        SyncData.storeCounter("counter_ebx", getApplicationContext());
    }

    /**
     * Sets the filter menu icon to the number of spinners not on "All". For example, year "SE",
     * stream "All" and a specific subject give a count of 2 and the filter_2 icon; a count of 0
     * falls to the default list icon. filterMenuItem must already be set by onCreateOptionsMenu,
     * and all three spinners need adapters so that getSelectedItem returns a string.
     */
    private void setFilterIcon() {
        String yearString = (String) yearSpinner.getSelectedItem();
        String streamString = (String) streamSpinner.getSelectedItem();
        String subjectString = (String) subjectSpinner.getSelectedItem();
        int filterCount = 0;
        if (!yearString.equalsIgnoreCase("All")) {
            filterCount++;
        }
        if (!streamString.equalsIgnoreCase("All")) {
            filterCount++;
        }
        if (!subjectString.equalsIgnoreCase("All")) {
            filterCount++;
        }
        switch (filterCount) {
            case 1:
                filterMenuItem.setIcon(R.drawable.ic_filter_1_white_24dp);
                break;
            case 2:
                filterMenuItem.setIcon(R.drawable.ic_filter_2_white_24dp);
                break;
            case 3:
                filterMenuItem.setIcon(R.drawable.ic_filter_3_white_24dp);
                break;
            default:
                filterMenuItem.setIcon(R.drawable.ic_filter_list_white_48dp);
                break;
        }
    }

    /**
     * Checks the type boxes that match the launch type. Any value that is not exactly one of the
     * five single types checks all five; "Books,Notes", for instance, matches no branch and
     * selects everything. This mirrors getType, which returns "All" when all five boxes are
     * checked.
     */
    private void initViews() {
        masterDB = new DatabaseHandlerMaster(getApplicationContext());
        if (TYPE.equalsIgnoreCase("Books")) {
            booksCheckBox.setChecked(true);
        } else if (TYPE.equalsIgnoreCase("Notes")) {
            notesCheckBox.setChecked(true);
        } else if (TYPE.equalsIgnoreCase("Projects")) {
            projectsCheckBox.setChecked(true);
        } else if (TYPE.equalsIgnoreCase("Instruments")) {
            instrumentsCheckBox.setChecked(true);
        } else if (TYPE.equalsIgnoreCase("Other")) {
            otherCheckBox.setChecked(true);
        } else {
            booksCheckBox.setChecked(true);
            notesCheckBox.setChecked(true);
            projectsCheckBox.setChecked(true);
            instrumentsCheckBox.setChecked(true);
            otherCheckBox.setChecked(true);
        }
        applyFilters = (Button) findViewById(R.id.applyFilters);
        // Fills the year spinner from the ebx_years_only array. The listeners above assume
        // position 0 means "All" and positions 1 to 4 are the specific years.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.ebx_years_only, R.layout.spinner_item_black);
        adapter.setDropDownViewResource(R.layout.spinner_item_black);
        yearSpinner.setAdapter(adapter);
        yearSpinner.setSelection(0);
    }

    /**
     * Keeps references to the search and filter items, which the fragment's toolbar handler and
     * setFilterIcon use later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ebxhomesearchmenu, menu);
        searchCloseMenuItem = menu.findItem(R.id.search);
        filterMenuItem = menu.findItem(R.id.filter);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Gives the stream spinner the fixed first-year options. Positions 1 and 2 correspond to cases
     * 1 and 2 of the stream listener, so the order here must stay "All", SEMESTER I, SEMESTER II.
     */
    private void populateSpinner_First_fe() {

        // The list is cleared rather than replaced, so the same list object is reused across year
        // changes.
        if (Courses_nfe == null) {
            Courses_nfe = new ArrayList<>();
        } else {
            Courses_nfe.clear();
        }
        Subjects subs = new Subjects("All", "all");
        Courses_nfe.add(subs);
        Subjects cat_fe = new Subjects("SEMESTER I", "sem1");
        Courses_nfe.add(cat_fe);
        Subjects cat_fe1 = new Subjects("SEMESTER II", "sem2");
        Courses_nfe.add(cat_fe1);

        List<String> lables = new ArrayList<>();

        for (int i = 0; i < Courses_nfe.size(); i++) {
            lables.add((Courses_nfe.get(i)).getName());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, lables);

        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);

        // attaching data adapter to spinner
        streamSpinner.setAdapter(spinnerAdapter);
        streamSpinner.setSelection(0);
    }

    /**
     * Fills the stream spinner with "All" plus one entry per branch in the database's JSON array,
     * reading the display name from "fn" and the short name from "sn".
     */
    private void populateSpinner_First_nfe() {

        if (Courses_nfe == null) {
            Courses_nfe = new ArrayList<>();
        } else {
            Courses_nfe.clear();
        }
        Subjects subs = new Subjects("All", "all");
        Courses_nfe.add(subs);
        try {
            // Any parse error is logged and the spinner is still built from the entries added
            // before the error, so at worst it offers only "All".
            JSONArray jsonArray = new JSONArray(new DatabaseHandlerMaster(
                    getApplicationContext()).fetchBranches());

            for (int i = 0; i < jsonArray.length(); ++i) {
                Subjects cat_fe = new Subjects(jsonArray
                        .getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"));
                Courses_nfe.add(cat_fe);
            }
        } catch (Exception e) {
            Log.e("stream json error", e.toString());
        }

        List<String> lables = new ArrayList<>();

        for (int i = 0; i < Courses_nfe.size(); i++) {
            lables.add((Courses_nfe.get(i)).getName());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, lables);

        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);

        // attaching data adapter to spinner
        streamSpinner.setAdapter(spinnerAdapter);
        streamSpinner.setSelection(0);
    }

    /**
     * Rebuilds the subject spinner for a stream and a semester code. Code 0 gives just "All";
     * codes 1 and 2 load that single semester; codes 3, 5 and 7 load that semester and the next
     * one. Any other code also leaves just "All" through the fallback after the switch.
     */
    private void parseSubjectsSpinner(String stream, int sem1) {

        // Stays null when a case throws or no case matches. The block after the switch then builds
        // labels from whatever SubjectsList holds by then.
        List<String> lables = null;

        if (SubjectsList == null) {
            SubjectsList = new ArrayList<>();
        } else {
            SubjectsList.clear();
        }
        SubjectsList.add(new Subjects("All", "all"));
        switch (sem1) {
            case 0:
                // no data
                try {
                    lables = new ArrayList<>();
                    for (int i = 0; i < SubjectsList.size(); i++) {
                        lables.add((SubjectsList.get(i)).getName());
                    }

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());
                }
                break;
            case 1:
                // FE-Semester-I
                try {
                    // The semester is passed as a string, so code 1 queries semester "1". Each
                    // element supplies a display name under "fn" and a short name under "sn".
                    JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
                            stream, "" + sem1));
                    Subjects sub;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        sub = new Subjects(jsonArray.getJSONObject(i).getString(
                                "fn"), jsonArray.getJSONObject(i).getString(
                                "sn"));
                        SubjectsList.add(sub);
                    }
                    lables = new ArrayList<>();
                    for (int i = 0; i < SubjectsList.size(); i++) {
                        lables.add((SubjectsList.get(i)).getName());
                    }

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());

                }
                break;
            case 2:
                // FE-Semester-II
                try {
                    JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
                            stream, "" + sem1));
                    Subjects sub;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        sub = new Subjects(jsonArray.getJSONObject(i).getString(
                                "fn"), jsonArray.getJSONObject(i).getString(
                                "sn"));
                        SubjectsList.add(sub);

                    }

                    lables = new ArrayList<>();
                    for (int i = 0; i < SubjectsList.size(); i++) {
                        lables.add((SubjectsList.get(i)).getName());
                    }

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());

                }
                break;
            case 3:
                // SE-Semester-III & IV
                try {
                    JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
                            stream, "" + sem1));
                    Subjects sub;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A header row is added only when the semester has at least one subject.
                        // For example, if semester 3 returns three subjects and semester 4 returns
                        // none, the list is All, "----semester 3----", the three subjects, and no
                        // semester 4 header.
                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 3----", "s");
                            SubjectsList.add(subs);
                        }
                        sub = new Subjects(jsonArray.getJSONObject(i).getString(
                                "fn"), jsonArray.getJSONObject(i).getString(
                                "sn"));
                        SubjectsList.add(sub);

                    }
                    // The second semester of the pair is hard-coded, so code 3 always pairs with
                    // "4", code 5 with "6" and code 7 with "8".
                    jsonArray = new JSONArray(masterDB.fetchSubjects(
                            stream, "4"));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 4----", "s");
                            SubjectsList.add(subs);
                        }
                        sub = new Subjects(jsonArray.getJSONObject(i).getString(
                                "fn"), jsonArray.getJSONObject(i).getString(
                                "sn"));
                        SubjectsList.add(sub);

                    }
                    lables = new ArrayList<>();
                    for (int i = 0; i < SubjectsList.size(); i++) {
                        lables.add((SubjectsList.get(i)).getName());
                    }

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());

                }
                break;
            case 5:
                // TE-Semester-V & VI
                try {
                    JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
                            stream, "" + sem1));
                    Subjects sub;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 5----", "s");
                            SubjectsList.add(subs);
                        }
                        sub = new Subjects(jsonArray.getJSONObject(i).getString(
                                "fn"), jsonArray.getJSONObject(i).getString(
                                "sn"));
                        SubjectsList.add(sub);

                    }
                    jsonArray = new JSONArray(masterDB.fetchSubjects(
                            stream, "6"));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 6----", "s");
                            SubjectsList.add(subs);
                        }
                        sub = new Subjects(jsonArray.getJSONObject(i).getString(
                                "fn"), jsonArray.getJSONObject(i).getString(
                                "sn"));
                        SubjectsList.add(sub);
                    }
                    lables = new ArrayList<>();
                    for (int i = 0; i < SubjectsList.size(); i++) {
                        lables.add((SubjectsList.get(i)).getName());
                    }
                } catch (Exception e) {
                    Log.e("spinner error", e.toString());

                }
                break;
            case 7:
                // BE-Semester-VII & VIII
                try {
                    JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
                            stream, "" + sem1));
                    Subjects sub;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 7----", "s");
                            SubjectsList.add(subs);
                        }
                        sub = new Subjects(jsonArray.getJSONObject(i).getString(
                                "fn"), jsonArray.getJSONObject(i).getString(
                                "sn"));
                        SubjectsList.add(sub);

                    }
                    jsonArray = new JSONArray(masterDB.fetchSubjects(
                            stream, "8"));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (i == 0) {
                            Subjects subs = new Subjects("----semester 8----", "s");
                            SubjectsList.add(subs);
                        }
                        sub = new Subjects(jsonArray.getJSONObject(i).getString(
                                "fn"), jsonArray.getJSONObject(i).getString(
                                "sn"));
                        SubjectsList.add(sub);

                    }

                    lables = new ArrayList<>();
                    for (int i = 0; i < SubjectsList.size(); i++) {
                        lables.add((SubjectsList.get(i)).getName());
                    }

                } catch (Exception e) {
                    Log.e("spinner error", e.toString());
                }
                break;
        }

        // Covers case 0 and any failed or unmatched case, so the spinner always gets at least the
        // "All" label.
        if (lables == null) {
            lables = new ArrayList<>();
            for (int i = 0; i < SubjectsList.size(); i++) {
                lables.add((SubjectsList.get(i)).getName());
            }
        }
        // Creating adapter for spinner
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, lables);
        spinnerAdapter
                .setDropDownViewResource(R.layout.spinner_item_black);

        // attaching data adapter to spinner
        subjectSpinner.setAdapter(spinnerAdapter);
        // Resets to "All", so changing year or stream always clears any earlier subject choice.
        subjectSpinner.setSelection(0);

    }

    /**
     * Back first closes an open filter drawer and only leaves the screen when the drawer is
     * already shut.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Takes a View so it can serve as a click handler; it closes the end-side drawer.
     */
    public void closeDrawer(View v) {
        mDrawerLayout.closeDrawer(Gravity.END);
    }


    /**
     * Fragment that runs the search: it builds the toolbar and search box, POSTs the activity's
     * current filters, and appends each returned page to the list. It reloads in full on search,
     * Apply or pull-to-refresh, and loads the next page as the user scrolls near the end.
     */
    public static class Container extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

        private String TYPE;
        private SearchResults mActivity;
        private String text;
        /**
         * Accumulates ads across pages and is handed to the adapter. Duplicates are skipped
         * through contains, so they depend on ProductStructure's equals.
         */
        private ArrayList<ProductStructure> itemInfosArrayList;
        private SearchResultsListViewAdapter listViewAdapter_Items;
        private EditText searchET;
        private ProgressBar progressBar;
        /**
         * Set from each response's "isAllLoaded" field; once true, the scroll listener stops
         * requesting further pages.
         */
        private boolean isAllLoaded = false;
        /**
         * True from the moment a load starts until its response or error arrives, so scrolling
         * does not queue the same page twice.
         */
        public boolean reRequest;
        private ListView searchListLV;
        /**
         * Paging cursor echoed back by the server. It is sent as the max and crl query parameters,
         * and a full reload resets both to 0.
         */
        private int maxNew = 0, crl = 0;
        private Button tryAgainButton;
        private SwipeRefreshLayout swipeRefreshLayout;
        private Toolbar tb;
        /**
         * City of the last ad in the most recent page, sent back as "lcity" with the next request.
         * An empty page leaves it unchanged.
         */
        private String lastCity = "";

        /**
         * Passes the search text and type through the arguments Bundle, which the fragment reads
         * back in onCreate.
         */
        public static Container create(String text, String TYPE) {
            Container c = new Container();
            Bundle bundle = new Bundle();
            bundle.putString("text", text);
            bundle.putString("TYPE", TYPE);
            c.setArguments(bundle);
            return c;
        }

        @Override
        public void onCreate(Bundle b) {
            super.onCreate(b);
            text = getArguments().getString("text");
            TYPE = getArguments().getString("TYPE");
            // The cast means this fragment only works inside SearchResults, whose private widgets
            // it reads for every request.
            mActivity = (SearchResults) getActivity();
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Builds the toolbar, search box and list, wires their listeners, and starts the first
            // load. If no city is stored yet, it first asks for one.
            View rootView = inflater.inflate(R.layout.ebxhomesearch_fragment,
                    container, false);

            swipeRefreshLayout = (SwipeRefreshLayout) rootView
                    .findViewById(R.id.swiperefresh);
            swipeRefreshLayout.setOnRefreshListener(Container.this);
            tb = (Toolbar) rootView.findViewById(R.id.toolbar);
            searchET = (EditText) rootView.findViewById(R.id.searchET);
            searchET.setText(text);
            // Makes the fragment's toolbar the activity's action bar, which is where the
            // activity's options menu items appear.
            mActivity.setSupportActionBar(tb);
            tb.setBackgroundColor(mActivity.getIntent().getIntExtra("color", 0xff4a148c));
            if (text.equalsIgnoreCase(""))
                tb.setTitle("EBXChange");
            else
                tb.setTitle(text);
            // The type string is comma-joined without spaces, so "Books,Notes" is shown as "Books,
            // Notes".
            tb.setSubtitle(TYPE.replaceAll(",", ", "));
            tb.measure(0, 0);
            tb.setTitleTextColor(0xffffffff);
            progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
            searchListLV = (ListView) rootView.findViewById(R.id.search_list);
            tryAgainButton = (Button) rootView.findViewById(R.id.tryAgainButton);
            searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's search action triggers a full reload with the typed text.
                    // Returning false leaves the event to the default handling as well.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (clearScreenBeforeFullReload())
                            loadItems(true);
                    }
                    return false;
                }
            });

            tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.filter:
                            if (!mActivity.mDrawerLayout.isDrawerOpen(Gravity.END)) {
                                mActivity.mDrawerLayout.openDrawer(Gravity.END);
                            }
                            break;
                        case R.id.uploaditem:
                            // Unregistered users go to Util.register, with this class's name
                            // passed along. Registered users get a dialog of five item types.
                            // Books, Notes and Projects open UploadNotInstrument, while
                            // Instruments and Other open UploadInstrumentOther, all with the same
                            // additem URL.
                            if (!Util.isRegistered(mActivity.getApplicationContext())) {
                                Util.register(mActivity.getApplicationContext(), "in.evnerex.engineeringbuddy.ebXchange.SearchResults");
                            } else {

                                final Dialog dialog = new Dialog(mActivity);
                                dialog.setContentView(R.layout.ebx_upload_dialog);
                                dialog.setTitle("Post Free Ad");

                                dialog.findViewById(R.id.book).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        Intent intent = new Intent(mActivity, UploadNotInstrument.class);
                                        intent.putExtra("type", "Books");
                                        intent.putExtra("url", KEY.BASE_URL + "ebXchange/additem");

                                        startActivity(intent);
                                    }
                                });
                                dialog.findViewById(R.id.notes).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        Intent intent = new Intent(mActivity, UploadNotInstrument.class);
                                        intent.putExtra("type", "Notes");
                                        intent.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                        startActivity(intent);
                                    }
                                });
                                dialog.findViewById(R.id.project).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        Intent intent = new Intent(mActivity, UploadNotInstrument.class);
                                        intent.putExtra("type", "Projects");
                                        intent.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                        startActivity(intent);
                                    }
                                });
                                dialog.findViewById(R.id.instrument).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        Intent intent = new Intent(mActivity, UploadInstrumentOther.class);
                                        intent.putExtra("type", "Instruments");
                                        intent.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                        startActivity(intent);
                                    }
                                });
                                dialog.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                        Intent intent = new Intent(mActivity, UploadInstrumentOther.class);
                                        intent.putExtra("type", "Other");
                                        intent.putExtra("url", KEY.BASE_URL + "ebXchange/additem");
                                        startActivity(intent);
                                    }
                                });
                                dialog.show();
                            }
                            break;
                        case R.id.search:
                            // The search icon toggles the search box. Hiding it restores the
                            // search icon and hides the keyboard; showing it switches to the close
                            // icon, focuses the box and toggles the soft keyboard.
                            if (searchET.getVisibility() == View.VISIBLE) {
                                searchET.setVisibility(View.GONE);
                                searchCloseMenuItem.setIcon(R.drawable.ic_search_white_24dp);
                                searchCloseMenuItem.setTitle("search your product!");
                                View view = mActivity.getCurrentFocus();
                                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            } else {
                                searchET.setVisibility(View.VISIBLE);
                                searchCloseMenuItem.setIcon(R.drawable.ic_close_white_24dp);
                                searchCloseMenuItem.setTitle("close");
                                searchET.requestFocus();
                                InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(0, 1);
                            }
                            break;
                    }
                    return false;
                }
            });
            // Retry keeps the current paging cursor and re-requests the page that failed, rather
            // than starting over.
            tryAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clearScreenBeforeFullReload())
                        loadItems(false);
                }
            });
            searchListLV.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // Fetches the next page once fewer than 9 rows remain from the first visible
                    // one. With 40 rows loaded and row 32 at the top, 40 - 32 = 8 triggers a load.
                    // reRequest blocks repeat loads while one is pending. Scrolling away from the
                    // end with no load in flight clears it, so returning to the end can request
                    // again. With no child views nothing is requested here.
                    if (totalItemCount - firstVisibleItem < 9) {
                        if (searchListLV.getChildCount() != 0 && !isAllLoaded && !reRequest) {
                            loadItems(false);
                        }
                    } else if (progressBar.getVisibility() != View.VISIBLE) {
                        reRequest = false;
                    }
                }
            });

            // With no stored city, the first load waits until a valid city is confirmed in the
            // dialog. Cancelling the dialog means nothing loads until another action, such as
            // Apply, search or refresh, starts a load.
            SharedPreferences sp = mActivity.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
            if (sp.getString("userCity", null) == null) {//not defined
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.input_edittext);
                dialog.setTitle("Your Location");
                dialog.setCancelable(true);

                final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) dialog
                        .findViewById(R.id.locationfilter);
                ArrayList<String> cityList = new ArrayList<String>(
                        new DatabaseHandlerMaster(
                                mActivity.getApplicationContext())
                                .fetchCityNamesOnly());
                ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(
                        mActivity
                                .getApplicationContext(), R.layout.spinner_item_black,
                        cityList);
                autoCompleteTextView.setAdapter(citiesAdapter);
                autoCompleteTextView.setThreshold(1);
                dialog.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> cityList = new ArrayList<String>(new DatabaseHandlerMaster(mActivity.getApplicationContext()).fetchCityNamesOnly());
                        // Same exact upper-case match as the activity's city dialog. On success it
                        // also starts the first load, which the activity's dialog does not.
                        if (cityList.contains(autoCompleteTextView.getText().toString().toUpperCase(Locale.ENGLISH))) {
                            View view = mActivity.getCurrentFocus();
                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            SharedPreferences sp = mActivity.getApplicationContext().getSharedPreferences("userDetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("userCity", autoCompleteTextView.getText().toString().toUpperCase(Locale.ENGLISH));
                            editor.apply();
                            mActivity.cityBtn.setText(autoCompleteTextView.getText().toString().toUpperCase(Locale.ENGLISH));
                            loadItems(false);
                            dialog.cancel();
                        } else {
                            Toast.makeText(mActivity.getApplicationContext(),
                                    "Enter Correct City", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
            } else {
                mActivity.cityBtn.setText(sp.getString("userCity", null));
                // The first load is posted 500 ms later on the main thread, so it runs after
                // onCreateView has returned and the view is attached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadItems(false);
                    }
                }, 500);
            }
            return rootView;
        }

        /**
         * Prepares the screen for a new query. It adopts the search box text as the query and the
         * title (an empty query shows "EBXChange"), hides the retry button and the search box,
         * resets the search icon and hides the keyboard. It always returns true.
         */
        private boolean clearScreenBeforeFullReload() {
            text = searchET.getText().toString();
            if (text.equalsIgnoreCase(""))
                tb.setTitle("EBXChange");
            else
                tb.setTitle(text);
            if (tryAgainButton.getVisibility() == View.VISIBLE) {
                tryAgainButton.setVisibility(View.GONE);
            }
            if (searchET.getVisibility() == View.VISIBLE) {
                searchET.setVisibility(View.GONE);
            }
            searchCloseMenuItem.setIcon(R.drawable.ic_search_white_24dp);
            searchCloseMenuItem.setTitle("search your product!");
            View view = mActivity.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return true;
        }

        //-------------------------------new data---------------------------------------------
        private String getType() {
            String typeStr = "";
            if (mActivity.booksCheckBox.isChecked() && mActivity.notesCheckBox.isChecked()
                    && mActivity.projectsCheckBox.isChecked()
                    && mActivity.instrumentsCheckBox.isChecked() && mActivity.otherCheckBox.isChecked()) {
                typeStr = "All";
            } else {
                if (mActivity.booksCheckBox.isChecked())
                    typeStr += "Books";
                if (mActivity.notesCheckBox.isChecked()) {
                    if (typeStr.equalsIgnoreCase("")) {
                        typeStr += "Notes";
                    } else {
                        typeStr += ",Notes";
                    }
                }
                if (mActivity.projectsCheckBox.isChecked()) {
                    if (typeStr.equalsIgnoreCase("")) {
                        typeStr += "Projects";
                    } else {
                        typeStr += ",Projects";
                    }
                }
                if (mActivity.instrumentsCheckBox.isChecked()) {
                    if (typeStr.equalsIgnoreCase("")) {
                        typeStr += "Instruments";
                    } else {
                        typeStr += ",Instruments";
                    }
                }
                if (mActivity.otherCheckBox.isChecked()) {
                    if (typeStr.equalsIgnoreCase("")) {
                        typeStr += "Other";
                    } else {
                        typeStr += ",Other";
                    }
                }
            }
            return typeStr;
        }

        /**
         * Starts one page request with the current filters. A full reload first wipes the list and
         * resets the cursor and isAllLoaded; the response handler repeats that wipe before adding
         * rows.
         */
        private void loadItems(final boolean doFullReload) {
            reRequest = true;
            progressBar.setVisibility(View.VISIBLE);
            AppController.getInstance().cancelPendingRequests(true);
            if (doFullReload) {
                // With no adapter yet there is nothing to clear. The nested non-full call sends a
                // request of its own, and this call then continues and builds its request too.
                if (listViewAdapter_Items == null) {
//                    first time
                    if (mActivity != null)
                        loadItems(false);
                } else {
//                    retriggered on search click
                    listViewAdapter_Items.clearAllListData();
                    maxNew = 0;
                    isAllLoaded = false;
                    crl = 0;
                }
            }
            // Recomputed from the checkboxes on every load, so the subtitle and the "type"
            // parameter always follow the drawer's current state.
            TYPE = getType();
            tb.setSubtitle(TYPE.replaceAll(",", ", "));
            // City, year, stream and subject are captured when the request is built. text, TYPE
            // and lastCity are read from fields when Volley asks for the body.
            final String cityString = mActivity.cityBtn.getText().toString(), yearString = (String) mActivity.yearSpinner
                    .getSelectedItem(), streamString = (String) mActivity.streamSpinner
                    .getSelectedItem(), subjectString = (String) mActivity.subjectSpinner.getSelectedItem();

            // creating a request
            StringRequest postRequest = new StringRequest(com.android.volley.Request.Method.POST,
                    KEY.BASE_URL + "ebXchange/home-search-new.php?max=" + maxNew + "&crl=" + crl, new Response.Listener<String>() {
                @Override
                public void onResponse(String responsee) {
                    try {
                        // Drops the response if the fragment has no activity reference.
                        if (mActivity == null) {
                            return;
                        }
                        // Only before the first page is shown: the filter drawer is opened
                        // automatically while the stored "counter_ebx" value is under 30.
                        if (listViewAdapter_Items == null) {
                            if (mActivity.getSharedPreferences("userDetails", Context.MODE_PRIVATE).getInt("counter_ebx", 0) < 30) {
                                mActivity.mDrawerLayout.openDrawer(Gravity.END);
                            }
                        }
                        // Clears again at response time so a full reload shows only this
                        // response's ads, even if rows were added while the request was in flight.
                        if (doFullReload && listViewAdapter_Items != null) {
                            listViewAdapter_Items.clearAllListData();
                            maxNew = 0;
                            isAllLoaded = false;
                            crl = 0;

                        }
                        JSONObject response = new JSONObject(responsee);
                        final JSONArray AdsArray = response.getJSONArray("ad");
                        maxNew = Integer.parseInt(response.getString("max"));
                        crl = Integer.parseInt(response.getString("crl"));
                        // Any value other than "no", in any case, marks the results as complete
                        // and stops scroll-driven paging.
                        if (response.getString("isAllLoaded")
                                .equalsIgnoreCase("no")) {
                            isAllLoaded = false;
                        } else {
                            isAllLoaded = true;
                        }
                        if (itemInfosArrayList == null) {
                            itemInfosArrayList = new ArrayList<>();
                        }

                        for (int i = 0; i < AdsArray.length(); i++) {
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
                                    jsonObject.getString("qty")
                            );
                            // A page may repeat ads already shown; only ads not already in the
                            // list are appended.
                            if (!itemInfosArrayList.contains(itemInfo)) {
                                itemInfosArrayList.add(itemInfo);
                            }
                            if (i == AdsArray.length() - 1) {
                                lastCity = jsonObject.getString("city");
                            }
                        }
                        // The adapter is created once with the shared list and title color; later
                        // pages hand it the updated list through setListData.
                        if (listViewAdapter_Items == null) {
                            if (mActivity != null) {
                                listViewAdapter_Items = new SearchResultsListViewAdapter(
                                        itemInfosArrayList, mActivity, titleTextColor);
                                searchListLV.setAdapter(listViewAdapter_Items);
                            }
                        } else
                            listViewAdapter_Items.setListData(itemInfosArrayList);
                        reRequest = false;
                        progressBar.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("error", e.toString());
                        reRequest = false;
                        progressBar.setVisibility(View.GONE);
                        if (mActivity != null)
                            Toast.makeText(mActivity,
                                    "No Results found", Toast.LENGTH_SHORT).show();
                    }
                    // Stops the pull-to-refresh spinner whether the parse succeeded or not.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    reRequest = false;
                    progressBar.setVisibility(View.GONE);
                    if (mActivity != null)
                        Toast.makeText(mActivity, "Try Again", Toast.LENGTH_SHORT).show();
                    // The retry button appears only when the list shows no rows; a failed
                    // next-page load keeps the rows already shown and only shows the toast.
                    if (mActivity != null && searchListLV.getChildCount() == 0) {
                        tryAgainButton.setVisibility(View.VISIBLE);
                    }
                    Log.e("error", error.toString());
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }) {

                // Form fields sent with each page: "aml" is the city, "str" the stream, and
                // "email" the stored user email, or "0" when none is stored.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // the POST parameters:
                    params.put("aml", cityString);
                    params.put("year", yearString);
                    params.put("sub", subjectString);
                    params.put("text", text);
                    params.put("str", streamString);
                    params.put("email", mActivity.getSharedPreferences(
                            "userDetails", Context.MODE_PRIVATE).getString(
                            "userEmail", "0"));
                    params.put("type", TYPE);
                    params.put("lcity", lastCity);
                    return params;
                }
            };
            // Each attempt times out after 8000 ms, with Volley's default retry count and backoff
            // multiplier.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    8000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(postRequest);
        }

        /**
         * Pull-to-refresh discards the current list and reloads from the first page.
         */
        @Override
        public void onRefresh() {
            loadItems(true);
        }
    }


    @Override
    public void onDestroy() {
        // Cancels queued requests so no response arrives for views that are being torn down.
        AppController.getInstance().cancelPendingRequests(true);
        super.onDestroy();
    }

    /**
     * A single ad view lives on AppController and is shared by screens. A View can have only one
     * parent, so it is detached from its previous parent before being added to this screen's
     * container.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
    }
}
