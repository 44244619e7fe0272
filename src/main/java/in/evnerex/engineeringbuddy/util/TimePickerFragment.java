package in.evnerex.engineeringbuddy.util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import in.evnerex.engineeringbuddy.timetableviewer.TTVAlarmReceiver;

/**
 * Picks the time-table viewer's start time. The picker opens on the stored time ("H:M" under
 * TTV_START_TIME in the ALARM_TIME preferences, "8:0" when none), stores the picked one there,
 * moves the viewer's alarm to it when the viewer is on, and hands the picked time as
 * Util.getCleanTime text to timeSet.
 */
public abstract class TimePickerFragment extends DialogFragment {

    public abstract void timeSet(String time);

    /**
     * Callers override timeSet in an anonymous subclass, which the support library refuses to add
     * to a FragmentManager (it could not recreate it), so a public static dialog fragment shows
     * the picker and reports the picked time back to this one.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(manager, tag);
    }

    public static class PickerDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        /**
         * Null when the dialog was recreated; the time is then only stored.
         */
        private TimePickerFragment picker;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String time = getActivity().getSharedPreferences(KEY.ALARM_TIME, Context.MODE_PRIVATE)
                    .getString(KEY.TTV_START_TIME, "8:0");
            int hour = Integer.parseInt(time.substring(0, time.indexOf(":")));
            int minute = Integer.parseInt(time.substring(time.indexOf(":") + 1));
            return new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            SharedPreferences prefs = getActivity().getSharedPreferences(KEY.ALARM_TIME, Context.MODE_PRIVATE);
            prefs.edit().putString(KEY.TTV_START_TIME, hourOfDay + ":" + minute).commit();
            if (prefs.getBoolean(KEY.TTV_IS_ACTIVE, false)) {
                new TTVAlarmReceiver().setStartTTVAlarm(getActivity().getApplicationContext());
            }
            if (picker != null) {
                picker.timeSet(Util.getCleanTime(hourOfDay, minute));
            }
        }
    }
}
