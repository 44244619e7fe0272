/*
 * Robolectric tests that drive the attendance screens from the home screen through the AttSteps
 * helpers. Each test then reads back what those screens left in the timetable database, shared
 * preferences, the alarm manager, toasts and visible views. recordPast chains the usual steps:
 * pick a past date from the records screen, mark periods, save, and continue on the screen the
 * save leads back to. The other private helpers only read state, so each assertion sees what the
 * screens wrote. Several tests depend on the real current date, and the ones that need lectures
 * today are skipped on Sundays.
 */
package in.evnerex.engineeringbuddy.attendance;

import static in.evnerex.engineeringbuddy.attendance.AttSteps.ADDED;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.alarmFor;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.app;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.insert;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.key;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.lastMonday;
import static in.evnerex.engineeringbuddy.attendance.AttSteps.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import in.evnerex.engineeringbuddy.AttendanceAlarmReceiver;
import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.attendance_new.AttendanceStatistics;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_DisplayFull;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_InsertByDate_Main;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_Record_Main;
import in.evnerex.engineeringbuddy.attendance_new.Attendance_Update_Main;
import in.evnerex.engineeringbuddy.attendance_new.Configure_Time;
import in.evnerex.engineeringbuddy.attendance_new.DB_TT_Container;
import in.evnerex.engineeringbuddy.attendance_new.DatabaseHandler_TT;
import in.evnerex.engineeringbuddy.attendance_new.Subject_Confirmation;
import in.evnerex.engineeringbuddy.attendance_new.TT_Struct;
import in.evnerex.engineeringbuddy.attendance_new.TimeTable_Update;
import in.evnerex.engineeringbuddy.util.HorizontalListView;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * A fresh handler over the application context on every call, so each read sees rows the
     * screens have just written.
     */
    private static DatabaseHandler_TT db() {
        return new DatabaseHandler_TT(app());
    }

    /**
     * Yields null when the key was never written, which lets tests compare stored strings
     * directly.
     */
    private static String pref(String file, String key) {
        return app().getSharedPreferences(file, 0).getString(key, null);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The one stored record of a date key. */
    private static DB_TT_Container record(String key) {
        // The first row whose date matches is returned, so a duplicate date would go unnoticed
        // here; the tests check getTotalRecords for that.
        for (DB_TT_Container row : db().getAllDetails()) {
            // The stored date is turned into text before comparing, so AttSteps.key must build
            // keys in the same form.
            if (String.valueOf(row.getDate()).equals(key)) {
                return row;
            }
        }
        // Failing with an AssertionError makes a missing record read as a test failure rather than
        // a null pointer later.
        throw new AssertionError("no record " + key);
    }

    /** The picked past date recorded with the given periods attended; returns the records screen it goes back to. */
    private static Attendance_DisplayFull recordPast(Attendance_DisplayFull records, Calendar date, int... attended) throws Exception {
        Activity day = insert(records, date);
        for (int period : attended) {
            // Periods are numbered from 1 and mapped onto the three attended buttons, so only 1 to
            // 3 are valid; 0 or 4 index outside the array.
            day.findViewById(new int[]{R.id.hour_attended_1, R.id.hour_attended_2, R.id.hour_attended_3}[period - 1]).performClick();
        }
        day.findViewById(R.id.btnsave).performClick();
        // The caller carries on with the screen that saving returns to, not the records screen it
        // started from.
        return Harness.follow(day);
    }

    // Confirm the semester's subjects, add one, enter each weekday's timetable.
    @Test
    public void setUpSavesSubjectsAndTheWeeklyTimetableThenOpensToday() throws Exception {
        // Runs the whole first-time set-up and returns the screen it ends on.
        Activity end = AttSteps.setUp(AttSteps.home());

        // The stored subjects are pinned as one exact joined string: the six confirmed names, then
        // the added one, in order.
        assertEquals("AM3,,,,OOPM,,,,DS,,,,DLDA,,,,DIS,,,,ECCF,,,," + ADDED, pref("subjects", "subjects"));
        assertEquals("yes", pref("setup", "isdone"));
        List<TT_Struct> friday = db().getTTandLP("fri");
        // Friday's first row holds one subject per period, with "No Lecture" in an unused fourth
        // period.
        assertEquals("AM3 DS " + ADDED + " No Lecture", friday.get(0).getp1() + " " + friday.get(0).getp2() + " " + friday.get(0).getp3() + " " + friday.get(0).getp4());
        assertEquals("121", friday.get(1).getp1() + friday.get(1).getp2() + friday.get(1).getp3());
        assertEquals("137000000", pref("ttselections", "sat"));
        assertEquals("010000000", pref("ttselections", "satt"));
        // Set-up also arms a repeating daily reminder; only its hour is checked, at 21.
        ShadowAlarmManager.ScheduledAlarm reminder = alarmFor(AttendanceAlarmReceiver.class);
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminder.triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        // Set-up ends on today's recording screen.
        assertTrue(end instanceof Attendance_Record_Main);
    }

    // Mistakes: letters only, no duplicates, nine at most.
    @Test
    public void subjectNamesMustBeNewLettersAndNineAtMost() throws Exception {
        Subject_Confirmation confirm = AttSteps.attendance(AttSteps.home());
        ((Spinner) confirm.findViewById(R.id.sem_spinner)).setSelection(0);
        // Lets the work posted by the spinner selection run before the subject list is read.
        AttSteps.idle(10);
        ListView list = (ListView) confirm.findViewById(R.id.sub_names_lv);
        // Choosing the first semester fills the list with six subjects.
        assertEquals(6, list.getCount());

        // Rejected because of the digit.
        AttSteps.addSubject(confirm, "OS2");
        assertEquals("Use Alphabets Only", ShadowToast.getTextOfLatestToast());
        // "ds" is refused as a duplicate of "DS", so the duplicate check ignores case; the count
        // at 126 stays 6.
        AttSteps.addSubject(confirm, "ds");
        assertEquals("subject already added", ShadowToast.getTextOfLatestToast());
        assertEquals(6, list.getCount());

        for (String name : new String[]{"Lab", "Seminar", "Project"}) {
            AttSteps.addSubject(confirm, name);
        }
        // 6 + 3 = 9, the limit.
        assertEquals(9, list.getCount());
        // Cleared first, so the null at 135 proves the tenth attempt opened no dialog at all.
        ShadowDialog.reset();
        confirm.findViewById(R.id.add_sub).performClick();
        assertEquals("Maximum 9 Subjects", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Today's periods marked and saved; the records open and the next visit goes to them.
    @Test
    public void recordingTodaySavesTheDayAndOpensTheRecords() throws Exception {
        // Today must have lectures for the labels and marks below.
        assumeFalse("no lectures on Sundays", AttSteps.sunday());
        Home home = AttSteps.home();
        Activity today = AttSteps.setUp(home);
        assertEquals("AM3", text(today, R.id.hour_label_1));
        assertEquals("DS Pracs", text(today, R.id.hour_label_2));
        // Only three periods exist, so the fourth row is hidden.
        assertEquals(View.GONE, today.findViewById(R.id.hour_viewgroup_4).getVisibility());

        // Periods 1 and 2 are attended and period 3 is left unmarked.
        today.findViewById(R.id.hour_attended_1).performClick();
        today.findViewById(R.id.hour_attended_2).performClick();
        today.findViewById(R.id.btnsave).performClick();

        String key = key(Calendar.getInstance());
        DB_TT_Container row = record(key);
        // Period 1 (AM3, lecture) and period 2 (DS Pracs, practical) attended, period 3 a lecture
        // not attended: lectures 1 of 2, practicals 1 of 1.
        assertEquals("1/2 lectures, 1/1 practicals", row.getAttendance() + "/" + row.getLecture() + " lectures, " + row.getPracAtt() + "/" + row.getPracTotal() + " practicals");
        // The first token of the "datecheck" file in app storage holds today's key.
        assertEquals(key, new java.util.Scanner(new File(app().getFilesDir(), "datecheck")).next());
        Activity records = Harness.follow(today);
        assertEquals("1/2 Lec, 1/1 Pracs Attended", text(records, R.id.att_status_tt));
        // Once today is recorded, the attendance entry on the home screen goes straight to the
        // records.
        assertTrue(AttSteps.attendance(home) instanceof Attendance_DisplayFull);

        // Opened again (as from a notification) and saved: refused, still one record.
        Activity again = Robolectric.buildActivity(Attendance_Record_Main.class).setup().get();
        again.findViewById(R.id.btnsave).performClick();
        assertEquals("Attendance is already recorded on this date", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().getTotalRecords());
    }

    // A missed past date gets that weekday's timetable and is stored under its own date.
    @Test
    public void recordingAMissedDateStoresThatDay() throws Exception {
        // Missed dates are picked from the records screen.
        Attendance_DisplayFull records = AttSteps.records(AttSteps.home());
        Calendar monday = lastMonday();
        Activity day = insert(records, monday);
        assertTrue(day instanceof Attendance_InsertByDate_Main);
        // Monday's third period is the added subject.
        assertEquals(ADDED, text(day, R.id.hour_label_3));
        day.findViewById(R.id.hour_attended_1).performClick();
        day.findViewById(R.id.hour_attended_3).performClick();
        day.findViewById(R.id.btnsave).performClick();

        DB_TT_Container row = record(key(monday));
        assertEquals(Calendar.MONDAY, row.getDay());
        // Periods 1 and 3 are Monday's lectures and both were attended: 2/2. Period 2 is a
        // practical left unmarked: 0/1.
        assertEquals("2/2 0/1", row.getAttendance() + "/" + row.getLecture() + " " + row.getPracAtt() + "/" + row.getPracTotal());
        Activity back = Harness.follow(day);
        // The title is in the singular for one record.
        assertEquals("1 Record", ((Toolbar) back.findViewById(R.id.toolbar)).getTitle().toString());
    }

    // Mistakes: only strictly past dates, each once; Sundays have nothing to record.
    @Test
    public void onlyPastDatesAreInsertedAndEachOnce() throws Exception {
        Attendance_DisplayFull records = AttSteps.records(AttSteps.home());
        // insert returns null when the date is refused; today counts as not past.
        assertNull(insert(records, Calendar.getInstance()));
        assertEquals("Select a past date", ShadowToast.getTextOfLatestToast());

        records = recordPast(records, lastMonday(), 1);
        // A second insert for the same date is refused.
        assertNull(insert(records, lastMonday()));
        assertEquals("Already recorded on that date", ShadowToast.getTextOfLatestToast());

        Calendar sunday = lastMonday();
        // The day before last Monday is a Sunday.
        sunday.add(Calendar.DAY_OF_MONTH, -1);
        Activity day = insert(records, sunday);
        assertEquals("Sunday it is\nEnjoy the day!", text(day, R.id.no_record_tv));
        // Sunday has no save button, so nothing can be stored.
        assertEquals(View.GONE, day.findViewById(R.id.btnsave).getVisibility());
    }

    // The records list each day and count each subject's lectures and practicals.
    @Test
    public void recordsShowEachDayAndEachSubject() throws Exception {
        Calendar earlier = lastMonday();
        // The Monday a week before last Monday.
        earlier.add(Calendar.DAY_OF_MONTH, -7);
        // Both days follow Monday's timetable: 2 lectures and 1 practical each, so 4 lectures and
        // 2 practicals in all. The first day attends periods 1 and 2, the second only period 3.
        Attendance_DisplayFull records = recordPast(AttSteps.records(AttSteps.home()), lastMonday(), 1, 2);
        records = recordPast(records, earlier, 3);

        assertEquals("2 Records", ((Toolbar) records.findViewById(R.id.toolbar)).getTitle().toString());
        // Lectures attended: period 1 on the first day plus period 3 on the second, 2 of 4.
        // Practicals: period 2 on the first day, 1 of 2.
        assertEquals("2/4 Lec, 1/2 Pracs Attended", text(records, R.id.att_status_tt));
        // One list item per recorded day.
        assertEquals(2, ((HorizontalListView) records.findViewById(R.id.att_listView)).getAdapter().getCount());

        records.findViewById(R.id.sub_wise_btn).performClick();
        // Per-subject lecture counts: AM3 was attended on one of its two Mondays, and so was the
        // added subject.
        assertEquals("AM3\n1/2", text(records, R.id.subject_2));
        assertEquals(ADDED + "\n1/2", text(records, R.id.subject_8));
        records.findViewById(R.id.pracs_wise_btn).performClick();
        assertEquals("DS\n1/2", text(records, R.id.subject_4));
        // In the practicals view AM3 shows 0/0, since it has no practicals.
        assertEquals("AM3\n0/0", text(records, R.id.subject_2));
    }

    // Overall and per-subject shares; with no records the menu only says so.
    @Test
    public void statisticsShowOverallAndPerSubjectShares() throws Exception {
        Attendance_DisplayFull records = AttSteps.records(AttSteps.home());
        menu(records, R.id.stats);
        // With no records the stats item only shows a toast.
        assertEquals("no records!", ShadowToast.getTextOfLatestToast());
        // Null here means no screen was started.
        assertNull(Harness.follow(records));

        // One Monday with periods 1 and 2 attended.
        records = recordPast(records, lastMonday(), 1, 2);
        menu(records, R.id.stats);
        Activity stats = Harness.follow(records);
        assertTrue(stats instanceof AttendanceStatistics);
        // Lectures 1/2 and practicals 1/1 give a total of 2/3, which is 66.67%. The expected "66%"
        // shows the share is cut, not rounded.
        assertEquals("1/2 = 50%", text(stats, R.id.lect));
        assertEquals("1/1 = 100%", text(stats, R.id.pract));
        assertEquals("2/3 = 66%", text(stats, R.id.t));
        assertEquals("AM3", text(stats, R.id.sub1));
        // AM3 had one lecture that day and it was attended.
        assertEquals("1/1\n100%", text(stats, R.id.lec1));
    }

    // The reminder time is stored and the daily alarm moves to it; Cancel turns it off.
    @Test
    public void reminderTimeIsStoredAndTheAlarmFollows() throws Exception {
        Attendance_DisplayFull records = AttSteps.records(AttSteps.home());
        menu(records, R.id.notification_setting);
        Activity config = Harness.follow(records);
        assertTrue(config instanceof Configure_Time);
        // The default reminder time left by set-up is 21:00.
        assertEquals("Alarm currently set at 21:00 everyday", text(config, R.id.alarm_status));

        TimePicker picker = (TimePicker) config.findViewById(R.id.timePicker1);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        config.findViewById(R.id.setAlarm).performClick();
        // Hour, minute and the on flag are all stored as strings.
        assertEquals("7:30 yes", pref("AlarmTime", "hour") + ":" + pref("AlarmTime", "minute") + " " + pref("AlarmTime", "isactive"));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarmFor(AttendanceAlarmReceiver.class).triggerAtTime);
        // The rescheduled alarm's trigger time carries the picked hour and minute.
        assertEquals("7:30", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));

        config.findViewById(R.id.cancel_alarm).performClick();
        assertEquals("no", pref("AlarmTime", "isactive"));
        // Cancel removes the alarm as well as clearing the flag.
        assertNull(alarmFor(AttendanceAlarmReceiver.class));
        assertEquals("Alarm notification is now turned off", text(config, R.id.alarm_status));

        // A reboot leaves it off
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Lets the boot receivers run; the null after it shows they leave the reminder off when
        // its flag is "no".
        AttSteps.idle(10);
        assertNull(alarmFor(AttendanceAlarmReceiver.class));
    }

    // One weekday's timetable changed from the records menu; the others stay.
    @Test
    public void changingOneWeekdaysTimetableKeepsTheOthers() throws Exception {
        Attendance_DisplayFull records = AttSteps.records(AttSteps.home());
        // This menu item opens a dialog for picking the weekday; here Thursday is picked.
        menu(records, R.id.timetable_setup);
        ShadowDialog.getLatestDialog().findViewById(R.id.thursd).performClick();
        Activity edit = Harness.follow(records);
        assertTrue(edit instanceof TimeTable_Update);
        assertEquals("Thursday's Time-Table", ((Toolbar) edit.findViewById(R.id.toolbar)).getTitle().toString());
        LinearLayout rows = (LinearLayout) edit.findViewById(R.id.tt_rows);
        // The second row shows Thursday's stored second-period subject, DS.
        assertEquals("DS", ((Spinner) rows.getChildAt(1).findViewById(R.id.tt_subject)).getSelectedItem());

        AttSteps.period(rows, 3, 2, false);
        edit.findViewById(R.id.tt_next).performClick();
        assertEquals("Time-Table updated", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Thursday's fourth period now holds OOPM, while Wednesday's is still "No Lecture".
        assertEquals("OOPM", db().getTTandLP("thu").get(0).getp4());
        assertEquals("No Lecture", db().getTTandLP("wed").get(0).getp4());
        // Only the first four characters of Thursday's stored selections are pinned.
        assertEquals("1372", pref("ttselections", "thu").substring(0, 4));
        // Editing one day leaves set-up marked as done.
        assertEquals("yes", pref("setup", "isdone"));
    }

    // A recorded day's marks corrected from its row in the records.
    @Test
    public void correctingARecordedDayUpdatesItsCounts() throws Exception {
        Attendance_DisplayFull records = recordPast(AttSteps.records(AttSteps.home()), lastMonday(), 1);
        HorizontalListView days = (HorizontalListView) records.findViewById(R.id.att_listView);
        // Each recorded day's row carries its own update button.
        days.getChildAt(0).findViewById(R.id.update).performClick();
        Activity update = Harness.follow(records);
        assertTrue(update instanceof Attendance_Update_Main);

        // The day is marked afresh (all start as bunked).
        update.findViewById(R.id.hour_attended_1).performClick();
        update.findViewById(R.id.hour_attended_2).performClick();
        // Period 3 is marked cancelled and drops out of the total. Lectures: period 1 attended of
        // 1. Practicals: period 2 attended of 1.
        update.findViewById(R.id.hour_cancelled_3).performClick();
        update.findViewById(R.id.btnsave).performClick();

        DB_TT_Container row = record(key(lastMonday()));
        assertEquals("1/1 1/1", row.getAttendance() + "/" + row.getLecture() + " " + row.getPracAtt() + "/" + row.getPracTotal());
        // The correction replaces the day's row instead of adding one.
        assertEquals(1, db().getTotalRecords());
        assertTrue(Harness.follow(update) instanceof Attendance_DisplayFull);
    }

    // Everything cleared after four "Yes" in a row; a "No" starts the count again.
    @Test
    public void clearingEverythingTakesFourYesesInARow() throws Exception {
        Home home = AttSteps.home();
        Attendance_DisplayFull records = recordPast(AttSteps.records(home), lastMonday(), 1);
        menu(records, R.id.delete_everything);
        // One Yes then No; the next run below starts again from the first question.
        click(DialogInterface.BUTTON_POSITIVE);
        click(DialogInterface.BUTTON_NEGATIVE);
        // Back after three "Yes" also starts the count again.
        menu(records, R.id.delete_everything);
        for (int i = 0; i < 3; i++) {
            click(DialogInterface.BUTTON_POSITIVE);
        }
        // Cancelling after three Yeses also starts again.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        menu(records, R.id.delete_everything);
        click(DialogInterface.BUTTON_POSITIVE);
        // A single Yes after a restart deletes nothing.
        assertEquals(1, db().getTotalRecords());
        menu(records, R.id.delete_everything);
        // The menu is reopened and three Yeses follow. Counting the Yes at 330, that makes four in
        // all, yet 336 shows nothing cleared, so reopening the menu restarts the count as well.
        for (int i = 0; i < 3; i++) {
            click(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals("yes", pref("setup", "isdone"));
        // The fourth Yes in one run clears everything.
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Cleared everything", ShadowToast.getTextOfLatestToast());
        assertTrue(records.isFinishing());
        assertEquals(0, db().getTotalRecords());
        assertEquals("no", pref("setup", "isdone"));
        // The weekday selections are reset to all zeros.
        assertEquals("000000000", pref("ttselections", "mon"));
        // With set-up undone, the attendance entry leads back to subject confirmation.
        assertTrue(AttSteps.attendance(home) instanceof Subject_Confirmation);
    }

    /**
     * Presses one button of the newest alert dialog, then idles so the next question's dialog is
     * shown before the following call.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AttSteps.idle(10);
    }
}
