/*
 * Shows a searchable list of engineering colleges whose details are written directly into this
 * activity as parallel arrays. onCreate fills the arrays and joins them index by index into
 * FindCollege_Container rows. It hands those rows to a ListViewAdapter bound to the ListView, then
 * wires the toolbar, the search field and the compare button. A toolbar menu item toggles an
 * inline search EditText, and every text change is lower-cased and passed to adapter.filter. The
 * search state flag and the menu item captured in onCreateOptionsMenu are shared by the menu
 * handler and onBackPressed, so back closes an open search before it leaves the screen. onResume
 * refreshes the adapter and moves the app-wide shared ad view into this screen.
 */
package in.evnerex.engineeringbuddy.findcollege;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * onCreate assigns every field except searchMenuItem, which only onCreateOptionsMenu assigns.
 * search_visiblity is the one piece of state that the menu handler, the text field and the back
 * button all read and change.
 */
public class Findcollege extends AppCompatActivity {
    /**
     * Assigned only in onCreateOptionsMenu. The search toggle and onBackPressed swap its icon, so
     * they rely on the menu already existing. onBackPressed touches it only while search is open,
     * and search can only be opened through this item's click.
     */
    private MenuItem searchMenuItem;
    private ListView list;
    /**
     * Created once in onCreate over arraylist. The text watcher calls filter on it after each
     * edit, and onResume calls notifyDataSetChanged on it each time the screen comes back.
     */
    private ListViewAdapter adapter;
    private EditText search;
    /**
     * Parallel arrays: element i of each one describes the same college. The loop in onCreate
     * reads index i from every array, so each must hold at least owncode.length entries or the
     * loop throws ArrayIndexOutOfBoundsException. Reordering one array without the others compiles
     * fine but attaches fields to the wrong college.
     */
    private String[] collegename, collegeaddress, collegecontact,
            collegecode, place, description, gpsaddress;
    /**
     * Sequential ids listed in row order. The length of this array, not of the string arrays, sets
     * how many rows the loop builds, and because the values run 1 to 62 in order, row i always
     * receives id i + 1.
     */
    int[] owncode;
    /**
     * True only while the search field is shown. It decides whether the search menu item opens or
     * closes search and whether back closes search or finishes. It is a boxed Boolean that is read
     * through auto-unboxing, so a null would throw NullPointerException in those checks.
     */
    private Boolean search_visiblity = false;
    /**
     * Backing list for the adapter, filled in array order by the loop in onCreate and never
     * changed afterwards by this class.
     */
    private ArrayList<FindCollege_Container> arraylist = new ArrayList<FindCollege_Container>();

