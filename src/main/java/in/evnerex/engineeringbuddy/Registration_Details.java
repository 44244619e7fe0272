/*
 * Collects a user's year, stream or semester, and college name, restores earlier choices from the
 * userDetails preferences, and on a valid submit saves them with a derived CGID before opening
 * Registration_Sign_In. onCreate wires the views, fills the first-year stream spinner, attaches
 * listeners and fills the year spinner last. The year listener then swaps the stream spinner
 * between a fixed semester list and branch names from DatabaseHandlerMaster. The int fields mirror
 * spinner positions set by the listeners, where 0 is the placeholder row, and saved positions are
 * restored with a +1 offset matching the -1 used when storing them.
 */
package in.evnerex.engineeringbuddy;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.testpapers.Branch;
import in.evnerex.engineeringbuddy.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class Registration_Details extends AppCompatActivity {

	/**
	 * Selected position of the stream spinner, written by its listener; 0 is the placeholder row
	 * and blocks submit.
	 */
	private int stream_int=0;
	/**
	 * Selected position of the year spinner: 0 placeholder, 1 F.E, 2 S.E, 3 T.E, 4 B.E.
	 */
	private int year_int=0;
	/**
	 * Position in the first-year stream spinner; submit requires it to be non-zero only when First
	 * Year is chosen.
	 */
	private int FEStreamInt=0;
	private MultiAutoCompleteTextView college;
	private ImageButton del;
	private ArrayAdapter<String> college_adapter;
	/**
	 * Scratch list cleared and rebuilt by each populate method; only the names are read, as
	 * spinner labels.
	 */
	private ArrayList<Branch> Courses_nfe;
	private Spinner year, stream, FEStreamSpinner;
	/**
	 * Saved YearStream and firstYearStream values; for example "12" means year index 1 (S.E) and
	 * stream index 2, restored to positions 2 and 3.
	 */
	private String selected_year_data,FESelected;
	/**
	 * Set once a stream list has restored the saved stream, so later year changes start the stream
	 * spinner at its placeholder instead.
	 */
	private boolean isstart=false;
	private TextView labelTwo,labelOne;
	private ViewGroup FESemVG;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_tab_one);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_reg_details);
		setSupportActionBar(toolbar);
		
		year = (Spinner) findViewById(R.id.year);
		stream = (Spinner) findViewById(R.id.stream);
		college =(MultiAutoCompleteTextView) findViewById(R.id.mac_college);
		FEStreamSpinner =(Spinner) findViewById(R.id.semesterSpinner);
		del = (ImageButton) findViewById(R.id.del_all);	
		Button submit = (Button) findViewById(R.id.next);
		
		college.setTextColor(Color.BLACK);
		labelTwo=(TextView)findViewById(R.id.labelTwo);
		labelOne=(TextView)findViewById(R.id.labelOne);
		FESemVG=(ViewGroup)findViewById(R.id.semesterVG);
		labelTwo.setVisibility(View.GONE);
		FESemVG.setVisibility(View.GONE);
		
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setTitle("Engineering Buddy");
		
		SharedPreferences prefsRead = getSharedPreferences("userDetails", MODE_PRIVATE);
		// Stored college text has its apostrophes doubled on submit, so they are halved here to
		// show the text as typed.
		college.setText(prefsRead.getString("userCollege", "").replaceAll("''", "'"));

		college_adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_list_item_1, Util.collegeNames);
		college.setAdapter(college_adapter);
		// Threshold 1 shows suggestions after a single typed character.
		college.setThreshold(1);

		selected_year_data=prefsRead.getString("YearStream", "");
		FESelected=prefsRead.getString("firstYearStream", "");
		
		Courses_nfe = new ArrayList<Branch>();

		// Filled before the listeners and the year spinner, so the saved first-year stream is
		// selected whatever the year turns out to be.
		populateSpinnerFEStream();

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Requires year and stream picked, a non-empty college, and for First Year
				// (position 1) a first-year stream as well.
				if (stream_int != 0 && year_int != 0
						&& !college.getText().toString().equalsIgnoreCase("")
						&& !college.getText().toString().equalsIgnoreCase(null) && !(year_int == 1 && FEStreamInt == 0)) {
					String userYear = null, userStream = null;
					// Year positions 1 to 4 become indexes 0 to 3 and map to fe, se, te and be.
					switch (year_int - 1) {

					case 0:
						userYear = "fe";
						break;
					case 1:
						userYear = "se";
						break;
					case 2:
						userYear = "te";
						break;
					case 3:
						userYear = "be";
						break;
					}
					// Other years look up the short code from the selected branch's display name
					// rather than from the Branch list.
					if ((year_int-1)!=0) {
						userStream = new DatabaseHandlerMaster(getApplicationContext()).fetchStreamShort((String) stream.getSelectedItem());
					} else {
						// First year: the stream spinner holds the semesters
						switch (stream_int - 1) {
						case 0:
							userStream = "sem1";
							break;
						case 1:
							userStream = "sem2";
							break;

						}
					}

					// Example: F.E, college "Abc Inst's, West", semester II gives "fe" +
					// "AbcInstsWest" + "sem2" = "feAbcInstsWestsem2".
					String CGID = (userYear
							+ college.getText().toString().replaceAll("'", "").replaceAll(",", "").replaceAll(" ", "")
									.trim() + userStream).trim();
					SharedPreferences prefs = getSharedPreferences("userDetails", MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					// Stores the year index then the stream index; S.E with stream position 3
					// saves "12", and restore reads the first character as year and the rest as
					// stream.
					editor.putString("YearStream",
							Integer.toString(year_int - 1) + Integer.toString(stream_int - 1));
					editor.putString("userYear", userYear);
					editor.putString("userStream", userStream);
					editor.putString("isRegistered", "half");
					// Saved as position minus one, so the placeholder is stored as "-1" and
					// restores to position 0.
					editor.putString("firstYearStream",Integer.toString(FEStreamSpinner.getSelectedItemPosition()-1));
					// Apostrophes are doubled here and halved again when onCreate loads the value.
					editor.putString("userCollege", college.getText().toString().replaceAll("'", "''"));
					editor.putString("CGID", CGID);
					// commit writes synchronously, so the values are stored before the next screen
					// opens; finish removes this screen from the back stack.
					editor.commit();
					Intent i = new Intent(getApplicationContext(),
							Registration_Sign_In.class);
					startActivity(i);
					finish();
				}
				else {
					// Flash the missing fields red
					ValueAnimator tb_anim;
					if (stream_int == 0) {
						tb_anim = ObjectAnimator.ofInt(stream, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
						tb_anim.setDuration(600);
						// ArgbEvaluator blends each color channel; without it the ints would
						// interpolate numerically and pass through unrelated colors.
						tb_anim.setEvaluator(new ArgbEvaluator());
						tb_anim.start();
					}
					if (year_int == 0) {
						tb_anim = ObjectAnimator.ofInt(year, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
						tb_anim.setDuration(600);
						tb_anim.setEvaluator(new ArgbEvaluator());
						tb_anim.start();
					}
					if (FEStreamInt == 0) {
						tb_anim = ObjectAnimator.ofInt(FEStreamSpinner, "backgroundColor", Color.WHITE, Color.RED,
								Color.WHITE);
						tb_anim.setDuration(600);
						tb_anim.setEvaluator(new ArgbEvaluator());
						tb_anim.start();
					}

					if (college.getText().toString().equalsIgnoreCase("") || college.getText().toString()
							.equalsIgnoreCase(null)) {
						tb_anim = ObjectAnimator.ofInt(college, "backgroundColor", Color.WHITE, Color.RED, Color.WHITE);
						tb_anim.setDuration(600);
						tb_anim.setEvaluator(new ArgbEvaluator());
						tb_anim.start();
					}
				}

			}
		});

		del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				college.setText("");
				college.setAdapter(college_adapter);
				college.setThreshold(1);
			}
		});

		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
					// Positions 0 (placeholder) and 1 (F.E) both switch to semester mode: the
					// stream spinner lists semesters and the first-year stream row is shown.
					if(arg2==0 || arg2==1)
					{
						labelOne.setText("Semester");
						labelTwo.setVisibility(View.VISIBLE);
						labelTwo.setText("Stream");
						FESemVG.setVisibility(View.VISIBLE);
						populateSpinner_fe();
					}
					else
					{
						labelOne.setText("Stream");
						labelTwo.setVisibility(View.GONE);
						labelTwo.setText("Stream");
						FESemVG.setVisibility(View.GONE);
						populateSpinner_nfe();
					}
				year_int = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		stream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				stream_int = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		FEStreamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				FEStreamInt = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Suggestions are matched on the text after the most recent space. `last` is recomputed
		// on each call, so deleting text moves the token start back.
		college.setTokenizer(new MultiAutoCompleteTextView.Tokenizer() {
			// Start of the current token, kept from the latest findTokenStart call.
			int last = 0;
			private String token = " ";

			@Override
			public CharSequence terminateToken(CharSequence text) {

				// Each tokenizer method calls showDropDown so the suggestion list stays open while
				// typing.
				college.showDropDown();

				// Appends a space after a chosen suggestion so the next word starts a new token.
				return text + token;
			}

			@Override
			public int findTokenStart(CharSequence text, int cursor) {

				// Finds the last space before the cursor; "Abc In" with cursor 6 gives index 3, so
				// the token starts at 4 ("In"). With no space, -1 + 1 gives 0, the whole text.
				int l = text.toString().lastIndexOf(token, cursor - 1);
				last = l + 1;

				college.showDropDown();
				return last;

			}

			@Override
			public int findTokenEnd(CharSequence text, int cursor) {
				college.showDropDown();
				// The token always runs to the end of the text, not just to the cursor.
				return text.length();
			}
		});
		// Filled after the listeners are attached, so the year listener is in place when the
		// restored year selection is reported and rebuilds the stream spinner.
		populateSpinner_Year();

	}

	private void populateSpinner_Year() {
		List<String> lables = new ArrayList<String>();

		Collections.addAll(lables, "(Choose Year)", "First Year (F.E)",
				"Second Year (S.E)", "Third Year (T.E)", "Fourth Year (B.E)");

		// Creating adapter for spinner
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_bold_black, lables);

		// Drop down layout style - list view with radio button
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		year.setAdapter(spinnerAdapter);
		if (!isstart && selected_year_data != null && selected_year_data.length() > 0) {
			// The first character of YearStream is the year index and +1 skips the placeholder, so
			// "12" selects position 2, S.E.
			year.setSelection(Integer.parseInt(selected_year_data.substring(0, 1)) + 1);
		} else {
			year.setSelection(0);
		}
	}

	/**
	 * Rebuilds the stream spinner as the semester list; positions 1 and 2 match sem1 and sem2 in
	 * the submit handler.
	 */
	private void populateSpinner_fe() {
		Courses_nfe.clear();
		Branch cat_fe0 = new Branch(1, "(Choose Semester)", "label", "fe");
		Courses_nfe.add(cat_fe0);
		Branch cat_fe1 = new Branch(1, "SEMESTER I", "sem1", "fe");
		Courses_nfe.add(cat_fe1);
		Branch cat_fe2 = new Branch(2, "SEMESTER II", "sem2", "fe");
		Courses_nfe.add(cat_fe2);

		List<String> lables = new ArrayList<String>();

		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}

		// Creating adapter for spinner
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_bold_black, lables);

		// Drop down layout style - list view with radio button
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		stream.setAdapter(spinnerAdapter);
		if (!isstart && selected_year_data != null && selected_year_data.length() > 0) {
			// Everything after the first character is the stream index, so a multi-digit value
			// such as "111" restores stream position 12.
			stream.setSelection(Integer.parseInt(selected_year_data.substring(1, selected_year_data
					.length())) + 1);
			// Set so the saved stream is restored only the first time a stream list is built.
			isstart = true;
		} else {
			stream.setSelection(0);
		}
	}

	/**
	 * Rebuilds the stream list from branch JSON objects, with fn as the displayed name and sn as
	 * the code; a failure is logged and leaves the placeholder plus any rows added before it.
	 */
	private void populateSpinner_nfe() {
		Courses_nfe.clear();
		Branch cat_0 = new Branch(1, "(Choose Stream)", "label", "nfe");
		Courses_nfe.add(cat_0);
		try {
			JSONArray jsonArray = new JSONArray(new DatabaseHandlerMaster(getApplicationContext()).fetchBranches());
			for (int i = 0; i < jsonArray.length(); i++) {
				Branch cat_fe = new Branch(0, jsonArray.getJSONObject(i).getString("fn"),
						jsonArray.getJSONObject(i).getString("sn"), null);
				Courses_nfe.add(cat_fe);
			}
		} catch (Exception e) {
			Log.e("stream json error", e.toString());
		}
		List<String> lables = new ArrayList<String>();

		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}

		// Creating adapter for spinner
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_bold_black, lables);

		// Drop down layout style - list view with radio button
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		stream.setAdapter(spinnerAdapter);
		// The first-year stream spinner is given the same adapter, so both spinners show the same
		// branch list.
		FEStreamSpinner.setAdapter(spinnerAdapter);
		if (!isstart && selected_year_data != null && selected_year_data.length() > 0) {
			// Same restore as in populateSpinner_fe; whichever of the two runs first consumes the
			// saved stream.
			stream.setSelection(Integer.parseInt(selected_year_data.substring(1, selected_year_data
					.length())) + 1);
			isstart = true;
		} else {
			stream.setSelection(0);
		}
	}
	
	/**
	 * Fills the first-year stream spinner with the same branch list as populateSpinner_nfe; a
	 * failure here is not logged, leaving whatever rows were added.
	 */
	private void populateSpinnerFEStream() {
		Courses_nfe.clear();
		Branch cat_0 = new Branch(1, "(Choose Stream)", "label", "nfe");
		Courses_nfe.add(cat_0);
		try {
			JSONArray jsonArray = new JSONArray(new DatabaseHandlerMaster(getApplicationContext()).fetchBranches());
			for (int i = 0; i < jsonArray.length(); i++) {
				Branch cat_fe = new Branch(0, jsonArray.getJSONObject(i).getString("fn"),
						jsonArray.getJSONObject(i).getString("sn"), null);
				Courses_nfe.add(cat_fe);
			}
		} catch (Exception e) {
		}
		List<String> lables = new ArrayList<String>();

		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}

		// Creating adapter for spinner
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_bold_black, lables);

		// Drop down layout style - list view with radio button
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		FEStreamSpinner.setAdapter(spinnerAdapter);
		if (FESelected != null && FESelected.length() > 0) {
			// The saved value is position minus one, so "-1" restores the placeholder and "0"
			// restores the first branch.
			FEStreamSpinner.setSelection(Integer.parseInt(FESelected) + 1);
		} else {
			FEStreamSpinner.setSelection(0);
		}
	}
}
