/*
 * Runs a two-tab profile screen: a college, year and stream form that posts the profile to a
 * server, and a semester pointer calculator. Both tabs share the "userDetails" SharedPreferences
 * file. The form reads its saved selections from that file and writes back only values the server
 * accepted. The calculator saves its eight semester entries plus a trailing summary object under
 * "userScores" when paused, and reloads them when resumed. The static helpers expose that stored
 * JSON elsewhere, and a login through the menu comes back via onNewIntent, which restarts this
 * screen on the calculator tab.
 */
package in.evnerex.engineeringbuddy;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.testpapers.Branch;
import in.evnerex.engineeringbuddy.util.SlidingTabLayout;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateMaster extends AppCompatActivity {

    private ViewPager mViewPager;
    private SlidingTabLayout slidingTabLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Tab labels; their length sets SectionsPagerAdapter.getCount, so position 0 is the profile
     * form and position 1 is the calculator.
     */
    private final String[] titles = {"COLLEGE", "ACADEMIC"};
    private Toolbar tb;
    private MenuItem loginMenuItem;
    /**
     * Cleared only when a successful login restarts this screen, so onDestroy skips the
     * interstitial ad for that particular finish.
     */
    private boolean shouldShowInterstitiaAd = true;

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //for lollipop statusbar
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21+ the status bar is painted in the dark primary colour; setStatusBarColor
            // only takes effect with DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent status
            // flag cleared.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        setContentView(R.layout.fm_home);
        tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setSubtitle(getResources().getString(R.string.app_name));
        tb.setTitle("Profile");
        tb.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tb.measure(0, 0);
        tb.setTitleTextColor(0xFFEEEEEE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loaded at creation so an ad is ready when onDestroy asks to show it.
        AppController.loadInterstitialAd();

        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // A limit of 2 keeps both tab fragments alive while swiping, so typed pointers and spinner
        // choices are not rebuilt each time the other tab is shown.
        mViewPager.setOffscreenPageLimit(2);

        Intent in1 = getIntent();
        // The "page" extra picks the opening tab; with no extra the form (0) opens, and
        // onNewIntent passes 1 to land on the calculator.
        mViewPager.setCurrentItem(in1.getIntExtra("page", 0));

        // Give the SlidingTabLayout the ViewPager
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        slidingTabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        slidingTabLayout.setViewPager(mViewPager, this,2);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up arrow just finishes, which still runs onDestroy's sync and ad logic.
                finish();
            }
        });
    }

    /**
     * Returns the raw JSON written by PointerFragment.onPause, or "[]" when nothing has been saved
     * yet.
     */
    public static String getScores(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
        return sp.getString("userScores", "[]");
    }

    /**
     * Reads the last array element, which onPause fills with the summary object, and formats
     * avgPointer with at most two decimals, e.g. 7.256 becomes "7.26".
     */
    public static String getAveragePointer(Context context){
        String result = "";
        try {
            SharedPreferences sp = context.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
            JSONArray ja = new JSONArray(sp.getString("userScores", "[]"));
            JSONObject jo = ja.getJSONObject(ja.length()-1);
            DecimalFormat df = new DecimalFormat("##.##");
            result = df.format(Float.parseFloat(jo.getString("avgPointer")));
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, such as the empty "[]" array (index -1) or a summary without
            // avgPointer, yields the infinity sign instead of a number.
            result = "\u221e";
        }
        return result;
    }

    /**
     * Eight semester pointer fields each show a derived percentage; every edit calls setStatus,
     * which recomputes both averages and the pointer still needed to reach targetPointer over
     * eight semesters.
     */
    public static class PointerFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private EditText pointerET1;
        private EditText pointerET2;
        private EditText pointerET3;
        private EditText pointerET4;
        private EditText pointerET5;
        private EditText pointerET6;
        private EditText pointerET7;
        private EditText pointerET8;
        private TextView ptgTV1;
        private TextView ptgTV2;
        private TextView ptgTV3;
        private TextView ptgTV4;
        private TextView ptgTV5;
        private TextView ptgTV6;
        private TextView ptgTV7;
        private TextView ptgTV8;
        private TextView avgPointerTV;
        private TextView avgPercentageTV;
        private TextView statusTV;
        /**
         * Parallel arrays: entry k of pointerETArray pairs with entry k of ptgTVArray, and
         * setStatus relies on that pairing when summing percentages.
         */
        private EditText[] pointerETArray;
        private TextView[] ptgTVArray;
        /**
         * Default target until the dialog changes it; it is held only in this field and is not
         * written to preferences.
         */
        private float targetPointer = 6.75f;
        private Button targetPointerBtn;
        /**
         * sems, totalPointer and totalPtg are recomputed by every setStatus call and read again by
         * onPause to build the stored summary.
         */
        private int sems;
        private SharedPreferences.Editor editor;
        private SharedPreferences sp;
        private float totalPointer;
        private float totalPtg;
        private int i;
        private float needPointer;


        public static PointerFragment newInstance(int sectionNumber) {
            PointerFragment fragment = new PointerFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public PointerFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Opened in onCreate so the editor made in onCreateView and the reload in onResume use
            // the same preference file.
            sp = getActivity().getApplicationContext().getSharedPreferences("userDetails", Context.MODE_PRIVATE);
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.pointer_averager_home, container, false);
            pointerET1 = (EditText) rootView.findViewById(R.id.pointerET1);
            pointerET2 = (EditText) rootView.findViewById(R.id.pointerET2);
            pointerET3 = (EditText) rootView.findViewById(R.id.pointerET3);
            pointerET4 = (EditText) rootView.findViewById(R.id.pointerET4);
            pointerET5 = (EditText) rootView.findViewById(R.id.pointerET5);
            pointerET6 = (EditText) rootView.findViewById(R.id.pointerET6);
            pointerET7 = (EditText) rootView.findViewById(R.id.pointerET7);
            pointerET8 = (EditText) rootView.findViewById(R.id.pointerET8);
            pointerETArray = new EditText[]{pointerET1,pointerET2,pointerET3,pointerET4,pointerET5,pointerET6,pointerET7,pointerET8};
            ptgTV1 = (TextView) rootView.findViewById(R.id.ptgTV1);
            ptgTV2 = (TextView) rootView.findViewById(R.id.ptgTV2);
            ptgTV3 = (TextView) rootView.findViewById(R.id.ptgTV3);
            ptgTV4 = (TextView) rootView.findViewById(R.id.ptgTV4);
            ptgTV5 = (TextView) rootView.findViewById(R.id.ptgTV5);
            ptgTV6 = (TextView) rootView.findViewById(R.id.ptgTV6);
            ptgTV7 = (TextView) rootView.findViewById(R.id.ptgTV7);
            ptgTV8 = (TextView) rootView.findViewById(R.id.ptgTV8);
            avgPointerTV = (TextView) rootView.findViewById(R.id.averagePointer);
            avgPercentageTV = (TextView) rootView.findViewById(R.id.averagePercentage);
            targetPointerBtn = (Button) rootView.findViewById(R.id.targetPointerBtn);
            ptgTVArray = new TextView[]{ptgTV1,ptgTV2,ptgTV3,ptgTV4,ptgTV5,ptgTV6,ptgTV7,ptgTV8};

            statusTV = (TextView) rootView.findViewById(R.id.status);
            // Selecting the status view is what starts marquee scrolling when its layout uses
            // marquee ellipsizing, so long status text can scroll.
            statusTV.setSelected(true);
            editor = sp.edit();

            // Each watcher knows its own percentage label, so an edit updates only that label and
            // then the shared status.
            pointerET1.addTextChangedListener(myTextWatcher(ptgTV1,pointerET1));
            pointerET2.addTextChangedListener(myTextWatcher(ptgTV2,pointerET2));
            pointerET3.addTextChangedListener(myTextWatcher(ptgTV3,pointerET3));
            pointerET4.addTextChangedListener(myTextWatcher(ptgTV4, pointerET4));
            pointerET5.addTextChangedListener(myTextWatcher(ptgTV5,pointerET5));
            pointerET6.addTextChangedListener(myTextWatcher(ptgTV6,pointerET6));
            pointerET7.addTextChangedListener(myTextWatcher(ptgTV7,pointerET7));
            pointerET8.addTextChangedListener(myTextWatcher(ptgTV8,pointerET8));

            // The IME "Next" action moves focus down the chain; pointerET8 gets no listener, so
            // the last field keeps the default action.
            pointerET1.setOnEditorActionListener(myOnEditorActionListener(pointerET2));
            pointerET2.setOnEditorActionListener(myOnEditorActionListener(pointerET3));
            pointerET3.setOnEditorActionListener(myOnEditorActionListener(pointerET4));
            pointerET4.setOnEditorActionListener(myOnEditorActionListener(pointerET5));
            pointerET5.setOnEditorActionListener(myOnEditorActionListener(pointerET6));
            pointerET6.setOnEditorActionListener(myOnEditorActionListener(pointerET7));
            pointerET7.setOnEditorActionListener(myOnEditorActionListener(pointerET8));

            targetPointerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setTitle("Target Pointer");
                    dialog.setContentView(R.layout.pointer_averager_target_pointer_dialog);
                    dialog.setCancelable(true);
                    final EditText targetPointerET = (EditText)dialog.findViewById(R.id.targetPointerET);
                    targetPointerET.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Values above 10 are rescaled in place as the user types; clearing
                            // the box just refreshes the status with the unchanged target.
                            if (!s.toString().matches("")) {
                                checkIfTargetPointerValid(s.toString(), targetPointerET);

                            } else {
                                setStatus();
                            }
                        }
                    });
                    dialog.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try{
                                // A value that does not parse leaves the old target and shows a
                                // toast; otherwise the button label shows the new target with up
                                // to two decimals.
                                float tempTargetPointer = Float.parseFloat(targetPointerET.getText().toString());
                                targetPointer = tempTargetPointer;
                                targetPointerBtn.setText(new DecimalFormat("##.##").format(tempTargetPointer));
                                setStatus();
                                dialog.dismiss();
                            }catch (Exception e){
                                Toast.makeText(getActivity().getApplicationContext(), "Invalid Pointer", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                }
            });
            return rootView;
        }

        private TextView.OnEditorActionListener myOnEditorActionListener(final EditText pointerET){
            return new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if(i == EditorInfo.IME_ACTION_NEXT){
                        pointerET.requestFocus();
                    }
                    // Returning false leaves the default editor action handling in place after the
                    // focus move.
                    return false;
                }
            };
        }

        private TextWatcher myTextWatcher(final TextView percentageTV, final EditText pointerET){
            return new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied field clears its percentage and recomputes the status, so it
                    // drops out of the counts and averages.
                    if (!s.toString().matches("")) {
                        checkIfPointerValid(s.toString(), pointerET, percentageTV);
                    }else{
                        percentageTV.setText("");
                        setStatus();
                    }
                }
            };
        }

        /**
         * Treats a value above 10 as typed without its decimal point: "75" is rewritten to "7.5"
         * with the cursor after its three characters. The setText re-fires the watcher, which now
         * sees 7.5 and leaves it alone.
         */
        private void checkIfTargetPointerValid(String pointer, EditText editText){
            try {
                if (Float.parseFloat(pointer) > 10f) {
                    editText.setText(new DecimalFormat("##.##").format(Float.parseFloat(pointer) / 10));
                    editText.setSelection(pointer.length()+1);
                }
            }catch (Exception e){}
        }

        private void checkIfPointerValid(String pointer, EditText editText, TextView textView){
            try {
                if (Float.parseFloat(pointer) > 10f) {
                    editText.setText(new DecimalFormat("##.##").format(Float.parseFloat(pointer) / 10));
                    editText.setSelection(pointer.length()+1);
                }
                // Reads the field again after any rescale, so typing "85" shows the percentage for
                // 8.5.
                textView.setText(getPercentage(editText.getText().toString()) + "%");
            }catch (Exception e){
                e.printStackTrace();
            }
            // Runs even when parsing failed, e.g. for a lone ".", so the status always matches the
            // current fields.
            setStatus();
        }

        /**
         * Piecewise linear conversion with offset 12: the slope is 7.1 below 7 and 7.4 from 7
         * upward. For example, 6 gives 54.6 and 8 gives 71.2.
         */
        private String getPercentage(String pointer){
            if(Float.parseFloat(pointer) < 7){
                return new DecimalFormat("##.##").format((float)(7.1 * Float.parseFloat(pointer) + 12));
            }else{
                return new DecimalFormat("##.##").format((float)(7.4 * Float.parseFloat(pointer) + 12));
            }
        }

        private void setStatus(){
            // Totals restart from zero on every call, so they always reflect only the current
            // field contents.
            sems = 0;totalPointer = 0f;totalPtg = 0f;
            for(i = 0; i<pointerETArray.length; i++){
                try{
                    // Only non-empty fields count; each percentage is parsed from its label after
                    // stripping the trailing "%".
                    if (!pointerETArray[i].getText().toString().matches("")) {
                        sems++;
                        totalPointer += Float.parseFloat(pointerETArray[i].getText().toString());
                        totalPtg += Float.parseFloat(ptgTVArray[i].getText().toString().substring(0,ptgTVArray[i].getText().toString().length() - 1));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // With no field filled, all three outputs are blanked instead of dividing by zero
            // semesters.
            if(sems == 0 && totalPtg == 0){
                statusTV.setText("");
                avgPercentageTV.setText("");
                avgPointerTV.setText("");
            }else {
                // With all eight semesters filled there is nothing left to plan, so only the
                // overall average is shown.
                if(sems == 8){
                    statusTV.setText(Html.fromHtml("Avg pointer: <b>" + new DecimalFormat("##.##").format(totalPointer/8) + "</b>"));
                }else{
                    // The pointer each remaining semester must average so that the eight-semester
                    // mean equals the target. For example, a target of 6.75 with three semesters
                    // summing 18 gives (54 − 18) / 5 = 7.2.
                    needPointer = (targetPointer * 8 - totalPointer)/(8 - sems);
                    // Above 10 the target is out of reach, so the best possible mean assumes 10 in
                    // every remaining semester; three semesters summing 12 give (12 + 50) / 8 =
                    // 7.75.
                    if(needPointer > 10){
                        statusTV.setText(Html.fromHtml("maximum Pointer of <b>" + new DecimalFormat("##.##").format((totalPointer + (8 - sems) * 10)/8f) + "</b> can be achieved"));
                    }else if(needPointer < 0){
                        statusTV.setText(Html.fromHtml("<b>Target Achieved!</b>"));
                    }else{
                        statusTV.setText(Html.fromHtml("score <b>" + new DecimalFormat("##.##").format(needPointer) + "</b> in coming sems to achieve target"));
                    }
                }
                // Both averages divide by the filled semesters only, not by eight.
                avgPointerTV.setText(new DecimalFormat("##.##").format(totalPointer/sems));
                avgPercentageTV.setText(new DecimalFormat("##.##").format(totalPtg/sems) + "%");
            }
        }

        /**
         * Serialises all eight fields in order as {"semester":"sem k","pointer":text}, empty ones
         * included, then appends a summary object, nine elements in all. The summary uses the
         * totals from the latest setStatus, and when no semester is filled "[]" is stored instead.
         */
        @Override
        public void onPause() {
            try{
                String res = "[";
                for(int i = 0;i<pointerETArray.length; i++) {
                    if (i > 0) {
                        res += ",";
                    }
                    JSONObject jo = new JSONObject();
                    jo.put("semester", "sem " + (i+1));
                    jo.put("pointer", pointerETArray[i].getText().toString());
                    res += jo.toString();
                }
                res += ",";
                JSONObject jo = new JSONObject();
                if (sems > 0) {
                    jo.put("avgPointer",totalPointer/sems);
                    jo.put("avgPercentage",totalPtg/sems);
                }
                res += jo.toString();
                res += "]";
                editor.putString("userScores", sems > 0 ? res : "[]");
                // commit writes synchronously, so the scores are stored before onPause returns.
                editor.commit();
            }catch (JSONException ex){
                ex.printStackTrace();
            }
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            try {
                JSONArray ja = new JSONArray(sp.getString("userScores", "[]"));
                // Stops before the last element (the summary), so element k refills field k; a
                // stored "[]" skips the loop. Each setText fires that field's watcher, which
                // rebuilds the percentages and status.
                for (int i = 0; i < ja.length()-1; i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    pointerETArray[i].setText(jo.getString("pointer"));
                }
            }catch (JSONException ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Profile form: the year and stream spinners plus a college autocomplete are restored from
     * preferences, checked on "Update", and posted to the server, and preferences change only
     * after a successful response.
     */
    public static class UserDetailsFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private MultiAutoCompleteTextView college;
        private ProgressDialog prgDialog;
        private TextView labelTwo, labelOne;
        private String selected_year_data, FESelected;
        private Spinner year, stream, FEStreamSpinner;
        private ViewGroup FESemVG;
        /**
         * Selected spinner positions; position 0 of each spinner is always a placeholder entry,
         * which the update check treats as "not chosen".
         */
        private int stream_int = 0, year_int = 0, FEStreamInt = 0;
        /**
         * Set to true once the saved YearStream stream index has been applied, so later year
         * changes start the stream spinner at its placeholder.
         */
        private boolean isstart = false;
        private String userYear = null, userStream = null;
        /**
         * Shared by all three populate methods; each one clears and rebuilds it before building
         * its adapter.
         */
        private ArrayList<Branch> Courses_nfe;
        private ArrayAdapter<String> college_adapter;

        public static UserDetailsFragment newInstance(int sectionNumber) {
            UserDetailsFragment fragment = new UserDetailsFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.registration_tab_one, container, false);

            (rootView.findViewById(R.id.toolbar_reg_details)).setVisibility(View.GONE);

            year = (Spinner) rootView.findViewById(R.id.year);
            stream = (Spinner) rootView.findViewById(R.id.stream);
            college = (MultiAutoCompleteTextView) rootView.findViewById(R.id.mac_college);
            FEStreamSpinner = (Spinner) rootView.findViewById(R.id.semesterSpinner);
            ImageButton del_all = (ImageButton) rootView.findViewById(R.id.del_all);
            Button button = (Button) rootView.findViewById(R.id.next);
            college.setTextColor(Color.BLACK);
            labelTwo = (TextView) rootView.findViewById(R.id.labelTwo);
            labelOne = (TextView) rootView.findViewById(R.id.labelOne);
            FESemVG = (ViewGroup) rootView.findViewById(R.id.semesterVG);
            button.setText("Update");
            labelTwo.setVisibility(View.GONE);
            FESemVG.setVisibility(View.GONE);

            SharedPreferences sp = getActivity().getApplicationContext().getSharedPreferences("userDetails", Context.MODE_PRIVATE);
            // The stored college has its apostrophes doubled (see userCollege in
            // updateProfileInServer); collapsing them back restores the original text for display.
            college.setText((sp.getString("userCollege", "")).replaceAll("''", "'"));

            college_adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, Util.collegeNames);
            college.setAdapter(college_adapter);
            college.setThreshold(1);

            prgDialog = new ProgressDialog(getActivity());

            prgDialog.setMessage("Updating profile...");
            prgDialog.setCancelable(false);

            // YearStream holds the stored year index followed by the stream index, both without
            // the placeholder offset, e.g. "23"; FESelected holds the first-year stream index.
            selected_year_data = sp.getString("YearStream", "");
            FESelected = sp.getString("firstYearStream", "");
            Courses_nfe = new ArrayList<>();
            populateSpinnerFEStream();

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Update requires a year, a stream or semester, and a college. An FE stream is
                    // also needed when year position 1 (First Year) is picked. Registration is
                    // checked only after all that passes.
                    if(stream_int!=0 && year_int!=0 && !college.getText().toString().equalsIgnoreCase("") && !college.getText().toString().equalsIgnoreCase(null) && (year_int!=1 || FEStreamInt!=0)) {
                        if (Util.isRegistered(getActivity().getApplicationContext())) {
                            updateProfileInServer();
                        } else {
                            Util.showToast("Please Login First", getActivity().getApplicationContext(), true);
                        }
                    }else{
                        if(stream_int==0){
                            // Each missing value flashes its view white, red, white over 600 ms;
                            // ArgbEvaluator interpolates colour channels rather than the raw int
                            // values.
                            ValueAnimator tb_anim = ObjectAnimator.ofInt(stream, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
                            tb_anim.setDuration(600);
                            tb_anim.setEvaluator(new ArgbEvaluator());
                            tb_anim.start();
                        }
                        if(year_int==0){
                            ValueAnimator tb_anim = ObjectAnimator.ofInt(year, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
                            tb_anim.setDuration(600);
                            tb_anim.setEvaluator(new ArgbEvaluator());
                            tb_anim.start();
                        }
                        // The FE stream spinner flashes whenever its selection is the placeholder,
                        // whatever year is chosen.
                        if(FEStreamInt==0){
                            ValueAnimator tb_anim = ObjectAnimator.ofInt(FEStreamSpinner, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
                            tb_anim.setDuration(600);
                            tb_anim.setEvaluator(new ArgbEvaluator());
                            tb_anim.start();
                        }
                        if(college.getText().toString().equalsIgnoreCase("") || college.getText().toString().equalsIgnoreCase(null)){
                            ValueAnimator tb_anim = ObjectAnimator.ofInt(college, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
                            tb_anim.setDuration(600);
                            tb_anim.setEvaluator(new ArgbEvaluator());
                            tb_anim.start();
                        }
                    }
                }
            });

            del_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text and reattaching the adapter with threshold 1 restarts
                    // suggestions from the first typed character.
                    college.setText("");
                    college.setAdapter(college_adapter);
                    college.setThreshold(1);
                }
            });

            year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // The placeholder (0) and First Year (1) both turn the second spinner into a
                    // semester chooser and show the FE stream group; Second to Fourth Year load
                    // branches instead.
                    if (i == 1 || i == 0) {
                        labelOne.setText("Semester");
                        labelTwo.setVisibility(View.VISIBLE);
                        labelTwo.setText("Stream");
                        FESemVG.setVisibility(View.VISIBLE);
                        populateSpinner_fe();
                    } else {
                        labelOne.setText("Stream");
                        labelTwo.setVisibility(View.GONE);
                        labelTwo.setText("Stream");
                        FESemVG.setVisibility(View.GONE);
                        populateSpinner_nfe();
                    }
                    // Recorded after repopulating, and populating resets stream_int through the
                    // stream listener when its selection changes.
                    year_int = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            stream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    stream_int = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            FEStreamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    FEStreamInt = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Autocompletes word by word: a space separates tokens, and every tokenizer call opens
            // the suggestion dropdown.
            college.setTokenizer(new MultiAutoCompleteTextView.Tokenizer() {

                private String token = " ";
                int last = 0;

                public CharSequence terminateToken(CharSequence text) {
                    college.showDropDown();
                    // An accepted suggestion gets a trailing space, so the next word starts a new
                    // token.
                    return text + token;
                }

                public int findTokenStart(CharSequence text, int cursor) {
                    // The token starts just after the last space before the cursor, so "Govt Eng"
                    // completes only "Eng"; with no space, -1 + 1 gives 0.
                    int l = text.toString().lastIndexOf(token, cursor - 1);
                    last = l + 1;

                    college.showDropDown();
                    return last;
                }

                public int findTokenEnd(CharSequence text, int cursor) {
                    college.showDropDown();
                    // The token always runs to the end of the text, so the word under completion
                    // is everything after the start found above.
                    return text.length();
                }
            });

            populateSpinner_Year();
            return rootView;
        }

        private void populateSpinner_Year() {
            List<String> lables = new ArrayList<>();
            lables.add("(Choose Year)");
            lables.add("First Year (F.E)");
            lables.add("Second Year (S.E)");
            lables.add("Third Year (T.E)");
            lables.add("Fourth Year (B.E)");

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_item_bold_black, lables);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);
            year.setAdapter(spinnerAdapter);

            // The first stored digit is the year index without the placeholder, so "23" selects
            // position 3, Third Year. That selection fires the year listener, which fills the
            // stream spinner.
            if(!isstart && selected_year_data!=null && selected_year_data.length()>0) {
                year.setSelection(Integer.parseInt(selected_year_data.substring(0, 1))+1);
            }else{
                year.setSelection(0);
            }
        }

        private void populateSpinner_fe() {

            Courses_nfe.clear();
            // The placeholder is at position 0 and the semesters at 1 and 2, so stream_int − 1
            // maps to sem1 or sem2 in updateProfileInServer.
            Branch cat_fe0 = new Branch(1, "(Choose Semester)", "label", "fe");
            Courses_nfe.add(cat_fe0);

            Branch cat_fe = new Branch(1, "SEMESTER I", "sem1", "fe");
            Courses_nfe.add(cat_fe);

            Branch cat_fe1 = new Branch(2, "SEMESTER II", "sem2", "fe");
            Courses_nfe.add(cat_fe1);

            List<String> lables = new ArrayList<>();
            for (int i = 0; i < Courses_nfe.size(); i++) {
                lables.add(Courses_nfe.get(i).getName());
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_item_bold_black, lables);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);
            stream.setAdapter(spinnerAdapter);

            // Applied only on the first populate: the rest of YearStream plus 1, e.g. "01" selects
            // position 2, SEMESTER II.
            if(!isstart && selected_year_data!=null && selected_year_data.length()>0) {
                stream.setSelection(Integer.parseInt(selected_year_data.substring(1, (selected_year_data.length()))) + 1);
                isstart = true;
            }else{
                stream.setSelection(0);
            }
        }

        private void updateProfileInServer() {
            prgDialog.show();
            // Year positions 1 to 4 map to "fe", "se", "te" and "be"; the validation before this
            // call rules out position 0.
            switch (year_int - 1) {
                case 0:
                    userYear = "fe";
                    break;
                case 1:
                    userYear = "se";
                    break;
                case 2:
                    userYear = "te";
                    break;
                case 3:
                    userYear = "be";
                    break;
            }

            if (year_int - 1 == 0) {
                switch (stream_int - 1) {
                    case 0:
                        userStream = "sem1";
                        break;
                    case 1:
                        userStream = "sem2";
                        break;
                }
            } else {
                // For the later years, the stream code is looked up in the local database from the
                // full name shown in the spinner.
                userStream = (new DatabaseHandlerMaster(getActivity().getApplicationContext())).fetchStreamShort((String) stream.getSelectedItem());
            }

            // Builds an id from year + college + stream with apostrophes, commas and spaces
            // removed, e.g. "te" + "Abc's Institute, City" + code S gives "teAbcsInstituteCityS".
            final String CGID = (userYear + college.getText().toString().replaceAll("'", "").replaceAll(",", "").replaceAll(" ", "").trim() + userStream).trim();
            // Stores both positions without the placeholder offset; Third Year with stream
            // position 4 gives "23", which the populate methods read back with +1.
            final String YearStream = Integer.toString(year_int - 1) + Integer.toString(stream_int - 1);
            // A placeholder selection stores "-1", which populateSpinnerFEStream maps back to
            // position 0.
            final String firstYearStream = Integer.toString((FEStreamSpinner.getSelectedItemPosition() - 1));
            // Apostrophes are doubled before sending and storing; onCreateView collapses them
            // again.
            final String userCollege = college.getText().toString().replaceAll("'", "''");
            final Context appContext = getActivity().getApplicationContext();

            // The filter accepts every request, so all pending requests in the shared queue are
            // cancelled before this POST is queued.
            AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });

            StringRequest postRequest = new StringRequest(Request.Method.POST, "http://api.example/gcm/registerGCM.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Preferences change only here, on a successful response, so a failed
                            // request leaves the previous profile stored.
                            SharedPreferences prefs = appContext.getSharedPreferences("userDetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("YearStream", YearStream);
                            editor.putString("userYear", userYear);
                            editor.putString("userStream", userStream);
                            editor.putString("firstYearStream", firstYearStream);
                            editor.putString("userCollege", userCollege);
                            editor.putString("CGID", CGID);
                            editor.commit();
                            Toast.makeText(appContext, "Updated!", Toast.LENGTH_LONG).show();
                            prgDialog.hide();
                            if (prgDialog != null) prgDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On error only the dialog is hidden and a toast shown; nothing is
                            // saved.
                            prgDialog.hide();
                            Toast.makeText(appContext, "check network", Toast.LENGTH_LONG).show();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // Runs when Volley builds the POST body. regId comes from the separately named
                    // "UserDetails" file and the rest from "userDetails"; missing values are sent
                    // as "none".
                    SharedPreferences prefsRead = getActivity().getApplicationContext().getSharedPreferences("userDetails", Context.MODE_PRIVATE);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("regId", getActivity().getApplicationContext().getSharedPreferences("UserDetails", Context.MODE_PRIVATE).getString("regId", "none"));
                    params.put("id", prefsRead.getString("userID", "none"));
                    params.put("name", prefsRead.getString("userName", "none"));
                    params.put("email", prefsRead.getString("userEmail", "none"));
                    params.put("stream", userStream);
                    params.put("year", userYear);
                    params.put("college", userCollege);
                    params.put("cgid", CGID);
                    // The platform field carries the app's version string resource.
                    params.put("platform", getResources().getString(R.string.version));
                    params.put("image", prefsRead.getString("userImage", "none"));
                    return params;
                }
            };

            AppController.getInstance().addToRequestQueue(postRequest);
        }

        //populate spinner of non fe
        private void populateSpinner_nfe() {

            Courses_nfe.clear();
            Branch cat_0 = new Branch(1, "(Choose Stream)", "label", "nfe");
            Courses_nfe.add(cat_0);
            try{
                // Branches arrive as JSON objects with "fn" (full name) and "sn" (short code); any
                // parse failure leaves only the placeholder entry.
                JSONArray jsonArray = new JSONArray(new DatabaseHandlerMaster(getActivity().getApplicationContext()).fetchBranches());
                for(int i = 0; i<jsonArray.length(); i++){
                    Branch cat_fe = new Branch(0, jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"), null);
                    Courses_nfe.add(cat_fe);
                }
            }catch(Exception e){

            }

            List<String> lables = new ArrayList<>();
            for (int i = 0; i < Courses_nfe.size(); i++) {
                lables.add(Courses_nfe.get(i).getName());
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_item_bold_black, lables);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);
            stream.setAdapter(spinnerAdapter);
            // The same branch adapter also replaces the FE stream spinner's adapter.
            FEStreamSpinner.setAdapter(spinnerAdapter);

            if(!isstart && selected_year_data!=null && selected_year_data.length()>0) {
                stream.setSelection(Integer.parseInt(selected_year_data.substring(1, (selected_year_data.length()))) + 1);
                isstart = true;
            }else{
                stream.setSelection(0);
            }
        }

        /**
         * Called once from onCreateView; restores the saved FE stream as index + 1, so an empty
         * value or "-1" lands on the placeholder.
         */
        private void populateSpinnerFEStream(){
            Courses_nfe.clear();
            Branch cat_0 = new Branch(1, "(Choose Stream)", "label", "nfe");
            Courses_nfe.add(cat_0);
            try{
                JSONArray jsonArray = new JSONArray(new DatabaseHandlerMaster(getActivity().getApplicationContext()).fetchBranches());
                for(int i = 0; i<jsonArray.length(); i++){
                    Branch cat_fe = new Branch(0, jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"), null);
                    Courses_nfe.add(cat_fe);
                }
            }catch(Exception e){

            }
            List<String> lables = new ArrayList<>();
            for (int i = 0; i < Courses_nfe.size(); i++) {
                lables.add(Courses_nfe.get(i).getName());
            }
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), R.layout.spinner_item_bold_black, lables);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);
            FEStreamSpinner.setAdapter(spinnerAdapter);

            if(FESelected!=null && FESelected.length()>0) {
                FEStreamSpinner.setSelection(Integer.parseInt(FESelected) + 1);
            }else{
                FEStreamSpinner.setSelection(0);
            }
        }


    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment;
            // Position 0 is the profile form and position 1 the calculator; any other position
            // falls back to the form.
            switch (position) {
                case 0:
                    fragment = UserDetailsFragment.newInstance(position);
                    break;
                case 1:
                    fragment = PointerFragment.newInstance(position);
                    break;
                default:
                    fragment = UserDetailsFragment.newInstance(position);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The same titles array supplies the tab labels shown by the sliding tabs.
            return titles[position];
        }
    }

    @Override
    public void onDestroy() {
        //Sync to server when this screen is destroyed
        SyncData.SyncDataToServer(AppController.getInstance());
        // Skipped only for the finish done by onNewIntent after a successful login.
        if(shouldShowInterstitiaAd) {
            AppController.showInterstitialAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        loginMenuItem = menu.findItem(R.id.refresh_menu);
        // Unregistered users see the refresh item turned into an always-shown text "LOG-IN"
        // button; registered users have the item removed.
        if(!Util.isRegistered(getApplicationContext())){
            loginMenuItem.setTitle("LOG-IN");
            loginMenuItem.setTitleCondensed("CLICK TO LOG-IN");
            loginMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            loginMenuItem.setIcon(null);
            loginMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Util.register receives this activity's class name; returning false leaves
                    // the click unconsumed for normal menu handling.
                    Util.register(getApplicationContext(), "in.evnerex.engineeringbuddy.ProfileUpdateMaster");
                    return false;
                }
            });
        }else{
            menu.removeItem(R.id.refresh_menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent){
        // A successful login comes back here. The screen finishes without the ad and starts a
        // fresh copy on page 1 with a fade, so the new menu is built for a registered user.
        if(intent.hasExtra("IS_LOGIN_SUCCESS")) {
            if(intent.getBooleanExtra("IS_LOGIN_SUCCESS", false)){
                shouldShowInterstitiaAd = false;
                ProfileUpdateMaster.this.finish();
                Intent intent2 = new Intent(getApplicationContext(), ProfileUpdateMaster.class);
                intent2.putExtra("page",1);
                startActivity(intent2);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
        super.onNewIntent(intent);
    }
}
