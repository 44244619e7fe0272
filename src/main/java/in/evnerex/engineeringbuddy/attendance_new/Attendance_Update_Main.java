/*
 * Records attendance for one day's timetable slots. It reads the weekday's nine slots from
 * DatabaseHandler_TT and hides the empty ones. It paints every remaining row as bunked, then lets
 * the user mark each row attended, bunked or cancelled. Each tap updates three parallel per-slot
 * values (h_, att_N, lec_N) and moves unstarted colour animators to a point that matches the
 * attended count. Saving turns those values into lecture and practical totals, writes them through
 * DatabaseHandler_TT under the record key, opens Attendance_DisplayFull and finishes.
 * read_time_table must run before any tap, because it builds the animators that setPlayTime moves.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.AttendanceAlarmReceiver;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;

/**
 * The screen lasts for one visit only: onPause finishes it, so marks that are not saved are
 * dropped whenever the user leaves.
 */
public class Attendance_Update_Main extends AppCompatActivity {
    private Context context=this;


    /**
     * Filled by read_time_table from getTTandLP. The entry whose getday() is three characters long
     * holds the subject names, and the other entry holds the per-slot type codes; index and
     * nonIndex record which entry is which.
     */
    private ArrayList<TT_Struct> tt_Structs;
    private Toolbar tb;

    /**
     * Per-slot value saved with the record; 99 marks a slot with no lecture.
     * Each att_ count starts at 0 and each lec_ count at 1; h_ holds one slot per row.
     */
    private int[] h_ = new int[9];

    // helpers to keep track if subject is marked or not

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
     * Per-slot count toward the lecture total. It is 1 for an attended or bunked slot and 0 for a
     * cancelled slot or one that read_time_table found empty; save_in_database sums these and
     * subtracts the practicals.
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
     * Slot kind parsed from the type-code entry. A value of 2 marks a practical, which
     * save_in_database counts apart and labels with " Pracs". read_time_table writes 0 for empty
     * slots.
     */
    private int[] type = new int[9];

    /**
     * Record key from the "index" extra. save_in_database passes it as a string to every
     * DatabaseHandler_TT update, so it must match the stored record.
     */
    private int position = 0;

    /**
     * The record's day of the week, read from the "day" extra; it picks the timetable to show.
     */
    private int day = 1;
    /**
     * Attended-slot count, recomputed by setPlayTime and used as the animators' current play time
     * in milliseconds.
     */
    private int playTime = 0;
    /**
     * Position in tt_Structs of the names entry (index) and of the type-code entry (nonIndex).
     * read_time_table resets both from the data.
     */
    private int index = 0;
    private int nonIndex = 1;
    /**
     * Subject names for the nine slots, with "No Lecture" for empty ones. save_in_database appends
     * " Pracs" to practical names just before it writes the day record.
     */
    private String[] time_table_array = new String[9];

    private ImageButton attended_1,attended_2,attended_3,attended_4,attended_5,attended_6,attended_7,attended_8,attended_9,
            bunked_1,bunked_2,bunked_3,bunked_4,bunked_5,bunked_6,bunked_7,bunked_8,bunked_9,
            cancelled_1,cancelled_2,cancelled_3,cancelled_4,cancelled_5,cancelled_6,cancelled_7,cancelled_8,cancelled_9;

    private ViewGroup viewgroup_1,viewgroup_2,viewgroup_3,viewgroup_4,viewgroup_5,viewgroup_6,viewgroup_7,viewgroup_8,viewgroup_9,recordView;

