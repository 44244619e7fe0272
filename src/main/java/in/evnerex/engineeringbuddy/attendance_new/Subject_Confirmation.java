/*
 * Lets the user choose a semester, loads that semester's subjects from the master database into
 * the static list subjects, and edits their short forms before moving on to timetable setup. The
 * year digit in the "YearStream" preference decides which pair of semesters the spinner offers.
 * Each spinner selection calls fetchSubjects, which refills the list and sets a new adapter. The
 * add dialog and Subject_Confirm_Adapter both change that same list and share the static toast
 * created in onCreate. Proceeding runs startNextActivity on a background thread through an
 * AsyncTask, then opens TimeTable_SetUp and finishes this screen.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class Subject_Confirmation extends AppCompatActivity {

	private Activity activity;
	/**
	 * Static, and shared by reference with the adapter. Its contents outlive this activity
	 * instance and are cleared only at the start of fetchSubjects.
	 */
	public static ArrayList<Subjects_Container> subjects = new ArrayList<>();
	private Subject_Confirm_Adapter adapter;
	/**
	 * A single toast that both this screen and the adapter reuse, replacing its text before each
	 * show.
	 */
	public static Toast toast;
	private ListView sub_names_lv;
	/**
	 * Starts empty and is built up only once per instance, because isProcessing guards the
	 * concatenation.
	 */
	private String SubjectNamesAppended = "";
	private boolean isProcessing = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_sub_confirm);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();

			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// finally change the color
			window.setStatusBarColor(0xFFF57C00);
		}

		activity = this;

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		
		sub_names_lv = (ListView) findViewById(R.id.sub_names_lv);
		final Spinner semSpinner = (Spinner) findViewById(R.id.sem_spinner);
		final Button add_sub = (Button) findViewById(R.id.add_sub);
		
		final Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int position = 0;

		// Calendar.MONTH is zero-based, so January through June (0–5) preselect the second
		// semester of the pair. For example, March gives month 2 and position 1.
		if (month >= 0 && month <= 5) {
			position = 1;
		} else {
			position = 0;
		}

		final List<String> sem_list = new ArrayList<String>();
		sem_list.clear();
		toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		
		SharedPreferences prefsRead = getSharedPreferences("userDetails", Activity.MODE_PRIVATE);
		// The first character is parsed as the year (0–3) and the rest as the branch. For example,
		// "25" gives year 2 and branch 5. The default "00" gives year 0 and branch 0.
		final String year_branch = prefsRead.getString("YearStream", "00");
		
		final int year = Integer.parseInt(year_branch.substring(0, 1));
		int branch = Integer.parseInt(year_branch.substring(1, year_branch.length()));
		final ArrayAdapter<String> semAdapter;
		final String streamStr = prefsRead.getString("userStream", "fe");

		// For year 0, the preselected semester comes from the branch rather than the month. A year
		// outside 0–3 leaves the spinner without an adapter, so no subjects are loaded.
		if(year == 0){
			sem_list.add("Semester I");
			sem_list.add("Semester II");
			
			semAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item_bold_white,sem_list);
			semAdapter.setDropDownViewResource(R.layout.spinner_item_black);
			semSpinner.setAdapter(semAdapter);
			
			if(branch == 0){
				semSpinner.setSelection(0);
			}else{
				semSpinner.setSelection(1);
			}
		}else if(year == 1){
			sem_list.add("Semester III");
			sem_list.add("Semester IV");
			
			semAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item_bold_white,sem_list);
			semAdapter.setDropDownViewResource(R.layout.spinner_item_black);
			semSpinner.setAdapter(semAdapter);
			semSpinner.setSelection(position);
		}else if (year == 2) {
			sem_list.add("Semester V");
			sem_list.add("Semester VI");
			semAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item_bold_white,sem_list);
			semAdapter.setDropDownViewResource(R.layout.spinner_item_black);
			semSpinner.setAdapter(semAdapter);
			semSpinner.setSelection(position);
			
		}else if(year == 3){
			sem_list.add("Semester VII");
			sem_list.add("Semester VIII");
			semAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_item_bold_white,sem_list);
			semAdapter.setDropDownViewResource(R.layout.spinner_item_black);
			semSpinner.setAdapter(semAdapter);
			semSpinner.setSelection(position);
		}

		// The semester number sent is 2*year+1+arg2. For example, year 2 with arg2 1 sends "6".
		// Year 0 always uses the stream "fe" instead of the stored "userStream". The spinner also
		// reports its initial selection once it is laid out, and that callback performs the first
		// load.
		semSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				if(year == 0){
					if(arg2 == 0){							//////////////////////sem1-2
						fetchSubjects("fe","1");
					}else if(arg2 == 1){
						fetchSubjects("fe","2");
					}
				}else if(year == 1){
					if(arg2 == 0){						//////////////////////sem3-4
						fetchSubjects(streamStr,"3");
					}else if(arg2 == 1){
						fetchSubjects(streamStr,"4");
					}
				}else if(year == 2){
					if(arg2 == 0){							//////////////////////sem5-6
						fetchSubjects(streamStr,"5");
					}else if(arg2 == 1){
						fetchSubjects(streamStr,"6");
					}
				}else if(year == 3){
					if(arg2 == 0){							//////////////////////sem7-8
						fetchSubjects(streamStr,"7");
					}else if(arg2 == 1){
						fetchSubjects(streamStr,"8");
					}
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		isProcessing = false;

		Tracker t = ((AppController) getApplication()).getTracker(
				AppController.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName("Att Subj Confirm");
		t.send(new HitBuilders.AppViewBuilder().build());

		add_sub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// The limit counts the rows currently in the list view. At nine rows, only the
				// "Maximum 9 Subjects" message is shown.
				if(sub_names_lv.getCount() < 9){
				final Dialog dialog = new Dialog(
						Subject_Confirmation.this);
				dialog.setContentView(R.layout.att_add_sub_dialog);
				dialog.setTitle("short form of subject");

				final Button cancel = (Button) dialog.findViewById(R.id.cancel);
				final Button add = (Button) dialog.findViewById(R.id.add);
				
				add.setText("ADD");

				final EditText name = (EditText) dialog
						.findViewById(R.id.name);

				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});

				add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String enteredName = name.getText()
								.toString();

						boolean isthere = false;
						boolean iserror = false;

						int i;
						// Compares the input with every existing short form, ignoring case.
						for (i = 0; i < subjects.size(); i++) {
							if (enteredName
									.equalsIgnoreCase(subjects
											.get(i).getSub())) {
								isthere = true;
								break;
							}
						}

						// This dialog accepts ASCII letters and spaces but not digits, whereas the
						// rename dialog in the adapter accepts digits but not spaces.
						for (i = 0; i < enteredName.length(); i++) {
							if (enteredName.charAt(i) != 'a'
									&& enteredName.charAt(i) != 'A'
									&& enteredName.charAt(i) != 'b'
									&& enteredName.charAt(i) != 'B'
									&& enteredName.charAt(i) != 'c'
									&& enteredName.charAt(i) != 'C'
									&& enteredName.charAt(i) != 'd'
									&& enteredName.charAt(i) != 'D'
									&& enteredName.charAt(i) != 'e'
									&& enteredName.charAt(i) != 'E'
									&& enteredName.charAt(i) != 'f'
									&& enteredName.charAt(i) != 'F'
									&& enteredName.charAt(i) != 'g'
									&& enteredName.charAt(i) != 'G'
									&& enteredName.charAt(i) != 'h'
									&& enteredName.charAt(i) != 'H'
									&& enteredName.charAt(i) != 'i'
									&& enteredName.charAt(i) != 'I'
									&& enteredName.charAt(i) != 'j'
									&& enteredName.charAt(i) != 'J'
									&& enteredName.charAt(i) != 'k'
									&& enteredName.charAt(i) != 'K'
									&& enteredName.charAt(i) != 'l'
									&& enteredName.charAt(i) != 'L'
									&& enteredName.charAt(i) != 'm'
									&& enteredName.charAt(i) != 'M'
									&& enteredName.charAt(i) != 'n'
									&& enteredName.charAt(i) != 'N'
									&& enteredName.charAt(i) != 'o'
									&& enteredName.charAt(i) != 'O'
									&& enteredName.charAt(i) != 'p'
									&& enteredName.charAt(i) != 'P'
									&& enteredName.charAt(i) != 'q'
									&& enteredName.charAt(i) != 'Q'
									&& enteredName.charAt(i) != 'r'
									&& enteredName.charAt(i) != 'R'
									&& enteredName.charAt(i) != 's'
									&& enteredName.charAt(i) != 'S'
									&& enteredName.charAt(i) != 't'
									&& enteredName.charAt(i) != 'T'
									&& enteredName.charAt(i) != 'u'
									&& enteredName.charAt(i) != 'U'
									&& enteredName.charAt(i) != 'v'
									&& enteredName.charAt(i) != 'V'
									&& enteredName.charAt(i) != 'w'
									&& enteredName.charAt(i) != 'W'
									&& enteredName.charAt(i) != 'x'
									&& enteredName.charAt(i) != 'X'
									&& enteredName.charAt(i) != 'y'
									&& enteredName.charAt(i) != 'Y'
									&& enteredName.charAt(i) != 'z'
									&& enteredName.charAt(i) != 'Z'
									&& enteredName.charAt(i) != ' ') {
								iserror = true;
								break;
							}
							iserror = false;
						}

						if ((enteredName.length() > 0)
								&& !isthere && !iserror) {

							Subject_Confirmation.toast.setGravity(
									Gravity.CENTER, 0, 0);
							Subject_Confirmation.toast
									.setText("Added!");
							Subject_Confirmation.toast.show();

							// A subject added by hand uses the entered text as both its full name
							// and its short form.
							Subjects_Container sub = new Subjects_Container(
									enteredName, enteredName);

							subjects.add(sub);
							// The adapter is null only if no fetch has set one yet. Otherwise it
							// already wraps subjects, so a refresh is enough.
							if (adapter == null) {
								adapter = new Subject_Confirm_Adapter(activity, subjects);
								sub_names_lv.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							dialog.cancel();

						} else if (iserror) {

							Subject_Confirmation.toast.setGravity(
									Gravity.CENTER, 0, 0);
							Subject_Confirmation.toast
									.setText("Use Alphabets Only");
							Subject_Confirmation.toast.show();
						} else if (isthere) {

							Subject_Confirmation.toast.setGravity(
									Gravity.CENTER, 0, 0);
							Subject_Confirmation.toast
									.setText("subject already added");
							Subject_Confirmation.toast.show();
						}
					}
				});

				dialog.show();
				}else{
					Toast.makeText(getApplicationContext(), "Maximum 9 Subjects", Toast.LENGTH_LONG).show();
				}
			}
		});

		final ProgressDialog prgDialog = new ProgressDialog(this);
		prgDialog.setMessage("Just a sec...");
		prgDialog.setCancelable(false);

		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem arg0) {

				switch (arg0.getItemId()) {
				case R.id.reg_details_proceed:
					// Proceeding requires at least one row. Otherwise the shared toast asks the
					// user to add subjects.
					if(sub_names_lv.getCount() == 0){
						toast.setText("Add some subjects");
						toast.show();
					}else{
						new StartNextActivityAsyncTask(Subject_Confirmation.this).execute();
					}	
					break;
					
				}

				return false;
			}
		});

		SyncData.storeCounter("counter_attendance",
				getApplicationContext());
	}

	/**
	 * Runs on the AsyncTask's worker thread. It joins the short forms with ",,,," as the
	 * separator, so ["DS","OS","CN"] becomes "DS,,,,OS,,,,CN". The result is committed
	 * synchronously under the key "subjects" in the "subjects" preferences, before
	 * ClearEverythingOnlyTrue and fillTT run. The isProcessing flag makes any later call skip all
	 * of this work, and the method returns true either way.
	 */
	private boolean startNextActivity() {

		if (!isProcessing) {
			isProcessing = true;
			for (int j = 0; j < subjects.size(); j++) {
				if (j == (subjects.size() - 1)) {					
					SubjectNamesAppended = SubjectNamesAppended
							.concat(subjects.get(j).getSub());
				} else {					
					SubjectNamesAppended = SubjectNamesAppended
							.concat(subjects.get(j).getSub() + ",,,,");
				}
			}

			SharedPreferences prefs = getSharedPreferences("subjects",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("subjects", SubjectNamesAppended);
			editor.commit();

			new ClearEverythingOnlyTrue(getApplicationContext());

			DatabaseHandler_TT databaseHandler_TT = new DatabaseHandler_TT(
					getApplicationContext());
			databaseHandler_TT.fillTT();

		}

		return true;
	}
	
	/**
	 * Clears the shared list, then parses the JSON array string that the master database returns
	 * for this stream and semester. Entries are taken in order, with "sn" uppercased as the short
	 * form. The adapter is replaced only after the whole loop succeeds. Any exception is logged
	 * and leaves the list holding the entries added before the failure.
	 */
	private void fetchSubjects(String stream,String sem){
				
		if (subjects != null) {
			subjects.clear();
		}
		
		DatabaseHandlerMaster subjectsDB = new DatabaseHandlerMaster(getApplicationContext());
		
		try {
			String res = subjectsDB.fetchSubjects(stream,"" + sem);
			JSONArray jsonArray =  new JSONArray(res);
			for (int i = 0; i < jsonArray.length(); i++) {
				// The first entry whose "fn" contains "---" ends the list, and any entries after
				// it are ignored.
				if(!jsonArray.getJSONObject(i).getString("fn").contains("---")){
					Subjects_Container sub = new Subjects_Container(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn").toUpperCase(Locale.ENGLISH));
					subjects.add(sub);
				}else{
					break;
				}
				
			}
			adapter = new Subject_Confirm_Adapter(activity, subjects);
			sub_names_lv.setAdapter(adapter);
			
		} catch (Exception e) {
			Log.e("spinner error", e.toString());
		}
	}

	public void hide(View v) {
		v.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.reg_details_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		// The ad view is one shared instance, and a view can have only one parent. It is therefore
		// detached from its previous parent before being added here, because addView would
		// otherwise throw.
		if (AppController.adView.getParent() != null) {
			((ViewGroup) AppController.adView.getParent())
					.removeView(AppController.adView);
		}

		((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Finishing on pause means that leaving this screen for any reason, including opening the
		// next one, ends it. The static subjects list survives.
		finish();
	}
	
	/**
	 * The constructor shows the progress dialog on the calling UI thread before execute is called.
	 * doInBackground runs startNextActivity off the main thread, and onPostExecute, back on the UI
	 * thread, dismisses the dialog and opens the timetable setup.
	 */
	class StartNextActivityAsyncTask extends AsyncTask<URL, Integer, Boolean> {
		private ProgressDialog progressDialog;

		public StartNextActivityAsyncTask(Activity activity) {
			
			progressDialog = new ProgressDialog(activity);
			progressDialog.setTitle("Please Wait");
			progressDialog.setMessage("loading next screen...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.hide();
			progressDialog.dismiss();

			Intent intent = new Intent(
					getApplicationContext(),TimeTable_SetUp.class);
			// The timetable setup starts with day 1, titled for Monday.
			intent.putExtra("day", 1);
			intent.putExtra("isNext", 0);
			intent.putExtra("title", "Monday's Time-Table");
			startActivity(intent);
			finish();
		}

		@Override
		protected Boolean doInBackground(URL... arg0) {
			
			return startNextActivity();
		}

	}

}
