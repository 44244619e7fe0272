/*
 * Edits an existing classified ad that is not an instrument: it pre-fills a form from the
 * launching Intent, lets the user replace the picture, and posts the edit to a server. The term,
 * stream and subject spinners cascade: the term listener fills the stream spinner, and the stream
 * listener reads the term position to load that term's subjects from the local master database. A
 * chosen picture is compressed into a temp folder on external storage, and that path is held in
 * filename until an upload succeeds or the user backs out. Upload uses a Volley form POST when no
 * new picture was picked, or a multipart AsyncTask when one was. Both paths end in showAlert,
 * which reads a leading status digit in the server reply. The isUploading flag is shared by
 * compression and upload, so a new pick or a second upload is refused while either is running.
 */
package in.evnerex.engineeringbuddy.ebXchange;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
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

/**
 * Serves as the click listener for the two image-source buttons only; the upload button gets its
 * own anonymous listener in onCreate.
 */
public class EditNotInstrument extends Activity implements View.OnClickListener {

	private Button btnClickImage, btnFromGallery, btnUpload;
	private DatabaseHandlerMaster masterDB;

	/**
	 * Relative to the external storage root; used both for the .nomedia folder made in onCreate
	 * and for camera output files, so compressed and raw images land in the same place.
	 */
	private String pathStr = "Engineering Buddy/Temp";

	private EditText nameET, detailET, priceET;
	private String filename,locationOfFileFromCamera;

	/**
	 * Kept distinct from RESULT_LOAD_IMG (1) so onActivityResult can tell a camera result from a
	 * gallery pick.
	 */
	private final int CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE = 1777;

	/**
	 * True only after a compressed image has been produced in this session; it decides which
	 * upload path the upload button takes and what showAlert passes on.
	 */
	private boolean isimage;
	/**
	 * Busy flag shared by image compression and both upload paths; set true in each pre-step and
	 * back to false when the work finishes.
	 */
	private boolean isUploading = false;
	private Spinner TermSpinner, streamSpinner, subjectSpinner;
	private Custom_ScrollView sv;
	private NetworkImageView itemIV;
	/**
	 * URL is a base address that gets "withoutimage.php" or "withimage.php" appended; OTHER_STR is
	 * always added as the last subject choice.
	 */
	private String OTHER_STR = "other",URL, TYPE, ID;
	private Intent intent;
	private TextView titleLabelTV;
	/**
	 * Courses_nfe holds the entries shown in streamSpinner, in the same order, so a stream
	 * position indexes straight into it; SubjectsList mirrors the subject spinner before "other"
	 * is added.
	 */
	private ArrayList<Subjects> SubjectsList, Courses_nfe;
	private AutoCompleteTextView cityET;
	/**
	 * City names loaded from the master database; isValidCity compares typed text against this
	 * list.
	 */
	private ArrayList<String> cityList;
	private ImageLoadingUtils utils;
	private ProgressBar progressBar;

