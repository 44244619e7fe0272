/*
 * Shows today's timetable as up to nine hour rows, lets the user mark each hour attended, bunked
 * or cancelled, and saves the day once through DatabaseHandler_TT. onCreate builds the numeric
 * date key and the display text, then read_time_table loads the day's subjects and lecture types,
 * hides empty hours, paints every row as Bunked and builds the colour animators. The click
 * handlers write each hour's state into the shared h_ array and the att_ and lec_ fields, then
 * call setPlayTime, which moves the animators according to the attended count. save_in_database
 * reads that same state, splits practical hours from the rest, writes the records, the datecheck
 * file and the alarm, then opens the full display and finishes.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.AttendanceAlarmReceiver;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Records one day's attendance for up to nine hours and saves it once per date.
 * Activity for recording attendance for each period of the day.
 * Holds the view references, animators, counters and state fields it uses.
 */
public class Attendance_Record_Main extends AppCompatActivity {
    private int adc = 0;
    private Context context = this;


    /**
     * Display text for today: weekday, day of month and month name, then the year on a new line.
     * It is the toolbar title and is passed with every row that save_in_database inserts.
     */
    private String date;
    /**
     * Numeric key for today, built in onCreate. save_in_database checks it against stored records,
     * parses it to an int as the sort value and writes it to the datecheck file.
     */
    private String today_date;
    private Toolbar tb;
    private Button save;
    private Button check;
    /**
     * Colour animators built by setColorAnim and never started. setPlayTime only seeks them, so
     * their colour tracks how many hours are marked attended. On Sunday read_time_table is not
     * called, so they stay null.
     */
    private ValueAnimator tbAnim;
    private ValueAnimator saveAnim;
    private ValueAnimator checkAnim;
    /**
     * Created only on API 21 and later, matching the version check in setPlayTime.
     */
    private ValueAnimator statusBarAnim;

    /**
     * Per-hour views numbered 1 to 9 for periods p1 to p9. A label shows the subject name, with "
     * Pracs" added for practicals. A status shows Attended, Bunked or Cancelled.
     */
    private TextView hour_label_1;
    private TextView hour_label_2;
    private TextView hour_label_3;
    private TextView hour_label_4;
    private TextView hour_label_5;
    private TextView hour_label_6;
    private TextView hour_label_7;
    private TextView hour_label_8;
    private TextView hour_label_9;
    private TextView hour_status_1;
    private TextView hour_status_2;
    private TextView hour_status_3;
    private TextView hour_status_4;
    private TextView hour_status_5;
    private TextView hour_status_6;
    private TextView hour_status_7;
    private TextView hour_status_8;
    private TextView hour_status_9;
    /**
     * Message shown by showNoLectures in place of the hour list.
     */
    private TextView noRecordTV;

    /**
     * Container of all hour rows; showNoLectures hides it as a whole.
     */
    private ViewGroup recordView;
    /**
     * Row of each hour. It is hidden for a No Lecture hour, and its background is tinted by the
     * status the user picks.
     */
    private ViewGroup viewgroup_1;
    private ViewGroup viewgroup_2;
    private ViewGroup viewgroup_3;
    private ViewGroup viewgroup_4;
    private ViewGroup viewgroup_5;
    private ViewGroup viewgroup_6;
    private ViewGroup viewgroup_7;
    private ViewGroup viewgroup_8;
    private ViewGroup viewgroup_9;

    /**
     * Three choice buttons per hour. Each one's handler writes that hour's state, tints itself and
     * greys the other two buttons of the same hour.
     */
    private ImageButton attended_1;
    private ImageButton attended_2;
    private ImageButton attended_3;
    private ImageButton attended_4;
    private ImageButton attended_5;
    private ImageButton attended_6;
    private ImageButton attended_7;
    private ImageButton attended_8;
    private ImageButton attended_9;
    private ImageButton bunked_1;
    private ImageButton bunked_2;
    private ImageButton bunked_3;
    private ImageButton bunked_4;
    private ImageButton bunked_5;
    private ImageButton bunked_6;
    private ImageButton bunked_7;
    private ImageButton bunked_8;
    private ImageButton bunked_9;
    private ImageButton cancelled_1;
    private ImageButton cancelled_2;
    private ImageButton cancelled_3;
    private ImageButton cancelled_4;
    private ImageButton cancelled_5;
    private ImageButton cancelled_6;
    private ImageButton cancelled_7;
    private ImageButton cancelled_8;
    private ImageButton cancelled_9;

    /**
     * One entry per hour, p1 to p9. 99 marks an hour with no lecture, and scheduled hours keep the
     * array default of 0 here.
     * Sized 9, one slot per period, matching the nine numbered view groups and button sets; array
     * indexes run 0 to 8 while field names number periods 1 to 9.
     */
    private int h_[] = new int[9];

    /**
     * 1 when the hour is marked attended, else 0. setPlayTime sums these, and so do the attended
     * totals at save.
     */
    private int att_1 = 0;
    private int att_2 = 0;
    private int att_3 = 0;
    private int att_4 = 0;
    private int att_5 = 0;
    private int att_6 = 0;
    private int att_7 = 0;
    private int att_8 = 0;
    private int att_9 = 0;

    /**
     * A lec value of 1 marks a scheduled hour and 0 a hour with no lecture. Hours are summed into
     * the stored lecture totals.
     * Each period starts as one lecture with zero attended, from the att_ fields above.
     */
    private int lec_1 = 1;
    private int lec_2 = 1;
    private int lec_3 = 1;
    private int lec_4 = 1;
    private int lec_5 = 1;
    private int lec_6 = 1;
    private int lec_7 = 1;
    private int lec_8 = 1;
    private int lec_9 = 1;
    /**
     * Lecture kind per hour, parsed from the timetable's type row. 1 is a plain lecture, 2 a
     * practical, and 0 is set for a No Lecture hour. Only 2 sends an hour into the practical
     * totals and pracs_container at save.
     */
    private int type[] = new int[9];

    /**
     * Calendar day of week set in onCreate. It picks the timetable key and is saved with the
     * record.
     */
    private int day = 1;

    /**
     * Last attended count fed to the animators by setPlayTime.
     */
    private int playTime = 0;

