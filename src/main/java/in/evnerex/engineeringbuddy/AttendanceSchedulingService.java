/*
 * Posts a daily reminder notification when the alarm receiver's wakeful broadcast starts this
 * service. onHandleIntent calls sendNotification on the IntentService worker thread and then
 * releases the wake lock. sendNotification checks, in order, the month, the "isactive" flag in
 * "AlarmTime" preferences and the "isdone" flag in "setup" preferences. Once setup is done, it
 * compares today's date with the "datecheck" file and looks up today's time table through
 * DatabaseHandler_TT; otherwise it offers time-table setup to registered users. Both notifications
 * share NOTIFICATION_ID, so a new one replaces any that is still shown.
 */
package in.evnerex.engineeringbuddy;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

import in.evnerex.engineeringbuddy.attendance_new.Attendance_Record_Main;
import in.evnerex.engineeringbuddy.attendance_new.DatabaseHandler_TT;
import in.evnerex.engineeringbuddy.attendance_new.Subject_Confirmation;
import in.evnerex.engineeringbuddy.attendance_new.TT_Struct;
import in.evnerex.engineeringbuddy.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This {@code IntentService} does the actual handling of the notification.
 * It is started by AttendanceAlarmReceiver.
 */
public class AttendanceSchedulingService extends IntentService {
    /**
     * Both notifications built below use this ID, so posting either one replaces the other if it
     * is still visible.
     */
    public static final int NOTIFICATION_ID = 8001;
    public static final String TAG = "Scheduling Demo";
    NotificationCompat.Builder builder;

    /**
     * The string names the worker thread on which the IntentService runs onHandleIntent.
     */
    public AttendanceSchedulingService() {
        super("SchedulingService");
    }

