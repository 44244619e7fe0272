/*
 * Shows one of four lists in a single ListView, chosen by the "title" extra: top users, the
 * signed-in user's questions, questions by another user, or users of a group. Each list is fetched
 * as a JSON array through the shared Volley queue and handed to an adapter. A sliding panel shows
 * one question and its comments: AnswerSetter fills the panel and fetches the comments, and
 * addItem builds one row per comment. Posting or editing a comment sends a POST and rebuilds the
 * whole comment list from the array the server returns. The panel views and the current question's
 * identifiers live in static fields set by onCreate and AnswerSetter, so the static methods only
 * work after onCreate has run, and they act on the most recently created instance.
 */
package in.evnerex.engineeringbuddy.discussion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SlidingUpPanelLayout;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Topics extends AppCompatActivity {
	/**
	 * The one list shared by all four modes; each successful load replaces its adapter.
	 */
	private ListView topicsListView;

	private TopicQuestionsAdapter topicQuestions_LV_Adapter;
	private TopUsersAdapter topUsers_LV_Adapter;
	private ImageButton reload;
	/**
	 * Full request address taken from the "url" extra, used only by LoadCGIDUsersListView and
	 * LoadQuestionsByUser.
	 */
	private String url = "";
	/**
	 * Taken from the "ID" extra and sent as "profileID" when the question header is tapped.
	 */
	private String ID = "";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.discussions_topics);
		// setStatusBarColor exists only from API 21, and the bar-background flag must be set and
		// the translucent flag cleared for the colour to show.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(-11457112);
		}
		// These statics are read by the static AnswerSetter and addItem, and by the adapters that
		// receive activity and database.
		database = new DatabaseHandlerMaster(getApplicationContext());
		activity = this;
		url = "";
		final Intent intent = getIntent();
		// Either extra may be missing, leaving null here.
		url = intent.getStringExtra("url");
		ID = intent.getStringExtra("ID");
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(intent.getStringExtra("title"));
		toolbar.setTitleTextColor(Color.WHITE);
		slidingUpPanelLayout = (in.evnerex.engineeringbuddy.util.SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		topicsListView = (ListView) findViewById(R.id.topicsListView);
		mContainerView = (ViewGroup) findViewById(R.id.commentsContainer);
		name = (TextView) findViewById(R.id.name);
		question = (TextView) findViewById(R.id.question);
		stream = (TextView) findViewById(R.id.branch);
		view = (TextView) findViewById(R.id.views);
		QuestionsSV = (ScrollView) findViewById(R.id.question_sv);
		date = (TextView) findViewById(R.id.date);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
		profilePic = (NetworkImageView) findViewById(R.id.profilePic);
		myComment = (EditText) findViewById(R.id.mycomment);
		postComment = (ImageButton) findViewById(R.id.postComment);
		profilePic.setDefaultImageResId(R.drawable.rajat_default);
		reload = (ImageButton) findViewById(R.id.reload);
		// The date text is the handle for dragging the sliding panel.
		slidingUpPanelLayout.setDragView(date);
		
		postComment.setClickable(true);
		final ViewGroup questionViewGroup = (ViewGroup) findViewById(R.id.question_details);
		SharedPreferences prefsRead = getSharedPreferences("userDetails",
				MODE_PRIVATE);
		// Defaults to a single space when no user is stored. addItem shows the edit control only
		// on rows whose ruserid equals this value, ignoring case.
		ThisuserID = prefsRead.getString("userID", " ");
		progressBar.setVisibility(View.GONE);
		reload.setVisibility(View.GONE);

		// The mode is chosen 300 ms after creation. A missing "title" extra throws
		// NullPointerException here. An unmatched title loads nothing and shows neither progress
		// nor reload.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (intent.getStringExtra("title").equalsIgnoreCase("Top Users")) {
					LoadTopUsersListView();
				} else {
					if (intent.getStringExtra("title").equalsIgnoreCase(
							"My Questions and Answers")) {
						LoadMyQuestions();
					} else {
						if (intent.getStringExtra("title").equalsIgnoreCase(
								"Discussions by User")) {
							// For this mode the toolbar shows the "name" extra instead of the raw
							// title.
							toolbar.setTitle("Discussions by "+intent.getStringExtra("name"));
							LoadQuestionsByUser();
						} else {
							if (intent.getStringExtra("title").equalsIgnoreCase(
									"cgidusers")) {
								toolbar.setTitle("Registered users in group");
								LoadCGIDUsersListView();
							}
						}
					}
				}
			}
		}, 300);
		// Reports a screen view for this activity to the app's analytics tracker.
		Tracker t = ((AppController) this.getApplication())
				.getTracker(AppController.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName("Discussion Topics");
		t.send(new HitBuilders.AppViewBuilder().build());

		// Re-runs the same dispatch as the delayed start, but leaves the toolbar title as set
		// earlier.
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (intent.getStringExtra("title").equalsIgnoreCase("Top Users")) {
					LoadTopUsersListView();
				} else {
					if (intent.getStringExtra("title").equalsIgnoreCase(
							"My Questions and Answers")) {
						LoadMyQuestions();
					} else {
						if (intent.getStringExtra("title").equalsIgnoreCase(
								"Discussions by User")) {
							LoadQuestionsByUser();
						} else {
							if (intent.getStringExtra("title").equalsIgnoreCase(
									"cgidusers")) {
								LoadCGIDUsersListView();
							}
						}
					}
				}
			}
		});
		// Opens the profile for the "ID" extra, not the userID that AnswerSetter stores for the
		// shown question.
		questionViewGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, UserProfile.class);
				intent.putExtra("profileID", ID);
				startActivity(intent);
			}
		});

		postComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled until the request returns or fails, so a second tap cannot post the
				// same comment twice.
				postComment.setClickable(false);
				// Text made only of whitespace is treated as empty by the trim check.
				if (!myComment.getText().toString().equalsIgnoreCase("")
						&& myComment.getText().toString() != null
						&& !myComment.getText().toString().trim().isEmpty()) {
					progressBar2.setVisibility(View.VISIBLE);
					// Maps the question's stream name to a short code sent as "stream", e.g.
					// "Civil" gives "civil". An unlisted name leaves "". Qstream is null until
					// AnswerSetter runs, and then this comparison throws.
					streamPass = "";
					if (Qstream.equalsIgnoreCase("Automobile")) {
						streamPass = "auto";
					} else {
						if (Qstream.equalsIgnoreCase("Bio-Technology")) {
							streamPass = "bio";
						} else {
							if (Qstream.equalsIgnoreCase("Chemical")) {
								streamPass = "chem";
							} else {
								if (Qstream.equalsIgnoreCase("Civil")) {
									streamPass = "civil";
								} else {
									if (Qstream.equalsIgnoreCase("Computer")) {
										streamPass = "comps";
									} else {
										if (Qstream
												.equalsIgnoreCase("Electrical")) {
											streamPass = "ele";
										} else {
											if (Qstream
													.equalsIgnoreCase("Electronics")) {
												streamPass = "etrx";
											} else {
												if (Qstream
														.equalsIgnoreCase("Electronics & Telecommunication")) {
													streamPass = "extc";
												} else {
													if (Qstream
															.equalsIgnoreCase("Information Technology")) {
														streamPass = "it";
													} else {
														if (Qstream
																.equalsIgnoreCase("Instrumentation")) {
															streamPass = "instru";
														} else {
															if (Qstream
																	.equalsIgnoreCase("Mechanical")) {
																streamPass = "mech";
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// The server answers with the question's full comment list as a JSON array,
					// which replaces what the panel shows.
					StringRequest postRequest = new StringRequest(
							Request.Method.POST, KEY.BASE_URL
									+ "ebjson/eb-php/forum/addans.php",
							new Response.Listener<String>() {
								@Override
								public void onResponse(final String response) {
									postComment.setClickable(true);
									progressBar2.setVisibility(View.GONE);
									// Cleared first because the response holds every comment, not
									// only the new one; otherwise old rows would appear twice.
									mContainerView.removeAllViews();
									try {
										JSONArray array = new JSONArray(
												response);
										// addItem inserts each row at index 0, so the order
										// reverses: an array [a, b, c] is shown as c, b, a.
										for (int i = 0; i < array.length(); i++) {
											JSONObject jsonObject;
											try {
												jsonObject = array
														.getJSONObject(i);
												addItem(
														jsonObject.getString("answer"),
														jsonObject
																.getString("name"),
														jsonObject
																.getString("time"),
														jsonObject
																.getString("ruserid"),
														jsonObject
																.getString("id"));
											} catch (JSONException e) {
												// A malformed element is skipped and the remaining
												// comments are still shown.
												e.printStackTrace();
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

									QuestionsSV.smoothScrollTo(0,
											mContainerView.getBottom());

									myComment.setText("");
								}
							}, new Response.ErrorListener() {
								// On failure the typed text stays in the box, so the user can tap
								// again.
								@Override
								public void onErrorResponse(VolleyError error) {
									postComment.setClickable(true);
									progressBar2.setVisibility(View.GONE);
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							SharedPreferences prefsRead = getSharedPreferences(
									"userDetails", Context.MODE_PRIVATE);
							Map<String, String> params = new HashMap<String, String>();
							params.put("ans", myComment.getText().toString());
							params.put("myname", prefsRead.getString(
									"userName", "errorInName"));
							params.put("ansid", questionID);
							params.put("qkabaap", userID);
							params.put("stream", streamPass);
							params.put("uid",
									prefsRead.getString("userID", "errorID"));
							return params;
						}
					};
					AppController.getInstance().addToRequestQueue(postRequest);
				} else {
					Toast.makeText(activity, "comment field empty",
							Toast.LENGTH_SHORT).show();
					progressBar2.setVisibility(View.GONE);
					postComment.setClickable(true);
				}
			}
		});

		SyncData.storeCounter("counter_discussion", getApplicationContext());
	}

	/**
	 * Loads the top-users list from a fixed endpoint. The filter returns true for every request,
	 * so this cancels everything in the app-wide queue, including comment loads or posts still
	 * running.
	 */
	private void LoadTopUsersListView() {
		AppController.getInstance().getRequestQueue()
				.cancelAll(new RequestQueue.RequestFilter() {
					@Override
					public boolean apply(Request<?> request) {
						return true;
					}
				});
		reload.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		JsonArrayRequest req = new JsonArrayRequest(KEY.BASE_URL
				+ "ebjson/eb-php/forum/topusers.php",
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						progressBar.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						// Kept in a field, though the list only needs it through setAdapter.
						topUsers_LV_Adapter = new TopUsersAdapter(response,
								activity);
						topicsListView.setAdapter(topUsers_LV_Adapter);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						// The reload button appears only after a failure and is hidden again when
						// a load starts or succeeds.
						reload.setVisibility(View.VISIBLE);
						Toast.makeText(activity, "check network",
								Toast.LENGTH_LONG).show();
					}
				});

		// Volley's DefaultRetryPolicy starts at 8000 ms and grows the timeout by the backoff
		// multiplier on each retry. With the library defaults (one retry, multiplier 1), the retry
		// waits 16000 ms.
		int socketTimeout = 8000;// 8 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		req.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(req);
	}

	/**
	 * Same flow as LoadTopUsersListView, but the address comes from the "url" extra and the rows
	 * use CGIDUsersAdapter.
	 */
	private void LoadCGIDUsersListView() {
		AppController.getInstance().getRequestQueue()
				.cancelAll(new RequestQueue.RequestFilter() {
					@Override
					public boolean apply(Request<?> request) {
						return true;
					}
				});
		reload.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		final JsonArrayRequest req = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						progressBar.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						topicsListView.setAdapter(new CGIDUsersAdapter(
								response, activity));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						reload.setVisibility(View.VISIBLE);
						Toast.makeText(activity, "check network",
								Toast.LENGTH_LONG).show();
					}
				});

		int socketTimeout = 8000;// 8 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		req.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(req);
	}

	/**
	 * Lists the signed-in user's questions. The stored userID is appended to the query unencoded,
	 * and a missing value sends a single space.
	 */
	private void LoadMyQuestions() {
		SharedPreferences prefsGet = getSharedPreferences("userDetails",
				MODE_PRIVATE);
		// This local shadows the static ThisuserID, which is left unchanged.
		final String ThisuserID = prefsGet.getString("userID", " ");
		AppController.getInstance().getRequestQueue()
				.cancelAll(new RequestQueue.RequestFilter() {
					@Override
					public boolean apply(Request<?> request) {
						return true;
					}
				});
		reload.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		JsonArrayRequest req = new JsonArrayRequest(KEY.BASE_URL
				+ "ebjson/eb-php/forum/myquestions.php?uid=" + ThisuserID,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						progressBar.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						// Question rows get the local database handler as well as the activity.
						topicQuestions_LV_Adapter = new TopicQuestionsAdapter(
								response, activity, database);
						topicsListView.setAdapter(topicQuestions_LV_Adapter);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						reload.setVisibility(View.VISIBLE);
						Toast.makeText(activity, "check network",
								Toast.LENGTH_LONG).show();
					}
				});

		int socketTimeout = 8000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		req.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(req);
	}
	
	/**
	 * Lists another user's questions from the "url" extra, using the same adapter as
	 * LoadMyQuestions.
	 */
	private void LoadQuestionsByUser() {
		AppController.getInstance().getRequestQueue()
				.cancelAll(new RequestQueue.RequestFilter() {
					@Override
					public boolean apply(Request<?> request) {
						return true;
					}
				});
		reload.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		JsonArrayRequest req = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						progressBar.setVisibility(View.GONE);
						reload.setVisibility(View.GONE);
						topicQuestions_LV_Adapter = new TopicQuestionsAdapter(
								response, activity, database);
						topicsListView.setAdapter(topicQuestions_LV_Adapter);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						reload.setVisibility(View.VISIBLE);
						Toast.makeText(activity, "check network",
								Toast.LENGTH_LONG).show();
					}
				});

		int socketTimeout = 8000;// 8 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		req.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(req);
	}

	/**
	 * Fills the panel with one question and loads its comments. It stores userID, questionID and
	 * Qstream, which the post and edit handlers send later. It touches only static views, so it
	 * must run after onCreate.
	 */
	public static void AnswerSetter(final String id, String nme,
			final String que, String strm, String views, String dt,
			String picURL, String userid) {
		// Removes the previous question's comments before the new ones arrive.
		mContainerView.removeAllViews();
		name.setText(nme);
		question.setText(que);
		stream.setText(strm);
		userID = userid;
		questionID = id;
		Qstream = strm;
		// The views string must parse as an int, or NumberFormatException is thrown. "1" gives "1
		// comment" and "5" gives "5 comments".
		if (Integer.parseInt(views) == 1)
			view.setText("1 comment");
		else
			view.setText(views + " comments");
		date.setText(dt);
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		profilePic.setImageUrl(picURL, imageLoader);
		progressBar2.setVisibility(View.VISIBLE);
		JsonArrayRequest req = new JsonArrayRequest(KEY.BASE_URL
				+ "ebjson/eb-php/forum/alone.php?id=" + id,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						progressBar2.setVisibility(View.GONE);
						// No clear is needed here because the container was emptied above. Rows
						// are added newest-index first, so the last element ends up on top.
						for (int i = 0; i < response.length(); i++) {
							JSONObject jsonObject;
							try {
								jsonObject = response.getJSONObject(i);
								addItem(jsonObject.getString("answer"),
										jsonObject.getString("name"),
										jsonObject.getString("time"),
										jsonObject.getString("ruserid"),
										jsonObject.getString("id"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar2.setVisibility(View.GONE);
					}
				});

		int socketTimeout = 8000;// 8 seconds
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		req.setRetryPolicy(policy);
		AppController.getInstance().addToRequestQueue(req);
		// The panel opens at once, before the comments have loaded.
		slidingUpPanelLayout.expandPanel();
	}

	/**
	 * Builds one comment row and puts it at the top of the container. On the signed-in user's own
	 * comments a tap opens an edit dialog; on anyone else's it opens the author's profile.
	 */
	private static void addItem(final String answer, final String name,
			String time, final String RUserID, final String ansID) {
		// Instantiate a new "row" view.

		final ViewGroup newView = (ViewGroup) LayoutInflater.from(activity)
				.inflate(R.layout.comments, mContainerView, false);
		TextView Aname = (TextView) newView.findViewById(R.id.name);
		final TextView Acomment = (TextView) newView
				.findViewById(R.id.comment);
		TextView Atime = (TextView) newView.findViewById(R.id.time);
		TextView Edit = (TextView) newView.findViewById(R.id.edit);
		TextView ID = (TextView) newView.findViewById(R.id.id);
		ID.setText(ansID);
		Aname.setText(name);
		Acomment.setText(answer);
		Atime.setText(time);
		// The same case-insensitive owner check decides both the edit label and what a tap does.
		if (RUserID.equalsIgnoreCase(ThisuserID))
			Edit.setVisibility(View.VISIBLE);
		else
			Edit.setVisibility(View.GONE);
		newView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (RUserID.equalsIgnoreCase(ThisuserID)) {
					final Dialog dialog = new Dialog(activity);
					dialog.setContentView(R.layout.discussion_edit_comment_item);
					dialog.setTitle("Edit comment");
					Button cancel = (Button) dialog.findViewById(R.id.cancel);
					Button add = (Button) dialog.findViewById(R.id.add);
					add.setText("Okay");
					final EditText Rcomment = (EditText) dialog
							.findViewById(R.id.name);
					Rcomment.setText(Acomment.getText().toString());

					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});
					add.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// isposting blocks a second edit while one is in flight. When it is
							// already true, the tap only closes the dialog.
							if (isposting == false) {
								// Also disables the panel's post button until this edit finishes.
								postComment.setClickable(false);
								if (!Rcomment.getText().toString()
										.equalsIgnoreCase("")
										&& Rcomment.getText().toString() != null
										&& !Rcomment.getText().toString()
												.trim().isEmpty()) {
									isposting = true;
									progressBar2.setVisibility(View.VISIBLE);
									streamPass = "";
									if (Qstream.equalsIgnoreCase("Automobile")) {
										streamPass = "auto";
									} else {
										if (Qstream
												.equalsIgnoreCase("Bio-Technology")) {
											streamPass = "bio";
										} else {
											if (Qstream
													.equalsIgnoreCase("Chemical")) {
												streamPass = "chem";
											} else {
												if (Qstream
														.equalsIgnoreCase("Civil")) {
													streamPass = "civil";
												} else {
													if (Qstream
															.equalsIgnoreCase("Computer")) {
														streamPass = "comps";
													} else {
														if (Qstream
																.equalsIgnoreCase("Electrical")) {
															streamPass = "ele";
														} else {
															if (Qstream
																	.equalsIgnoreCase("Electronics")) {
																streamPass = "etrx";
															} else {
																if (Qstream
																		.equalsIgnoreCase("Electronics & Telecommunication")) {
																	streamPass = "extc";
																} else {
																	if (Qstream
																			.equalsIgnoreCase("Information Technology")) {
																		streamPass = "it";
																	} else {
																		if (Qstream
																				.equalsIgnoreCase("Instrumentation")) {
																			streamPass = "instru";
																		} else {
																			if (Qstream
																					.equalsIgnoreCase("Mechanical")) {
																				streamPass = "mech";
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}

									// Like the add request, editans.php returns the full comment
									// list, which replaces the rows in the panel.
									StringRequest postRequest = new StringRequest(
											Request.Method.POST,
											KEY.BASE_URL
													+ "ebjson/eb-php/forum/editans.php",
											new Response.Listener<String>() {
												@Override
												public void onResponse(
														final String response) {
													postComment
															.setClickable(true);
													progressBar2
															.setVisibility(View.GONE);
													mContainerView
															.removeAllViews();
													// Reset on both success and error, so one failed
													// edit does not block later ones.
													isposting = false;
													try {
														JSONArray array = new JSONArray(
																response);
														for (int i = 0; i < array
																.length(); i++) {
															JSONObject jsonObject;
															try {
																jsonObject = array
																		.getJSONObject(i);
																addItem(
																		jsonObject
																				.getString("answer"),
																		jsonObject
																				.getString("name"),
																		jsonObject
																				.getString("time"),
																		jsonObject
																				.getString("ruserid"),
																		jsonObject
																				.getString("id"));
															} catch (JSONException e) {
																e.printStackTrace();
															}
														}
													} catch (JSONException e) {
														e.printStackTrace();
													}

													QuestionsSV.smoothScrollTo(
															0, mContainerView
																	.getBottom());
													// Clears the dialog field. The dialog itself was
													// already closed right after the request was queued.
													Rcomment.setText("");
												}
											}, new Response.ErrorListener() {
												@Override
												public void onErrorResponse(
														VolleyError error) {
													Toast.makeText(activity,
															"check network",
															Toast.LENGTH_SHORT)
															.show();
													postComment
															.setClickable(true);
													progressBar2
															.setVisibility(View.GONE);
													isposting = false;
												}
											}) {
										// Sends the new text, this row's comment id and the
										// current question's id.
										@Override
										protected Map<String, String> getParams() {
											Map<String, String> params = new HashMap<String, String>();
											params.put("ans", Rcomment.getText()
													.toString());
											params.put("ansid", ansID);
											params.put("qid", questionID);
											return params;
										}
									};
									AppController.getInstance()
											.addToRequestQueue(postRequest);
								} else {
									Toast.makeText(activity,
											"comment field empty",
											Toast.LENGTH_SHORT).show();
									progressBar2.setVisibility(View.GONE);
									postComment.setClickable(true);
								}
							}
							// Closes the dialog as soon as the request is queued, whatever its
							// outcome.
							dialog.cancel();
						}
					});
					dialog.show();
				} else {
					// For a comment by someone else, opens that author's profile.
					Intent intent = new Intent(activity, UserProfile.class);
					intent.putExtra("profileID", RUserID);
					activity.startActivity(intent);
				}
			}
		});

		// Add the new row at the top.
		mContainerView.addView(newView, 0);
	}

	/**
	 * Static fields that onCreate and AnswerSetter overwrite and the static methods read. They
	 * always refer to the latest instance's views.
	 */
	private static DatabaseHandlerMaster database;
	private static TextView name, question, stream, view, date;
	private static ScrollView QuestionsSV;
	private static ViewGroup mContainerView;
	private static SlidingUpPanelLayout slidingUpPanelLayout;
	private static Activity activity;
	private static ProgressBar progressBar, progressBar2;
	private static EditText myComment;
	private static NetworkImageView profilePic;
	private static ImageButton postComment;
	private static String userID = null, questionID = null, Qstream = null,
			streamPass = null;
	/**
	 * True while an edit request is in flight.
	 */
	private static boolean isposting = false;
	/**
	 * Set in onCreate from the stored userID and compared against each comment's ruserid.
	 */
	private static String ThisuserID = null;

	@Override
	public void onResume() {
		// The app-wide ad view can have only one parent, so it is detached from its previous
		// screen before being added here; addView would otherwise throw IllegalStateException.
		if (AppController.adView.getParent() != null) {
			((ViewGroup) AppController.adView.getParent())
					.removeView(AppController.adView);
		}
		((ViewGroup) findViewById(R.id.AdView)).addView(AppController.adView);
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back opens DiscussionHome at page 1 and finishes this activity, instead of returning to
		// whatever screen opened it.
		Intent intent = new Intent(getApplicationContext(), DiscussionHome.class);
		intent.putExtra("page", 1);
		startActivity(intent);
		finish();
	}
}
