/*
 * Lets the user narrow down to one engineering subject through three cascading spinners and then
 * fetches that subject's book list as JSON over Volley. The year spinner fills the first spinner,
 * either with two fixed semesters or with branches from the local database. The first spinner's
 * choice makes parseSpinner load subjects from the database into the second spinner. Picking a
 * subject builds URL_ListView and calls load_listview, which fills the ListView and the share
 * text. The listeners share state through pos, cache_s1, Courses_nfe, subjects and sub_name. The
 * first two selections are restored from the "YearStream" preference.
 */
package in.evnerex.engineeringbuddy.books;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.SearchResults;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.testpapers.Branch;
import in.evnerex.engineeringbuddy.testpapers.Subjects;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Books extends AppCompatActivity
{
	public String DownloadURL = "abc";
	private Spinner spinner, first_spinner, second_spinner;
	private ListView lv;
	private TextView animTV;
	private ProgressBar refreshpb;
	private ImageButton reload;
	private ImageView s1iv,s2iv,siv;
	private TextView status_text;
	private ImageButton fab_share;
	private Toolbar tb;

	/**
	 * Index of the selected year: 0 selects the two fixed semesters, 1 to 3 select branch lists.
	 * Both the first and the second spinner listeners read it to choose the semester number and
	 * the endpoint.
	 */
	private byte pos;
	/**
	 * The address that load_listview requests. It is rebuilt on each real subject selection, so
	 * the reload button repeats the last subject's request.
	 */
	private String URL_ListView=KEY.BASE_URL+"ebjson/books/fe.php?sem=sem1&sub=am1";
	/**
	 * First character is the year index and the rest is the first spinner's index. For example
	 * "23" restores year 2 and entry 3; the default "00" gives year 0, entry 0.
	 */
	private String year_branch="00";
	/**
	 * Makes the saved first-spinner index apply only on the first year callback, so later year
	 * changes keep their default selection.
	 */
	private boolean isstart=true;

	public static int full_width;
	/**
	 * Pulses the animTV background while a request is in flight; load_listview and its callbacks
	 * change its repeat count.
	 */
	private ValueAnimator TV_anim;

	/**
	 * Entries of the first spinner in the same order, so a spinner position indexes it directly.
	 * It holds either the two first-year semesters or the branches from the database.
	 */
	private ArrayList<Branch> Courses_nfe;
	/**
	 * Parallel to the second spinner's labels, including the dash-prefixed header rows, so a
	 * position indexes it directly.
	 */
	private ArrayList<Subjects> subjects;
	
	/**
	 * Plain-text share payload, rebuilt after each successful load; it stays "books" until then.
	 */
	private String book_share_text="books";

	private DatabaseHandlerMaster subjectsDB;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.books_home);

		// Source of the branch and subject lists, which it returns as JSON array strings.
		subjectsDB = new DatabaseHandlerMaster(getApplicationContext());

		// Status bar colouring needs API 21, so older devices keep the theme default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(0xFFB22430);
		}

		tb = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(tb);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		lv=(ListView)findViewById(R.id.database_items_list);
		spinner=(Spinner)findViewById(R.id.spinner);				
		first_spinner=(Spinner)findViewById(R.id.first_option);
		second_spinner=(Spinner)findViewById(R.id.second_option);
		animTV=(TextView)findViewById(R.id.animTV);
		refreshpb=(ProgressBar)findViewById(R.id.refreshprogress);
		status_text=(TextView)findViewById(R.id.status_txt);
		s1iv=(ImageView)findViewById(R.id.ImageView01);
		s2iv=(ImageView)findViewById(R.id.imageView1);
		siv=(ImageView)findViewById(R.id.spinner_img);
		reload=(ImageButton)findViewById(R.id.reload);
		fab_share=(ImageButton)findViewById(R.id.fab_share);
		
		Display display = getWindowManager().getDefaultDisplay();
		full_width=display.getWidth();

		// Cycles the background through three colours. ArgbEvaluator blends each colour channel
		// separately, because interpolating the packed int directly would flash through unrelated
		// colours. REVERSE plays alternate cycles backwards.
		TV_anim= ObjectAnimator.ofInt(animTV, "backgroundColor", 0xffdf2d3c,0xffb22430,0xffdf2d3c);
		TV_anim.setDuration(1000);
		TV_anim.setEvaluator(new ArgbEvaluator());
		TV_anim.setRepeatMode(ValueAnimator.REVERSE);

		//create Courses objects for first and second spinner
		Courses_nfe=new ArrayList<>();
		subjects=new ArrayList<>();
	
		// Year labels come from the books_years array; their positions are the pos values handled
		// below.
		ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this, R.array.books_years, R.layout.spinner_item_bold_white);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		
		year_branch = getSharedPreferences("userDetails", 0).getString("YearStream", "00");
		
		// Only the first digit is used here. The selection event it triggers fills the first
		// spinner, and that callback then applies the rest of year_branch. A non-digit first
		// character would throw NumberFormatException.
		spinner.setSelection(Integer.parseInt(year_branch.substring(0, 1)));	

		//TRACKER SEGMENT
		Tracker t = ((AppController) getApplication()).getTracker(
				AppController.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName("Books");
		t.send(new HitBuilders.AppViewBuilder().build());

		tb.setNavigationOnClickListener(new Toolbar.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		spinner.setOnItemSelectedListener(new OnItemSelectedListener()
        {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Year 0 uses the hard-coded semester list; every other year loads branches from
				// the database.
				switch(position)
				{
				case 0: populateSpinner_First_fe();
					break;					
				default: populateSpinner_First_nfe();
					break;
				}
				
				// Applies the saved branch index once, after the adapter is in place so the index
				// is valid. For "23", substring(1) gives "3".
				if(isstart){
					first_spinner.setSelection(Integer.parseInt(year_branch.substring(1, year_branch.length())));
					isstart=false;
				}
					// Must be stored so the first spinner's listener can map its position to the
					// right semester.
					pos=(byte)position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {			
			}			
		});
		
		first_spinner.setOnItemSelectedListener(new OnItemSelectedListener()
        {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Remembered so the subject listener can put the chosen semester or branch into
				// the URL.
				cache_s1=(byte)position;
				// Year 0 maps position 0 to semester 1 and position 1 to semester 2. Years 1, 2
				// and 3 map to semesters 3, 5 and 7, and for these parseSpinner also appends the
				// following semester.
				if(pos==0)
				{
					switch (position) {
					case 0: parseSpinner("fe", 1);
						break;
					case 1: parseSpinner("fe", 2);
						break;
					default:
						break;
					}					
				}
				else if(pos==1)	{
				parseSpinner(Courses_nfe.get(position).getCourse(),3); 
				}
				else if(pos==2)
				parseSpinner(Courses_nfe.get(position).getCourse(),5);
				else if(pos==3)
				parseSpinner(Courses_nfe.get(position).getCourse(),7);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {  
			}			
		});	

		second_spinner.setOnItemSelectedListener(new OnItemSelectedListener()
        {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				
				// Also gates the share and shop buttons; a leading '-' marks a header row.
				sub_name=subjects.get(position).getName();
				
				lv.setVisibility(View.GONE);
				
				// Header rows start with '-' and name no real subject, so no request is sent and
				// the list stays hidden.
				if(subjects.get(position).getName().charAt(0)=='-'){
					status_text.setText("Select a Subject");
				}
				else{
				// Each year has its own endpoint. Year 0 sends the semester's course as "sem"; the
				// other years send the branch's course as "branch". Both add the subject's sub
				// value.
				if(pos==0)
					URL_ListView=KEY.BASE_URL+"ebjson/books/fe.php?sem="+Courses_nfe.get(cache_s1).getCourse()+"&sub="+subjects.get(position).getSub();
				else if(pos==1)
					URL_ListView=KEY.BASE_URL+"ebjson/books/se.php?branch="+Courses_nfe.get(cache_s1).getCourse()+"&sub="+subjects.get(position).getSub();
				else if(pos==2)
					URL_ListView=KEY.BASE_URL+"ebjson/books/te.php?branch="+Courses_nfe.get(cache_s1).getCourse()+"&sub="+subjects.get(position).getSub();
				else if(pos==3)
					URL_ListView=KEY.BASE_URL+"ebjson/books/be.php?branch="+Courses_nfe.get(cache_s1).getCourse()+"&sub="+subjects.get(position).getSub();									
			
				status_text.setText("Loading...");
				load_listview();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}			
		});	

	first_spinner.setOnTouchListener(new OnTouchListener()
    {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Shows a translucent white highlight while the finger is down and clears it on
				// release. Returning false lets the spinner still handle the touch and open its
				// dropdown.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					s1iv.setBackgroundColor(Color.argb(55, 255, 255, 255));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) {
					s1iv.setBackgroundColor(Color.argb(0, 0, 0, 0));
				}
				return false;
				
			}
            
            });	
		
		second_spinner.setOnTouchListener(new OnTouchListener()
        {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					s2iv.setBackgroundColor(Color.argb(55, 255, 255, 255));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) {
					s2iv.setBackgroundColor(Color.argb(0, 0, 0, 0));
				}
				return false;
				
			}
            
            });	
		
		spinner.setOnTouchListener(new OnTouchListener()
        {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					siv.setBackgroundColor(Color.argb(55, 255, 255, 255));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) {
					siv.setBackgroundColor(Color.argb(0, 0, 0, 0));
				}
				return false;
				
			}
            
            });
		
		// Repeats the request for the current URL_ListView; load_listview hides the button again
		// while it runs.
		reload.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				load_listview();				
			}
		});
		
		fab_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				//share
			if(sub_name==null || sub_name.charAt(0)=='-'){
				Toast.makeText(getApplicationContext(), "Select a Subject!", Toast.LENGTH_SHORT).show();
			}		
			else{	
			Toast.makeText(getApplicationContext(), "sharing...", Toast.LENGTH_SHORT).show();
			// Shares the text built by load_listview through the system chooser.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT,book_share_text);
			startActivity(Intent.createChooser(sharingIntent,"Share Books via"));
			}
			}
		});
			
		findViewById(R.id.fab_shop).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
			//buy
			if(sub_name==null || sub_name.charAt(0)=='-')
				Toast.makeText(getApplicationContext(), "Select a Subject!", Toast.LENGTH_SHORT).show();
			else{
			Intent i=new Intent(getApplicationContext(),SearchResults.class);
			i.putExtra("type", "Books");		
			// The cast holds because parseSpinner backs the second spinner with an adapter of
			// String labels.
			String temp=(String)second_spinner.getSelectedItem();
			i.putExtra("text", temp);
			i.putExtra("color", 0xFF00BCD4);
			startActivity(i);			
			}
			}
		});
		
		// create a counter
		SyncData.storeCounter("counter_books", getApplicationContext());		
    }
	


	/**
	 * Written by the spinner listeners in onCreate and read by the buttons and load_listview.
	 */
	private byte cache_s1;
	private String sub_name;
	
	/**
	 * Rebuilds the subject list for a stream and starting semester. Cases 3, 5 and 7 also append
	 * semesters 4, 6 and 8, each block under its own header row. It then replaces the second
	 * spinner's adapter and selects position 0, which is a header, so no books load until the user
	 * picks a subject. Any exception is only logged, and in that case the old adapter stays in
	 * place.
	 */
	private void parseSpinner(String stream,int sem1){
		subjects.clear();
		List<String> lables;ArrayAdapter<String> dataAdapter; 
		switch (sem1) {
		case 1: 
			try {
				// Each array element must have "fn" and "sn"; a missing key throws JSONException,
				// which leaves subjects partly filled.
				JSONArray jsonArray=new JSONArray(subjectsDB.fetchSubjects(stream, ""+sem1));				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					// The header is added only before the first element, so an empty array
					// produces an empty spinner with no header row.
					int check_dash=i;
					if(check_dash==0){
						Subjects subs=new Subjects("----select subject----", "s");
						subjects.add(subs);							
					}
					Subjects sub=new Subjects(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"));
					subjects.add(sub);
					
				}
				lables = new ArrayList<>();				
				for(int i=0;i<subjects.size();i++)
					lables.add(subjects.get(i).getName());	
				dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,lables);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				second_spinner.setAdapter(dataAdapter);
				second_spinner.setSelection(0);					
			}
			catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;
		case 2:
			try {
				JSONArray jsonArray=new JSONArray(subjectsDB.fetchSubjects(stream, ""+sem1));				
				for (int i = 0; i < jsonArray.length(); i++) {
					
					int check_dash=i;
					if(check_dash==0){
						Subjects subs=new Subjects("----select subject----", "s");
						subjects.add(subs);									
					}
					Subjects sub=new Subjects(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"));
					subjects.add(sub);
				}
				lables = new ArrayList<>();				
				for(int i=0;i<subjects.size();i++)
					lables.add(subjects.get(i).getName());	
				dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,lables);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				second_spinner.setAdapter(dataAdapter);
				second_spinner.setSelection(0);					
			}
			catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;
		case 3:
			try {
				JSONArray jsonArray=new JSONArray(subjectsDB.fetchSubjects(stream, ""+sem1));				
				for (int i = 0; i < jsonArray.length(); i++) {					
					
					int check_dash=i;
					if(check_dash==0)
					{
						Subjects subs=new Subjects("----semester 3----", "s");
						subjects.add(subs);									
					}
					Subjects sub=new Subjects(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"));
					subjects.add(sub);					
				}
				
				// Semester 4 is fetched under the same stream so both semesters of the year show
				// in one list.
				jsonArray=new JSONArray(subjectsDB.fetchSubjects(stream, "4"));

				for (int i = 0; i < jsonArray.length(); i++) {					
					
					int check_dash=i;
					if(check_dash==0){
						Subjects subs=new Subjects("----semester 4----", "s");
						subjects.add(subs);
					}
					Subjects sub=new Subjects(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"));
					subjects.add(sub);;
				}				
				
								
				lables = new ArrayList<>();				
				for(int i=0;i<subjects.size();i++)
					lables.add(subjects.get(i).getName());	
				dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,lables);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				second_spinner.setAdapter(dataAdapter);
				second_spinner.setSelection(0);					
			}
			catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;
		case 5:
			try {
				JSONArray jsonArray=new JSONArray(subjectsDB.fetchSubjects(stream, ""+sem1));				
				for (int i = 0; i < jsonArray.length(); i++) {					
					
					int check_dash=i;						
					if(check_dash==0)
					{
						Subjects subs=new Subjects("----semester 5----", "s");
						subjects.add(subs);
					}
					Subjects sub=new Subjects(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"));
					subjects.add(sub);					
				}
				
				jsonArray=new JSONArray(subjectsDB.fetchSubjects(stream, "6"));

					for (int i = 0; i < jsonArray.length(); i++) {	
						
						int check_dash=i;								
						if(check_dash==0){
							Subjects subs=new Subjects("----semester 6----", "s");
							subjects.add(subs);
						}
						Subjects sub=new Subjects(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"));
						subjects.add(sub);
					}	
									
				
								
				lables = new ArrayList<>();				
				for(int i=0;i<subjects.size();i++){
					lables.add(subjects.get(i).getName());
				}
				dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,lables);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				second_spinner.setAdapter(dataAdapter);
				second_spinner.setSelection(0);					
			}
			catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;	
		case 7:
			try {
			JSONArray jsonArray=new JSONArray(subjectsDB.fetchSubjects(stream, ""+sem1));				
				for (int i = 0; i < jsonArray.length(); i++) {					
					
					int check_dash=i;							
					if(check_dash==0)
					{
						Subjects subs=new Subjects("----semester 7----", "s");
						subjects.add(subs);
					}
					Subjects sub=new Subjects(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"));
					subjects.add(sub);					
				}
				
				jsonArray=new JSONArray(subjectsDB.fetchSubjects(stream, "8"));

					for (int i = 0; i < jsonArray.length(); i++) {
						
						int check_dash=i;								
						if(check_dash==0){
							Subjects subs=new Subjects("----semester 8----", "s");
							subjects.add(subs);	
						}
						Subjects sub=new Subjects(jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"));
						subjects.add(sub);
					}	
								
				
								
				lables = new ArrayList<>();				
				for(int i=0;i<subjects.size();i++)
					lables.add(subjects.get(i).getName());	
				dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,lables);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				second_spinner.setAdapter(dataAdapter);
				second_spinner.setSelection(0);					
			}
			catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;			
	default:
		// Reached only for semesters with no case above; it shows the raw database result as a
		// toast and leaves the spinner unchanged.
		Toast.makeText(getApplicationContext(),subjectsDB.fetchSubjects(stream, ""+sem1),Toast.LENGTH_LONG).show();
		break;
		}	
		
	}

//first semester courses
private void populateSpinner_First_fe(){
		// First year has no branches, so the two semesters are fixed here instead of read from the
		// database.
		Courses_nfe.clear();
		Branch cat_fe = new Branch(1, "SEMESTER I", "sem1","fe");
		Courses_nfe.add(cat_fe);
		cat_fe = new Branch(2, "SEMESTER II", "sem2","fe");
		Courses_nfe.add(cat_fe);
		
		List<String> lables = new ArrayList<>();
		
		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}
		
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_bold_white, lables);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		first_spinner.setAdapter(spinnerAdapter);
		
	}