    /**
     * Runs on the IntentService worker thread. The wake lock is released once
     * sendNotification finishes, whether it returns or throws.
     */
    @Override
    protected void onHandleIntent(Intent intent)
    {
        try {
            sendNotification("Fill in today's attendace");
        } finally {
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            AttendanceAlarmReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Assigned only inside the isactive branch of sendNotification, and both notify calls sit
     * inside that branch, so it is set before use.
     */
    private NotificationManager mNotificationManager;

    /**
     * Posts either an attendance reminder or a time-table setup reminder.
     * Nothing is posted from October to December.
     */
    private void sendNotification(String msg) {
        // Calendar.MONTH counts from 0 for January, which is why the skipped months are 9 to 11.
        Calendar calChk =Calendar.getInstance();
        int monthChk = calChk.get(Calendar.MONTH);
        if(monthChk == 9 || monthChk ==10 || monthChk ==11)
        {
            return;
        }
        SharedPreferences prefsz = this.getSharedPreferences("AlarmTime", Context.MODE_PRIVATE);
        // The default is "yes", so reminders stay on until the preference holds some other value;
        // the comparison ignores case.
        String isactive = prefsz.getString("isactive","yes");
        if(isactive.equalsIgnoreCase("yes"))
        {
            mNotificationManager = (NotificationManager)
                    this.getSystemService(Context.NOTIFICATION_SERVICE);

            // The "setup" preferences and the "datecheck" file are read through the application
            // context from AppController rather than through the service.
            Context context=AppController.getInstance().getApplicationContext();

            SharedPreferences prefszz = context.getSharedPreferences("setup", Context.MODE_PRIVATE);
            // Any value other than "yes", including the "no" default, means setup is not done and
            // leads to the setup reminder in the else branch.
            String file_value = prefszz.getString("isdone","no");
            if(file_value.equalsIgnoreCase("yes"))
            {
                //code for notification
                Calendar cal = Calendar.getInstance();
                // Builds a year-month-day key with zero padding but keeps the month zero-based: on
                // 5 March 2024, month is 2 and the key is "20240205". The reminder is skipped only
                // when "datecheck" holds exactly this text, ignoring case.
                int month = cal.get(Calendar.MONTH);
                int dayy = cal.get(Calendar.DAY_OF_MONTH);
                String monthString = "";
                if(month<10)
                {
                    monthString = "0"+month;
                }
                else
                {
                    monthString = ""+month;
                }
                String dayString = "";
                if(dayy<10)
                {
                    dayString = "0"+dayy;
                }
                else
                {
                    dayString = ""+dayy;
                }
                String today_date = Integer.toString(cal.get(Calendar.YEAR))+monthString+dayString;
                String filenamedate = "datecheck";
                // All lines of the file are appended with no separators. If the file does not
                // exist, openFileInput throws FileNotFoundException, which is an IOException, so
                // the catch leaves the buffer empty and the reminder still goes ahead.
                StringBuffer stringBufferdate = new StringBuffer();
                BufferedReader inputReader = null;
                try {
                    inputReader = new BufferedReader(new InputStreamReader(context.openFileInput(filenamedate)));

                    String inputString;
                    while ((inputString = inputReader.readLine()) != null) {
                        stringBufferdate.append(inputString);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    if (inputReader != null) {
                        try {
                            inputReader.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                String datesav = stringBufferdate.toString();
                // Only remind if attendance has not been recorded today
                if(!datesav.equalsIgnoreCase(today_date))
                                {
                                    // Sundays get no attendance reminder; the empty branch falls
                                    // through to the end of the method.
                                    if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {

                                    } else {
                                        String file_read = "day";
                                        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for
                                        // Saturday, and each value maps to the three-letter key
                                        // passed to getTTandLP.
                                        switch (cal.get(Calendar.DAY_OF_WEEK)) {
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
                                        }
                                        DatabaseHandler_TT db = new DatabaseHandler_TT(context);
                                        // Rows for today's key. An empty list makes get(0) throw
                                        // IndexOutOfBoundsException, and the code below also needs
                                        // a second row whenever the first row's day is not three
                                        // characters long.
                                        ArrayList<TT_Struct> tt_Structs = db.getTTandLP(file_read);
                                        int index;
                                        // Uses the row whose day field has exactly three
                                        // characters. If the first row's day is "mon", index is 0;
                                        // otherwise the second row is taken.
                                        if (tt_Structs.get(0).getday().length() == 3) {
                                            index = 0;
                                        } else {
                                            index = 1;
                                        }
                                        String no_lec_string = "No Lecture";
                                        // When all nine periods read "No Lecture" (case ignored),
                                        // there is nothing to record and no notification is
                                        // posted; one other period is enough to trigger the
                                        // reminder.
                                        if (tt_Structs.get(index).getp1().equalsIgnoreCase(no_lec_string) && tt_Structs.get(index).getp2().equalsIgnoreCase(no_lec_string) && tt_Structs.get(index).getp3().equalsIgnoreCase(no_lec_string) && tt_Structs.get(index).getp4().equalsIgnoreCase(no_lec_string) && tt_Structs.get(index).getp5().equalsIgnoreCase(no_lec_string) && tt_Structs.get(index).getp6().equalsIgnoreCase(no_lec_string) && tt_Structs.get(index).getp7().equalsIgnoreCase(no_lec_string) && tt_Structs.get(index).getp8().equalsIgnoreCase(no_lec_string) && tt_Structs.get(index).getp9().equalsIgnoreCase(no_lec_string)) {
                                        } else {
                                            // Tapping opens Attendance_Record_Main. With request
                                            // code 0 and flags 0, a matching existing
                                            // PendingIntent is reused.
                                            PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                                                    new Intent(this, Attendance_Record_Main.class), 0);
                                            NotificationCompat.Builder mBuilder =
                                                    new NotificationCompat.Builder(this)
                                                            .setSmallIcon(Util.getNotificationIcon())
                                                            .setContentTitle("Engineering Buddy")
                                                            .setStyle(new NotificationCompat.BigTextStyle()
                                                                    .bigText("Record my attendance"))
                                                            .setContentText("Record my attendance");
                                            mBuilder.setContentIntent(contentIntent);
                                            // Auto-cancel removes the notification once the user
                                            // taps it.
                                            mBuilder.setAutoCancel(true);
                                            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

                                        }
                                    }
                                }
            }
            else
            {
                //notification for setting up attendance plugin
                SharedPreferences  prefsRead = this.getSharedPreferences("userDetails",Context.MODE_PRIVATE);
                // The "00" default, like any value other than "yes" or "half", suppresses the
                // setup reminder, so unregistered users get no notification.
                String isRegistered=prefsRead.getString("isRegistered", "00");
                if(isRegistered.equalsIgnoreCase("yes") || isRegistered.equalsIgnoreCase("half")) {
                    // Tapping opens Subject_Confirmation, which is where the time-table setup
                    // named in the notification text begins.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                            new Intent(this, Subject_Confirmation.class), 0);
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(this)
                                    .setSmallIcon(Util.getNotificationIcon())
                                    .setContentTitle("Engineering Buddy")
                                    .setStyle(new NotificationCompat.BigTextStyle()
                                            .bigText("Setup your time-table to enable Time-Table Viewer and to record your Attendance!"))
                                    .setContentText("College Time-Table Viewer & Attendance Manager!");
                    mBuilder.setContentIntent(contentIntent);
                    mBuilder.setAutoCancel(true);
                    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                }
            }
        }
    }
}
