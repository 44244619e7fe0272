/*
 * Shows a per-subject attendance table plus overall lecture, practical and combined summaries, all
 * read through the timetable database handler DatabaseHandler_TT. onCreate binds the views and
 * prints the three summary lines through the static helpers. It then walks the subject-wise and
 * practical-wise row lists, adding each subject column's attended and total counts into thirty-six
 * counter fields. The number of names stored under the "subjects" preference decides how many of
 * the nine table rows are shown and filled, with one switch case per count. The static helpers
 * build their strings on their own and need only a Context, while onResume moves the single static
 * ad view from AppController into this screen's ad container.
 */
package in.evnerex.engineeringbuddy.attendance_new;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that owns the accumulated per-subject counts; onCreate only ever adds to them, and no
 * code here resets them.
 */
public class AttendanceStatistics extends AppCompatActivity{



	/**
	 * Lecture attended sums for subject columns one to nine, summed over every subject-wise row.
	 * Column n pairs with getSubjectn on each container, and with row rn and views subn, lecn,
	 * pracn and totaln.
	 */
	private int lecAttended1=0, lecAttended2=0, lecAttended3=0, lecAttended4=0, lecAttended5=0, lecAttended6=0, lecAttended7=0, lecAttended8=0, lecAttended9=0;
	/**
	 * Lecture totals that match the attended sums above. A total of zero makes that column's
	 * lecture cell print 0/0 instead of dividing.
	 */
	private int lecTotal1=0, lecTotal2=0, lecTotal3=0, lecTotal4=0, lecTotal5=0, lecTotal6=0, lecTotal7=0, lecTotal8=0, lecTotal9=0;
	/**
	 * Practical attended sums, filled from getAllPracsWiseDetails the same way the lecture sums
	 * come from getAllSubjectWiseDetails.
	 */
	private int pracAttended1=0, pracAttended2=0, pracAttended3=0, pracAttended4=0, pracAttended5=0, pracAttended6=0, pracAttended7=0, pracAttended8=0, pracAttended9=0;
	/**
	 * Practical totals. A column's combined cell divides by lecture total plus practical total, so
	 * it shows a percentage when either of the two is nonzero.
	 */
	private int pracTotal1=0, pracTotal2=0, pracTotal3=0, pracTotal4=0, pracTotal5=0, pracTotal6=0, pracTotal7=0, pracTotal8=0, pracTotal9=0;

