package in.evnerex.engineeringbuddy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.evnerex.engineeringbuddy.timetableviewer.TTVAlarmReceiver;
import in.evnerex.engineeringbuddy.util.KEY;

/**
 * Alarms do not survive a reboot. The alarm receivers enable this receiver (it is disabled in the
 * manifest) once they set an alarm; after boot it sets the attendance reminder again when the
 * time-table is set up and the reminder is on, and the time-table viewer's alarm when the viewer is on.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getSharedPreferences(KEY.SETUP, Context.MODE_PRIVATE).getString(KEY.IS_DONE, "no").equalsIgnoreCase("yes")
                && context.getSharedPreferences(KEY.ALARM_TIME, Context.MODE_PRIVATE).getString(KEY.IS_ACTIVE, "yes").equalsIgnoreCase("yes")) {
            new AttendanceAlarmReceiver().setRecordAttAlarm(context);
        }
        if (context.getSharedPreferences(KEY.ALARM_TIME, Context.MODE_PRIVATE).getBoolean(KEY.TTV_IS_ACTIVE, false)) {
            new TTVAlarmReceiver().setStartTTVAlarm(context);
        }
    }
}
