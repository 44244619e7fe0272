/*
 * Runs the screen where a user posts an ad. It collects a title, details, price, city and a year,
 * stream and subject from cascading spinners, plus an optional photo from the camera or gallery. A
 * chosen photo is compressed in the background, and its path is kept in filename. When Upload is
 * pressed and every field passes, the ad goes to the intent's base URL. Without a photo it is a
 * Volley form POST to "withoutimage.php". With a photo it is a multipart POST to "withimage.php"
 * in an AsyncTask that reports progress. The isUploading flag blocks overlapping picks and posts,
 * and showAlert reads the first character of the server reply as a status.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import in.evnerex.engineeringbuddy.util.AndroidMultiPartEntity;
import in.evnerex.engineeringbuddy.util.Custom_ScrollView;
import in.evnerex.engineeringbuddy.util.ImageCompressionAsyncTask;
import in.evnerex.engineeringbuddy.util.ImageLoadingUtils;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.Location;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class UploadNotInstrument extends Activity implements View.OnClickListener {
	private DatabaseHandlerMaster masterDB;
	private ImageView itemIV;
	private ProgressBar progressBar;
	private Custom_ScrollView sv;
	/**
	 * isimage turns true only after a compressed image is ready, and it picks which upload path is
	 * used; isUploading is true during compression as well as during upload, so pickers and the
	 * upload button stay blocked through both.
	 */
	private boolean isimage, isUploading = false;
	private Button btnUpload, btnClickImage, btnFromGallery;
	private EditText nameET, detailET, priceET;
	private AutoCompleteTextView cityET;
	private Spinner yearSpinner, streamSpinner, subjectSpinner;
	/**
	 * Entries for the stream spinner, kept in the same order as its items, so the stream listener
	 * can map a position back to that entry's getSub() code.
	 */
	private ArrayList<Subjects> Courses_nfe;
	private ArrayList<Subjects> SubjectsList;
	private TextView titleLabelTV;
	private ArrayList<String> cityList;

	/**
	 * Path of the current compressed image returned by ImageCompressionAsyncTask; it is replaced
	 * on each new pick and deleted on back press, before the next compression, and after an upload
	 * unless the reply starts with "0".
	 */
	private String filename;
	private String URL;
	/**
	 * Byte length of the multipart body, set in uploadFile before the request runs; the progress
	 * listener divides by it to get a percentage.
	 */
	private long totalSize = 0;
	/**
	 * TYPE comes from the "type" intent extra; it is shown in the title label and sent as the
	 * "type" field in both upload paths.
	 */
	private String TYPE;
	private ImageLoadingUtils utils;
	private final int CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE = 1777;
	/**
	 * Equal to the literal case 1 in onActivityResult, which is how a gallery result is recognised
	 * there.
	 */
	private int RESULT_LOAD_IMG = 1;
	/**
	 * Relative to the external storage root; both the camera output and the .nomedia marker go
	 * here.
	 */
	private String pathStr = "Engineering Buddy/Temp";
	/**
	 * Full-size camera output path, set by getOutputMediaFile before the camera starts so
	 * onActivityResult knows which file to compress and then delete.
	 */
	private String locationOfFileFromCamera;
	/**
	 * Always added as the last subject entry, so the subject spinner is never empty once it has
	 * been filled.
	 */
	private String OTHER_STR = "other";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebxuploadnotinstrument);
		AppController.getInstance().cancelPendingRequests(true);
		AppController.loadInterstitialAd();
		// initViews must run first because it assigns titleLabelTV, the spinners and the buttons
		// that the following lines use. The year selection it sets is delivered to the listener
		// registered below once the spinner is laid out.
		initViews();

		TYPE = getIntent().getStringExtra("type");
		URL = getIntent().getStringExtra("url");

		// For example, a type of "Book" gives the label "Book Ad Title".
		titleLabelTV.setText(TYPE + " Ad Title");

		isimage = false;

		utils = new ImageLoadingUtils(UploadNotInstrument.this);
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory().getPath(), pathStr);
		mediaStorageDir.mkdirs();

		// A .nomedia file tells the Android media scanner to skip this folder, so temporary images
		// stay out of the gallery.
		File file = new File(mediaStorageDir, ".nomedia");

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The checks run in order: an upload or compression already running, then field
		// validation, then connectivity, and finally the choice between the two upload paths based
		// on whether an image is attached.
		btnUpload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isUploading) {
					Toast.makeText(getApplicationContext(),
							"still posting, please wait", Toast.LENGTH_SHORT)
							.show();
				} else {

					if (isEveryFieldFilled()) {
						if (!Util.isNetworkAvailable(getApplicationContext())) {
							Toast.makeText(getApplicationContext(),
									"check Internet", Toast.LENGTH_SHORT)
									.show();
						} else {
							if (!isimage) {

								UploadAdToServerWithoutImage();
							} else {
								new UploadAdToServerWithImage().execute();

							}

						}
					}

				}

			}
		});

		/********************************* custom scroll view **************************************/
		sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener() {
			public void onScrollChanged(Custom_ScrollView v, int l, int t,
					int oldl, int oldt) {
				// Parallax: the image moves up at half the scroll speed. A scroll of t = 200 gives
				// a translationY of -100.
				itemIV.setTranslationY(-t * 0.5f);

			}
		});
		/********************************* custom scroll view **************************************/

		/********************************* SPINNER **************************************/

		// Spinner click listener
		yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Year position 0 gets two fixed semester entries, and any other year loads the
				// branch list from the master database. Either way the stream adapter is replaced,
				// which fires the stream listener below.
				switch (position) {
				case 0:
					populateSpinner_First_fe();
					break;

				default:
					populateSpinner_First_nfe();
					break;
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		streamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// For year 0, stream positions 0 and 1 load semesters 1 and 2 under the fixed code
				// "fe". Years 1 to 3 use the branch's sub code with 3, 5 or 7, and
				// parseSubjectsSpinner also adds the semester after it. Other year positions leave
				// the subject spinner as it is.
				if (yearSpinner.getSelectedItemPosition() == 0) {
					switch (position) {
					case 0:
						parseSubjectsSpinner("fe", 1);
						break;
					case 1:
						parseSubjectsSpinner("fe", 2);
						break;

					default:
						break;
					}
				} else if (yearSpinner.getSelectedItemPosition() == 1) {
					parseSubjectsSpinner(Courses_nfe.get(position).getSub(), 3);
				} else if (yearSpinner.getSelectedItemPosition() == 2) {
					parseSubjectsSpinner(Courses_nfe.get(position).getSub(), 5);
				} else if (yearSpinner.getSelectedItemPosition() == 3) {
					parseSubjectsSpinner(Courses_nfe.get(position).getSub(), 7);
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		/********************************* SPINNER **************************************/

		/********************************* edittext listener **************************************/
		cityET.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				// Validates on every edit, so the error mark appears or clears as the user types
				// rather than only on submit.
				if (isValidCity()) {
					cityET.setError(null);
				} else {
					cityET.setError("Not a valid city");

				}
			}
		});
		/********************************* edittext listener **************************************/

		Location.Start();

		Tracker t = ((AppController) getApplication())
				.getTracker(AppController.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName("EBX Upload Ad");
		t.send(new HitBuilders.AppViewBuilder().build());

		SyncData.storeCounter("counter_ebx", getApplicationContext());

	}

	/**
	 * Returns true only when every check passes; otherwise it shows a toast for the first failing
	 * field, in the order subject, name, details, price, city, and returns false.
	 */
	private boolean isEveryFieldFilled() {

		// Every placeholder and semester header built in parseSubjectsSpinner contains "---", so
		// selecting one counts as no subject; "other" and real subjects pass.
		if (subjectSpinner.getSelectedItem().toString().contains("---")) {
			Toast.makeText(getApplicationContext(), "select subject",
					Toast.LENGTH_SHORT).show();
		} else if (nameET.getText().toString().trim()
				.equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(), "book name empty",
					Toast.LENGTH_SHORT).show();
		} else if (detailET.getText().toString().trim()
				.equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(), "details empty",
					Toast.LENGTH_SHORT).show();
		} else if (priceET.getText().toString().trim()
				.equalsIgnoreCase("")) {

			Toast.makeText(getApplicationContext(), "price empty",
					Toast.LENGTH_SHORT).show();
		} else if (cityET.getText().toString().trim().equalsIgnoreCase("") || !isValidCity()) {
			Toast.makeText(getApplicationContext(), "invalid city",
					Toast.LENGTH_SHORT).show();
		} else {
			return true;

		}

		return false;

	}

	private boolean isValidCity() {
		String city = cityET.getText().toString();
		// The typed text is upper-cased with Locale.ENGLISH, so the check can only succeed if
		// cityList holds upper-case names. Input is not trimmed, so "pune" matches a stored "PUNE"
		// but " pune" does not.
		return cityList.contains(city.toUpperCase(Locale.ENGLISH));
	}

	private void initViews() {
		masterDB = new DatabaseHandlerMaster(getApplicationContext());

		sv = (Custom_ScrollView) findViewById(R.id.custom_sv);
		itemIV = (ImageView) findViewById(R.id.itemiv);
		btnUpload = (Button) findViewById(R.id.btnUpload);
		btnClickImage = (Button) findViewById(R.id.btnClickImage);
		btnFromGallery = (Button) findViewById(R.id.btnFromGallery);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setMax(100);

		nameET = (EditText) findViewById(R.id.name);
		detailET = (EditText) findViewById(R.id.detail);
		priceET = (EditText) findViewById(R.id.rate);

		titleLabelTV = (TextView) findViewById(R.id.namelabel);

		cityET = (AutoCompleteTextView) findViewById(R.id.city);
		// The same list feeds the autocomplete suggestions and the isValidCity check, so a
		// suggestion that is picked as typed also passes validation.
		cityList = new ArrayList<String>(masterDB.fetchCityNamesOnly());
		ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item_black, cityList);
		cityET.setAdapter(citiesAdapter);
		// A threshold of 1 shows suggestions after the first character.
		cityET.setThreshold(1);

		// Spinners
		yearSpinner = (Spinner) findViewById(R.id.year);
		streamSpinner = (Spinner) findViewById(R.id.stream);
		subjectSpinner = (Spinner) findViewById(R.id.subject);

		btnClickImage.setOnClickListener(this);
		btnFromGallery.setOnClickListener(this);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.years_only, R.layout.spinner_item_black);
		adapter.setDropDownViewResource(R.layout.spinner_item_black);

		// attaching data adapter to spinner
		yearSpinner.setAdapter(adapter);

		// The first character of the "YearStream" preference is the year position. With the
		// default "00" it is 0, and "25" gives position 2. The rest of the string is read later as
		// the stream position in populateSpinner_First_nfe.
		yearSpinner.setSelection(Integer.parseInt(getSharedPreferences(
				"userDetails", MODE_PRIVATE)
				.getString("YearStream", "00").substring(0, 1)));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ebxhome, menu);
		return true;
	}

	/**
	 * Handles only the two image buttons; the Upload button has its own listener. Both pickers are
	 * ignored while isUploading is true, which also covers a compression in progress.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClickImage:
			if (!Util.isDeviceSupportCamera(getApplicationContext())) {
				Toast.makeText(getApplicationContext(),
						"camera not supported", Toast.LENGTH_LONG).show();
			} else if (!isUploading)
				captureImage();
			break;

		case R.id.btnFromGallery:
			if (!isUploading) {
				Intent i = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, RESULT_LOAD_IMG);
			}
			break;

		default:
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Gallery results arrive with request code 1 (RESULT_LOAD_IMG), and camera results
			// with the code captureImage passed.
			switch (requestCode) {
			case 1:// image from gallery
				try {
					if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
							&& data != null) {
						Uri selectedImage = data.getData();
						// Queries the MediaStore DATA column to turn the picked content URI into a
						// file path that the compression task can read.
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(selectedImage,
								filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						final String imgDecodableString = cursor.getString(columnIndex);
						cursor.close();

						// Picking the file that is already the current compressed image is
						// skipped, so it is not compressed again or deleted by the step below.
						if (!imgDecodableString.equalsIgnoreCase(filename))
							new ImageCompressionAsyncTask(getApplicationContext(),
									KEY.REGULAR_IMAGE_MAX_PIXELS) {

								// Runs before compression: it marks the screen busy, shows a
								// loading placeholder, restores full button opacity and deletes
								// the previous compressed file. If no image exists yet, filename
								// is null, new File(null) throws, and the empty catch absorbs it.
								public void onPreExecute2() {
									isUploading = true;
									itemIV.setImageResource(R.drawable.loading);
									btnClickImage.setAlpha(1);
									btnFromGallery.setAlpha(1);
									try {
										File file = new File(filename);
										if (file.exists())
											file.delete();
									} catch (Exception e) {
									}

								}

								// Stores the new compressed path and flips the flags so Upload
								// takes the image path. It then fades both image buttons to 0.3
								// opacity over 500 ms to show an image is attached, and previews
								// the result.
								public void onPostExecute2(String result) {
									filename = result;
									isUploading = false;
									isimage = true;
									ObjectAnimator
											.ofFloat(btnClickImage, "alpha", 1, 0.3f)
											.setDuration(500).start();
									ObjectAnimator
											.ofFloat(btnFromGallery, "alpha", 1, 0.3f)
											.setDuration(500).start();
									itemIV.setImageBitmap(BitmapFactory
											.decodeFile(filename));

								}
							}.execute(imgDecodableString);

					} else {
						Toast.makeText(this, "You haven't picked Image",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
							.show();
				}

				break;
			case CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE:// image from camera
				// The outer check already requires RESULT_OK, so in this switch only this first
				// branch runs.
				if (resultCode == RESULT_OK) {
					new ImageCompressionAsyncTask(getApplicationContext(), KEY.REGULAR_IMAGE_MAX_PIXELS) {

						public void onPreExecute2() {
							isUploading = true;
							itemIV.setImageResource(R.drawable.loading);
							btnClickImage.setAlpha(1);
							btnFromGallery.setAlpha(1);
							try {
								File file = new File(filename);
								if (file.exists())
									file.delete();
							} catch (Exception e) {
							}

						}

						// Besides storing the compressed result, this deletes the full-size camera
						// original, so only the compressed copy stays in the temp folder.
						public void onPostExecute2(String result) {
							filename = result;
							isUploading = false;
							try {
								File file = new File(locationOfFileFromCamera);
								if (file.exists())
									file.delete();
							} catch (Exception e) {
							}
							isimage = true;
							ObjectAnimator.ofFloat(btnClickImage, "alpha", 1, 0.3f)
									.setDuration(500).start();
							ObjectAnimator
									.ofFloat(btnFromGallery, "alpha", 1, 0.3f)
									.setDuration(500).start();
							itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));
						}
					}.execute(locationOfFileFromCamera);

				} else if (resultCode == RESULT_CANCELED) {

					Toast.makeText(getApplicationContext(),
							"You cancelled image capture", Toast.LENGTH_SHORT)
							.show();
				} else {

					Toast.makeText(getApplicationContext(),
							"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
							.show();
				}

				break;

			}

		}

	}

	/**
	 * Passing EXTRA_OUTPUT makes the camera write the full-size photo to the prepared file instead
	 * of returning a thumbnail. If getOutputMediaFileUri returns null, the directory could not be
	 * created and the camera is not started.
	 */
	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		Uri fileUri = getOutputMediaFileUri();
		if (fileUri == null) {
			Toast.makeText(getApplicationContext(), "storage not available",
					Toast.LENGTH_SHORT).show();
			return;
		}

		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent,
				CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE);
	}

	public Uri getOutputMediaFileUri() {
		File mediaFile = getOutputMediaFile();
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	/**
	 * Returns null only when the temp directory is missing and mkdirs fails. The path is also
	 * saved in locationOfFileFromCamera as a side effect.
	 */
	private File getOutputMediaFile() {
		// External sdcard location
		File mediaStorageDir = new File(
				Environment.getExternalStorageDirectory().getPath(), pathStr);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}

		File mediaFile;

		SharedPreferences prefsRead = getSharedPreferences("userDetails",
				MODE_PRIVATE);

		locationOfFileFromCamera = mediaStorageDir.getAbsolutePath()
				+ "/"
				+ prefsRead.getString("userEmail", "").substring(0,
						prefsRead.getString("userEmail", "").indexOf("@"))
				+ System.currentTimeMillis() + ".jpg";
		mediaFile = new File(locationOfFileFromCamera);

		return mediaFile;
	}

	private void UploadAdToServerWithoutImage() {

		// Sets the busy flag, disables and fades the button, shows the progress bar and hides the
		// keyboard before sending. Each callback below undoes part of this.
		isUploading = true;
		btnUpload.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.abc_fade_out));
		btnUpload.setEnabled(false);

		progressBar.setVisibility(View.VISIBLE);
		progressBar.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.abc_fade_in));

		View view = this.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		Toast.makeText(getApplicationContext(), "UPLOADING STARTED",
				Toast.LENGTH_SHORT).show();

		// Values are read here on the UI thread into finals, because getParams runs later when
		// Volley builds the request body.
		final String nameStr = nameET.getText().toString();
		final String detailsStr = detailET.getText().toString();
		final String yearStr = (String) yearSpinner.getSelectedItem();
		final String streamStr = (String) streamSpinner.getSelectedItem();
		final String priceStr = priceET.getText().toString();
		final String cityStr = cityET.getText().toString();
		final String subjectStr = (String) subjectSpinner.getSelectedItem();

		final SharedPreferences prefsRead = getSharedPreferences("userDetails",
				MODE_PRIVATE);
		StringRequest postRequest = new StringRequest(Request.Method.POST, URL
				+ "withoutimage.php",
				new Response.Listener<String>() {
					// The button is not re-enabled here; showAlert either closes the screen or
					// re-enables it, depending on the reply's first character.
					public void onResponse(String response) {
						isUploading = false;

						btnUpload.setVisibility(View.VISIBLE);
						btnUpload.startAnimation(AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.abc_fade_in));

						progressBar.startAnimation(AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.abc_fade_out));
						progressBar.setVisibility(View.GONE);

						showAlert(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network or HTTP error showAlert is not called, so this callback
						// re-enables the button itself and keeps the temp image for a retry.
						isUploading = false;
						btnUpload.setVisibility(View.VISIBLE);
						btnUpload.startAnimation(AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.abc_fade_in));
						btnUpload.setEnabled(true);

						progressBar.startAnimation(AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.abc_fade_out));
						progressBar.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(),
								"some error, try again", Toast.LENGTH_SHORT)
								.show();

					}

				}) {

			// These field names match the multipart parts in uploadFile, so the server gets the
			// same keys on both paths. Profile fields missing from preferences are sent as empty
			// strings.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("itemname", nameStr);
				params.put("details", detailsStr);
				params.put("year", yearStr);
				params.put("stream", streamStr);
				params.put("price", priceStr);
				params.put("city", cityStr);
				params.put("sub", subjectStr);
				params.put("type", TYPE);
				params.put("uname", prefsRead.getString("userName", ""));
				params.put("email", prefsRead.getString("userEmail", ""));
				params.put("userid", prefsRead.getString("userID", ""));
				params.put("loc", prefsRead.getString("location", ""));
				return params;
			}

		};
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(postRequest);
	}

	/**
	 * Upload with a photo: onPreExecute locks the UI on the main thread, doInBackground runs the
	 * blocking HTTP call, and onProgressUpdate and onPostExecute return to the main thread for the
	 * progress bar and the result.
	 */
	private class UploadAdToServerWithImage extends AsyncTask<Void, Integer, String> {

		@Override
		protected void onPreExecute() {
			isUploading = true;

			btnUpload.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.abc_fade_out));
			btnUpload.setEnabled(false);

			progressBar.setVisibility(View.VISIBLE);
			progressBar.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.abc_fade_in));

			View view = UploadNotInstrument.this.getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) UploadNotInstrument.this.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			Toast.makeText(getApplicationContext(), "UPLOADING STARTED",
					Toast.LENGTH_SHORT).show();

			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// updating progress bar value
			progressBar.setProgress(progress[0]);

		}

		@Override
		protected String doInBackground(Void... params) {
			return uploadFile();
		}

		@SuppressWarnings("deprecation")
		private String uploadFile() {
			String responseString = null;

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL + "withimage.php");

			final String nameStr = nameET.getText().toString();
			final String detailsStr = detailET.getText().toString();
			final String yearStr = (String) yearSpinner.getSelectedItem();
			final String streamStr = (String) streamSpinner.getSelectedItem();
			final String priceStr = priceET.getText().toString();
			final String cityStr = cityET.getText().toString();
			final String subjectStr = subjectSpinner.getSelectedItem().toString();

			try {
				SharedPreferences prefsRead = getSharedPreferences(
						"userDetails", MODE_PRIVATE);
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
								// Float division keeps the fraction. For example, 250000 bytes
								// sent of a 1000000-byte total gives (0.25 * 100) = 25%. Integer
								// division would stay at 0 until the end.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				File sourceFile = new File(filename);

				// Adding file data to http body
				entity.addPart("image", new FileBody(sourceFile));

				entity.addPart("itemname", new StringBody(nameStr, Charset.forName("UTF-8")));
				entity.addPart("details", new StringBody(detailsStr, Charset.forName("UTF-8")));
				entity.addPart("year", new StringBody(yearStr, Charset.forName("UTF-8")));
				entity.addPart("stream", new StringBody(streamStr, Charset.forName("UTF-8")));
				entity.addPart("price", new StringBody(priceStr, Charset.forName("UTF-8")));
				entity.addPart("city", new StringBody(cityStr, Charset.forName("UTF-8")));
				entity.addPart("sub", new StringBody(subjectStr, Charset.forName("UTF-8")));
				entity.addPart("type", new StringBody(TYPE, Charset.forName("UTF-8")));
				entity.addPart("uname", new StringBody(prefsRead.getString(
						"userName", ""), Charset.forName("UTF-8")));
				entity.addPart("email", new StringBody(prefsRead.getString(
						"userEmail", ""), Charset.forName("UTF-8")));
				entity.addPart("userid", new StringBody(prefsRead.getString(
						"userID", ""), Charset.forName("UTF-8")));
				entity.addPart("loc", new StringBody(prefsRead.getString(
						"location", ""), Charset.forName("UTF-8")));

				// totalSize must be set before execute, because the transferred callbacks fire
				// while the body is being written during execute.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				int statusCode = response.getStatusLine().getStatusCode();
				// Any non-200 status becomes a reply starting with "0", so showAlert keeps the
				// temp image and re-enables the button.
				if (statusCode == 200) {
					// Server response
					responseString = EntityUtils.toString(r_entity);
				} else {
					responseString = "0Error occurred! Http Status Code: "
							+ statusCode;
				}

			} catch (ClientProtocolException e) {
				responseString = e.toString();
				finish();
			} catch (IOException e) {
				responseString = e.toString();
				finish();
			} finally {
				httpclient.getConnectionManager().shutdown();
			}

			return responseString;

		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread with the string from uploadFile. Like the Volley path, it
			// leaves the button and the temp image to showAlert.
			isUploading = false;

			btnUpload.setVisibility(View.VISIBLE);
			btnUpload.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.abc_fade_in));
			progressBar.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.abc_fade_out));
			progressBar.setVisibility(View.GONE);
			showAlert(result);
			super.onPostExecute(result);
		}

	}

	/**
	 * Shows the server message and removes the compressed temp image unless the reply is a "0"
	 * failure, which leaves the screen open so a retry can still upload it.
	 */
	private void showAlert(String message) {
		// An empty reply becomes "0Try Again", so substring(1) and the first-character test below
		// always have a character to work on.
		if (message.isEmpty()) message = "0Try Again";
		// The toast shows the text after the status character. For example, "1Ad posted" shows "Ad
		// posted".
		Toast.makeText(getApplicationContext(), message.substring(1),
				Toast.LENGTH_SHORT).show();
		try {
			File file = new File(filename);
			if (file.exists() && !message.startsWith("0"))
				file.delete();
		} catch (Exception e) {
		}

		// Only a leading "1" closes the screen. Any other first character, including "0",
		// re-enables Upload so the user can try again.
		if (message.substring(0, 1).equalsIgnoreCase("1")) {
			finish();
		} else
			btnUpload.setEnabled(true);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			// The compressed temp image is removed when the user leaves. With no image, filename
			// is null and the exception from new File(null) is swallowed.
			File file = new File(filename);
			if (file.exists())
				file.delete();
		} catch (Exception e) {
		}

	}

	/**
	 * Reuses Courses_nfe so the stream listener reads entries from the same list. Year 0 always
	 * has exactly two entries, and their codes are not read, because the listener passes "fe" for
	 * this year.
	 */
	private void populateSpinner_First_fe() {
		if (Courses_nfe == null) {
			Courses_nfe = new ArrayList<Subjects>();
		} else {
			Courses_nfe.clear();
		}

		Subjects cat_fe = new Subjects("SEMESTER I", "sem1");
		Courses_nfe.add(cat_fe);

		Subjects cat_fe1 = new Subjects("SEMESTER II", "sem2");
		Courses_nfe.add(cat_fe1);

		List<String> lables = new ArrayList<String>();

		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);

		streamSpinner.setAdapter(spinnerAdapter);
		// Setting a new adapter and selecting position 0 fires the stream listener, which loads
		// semester 1 subjects.
		streamSpinner.setSelection(0);

	}

	/**
	 * Fills the stream list from the master database's branch JSON, where "fn" is the display name
	 * and "sn" the code. On a parse error the failure is logged and whatever entries were added
	 * stay in the list.
	 */
	private void populateSpinner_First_nfe() {
		if (Courses_nfe == null) {
			Courses_nfe = new ArrayList<Subjects>();
		} else {
			Courses_nfe.clear();
		}

		try {

			JSONArray jsonArray = new JSONArray(new DatabaseHandlerMaster(
					getApplicationContext()).fetchBranches());
			for (int i = 0; i < jsonArray.length(); i++) {
				Subjects cat_fe = new Subjects(jsonArray.getJSONObject(i)
						.getString("fn"), jsonArray.getJSONObject(i).getString(
						"sn"));
				Courses_nfe.add(cat_fe);
			}

		} catch (Exception e) {
			Log.e("stream json error", e.toString());
		}

		List<String> lables = new ArrayList<String>();

		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);

		streamSpinner.setAdapter(spinnerAdapter);
		// The stream position is every character of "YearStream" after the first. For example,
		// "25" selects position 5, and the default "00" selects position 0.
		streamSpinner.setSelection(Integer.parseInt(getSharedPreferences(
				"userDetails", MODE_PRIVATE).getString(
				"YearStream", "00").substring(
						1,
						getSharedPreferences("userDetails", MODE_PRIVATE)
								.getString("YearStream", "00")
						.length())));

	}

	/**
	 * The i value is a semester number. Values 1 and 2 load one semester behind a "select subject"
	 * placeholder. Values 3, 5 and 7 load semester i and then i + 1, each behind its own header.
	 * For example, i = 5 gives ["----semester 5----", subjects..., "----semester 6----",
	 * subjects..., "other"].
	 */
	private void parseSubjectsSpinner(String stream, int i) {
		if (SubjectsList == null) {
			SubjectsList = new ArrayList<Subjects>();
		} else {
			SubjectsList.clear();
		}

		List<String> lables = null;

		switch (i) {
		case 1:
			try {
				JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
						stream, i + ""));
				for (int f = 0; f < jsonArray.length(); f++) {
					// The header is added only before the first row, so a semester with no
					// subjects gets no header.
					if (f == 0) {
						Subjects subs = new Subjects("----select subject----",
								"s");
						SubjectsList.add(subs);

					}
					Subjects sub = new Subjects(jsonArray.getJSONObject(f)
							.getString("fn"), jsonArray.getJSONObject(f)
							.getString("sn"));
					SubjectsList.add(sub);
				}

				lables = new ArrayList<String>();

				for (int f = 0; f < SubjectsList.size(); f++) {
					lables.add(SubjectsList.get(f).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}

			break;
		case 2:
			try {
				JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
						stream, i + ""));
				for (int f = 0; f < jsonArray.length(); f++) {
					if (f == 0) {
						Subjects subs = new Subjects("----select subject----",
								"s");
						SubjectsList.add(subs);

					}
					Subjects sub = new Subjects(jsonArray.getJSONObject(f)
							.getString("fn"), jsonArray.getJSONObject(f)
							.getString("sn"));
					SubjectsList.add(sub);
				}

				lables = new ArrayList<String>();

				for (int f = 0; f < SubjectsList.size(); f++) {
					lables.add(SubjectsList.get(f).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;
		case 3:
			try {
				JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
						stream, i + ""));
				for (int f = 0; f < jsonArray.length(); f++) {
					if (f == 0) {
						Subjects subs = new Subjects("----semester 3----", "s");
						SubjectsList.add(subs);

					}
					Subjects sub = new Subjects(jsonArray.getJSONObject(f)
							.getString("fn"), jsonArray.getJSONObject(f)
							.getString("sn"));
					SubjectsList.add(sub);
				}

				JSONArray jsonArray2 = new JSONArray(masterDB.fetchSubjects(
						stream, "4"));
				for (int f = 0; f < jsonArray2.length(); f++) {
					if (f == 0) {
						Subjects subs = new Subjects("----semester 4----", "s");
						SubjectsList.add(subs);

					}
					Subjects sub = new Subjects(jsonArray2.getJSONObject(f)
							.getString("fn"), jsonArray2.getJSONObject(f)
							.getString("sn"));
					SubjectsList.add(sub);
				}

				lables = new ArrayList<String>();

				for (int f = 0; f < SubjectsList.size(); f++) {
					lables.add(SubjectsList.get(f).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}

			break;
		case 5:
			try {
				JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
						stream, i + ""));
				for (int f = 0; f < jsonArray.length(); f++) {
					if (f == 0) {
						Subjects subs = new Subjects("----semester 5----", "s");
						SubjectsList.add(subs);

					}
					Subjects sub = new Subjects(jsonArray.getJSONObject(f)
							.getString("fn"), jsonArray.getJSONObject(f)
							.getString("sn"));
					SubjectsList.add(sub);
				}

				JSONArray jsonArray2 = new JSONArray(masterDB.fetchSubjects(
						stream, "6"));
				for (int f = 0; f < jsonArray2.length(); f++) {
					if (f == 0) {
						Subjects subs = new Subjects("----semester 6----", "s");
						SubjectsList.add(subs);

					}
					Subjects sub = new Subjects(jsonArray2.getJSONObject(f)
							.getString("fn"), jsonArray2.getJSONObject(f)
							.getString("sn"));
					SubjectsList.add(sub);
				}

				lables = new ArrayList<String>();

				for (int f = 0; f < SubjectsList.size(); f++) {
					lables.add(SubjectsList.get(f).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}

			break;
		case 7:
			try {
				JSONArray jsonArray = new JSONArray(masterDB.fetchSubjects(
						stream, i + ""));
				for (int f = 0; f < jsonArray.length(); f++) {
					if (f == 0) {
						Subjects subs = new Subjects("----semester 7----", "s");
						SubjectsList.add(subs);

					}
					Subjects sub = new Subjects(jsonArray.getJSONObject(f)
							.getString("fn"), jsonArray.getJSONObject(f)
							.getString("sn"));
					SubjectsList.add(sub);
				}

				JSONArray jsonArray2 = new JSONArray(masterDB.fetchSubjects(
						stream, "8"));
				for (int f = 0; f < jsonArray2.length(); f++) {
					if (f == 0) {
						Subjects subs = new Subjects("----semester 8----", "s");
						SubjectsList.add(subs);

					}
					Subjects sub = new Subjects(jsonArray2.getJSONObject(f)
							.getString("fn"), jsonArray2.getJSONObject(f)
							.getString("sn"));
					SubjectsList.add(sub);
				}

				lables = new ArrayList<String>();

				for (int f = 0; f < SubjectsList.size(); f++) {
					lables.add(SubjectsList.get(f).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}

			break;

		// Shows the raw fetchSubjects result as a toast for any semester value other than 1, 2, 3,
		// 5 or 7.
		default:
			Toast.makeText(getApplicationContext(),
					masterDB.fetchSubjects(stream, i + ""), Toast.LENGTH_LONG)
					.show();

			break;
		}
		// lables is still null after the default case, or when parsing failed before it was
		// assigned. It is then rebuilt from whatever SubjectsList already holds.
		if (lables == null) {
			lables = new ArrayList<String>();
			for (int f = 0; f < SubjectsList.size(); f++) {
				lables.add(SubjectsList.get(f).getName());
			}
		}
		lables.add(OTHER_STR);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);

		subjectSpinner.setAdapter(spinnerAdapter);
		// Starts on the first entry, a placeholder or header whenever subjects loaded, so
		// isEveryFieldFilled rejects the form until a real subject or "other" is chosen.
		subjectSpinner.setSelection(0);
	}

	@Override
	public void onDestroy() {
		// Pairs with the onCreate calls: it shows the interstitial loaded there and stops the
		// Location tracking started there.
		AppController.showInterstitialAd();
		Location.Destroy();
		super.onDestroy();
	}

}