	/**
	 * Builds the whole screen in one pass: view lookup, summary text, per-column sums, row
	 * visibility and cell text, toolbar back handling, then analytics. The lint suppression covers
	 * the status bar calls, which run only behind the SDK 21 check below.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Inflating the layout must come before every findViewById below, or each lookup returns
		// null and the later setText and setVisibility calls fail.
		setContentView(R.layout.att_statistics);


		// Window.setStatusBarColor exists only from API 21. The system bar background flag has to
		// be added and translucent status cleared for the color to be drawn.
		if(Build.VERSION.SDK_INT>=21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Fully opaque ARGB color literal used as the status bar color.
			window.setStatusBarColor(0xff0d47a1);
		}

		// The toolbar must be installed as the support action bar before getSupportActionBar is
		// used on the next lines; otherwise that call returns null.
		final Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Shows the up arrow. Its click is handled by the navigation listener set near the end of
		// this method, which only calls finish.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(Color.WHITE);

		final TextView lecTotalTV, practTV, totalTV;

		lecTotalTV = (TextView) findViewById(R.id.lect);
		practTV = (TextView) findViewById(R.id.pract);
		totalTV = (TextView) findViewById(R.id.t);

		// The three summary lines come straight from the static helpers. Those helpers query the
		// database on their own and do not read the per-subject fields filled further down, so
		// they can differ from the table if the two data sources disagree.
		lecTotalTV.setText(getTotalLecturesStatsFull(getApplicationContext()));
		practTV.setText(getTotalPracticlasStatsFull(getApplicationContext()));
		totalTV.setText(getTotalAttendanceFull(getApplicationContext()));

		// Row containers r1 to r9, one per subject column. The switch below makes the first n
		// visible and sets the rest to GONE.
		final ViewGroup r1, r2, r3, r4, r5, r6, r7, r8, r9;
		r1 = (ViewGroup) findViewById(R.id.r1);
		r2 = (ViewGroup) findViewById(R.id.r2);
		r3 = (ViewGroup) findViewById(R.id.r3);
		r4 = (ViewGroup) findViewById(R.id.r4);
		r5 = (ViewGroup) findViewById(R.id.r5);
		r6 = (ViewGroup) findViewById(R.id.r6);
		r7 = (ViewGroup) findViewById(R.id.r7);
		r8 = (ViewGroup) findViewById(R.id.r8);
		r9 = (ViewGroup) findViewById(R.id.r9);

		// Each row has a subject name view and three cells: lecture, practical and combined. Each
		// cell shows attended/total on one line and the truncated percentage on the next.
		final TextView sub1, sub2, sub3, sub4, sub5, sub6, sub7, sub8, sub9;
		final TextView lec1, lec2, lec3, lec4, lec5, lec6, lec7, lec8, lec9;
		final TextView prac1, prac2, prac3, prac4, prac5, prac6, prac7, prac8, prac9;
		final TextView total1, total2, total3, total4, total5, total6, total7, total8, total9;

		// Views are looked up by numbered ids, so the layout must define sub1 to sub9, lec1 to
		// lec9, prac1 to prac9, total1 to total9 and r1 to r9.
		sub1 = (TextView) findViewById(R.id.sub1);
		sub2 = (TextView) findViewById(R.id.sub2);
		sub3 = (TextView) findViewById(R.id.sub3);
		sub4 = (TextView) findViewById(R.id.sub4);
		sub5 = (TextView) findViewById(R.id.sub5);
		sub6 = (TextView) findViewById(R.id.sub6);
		sub7 = (TextView) findViewById(R.id.sub7);
		sub8 = (TextView) findViewById(R.id.sub8);
		sub9 = (TextView) findViewById(R.id.sub9);


		lec1 = (TextView) findViewById(R.id.lec1);
		lec2 = (TextView) findViewById(R.id.lec2);
		lec3 = (TextView) findViewById(R.id.lec3);
		lec4 = (TextView) findViewById(R.id.lec4);
		lec5 = (TextView) findViewById(R.id.lec5);
		lec6 = (TextView) findViewById(R.id.lec6);
		lec7 = (TextView) findViewById(R.id.lec7);
		lec8 = (TextView) findViewById(R.id.lec8);
		lec9 = (TextView) findViewById(R.id.lec9);

		prac1 = (TextView) findViewById(R.id.prac1);
		prac2 = (TextView) findViewById(R.id.prac2);
		prac3 = (TextView) findViewById(R.id.prac3);
		prac4 = (TextView) findViewById(R.id.prac4);
		prac5 = (TextView) findViewById(R.id.prac5);
		prac6 = (TextView) findViewById(R.id.prac6);
		prac7 = (TextView) findViewById(R.id.prac7);
		prac8 = (TextView) findViewById(R.id.prac8);
		prac9 = (TextView) findViewById(R.id.prac9);

		total1 = (TextView) findViewById(R.id.total1);
		total2 = (TextView) findViewById(R.id.total2);
		total3 = (TextView) findViewById(R.id.total3);
		total4 = (TextView) findViewById(R.id.total4);
		total5 = (TextView) findViewById(R.id.total5);
		total6 = (TextView) findViewById(R.id.total6);
		total7 = (TextView) findViewById(R.id.total7);
		total8 = (TextView) findViewById(R.id.total8);
		total9 = (TextView) findViewById(R.id.total9);

		final SharedPreferences prefs;
		// Private preference file named subjects; the name list is stored in it under a key of the
		// same name.
		prefs = getSharedPreferences("subjects",MODE_PRIVATE);

		// Subject names are joined with a run of four commas, so a stored value of A,,,,B,,,,C
		// splits into three names and fills three rows. This count, not the number of columns in
		// the database rows, decides how many rows appear.
		final String SubjectsArray[] = prefs.getString("subjects", null).split(",,,,");


		// One handler instance serves both lists below; each static helper creates its own
		// handler.
		DatabaseHandler_TT databaseHandler_TT = new DatabaseHandler_TT(getApplicationContext());
		// Each container in the list carries one string entry per subject column, read through
		// getSubject1 to getSubject9.
		List<DB_Subjects_Container> arraylistSub = databaseHandler_TT.getAllSubjectWiseDetails();

		// The loop index i is declared outside the loops because both loops below reuse it, and
		// each resets it to 0.
		int i=0;
		// Sums every subject-wise row into the lecture fields, column by column. Each entry is
		// read by position: the character at index 0 is the attended count and the character at
		// index 2 is the total. For an entry whose first character is 1 and third character is 2,
		// attended grows by 1 and total by 2.
		for(i=0;i<arraylistSub.size();i++){

			String one=arraylistSub.get(i).getSubject1();
			// Entries equal to 99 or na, in any letter case, are skipped and add nothing. Any
			// other entry must have at least three characters, with digits at indices 0 and 2, or
			// substring or parseInt throws and onCreate stops.
			if(!one.equalsIgnoreCase("99") && !one.equalsIgnoreCase("na")){
				// substring(0,1) takes exactly one character, so each count contributed by a
				// single entry lies between 0 and 9.
				lecAttended1=lecAttended1+Integer.parseInt(one.substring(0,1));
				lecTotal1=lecTotal1+Integer.parseInt(one.substring(2,3));
			}

			// Columns two to nine repeat the same skip rule and positional parse, each with its
			// own getter and its own pair of fields.
			String two=arraylistSub.get(i).getSubject2();
			if(!two.equalsIgnoreCase("99") && !two.equalsIgnoreCase("na")){
				lecAttended2=lecAttended2+Integer.parseInt(two.substring(0,1));
				lecTotal2=lecTotal2+Integer.parseInt(two.substring(2,3));
			}

			String three=arraylistSub.get(i).getSubject3();
			if(!three.equalsIgnoreCase("99") && !three.equalsIgnoreCase("na")){
				lecAttended3=lecAttended3+Integer.parseInt(three.substring(0,1));
				lecTotal3=lecTotal3+Integer.parseInt(three.substring(2,3));
			}

			String four=arraylistSub.get(i).getSubject4();
			if(!four.equalsIgnoreCase("99") && !four.equalsIgnoreCase("na")){
				lecAttended4=lecAttended4+Integer.parseInt(four.substring(0,1));
				lecTotal4=lecTotal4+Integer.parseInt(four.substring(2,3));
			}

			String five=arraylistSub.get(i).getSubject5();
			if(!five.equalsIgnoreCase("99") && !five.equalsIgnoreCase("na")){
				lecAttended5=lecAttended5+Integer.parseInt(five.substring(0,1));
				lecTotal5=lecTotal5+Integer.parseInt(five.substring(2,3));
			}

			String six=arraylistSub.get(i).getSubject6();
			if(!six.equalsIgnoreCase("99") && !six.equalsIgnoreCase("na")){
				lecAttended6=lecAttended6+Integer.parseInt(six.substring(0,1));
				lecTotal6=lecTotal6+Integer.parseInt(six.substring(2,3));
			}

			String seven=arraylistSub.get(i).getSubject7();
			if(!seven.equalsIgnoreCase("99") && !seven.equalsIgnoreCase("na")){
				lecAttended7=lecAttended7+Integer.parseInt(seven.substring(0,1));
				lecTotal7=lecTotal7+Integer.parseInt(seven.substring(2,3));
			}

			String eight=arraylistSub.get(i).getSubject8();
			if(!eight.equalsIgnoreCase("99") && !eight.equalsIgnoreCase("na")){
				lecAttended8=lecAttended8+Integer.parseInt(eight.substring(0,1));
				lecTotal8=lecTotal8+Integer.parseInt(eight.substring(2,3));
			}

			// Column nine is the last one; no getter beyond getSubject9 is read, so the table
			// never has more than nine columns.
			String nine=arraylistSub.get(i).getSubject9();
			if(!nine.equalsIgnoreCase("99") && !nine.equalsIgnoreCase("na")){
				lecAttended9=lecAttended9+Integer.parseInt(nine.substring(0,1));
				lecTotal9=lecTotal9+Integer.parseInt(nine.substring(2,3));
			}
		}

		List<DB_Subjects_Container> arraylistPracs = new ArrayList<>();
		// Practical entries come from a separate handler query but use the same per-column
		// container type and string format as the lecture entries.
		arraylistPracs = databaseHandler_TT.getAllPracsWiseDetails();

		// Same parse as the lecture loop, but the results go into the practical fields. Lecture
		// and practical sums for a column stay separate until the combined cell adds them.
		for(i=0;i<arraylistPracs.size();i++){


			// The skip rule and digit positions match the lecture loop: 99 or na adds nothing,
			// otherwise index 0 adds to attended and index 2 adds to total.
			String one=arraylistPracs.get(i).getSubject1();
			if(!one.equalsIgnoreCase("99") && !one.equalsIgnoreCase("na")){
				pracAttended1=pracAttended1+Integer.parseInt(one.substring(0,1));
				pracTotal1=pracTotal1+Integer.parseInt(one.substring(2,3));
			}

			String two=arraylistPracs.get(i).getSubject2();
			if(!two.equalsIgnoreCase("99") && !two.equalsIgnoreCase("na")){
				pracAttended2=pracAttended2+Integer.parseInt(two.substring(0,1));
				pracTotal2=pracTotal2+Integer.parseInt(two.substring(2,3));
			}

			String three=arraylistPracs.get(i).getSubject3();
			if(!three.equalsIgnoreCase("99") && !three.equalsIgnoreCase("na")){
				pracAttended3=pracAttended3+Integer.parseInt(three.substring(0,1));
				pracTotal3=pracTotal3+Integer.parseInt(three.substring(2,3));
			}

			String four=arraylistPracs.get(i).getSubject4();
			if(!four.equalsIgnoreCase("99") && !four.equalsIgnoreCase("na")){
				pracAttended4=pracAttended4+Integer.parseInt(four.substring(0,1));
				pracTotal4=pracTotal4+Integer.parseInt(four.substring(2,3));
			}

			String five=arraylistPracs.get(i).getSubject5();
			if(!five.equalsIgnoreCase("99") && !five.equalsIgnoreCase("na")){
				pracAttended5=pracAttended5+Integer.parseInt(five.substring(0,1));
				pracTotal5=pracTotal5+Integer.parseInt(five.substring(2,3));
			}

			String six=arraylistPracs.get(i).getSubject6();
			if(!six.equalsIgnoreCase("99") && !six.equalsIgnoreCase("na")){
				pracAttended6=pracAttended6+Integer.parseInt(six.substring(0,1));
				pracTotal6=pracTotal6+Integer.parseInt(six.substring(2,3));
			}

			String seven=arraylistPracs.get(i).getSubject7();
			if(!seven.equalsIgnoreCase("99") && !seven.equalsIgnoreCase("na")){
				pracAttended7=pracAttended7+Integer.parseInt(seven.substring(0,1));
				pracTotal7=pracTotal7+Integer.parseInt(seven.substring(2,3));
			}

			String eight=arraylistPracs.get(i).getSubject8();
			if(!eight.equalsIgnoreCase("99") && !eight.equalsIgnoreCase("na")){
				pracAttended8=pracAttended8+Integer.parseInt(eight.substring(0,1));
				pracTotal8=pracTotal8+Integer.parseInt(eight.substring(2,3));
			}

			String nine=arraylistPracs.get(i).getSubject9();
			if(!nine.equalsIgnoreCase("99") && !nine.equalsIgnoreCase("na")){
				pracAttended9=pracAttended9+Integer.parseInt(nine.substring(0,1));
				pracTotal9=pracTotal9+Integer.parseInt(nine.substring(2,3));
			}
			
		}

		// One case per subject count from one to nine. Case n shows rows r1 to rn, hides the rest
		// with GONE so they take no space, and fills only those rows' cells. Columns beyond n keep
		// whatever sums the loops gathered but are never displayed. When no case matches, such as
		// more than nine names, the table is left as the layout declares it.
		switch(SubjectsArray.length) {
			// Single subject: only row one is visible and filled.
			case 1:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.GONE);
				r3.setVisibility(View.GONE);
				r4.setVisibility(View.GONE);
				r5.setVisibility(View.GONE);
				r6.setVisibility(View.GONE);
				r7.setVisibility(View.GONE);
				r8.setVisibility(View.GONE);
				r9.setVisibility(View.GONE);

				// Row labels come from the preference names by position, so name k labels database
				// column k+1. Reordering either source mislabels the counts.
				sub1.setText(SubjectsArray[0]);
				// The percentage uses integer math: attended times 100 divided by total, truncated
				// toward zero. For 7 of 9 the cell reads 7/9 over 700/9 = 77%. The zero check
				// avoids an ArithmeticException when a column has no recorded lectures.
				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				// Practical cell uses the same zero check and truncating percentage, over the
				// practical fields of the same column.
				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				// The combined cell adds the lecture and practical counts before dividing. With 4
				// of 5 lectures and 1 of 3 practicals it shows 5/8 and 500/8 = 62%, not the mean
				// of 80% and 33%.
				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				break;
			// Two subjects: rows one and two are visible. Every cell follows the same zero check
			// and truncating percentage as case 1.
			case 2:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.VISIBLE);
				r3.setVisibility(View.GONE);
				r4.setVisibility(View.GONE);
				r5.setVisibility(View.GONE);
				r6.setVisibility(View.GONE);
				r7.setVisibility(View.GONE);
				r8.setVisibility(View.GONE);
				r9.setVisibility(View.GONE);

				// Names are taken in stored order, index 0 for row one and index 1 for row two.
				sub1.setText(SubjectsArray[0]);
				sub2.setText(SubjectsArray[1]);

				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				if(lecTotal2!=0)
					lec2.setText(lecAttended2+"/"+lecTotal2+"\n"+(lecAttended2*100)/lecTotal2+"%");
				else
					lec2.setText("0/0");

				// Practical cells are filled for every visible row even when that column has no
				// practical entries; such cells read 0/0.
				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				if(pracTotal2!=0)
					prac2.setText(pracAttended2+"/"+pracTotal2+"\n"+(pracAttended2*100)/pracTotal2+"%");
				else
					prac2.setText("0/0");

				// The combined cells come last in each case. They read both field groups, which
				// the two loops above finished filling before the switch ran.
				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				if(lecTotal2+pracTotal2!=0)
					total2.setText((lecAttended2+pracAttended2)+"/"+(lecTotal2+pracTotal2)+"\n"+((lecAttended2+pracAttended2)*100)/(lecTotal2+pracTotal2)+"%");
				else
					total2.setText("0/0");
				break;
			// Three subjects: row three is added to the same pattern.
			case 3:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.VISIBLE);
				r3.setVisibility(View.VISIBLE);
				r4.setVisibility(View.GONE);
				r5.setVisibility(View.GONE);
				r6.setVisibility(View.GONE);
				r7.setVisibility(View.GONE);
				r8.setVisibility(View.GONE);
				r9.setVisibility(View.GONE);

				sub1.setText(SubjectsArray[0]);
				sub2.setText(SubjectsArray[1]);
				sub3.setText(SubjectsArray[2]);

				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				if(lecTotal2!=0)
					lec2.setText(lecAttended2+"/"+lecTotal2+"\n"+(lecAttended2*100)/lecTotal2+"%");
				else
					lec2.setText("0/0");
				if(lecTotal3!=0)
					lec3.setText(lecAttended3+"/"+lecTotal3+"\n"+(lecAttended3*100)/lecTotal3+"%");
				else
					lec3.setText("0/0");

				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				if(pracTotal2!=0)
					prac2.setText(pracAttended2+"/"+pracTotal2+"\n"+(pracAttended2*100)/pracTotal2+"%");
				else
					prac2.setText("0/0");
				if(pracTotal3!=0)
					prac3.setText(pracAttended3+"/"+pracTotal3+"\n"+(pracAttended3*100)/pracTotal3+"%");
				else
					prac3.setText("0/0");

				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				if(lecTotal2+pracTotal2!=0)
					total2.setText((lecAttended2+pracAttended2)+"/"+(lecTotal2+pracTotal2)+"\n"+((lecAttended2+pracAttended2)*100)/(lecTotal2+pracTotal2)+"%");
				else
					total2.setText("0/0");
				if(lecTotal3+pracTotal3!=0)
					total3.setText((lecAttended3+pracAttended3)+"/"+(lecTotal3+pracTotal3)+"\n"+((lecAttended3+pracAttended3)*100)/(lecTotal3+pracTotal3)+"%");
				else
					total3.setText("0/0");
				break;
			// Four subjects: rows one to four are visible and filled.
			case 4:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.VISIBLE);
				r3.setVisibility(View.VISIBLE);
				r4.setVisibility(View.VISIBLE);
				r5.setVisibility(View.GONE);
				r6.setVisibility(View.GONE);
				r7.setVisibility(View.GONE);
				r8.setVisibility(View.GONE);
				r9.setVisibility(View.GONE);

				sub1.setText(SubjectsArray[0]);
				sub2.setText(SubjectsArray[1]);
				sub3.setText(SubjectsArray[2]);
				sub4.setText(SubjectsArray[3]);

				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				if(lecTotal2!=0)
					lec2.setText(lecAttended2+"/"+lecTotal2+"\n"+(lecAttended2*100)/lecTotal2+"%");
				else
					lec2.setText("0/0");
				if(lecTotal3!=0)
					lec3.setText(lecAttended3+"/"+lecTotal3+"\n"+(lecAttended3*100)/lecTotal3+"%");
				else
					lec3.setText("0/0");
				if(lecTotal4!=0)
					lec4.setText(lecAttended4+"/"+lecTotal4+"\n"+(lecAttended4*100)/lecTotal4+"%");
				else
					lec4.setText("0/0");

				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				if(pracTotal2!=0)
					prac2.setText(pracAttended2+"/"+pracTotal2+"\n"+(pracAttended2*100)/pracTotal2+"%");
				else
					prac2.setText("0/0");
				if(pracTotal3!=0)
					prac3.setText(pracAttended3+"/"+pracTotal3+"\n"+(pracAttended3*100)/pracTotal3+"%");
				else
					prac3.setText("0/0");
				if(pracTotal4!=0)
					prac4.setText(pracAttended4+"/"+pracTotal4+"\n"+(pracAttended4*100)/pracTotal4+"%");
				else
					prac4.setText("0/0");

				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				if(lecTotal2+pracTotal2!=0)
					total2.setText((lecAttended2+pracAttended2)+"/"+(lecTotal2+pracTotal2)+"\n"+((lecAttended2+pracAttended2)*100)/(lecTotal2+pracTotal2)+"%");
				else
					total2.setText("0/0");
				if(lecTotal3+pracTotal3!=0)
					total3.setText((lecAttended3+pracAttended3)+"/"+(lecTotal3+pracTotal3)+"\n"+((lecAttended3+pracAttended3)*100)/(lecTotal3+pracTotal3)+"%");
				else
					total3.setText("0/0");
				if(lecTotal4+pracTotal4!=0)
					total4.setText((lecAttended4+pracAttended4)+"/"+(lecTotal4+pracTotal4)+"\n"+((lecAttended4+pracAttended4)*100)/(lecTotal4+pracTotal4)+"%");
				else
					total4.setText("0/0");
				break;
			// Five subjects: rows one to five are visible and filled.
			case 5:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.VISIBLE);
				r3.setVisibility(View.VISIBLE);
				r4.setVisibility(View.VISIBLE);
				r5.setVisibility(View.VISIBLE);
				r6.setVisibility(View.GONE);
				r7.setVisibility(View.GONE);
				r8.setVisibility(View.GONE);
				r9.setVisibility(View.GONE);

				sub1.setText(SubjectsArray[0]);
				sub2.setText(SubjectsArray[1]);
				sub3.setText(SubjectsArray[2]);
				sub4.setText(SubjectsArray[3]);
				sub5.setText(SubjectsArray[4]);

				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				if(lecTotal2!=0)
					lec2.setText(lecAttended2+"/"+lecTotal2+"\n"+(lecAttended2*100)/lecTotal2+"%");
				else
					lec2.setText("0/0");
				if(lecTotal3!=0)
					lec3.setText(lecAttended3+"/"+lecTotal3+"\n"+(lecAttended3*100)/lecTotal3+"%");
				else
					lec3.setText("0/0");
				if(lecTotal4!=0)
					lec4.setText(lecAttended4+"/"+lecTotal4+"\n"+(lecAttended4*100)/lecTotal4+"%");
				else
					lec4.setText("0/0");
				if(lecTotal5!=0)
					lec5.setText(lecAttended5+"/"+lecTotal5+"\n"+(lecAttended5*100)/lecTotal5+"%");
				else
					lec5.setText("0/0");

				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				if(pracTotal2!=0)
					prac2.setText(pracAttended2+"/"+pracTotal2+"\n"+(pracAttended2*100)/pracTotal2+"%");
				else
					prac2.setText("0/0");
				if(pracTotal3!=0)
					prac3.setText(pracAttended3+"/"+pracTotal3+"\n"+(pracAttended3*100)/pracTotal3+"%");
				else
					prac3.setText("0/0");
				if(pracTotal4!=0)
					prac4.setText(pracAttended4+"/"+pracTotal4+"\n"+(pracAttended4*100)/pracTotal4+"%");
				else
					prac4.setText("0/0");
				if(pracTotal5!=0)
					prac5.setText(pracAttended5+"/"+pracTotal5+"\n"+(pracAttended5*100)/pracTotal5+"%");
				else
					prac5.setText("0/0");

				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				if(lecTotal2+pracTotal2!=0)
					total2.setText((lecAttended2+pracAttended2)+"/"+(lecTotal2+pracTotal2)+"\n"+((lecAttended2+pracAttended2)*100)/(lecTotal2+pracTotal2)+"%");
				else
					total2.setText("0/0");
				if(lecTotal3+pracTotal3!=0)
					total3.setText((lecAttended3+pracAttended3)+"/"+(lecTotal3+pracTotal3)+"\n"+((lecAttended3+pracAttended3)*100)/(lecTotal3+pracTotal3)+"%");
				else
					total3.setText("0/0");
				if(lecTotal4+pracTotal4!=0)
					total4.setText((lecAttended4+pracAttended4)+"/"+(lecTotal4+pracTotal4)+"\n"+((lecAttended4+pracAttended4)*100)/(lecTotal4+pracTotal4)+"%");
				else
					total4.setText("0/0");
				if(lecTotal5+pracTotal5!=0)
					total5.setText((lecAttended5+pracAttended5)+"/"+(lecTotal5+pracTotal5)+"\n"+((lecAttended5+pracAttended5)*100)/(lecTotal5+pracTotal5)+"%");
				else
					total5.setText("0/0");
				break;
			// Six subjects: rows one to six are visible and filled.
			case 6:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.VISIBLE);
				r3.setVisibility(View.VISIBLE);
				r4.setVisibility(View.VISIBLE);
				r5.setVisibility(View.VISIBLE);
				r6.setVisibility(View.VISIBLE);
				r7.setVisibility(View.GONE);
				r8.setVisibility(View.GONE);
				r9.setVisibility(View.GONE);

				sub1.setText(SubjectsArray[0]);
				sub2.setText(SubjectsArray[1]);
				sub3.setText(SubjectsArray[2]);
				sub4.setText(SubjectsArray[3]);
				sub5.setText(SubjectsArray[4]);
				sub6.setText(SubjectsArray[5]);

				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				if(lecTotal2!=0)
					lec2.setText(lecAttended2+"/"+lecTotal2+"\n"+(lecAttended2*100)/lecTotal2+"%");
				else
					lec2.setText("0/0");
				if(lecTotal3!=0)
					lec3.setText(lecAttended3+"/"+lecTotal3+"\n"+(lecAttended3*100)/lecTotal3+"%");
				else
					lec3.setText("0/0");
				if(lecTotal4!=0)
					lec4.setText(lecAttended4+"/"+lecTotal4+"\n"+(lecAttended4*100)/lecTotal4+"%");
				else
					lec4.setText("0/0");
				if(lecTotal5!=0)
					lec5.setText(lecAttended5+"/"+lecTotal5+"\n"+(lecAttended5*100)/lecTotal5+"%");
				else
					lec5.setText("0/0");
				if(lecTotal6!=0)
					lec6.setText(lecAttended6+"/"+lecTotal6+"\n"+(lecAttended6*100)/lecTotal6+"%");
				else
					lec6.setText("0/0");

				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				if(pracTotal2!=0)
					prac2.setText(pracAttended2+"/"+pracTotal2+"\n"+(pracAttended2*100)/pracTotal2+"%");
				else
					prac2.setText("0/0");
				if(pracTotal3!=0)
					prac3.setText(pracAttended3+"/"+pracTotal3+"\n"+(pracAttended3*100)/pracTotal3+"%");
				else
					prac3.setText("0/0");
				if(pracTotal4!=0)
					prac4.setText(pracAttended4+"/"+pracTotal4+"\n"+(pracAttended4*100)/pracTotal4+"%");
				else
					prac4.setText("0/0");
				if(pracTotal5!=0)
					prac5.setText(pracAttended5+"/"+pracTotal5+"\n"+(pracAttended5*100)/pracTotal5+"%");
				else
					prac5.setText("0/0");
				if(pracTotal6!=0)
					prac6.setText(pracAttended6+"/"+pracTotal6+"\n"+(pracAttended6*100)/pracTotal6+"%");
				else
					prac6.setText("0/0");

				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				if(lecTotal2+pracTotal2!=0)
					total2.setText((lecAttended2+pracAttended2)+"/"+(lecTotal2+pracTotal2)+"\n"+((lecAttended2+pracAttended2)*100)/(lecTotal2+pracTotal2)+"%");
				else
					total2.setText("0/0");
				if(lecTotal3+pracTotal3!=0)
					total3.setText((lecAttended3+pracAttended3)+"/"+(lecTotal3+pracTotal3)+"\n"+((lecAttended3+pracAttended3)*100)/(lecTotal3+pracTotal3)+"%");
				else
					total3.setText("0/0");
				if(lecTotal4+pracTotal4!=0)
					total4.setText((lecAttended4+pracAttended4)+"/"+(lecTotal4+pracTotal4)+"\n"+((lecAttended4+pracAttended4)*100)/(lecTotal4+pracTotal4)+"%");
				else
					total4.setText("0/0");
				if(lecTotal5+pracTotal5!=0)
					total5.setText((lecAttended5+pracAttended5)+"/"+(lecTotal5+pracTotal5)+"\n"+((lecAttended5+pracAttended5)*100)/(lecTotal5+pracTotal5)+"%");
				else
					total5.setText("0/0");
				if(lecTotal6+pracTotal6!=0)
					total6.setText((lecAttended6+pracAttended6)+"/"+(lecTotal6+pracTotal6)+"\n"+((lecAttended6+pracAttended6)*100)/(lecTotal6+pracTotal6)+"%");
				else
					total6.setText("0/0");
				break;
			// Seven subjects: rows one to seven are visible and filled.
			case 7:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.VISIBLE);
				r3.setVisibility(View.VISIBLE);
				r4.setVisibility(View.VISIBLE);
				r5.setVisibility(View.VISIBLE);
				r6.setVisibility(View.VISIBLE);
				r7.setVisibility(View.VISIBLE);
				r8.setVisibility(View.GONE);
				r9.setVisibility(View.GONE);

				sub1.setText(SubjectsArray[0]);
				sub2.setText(SubjectsArray[1]);
				sub3.setText(SubjectsArray[2]);
				sub4.setText(SubjectsArray[3]);
				sub5.setText(SubjectsArray[4]);
				sub6.setText(SubjectsArray[5]);
				sub7.setText(SubjectsArray[6]);

				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				if(lecTotal2!=0)
					lec2.setText(lecAttended2+"/"+lecTotal2+"\n"+(lecAttended2*100)/lecTotal2+"%");
				else
					lec2.setText("0/0");
				if(lecTotal3!=0)
					lec3.setText(lecAttended3+"/"+lecTotal3+"\n"+(lecAttended3*100)/lecTotal3+"%");
				else
					lec3.setText("0/0");
				if(lecTotal4!=0)
					lec4.setText(lecAttended4+"/"+lecTotal4+"\n"+(lecAttended4*100)/lecTotal4+"%");
				else
					lec4.setText("0/0");
				if(lecTotal5!=0)
					lec5.setText(lecAttended5+"/"+lecTotal5+"\n"+(lecAttended5*100)/lecTotal5+"%");
				else
					lec5.setText("0/0");
				if(lecTotal6!=0)
					lec6.setText(lecAttended6+"/"+lecTotal6+"\n"+(lecAttended6*100)/lecTotal6+"%");
				else
					lec6.setText("0/0");
				if(lecTotal7!=0)
					lec7.setText(lecAttended7+"/"+lecTotal7+"\n"+(lecAttended7*100)/lecTotal7+"%");
				else
					lec7.setText("0/0");

				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				if(pracTotal2!=0)
					prac2.setText(pracAttended2+"/"+pracTotal2+"\n"+(pracAttended2*100)/pracTotal2+"%");
				else
					prac2.setText("0/0");
				if(pracTotal3!=0)
					prac3.setText(pracAttended3+"/"+pracTotal3+"\n"+(pracAttended3*100)/pracTotal3+"%");
				else
					prac3.setText("0/0");
				if(pracTotal4!=0)
					prac4.setText(pracAttended4+"/"+pracTotal4+"\n"+(pracAttended4*100)/pracTotal4+"%");
				else
					prac4.setText("0/0");
				if(pracTotal5!=0)
					prac5.setText(pracAttended5+"/"+pracTotal5+"\n"+(pracAttended5*100)/pracTotal5+"%");
				else
					prac5.setText("0/0");
				if(pracTotal6!=0)
					prac6.setText(pracAttended6+"/"+pracTotal6+"\n"+(pracAttended6*100)/pracTotal6+"%");
				else
					prac6.setText("0/0");
				if(pracTotal7!=0)
					prac7.setText(pracAttended7+"/"+pracTotal7+"\n"+(pracAttended7*100)/pracTotal7+"%");
				else
					prac7.setText("0/0");

				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				if(lecTotal2+pracTotal2!=0)
					total2.setText((lecAttended2+pracAttended2)+"/"+(lecTotal2+pracTotal2)+"\n"+((lecAttended2+pracAttended2)*100)/(lecTotal2+pracTotal2)+"%");
				else
					total2.setText("0/0");
				if(lecTotal3+pracTotal3!=0)
					total3.setText((lecAttended3+pracAttended3)+"/"+(lecTotal3+pracTotal3)+"\n"+((lecAttended3+pracAttended3)*100)/(lecTotal3+pracTotal3)+"%");
				else
					total3.setText("0/0");
				if(lecTotal4+pracTotal4!=0)
					total4.setText((lecAttended4+pracAttended4)+"/"+(lecTotal4+pracTotal4)+"\n"+((lecAttended4+pracAttended4)*100)/(lecTotal4+pracTotal4)+"%");
				else
					total4.setText("0/0");
				if(lecTotal5+pracTotal5!=0)
					total5.setText((lecAttended5+pracAttended5)+"/"+(lecTotal5+pracTotal5)+"\n"+((lecAttended5+pracAttended5)*100)/(lecTotal5+pracTotal5)+"%");
				else
					total5.setText("0/0");
				if(lecTotal6+pracTotal6!=0)
					total6.setText((lecAttended6+pracAttended6)+"/"+(lecTotal6+pracTotal6)+"\n"+((lecAttended6+pracAttended6)*100)/(lecTotal6+pracTotal6)+"%");
				else
					total6.setText("0/0");
				if(lecTotal7+pracTotal7!=0)
					total7.setText((lecAttended7+pracAttended7)+"/"+(lecTotal7+pracTotal7)+"\n"+((lecAttended7+pracAttended7)*100)/(lecTotal7+pracTotal7)+"%");
				else
					total7.setText("0/0");
				break;
			// Eight subjects: only row nine stays hidden.
			case 8:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.VISIBLE);
				r3.setVisibility(View.VISIBLE);
				r4.setVisibility(View.VISIBLE);
				r5.setVisibility(View.VISIBLE);
				r6.setVisibility(View.VISIBLE);
				r7.setVisibility(View.VISIBLE);
				r8.setVisibility(View.VISIBLE);
				r9.setVisibility(View.GONE);

				sub1.setText(SubjectsArray[0]);
				sub2.setText(SubjectsArray[1]);
				sub3.setText(SubjectsArray[2]);
				sub4.setText(SubjectsArray[3]);
				sub5.setText(SubjectsArray[4]);
				sub6.setText(SubjectsArray[5]);
				sub7.setText(SubjectsArray[6]);
				sub8.setText(SubjectsArray[7]);

				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				if(lecTotal2!=0)
					lec2.setText(lecAttended2+"/"+lecTotal2+"\n"+(lecAttended2*100)/lecTotal2+"%");
				else
					lec2.setText("0/0");
				if(lecTotal3!=0)
					lec3.setText(lecAttended3+"/"+lecTotal3+"\n"+(lecAttended3*100)/lecTotal3+"%");
				else
					lec3.setText("0/0");
				if(lecTotal4!=0)
					lec4.setText(lecAttended4+"/"+lecTotal4+"\n"+(lecAttended4*100)/lecTotal4+"%");
				else
					lec4.setText("0/0");
				if(lecTotal5!=0)
					lec5.setText(lecAttended5+"/"+lecTotal5+"\n"+(lecAttended5*100)/lecTotal5+"%");
				else
					lec5.setText("0/0");
				if(lecTotal6!=0)
					lec6.setText(lecAttended6+"/"+lecTotal6+"\n"+(lecAttended6*100)/lecTotal6+"%");
				else
					lec6.setText("0/0");
				if(lecTotal7!=0)
					lec7.setText(lecAttended7+"/"+lecTotal7+"\n"+(lecAttended7*100)/lecTotal7+"%");
				else
					lec7.setText("0/0");
				if(lecTotal8!=0)
					lec8.setText(lecAttended8+"/"+lecTotal8+"\n"+(lecAttended8*100)/lecTotal8+"%");
				else
					lec8.setText("0/0");

				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				if(pracTotal2!=0)
					prac2.setText(pracAttended2+"/"+pracTotal2+"\n"+(pracAttended2*100)/pracTotal2+"%");
				else
					prac2.setText("0/0");
				if(pracTotal3!=0)
					prac3.setText(pracAttended3+"/"+pracTotal3+"\n"+(pracAttended3*100)/pracTotal3+"%");
				else
					prac3.setText("0/0");
				if(pracTotal4!=0)
					prac4.setText(pracAttended4+"/"+pracTotal4+"\n"+(pracAttended4*100)/pracTotal4+"%");
				else
					prac4.setText("0/0");
				if(pracTotal5!=0)
					prac5.setText(pracAttended5+"/"+pracTotal5+"\n"+(pracAttended5*100)/pracTotal5+"%");
				else
					prac5.setText("0/0");
				if(pracTotal6!=0)
					prac6.setText(pracAttended6+"/"+pracTotal6+"\n"+(pracAttended6*100)/pracTotal6+"%");
				else
					prac6.setText("0/0");
				if(pracTotal7!=0)
					prac7.setText(pracAttended7+"/"+pracTotal7+"\n"+(pracAttended7*100)/pracTotal7+"%");
				else
					prac7.setText("0/0");
				if(pracTotal8!=0)
					prac8.setText(pracAttended8+"/"+pracTotal8+"\n"+(pracAttended8*100)/pracTotal8+"%");
				else
					prac8.setText("0/0");

				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				if(lecTotal2+pracTotal2!=0)
					total2.setText((lecAttended2+pracAttended2)+"/"+(lecTotal2+pracTotal2)+"\n"+((lecAttended2+pracAttended2)*100)/(lecTotal2+pracTotal2)+"%");
				else
					total2.setText("0/0");
				if(lecTotal3+pracTotal3!=0)
					total3.setText((lecAttended3+pracAttended3)+"/"+(lecTotal3+pracTotal3)+"\n"+((lecAttended3+pracAttended3)*100)/(lecTotal3+pracTotal3)+"%");
				else
					total3.setText("0/0");
				if(lecTotal4+pracTotal4!=0)
					total4.setText((lecAttended4+pracAttended4)+"/"+(lecTotal4+pracTotal4)+"\n"+((lecAttended4+pracAttended4)*100)/(lecTotal4+pracTotal4)+"%");
				else
					total4.setText("0/0");
				if(lecTotal5+pracTotal5!=0)
					total5.setText((lecAttended5+pracAttended5)+"/"+(lecTotal5+pracTotal5)+"\n"+((lecAttended5+pracAttended5)*100)/(lecTotal5+pracTotal5)+"%");
				else
					total5.setText("0/0");
				if(lecTotal6+pracTotal6!=0)
					total6.setText((lecAttended6+pracAttended6)+"/"+(lecTotal6+pracTotal6)+"\n"+((lecAttended6+pracAttended6)*100)/(lecTotal6+pracTotal6)+"%");
				else
					total6.setText("0/0");
				if(lecTotal7+pracTotal7!=0)
					total7.setText((lecAttended7+pracAttended7)+"/"+(lecTotal7+pracTotal7)+"\n"+((lecAttended7+pracAttended7)*100)/(lecTotal7+pracTotal7)+"%");
				else
					total7.setText("0/0");
				if(lecTotal8+pracTotal8!=0)
					total8.setText((lecAttended8+pracAttended8)+"/"+(lecTotal8+pracTotal8)+"\n"+((lecAttended8+pracAttended8)*100)/(lecTotal8+pracTotal8)+"%");
				else
					total8.setText("0/0");
				break;
			// Nine subjects fill every row; this is the largest count the layout has rows and the
			// loops have fields for.
			case 9:
				r1.setVisibility(View.VISIBLE);
				r2.setVisibility(View.VISIBLE);
				r3.setVisibility(View.VISIBLE);
				r4.setVisibility(View.VISIBLE);
				r5.setVisibility(View.VISIBLE);
				r6.setVisibility(View.VISIBLE);
				r7.setVisibility(View.VISIBLE);
				r8.setVisibility(View.VISIBLE);
				r9.setVisibility(View.VISIBLE);

				sub1.setText(SubjectsArray[0]);
				sub2.setText(SubjectsArray[1]);
				sub3.setText(SubjectsArray[2]);
				sub4.setText(SubjectsArray[3]);
				sub5.setText(SubjectsArray[4]);
				sub6.setText(SubjectsArray[5]);
				sub7.setText(SubjectsArray[6]);
				sub8.setText(SubjectsArray[7]);
				sub9.setText(SubjectsArray[8]);

				if(lecTotal1!=0)
					lec1.setText(lecAttended1+"/"+lecTotal1+"\n"+(lecAttended1*100)/lecTotal1+"%");
				else
					lec1.setText("0/0");
				if(lecTotal2!=0)
					lec2.setText(lecAttended2+"/"+lecTotal2+"\n"+(lecAttended2*100)/lecTotal2+"%");
				else
					lec2.setText("0/0");
				if(lecTotal3!=0)
					lec3.setText(lecAttended3+"/"+lecTotal3+"\n"+(lecAttended3*100)/lecTotal3+"%");
				else
					lec3.setText("0/0");
				if(lecTotal4!=0)
					lec4.setText(lecAttended4+"/"+lecTotal4+"\n"+(lecAttended4*100)/lecTotal4+"%");
				else
					lec4.setText("0/0");
				if(lecTotal5!=0)
					lec5.setText(lecAttended5+"/"+lecTotal5+"\n"+(lecAttended5*100)/lecTotal5+"%");
				else
					lec5.setText("0/0");
				if(lecTotal6!=0)
					lec6.setText(lecAttended6+"/"+lecTotal6+"\n"+(lecAttended6*100)/lecTotal6+"%");
				else
					lec6.setText("0/0");
				if(lecTotal7!=0)
					lec7.setText(lecAttended7+"/"+lecTotal7+"\n"+(lecAttended7*100)/lecTotal7+"%");
				else
					lec7.setText("0/0");
				if(lecTotal8!=0)
					lec8.setText(lecAttended8+"/"+lecTotal8+"\n"+(lecAttended8*100)/lecTotal8+"%");
				else
					lec8.setText("0/0");
				if(lecTotal9!=0)
					lec9.setText(lecAttended9+"/"+lecTotal9+"\n"+(lecAttended9*100)/lecTotal9+"%");
				else
					lec9.setText("0/0");

				if(pracTotal1!=0)
					prac1.setText(pracAttended1+"/"+pracTotal1+"\n"+(pracAttended1*100)/pracTotal1+"%");
				else
					prac1.setText("0/0");
				if(pracTotal2!=0)
					prac2.setText(pracAttended2+"/"+pracTotal2+"\n"+(pracAttended2*100)/pracTotal2+"%");
				else
					prac2.setText("0/0");
				if(pracTotal3!=0)
					prac3.setText(pracAttended3+"/"+pracTotal3+"\n"+(pracAttended3*100)/pracTotal3+"%");
				else
					prac3.setText("0/0");
				if(pracTotal4!=0)
					prac4.setText(pracAttended4+"/"+pracTotal4+"\n"+(pracAttended4*100)/pracTotal4+"%");
				else
					prac4.setText("0/0");
				if(pracTotal5!=0)
					prac5.setText(pracAttended5+"/"+pracTotal5+"\n"+(pracAttended5*100)/pracTotal5+"%");
				else
					prac5.setText("0/0");
				if(pracTotal6!=0)
					prac6.setText(pracAttended6+"/"+pracTotal6+"\n"+(pracAttended6*100)/pracTotal6+"%");
				else
					prac6.setText("0/0");
				if(pracTotal7!=0)
					prac7.setText(pracAttended7+"/"+pracTotal7+"\n"+(pracAttended7*100)/pracTotal7+"%");
				else
					prac7.setText("0/0");
				if(pracTotal8!=0)
					prac8.setText(pracAttended8+"/"+pracTotal8+"\n"+(pracAttended8*100)/pracTotal8+"%");
				else
					prac8.setText("0/0");
				if(pracTotal9!=0)
					prac9.setText(pracAttended9+"/"+pracTotal9+"\n"+(pracAttended9*100)/pracTotal9+"%");
				else
					prac9.setText("0/0");

				if(lecTotal1+pracTotal1!=0)
					total1.setText((lecAttended1+pracAttended1)+"/"+(lecTotal1+pracTotal1)+"\n"+((lecAttended1+pracAttended1)*100)/(lecTotal1+pracTotal1)+"%");
				else
					total1.setText("0/0");
				if(lecTotal2+pracTotal2!=0)
					total2.setText((lecAttended2+pracAttended2)+"/"+(lecTotal2+pracTotal2)+"\n"+((lecAttended2+pracAttended2)*100)/(lecTotal2+pracTotal2)+"%");
				else
					total2.setText("0/0");
				if(lecTotal3+pracTotal3!=0)
					total3.setText((lecAttended3+pracAttended3)+"/"+(lecTotal3+pracTotal3)+"\n"+((lecAttended3+pracAttended3)*100)/(lecTotal3+pracTotal3)+"%");
				else
					total3.setText("0/0");
				if(lecTotal4+pracTotal4!=0)
					total4.setText((lecAttended4+pracAttended4)+"/"+(lecTotal4+pracTotal4)+"\n"+((lecAttended4+pracAttended4)*100)/(lecTotal4+pracTotal4)+"%");
				else
					total4.setText("0/0");
				if(lecTotal5+pracTotal5!=0)
					total5.setText((lecAttended5+pracAttended5)+"/"+(lecTotal5+pracTotal5)+"\n"+((lecAttended5+pracAttended5)*100)/(lecTotal5+pracTotal5)+"%");
				else
					total5.setText("0/0");
				if(lecTotal6+pracTotal6!=0)
					total6.setText((lecAttended6+pracAttended6)+"/"+(lecTotal6+pracTotal6)+"\n"+((lecAttended6+pracAttended6)*100)/(lecTotal6+pracTotal6)+"%");
				else
					total6.setText("0/0");
				if(lecTotal7+pracTotal7!=0)
					total7.setText((lecAttended7+pracAttended7)+"/"+(lecTotal7+pracTotal7)+"\n"+((lecAttended7+pracAttended7)*100)/(lecTotal7+pracTotal7)+"%");
				else
					total7.setText("0/0");
				if(lecTotal8+pracTotal8!=0)
					total8.setText((lecAttended8+pracAttended8)+"/"+(lecTotal8+pracTotal8)+"\n"+((lecAttended8+pracAttended8)*100)/(lecTotal8+pracTotal8)+"%");
				else
					total8.setText("0/0");
				// The ninth combined cell reads both ninth-column sums, which matches the last
				// getter the loops read.
				if(lecTotal9+pracTotal9!=0)
					total9.setText((lecAttended9+pracAttended9)+"/"+(lecTotal9+pracTotal9)+"\n"+((lecAttended9+pracAttended9)*100)/(lecTotal9+pracTotal9)+"%");
				else
					total9.setText("0/0");

				break;
		}

		// The back arrow only finishes this activity, so the screen that started it comes back.
		toolbar.setNavigationOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0){
				finish();
			}
		});

		// The tracker comes from the application object, so the cast requires the app's
		// Application class to be AppController.
		Tracker t = ((AppController) getApplication())
				.getTracker(AppController.TrackerName.APP_TRACKER);
		// Advertising id collection is switched on for this tracker before the screen view hit
		// below is sent.
		t.enableAdvertisingIdCollection(true);
		// The screen name must be set before send, because the view hit reports the tracker's
		// current screen name.
		t.setScreenName("Att Statistics");
		t.send(new HitBuilders.AppViewBuilder().build());

		// Passes the key counter_attendance and the application context to SyncData.storeCounter
		// each time this screen is created.
		SyncData.storeCounter("counter_attendance", getApplicationContext());
	}
	
	
	/**
	 * Builds an attended/total = percent line for lectures across all subjects, using the
	 * handler's overall totals rather than the per-subject fields. For 18 of 24 it returns 18/24 =
	 * 75%.
	 */
	public static String getTotalLecturesStatsFull(Context context){
		DatabaseHandler_TT databaseHandler_TT = new DatabaseHandler_TT(context);
		int attended = databaseHandler_TT.getTotalAttennded();
		int lectures = databaseHandler_TT.getTotalLectures();

		String percentage;
		// When the lecture total is zero, the int division throws ArithmeticException and the
		// catch returns 0/0. Any other exception in this expression also ends up as 0/0.
		try{
			percentage = attended + "/" + lectures + " = "  + (attended*100)/lectures + "%";
		}
		catch(Exception e){
			percentage = "0/0";
		}
		return percentage;
	}

