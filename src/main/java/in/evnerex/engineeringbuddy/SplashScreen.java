/*
 * Decides which screen the app starts on, based on the isRegistered value in the userDetails
 * preferences. starterMethod first checks that the master database exists. If it does not,
 * FillSubjects fills it in the background behind a non-cancelable progress dialog and then calls
 * starterMethod again, which checks afresh. Once the database is reported created, the user is
 * routed after a one-second delay.
 */
package in.evnerex.engineeringbuddy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;

import java.net.URL;

public class SplashScreen extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		SharedPreferences prefsRegistered = getSharedPreferences(
				"userDetails", Context.MODE_PRIVATE);
		// "none" is the fallback when nothing was stored, and it routes to Registration_Details.
		final String data = prefsRegistered.getString("isRegistered", "none");
		starterMethod(data);
	}

	private void starterMethod(final String data) {
        DatabaseHandlerMaster dbhm = new DatabaseHandlerMaster(getApplicationContext());
        if (dbhm.isMasterDBCreated())
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Comparison ignores case; "half" and "almost" both resume sign-in, and any
                    // other value starts the details form.
                    if (data.equalsIgnoreCase("yes")) {
                        startActivity(new Intent(getApplicationContext(), Home.class));
                        finish();
                    } else if (data.equalsIgnoreCase("half")
                            || data.equalsIgnoreCase("almost")) {
                        Intent intent = new Intent(getApplicationContext(),
                                Registration_Sign_In.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent i = new Intent(getApplicationContext(), Registration_Details.class);
                        startActivity(i);
                        finish();
                    }
                }
            }, 1000);
        else
            new FillSubjects(this, data).execute();


    }

	class FillSubjects extends AsyncTask<URL, Integer, Boolean> {

		private String data;
        private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.hide();
			progressDialog.dismiss();

			// The result of initSubjects is not checked; the repeated isMasterDBCreated test in
			// starterMethod decides whether to route the user or fill again.
			starterMethod(data);
		}

        public FillSubjects(Activity activity, String data) {
			this.data = data;
            // The dialog appears as soon as the task is constructed, before execute runs, and the
            // user cannot dismiss it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("some internal stuff...");
            progressDialog.setCancelable(false);
            progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(URL... urls) {
			return new DatabaseHandlerMaster(getApplicationContext()).initSubjects();
		}
	}
}
