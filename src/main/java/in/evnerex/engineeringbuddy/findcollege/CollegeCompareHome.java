/*
 * Shows three pages in a swipeable pager. On each page the user can search a built-in list of
 * engineering colleges and open one college's details, so three colleges can be compared side by
 * side. The college data lives in parallel static arrays, where one index across all arrays
 * describes one college; each page copies them into its own list of containers and hands that list
 * to a list adapter. Each page switches between a list container and a detail container and
 * records which one is showing in a static flag. The activity's back handler reads the flag of the
 * selected page and returns to the list before it finishes. The static view references are set
 * when a page builds its view and cleared when the activity is destroyed.
 */
package in.evnerex.engineeringbuddy.findcollege;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Hosts the pager, its tab strip and the shared ad view. A back press closes the detail panel on
 * the current page before it closes the screen.
 */
public class CollegeCompareHome extends AppCompatActivity {

    /**
     * College names. The same index in place, gpsaddress, description, collegeaddress,
     * collegecontact, collegecode and owncode belongs to the same college, so an entry added or
     * removed here must be added or removed at the same index in every one of those arrays.
     */
    private static String[] collegename = {"Anjuman-I-Islam's M.H. Saboo Siddik College of Engineering", "Fr. Conceicao Rodrigues College of Engineering", "K.J. Somaiya College of Engineering", "Mahavir Education Trust's Shah and Anchor Kutchi Enginering College", "Thadomal Shahani Engineering College", "Padmabhushan Vasantdada Patil Pratishthan's College of Engineering", "Vivekanand Education Society's Institute of Technology", "Watumull Institute of Electronic Engineering and Computer Technology", "Shri Vile-Parle Kelavani Mandal's Dwarkadas J. Sanghvi College of Engineering", "Rizvi Education Society's Rizvi College of Engineering", "Manjara Charitable Trust's Rajiv Gandhi Institute of Technology", "St. Francies Institute of Technology ", "Atharva Educational Trust's Atharva College of Engineering", "Vidyalankar Institute of Technology", "Zagdu Singh Charitable Trust's Thakur College of Engineering & Technology", "The Bombay Salesian Society's Don Bosco Institute of Technology", "K.J. Somaiya Institute of Engineering and Information Technology", "Bharatiya Vidya Bhavan's Sardar Patel Institute of Technology", "Xavier Institute of Engineering", "Bharati Vidyapeeth's College of Engineering", "Mahatma Gandhi Mission's College of Engineering & Technology", "Ramrao Adik Education Society's Ramrao Adik Institute of Technology", "Terna Public Charitable Trust's Terna College of Engineering", "Jawahar Education Society's Annasaheb Chudaman Patil College of Engineering", "Smt. Indira Gandhi Engineering College", "Agnel Charitable Trust's Fr. Conceicao Rodrigues Institute of Technology", "Datta Meghe College of Engineering", "Lokmanya Tilak Jankalyan Shikshan Sanstha's Lokmanya Tilak College of Engineering", "Mahatma Education Society's Pillai's Institute of Information Technology, Engineering, Media Studies & Research", "South Indian Education Society's Graduate School of Technology", "Saraswati Education Society's Saraswati College of Engineering", "Anjuman-I-Islam's School of Engineering & Technology", "Konkan Gyanpeeth College of Engineering", "Leela Education Society's G.V. Acharya Institute of Engineering & Technology", "Mahatma Education Society's Pillai HOCL College of Engg. & Technology", "Saraswati Education Society's Yadavrao Tasgaonkar Institute of Engineering & Technology", "Suman Education Trust's Dilkap Research Institute of Engineering & Management Studies", "Saraswati Education Society's Yadavrao Tasgaonkar College of Engineering & Management", "Saraswati Education Society's Group of Institutions Faculty of Engineering", "Gopinath Mahadeo Vedak Pratishthan's G.M. Vedak Institute of Technology", "Vishwaniketan's Institute of Management Entepreneurship and Engineeering Technology", "Mandar Education Society's Rajaram Shinde College of Engineering", "Finolex Academy of Management & Technology's College of Engineering", "Prabodhan Shikshan Prasarak Sanstha's Rajendra M. Mane College of Engineering", "Gharda Foundation's Gharda Institute of Technology", "Vidya Prasarak Mandal's Maharshi Parshuram College of Engineering", "Sindhudurg Shikshan Prasarak Mandal's College of Engineering", "Jayawanti Babu Foundation's Metropolitan Institute of Technology & Management", "Shivajirao S. Jondhale College of Engineering", "Vidyavardhini's College of Engineering & Technology", "Excelsior Education Society's K.C. College of Engineering", "Vighnaharta Trust's Shivajirao S. Jondhale College of Engineering & Technology", "Koti Vidya Charitable Trust's Alamuri Ratnamala Institute of Engineering & Technology", "Aldel Education Trust's St. John College of Engineering", "Haji Jamaluddin Thim Trust, Theem College of Engineering", "Late Shri Vishnu Waman Thakur Charitable Trust's Viva Institute of Technology", "Innovative Engineer's & Teacher's Education Society's Leelavati Awhad Institute of Technology, Management Studies & Research", "Shree Rahul Education Society's L.R. Tiwari College Engineering", "Vishwatmak Om Gurudev College of Engineering", "Jay Shri Siddhivinayak Foundation's B.R. Harne College of Engineering & Technology", "Vidya Vikas Education Trust's Universal College of Engineering", "Ideal Foundation's Ideal Institute of Technology"};
    /**
     * Short locality for each college, given to each container as its first constructor argument.
     */
    private static String[] place = {"Mumbai 400008", "Mumbai 400050", "Mumbai 400077", "Mumbai 400088", "Mumbai 400050", "Mumbai 400022", "Mumbai 400071", "Mumbai 400018", "Mumbai 400056", "Mumbai 400050", "Mumbai 400061", "Mumbai 400103", "Mumbai 400095", "Mumbai 400037", "Mumbai 400101", "Mumbai 400070", "Mumbai 400022", "Mumbai 400058", "Mumbai 400016", "Navi Mumbai 400614", "Navi Mumbai Kamothe", "Navi Mumbai 400706", "Navi Mumbai 400706", "Navi Mumbai 400201", "Navi Mumbai 400701", "Navi Mumbai 400703", "Navi Mumbai 400708", "Navi Mumbai 400709", "Navi Mumbai 410206", "Navi Mumbai 400706", "Navi Mumbai 410210", "Navi Mumbai 400614", "Raigad 410201", "Raigad 410201", "Raigad 410208", "Raigad 410201", "Raigad 410101", "Raigad 410201", "Raigad", "Raigad 402111", "Raigad 410202", "Ratnagiri 415603", "Ratnagiri 415639", "Ratnagiri 415804", "Ratnagiri 415708", "Ratnagiri", "Sindhudurg 416602", "Sindhudurg", "Thane 421204", "Thane 401202", "Thane 400603", "Thane 421601", "Thane 421601", "Thane 401404", "Thane 401501", "Thane 401501", "Thane 421503", "Thane 401107", "Thane 421301", "Thane 421503", "Thane", "Thane 421303"};
    /**
     * Holds 1 to 62 in order, one value per college. Its length decides how many entries the page
     * loops read from every other array, so each of the others needs at least this many entries or
     * building the list throws.
     */
    private static int[] owncode = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62};
    /**
     * One "latitude,longitude" string per college, passed to each container unchanged; no code in
     * this file splits it.
     */
    private static String[] gpsaddress = {"18.967140,72.828657", "19.044597,72.818869", "19.077099,72.899602", "19.048262,72.928843", "19.064146,72.835472", "19.050407,72.878349", "19.047923,72.890058", "19.001299,72.813112", "19.105516,72.836905", "19.066661,72.826530", "19.121292,72.823714", "19.243429,72.855470", "19.210045,72.818349", "19.021677,72.870780", "19.208919,72.872962", "19.074106,72.880418", "19.046105,72.871074", "19.125398,72.836193", "19.045061,72.841690", "19.028339,73.037576", "19.016803,73.104443", "19.044596,73.024991", "19.029437,73.016644", "19.030386,73.061936", "19.098736,73.000755", "19.075551,72.996987", "19.160463,72.995532", "19.105774,73.007291", "18.990588,73.128153", "19.043217,73.023292", "19.040237,73.059750", "19.001574,73.120208", "18.916000,73.343149", "18.919225,73.327722", "18.894289,73.176252", "18.963471,73.347474", "19.035304,73.301229", "18.963471,73.347474", "18.734888,73.096602", "18.820244,73.270270", "17.532311,73.517793", "16.990215,73.312023", "17.187127,73.552051", "17.690750,73.454137", "17.650070,73.464242", "16.990215,73.312023", "16.264515,73.743466", "16.056535,73.468752", "19.197852,73.108404", "19.384224,72.828838", "19.179941,72.980241", "19.446410,73.31592", "19.449395,73.367719", "19.706179,72.783215", "19.781929,72.787568", "19.166785,73.236790", "19.166785,73.23679", "19.300184,72.876117", "19.555529,73.250136", "19.118930,73.312469", "19.350465,72.916823", "19.670054,73.064248"};
    /**
     * Each entry is a flat comma-separated run of course name and intake pairs. The item click
     * reads even indexes as course names and odd indexes as intakes. It always fills the first
     * three pairs, and fills the fourth to tenth only when they exist, so an entry needs at least
     * six fields and anything past twenty fields is not shown.
     */
    private static String[] description = {"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60", "Computer Engineering,60,Information Technology,60,Electronics Engineering,60,Production Engineering,60", "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,120", "Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,120,Electronics Engineering,120,Computer Engineering (DSY),60", "Computer Engineering,120,Electronics & Telecommunication Engg,60,Information Technology ,120,Chemical Engg,60,Biomedical Engineering,30,Biotechnology Engineering,30", "Computer Engineering,45,Electronics & Tele.Com. Engg. (DSY),45,Information Technology,45,Electronics Engineering,45,Marine Engg,45,Computer Engineering (DSY),45", "Computer Engineering (2nd Shift),60,Electronics & Telecommunication Engg,120,InformationTechnology,60,Electronics Engineering,60,Instrumentation Engineering,60", "Computer Engineering,60,Electronics & Telecommunication Engg,60,Instrumentation Engineering,30,Biomedical Engineering,60", "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Biomedical Engineering,30,Information Technology,60,Electronics Engineering,60,Production Engineering,30,Chemical Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,90,Electronics Engineering,60,Biotechnology Engineering,60", "Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology, 60,Instrumentation Engineering,60", "Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120", "Computer Engineering,120,Electronics & Telecommunication Engg,120,Electrical Engineering,60,Information Technology,120,Electronics Engineering,60", "Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,60,Biomedical Engineering,60", "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60", "Computer Engineering,60,Electronics & Telecommunication Engg,120,Information Technology,60,Electronics Engineering,60", "Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Electronics Engineering,60", "Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Information Technology,60,Instrumentation Engineering,60,Chemical Engineering,60", "Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Civil Engineering,60,Electrical Engineering,60,Information Technology,60,Chemical Engineering,60,Civil Engineering(2nd Shift),60,Biotechnology Engineering,60", "Computer Engineering,120,Electronics & Telecommunication Engg,180,Information Technology,120,Electronics Engineering,180,Instrumentation Engineering,120,Electronics & Telecommunication Engg. (2nd Shift),60", "Computer Engineering,90,Electronics & Telecommunication Engg,90,Information Technology,60,Electronics Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,120,Electrical Engineering,120,Information Technology,60,Electronics Engineering,60,Instrumentation Engineering,60", "Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Instrumentation Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Information Technology,60", "Mechanical Engineering,60,Computer Engineering,120,Civil Engineering,120,Civil Engineering (2nd Shift),60,Information Technology,60,Electronics Engineering,120,Information Technology (DSY),60,Chemical Engineering,60", "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Mechanical Engineering (DSY),60,Electronics Engineering,60,Electronics & Tele. Com Engg. (2nd Shift),60,Mechanical Engineering (2nd Shift),60", "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,120,Automobile Engineering,60", "Mechanical Engineering,60,Computer Engineering,90,Electronics & Telecommunication Engg,120,Information Technology,60,Biotechnology Engg,30,Printing & Packaging Tech,60", "Mechanical Engineering,90,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Information Technology,60,Mechanical Engineering (2nd Shift),60,Automobile Engineering,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Civil Engg.( 2nd Shift),60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Instrumentation Engineering,60,Production Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60", "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Civil Engineering,120,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,120,Electrical Engineering,60,Electronics Engineering,60,Biomedical Engineering,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,60,Electrical Engineering,60", "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil EngineeringElectrical Engineering,120", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Electronics Engineering,60", "Mechanical Engineering,120,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Information Technology,60,Electronics Engineering,60,Chemical Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Automobile Engg,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Chemical Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Instrumentation Engineering,60", "Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Electrical Engineering,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Electronics Engineering,60", "Mechanical Engineering,60,Computer Engineering,90,Electronics & Telecommunication Engg,60,Information Technology,40,Chemical Engineering,60,Production Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Instrumentation Engineering,60,Mechanical Engineering (2nd Shift),60", "Computer Engineering90,90,Electronics & Telecommunication Engg,90,Information Technology,60,Electronics Engineering,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Information Technology,60", "Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Electrical Engineering,60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electronics Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60,Electronics & Tele com Engg. (DSY),60,Mechanical Engineering (DSY),60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics & Tele.Com. Engg. (DSY),60", "Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,120,Electrical Engineering,60,Automobile Engineering,60", "Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60", "Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60"};
    /**
     * Full postal address, shown as-is in the detail panel's address field.
     */
    private static String[] collegeaddress = {"8-Shephard Road P.O. Box.4627 Byculla Mumbai 400008", "Fr. Agnel Ashram Bandra (West)Mumbai 400050", "Vidyanagar Campus Vidyavihar Mumbai 400077 ", "Mahavir Education Trust Chowk, W.T.Patil MargNext to Dukes Co.Chembur Mumbai 400088 ", "32nd Road, TPS III Bandra Mumbai 400050", "Eastern Express Highway, near Everard Nagar, Sion, Chunabhatti, 400022", "Hashu Advani Memorial Complex, Collector's ColonyR.C. Marg Chembur Mumbai 400071 ", "Plot No.47, R.g. Thadani Marg Worli Sea Face Worli Mumbai 400018", "Plot No.U-15, J.V.P.D. Scheme, Gulmohar Road Vile-Parle (West) Mumbai 400056", "Rizvi Complex Off. Carter RoadBandra (West) Mumbai 400050", "Survey No.161, CTS no.1976/48 Juhu Versova Link Road, Behind HDFC Bank, Versova Andheri (West) Mumbai 400061", "Post Box No.8456, Mount Poinsur S.V.P. Road Borivali (West) Mumbai 400103", "Plot No.8/12, Survey No.263 Malad Marve Road, Charkop Malad (West) Mumbai 400095", "Vidyalankar Educational Campus Wadala (East) Mumbai 400037", "Shaymnarayan Thakur Marg, Thakur Village Kandivli (East) Mumbai 400101", "C/o St. Joseph's Technical Institute School Premier Automobile Road Kurla Mumbai 400070", "Somaiya Ayurvihar Complex Eastern Express Highway Sion Mumbai 400022", "Bhanvan's Campus, Munshi Nagar Andheri (West) Mumbai 400058", "Mahim Causeway Mahim Mumbai 400016", "Sector-7, C.B.D. Belapada Belapur Navi Mumbai 400614", "Sector 18 Kamothe Navi Mumbai 401706", "Dr. D.Y. Patil Vidya Nagar Sector-7, Phase I, Nerul Navi Mumbai 400706", "Plot No.12, Sector 22 Phase 2 Nerul (West) Navi Mumbai 400706", "Sector -4, Plot No.17 Opp. Kharghar rly station Kharghar Navi Mumbai 410201", "CIDCO, Sector-16 Kopar-Khairane Navi Mumbai 400701", "Sector-9A Vashi Navi Mumbai 400703", "Plot 98, Sector 3 Airoli Navi Mumbai 400708", "Sector No.4, Vikas Nagar Kopar-Khairane Navi Mumbai 400709", "Dr. K.M. Vasudevan Pillai's Campus 10, Sector 16 New Panvel Navi Mumbai 410206", "Sri ChandrasekarendraSaraswathy Vidyapuram Sector 5 Nerul Navi Mumbai 400706", "Sector-5, Behind MSEB Substation Khargar Navi Mumbai 410210", "Kalsekar Technical Campus, Plot No.2 &3, Sector 16 Near Thane Naka New Panvel Navi Mumbai 400614", "Vengaon Road Dahivali Tal : Karjat Raigad 410201", "Opp. Shelu Suburban Railway Station Veeracharya Technical Education Campus Tal : Karjat Raigad 410201", "HOC Educational Comapus, HOC Colony Rasayani, Tal : Khalapur Raigad 410208", "Dr. N.Y. Tasgaonkar Technical Education Complex, Near Bhivpuri Road Railway Station Tal : Karjat Raigad 410201", "Village Mamdapur, Post Neral Tal : Karjat Raigad 410101", "Dr. N.Y. Tasgaonkar Educational Complex Village Chandhai, Post : Nasrapur Neral-Kadav Road, Tal : Karjat Raigad 410201", "Sau. Vandana N. Tasgaonkar Technical Education Complex, Plot No.14  Village : Diksal, Post : Koshane, Kalyan-Karjat RoadRaigad", "At Post :Tala Tal Tala Raigad 402111", "Survey No.52, Kumbhivali, Near Khalapur Khalapur Raigad 410202", "Pedhambe post : alore Tal : Chiplun Ratnagiri 415603", "P-60, P-60/1, MIDC Mirjole Block Tal : Ratnagiri Ratnagiri 415639", "At Post- Ambav (Devrukh) Tal : Sangmeshwar Ratnagiri 415804", "At & Post Lavel Tal : Khed Ratnagiri 415708", "At Post : Velneshwar Tal : Guhagar Ratnagiri", "A/P Harkul Budruk Tal : Kankavli Sindhudurg 416602", "Village Sukhalwad Post : Oras Tal Malvan Sindhudurg", "Behind Venkatesh Petrol Pump Sheel-Kalyan Road, Sonarpada, Post : Manpada Dombivli (East) Thane 421204", "Vidyavardhini's College Campus Vasai Road (Western Railway) Vasao Thane 401202", "Mith Bunder Road, Kopri Thane Thane 400603", "Opp. Railway Station Asangaon Tal : Shahapur Thane 421601", "At Post Sapgaon Tal Shahpur Thane 421601", "village Vevoor, Manor Road Palghar Tal: Palghar Thane 401404", "At Village Betegaon, Boisar Chikhar Road (N.H.No.8), Near Union Park Boisar (East) Thane 401501", "Shirgaon, Post Virar Tal : Vasai Thane 401501", "Opp. Gajanan Maharaj Temple, Kanhor Karav Road Badlapur (West) Thane 421503", "Survey No.267, Near Commissioner's Bunglow Kanakiya Park Mira Road Thane 401107", "At Mohili, Aghai, Aatgaon-Tansa-Aghai Road Mohili, Post-Aghai Tal : Shahapur Thane 421301", "Village-Karav, Near Vangani Station Tal : Ambernath Thane 421503", "Survey No.146 (Part), Village Kaman Tal : Vasai Thane", "Plot No.40, Posherigaon Tal : Wada Thane 421303"};
    /**
     * Four comma-separated fields in the order phone, fax, email, web. The phone field can hold
     * several numbers joined by tab characters; only commas split fields, so those tabs stay in
     * the displayed phone text. The literal text "not available" in any field is shown in red.
     */
    private static String[] collegecontact = {"23012922\t23051356\t23081294,23082640,mhssce@yahoo.in,www.mhssce.ac.in", "67114101\t67114104,67114100,crce@fragnel.ac.in,www.frcoe.ac.in", "24080331\t25135845,24028804,registrar.engg@somaiya.edu,www.somaiya.edu", "25580854\t25585730,25568100,mail@shahandanchor.com,not available", "26047087\t26495808,26053590,not available,not available", "24070547\t24021526,24038717,principal@pvppcoe.ac.in,not available", "61532532\t25227864,61532555,vesit@vsnl.com,www.vesit.edu", "24935281\t24974858,24915103,registrar@watumull.edu,www.watumull.edu", "26107010\t26107461,26194988,djscoe@djscoe.org,www.djscoe.org", "26052070\t26043866,26043840,inrcoe@vsnl.net,www.eng.rizvi.edu.in", "26707025\t26707027,26707026,principal.rgit@mctrgit.ac.in,www.mctrgit.ac.in", "28908585\t28928585,28954787,sfedu@sfitengg.org,www.sfitengg.org", "28644100\t28645100,28024577,ace@atharvaeducation.com,www.atharvaeducation.com", "24161126\t24211720,24161126,not available,www.vit.edu.in", "67308000\t67308106,28461890,tcet@thakureducation.org,www.tcetmumbai.in", "25040508\t25042018,25040682,not available,not available", "24080331\t24090253,24028804,principal@tech.somaiya.edu,www.somaiya.edu", "26707440,26701422,principal_spit@spit.ac.in,www.spit.ac.in", "24459737\t24454559,24454482 24462267,office@xavierengg.com,www.xavierengg.com", "27572140\t27571074,27573196,bvcoe@giasbm01.vsnl.net.in,not available", "27423403\t65138119,27423403,office.cet@mgmmumbai.ac.in,www.mgmmumbai.ac.in", "27709574\t27709505,27709573,rait@rait.ac.in,www.rait.ac.in", "27718134\t61115444,27722978,exam@terna.org,not available", "27745722\t65252102,27745732,principal@gmail.com,www.acpce.org", "27543608\t27545242,27544626,contactus@sigce.edu.in,not available", "41611000\t27661924,27660619,agnelvox@bom5.vsnl.net.in,not available", "27791662\t27797130,27790875 1665,not available,not available", "27541005\t27547787,27547793,www.ltcoe.com,not available", "27451700,27483208,principalpiit@mes.ac.in,www.piit.ac.in", "27716928\t27716969,27718779,siesgst@siesgst.net,www.siesgst.com", "27743706\t32993723,27743712,registrarsaraswati@gmail.com,www.scoe.edu.in", "27481247\t27481248,27481249,aikte.newpanvel@gmail.com,www.aikte.org", "+2143\t252812\t255279,252177,not available,not available", "+2148\t229639\t9000000001,229668,staff.one@mail.example,www.leelaeducationsociety.org", "+2192\t250066,not available,not available,not available", "09000000002\t09000000003,not available,not available,www.tasgaonkartech.com icetta", "+2148\t204064,not available,info@driems.in,not available", "not available,not available,not available,not available", "not available,not available,not available,not available", "+2140\t269088\t9000000004,not available,staff.two@mail.example\ngmvedakit@gmail.com,not available", "not available,not available,not available,not available", "+2355\t230017,230005,mesbed@sancharnet.in,www.mesmandaredusoc.org", "+2352\t228361\t228445,228436,admin@famt.ac.in,www.famt.ac.in", "+2354\t240992\t241503,241501,info@rmcet.com,www.rmcet.com", "+2356\t262795\t262799,262980,principal@git-india.edu.in,www.git-india.in", "25426270\t25447868,not available,principal@vpmmpcoe.org\ninfo@vpmmpcoe.org,not available", "+2367\t231525\t231616,231525,not available,not available", "+2362\t228550\t228554,228555,info@mitmindia.in,www.mitmindia.in", "+251\t2023973\t651222,2870779,staff.three@mail.example,not available", "+250\t2338234,not available,vcet_inbox@vcet.edu.in,www.vcet.edu.in", "25426625\t25433162,25412679,not available,not available", "+251\t2870251\t2870781,not available,not available,not available", "+2527\t212221\t2122222,022-40244310,not available,not available", "+2525\t254846\t254849,256834,sjcet.aldel@rediffmail.com,www.aldel.in", "not available,not available,info@theemcoe.org,not available", "+2525\t284909,not available,contact@viva.technology.org,not available", "+251\t2665001,022-21027209,not available,not available", "+22\t65142376\t65295732,28172573,slrtce@rahuleducation.com,www.slrtce.in", "+2527\t249001\t249002\t9000000005,not available,vishwatmakengg@gmail.com,www.vishwatmakengg.com", "+251\t2660108\t2660109,2660110,not available,www.brharnetc.edu.in", "not available,not available,not available,not available", "not available,not available,not available,www.idealinstituteoftechnology.com"};
    /**
     * Two comma-separated fields, code then year of establishment. An entry of code 10 followed by
     * a year splits into "10" for the code view and the year for the year view; a code of "not
     * available" is shown in red.
     */
    private static String[] collegecode = {"10,1984", "55,1984", "93,1983", "126,1983", "238,1983", "356,1990", "366,1984", "368,1981", "421,1994", "522,1998", "524,1992", "531,1999", "532,1999", "534,1999", "537,2001", "688,2001", "691,2001", "735,2005", "736,2005", "17,1990", "124,1986", "174,1983", "237,1991", "385,1992", "403,1993", "426,1994", "428,1988", "442,1994", "561,2000", "690,2002", "not available,2004", "not available,2011", "438,1994", "807,2009", "822,2010", "824,2005", "857,2010", "not available,2008", "not available,2009", "not available,2011", "not available,2013", "390,1986", "443,1996", "524,1998", "742,2007", "not available,2012", "533,1999", "not available,2011", "461,1994", "466,1994", "689,2001", "751,2007", "776,2008", "779,2008", "802,2009", "823,2009", "not available,2010", "not available,2010", "not available,2011", "3436,2011", "not available,2012", "not available,2013"};
    /**
     * Tab titles for pages 0, 1 and 2. getPageTitle indexes this array directly, so its length has
     * to match getCount.
     */
    private static final String[] titles = {"compare college 1", "with College 2", "and College 3"};
    /**
     * True while page 0 shows a college's details instead of the list. It is static so that the
     * activity's back handler and the fragment's own listeners share one value.
     */
    private static boolean isCollege1Visible = false;
    /**
     * Same detail-showing flag, for page 1.
     */
    private static boolean isCollege2Visible = false;
    /**
     * Same detail-showing flag, for page 2.
     */
    private static boolean isCollege3Visible = false;
    /**
     * Detail container of page 0. College1.onCreateView sets it and onDestroy sets it to null;
     * because it is static, it points at the most recently created page 0 view.
     */
    private static ViewGroup collegeVG1;
    /**
     * Detail container of page 1, set by College2.onCreateView and nulled in onDestroy.
     */
    private static ViewGroup collegeVG2;
    /**
     * Detail container of page 2, set by College3.onCreateView and nulled in onDestroy.
     */
    private static ViewGroup collegeVG3;
    /**
     * List container of page 0. The back handler and the page's map button show it again while
     * they hide collegeVG1.
     */
    private static ViewGroup ListViewVG1;
    /**
     * List container of page 1, swapped with collegeVG2 in the same way.
     */
    private static ViewGroup ListViewVG2;
    /**
     * List container of page 2, swapped with collegeVG3 in the same way.
     */
    private static ViewGroup ListViewVG3;
    /**
     * Supplies the three page fragments to mViewPager.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Tab strip drawn above the pages; it takes its titles from getPageTitle.
     */
    private PagerTabStrip strip;
    /**
     * Index of the page the user last selected. It stays 0 until the first onPageSelected call, so
     * a back press right after start acts on page 0.
     */
    private int selectedPage;


    /**
     * Sets up the status bar, the pager and its tab strip, sends a screen view and registers the
     * listener that keeps selectedPage current. The NewApi lint warning is suppressed because the
     * status bar calls sit behind the SDK 21 check.
     */
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.college_compare_home);
        // setStatusBarColor exists only from API 21. The status bar colour shows only when the
        // system bar background flag is on and the translucent status flag is off, which is why
        // those two flag changes come first.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF303F9F);
        }
        // Built on the support fragment manager, which keeps the page fragments and can reuse them
        // instead of calling getItem again.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.the_college_pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        strip = PagerTabStrip.class.cast(findViewById(R.id.strip));
        ((ViewPager.LayoutParams) strip.getLayoutParams()).isDecor = true;
        strip.setBackgroundColor(Color.parseColor("#3F51B5"));
        strip.setTextColor(Color.parseColor("#FFFFFF"));
        strip.setTabIndicatorColor(Color.parseColor("#FFFFFF"));
        // There are three pages and the limit is two, so every page is within the limit of
        // whichever page is current, and the pager keeps all three views alive. This keeps the
        // static view references used by onBackPressed pointing at views that are still attached
        // while the user swipes.
        mViewPager.setOffscreenPageLimit(2);
        // Sends one screen view per onCreate, so a recreated activity, for example after rotation,
        // is counted again.
        Tracker t = ((AppController) getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("College Compare");
        t.send(new HitBuilders.AppViewBuilder().build());
        // Only onPageSelected does any work, and it is the only code in this file that writes
        // selectedPage.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    selectedPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        // Runs last in onCreate and passes the application context rather than the activity.
        SyncData.storeCounter("counter_college", getApplicationContext());
    }

    /**
     * Back first closes an open detail panel on the selected page and shows its list again; only
     * when that page already shows its list does the activity finish. For example, on page 1 with
     * a college open, the first back press shows the list and the second finishes. selectedPage
     * comes from a three-page pager, so it holds 0, 1 or 2.
     */
    public void onBackPressed() {
        if (selectedPage == 0) {
            // The flag says whether page 0 is showing details; it is true only after a row on that
            // page was clicked and before the list was shown again.
            if (isCollege1Visible) {
                isCollege1Visible = false;
                // Shows the list before hiding the panel, leaving page 0 exactly as College1
                // builds it: list visible, details gone.
                ListViewVG1.setVisibility(View.VISIBLE);
                collegeVG1.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (selectedPage == 1) {
            // Page 1 branch, the same steps as page 0 but on the page 1 flag and containers.
            if (isCollege2Visible) {
                isCollege2Visible = false;
                ListViewVG2.setVisibility(View.VISIBLE);
                collegeVG2.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (selectedPage == 2) {
            // Page 2 branch, the same steps on the page 2 flag and containers.
            if (isCollege3Visible) {
                isCollege3Visible = false;
                ListViewVG3.setVisibility(View.VISIBLE);
                collegeVG3.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
    }

    /**
     * An Android View can have only one parent, and adding a view that already has one throws. The
     * shared ad view is therefore first removed from whatever layout holds it, for example another
     * screen's, and then attached to this screen's AdView container.
     */
    public void onResume() {
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        // super.onResume runs after the ad view has been moved into this layout.
        super.onResume();
    }

    /**
     * Drops the static references to this activity's page views so that they do not outlive it. A
     * new activity's pages set them again in onCreateView; the three visibility flags are left as
     * they are and are reset there too.
     */
    @Override
    protected void onDestroy() {
        collegeVG1 = null;
        collegeVG2 = null;
        collegeVG3 = null;
        ListViewVG1 = null;
        ListViewVG2 = null;
        ListViewVG3 = null;
        super.onDestroy();
    }

    /**
     * Maps pager positions to College1, College2 and College3. The three fragments use the same
     * layout and data but write to separate static flags and view references, which lets each page
     * keep its own chosen college.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called only when the fragment manager has no fragment for the position. Position 0 gives
         * College1, 1 gives College2 and any other value gives College3. The section number passed
         * is the position plus one, so page 0 gets 1.
         */
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? College1.newInstance(position + 1)
                    : position == 1 ? College2.newInstance(position + 1) : College3.newInstance(position + 1);
        }

        /**
         * Fixed at three: titles, onBackPressed and the fragment mapping all assume exactly three
         * pages.
         */
        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Position 0 shows "compare college 1"; a position above 2 would throw because titles has
         * three entries.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * First comparison page. Its view holds a searchable list of every college and a detail panel.
     * Picking a row fills the panel and hides the list; the map button, or back through the
     * activity, returns to the list.
     */
    public static class College1 extends Fragment {

        /**
         * Key under which newInstance stores the section number in the fragment's arguments.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Created anew in every onCreateView around this page's collegeList; the search box passes
         * its text to it.
         */
        private ListViewAdapter_CollegeCompare adapter;
        /**
         * One container per college, built in array index order, so a click position maps back to
         * a college by index.
         */
        private ArrayList<FindCollege_Container> collegeList;
        /**
         * The list of colleges inside ListViewVG1; its adapter and click listener are set in
         * onCreateView.
         */
        private ListView listView;

        /**
         * Stores the section number in an arguments bundle rather than passing it to a
         * constructor, so the framework can recreate the fragment with the same arguments.
         */
        public static College1 newInstance(int sectionNumber) {
            College1 fragment = new College1();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Inflates the page, connects its views to the static page 0 references, fills the list
         * and wires the search box, map button and row clicks. It runs again whenever the
         * fragment's view is rebuilt, which resets the page to its list.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without attaching to the container, because the pager adds the returned
            // view itself.
            final View rootView = inflater.inflate(R.layout.college_compare_fragment, container, false);
            // A fresh view starts on the list, so the flag is reset to match. Otherwise a back
            // press could try to close a detail panel that is not showing instead of finishing.
            isCollege1Visible = false;
            // Saves this view's detail container in the static field that onBackPressed and the
            // map button use, then hides it so that only the list shows at first.
            collegeVG1 = (ViewGroup) rootView.findViewById(R.id.college_vg);
            collegeVG1.setVisibility(View.GONE);
            listView = (ListView) rootView.findViewById(R.id.listview);
            // Saves the list container for the same shared use and makes sure it starts visible.
            ListViewVG1 = (ViewGroup) rootView.findViewById(R.id.listview_vg);
            ListViewVG1.setVisibility(View.VISIBLE);
            // Button inside the detail panel that closes it. It is popped in with a scale
            // animation each time a college is picked.
            final ImageButton FAB = (ImageButton) rootView.findViewById(R.id.fab_map);
            // Declared final so that the anonymous listeners below can read them. The c and i
            // views are the ten course and intake rows, filled in pairs from the description.
            final TextView colname, coladdress, yoe, code, ph, fax, email, web, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, i1, i2, i3, i4, i5, i6, i7, i8, i9, i10, search;
            colname = (TextView) rootView.findViewById(R.id.col_title_name);
            coladdress = (TextView) rootView.findViewById(R.id.c_address);
            yoe = (TextView) rootView.findViewById(R.id.yoe_);
            code = (TextView) rootView.findViewById(R.id.code_);
            ph = (TextView) rootView.findViewById(R.id.c_phone);
            fax = (TextView) rootView.findViewById(R.id.c_fax);
            email = (TextView) rootView.findViewById(R.id.c_email);
            web = (TextView) rootView.findViewById(R.id.c_web);
            c1 = (TextView) rootView.findViewById(R.id.course_one);
            c2 = (TextView) rootView.findViewById(R.id.course_two);
            c3 = (TextView) rootView.findViewById(R.id.course_three);
            c4 = (TextView) rootView.findViewById(R.id.course_four);
            c5 = (TextView) rootView.findViewById(R.id.course_five);
            c6 = (TextView) rootView.findViewById(R.id.course_six);
            c7 = (TextView) rootView.findViewById(R.id.course_seven);
            c8 = (TextView) rootView.findViewById(R.id.course_eight);
            c9 = (TextView) rootView.findViewById(R.id.course_nine);
            c10 = (TextView) rootView.findViewById(R.id.course_ten);
            i1 = (TextView) rootView.findViewById(R.id.intake_one);
            i2 = (TextView) rootView.findViewById(R.id.intake_two);
            i3 = (TextView) rootView.findViewById(R.id.intake_three);
            i4 = (TextView) rootView.findViewById(R.id.intake_four);
            i5 = (TextView) rootView.findViewById(R.id.intake_five);
            i6 = (TextView) rootView.findViewById(R.id.intake_six);
            i7 = (TextView) rootView.findViewById(R.id.intake_seven);
            i8 = (TextView) rootView.findViewById(R.id.intake_eight);
            i9 = (TextView) rootView.findViewById(R.id.intake_nine);
            i10 = (TextView) rootView.findViewById(R.id.intake_ten);
            // Search box whose text is passed to the adapter's filter after every edit.
            search = (TextView) rootView.findViewById(R.id.search_compare);
            // Builds one container per index from 0 to owncode.length - 1, taking the same index
            // from every array. The constructor order is place, name, coordinates, description,
            // address, contact, code and owncode, so a swapped argument would put data in the
            // wrong field with no error.
            collegeList = new ArrayList<>();
            for (int i = 0; i < owncode.length; i++) {
                FindCollege_Container college = new FindCollege_Container(place[i], collegename[i], gpsaddress[i], description[i], collegeaddress[i], collegecontact[i], collegecode[i], owncode[i]);
                collegeList.add(college);
            }
            // The adapter gets the activity as its context and this page's own list.
            adapter = new ListViewAdapter_CollegeCompare(getActivity(), collegeList);
            listView.setAdapter(adapter);
            // Only afterTextChanged acts. After each edit it lower-cases the whole current text
            // using the device locale and hands it to the adapter; typing "Mum" passes "mum".
            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                    String text = search.getText().toString().toLowerCase(Locale.getDefault());
                    adapter.filter(text);
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }
            });
            // Returns this page to its list by clearing the flag, showing the list container and
            // hiding the detail container, the same steps onBackPressed takes for page 0.
            FAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    isCollege1Visible = false;
                    ListViewVG1.setVisibility(View.VISIBLE);
                    collegeVG1.setVisibility(View.GONE);
                }
            });
            // Fills the detail panel for the clicked row, using position as an index into
            // collegeList, after swapping the list out and the panel in.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                    // Set first, so that a back press after this click closes the panel instead of
                    // the screen.
                    isCollege1Visible = true;
                    // Pops the button in. Its scale runs through 0, 0.1, 0.2, 0.4, 0.8, 1.2 and
                    // ends at 1.0 over 600 ms, overshooting slightly before it settles. The X and
                    // Y animators start back to back, so both axes grow together.
                    ObjectAnimator.ofFloat(FAB, "scaleX", 0.0f, 0.1f, 0.2f, 0.4f, 0.8f, 1.2f, 1.0f).setDuration(600).start();
                    ObjectAnimator.ofFloat(FAB, "scaleY", 0.0f, 0.1f, 0.2f, 0.4f, 0.8f, 1.2f, 1.0f).setDuration(600).start();
                    ListViewVG1.setVisibility(View.GONE);
                    collegeVG1.setVisibility(View.VISIBLE);
                    // Undoes an earlier pick on this page: rows four to ten are shown again and the
                    // fields take yoe's plain colour (yoe is never marked red).
                    for (TextView row : new TextView[]{c4, i4, c5, i5, c6, i6, c7, i7, c8, i8, c9, i9, c10, i10}) {
                        row.setVisibility(View.VISIBLE);
                    }
                    for (TextView field : new TextView[]{code, ph, fax, email, web}) {
                        field.setTextColor(yoe.getTextColors());
                    }
                    // The texts and red marks below are written after the reset above, so a mark
                    // set for this college is not undone.
                    colname.setText(collegeList.get(position).getColName());
                    coladdress.setText(collegeList.get(position).getColAddress());
                    // Splits the code and the year on the comma. An entry of code 10 and a year
                    // gives "10" and that year, and the year goes into yoe. An entry without a
                    // comma would throw at CodeYear[1].
                    String[] CodeYear = collegeList.get(position).getColCode().split(",");
                    yoe.setText(CodeYear[1]);
                    code.setText(CodeYear[0]);
                    // The comparison ignores letter case, so "Not Available" would also turn the
                    // code red.
                    if (CodeYear[0].equalsIgnoreCase("not available")) {
                        code.setTextColor(Color.parseColor("#F44336"));
                    }
                    // Needs at least four comma-separated fields, or reading contact_info[3]
                    // throws. A phone field holding two numbers joined by a tab is still one
                    // field, because only commas split.
                    String[] contact_info = collegeList.get(position).getColContact().split(",");
                    ph.setText(contact_info[0]);
                    fax.setText(contact_info[1]);
                    email.setText(contact_info[2]);
                    web.setText(contact_info[3]);
                    // Each field is checked separately, so a college can show a red email next to
                    // a normally coloured phone.
                    if (contact_info[0].equalsIgnoreCase("not available")) {
                        ph.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[1].equalsIgnoreCase("not available")) {
                        fax.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[2].equalsIgnoreCase("not available")) {
                        email.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[3].equalsIgnoreCase("not available")) {
                        web.setTextColor(Color.parseColor("#F44336"));
                    }
                    // Course names sit at even indexes and intakes at odd ones. The first three
                    // pairs are read without a guard, so every description must have at least six
                    // fields.
                    String[] descarray = collegeList.get(position).getDesc().split(",");
                    c1.setText(descarray[0]);
                    i1.setText(descarray[1]);
                    c2.setText(descarray[2]);
                    i2.setText(descarray[3]);
                    c3.setText(descarray[4]);
                    i3.setText(descarray[5]);
                    // Reading past the end of descarray throws ArrayIndexOutOfBoundsException, and
                    // the catch turns that into hiding the row. A description of eight fields,
                    // four pairs, fills rows one to four; the lookup at index 8 throws, so row
                    // five is hidden, and rows six to ten are hidden the same way.
                    try {
                        c4.setText(descarray[6]);
                        i4.setText(descarray[7]);
                    } catch (Exception e) {
                        c4.setVisibility(View.GONE);
                        i4.setVisibility(View.GONE);
                    }
                    try {
                        c5.setText(descarray[8]);
                        i5.setText(descarray[9]);
                    } catch (Exception e) {
                        c5.setVisibility(View.GONE);
                        i5.setVisibility(View.GONE);
                    }
                    try {
                        c6.setText(descarray[10]);
                        i6.setText(descarray[11]);
                    } catch (Exception e) {
                        c6.setVisibility(View.GONE);
                        i6.setVisibility(View.GONE);
                    }
                    try {
                        c7.setText(descarray[12]);
                        i7.setText(descarray[13]);
                    } catch (Exception e) {
                        c7.setVisibility(View.GONE);
                        i7.setVisibility(View.GONE);
                    }
                    try {
                        c8.setText(descarray[14]);
                        i8.setText(descarray[15]);
                    } catch (Exception e) {
                        c8.setVisibility(View.GONE);
                        i8.setVisibility(View.GONE);
                    }
                    try {
                        c9.setText(descarray[16]);
                        i9.setText(descarray[17]);
                    } catch (Exception e) {
                        c9.setVisibility(View.GONE);
                        i9.setVisibility(View.GONE);
                    }
                    // The tenth pair is the last one shown; fields from index 20 onward are never
                    // read.
                    try {
                        c10.setText(descarray[18]);
                        i10.setText(descarray[19]);
                    } catch (Exception e) {
                        c10.setVisibility(View.GONE);
                        i10.setVisibility(View.GONE);
                    }
                }
            });
            // Returned unattached; the pager adds it to its own layout.
            return rootView;
        }
    }

    /**
     * Second comparison page, built like College1 but writing to isCollege2Visible, collegeVG2 and
     * ListViewVG2, which onBackPressed reads when page 1 is selected.
     */
    public static class College2 extends Fragment {

        /**
         * Argument key, the same string as in College1 but a separate constant.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        private ListViewAdapter_CollegeCompare adapter;
        private ArrayList<FindCollege_Container> collegeList;
        private ListView listView;

        /**
         * getItem calls this with position 1, so the stored section number is 2.
         */
        public static College2 newInstance(int sectionNumber) {
            College2 fragment = new College2();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.college_compare_fragment, container, false);
            // The new view opens on its list, so the page 1 flag is cleared to agree with it.
            isCollege2Visible = false;
            // Overwrites the static page 1 references each time this view is created, then hides
            // the details.
            collegeVG2 = (ViewGroup) rootView.findViewById(R.id.college_vg);
            collegeVG2.setVisibility(View.GONE);
            listView = (ListView) rootView.findViewById(R.id.listview);
            // List container for page 1, visible at start.
            ListViewVG2 = (ViewGroup) rootView.findViewById(R.id.listview_vg);
            ListViewVG2.setVisibility(View.VISIBLE);
            final ImageButton FAB = (ImageButton) rootView.findViewById(R.id.fab_map);
            final TextView colname, coladdress, yoe, code, ph, fax, email, web, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, i1, i2, i3, i4, i5, i6, i7, i8, i9, i10, search;
            colname = (TextView) rootView.findViewById(R.id.col_title_name);
            coladdress = (TextView) rootView.findViewById(R.id.c_address);
            yoe = (TextView) rootView.findViewById(R.id.yoe_);
            code = (TextView) rootView.findViewById(R.id.code_);
            ph = (TextView) rootView.findViewById(R.id.c_phone);
            fax = (TextView) rootView.findViewById(R.id.c_fax);
            email = (TextView) rootView.findViewById(R.id.c_email);
            web = (TextView) rootView.findViewById(R.id.c_web);
            c1 = (TextView) rootView.findViewById(R.id.course_one);
            c2 = (TextView) rootView.findViewById(R.id.course_two);
            c3 = (TextView) rootView.findViewById(R.id.course_three);
            c4 = (TextView) rootView.findViewById(R.id.course_four);
            c5 = (TextView) rootView.findViewById(R.id.course_five);
            c6 = (TextView) rootView.findViewById(R.id.course_six);
            c7 = (TextView) rootView.findViewById(R.id.course_seven);
            c8 = (TextView) rootView.findViewById(R.id.course_eight);
            c9 = (TextView) rootView.findViewById(R.id.course_nine);
            c10 = (TextView) rootView.findViewById(R.id.course_ten);
            i1 = (TextView) rootView.findViewById(R.id.intake_one);
            i2 = (TextView) rootView.findViewById(R.id.intake_two);
            i3 = (TextView) rootView.findViewById(R.id.intake_three);
            i4 = (TextView) rootView.findViewById(R.id.intake_four);
            i5 = (TextView) rootView.findViewById(R.id.intake_five);
            i6 = (TextView) rootView.findViewById(R.id.intake_six);
            i7 = (TextView) rootView.findViewById(R.id.intake_seven);
            i8 = (TextView) rootView.findViewById(R.id.intake_eight);
            i9 = (TextView) rootView.findViewById(R.id.intake_nine);
            i10 = (TextView) rootView.findViewById(R.id.intake_ten);
            search = (TextView) rootView.findViewById(R.id.search_compare);
            // This page builds its own ArrayList and adapter from the shared static arrays rather
            // than reusing another page's.
            collegeList = new ArrayList<>();
            for (int i = 0; i < owncode.length; i++) {
                FindCollege_Container college = new FindCollege_Container(place[i], collegename[i], gpsaddress[i], description[i], collegeaddress[i], collegecontact[i], collegecode[i], owncode[i]);
                collegeList.add(college);
            }
            adapter = new ListViewAdapter_CollegeCompare(getActivity(), collegeList);
            listView.setAdapter(adapter);
            // Lower-cases the search text with the device locale before filtering, as on page 0.
            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                    String text = search.getText().toString().toLowerCase(Locale.getDefault());
                    adapter.filter(text);
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }
            });
            // Closes page 1's detail panel; these are the same steps as the page 1 branch of
            // onBackPressed.
            FAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    isCollege2Visible = false;
                    ListViewVG2.setVisibility(View.VISIBLE);
                    collegeVG2.setVisibility(View.GONE);
                }
            });
            // Same fill-in steps as College1, with position used as an index into this page's own
            // collegeList.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                    // Marks page 1 as showing details before any field is written.
                    isCollege2Visible = true;
                    ObjectAnimator.ofFloat(FAB, "scaleX", 0.0f, 0.1f, 0.2f, 0.4f, 0.8f, 1.2f, 1.0f).setDuration(600).start();
                    ObjectAnimator.ofFloat(FAB, "scaleY", 0.0f, 0.1f, 0.2f, 0.4f, 0.8f, 1.2f, 1.0f).setDuration(600).start();
                    // Hides the list before showing the panel, so only one of them is visible.
                    ListViewVG2.setVisibility(View.GONE);
                    collegeVG2.setVisibility(View.VISIBLE);
                    // Undoes an earlier pick on this page, as in College1.
                    for (TextView row : new TextView[]{c4, i4, c5, i5, c6, i6, c7, i7, c8, i8, c9, i9, c10, i10}) {
                        row.setVisibility(View.VISIBLE);
                    }
                    for (TextView field : new TextView[]{code, ph, fax, email, web}) {
                        field.setTextColor(yoe.getTextColors());
                    }
                    colname.setText(collegeList.get(position).getColName());
                    coladdress.setText(collegeList.get(position).getColAddress());
                    // An entry of "not available" followed by a year shows the phrase as the code,
                    // in red, and the year in yoe.
                    String[] CodeYear = collegeList.get(position).getColCode().split(",");
                    yoe.setText(CodeYear[1]);
                    code.setText(CodeYear[0]);
                    if (CodeYear[0].equalsIgnoreCase("not available")) {
                        code.setTextColor(Color.parseColor("#F44336"));
                    }
                    // Same four-field contact layout as on page 0: phone, fax, email, web.
                    String[] contact_info = collegeList.get(position).getColContact().split(",");
                    ph.setText(contact_info[0]);
                    fax.setText(contact_info[1]);
                    email.setText(contact_info[2]);
                    web.setText(contact_info[3]);
                    if (contact_info[0].equalsIgnoreCase("not available")) {
                        ph.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[1].equalsIgnoreCase("not available")) {
                        fax.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[2].equalsIgnoreCase("not available")) {
                        email.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[3].equalsIgnoreCase("not available")) {
                        web.setTextColor(Color.parseColor("#F44336"));
                    }
                    // A description of twelve fields, six pairs, fills rows one to six; the
                    // lookups from index 12 onward throw, so rows seven to ten are hidden.
                    String[] descarray = collegeList.get(position).getDesc().split(",");
                    c1.setText(descarray[0]);
                    i1.setText(descarray[1]);
                    c2.setText(descarray[2]);
                    i2.setText(descarray[3]);
                    c3.setText(descarray[4]);
                    i3.setText(descarray[5]);
                    // The fourth row is the first optional one; its catch hides both the course
                    // and the intake view.
                    try {
                        c4.setText(descarray[6]);
                        i4.setText(descarray[7]);
                    } catch (Exception e) {
                        c4.setVisibility(View.GONE);
                        i4.setVisibility(View.GONE);
                    }
                    try {
                        c5.setText(descarray[8]);
                        i5.setText(descarray[9]);
                    } catch (Exception e) {
                        c5.setVisibility(View.GONE);
                        i5.setVisibility(View.GONE);
                    }
                    try {
                        c6.setText(descarray[10]);
                        i6.setText(descarray[11]);
                    } catch (Exception e) {
                        c6.setVisibility(View.GONE);
                        i6.setVisibility(View.GONE);
                    }
                    try {
                        c7.setText(descarray[12]);
                        i7.setText(descarray[13]);
                    } catch (Exception e) {
                        c7.setVisibility(View.GONE);
                        i7.setVisibility(View.GONE);
                    }
                    try {
                        c8.setText(descarray[14]);
                        i8.setText(descarray[15]);
                    } catch (Exception e) {
                        c8.setVisibility(View.GONE);
                        i8.setVisibility(View.GONE);
                    }
                    try {
                        c9.setText(descarray[16]);
                        i9.setText(descarray[17]);
                    } catch (Exception e) {
                        c9.setVisibility(View.GONE);
                        i9.setVisibility(View.GONE);
                    }
                    // Last optional row; a description longer than twenty fields shows only its
                    // first ten pairs.
                    try {
                        c10.setText(descarray[18]);
                        i10.setText(descarray[19]);
                    } catch (Exception e) {
                        c10.setVisibility(View.GONE);
                        i10.setVisibility(View.GONE);
                    }
                }
            });
            // Returned for the pager to attach.
            return rootView;
        }
    }

    /**
     * Third comparison page, built like College1 but using isCollege3Visible, collegeVG3 and
     * ListViewVG3, which onBackPressed reads when page 2 is selected.
     */
    public static class College3 extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        private ListViewAdapter_CollegeCompare adapter;
        private ArrayList<FindCollege_Container> collegeList;
        private ListView listView;

        /**
         * getItem calls this for any position other than 0 or 1, in practice position 2, so the
         * stored section number is 3.
         */
        public static College3 newInstance(int sectionNumber) {
            College3 fragment = new College3();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.college_compare_fragment, container, false);
            // Cleared because the freshly inflated page shows its list, not a college.
            isCollege3Visible = false;
            // Points the static page 2 detail reference at this view and hides it.
            collegeVG3 = (ViewGroup) rootView.findViewById(R.id.college_vg);
            collegeVG3.setVisibility(View.GONE);
            listView = (ListView) rootView.findViewById(R.id.listview);
            // Points the static page 2 list reference at this view and shows it.
            ListViewVG3 = (ViewGroup) rootView.findViewById(R.id.listview_vg);
            ListViewVG3.setVisibility(View.VISIBLE);
            final ImageButton FAB = (ImageButton) rootView.findViewById(R.id.fab_map);
            final TextView colname, coladdress, yoe, code, ph, fax, email, web, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, i1, i2, i3, i4, i5, i6, i7, i8, i9, i10, search;
            colname = (TextView) rootView.findViewById(R.id.col_title_name);
            coladdress = (TextView) rootView.findViewById(R.id.c_address);
            yoe = (TextView) rootView.findViewById(R.id.yoe_);
            code = (TextView) rootView.findViewById(R.id.code_);
            ph = (TextView) rootView.findViewById(R.id.c_phone);
            fax = (TextView) rootView.findViewById(R.id.c_fax);
            email = (TextView) rootView.findViewById(R.id.c_email);
            web = (TextView) rootView.findViewById(R.id.c_web);
            c1 = (TextView) rootView.findViewById(R.id.course_one);
            c2 = (TextView) rootView.findViewById(R.id.course_two);
            c3 = (TextView) rootView.findViewById(R.id.course_three);
            c4 = (TextView) rootView.findViewById(R.id.course_four);
            c5 = (TextView) rootView.findViewById(R.id.course_five);
            c6 = (TextView) rootView.findViewById(R.id.course_six);
            c7 = (TextView) rootView.findViewById(R.id.course_seven);
            c8 = (TextView) rootView.findViewById(R.id.course_eight);
            c9 = (TextView) rootView.findViewById(R.id.course_nine);
            c10 = (TextView) rootView.findViewById(R.id.course_ten);
            i1 = (TextView) rootView.findViewById(R.id.intake_one);
            i2 = (TextView) rootView.findViewById(R.id.intake_two);
            i3 = (TextView) rootView.findViewById(R.id.intake_three);
            i4 = (TextView) rootView.findViewById(R.id.intake_four);
            i5 = (TextView) rootView.findViewById(R.id.intake_five);
            i6 = (TextView) rootView.findViewById(R.id.intake_six);
            i7 = (TextView) rootView.findViewById(R.id.intake_seven);
            i8 = (TextView) rootView.findViewById(R.id.intake_eight);
            i9 = (TextView) rootView.findViewById(R.id.intake_nine);
            i10 = (TextView) rootView.findViewById(R.id.intake_ten);
            search = (TextView) rootView.findViewById(R.id.search_compare);
            // Copies every static array entry into a new container list for this page alone.
            collegeList = new ArrayList<>();
            for (int i = 0; i < owncode.length; i++) {
                FindCollege_Container college = new FindCollege_Container(place[i], collegename[i], gpsaddress[i], description[i], collegeaddress[i], collegecontact[i], collegecode[i], owncode[i]);
                collegeList.add(college);
            }
            adapter = new ListViewAdapter_CollegeCompare(getActivity(), collegeList);
            listView.setAdapter(adapter);
            // Lower-cases the search text with the device locale and filters this page's adapter
            // after each edit.
            search.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                    String text = search.getText().toString().toLowerCase(Locale.getDefault());
                    adapter.filter(text);
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }
            });
            // Returns page 2 to its list, the same steps as the page 2 branch of onBackPressed.
            FAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    isCollege3Visible = false;
                    ListViewVG3.setVisibility(View.VISIBLE);
                    collegeVG3.setVisibility(View.GONE);
                }
            });
            // Fills the page 2 detail panel for the clicked row, using position as an index into
            // this page's collegeList.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                    // Set before the views change, so a back press from here closes the panel
                    // rather than the screen.
                    isCollege3Visible = true;
                    // Same 600 ms pop-in with a slight overshoot as on the other pages.
                    ObjectAnimator.ofFloat(FAB, "scaleX", 0.0f, 0.1f, 0.2f, 0.4f, 0.8f, 1.2f, 1.0f).setDuration(600).start();
                    ObjectAnimator.ofFloat(FAB, "scaleY", 0.0f, 0.1f, 0.2f, 0.4f, 0.8f, 1.2f, 1.0f).setDuration(600).start();
                    ListViewVG3.setVisibility(View.GONE);
                    collegeVG3.setVisibility(View.VISIBLE);
                    // Undoes an earlier pick on this page, as in College1.
                    for (TextView row : new TextView[]{c4, i4, c5, i5, c6, i6, c7, i7, c8, i8, c9, i9, c10, i10}) {
                        row.setVisibility(View.VISIBLE);
                    }
                    for (TextView field : new TextView[]{code, ph, fax, email, web}) {
                        field.setTextColor(yoe.getTextColors());
                    }
                    colname.setText(collegeList.get(position).getColName());
                    coladdress.setText(collegeList.get(position).getColAddress());
                    // Splits code and year on the first comma; both parts must exist, or
                    // CodeYear[1] throws.
                    String[] CodeYear = collegeList.get(position).getColCode().split(",");
                    yoe.setText(CodeYear[1]);
                    code.setText(CodeYear[0]);
                    if (CodeYear[0].equalsIgnoreCase("not available")) {
                        code.setTextColor(Color.parseColor("#F44336"));
                    }
                    // Splits contact data on commas; tabs inside the phone field are kept as part
                    // of the phone text.
                    String[] contact_info = collegeList.get(position).getColContact().split(",");
                    ph.setText(contact_info[0]);
                    fax.setText(contact_info[1]);
                    email.setText(contact_info[2]);
                    web.setText(contact_info[3]);
                    if (contact_info[0].equalsIgnoreCase("not available")) {
                        ph.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[1].equalsIgnoreCase("not available")) {
                        fax.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[2].equalsIgnoreCase("not available")) {
                        email.setTextColor(Color.parseColor("#F44336"));
                    }
                    if (contact_info[3].equalsIgnoreCase("not available")) {
                        web.setTextColor(Color.parseColor("#F44336"));
                    }
                    // A description of sixteen fields, eight pairs, fills rows one to eight; the
                    // lookup at index 16 throws, so rows nine and ten are hidden.
                    String[] descarray = collegeList.get(position).getDesc().split(",");
                    c1.setText(descarray[0]);
                    i1.setText(descarray[1]);
                    c2.setText(descarray[2]);
                    i2.setText(descarray[3]);
                    c3.setText(descarray[4]);
                    i3.setText(descarray[5]);
                    // Shows the fourth course and intake, or hides both if either index is past
                    // the end.
                    try {
                        c4.setText(descarray[6]);
                        i4.setText(descarray[7]);
                    } catch (Exception e) {
                        c4.setVisibility(View.GONE);
                        i4.setVisibility(View.GONE);
                    }
                    try {
                        c5.setText(descarray[8]);
                        i5.setText(descarray[9]);
                    } catch (Exception e) {
                        c5.setVisibility(View.GONE);
                        i5.setVisibility(View.GONE);
                    }
                    try {
                        c6.setText(descarray[10]);
                        i6.setText(descarray[11]);
                    } catch (Exception e) {
                        c6.setVisibility(View.GONE);
                        i6.setVisibility(View.GONE);
                    }
                    try {
                        c7.setText(descarray[12]);
                        i7.setText(descarray[13]);
                    } catch (Exception e) {
                        c7.setVisibility(View.GONE);
                        i7.setVisibility(View.GONE);
                    }
                    try {
                        c8.setText(descarray[14]);
                        i8.setText(descarray[15]);
                    } catch (Exception e) {
                        c8.setVisibility(View.GONE);
                        i8.setVisibility(View.GONE);
                    }
                    try {
                        c9.setText(descarray[16]);
                        i9.setText(descarray[17]);
                    } catch (Exception e) {
                        c9.setVisibility(View.GONE);
                        i9.setVisibility(View.GONE);
                    }
                    // Tenth and last pair; any fields after index 19 are ignored.
                    try {
                        c10.setText(descarray[18]);
                        i10.setText(descarray[19]);
                    } catch (Exception e) {
                        c10.setVisibility(View.GONE);
                        i10.setVisibility(View.GONE);
                    }
                }
            });
            // Returned unattached, for the pager to add.
            return rootView;
        }
    }
}
