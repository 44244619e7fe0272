package in.evnerex.engineeringbuddy.attendance_new;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.AttendanceAlarmReceiver;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.ArrayList;

/**
 * The first-time timetable wizard, one screen per weekday from Monday (day 1) to Saturday (day 6).
 * Each of the nine periods gets a subject from the saved list, or "No Lecture", and a type. Saving
 * stores the day through DatabaseHandler_TT.setTT, the names under "mon".."sat" and the types ("1"
 * lecture, "2" practical) under "mont".."satt", and keeps the chosen spinner positions in the
 * "ttselections" preferences, one digit per period under the same keys. After Saturday the set-up
 * is marked done, the daily attendance alarm is armed and the attendance screens open.
 */
public class TimeTable_SetUp extends AppCompatActivity {

    /**
     * Day keys of the timetable table for day 1 (Monday) to day 6 (Saturday); the type row of a day
     * is the same key with a trailing "t".
     */
    protected static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri", "sat"};
    protected static final String[] DAY_NAMES = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    protected int day = 1;
    /**
     * 1 when this screen was opened by the previous day's Next, so Back returns to that day.
     */
    protected int isNext = 0;
    private Spinner[] subjectSpinners = new Spinner[9];
    private Spinner[] typeSpinners = new Spinner[9];

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.att_timetable_setup);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xff0d47a1);
        }

        Intent j = getIntent();
        day = j.getIntExtra("day", 1);
        isNext = j.getIntExtra("isNext", 0);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        tb.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setTitle(j.getStringExtra("title"));

        // Spinner position 0 is "No Lecture", so the "000000000" that ClearEverythingOnlyTrue
        // stores shows a free day of lectures. At most 9 subjects are saved, so every position
        // fits one digit.
        ArrayList<String> subjectNames = new ArrayList<>();
        subjectNames.add("No Lecture");
        String subjectsString = getSharedPreferences(DatabaseHandler_TT.SUBJECTS_FILE, MODE_PRIVATE)
                .getString(DatabaseHandler_TT.SUBJECTS_FILE, "");
        for (String subject : subjectsString.split(",,,,")) {
            if (subject.length() > 0) {
                subjectNames.add(subject);
            }
        }
        ArrayList<String> typeNames = new ArrayList<>();
        typeNames.add("Lecture");
        typeNames.add("Practical");

        SharedPreferences selections = getSharedPreferences(KEY.TT_SELECTIONS, 0);
        String subjectSelection = selections.getString(DAYS[day - 1], "000000000");
        String typeSelection = selections.getString(DAYS[day - 1] + "t", "000000000");

        LinearLayout rows = (LinearLayout) findViewById(R.id.tt_rows);
        for (int k = 0; k < 9; k++) {
            View row = getLayoutInflater().inflate(R.layout.att_tt_setup_row, rows, false);
            ((TextView) row.findViewById(R.id.tt_period)).setText("" + (k + 1));

            ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item_black, subjectNames);
            subjectAdapter.setDropDownViewResource(R.layout.spinner_item_black);
            subjectSpinners[k] = (Spinner) row.findViewById(R.id.tt_subject);
            subjectSpinners[k].setAdapter(subjectAdapter);
            int subjectPosition = subjectSelection.charAt(k) - '0';
            if (subjectPosition > 0 && subjectPosition < subjectNames.size()) {
                subjectSpinners[k].setSelection(subjectPosition);
            }

            ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item_black, typeNames);
            typeAdapter.setDropDownViewResource(R.layout.spinner_item_black);
            typeSpinners[k] = (Spinner) row.findViewById(R.id.tt_type);
            typeSpinners[k].setAdapter(typeAdapter);
            if (typeSelection.charAt(k) == '1') {
                typeSpinners[k].setSelection(1);
            }
            rows.addView(row);
        }

        Button next = (Button) findViewById(R.id.tt_next);
        next.setText(getNextLabel());
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDay();
                onDaySaved();
            }
        });

        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Att " + getClass().getSimpleName());
        t.send(new HitBuilders.AppViewBuilder().build());

        SyncData.storeCounter("counter_attendance", getApplicationContext());
    }

    protected String getNextLabel() {
        return day == 6 ? "DONE" : "NEXT";
    }

    /**
     * Writes the nine periods of this day: the subject names to the day row, the types to its "t"
     * row, and the spinner positions to "ttselections".
     */
    protected void saveDay() {
        String[] names = new String[9];
        String[] types = new String[9];
        String subjectSelection = "";
        String typeSelection = "";
        for (int k = 0; k < 9; k++) {
            names[k] = (String) subjectSpinners[k].getSelectedItem();
            types[k] = typeSpinners[k].getSelectedItemPosition() == 1 ? "2" : "1";
            subjectSelection = subjectSelection + subjectSpinners[k].getSelectedItemPosition();
            typeSelection = typeSelection + typeSpinners[k].getSelectedItemPosition();
        }

        DatabaseHandler_TT databaseHandler_TT = new DatabaseHandler_TT(getApplicationContext());
        databaseHandler_TT.setTT(DAYS[day - 1], names[0], names[1], names[2], names[3], names[4], names[5], names[6], names[7], names[8]);
        databaseHandler_TT.setTT(DAYS[day - 1] + "t", types[0], types[1], types[2], types[3], types[4], types[5], types[6], types[7], types[8]);

        SharedPreferences.Editor editor = getSharedPreferences(KEY.TT_SELECTIONS, 0).edit();
        editor.putString(DAYS[day - 1], subjectSelection);
        editor.putString(DAYS[day - 1] + "t", typeSelection);
        editor.commit();
    }

    /**
     * Monday to Friday open the next day. Saturday ends the set-up: it is marked done, the daily
     * attendance reminder is armed and the attendance screen for today opens.
     */
    protected void onDaySaved() {
        if (day < 6) {
            Intent intent = new Intent(getApplicationContext(), TimeTable_SetUp.class);
            intent.putExtra("day", day + 1);
            intent.putExtra("isNext", 1);
            intent.putExtra("title", DAY_NAMES[day] + "'s Time-Table");
            startActivity(intent);
        } else {
            SharedPreferences.Editor editor = getSharedPreferences(KEY.SETUP, 0).edit();
            editor.putString(KEY.IS_DONE, "yes");
            editor.commit();

            AttendanceAlarmReceiver alarmReceiver = new AttendanceAlarmReceiver();
            alarmReceiver.setRecordAttAlarm(getApplicationContext());

            startActivity(Util.getAttendanceScreen(getApplicationContext()));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isNext == 1) {
            // The previous day shows again with the selections it saved.
            Intent intent = new Intent(getApplicationContext(), TimeTable_SetUp.class);
            intent.putExtra("day", day - 1);
            intent.putExtra("isNext", day - 1 > 1 ? 1 : 0);
            intent.putExtra("title", DAY_NAMES[day - 2] + "'s Time-Table");
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        // The shared ad view can have only one parent, so it is detached from the previous screen
        // before being added here.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }
}
