package in.evnerex.engineeringbuddy.attendance_new;

import android.widget.Toast;

/**
 * Changes one weekday's timetable after set-up. Attendance_DisplayFull opens it with the same
 * extras as TimeTable_SetUp; saving stores the day the same way and returns to the records, with
 * the set-up state and the alarm left as they are.
 */
public class TimeTable_Update extends TimeTable_SetUp {

    @Override
    protected String getNextLabel() {
        return "SAVE";
    }

    @Override
    protected void onDaySaved() {
        Toast.makeText(getApplicationContext(), "Time-Table updated", Toast.LENGTH_SHORT).show();
        finish();
    }
}
