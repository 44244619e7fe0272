/*
 * Dismisses the timetable notification by the id TTVSchedulingService posts it with, then finishes
 * at once without showing any layout.
 */
package in.evnerex.engineeringbuddy.timetableviewer;

import android.app.NotificationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CloseTimeTable extends AppCompatActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNM.cancel(TTVSchedulingService.NOTIFICATION_ID);
		finish();
	}
}
