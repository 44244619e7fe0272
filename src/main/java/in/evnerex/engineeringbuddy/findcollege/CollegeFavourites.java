/*
 * Shows the colleges the user has marked as favourites. onCreate reads 62 small private files
 * named co1 to co62 into the fields c1 to c62. For every file whose text is exactly "1", it builds
 * one FindCollege_Container from the same index of eight parallel data arrays. The resulting list,
 * in college-number order, goes to ListViewAdapter_Favourites for the ListView, and a status line
 * reports when the list is empty. onCreate also styles the status bar and toolbar, sends a screen
 * view to the analytics Tracker and calls SyncData.storeCounter. onResume moves the app-wide
 * banner view held by AppController into this screen's ad container, detaching it from any earlier
 * parent first.
 */
package in.evnerex.engineeringbuddy.findcollege;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The data arrays and the c1 to c62 fields stay null until onCreate assigns them, so nothing in
 * this activity may read them before onCreate has run.
 */
public class CollegeFavourites extends AppCompatActivity {
	/**
	 * Location line for each college, indexed 0 to 61. Index i here describes the same college as
	 * index i in collegename, gpsaddress, description, collegeaddress, collegecontact, collegecode
	 * and owncode. Most entries are a city followed by a postal code, but indexes 20, 38, 45, 47
	 * and 60 carry no code, so nothing reading this text can assume a number follows the name.
	 */
	String place[];
	/**
	 * College number for each index. It is filled as 1 to 62, so owncode[i] is always i+1: the N
	 * of file coN and of field cN, and the last argument handed to each container.
	 */
	int owncode[];
	/**
	 * Full college name for each index; it is the second constructor argument of every container
	 * built below.
	 */
	String collegename[];
	/**
	 * Coordinates for each college as a single "latitude,longitude" string, two decimal numbers
	 * separated by a comma. The string is kept as text and passed to the container unparsed.
	 */
	String gpsaddress[];
	/**
	 * Branches for each college as one comma-separated run that alternates a branch name and a
	 * number, so entry 0 with seven pairs splits into 14 fields.
	 */
	String description[];
	/**
	 * Street address for each college as one free-text line, passed on as is.
	 */
	String collegeaddress[];
	/**
	 * Contact details for each college as comma-separated fields. Several values inside one field
	 * are separated by tabs, a space or a newline. A missing value is the literal text "not
	 * available" rather than an empty field.
	 */
	String collegecontact[];
	/**
	 * Two comma-separated fields per college: a code and then a year. The code may be the text
	 * "none" and the year the text "unknown", so any code that parses either as a number must
	 * allow for non-digits.
	 */
	String collegecode[];
	int collegeimage[];
	/**
	 * Search box from the shared layout; this screen only hides it and never reads from it.
	 */
	EditText search;
	ListView list;
	/**
	 * Built once, at the end of onCreate, over the finished arraylist; it is never rebuilt here,
	 * so the rows shown are fixed for the life of this activity instance.
	 */
	ListViewAdapter_Favourites adapter;

	/**
	 * Raw text of the favourite files co1 to co10, one field per file. cN holds the lines of coN
	 * joined together, or "" when the file is missing or unreadable, and it is compared with "1"
	 * to decide whether college N is listed.
	 */
	String c1,c2,c3,c4,c5,c6,c7,c8,c9,c10;
	/**
	 * c11 to c20 follow the same rule; for example, c15 is read from co15 and controls index 14 of
	 * the data arrays.
	 */
	String c11,c12,c13,c14,c15,c16,c17,c18,c19,c20;
	/**
	 * c21 to c30: cN always maps to array index N-1, so c30 controls index 29 and owncode 30.
	 */
	String c21,c22,c23,c24,c25,c26,c27,c28,c29,c30;
	/**
	 * c31 to c40, read from co31 to co40; c40 controls index 39.
	 */
	String c31,c32,c33,c34,c35,c36,c37,c38,c39,c40;
	/**
	 * c41 to c50, read from co41 to co50; c50 controls index 49.
	 */
	String c41,c42,c43,c44,c45,c46,c47,c48,c49,c50;
	/**
	 * c51 to c60, read from co51 to co60; c60 controls index 59.
	 */
	String c51,c52,c53,c54,c55,c56,c57,c58,c59,c60;
	/**
	 * c61 and c62 bring the flags to 62, the same count as the entries in owncode. Listing a 63rd
	 * college would need a new field, file name, read block, array entries and if-block, all in
	 * step.
	 */
	String c61,c62;

