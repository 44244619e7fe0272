package in.evnerex.engineeringbuddy.attendance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_DisplayFull;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_Record_Main;
import in.evnerex.engineeringbuddy.attendance_new.Subject_Confirmation;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Steps the attendance and timetable-viewer tests share: reaching the screens as the user does
 * (Home's TODAY page), the set-up wizard, toolbar menus, and running a started service as Android
 * would.
 */
final class AttSteps {
    /** The subject the set-up adds to semester III's list (spinner position 7 after "No Lecture" and six fetched). */
    static final String ADDED = "Mini Project";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A registered second-year comps student starts the app and lands on Home (TODAY page). */
    static Home home() throws Exception {
        Harness.registeredUser("u-att");
        return (Home) Harness.start();
    }

    /** Taps TODAY's attendance button and opens the screen it leads to (after its press animation). */
    static <T extends Activity> T attendance(Home home) throws Exception {
        home.findViewById(R.id.daiBtn2).performClick();
        idle(300);
        return Harness.follow(home);
    }

    /** Taps the centre button on TODAY: the utilities screen. */
    static in.evnerex.engineeringbuddy.homeutilbutton.Home utilities(Home home) throws Exception {
        home.findViewById(R.id.centerButton).performClick();
        return Harness.follow(home);
    }

    /** Clicks a toolbar menu item as the user would (the screens' listeners answer false: not consumed). */
    static void menu(Activity screen, int item) {
        idle(10);
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    /** The screen the given one started, once an AsyncTask or dialog has started it. */
    static <T extends Activity> T next(final Activity from) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return Harness.follow(from);
    }

    /** Adds a subject through the "add" dialog. */
    static void addSubject(Subject_Confirmation screen, String name) {
        screen.findViewById(R.id.add_sub).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        dialog.findViewById(R.id.add).performClick();
    }

    /**
     * The whole set-up from Home: semester III's subjects plus ADDED, then every weekday gets AM3
     * (lecture) first, DS (practical) second and ADDED (lecture) third. Returns the screen it ends on.
     */
    static Activity setUp(Home home) throws Exception {
        Subject_Confirmation confirm = attendance(home);
        ((Spinner) confirm.findViewById(R.id.sem_spinner)).setSelection(0);
        idle(10);
        addSubject(confirm, ADDED);
        menu(confirm, R.id.reg_details_proceed);
        Activity day = next(confirm);
        for (int d = 1; d <= 6; d++) {
            LinearLayout rows = (LinearLayout) day.findViewById(R.id.tt_rows);
            period(rows, 0, 1, false);
            period(rows, 1, 3, true);
            period(rows, 2, 7, false);
            day.findViewById(R.id.tt_next).performClick();
            day = Harness.follow(day);
        }
        return day;
    }

    /** Sets one period of a timetable screen: subject spinner position and practical or not. */
    static void period(LinearLayout rows, int k, int subject, boolean practical) {
        ((Spinner) rows.getChildAt(k).findViewById(R.id.tt_subject)).setSelection(subject);
        ((Spinner) rows.getChildAt(k).findViewById(R.id.tt_type)).setSelection(practical ? 1 : 0);
    }

    /** Set-up done, then Home's attendance button again: the records screen, through "check" when today is open. */
    static Attendance_DisplayFull records(Home home) throws Exception {
        Activity after = setUp(home);
        if (after instanceof Attendance_Record_Main) {
            after.findViewById(R.id.btncheckdata).performClick();
            return Harness.follow(after);
        }
        return (Attendance_DisplayFull) after;
    }

    /** The records menu's "insert a missed date" with the given date picked; returns the screen it opens (null if refused). */
    static <T extends Activity> T insert(Attendance_DisplayFull records, Calendar date) throws Exception {
        menu(records, R.id.insert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.okay).performClick();
        return Harness.follow(records);
    }

    /** The latest Monday before today (a week back when today is Monday). */
    static Calendar lastMonday() {
        Calendar c = Calendar.getInstance();
        do {
            c.add(Calendar.DAY_OF_MONTH, -1);
        } while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        return c;
    }

    /** The records' key of a date: year, 0-based month and day, as the app builds it. */
    static String key(Calendar c) {
        return String.format("%d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    static boolean sunday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The daily alarm that broadcasts to the given receiver, or null. */
    static ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Runs the service that was started last as Android would: created, handed its intent, and
     * waited for until its worker thread stops it.
     */
    static <S extends Service> void runStartedService(Class<S> type) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(intent != null && intent.getComponent().getClassName().equals(type.getName()));
        final ServiceController<S> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service.get()).isStoppedBySelf();
            }
        });
        service.destroy();
        // The wake lock the receiver took is given back.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
