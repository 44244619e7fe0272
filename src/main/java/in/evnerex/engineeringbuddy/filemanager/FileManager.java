/*
 * Lists the study files that have been downloaded under the "Engineering Buddy" folder in external
 * storage, in three swipeable tabs: test papers, syllabus and time table. The activity sets up the
 * toolbar, ads, analytics and a ViewPager, and SectionsPagerAdapter creates one fragment per tab.
 * Each fragment walks its own folder tree and builds a list of group names plus a map from each
 * name to ChildContainer entries holding a file name and a full path. It then drops groups that
 * have no files and hands both structures to an ExpandableListAdapter. onCreateView builds a new
 * adapter, and onResume rescans and refreshes that same adapter. The fragments report problems
 * through the static Toast created in onCreate, and the test-paper tab keeps the chosen stream in
 * shared preferences.
 */
package in.evnerex.engineeringbuddy.filemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SlidingTabLayout;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileManager extends AppCompatActivity {
    /**
     * Tab titles in pager order. getPageTitle indexes this array directly with the page position,
     * so it must hold one entry for each page that getCount reports.
     */
    private static final String[] titles = {"TEST-PAPERS", "SYLLABUS", "TIME-TABLE"};
    /**
     * Static so the nested static fragment classes, which hold no reference to the activity, can
     * reach it. It is created in onCreate, and every status message reuses it through setText, so
     * a newer message replaces the text of one still on screen.
     */
    private static Toast toast;
    private SlidingTabLayout slidingTabLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private Toolbar tb;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Window status-bar calls exist only from Lollipop on. This version check keeps older
        // devices away from them, and the NewApi suppression on the method relies on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // draw the system bar background and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(0xFF006064);
        }
        setContentView(R.layout.fm_home);
        tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setSubtitle("Engineering Buddy");
        tb.setTitle("FILE MANAGER");
        tb.measure(0, 0);
        tb.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requests the interstitial here, so that onDestroy, which calls showInterstitialAd, has
        // one requested by the time this screen closes.
        AppController.loadInterstitialAd();
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // With three pages, a limit of 2 keeps every tab's fragment alive from any current page.
        // From page 0, for example, pages 1 and 2 are both within two, so swiping never tears down
        // a tab's view and its list.
        mViewPager.setOffscreenPageLimit(2);
        Intent intent = getIntent();
        // Callers choose the opening tab with the int extra "page", and without it the test-paper
        // tab (0) opens. This runs after setAdapter because ViewPager ignores setCurrentItem while
        // it has no adapter.
        mViewPager.setCurrentItem(intent.getIntExtra("page", 0));
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        slidingTabLayout.setViewPager(mViewPager, this, 3);
        // The fragments call setText and show on this shared toast without checking for null, so
        // it has to exist before their views are built.
        toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        // The up arrow enabled above only closes this activity; it does not navigate to a parent
        // screen.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends one screen-view hit named "File Manager" each time onCreate runs, which includes a
        // recreation after a configuration change.
        Tracker mTracker = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.setScreenName("File Manager");
        mTracker.send(new HitBuilders.AppViewBuilder().build());
        // Counts this visit under the key counter_filemanager through SyncData, passing the
        // application context rather than the activity.
        SyncData.storeCounter("counter_filemanager", getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy, so the interstitial requested in onCreate is offered
        // whenever this activity is destroyed, whether by the back key, the up arrow or the
        // system.
        AppController.showInterstitialAd();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // adView is one View shared through AppController, and a View can have only one parent.
        // addView throws IllegalStateException for a child that still has a parent, so it is first
        // detached from whichever screen last showed it.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A held back key sends repeats with a non-zero repeat count, so only the first press
        // calls finish. The event is still passed on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class TestPaperFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private ExpandableListView expListView;
        private Spinner streamSpinner;
        /**
         * Null until displayTestPapersDirectoryOfStream completes once.
         * updateTestPapersDirectoryOfStream does nothing while it is null.
         */
        private ExpandableListAdapter TPListAdapter;
        /**
         * Subject folder names in the order the stream folder lists them. Each name is also a key
         * in TPListData.
         */
        private List<String> TPListDataHeader;
        private HashMap<String, List<ChildContainer>> TPListData;
        private TextView noPapersTV;

        /**
         * The framework recreates fragments through a public no-argument constructor, so arguments
         * travel through newInstance and the arguments bundle instead.
         */
        public TestPaperFragment() {
        }

        /**
         * Stores the 1-based page number in the arguments bundle, which the framework restores
         * along with the fragment.
         */
        public static TestPaperFragment newInstance(int sectionNumber) {
            TestPaperFragment fragment = new TestPaperFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Rescans on every resume so that papers downloaded while another screen was open
            // appear. On the first resume this repeats the scan that onCreateView has just done.
            updateTestPapersDirectoryOfStream();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fmfragment, container, false);
            expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
            streamSpinner = (Spinner) rootView.findViewById(R.id.spinner1);
            noPapersTV = (TextView) rootView.findViewById(R.id.text);
            TPListDataHeader = new ArrayList<>();
            TPListData = new HashMap<>();
            // Each direct child of this folder is treated as a stream, and its name becomes one
            // spinner item.
            File testFile = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Testpapers");
            if (testFile.exists()) {
                streamSpinner.setVisibility(View.VISIBLE);
                File[] fileList = testFile.listFiles();
                String[] strings = new String[fileList.length];
                for (int i = 0; i < fileList.length; i++) {
                    strings[i] = fileList[i].getName();
                }
                ArrayAdapter<String> aa = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_bold_black_center, strings);
                aa.setDropDownViewResource(R.layout.spinner_item_black);
                streamSpinner.setAdapter(aa);
                SharedPreferences getPrefs = getActivity().getSharedPreferences("selections", Context.MODE_PRIVATE);
                // Restores the last stream chosen, saved as a position under "fms" in the
                // "selections" preferences. It is applied before the selection listener below is
                // attached.
                streamSpinner.setSelection(getPrefs.getInt("fms", 0));
                // a single stream needs no selector
                if (fileList.length == 1) {
                    streamSpinner.setVisibility(View.GONE);
                } else {
                    // Also reached when the folder is empty. The spinner then shows with no items,
                    // and the display call below finds no selected item and ends in its catch
                    // branch.
                    streamSpinner.setVisibility(View.VISIBLE);
                }
            } else {
                // When the Testpapers folder is missing, the spinner gets no adapter. The display
                // call below still runs, fails on the missing selection, and its catch replaces
                // this toast's text with "No Testpapers downloaded".
                streamSpinner.setVisibility(View.GONE);
                toast.setText("No Files Downloaded!");
                toast.show();
            }
            streamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // The position is saved with commit, which writes synchronously, so the next
                    // onCreateView restores it. The list is then rebuilt for the newly chosen
                    // stream.
                    SharedPreferences getPrefs = getActivity().getSharedPreferences("selections", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = getPrefs.edit();
                    editor.putInt("fms", arg2);
                    editor.commit();
                    displayTestPapersDirectoryOfStream();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Builds the list right away rather than waiting for onItemSelected, so the tab is
            // filled as soon as its view exists.
            displayTestPapersDirectoryOfStream();
            return rootView;
        }

        /**
         * Rebuilds the subject groups for the selected stream and installs a new adapter on the
         * list. Any exception hides the list and shows "No Testpapers downloaded". This includes
         * having no selected stream, and a missing stream folder, for which listFiles returns
         * null.
         */
        public void displayTestPapersDirectoryOfStream() {
            try {
                // The header list and the map are reused across calls and emptied first, so groups
                // from a previously selected stream never mix into the new one.
                if (!TPListDataHeader.isEmpty()) {
                    TPListDataHeader.clear();
                }
                if (!TPListData.isEmpty()) {
                    TPListData.clear();
                }
                ArrayList<String> hid = null;
                // The stream folder is named by the spinner's selected item. getSelectedItem
                // returns null when the spinner has no items, and toString then throws into the
                // catch below.
                File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Testpapers/" + streamSpinner.getSelectedItem().toString());
                File[] files = directory.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // Only folders count as subjects. Plain files lying directly in the stream
                    // folder are skipped.
                    if (files[i].isDirectory()) {
                        TPListDataHeader.add(files[i].getName());
                        String druDirectory = directory.toString() + "/" + files[i].getName();
                        File testDrue = new File(druDirectory);
                        File[] testDruePdfs = testDrue.listFiles();
                        List<ChildContainer> child = new ArrayList<>();
                        for (int j = 0; j < testDruePdfs.length; j++) {
                            // Folders nested inside a subject are skipped. Each remaining file
                            // becomes a child that holds its name and its full path.
                            if (!testDruePdfs[j].isDirectory()) {
                                ChildContainer childed = new ChildContainer(testDruePdfs[j].getName(), druDirectory + "/" + testDruePdfs[j].getName());
                                child.add(childed);
                            }
                        }
                        // empty subjects are hidden after the scan
                        if (child.isEmpty()) {
                            if (hid == null) {
                                hid = new ArrayList<>();
                                hid.add(files[i].getName());
                            } else {
                                hid.add(files[i].getName());
                            }
                            // The placeholder keeps the map complete for every header until the
                            // removal pass below. Its path is the literal string "null", not a
                            // null reference.
                            ChildContainer childed = new ChildContainer("No files", "null");
                            child.add(childed);
                        }
                        TPListData.put(files[i].getName(), child);
                    }
                }
                // Example: a stream CSE with Maths (two PDFs) and Physics (empty) gives headers
                // [Maths, Physics] and hid [Physics]. This pass leaves headers [Maths] and a map
                // holding only Maths with its two children. remove(Object) drops the first match,
                // and the names in one folder are distinct.
                if (hid != null) {
                    for (int i = 0; i < hid.size(); i++) {
                        TPListData.remove(hid.get(i));
                        TPListDataHeader.remove(hid.get(i));
                    }
                }
                // Shows the "no papers" text when the stream has no subject folders or every
                // subject was empty. The list view itself is still made visible.
                if (TPListDataHeader.isEmpty()) {
                    noPapersTV.setVisibility(View.VISIBLE);
                } else {
                    noPapersTV.setVisibility(View.GONE);
                }
                expListView.setVisibility(View.VISIBLE);
                // A new adapter is built on each call. The trailing byte is 1 here, against 2 in
                // the syllabus tab and 3 in the time-table tab.
                TPListAdapter = new ExpandableListAdapter(getActivity(), TPListDataHeader, TPListData, noPapersTV, (byte) 1);
                expListView.setAdapter(TPListAdapter);
            } catch (Exception e) {
                e.printStackTrace();
                expListView.setVisibility(View.GONE);
                toast.setText("No Testpapers downloaded");
                toast.show();
            }
        }

        /**
         * Runs the same scan as displayTestPapersDirectoryOfStream but keeps the existing adapter.
         * It hands over the refreshed list and map through setData and notifies the adapter,
         * instead of calling setAdapter again.
         */
        public void updateTestPapersDirectoryOfStream() {
            // If the first display failed, the adapter is still null and this tab stays as it is
            // until onCreateView runs again.
            if (TPListAdapter != null) {
                try {
                    if (!TPListDataHeader.isEmpty()) {
                        TPListDataHeader.clear();
                    }
                    if (!TPListData.isEmpty()) {
                        TPListData.clear();
                    }
                    ArrayList<String> hid = null;
                    File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Testpapers/" + streamSpinner.getSelectedItem().toString());
                    File[] files = directory.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            TPListDataHeader.add(files[i].getName());
                            String druDirectory = directory.toString() + "/" + files[i].getName();
                            File testDrue = new File(druDirectory);
                            File[] testDruePdfs = testDrue.listFiles();
                            List<ChildContainer> child = new ArrayList<>();
                            for (int j = 0; j < testDruePdfs.length; j++) {
                                if (!testDruePdfs[j].isDirectory()) {
                                    ChildContainer childed = new ChildContainer(testDruePdfs[j].getName(), druDirectory + "/" + testDruePdfs[j].getName());
                                    child.add(childed);
                                }
                            }
                            if (child.isEmpty()) {
                                if (hid == null) {
                                    hid = new ArrayList<>();
                                    hid.add(files[i].getName());
                                } else {
                                    hid.add(files[i].getName());
                                }
                                ChildContainer childed = new ChildContainer("No files", "null");
                                child.add(childed);
                            }
                            TPListData.put(files[i].getName(), child);
                        }
                    }
                    if (hid != null) {
                        for (int i = 0; i < hid.size(); i++) {
                            TPListData.remove(hid.get(i));
                            TPListDataHeader.remove(hid.get(i));
                        }
                    }
                    if (TPListDataHeader.isEmpty()) {
                        noPapersTV.setVisibility(View.VISIBLE);
                    } else {
                        noPapersTV.setVisibility(View.GONE);
                    }
                    expListView.setVisibility(View.VISIBLE);
                    // The list and map passed here are the same objects that were cleared and
                    // refilled above.
                    TPListAdapter.setData(TPListDataHeader, TPListData);
                    TPListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    expListView.setVisibility(View.GONE);
                    toast.setText("No Testpapers downloaded");
                    toast.show();
                }
            }
        }
    }

    /**
     * Tab 1 lists syllabus files under Syllabus/<stream>/, one group per stream and with no
     * spinner. Files in a stream's sub-folders are folded into that stream's group.
     */
    public static class SyllabusFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private ExpandableListView expListView;
        private Spinner streamSpinner;
        private ExpandableListAdapter SyllListAdapter;
        private List<String> SyllListDataHeader;
        private HashMap<String, List<ChildContainer>> SyllListDataChild;
        private TextView noPapersTV;

        public SyllabusFragment() {
        }

        public static SyllabusFragment newInstance(int sectionNumber) {
            SyllabusFragment fragment = new SyllabusFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onResume() {
            super.onResume();
            updateSyllabus();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fmfragment, container, false);
            expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
            streamSpinner = (Spinner) rootView.findViewById(R.id.spinner1);
            // The shared fmfragment layout contains a stream spinner that this tab does not use.
            streamSpinner.setVisibility(View.GONE);
            noPapersTV = (TextView) rootView.findViewById(R.id.text);
            SyllListDataHeader = new ArrayList<>();
            SyllListDataChild = new HashMap<>();
            displaySyllabus();
            return rootView;
        }

        /**
         * Rebuilds the groups and installs a new adapter. When the Syllabus folder is missing it
         * hides the list and shows a toast, and any other exception is only logged, which leaves
         * the views as they were.
         */
        private void displaySyllabus() {
            streamSpinner.setVisibility(View.GONE);
            try {
                if (!SyllListDataHeader.isEmpty()) {
                    SyllListDataHeader.clear();
                }
                if (!SyllListDataChild.isEmpty()) {
                    SyllListDataChild.clear();
                }
                ArrayList<String> hid = null;
                File syllFiles = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Syllabus");
                if (!syllFiles.exists()) {
                    expListView.setVisibility(View.GONE);
                    toast.setText("No Syllabus downloaded!");
                    toast.show();
                } else {
                    File[] dealtStreamLevelFiles = syllFiles.listFiles();
                    // One header is added per entry of the Syllabus folder, whether that entry is
                    // a folder or a file. This keeps header index i equal to loop index i, which
                    // SyllListDataHeader.get(i) below relies on.
                    for (int i = 0; i < dealtStreamLevelFiles.length; i++) {
                        String dealtSyllabusLevelFiles = Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Syllabus/" + dealtStreamLevelFiles[i].getName();
                        // listFiles returns null for a plain file placed directly under Syllabus.
                        // Such an entry is treated as an empty stream, which is hidden after the
                        // scan.
                        File[] topSyllabusFiles = new File(dealtSyllabusLevelFiles).listFiles();
                        if (topSyllabusFiles == null) topSyllabusFiles = new File[0];
                        SyllListDataHeader.add(dealtStreamLevelFiles[i].getName());
                        List<ChildContainer> chd = new ArrayList<ChildContainer>();
                        for (int j = 0; j < topSyllabusFiles.length; j++) {
                            // files inside sub-folders are listed one level up
                            if (topSyllabusFiles[j].isDirectory()) {
                                String fin = Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Syllabus/" + dealtStreamLevelFiles[i].getName() + "/" + topSyllabusFiles[j].getName();
                                File[] synsModuleLevelFiles = new File(fin).listFiles();
                                // Every entry in the sub-folder becomes a child, file or folder,
                                // with a path that runs through the sub-folder. Example:
                                // Syllabus/CSE/Sem1/a.pdf and Syllabus/CSE/b.pdf both land under
                                // header CSE, as a.pdf with path .../CSE/Sem1/a.pdf and b.pdf with
                                // path .../CSE/b.pdf.
                                for (int k = 0; k < synsModuleLevelFiles.length; k++) {
                                    ChildContainer cd = new ChildContainer(synsModuleLevelFiles[k].getName(), fin + "/" + synsModuleLevelFiles[k].getName());
                                    chd.add(cd);
                                }
                            } else {
                                ChildContainer cd = new ChildContainer(topSyllabusFiles[j].getName(), dealtSyllabusLevelFiles + "/" + topSyllabusFiles[j].getName());
                                chd.add(cd);
                            }
                        }
                        // A stream with no children is queued in hid and given a placeholder, so
                        // the map stays complete until the removal pass below.
                        if (chd.isEmpty()) {
                            if (hid == null) {
                                hid = new ArrayList<>();
                                hid.add(dealtStreamLevelFiles[i].getName());
                            } else {
                                hid.add(dealtStreamLevelFiles[i].getName());
                            }
                            ChildContainer childed = new ChildContainer("No files", "null");
                            chd.add(childed);
                        }
                        // Keyed by get(i) rather than by the entry's name. The two are the same
                        // string because exactly one header was added for this entry.
                        SyllListDataChild.put(SyllListDataHeader.get(i), chd);
                    }
                    // Removal by name drops the header and its placeholder group together. For
                    // example, streams [CSE, notes.txt], where notes.txt yields no children, end
                    // as the single header CSE.
                    if (hid != null) {
                        for (int i = 0; i < hid.size(); i++) {
                            SyllListDataChild.remove(hid.get(i));
                            SyllListDataHeader.remove(hid.get(i));
                        }
                    }
                    if (SyllListDataHeader.isEmpty()) {
                        noPapersTV.setVisibility(View.VISIBLE);
                    } else {
                        noPapersTV.setVisibility(View.GONE);
                    }
                    expListView.setVisibility(View.VISIBLE);
                    // Built with byte 2, where the test-paper tab passes 1.
                    SyllListAdapter = new ExpandableListAdapter(getActivity(), SyllListDataHeader, SyllListDataChild, noPapersTV, (byte) 2);
                    expListView.setAdapter(SyllListAdapter);
                }
            } catch (Exception e) {
                // Only logged. Unlike the test-paper tab, no toast is shown and the list's
                // visibility is left unchanged.
                e.printStackTrace();
            }
        }

        /**
         * Runs the same scan as displaySyllabus but refreshes the existing adapter through setData
         * and notifyDataSetChanged. It is skipped until displaySyllabus has built an adapter.
         */
        private void updateSyllabus() {
            if (SyllListAdapter != null) {
                streamSpinner.setVisibility(View.GONE);
                try {
                    if (!SyllListDataHeader.isEmpty()) {
                        SyllListDataHeader.clear();
                    }
                    if (!SyllListDataChild.isEmpty()) {
                        SyllListDataChild.clear();
                    }
                    ArrayList<String> hid = null;
                    File syllFiles = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Syllabus");
                    // If the folder has been removed since the last scan, the list is hidden and
                    // setData is not called.
                    if (!syllFiles.exists()) {
                        expListView.setVisibility(View.GONE);
                        toast.setText("No Syllabus downloaded!");
                        toast.show();
                    } else {
                        File[] dealtStreamLevelFiles = syllFiles.listFiles();
                        for (int i = 0; i < dealtStreamLevelFiles.length; i++) {
                            String dealtSyllabusLevelFiles = Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Syllabus/" + dealtStreamLevelFiles[i].getName();
                            File newSh = new File(dealtSyllabusLevelFiles);
                            File[] topSyllabusFiles = newSh.listFiles();
                            if (topSyllabusFiles == null) topSyllabusFiles = new File[0];
                            SyllListDataHeader.add(dealtStreamLevelFiles[i].getName());
                            List<ChildContainer> chd = new ArrayList<ChildContainer>();
                            for (int j = 0; j < topSyllabusFiles.length; j++) {
                                if (topSyllabusFiles[j].isDirectory()) {
                                    String fin = Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/Syllabus/" + dealtStreamLevelFiles[i].getName() + "/" + topSyllabusFiles[j].getName();
                                    File synsModuleLevelFiles = new File(fin);
                                    File[] synsModuleLevelFilesList = synsModuleLevelFiles.listFiles();
                                    for (int k = 0; k < synsModuleLevelFilesList.length; k++) {
                                        ChildContainer cd = new ChildContainer(synsModuleLevelFilesList[k].getName(), fin + "/" + synsModuleLevelFilesList[k].getName());
                                        chd.add(cd);
                                    }
                                } else {
                                    ChildContainer cd = new ChildContainer(topSyllabusFiles[j].getName(), dealtSyllabusLevelFiles + "/" + topSyllabusFiles[j].getName());
                                    chd.add(cd);
                                }
                            }
                            if (chd.isEmpty()) {
                                if (hid == null) {
                                    hid = new ArrayList<>();
                                    hid.add(dealtStreamLevelFiles[i].getName());
                                } else {
                                    hid.add(dealtStreamLevelFiles[i].getName());
                                }
                                ChildContainer childed = new ChildContainer("No files", "null");
                                chd.add(childed);
                            }
                            SyllListDataChild.put(SyllListDataHeader.get(i), chd);
                        }
                        if (hid != null) {
                            for (int i = 0; i < hid.size(); i++) {
                                SyllListDataChild.remove(hid.get(i));
                                SyllListDataHeader.remove(hid.get(i));
                            }
                        }
                        if (SyllListDataHeader.isEmpty()) {
                            noPapersTV.setVisibility(View.VISIBLE);
                        } else {
                            noPapersTV.setVisibility(View.GONE);
                        }
                        expListView.setVisibility(View.VISIBLE);
                        // The adapter receives the same list and map instances that it was
                        // constructed with, now refilled.
                        SyllListAdapter.setData(SyllListDataHeader, SyllListDataChild);
                        SyllListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tab 2 reads TimeTable/<stream>/ with the same rules as the syllabus tab. Files directly in a
     * stream folder and files one sub-folder deeper are both gathered under that stream's group.
     */
    public static class TimeTableFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        private ExpandableListView expListView;
        private Spinner streamSpinner;
        private ExpandableListAdapter TTListAdapter;
        private List<String> TTListDataHeader;
        private HashMap<String, List<ChildContainer>> TTListDataChild;
        private TextView noPapersTV;

        public TimeTableFragment() {
        }

        public static TimeTableFragment newInstance(int sectionNumber) {
            TimeTableFragment fragment = new TimeTableFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onResume() {
            super.onResume();
            updateTimeTable();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fmfragment, container, false);
            expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
            streamSpinner = (Spinner) rootView.findViewById(R.id.spinner1);
            streamSpinner.setVisibility(View.GONE);
            noPapersTV = (TextView) rootView.findViewById(R.id.text);
            TTListDataHeader = new ArrayList<>();
            TTListDataChild = new HashMap<>();
            displayTimeTable();
            return rootView;
        }

        /**
         * Rebuilds the time-table groups and installs a new adapter. A missing TimeTable folder
         * hides the list and shows "No TimeTable downloaded!", and other exceptions are only
         * logged.
         */
        private void displayTimeTable() {
            streamSpinner.setVisibility(View.GONE);
            try {
                if (!TTListDataHeader.isEmpty()) {
                    TTListDataHeader.clear();
                }
                if (!TTListDataChild.isEmpty()) {
                    TTListDataChild.clear();
                }
                ArrayList<String> hid = null;
                File syllFiles = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/TimeTable");
                if (!syllFiles.exists()) {
                    expListView.setVisibility(View.GONE);
                    toast.setText("No TimeTable downloaded!");
                    toast.show();
                } else {
                    File[] dealtStreamLevelFiles = syllFiles.listFiles();
                    // As in the syllabus tab, one header is added per entry, which keeps
                    // TTListDataHeader.get(i) below equal to this entry's name.
                    for (int i = 0; i < dealtStreamLevelFiles.length; i++) {
                        String dealtSyllabusLevelFiles = Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/TimeTable/" + dealtStreamLevelFiles[i].getName();
                        File[] topSyllabusFiles = new File(dealtSyllabusLevelFiles).listFiles();
                        // A plain file directly under TimeTable lists as null. It is replaced by
                        // an empty array, so it yields no children and is removed after the scan.
                        if (topSyllabusFiles == null) topSyllabusFiles = new File[0];
                        TTListDataHeader.add(dealtStreamLevelFiles[i].getName());
                        List<ChildContainer> chd = new ArrayList<ChildContainer>();
                        for (int j = 0; j < topSyllabusFiles.length; j++) {
                            if (topSyllabusFiles[j].isDirectory()) {
                                String fin = Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/TimeTable/" + dealtStreamLevelFiles[i].getName() + "/" + topSyllabusFiles[j].getName();
                                File[] synsModuleLevelFiles = new File(fin).listFiles();
                                // Every entry of a sub-folder becomes a child of the stream, with
                                // its path built through the sub-folder. For example,
                                // TimeTable/IT/Odd/t.pdf is listed under IT as t.pdf.
                                for (int k = 0; k < synsModuleLevelFiles.length; k++) {
                                    ChildContainer cd = new ChildContainer(synsModuleLevelFiles[k].getName(), fin + "/" + synsModuleLevelFiles[k].getName());
                                    chd.add(cd);
                                }
                            } else {
                                ChildContainer cd = new ChildContainer(topSyllabusFiles[j].getName(), dealtSyllabusLevelFiles + "/" + topSyllabusFiles[j].getName());
                                chd.add(cd);
                            }
                        }
                        if (chd.isEmpty()) {
                            if (hid == null) {
                                hid = new ArrayList<>();
                                hid.add(dealtStreamLevelFiles[i].getName());
                            } else {
                                hid.add(dealtStreamLevelFiles[i].getName());
                            }
                            ChildContainer childed = new ChildContainer("No files", "null");
                            chd.add(childed);
                        }
                        TTListDataChild.put(TTListDataHeader.get(i), chd);
                    }
                    // Streams that produced no children are removed from both the header list and
                    // the map, by name.
                    if (hid != null) {
                        for (int i = 0; i < hid.size(); i++) {
                            TTListDataChild.remove(hid.get(i));
                            TTListDataHeader.remove(hid.get(i));
                        }
                    }
                    if (TTListDataHeader.isEmpty()) {
                        noPapersTV.setVisibility(View.VISIBLE);
                    } else {
                        noPapersTV.setVisibility(View.GONE);
                    }
                    expListView.setVisibility(View.VISIBLE);
                    // Built with byte 3, where the other tabs pass 1 and 2.
                    TTListAdapter = new ExpandableListAdapter(getActivity(), TTListDataHeader, TTListDataChild, noPapersTV, (byte) 3);
                    expListView.setAdapter(TTListAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Refreshes the existing adapter after the same scan as displayTimeTable. It does nothing
         * until displayTimeTable has created the adapter.
         */
        private void updateTimeTable() {
            if (TTListAdapter != null) {
                streamSpinner.setVisibility(View.GONE);
                try {
                    if (!TTListDataHeader.isEmpty()) {
                        TTListDataHeader.clear();
                    }
                    if (!TTListDataChild.isEmpty()) {
                        TTListDataChild.clear();
                    }
                    ArrayList<String> hid = null;
                    File syllFiles = new File(Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/TimeTable");
                    if (!syllFiles.exists()) {
                        expListView.setVisibility(View.GONE);
                        toast.setText("No TimeTable downloaded!");
                        toast.show();
                    } else {
                        File[] dealtStreamLevelFiles = syllFiles.listFiles();
                        for (int i = 0; i < dealtStreamLevelFiles.length; i++) {
                            String dealtSyllabusLevelFiles = Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/TimeTable/" + dealtStreamLevelFiles[i].getName();
                            File newSh = new File(dealtSyllabusLevelFiles);
                            File[] topSyllabusFiles = newSh.listFiles();
                            if (topSyllabusFiles == null) topSyllabusFiles = new File[0];
                            TTListDataHeader.add(dealtStreamLevelFiles[i].getName());
                            List<ChildContainer> chd = new ArrayList<ChildContainer>();
                            for (int j = 0; j < topSyllabusFiles.length; j++) {
                                if (topSyllabusFiles[j].isDirectory()) {
                                    String fin = Environment.getExternalStorageDirectory().toString() + "/Engineering Buddy/TimeTable/" + dealtStreamLevelFiles[i].getName() + "/" + topSyllabusFiles[j].getName();
                                    File synsModuleLevelFiles = new File(fin);
                                    File[] synsModuleLevelFilesList = synsModuleLevelFiles.listFiles();
                                    for (int k = 0; k < synsModuleLevelFilesList.length; k++) {
                                        ChildContainer cd = new ChildContainer(synsModuleLevelFilesList[k].getName(), fin + "/" + synsModuleLevelFilesList[k].getName());
                                        chd.add(cd);
                                    }
                                } else {
                                    ChildContainer cd = new ChildContainer(topSyllabusFiles[j].getName(), dealtSyllabusLevelFiles + "/" + topSyllabusFiles[j].getName());
                                    chd.add(cd);
                                }
                            }
                            if (chd.isEmpty()) {
                                if (hid == null) {
                                    hid = new ArrayList<>();
                                    hid.add(dealtStreamLevelFiles[i].getName());
                                } else {
                                    hid.add(dealtStreamLevelFiles[i].getName());
                                }
                                ChildContainer childed = new ChildContainer("No files", "null");
                                chd.add(childed);
                            }
                            TTListDataChild.put(TTListDataHeader.get(i), chd);
                        }
                        if (hid != null) {
                            for (int i = 0; i < hid.size(); i++) {
                                TTListDataChild.remove(hid.get(i));
                                TTListDataHeader.remove(hid.get(i));
                            }
                        }
                        if (TTListDataHeader.isEmpty()) {
                            noPapersTV.setVisibility(View.VISIBLE);
                        } else {
                            noPapersTV.setVisibility(View.GONE);
                        }
                        expListView.setVisibility(View.VISIBLE);
                        // The refreshed list and map are handed to the existing adapter, and
                        // notifyDataSetChanged redraws the list without calling setAdapter.
                        TTListAdapter.setData(TTListDataHeader, TTListDataChild);
                        TTListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A non-static inner class, created in onCreate with the support FragmentManager.
     * FragmentPagerAdapter calls getItem only when the manager holds no fragment for a position
     * yet, so fragments restored by the framework are reused rather than rebuilt here.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 map to the test-paper, syllabus and time-table tabs, and each
            // receives its position plus one as a 1-based section number.
            switch (position) {
                case 0:
                    return TestPaperFragment.newInstance(position + 1);
                case 1:
                    return SyllabusFragment.newInstance(position + 1);
                case 2:
                    return TimeTableFragment.newInstance(position + 1);
            }
            // Fallback for any other position. It is not reached while getCount returns 3.
            return TestPaperFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Must not exceed titles.length, because getPageTitle indexes that array directly and
            // a higher position would throw ArrayIndexOutOfBoundsException.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
