/*
 * Lets the user write a discussion question, optionally attach one photo from the camera or
 * gallery, post it, and then return to DiscussionHome. onCreate reads the "from" and "url" extras,
 * fills the stream spinner from branch JSON in the master database, and wires the post button. A
 * picked or captured image goes through ImageCompressionAsyncTask, whose output path is stored in
 * filename and which sets isimage. With no image attached, the post goes through Volley to the url
 * extra; with an image, UploadToServerWithImage sends a multipart POST to a fixed endpoint. The
 * shared isUploading flag blocks another post or image pick while compression or an upload is
 * running.
 */
package in.evnerex.engineeringbuddy.discussion;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import in.evnerex.engineeringbuddy.util.ImageCompressionAsyncTask;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;
import in.evnerex.engineeringbuddy.util.Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * Handles the two image buttons itself through onClick; the post button has its own anonymous
 * listener set in onCreate.
 */
public class PostQuestion extends AppCompatActivity implements View.OnClickListener{

    private EditText myQuestion;
    /**
     * Caller context. "cgid" removes the image buttons, "home" shows the spinner, and "home" or
     * "stream" take the posted stream from the spinner while any other value takes it from the
     * stored CGID. It also picks the page that onBackPressed opens.
     */
    private String from = "";
    private String userID,userName;
    private ImageButton btnClickImage, btnFromGallery,PostQ;
    private ProgressBar PB;
    /**
     * Absolute path of the full-size camera photo; it is deleted once its compressed copy has been
     * made.
     */
    private String locationOfFileFromCamera;
    /**
     * Set while compression or posting runs and cleared in the Volley response and error callbacks
     * and in the two post-execute callbacks; taps on post or on the image buttons are ignored
     * while it is true.
     */
    private boolean isUploading = false;
    /**
     * Byte length of the whole multipart body, set just before the request is sent so the progress
     * listener has a divisor.
     */
    private long totalSize = 0;

    private final int CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE = 1777;
    /**
     * Gallery request code; onActivityResult matches it with the literal case 1, so the two must
     * stay equal.
     */
    private int RESULT_LOAD_IMG = 1;
    /**
     * Becomes true once a compressed image exists, and from then on the post button takes the
     * multipart upload instead of the Volley form post.
     */
    private boolean isimage;
    private ImageView itemIV;
    /**
     * Path of the current compressed image: it is replaced on each new pick or capture, the
     * previous file is deleted first, and this file is what the upload sends.
     */
    private String filename;
    private Spinner spinner;
    private String pathStr;
    /**
     * Index-aligned with the spinner labels, so the selected spinner position picks the Stream
     * whose getCourse() value is posted as "stream".
     */
    private ArrayList<Stream> Courses_nfe;
    /**
     * Endpoint for posts without an image, taken from the intent; image posts ignore it and use a
     * fixed address.
     */
    private String url = "";

    /**
     * pathStr is the folder, relative to external storage, where camera photos are written.
     */
    public PostQuestion() {
        pathStr = "Engineering Buddy/Temp";
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_post_question);

        from = "";url ="";
        // Preloads the interstitial that onDestroy later asks AppController to show.
        AppController.loadInterstitialAd();

