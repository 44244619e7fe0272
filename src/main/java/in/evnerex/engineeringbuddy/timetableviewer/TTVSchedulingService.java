/*
 * Builds and posts the day's timetable notification when the daily alarm fires. onHandleIntent
 * runs startTTV and then releases the wake lock taken by TTVAlarmReceiver. startTTV checks the
 * TTV_IS_ACTIVE preference and maps today's day of week to a three-letter key. It loads that day's
 * subjects from DatabaseHandler_TT. It then either shows a toast when every entry is "No Lecture"
 * or posts an ongoing notification whose expanded view lists the subjects two to a row.
 */
package in.evnerex.engineeringbuddy.timetableviewer;

import static in.evnerex.engineeringbuddy.util.KEY.ALARM_TIME;
import static in.evnerex.engineeringbuddy.util.KEY.TTV_IS_ACTIVE;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_Record_Main;
import in.evnerex.engineeringbuddy.attendance_new.DatabaseHandler_TT;
import in.evnerex.engineeringbuddy.attendance_new.SubjectNameAndTypeStruct;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TTVSchedulingService extends IntentService {

	/**
	 * Shared with CloseTimeTable, which cancels the notification by this id; posting again with it
	 * replaces the earlier notification.
	 */
	public static final int NOTIFICATION_ID = 8002;

	NotificationCompat.Builder builder;

	public TTVSchedulingService() {
		super("SchedulingService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		startTTV();
		// Runs after startTTV so the wake lock is held for the whole time the notification is
		// being built.
		TTVAlarmReceiver.completeWakefulIntent(intent);
	}

	@SuppressLint("NewApi")
	public void startTTV() {
		Context context = AppController.getInstance().getApplicationContext();
		Calendar calChk = Calendar.getInstance();
		calChk.get(Calendar.MONTH);

		SharedPreferences prefsz = context.getSharedPreferences(ALARM_TIME,
				Context.MODE_PRIVATE);
		// A missing key counts as active.
		boolean isActive = prefsz.getBoolean(TTV_IS_ACTIVE, true);

		try {
			if (isActive) {

				String file_read;
				Calendar calendar = Calendar.getInstance();

				// ///////////////// day in digits////////////////////
				int dayN = calendar.get(Calendar.DAY_OF_WEEK);

				// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the chosen
				// key names the day passed to the database query; Wednesday, for example, gives
				// "wed".
				switch (dayN) {
				case 1:
					file_read = "sun";
					break;
				case 2:
					file_read = "mon";
					break;
				case 3:
					file_read = "tue";
					break;
				case 4:
					file_read = "wed";
					break;
				case 5:
					file_read = "thu";
					break;
				case 6:
					file_read = "fri";
					break;
				case 7:
					file_read = "sat";
					break;
				default:
					file_read = "day";
					break;
				}

				ArrayList<SubjectNameAndTypeStruct> subjectNameAndTypeList;
				DatabaseHandler_TT db = new DatabaseHandler_TT(context);
				subjectNameAndTypeList = db.getSubjectNameAndTypeList(file_read);

				// The day counts as empty when the list has no entries or when every subject name
				// is "No Lecture". Then a toast such as "WED's Time-Table Empty" is shown instead
				// of a notification.
				if (isDayEmpty(subjectNameAndTypeList)) {
					final Toast toast = Toast.makeText(context,
							file_read.toUpperCase(Locale.ENGLISH)
									+ "'s Time-Table Empty", Toast.LENGTH_SHORT);
					toast.show();
				} else {
					// small view content
					RemoteViews contentViewNotification = new RemoteViews(
							context.getPackageName(),
							R.layout.time_table_notification_small_content);
					contentViewNotification.setTextViewText(R.id.day,
							(file_read.toUpperCase(Locale.ENGLISH)));

					// big view content
					RemoteViews bigViewNotification = new RemoteViews(
							context.getPackageName(),
							R.layout.time_table_notification);
					bigViewNotification.setTextViewText(R.id.day,
							(file_read.toUpperCase(Locale.ENGLISH)));

					// two subjects per row
					for (int x = 0; x < subjectNameAndTypeList.size(); x++) {
						if (x == 0) {
							// Clears the table container before the first row, so only rows added
							// by this loop remain.
							bigViewNotification.removeAllViews(R.id.tableNotification);
						}
						RemoteViews rowView = new RemoteViews(
								context.getPackageName(),
								R.layout.time_table_notification_table_row);
						// left name
						if (x < subjectNameAndTypeList.size()) {
							rowView.setTextViewText(R.id.leftNumbering,
									(x + 1) + "");
							rowView.setTextViewText(
									R.id.leftName,
									subjectNameAndTypeList.get(x)
											.getSubjectName()
											+ subjectNameAndTypeList.get(x)
													.getSubjectType());
						}
						// right name
						x++;
						if (x < subjectNameAndTypeList.size()) {
							rowView.setTextViewText(R.id.rightNumbering,
									(x + 1) + "");
							rowView.setTextViewText(
									R.id.rightName,
									subjectNameAndTypeList.get(x)
											.getSubjectName()
											+ subjectNameAndTypeList.get(x)
													.getSubjectType());
						} else {
							// With an odd count, the last row hides its right number and blanks
							// the right name.
							rowView.setViewVisibility(R.id.rightNumbering,
									View.GONE);
							rowView.setTextViewText(R.id.rightName, "");
						}
						bigViewNotification.addView(R.id.tableNotification,
								rowView);
					}
					// Both PendingIntents use request code 0 but target different activities, so
					// the system keeps them distinct.
					PendingIntent pendingTimetableViewer_Close = PendingIntent
							.getActivity(context, 0, new Intent(context,
									CloseTimeTable.class), 0);
					PendingIntent pendingAttendanceRecord = PendingIntent
							.getActivity(
									context,
									0,
									new Intent(context, Attendance_Record_Main.class),
									0);

					// on click
					bigViewNotification.setOnClickPendingIntent(R.id.close,
							pendingTimetableViewer_Close);

					NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
							context);
					// Tapping the notification body opens Attendance_Record_Main, while the close
					// button in the expanded view opens CloseTimeTable, which cancels it.
					mBuilder.setContentIntent(pendingAttendanceRecord);
					mBuilder.setTicker("Your Today's Time-Table");
					mBuilder.setSmallIcon(Util.getNotificationIcon());
					mBuilder.setAutoCancel(true);

					Notification notification = mBuilder.build();
					// Replaces every flag the builder set with FLAG_ONGOING_EVENT, so the
					// notification stays ongoing until it is cancelled by its id.
					notification.flags = Notification.FLAG_ONGOING_EVENT;
					notification.contentView = contentViewNotification;
					// The big view needs API 16 (JELLY_BEAN); older devices show only the small
					// view.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						notification.bigContentView = bigViewNotification;
					}
					NotificationManager nm = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					nm.notify(NOTIFICATION_ID, notification);
				}
			}
		} catch (Exception e) {
			Log.e("time table notification", e.toString());
		}
	}

	/**
	 * Returns false at the first subject whose name is not "No Lecture", ignoring case, and true
	 * for an empty list or one made only of such entries.
	 */
	public boolean isDayEmpty(ArrayList<SubjectNameAndTypeStruct> subjectNameAndTypeList) {
		for (int x = 0; x < subjectNameAndTypeList.size(); x++) {
			String no_lec_string = "No Lecture";
			if (!subjectNameAndTypeList.get(x).getSubjectName()
					.equalsIgnoreCase(no_lec_string)) {
				return false;
			}
		}
		return true;
	}
}
