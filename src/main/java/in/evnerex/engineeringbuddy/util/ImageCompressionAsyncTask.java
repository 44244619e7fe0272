package in.evnerex.engineeringbuddy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a compressed JPEG copy of a picked or captured picture, its longest side at most
 * maxPixels, in the app's temporary folder (KEY.PATH_STR on external storage), and hands the
 * copy's path to onPostExecute2 (null when the picture cannot be read or the copy not written).
 * The original file is left alone. onPreExecute2 runs on the UI thread before the work starts.
 */
public abstract class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> implements PrePostInterface {

    private static final int JPEG_QUALITY = 80;

    private final ImageLoadingUtils imageLoadingUtils;
    private final int maxPixels;

    public ImageCompressionAsyncTask(Context context, int maxPixels) {
        this.imageLoadingUtils = new ImageLoadingUtils(context);
        this.maxPixels = maxPixels;
    }

    @Override
    protected void onPreExecute() {
        onPreExecute2();
    }

    @Override
    protected String doInBackground(String... paths) {
        Bitmap bitmap = imageLoadingUtils.decodeScaled(paths[0], maxPixels);
        if (bitmap == null) {
            return null;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), KEY.PATH_STR);
        folder.mkdirs();
        File copy = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(copy);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.close();
            return written ? copy.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        onPostExecute2(result);
    }
}