        // A custom status bar color only applies when the window draws system bar backgrounds and
        // the status bar is not translucent, and setStatusBarColor exists only from Lollipop on.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(-11457112);
        }

        Intent intent = getIntent();
        // Callers must pass "from"; the checks below and in later methods call equalsIgnoreCase on
        // it directly.
        from = intent.getStringExtra("from");
        url = intent.getStringExtra("url");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        itemIV = (ImageView)findViewById(R.id.imageView1);
        btnClickImage = (ImageButton) findViewById(R.id.btnClickImage);
        btnFromGallery = (ImageButton) findViewById(R.id.btnFromGallery);

        // Questions posted in the cgid context carry no image, so both image buttons are hidden
        // and never get a listener.
        if(from.equalsIgnoreCase("cgid")){
            btnClickImage.setVisibility(View.GONE);
            btnFromGallery.setVisibility(View.GONE);
        }else{
            btnClickImage.setOnClickListener(this);
            btnFromGallery.setOnClickListener(this);
        }

        spinner = (Spinner)findViewById(R.id.stream);
        // discussion question editor
        myQuestion = (EditText) findViewById(R.id.myquestion);
        PostQ = (ImageButton) findViewById(R.id.postQ);
        PB = (ProgressBar) findViewById(R.id.progressBar);
        PB.setVisibility(View.GONE);

        SharedPreferences prefsRead = getSharedPreferences("userDetails", MODE_PRIVATE);
        // YearStream defaults to "00", which later gives spinner index 0.
        String selected_year_data = prefsRead.getString("YearStream", "00");
        userName = prefsRead.getString("userName", "00");
        userID = prefsRead.getString("userID", "00");

        Courses_nfe = new ArrayList<Stream>();
        Courses_nfe.clear();

        try {

            DatabaseHandlerMaster db = new DatabaseHandlerMaster(getApplicationContext());
            // Each branch object must carry "fn" and "sn". Any database or JSON failure is only
            // logged and leaves the list, and so the spinner, empty or holding just the entries
            // read before the failure.
            JSONArray array = new JSONArray(db.fetchBranches());

            for(int i=0;i<array.length();i++){
                Courses_nfe.add(new Stream(0, array.getJSONObject(i).getString("fn"), array.getJSONObject(i).getString("sn"), null));
            }
        } catch (Exception e) {
            Log.e("stream json error",e.toString());
            e.printStackTrace();
        }

        // Labels are added in list order so spinner position i always means Courses_nfe.get(i).
        List<String> lables = new ArrayList<String>();

        for (int i = 0; i < Courses_nfe.size(); i++) {
            lables.add(Courses_nfe.get(i).getName());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.spinner_item_bold_white, lables);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_android_whitebg);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        // First-year users are preselected from firstYearStream; others use YearStream minus its
        // first character, so "23" gives index 3 and the default "00" gives 0. Text that is not
        // numeric after the first character makes parseInt throw here.
        if(prefsRead.getString("userYear","").equalsIgnoreCase("fe")){
            spinner.setSelection(Integer.parseInt(prefsRead.getString("firstYearStream", "0")));
        }
        else{
            spinner.setSelection(Integer.parseInt(selected_year_data.substring(1, selected_year_data.length())));
        }

        // Only the home context lets the user change the stream; in the stream context the spinner
        // is hidden but its preselected position is still what gets posted.
        if(from.equalsIgnoreCase("home")){
            spinner.setVisibility(View.VISIBLE);
        }else{
            spinner.setVisibility(View.GONE);
        }

        // Get tracker.
        Tracker t = ((AppController) getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);

        // Enable advertising id collection
        t.enableAdvertisingIdCollection(true);

        // Set screen name.
        t.setScreenName("Discussion Post Question");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());


        PostQ.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         // Ignores taps while an image is compressing or a post is
                                         // running.
                                         if(!isUploading) {

                                             if (!myQuestion.getText().toString().trim().isEmpty()) {
                                                 // A stream-based post with nothing selected is
                                                 // refused before isUploading is set; an empty
                                                 // spinner reports position -1.
                                                 if ((from.equalsIgnoreCase("home") || from.equalsIgnoreCase("stream"))
                                                         && spinner.getSelectedItemPosition() < 0) {
                                                     Toast.makeText(getApplicationContext(), "stream not available", Toast.LENGTH_SHORT).show();
                                                     return;
                                                 }
                                                 // Set here, before either upload path starts, so a
                                                 // quick second tap is already ignored.
                                                 isUploading = true;
                                                 // An attached image forces the multipart upload,
                                                 // since the Volley form post carries only text
                                                 // fields.
                                                 if (isimage) {
                                                     new UploadToServerWithImage().execute();
                                                 } else {
                                                     uploadQuestionToServerWithoutImage();
                                                 }
                                             } else {
                                                 Toast.makeText(getApplicationContext(), "question field empty", Toast.LENGTH_SHORT).show();
                                                 PB.setVisibility(View.GONE);
                                                 PostQ.setClickable(true);
                                                 isUploading = false;
                                             }
                                         }
                                     }
                                 }
        );
        // Passes the key counter_discussion to SyncData.storeCounter each time this screen is
        // created.
        SyncData.storeCounter("counter_discussion",getApplicationContext());
    }

    /**
     * Posts the question as form fields through the shared Volley queue. On success it clears the
     * editor and opens DiscussionHome with doRefresh; on error it re-enables posting and shows a
     * network toast.
     */
    private void uploadQuestionToServerWithoutImage() {
        isUploading=true;
        // Posting stays disabled with the progress bar shown until one of the Volley callbacks
        // restores them.
        PostQ.setClickable(false);
        PB.setVisibility(View.VISIBLE);
        PB.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.abc_fade_in));

        // Hides the keyboard using the focused view's window token, which relies on some view,
        // normally the editor, having focus.
        View view = PostQuestion.this.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Volley delivers both listeners on the main thread, so they update views directly.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                // Any successful HTTP response counts as posted; its body is not checked, unlike
                // the image path, which requires "true".
                PostQ.setClickable(true);
                myQuestion.setText("");
                isUploading=false;
                PB.setVisibility(View.GONE);
                // finish() follows startActivity so that Back from DiscussionHome does not return
                // to the submitted form.
                Intent intent = new Intent(getApplicationContext(),
                        DiscussionHome.class);
                intent.putExtra("doRefresh", true);
                startActivity(intent);
                finish();
            }
        },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PostQ.setClickable(true);
                        isUploading=false;
                        PB.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "check network", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley calls this while building the request body, so the question text and spinner
            // position are read at send time. Contexts other than home and stream send the stored
            // CGID, or "error" when it is missing; home and stream send the selected Stream's
            // course.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params;

                if (!from.equalsIgnoreCase("home") && !from.equalsIgnoreCase("stream")){
                    SharedPreferences prefsRead = getSharedPreferences("userDetails", MODE_PRIVATE);
                    params = new HashMap<String, String>();
                    params.put("question", myQuestion.getText().toString());
                    params.put("stream", prefsRead.getString("CGID","error"));
                    params.put("uid", userID);
                    params.put("myname", userName);
                }else{
                    params = new HashMap<String, String>();
                    params.put("question", myQuestion.getText().toString());
                    params.put("stream",
                            Courses_nfe.get(spinner.getSelectedItemPosition()).getCourse());
                    params.put("uid", userID);
                    params.put("myname", userName);
                }
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest);
    }


    /**
     * Always leaves through a fresh DiscussionHome and chooses its page extra by context: 1 for
     * home, 2 for cgid, and 0 otherwise. The trailing finish() repeats the call made in each
     * branch.
     */
    @Override
    public void onBackPressed() {
        if(from.equalsIgnoreCase("home")){
            Intent intent1 = new Intent(getApplicationContext(),
                    DiscussionHome.class);
            intent1.putExtra("page", 1);
            startActivity(intent1);
            finish();
        }
        else
        if(from.equalsIgnoreCase("cgid")){
            Intent intent1 = new Intent(getApplicationContext(),
                    DiscussionHome.class);
            intent1.putExtra("page", 2);
            startActivity(intent1);
            finish();
        }
        else
        {
            Intent intent1 = new Intent(getApplicationContext(),
                    DiscussionHome.class);
            intent1.putExtra("page", 0);
            startActivity(intent1);
            finish();
        }
        finish();
    }

    /**
     * AppController.adView is a single View shared between screens. It is removed from its
     * previous parent before being added here, because addView rejects a View that already has a
     * parent.
     */
    @Override
    public void onResume() {
        if (AppController.adView.getParent()!= null)
            ((ViewGroup)AppController.adView.getParent()).removeView(AppController.adView);
        ((ViewGroup)findViewById(R.id.AdView)).addView(AppController.adView);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Shows the interstitial preloaded in onCreate as this screen is torn down.
        AppController.showInterstitialAd();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Both image sources are ignored while isUploading is set, so filename cannot be replaced
        // during a compression or an upload.
        switch (v.getId()) {
            case R.id.btnClickImage:
                // capture picture
                // Checking device has camera hardware or not
                if (!Util.isDeviceSupportCamera(getApplicationContext())) {
                    // device doesn't support camera
                    Toast.makeText(getApplicationContext(), "camera not supported",
                            Toast.LENGTH_LONG).show();
                } else if (!isUploading) {
                    captureImage();
                }

                break;
            case R.id.btnFromGallery:
                if (!isUploading) {
                    // The picked image comes back to onActivityResult under RESULT_LOAD_IMG.
                    Intent galleryIntent = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // Start the Intent
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks a camera app to write the full-size photo to a file this screen names, so the result
     * handler reads it from locationOfFileFromCamera rather than from the returned intent.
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

        // start the image capture Intent
        startActivityForResult(intent,
                CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Returns null when the photo folder cannot be created, which captureImage turns into a
     * storage toast.
     */
    public Uri getOutputMediaFileUri() {
        File mediaFile = getOutputMediaFile();
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }

    /**
     * Builds the path <external storage>/Engineering Buddy/Temp/<part of userEmail before
     * '@'><current millis>.jpg. The stored userEmail must contain '@', because substring is given
     * the result of indexOf directly.
     */
    private File getOutputMediaFile() {

        File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory().getPath(), pathStr);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the folder is missing and mkdirs fails, no file is offered to the camera.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        SharedPreferences preferences = getSharedPreferences("userDetails", MODE_PRIVATE);
        // Stored in the field as a side effect so the capture result handler knows which file to
        // compress and later delete.
        locationOfFileFromCamera = mediaStorageDir.getAbsolutePath() + "/" +
                preferences.getString("userEmail", "").substring(0, preferences.getString("userEmail", "").indexOf("@")) + System.currentTimeMillis() + ".jpg";

        File mediaFile = new File(locationOfFileFromCamera);
        return mediaFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are processed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The literal 1 is RESULT_LOAD_IMG, the gallery request.
                case 1:
                    try {

                        // When an Image is picked
                        if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
                                && null != data) {
                            // Get the Image from data

                            Uri selectedImage = data.getData();
                            // Resolves the picked content URI to a file path through the
                            // MediaStore DATA column; that path becomes the compression source.
                            String[] filePathColumn = { MediaStore.Images.Media.DATA };

                            // Get the cursor
                            Cursor cursor = getContentResolver().query(selectedImage,
                                    filePathColumn, null, null, null);
                            // Move to first row
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String imgDecodableString = cursor.getString(columnIndex);
                            cursor.close();

                            // Picking the file that is already the current compressed image is
                            // skipped; otherwise onPreExecute2 would delete it and then compress
                            // from a path that no longer exists.
                            if(!imgDecodableString.equalsIgnoreCase(filename)){
                                // The path given to execute is the source, and the string passed
                                // to onPostExecute2 is the path of the compressed copy.
                                new ImageCompressionAsyncTask(getApplicationContext(),KEY.READABLE_IMAGE_MAX_PIXELS) {

                                    @Override
                                    public void onPreExecute2() {
                                        // Marks the screen busy, shows a loading image and deletes
                                        // the previous compressed file. On the first pick filename
                                        // is null, new File(null) throws, and the catch absorbs
                                        // that.
                                        isUploading=true;
                                        itemIV.setImageResource(R.drawable.loading);
                                        try{

                                            File fdelete;
                                            fdelete = new File(filename);

                                            if (fdelete.exists()) {
                                                fdelete.delete();
                                            }

                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onPostExecute2(String result) {
                                        // Adopts the new path, re-enables posting and fades both
                                        // image buttons to 0.3 alpha over 500 ms to show that an
                                        // image is attached.
                                        filename=result;
                                        isUploading=false;
                                        isimage = true;

                                        ObjectAnimator.ofFloat(btnClickImage, "alpha", 1f, 0.3f).setDuration(500).start();
                                        ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1f, 0.3f).setDuration(500).start();
                                        itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));

                                    }
                                }.execute(imgDecodableString);
                            }
                        } else {
                            Toast.makeText(this, "You haven't picked Image",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // A failure while resolving the path, such as a null cursor from the
                        // query, ends here with a generic toast.
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
                                .show();
                    }
                    break;

                // The camera writes straight to locationOfFileFromCamera, so the returned intent
                // is not read.
                case CAPTURE_IMAGE_FULLSIZE_ACTIVITY_REQUEST_CODE:
                    if (resultCode == Activity.RESULT_OK) {
                        new ImageCompressionAsyncTask(getApplicationContext(),KEY.READABLE_IMAGE_MAX_PIXELS) {

                            @Override
                            public void onPreExecute2() {
                                isUploading=true;
                                itemIV.setImageResource(R.drawable.loading);
                                try{

                                    File fdelete;
                                    fdelete = new File(filename);

                                    if (fdelete.exists()) {
                                        fdelete.delete();
                                    }

                                }catch (Exception e){
                                }
                            }

                            @Override
                            public void onPostExecute2(String result) {
                                // The camera original is a temporary file created for this screen,
                                // so it is deleted as soon as its compressed copy exists; only the
                                // compressed copy is kept and uploaded.
                                filename=result;
                                isUploading=false;

                                try{

                                    File fdelete;
                                    fdelete = new File(locationOfFileFromCamera);

                                    if (fdelete.exists()) {
                                        fdelete.delete();
                                    }

                                }catch (Exception e){
                                }

                                isimage = true;

                                ObjectAnimator.ofFloat(btnClickImage, "alpha", 1f, 0.3f).setDuration(500).start();
                                ObjectAnimator.ofFloat(btnFromGallery, "alpha", 1f, 0.3f).setDuration(500).start();
                                itemIV.setImageBitmap(BitmapFactory.decodeFile(filename));

                            }
                        }.execute(locationOfFileFromCamera);
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        // user cancelled Image capture
                        Toast.makeText(getApplicationContext(),
                                "You cancelled image capture", Toast.LENGTH_SHORT).show();
                    } else {
                        // failed to capture image
                        Toast.makeText(getApplicationContext(),
                                "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Sends the compressed image with question, stream, uid and myname as multipart form data on a
     * background thread, reports byte progress to the progress bar, and treats a response body of
     * "true" as success.
     */
    private class UploadToServerWithImage extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            // Same busy setup as the form post: it blocks another tap, shows progress and hides
            // the keyboard.
            isUploading=true;
            PostQ.setClickable(false);
            PB.setVisibility(View.VISIBLE);
            PB.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.abc_fade_in));

            View view = PostQuestion.this.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            Toast.makeText(getApplicationContext(),"UPLOADING STARTED",Toast.LENGTH_SHORT).show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // updating progress bar value
            PB.setProgress(progress[0]);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the main thread; its returned string is handed to onPostExecute.
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {


            // A new client is created for each upload, and its connection manager is shut down in
            // finally whatever the outcome.
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(
                    "http://app.example/ebjson/eb-php/forum/addimagequestion.php");

            String question;
            String stream;

            // Question and stream are resolved by the same rules as the Volley getParams, so both
            // paths post the same stream for a given context.
            question = myQuestion.getText().toString();
            if (!from.equalsIgnoreCase("home") && !from.equalsIgnoreCase("stream")){
                SharedPreferences prefsRead = getSharedPreferences("userDetails", MODE_PRIVATE);
                stream = prefsRead.getString("CGID","error");
            }else{
                stream = Courses_nfe.get(spinner.getSelectedItemPosition()).getCourse();
            }

            String responseString = null;

            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {

                            @Override
                            public void transferred(long num) {
                                // Percentage of the body written so far: for example, 50,000 of
                                // 200,000 bytes gives (50000/200000)*100 = 25.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });

                // The compressed copy produced by onPostExecute2 is the file that gets sent.
                File sourceFile = new File(filename);

                // Adding file data to http body
                entity.addPart("image", new FileBody(sourceFile));

                // Extra parameters passed to the server
                entity.addPart(
                        "question",
                        new StringBody(question, Charset.forName("UTF-8")));
                entity.addPart("stream",
                        new StringBody(stream, Charset.forName("UTF-8")));
                entity.addPart("uid",
                        new StringBody(userID, Charset.forName("UTF-8")));
                entity.addPart("myname",
                        new StringBody(userName, Charset.forName("UTF-8")));

                // Measured after every part has been added, since the length must cover all of
                // them.
                totalSize = entity.getContentLength();
                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // A non-200 status and I/O failures become readable strings rather than
                // exceptions, and onPostExecute shows them as a toast.
                if (statusCode == 200) {
                    // Server response
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = "Error occurred! Http Status Code: "
                            + statusCode;
                }

            } catch (ClientProtocolException e) {
                Log.e("error1",e.toString());
                responseString = "Upload Failed, Try Again";
            } catch (IOException e) {
                Log.e("error2",e.toString());
                responseString = "Upload Failed, Try Again";
            } finally {
                // Releases the client's connections on success and failure alike.
                httpclient.getConnectionManager().shutdown();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            PostQ.setClickable(true);
            isUploading=false;
            PB.setVisibility(View.GONE);
            // Only a body that trims to "true", in any case, counts as posted. Any other text,
            // including the error strings above, is shown to the user, and the form stays open for
            // another try.
            if(result.trim().equalsIgnoreCase("true")){

                Intent intent = new Intent(getApplicationContext(),
                        DiscussionHome.class);
                intent.putExtra("doRefresh", true);
                startActivity(intent);
                finish();
            }else{
                Util.showToast(result, getApplicationContext(), true);
            }

            super.onPostExecute(result);
        }

    }

}
