package in.evnerex.engineeringbuddy;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.util.SyncData;

import java.util.HashMap;

/**
 * The application: one Volley queue and image loader for every screen, the analytics trackers,
 * the app-wide banner that each screen moves into its own container, and the interstitials.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    public enum TrackerName {
        APP_TRACKER
    }

    private static AppController mInstance;
    public static View adView;
    private static InterstitialAd interstitialAd;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AdView banner = new AdView(this);
        banner.setAdUnitId(KEY.BANNER_AD_UNIT_ID);
        banner.loadAd();
        adView = banner;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(KEY.IMAGE_VIDEO_INTERSTITIAL_AD_UNIT_ID);
        interstitialAd.loadAd();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
                    (int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Cancels the requests carrying this tag. Cancelling every request instead would drop the forum's
     * first page, which its STUDY STUFF tab starts next to (DiscussionHome).
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, new Tracker());
        }
        return mTrackers.get(trackerId);
    }

    public static void loadInterstitialAd() {
        interstitialAd.loadAd();
    }

    /** Shows the interstitial loaded in onCreate and counts it under "Ad" for SyncData. */
    public static void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            SyncData.storeCounter(KEY.AD_ON_SCREEN, mInstance);
        }
    }

    /** The "support us" action: shows the loaded ad, then loads the next one. */
    public static void showAD(Activity activity) {
        showInterstitialAd();
        loadInterstitialAd();
    }
}