	/**
	 * Same format, truncation and 0/0 fallback as the lecture summary, but built from the
	 * handler's practical totals.
	 */
	public static String getTotalPracticlasStatsFull(Context context) {
		DatabaseHandler_TT databaseHandler_TT = new DatabaseHandler_TT(context);
		int attended = databaseHandler_TT.getTotalAttenndedPracs();
		int lectures = databaseHandler_TT.getTotalPracs();

		String percentage;
		try {
			// The percentage truncates: 5 of 6 practicals give 500/6 = 83%.
			percentage = attended + "/" + lectures + " = "  + (attended*100)/lectures + "%";
		}
		catch (Exception e){
			percentage = "0/0";
		}
		return percentage;
	}

	/**
	 * Adds the lecture and practical counts before dividing, so 18 of 24 lectures and 5 of 6
	 * practicals give 23/30 = 76%. Unlike the two helpers above, a zero grand total prints the
	 * stack trace and returns Error rather than 0/0.
	 */
	public static String getTotalAttendanceFull(Context context) {

		// Each call opens a new handler and makes four count queries, two for lectures and two for
		// practicals.
		DatabaseHandler_TT databaseHandler_TT = new DatabaseHandler_TT(context);
		int lecAttended = databaseHandler_TT.getTotalAttennded();
		int lecTotal = databaseHandler_TT.getTotalLectures();

		int pracattended = databaseHandler_TT.getTotalAttenndedPracs();
		int pracTotal = databaseHandler_TT.getTotalPracs();

		String percentage;
		try {
			// The result is zero only when both totals are zero. A screen with only practicals
			// recorded still gets a percentage here.
			percentage = (lecAttended + pracattended) + "/" + (lecTotal + pracTotal) + " = "  + ((pracattended + lecAttended)*100)/(pracTotal + lecTotal) + "%";
		}
		catch(Exception e){
			e.printStackTrace();
			percentage = "Error";
		}
		return percentage;
	}

