/*
 * Shows the signed-in user's own marketplace ads in a paged, filterable list. The activity owns
 * the filter drawer: a year spinner drives which stream list is shown, and the stream choice
 * drives which subjects are listed. Five type checkboxes narrow the results further. The nested
 * Container fragment owns the toolbar, search box and list, and reads those filter widgets
 * directly through its activity reference when it builds each POST request. Each response appends
 * new ads to the list and updates a server-supplied offset and an all-loaded flag. Scrolling near
 * the end, swipe-refresh, search, applying filters and returning from an edit screen all funnel
 * into Container.loadItems.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.testpapers.Subjects;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the filter drawer and the shared list adapter that its Container fragment fills. The
 * fragment reaches into this activity's private fields, so it only works when attached to a
 * MyAdsHome.
 */
public class MyAdsHome extends AppCompatActivity {

	/**
	 * The drawer that opens from the END edge holds the year, stream and subject spinners, the
	 * type checkboxes and the apply button.
	 */
	private DrawerLayout mDrawerLayout;
	/**
	 * Both items are assigned in onCreateOptionsMenu. The fragment later swaps
	 * searchCloseMenuItem's icon and title, and setFilterIcon swaps filterMenuItem's icon, so
	 * neither may be used before the menu exists.
	 */
	private MenuItem searchCloseMenuItem, filterMenuItem;
	private CheckBox booksCheckBox, notesCheckBox, projectsCheckBox, instrumentsCheckBox,
			otherCheckBox;
	/**
	 * Created lazily by the first successful response in Container.loadItems. It stays null until
	 * then, which is why onNewIntent and full reloads check it first.
	 */
	private MyAdsListViewAdapter listViewAdapter_Items;

	private Spinner yearSpinner, streamSpinner, subjectSpinner;

	/**
	 * Courses_nfe holds the current stream spinner entries, in the same order as its labels. The
	 * stream listener indexes it by spinner position to get the short code passed to
	 * parseSubjectsSpinner. SubjectsList holds the current subject spinner entries.
	 */
	private ArrayList<Subjects> SubjectsList, Courses_nfe;

	private DatabaseHandlerMaster masterDB;

