package in.evnerex.engineeringbuddy.attendance;

import static in.evnerex.engineeringbuddy.attendance.AttSteps.alarmFor;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.app;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.notifications;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import in.evnerex.engineeringbuddy.AttendanceAlarmReceiver;
import in.evnerex.engineeringbuddy.AttendanceSchedulingService;
import in.evnerex.engineeringbuddy.BootReceiver;
import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_Record_Main;
import in.evnerex.engineeringbuddy.attendance_new.Subject_Confirmation;
import in.evnerex.engineeringbuddy.timetableviewer.TTVAlarmReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily attendance reminder and the alarms' return after a reboot. The reminder service reads
 * the real date: it is silent from October to December and on Sundays, so those days expect nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private static boolean inTerm() {
        return Calendar.getInstance().get(Calendar.MONTH) < Calendar.OCTOBER;
    }

    /** The reminder alarm's broadcast as AlarmManager sends it, and the service it starts, run. */
    private static Notification remind() throws Exception {
        app().sendBroadcast(new Intent(app(), AttendanceAlarmReceiver.class));
        AttSteps.idle(10);
        AttSteps.runStartedService(AttendanceSchedulingService.class);
        return notifications().getNotification(AttendanceSchedulingService.NOTIFICATION_ID);
    }

    private static String target(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    // The alarm armed by the set-up fires and the service asks to record today.
    @Test
    public void dailyAlarmAsksToRecordToday() throws Exception {
        AttSteps.setUp(AttSteps.home());
        AttSteps.alarms().fireAlarm(alarmFor(AttendanceAlarmReceiver.class));
        AttSteps.idle(10);
        AttSteps.runStartedService(AttendanceSchedulingService.class);

        Notification n = notifications().getNotification(AttendanceSchedulingService.NOTIFICATION_ID);
        if (!inTerm() || AttSteps.sunday()) {
            assertNull(n);
        } else {
            assertEquals("Record my attendance", shadowOf(n).getContentText());
            assertEquals(Attendance_Record_Main.class.getName(), target(n));
        }
    }

    // Rules: before set-up, registered (or half-registered) users get the set-up reminder;
    // nobody gets one once reminders are turned off, and unregistered users get none.
    @Test
    public void setUpReminderGoesToRegisteredUsersWithRemindersOn() throws Exception {
        Harness.registeredUser("u-att");
        Notification n = remind();
        if (inTerm()) {
            assertEquals("College Time-Table Viewer & Attendance Manager!", shadowOf(n).getContentText());
            assertEquals(Subject_Confirmation.class.getName(), target(n));
        } else {
            assertNull(n);
        }

        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        app().getSharedPreferences("AlarmTime", 0).edit().putString("isactive", "no").commit();
        assertNull(remind());

        app().getSharedPreferences("AlarmTime", 0).edit().putString("isactive", "yes").commit();
        app().getSharedPreferences("userDetails", 0).edit().putString("isRegistered", "none").commit();
        assertNull(remind());
    }

    // A reboot drops the alarms; the boot broadcast sets again those that were on.
    @Test
    public void bootSetsTheAlarmsThatWereOnAgain() throws Exception {
        Home home = AttSteps.home();
        AttSteps.setUp(home);
        in.evnerex.engineeringbuddy.homeutilbutton.Home utilities = AttSteps.utilities(home);
        utilities.findViewById(R.id.toggleButton1).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app().getPackageManager().getComponentEnabledSetting(new ComponentName(app(), BootReceiver.class)));

        reboot();
        assertNotNull(alarmFor(AttendanceAlarmReceiver.class));
        assertNotNull(alarmFor(TTVAlarmReceiver.class));

        utilities.findViewById(R.id.toggleButton1).performClick();
        reboot();
        assertNotNull(alarmFor(AttendanceAlarmReceiver.class));
        assertNull(alarmFor(TTVAlarmReceiver.class));
    }

    private static void reboot() {
        ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancelAll();
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AttSteps.idle(10);
    }
}