	/**
	 * Returns only the combined percentage with no fractions; for 23 of 30 it returns 76%. It is
	 * not called anywhere in this class.
	 */
	public static String getTotalAttendanceInPercentage(Context context){

		DatabaseHandler_TT databaseHandler_TT = new DatabaseHandler_TT(context);
		int lecAttended = databaseHandler_TT.getTotalAttennded();
		int lecTotal = databaseHandler_TT.getTotalLectures();

		int pracattended = databaseHandler_TT.getTotalAttenndedPracs();
		int pracTotal = databaseHandler_TT.getTotalPracs();

		String percentage;
		try {
			// Same sum-then-divide rule as getTotalAttendanceFull, so the two figures always agree
			// whenever both succeed.
			percentage = ((pracattended+lecAttended)*100)/(pracTotal+lecTotal) + "%";
		}catch(Exception e){
			e.printStackTrace();
			// A zero grand total falls back to the infinity sign instead of a number.
			percentage = "\u221E";
		}
		return percentage;
	}

	/**
	 * AppController.adView is a single static view. A view can have only one parent, so it is
	 * detached from whatever container holds it before it is added here; otherwise addView throws
	 * IllegalStateException.
	 */
	@Override
	public void onResume(){
		if(AppController.adView.getParent()!=null) {
			((ViewGroup)AppController.adView.getParent()).removeView(AppController.adView);
		}

		// The layout must contain a ViewGroup with id AdView, or the cast result is null and
		// addView fails.
		ViewGroup viewGroup = (ViewGroup)findViewById(R.id.AdView);
		viewGroup.addView(AppController.adView);

		// The activity lifecycle requires super.onResume; here it runs after the ad is attached.
		super.onResume();
	}

}