    private TextView hour_label_1,hour_label_2,hour_label_3,hour_label_4,hour_label_5,hour_label_6,hour_label_7,hour_label_8,hour_label_9,
            hour_status_1,hour_status_2,hour_status_3,hour_status_4,hour_status_5,hour_status_6,hour_status_7,hour_status_8,hour_status_9,noRecordTV;
    private Button save, check;
    /**
     * Built by setColorAnim and never started, only moved along their timeline by setPlayTime.
     * They stay null until read_time_table has run.
     */
    private ValueAnimator tbAnim,saveAnim,checkAnim,statusBarAnim;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.att_rec);

        // setStatusBarColor exists only from Lollipop on, and it takes effect only with system-bar
        // drawing on and translucent status off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xff0d47a1);
        }
        Intent j = getIntent();
        // Every slot N has a label, a status text, three buttons and a row container. The
        // listeners and read_time_table pair suffix N with array index N-1 in h_ and type.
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
        // check() does nothing here, so the button stays hidden but is still colour-animated
        // alongside save.
        check.setVisibility(View.GONE);

        // The toolbar is both the action bar and one target of the colour animation, so it is kept
        // in tb for setColorAnim.
        tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        tb.setTitleTextColor(Color.WHITE);
        // The subtitle follows the reminder alarm settings: with nothing stored it reads "Alarm
        // set at 21:00". Any "isactive" value other than "yes" (case ignored) shows the alarm as
        // off.
        SharedPreferences sp = getSharedPreferences("AlarmTime", 0);
        String running = sp.getString("isactive", "yes");
        if (running.equalsIgnoreCase("yes")) {
            String hour = sp.getString("hour", "21");
            String minute = sp.getString("minute", "00");
            tb.setSubtitle("Alarm set at " + hour + ":" + minute);
        } else {
            tb.setSubtitle("Alarm is turned off");
        }

        save.setClickable(true);
        playTime = 0;
        // The extras come from TT_ListviewAdapter: "index" is the record's datesort, which every
        // update call matches on, "day" its Calendar day of the week (1 Sunday .. 7 Saturday) and
        // "date" its display text.
        position = j.getIntExtra("index", 0);
        day = j.getIntExtra("day", 6);
        String date = j.getStringExtra("date");
        // Day 1 shows the Sunday message without reading a timetable, so the rows and save stay
        // hidden and no animator is built. Days 2 to 7 map to three-letter timetable keys, and any
        // other value leaves the layout as inflated.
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
        // A missing "date" extra makes getStringExtra return null, so the title would read
        // "Update: null".
        getSupportActionBar().setTitle("Update: " + date);

        // Up navigation closes the screen without saving.
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Attendance_Update_Main.this.finish();
            }
        });

        // Attended for slot 1 stores 1 in h_ and counts one attended out of one held. Only the
        // chosen button keeps its colour; the other two are greyed. Each row's three listeners
        // follow this pattern with their own index.
        attended_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Pulses the tapped button down to half size and back on both axes over 300 ms.
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_1.setBackgroundColor(0xffe8f5e9);
                // The value 1 is what save_in_database writes for this slot in the day record and
                // in the subject or practical list.
                h_[0]=1;
                att_1 = 1;lec_1 = 1;
                hour_status_1.setText("Attended");
                hour_status_1.setTextColor(0xff4caf50);
                bunked_1.setColorFilter(0xffcfd8dc);
                cancelled_1.setColorFilter(0xffcfd8dc);
                attended_1.setColorFilter(0xff4caf50);
                // Recomputes the attended count and moves the colour animations to match. This
                // needs the animators that read_time_table built.
                setPlayTime();
            }
        });

        // Same as slot 1, writing h_[1], att_2 and lec_2.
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
                // Same pattern for the third slot, writing index 2.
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
        // Slot 7 writes index 6; the layout ids end in 7.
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
                // Cancelled uses the same pulse but a blue row. The cancelled button is the only
                // coloured one.
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
                viewgroup_1.setBackgroundColor(0xffe3f2fd);
                hour_status_1.setTextColor(0xff2196F3);
                hour_status_1.setText("Cancelled");
                // Cancelled stores 9 and zeroes both counters, so the slot adds to neither the
                // attended nor the held totals. save_in_database keeps it out of the practical
                // counts but still lists it by subject with value 9.
                h_[0] = 9;
                att_1 = 0;lec_1 = 0;
                attended_1.setColorFilter(0xffcfd8dc);
                bunked_1.setColorFilter(0xffcfd8dc);
                cancelled_1.setColorFilter(0xff2196F3);
                setPlayTime();

            }
        });

        cancelled_2.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {

        ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
        ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_2.setBackgroundColor(0xffe3f2fd);
            hour_status_2.setTextColor(0xff2196F3);
            hour_status_2.setText("Cancelled");
            // Same as slot 1's cancel, writing index 1.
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
            // Last slot, index 8.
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
                // Bunked uses a red row with the bunk button coloured dark red.
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_1.setBackgroundColor(0xffffebee);
            hour_status_1.setTextColor(0xfff44336);
            hour_status_1.setText("Bunked");
            // Bunked stores 0, the value h_ starts with, and counts the slot as held but not
            // attended. This matches the state read_time_table paints every row in.
            h_[0] = 0;
            att_1 = 0;lec_1 = 1;
            attended_1.setColorFilter(0xffcfd8dc);
            cancelled_1.setColorFilter(0xffcfd8dc);
            bunked_1.setColorFilter(0xffb71c1c);
            setPlayTime();

        }
        });

        bunked_2.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.5f, 1f).setDuration(300).start();
                    ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.5f, 1f).setDuration(300).start();
            viewgroup_2.setBackgroundColor(0xffffebee);
            hour_status_2.setTextColor(0xfff44336);
            hour_status_2.setText("Bunked");
            // Same as slot 1's bunk, writing index 1.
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
            // Last slot's bunk, index 8; after it setPlayTime lowers playTime if this slot was
            // attended before.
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
                // Disabled before saving; save_in_database finishes the activity, so it is never
                // re-enabled.
                save.setClickable(false);
                save_in_database();
            }
        });

        // Stores a counter under the key "counter_attendance" on each creation of this screen.
        SyncData.storeCounter("counter_attendance", getApplicationContext());

        // Reports a screen view named "Att Update Main" through the app's shared analytics
        // tracker, with advertising-ID collection on.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Att Update Main");
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Writes the marked day in four steps: the practical counts, the per-subject and per-practical
     * lists, the day totals, then the subject-wise update. Example: one attended lecture, one
     * attended practical and one cancelled lecture, with six slots empty. att sums to 2 and lec to
     * 2, one practical is held and attended, so the stored totals are lectures 1/1 and practicals
     * 1/1.
     */
    public void save_in_database(){
        // Sets the attendance reminder alarm again through the receiver each time a record is
        // saved.
        AttendanceAlarmReceiver alarmReceiver=new AttendanceAlarmReceiver();
        alarmReceiver.setRecordAttAlarm(getApplicationContext());
        int totalPracs=0;
        int totalPracsAtt=0;
        ArrayList<Subjects_Container> subject_container;
        ArrayList<Subjects_Container> pracs_container;
        // A practical adds to the practical totals only when it is not cancelled. Its att value (1
        // or 0) adds to the attended count. Cancelled practicals already have lec 0, so leaving
        // them out here keeps the later subtraction exact.
        if(type[0]==2 && h_[0]!=9){totalPracs++;totalPracsAtt+=att_1;}
        if(type[1]==2 && h_[1]!=9){totalPracs++;totalPracsAtt+=att_2;}
        if(type[2]==2 && h_[2]!=9){totalPracs++;totalPracsAtt+=att_3;}
        if(type[3]==2 && h_[3]!=9){totalPracs++;totalPracsAtt+=att_4;}
        if(type[4]==2 && h_[4]!=9){totalPracs++;totalPracsAtt+=att_5;}
        if(type[5]==2 && h_[5]!=9){totalPracs++;totalPracsAtt+=att_6;}
        if(type[6]==2 && h_[6]!=9){totalPracs++;totalPracsAtt+=att_7;}
        if(type[7]==2 && h_[7]!=9){totalPracs++;totalPracsAtt+=att_8;}
        if(type[8]==2 && h_[8]!=9){totalPracs++;totalPracsAtt+=att_9;}

        // Lecture slots go into the subject list when they are not empty and not practicals,
        // cancelled ones included with their value 9. The 99 check repeats the "No Lecture" test,
        // since read_time_table sets both together.
        subject_container= new ArrayList<>();
        pracs_container=new ArrayList<>();
        int i;
        for (i=0;i<time_table_array.length;i++) {
            if (!time_table_array[i].equalsIgnoreCase("No Lecture") && type[i]!=2 && h_[i]!=99) {
                Subjects_Container container = new Subjects_Container(time_table_array[i], Integer.toString(h_[i]));
                subject_container.add(container);
                Log.d("sub inserted", time_table_array[i]);
            }
        }
        // Every practical slot goes into the practical list, whatever its state, carrying its h_
        // value as text.
        for(i=0;i<time_table_array.length;i++){
            if(type[i]==2){
                Subjects_Container container=new Subjects_Container(time_table_array[i], Integer.toString(h_[i]));
                pracs_container.add(container);
            }
        }
        DatabaseHandler_TT db_tt=new DatabaseHandler_TT(getApplicationContext());

        // An empty practical list calls initializePracs for the record key instead of
        // updatePracsWise.
        if(pracs_container.size()!=0){db_tt.updatePracsWise(pracs_container,Integer.toString(position));}
        else{db_tt.initializePracs(Integer.toString(position));}

        // Runs after both lists are built, so the lists keep plain subject names while the day
        // record stores practicals as "<name> Pracs".
        for(i=0;i<time_table_array.length;i++) {
            if(type[i]==2){time_table_array[i]=time_table_array[i]+" Pracs";}
        }
        // Lecture totals are the full att and lec sums minus the practical figures counted above.
        // Every slot's h_ value, including 99 for empty slots, is stored with the record under the
        // position key.
        db_tt.updateRecord(new DB_TT_Container(time_table_array[0],time_table_array[1],time_table_array[2],time_table_array[3], time_table_array[4],time_table_array[5], time_table_array[6],time_table_array[7], time_table_array[8],h_[0],h_[1],h_[2],h_[3], h_[4],h_[5], h_[6], h_[7],h_[8],
                (att_1+att_2+att_3+att_4+att_5+att_6+att_7+att_8+att_9)-totalPracsAtt,((lec_1+lec_2+lec_3+lec_4+lec_5+lec_6+lec_7+lec_8+lec_9)-totalPracs),totalPracsAtt,totalPracs,"date",day,20000101),Integer.toString(position));

        // An empty subject list, such as a day of only practicals, calls initializeSubjects
        // instead of updateSubjectWise.
        if(subject_container.size()!=0) {db_tt.updateSubjectWise(subject_container, Integer.toString(position));}
        else {db_tt.initializeSubjects(Integer.toString(position));}
        // Shows the full attendance display and closes this screen, so save stays disabled for
        // good.
        Intent attendance_display_full=new Intent(getApplicationContext(), Attendance_DisplayFull.class);
        startActivity(attendance_display_full);
        finish();
    }

    public void check(){
    }


    /**
     * Loads the named weekday's timetable and sets up the nine rows. Empty slots are hidden with
     * h_ 99, lec 0 and type 0. Filled slots get their type and label. Every row is then painted
     * bunked, and the animators are sized by the number of filled slots. The method assumes
     * getTTandLP returns at least two entries.
     */
    private void read_time_table(String file_read){
        DatabaseHandler_TT databaseHandler_tt=new DatabaseHandler_TT(getApplicationContext());
        tt_Structs=databaseHandler_tt.getTTandLP(file_read);
        // The entry whose day field is three characters long is taken as the names entry. If entry
        // 0 is not, the roles swap and entry 1 holds the names.
        if(tt_Structs.get(0).getday().length()==3){
            index=0;
            nonIndex=1;
        }
        else{
            nonIndex=0;
            index=1;
        }

        int totalLecForColor=0;
        String no_lec_string = "No Lecture";
        // Copies the nine period names from the names entry. Their order fixes the slot index used
        // everywhere else.
        time_table_array[0] = tt_Structs.get(index).getp1();
        time_table_array[1] = tt_Structs.get(index).getp2();
        time_table_array[2] = tt_Structs.get(index).getp3();
        time_table_array[3] = tt_Structs.get(index).getp4();
        time_table_array[4] = tt_Structs.get(index).getp5();
        time_table_array[5] = tt_Structs.get(index).getp6();
        time_table_array[6] = tt_Structs.get(index).getp7();
        time_table_array[7] = tt_Structs.get(index).getp8();
        time_table_array[8] = tt_Structs.get(index).getp9();
        // A slot whose name equals "No Lecture" (case ignored) is hidden and marked empty. Any
        // other slot parses its type code and counts toward totalLecForColor. Code "1" shows the
        // plain name, "2" shows the name plus " Pracs", and any other code keeps the layout's
        // default label text.
        if(time_table_array[0].equalsIgnoreCase(no_lec_string)){viewgroup_1.setVisibility(View.GONE);h_[0]=99;lec_1=0;type[0]=0;}
        else {
            // Integer.parseInt throws NumberFormatException if the stored type code is not a
            // decimal integer.
            type[0]=Integer.parseInt(tt_Structs.get(nonIndex).getp1());
            if(tt_Structs.get(nonIndex).getp1().equalsIgnoreCase("1")) {
                hour_label_1.setText(time_table_array[0]);
            }
            else if(tt_Structs.get(nonIndex).getp1().equalsIgnoreCase("2")) {
                hour_label_1.setText(time_table_array[0] + " Pracs");
            }
            totalLecForColor++;
        }
        if(time_table_array[1].equalsIgnoreCase(no_lec_string)){viewgroup_2.setVisibility(View.GONE);h_[1]=99;lec_2=0;type[1]=0;}
        else {
            type[1]=Integer.parseInt(tt_Structs.get(nonIndex).getp2());
            if(tt_Structs.get(nonIndex).getp2().equalsIgnoreCase("1")) {
                hour_label_2.setText(time_table_array[1]);
            }
            else if(tt_Structs.get(nonIndex).getp2().equalsIgnoreCase("2")) {
                hour_label_2.setText(time_table_array[1] + " Pracs");
            }
            totalLecForColor++;
        }
        if(time_table_array[2].equalsIgnoreCase(no_lec_string)){viewgroup_3.setVisibility(View.GONE);h_[2]=99;lec_3=0;type[2]=0;}
        else {
            type[2]=Integer.parseInt(tt_Structs.get(nonIndex).getp3());
            if(tt_Structs.get(nonIndex).getp3().equalsIgnoreCase("1")) {
                hour_label_3.setText(time_table_array[2]);
            }
            else if(tt_Structs.get(nonIndex).getp3().equalsIgnoreCase("2")) {
                hour_label_3.setText(time_table_array[2] + " Pracs");
            }
            totalLecForColor++;
        }
        if(time_table_array[3].equalsIgnoreCase(no_lec_string)){viewgroup_4.setVisibility(View.GONE);h_[3]=99;lec_4=0;type[3]=0;}
        else {
            type[3]=Integer.parseInt(tt_Structs.get(nonIndex).getp4());
            if(tt_Structs.get(nonIndex).getp4().equalsIgnoreCase("1")) {
                hour_label_4.setText(time_table_array[3]);
            }
            else if(tt_Structs.get(nonIndex).getp4().equalsIgnoreCase("2")) {
                hour_label_4.setText(time_table_array[3] + " Pracs");
            }
            totalLecForColor++;
        }
        if(time_table_array[4].equalsIgnoreCase(no_lec_string)){viewgroup_5.setVisibility(View.GONE);h_[4]=99;lec_5=0;type[4]=0;}
        else {
            type[4]=Integer.parseInt(tt_Structs.get(nonIndex).getp5());
            if(tt_Structs.get(nonIndex).getp5().equalsIgnoreCase("1")) {
                hour_label_5.setText(time_table_array[4]);
            }
            else if(tt_Structs.get(nonIndex).getp5().equalsIgnoreCase("2")) {
                hour_label_5.setText(time_table_array[4] + " Pracs");
            }
            totalLecForColor++;
        }
        if(time_table_array[5].equalsIgnoreCase(no_lec_string)){viewgroup_6.setVisibility(View.GONE);h_[5]=99;lec_6=0;type[5]=0;}
        else {
            type[5]=Integer.parseInt(tt_Structs.get(nonIndex).getp6());
            if(tt_Structs.get(nonIndex).getp6().equalsIgnoreCase("1")) {
                hour_label_6.setText(time_table_array[5]);
            }
            else if(tt_Structs.get(nonIndex).getp6().equalsIgnoreCase("2")) {
                hour_label_6.setText(time_table_array[5] + " Pracs");
            }
            totalLecForColor++;
        }
        if(time_table_array[6].equalsIgnoreCase(no_lec_string)){viewgroup_7.setVisibility(View.GONE);h_[6]=99;lec_7=0;type[6]=0;}
        else {
            type[6]=Integer.parseInt(tt_Structs.get(nonIndex).getp7());
            if(tt_Structs.get(nonIndex).getp7().equalsIgnoreCase("1")) {
                hour_label_7.setText(time_table_array[6]);
            }
            else if(tt_Structs.get(nonIndex).getp7().equalsIgnoreCase("2")) {
                hour_label_7.setText(time_table_array[6] + " Pracs");
            }
            totalLecForColor++;
        }
        if(time_table_array[7].equalsIgnoreCase(no_lec_string)){viewgroup_8.setVisibility(View.GONE);h_[7]=99;lec_8=0;type[7]=0;}
        else {
            type[7]=Integer.parseInt(tt_Structs.get(nonIndex).getp8());
            if(tt_Structs.get(nonIndex).getp8().equalsIgnoreCase("1")) {
                hour_label_8.setText(time_table_array[7]);
            }
            else if(tt_Structs.get(nonIndex).getp8().equalsIgnoreCase("2")) {
                hour_label_8.setText(time_table_array[7] + " Pracs");
            }
            totalLecForColor++;
        }
        if(time_table_array[8].equalsIgnoreCase(no_lec_string)){viewgroup_9.setVisibility(View.GONE);h_[8]=99;lec_9=0;type[8]=0;}
        else {
            type[8]=Integer.parseInt(tt_Structs.get(nonIndex).getp9());
            if(tt_Structs.get(nonIndex).getp9().equalsIgnoreCase("1")) {
                hour_label_9.setText(time_table_array[8]);
            }

            else if(tt_Structs.get(nonIndex).getp9().equalsIgnoreCase("2")) {
                hour_label_9.setText(time_table_array[8] + " Pracs");
            }
        totalLecForColor++;}
        // initializing all subjects by bunking them
        attended_1.setColorFilter(0xFFcfd8dc);
        // Every row is painted bunked, hidden ones included. This matches the defaults h_ 0, att 0
        // and lec 1 that filled slots keep until tapped.
        cancelled_1.setColorFilter(0xFFcfd8dc);
        bunked_1.setColorFilter(0xFFb71c1c);
        viewgroup_1.setBackgroundColor(0xFFffebee);
        hour_status_1.setTextColor(0xfff44336);
        hour_status_1.setText("Bunked");

        attended_2.setColorFilter(0xFFcfd8dc);
        cancelled_2.setColorFilter(0xFFcfd8dc);
        bunked_2.setColorFilter(0xFFb71c1c);
        viewgroup_2.setBackgroundColor(0xFFffebee);
        hour_status_2.setTextColor(0xfff44336);
        hour_status_2.setText("Bunked");

        attended_3.setColorFilter(0xFFcfd8dc);
        cancelled_3.setColorFilter(0xFFcfd8dc);
        bunked_3.setColorFilter(0xFFb71c1c);
        viewgroup_3.setBackgroundColor(0xFFffebee);
        hour_status_3.setTextColor(0xfff44336);
        hour_status_3.setText("Bunked");

        attended_4.setColorFilter(0xFFcfd8dc);
        cancelled_4.setColorFilter(0xFFcfd8dc);
        bunked_4.setColorFilter(0xFFb71c1c);
        viewgroup_4.setBackgroundColor(0xFFffebee);
        hour_status_4.setTextColor(0xfff44336);
        hour_status_4.setText("Bunked");

        attended_5.setColorFilter(0xFFcfd8dc);
        cancelled_5.setColorFilter(0xFFcfd8dc);
        bunked_5.setColorFilter(0xFFb71c1c);
        viewgroup_5.setBackgroundColor(0xFFffebee);
        hour_status_5.setTextColor(0xfff44336);
        hour_status_5.setText("Bunked");

        attended_6.setColorFilter(0xFFcfd8dc);
        cancelled_6.setColorFilter(0xFFcfd8dc);
        bunked_6.setColorFilter(0xFFb71c1c);
        viewgroup_6.setBackgroundColor(0xFFffebee);
        hour_status_6.setTextColor(0xfff44336);
        hour_status_6.setText("Bunked");

        attended_7.setColorFilter(0xFFcfd8dc);
        cancelled_7.setColorFilter(0xFFcfd8dc);
        bunked_7.setColorFilter(0xFFb71c1c);
        viewgroup_7.setBackgroundColor(0xFFffebee);
        hour_status_7.setTextColor(0xfff44336);
        hour_status_7.setText("Bunked");

        attended_8.setColorFilter(0xFFcfd8dc);
        cancelled_8.setColorFilter(0xFFcfd8dc);
        bunked_8.setColorFilter(0xFFb71c1c);
        viewgroup_8.setBackgroundColor(0xFFffebee);
        hour_status_8.setTextColor(0xfff44336);
        hour_status_8.setText("Bunked");

        attended_9.setColorFilter(0xFFcfd8dc);
        cancelled_9.setColorFilter(0xFFcfd8dc);
        bunked_9.setColorFilter(0xFFb71c1c);
        viewgroup_9.setBackgroundColor(0xFFffebee);
        hour_status_9.setTextColor(0xfff44336);
        hour_status_9.setText("Bunked");
        // The number of filled slots becomes the animation length in milliseconds. Example: 5
        // filled slots with 3 attended puts the colours 3/5 of the way from blue to green.
        setColorAnim(totalLecForColor);
        // When all nine slots are empty, the rows and save are hidden and the "No Lectures Today"
        // message is shown.
        if(h_[0]==99 && h_[1]==99 && h_[2]==99  && h_[3]==99  && h_[4]==99  && h_[5]==99  && h_[6]==99  && h_[7]==99  && h_[8]==99 ){
            showNoLectures(1);
        }
    }
    /**
     * Hides the record rows and the save button and sets the message text. Code 1 is used for a
     * day with no lectures and code 2 for Sunday; any other code leaves the text unchanged.
     */
    private void showNoLectures(int messageCode){
        recordView.setVisibility(View.GONE);
        save.setVisibility(View.GONE);
        if(messageCode==1) noRecordTV.setText("Yay!\nNo Lectures Today");
        if(messageCode==2) noRecordTV.setText("Sunday it is\nEnjoy the day!");
    }

    /**
     * Builds the toolbar, save, check and (Lollipop on) status-bar colour animators without
     * starting them. All share the duration totalLec, so one attended slot equals one millisecond
     * of play time.
     */
    @SuppressLint("NewApi")
    private void setColorAnim(int totalLec) {
        // ArgbEvaluator blends each colour channel separately. Without it the int animation would
        // step through unrelated colours between blue and green.
        tbAnim = ObjectAnimator.ofInt(tb, "backgroundColor", 0xff0277bd, 0xff4caf50);
        tbAnim.setDuration(totalLec);
        tbAnim.setEvaluator(new ArgbEvaluator());
        saveAnim = ObjectAnimator.ofInt(save, "backgroundColor", 0xff0277bd, 0xff4caf50);
        saveAnim.setDuration(totalLec);
        saveAnim.setEvaluator(new ArgbEvaluator());
        checkAnim = ObjectAnimator.ofInt(check, "backgroundColor", 0xff0277bd, 0xff4caf50);
        checkAnim.setDuration(totalLec);
        checkAnim.setEvaluator(new ArgbEvaluator());
        // The fixed status-bar colour set here stays until the first tap moves the animator, which
        // then sets the colour from its own blue-to-green range.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xff0d47a1);
            // The "StatusBarColor" property makes ObjectAnimator call Window.setStatusBarColor on
            // each update.
            statusBarAnim = ObjectAnimator.ofInt(window, "StatusBarColor", 0xFF01579B, 0xFF388E3C);
            statusBarAnim.setDuration(totalLec);
            statusBarAnim.setEvaluator(new ArgbEvaluator());
        }
    }

    /**
     * Sums att_1 to att_9 and moves each animator to that many milliseconds. Example: 2 of 4
     * filled slots attended gives play time 2 of 4, halfway to green. The status-bar animator is
     * moved only from Lollipop on, matching where setColorAnim created it.
     */
    private void setPlayTime() {
        playTime = att_1 + att_2 + att_3 + att_4 + att_5 + att_6 + att_7 + att_8 + att_9;
        tbAnim.setCurrentPlayTime(playTime);
        checkAnim.setCurrentPlayTime(playTime);
        saveAnim.setCurrentPlayTime(playTime);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            statusBarAnim.setCurrentPlayTime(playTime);
        }
    }

    // closes the activity whenever it is paused
    @Override
    public void onPause(){
        // The screen finishes whenever it leaves the foreground, so any marks not yet saved are
        // lost.
        super.onPause();
        finish();
    }

    @Override
    public void onResume(){
        // The ad view is shared through AppController and may still be attached to another
        // screen's layout. A view can have only one parent, so it is detached before being added
        // to this screen's AdView container.
        if(AppController.adView.getParent()!=null){
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

}
