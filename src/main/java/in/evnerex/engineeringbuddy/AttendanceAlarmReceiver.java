package in.evnerex.engineeringbuddy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import java.util.Calendar;

/**
 * When the alarm fires, this WakefulBroadcastReceiver receives the broadcast Intent 
 * and then starts the IntentService {@code AttendanceSchedulingService} to do some work.
 */
public class AttendanceAlarmReceiver extends WakefulBroadcastReceiver {
	private PendingIntent alarmIntent;
	private AlarmManager alarmMgr;
	// The app's AlarmManager, which provides access to the system alarm services.

	@Override
	public void onReceive(Context context, Intent intent) {		
		// The wake lock taken by startWakefulService is held until AttendanceSchedulingService
		// calls completeWakefulIntent.
		Intent service = new Intent(context, AttendanceSchedulingService.class);

		// Start the service, keeping the device awake while it is launching.
		startWakefulService(context, service);
	}

	/**
	 * Sets a repeating alarm that runs once a day at the time stored in the "AlarmTime"
	 * preferences (21:00 by default). When the alarm fires, the app broadcasts an Intent
	 * to this WakefulBroadcastReceiver.
	 * @param context
	 */
	public void setRecordAttAlarm(Context context)
	{
		alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AttendanceAlarmReceiver.class);
		// Request code 0 and an equal explicit Intent let cancelAlarm rebuild a matching
		// PendingIntent, which AlarmManager.cancel needs.
		alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

		// Retrieve a SharedPreferences object for access to app preferences
		SharedPreferences prefs = context.getSharedPreferences("AlarmTime", Context.MODE_PRIVATE);
		String hour = prefs.getString("hour","21");
		String minute = prefs.getString("minute","00");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The stored hour and minute must parse as integers, or NumberFormatException is thrown.
		// If that time has already passed today, the first trigger lies in the past and the alarm
		// fires soon after being set.
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
		calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
		// With setInexactRepeating(), you have to use one of the AlarmManager interval
		// constants--in this case, AlarmManager.INTERVAL_DAY.
		alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, alarmIntent);

		// Enable {@code BootReceiver} to automatically restart the alarm when the
		// device is rebooted.
		ComponentName receiver = new ComponentName(context, BootReceiver.class);
		PackageManager pm = context.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 
				PackageManager.DONT_KILL_APP);
	}

	/**
	 * Cancels the alarm.
	 * @param context
	 */
	public void cancelAlarm(Context context) {
		// Cancel alarm
 		Intent intent = new Intent(context, AttendanceAlarmReceiver.class);
		// This is rebuilt instead of reusing the field, because it must equal the PendingIntent
		// used when the alarm was set.
		alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// If the alarm has been set, cancel it.
		if (alarmMgr!= null) {
			alarmMgr.cancel(alarmIntent);
		}
	}
}