	/**
	 * Favourites collected in onCreate, in ascending college number because the checks run from c1
	 * to c62 in order. Each activity instance starts with a fresh empty list, so recreating the
	 * screen rebuilds the rows from the files instead of adding them twice.
	 */
	ArrayList<FindCollege_Container> arraylist = new ArrayList<FindCollege_Container>();
	/**
	 * Builds the whole screen in one pass. It sets up the window and toolbar, reads the 62
	 * favourite files, fills the data arrays, and turns each flagged index into a
	 * FindCollege_Container. It then binds the adapter and status text and finally records
	 * analytics and the usage counter. The NewApi suppression covers the status-bar calls, which
	 * run only behind the SDK level check below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The AppCompat setup done by the superclass has to happen before the layout is inflated
		// and before the support action bar is used, so this call comes first.
		super.onCreate(savedInstanceState);

		// Reuses the college-search layout, which is why a search box and a compare button exist
		// on this screen and have to be hidden. Every findViewById in this method depends on this
		// call coming first.
		setContentView(R.layout.findcollege_home);
		// setStatusBarColor exists only from API level 21, so older devices skip this block and
		// keep the theme's status bar.
		if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The window draws a status bar colour only when it draws the system bar backgrounds
            // itself, so this flag is added before the colour is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A translucent status flag would keep the solid colour from showing, so it is
            // cleared.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // parseColor accepts the #RRGGBB hex form; a malformed string here would throw
            // IllegalArgumentException during start-up.
            window.setStatusBarColor(Color.parseColor("#303F9F"));
        }

		// Set custom toolbar from Appcompat
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
		// Makes the toolbar the activity's action bar. Without this, getSupportActionBar would
		// return null and the two calls below would fail.
		setSupportActionBar(tb);
		// Shows the up arrow. Its clicks reach the navigation listener set near the end of this
		// method, which closes the screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// White title text over the toolbar; set directly on the Toolbar rather than through the
		// action bar.
		tb.setTitleTextColor(Color.WHITE);

		//Toolbar Edittext
		search = (EditText) tb.findViewById(R.id.search);
		// GONE also removes the box from layout, so it takes no toolbar space, unlike INVISIBLE.
		search.setVisibility(View.GONE);

		// Its text is set only after the favourites have been counted, near the end of this
		// method.
		TextView status = (TextView) findViewById(R.id.favourites_status);

		//Hiding the button for compare
		ImageButton compare=(ImageButton)findViewById(R.id.fab_compare);
		// Comparing needs a selection that this screen does not offer, so the floating button is
		// removed from layout in the same way as the search box.
		compare.setVisibility(View.GONE);

		// Set toolbar title
		tb.setTitle("College Favourites");

		// Each file coN holds "1" when college N is marked as a favourite
		String filenamec1 = "co1";
		// Each file gets a fresh buffer, so one file's text never carries into the next flag. A
		// buffer left empty after a failed read yields "" for the flag.
		StringBuffer stringBufferc1 = new StringBuffer();
		// openFileInput opens a file in this app's private storage. When coN was never written it
		// throws FileNotFoundException, a subclass of IOException, so the catch below handles it
		// and the flag stays empty.
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec1)));

			String inputString;
			// readLine strips line endings and returns null at end of file, so the lines are
			// joined with no separator. A file holding "1" and a newline gives "1", while two
			// lines "1" and "1" give "11", which does not count as a favourite.
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc1.append(inputString);
			}
			// Close is reached only when every line was read. The stream wraps a file in app
			// storage, and closing the outer reader closes the inner ones too.
			inputReader.close();

		} catch (IOException e) {
			// Printing the stack trace is the only handling. onCreate carries on with the next
			// file, and this college simply does not appear.
			e.printStackTrace();
		}

		// The flag holds whatever was appended before any failure; for an absent file that is the
		// empty string, which fails the later check for "1".
		c1 = stringBufferc1.toString();

		// Same pattern for college 2: co2 feeds c2, which the if-block further down tests to add
		// index 1 of every data array.
		String filenamec2 = "co2";
		StringBuffer stringBufferc2 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec2)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc2.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c2 = stringBufferc2.toString();

		// Each block declares its own inputReader and inputString inside its try, so the same
		// names can repeat from block to block without clashing.
		String filenamec3 = "co3";
		StringBuffer stringBufferc3 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec3)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc3.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c3 = stringBufferc3.toString();

		// co4 feeds c4. The order of these reads has no effect on the result, because each flag is
		// compared only after all 62 files have been read.
		String filenamec4 = "co4";
		StringBuffer stringBufferc4 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec4)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc4.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c4 = stringBufferc4.toString();

		// A file holding "1" followed by spaces would read as "1  ", which does not equal "1", so
		// college 5 would stay off the list.
		String filenamec5 = "co5";
		StringBuffer stringBufferc5 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec5)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc5.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c5 = stringBufferc5.toString();

		// co6 feeds c6 and index 5. An empty co6 file reads as "", exactly like a missing one.
		String filenamec6 = "co6";
		StringBuffer stringBufferc6 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec6)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc6.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c6 = stringBufferc6.toString();

		// InputStreamReader decodes with the platform default charset, UTF-8 on Android; for the
		// single digit these flags are compared against, the choice of charset makes no
		// difference.
		String filenamec7 = "co7";
		StringBuffer stringBufferc7 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec7)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc7.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c7 = stringBufferc7.toString();

		// co8 feeds c8. The row added when this flag is set is index 7, whose owncode is 8.
		String filenamec8 = "co8";
		StringBuffer stringBufferc8 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec8)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc8.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c8 = stringBufferc8.toString();

		// co9 feeds c9; owncode[8] is 9, the same number as in the file name.
		String filenamec9 = "co9";
		StringBuffer stringBufferc9 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec9)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc9.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c9 = stringBufferc9.toString();

		// Two-digit names follow the same scheme: co10 feeds c10, which controls index 9.
		String filenamec10 = "co10";
		StringBuffer stringBufferc10 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec10)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc10.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c10 = stringBufferc10.toString();

		// co11 feeds c11 and index 10, whose description writes one number as " 60" with a leading
		// space.
		String filenamec11 = "co11";
		StringBuffer stringBufferc11 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec11)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc11.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c11 = stringBufferc11.toString();

		// co12 feeds c12 and index 11. A one-line file costs one readLine call that returns the
		// text and a second that returns null.
		String filenamec12 = "co12";
		StringBuffer stringBufferc12 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec12)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc12.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c12 = stringBufferc12.toString();

		// co13 feeds c13 and index 12. A read error here is logged and does not stop the remaining
		// files from being read.
		String filenamec13 = "co13";
		StringBuffer stringBufferc13 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec13)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc13.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c13 = stringBufferc13.toString();

		// co14 feeds c14 and index 13. The later check ignores letter case, but since the only
		// accepted value is a digit, case never matters.
		String filenamec14 = "co14";
		StringBuffer stringBufferc14 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec14)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc14.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c14 = stringBufferc14.toString();

		// co15 feeds c15 and index 14.
		String filenamec15 = "co15";
		StringBuffer stringBufferc15 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec15)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc15.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c15 = stringBufferc15.toString();

		// co16 feeds c16 and index 15. Any content other than exactly "1", such as "0" or "true",
		// leaves college 16 out.
		String filenamec16 = "co16";
		StringBuffer stringBufferc16 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec16)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc16.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c16 = stringBufferc16.toString();

		// co17 feeds c17 and index 16, with owncode 17.
		String filenamec17 = "co17";
		StringBuffer stringBufferc17 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec17)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc17.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c17 = stringBufferc17.toString();

		// co18 feeds c18 and index 17.
		String filenamec18 = "co18";
		StringBuffer stringBufferc18 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec18)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc18.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c18 = stringBufferc18.toString();

		// co19 feeds c19 and index 18.
		String filenamec19 = "co19";
		StringBuffer stringBufferc19 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec19)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc19.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c19 = stringBufferc19.toString();

		// co20 feeds c20 and index 19.
		String filenamec20 = "co20";
		StringBuffer stringBufferc20 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec20)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc20.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c20 = stringBufferc20.toString();

		// co21 feeds c21 and index 20, whose place entry has no postal code.
		String filenamec21 = "co21";
		StringBuffer stringBufferc21 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec21)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc21.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c21 = stringBufferc21.toString();

		// co22 feeds c22 and index 21.
		String filenamec22 = "co22";
		StringBuffer stringBufferc22 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec22)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc22.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c22 = stringBufferc22.toString();

		// co23 feeds c23 and index 22.
		String filenamec23 = "co23";
		StringBuffer stringBufferc23 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec23)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc23.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c23 = stringBufferc23.toString();

		// co24 feeds c24 and index 23.
		String filenamec24 = "co24";
		StringBuffer stringBufferc24 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec24)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc24.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c24 = stringBufferc24.toString();

		// co25 feeds c25 and index 24.
		String filenamec25 = "co25";
		StringBuffer stringBufferc25 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec25)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc25.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c25 = stringBufferc25.toString();

		// co26 feeds c26 and index 25.
		String filenamec26 = "co26";
		StringBuffer stringBufferc26 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec26)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc26.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c26 = stringBufferc26.toString();

		// co27 feeds c27 and index 26.
		String filenamec27 = "co27";
		StringBuffer stringBufferc27 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec27)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc27.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c27 = stringBufferc27.toString();

		// co28 feeds c28 and index 27.
		String filenamec28 = "co28";
		StringBuffer stringBufferc28 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec28)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc28.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c28 = stringBufferc28.toString();

		// co29 feeds c29 and index 28.
		String filenamec29 = "co29";
		StringBuffer stringBufferc29 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec29)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc29.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c29 = stringBufferc29.toString();

		// co30 feeds c30 and index 29.
		String filenamec30 = "co30";
		StringBuffer stringBufferc30 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec30)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc30.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c30 = stringBufferc30.toString();

		// co31 feeds c31 and index 30, whose code field is the text "none".
		String filenamec31 = "co31";
		StringBuffer stringBufferc31 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec31)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc31.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c31 = stringBufferc31.toString();

		// co32 feeds c32 and index 31, which also has "none" as its code.
		String filenamec32 = "co32";
		StringBuffer stringBufferc32 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec32)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc32.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c32 = stringBufferc32.toString();

		// co33 feeds c33 and index 32.
		String filenamec33 = "co33";
		StringBuffer stringBufferc33 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec33)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc33.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c33 = stringBufferc33.toString();

		// co34 feeds c34 and index 33.
		String filenamec34 = "co34";
		StringBuffer stringBufferc34 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec34)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc34.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c34 = stringBufferc34.toString();

		// co35 feeds c35 and index 34.
		String filenamec35 = "co35";
		StringBuffer stringBufferc35 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec35)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc35.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c35 = stringBufferc35.toString();

		// co36 feeds c36 and index 35, whose coordinate string is identical to that of index 37.
		String filenamec36 = "co36";
		StringBuffer stringBufferc36 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec36)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc36.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c36 = stringBufferc36.toString();

		// co37 feeds c37 and index 36.
		String filenamec37 = "co37";
		StringBuffer stringBufferc37 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec37)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc37.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c37 = stringBufferc37.toString();

		// co38 feeds c38 and index 37, whose contact entry is "not available" in all four fields.
		String filenamec38 = "co38";
		StringBuffer stringBufferc38 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec38)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc38.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c38 = stringBufferc38.toString();

		// co39 feeds c39 and index 38, which has neither a postal code in place nor any contact
		// value.
		String filenamec39 = "co39";
		StringBuffer stringBufferc39 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec39)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc39.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c39 = stringBufferc39.toString();

		// co40 feeds c40 and index 39.
		String filenamec40 = "co40";
		StringBuffer stringBufferc40 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec40)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc40.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c40 = stringBufferc40.toString();

		// co41 feeds c41 and index 40, another entry whose contact fields are all "not available".
		String filenamec41 = "co41";
		StringBuffer stringBufferc41 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec41)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc41.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c41 = stringBufferc41.toString();

		// co42 feeds c42 and index 41.
		String filenamec42 = "co42";
		StringBuffer stringBufferc42 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec42)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc42.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c42 = stringBufferc42.toString();

		// co43 feeds c43 and index 42.
		String filenamec43 = "co43";
		StringBuffer stringBufferc43 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec43)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc43.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c43 = stringBufferc43.toString();

		// co44 feeds c44 and index 43.
		String filenamec44 = "co44";
		StringBuffer stringBufferc44 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec44)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc44.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c44 = stringBufferc44.toString();

		// co45 feeds c45 and index 44.
		String filenamec45 = "co45";
		StringBuffer stringBufferc45 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec45)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc45.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c45 = stringBufferc45.toString();

		// co46 feeds c46 and index 45, whose place has no postal code and whose code is "none".
		String filenamec46 = "co46";
		StringBuffer stringBufferc46 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec46)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc46.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c46 = stringBufferc46.toString();

		// co47 feeds c47 and index 46.
		String filenamec47 = "co47";
		StringBuffer stringBufferc47 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec47)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc47.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c47 = stringBufferc47.toString();

		// co48 feeds c48 and index 47.
		String filenamec48 = "co48";
		StringBuffer stringBufferc48 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec48)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc48.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c48 = stringBufferc48.toString();

		// co49 feeds c49 and index 48.
		String filenamec49 = "co49";
		StringBuffer stringBufferc49 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec49)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc49.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c49 = stringBufferc49.toString();

		// co50 feeds c50 and index 49.
		String filenamec50 = "co50";
		StringBuffer stringBufferc50 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec50)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc50.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c50 = stringBufferc50.toString();

		// co51 feeds c51 and index 50.
		String filenamec51 = "co51";
		StringBuffer stringBufferc51 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec51)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc51.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c51 = stringBufferc51.toString();

		// co52 feeds c52 and index 51.
		String filenamec52 = "co52";
		StringBuffer stringBufferc52 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec52)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc52.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c52 = stringBufferc52.toString();

		// co53 feeds c53 and index 52.
		String filenamec53 = "co53";
		StringBuffer stringBufferc53 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec53)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc53.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c53 = stringBufferc53.toString();

		// co54 feeds c54 and index 53.
		String filenamec54 = "co54";
		StringBuffer stringBufferc54 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec54)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc54.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c54 = stringBufferc54.toString();

		// co55 feeds c55 and index 54.
		String filenamec55 = "co55";
		StringBuffer stringBufferc55 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec55)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc55.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c55 = stringBufferc55.toString();

		// co56 feeds c56 and index 55.
		String filenamec56 = "co56";
		StringBuffer stringBufferc56 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec56)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc56.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c56 = stringBufferc56.toString();

		// co57 feeds c57 and index 56.
		String filenamec57 = "co57";
		StringBuffer stringBufferc57 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec57)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc57.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c57 = stringBufferc57.toString();

		// co58 feeds c58 and index 57.
		String filenamec58 = "co58";
		StringBuffer stringBufferc58 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec58)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc58.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c58 = stringBufferc58.toString();

		// co59 feeds c59 and index 58.
		String filenamec59 = "co59";
		StringBuffer stringBufferc59 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec59)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc59.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c59 = stringBufferc59.toString();

		// co60 feeds c60 and index 59, the only entry whose code is "none" and whose year is
		// "unknown".
		String filenamec60 = "co60";
		StringBuffer stringBufferc60 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec60)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc60.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c60 = stringBufferc60.toString();

		// co61 feeds c61 and index 60.
		String filenamec61 = "co61";
		StringBuffer stringBufferc61 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec61)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc61.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		c61 = stringBufferc61.toString();

		// co62 feeds c62 and index 61, the last index the if-blocks use.
		String filenamec62 = "co62";
		StringBuffer stringBufferc62 = new StringBuffer();
		try {

			BufferedReader inputReader = new BufferedReader(
					new InputStreamReader(openFileInput(filenamec62)));

			String inputString;
			while ((inputString = inputReader.readLine()) != null) {
				stringBufferc62.append(inputString);
			}
			inputReader.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// With c62 set, all 62 flags are fixed; from here on they are only compared, never reread.
		c62 = stringBufferc62.toString();
		
		// Adding, removing or reordering a name here without the same edit in the other seven
		// arrays would attach that name to another college's place, coordinates, branches and
		// contacts.
		collegename= new String[] {"Anjuman-I-Islam's M.H. Saboo Siddik College of Engineering","Fr. Conceicao Rodrigues College of Engineering",
				"K.J. Somaiya College of Engineering","Mahavir Education Trust's Shah and Anchor Kutchi Enginering College", 
				"Thadomal Shahani Engineering College", "Padmabhushan Vasantdada Patil Pratishthan's College of Engineering",
				"Vivekanand Education Society's Institute of Technology","Watumull Institute of Electronic Engineering and Computer Technology",
				"Shri Vile-Parle Kelavani Mandal's Dwarkadas J. Sanghvi College of Engineering","Rizvi Education Society's Rizvi College of Engineering",
				"Manjara Charitable Trust's Rajiv Gandhi Institute of Technology","St. Francies Institute of Technology ",
				"Atharva Educational Trust's Atharva College of Engineering","Vidyalankar Institute of Technology",
				"Zagdu Singh Charitable Trust's Thakur College of Engineering & Technology","The Bombay Salesian Society's Don Bosco Institute of Technology",
				"K.J. Somaiya Institute of Engineering and Information Technology","Bharatiya Vidya Bhavan's Sardar Patel Institute of Technology",
				"Xavier Institute of Engineering","Bharati Vidyapeeth's College of Engineering","Mahatma Gandhi Mission's College of Engineering & Technology",
				"Ramrao Adik Education Society's Ramrao Adik Institute of Technology","Terna Public Charitable Trust's Terna College of Engineering",
				"Jawahar Education Society's Annasaheb Chudaman Patil College of Engineering","Smt. Indira Gandhi Engineering College",
				"Agnel Charitable Trust's Fr. Conceicao Rodrigues Institute of Technology","Datta Meghe College of Engineering",
				"Lokmanya Tilak Jankalyan Shikshan Sanstha's Lokmanya Tilak College of Engineering","Mahatma Education Society's Pillai's Institute of Information Technology, Engineering, Media Studies & Research"
				,"South Indian Education Society's Graduate School of Technology","Saraswati Education Society's Saraswati College of Engineering",
				"Anjuman-I-Islam's School of Engineering & Technology","Konkan Gyanpeeth College of Engineering","Leela Education Society's G.V. Acharya Institute of Engineering & Technology",
				"Mahatma Education Society's Pillai HOCL College of Engg. & Technology","Saraswati Education Society's Yadavrao Tasgaonkar Institute of Engineering & Technology",
				"Suman Education Trust's Dilkap Research Institute of Engineering & Management Studies","Saraswati Education Society's Yadavrao Tasgaonkar College of Engineering & Management",
				"Saraswati Education Society's Group of Institutions Faculty of Engineering","Gopinath Mahadeo Vedak Pratishthan's G.M. Vedak Institute of Technology",
				"Vishwaniketan's Institute of Management Entepreneurship and Engineeering Technology","Mandar Education Society's Rajaram Shinde College of Engineering",
				"Finolex Academy of Management & Technology's College of Engineering","Prabodhan Shikshan Prasarak Sanstha's Rajendra M. Mane College of Engineering",
				"Gharda Foundation's Gharda Institute of Technology","Vidya Prasarak Mandal's Maharshi Parshuram College of Engineering",
				"Sindhudurg Shikshan Prasarak Mandal's College of Engineering","Jayawanti Babu Foundation's Metropolitan Institute of Technology & Management",
				"Shivajirao S. Jondhale College of Engineering","Vidyavardhini's College of Engineering & Technology","Excelsior Education Society's K.C. College of Engineering",
				"Vighnaharta Trust's Shivajirao S. Jondhale College of Engineering & Technology","Koti Vidya Charitable Trust's Alamuri Ratnamala Institute of Engineering & Technology",
				"Aldel Education Trust's St. John College of Engineering","Haji Jamaluddin Thim Trust, Theem College of Engineering","Late Shri Vishnu Waman Thakur Charitable Trust's Viva Institute of Technology",
				"Innovative Engineer's & Teacher's Education Society's Leelavati Awhad Institute of Technology, Management Studies & Research",
				"Shree Rahul Education Society's L.R. Tiwari College Engineering","Vishwatmak Om Gurudev College of Engineering",
				"Jay Shri Siddhivinayak Foundation's B.R. Harne College of Engineering & Technology","Vidya Vikas Education Trust's Universal College of Engineering",
				"Ideal Foundation's Ideal Institute of Technology"};
		// Entry i is shown for college i+1; the district-only entries have no postal code after
		// the name.
		place= new String[] {"Mumbai 400008","Mumbai 400050","Mumbai 400077","Mumbai 400088","Mumbai 400050","Mumbai 400022","Mumbai 400071","Mumbai 400018","Mumbai 400056",
				"Mumbai 400050","Mumbai 400061","Mumbai 400103","Mumbai 400095","Mumbai 400037","Mumbai 400101","Mumbai 400070","Mumbai 400022","Mumbai 400058","Mumbai 400016",
				"Navi Mumbai 400614","Navi Mumbai Kamothe","Navi Mumbai 400706","Navi Mumbai 400706","Navi Mumbai 400201","Navi Mumbai 400701","Navi Mumbai 400703","Navi Mumbai 400708",
				"Navi Mumbai 400709","Navi Mumbai 410206","Navi Mumbai 400706","Navi Mumbai 410210","Navi Mumbai 400614","Raigad 410201","Raigad 410201","Raigad 410208","Raigad 410201",
				"Raigad 410101","Raigad 410201","Raigad","Raigad 402111","Raigad 410202","Ratnagiri 415603","Ratnagiri 415639","Ratnagiri 415804","Ratnagiri 415708","Ratnagiri",
				"Sindhudurg 416602","Sindhudurg","Thane 421204","Thane 401202","Thane 400603","Thane 421601","Thane 421601","Thane 401404","Thane 401501","Thane 401501","Thane 421503",
				"Thane 401107","Thane 421301","Thane 421503","Thane","Thane 421303"};
		// Written out rather than computed. It has to stay 1 to 62 in order so that owncode[i]
		// equals the N of file coN and field cN.
		owncode= new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,
				56,57,58,59,60,61,62};
		// Each string is "latitude,longitude". Indexes 35 and 37 share the same pair, and so do
		// indexes 56 and 57 apart from a dropped trailing zero, so two rows can point to one spot.
		gpsaddress= new String[]{"18.967140,72.828657","19.044597,72.818869","19.077099,72.899602","19.048262,72.928843","19.064146,72.835472","19.050407,72.878349","19.047923,72.890058",
				"19.001299,72.813112","19.105516,72.836905","19.066661,72.826530","19.121292,72.823714","19.243429,72.855470","19.210045,72.818349","19.021677,72.870780","19.208919,72.872962",
				"19.074106,72.880418","19.046105,72.871074","19.125398,72.836193","19.045061,72.841690","19.028339,73.037576","19.016803,73.104443","19.044596,73.024991","19.029437,73.016644",
				"19.030386,73.061936","19.098736,73.000755","19.075551,72.996987","19.160463,72.995532","19.105774,73.007291","18.990588,73.128153","19.043217,73.023292","19.040237,73.059750",
				"19.001574,73.120208","18.916000,73.343149","18.919225,73.327722","18.894289,73.176252","18.963471,73.347474","19.035304,73.301229","18.963471,73.347474","18.734888,73.096602",
				"18.820244,73.270270","17.532311,73.517793","16.990215,73.312023","17.187127,73.552051","17.690750,73.454137","17.650070,73.464242","16.990215,73.312023","16.264515,73.743466",
				"16.056535,73.468752","19.197852,73.108404","19.384224,72.828838","19.179941,72.980241","19.446410,73.31592","19.449395,73.367719","19.706179,72.783215","19.781929,72.787568",
				"19.166785,73.236790","19.166785,73.23679","19.300184,72.876117","19.555529,73.250136","19.118930,73.312469","19.350465,72.916823","19.670054,73.064248"};
		// Entry 1 holds four name/number pairs ("Computer Engineering,60" through "Production
		// Engineering,60"), so splitting on commas gives 8 fields. Some names carry suffixes such
		// as "(DSY)" or "(2nd Shift)", and index 10 writes " 60" with a leading space, so fields
		// compared as text may need trimming.
		description = new String[] {"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60",
				"Computer Engineering,60,Information Technology,60,Electronics Engineering,60,Production Engineering,60", 
				"Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,120", 
				"Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,120,Electronics Engineering,120,Computer Engineering (DSY),60",
				"Computer Engineering,120,Electronics & Telecommunication Engg,60,Information Technology ,120,Chemical Engg,60,Biomedical Engineering,30,Biotechnology Engineering,30", 
				"Computer Engineering,45,Electronics & Tele.Com. Engg. (DSY),45,Information Technology,45,Electronics Engineering,45,Marine Engg,45,Computer Engineering (DSY),45",
				"Computer Engineering (2nd Shift),60,Electronics & Telecommunication Engg,120,InformationTechnology,60,Electronics Engineering,60,Instrumentation Engineering,60",
				"Computer Engineering,60,Electronics & Telecommunication Engg,60,Instrumentation Engineering,30,Biomedical Engineering,60", 
				"Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Biomedical Engineering,30,Information Technology,60,Electronics Engineering,60,Production Engineering,30,Chemical Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,90,Electronics Engineering,60,Biotechnology Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology, 60,Instrumentation Engineering,60",
				"Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120",
				"Computer Engineering,120,Electronics & Telecommunication Engg,120,Electrical Engineering,60,Information Technology,120,Electronics Engineering,60",
				"Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,60,Biomedical Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60",
				"Computer Engineering,60,Electronics & Telecommunication Engg,120,Information Technology,60,Electronics Engineering,60",
				"Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Electronics Engineering,60",
				"Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Information Technology,60,Instrumentation Engineering,60,Chemical Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Civil Engineering,60,Electrical Engineering,60,Information Technology,60,Chemical Engineering,60,Civil Engineering(2nd Shift),60,Biotechnology Engineering,60",
				"Computer Engineering,120,Electronics & Telecommunication Engg,180,Information Technology,120,Electronics Engineering,180,Instrumentation Engineering,120,Electronics & Telecommunication Engg. (2nd Shift),60",
				"Computer Engineering,90,Electronics & Telecommunication Engg,90,Information Technology,60,Electronics Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,120,Electrical Engineering,120,Information Technology,60,Electronics Engineering,60,Instrumentation Engineering,60",
				"Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Instrumentation Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Information Technology,60",
				"Mechanical Engineering,60,Computer Engineering,120,Civil Engineering,120,Civil Engineering (2nd Shift),60,Information Technology,60,Electronics Engineering,120,Information Technology (DSY),60,Chemical Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Mechanical Engineering (DSY),60,Electronics Engineering,60,Electronics & Tele. Com Engg. (2nd Shift),60,Mechanical Engineering (2nd Shift),60",
				"Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Information Technology,120,Electronics Engineering,120,Automobile Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,90,Electronics & Telecommunication Engg,120,Information Technology,60,Biotechnology Engg,30,Printing & Packaging Tech,60",
				"Mechanical Engineering,90,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Information Technology,60,Mechanical Engineering (2nd Shift),60,Automobile Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Civil Engg.( 2nd Shift),60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Instrumentation Engineering,60,Production Engineering,60", 
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,120,Civil Engineering,120,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,120,Electrical Engineering,60,Electronics Engineering,60,Biomedical Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,60,Electrical Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil EngineeringElectrical Engineering,120",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60", 
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Electronics Engineering,60",
				"Mechanical Engineering,120,Electronics & Telecommunication Engg,60,Electrical Engineering,60,Information Technology,60,Electronics Engineering,60,Chemical Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Information Technology,60,Automobile Engg,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Chemical Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Instrumentation Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,120,Electronics & Telecommunication Engg,120,Electrical Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Electronics Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,90,Electronics & Telecommunication Engg,60,Information Technology,40,Chemical Engineering,60,Production Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Instrumentation Engineering,60,Mechanical Engineering (2nd Shift),60",
				"Computer Engineering90,90,Electronics & Telecommunication Engg,90,Information Technology,60,Electronics Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Information Technology,60",
				"Mechanical Engineering,120,Computer Engineering,120,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60,Information Technology,60,Electronics Engineering,60,Automobile Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,120,Electrical Engineering,60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,60,Electronics Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60,Electronics & Tele com Engg. (DSY),60,Mechanical Engineering (DSY),60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics & Tele.Com. Engg. (DSY),60",
				"Mechanical Engineering,120,Computer Engineering,60,Electronics & Telecommunication Engg,120,Civil Engineering,120,Electrical Engineering,60,Automobile Engineering,60",
				"Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Information Technology,60,Electronics Engineering,60",
				"Mechanical Engineering,60,Computer Engineering,60,Electronics & Telecommunication Engg,60,Civil Engineering,60,Electrical Engineering,60"};
		// Free-text lines whose last token is often, but not always, a postal code; each line is
		// handed to the container unchanged.
		collegeaddress= new String[]{"8-Shephard Road P.O. Box.4627 Byculla Mumbai 400008","Fr. Agnel Ashram Bandra (West)Mumbai 400050","Vidyanagar Campus Vidyavihar Mumbai 400077 ",
				"Mahavir Education Trust Chowk, W.T.Patil MargNext to Dukes Co.Chembur Mumbai 400088 ","32nd Road, TPS III Bandra Mumbai 400050",
				"Eastern Express Highway, near Everard Nagar, Sion, Chunabhatti, 400022","Hashu Advani Memorial Complex, Collector's ColonyR.C. Marg Chembur Mumbai 400071 ",
				"Plot No.47, R.g. Thadani Marg Worli Sea Face Worli Mumbai 400018","Plot No.U-15, J.V.P.D. Scheme, Gulmohar Road Vile-Parle (West) Mumbai 400056",
				"Rizvi Complex Off. Carter RoadBandra (West) Mumbai 400050",
				"Survey No.161, CTS no.1976/48 Juhu Versova Link Road, Behind HDFC Bank, Versova Andheri (West) Mumbai 400061",
				"Post Box No.8456, Mount Poinsur S.V.P. Road Borivali (West) Mumbai 400103","Plot No.8/12, Survey No.263 Malad Marve Road, Charkop Malad (West) Mumbai 400095",
				"Vidyalankar Educational Campus Wadala (East) Mumbai 400037","Shaymnarayan Thakur Marg, Thakur Village Kandivli (East) Mumbai 400101",
				"C/o St. Joseph's Technical Institute School Premier Automobile Road Kurla Mumbai 400070",
				"Somaiya Ayurvihar Complex Eastern Express Highway Sion Mumbai 400022","Bhanvan's Campus, Munshi Nagar Andheri (West) Mumbai 400058",
				"Mahim Causeway Mahim Mumbai 400016","Sector-7, C.B.D. Belapada Belapur Navi Mumbai 400614",
				"Sector 18 Kamothe Navi Mumbai 401706","Dr. D.Y. Patil Vidya Nagar Sector-7, Phase I, Nerul Navi Mumbai 400706",
				"Plot No.12, Sector 22 Phase 2 Nerul (West) Navi Mumbai 400706","Sector -4, Plot No.17 Opp. Kharghar rly station Kharghar Navi Mumbai 410201",
				"CIDCO, Sector-16 Kopar-Khairane Navi Mumbai 400701","Sector-9A Vashi Navi Mumbai 400703","Plot 98, Sector 3 Airoli Navi Mumbai 400708",
				"Sector No.4, Vikas Nagar Kopar-Khairane Navi Mumbai 400709","Dr. K.M. Vasudevan Pillai's Campus 10, Sector 16 New Panvel Navi Mumbai 410206",
				"Sri ChandrasekarendraSaraswathy Vidyapuram Sector 5 Nerul Navi Mumbai 400706","Sector-5, Behind MSEB Substation Khargar Navi Mumbai 410210",
				"Kalsekar Technical Campus, Plot No.2 &3, Sector 16 Near Thane Naka New Panvel Navi Mumbai 400614","Vengaon Road Dahivali Tal : Karjat Raigad 410201",
				"Opp. Shelu Suburban Railway Station Veeracharya Technical Education Campus Tal : Karjat Raigad 410201",
				"HOC Educational Comapus, HOC Colony Rasayani, Tal : Khalapur Raigad 410208",
				"Dr. N.Y. Tasgaonkar Technical Education Complex, Near Bhivpuri Road Railway Station Tal : Karjat Raigad 410201",
				"Village Mamdapur, Post Neral Tal : Karjat Raigad 410101",
				"Dr. N.Y. Tasgaonkar Educational Complex Village Chandhai, Post : Nasrapur Neral-Kadav Road, Tal : Karjat Raigad 410201",
				"Sau. Vandana N. Tasgaonkar Technical Education Complex, Plot No.14  Village : Diksal, Post : Koshane, Kalyan-Karjat RoadRaigad",
				"At Post :Tala Tal Tala Raigad 402111","Survey No.52, Kumbhivali, Near Khalapur Khalapur Raigad 410202",
				"Pedhambe post : alore Tal : Chiplun Ratnagiri 415603","P-60, P-60/1, MIDC Mirjole Block Tal : Ratnagiri Ratnagiri 415639",
				"At Post- Ambav (Devrukh) Tal : Sangmeshwar Ratnagiri 415804","At & Post Lavel Tal : Khed Ratnagiri 415708","At Post : Velneshwar Tal : Guhagar Ratnagiri",
				"A/P Harkul Budruk Tal : Kankavli Sindhudurg 416602","Village Sukhalwad Post : Oras Tal Malvan Sindhudurg",
				"Behind Venkatesh Petrol Pump Sheel-Kalyan Road, Sonarpada, Post : Manpada Dombivli (East) Thane 421204",
				"Vidyavardhini's College Campus Vasai Road (Western Railway) Vasao Thane 401202","Mith Bunder Road, Kopri Thane Thane 400603",
				"Opp. Railway Station Asangaon Tal : Shahapur Thane 421601","At Post Sapgaon Tal Shahpur Thane 421601",
				"village Vevoor, Manor Road Palghar Tal: Palghar Thane 401404",
				"At Village Betegaon, Boisar Chikhar Road (N.H.No.8), Near Union Park Boisar (East) Thane 401501",
				"Shirgaon, Post Virar Tal : Vasai Thane 401501","Opp. Gajanan Maharaj Temple, Kanhor Karav Road Badlapur (West) Thane 421503",
				"Survey No.267, Near Commissioner's Bunglow Kanakiya Park Mira Road Thane 401107",
				"At Mohili, Aghai, Aatgaon-Tansa-Aghai Road Mohili, Post-Aghai Tal : Shahapur Thane 421301",
				"Village-Karav, Near Vangani Station Tal : Ambernath Thane 421503","Survey No.146 (Part), Village Kaman Tal : Vasai Thane",
				"Plot No.40, Posherigaon Tal : Wada Thane 421303"};
		// Split on commas, most entries give a phone field, a second number field, an e-mail field
		// and a web field. Within a field, tabs, a space or a newline separate several values, and
		// indexes 37, 38, 40, 60 and 61 are "not available" in every field.
		collegecontact = new String[]{"23012922\t23051356\t23081294,23082640,mhssce@yahoo.in,www.mhssce.ac.in","67114101\t67114104,67114100,crce@fragnel.ac.in,www.frcoe.ac.in",
				"24080331\t25135845,24028804,registrar.engg@somaiya.edu,www.somaiya.edu","25580854\t25585730,25568100,mail@shahandanchor.com,not available","26047087\t26495808,26053590,not available,not available",
				"24070547\t24021526,24038717,principal@pvppcoe.ac.in,not available","61532532\t25227864,61532555,vesit@vsnl.com,www.vesit.edu","24935281\t24974858,24915103,registrar@watumull.edu,www.watumull.edu",
				"26107010\t26107461,26194988,djscoe@djscoe.org,www.djscoe.org","26052070\t26043866,26043840,inrcoe@vsnl.net,www.eng.rizvi.edu.in","26707025\t26707027,26707026,principal.rgit@mctrgit.ac.in,www.mctrgit.ac.in",
				"28908585\t28928585,28954787,sfedu@sfitengg.org,www.sfitengg.org","28644100\t28645100,28024577,ace@atharvaeducation.com,www.atharvaeducation.com",
				"24161126\t24211720,24161126,not available,www.vit.edu.in","67308000\t67308106,28461890,tcet@thakureducation.org,www.tcetmumbai.in","25040508\t25042018,25040682,not available,not available",
				"24080331\t24090253,24028804,principal@tech.somaiya.edu,www.somaiya.edu","26707440,26701422,principal_spit@spit.ac.in,www.spit.ac.in","24459737\t24454559,24454482 24462267,office@xavierengg.com,www.xavierengg.com",
				"27572140\t27571074,27573196,bvcoe@giasbm01.vsnl.net.in,not available","27423403\t65138119,27423403,office.cet@mgmmumbai.ac.in,www.mgmmumbai.ac.in","27709574\t27709505,27709573,rait@rait.ac.in,www.rait.ac.in",
				"27718134\t61115444,27722978,exam@terna.org,not available","27745722\t65252102,27745732,principal@gmail.com,www.acpce.org","27543608\t27545242,27544626,contactus@sigce.edu.in,not available",
				"41611000\t27661924,27660619,agnelvox@bom5.vsnl.net.in,not available","27791662\t27797130,27790875 1665,not available,not available","27541005\t27547787,27547793,www.ltcoe.com,not available",
				"27451700,27483208,principalpiit@mes.ac.in,www.piit.ac.in","27716928\t27716969,27718779,siesgst@siesgst.net,www.siesgst.com","27743706\t32993723,27743712,registrarsaraswati@gmail.com,www.scoe.edu.in",
				"27481247\t27481248,27481249,aikte.newpanvel@gmail.com,www.aikte.org","+2143\t252812\t255279,252177,not available,not available","+2148\t229639\t9000000001,229668,contact1@mail.example,www.leelaeducationsociety.org",
				"+2192\t250066,not available,not available,not available","09000000002\t09000000003,not available,not available,www.tasgaonkartech.com icetta","+2148\t204064,not available,info@driems.in,not available","not available,not available,not available,not available",
				"not available,not available,not available,not available","+2140\t269088\t9000000004,not available,contact2@mail.example\ngmvedakit@gmail.com,not available",
				"not available,not available,not available,not available","+2355\t230017,230005,mesbed@sancharnet.in,www.mesmandaredusoc.org","+2352\t228361\t228445,228436,admin@famt.ac.in,www.famt.ac.in",
				"+2354\t240992\t241503,241501,info@rmcet.com,www.rmcet.com","+2356\t262795\t262799,262980,principal@git-india.edu.in,www.git-india.in","25426270\t25447868,not available,principal@vpmmpcoe.org\ninfo@vpmmpcoe.org,not available",
				"+2367\t231525\t231616,231525,not available,not available","+2362\t228550\t228554,228555,info@mitmindia.in,www.mitmindia.in","+251\t2023973\t651222,2870779,contact3@mail.example,not available",
				"+250\t2338234,not available,vcet_inbox@vcet.edu.in,www.vcet.edu.in","25426625\t25433162,25412679,not available,not available","+251\t2870251\t2870781,not available,not available,not available",
				"+2527\t212221\t2122222,022-40244310,not available,not available","+2525\t254846\t254849,256834,sjcet.aldel@rediffmail.com,www.aldel.in","not available,not available,info@theemcoe.org,not available",
				"+2525\t284909,not available,contact@viva.technology.org,not available","+251\t2665001,022-21027209,not available,not available","+22\t65142376\t65295732,28172573,slrtce@rahuleducation.com,www.slrtce.in",
				"+2527\t249001\t249002\t9000000005,not available,vishwatmakengg@gmail.com,www.vishwatmakengg.com","+251\t2660108\t2660109,2660110,not available,www.brharnetc.edu.in","not available,not available,not available,not available",
				"not available,not available,not available,not available"};
		// Entry i splits on its comma into a code and a year. Index 4 has "unknown" as its year,
		// and indexes such as 30, 31 and 37 have "none" as their code.
		collegecode = new String[]{"10,1984","55,1984","93,1983","126,1983","238,unknown","356,1990","366,1984","368,1981","421,1994","522,1998","524,1992",
				"531,1999","532,1999","534,1999","537,2001","688,2001","691,2001","735,2005","736,2005","17,1990","124,1986","174,1983","237,1991",
				"385,1992","403,1993","426,1994","428,1988","442,1994","561,2000","690,2002","none,2004","none,2011","438,1994","807,2009","822,2010",
				"824,2005","857,2010","none,2008","none,2009","none,2011","none,2013","390,1986","443,1996","524,1998","742,2007","none,2012","533,1999",
				"none,2011","461,1994","466,1994","689,2001","751,2007","776,2008","779,2008","802,2009","823,2009","none,2010","none,2010","none,2011",
				"none,unknown","none,2012","none,2013"};
		 
		
		// Looked up after the arrays are built but before any row exists; it gets its adapter only
		// once arraylist is complete.
		list = (ListView) findViewById(R.id.listview);

		// Adds college 1, at index 0, when c1 is "1". By this point c1 holds a String built from a
		// buffer, never null, so the comparison cannot throw.
		if(c1.equalsIgnoreCase("1")){
			// The constructor takes place, name, coordinates, branches, address, contacts, code
			// and number in that order; the number here is owncode[0], which is 1.
			FindCollege_Container wp = new FindCollege_Container(place[0],collegename[0],gpsaddress[0],description[0],collegeaddress[0],collegecontact[0],collegecode[0], owncode[0]);
			// Rows are appended in check order, so college 1, when flagged, is always the first
			// row.
			arraylist.add(wp);
		}

		// c2 selects index 1, whose description holds four branch pairs.
		if(c2.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[1],collegename[1],gpsaddress[1],description[1],collegeaddress[1],collegecontact[1],collegecode[1], owncode[1]);
			arraylist.add(wp);
		}

		// c3 selects index 2 and owncode 3.
		if(c3.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[2],collegename[2],gpsaddress[2],description[2],collegeaddress[2],collegecontact[2],collegecode[2], owncode[2]);
			arraylist.add(wp);
		}

		// c4 selects index 3.
		if(c4.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[3],collegename[3],gpsaddress[3],description[3],collegeaddress[3],collegecontact[3],collegecode[3], owncode[3]);
			arraylist.add(wp);
		}

		// c5 selects index 4, whose code entry has "unknown" as the year.
		if(c5.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[4],collegename[4],gpsaddress[4],description[4],collegeaddress[4],collegecontact[4],collegecode[4], owncode[4]);
			arraylist.add(wp);
		}

		// Index 5 is added only through c6; a favourite file for college 6 can add no other row.
		if(c6.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[5],collegename[5],gpsaddress[5],description[5],collegeaddress[5],collegecontact[5],collegecode[5], owncode[5]);
			arraylist.add(wp);
		}

		// c7 selects index 6.
		if(c7.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[6],collegename[6],gpsaddress[6],description[6],collegeaddress[6],collegecontact[6],collegecode[6], owncode[6]);
			arraylist.add(wp);
		}

		// c8 selects index 7.
		if(c8.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[7],collegename[7],gpsaddress[7],description[7],collegeaddress[7],collegecontact[7],collegecode[7], owncode[7]);
			arraylist.add(wp);
		}

		// c9 selects index 8.
		if(c9.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[8],collegename[8],gpsaddress[8],description[8],collegeaddress[8],collegecontact[8],collegecode[8], owncode[8]);
			arraylist.add(wp);
		}

		// c10 selects index 9, so the container gets owncode[9], which is 10.
		if(c10.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[9],collegename[9],gpsaddress[9],description[9],collegeaddress[9],collegecontact[9],collegecode[9], owncode[9]);
			arraylist.add(wp);
		}

		// c11 selects index 10.
		if(c11.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[10],collegename[10],gpsaddress[10],description[10],collegeaddress[10],collegecontact[10],collegecode[10], owncode[10]);
			arraylist.add(wp);
		}

		if(c12.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[11],collegename[11],gpsaddress[11],description[11],collegeaddress[11],collegecontact[11],collegecode[11], owncode[11]);
			arraylist.add(wp);
		}

		// c13 selects index 12.
		if(c13.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[12],collegename[12],gpsaddress[12],description[12],collegeaddress[12],collegecontact[12],collegecode[12], owncode[12]);
			arraylist.add(wp);
		}

		if(c14.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[13],collegename[13],gpsaddress[13],description[13],collegeaddress[13],collegecontact[13],collegecode[13], owncode[13]);
			arraylist.add(wp);
		}

		// c15 selects index 14.
		if(c15.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[14],collegename[14],gpsaddress[14],description[14],collegeaddress[14],collegecontact[14],collegecode[14], owncode[14]);
			arraylist.add(wp);
		}

		if(c16.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[15],collegename[15],gpsaddress[15],description[15],collegeaddress[15],collegecontact[15],collegecode[15], owncode[15]);
			arraylist.add(wp);
		}

		// c17 selects index 16.
		if(c17.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[16],collegename[16],gpsaddress[16],description[16],collegeaddress[16],collegecontact[16],collegecode[16], owncode[16]);
			arraylist.add(wp);
		}

		if(c18.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[17],collegename[17],gpsaddress[17],description[17],collegeaddress[17],collegecontact[17],collegecode[17], owncode[17]);
			arraylist.add(wp);
		}

		if(c19.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[18],collegename[18],gpsaddress[18],description[18],collegeaddress[18],collegecontact[18],collegecode[18], owncode[18]);
			arraylist.add(wp);
		}

		// c20 selects index 19 and owncode 20.
		if(c20.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[19],collegename[19],gpsaddress[19],description[19],collegeaddress[19],collegecontact[19],collegecode[19], owncode[19]);
			arraylist.add(wp);
		}

		// c21 selects index 20, whose place is the district-only entry without a code.
		if(c21.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[20],collegename[20],gpsaddress[20],description[20],collegeaddress[20],collegecontact[20],collegecode[20], owncode[20]);
			arraylist.add(wp);
		}

		if(c22.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[21],collegename[21],gpsaddress[21],description[21],collegeaddress[21],collegecontact[21],collegecode[21], owncode[21]);
			arraylist.add(wp);
		}

		if(c23.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[22],collegename[22],gpsaddress[22],description[22],collegeaddress[22],collegecontact[22],collegecode[22], owncode[22]);
			arraylist.add(wp);
		}

		if(c24.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[23],collegename[23],gpsaddress[23],description[23],collegeaddress[23],collegecontact[23],collegecode[23], owncode[23]);
			arraylist.add(wp);
		}

		// c25 selects index 24.
		if(c25.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[24],collegename[24],gpsaddress[24],description[24],collegeaddress[24],collegecontact[24],collegecode[24], owncode[24]);
			arraylist.add(wp);
		}

		if(c26.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[25],collegename[25],gpsaddress[25],description[25],collegeaddress[25],collegecontact[25],collegecode[25], owncode[25]);
			arraylist.add(wp);
		}

		if(c27.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[26],collegename[26],gpsaddress[26],description[26],collegeaddress[26],collegecontact[26],collegecode[26], owncode[26]);
			arraylist.add(wp);
		}

		if(c28.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[27],collegename[27],gpsaddress[27],description[27],collegeaddress[27],collegecontact[27],collegecode[27], owncode[27]);
			arraylist.add(wp);
		}

		if(c29.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[28],collegename[28],gpsaddress[28],description[28],collegeaddress[28],collegecontact[28],collegecode[28], owncode[28]);
			arraylist.add(wp);
		}

		// c30 selects index 29.
		if(c30.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[29],collegename[29],gpsaddress[29],description[29],collegeaddress[29],collegecontact[29],collegecode[29], owncode[29]);
			arraylist.add(wp);
		}

		// c31 selects index 30, whose code field is "none"; the container receives that text
		// unchanged.
		if(c31.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[30],collegename[30],gpsaddress[30],description[30],collegeaddress[30],collegecontact[30],collegecode[30], owncode[30]);
			arraylist.add(wp);
		}

		if(c32.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[31],collegename[31],gpsaddress[31],description[31],collegeaddress[31],collegecontact[31],collegecode[31], owncode[31]);
			arraylist.add(wp);
		}

		if(c33.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[32],collegename[32],gpsaddress[32],description[32],collegeaddress[32],collegecontact[32],collegecode[32], owncode[32]);
			arraylist.add(wp);
		}

		if(c34.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[33],collegename[33],gpsaddress[33],description[33],collegeaddress[33],collegecontact[33],collegecode[33], owncode[33]);
			arraylist.add(wp);
		}

		// c35 selects index 34.
		if(c35.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[34],collegename[34],gpsaddress[34],description[34],collegeaddress[34],collegecontact[34],collegecode[34], owncode[34]);
			arraylist.add(wp);
		}

		// c36 selects index 35; with c38 also set, two rows carry the same coordinates.
		if(c36.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[35],collegename[35],gpsaddress[35],description[35],collegeaddress[35],collegecontact[35],collegecode[35], owncode[35]);
			arraylist.add(wp);
		}

		if(c37.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[36],collegename[36],gpsaddress[36],description[36],collegeaddress[36],collegecontact[36],collegecode[36], owncode[36]);
			arraylist.add(wp);
		}

		// c38 selects index 37, whose contact fields are all "not available".
		if(c38.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[37],collegename[37],gpsaddress[37],description[37],collegeaddress[37],collegecontact[37],collegecode[37], owncode[37]);
			arraylist.add(wp);
		}

		if(c39.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[38],collegename[38],gpsaddress[38],description[38],collegeaddress[38],collegecontact[38],collegecode[38], owncode[38]);
			arraylist.add(wp);
		}

		// c40 selects index 39.
		if(c40.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[39],collegename[39],gpsaddress[39],description[39],collegeaddress[39],collegecontact[39],collegecode[39], owncode[39]);
			arraylist.add(wp);
		}

		if(c41.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[40],collegename[40],gpsaddress[40],description[40],collegeaddress[40],collegecontact[40],collegecode[40], owncode[40]);
			arraylist.add(wp);
		}

		if(c42.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[41],collegename[41],gpsaddress[41],description[41],collegeaddress[41],collegecontact[41],collegecode[41], owncode[41]);
			arraylist.add(wp);
		}

		if(c43.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[42],collegename[42],gpsaddress[42],description[42],collegeaddress[42],collegecontact[42],collegecode[42], owncode[42]);
			arraylist.add(wp);
		}

		if(c44.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[43],collegename[43],gpsaddress[43],description[43],collegeaddress[43],collegecontact[43],collegecode[43], owncode[43]);
			arraylist.add(wp);
		}

		// c45 selects index 44.
		if(c45.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[44],collegename[44],gpsaddress[44],description[44],collegeaddress[44],collegecontact[44],collegecode[44], owncode[44]);
			arraylist.add(wp);
		}

		if(c46.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[45],collegename[45],gpsaddress[45],description[45],collegeaddress[45],collegecontact[45],collegecode[45], owncode[45]);
			arraylist.add(wp);
		}

		if(c47.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[46],collegename[46],gpsaddress[46],description[46],collegeaddress[46],collegecontact[46],collegecode[46], owncode[46]);
			arraylist.add(wp);
		}

		if(c48.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[47],collegename[47],gpsaddress[47],description[47],collegeaddress[47],collegecontact[47],collegecode[47], owncode[47]);
			arraylist.add(wp);
		}

		if(c49.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[48],collegename[48],gpsaddress[48],description[48],collegeaddress[48],collegecontact[48],collegecode[48], owncode[48]);
			arraylist.add(wp);
		}

		// c50 selects index 49 and owncode 50.
		if(c50.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[49],collegename[49],gpsaddress[49],description[49],collegeaddress[49],collegecontact[49],collegecode[49], owncode[49]);
			arraylist.add(wp);
		}

		if(c51.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[50],collegename[50],gpsaddress[50],description[50],collegeaddress[50],collegecontact[50],collegecode[50], owncode[50]);
			arraylist.add(wp);
		}

		if(c52.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[51],collegename[51],gpsaddress[51],description[51],collegeaddress[51],collegecontact[51],collegecode[51], owncode[51]);
			arraylist.add(wp);
		}

		if(c53.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[52],collegename[52],gpsaddress[52],description[52],collegeaddress[52],collegecontact[52],collegecode[52], owncode[52]);
			arraylist.add(wp);
		}

		if(c54.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[53],collegename[53],gpsaddress[53],description[53],collegeaddress[53],collegecontact[53],collegecode[53], owncode[53]);
			arraylist.add(wp);
		}

		// c55 selects index 54.
		if(c55.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[54],collegename[54],gpsaddress[54],description[54],collegeaddress[54],collegecontact[54],collegecode[54], owncode[54]);
			arraylist.add(wp);
		}

		if(c56.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[55],collegename[55],gpsaddress[55],description[55],collegeaddress[55],collegecontact[55],collegecode[55], owncode[55]);
			arraylist.add(wp);
		}

		if(c57.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[56],collegename[56],gpsaddress[56],description[56],collegeaddress[56],collegecontact[56],collegecode[56], owncode[56]);
			arraylist.add(wp);
		}

		if(c58.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[57],collegename[57],gpsaddress[57],description[57],collegeaddress[57],collegecontact[57],collegecode[57], owncode[57]);
			arraylist.add(wp);
		}

		if(c59.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[58],collegename[58],gpsaddress[58],description[58],collegeaddress[58],collegecontact[58],collegecode[58], owncode[58]);
			arraylist.add(wp);
		}

		// c60 selects index 59, whose code is "none" and whose year is "unknown".
		if(c60.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[59],collegename[59],gpsaddress[59],description[59],collegeaddress[59],collegecontact[59],collegecode[59], owncode[59]);
			arraylist.add(wp);
		}

		if(c61.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[60],collegename[60],gpsaddress[60],description[60],collegeaddress[60],collegecontact[60],collegecode[60], owncode[60]);
			arraylist.add(wp);
		}

		// c62 selects index 61, the highest index read from every array, so each of the eight
		// arrays has to hold at least 62 entries or this line throws
		// ArrayIndexOutOfBoundsException when the flag is set.
		if(c62.equalsIgnoreCase("1")){
			FindCollege_Container wp = new FindCollege_Container(place[61],collegename[61],gpsaddress[61],description[61],collegeaddress[61],collegecontact[61],collegecode[61], owncode[61]);
			arraylist.add(wp);
		}
		// Created only after all 62 checks, so it sees the final list; the adapter receives this
		// activity as its context.
		adapter = new ListViewAdapter_Favourites(this, arraylist);
		// From here the ListView draws its rows through the adapter.
		list.setAdapter(adapter);
		// The status text depends only on the count: zero favourites shows the message, and one or
		// more clears it so that only the list is visible.
		if(arraylist.size()==0){
			status.setText("no favourites");
		}
		else{
			// Clearing rather than hiding keeps the status view in the layout with empty text.
			status.setText("");
		}
		// The cast works only while the application class declared for the app is AppController;
		// getTracker hands back the app-level tracker.
		Tracker t = ((AppController)getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
		// Turns on advertising-id collection for the hits this tracker sends from now on.
		t.enableAdvertisingIdCollection(true);
		// The screen name is set before the hit is sent, so this view is recorded under "College
		// Favourites".
		t.setScreenName("College Favourites");
		// AppViewBuilder builds a screen-view hit that carries the screen name set just above.
		t.send(new HitBuilders.AppViewBuilder().build());
		
		//Close the activity when the toolbar navigation button is clicked
		tb.setNavigationOnClickListener(new View.OnClickListener() {

			// Runs on a click of the toolbar's navigation icon, the up arrow enabled earlier in
			// onCreate.
			@Override
			public void onClick(View v) {
				// The qualified this refers to the activity, not the anonymous listener. finish
				// ends this screen and returns to the activity below it on the back stack.
				CollegeFavourites.this.finish();
			}
		});
		//Store the usage counter
		SyncData.storeCounter("counter_ebx", getApplicationContext());
	}
	/**
	 * Runs each time the screen returns to the foreground, not only after onCreate, so the shared
	 * banner is attached again whenever this screen becomes visible.
	 */
	@Override
	public void onResume(){
		// AppController.adView is one view object shared across screens, and a view can have only
		// one parent. addView on a view that still has one throws IllegalStateException, so the
		// banner is first removed from wherever it was last placed.
		if (AppController.adView.getParent() != null) {
			((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
		}
		((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
		// super.onResume is called only after the banner has been moved into this screen's
		// container.
		super.onResume();
	}

}
