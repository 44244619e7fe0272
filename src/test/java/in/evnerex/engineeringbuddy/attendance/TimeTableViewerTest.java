/*
 * Robolectric tests for the timetable viewer on the utilities screen and for the ongoing
 * notification it posts. Most start through viewerOn, which completes set-up first, because the
 * viewer's toggle refuses to switch on without a timetable. Results are read from the TTV
 * receiver's alarm, the "AlarmTime" preferences, the toggle screen's status texts and the
 * notification's big content view, which is inflated to read its text. Tests that need today's
 * periods are skipped on Sundays.
 */
package in.evnerex.engineeringbuddy.attendance;

import static in.evnerex.engineeringbuddy.attendance.AttSteps.alarmFor;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.app;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.notifications;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_DisplayFull;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_Record_Main;
import in.evnerex.engineeringbuddy.attendance_new.Subject_Confirmation;
import in.evnerex.engineeringbuddy.timetableviewer.CloseTimeTable;
import in.evnerex.engineeringbuddy.timetableviewer.TTVAlarmReceiver;
import in.evnerex.engineeringbuddy.timetableviewer.TTVSchedulingService;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The timetable viewer (utilities screen) and its daily notification. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableViewerTest {

    /** Set-up done, then the utilities screen with the viewer switched on. */
    private static in.evnerex.engineeringbuddy.homeutilbutton.Home viewerOn() throws Exception {
        // Set-up has to come first; without it the toggle only redirects to subject confirmation.
        Home home = AttSteps.home();
        AttSteps.setUp(home);
        in.evnerex.engineeringbuddy.homeutilbutton.Home utilities = AttSteps.utilities(home);
        utilities.findViewById(R.id.toggleButton1).performClick();
        return utilities;
    }

    /**
     * Hour and minute are joined without padding, so 8:00 reads "8:0" and 7:15 reads "7:15".
     */
    private static String at(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(alarm.triggerAtTime);
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    /**
     * Null when no timetable notification is posted.
     */
    private static Notification timetable() {
        return notifications().getNotification(TTVSchedulingService.NOTIFICATION_ID);
    }

    /**
     * Takes a View so it serves both notification layouts and activity decor views.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // Switched on, the daily timetable is armed at the start time (8:00 unless changed); off cancels it.
    @Test
    public void viewerToggleArmsAndCancelsTheDailyTimetable() throws Exception {
        in.evnerex.engineeringbuddy.homeutilbutton.Home utilities = viewerOn();
        assertTrue(app().getSharedPreferences("AlarmTime", 0).getBoolean("ttvIsactive", false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(TTVAlarmReceiver.class);
        assertEquals("8:0", at(alarm));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The first trigger lies in the future, not at a past 8:00 today.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertEquals("Time-Table viewer is ON", text(utilities.getWindow().getDecorView(), R.id.ttvStatus));
        assertEquals("8 : 00 AM", text(utilities.getWindow().getDecorView(), R.id.start));

        utilities.findViewById(R.id.toggleButton1).performClick();
        assertNull(alarmFor(TTVAlarmReceiver.class));
        assertFalse(app().getSharedPreferences("AlarmTime", 0).getBoolean("ttvIsactive", true));
        assertEquals("Time-Table viewer is OFF", text(utilities.getWindow().getDecorView(), R.id.ttvStatus));
    }

    // Gate: without a timetable the toggle stays off and sends the user to set one up.
    @Test
    public void viewerNeedsATimetableFirst() throws Exception {
        in.evnerex.engineeringbuddy.homeutilbutton.Home utilities = AttSteps.utilities(AttSteps.home());
        // Clears the queue so that follow at 575 sees only the activity the toggle starts.
        shadowOf(utilities).clearNextStartedActivities();
        ToggleButton toggle = (ToggleButton) utilities.findViewById(R.id.toggleButton1);
        toggle.performClick();

        assertEquals("Set Up Your Time-Table First!", ShadowToast.getTextOfLatestToast());
        assertTrue(Harness.follow(utilities) instanceof Subject_Confirmation);
        // The refused toggle is left unchecked.
        assertFalse(toggle.isChecked());
        assertNull(alarmFor(TTVAlarmReceiver.class));
    }

    // The picked start time is stored and shown, and the viewer's alarm moves to it.
    @Test
    public void pickedStartTimeIsStoredAndMovesTheAlarm() throws Exception {
        in.evnerex.engineeringbuddy.homeutilbutton.Home utilities = viewerOn();
        utilities.findViewById(R.id.start).performClick();
        // Lets the time picker dialog show before it is fetched.
        AttSteps.idle(10);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 15);
        // The change counts only once the positive button is pressed.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AttSteps.idle(10);

        // The start time is stored as an unpadded "hour:minute" string.
        assertEquals("7:15", app().getSharedPreferences("AlarmTime", 0).getString("ttvStartTime", null));
        assertEquals("7 : 15 AM", text(utilities.getWindow().getDecorView(), R.id.start));
        assertEquals("7:15", at(alarmFor(TTVAlarmReceiver.class)));
    }

    // "Start now" posts today's timetable, two periods a row, practicals marked.
    @Test
    public void startNowPostsTodaysTimetable() throws Exception {
        assumeFalse("no timetable on Sundays", AttSteps.sunday());
        in.evnerex.engineeringbuddy.homeutilbutton.Home utilities = viewerOn();
        utilities.findViewById(R.id.startNow).performClick();

        Notification n = timetable();
        // Ongoing, so it stays until closed from its own button.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Inflates the big view into a throwaway parent so its text can be read.
        View big = n.bigContentView.apply(app(), new FrameLayout(app()));
        // Today's short weekday name, upper-cased in English, for example "MON".
        String today = String.format(Locale.ENGLISH, "%ta", Calendar.getInstance()).toUpperCase(Locale.ENGLISH);
        assertEquals(today, text(big, R.id.day));
        ViewGroup rows = (ViewGroup) big.findViewById(R.id.tableNotification);
        // Three periods at two per row give two rows.
        assertEquals(2, rows.getChildCount());
        assertEquals("AM3|DS Pracs", text(rows.getChildAt(0), R.id.leftName) + "|" + text(rows.getChildAt(0), R.id.rightName));
        assertEquals(AttSteps.ADDED, text(rows.getChildAt(1), R.id.leftName));
        // The second row holds only period 3, so its right-hand numbering is hidden.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.rightNumbering).getVisibility());
    }

    // The daily alarm posts the timetable; a tap opens today's recording, "close" dismisses it.
    @Test
    public void dailyTimetableOpensRecordingAndClosesFromItsButton() throws Exception {
        assumeFalse("no timetable on Sundays", AttSteps.sunday());
        viewerOn();
        AttSteps.alarms().fireAlarm(alarmFor(TTVAlarmReceiver.class));
        AttSteps.idle(10);
        // Runs the service the fired receiver started, which posts the notification.
        AttSteps.runStartedService(TTVSchedulingService.class);

        Notification n = timetable();
        assertEquals(Attendance_Record_Main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The close button starts CloseTimeTable.
        n.bigContentView.apply(app(), new FrameLayout(app())).findViewById(R.id.close).performClick();
        Intent close = shadowOf(app()).getNextStartedActivity();
        assertEquals(CloseTimeTable.class.getName(), close.getComponent().getClassName());
        // That screen finishes at once, and the notification is gone afterwards.
        assertTrue(Robolectric.buildActivity(CloseTimeTable.class, close).setup().get().isFinishing());
        assertNull(timetable());
    }

    // Rule: a day with no lectures only says so.
    @Test
    public void dayWithoutLecturesOnlySaysSo() throws Exception {
        assumeFalse("no timetable on Sundays", AttSteps.sunday());
        Home home = AttSteps.home();
        Attendance_DisplayFull records = AttSteps.records(home);
        AttSteps.menu(records, R.id.timetable_setup);
        int[] days = {R.id.mond, R.id.tuesd, R.id.wednesd, R.id.thursd, R.id.frid, R.id.saturd};
        // Maps today onto the dialog's buttons: Monday (2) - 2 = 0 picks mond, and Saturday (7) -
        // 2 = 5 picks saturd. Sunday would give -1, which is why the test is skipped on Sundays.
        ShadowDialog.getLatestDialog().findViewById(days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY]).performClick();
        android.app.Activity edit = Harness.follow(records);
        // Each of the three rows is changed in turn before saving.
        for (int k = 0; k < 3; k++) {
            AttSteps.period((LinearLayout) edit.findViewById(R.id.tt_rows), k, 0, false);
        }
        edit.findViewById(R.id.tt_next).performClick();

        in.evnerex.engineeringbuddy.homeutilbutton.Home utilities = AttSteps.utilities(home);
        // A timetable now exists, so the toggle switches on and "start now" can run.
        utilities.findViewById(R.id.toggleButton1).performClick();
        utilities.findViewById(R.id.startNow).performClick();
        String today = String.format(Locale.ENGLISH, "%ta", Calendar.getInstance()).toUpperCase(Locale.ENGLISH);
        // An empty day gets only a toast, and 653 shows no notification was posted.
        assertEquals(today + "'s Time-Table Empty", ShadowToast.getTextOfLatestToast());
        assertNull(timetable());
    }
}
