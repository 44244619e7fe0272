/*
 * Runs one ad's chat screen between the signed-in user and a contact. The chat identifiers come
 * from the launching intent, and the conversation is fetched from the server by POST. It is
 * fetched again three seconds after each reply, failure or parse error. The first reply builds a
 * ChatListviewAdapter, and later replies feed it new data and raise a toast when the text has
 * changed. Sending a message, opening the ad and rejecting the buyer are separate POSTs that share
 * uid, cid and adid, and onDestroy's clearing of context is what ends the polling chain.
 */
package in.evnerex.engineeringbuddy.ebXchange.chat;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.AppController.TrackerName;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.ProductDetailsHome;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static android.widget.Toast.LENGTH_SHORT;

public class ChatHome extends AppCompatActivity {

	/**
	 * Holds the cid of this chat while the screen is resumed and the empty string while it is
	 * paused, as set in onResume and onPause. Being public and static, it can be read without a
	 * reference to this activity.
	 */
	public static String CONTACT_ID = "";

	private ChatListviewAdapter masterListviewAdapter;
	/**
	 * Last fetched reply text. A later poll whose text differs, ignoring case, counts as new
	 * messages and triggers the scroll and the toast.
	 */
	private String previousResponse;
	private ProgressBar progressBar;
	private ImageButton send;
	private EditText chatET;
	private ListView listView;
	/**
	 * Built once and reused, so repeated polls re-show the same centered toast instead of creating
	 * new ones.
	 */
	private Toast toast;
	private Toolbar toolbar;
	/**
	 * Null until onCreateOptionsMenu runs. Initialize checks it because the first Initialize call,
	 * from onCreate, comes before the menu exists.
	 */
	private MenuItem rejectBuyerMenuItem;

	private String uid, cid, adid, TYPE, AdTitle, contactImage, contactName;