	/**
	 * Written in the background task just before the request runs and read by the progress
	 * callback as the divisor for the percentage.
	 */
	private long totalSize = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebxupdatenotinstrument);

		// Assigned before initViews because initViews reads extras (image, title, details, price,
		// city, year) from this Intent.
		intent = getIntent();

		// cancelling previous multiple requests to server
		AppController.getInstance().cancelPendingRequests(true);

		// Building the views also selects the saved term, which triggers the spinner cascade once
		// the listeners below are attached.
		initViews();
		
		// The ad type becomes the "type" form field and also prefixes the title label.
		TYPE = intent.getStringExtra("type");
		URL = intent.getStringExtra("url");

		ID = intent.getStringExtra("id");

		titleLabelTV.setText(TYPE + " Ad Title");

		isimage = false;
		
		utils = new ImageLoadingUtils(EditNotInstrument.this);

		// The temp folder gets an empty .nomedia file so gallery scanners skip the compressed and
		// camera images stored there; creation failure is only logged.
		File baseFolder = new File(Environment.getExternalStorageDirectory().getPath(), pathStr);
		// no need to include images in gallery
		baseFolder.mkdirs();
		File NOMEDIA = new File(baseFolder, ".nomedia");
		if (!NOMEDIA.exists()) {
			try {
				NOMEDIA.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
		btnUpload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Order of checks: busy flag first, then form validation (which shows its own
				// toast), then connectivity; only when all pass is a request sent.
				if (!isUploading) {
					if (isEveryFieldFilled()) {
						if (!Util.isNetworkAvailable(getApplicationContext())) {
							Toast.makeText(getApplicationContext(),
									"check Internet", Toast.LENGTH_SHORT).show();
						} else {
							// Without a freshly compressed picture the edit is sent as a plain
							// form; otherwise the multipart task uploads the file at filename.
							if (!isimage)
								UploadAdToServerWithoutImage();
							else {
								new UploadAdToServerWithImage().execute();
							}
						}
					}

				} else {
					Toast.makeText(getApplicationContext(),"still posting, please wait", Toast.LENGTH_SHORT).show();
				}

			}
		});

		sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener() {

			@Override
			public void onScrollChanged(Custom_ScrollView v, int l, int t,
					int oldl, int oldt) {
				// Parallax: the header image moves up at half the scroll speed; a scroll of 200 px
				// shifts it by -100 px.
				itemIV.setTranslationY(-1 * t * (float) 0.50);
			}
		});

		TermSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is the first-year term, whose streams are two fixed semesters; every
				// other position loads engineering branches from the master database.
				switch (arg2) {
				case 0:
					populateSpinner_First_fe();
					break;
				default:
					populateSpinner_First_nfe();
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		streamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The subject list depends on both spinners. For term 0, stream position 0 means
				// subject group "fe" semester 1 and position 1 means semester 2. Terms 1, 2 and 3
				// take the branch short name from Courses_nfe and load the semester pairs 3–4, 5–6
				// and 7–8. Any other term position leaves the subject spinner unchanged.
				switch (TermSpinner.getSelectedItemPosition()) {
				case 0:
					switch (arg2) {
					case 0:
						parseSubjectsSpinner("fe", 1);
						break;

					case 1:
						parseSubjectsSpinner("fe", 2);
						break;
					}
					break;
				case 1:
					parseSubjectsSpinner(Courses_nfe.get(arg2).getSub(), 3);
					break;
				case 2:
					parseSubjectsSpinner(Courses_nfe.get(arg2).getSub(), 5);
					break;
				case 3:
					parseSubjectsSpinner(Courses_nfe.get(arg2).getSub(), 7);
					break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		cityET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Validates on every keystroke, so the error icon clears as soon as the text
				// exactly matches a known city.
				if (isValidCity())
					cityET.setError(null);
				else
					cityET.setError("Not a valid city");

			}
		});
		
		// Started here and stopped in onDestroy, so the two calls stay paired over the activity's
		// life.
		Location.Start();
		
		// Reports a screen view to Google Analytics with advertising-ID collection enabled.
		Tracker t = ((AppController) this.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		// Set screen name.
		t.setScreenName("EBX Edit My Ad");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
		
		SyncData.storeCounter("counter_ebx", getApplicationContext());

	}

	/**
	 * Checks fields in a fixed order and stops at the first failure, showing one toast for it;
	 * returns true only when every check passes.
	 */
	private boolean isEveryFieldFilled() {
		boolean filled = false;

		// Any entry containing "---" is rejected, which covers the "select subject" placeholder
		// and the semester header rows added by parseSubjectsSpinner.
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
		} else if (cityET.getText().toString().trim()
				.equalsIgnoreCase("")
				|| !isValidCity()) {
			Toast.makeText(getApplicationContext(), "invalid city",
					Toast.LENGTH_SHORT).show();
		} else {
			filled = true;
		}
		return filled;
	}

	private boolean isValidCity() {
		String city = cityET.getText().toString();
		// The typed text is upper-cased with the English locale and then matched exactly, so it
		// matches only names stored in upper case; "pune" becomes "PUNE" before the lookup.
		return cityList.contains(city.toUpperCase(Locale.ENGLISH));
	}

	/**
	 * Finds every view, fills the form from Intent extras, and sets up the city and term adapters;
	 * it needs intent to be assigned already.
	 */
	private void initViews() {

		masterDB = new DatabaseHandlerMaster(getApplicationContext());

		sv = (Custom_ScrollView) findViewById(R.id.custom_sv);
		itemIV = (NetworkImageView) findViewById(R.id.itemiv);
		
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();		
		// Shows the ad's current image from its URL through the shared Volley image loader until a
		// new picture replaces it.
		itemIV.setImageUrl(intent.getStringExtra("image"), imageLoader);

		btnUpload = (Button) findViewById(R.id.btnUpload);
		btnClickImage = (Button) findViewById(R.id.btnClickImage);
		btnFromGallery = (Button) findViewById(R.id.btnFromGallery);
		
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setMax(100);
		
		nameET = (EditText) findViewById(R.id.name);
		nameET.setText(intent.getStringExtra("title"));
		
		detailET = (EditText) findViewById(R.id.detail);
		detailET.setText(intent.getStringExtra("details"));
		
		priceET = (EditText) findViewById(R.id.rate);
		// Keeps only digits from the stored price, so "Rs. 1,500/-" becomes "1500".
		priceET.setText(intent.getStringExtra("price").replaceAll("[^0-9]", ""));

		titleLabelTV = (TextView) findViewById(R.id.namelabel);

		cityET = (AutoCompleteTextView) findViewById(R.id.city);
		// Copies the city names into a list shared by the autocomplete adapter and isValidCity.
		cityList = new ArrayList<String>(masterDB.fetchCityNamesOnly());
		ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item_black, cityList);
		cityET.setAdapter(citiesAdapter);
		// Suggestions appear after the first typed character.
		cityET.setThreshold(1);
		cityET.setText(intent.getStringExtra("city"));

		btnClickImage.setOnClickListener(this);
		btnFromGallery.setOnClickListener(this);

		TermSpinner = (Spinner) findViewById(R.id.year);
		streamSpinner = (Spinner) findViewById(R.id.stream);
		subjectSpinner = (Spinner) findViewById(R.id.subject);

		// populating spinners
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.years_only, R.layout.spinner_item_black);
		adapter.setDropDownViewResource(R.layout.spinner_item_black);
		TermSpinner.setAdapter(adapter);
		
		// Restores the ad's saved year by case-insensitive label match; if none matches, the
		// spinner stays on its first item.
		for(int i=0;i<adapter.getCount();i++){
			if(adapter.getItem(i).toString().equalsIgnoreCase(intent.getStringExtra("year"))){
				TermSpinner.setSelection(i);
				break;
			}			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ebxhome, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Both image buttons do nothing while isUploading is set, so a new pick cannot start while
		// a compression or upload is in progress.
		switch (v.getId()) {
		case R.id.btnClickImage:
			if (!Util.isDeviceSupportCamera(getApplicationContext()))
				Toast.makeText(getApplicationContext(),
						"camera not supported", Toast.LENGTH_LONG).show();
			else {
				if (!isUploading) {
					captureImage();
				}
			}
			break;
		case R.id.btnFromGallery:
			if (!isUploading) {
				// Create intent to Open Image applications like Gallery,
				// Google Photos
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Start the Intent
				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
			break;
		}
	}

	// id for image selection from phone gallery
	private int RESULT_LOAD_IMG = 1;

	/**
	 * Handles results only when resultCode is RESULT_OK; other results fall through without
	 * action.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Literal 1 is the gallery request code RESULT_LOAD_IMG.
			case 1:
				try {
					// When an Image is picked
					if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
							&& null != data) {
						// Get the Image from data

						Uri selectedImage = data.getData();
						// Resolves the picked content URI to a file path through the MediaStore
						// DATA column, since the compression task takes a path string.
						String[] filePathColumn = { MediaStore.Images.Media.DATA };

						// Get the cursor
						Cursor cursor = getContentResolver().query(selectedImage,
								filePathColumn, null, null, null);
						// Move to first row
						cursor.moveToFirst();

						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String imgDecodableString = cursor.getString(columnIndex);
						cursor.close();
						
						// Picking the file already held in filename skips compression, so the same
						// image is not reprocessed.
						if(!imgDecodableString.equalsIgnoreCase(filename)){
							// Compresses the picked image to at most KEY.REGULAR_IMAGE_MAX_PIXELS;
							// the task reports the output path in onPostExecute2.
							new ImageCompressionAsyncTask(getApplicationContext(), KEY.REGULAR_IMAGE_MAX_PIXELS){
								@Override
								public void onPreExecute2() {
									// Blocks further picks and uploads while compressing, and
									// shows a loading placeholder in place of the old image.
									isUploading = true;
									// removing any previously set image in the ImageView
									itemIV.setImageResource(R.drawable.loading);
									// enabling image selection buttons
									btnClickImage.setAlpha(1);
									btnFromGallery.setAlpha(1);
									
									// deleting image which was previously copied to ROOT folder if exists
									try {
										// Removes the previous compressed copy so only the newest
										// one remains; before any pick filename is null, new
										// File(null) throws NullPointerException, and the empty
										// catch absorbs it.
										File imgFile = new File(filename);
										if (imgFile.exists()) {
											imgFile.delete();
										}
									} catch (Exception e) {
									}
								}
								
								@Override
								public void onPostExecute2(String result) {
									
									// The compressed file path becomes the upload source; isimage
									// switches the upload button to the multipart path.
									filename = result;
									isUploading = false;
									isimage = true;
									
									// fade out image selection buttons
									ObjectAnimator.ofFloat(btnClickImage, "alpha", 1.0f, 0.3f).setDuration(500).start();
									ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1.0f, 0.3f).setDuration(500).start();
									
									// Buttons fade to 30 % alpha over 500 ms to show an image is
									// set, and the preview is decoded straight from the compressed
									// file.
									itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));
								}
							}.execute(imgDecodableString);
						}
					} else {
						// Reached when the result Intent carries no data.
						Toast.makeText(this, "You haven't picked Image",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
							.show();
				}
				break;
				
			// The camera wrote its full-size image to locationOfFileFromCamera, set by
			// getOutputMediaFile before the capture started.
			case CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE:
				if (resultCode == RESULT_OK) {
					// Same pre-step as the gallery branch: busy flag on, placeholder shown, old
					// compressed copy deleted.
					new ImageCompressionAsyncTask(getApplicationContext(), KEY.REGULAR_IMAGE_MAX_PIXELS){

						@Override
						public void onPreExecute2() {
							isUploading = true;
							// removing any previously set image in the ImageView
							itemIV.setImageResource(R.drawable.loading);
							// enabling image selection buttons
							btnClickImage.setAlpha(1);
							btnFromGallery.setAlpha(1);
							
							// deleting image which was previously copied to ROOT folder if exists
							try {
								File imgFile = new File(filename);
								if (imgFile.exists()) {
									imgFile.delete();
								}
							} catch (Exception e) {
							}
							
						}

						@Override
						public void onPostExecute2(String result) {
							// Unlike the gallery case, the raw camera file is also deleted once
							// the compressed copy exists, leaving only one image in the temp
							// folder.
							filename = result;
							
							isUploading = false;									
							
							// deleting the image which is previously captured
							try {
								File imgFile = new File(
										locationOfFileFromCamera);
								if (imgFile.exists()) {
									imgFile.delete();
								}
							} catch (Exception e) {
							}
							
							isimage = true;
							// fade out image selection buttons
							ObjectAnimator.ofFloat(btnClickImage, "alpha", 1.0f, 0.3f).setDuration(500).start();
							ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1.0f, 0.3f).setDuration(500).start();
							
							itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));
							
						}
						
					}.execute(locationOfFileFromCamera);
					
				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(
							getApplicationContext(),
							"You cancelled image capture",
							Toast.LENGTH_SHORT)
							.show();
				} else {
					// Image capture failed, advise user
					Toast.makeText(
							getApplicationContext(),
							"Sorry! Failed to capture image",
							Toast.LENGTH_SHORT)
							.show();
				}
				break;

			default:
				break;
			}

		}
	}

	/**
	 * Launches the camera with an explicit output file so the full-size image is written to disk
	 * rather than returned as a thumbnail.
	 */
	private void captureImage() {

		// Starting Phone Default Camera to capture image
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Null means the temp folder could not be made; the capture is abandoned with a toast.
		Uri fileUri = getOutputMediaFileUri();
		if (fileUri == null) {
			Toast.makeText(getApplicationContext(), "storage not available",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// setting location of captured file
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE);
	}

	public Uri getOutputMediaFileUri() {
		File mediaFile = getOutputMediaFile();
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	/**
	 * Builds the camera output path in the temp folder and records it in locationOfFileFromCamera
	 * for onActivityResult; the file itself is not created here.
	 */
	private File getOutputMediaFile() {
		/*
		 * Make a new file directory inside the "sdcard" folder
		 */
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
				.getPath(), pathStr);

		/*
		 * If the temp folder does not exist and cannot be created
		 */
		if (!mediaStorageDir.exists()) {
			// Returns null only when the folder is missing and mkdirs fails.
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}

		SharedPreferences prefsRead = getSharedPreferences("userDetails",MODE_PRIVATE);
		
		// The file name is the part of the saved user email before "@" followed by the current
		// time in milliseconds, e.g. prefix abc at 1700000000000 gives abc1700000000000.jpg.
		locationOfFileFromCamera = mediaStorageDir.getAbsolutePath()
				+ "/"
				+ prefsRead.getString("userEmail", "").substring(0,prefsRead.getString("userEmail", "").indexOf("@"))
				+ System.currentTimeMillis() + ".jpg";

		File mediaFile = new File(locationOfFileFromCamera);

		return mediaFile;
	}

	/**
	 * Sends the edit as a form POST without a file. The button is disabled here and is re-enabled
	 * by the error listener or by showAlert on a failed reply; a successful reply leaves the
	 * activity instead.
	 */
	private void UploadAdToServerWithoutImage() {
		isUploading = true;
		btnUpload.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.abc_fade_out));
		btnUpload.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.abc_fade_in));
		// hide soft keyboard
		View view = this.getCurrentFocus();
		// Hides the keyboard using the window token of the view that currently holds focus.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		Toast.makeText(getApplicationContext(), "UPLOADING STARTED",
				Toast.LENGTH_SHORT).show();

		final String nameStr;

		// Field values are captured into finals now, so the request sends the form as it was when
		// upload was pressed even if the user edits it later.
		nameStr = nameET.getText().toString();

		final String detailsStr = detailET.getText().toString();
		final String yearStr = (String) TermSpinner.getSelectedItem();
		final String streamStr = (String) streamSpinner.getSelectedItem();
		final String priceStr = priceET.getText().toString();
		final String cityStr = cityET.getText().toString();
		final String subjectStr = subjectSpinner.getSelectedItem().toString();
		
		// Read at send time inside getParams for the last known location string, defaulting to
		// empty.
		final SharedPreferences prefsRead = getSharedPreferences("userDetails",
				MODE_PRIVATE);
		// The reply string goes to showAlert, whose first character decides success; network or
		// HTTP errors go to the error listener instead.
		StringRequest postRequest = new StringRequest(Request.Method.POST,
				URL + "withoutimage.php",
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						isUploading = false;
						btnUpload.setVisibility(View.VISIBLE);
						btnUpload.startAnimation(AnimationUtils
								.loadAnimation(getApplicationContext(),
										R.anim.abc_fade_in));
						progressBar.startAnimation(AnimationUtils
								.loadAnimation(getApplicationContext(),
										R.anim.abc_fade_out));
						progressBar.setVisibility(View.GONE);
						showAlert(response);
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						isUploading = false;
						btnUpload.setVisibility(View.VISIBLE);
						btnUpload.startAnimation(AnimationUtils
								.loadAnimation(getApplicationContext(),
										R.anim.abc_fade_in));
						btnUpload.setEnabled(true);
						progressBar.startAnimation(AnimationUtils
								.loadAnimation(getApplicationContext(),
										R.anim.abc_fade_out));
						progressBar.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(),
								"some error, try again", Toast.LENGTH_SHORT)
								.show();
					}
				}) {
			// Form fields sent to the endpoint; the multipart task sends the same keys plus an
			// "image" file part.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("itemname", nameStr);
				params.put("details", detailsStr);
				params.put("year", yearStr);
				params.put("stream", streamStr);
				params.put("price", priceStr);
				params.put("city", cityStr);
				params.put("id", ID);
				params.put("sub", subjectStr);
				params.put("type", TYPE);
				params.put("loc",prefsRead.getString("location", ""));
				return params;
			}
		};
		// Queued on the app-wide Volley queue, the same queue whose pending requests are cancelled
		// in onCreate.
		AppController.getInstance().addToRequestQueue(postRequest);

	}

	/**
	 * Interprets a server reply whose first character is a status flag ("1" means success) and
	 * whose remainder is the message shown to the user.
	 */
	private void showAlert(String message) {
		// An empty reply is treated as failure: "0Try Again" shows "Try Again" and keeps the form
		// open.
		if (message.isEmpty()) message = "0Try Again";
		Toast.makeText(getApplicationContext(), message.substring(1),
				Toast.LENGTH_SHORT).show();

		// deleting image which was previously copied to ROOT folder if exists
		try {
			// The compressed temp copy is removed once the server has accepted the edit, so a
			// retry can still upload it.
			File imgFile = new File(filename);
			if (imgFile.exists() && message.startsWith("1")) {
				imgFile.delete();
			}
		} catch (Exception e) {
		}

		// On success the activity moves to MyAdsHome and finishes; on any other flag only the
		// upload button is re-enabled so the user can retry.
		if (message.substring(0, 1).equalsIgnoreCase("1")) {
			Intent intent = new Intent(getApplicationContext(),
					MyAdsHome.class);
			// With a new image only the isImage flag is passed; without one the edited field
			// values and ID are passed with isInstrument set to false.
			if (isimage) {
				intent.putExtra("isImage", isimage);
			} else {
				String nameStr = nameET.getText().toString();
				String detailsStr = detailET.getText().toString();
				String yearStr = (String) TermSpinner.getSelectedItem();
				String streamStr = (String) streamSpinner.getSelectedItem();
				String priceStr = priceET.getText().toString();
				String cityStr = cityET.getText().toString();
				String subjectStr = subjectSpinner.getSelectedItem().toString();
				
				intent.putExtra("isInstrument", false);
				intent.putExtra("title", nameStr);
				intent.putExtra("details", detailsStr);
				intent.putExtra("year", yearStr);
				intent.putExtra("stream", streamStr);
				intent.putExtra("price", priceStr);
				intent.putExtra("id", ID);
				intent.putExtra("city", cityStr);
				intent.putExtra("sub", subjectStr);
			}
			startActivity(intent);
			finish();
		} else {
			btnUpload.setEnabled(true);
		}
	}

	/**
	 * After the normal back handling, deletes the compressed temp copy so an abandoned edit leaves
	 * no file behind; a null filename is absorbed as in the pick handlers.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// deleting image which was previously copied to ROOT folder if exists
		try {
			File imgFile = new File(filename);
			if (imgFile.exists()) {
				imgFile.delete();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Fills the stream spinner with the two fixed first-year semesters; their short names sem1 and
	 * sem2 are not used for the subject lookup, which uses position instead.
	 */
	private void populateSpinner_First_fe() {

		if (Courses_nfe == null)
			Courses_nfe = new ArrayList<Subjects>();
		else
			Courses_nfe.clear();

		Subjects cat_fe = new Subjects("SEMESTER I", "sem1");
		Courses_nfe.add(cat_fe);
		cat_fe = new Subjects("SEMESTER II", "sem2");
		Courses_nfe.add(cat_fe);

		List<String> lables = new ArrayList<String>();

		for (int i = 0; i < Courses_nfe.size(); i++) {
			lables.add(Courses_nfe.get(i).getName());
		}

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);
		streamSpinner.setAdapter(spinnerAdapter);
		// Always selects the first semester rather than restoring a saved stream.
		streamSpinner.setSelection(0);
	}

	/**
	 * Fills the stream spinner with branches read as JSON from the master database, each object
	 * giving a display name (fn) and a short name (sn).
	 */
	private void populateSpinner_First_nfe() {

		if (Courses_nfe == null)
			Courses_nfe = new ArrayList<Subjects>();
		else
			Courses_nfe.clear();

		try {

			JSONArray categoryObjectsArray = null;

			// If the JSON fails to parse, the error is logged and the spinner gets whatever
			// entries were added before the failure, possibly none.
			categoryObjectsArray = new JSONArray(
					new DatabaseHandlerMaster(getApplicationContext())
							.fetchBranches());
			for (int i = 0; i < categoryObjectsArray.length(); i++) {
				Subjects cat_fe = new Subjects(categoryObjectsArray
						.getJSONObject(i).getString("fn"),
						categoryObjectsArray.getJSONObject(i).getString("sn"));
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
		
		// Restores the ad's saved stream by case-insensitive label match; with no match the
		// spinner keeps its default selection.
		for(int i=0;i<spinnerAdapter.getCount();i++){
			if(spinnerAdapter.getItem(i).toString().equalsIgnoreCase(intent.getStringExtra("stream"))){
				streamSpinner.setSelection(i);
				break;
			}
		}

	}

	/**
	 * Loads the subjects for one stream and term into the subject spinner. For semesters 3, 5 and
	 * 7 it also loads the following semester, adding a header row before each non-empty group,
	 * then appends "other" and reselects the ad's saved subject.
	 */
	private void parseSubjectsSpinner(String stream, int sem) {

		List<String> lables = null;

		if (SubjectsList == null)
			SubjectsList = new ArrayList<Subjects>();
		else
			SubjectsList.clear();

		// Cases 1 and 2 load a single semester under a "select subject" placeholder; cases 3, 5
		// and 7 each build two headed groups.
		switch (sem) {
		case 1:
			try {

				JSONArray categoryObjectsArray = null;

				categoryObjectsArray = new JSONArray(
						masterDB.fetchSubjects(stream, "" + sem));
				for (int i = 0; i < categoryObjectsArray.length(); i++) {
					// The placeholder is added only while handling the first element, so an empty
					// result array gives no placeholder at all.
					if (i == 0) {
						Subjects subs = new Subjects("----select subject----",
								"s");
						SubjectsList.add(subs);
					}
					Subjects subs = new Subjects(categoryObjectsArray
							.getJSONObject(i).getString("fn"),
							categoryObjectsArray.getJSONObject(i).getString("sn"));
					SubjectsList.add(subs);
				}

				lables = new ArrayList<String>();

				for (int i = 0; i < SubjectsList.size(); i++) {
					lables.add(SubjectsList.get(i).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;

		case 2:
			try {

				JSONArray categoryObjectsArray = null;

				categoryObjectsArray = new JSONArray(
						masterDB.fetchSubjects(stream, "" + sem));
				for (int i = 0; i < categoryObjectsArray.length(); i++) {
					if (i == 0) {
						Subjects subs = new Subjects("----select subject----",
								"s");
						SubjectsList.add(subs);
					}
					Subjects subs = new Subjects(categoryObjectsArray
							.getJSONObject(i).getString("fn"),
							categoryObjectsArray.getJSONObject(i).getString("sn"));
					SubjectsList.add(subs);
				}

				lables = new ArrayList<String>();

				for (int i = 0; i < SubjectsList.size(); i++) {
					lables.add(SubjectsList.get(i).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;

		case 3:
			try {

				JSONArray categoryObjectsArray = null;

				categoryObjectsArray = new JSONArray(
						masterDB.fetchSubjects(stream, "" + sem));

				for (int i = 0; i < categoryObjectsArray.length(); i++) {

					if (i == 0) {

						Subjects subs = new Subjects("----semester 3----", "s");
						SubjectsList.add(subs);
					}
					Subjects subs = new Subjects(categoryObjectsArray
							.getJSONObject(i).getString("fn"),
							categoryObjectsArray.getJSONObject(i).getString("sn"));
					SubjectsList.add(subs);
				}

				// Second group is the next semester (here 4), fetched with the same stream and
				// given its own header row.
				categoryObjectsArray = new JSONArray(
						masterDB.fetchSubjects(stream, 4 + ""));

				for (int i = 0; i < categoryObjectsArray.length(); i++) {

					if (i == 0) {

						Subjects subs = new Subjects("----semester 4----", "s");
						SubjectsList.add(subs);
					}
					Subjects subs = new Subjects(categoryObjectsArray
							.getJSONObject(i).getString("fn"),
							categoryObjectsArray.getJSONObject(i).getString("sn"));
					SubjectsList.add(subs);
				}

				lables = new ArrayList<String>();

				for (int i = 0; i < SubjectsList.size(); i++) {
					lables.add(SubjectsList.get(i).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;

		case 5:
			try {

				JSONArray categoryObjectsArray = null;

				categoryObjectsArray = new JSONArray(
						masterDB.fetchSubjects(stream, "" + sem));

				for (int i = 0; i < categoryObjectsArray.length(); i++) {

					if (i == 0) {

						Subjects subs = new Subjects("----semester 5----", "s");
						SubjectsList.add(subs);
					}
					Subjects subs = new Subjects(categoryObjectsArray
							.getJSONObject(i).getString("fn"),
							categoryObjectsArray.getJSONObject(i).getString("sn"));
					SubjectsList.add(subs);
				}

				categoryObjectsArray = new JSONArray(
						masterDB.fetchSubjects(stream, 6 + ""));

				for (int i = 0; i < categoryObjectsArray.length(); i++) {

					if (i == 0) {

						Subjects subs = new Subjects("----semester 6----", "s");
						SubjectsList.add(subs);
					}
					Subjects subs = new Subjects(categoryObjectsArray
							.getJSONObject(i).getString("fn"),
							categoryObjectsArray.getJSONObject(i).getString("sn"));
					SubjectsList.add(subs);
				}

				lables = new ArrayList<String>();

				for (int i = 0; i < SubjectsList.size(); i++) {
					lables.add(SubjectsList.get(i).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;

		case 7:
			try {

				JSONArray categoryObjectsArray = null;

				categoryObjectsArray = new JSONArray(
						masterDB.fetchSubjects(stream, "" + sem));

				for (int i = 0; i < categoryObjectsArray.length(); i++) {

					if (i == 0) {

						Subjects subs = new Subjects("----semester 7----", "s");
						SubjectsList.add(subs);
					}
					Subjects subs = new Subjects(categoryObjectsArray
							.getJSONObject(i).getString("fn"),
							categoryObjectsArray.getJSONObject(i).getString("sn"));
					SubjectsList.add(subs);
				}

				categoryObjectsArray = new JSONArray(
						masterDB.fetchSubjects(stream, 8 + ""));

				for (int i = 0; i < categoryObjectsArray.length(); i++) {

					if (i == 0) {

						Subjects subs = new Subjects("----semester 8----", "s");
						SubjectsList.add(subs);
					}
					Subjects subs = new Subjects(categoryObjectsArray
							.getJSONObject(i).getString("fn"),
							categoryObjectsArray.getJSONObject(i).getString("sn"));
					SubjectsList.add(subs);
				}

				lables = new ArrayList<String>();

				for (int i = 0; i < SubjectsList.size(); i++) {
					lables.add(SubjectsList.get(i).getName());
				}

			} catch (Exception e) {
				Log.e("spinner error", e.toString());
			}
			break;

		// Any other semester number shows the raw database result as a long toast and fills no
		// subjects.
		default:
			Toast.makeText(getApplicationContext(),
					masterDB.fetchSubjects(stream, "" + sem), Toast.LENGTH_LONG)
					.show();
			break;

		}

		// Covers a JSON failure or the default case: labels are rebuilt from whatever SubjectsList
		// holds, so the spinner still gets at least the "other" entry.
		if (lables == null) {
			lables = new ArrayList<String>();
			for (int i = 0; i < SubjectsList.size(); i++) {
				lables.add(SubjectsList.get(i).getName());
			}
		}
		lables.add(OTHER_STR);

		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);
		subjectSpinner.setAdapter(spinnerAdapter);
		
		// Restores the saved subject using the "subject" Intent extra, matched case-insensitively.
		for(int i=0;i<spinnerAdapter.getCount();i++){
			if(spinnerAdapter.getItem(i).toString().equalsIgnoreCase(intent.getStringExtra("subject"))){
				subjectSpinner.setSelection(i);
				break;
			}
		}

	}
	
	/**
	 * Stops the location updates started in onCreate before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
		Location.Destroy();
		super.onDestroy();
	}
	
	/**
	 * Multipart upload used when a new picture is set: UI changes in onPreExecute, the HTTP call
	 * in doInBackground, progress published as a percentage, and the reply passed to showAlert.
	 */
	private class UploadAdToServerWithImage extends AsyncTask<Void, Integer, String> {

		@Override
		protected void onPreExecute() {
			isUploading = true;
			btnUpload.startAnimation(AnimationUtils
					.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
			btnUpload.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.startAnimation(AnimationUtils
					.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
			// hide soft keyboard
			View view = getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			Toast.makeText(getApplicationContext(), "UPLOADING STARTED",
					Toast.LENGTH_SHORT).show();
			super.onPreExecute();
		}

		/**
		 * Receives the percentages published by the transfer listener; the bar's maximum was set
		 * to 100 in initViews.
		 */
		@Override
		protected void onProgressUpdate(Integer... progress) {
			// updating progress bar value
			progressBar.setProgress(progress[0]);

		}

		@Override
		protected String doInBackground(Void... params) {
			return uploadFile();
		}

		/**
		 * Builds and sends the multipart request synchronously and always returns a string that
		 * begins with a status digit, either from the server or made up here.
		 */
		@SuppressWarnings("deprecation")
		private String uploadFile() {
			String responseString = null;

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL + "withimage.php");

			String nameStr = nameET.getText().toString();
			String detailsStr = detailET.getText().toString();
			String yearStr = (String) TermSpinner.getSelectedItem();
			String streamStr = (String) streamSpinner.getSelectedItem();
			String priceStr = priceET.getText().toString();
			String cityStr = cityET.getText().toString();
			String subjectStr = subjectSpinner.getSelectedItem().toString();

			try {
				SharedPreferences prefsRead = getSharedPreferences("userDetails",
						MODE_PRIVATE);

				// The listener reports bytes written so far; dividing by totalSize turns that into
				// a percentage.
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {

							@Override
							public void transferred(long num) {
								// Example: 250,000 of 1,000,000 bytes sent gives 25. totalSize
								// must be set before execute, which happens below.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				File sourceFile = new File(filename);

				// Adding file data to http body
				entity.addPart("image", new FileBody(sourceFile));

				// Extra parameters passed to the server
				entity.addPart("itemname", new StringBody(nameStr, Charset.forName("UTF-8")));
				entity.addPart("details", new StringBody(detailsStr, Charset.forName("UTF-8")));
				entity.addPart("year", new StringBody(yearStr, Charset.forName("UTF-8")));
				entity.addPart("stream", new StringBody(streamStr, Charset.forName("UTF-8")));
				entity.addPart("price", new StringBody(priceStr, Charset.forName("UTF-8")));
				entity.addPart("id", new StringBody(ID, Charset.forName("UTF-8")));
				entity.addPart("city", new StringBody(cityStr, Charset.forName("UTF-8")));
				entity.addPart("sub", new StringBody(subjectStr, Charset.forName("UTF-8")));
				entity.addPart("type", new StringBody(TYPE, Charset.forName("UTF-8")));
				entity.addPart("loc", new StringBody(prefsRead.getString("location", ""), Charset.forName("UTF-8")));
						
				// Content length is measured after every part is added so the percentage covers
				// the whole body, not just the file.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				int statusCode = response.getStatusLine().getStatusCode();
				// Only status 200 returns the server body; any other code becomes a message
				// starting with "0" so showAlert treats it as a failure and shows the status code.
				if (statusCode == 200) {
					// Server response
					responseString = EntityUtils.toString(r_entity);
				} else {
					responseString = "0Error occurred! Http Status Code: "
							+ statusCode;
				}

			} catch (ClientProtocolException e) {
				Log.e("error1", e.toString());
				// Protocol and I/O failures also produce a "0"-prefixed message, so the user sees
				// "Upload Failed, Try Again" and the button is re-enabled.
				responseString = "0Upload Failed, Try Again";
			} catch (IOException e) {
				Log.e("error2", e.toString());
				responseString = "0Upload Failed, Try Again";
			} finally {
				// Shutting the connection manager releases the client's connections whether the
				// call succeeded or failed.
				httpclient.getConnectionManager().shutdown();
			}

			return responseString;
		}

		/**
		 * Runs on the UI thread: clears the busy flag, hides the progress bar and hands the reply
		 * to showAlert, which either leaves the screen or re-enables upload.
		 */
		@Override
		protected void onPostExecute(String result) {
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

}
