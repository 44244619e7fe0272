/*
 * Schedules a daily inexact wake-up alarm that broadcasts back to this receiver. The receiver then
 * starts TTVSchedulingService under a wake lock to post the day's timetable. setStartTTVAlarm
 * reads the start time from the ALARM_TIME preferences and enables BootReceiver. cancelAlarm
 * rebuilds the same broadcast PendingIntent, with request code 0 and the same target class, so
 * AlarmManager matches and removes the earlier alarm.
 */
package in.evnerex.engineeringbuddy.timetableviewer;

import static in.evnerex.engineeringbuddy.util.KEY.ALARM_TIME;
import static in.evnerex.engineeringbuddy.util.KEY.TTV_START_TIME;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import in.evnerex.engineeringbuddy.BootReceiver;

import java.util.Calendar;

public class TTVAlarmReceiver extends WakefulBroadcastReceiver {
	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, TTVSchedulingService.class);
		// The service releases this wake lock by passing the same intent to completeWakefulIntent
		// once its work ends.
		startWakefulService(context, service);
	}

	public void setStartTTVAlarm(Context context) {
		alarmMgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, TTVAlarmReceiver.class);

		alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		String alarmTimeString;
		// Stored start time in "H:M" form
		SharedPreferences konfig = context.getSharedPreferences(ALARM_TIME,
				Context.MODE_PRIVATE);
		// With no saved value the default "8:0" gives 08:00.
		alarmTimeString = konfig.getString(TTV_START_TIME, "8:0");

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The hour is the text before the colon and the minute the text after it, so "17:5" sets
		// 17:05 today; seconds keep their current value.
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeString
				.substring(0, alarmTimeString.indexOf(":"))));
		calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeString
				.substring(alarmTimeString.indexOf(":") + 1)));

		// If today's time has already passed, the first trigger moves a day later; e.g. at 09:00
		// with a start of 8:0, the first alarm is 08:00 tomorrow.
		if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
			// With setInexactRepeating(), you have to use one of the AlarmManager interval
			// constants--in this case, AlarmManager.INTERVAL_DAY.
			alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(),
					AlarmManager.INTERVAL_DAY, alarmIntent);
		} else {
			alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY,
					AlarmManager.INTERVAL_DAY, alarmIntent);
		}

		// Marks BootReceiver enabled in the package's component state; DONT_KILL_APP keeps the app
		// from being stopped for the change.
		ComponentName receiver = new ComponentName(context, BootReceiver.class);
		PackageManager pm = context.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}

	public void cancelAlarm(Context context) {
		// If the alarm has been set, cancel it.
		Intent intent = new Intent(context, TTVAlarmReceiver.class);
		alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		alarmMgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		if (alarmMgr != null) {
			alarmMgr.cancel(alarmIntent);
		}
	}
}
