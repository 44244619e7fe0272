/*
 * Lets a user post a college fest or workshop listing to the server, with or without one photo.
 * onCreate prepares a hidden temp folder and wires the upload button. That button validates the
 * form, then sends either a Volley form POST or, when a picture is attached, a multipart POST from
 * an AsyncTask that reports progress. Camera and gallery picks return through onActivityResult,
 * are compressed into a temp file whose path is kept in filename, and set isimage. isUploading is
 * a busy flag shared by compression and both uploads. showAlert reads the first character of every
 * server reply to decide whether to close the screen and whether to delete the temp image.
 */
package in.evnerex.engineeringbuddy.fest;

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
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.evnerex.engineeringbuddy.AppController;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.util.AndroidMultiPartEntity;
import in.evnerex.engineeringbuddy.util.Custom_ScrollView;
import in.evnerex.engineeringbuddy.util.ImageCompressionAsyncTask;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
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

public class UploadFestWorkShop extends Activity implements View.OnClickListener {
	private Button btnUpload;
	private Button btnClickImage;
	private Button btnFromGallery;
	private Custom_ScrollView sv;
	private EditText nameET;
	private EditText detailET;
	private EditText websiteET;
	private EditText dateET;
	private EditText contactET;
	private TextView titleLabelTV;
	private Spinner typeSpinner;
	private String URL;
	private ProgressBar progressBar;
	/**
	 * Busy flag, set during image compression and during either upload. While it is true the
	 * upload button only shows a toast, and the camera and gallery buttons do nothing.
	 */
	private boolean isUploading = false;
	/**
	 * Byte length of the multipart body, set in uploadFile before the request runs; the progress
	 * listener divides by it to get a percentage.
	 */
	private long totalSize = 0;
	private ImageView itemIV;
	/**
	 * True once a compressed image exists at filename; it makes the upload button choose the
	 * multipart path over the plain form POST.
	 */
	private boolean isimage;
	/**
	 * Path of the current compressed image, null until the first pick. While it is null, new
	 * File(filename) throws, and the surrounding empty catches skip the delete.
	 */
	private String filename;
	private MultiAutoCompleteTextView collegeET;

	private final int CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE = 1777;
	/**
	 * Request code for the gallery pick; onActivityResult matches it with the literal case 1, so
	 * the two must change together.
	 */
	private int RESULT_LOAD_IMG = 1;

	/**
	 * Path of the raw full-size camera output, built by getOutputMediaFile before the camera
	 * starts and deleted once compression finishes.
	 */
	private String locationOfFileFromCamera;