	/**
	 * text is the search query last taken from the search box. TYPE is the comma-joined type
	 * filter. Both are written by the fragment just before a request and read again when the
	 * request builds its POST parameters.
	 */
	private String text = "", TYPE;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById below can succeed.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebxhomesearch_main);
		text = "";
		TYPE = "";

		// Asks AppController to cancel pending requests so earlier queued requests don't deliver
		// into this new screen.
		AppController.getInstance().cancelPendingRequests(true);

		// setStatusBarColor exists only from Lollipop. It takes effect only when the window draws
		// system bar backgrounds and the status bar is not translucent, hence the two flag changes
		// first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(0xFF1976D2);
		}

		// The fragment is created here but attached only after initViews, because its first load
		// reads the spinners that initViews configures.
		containerFragment = Container.create();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.dlMenus);
		yearSpinner = (Spinner) findViewById(R.id.year);
		streamSpinner = (Spinner) findViewById(R.id.stream);
		subjectSpinner = (Spinner) findViewById(R.id.subject);
		// City filtering is hidden on this screen, and the request below never sends a city.
		findViewById(R.id.cityVG).setVisibility(View.GONE);

		booksCheckBox = (CheckBox) findViewById(R.id.book);
		notesCheckBox = (CheckBox) findViewById(R.id.notes);
		projectsCheckBox = (CheckBox) findViewById(R.id.project);
		instrumentsCheckBox = (CheckBox) findViewById(R.id.instrument);
		otherCheckBox = (CheckBox) findViewById(R.id.other);

		// All types start checked, so Container.getType yields "All" until the user unticks one.
		booksCheckBox.setChecked(true);
		notesCheckBox.setChecked(true);
		projectsCheckBox.setChecked(true);
		instrumentsCheckBox.setChecked(true);
		otherCheckBox.setChecked(true);

		Button applyFilters = (Button) findViewById(R.id.applyFilters);

		// Sets the year adapter. Selecting position 0 then fires the year listener, which fills
		// the stream spinner, which in turn fills the subject spinner.
		initViews();

		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager
				.beginTransaction()
				.replace(R.id.container, containerFragment)
				.commit();

		// adding onclick for year spinner
		yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Year position 1 gets a fixed two-semester stream list. Every other position,
			// including "All" at 0, gets the branch list from the master database.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
					case 1:
						populateSpinner_First_fe();
						break;
					default:
						populateSpinner_First_nfe();
						break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		// adding onclick for stream spinner
		streamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Maps year and stream positions to a subject query. If either the year or the stream
			// is at position 0, only "All" is offered. For year position 1, the stream position is
			// itself the semester (1 or 2) under the stream code "fe". Year positions 2, 3 and 4
			// use the chosen branch's short code with first semesters 3, 5 and 7. For example,
			// year 3 with stream 2 queries Courses_nfe.get(2).getSub() for semesters 5 and 6.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (yearSpinner.getSelectedItemPosition() == 0 || position == 0)
					parseSubjectsSpinner(null, 0);
				else
					if (yearSpinner.getSelectedItemPosition() == 1) {
					// Position 0 is already handled by the outer condition, so only cases 1 and 2
					// are reached here.
					switch (position) {
						case 1:
							parseSubjectsSpinner("fe", 1);
							break;
						case 2:
							parseSubjectsSpinner("fe", 2);
							break;
						case 0:
							parseSubjectsSpinner(null, 0);
							break;
					}
				} else if (yearSpinner.getSelectedItemPosition() == 2) {
					parseSubjectsSpinner(Courses_nfe.get(position).getSub(), 3);
				} else if (yearSpinner.getSelectedItemPosition() == 3) {
					parseSubjectsSpinner(Courses_nfe.get(position).getSub(), 5);
				} else if (yearSpinner.getSelectedItemPosition() == 4) {
					parseSubjectsSpinner(Courses_nfe.get(position).getSub(), 7);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		// Closes the drawer, then refreshes the filter badge and reloads the list from the top
		// with the new filters.
		applyFilters.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(Gravity.END);

				// clearScreenBeforeFullReload also copies the search box text into text, so that
				// step must run before loadItems.
				if (containerFragment.clearScreenBeforeFullReload()) {
					setFilterIcon();
					containerFragment.loadItems(true);
				}
			}
		});

		// Sends an analytics screen view for this screen.
		Tracker t = ((AppController) this.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName("EBX MyAds");
		t.send(new HitBuilders.AppViewBuilder().build());
		SyncData.storeCounter("counter_ebx", getApplicationContext());
	}

	/**
	 * Counts how many of the three spinners are off "All" and picks the matching numbered filter
	 * icon. For example, year "SE" with stream and subject both "All" gives a count of 1. The
	 * count can only be 0 to 3, so every case is covered. It needs filterMenuItem to have been set
	 * by onCreateOptionsMenu.
	 */
	private void setFilterIcon() {
		String yearString = (String) yearSpinner.getSelectedItem();
		String streamString = (String) streamSpinner.getSelectedItem();
		String subjectString = (String) subjectSpinner.getSelectedItem();
		int filterCount=0;

		// getSelectedItem is cast to String. That holds because every adapter set on these
		// spinners has String or CharSequence resource items.
		if (!yearString.equalsIgnoreCase("All"))
			filterCount++;
		if (!streamString.equalsIgnoreCase("All"))
			filterCount++;
		if (!subjectString.equalsIgnoreCase("All"))
			filterCount++;

		switch (filterCount) {
			case 0:
				filterMenuItem.setIcon(R.drawable.ic_filter_list_white_48dp);
				break;
			case 1:
				filterMenuItem.setIcon(R.drawable.ic_filter_1_white_24dp);
				break;
			case 2:
				filterMenuItem.setIcon(R.drawable.ic_filter_2_white_24dp);
				break;
			case 3:
				filterMenuItem.setIcon(R.drawable.ic_filter_3_white_24dp);
				break;
		}
	}

	private void initViews() {
		// Kept for parseSubjectsSpinner. It must be created before the year selection below fires
		// the listener chain that queries subjects.
		masterDB = new DatabaseHandlerMaster(getApplicationContext());

		// Spinner Select Year Filter
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.ebx_years_only, R.layout.spinner_item_black);
		// setSelection(0) on the new adapter triggers the year listener, which performs the
		// initial stream fill.
		adapter.setDropDownViewResource(R.layout.spinner_item_black);
		yearSpinner.setAdapter(adapter);
		yearSpinner.setSelection(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ebxhomesearchmenu, menu);
		// Stores the menu items that the fragment and setFilterIcon change later.
		searchCloseMenuItem = menu.findItem(R.id.search);
		filterMenuItem = menu.findItem(R.id.filter);
		return super.onCreateOptionsMenu(menu);
	}

	private void populateSpinner_First_fe() {
		if (Courses_nfe == null) {
			Courses_nfe = new ArrayList<>();
		} else
			Courses_nfe.clear();

		// "All" is always entry 0 of every stream and subject list, matching the position-0 checks
		// in the listeners.
		Subjects subs = new Subjects("All", "all");
		Courses_nfe.add(subs);

		Subjects cat_fe = new Subjects("SEMESTER I", "sem1");
		Courses_nfe.add(cat_fe);

		Subjects cat_fe1 = new Subjects("SEMESTER II", "sem2");
		Courses_nfe.add(cat_fe1);


		List<String> lables = new ArrayList<>();

		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);

		streamSpinner.setAdapter(spinnerAdapter);
		streamSpinner.setSelection(0);
	}

	/**
	 * Rebuilds the stream list from the branch JSON held by the master database. Each element's
	 * "fn" is shown to the user and "sn" is kept for the subject query.
	 */
	private void populateSpinner_First_nfe() {
		if (Courses_nfe == null) {
			Courses_nfe = new ArrayList<>();
		} else
			Courses_nfe.clear();

		Subjects subs = new Subjects("All", "all");
		Courses_nfe.add(subs);

		// If the stored JSON is missing or malformed, the exception is logged and the list keeps
		// whatever was added before the failure, at least "All".
		try {
			DatabaseHandlerMaster db = new DatabaseHandlerMaster(getApplicationContext());
			JSONArray jsonArray = new JSONArray(db.fetchBranches());

			for (int i = 0; i < jsonArray.length(); i++) {
				Subjects cat_fe = new Subjects(jsonArray.getJSONObject(i).getString("fn"), jsonArray.getJSONObject(i).getString("sn"));
				Courses_nfe.add(cat_fe);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		List<String> lables = new ArrayList<>();

		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);

		streamSpinner.setAdapter(spinnerAdapter);
		streamSpinner.setSelection(0);
	}

	/**
	 * Rebuilds the subject spinner for a stream code and a starting semester. Case 0 gives only
	 * "All". Cases 1 and 2 list that one semester. Cases 3, 5 and 7 list that semester and the
	 * next one, each group preceded by a divider row whose code is "s". Any other semester value
	 * only shows a toast with the raw fetch result.
	 */
	private void parseSubjectsSpinner(String stream, int sem1) {
		List<String> lables = null;

		if (SubjectsList == null)
			SubjectsList = new ArrayList<>();
		else
			SubjectsList.clear();

		// Entry 0 is always "All", so an unfiltered subject is sent as "All".
		Subjects subs = new Subjects("All", "all");
		SubjectsList.add(subs);

		switch (sem1) {
			case 0:
				try {
					lables = new ArrayList<>();

					for (int i = 0; i < SubjectsList.size(); i++) {
						lables.add(SubjectsList.get(i).getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(stream, sem1 + ""));
					for (int i = 0; i < jsonArray.length(); i++) {
						Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"),
								jsonArray.getJSONObject(i).getString("sn"));
						SubjectsList.add(sub);
					}

					lables = new ArrayList<>();

					for (int i = 0; i < SubjectsList.size(); i++) {
						lables.add(SubjectsList.get(i).getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 2:
				try {
					JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(stream, sem1 + ""));
					for (int i = 0; i < jsonArray.length(); i++) {
						Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"),
								jsonArray.getJSONObject(i).getString("sn"));
						SubjectsList.add(sub);
					}

					lables = new ArrayList<>();

					for (int i = 0; i < SubjectsList.size(); i++) {
						lables.add(SubjectsList.get(i).getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 3:
				try {
					JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(stream, sem1 + ""));
					for (int i = 0; i < jsonArray.length(); i++) {
						// sem 3
						if (i == 0) {
							// The divider is added only when the first element is reached, so a
							// semester with no subjects gets no empty header. Divider rows are
							// selectable entries and would be sent as the subject text.
							subs = new Subjects("----semester 3----", "s");
							SubjectsList.add(subs);
						}
						Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"),
								jsonArray.getJSONObject(i).getString("sn"));
						SubjectsList.add(sub);
					}

					// Semester 4 is fetched as the partner of 3. Cases 5 and 7 likewise pair with
					// 6 and 8.
					jsonArray = new JSONArray(masterDB.fetchSubjects(stream, "4"));
					for (int i = 0; i < jsonArray.length(); i++) {
						// sem4
						if (i == 0) {
							subs = new Subjects("----semester 4----", "s");
							SubjectsList.add(subs);
						}
						Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"),
								jsonArray.getJSONObject(i).getString("sn"));
						SubjectsList.add(sub);
					}

					lables = new ArrayList<>();

					for (int i = 0; i < SubjectsList.size(); i++) {
						lables.add(SubjectsList.get(i).getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 5:
				try {
					JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(stream, sem1 + ""));
					for (int i = 0; i < jsonArray.length(); i++) {
						// sem 5
						if (i == 0) {
							subs = new Subjects("----semester 5----", "s");
							SubjectsList.add(subs);
						}
						Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"),
								jsonArray.getJSONObject(i).getString("sn"));
						SubjectsList.add(sub);
					}

					jsonArray = new JSONArray(masterDB.fetchSubjects(stream, "6"));
					for (int i = 0; i < jsonArray.length(); i++) {
						// sem6
						if (i == 0) {
							subs = new Subjects("----semester 6----", "s");
							SubjectsList.add(subs);
						}
						Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"),
								jsonArray.getJSONObject(i).getString("sn"));
						SubjectsList.add(sub);
					}

					lables = new ArrayList<>();

					for (int i = 0; i < SubjectsList.size(); i++) {
						lables.add(SubjectsList.get(i).getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 7:
				try {
					JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(stream, sem1 + ""));
					for (int i = 0; i < jsonArray.length(); i++) {
						// sem7
						if (i == 0) {
							subs = new Subjects("----semester 7----", "s");
							SubjectsList.add(subs);
						}
						Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"),
								jsonArray.getJSONObject(i).getString("sn"));
						SubjectsList.add(sub);
					}

					jsonArray = new JSONArray(masterDB.fetchSubjects(stream, "8"));
					for (int i = 0; i < jsonArray.length(); i++) {
						// sem8
						if (i == 0) {
							subs = new Subjects("----semester 8----", "s");
							SubjectsList.add(subs);
						}
						Subjects sub = new Subjects(jsonArray.getJSONObject(i).getString("fn"),
								jsonArray.getJSONObject(i).getString("sn"));
						SubjectsList.add(sub);
					}

					lables = new ArrayList<>();

					for (int i = 0; i < SubjectsList.size(); i++) {
						lables.add(SubjectsList.get(i).getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Not reached by the current listeners, which only pass 0, 1, 2, 3, 5 or 7.
			default:
				Toast.makeText(getApplicationContext(), masterDB.fetchSubjects(stream, sem1 + ""), Toast.LENGTH_LONG).show();
				break;
		}

		// lables stays null on the default path or when parsing throws before labels are built. In
		// that case the labels are rebuilt from whatever SubjectsList holds, so the spinner always
		// gets an adapter with at least "All".
		if (lables == null) {
			lables = new ArrayList<>();
			for (int i = 0; i < SubjectsList.size(); i++) {
				lables.add(SubjectsList.get(i).getName());
			}
		}
		// Resetting to position 0 keeps the subject filter at "All" whenever the year or stream
		// changes.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);

		subjectSpinner.setAdapter(spinnerAdapter);
		subjectSpinner.setSelection(0);
	}

	private Container containerFragment;

	/**
	 * The first back press closes an open filter drawer instead of leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
			mDrawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Has a View parameter so a layout can bind it as an onClick handler.
	 */
	public void closeDrawer(View v) {
		mDrawerLayout.closeDrawer(Gravity.END);
	}

	/**
	 * Drops references to views and state and cancels queued requests, so a late response finds a
	 * destroyed screen rather than delivering into it.
	 */
	@Override
	public void onDestroy() {

		mDrawerLayout = null;
		searchCloseMenuItem = null;
		booksCheckBox = null;
		notesCheckBox = null;
		projectsCheckBox = null;
		instrumentsCheckBox = null;
		otherCheckBox = null;
		listViewAdapter_Items = null;
		yearSpinner = null;
		streamSpinner = null;
		subjectSpinner = null;
		text = null;
		TYPE = null;
		AppController.getInstance().cancelPendingRequests(true);
		super.onDestroy();
	}

	/**
	 * Handles a return to this running activity from an edit screen, using the intent extras.
	 * Without an image change, the matching ad is patched in place by ID. Instruments and Other
	 * items update only title, details, price and city, while the other types also update year,
	 * stream and subject. With an image change, the whole list is reloaded.
	 */
	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see these extras.
		setIntent(intent);

		// With no adapter, no ads have been loaded yet, so there is nothing to patch and no reload
		// is done either.
		if (listViewAdapter_Items != null) {
			if (!intent.getBooleanExtra("isImage", false)) {
				String ID = intent.getStringExtra("id");

				// A missing isInstrument extra defaults to true, so only title, details, price and
				// city are patched.
				if (intent.getBooleanExtra("isInstrument", true)) {
					for (int i = 0; i < listViewAdapter_Items.array.size(); i++) {
						if (listViewAdapter_Items.array.get(i).getID().equalsIgnoreCase(ID)) {
							listViewAdapter_Items.array.get(i).setTitle(intent.getStringExtra("title"));
							listViewAdapter_Items.array.get(i).setDetails(intent.getStringExtra("details"));
							// The price is rebuilt in the list's display form. For example, "250"
							// becomes "Rs. 250/-".
							listViewAdapter_Items.array.get(i).setPrice("Rs. "+intent.getStringExtra("price")+"/-");
							listViewAdapter_Items.array.get(i).setCity(intent.getStringExtra("city"));

							listViewAdapter_Items.notifyDataSetChanged();
							break;
						}
					}
				} else {
					// The scan stops at the first ID match, compared case-insensitively, and
					// refreshes the list once.
					for (int i = 0; i < listViewAdapter_Items.array.size(); i++) {
						if (listViewAdapter_Items.array.get(i).getID().equalsIgnoreCase(ID)) {
							listViewAdapter_Items.array.get(i).setTitle(intent.getStringExtra("title"));
							listViewAdapter_Items.array.get(i).setDetails(intent.getStringExtra("details"));
							listViewAdapter_Items.array.get(i).setYear(intent.getStringExtra("year"));
							listViewAdapter_Items.array.get(i).setStream(intent.getStringExtra("stream"));
							listViewAdapter_Items.array.get(i).setPrice("Rs. "+intent.getStringExtra("price")+"/-");
							listViewAdapter_Items.array.get(i).setCity(intent.getStringExtra("city"));
							listViewAdapter_Items.array.get(i).setSubject(intent.getStringExtra("sub"));

							listViewAdapter_Items.notifyDataSetChanged();
							break;
						}
					}

				}

			} else {
				if (containerFragment.clearScreenBeforeFullReload()) {
					setFilterIcon();
					containerFragment.loadItems(true);
				}
			}
		}

	}

	/**
	 * The banner ad view is a single shared instance in AppController. A View can have only one
	 * parent, so it is detached from whichever screen held it before being added here.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (AppController.adView.getParent() != null)
			((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);

		((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
	}

	/**
	 * Owns the toolbar, search box, list and paging state. Each load is one POST to the my-ads
	 * endpoint, and the endpoint is told where to resume through the max query parameter.
	 */
	public static class Container extends Fragment implements
			SwipeRefreshLayout.OnRefreshListener {


		private Toolbar tb;
		private ProgressBar progressBar;
		private ListView searchListLV;
		private EditText searchET;
		/**
		 * True while a request is in flight. The scroll listener checks it so scrolling near the
		 * end does not queue duplicate page loads.
		 */
		public boolean reRequest;
		/**
		 * Set from the server's isAllLoaded field. Once true, scrolling stops requesting further
		 * pages until a full reload resets it.
		 */
		private boolean isAllLoaded = false;
		/**
		 * The paging offset sent as max. Each response replaces it with the server's value, and a
		 * full reload resets it to 0.
		 */
		private int maxNew = 0;

		private Button tryAgainButton;
		private SwipeRefreshLayout swipeRefreshLayout;

		/**
		 * Accumulates every ad received across pages. It is handed to the adapter on each
		 * response.
		 */
		private ArrayList<ProductStructure> itemInfosArrayList;
		private MyAdsHome mActivity;

		/**
		 * Static factory so the activity can create the fragment without arguments.
		 */
		public static Container create() {
			return new Container();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// The cast requires the hosting activity to be MyAdsHome. Every handler below reaches
			// its fields through this reference.
			mActivity = (MyAdsHome) getActivity();

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
		                         Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.ebxhomesearch_fragment,
					container, false);

			// A pull-to-refresh calls onRefresh, which performs a full reload.
			swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
			swipeRefreshLayout.setOnRefreshListener(this);

			// Installing this toolbar as the action bar is what lets the activity's options menu,
			// and its stored menu items, appear in it.
			tb = (Toolbar) rootView.findViewById(R.id.toolbar);
			searchET = (EditText) rootView.findViewById(R.id.searchET);
			((AppCompatActivity) getActivity()).setSupportActionBar(tb);
			tb.setBackgroundColor(0xFF2196F3);
			tb.setTitle("My Advertisements");
			// Sets the toolbar's fixed blue, the default title and white title text.
			tb.measure(0, 0);
			tb.setTitleTextColor(0xFFFFFFFF);

			progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
			searchListLV = (ListView) rootView.findViewById(R.id.search_list);

			tryAgainButton = (Button) rootView.findViewById(R.id.tryAgainButton);


			// Pressing the keyboard's search action applies the typed text with a full reload.
			// Returning false lets default handling continue.
			searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId,
				                              KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						if (clearScreenBeforeFullReload())
							loadItems(true);
					}
					return false;
				}
			});

			// Handles the toolbar's menu items.
			tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					switch (item.getItemId()) {
						case R.id.search:
							// The search item toggles the search box. The item's icon and title
							// switch between search and close, and the keyboard is hidden when the
							// box closes and shown when it opens.
							if (searchET.getVisibility() == View.VISIBLE) {
								searchET.setVisibility(View.GONE);

								// changing icon and title
								mActivity.searchCloseMenuItem
										.setIcon(R.drawable.ic_search_white_24dp);
								mActivity.searchCloseMenuItem
										.setTitle("search your product!");
								// close keyboard;
								View view = getActivity().getCurrentFocus();
								InputMethodManager imm = (InputMethodManager) getActivity()
										.getSystemService(
												Context.INPUT_METHOD_SERVICE);
								// getCurrentFocus can be null, and a window token is needed to
								// hide the keyboard.
								if (view != null)
									imm.hideSoftInputFromWindow(view.getWindowToken(),
											0);
							} else {
								searchET.setVisibility(View.VISIBLE);

								// changing icon and title
								mActivity.searchCloseMenuItem
										.setIcon(R.drawable.ic_close_white_24dp);
								mActivity.searchCloseMenuItem.setTitle("close");
								// Open search bar and show keyboard
								searchET.requestFocus();

								InputMethodManager imm = (InputMethodManager) getActivity()
										.getSystemService(Context.INPUT_METHOD_SERVICE);
								// Requests that the soft keyboard be shown for the newly focused
								// search box.
								imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
							}
							break;
						// The filter item only opens the END drawer. Filters take effect when
						// applyFilters is pressed.
						case R.id.filter:
							// open drawer
							if (!mActivity.mDrawerLayout.isDrawerOpen(Gravity.END))
								mActivity.mDrawerLayout.openDrawer(Gravity.END);
							break;
						case R.id.uploaditem:
							// Offers the five ad types. Books, Notes and Projects open
							// UploadNotInstrument, while Instruments and Other open
							// UploadInstrumentOther. Every option passes the same add-item URL and
							// only changes the type extra.
							final Dialog dialog = new Dialog(getActivity());
							dialog.setContentView(R.layout.ebx_upload_dialog);
							dialog.setTitle("Post Free Ad");

							dialog.findViewById(R.id.book).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									Intent intent = new Intent(getActivity(), UploadNotInstrument.class);
									intent.putExtra("type", "Books");
									intent.putExtra("url", KEY.BASE_URL+"ebXchange/additem");
									startActivity(intent);
								}
							});

							dialog.findViewById(R.id.notes).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									Intent intent = new Intent(getActivity(), UploadNotInstrument.class);
									intent.putExtra("type", "Notes");
									intent.putExtra("url", KEY.BASE_URL+"ebXchange/additem");
									startActivity(intent);
								}
							});

							dialog.findViewById(R.id.project).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									Intent intent = new Intent(getActivity(), UploadNotInstrument.class);
									intent.putExtra("type", "Projects");
									intent.putExtra("url", KEY.BASE_URL+"ebXchange/additem");
									startActivity(intent);
								}
							});

							dialog.findViewById(R.id.instrument).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									Intent intent = new Intent(getActivity(), UploadInstrumentOther.class);
									intent.putExtra("type", "Instruments");
									intent.putExtra("url", KEY.BASE_URL+"ebXchange/additem");
									startActivity(intent);
								}
							});

							dialog.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									Intent intent = new Intent(getActivity(), UploadInstrumentOther.class);
									intent.putExtra("type", "Other");
									intent.putExtra("url", KEY.BASE_URL+"ebXchange/additem");
									startActivity(intent);

								}
							});

							dialog.show();
							break;
					}
					return false;
				}
			});

			// The retry button appears only after a failed request left the list empty. It retries
			// without clearing state, so paging resumes from the current maxNew.
			tryAgainButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clearScreenBeforeFullReload())
						loadItems(false);
				}
			});

			searchListLV.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

					// Loads the next page when fewer than 9 rows remain below the first visible
					// one. For example, with 20 rows and row 12 at the top, 20 - 12 = 8, which
					// triggers a load if rows are shown, more exist and no request is pending.
					if (totalItemCount - firstVisibleItem < 9) {// reached the end
						// The child-count check stops an empty list from firing a load before the
						// first response.
						if (searchListLV.getChildCount() != 0 && !isAllLoaded && !reRequest) {
							loadItems(false);
						}
					} else if (progressBar.getVisibility() != View.VISIBLE)
						reRequest = false;

				}
			});

			// first request is delayed so the layout is shown before it
			new Handler().postDelayed(new Runnable() {
				// Runs 500 ms after the view is created, so the layout appears before the first
				// request. It skips the load if the fragment has meanwhile been detached.
				@Override
				public void run() {
					if (getActivity() != null)
						loadItems(false);
				}
			}, 500);

			return rootView;
		}

		/**
		 * Applies the search box and resets the search UI before a reload. It copies the query
		 * into the activity and shows it in the toolbar title, then hides the retry button and
		 * search box, restores the search icon and closes the keyboard. It always returns true, so
		 * callers always go on to load.
		 */
		private boolean clearScreenBeforeFullReload() {
			// Must run before loadItems, whose POST parameters read this text when the request is
			// sent.
			mActivity.text = searchET.getText().toString();
			if (mActivity.text.equalsIgnoreCase(""))
				tb.setTitle("My Advertisements");
			else
				tb.setTitle("My Ads: " + mActivity.text);

			if (tryAgainButton.getVisibility() == View.VISIBLE)
				tryAgainButton.setVisibility(View.GONE);
			if (searchET.getVisibility() == View.VISIBLE)
				searchET.setVisibility(View.GONE);
			// changing icon and title
			mActivity.searchCloseMenuItem
					.setIcon(R.drawable.ic_search_white_24dp);
			mActivity.searchCloseMenuItem.setTitle("search your product!");

			// close keyboard;
			View view = getActivity().getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (view != null)
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			return true;
		}

		/**
		 * Builds the type filter from the checkboxes. All five checked gives "All". Otherwise the
		 * checked types are joined by commas in a fixed order, such as Books and Projects giving
		 * "Books,Projects". None checked gives an empty string.
		 */
		private String getType() {
			String typeStr;

			if (mActivity.booksCheckBox.isChecked() && mActivity.notesCheckBox.isChecked() &&
					mActivity.projectsCheckBox.isChecked() && mActivity.instrumentsCheckBox.isChecked() &&
					mActivity.otherCheckBox.isChecked())
				typeStr = "All";
			else {
				typeStr = "";
				if (mActivity.booksCheckBox.isChecked())
					typeStr = typeStr + "Books";

				if (mActivity.notesCheckBox.isChecked()) {
					if (typeStr.equalsIgnoreCase(""))
						typeStr = typeStr + "Notes";
					else
						typeStr = typeStr + ",Notes";
				}

				if (mActivity.projectsCheckBox.isChecked())
					if (typeStr.equalsIgnoreCase(""))
						typeStr = typeStr + "Projects";
					else
						typeStr = typeStr + ",Projects";

				if (mActivity.instrumentsCheckBox.isChecked())
					if (typeStr.equalsIgnoreCase(""))
						typeStr = typeStr + "Instruments";
					else
						typeStr = typeStr + ",Instruments";

				if (mActivity.otherCheckBox.isChecked())
					if (typeStr.equalsIgnoreCase(""))
						typeStr = typeStr + "Other";
					else
						typeStr = typeStr + ",Other";
			}

			return typeStr;
		}

		/**
		 * Starts one page request. With doFullReload, existing rows are cleared and paging is
		 * reset first, and again when the response arrives. Without it, the next page after maxNew
		 * is fetched. It first cancels pending requests, so only the latest load delivers.
		 */
		private void loadItems(final boolean doFullReload) {
			// Set before anything else so scroll events during this call do not start another
			// load.
			reRequest = true;

			progressBar.setVisibility(View.VISIBLE);
			AppController.getInstance().cancelPendingRequests(true);

			// A full reload with no adapter yet has no rows to clear, so it starts an ordinary
			// load instead.
			if (doFullReload) {
				if (mActivity.listViewAdapter_Items == null) {
					if (getActivity() != null)
						loadItems(false);
				} else {
					mActivity.listViewAdapter_Items.clearAllListData();
					maxNew = 0;
					isAllLoaded = false;
				}
			}

			// Stored on the activity because getParams reads TYPE when the request is sent.
			mActivity.TYPE = getType();
			// The subtitle shows the type filter with a space after each comma. For example,
			// "Books,Notes" is shown as "Books, Notes".
			tb.setSubtitle(mActivity.TYPE.replaceAll(",", ", "));
			// The spinner values are captured now as final locals, so the POST carries the filters
			// as they were when the load began.
			final String yearString = (String) mActivity.yearSpinner.getSelectedItem();
			final String streamString = (String) mActivity.streamSpinner.getSelectedItem();
			final String subjectString = (String) mActivity.subjectSpinner.getSelectedItem();
			// The user ID comes from the userDetails preferences, falling back to "0" when absent,
			// and is sent in the URL together with the paging offset.
			StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL+"ebXchange/myads.php?uid=" + getActivity().getSharedPreferences("userDetails", Context.MODE_PRIVATE).getString("userID", "0") + "&max=" + maxNew,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String responsee) {
							try {
								// Clearing again on arrival makes a full reload replace any rows
								// that were appended while the request was pending.
								if (doFullReload && mActivity.listViewAdapter_Items != null && getActivity() != null) {
									mActivity.listViewAdapter_Items.clearAllListData();
									maxNew = 0;
									isAllLoaded = false;
								}

								JSONObject response = new JSONObject(responsee);
								JSONArray AdsArray = response.getJSONArray("ad");

								// The server returns the next offset as a string. A non-numeric
								// value throws NumberFormatException, which this catch does not
								// handle.
								if (response.has("max"))
									maxNew = Integer.parseInt(response.getString("max"));

								// Only a literal "no", compared case-insensitively, keeps paging
								// enabled. Any other value marks the list complete.
								if (response.has("isAllLoaded")) {
									if (response.getString("isAllLoaded").equalsIgnoreCase("no"))
										isAllLoaded = false;
									else
										isAllLoaded = true;
								}

								if (itemInfosArrayList == null)
									itemInfosArrayList = new ArrayList<>();


								// A missing field in any ad throws JSONException. Ads parsed
								// before that point stay in the list but are not passed to the
								// adapter, because the catch below is taken first.
								for (int i = 0; i < AdsArray.length(); i++) {
									JSONObject jsonObject = AdsArray.getJSONObject(i);

									ProductStructure itemInfo = new ProductStructure(jsonObject.getString("id"), jsonObject.getString("title"), jsonObject.getString("year"),
											jsonObject.getString("stream"), jsonObject.getString("price"), jsonObject.getString("time"), jsonObject.getString("city"),
											jsonObject.getString("details"), jsonObject.getString("type"), jsonObject.getString("image"), jsonObject.getString("userid"),
											jsonObject.getString("uname"), jsonObject.getString("email"), jsonObject.getString("sub"), jsonObject.getString("upic"),
											jsonObject.getString("status"), null);
									// Skips an ad that the list already contains, judged by
									// ProductStructure's equals. This avoids duplicates when pages
									// overlap.
									if (!itemInfosArrayList.contains(itemInfo))
										itemInfosArrayList.add(itemInfo);
								}
								// The adapter is created on the first successful response. It is
								// only set up while the fragment is still attached, since it needs
								// the activity as its context.
								if (mActivity.listViewAdapter_Items == null) {
									if (getActivity() != null) {
										mActivity.listViewAdapter_Items = new MyAdsListViewAdapter(itemInfosArrayList, getActivity());
										searchListLV.setAdapter(mActivity.listViewAdapter_Items);
									}
								} else
									mActivity.listViewAdapter_Items.setListData(itemInfosArrayList);

								// Clears the in-flight flag and hides the progress bar, so the
								// scroll listener may request the next page.
								reRequest = false;
								progressBar.setVisibility(View.GONE);

							} catch (JSONException e) {
								e.printStackTrace();
								reRequest = false;
								progressBar.setVisibility(View.GONE);
								if (getActivity() != null)
									Toast.makeText(getActivity(),
											"No Results found", Toast.LENGTH_SHORT)
											.show();
							}

							// Stops the swipe spinner on every response path so a pull-to-refresh
							// does not hang.
							if (swipeRefreshLayout.isRefreshing())
								swipeRefreshLayout.setRefreshing(false);
						}
						}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// After a network failure or timeout, the retry button is shown only when
						// the list is empty. A failed next-page load keeps the rows already shown,
						// and scrolling can try again.
						reRequest = false;
						progressBar.setVisibility(View.GONE);
						if (getActivity() != null)
							Toast.makeText(getActivity(), "Try Again",
									Toast.LENGTH_SHORT).show();

						if (getActivity() != null && searchListLV.getChildCount() == 0)
							tryAgainButton.setVisibility(View.VISIBLE);

						if (swipeRefreshLayout.isRefreshing())
							swipeRefreshLayout.setRefreshing(false);
					}
				}
			) {

				// Builds the POST form when the request is sent. Year, stream and subject come
				// from the values captured above, while text and type are read from the activity
				// at that moment.
				@Override
				protected Map<String, String> getParams() {

					Map<String, String> params = new HashMap<>();

					params.put("year", yearString);
					params.put("sub", subjectString);
					params.put("text", mActivity.text);
					params.put("str", streamString);
					params.put("type", mActivity.TYPE);

					return params;
				}
			};

			// Each attempt waits 8000 ms, with one retry and a backoff multiplier of 1.0, so the
			// timeout does not grow on the retry.
			postRequest.setRetryPolicy(new DefaultRetryPolicy(8000, 1, 1.0f));
			AppController.getInstance().addToRequestQueue(postRequest);

		}

		/**
		 * Pull-to-refresh performs a full reload with the current filters and search text.
		 */
		@Override
		public void onRefresh() {
			loadItems(true);
		}

	}


}
