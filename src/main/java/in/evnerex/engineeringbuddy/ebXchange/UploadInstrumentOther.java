/*
 * Lets a signed-in user post a classified ad with a name, details, price and city, and optionally
 * one photo, to a server whose base URL and ad type arrive as intent extras. A photo comes from
 * the camera or the gallery and passes through ImageCompressionAsyncTask. The task's output path
 * is kept in filename and sets isimage, which picks the upload route. The upload button either
 * sends a Volley form POST to URL plus "withoutimage.php" or runs a multipart AsyncTask against
 * URL plus "withimage.php". Both routes hand the server's reply to showAlert, where a leading '1'
 * means success. The shared isUploading flag blocks new uploads and image picks while a
 * compression or a post is running.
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
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import in.evnerex.engineeringbuddy.util.AndroidMultiPartEntity;
import in.evnerex.engineeringbuddy.util.Custom_ScrollView;
import in.evnerex.engineeringbuddy.util.ImageCompressionAsyncTask;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.Location;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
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

public class UploadInstrumentOther extends Activity implements
		OnClickListener {

	/**
	 * Ad type from the "type" extra; it is sent as both the "type" and "sub" parameters, and the
	 * value "Instruments" changes the title label.
	 */
	private String TYPE;

	/**
	 * Base address from the "url" extra; the endpoint file names are appended to it directly, with
	 * no separator added.
	 */
	private String URL;

	private EditText nameET;

	private EditText priceET;

	private EditText detailET;

	private AutoCompleteTextView cityET;

	private Button btnUpload;

	private ProgressBar progressBar;

	/**
	 * True while an image is being compressed or an ad is being posted; the upload button and both
	 * image buttons check it before acting.
	 */
	private boolean isUploading = false;

	/**
	 * Byte length of the multipart body; it is set before the request runs so the progress
	 * callback can turn bytes sent into a percentage.
	 */
	private long totalSize = 0;

	/**
	 * City names from the master database; input is upper-cased before lookup, so only entries
	 * stored in upper case can ever match.
	 */
	private ArrayList<String> cityList;

	private Custom_ScrollView sv;

	private ImageView itemIV;

	private TextView titleLabelTV;

	/**
	 * Request code for the camera; onActivityResult tells it apart from the gallery's code 1.
	 */
	private final int CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE = 1777;

	/**
	 * Gallery request code; the switch in onActivityResult matches the literal 1, so the two must
	 * stay equal.
	 */
	private int RESULT_LOAD_IMG = 1;

	private Button btnClickImage;

	private Button btnFromGallery;

	/**
	 * Folder under the external storage root that holds camera shots and compressed images.
	 */
	private String pathStr = "Engineering Buddy/Temp";

	/**
	 * Path of the compressed image now shown in the preview; it is null until the first image is
	 * processed. The file is deleted when it is replaced, on back press, or after a successful
	 * post.
	 */
	private String filename;

	/**
	 * Set only when compression finishes; it decides which upload route the button takes.
	 */
	private boolean isimage;

	/**
	 * Raw full-size camera output path; it is set just before the camera is launched and deleted
	 * once its compressed copy exists.
	 */
	private String locationOfFileFromCamera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebxuploadinstrument);
		AppController.getInstance().cancelPendingRequests(true);
		AppController.loadInterstitialAd();

		// Views must be bound before the title label is set from TYPE below.
		initViews();

		TYPE = getIntent().getStringExtra("type");
		URL = getIntent().getStringExtra("url");

		if (TYPE.equalsIgnoreCase("Instruments"))
			titleLabelTV.setText(TYPE + " Ad Title");
		else
			titleLabelTV.setText("Ad Title");

		isimage=false;
		// Makes the temp folder and drops a .nomedia marker into it, so the Android media scanner
		// skips these working images and they stay out of the gallery.
		File path = new File(Environment.getExternalStorageDirectory().getPath(), pathStr);
		path.mkdirs();
		File file = new File(path, ".nomedia");
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		btnUpload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checks run in a fixed order: busy flag first, then form validation, then
				// network, then the choice of route.
				if (!isUploading) {
					if (isEveryFieldFilled()) {
						if (!Util.isNetworkAvailable(getApplicationContext()))
							Toast.makeText(getApplicationContext(), "check Internet", Toast.LENGTH_SHORT).show();
						else {
							// isimage becomes true only in a compression callback; while
							// compression runs, isUploading is still true, so the upload branch
							// cannot start mid-compression.
							if(!isimage)
								UploadAdToServerWithoutImage();
							else
								new UploadAdToServerWithImage().execute();
						}
					}
				} else
					Toast.makeText(getApplicationContext(),
							"still posting, please wait", Toast.LENGTH_SHORT).show();
			}
		});

		sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener() {
			@Override
			public void onScrollChanged(Custom_ScrollView v, int l, int t,
					int oldl, int oldt) {
				// Parallax effect: the header image moves up at half the scroll speed, e.g. a
				// scroll offset of 200 gives a translation of -100.
				itemIV.setTranslationY(-t * 0.5f);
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
				// Shows feedback live on every edit; isEveryFieldFilled checks the city again at
				// submit time.
				if (isValidCity())
					cityET.setError(null);
				else
					cityET.setError("Not a valid city");
			}
		});
		
		// Location.Start here is paired with Location.Destroy in onDestroy.
		Location.Start();
		Tracker t = ((AppController) getApplication())
				.getTracker(AppController.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		t.setScreenName("EBX Upload Ad");
		t.send(new HitBuilders.AppViewBuilder().build());
		SyncData.storeCounter("counter_ebx", getApplicationContext());
	}

	/**
	 * Validates the fields in the order name, details, price, city; the first failure shows a
	 * toast and returns false. Whitespace-only input counts as empty, and the price is only
	 * checked for presence, not for being numeric.
	 */
	private boolean isEveryFieldFilled() {

		if (nameET.getText().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "instrument name empty", Toast.LENGTH_SHORT).show();
			return false;
		} else if (detailET.getText().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "details empty", Toast.LENGTH_SHORT).show();
			return false;
		} else if (priceET.getText().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(getApplicationContext(), "price empty", Toast.LENGTH_SHORT).show();
			return false;
		} else if (cityET.getText().toString().trim().equalsIgnoreCase("") || !isValidCity()) {
			Toast.makeText(getApplicationContext(), "invalid city", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * Exact lookup after upper-casing with Locale.ENGLISH, so the device language cannot change
	 * the case mapping. For example, "pune" becomes "PUNE". The text is not trimmed, so a trailing
	 * space makes the match fail.
	 */
	private boolean isValidCity() {
		String city = cityET.getText().toString();
		return cityList.contains(city.toUpperCase(Locale.ENGLISH));
	}

	private void initViews() {
		DatabaseHandlerMaster masterDB = new DatabaseHandlerMaster(
				getApplicationContext());

		sv = (Custom_ScrollView) findViewById(R.id.custom_sv);
		itemIV = (ImageView) findViewById(R.id.itemiv);
		titleLabelTV = (TextView) findViewById(R.id.namelabel);
		btnUpload = (Button) findViewById(R.id.btnUpload);
		btnClickImage = (Button) findViewById(R.id.btnClickImage);
		btnFromGallery = (Button) findViewById(R.id.btnFromGallery);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setMax(100);

		nameET = (EditText) findViewById(R.id.name);
		detailET = (EditText) findViewById(R.id.detail);
		priceET = (EditText) findViewById(R.id.rate);
		cityET = (AutoCompleteTextView) findViewById(R.id.city);

		// The adapter gets this same list, so suggestions and validation draw on identical
		// entries.
		cityList = new ArrayList<String>(masterDB.fetchCityNamesOnly());
		ArrayAdapter<String> citiesAdapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item_black, cityList);
		cityET.setAdapter(citiesAdapter);
		// Suggestions appear after one typed character.
		cityET.setThreshold(1);
		
		btnClickImage.setOnClickListener(this);
		btnFromGallery.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ebxhome, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// The camera button first checks for camera hardware; both buttons do nothing while
		// isUploading is set.
		switch (v.getId()) {
		case R.id.btnClickImage:
			if (!Util.isDeviceSupportCamera(getApplicationContext()))
				Toast.makeText(getApplicationContext(), "camera not supported",
						Toast.LENGTH_LONG).show();
			else if(!isUploading)
				captureImage();
			break;

		case R.id.btnFromGallery:
			if (!isUploading) {
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results with RESULT_OK are processed; any other result code leaves the current
		// image in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				try {

					// When an Image is picked
					if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
							&& null != data) {
						// Get the Image from data

						Uri fileUri = data.getData();
						// The DATA column yields a filesystem path, which the compression task
						// takes as input instead of a content URI.
						String[] filePathColumn = { MediaStore.Images.Media.DATA };

						// Get the cursor
						Cursor cursor = getContentResolver().query(fileUri,
								filePathColumn, null, null, null);
						// Move to first row
						cursor.moveToFirst();

						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						final String imgDecodableString = cursor.getString(columnIndex);
						cursor.close();
						
						// Picking the image that is already current does nothing, so the preview
						// file is not deleted and recompressed.
						if(imgDecodableString.equalsIgnoreCase(filename))
							return;

						// onPreExecute2 runs before compression and onPostExecute2 receives the
						// compressed file's path. The previous compressed image is deleted first,
						// so only one temp image exists at a time.
						new ImageCompressionAsyncTask(getApplicationContext(), KEY.REGULAR_IMAGE_MAX_PIXELS) {
							public void onPreExecute2() {
								isUploading = true;
								itemIV.setImageResource(R.drawable.loading);
								// Buttons are made fully opaque while busy, then fade to 0.3
								// opacity once the image is ready, as a sign that an image is set.
								btnClickImage.setAlpha(1);
								btnFromGallery.setAlpha(1);
								try {
									File file = new File(filename);
									if (file.exists())
										file.delete();
								} catch (Exception e) {
								}
							}

							public void onPostExecute2(String result) {
								// From here on, showAlert, onBackPressed and the multipart upload
								// all work on this new path.
								filename = result;
								isUploading = false;
								isimage = true;
								ObjectAnimator.ofFloat(btnClickImage, "alpha", 1f, .3f).setDuration(500).start();
								ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1f, .3f).setDuration(500).start();
								itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));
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

			// Compresses the file the camera wrote to locationOfFileFromCamera, then removes that
			// raw capture so only the compressed copy remains.
			case CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE:
			
					if (resultCode == RESULT_OK)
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
							}
							catch (Exception e) {}
						}
						public void onPostExecute2(String result) {
							filename = result;
							isUploading = false;
							try {
								File file = new File(locationOfFileFromCamera);
								if (file.exists())
									file.delete();
								}
							catch (Exception e) {}
							isimage = true;
							ObjectAnimator.ofFloat(btnClickImage, "alpha", 1f, .3f).setDuration(500).start();
							ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1f, .3f).setDuration(500).start();
							itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));
						}
					}.execute(locationOfFileFromCamera);
					else if (resultCode == RESULT_CANCELED) {
						// User cancelled the image capture
						Toast.makeText(getApplicationContext(), "You cancelled image capture",
								Toast.LENGTH_SHORT).show();
					} else {
						// Image capture failed, advise user
						Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image",
								Toast.LENGTH_SHORT).show();
					}
			}
		}
	}

	/**
	 * The output file path must be created before the camera starts, because the result is read
	 * from locationOfFileFromCamera rather than from the returned intent.
	 */
	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri fileUri = getOutputMediaFileUri();
		if (fileUri == null) {
			Toast.makeText(getApplicationContext(), "storage not available",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// With EXTRA_OUTPUT the camera writes the full-size photo to this URI instead of returning
		// only a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent,
				CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE);
	}

	public Uri getOutputMediaFileUri() {
		File mediaFile = getOutputMediaFile();
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	private File getOutputMediaFile() {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), pathStr);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs())
			return null;

		// Create a media file name
		File mediaFile;
		SharedPreferences prefsRead = getSharedPreferences("userDetails", 0);
		locationOfFileFromCamera = mediaStorageDir.getAbsolutePath() + "/" +
				prefsRead.getString("userEmail", "").substring(0, prefsRead.getString("userEmail", "").indexOf("@")) +
				System.currentTimeMillis() + ".jpg";
		mediaFile = new File(locationOfFileFromCamera);

		return mediaFile;
	}

	private void UploadAdToServerWithoutImage() {
		isUploading = true;
		// The button stays disabled until showAlert sees a failure or the error listener runs.
		btnUpload.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
		btnUpload.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));

		View view = this.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard so the progress bar and toasts are visible.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		Toast.makeText(getApplicationContext(),
				"UPLOADING STARTED", Toast.LENGTH_SHORT).show();

		// Field values are captured now as finals, so getParams sends what was on screen when the
		// upload began.
		final String nameStr = nameET.getText().toString();
		final String detailsStr = detailET.getText().toString();
		final String priceStr = priceET.getText().toString();
		final String cityStr = cityET.getText().toString();
		final SharedPreferences prefsRead = getSharedPreferences(
				"userDetails", 0);

		// Volley POST whose body is form-encoded from getParams below.
		StringRequest postRequest = new StringRequest(Request.Method.POST,
				URL + "withoutimage.php",

				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Any successful HTTP reply comes here; showAlert then decides from its
						// first character whether the ad was posted or the button is re-enabled.
						isUploading = false;
						btnUpload.setVisibility(View.VISIBLE);
						btnUpload.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
						progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
						progressBar.setVisibility(View.GONE);
						showAlert(response);
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A transport or HTTP error re-enables the button directly, because
						// showAlert is not called on this path.
						isUploading = false;
						btnUpload.setVisibility(View.VISIBLE);
						btnUpload.startAnimation(AnimationUtils
								.loadAnimation(getApplicationContext(),
										R.anim.abc_fade_in));
						btnUpload.setEnabled(true);
						progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
						progressBar.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(),
								"some error, try again", Toast.LENGTH_SHORT).show();
					}
				}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("itemname", nameStr);
				params.put("details", detailsStr);
				params.put("price", priceStr);
				params.put("city", cityStr);
				params.put("type", TYPE);
				// "sub" is sent with the same value as "type"; the multipart route does the same.
				params.put("sub", TYPE);
				params.put("uname", prefsRead.getString("userName", ""));
				params.put("email", prefsRead.getString("userEmail", ""));
				params.put("userid", prefsRead.getString("userID", ""));
				params.put("loc", prefsRead.getString("location", ""));
				return params;
			}
		};
		// Queued on the app-wide Volley queue, which delivers both listeners on the main thread.
		AppController.getInstance().addToRequestQueue(postRequest);
	}
	
	/**
	 * Reply protocol: the first character is a status flag ('1' means success) and the rest is the
	 * message to show. An empty reply is replaced so substring(1) still works. For example, "1Ad
	 * posted" shows "Ad posted", deletes the temp image and closes the screen, while "0Error"
	 * shows "Error" and re-enables the button. A duration of 0 equals LENGTH_SHORT.
	 */
	private void showAlert(String message) {
		if (message.isEmpty()) message = "0Try Again";
		Toast.makeText(getApplicationContext(), message.substring(1), 0).show();
		try
		{
			// The compressed temp image is removed once the ad was posted. filename is still null
			// when no image was chosen, and new File(null) throws NullPointerException, which the
			// empty catch absorbs.
			File file = new File(filename);
			if (file.exists() && message.startsWith("1"))
				file.delete();
		}
		catch (Exception e) {}
		if (message.substring(0, 1).equalsIgnoreCase("1"))
			finish();
		else {
			btnUpload.setEnabled(true);
		}
	}


	/**
	 * Leaving removes the compressed preview image; the raw camera file has already been deleted
	 * after compression.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try
		{
			File file = new File(filename);
			if (file.exists())
				file.delete();
		}
		catch (Exception e) {}
	}

	/**
	 * Runs the multipart upload off the main thread. onPreExecute and onPostExecute run on the UI
	 * thread and mirror the Volley route's UI changes.
	 */
	private class UploadAdToServerWithImage extends AsyncTask<Void, Integer, String> {

		@Override
		protected void onPreExecute() {
			isUploading = true;
			btnUpload.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
			btnUpload.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));

			View view = UploadInstrumentOther.this.getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			Toast.makeText(getApplicationContext(),
					"UPLOADING STARTED", Toast.LENGTH_SHORT).show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Receives the 0–100 percentage computed in the transfer callback.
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
			final String priceStr = priceET.getText().toString();
			final String cityStr = cityET.getText().toString();

			try {
				SharedPreferences prefsRead = getSharedPreferences(
						"userDetails", 0);
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
								// Percent of the body sent, e.g. 50,000 of 200,000 bytes gives 25;
								// totalSize is already set because bytes only flow during execute.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				File sourceFile = new File(filename);

				// Adding file data to http body
				entity.addPart("image", new FileBody(sourceFile));

				// Extra parameters passed to the server
				entity.addPart("itemname", new StringBody(nameStr, Charset.forName("UTF-8")));
				entity.addPart("details", new StringBody(detailsStr, Charset.forName("UTF-8")));
				entity.addPart("price", new StringBody(priceStr, Charset.forName("UTF-8")));
				entity.addPart("city", new StringBody(cityStr, Charset.forName("UTF-8")));
				entity.addPart("sub", new StringBody(TYPE, Charset.forName("UTF-8")));
				entity.addPart("type", new StringBody(TYPE, Charset.forName("UTF-8")));
				entity.addPart("uname", new StringBody(prefsRead.getString("userName", ""), Charset.forName("UTF-8")));
				entity.addPart("email", new StringBody(prefsRead.getString("userEmail", ""), Charset.forName("UTF-8")));
				entity.addPart("userid", new StringBody(prefsRead.getString("userID", ""), Charset.forName("UTF-8")));
				entity.addPart("loc", new StringBody(prefsRead.getString("location", ""), Charset.forName("UTF-8")));

				// Must be read after every part is added and before execute, or the progress
				// percentages would be wrong.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				int statusCode = response.getStatusLine().getStatusCode();
				// A non-200 status is turned into a "0"-prefixed message, so showAlert treats it
				// as a failure and shows the code, e.g. "Error occurred! Http Status Code: 500".
				if (statusCode == 200) {
					// Server response
					responseString = EntityUtils.toString(r_entity);
				} else
					responseString = "0Error occurred! Http Status Code: "
							+ statusCode;

			} catch (ClientProtocolException e) {
				Log.e("error1", e.toString());
				// Network failures use the same "0" prefix so showAlert re-enables the upload
				// button.
				responseString = "0Upload Failed, Try Again";
			} catch (IOException e) {
				Log.e("error2", e.toString());
				responseString = "0Upload Failed, Try Again";
			} finally {
				// Runs on success and failure alike, releasing the client's connections.
				httpclient.getConnectionManager().shutdown();
			}

			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after the upload and restores the button and progress bar
			// before showAlert decides whether to finish.
			isUploading = false;
			btnUpload.setVisibility(View.VISIBLE);
			btnUpload.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
			progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
			progressBar.setVisibility(View.GONE);
			showAlert(result);
			super.onPostExecute(result);
		}
	}
	
	@Override
	public void onDestroy() {
		// The interstitial ad loaded in onCreate is shown as the screen closes, and the location
		// tracking started in onCreate is stopped.
		AppController.showInterstitialAd();
		Location.Destroy();
		super.onDestroy();
	}

}
