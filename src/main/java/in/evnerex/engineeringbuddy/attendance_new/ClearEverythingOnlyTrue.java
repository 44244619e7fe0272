/*
 * Resets the attendance and timetable state stored on the device, all inside the constructor, in
 * one synchronous pass when the object is built. It deletes every DatabaseHandler_TT record,
 * rewrites flags in the "AlarmTime" and "setup" SharedPreferences files and writes fixed values
 * into "ttselections". It then deletes the "datecheck" file from internal storage and cancels the
 * TTVAlarmReceiver alarm.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.timetableviewer.TTVAlarmReceiver;

import java.io.File;

public class ClearEverythingOnlyTrue {
    public ClearEverythingOnlyTrue(Context activity){

        // Six rows of key pairs. The first loop below writes column 0 of each row and the second
        // loop writes column 1, so twelve keys in "ttselections" end up holding the same
        // nine-character string.
        String[][] dayPosandDayPLArrayForSP = {{"mon","mont"},{"tue","tuet"},{"wed","wedt"},
                {"thu","thut"},{"fri","frit"},{"sat","satt"}};

        DatabaseHandler_TT databaseHandler_tt = new DatabaseHandler_TT(activity);

        databaseHandler_tt.deleteallrecords();

        // isactive is the key Configure_Time reads to decide between showing the alarm time and
        // "turned off". After a reset it reads "yes" again, while ttvIsactive becomes false.
        SharedPreferences pref1 = activity.getSharedPreferences("AlarmTime",0); // 0 - for private mode
        SharedPreferences.Editor editor1 = pref1.edit();
        editor1.putString("isactive","yes");
        editor1.putBoolean("ttvIsactive",false);
        editor1.commit();
        editor1.apply();

        SharedPreferences prefz1 = activity.getSharedPreferences("setup",0); // 0 - for private mode
        SharedPreferences.Editor editorz1 = prefz1.edit();
        editorz1.putString("isdone","no");
        editorz1.commit();

        SharedPreferences prefs;

        for(int i = 0; i<dayPosandDayPLArrayForSP.length; i++){
            prefs = activity.getSharedPreferences("ttselections",0);
            SharedPreferences.Editor editorz2 = prefs.edit();
            editorz2.putString(dayPosandDayPLArrayForSP[i][0],"000000000");
            editorz2.commit();
        }

        for(int i = 0; i<dayPosandDayPLArrayForSP.length; i++){
            prefs = activity.getSharedPreferences("ttselections",0);
            SharedPreferences.Editor editorz2 = prefs.edit();
            editorz2.putString(dayPosandDayPLArrayForSP[i][1],"000000000");
            editorz2.commit();
        }

        // File.delete returns false instead of throwing when "datecheck" is absent, so running the
        // reset twice does not fail here.
        File dir = activity.getFilesDir();
        File file = new File (dir,"datecheck");
        file.delete();

        TTVAlarmReceiver ttvAlarmReceiver = new TTVAlarmReceiver();
        // The alarm is cancelled with the application context from AppController, not with the
        // Context passed to the constructor.
        ttvAlarmReceiver.cancelAlarm(AppController.getInstance());

        Log.d("Clear", "Clearence Done");
    }


}