	/**
	 * Doubles as an alive flag: it is set to the application context in onCreate, cleared in
	 * onDestroy, and checked by every poll callback before it schedules the next fetch.
	 */
	private Context context;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebxchathome);

		// Setting the status bar color needs API 21, hence the version guard.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(Color.parseColor("#004D40"));
		}

		context = getApplicationContext();

		toast = Toast.makeText(getApplicationContext(), "new message below", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);

		chatET = (EditText) findViewById(R.id.chatET);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		send = (ImageButton) findViewById(R.id.send);

		listView = (ListView) findViewById(R.id.listView1);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		// If no userID is stored, the literal "uid" is sent as the user id.
		SharedPreferences pref = getSharedPreferences("userDetails",
				Context.MODE_PRIVATE);
		uid = pref.getString("userID", "uid");

		// Runs before the toolbar menu is inflated, so it reads the extras and starts the first
		// fetch but cannot yet toggle the reject item.
		Initialize(false);

		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addComment();
			}
		});

		// The openAd item fetches the ad and opens its details. The rejectBuyer item asks for
		// confirmation before posting the rejection, and its No button only closes the dialog.
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {

				case R.id.openAd:
					fetchAd();
					break;

				case R.id.rejectBuyer:

					AlertDialog.Builder builder = new AlertDialog.Builder(ChatHome.this);
					builder.setTitle("Please Confirm");
					builder.setMessage("Reject this buyer and delete chat forever?");
					builder.setCancelable(true);
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialogInterface, int i) {
									rejectBuyer(KEY.BASE_URL + "ebXchange/reject-buyer.php");
								}
							});
					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialogInterface, int i) {
								}
							});
					builder.show();
					break;
				default:
					break;
				}

				return false;
			}
		});

		//Listener for Navigation Arrow
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
				// A TYPE of "b" (case ignored) returns to page 1 of the chat list and anything
				// else to page 0. onBackPressed makes the same choice.
				if (TYPE.equalsIgnoreCase("b")) {
					Intent intent = new Intent(new Intent(getApplicationContext(), SellingBuyingChats.class));
					intent.putExtra("page", 1);
					startActivity(intent);
				} else {
					Intent intent = new Intent(new Intent(getApplicationContext(),
							SellingBuyingChats.class));
					intent.putExtra("page", 0);
					startActivity(intent);
				}
			}
		});

		// Get tracker.
		Tracker t = ((AppController) getApplication())
				.getTracker(TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		// Set screen name.
		t.setScreenName("EBX Chat Main");

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

		SyncData.storeCounter("counter_ebx", getApplicationContext());
	}


	/**
	 * Reads all chat identifiers from the current intent, so it must run again after setIntent in
	 * onNewIntent. newIntent is passed through to loadChats so the previous conversation is
	 * discarded.
	 */
	private void Initialize(boolean newIntent) {

		cid = getIntent().getStringExtra("cid");
		adid = getIntent().getStringExtra("adid");
		TYPE = getIntent().getStringExtra("type");
		AdTitle = getIntent().getStringExtra("adtitle");
		contactImage = getIntent().getStringExtra("cimage");
		contactName = getIntent().getStringExtra("cname");

		toolbar.setTitle(AdTitle);

		// When the menu already exists, as on a new intent, the reject item is shown or hidden for
		// the new TYPE.
		if (rejectBuyerMenuItem != null) {
			InitializeMenuItems();
		}

		loadChats(newIntent);
	}




	/**
	 * Sends one fetch of the whole conversation with uid, cid, adid and TYPE. Each reply, error or
	 * parse failure schedules the next call after 3000 ms, so the calls form a chain that stops
	 * only once context is null.
	 */
	private void loadChats(final boolean newIntent) {
		// On a new intent the old rows are replaced by a single loading placeholder. The adapter
		// reference is then dropped so the next reply builds a fresh adapter, and the list shows
		// the placeholder until that reply arrives.
		if (newIntent && masterListviewAdapter != null) {
			masterListviewAdapter.clearListData();
			masterListviewAdapter = null;
		}

		// A null adapter marks a first load, so the send button stays hidden behind the spinner
		// until a reply or an error arrives.
		if (masterListviewAdapter == null) {
			send.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}

		// Polls the server for the conversation every 3 seconds while the activity lives
		StringRequest postRequest = new StringRequest(Method.POST,
				KEY.BASE_URL + "ebXchange/fetchChat.php",

				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Storing the first reply as previousResponse means the initial load never
						// counts as a change, so no toast appears for it.
						if (masterListviewAdapter == null) {
							previousResponse = response;
							send.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
						}

						try {

							// After onDestroy the reply is ignored and no further fetch is
							// scheduled.
							if (context != null) {
								JSONArray array = new JSONArray(response);

								if (masterListviewAdapter == null) {
									masterListviewAdapter = new ChatListviewAdapter(
											TYPE, contactName, contactImage,
											array, ChatHome.this);
									listView.setAdapter(masterListviewAdapter);

								} else {
									masterListviewAdapter.setListData(array);
									// The adapter gets the new array on every poll, but the scroll
									// and the toast happen only when the raw text differs. After
									// addComment, previousResponse still holds the text from
									// before the send, so the first poll that returns the sent
									// message also counts as changed.
									if (!response.equalsIgnoreCase(previousResponse)) {
										previousResponse = response;
										listView.scrollBy(0, listView.getScrollY() + 40);
										toast.show();
									}
								}

								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										loadChats(false);
									}
								}, 3 * 1000);
							}


						} catch (Exception e) {
							// A reply that is not a JSON array lands here, and polling still
							// continues. On a first load the spinner was already hidden above, but
							// no adapter is built.
							if (context != null) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										loadChats(false);
									}
								}, 3 * 1000);
							}
						}
					}

				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failed request also re-shows the send button so the user is not left behind
				// the spinner, then the fetch is retried after 3 seconds.
				if (context != null) {
					send.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							loadChats(false);
						}
					}, 3 * 1000);
				}
			}
		}) {

			// Volley reads these params when it sends the request, so the field values current at
			// that moment are posted. "adunit" carries the ad id and "t" the chat type.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", uid);
				params.put("cid", cid);
				params.put("adunit", adid);
				params.put("t", TYPE);
				return params;
			}

		};
		AppController.getInstance().addToRequestQueue(postRequest);
	}

	/**
	 * Posts the typed text and rebuilds the list from the array the server returns. The send
	 * button stays hidden until that reply or an error arrives.
	 */
	private void addComment() {

		// Text made only of whitespace counts as empty and is not sent.
		if (chatET.getText().toString().trim().equalsIgnoreCase("")
				|| chatET.getText().toString().trim().equalsIgnoreCase(null)) {
			Toast.makeText(context, "Comment field empty", Toast.LENGTH_SHORT)
					.show();
		} else {
			// The untrimmed text is captured in a final local before the field is cleared, because
			// getParams runs later, when Volley sends the request.
			final String commentString = chatET.getText().toString();
			chatET.setText("");

			send.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);

			StringRequest postRequest = new StringRequest(Method.POST,
					KEY.BASE_URL + "ebXchange/insertChat.php",
					new Listener<String>() {
						@Override
						public void onResponse(String response) {

							send.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.GONE);
							try {
								JSONArray array = new JSONArray(response);
								// Replaces the adapter outright instead of calling setListData. A
								// reply that is not a JSON array is swallowed, and the list keeps
								// its old rows.
								masterListviewAdapter = new ChatListviewAdapter(
										TYPE, contactName, contactImage, array,
										ChatHome.this);
								listView.setAdapter(masterListviewAdapter);
							} catch (Exception e) {
							}
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					send.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				}
			}) {

				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("uid", uid);
					params.put("cid", cid);
					params.put("chat", commentString);
					params.put("adunit", adid);
					params.put("t", TYPE);
					return params;
				}

			};
			AppController.getInstance().addToRequestQueue(postRequest);
		}
	}

	/*
	* Open Selected Ads in product details home
	* */

	private void fetchAd() {
		// Looks the ad up by adid and opens ProductDetailsHome with the ad's fields as extras.
		Toast.makeText(getApplicationContext(), "Opening Ad..", LENGTH_SHORT).show();
		StringRequest postRequest = new StringRequest
				(Request.Method.POST, KEY.BASE_URL + "ebXchange/get-ad-details.php",

						new Response.Listener<String>() {

							@Override
							public void onResponse(String responsee) {

								Intent intent = new Intent(getApplicationContext(), ProductDetailsHome.class);

								// Any missing key makes getString throw, so a partial reply shows
								// the failure toast and opens nothing.
								try {
									JSONObject obj = new JSONObject(responsee);
									intent.putExtra("title", obj.getString("title"));
									intent.putExtra("image", obj.getString("image"));
									intent.putExtra("details", obj.getString("details"));
									intent.putExtra("subject", obj.getString("sub"));
									// Year and stream are joined into one extra, so "2" and "CSE"
									// give "2 - CSE".
									intent.putExtra("year-stream", obj.getString("year") +
											" - " + obj.getString("stream"));
									intent.putExtra("uname", obj.getString("uname"));
									intent.putExtra("city", obj.getString("city"));
									intent.putExtra("type", obj.getString("type"));
									intent.putExtra("time", obj.getString("time"));
									intent.putExtra("status", obj.getString("status"));
									intent.putExtra("upic", obj.getString("upic"));
									intent.putExtra("userid", obj.getString("userid"));
									intent.putExtra("adid", obj.getString("id"));
									intent.putExtra("price", obj.getString("price"));
									intent.putExtra("email", obj.getString("email"));
									// Quantity is always sent as "0" and is not taken from the
									// reply.
									intent.putExtra("qty", "0");

									startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(getApplicationContext(), "Could not open Ad", LENGTH_SHORT).show();
								}
							}
						},

						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Toast.makeText(getApplicationContext(), "Network Error", LENGTH_SHORT).show();
							}
						}
				) {
					@Override
					protected Map<String, String> getParams() {

						Map<String, String> params = new HashMap<String, String>();
						params.put("id", adid);
						return params;
					}
				};
		// Allows 8000 ms per attempt, with Volley's default retry count and backoff multiplier.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(8000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(postRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ebxchat, menu);

		// Kept so that Initialize can toggle the item's visibility later, when a new intent
		// changes TYPE.
		rejectBuyerMenuItem = menu.findItem(R.id.rejectBuyer);
		InitializeMenuItems();
		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * A TYPE of exactly "b" hides the reject option, and every other type shows it. Unlike the
	 * back navigation, this comparison is case-sensitive.
	 */
	private void InitializeMenuItems() {
		if (TYPE.equals("b")) {
			rejectBuyerMenuItem.setVisible(false);
		} else {
			rejectBuyerMenuItem.setVisible(true);
		}
	}

	@Override
	public void onDestroy() {
		// Ends polling, because callbacks already in flight see null and schedule nothing more. A
		// delayed runnable that was already posted still runs loadChats once, and the reply to
		// that request is then dropped.
		context = null;
		super.onDestroy();
	}

	/**
	 * Called from the confirmation dialog's Yes button, it posts uid, cid and adid to the given
	 * URL.
	 */
	private void rejectBuyer(String URL) {
		StringRequest postRequest = new StringRequest(Request.Method.POST, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String responsee) {
						// The first character of the reply is a status flag, and the rest is the
						// message to show. "0" keeps the chat open, and anything else closes it.
						// An empty reply is shown as a network error.
						if (responsee.length() == 0) {
							Toast.makeText(getApplicationContext(), "Network Error",
									Toast.LENGTH_SHORT).show();
						} else if (responsee.substring(0, 1).equalsIgnoreCase("0")) {
							Toast.makeText(getApplicationContext(), responsee.substring(1),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(),
									responsee.substring(1), Toast.LENGTH_SHORT).show();
							// Closing the screen leads to onDestroy, which stops polling for this
							// chat.
							finish();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(getApplicationContext(), "Network Error",
						Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", uid);
				params.put("cid", cid);
				params.put("adunit", adid);
				return params;
			}
		};
		// Allows 8000 ms per attempt, with Volley's default retry count and backoff multiplier.
		postRequest.setRetryPolicy(new DefaultRetryPolicy(8000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		AppController.getInstance().addToRequestQueue(postRequest);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Marks this chat as the one on screen until onPause resets it.
		CONTACT_ID = cid;

		// AppController.adView is a single view shared across screens. A view can have only one
		// parent, so it is detached from wherever it sits before being added to this layout's
		// AdView container.
		if (AppController.adView.getParent() != null) {
			((ViewGroup) AppController.adView.getParent()).removeView(AppController.adView);
		}

		((ViewGroup) findViewById(R.id.AdView))
				.addView(AppController.adView);

	}

	@Override
	public void onBackPressed() {
		// Opens the chat list on the matching page before finishing, as the toolbar arrow does:
		// "b" goes to page 1 and any other type to page 0.
		if (TYPE.equalsIgnoreCase("b")) {
			Intent intent = new Intent(new Intent(getApplicationContext(), SellingBuyingChats.class));
			intent.putExtra("page", 1);
			startActivity(intent);
		} else {
			Intent intent = new Intent(new Intent(getApplicationContext(),
					SellingBuyingChats.class));
			intent.putExtra("page", 0);
			startActivity(intent);
		}

		super.onBackPressed();
	}

	@Override
	public void onNewIntent(Intent intent) {
		// setIntent must come first, since Initialize reads its extras through getIntent().
		setIntent(intent);
		super.onNewIntent(intent);
		Initialize(true);
	}

	@Override
	public void onPause() {
		// Cleared while paused, so CONTACT_ID holds this chat only while it is in the foreground.
		CONTACT_ID = "";
		super.onPause();
	}

}