    /**
     * Builds the screen in one pass: window and toolbar setup, the data arrays and rows, the
     * adapter, an analytics hit, the listeners, and finally the counter call. The NewApi lint
     * suppression covers setStatusBarColor, which the SDK check below guards at runtime.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as every Activity.onCreate override requires, before
        // the content view is set or any view is looked up.
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first; without it they would
        // return null and the casts and calls that follow would throw.
        setContentView(R.layout.findcollege_home);
        // setStatusBarColor exists only from Lollipop (API 21) on, so older devices skip this
        // block and keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Changes the status bar color to primary dark
            Window window = getWindow();
            // The window paints a status bar color only when it draws the system bar backgrounds
            // itself and the status bar is not translucent, which is why this flag is added and
            // the translucent flag is cleared before the color is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The literal is a full ARGB value with an opaque alpha byte (0xff), so the bar is
            // drawn solid.
            window.setStatusBarColor(0xff303f9f);
        }

        // The Toolbar from the layout becomes the action bar, so getSupportActionBar() below wraps
        // this toolbar and returns non-null right after setSupportActionBar.
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        // Home-as-up puts a navigation icon on the toolbar. Its clicks go to the navigation
        // listener set later in this method, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The title color is set on the Toolbar itself, after it has become the action bar.
        tb.setTitleTextColor(Color.WHITE);

        // The search field is part of the toolbar's layout, so it is looked up through tb. It
        // starts hidden, which matches search_visiblity being false.
        search = (EditText) tb.findViewById(R.id.search);
        search.setVisibility(View.GONE);
        // Any text that the layout puts in favourites_status is blanked when the screen opens;
        // nothing else in this class writes to it.
        TextView status = (TextView) findViewById(R.id.favourites_status);
        status.setText("");
        // Reset here as well as at the field, so the flag agrees with the field that was just
        // hidden.
        search_visiblity = false;
        list = (ListView) findViewById(R.id.listview);
        // Kept local because only the two listeners attached near the end of this method use it.
        ImageButton FABCompare = (ImageButton) findViewById(R.id.fab_compare);

        // Set the titles
        collegename = new String[]{
                "Anjuman-I-Islam's M.H. Saboo Siddik College of Engineering",
                "Fr. Conceicao Rodrigues College of Engineering",
                "K.J. Somaiya College of Engineering",
                "Mahavir Education Trust's Shah and Anchor Kutchi Enginering College",
                "Thadomal Shahani Engineering College",
                "Padmabhushan Vasantdada Patil Pratishthan's College of Engineering",
                "Vivekanand Education Society's Institute of Technology",
                "Watumull Institute of Electronic Engineering and Computer Technology",
                "Shri Vile-Parle Kelavani Mandal's Dwarkadas J. Sanghvi College of Engineering",
                "Rizvi Education Society's Rizvi College of Engineering",
                "Manjara Charitable Trust's Rajiv Gandhi Institute of Technology",
                "St. Francies Institute of Technology ",
                "Atharva Educational Trust's Atharva College of Engineering",
                "Vidyalankar Institute of Technology",
                "Zagdu Singh Charitable Trust's Thakur College of Engineering & Technology",
                "The Bombay Salesian Society's Don Bosco Institute of Technology",
                "K.J. Somaiya Institute of Engineering and Information Technology",
                "Bharatiya Vidya Bhavan's Sardar Patel Institute of Technology",
                "Xavier Institute of Engineering",
                "Bharati Vidyapeeth's College of Engineering",
                "Mahatma Gandhi Mission's College of Engineering & Technology",
                "Ramrao Adik Education Society's Ramrao Adik Institute of Technology",
                "Terna Public Charitable Trust's Terna College of Engineering",
                "Jawahar Education Society's Annasaheb Chudaman Patil College of Engineering",
                "Smt. Indira Gandhi Engineering College",
                "Agnel Charitable Trust's Fr. Conceicao Rodrigues Institute of Technology",
                "Datta Meghe College of Engineering",
                "Lokmanya Tilak Jankalyan Shikshan Sanstha's Lokmanya Tilak College of Engineering",
                "Mahatma Education Society's Pillai's Institute of Information Technology, Engineering, Media Studies & Research",
                "South Indian Education Society's Graduate School of Technology",
                "Saraswati Education Society's Saraswati College of Engineering",
                "Anjuman-I-Islam's School of Engineering & Technology",
                "Konkan Gyanpeeth College of Engineering",
                "Leela Education Society's G.V. Acharya Institute of Engineering & Technology",
                "Mahatma Education Society's Pillai HOCL College of Engg. & Technology",
                "Saraswati Education Society's Yadavrao Tasgaonkar Institute of Engineering & Technology",
                "Suman Education Trust's Dilkap Research Institute of Engineering & Management Studies",
                "Saraswati Education Society's Yadavrao Tasgaonkar College of Engineering & Management",
                "Saraswati Education Society's Group of Institutions Faculty of Engineering",
                "Gopinath Mahadeo Vedak Pratishthan's G.M. Vedak Institute of Technology",
                "Vishwaniketan's Institute of Management Entepreneurship and Engineeering Technology",
                "Mandar Education Society's Rajaram Shinde College of Engineering",
                "Finolex Academy of Management & Technology's College of Engineering",
                "Prabodhan Shikshan Prasarak Sanstha's Rajendra M. Mane College of Engineering",
                "Gharda Foundation's Gharda Institute of Technology",
                "Vidya Prasarak Mandal's Maharshi Parshuram College of Engineering",
                "Sindhudurg Shikshan Prasarak Mandal's College of Engineering",
                "Jayawanti Babu Foundation's Metropolitan Institute of Technology & Management",
                "Shivajirao S. Jondhale College of Engineering",
                "Vidyavardhini's College of Engineering & Technology",
                "Excelsior Education Society's K.C. College of Engineering",
                "Vighnaharta Trust's Shivajirao S. Jondhale College of Engineering & Technology",
                "Koti Vidya Charitable Trust's Alamuri Ratnamala Institute of Engineering & Technology",
                "Aldel Education Trust's St. John College of Engineering",
                "Haji Jamaluddin Thim Trust, Theem College of Engineering",
                "Late Shri Vishnu Waman Thakur Charitable Trust's Viva Institute of Technology",
                "Innovative Engineer's & Teacher's Education Society's Leelavati Awhad Institute of Technology, Management Studies & Research",
                "Shree Rahul Education Society's L.R. Tiwari College Engineering",
                "Vishwatmak Om Gurudev College of Engineering",
                "Jay Shri Siddhivinayak Foundation's B.R. Harne College of Engineering & Technology",
                "Vidya Vikas Education Trust's Universal College of Engineering",
                "Ideal Foundation's Ideal Institute of Technology"
        };

        // One locality string per college, in the same order as collegename. Some rows carry only
        // the area name without a number, and the strings are stored exactly as written.
        place = new String[]{
                "Mumbai 400008",
                "Mumbai 400050",
                "Mumbai 400077",
                "Mumbai 400088",
                "Mumbai 400050",
                "Mumbai 400022",
                "Mumbai 400071",
                "Mumbai 400018",
                "Mumbai 400056",
                "Mumbai 400050",
                "Mumbai 400061",
                "Mumbai 400103",
                "Mumbai 400095",
                "Mumbai 400037",
                "Mumbai 400101",
                "Mumbai 400070",
                "Mumbai 400022",
                "Mumbai 400058",
                "Mumbai 400016",
                "Navi Mumbai 400614",
                "Navi Mumbai Kamothe",
                "Navi Mumbai 400706",
                "Navi Mumbai 400706",
                "Navi Mumbai 400201",
                "Navi Mumbai 400701",
                "Navi Mumbai 400703",
                "Navi Mumbai 400708",
                "Navi Mumbai 400709",
                "Navi Mumbai 410206",
                "Navi Mumbai 400706",
                "Navi Mumbai 410210",
                "Navi Mumbai 400614",
                "Raigad 410201",
                "Raigad 410201",
                "Raigad 410208",
                "Raigad 410201",
                "Raigad 410101",
                "Raigad 410201",
                "Raigad",
                "Raigad 402111",
                "Raigad 410202",
                "Ratnagiri 415603",
                "Ratnagiri 415639",
                "Ratnagiri 415804",
                "Ratnagiri 415708",
                "Ratnagiri",
                "Sindhudurg 416602",
                "Sindhudurg",
                "Thane 421204",
                "Thane 401202",
                "Thane 400603",
                "Thane 421601",
                "Thane 421601",
                "Thane 401404",
                "Thane 401501",
                "Thane 401501",
                "Thane 421503",
                "Thane 401107",
                "Thane 421301",
                "Thane 421503",
                "Thane",
                "Thane 421303"
        };

        // Row i takes owncode[i]: the first row (index 0) gets 1 and the last (index 61) gets 62.
        // Adding a college means extending this array too, or the loop will never reach the new
        // entry.
        owncode = new int[]{
                1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,
                23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42,
                43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62
        };

        // Each entry holds two comma-separated decimal coordinates in a single string. The loop
        // passes it through unparsed, so any splitting or number parsing happens wherever the
        // container's value is read.
        gpsaddress = new String[]{
                "18.967140,72.828657",
                "19.044597,72.818869",
                "19.077099,72.899602",
                "19.048262,72.928843",
                "19.064146,72.835472",
                "19.050407,72.878349",
                "19.047923,72.890058",
                "19.001299,72.813112",
                "19.105516,72.836905",
                "19.066661,72.826530",
                "19.121292,72.823714",
                "19.243429,72.855470",
                "19.210045,72.818349",
                "19.021677,72.870780",
                "19.208919,72.872962",
                "19.074106,72.880418",
                "19.046105,72.871074",
                "19.125398,72.836193",
                "19.045061,72.841690",
                "19.028339,73.037576",
                "19.016803,73.104443",
                "19.044596,73.024991",
                "19.029437,73.016644",
                "19.030386,73.061936",
                "19.098736,73.000755",
                "19.075551,72.996987",
                "19.160463,72.995532",
                "19.105774,73.007291",
                "18.990588,73.128153",
                "19.043217,73.023292",
                "19.040237,73.059750",
                "19.001574,73.120208",
                "18.916000,73.343149",
                "18.919225,73.327722",
                "18.894289,73.176252",
                "18.963471,73.347474",
                "19.035304,73.301229",
                "18.963471,73.347474",
                "18.734888,73.096602",
                "18.820244,73.270270",
                "17.532311,73.517793",
                "16.990215,73.312023",
                "17.187127,73.552051",
                "17.690750,73.454137",
                "17.650070,73.464242",
                "16.990215,73.312023",
                "16.264515,73.743466",
                "16.056535,73.468752",
                "19.197852,73.108404",
                "19.384224,72.828838",
                "19.179941,72.980241",
                "19.446410,73.31592",
                "19.449395,73.367719",
                "19.706179,72.783215",
                "19.781929,72.787568",
                "19.166785,73.236790",
                "19.166785,73.23679",
                "19.300184,72.876117",
                "19.555529,73.250136",
                "19.118930,73.312469",
                "19.350465,72.916823",
                "19.670054,73.064248"
        };

        // Each entry is one comma-separated string that alternates a branch name and a number; the
        // first row, for example, starts "Mechanical Engineering,60". The whole string is stored
        // as it is, so splitting it into name and number pairs is left to whatever reads the
        // container.
        description = new String[]{
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60",
                "Computer Engineering,60,Information Technology,60,Electronics Engineering,60,Production Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,120",
                "Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,120,Electronics Engineering,120,Computer Engineering (DSY),60",
                "Computer Engineering,120,Electronics & Telecommunication Engg,60,Information Technology ,120,Chemical Engg,60,Biomedical Engineering,30,Biotechnology Engineering,30",
                "Computer Engineering,45,Electronics & Tele.Com. Engg. (DSY),45,Information Technology,45,Electronics Engineering,45,Marine Engg,45,Computer Engineering (DSY),45",
                "Computer Engineering (2nd Shift),60,Electronics & Telecommunication Engg,120,InformationTechnology,60,Electronics Engineering,60,Instrumentation Engineering,60",
                "Computer Engineering,60,Electronics & Telecommunication Engg,60,Instrumentation Engineering,30,Biomedical Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Biomedical Engineering,30,Information Technology,60,Electronics Engineering,60,Production Engineering,30,Chemical Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,90,Electronics Engineering,60,Biotechnology Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology, 60,Instrumentation Engineering,60",
                "Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120",
                "Computer Engineering,120,Electronics & Telecommunication Engg,120,Electrical Engineering,60,Information Technology,120,Electronics Engineering,60",
                "Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,60,Biomedical Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60",
                "Computer Engineering,60,Electronics & Telecommunication Engg,120,Information Technology,60,Electronics Engineering,60",
                "Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Electronics Engineering,60",
                "Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Information Technology,60,Instrumentation Engineering,60,Chemical Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Civil Engineering,60,Electrical Engineering,60,Information Technology,60,Chemical Engineering,60,Civil Engineering(2nd Shift),60,Biotechnology Engineering,60",
                "Computer Engineering,120,Electronics & Telecommunication Engg,180,Information Technology,120,Electronics Engineering,180,Instrumentation Engineering,120,Electronics & Telecommunication Engg. (2nd Shift),60",
                "Computer Engineering,90,Electronics & Telecommunication Engg,90,Information Technology,60,Electronics Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,120,Electrical Engineering,120,Information Technology,60,Electronics Engineering,60,Instrumentation Engineering,60",
                "Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Instrumentation Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Information Technology,60",
                "Mechanical Engineering,60,Computer Engineering,120,Civil Engineering,120,Civil Engineering (2nd Shift),60,Information Technology,60,Electronics Engineering,120,Information Technology (DSY),60,Chemical Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Mechanical Engineering (DSY),60,Electronics Engineering,60,Electronics & Tele. Com Engg. (2nd Shift),60,Mechanical Engineering (2nd Shift),60",
                "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,120,Automobile Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,90,Electronics & Telecommunication Engg,120,Information Technology,60,Biotechnology Engg,30,Printing & Packaging Tech,60",
                "Mechanical Engineering,90,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Information Technology,60,Mechanical Engineering (2nd Shift),60,Automobile Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Civil Engg.( 2nd Shift),60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Instrumentation Engineering,60,Production Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Civil Engineering,120,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,120,Electrical Engineering,60,Electronics Engineering,60,Biomedical Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,60,Electrical Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil EngineeringElectrical Engineering,120",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Electronics Engineering,60",
                "Mechanical Engineering,120,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Information Technology,60,Electronics Engineering,60,Chemical Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Automobile Engg,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Chemical Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Instrumentation Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Electrical Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Electronics Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,90,Electronics & Telecommunication Engg,60,Information Technology,40,Chemical Engineering,60,Production Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Instrumentation Engineering,60,Mechanical Engineering (2nd Shift),60",
                "Computer Engineering90,90,Electronics & Telecommunication Engg,90,Information Technology,60,Electronics Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Information Technology,60",
                "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Electrical Engineering,60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electronics Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60,Electronics & Tele com Engg. (DSY),60,Mechanical Engineering (DSY),60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics & Tele.Com. Engg. (DSY),60",
                "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,120,Electrical Engineering,60,Automobile Engineering,60",
                "Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60",
                "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60"
        };

        // Full postal address per college as free text, kept beside the shorter place string at
        // the same index.
        collegeaddress = new String[]{
                "8-Shephard Road P.O. Box.4627 Byculla Mumbai 400008",
                "Fr. Agnel Ashram Bandra (West)Mumbai 400050",
                "Vidyanagar Campus Vidyavihar Mumbai 400077 ",
                "Mahavir Education Trust Chowk, W.T.Patil MargNext to Dukes Co.Chembur Mumbai 400088 ",
                "32nd Road, TPS III Bandra Mumbai 400050",
                "Eastern Express Highway, near Everard Nagar, Sion, Chunabhatti, 400022",
                "Hashu Advani Memorial Complex, Collector's ColonyR.C. Marg Chembur Mumbai 400071 ",
                "Plot No.47, R.g. Thadani Marg Worli Sea Face Worli Mumbai 400018",
                "Plot No.U-15, J.V.P.D. Scheme, Gulmohar Road Vile-Parle (West) Mumbai 400056",
                "Rizvi Complex Off. Carter RoadBandra (West) Mumbai 400050",
                "Survey No.161, CTS no.1976/48 Juhu Versova Link Road, Behind HDFC Bank, Versova Andheri (West) Mumbai 400061",
                "Post Box No.8456, Mount Poinsur S.V.P. Road Borivali (West) Mumbai 400103",
                "Plot No.8/12, Survey No.263 Malad Marve Road, Charkop Malad (West) Mumbai 400095",
                "Vidyalankar Educational Campus Wadala (East) Mumbai 400037",
                "Shaymnarayan Thakur Marg, Thakur Village Kandivli (East) Mumbai 400101",
                "C/o St. Joseph's Technical Institute School Premier Automobile Road Kurla Mumbai 400070",
                "Somaiya Ayurvihar Complex Eastern Express Highway Sion Mumbai 400022",
                "Bhanvan's Campus, Munshi Nagar Andheri (West) Mumbai 400058",
                "Mahim Causeway Mahim Mumbai 400016",
                "Sector-7, C.B.D. Belapada Belapur Navi Mumbai 400614",
                "Sector 18 Kamothe Navi Mumbai 401706",
                "Dr. D.Y. Patil Vidya Nagar Sector-7, Phase I, Nerul Navi Mumbai 400706",
                "Plot No.12, Sector 22 Phase 2 Nerul (West) Navi Mumbai 400706",
                "Sector -4, Plot No.17 Opp. Kharghar rly station Kharghar Navi Mumbai 410201",
                "CIDCO, Sector-16 Kopar-Khairane Navi Mumbai 400701",
                "Sector-9A Vashi Navi Mumbai 400703",
                "Plot 98, Sector 3 Airoli Navi Mumbai 400708",
                "Sector No.4, Vikas Nagar Kopar-Khairane Navi Mumbai 400709",
                "Dr. K.M. Vasudevan Pillai's Campus 10, Sector 16 New Panvel Navi Mumbai 410206",
                "Sri ChandrasekarendraSaraswathy Vidyapuram Sector 5 Nerul Navi Mumbai 400706",
                "Sector-5, Behind MSEB Substation Khargar Navi Mumbai 410210",
                "Kalsekar Technical Campus, Plot No.2 &3, Sector 16 Near Thane Naka New Panvel Navi Mumbai 400614",
                "Vengaon Road Dahivali Tal : Karjat Raigad 410201",
                "Opp. Shelu Suburban Railway Station Veeracharya Technical Education Campus Tal : Karjat Raigad 410201",
                "HOC Educational Comapus, HOC Colony Rasayani, Tal : Khalapur Raigad 410208",
                "Dr. N.Y. Tasgaonkar Technical Education Complex, Near Bhivpuri Road Railway Station Tal : Karjat Raigad 410201",
                "Village Mamdapur, Post Neral Tal : Karjat Raigad 410101",
                "Dr. N.Y. Tasgaonkar Educational Complex Village Chandhai, Post : Nasrapur Neral-Kadav Road, Tal : Karjat Raigad 410201",
                "Sau. Vandana N. Tasgaonkar Technical Education Complex, Plot No.14  Village : Diksal, Post : Koshane, Kalyan-Karjat RoadRaigad",
                "At Post :Tala Tal Tala Raigad 402111",
                "Survey No.52, Kumbhivali, Near Khalapur Khalapur Raigad 410202",
                "Pedhambe post : alore Tal : Chiplun Ratnagiri 415603",
                "P-60, P-60/1, MIDC Mirjole Block Tal : Ratnagiri Ratnagiri 415639",
                "At Post- Ambav (Devrukh) Tal : Sangmeshwar Ratnagiri 415804",
                "At & Post Lavel Tal : Khed Ratnagiri 415708",
                "At Post : Velneshwar Tal : Guhagar Ratnagiri",
                "A/P Harkul Budruk Tal : Kankavli Sindhudurg 416602",
                "Village Sukhalwad Post : Oras Tal Malvan Sindhudurg",
                "Behind Venkatesh Petrol Pump Sheel-Kalyan Road, Sonarpada, Post : Manpada Dombivli (East) Thane 421204",
                "Vidyavardhini's College Campus Vasai Road (Western Railway) Vasao Thane 401202",
                "Mith Bunder Road, Kopri Thane Thane 400603",
                "Opp. Railway Station Asangaon Tal : Shahapur Thane 421601",
                "At Post Sapgaon Tal Shahpur Thane 421601",
                "village Vevoor, Manor Road Palghar Tal: Palghar Thane 401404",
                "At Village Betegaon, Boisar Chikhar Road (N.H.No.8), Near Union Park Boisar (East) Thane 401501",
                "Shirgaon, Post Virar Tal : Vasai Thane 401501",
                "Opp. Gajanan Maharaj Temple, Kanhor Karav Road Badlapur (West) Thane 421503",
                "Survey No.267, Near Commissioner's Bunglow Kanakiya Park Mira Road Thane 401107",
                "At Mohili, Aghai, Aatgaon-Tansa-Aghai Road Mohili, Post-Aghai Tal : Shahapur Thane 421301",
                "Village-Karav, Near Vangani Station Tal : Ambernath Thane 421503",
                "Survey No.146 (Part), Village Kaman Tal : Vasai Thane",
                "Plot No.40, Posherigaon Tal : Wada Thane 421303"
        };

        // Each entry packs several comma-separated contact fields into one string. Some fields
        // hold several values separated by tab characters, a few entries continue past an embedded
        // "\n", and many fields are the literal text "not available". Code that splits these on
        // commas therefore gets tabs and newlines inside individual fields.
        collegecontact = new String[]{
                "23012922\t23051356\t23081294,23082640,mhssce@yahoo.in,www.mhssce.ac.in",
                "67114101\t67114104,67114100,crce@fragnel.ac.in,www.frcoe.ac.in",
                "24080331\t25135845,24028804,registrar.engg@somaiya.edu,www.somaiya.edu",
                "25580854\t25585730,25568100,mail@shahandanchor.com,not available",
                "26047087\t26495808,26053590,not available,not available",
                "24070547\t24021526,24038717,principal@pvppcoe.ac.in,not available",
                "61532532\t25227864,61532555,vesit@vsnl.com,www.vesit.edu",
                "24935281\t24974858,24915103,registrar@watumull.edu,www.watumull.edu",
                "26107010\t26107461,26194988,djscoe@djscoe.org,www.djscoe.org",
                "26052070\t26043866,26043840,inrcoe@vsnl.net,www.eng.rizvi.edu.in",
                "26707025\t26707027,26707026,principal.rgit@mctrgit.ac.in,www.mctrgit.ac.in",
                "28908585\t28928585,28954787,sfedu@sfitengg.org,www.sfitengg.org",
                "28644100\t28645100,28024577,ace@atharvaeducation.com,www.atharvaeducation.com",
                "24161126\t24211720,24161126,not available,www.vit.edu.in",
                "67308000\t67308106,28461890,tcet@thakureducation.org,www.tcetmumbai.in",
                "25040508\t25042018,25040682,not available,not available",
                "24080331\t24090253,24028804,principal@tech.somaiya.edu,www.somaiya.edu",
                "26707440,26701422,principal_spit@spit.ac.in,www.spit.ac.in",
                "24459737\t24454559,24454482 24462267,office@xavierengg.com,www.xavierengg.com",
                "27572140\t27571074,27573196,bvcoe@giasbm01.vsnl.net.in,not available",
                "27423403\t65138119,27423403,office.cet@mgmmumbai.ac.in,www.mgmmumbai.ac.in",
                "27709574\t27709505,27709573,rait@rait.ac.in,www.rait.ac.in",
                "27718134\t61115444,27722978,exam@terna.org,not available",
                "27745722\t65252102,27745732,principal@gmail.com,www.acpce.org",
                "27543608\t27545242,27544626,contactus@sigce.edu.in,not available",
                "41611000\t27661924,27660619,agnelvox@bom5.vsnl.net.in,not available",
                "27791662\t27797130,27790875 1665,not available,not available",
                "27541005\t27547787,27547793,www.ltcoe.com,not available",
                "27451700,27483208,principalpiit@mes.ac.in,www.piit.ac.in",
                "27716928\t27716969,27718779,siesgst@siesgst.net,www.siesgst.com",
                "27743706\t32993723,27743712,registrarsaraswati@gmail.com,www.scoe.edu.in",
                "27481247\t27481248,27481249,aikte.newpanvel@gmail.com,www.aikte.org",
                "+2143\t252812\t255279,252177,not available,not available",
                "+2148\t229639\t9000000001,229668,person1@mail.example,www.leelaeducationsociety.org",
                "+2192\t250066,not available,not available,not available",
                "09000000004\t09000000005,not available,not available,www.tasgaonkartech.com icetta",
                "+2148\t204064,not available,info@driems.in,not available",
                "not available,not available,not available,not available",
                "not available,not available,not available,not available",
                "+2140\t269088\t9000000002,not available,person2@mail.example\n" +
                        "gmvedakit@gmail.com,not available",
                "not available,not available,not available,not available",
                "+2355\t230017,230005,mesbed@sancharnet.in,www.mesmandaredusoc.org",
                "+2352\t228361\t228445,228436,admin@famt.ac.in,www.famt.ac.in",
                "+2354\t240992\t241503,241501,info@rmcet.com,www.rmcet.com",
                "+2356\t262795\t262799,262980,principal@git-india.edu.in,www.git-india.in",
                "25426270\t25447868,not available,principal@vpmmpcoe.org\n" +
                        "info@vpmmpcoe.org,not available",
                "+2367\t231525\t231616,231525,not available,not available",
                "+2362\t228550\t228554,228555,info@mitmindia.in,www.mitmindia.in",
                "+251\t2023973\t651222,2870779,person3@mail.example,not available",
                "+250\t2338234,not available,vcet_inbox@vcet.edu.in,www.vcet.edu.in",
                "25426625\t25433162,25412679,not available,not available",
                "+251\t2870251\t2870781,not available,not available,not available",
                "+2527\t212221\t2122222,022-40244310,not available,not available",
                "+2525\t254846\t254849,256834,sjcet.aldel@rediffmail.com,www.aldel.in",
                "not available,not available,info@theemcoe.org,not available",
                "+2525\t284909,not available,contact@viva.technology.org,not available",
                "+251\t2665001,022-21027209,not available,not available",
                "+22\t65142376\t65295732,28172573,slrtce@rahuleducation.com,www.slrtce.in",
                "+2527\t249001\t249002\t9000000003,not available,vishwatmakengg@gmail.com,www.vishwatmakengg.com",
                "+251\t2660108\t2660109,2660110,not available,www.brharnetc.edu.in",
                "not available,not available,not available,not available",
                "not available,not available,not available,www.idealinstituteoftechnology.com"
        };

        // Each entry is a comma-separated pair held as one string. In several rows the first part
        // is the text "not available" rather than digits, so code that parses that part as a
        // number has to allow for the text.
        collegecode = new String[]{
                "10,1984",
                "55,1984",
                "93,1983",
                "126,1983",
                "238,1983",
                "356,1990",
                "366,1984",
                "368,1981",
                "421,1994",
                "522,1998",
                "524,1992",
                "531,1999",
                "532,1999",
                "534,1999",
                "537,2001",
                "688,2001",
                "691,2001",
                "735,2005",
                "736,2005",
                "17,1990",
                "124,1986",
                "174,1983",
                "237,1991",
                "385,1992",
                "403,1993",
                "426,1994",
                "428,1988",
                "442,1994",
                "561,2000",
                "690,2002",
                "not available,2004",
                "not available,2011",
                "438,1994",
                "807,2009",
                "822,2010",
                "824,2005",
                "857,2010",
                "not available,2008",
                "not available,2009",
                "not available,2011",
                "not available,2013",
                "390,1986",
                "443,1996",
                "524,1998",
                "742,2007",
                "not available,2012",
                "533,1999",
                "not available,2011",
                "461,1994",
                "466,1994",
                "689,2001",
                "751,2007",
                "776,2008",
                "779,2008",
                "802,2009",
                "823,2009",
                "not available,2010",
                "not available,2010",
                "not available,2011",
                "3436,2011",
                "not available,2012",
                "not available,2013"
        };

        // Joins the parallel arrays into row objects. Iteration i takes element i from every
        // array, so the first container gets place[0], collegename[0], gpsaddress[0] and so on,
        // plus owncode[0] = 1.
        for (int i = 0; i < owncode.length; i++) {
            // The argument order must match FindCollege_Container's constructor. Every argument
            // except the last is a String, so swapping two of them still compiles and puts the
            // wrong text in the wrong field.
            FindCollege_Container wp = new FindCollege_Container(
                    place[i], collegename[i], gpsaddress[i], description[i],
                    collegeaddress[i], collegecontact[i], collegecode[i], owncode[i]);
            // Binds all strings into an array
            arraylist.add(wp);
        }
        // Pass results to ListViewAdapter Class
        adapter = new ListViewAdapter(this, arraylist);
        // Binds the Adapter to the ListView
        list.setAdapter(adapter);

        // Send screen view to tracker
        Tracker t = ((AppController) getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        // The tracker comes from AppController and is shared with other screens. Settings made on
        // it, such as the screen name below, stay on that tracker object, so later hits sent
        // through it also report this screen name until another screen sets its own.
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Find College Home");
        // One screen-view hit is sent per onCreate call, so each new creation of this activity
        // counts as another view.
        t.send(new HitBuilders.AppViewBuilder().build());

        // The navigation (up) icon closes this screen directly, whether or not search is open,
        // unlike the back button.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Handles clicks on the toolbar menu items. The ids come from find_college_home_menu,
        // which onCreateOptionsMenu inflates.
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                // Item ids other than the two cases below fall through the switch and do nothing
                // here.
                switch (id) {
                    case R.id.search_colleges: {
                        // One menu item toggles search. search_visiblity picks which branch runs,
                        // and each branch flips the flag, so the next click does the opposite.
                        if (search_visiblity) {
                            //close search
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    INPUT_METHOD_SERVICE);
                            // toggleSoftInputFromWindow flips the keyboard's current state rather
                            // than forcing it hidden. The open branch calls the same method, so
                            // the pair depends on the keyboard opening on one click and closing on
                            // the next.
                            imm.toggleSoftInputFromWindow(search.getWindowToken(), 0, 0);
                            // The icon goes back to the search glyph so the item again reads as
                            // "open search".
                            searchMenuItem.setIcon(R.drawable.ic_search_white_24dp);
                            search.setVisibility(View.GONE);
                            // Clearing the text fires the TextWatcher below, so the adapter is
                            // filtered with the empty string as search closes.
                            search.setText("");
                            search_visiblity = false;
                        } else {
                            //open search
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    INPUT_METHOD_SERVICE);
                            // The same toggle as the close branch; here it is expected to bring
                            // the keyboard up.
                            imm.toggleSoftInputFromWindow(search.getWindowToken(), 0, 0);
                            search.setVisibility(View.VISIBLE);
                            // While search is open, the item shows a close icon, and the next
                            // click takes the close branch.
                            searchMenuItem.setIcon(R.drawable.ic_close_white_24dp);
                            search_visiblity = true;
                            // Focus moves into the field so that typed keys go to it.
                            search.requestFocus();
                        }
                    }
                    // Without this break, control would fall into the favourites case and open
                    // that screen after every search toggle.
                    break;
                    // Opens the favourites screen. When the user comes back, onResume runs and
                    // calls notifyDataSetChanged on this list.
                    case R.id.favourires: {
                        // The intent is built from the application context, and the new activity
                        // starts on top of this one, which stays in the back stack.
                        startActivity(new Intent(getApplicationContext(),
                                CollegeFavourites.class));
                    }
                    break;
                }
                // Returns false for every item, including the two handled ones.
                return false;
            }
        });

        // The hint is set in code, so it replaces any hint that the layout gives the field.
        search.setHint("college name");

        // Capture Text in EditText
        search.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work. It runs after every edit, including typed keys,
            // deletions and the setText("") calls that close search, so the list is refiltered on
            // each change.
            @Override
            public void afterTextChanged(Editable arg0) {
                // The query is lower-cased with the device's default locale before it reaches the
                // adapter; typing "Thakur", for example, passes "thakur". It is read from the
                // field again rather than from the Editable argument, and both hold the same text.
                String text = search.getText().toString().toLowerCase(
                        Locale.getDefault());
                // Filtering is the adapter's job; this activity only supplies the lower-cased
                // query string.
                adapter.filter(text);
            }

            // This callback and onTextChanged are required by the TextWatcher interface and are
            // left empty on purpose.
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });

        // A long press shows a short toast naming the button's action. Returning false leaves the
        // long press unconsumed, so when the finger lifts the View still performs a normal click,
        // and the compare screen below opens as well.
        FABCompare.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Toast.makeText(getApplicationContext(), "College compare",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // A tap opens the college compare screen on top of this one; this activity stays in the
        // back stack.
        FABCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),
                                CollegeCompareHome.class));
            }
        });

        //Increment the counter
        SyncData.storeCounter("counter_college", getApplicationContext());
    }

    /**
     * Inflates the toolbar menu and keeps a reference to the search item so its icon can be
     * swapped later. The icon is set to the search glyph to match search_visiblity being false
     * after onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find_college_home_menu, menu);
        // If the menu resource lacked this id, findItem would return null and the setIcon call
        // below would throw.
        searchMenuItem = menu.findItem(R.id.search_colleges);
        searchMenuItem.setIcon(R.drawable.ic_search_white_24dp);
        // Returning the superclass result keeps its default handling for whether the menu is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back closes an open search first and finishes the activity only when search is already
     * closed. Two presses therefore leave the screen while search is open.
     */
    @Override
    public void onBackPressed() {
        // This branch repeats the menu's close steps except the keyboard toggle.
        if (search_visiblity) {
            searchMenuItem.setIcon(R.drawable.ic_search_white_24dp);
            search.setVisibility(View.GONE);
            // As in the menu branch, clearing the text fires the watcher and refilters the adapter
            // with an empty query.
            search.setText("");
            search_visiblity = false;
        } else {
            // With search closed, back simply ends the activity, which is what the up arrow also
            // does.
            finish();
        }
    }

    /**
     * Runs the first time the screen is shown and again on every return from another screen, such
     * as favourites or compare.
     */
    @Override
    public void onResume() {
        super.onResume();
        // notifyDataSetChanged tells the ListView to redraw its rows from the adapter. adapter is
        // assigned in onCreate, which runs before the first onResume, so the null check only
        // matters if that assignment is missing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        //Ad view
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        // AppController.adView is one shared view that moves between screens. A View can have only
        // one parent, and addView throws IllegalStateException for a child that already has one,
        // so the lines just above detach it from the previous screen before it is added to this
        // screen's AdView container.
        ViewGroup AdLay = (ViewGroup) findViewById(R.id.AdView);
        // The ad is added to the container on every onResume call; because it is detached first,
        // repeated resumes leave it with a single parent.
        AdLay.addView(AppController.adView);
    }
}
