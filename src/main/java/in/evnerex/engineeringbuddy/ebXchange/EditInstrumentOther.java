/*
 * An Android screen for editing an existing classified ad, with an optional replacement photo. The
 * ad's current values arrive as intent extras and prefill the form and image. A new photo can come
 * from the camera or the gallery and is compressed to a temp file. On upload, the fields are
 * posted with Volley when there is no new image, or as a multipart request from a background task
 * when there is one. Both paths end in showAlert, which reads the leading status character of the
 * reply and on success opens MyAdsHome and closes this screen.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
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

public class EditInstrumentOther extends Activity implements View.OnClickListener {
	private ProgressBar progressBar;
	/**
	 * Path of the compressed image that will be uploaded; it stays null until a photo has been
	 * picked or captured.
	 */
	private String filename;
	private Button btnUpload, btnClickImage, btnFromGallery;
	private Intent intent;
	private NetworkImageView itemIV;
	private Custom_ScrollView sv;
	private EditText nameET, detailET, priceET;
	private AutoCompleteTextView cityET;
	/**
	 * isUploading is set while a compression or an upload runs, and blocks new uploads and image
	 * picks; isimage turns true after a compressed image is ready and chooses the multipart upload
	 * path.
	 */
	private boolean isUploading = false, isimage;
	/**
	 * Byte length of the multipart body, stored before the request runs so the progress listener
	 * can turn transferred bytes into a percentage.
	 */
	private long totalSize = 0;
	private ArrayList<String> cityList;
	private DatabaseHandlerMaster masterDB;
	private TextView titleLabelTV;
	/**
	 * TYPE, URL and ID come from the intent; URL is a base that gets "withoutimage.php" or
	 * "withimage.php" appended; locationOfFileFromCamera is where the camera app is told to write
	 * its full-size photo.
	 */
	private String TYPE, URL, ID, locationOfFileFromCamera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebxupdateinstrument);
		intent = getIntent();
		
		// Pending requests are cancelled through the app-wide controller before this screen builds
		// its views and starts its own requests.
		AppController.getInstance().cancelPendingRequests(true);
		initViews();

		TYPE = intent.getStringExtra("type");
		URL = intent.getStringExtra("url");
		ID = intent.getStringExtra("id");
		// Only the category "Instruments", in any letter case, puts the type in the label, for
		// example "Instruments Ad Title"; every other type shows plain "Ad Title".
		if (TYPE.equalsIgnoreCase("Instruments"))
			titleLabelTV.setText(TYPE + " Ad Title");
		else
			titleLabelTV.setText("Ad Title");
		isimage = false;
		// The temp folder holds camera originals and compressed copies. The ".nomedia" marker file
		// tells the Android media scanner not to list these files in galleries.
		File path = new File(Environment.getExternalStorageDirectory().getPath(), "Engineering Buddy/Temp");
		path.mkdirs();
		File file = new File(path, ".nomedia");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		btnUpload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A second tap while a compression or upload is running only shows a toast, so two
				// uploads cannot overlap.
				if (!isUploading) {
					if (isEveryFieldFilled()) {
						if (!Util.isNetworkAvailable(getApplicationContext()))
							Toast.makeText(getApplicationContext(), "check Internet", Toast.LENGTH_SHORT).show();
						else {
							// The upload path is chosen only by isimage, which onActivityResult
							// sets once compression has finished.
							if (!isimage)
								UploadAdToServerWithoutImage();
							else
								new UploadAdToServerWithImage().execute();
						}
					}
				} else
					Toast.makeText(getApplicationContext(), "still posting, please wait", Toast.LENGTH_SHORT).show();
			}
		});
		sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener() {
			@Override
			public void onScrollChanged(Custom_ScrollView v, int l, int t, int oldl, int oldt) {
				// Parallax effect: the image moves up at half the scroll speed, so scrolling 100
				// px moves it 50 px.
				itemIV.setTranslationY(-t * 0.5f);
			}
		});
		cityET.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				// The error is re-evaluated after every edit, so it clears as soon as the text
				// matches a known city.
				if (isValidCity())
					cityET.setError(null);
				else
					cityET.setError("Not a valid city");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
		});
		
		// Started here and paired with Location.Destroy in onDestroy.
		Location.Start();
		
		// Sends one analytics screen view for this screen each time it is created.
		Tracker t = ((AppController) this.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);
        t.enableAdvertisingIdCollection(true);
        t.setScreenName("EBX Edit My Ad");
        t.send(new HitBuilders.AppViewBuilder().build()); 
        SyncData.storeCounter("counter_ebx",EditInstrumentOther.this.getApplicationContext());
        
	}

	/**
	 * The checks run in field order, and the first failing one shows its own toast and returns
	 * false, so the user sees only one message at a time. Whitespace-only input counts as empty.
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

	private boolean isValidCity() {
		String city = cityET.getText().toString();
		// The typed text is upper-cased in the English locale and must equal an entry of the list
		// exactly. For example, "pune" matches only if "PUNE" is present. The text is not trimmed
		// here, so a trailing space fails.
		return cityList.contains(city.toUpperCase(Locale.ENGLISH));
	}

	private void initViews() {
		masterDB = new DatabaseHandlerMaster(getApplicationContext());
		sv = (Custom_ScrollView) findViewById(R.id.custom_sv);
		itemIV = (NetworkImageView) findViewById(R.id.itemiv);
		ImageLoader imageLoader = AppController.getInstance().getImageLoader();
		// NetworkImageView loads the ad's current image URL through the shared Volley image loader
		// until a new photo replaces it.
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
		// Only digits are kept from the passed price, so "Rs. 1,500" becomes "1500" in the field.
		priceET.setText(intent.getStringExtra("price").replaceAll("[^0-9]", ""));
		titleLabelTV = (TextView) findViewById(R.id.namelabel);
		cityET = (AutoCompleteTextView) findViewById(R.id.city);
		// The same list feeds the autocomplete suggestions and the isValidCity check, so a
		// suggestion picked from the dropdown always passes validation.
		cityList = new ArrayList<String>(masterDB.fetchCityNamesOnly());
		ArrayAdapter<String> citiesAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item_black, cityList);
		cityET.setAdapter(citiesAdapter);
		// Suggestions appear after the first typed character.
		cityET.setThreshold(1);
		cityET.setText(intent.getStringExtra("city"));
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
		switch (v.getId()) {
		case R.id.btnClickImage:
			// Camera capture is ignored while isUploading is true, which also covers a compression
			// still in progress.
			if (!Util.isDeviceSupportCamera(getApplicationContext()))
				Toast.makeText(getApplicationContext(), "camera not supported", Toast.LENGTH_LONG).show();
			else if (!isUploading)
				captureImage();
			break;
		case R.id.btnFromGallery:
			if (!isUploading) {
				Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The value 1 must match the literal case 1 in onActivityResult, because this field is not
	 * final and so cannot serve as a case label.
	 */
	private int RESULT_LOAD_IMG = 1;

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK fall through without any action, so a cancelled pick leaves
		// the current image and state unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE:
				if (resultCode == RESULT_OK) {
					// The camera original is compressed to at most KEY.REGULAR_IMAGE_MAX_PIXELS.
					// Before it starts, any earlier compressed file is deleted; on the first pick
					// filename is null, new File(null) throws, and the empty catch ignores it.
					new ImageCompressionAsyncTask(getApplicationContext(), KEY.REGULAR_IMAGE_MAX_PIXELS) {
						@Override
						public void onPreExecute2() {
							isUploading = true;
							itemIV.setImageResource(R.drawable.loading);
							btnClickImage.setAlpha((float) 1);
							btnFromGallery.setAlpha((float) 1);
							try {
								File file = new File(filename);
								if (file.exists())
									file.delete();
							} catch (Exception e) {
							}
						}

						@Override
						public void onPostExecute2(String location) {
							// Once compression is done, the compressed file becomes the upload
							// source and the full-size camera original is removed from the temp
							// folder.
							filename = location;
							isUploading = false;
							try {
								File file = new File(locationOfFileFromCamera);
								if (file.exists())
									file.delete();
							} catch (Exception e) {
							}
							isimage = true;
							// The image buttons fade to 30% opacity to show that an image is set;
							// onPreExecute2 resets them to full opacity at the start of the next
							// compression.
							ObjectAnimator.ofFloat(btnClickImage, "alpha", 1, (float) 0.3).setDuration(500).start();
							ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1, (float) 0.3).setDuration(500).start();
							itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));
						}
					}.execute(locationOfFileFromCamera);
				} else if (resultCode == RESULT_CANCELED)
					Toast.makeText(getApplicationContext(), "You cancelled image capture", Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				try {
					// Gallery apps may return no data, and then the "haven't picked" toast is
					// shown.
					if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) {
						Uri fileUri = data.getData();
						String[] filePathColumn = { MediaStore.MediaColumns.DATA };
						// The content URI is resolved to a file path through the MediaStore DATA
						// column, because the compression task takes a path. Any failure here, for
						// example a null cursor, lands in the catch and shows "Something went
						// wrong".
						Cursor cursor = getContentResolver().query(fileUri, filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String imgDecodableString = cursor.getString(columnIndex);
						cursor.close();
						// Compression is skipped when the picked path equals the current filename,
						// for example when a file already chosen is picked again.
						if (!imgDecodableString.equalsIgnoreCase(filename)) {
							new ImageCompressionAsyncTask(getApplicationContext(), KEY.REGULAR_IMAGE_MAX_PIXELS) {
								@Override
								public void onPreExecute2() {
									isUploading = true;
									itemIV.setImageResource(R.drawable.loading);
									btnClickImage.setAlpha((float) 1);
									btnFromGallery.setAlpha((float) 1);
									try {
										File file = new File(filename);
										if (file.exists())
											file.delete();
									} catch (Exception e) {
									}
								}

								@Override
								public void onPostExecute2(String location) {
									// Unlike the camera branch, the picked source file is not
									// deleted, since it belongs to the user's gallery.
									filename = location;
									isUploading = false;
									isimage = true;
									ObjectAnimator.ofFloat(btnClickImage, "alpha", 1, (float) 0.3).setDuration(500).start();
									ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1, (float) 0.3).setDuration(500).start();
									itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));
								}
							}.execute(imgDecodableString);
						}
					} else {
						Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	}

	/**
	 * Distinct from the gallery request code 1, so the two results can be told apart.
	 */
	private final int CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE = 1777;

	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri fileUri = getOutputMediaFileUri();
		if (fileUri == null) {
			Toast.makeText(getApplicationContext(), "storage not available", Toast.LENGTH_SHORT).show();
			return;
		}
		// With EXTRA_OUTPUT the camera app writes the full-size photo to this file. The path is
		// kept in locationOfFileFromCamera because onActivityResult reads it from there and does
		// not take it from the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE);
	}

	public Uri getOutputMediaFileUri() {
		File mediaFile = getOutputMediaFile();
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	private File getOutputMediaFile() {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), "Engineering Buddy/Temp");
		File mediaFile = null;
		// Returns null when the folder neither exists nor can be created, and captureImage then
		// shows "storage not available".
		if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
			SharedPreferences prefsRead = this.getSharedPreferences("userDetails", 0);
			// The file name is the part of the stored user email before '@', followed by the
			// current time in milliseconds and ".jpg", which keeps repeated captures from sharing
			// a name.
			locationOfFileFromCamera = mediaStorageDir.getAbsolutePath() + "/"
					+ prefsRead.getString("userEmail", "").substring(0, prefsRead.getString("userEmail", "").indexOf("@")) + System.currentTimeMillis() + ".jpg";
			mediaFile = new File(locationOfFileFromCamera);
		}
		return mediaFile;
	}

	private void UploadAdToServerWithoutImage() {
		isUploading = true;
		btnUpload.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
		// The button stays disabled after success, because showAlert then finishes the activity;
		// it is re-enabled only on an error or a rejected reply.
		btnUpload.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
		View view = this.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		Toast.makeText(getApplicationContext(), "UPLOADING STARTED", Toast.LENGTH_SHORT).show();
		final String nameStr = nameET.getText().toString();
		final String detailsStr = detailET.getText().toString();
		final String priceStr = priceET.getText().toString();
		final String cityStr = cityET.getText().toString();
		final SharedPreferences prefsRead = getSharedPreferences("userDetails", 0);
		
		// Volley sends the form-encoded fields from getParams and calls one of the two listeners
		// on the main thread, so the views can be changed there directly.
		StringRequest postRequest = new StringRequest(
			Request.Method.POST,
			URL + "withoutimage.php",
			new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// The raw reply is passed to showAlert, which parses the status flag and
					// decides whether to re-enable the button.
					isUploading = false;
					Log.e("resp", response);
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
			        	// A network or HTTP error never reaches showAlert, so the temp image is
			        	// kept and the button is re-enabled for a retry.
			        	isUploading = false;
			            Log.e("error",error.toString());
			            btnUpload.setVisibility(View.VISIBLE);
			            btnUpload.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
						btnUpload.setEnabled(true);
						progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
						progressBar.setVisibility(View.GONE);
						
						Toast.makeText(
							getApplicationContext(), 
							"some error, try again", 
							Toast.LENGTH_SHORT
						).show();
		        }
		    }
		) {
	        @Override
	        protected Map<String, String> getParams()
	        {
	            Map<String, String>  params = new HashMap<String, String>();
	            // the POST parameters:
	            params.put("itemname", nameStr);
	            params.put("details", detailsStr);
	            params.put("price", priceStr);
	            params.put("city", cityStr);
	            params.put("type", TYPE);
	            params.put("id", ID);
	            // "sub" and "type" both carry TYPE; the multipart request sends the same pair.
	            params.put("sub", TYPE);
	            // Stored location from preferences, sent as an empty string when none has been
	            // saved.
	            params.put("loc", prefsRead.getString("location", ""));
	            return params;
	        }
		};
		AppController.getInstance().addToRequestQueue(postRequest);
	}

	// the first character of the response is the status flag ("1" = success), the rest is the message
	private void showAlert(String response) {
		// An empty reply becomes a failure with the text "Try Again", so substring(1) and the flag
		// check below always have a character to read.
		if (response.isEmpty()) response = "0Try Again";
		Toast.makeText(getApplicationContext(), response.substring(1), Toast.LENGTH_SHORT).show();
		// The compressed temp file is deleted once the server accepted the edit, so a retry can
		// still upload it.
		try {
			File file = new File(filename);
			if (file.exists() && response.startsWith("1"))
				file.delete();
		} catch (Exception e) {
		}
		// Example: "1Ad updated" shows "Ad updated" and opens MyAdsHome; "0Upload Failed, Try
		// Again" shows the text and re-enables the upload button.
		if (response.substring(0, 1).equalsIgnoreCase("1")) {
			Intent intent = new Intent(getApplicationContext(), MyAdsHome.class);
			// With a new image only the isImage flag is passed on; without one, the edited text
			// fields and ID are handed to MyAdsHome.
			if (isimage)
				intent.putExtra("isImage", isimage);
			else {
				String nameStr = nameET.getText().toString();
				String detailsStr = detailET.getText().toString();
				String priceStr = priceET.getText().toString();
				String cityStr = cityET.getText().toString();
				intent.putExtra("isInstrument", true);
				intent.putExtra("title", nameStr);
				intent.putExtra("details", detailsStr);
				intent.putExtra("price", priceStr);
				intent.putExtra("id", ID);
				intent.putExtra("city", cityStr);
			}
			startActivity(intent);
			// Finishing removes the edit screen from the back stack, so Back from MyAdsHome does
			// not return to it.
			finish();
		} else
			btnUpload.setEnabled(true);
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and touch the views; uploadFile runs
	 * on a background thread and only reads the field texts and shared fields.
	 */
	private class UploadAdToServerWithImage extends AsyncTask<Void, Integer, String> {
		@Override
		protected void onPreExecute() {
			isUploading = true;
			btnUpload.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
			btnUpload.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
			View view = EditInstrumentOther.this.getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			Toast.makeText(getApplicationContext(), "UPDATE STARTED", Toast.LENGTH_SHORT).show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Receives the 0 to 100 percentage published from the entity's progress listener.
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
				SharedPreferences prefsRead = EditInstrumentOther.this.getSharedPreferences("userDetails", MODE_PRIVATE);
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
					@Override
					public void transferred(long num) {
						// Example: 250 of 1000 bytes sent gives 0.25 × 100 = 25 percent. totalSize
						// is set before execute, so it is already known when bytes start flowing.
						publishProgress((int) (((float) num / totalSize) * 100));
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
				entity.addPart("id", new StringBody(ID, Charset.forName("UTF-8")));
				entity.addPart("loc", new StringBody(prefsRead.getString("location", ""), Charset.forName("UTF-8")));
				// Measured after every part has been added, so the length covers the whole body.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);
				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();
				int statusCode = response.getStatusLine().getStatusCode();
				// Only HTTP 200 passes the server's text through. Any other status is turned into
				// a "0"-prefixed message so that showAlert treats it as a failure, for example
				// "Error occurred! Http Status Code: 500".
				if (statusCode == 200)
					// Server response
					responseString = EntityUtils.toString(r_entity);
				else
					responseString = "0Error occurred! Http Status Code: " + statusCode;
			} catch (ClientProtocolException e) {
				Log.e("error1", e.toString());
				// Both failure kinds get the "0" prefix, so showAlert shows the message and
				// re-enables the button.
				responseString = "0Upload Failed, Try Again";
			} catch (IOException e) {
				Log.e("error2", e.toString());
				responseString = "0Upload Failed, Try Again";
			} finally {
				// Runs on every path, including exceptions, and releases the client's connections
				// after each upload.
				httpclient.getConnectionManager().shutdown();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			isUploading = false;
			btnUpload.setVisibility(View.VISIBLE);
			btnUpload.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in));
			progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out));
			progressBar.setVisibility(View.GONE);
			// Unlike the Volley path, every outcome of this task reaches showAlert, so the button
			// is re-enabled there on failure.
			showAlert(result);
			super.onPostExecute(result);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Leaving with Back removes the compressed temp copy; when no image was chosen, filename
		// is null and the thrown exception is ignored.
		try {
			File file = new File(filename);
			if (file.exists())
				file.delete();
		} catch (Exception e) {
		}
	}
	
	@Override
	public void onDestroy() {
		// Pairs with Location.Start in onCreate.
		Location.Destroy();
		super.onDestroy();
	}
}