//The courses
private void populateSpinner_First_nfe(){
		Courses_nfe.clear();
		
		try {
			// If parsing fails partway, the branches added before the failure are still shown and
			// the error is only logged.
			JSONArray jsonArray=new JSONArray(subjectsDB.fetchBranches());
			
			for (int i = 0; i < jsonArray.length(); i++) {
				
				// Branches built here get 0 and null for the values that the first-year entries
				// set to a number and "fe".
				Branch abc=new Branch(0, jsonArray.getJSONObject(i).getString("fn"),jsonArray.getJSONObject(i).getString("sn"),null);				
				Courses_nfe.add(abc);				
			}			
			
			
		} catch (Exception e) {Log.e("stream json error",e.toString());}		
		
		List<String> lables = new ArrayList<>();
		
		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}
		
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item_bold_white, lables);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		first_spinner.setAdapter(spinnerAdapter);
		
		
}
	
	//LOAD LISTVIEW
	 private void load_listview(){
	    	
	    	 // Repeats until a callback sets the count to 0. The current cycle then finishes and
	    	 // the animation stops.
	    	 TV_anim.setRepeatCount(ValueAnimator.INFINITE);
	    	 TV_anim.start();

			 // Slides the share button down by 2.5 times its height to hide it while loading; only
			 // a successful load brings it back.
			 ObjectAnimator.ofFloat(fab_share,"translationY",0,fab_share.getHeight()*2.5f).setDuration(300).start();
	    	
	    	reload.setVisibility(View.GONE);
	    	// The filter matches every request, so all pending requests in the app's shared queue
	    	// are cancelled. This keeps a late response for an earlier subject from overwriting
	    	// this one.
	    	AppController.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
				
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			
			refreshpb.setVisibility(View.VISIBLE);
			
			JsonArrayRequest req = new JsonArrayRequest(URL_ListView,
		            new Response.Listener<JSONArray>() { 
		                public void onResponse(JSONArray response) {
		                	lv.setVisibility(View.VISIBLE);

							JSONArray jsonArray;
		                    try {
		                    	// The one-element array the server returns when no books exist.
		                    	// The response is compared by its string form, ignoring case, so
		                    	// it must match the key order and formatting exactly.
		                    	jsonArray=new JSONArray("[{\"id\":\"-1\",\"msg\":\"none\",\"link\":\"none\",\"branch\":\"none\",\"sem\":\"none\",\"sub\":\"none\"}]");
		                    						                    	
		                    	if(response.toString().equalsIgnoreCase(jsonArray.toString()))
		                		{
		                    		TV_anim.setRepeatCount(0);
		                    		reload.setImageResource(R.drawable.exclamation);
									reload.setVisibility(View.VISIBLE);
									// Shows the exclamation icon with clicks disabled, because
									// reloading an empty result would not help; the error path
									// re-enables clicking instead.
									reload.setClickable(false);
									status_text.setText("No Books Found! :(");
									lv.setVisibility(View.GONE);
									refreshpb.setVisibility(View.GONE);			                			
		                		}
		                    	else{
				ObjectAnimator.ofFloat(fab_share,"translationY",fab_share.getHeight()*2,0).setDuration(300).start();

		                    		setlistadapter(response);		                    		
		                    		refreshpb.setVisibility(View.GONE);
		                    		TV_anim.setRepeatCount(0);
		                    		status_text.setText("Books Loaded!");

									// Builds a numbered list of the books, for example "1) A by X"
									// and "2) B by Y", each followed by a blank line. Newlines are
									// stripped from book names. An entry that fails to parse is
									// skipped but its number is still used up.
									book_share_text="Mumbai University suggested books for "+sub_name+"\n\n";

									for(int i=0;i<response.length();i++){
										try {

											JSONObject jsonObject = response.getJSONObject(i);
											String name=jsonObject.getString("bookname").replace("\n","");
											String author=jsonObject.getString("author");
											book_share_text=book_share_text.concat((i+1)+") "+name+" by "+author+"\n\n");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									book_share_text=book_share_text.concat("Via Engineering Buddy App\nhttp://play.google.com/store/apps/details?id="+getPackageName());

		                    	}
					
		                    } 
		                    catch (JSONException e)
		                    {
		                    	
		                    }	                    
		                }
		            }, 
		            new Response.ErrorListener() { 
		                public void onErrorResponse(VolleyError error) { 
		                	// Network and server failures show a clickable reload icon so the same
		                	// URL_ListView can be retried.
		                	TV_anim.setRepeatCount(0);
		                	reload.setVisibility(View.VISIBLE);
		                	reload.setImageResource(R.drawable.reload);
		                	reload.setClickable(true);
		                	status_text.setText("Err An Error Occured");
		                	lv.setVisibility(View.GONE);
		                	refreshpb.setVisibility(View.GONE);
		                } 
		            });
			
			//Retry Policy
			req.setRetryPolicy(new DefaultRetryPolicy(8000,
			        1,
			        1.0f));	
			//send request
			AppController.getInstance().addToRequestQueue(req);
	 }
	 
	 //set listadapter for listview
	    public void setlistadapter(JSONArray jsonArray){
	    		    	
				// Replaces the previous adapter each time; the fade-in marks the newly loaded
				// list.
				lv.setAdapter(new ListViewAdapter_Books(jsonArray ,this));
		    	lv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
	    }

    @Override
    public void onBackPressed()
    {
		// Starts Home explicitly before finishing, so Back always lands on Home.
		startActivity(new Intent(getApplicationContext(),Home.class));
    	super.onBackPressed();
    }

	@Override
	public void onResume(){
		// A View can have only one parent, so the ad view shared through AppController is detached
		// from its previous screen before being added here. Otherwise addView throws
		// IllegalStateException.
		if (AppController.adView.getParent() != null) {
			((ViewGroup)AppController.adView.getParent()).removeView(AppController.adView);
		}
		((ViewGroup)findViewById(R.id.AdView)).addView(AppController.adView);
		super.onResume();
	}

	float x=0;float y=0;
}