	/**
	 * Relative to the external storage root; used here and for camera output, so all temp images
	 * share one folder.
	 */
	private String pathStr = "Engineering Buddy/Temp";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.festupload);
		AppController.getInstance().cancelPendingRequests(true);
		initViews();
		// Endpoint prefix; the two upload paths append "withoutimage.php" or "withimage.php".
		URL = KEY.BASE_URL + "fest/upload-fest-";
		isimage = false;
		File path = new File(
				Environment.getExternalStorageDirectory().getPath(), pathStr);
		path.mkdirs();
		// An empty .nomedia file tells the Android media scanner to skip this folder, so temp
		// photos do not appear in the gallery.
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
			public void onClick(View v) {
				// Checks run in order: busy flag, then fields, then network. Only when all three
				// pass is the upload path chosen by isimage.
				if (!isUploading) {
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
				} else {
					Toast.makeText(getApplicationContext(),
							"still posting, please wait", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		
		sv.setOnScrollViewListener(new Custom_ScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(Custom_ScrollView v,
                    int l, int t, int oldl, int oldt) {
                // Parallax: the header image moves up half as far as the content, so scrolling 200
                // px down shifts it 100 px up.
                itemIV.setTranslationY(-t*0.5f);
            }
        });
		
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	// Positions follow the label order built in initViews: 0 is "College Fest", 1 is
            	// "Workshop".
            	switch (position) {
				case 0:
					titleLabelTV.setText("Name of Fest");
					break;
					
				case 1:
					titleLabelTV.setText("Name of Workshop");
					break;

				default:
					break;
				}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
		SyncData.storeCounter("counter_ebx", getApplicationContext());
	}

	/**
	 * Checks fields in the order name, details, college, website, date, reports only the first
	 * empty one, and returns true only when none is empty. Trimming means whitespace-only input
	 * counts as empty, and the contact field is not required.
	 */
	private boolean isEveryFieldFilled() {
		boolean flag = false;
		String name = nameET.getText().toString().trim();
		String detail = detailET.getText().toString().trim();
		String college = collegeET.getText().toString().trim();
		String web = websiteET.getText().toString().trim();
		String date = dateET.getText().toString().trim();
		
		if(name.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "name empty",
					Toast.LENGTH_SHORT).show();
		}else if(detail.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "details empty",
					Toast.LENGTH_SHORT).show();
		}else if(college.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "college name empty",
					Toast.LENGTH_SHORT).show();
		}else if(web.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "website empty",
					Toast.LENGTH_SHORT).show();
		}else if(date.equalsIgnoreCase("")){
			Toast.makeText(getApplicationContext(), "date empty",
					Toast.LENGTH_SHORT).show();
		}else{
			flag = true;
		}
		
		return flag;
	}

	private void initViews() {
		sv = (Custom_ScrollView) findViewById(R.id.custom_sv);
		itemIV = (ImageView) findViewById(R.id.itemiv);
		btnUpload = (Button) findViewById(R.id.btnUpload);
		btnClickImage = (Button) findViewById(R.id.btnClickImage);
		btnFromGallery = (Button) findViewById(R.id.btnFromGallery);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		progressBar.setMax(100);
		nameET = (EditText) findViewById(R.id.name);
		detailET = (EditText) findViewById(R.id.detail);
		websiteET = (EditText) findViewById(R.id.web);
		dateET = (EditText) findViewById(R.id.date);
		contactET = (EditText) findViewById(R.id.contact);
		titleLabelTV = (TextView)findViewById(R.id.namelabel);
		typeSpinner = (Spinner) findViewById(R.id.subject);
		ArrayList<String> lables = new ArrayList<String>();
		lables.add("College Fest");
		lables.add("Workshop");
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_black, lables);
		spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_black);
		typeSpinner.setAdapter(spinnerAdapter);
		// The caller can preselect the type with the "page" extra; when it is absent the default
		// is 0, the fest entry.
		typeSpinner.setSelection(getIntent().getIntExtra("page", 0));
		collegeET = (MultiAutoCompleteTextView) findViewById(R.id.mac_college);
		SharedPreferences sp = getSharedPreferences("userDetails", Context.MODE_PRIVATE);
		// Prefills the college from the stored profile with doubled quotes collapsed, so
		// "O''Brien" shows as "O'Brien".
		collegeET.setText(sp.getString("userCollege", "").replaceAll("''", "'"));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, Util.collegeNames);
		collegeET.setAdapter(adapter);
		// Suggestions from Util.collegeNames appear after a single typed character.
		collegeET.setThreshold(1);
		btnClickImage.setOnClickListener(this);
		btnFromGallery.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ebxhome, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Both pickers are ignored while isUploading is true, so a new pick cannot replace the
		// temp file during compression or upload.
		switch (v.getId()) {

		case R.id.btnClickImage:
			if (!Util.isDeviceSupportCamera(getApplicationContext())) {
				Toast.makeText(getApplicationContext(),
						"camera not supported", Toast.LENGTH_LONG).show();
			} else {
				if (!isUploading) {
					captureImage();
				}
			}
			break;

		case R.id.btnFromGallery:
			if (!isUploading) {
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// The result comes back to onActivityResult under RESULT_LOAD_IMG.
				startActivityForResult(galleryIntent,
						RESULT_LOAD_IMG);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; for any other result code nothing happens.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE:
				if (resultCode == RESULT_OK) {
					// Compresses the full-size camera file into a temp file limited by
					// KEY.REGULAR_IMAGE_MAX_PIXELS. The anonymous overrides keep the busy flag and
					// the button state in step with the task.
					new ImageCompressionAsyncTask(getApplicationContext(),
							KEY.REGULAR_IMAGE_MAX_PIXELS) {

						@Override
						public void onPreExecute2() {
							// Marks the screen busy, shows a placeholder, restores full button
							// opacity, and removes the previous compressed image so that at most
							// one temp file remains.
							isUploading = true;
							itemIV.setImageResource(R.drawable.loading);
							btnClickImage.setAlpha(1f);
							btnFromGallery.setAlpha(1f);
							try {
								File f = new File(filename);
								if (f.exists()) {
									f.delete();
								}
							} catch (Exception e) {

							}
						};

						@Override
						public void onPostExecute2(String filename) {
							// Stores the new compressed path in the activity field, which the
							// parameter shadows. It then deletes the raw camera file, since only
							// the compressed copy is uploaded.
							UploadFestWorkShop.this.filename = filename;
							isUploading = false;
							try {
								File f = new File(locationOfFileFromCamera);
								if (f.exists()) {
									f.delete();
								}
							} catch (Exception e) {

							}
							isimage = true;
							// Dimming both picker buttons to 0.3 over 500 ms shows that an image
							// is attached; onPreExecute2 resets them to 1 on the next pick.
							ObjectAnimator.ofFloat(btnClickImage, "alpha", 1f,
									0.3f).setDuration(500).start();
							ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1f,
									0.3f).setDuration(500).start();
							itemIV.setImageBitmap(BitmapFactory
									.decodeFile(UploadFestWorkShop.this.filename));
						}

					}.execute(locationOfFileFromCamera);
				} else if (resultCode == RESULT_CANCELED) {
					// user cancelled Image capture
					Toast.makeText(getApplicationContext(),
							"You cancelled image capture", Toast.LENGTH_SHORT)
							.show();

				} else {
					// failed to capture image
					Toast.makeText(getApplicationContext(),
							"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case 1:
				// When an Image is picked from gallery
				try {
					if (requestCode == RESULT_LOAD_IMG
							&& resultCode == RESULT_OK && null != data) {
						// Get the Image from data
						Uri fileUri = data.getData();
						// Get the cursor
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						// Resolves the picked content URI to a file path through the MediaStore
						// DATA column. A null cursor or a null path throws, and the catch below
						// shows a toast.
						Cursor cursor = getContentResolver().query(fileUri,
								filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor
								.getColumnIndex(filePathColumn[0]);
						String imgDecodableString = cursor.getString(columnIndex);
						cursor.close();
						// Skips recompression when the picked path is the same as the current
						// compressed file.
						if (!imgDecodableString.equalsIgnoreCase(filename)) {
							new ImageCompressionAsyncTask(
									getApplicationContext(), KEY.REGULAR_IMAGE_MAX_PIXELS) {

								@Override
								public void onPreExecute2() {
									isUploading = true;
									itemIV.setImageResource(R.drawable.loading);
									btnClickImage.setAlpha(1f);
									btnFromGallery.setAlpha(1f);
									try {
										File f = new File(filename);
										if (f.exists()) {
											f.delete();
										}
									} catch (Exception e) {

									}
								};

								@Override
								public void onPostExecute2(String filename) {
									UploadFestWorkShop.this.filename = filename;
									isUploading = false;
									// Unlike the camera branch, the source here is the user's own
									// gallery image, so it is not deleted.
									isimage = true;
									ObjectAnimator.ofFloat(btnClickImage, "alpha", 1f,
											0.3f).setDuration(500).start();
									ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1f,
											0.3f).setDuration(500).start();
									itemIV.setImageBitmap(BitmapFactory
											.decodeFile(UploadFestWorkShop.this.filename));
								}

							}.execute(imgDecodableString);

						}
					} else {
						Toast.makeText(this, "You haven't picked Image",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					Toast.makeText(this, "Something went wrong",
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	}

	/**
	 * Needs a writable target file first; without one it shows a toast and never launches the
	 * camera.
	 */
	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// start the image capture Intent
		Uri fileUri = getOutputMediaFileUri();
		if (fileUri == null) {
			Toast.makeText(getApplicationContext(), "storage not available",
					Toast.LENGTH_SHORT).show();
			return;
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		// The camera writes the full-size image straight to fileUri, so onActivityResult reads
		// locationOfFileFromCamera rather than the returned intent.
		startActivityForResult(intent,
				CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE);
	}

	public Uri getOutputMediaFileUri() {
		File mediaFile = getOutputMediaFile();
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	/**
	 * Returns null only if the folder is missing and cannot be created. As a side effect it sets
	 * locationOfFileFromCamera, so each call replaces the path that onActivityResult will
	 * compress.
	 */
	private File getOutputMediaFile() {
		// External sdcard location
		File mediaStorageDir = new File(Environment
				.getExternalStorageDirectory().getPath(), pathStr);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}

		SharedPreferences sp = getSharedPreferences("userDetails",
				Context.MODE_PRIVATE);
		// Create a media file name And set it
		locationOfFileFromCamera = mediaStorageDir.getAbsolutePath()
				+ "/"
				+ sp.getString("userEmail", "").substring(
						0,
						sp.getString("userEmail", "")
								.indexOf("@"))
				+ System.currentTimeMillis() + ".jpg";

		return new File(locationOfFileFromCamera);
	}

	/**
	 * Plain form POST through the app's Volley queue, used for listings without an image.
	 */
	private void UploadAdToServerWithoutImage() {
		isUploading = true;
		btnUpload.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.abc_fade_out));
		btnUpload.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		progressBar.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.abc_fade_in));
		// Hides the keyboard from whichever view has focus before the upload starts.
		View view = this.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		Toast.makeText(getApplicationContext(), "UPLOADING STARTED",
				Toast.LENGTH_SHORT).show();
		// Field values are copied into finals at click time, because getParams runs later, when
		// Volley builds the request body.
		final String n = nameET.getText().toString();
		final String d = detailET.getText().toString();
		final String web = websiteET.getText().toString();
		final String da = dateET.getText().toString();
		final String con = contactET.getText().toString();
		final String type = (String) typeSpinner.getSelectedItem();
		final String room = collegeET.getText().toString();

		StringRequest postRequest = new StringRequest(Method.POST, URL
				+ "withoutimage.php", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// On success the button stays disabled here; showAlert re-enables it unless the
				// reply starts with "1", in which case the screen closes.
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
				// A network or HTTP error re-enables the button directly, since showAlert is not
				// reached on this path.
				isUploading = false;
				btnUpload.setVisibility(View.VISIBLE);
				btnUpload.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.abc_fade_in));
				btnUpload.setEnabled(true);
				progressBar.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.abc_fade_out));
				progressBar.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						"some error, try again", Toast.LENGTH_SHORT).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("name", n);
				params.put("details", d);
				params.put("type", type);
				params.put("website", web);
				params.put("date", da);
				params.put("contact", con);
				SharedPreferences sp = getSharedPreferences("userDetails",
						Context.MODE_PRIVATE);
				// Falls back to "none" when no email is stored.
				params.put("email",
						sp.getString("userEmail", "none"));
				params.put("chosting", room);
				return params;
			}
		};
		AppController.getInstance().addToRequestQueue(postRequest);
	}

	/**
	 * Multipart upload of the compressed image and the form fields on a background thread.
	 * Progress comes from the entity's transfer callbacks and is shown in progressBar.
	 */
	private class UploadAdToServerWithImage extends
			AsyncTask<Void, Integer, String> {
		@Override
		protected void onPreExecute() {
			isUploading = true;
			btnUpload.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.abc_fade_out));
			btnUpload.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.startAnimation(AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.abc_fade_in));
			View view = UploadFestWorkShop.this.getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			Toast.makeText(getApplicationContext(), "UPLOADING STARTED",
					Toast.LENGTH_SHORT).show();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Runs on the UI thread; values fall between 0 and 100, matching the bar maximum set
			// in initViews.
			progressBar.setProgress(progress[0]);
		}

		@Override
		protected String doInBackground(Void... params) {
			// The returned string goes to onPostExecute and then to showAlert, so every outcome is
			// expressed as a reply string whose first character is a status.
			return uploadFile();
		}

		@SuppressWarnings("deprecation")
		private String uploadFile() {
			String responseString = null;

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL + "withimage.php");
			final String n = nameET.getText().toString();
			final String d = detailET.getText().toString();
			final String web = websiteET.getText().toString();
			final String da = dateET.getText().toString();
			final String con = contactET.getText().toString();
			final String type = (String) typeSpinner.getSelectedItem();
			final String room = collegeET.getText().toString();
			try {
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {

							@Override
							public void transferred(long num) {
								// Converts the transferred byte count to a percentage; for
								// example, 50,000 of 200,000 bytes gives 25.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				File sourceFile = new File(filename);

				// Adding file data to http body
				entity.addPart("image", new FileBody(sourceFile));

				// Remaining form fields
				entity.addPart("name", new StringBody(n, Charset.forName("UTF-8")));
				entity.addPart("details", new StringBody(d, Charset.forName("UTF-8")));
				entity.addPart("type", new StringBody(type, Charset.forName("UTF-8")));
				entity.addPart("website", new StringBody(web, Charset.forName("UTF-8")));
				entity.addPart("date", new StringBody(da, Charset.forName("UTF-8")));
				entity.addPart("chosting", new StringBody(room, Charset.forName("UTF-8")));
				entity.addPart("contact", new StringBody(con, Charset.forName("UTF-8")));

				// Must be measured before execute sends the body, since the progress listener
				// divides by it.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == 200) {
					// Server response
					responseString = EntityUtils.toString(r_entity);
				} else {
					// The leading "0" makes showAlert keep the image and the screen open for a
					// retry; the toast drops that character and shows the rest.
					responseString = "0Error occurred! Http Status Code: "
							+ statusCode;
				}

			} catch (ClientProtocolException e) {
				// The exception text starts with neither "0" nor "1", so showAlert deletes the
				// temp image and re-enables the button.
				responseString = e.toString();
				UploadFestWorkShop.this.finish();
			} catch (IOException e) {
				responseString = e.toString();
				UploadFestWorkShop.this.finish();
			} finally {
				// Releases the client's connections whether the request succeeded or threw.
				httpclient.getConnectionManager().shutdown();
			}

			return responseString;

		}

		@SuppressWarnings("deprecation")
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

	/**
	 * The reply's first character is a status and the rest is the message shown. "1" closes the
	 * screen; anything else re-enables the upload button. An empty reply becomes "0Try Again", so
	 * the user sees "Try Again". For example, "1Posted" shows "Posted", deletes the temp image and
	 * finishes.
	 */
	private void showAlert(String message) {
		if (message.isEmpty()) message = "0Try Again";
		Toast.makeText(getApplicationContext(), message.substring(1),
				Toast.LENGTH_SHORT).show();
		try {
			File f = new File(filename);
			// The compressed temp image is kept only after a "0" reply, which leaves the screen open
			// so a retry can still upload it.
			if (f.exists() && !message.startsWith("0")) {
				f.delete();
			}
		} catch (Exception e) {

		}
		// The message is never empty here because of the replacement above, so substring(0, 1) is
		// always valid, even for a one-character reply.
		if (message.substring(0, 1).equalsIgnoreCase("1")) {
			UploadFestWorkShop.this.finish();
		} else {
			btnUpload.setEnabled(true);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			// Deletes the compressed temp image on leaving; the raw camera file is removed in
			// onPostExecute2 instead.
			File f = new File(filename);
			if (f.exists()) {
				f.delete();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