    /**
     * Rows returned by getTTandLP for the day: one holds subject names and the other lecture
     * types. index and nonIndex say which row is which.
     */
    private ArrayList<TT_Struct> tt_Structs;
    private int index = 0, nonIndex = 1;
    private String time_table_array[] = new String[9]; //List of subjects arranged from p1 to p9.

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.att_rec);
        // Loaded here so that onDestroy has an interstitial to show.
        AppController.loadInterstitialAd();

        // setStatusBarColor exists only from API 21. Older devices keep their default status bar.
        // The flags let the window draw the bar background itself instead of a translucent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xff0d47a1);
        }
        // Every per-hour view is looked up here. The handlers and read_time_table use these
        // references without null checks, so each id must exist in R.layout.att_rec.
        hour_label_1=(TextView)findViewById(R.id.hour_label_1);hour_label_2=(TextView)findViewById(R.id.hour_label_2);hour_label_3=(TextView)findViewById(R.id.hour_label_3);
        hour_label_4=(TextView)findViewById(R.id.hour_label_4);hour_label_5=(TextView)findViewById(R.id.hour_label_5);hour_label_6=(TextView)findViewById(R.id.hour_label_6);
        hour_label_7=(TextView)findViewById(R.id.hour_label_7);hour_label_8=(TextView)findViewById(R.id.hour_label_8);hour_label_9=(TextView)findViewById(R.id.hour_label_9);

        hour_status_1=(TextView)findViewById(R.id.hour_status_1);hour_status_2=(TextView)findViewById(R.id.hour_status_2);hour_status_3=(TextView)findViewById(R.id.hour_status_3);
        hour_status_4=(TextView)findViewById(R.id.hour_status_4);hour_status_5=(TextView)findViewById(R.id.hour_status_5);hour_status_6=(TextView)findViewById(R.id.hour_status_6);
        hour_status_7=(TextView)findViewById(R.id.hour_status_7);hour_status_8=(TextView)findViewById(R.id.hour_status_8);hour_status_9=(TextView)findViewById(R.id.hour_status_9);

        attended_1=(ImageButton)findViewById(R.id.hour_attended_1);attended_2=(ImageButton)findViewById(R.id.hour_attended_2);attended_3=(ImageButton)findViewById(R.id.hour_attended_3);
        attended_4=(ImageButton)findViewById(R.id.hour_attended_4);attended_5=(ImageButton)findViewById(R.id.hour_attended_5);attended_6=(ImageButton)findViewById(R.id.hour_attended_6);
        attended_7=(ImageButton)findViewById(R.id.hour_attended_7);attended_8=(ImageButton)findViewById(R.id.hour_attended_8);attended_9=(ImageButton)findViewById(R.id.hour_attended_9);

        cancelled_1=(ImageButton)findViewById(R.id.hour_cancelled_1);cancelled_2=(ImageButton)findViewById(R.id.hour_cancelled_2);cancelled_3=(ImageButton)findViewById(R.id.hour_cancelled_3);
        cancelled_4=(ImageButton)findViewById(R.id.hour_cancelled_4);cancelled_5=(ImageButton)findViewById(R.id.hour_cancelled_5);cancelled_6=(ImageButton)findViewById(R.id.hour_cancelled_6);
        cancelled_7=(ImageButton)findViewById(R.id.hour_cancelled_7);cancelled_8=(ImageButton)findViewById(R.id.hour_cancelled_8);cancelled_9=(ImageButton)findViewById(R.id.hour_cancelled_9);

        bunked_1=(ImageButton)findViewById(R.id.hour_bunk_1);bunked_2=(ImageButton)findViewById(R.id.hour_bunk_2);bunked_3=(ImageButton)findViewById(R.id.hour_bunk_3);
        bunked_4=(ImageButton)findViewById(R.id.hour_bunk_4); bunked_5=(ImageButton)findViewById(R.id.hour_bunk_5);bunked_6=(ImageButton)findViewById(R.id.hour_bunk_6);
        bunked_7=(ImageButton)findViewById(R.id.hour_bunk_7);bunked_8=(ImageButton)findViewById(R.id.hour_bunk_8);bunked_9=(ImageButton)findViewById(R.id.hour_bunk_9);

        viewgroup_1 = (ViewGroup) findViewById(R.id.hour_viewgroup_1);viewgroup_2 = (ViewGroup) findViewById(R.id.hour_viewgroup_2);viewgroup_3 = (ViewGroup) findViewById(R.id.hour_viewgroup_3);
        viewgroup_4 = (ViewGroup) findViewById(R.id.hour_viewgroup_4);viewgroup_5 = (ViewGroup) findViewById(R.id.hour_viewgroup_5);viewgroup_6 = (ViewGroup) findViewById(R.id.hour_viewgroup_6);
        viewgroup_7 = (ViewGroup) findViewById(R.id.hour_viewgroup_7);viewgroup_8 = (ViewGroup) findViewById(R.id.hour_viewgroup_8);viewgroup_9 = (ViewGroup) findViewById(R.id.hour_viewgroup_9);
        noRecordTV = (TextView) findViewById(R.id.no_record_tv);
        recordView = (ViewGroup) findViewById(R.id.mainview);
        save = (Button) findViewById(R.id.btnsave);
        check = (Button) findViewById(R.id.btncheckdata);

        tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        // setSupportActionBar just ran, so getSupportActionBar returns this toolbar's action bar
        // and the up arrow appears. Its clicks go to the navigation listener below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        tb.setTitleTextColor(Color.WHITE);
        // The subtitle reflects the stored alarm state. A missing isactive key counts as on, and a
        // missing hour or minute falls back to 21 and 00, so with nothing stored the text reads
        // "Alarm set at 21:00". Stored values are shown as they are, without padding.
        SharedPreferences sp = getSharedPreferences("AlarmTime", 0);
        String running = sp.getString("isactive", "yes");
        if (running.equalsIgnoreCase("yes")) {
            String hour = sp.getString("hour", "21");
            String minute = sp.getString("minute", "00");
            tb.setSubtitle("Alarm set at " + hour + ":" + minute);
        } else {
            tb.setSubtitle("Alarm is turned off");
        }

        // The save button becomes clickable again for a fresh screen. Its own handler turns this
        // off before saving.
        save.setClickable(true);
        playTime = 0;

        Calendar cal = Calendar.getInstance();
        // Calendar numbering, 1 is Sunday and 2..7 are Monday..Saturday, as Attendance_InsertByDate_Main
        // stores it.
        day = cal.get(Calendar.DAY_OF_WEEK);
        int month = cal.get(Calendar.MONTH);
        int dayy = cal.get(Calendar.DAY_OF_MONTH);
        String monthString;
        String dayString;
        // Pads the zero-based month index to two digits. Index 3 becomes "03", while indexes 10
        // and 11 are used as they are.
        if (month < 10)
            monthString = "0" + month;
        else
            monthString = "" + month;
        // Same padding for the day of month: 7 becomes "07", and 12 stays "12".
        if (dayy < 10)
            dayString = "0" + dayy;
        else
            dayString = "" + dayy;
        // Built exactly as Util.getAttendanceScreen builds the key it compares with the "datecheck"
        // file: the year, then the zero-based month and the day of the month, each padded to two
        // digits. It is also the datesort of the saved record.
        today_date = Integer.toString(cal.get(Calendar.YEAR)) + monthString + dayString;

        // weekDays is read at day - 1, so Calendar's 1 for Sunday maps to index 0. MonthS is read
        // directly at the zero-based month, so index 0 is Jan.
        String[] weekDays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        String[] MonthS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        // The same display text as the one Attendance_DisplayFull builds for a missed date.
        date = weekDays[day - 1] + " " + dayy + " " + MonthS[month] + "\n" + cal.get(Calendar.YEAR);

        // Sunday skips the timetable and shows the weekend message. Monday to Saturday load the
        // matching three-letter timetable key. Only read_time_table builds the animators, but on
        // Sunday the hour rows and save button are hidden, so setPlayTime is never reached with
        // null animators.
        switch (day) {
            case 1: showNoLectures(2); break;
            case 2: read_time_table("mon"); break;
            case 3: read_time_table("tue"); break;
            case 4: read_time_table("wed"); break;
            case 5: read_time_table("thu"); break;
            case 6: read_time_table("fri"); break;
            case 7: read_time_table("sat"); break;
            default: break;
        }
        getSupportActionBar().setTitle("Today: " + date);

        // Up navigation just finishes the screen, which leads to onDestroy and its interstitial.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Attendance_Record_Main.this.finish();
            }
        });

        // The att_records menu item opens the same full display as the check button. Returning
        // false leaves the item unconsumed by this listener.
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.att_records:
                        check();
                        break;
                }
                return false;
            }
        });

        // Each attended handler pulses its button and stores the Attended state for its hour: h_
        // code 1, one lecture held and one attended. It tints the row and status, greys the bunked
        // and cancelled buttons, then updates the colour animation.
        attended_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Pulses the pressed button from full size to half and back over 300 ms. The two
                // axes run as separate animators started together.
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_1.setBackgroundColor(0xffe8f5e9);
                // The assignments are absolute. Tapping Attended twice, or switching to another
                // status later, overwrites these values; nothing accumulates that would need
                // undoing.
                h_[0]=1;
                att_1 = 1;lec_1 = 1;
                hour_status_1.setText("Attended");
                hour_status_1.setTextColor(0xff4caf50);
                bunked_1.setColorFilter(0xffcfd8dc);
                cancelled_1.setColorFilter(0xffcfd8dc);
                attended_1.setColorFilter(0xff4caf50);
                // Must run after att_1 is set so the colour reflects the new attended total.
                setPlayTime();
            }
        });

        // Same steps as the first hour, writing index 1 and the _2 fields. Every handler pairs
        // h_[n-1] with att_n, lec_n and the nth views; a mismatch would save one hour's status
        // under another.
        attended_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_2.setBackgroundColor(0xffe8f5e9);
                h_[1]=1;
                att_2 = 1;lec_2 = 1;
                hour_status_2.setText("Attended");hour_status_2.setTextColor(0xff4caf50);
                bunked_2.setColorFilter(0xffcfd8dc);
                cancelled_2.setColorFilter(0xffcfd8dc);
                attended_2.setColorFilter(0xff4caf50);
                setPlayTime();
            }
        });

        attended_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_3.setBackgroundColor(0xffe8f5e9);
                h_[2]=1;att_3 = 1;lec_3 = 1;
                hour_status_3.setText("Attended");hour_status_3.setTextColor(0xff4caf50);
                bunked_3.setColorFilter(0xffcfd8dc);
                cancelled_3.setColorFilter(0xffcfd8dc);
                attended_3.setColorFilter(0xff4caf50);
                setPlayTime();
            }
        });

        attended_4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_4.setBackgroundColor(0xffe8f5e9);
                h_[3] = 1;
                att_4 = 1;lec_4 = 1;
                hour_status_4.setText("Attended");hour_status_4.setTextColor(0xff4caf50);
                bunked_4.setColorFilter(0xffcfd8dc);
                cancelled_4.setColorFilter(0xffcfd8dc);
                attended_4.setColorFilter(0xff4caf50);
                setPlayTime();
            }
        });

        attended_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_5.setBackgroundColor(0xffe8f5e9);
                h_[4] = 1;
                att_5 = 1;lec_5 = 1;
                hour_status_5.setText("Attended");hour_status_5.setTextColor(0xff4caf50);
                bunked_5.setColorFilter(0xffcfd8dc);
                cancelled_5.setColorFilter(0xffcfd8dc);
                attended_5.setColorFilter(0xff4caf50);
                setPlayTime();
            }
        });

        attended_6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_6.setBackgroundColor(0xffe8f5e9);
                h_[5] = 1;att_6 = 1;lec_6 = 1;
                hour_status_6.setText("Attended");hour_status_6.setTextColor(0xff4caf50);
                bunked_6.setColorFilter(0xffcfd8dc);
                cancelled_6.setColorFilter(0xffcfd8dc);
                attended_6.setColorFilter(0xff4caf50);
                setPlayTime();
            }
        });
        attended_7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_7.setBackgroundColor(0xffe8f5e9);
                h_[6] = 1;att_7 = 1;lec_7 = 1;
                hour_status_7.setText("Attended");hour_status_7.setTextColor(0xff4caf50);
                bunked_7.setColorFilter(0xffcfd8dc);
                cancelled_7.setColorFilter(0xffcfd8dc);
                attended_7.setColorFilter(0xff4caf50);
                setPlayTime();
            }
        });
        attended_8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_8.setBackgroundColor(0xffe8f5e9);
                h_[7] = 1;att_8 = 1;lec_8 = 1;
                hour_status_8.setText("Attended");hour_status_8.setTextColor(0xff4caf50);
                bunked_8.setColorFilter(0xffcfd8dc);
                cancelled_8.setColorFilter(0xffcfd8dc);
                attended_8.setColorFilter(0xff4caf50);
                setPlayTime();
            }
        });
        // Last attended handler, for p9 at index 8.
        attended_9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_9.setBackgroundColor(0xffe8f5e9);
                h_[8] = 1;att_9 = 1;lec_9 = 1;
                hour_status_9.setText("Attended");hour_status_9.setTextColor(0xff4caf50);
                bunked_9.setColorFilter(0xffcfd8dc);
                cancelled_9.setColorFilter(0xffcfd8dc);
                attended_9.setColorFilter(0xff4caf50);
                setPlayTime();
            }
        });
        // ---------------------------------------------------------- Cancelled Buttons ------------------------------------------------------------- //
        cancelled_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Each cancelled handler stores h_ code 9 with att and lec both 0. The hour adds
                // nothing to either sum in save_in_database, and for a practical the h_ != 9 check
                // there also keeps it out of totalPracs.
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_1.setBackgroundColor(0xffe3f2fd);
                hour_status_1.setTextColor(0xff2196F3);
                hour_status_1.setText("Cancelled");
                h_[0] = 9;
                att_1 = 0;lec_1 = 0;
                attended_1.setColorFilter(0xffcfd8dc);
                bunked_1.setColorFilter(0xffcfd8dc);
                cancelled_1.setColorFilter(0xff2196F3);
                setPlayTime();

            }
        });

        // The cancelled handlers for hours 2 to 9 repeat the steps of the first, each with its own
        // index and fields.
        cancelled_2.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {

        ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
        ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_2.setBackgroundColor(0xffe3f2fd);
            hour_status_2.setTextColor(0xff2196F3);
            hour_status_2.setText("Cancelled");
            h_[1] = 9;
            att_2 = 0;lec_2 = 0;
            attended_2.setColorFilter(0xffcfd8dc);
            bunked_2.setColorFilter(0xffcfd8dc);
            cancelled_2.setColorFilter(0xff2196F3);
            setPlayTime();

        }
        });
        cancelled_3.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_3.setBackgroundColor(0xffe3f2fd);
            hour_status_3.setTextColor(0xff2196F3);
            hour_status_3.setText("Cancelled");
            h_[2] = 9;
            att_3 = 0;lec_3 = 0;
            attended_3.setColorFilter(0xffcfd8dc);
            bunked_3.setColorFilter(0xffcfd8dc);
            cancelled_3.setColorFilter(0xff2196F3);
            setPlayTime();

        }
        });
        cancelled_4.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_4.setBackgroundColor(0xffe3f2fd);
            hour_status_4.setTextColor(0xff2196F3);
            hour_status_4.setText("Cancelled");
            h_[3] = 9;
            att_4 = 0;lec_4 = 0;
            attended_4.setColorFilter(0xffcfd8dc);
            bunked_4.setColorFilter(0xffcfd8dc);
            cancelled_4.setColorFilter(0xff2196F3);
            setPlayTime();

        }
        });
        cancelled_5.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_5.setBackgroundColor(0xffe3f2fd);
            hour_status_5.setTextColor(0xff2196F3);
            hour_status_5.setText("Cancelled");
            h_[4] = 9;
            att_5 = 0;lec_5 = 0;
            attended_5.setColorFilter(0xffcfd8dc);
            bunked_5.setColorFilter(0xffcfd8dc);
            cancelled_5.setColorFilter(0xff2196F3);
            setPlayTime();

        }
        });
        cancelled_6.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_6.setBackgroundColor(0xffe3f2fd);
            hour_status_6.setTextColor(0xff2196F3);
            hour_status_6.setText("Cancelled");
            h_[5] = 9;
            att_6 = 0;lec_6 = 0;
            attended_6.setColorFilter(0xffcfd8dc);
            bunked_6.setColorFilter(0xffcfd8dc);
            cancelled_6.setColorFilter(0xff2196F3);
            setPlayTime();

        }
        });
        cancelled_7.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_7.setBackgroundColor(0xffe3f2fd);
            hour_status_7.setTextColor(0xff2196F3);
            hour_status_7.setText("Cancelled");
            h_[6] = 9;
            att_7 = 0;lec_7 = 0;
            attended_7.setColorFilter(0xffcfd8dc);
            bunked_7.setColorFilter(0xffcfd8dc);
            cancelled_7.setColorFilter(0xff2196F3);
            setPlayTime();

        }
        });
        cancelled_8.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_8.setBackgroundColor(0xffe3f2fd);
            hour_status_8.setTextColor(0xff2196F3);
            hour_status_8.setText("Cancelled");
            h_[7] = 9;
            att_8 = 0;lec_8 = 0;
            attended_8.setColorFilter(0xffcfd8dc);
            bunked_8.setColorFilter(0xffcfd8dc);
            cancelled_8.setColorFilter(0xff2196F3);
            setPlayTime();

        }
        });
        cancelled_9.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_9.setBackgroundColor(0xffe3f2fd);
            hour_status_9.setTextColor(0xff2196F3);
            hour_status_9.setText("Cancelled");
            h_[8] = 9;
            att_9 = 0;lec_9 = 0;
            attended_9.setColorFilter(0xffcfd8dc);
            bunked_9.setColorFilter(0xffcfd8dc);
            cancelled_9.setColorFilter(0xff2196F3);
            setPlayTime();

        }
        });

        ////////////////////////////////// Bunked Part //////////////////////////////////
        bunked_1.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                // Each bunked handler stores h_ code 0 with one lecture held and none attended.
                // This is also the state every scheduled hour starts in: read_time_table paints
                // all rows as Bunked, while h_, att_ and lec_ start at 0, 0 and 1, so an hour
                // never tapped is saved as bunked.
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_1.setBackgroundColor(0xffffebee);
            hour_status_1.setTextColor(0xfff44336);
            hour_status_1.setText("Bunked");
            h_[0] = 0;
            att_1 = 0;lec_1 = 1;
            attended_1.setColorFilter(0xffcfd8dc);
            cancelled_1.setColorFilter(0xffcfd8dc);
            bunked_1.setColorFilter(0xffb71c1c);
            setPlayTime();

        }
        });

        // The bunked handlers for hours 2 to 9 repeat the steps of the first with their own index
        // and fields.
        bunked_2.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_2.setBackgroundColor(0xffffebee);
            hour_status_2.setTextColor(0xfff44336);
            hour_status_2.setText("Bunked");
            h_[1] = 0;
            att_2 = 0;lec_2 = 1;
            attended_2.setColorFilter(0xffcfd8dc);
            cancelled_2.setColorFilter(0xffcfd8dc);
            bunked_2.setColorFilter(0xffb71c1c);
            setPlayTime();

        }
        });
        bunked_3.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_3.setBackgroundColor(0xffffebee);
            hour_status_3.setTextColor(0xfff44336);
            hour_status_3.setText("Bunked");
            h_[2] = 0;
            att_3 = 0;lec_3 = 1;
            attended_3.setColorFilter(0xffcfd8dc);
            cancelled_3.setColorFilter(0xffcfd8dc);
            bunked_3.setColorFilter(0xffb71c1c);
            setPlayTime();

        }
        });
        bunked_4.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_4.setBackgroundColor(0xffffebee);
            hour_status_4.setTextColor(0xfff44336);
            hour_status_4.setText("Bunked");
            h_[3] = 0;
            att_4 = 0;lec_4 = 1;
            attended_4.setColorFilter(0xffcfd8dc);
            cancelled_4.setColorFilter(0xffcfd8dc);
            bunked_4.setColorFilter(0xffb71c1c);
            setPlayTime();

        }
        });
        bunked_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_5.setBackgroundColor(0xffffebee);
                hour_status_5.setTextColor(0xfff44336);
                hour_status_5.setText("Bunked");
                h_[4] = 0;
                att_5 = 0;lec_5 = 1;
                attended_5.setColorFilter(0xffcfd8dc);
                cancelled_5.setColorFilter(0xffcfd8dc);
                bunked_5.setColorFilter(0xffb71c1c);
                setPlayTime();
            }
        });
        bunked_6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_6.setBackgroundColor(0xffffebee);
                hour_status_6.setTextColor(0xfff44336);
                hour_status_6.setText("Bunked");
                h_[5] = 0;
                att_6 = 0;lec_6 = 1;
                attended_6.setColorFilter(0xffcfd8dc);
                cancelled_6.setColorFilter(0xffcfd8dc);
                bunked_6.setColorFilter(0xffb71c1c);
                setPlayTime();
            }
        });
        bunked_7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_7.setBackgroundColor(0xffffebee);
                hour_status_7.setTextColor(0xfff44336);
                hour_status_7.setText("Bunked");
                h_[6] = 0;
                att_7 = 0;lec_7 = 1;
                attended_7.setColorFilter(0xffcfd8dc);
                cancelled_7.setColorFilter(0xffcfd8dc);
                bunked_7.setColorFilter(0xffb71c1c);
                setPlayTime();
            }
        });
        bunked_8.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_8.setBackgroundColor(0xffffebee);
            hour_status_8.setTextColor(0xfff44336);
            hour_status_8.setText("Bunked");
            h_[7] = 0;
            att_8 = 0;lec_8 = 1;
            attended_8.setColorFilter(0xffcfd8dc);
            cancelled_8.setColorFilter(0xffcfd8dc);
            bunked_8.setColorFilter(0xffb71c1c);
            setPlayTime();

        }
        });
        bunked_9.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_9.setBackgroundColor(0xffffebee);
            hour_status_9.setTextColor(0xfff44336);
            hour_status_9.setText("Bunked");
            h_[8] = 0;
            att_9 = 0;lec_9 = 1;
            attended_9.setColorFilter(0xffcfd8dc);
            cancelled_9.setColorFilter(0xffcfd8dc);
            bunked_9.setColorFilter(0xffb71c1c);
            setPlayTime();

        }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Disabled before saving; save_in_database finishes the activity in both of its
                // branches, so it is never re-enabled.
                save.setClickable(false);
                save_in_database();
            }
        });

        // Opens the full attendance display without saving anything.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                check();
            }
        });

        // Passes the key counter_attendance and the application context to SyncData.storeCounter
        // each time this screen is created.
        SyncData.storeCounter("counter_attendance", getApplicationContext());

        // Sends one analytics screen-view hit under the name "Att Record Main", with
        // advertising-ID collection enabled on the app tracker.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Att Record Main");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Starts the full display on top of this screen without finishing it, so Back returns here
     * with the marks kept.
     */
    public void check() {
        startActivity(new Intent(getApplicationContext(), Attendance_DisplayFull.class));
    }

    /**
     * Writes today's record at most once. checkRecordsIfPresent with today's key returns 0 when no
     * record exists, and only then are totals computed and rows inserted. Both branches write the
     * datecheck file, set the record alarm, open the full display and finish, so a second save on
     * the same date only shows the toast.
     */
    public void save_in_database() {
        DatabaseHandler_TT db = new DatabaseHandler_TT(getApplicationContext());
        int check_if_present = db.checkRecordsIfPresent(today_date);
        if (check_if_present == 0) { //if this date is not recorded.
            // Counts practical hours (type 2) that were not cancelled, and how many of those were
            // attended. No Lecture hours carry type 0 and cancelled hours h_ 9, so neither counts.
            // For example, one practical attended and one bunked give totalPracs 2 and
            // totalPracsAtt 1.
            int totalPracs = 0;
            int totalPracsAtt = 0;
            if (type[0] == 2 && h_[0] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_1;
            }
            if (type[1] == 2 && h_[1] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_2;
            }
            if (type[2] == 2 && h_[2] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_3;
            }
            if (type[3] == 2 && h_[3] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_4;
            }
            if (type[4] == 2 && h_[4] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_5;
            }
            if (type[5] == 2 && h_[5] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_6;
            }
            if (type[6] == 2 && h_[6] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_7;
            }
            if (type[7] == 2 && h_[7] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_8;
            }
            if (type[8] == 2 && h_[8] != 9) {
                totalPracs++;
                totalPracsAtt = totalPracsAtt + att_9;
            }

            // Each hour goes into exactly one list by its type: practicals to pracs_container, and
            // the rest to subject_container, including No Lecture hours with code 99. Each entry
            // pairs the subject name with the hour's h_ code as a string.
            ArrayList<Subjects_Container> subject_container = new ArrayList<>();
            ArrayList<Subjects_Container> pracs_container = new ArrayList<>();

            for (int i = 0; i < time_table_array.length; i++) {
                if (type[i] != 2) {
                    Subjects_Container s = new Subjects_Container(time_table_array[i], Integer.toString(h_[i]));
                    subject_container.add(s);
                }
            }

            for (int i = 0; i < time_table_array.length; i++) {
                if (type[i] == 2) {
                    Subjects_Container s = new Subjects_Container(time_table_array[i], Integer.toString(h_[i]));
                    pracs_container.add(s);
                }
            }
            DatabaseHandler_TT db_tt = new DatabaseHandler_TT(getApplicationContext());
            // Practicals are inserted before the names gain the " Pracs" suffix below. This call
            // therefore gets bare subject names, while the day row from addContact gets the
            // suffixed ones. The key parses to an int because it has at most eight digits.
            db_tt.insertPracsWise(pracs_container, date, Integer.parseInt(today_date));

            for (int i = 0; i < time_table_array.length; i++) {
                if (type[i] == 2) {
                    time_table_array[i] = time_table_array[i] + " Pracs";
                }
            }

            // Theory totals are the sums over all hours minus the practical ones. Example: lecture
            // attended (1 of 1), practical attended (1 of 1), lecture bunked (0 of 1), one hour
            // cancelled (0 of 0), the rest No Lecture (0 of 0). That saves 2 - 1 = 1 attended of 3
            // - 1 = 2 lectures, and 1 of 1 practicals.
            db_tt.addContact(new DB_TT_Container(time_table_array[0],
                    time_table_array[1],
                    time_table_array[2],
                    time_table_array[3],
                    time_table_array[4],
                    time_table_array[5],
                    time_table_array[6],
                    time_table_array[7],
                    time_table_array[8],
                    h_[0],
                    h_[1],
                    h_[2],
                    h_[3],
                    h_[4],
                    h_[5],
                    h_[6],
                    h_[7],
                    h_[8],
                    att_1 + att_2 + att_3 + att_4 + att_5 + att_6 + att_7 + att_8 + att_9 - totalPracsAtt,
                    lec_1 + lec_2 + lec_3 + lec_4 + lec_5 + lec_6 + lec_7 + lec_8 + lec_9 - totalPracs,
                    totalPracsAtt,
                    totalPracs,

                    date,
                    day,
                    Integer.parseInt(today_date)));

            // Non-practical hours are inserted per subject with the same display date and numeric
            // key as the day row.
            db_tt.insertSubjectWise(subject_container, date, Integer.parseInt(today_date));

            // Stores today's key in the private datecheck file, replacing earlier content because
            // MODE_PRIVATE truncates it. A write failure is only printed, and the database rows
            // above stay written.
            String filenamettsaved = "datecheck";
            FileOutputStream fosttd;
            try {
                fosttd = openFileOutput(filenamettsaved, Context.MODE_PRIVATE);
                fosttd.write(today_date.getBytes());
                fosttd.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Calls setRecordAttAlarm on a new AttendanceAlarmReceiver with the application
            // context, after the rows are written.
            AttendanceAlarmReceiver alarmReceiver = new AttendanceAlarmReceiver();
            alarmReceiver.setRecordAttAlarm(getApplicationContext());
            // Finishing this screen after opening the display removes it from the back stack and
            // leads to onDestroy.
            startActivity(new Intent(getApplicationContext(), Attendance_DisplayFull.class));
            finish();
        } else { // attendance is already recorded on this date. So show the recorded attendance.
            // Same tail as the saving branch but with no database write. The datecheck file still
            // receives today's key and the alarm is set again.
            Toast.makeText(getApplicationContext(), "Attendance is already recorded on this date", Toast.LENGTH_SHORT).show();

            String filenamettsaved = "datecheck";
            FileOutputStream fosttd;
            try {
                fosttd = openFileOutput(filenamettsaved, Context.MODE_PRIVATE);
                fosttd.write(today_date.getBytes());
                fosttd.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            AttendanceAlarmReceiver alarmReceiver = new AttendanceAlarmReceiver();
            alarmReceiver.setRecordAttAlarm(getApplicationContext());
            startActivity(new Intent(getApplicationContext(), Attendance_DisplayFull.class));
            finish();
        }
    }

    /**
     * Loads the given day's timetable, fills time_table_array and type, marks No Lecture hours and
     * labels the visible ones. It then paints all rows as Bunked and builds the animators with one
     * millisecond per scheduled hour. getTTandLP must return at least two rows; with fewer,
     * get(index) or get(nonIndex) throws IndexOutOfBoundsException.
     */
    private void read_time_table(String file_read) {
        //Method to read the time table array from the time table and LP of a given day

        DatabaseHandler_TT db_tt = new DatabaseHandler_TT(getApplicationContext());
        tt_Structs = db_tt.getTTandLP(file_read);


        //pick the row holding the subjects (index) and the row holding the lecture types (nonIndex)
        if (tt_Structs.get(0).getday().length() == 3) {
            index = 0;
            nonIndex = 1;
        }
        else {
            nonIndex = 0;
            index = 1;
        }

        // Counts scheduled hours; the count becomes the animators' duration in milliseconds.
        int totalLecForColor = 0;
        String no_lec_string = "No Lecture";

        time_table_array[0] = tt_Structs.get(index).getp1();
        time_table_array[1] = tt_Structs.get(index).getp2();
        time_table_array[2] = tt_Structs.get(index).getp3();
        time_table_array[3] = tt_Structs.get(index).getp4();
        time_table_array[4] = tt_Structs.get(index).getp5();
        time_table_array[5] = tt_Structs.get(index).getp6();
        time_table_array[6] = tt_Structs.get(index).getp7();
        time_table_array[7] = tt_Structs.get(index).getp8();
        time_table_array[8] = tt_Structs.get(index).getp9();

        //Hide the hours that are No Lecture, label the others.
        if (time_table_array[0].equalsIgnoreCase(no_lec_string)) {
            viewgroup_1.setVisibility(View.GONE);
            h_[0] = 99;
            lec_1 = 0;
            type[0] = 0;
        } else {
            type[0] = Integer.parseInt(tt_Structs.get(nonIndex).getp1());
            if (tt_Structs.get(nonIndex).getp1().equalsIgnoreCase("1")) {
                hour_label_1.setText(time_table_array[0]);
            } else if (tt_Structs.get(nonIndex).getp1().equalsIgnoreCase("2")) {
                hour_label_1.setText(time_table_array[0] + " Pracs");
            }
            totalLecForColor++;
        }

        // Hours p2 to p9 repeat the same check, each with its own array index, view group, lec
        // field and getter.
        if (time_table_array[1].equalsIgnoreCase(no_lec_string)) {
            viewgroup_2.setVisibility(View.GONE);
            h_[1] = 99;
            lec_2 = 0;
            type[1] = 0;
        } else {
            type[1] = Integer.parseInt(tt_Structs.get(nonIndex).getp2());
            if (tt_Structs.get(nonIndex).getp2().equalsIgnoreCase("1")) {
                hour_label_2.setText(time_table_array[1]);
            } else if (tt_Structs.get(nonIndex).getp2().equalsIgnoreCase("2")) {
                hour_label_2.setText(time_table_array[1] + " Pracs");
            }
            totalLecForColor++;
        }

        if (time_table_array[2].equalsIgnoreCase(no_lec_string)) {
            viewgroup_3.setVisibility(View.GONE);
            h_[2] = 99;
            lec_3 = 0;
            type[2] = 0;
        } else {
            type[2] = Integer.parseInt(tt_Structs.get(nonIndex).getp3());
            if (tt_Structs.get(nonIndex).getp3().equalsIgnoreCase("1")) {
                hour_label_3.setText(time_table_array[2]);
            } else if (tt_Structs.get(nonIndex).getp3().equalsIgnoreCase("2")) {
                hour_label_3.setText(time_table_array[2] + " Pracs");
            }
            totalLecForColor++;
        }

        if (time_table_array[3].equalsIgnoreCase(no_lec_string)) {
            viewgroup_4.setVisibility(View.GONE);
            h_[3] = 99;
            lec_4 = 0;
            type[3] = 0;
        } else {
            type[3] = Integer.parseInt(tt_Structs.get(nonIndex).getp4());
            if (tt_Structs.get(nonIndex).getp4().equalsIgnoreCase("1")) {
                hour_label_4.setText(time_table_array[3]);
            } else if (tt_Structs.get(nonIndex).getp4().equalsIgnoreCase("2")) {
                hour_label_4.setText(time_table_array[3] + " Pracs");
            }
            totalLecForColor++;
        }

        if (time_table_array[4].equalsIgnoreCase(no_lec_string)) {
            viewgroup_5.setVisibility(View.GONE);
            h_[4] = 99;
            lec_5 = 0;
            type[4] = 0;
        } else {
            type[4] = Integer.parseInt(tt_Structs.get(nonIndex).getp5());
            if (tt_Structs.get(nonIndex).getp5().equalsIgnoreCase("1")) {
                hour_label_5.setText(time_table_array[4]);
            } else if (tt_Structs.get(nonIndex).getp5().equalsIgnoreCase("2")) {
                hour_label_5.setText(time_table_array[4] + " Pracs");
            }
            totalLecForColor++;
        }

        if (time_table_array[5].equalsIgnoreCase(no_lec_string)) {
            viewgroup_6.setVisibility(View.GONE);
            h_[5] = 99;
            lec_6 = 0;
            type[5] = 0;
        } else {
            type[5] = Integer.parseInt(tt_Structs.get(nonIndex).getp6());
            if (tt_Structs.get(nonIndex).getp6().equalsIgnoreCase("1")) {
                hour_label_6.setText(time_table_array[5]);
            } else if (tt_Structs.get(nonIndex).getp6().equalsIgnoreCase("2")) {
                hour_label_6.setText(time_table_array[5] + " Pracs");
            }
            totalLecForColor++;
        }

        if (time_table_array[6].equalsIgnoreCase(no_lec_string)) {
            viewgroup_7.setVisibility(View.GONE);
            h_[6] = 99;
            lec_7 = 0;
            type[6] = 0;
        } else {
            type[6] = Integer.parseInt(tt_Structs.get(nonIndex).getp7());
            if (tt_Structs.get(nonIndex).getp7().equalsIgnoreCase("1")) {
                hour_label_7.setText(time_table_array[6]);
            } else if (tt_Structs.get(nonIndex).getp7().equalsIgnoreCase("2")) {
                hour_label_7.setText(time_table_array[6] + " Pracs");
            }
            totalLecForColor++;
        }

        if (time_table_array[7].equalsIgnoreCase(no_lec_string)) {
            viewgroup_8.setVisibility(View.GONE);
            h_[7] = 99;
            lec_8 = 0;
            type[7] = 0;
        } else {
            type[7] = Integer.parseInt(tt_Structs.get(nonIndex).getp8());
            if (tt_Structs.get(nonIndex).getp8().equalsIgnoreCase("1")) {
                hour_label_8.setText(time_table_array[7]);
            } else if (tt_Structs.get(nonIndex).getp8().equalsIgnoreCase("2")) {
                hour_label_8.setText(time_table_array[7] + " Pracs");
            }
            totalLecForColor++;
        }

        if (time_table_array[8].equalsIgnoreCase(no_lec_string)) {
            viewgroup_9.setVisibility(View.GONE);
            h_[8] = 99;
            lec_9 = 0;
            type[8] = 0;
        } else {
            type[8] = Integer.parseInt(tt_Structs.get(nonIndex).getp9());
            if (tt_Structs.get(nonIndex).getp9().equalsIgnoreCase("1")) {
                hour_label_9.setText(time_table_array[8]);
            } else if (tt_Structs.get(nonIndex).getp9().equalsIgnoreCase("2")) {
                hour_label_9.setText(time_table_array[8] + " Pracs");
            }
            totalLecForColor++;
        }

        // Every row is painted Bunked, hidden or not, to match the starting values of a scheduled
        // hour. What the screen first shows is therefore what save_in_database writes if the user
        // taps nothing.
        attended_1.setColorFilter(0xFFCFD8DC);
        cancelled_1.setColorFilter(0xFFCFD8DC);
        bunked_1.setColorFilter(0xFFB71C1C);
        viewgroup_1.setBackgroundColor(0xFFFFEBEE);
        hour_status_1.setTextColor(0xFFF44336);
        hour_status_1.setText("Bunked");

        attended_2.setColorFilter(0xFFCFD8DC);
        cancelled_2.setColorFilter(0xFFCFD8DC);
        bunked_2.setColorFilter(0xFFB71C1C);
        viewgroup_2.setBackgroundColor(0xFFFFEBEE);
        hour_status_2.setTextColor(0xFFF44336);
        hour_status_2.setText("Bunked");

        attended_3.setColorFilter(0xFFCFD8DC);
        cancelled_3.setColorFilter(0xFFCFD8DC);
        bunked_3.setColorFilter(0xFFB71C1C);
        viewgroup_3.setBackgroundColor(0xFFFFEBEE);
        hour_status_3.setTextColor(0xFFF44336);
        hour_status_3.setText("Bunked");

        attended_4.setColorFilter(0xFFCFD8DC);
        cancelled_4.setColorFilter(0xFFCFD8DC);
        bunked_4.setColorFilter(0xFFB71C1C);
        viewgroup_4.setBackgroundColor(0xFFFFEBEE);
        hour_status_4.setTextColor(0xFFF44336);
        hour_status_4.setText("Bunked");

        attended_5.setColorFilter(0xFFCFD8DC);
        cancelled_5.setColorFilter(0xFFCFD8DC);
        bunked_5.setColorFilter(0xFFB71C1C);
        viewgroup_5.setBackgroundColor(0xFFFFEBEE);
        hour_status_5.setTextColor(0xFFF44336);
        hour_status_5.setText("Bunked");

        attended_6.setColorFilter(0xFFCFD8DC);
        cancelled_6.setColorFilter(0xFFCFD8DC);
        bunked_6.setColorFilter(0xFFB71C1C);
        viewgroup_6.setBackgroundColor(0xFFFFEBEE);
        hour_status_6.setTextColor(0xFFF44336);
        hour_status_6.setText("Bunked");

        attended_7.setColorFilter(0xFFCFD8DC);
        cancelled_7.setColorFilter(0xFFCFD8DC);
        bunked_7.setColorFilter(0xFFB71C1C);
        viewgroup_7.setBackgroundColor(0xFFFFEBEE);
        hour_status_7.setTextColor(0xFFF44336);
        hour_status_7.setText("Bunked");

        attended_8.setColorFilter(0xFFCFD8DC);
        cancelled_8.setColorFilter(0xFFCFD8DC);
        bunked_8.setColorFilter(0xFFB71C1C);
        viewgroup_8.setBackgroundColor(0xFFFFEBEE);
        hour_status_8.setTextColor(0xFFF44336);
        hour_status_8.setText("Bunked");

        attended_9.setColorFilter(0xFFCFD8DC);
        cancelled_9.setColorFilter(0xFFCFD8DC);
        bunked_9.setColorFilter(0xFFB71C1C);
        viewgroup_9.setBackgroundColor(0xFFFFEBEE);
        hour_status_9.setTextColor(0xFFF44336);
        hour_status_9.setText("Bunked");

        // With 5 scheduled hours and 2 attended, setPlayTime later seeks to 2 ms of 5, 40% of the
        // way between the two colours. With no scheduled hours the duration is 0, and the check
        // below hides the list.
        setColorAnim(totalLecForColor);

        // The empty-day message replaces the list only when all nine hours are No Lecture.
        if (h_[0] == 99 && h_[1] == 99 && h_[2] == 99 && h_[3] == 99 && h_[4] == 99 && h_[5] == 99 &&
                h_[6] == 99 && h_[7] == 99 && h_[8] == 99) showNoLectures(1);

    }

    /**
     * Hides the hour list and the save button, then shows a message: code 1 for a weekday with no
     * lectures, code 2 for Sunday. Other codes leave the layout's own text. The check button stays
     * visible in every case.
     */
    private void showNoLectures(int messageCode) {
        recordView.setVisibility(View.GONE);
        save.setVisibility(View.GONE);
        if (messageCode == 1) noRecordTV.setText("Yay!\nNo Lectures Today");
        if (messageCode == 2) noRecordTV.setText("Sunday it is\nEnjoy the day!");
    }

    /**
     * Creates animators, without starting them, that blend the toolbar, save and check backgrounds
     * between two fixed colour values over animDuration milliseconds; on API 21 and later the
     * status bar gets its own pair. ArgbEvaluator blends each colour channel separately, so values
     * in between are real colour mixes rather than plain integer steps.
     */
    @SuppressLint("NewApi")
    private void setColorAnim(int animDuration) {
        tbAnim = ObjectAnimator.ofInt(tb, "backgroundColor", -16615491, -11751600);
        tbAnim.setDuration(animDuration);
        tbAnim.setEvaluator(new ArgbEvaluator());

        saveAnim = ObjectAnimator.ofInt(save, "backgroundColor", -16615491, -11751600);
        saveAnim.setDuration(animDuration);
        saveAnim.setEvaluator(new ArgbEvaluator());

        checkAnim = ObjectAnimator.ofInt(check, "backgroundColor", -16615491, -11751600);
        checkAnim.setDuration(animDuration);
        checkAnim.setEvaluator(new ArgbEvaluator());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFF0D47A1);
            // ObjectAnimator turns the property name into a setStatusBarColor call on the Window,
            // found by reflection.
            statusBarAnim = ObjectAnimator.ofInt(window, "StatusBarColor", -16689253, -13070788);
            statusBarAnim.setDuration(animDuration);
            statusBarAnim.setEvaluator(new ArgbEvaluator());
        }
    }

    /**
     * Moves the shared AppController.adView into this screen's AdView holder. A view can have only
     * one parent, so it is first detached from whichever screen last held it; otherwise addView
     * would throw IllegalStateException.
     */
    @Override
    public void onResume() {
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ViewGroup adHolder = (ViewGroup) findViewById(R.id.AdView);
        adHolder.addView(AppController.adView);
        super.onResume();
    }

    /**
     * Seeks each colour animator to the attended count in milliseconds. Against a duration equal
     * to the scheduled-hour count, this gives the attended fraction: 4 of 6 hours attended lands
     * two thirds of the way. It is reached only from the hour buttons, which are visible only
     * after read_time_table has built the animators.
     */
    private void setPlayTime() {
        playTime = att_1 + att_2 + att_3 + att_4 + att_5 + att_6 + att_7 + att_8 + att_9;
        tbAnim.setCurrentPlayTime(playTime);
        checkAnim.setCurrentPlayTime(playTime);
        saveAnim.setCurrentPlayTime(playTime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            statusBarAnim.setCurrentPlayTime(playTime);
    }

    /**
     * Shows the interstitial loaded in onCreate each time the activity is destroyed. That includes
     * finish from the toolbar or save, and recreation after a configuration change.
     */
    @Override
    public void onDestroy() {
        AppController.showInterstitialAd();
        super.onDestroy();
    }

    /**
     * Inflates the menu whose att_records item the toolbar listener in onCreate handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.attendance_details_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
