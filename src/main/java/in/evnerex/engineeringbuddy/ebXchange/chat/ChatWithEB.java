/*
 * Activity that shows the signed-in user's chat thread and lets the user add messages to it.
 * onCreate reads the user id from shared preferences, wires the send button and starts loadChats.
 * loadChats posts that id, shows the returned JSON array through ChatWithEBListViewAdapter, and
 * after each response, parse failure or network error schedules itself again 3 seconds later while
 * context is non-null. The adapter field doubles as a first-load flag: while it is null, the send
 * button is hidden behind a progress bar. addComment posts the typed text and replaces the adapter
 * with the list the server sends back, so later polls update that new adapter.
 */
package in.evnerex.engineeringbuddy.ebXchange.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.Home;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ChatWithEB extends AppCompatActivity {

	/**
	 * Set to the application context in onCreate and to null in onDestroy; every polling callback
	 * checks it before scheduling the next fetch.
	 */
	private Context context;
	private Toolbar toolbar;
	private EditText chatET;
	private ImageButton send;
	private ProgressBar progressBar;
	/**
	 * Sent as the "uid" parameter with every request; when nothing is stored under "userID" it is
	 * the literal string "uid".
	 */
	private String uid;
	private ListView listView;
	/**
	 * Null until the first successful fetch; loadChats uses that to choose between building a new
	 * adapter behind a progress bar and silently updating the existing one.
	 */
	private ChatWithEBListViewAdapter masterListviewAdapter;
	/**
	 * Raw body of the last fetch that changed the list, compared case-insensitively to detect new
	 * messages.
	 */
	private String previousResponse;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.ebxchathome);

		context = getApplicationContext();
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	        window.setStatusBarColor(-16096100);
		}

		chatET = (EditText) findViewById(R.id.chatET);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		send = (ImageButton) findViewById(R.id.send);
		listView = (ListView) findViewById(R.id.listView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		toolbar.setTitle("Engineering Buddy");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setBackgroundColor(-15959361);

		// Mode 0 is MODE_PRIVATE.
		SharedPreferences pref = getSharedPreferences("userDetails", 0); 
		uid = pref.getString("userID", "uid");

		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addComment();
			}
		});

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// Starts the 3-second polling loop, which keeps running until onDestroy clears context.
		loadChats();

		// Records a screen view with analytics and passes the "counter_ebx" key to
		// SyncData.storeCounter.
		Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName("EBX Chat EB");
		t.send(new HitBuilders.AppViewBuilder().build());
		SyncData.storeCounter("counter_ebx", getApplicationContext());
	}

	/**
	 * Each call sends one request, and its response or error handler queues exactly one follow-up
	 * call on the main thread after 3000 ms, as long as the activity has not been destroyed.
	 */
	private void loadChats() {

		// Only the very first load blocks sending; later polls leave the send button alone.
		if (masterListviewAdapter == null) {
			send.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}

		StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL+"ebXchange/fetchChatEB.php", new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				if (masterListviewAdapter == null) {
					send.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				}

				try {

					if (context != null) {

						// A body that is not a JSON array throws here and lands in the catch,
						// which still schedules the next poll.
						JSONArray jsonArray = new JSONArray(response);

						if (masterListviewAdapter == null) {
							masterListviewAdapter = new ChatWithEBListViewAdapter(jsonArray, ChatWithEB.this);
							listView.setAdapter(masterListviewAdapter);
							previousResponse = response;
						} else {
							masterListviewAdapter.setListData(jsonArray);

							// An identical body leaves the scroll position alone; a changed one
							// shifts the list by its current scroll offset plus 40 pixels.
							if (!response.equalsIgnoreCase(previousResponse)) {
								previousResponse = response;
								listView.scrollBy(0, listView.getScrollY() + 40);
							}
						}

						// The delay counts from the end of this response, so polls never overlap
						// even when the server is slow.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								loadChats();
							}
						}, 3000);
					}

				} catch (Exception e) {
					if (context != null) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								loadChats();
							}
						}, 3000);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				//HANDLE THE ERROR RESPONSE
				if (context != null) {
					// An error also ends the first-load state, so the user can send even when the
					// initial fetch failed.
					send.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadChats();
						}
					}, 3000);
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// The server identifies the thread by uid alone.
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", uid);
				return params;
			}
		};

		AppController.getInstance().addToRequestQueue(postRequest);
	}

	/**
	 * On success the reply is treated as the whole updated chat list, and a new adapter replaces
	 * the old one.
	 */
	private void addComment() {

		// Text made only of whitespace counts as empty and is rejected with a toast, without any
		// request.
		if (chatET.getText().toString().trim().equalsIgnoreCase("")|| chatET.getText().toString().trim().equalsIgnoreCase(null)) {
			Toast.makeText(context, "Comment field empty", Toast.LENGTH_SHORT).show();
		} else {

			// The untrimmed text is sent, and the field is cleared before the server answers; on
			// error the text is not put back.
			final String commentString = chatET.getText().toString();
			chatET.setText("");

			send.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);

			StringRequest postRequest = new StringRequest(Request.Method.POST, KEY.BASE_URL+"ebXchange/insertChatEB.php", new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {

					send.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);

					try{

						// A reply that does not parse is ignored, so the current list stays until
						// the next poll refreshes it.
						JSONArray jsonArray = new JSONArray(response);

						masterListviewAdapter = new ChatWithEBListViewAdapter(jsonArray, ChatWithEB.this);
						listView.setAdapter(masterListviewAdapter);

					} catch(Exception e) {}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					//HANDLE THE ERROR RESPONSE

					send.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);

					// Skips the toast when the activity is already destroyed.
					if (context != null) {
						Toast.makeText(context, "Error Occured",Toast.LENGTH_SHORT).show();
					}
				}
			}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("uid", uid);
					params.put("chat", commentString);
					return params;
				}
			};

			AppController.getInstance().addToRequestQueue(postRequest);
		}

	}

	/**
	 * Opens Home explicitly before the default back handling finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), Home.class));
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Stops the polling loop, because each loadChats callback checks this field before
		// rescheduling.
		context = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A view can have only one parent, so the shared AdView is detached from wherever it sits
		// before it is added to this screen's container.
		if (AppController.adView.getParent() != null) {
			((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
		}
		((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
	}
}
