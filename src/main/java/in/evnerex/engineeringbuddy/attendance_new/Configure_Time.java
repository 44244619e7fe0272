/*
 * Lets the user pick a daily attendance reminder time or switch the reminder off, keeping the
 * choice in the "AlarmTime" SharedPreferences file that prefs holds for the whole activity.
 * onCreate shows the stored state, sends a screen view to Google Analytics, wires the two buttons
 * and records a usage counter through SyncData. Setting saves hour, minute and isactive "yes",
 * then calls setRecordAttAlarm on both receivers. Cancelling calls cancelAlarm on both receivers,
 * then saves isactive "no". onResume moves the shared banner AdView into this screen, and onPause
 * closes the activity.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.AttendanceAlarmReceiver;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

public class Configure_Time extends AppCompatActivity {


    /**
     * Two separate receiver objects. Each button handler makes the same call on both of them,
     * setRecordAttAlarm when setting and cancelAlarm when cancelling.
     */
    private AttendanceAlarmReceiver alarm = new AttendanceAlarmReceiver();
    private AttendanceAlarmReceiver alarmSnooze = new AttendanceAlarmReceiver();
    private SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.att_configure_time);

        final TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker1);
        Button setAlarm = (Button) findViewById(R.id.setAlarm);
        Button cancelAlarm = (Button) findViewById(R.id.cancel_alarm);
        final TextView status = (TextView) findViewById(R.id.alarm_status);

        prefs = getSharedPreferences("AlarmTime",0);

        // A missing isactive key counts as "yes". Missing hour and minute fall back to "21" and
        // "00", so with an empty file the status reads 21:00.
        String isActive = prefs.getString("isactive","yes");

        if(isActive.equalsIgnoreCase("yes")) {
            String hour = prefs.getString("hour", "21");
            String minute = prefs.getString("minute", "00");
            status.setText("Alarm currently set at " + hour + ":" + minute + " everyday");
        }else
            status.setText("Alarm notification is turned off");

        Tracker t = ((AppController) getApplication()).getTracker(
                AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);

        t.setScreenName("Att Time Config");
        t.send(new HitBuilders.AppViewBuilder().build());

        setAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = prefs.edit();
                // The picker's integers are stored as plain strings with no zero padding. Picking
                // 9:05 stores "9" and "5", so both this message and the one built in onCreate show
                // 9:5.
                editor.putString("hour",""+timePicker.getCurrentHour());
                editor.putString("minute",""+timePicker.getCurrentMinute());
                editor.putString("isactive","yes");
                // commit writes synchronously, so the new time and the "yes" flag are saved before
                // setRecordAttAlarm runs on the next lines.
                editor.commit();
                status.setText("Alarm timing changed to "+timePicker.getCurrentHour()+":"+timePicker.getCurrentMinute()+" everyday");
                alarm.setRecordAttAlarm(getApplicationContext());
                alarmSnooze.setRecordAttAlarm(getApplicationContext());

            }
        });

        cancelAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmSnooze.cancelAlarm(getApplicationContext());
                alarm.cancelAlarm(getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                // Only the flag changes. The stored hour and minute are kept, so choosing a time
                // again overwrites them, while onCreate shows "turned off" as long as the flag is
                // "no".
                editor.putString("isactive", "no");
                editor.commit();
                status.setText("Alarm notification is now turned off");
            }
        });

        SyncData.storeCounter("counter_attendance", getApplicationContext());

    }

    @Override
    public void onResume(){
        // AppController.adView is one view shared between screens, and an Android view can have
        // only one parent. It is detached from its previous parent first, because addView throws
        // IllegalStateException for a child that is already attached.
        if (AppController.adView.getParent() != null) {
            ((ViewGroup)AppController.adView.getParent()).removeView(AppController.adView);
        }
        ((ViewGroup)findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Finishing on every pause destroys this screen whenever it leaves the foreground, so the
        // next visit rebuilds it from prefs in onCreate.
        finish();
    }
}
