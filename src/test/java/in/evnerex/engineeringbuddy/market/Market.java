package in.evnerex.engineeringbuddy.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.PrivateFormHome;
import in.evnerex.engineeringbuddy.ebXchange.SearchResults;
import in.evnerex.engineeringbuddy.ebXchange.UploadInstrumentOther;
import in.evnerex.engineeringbuddy.ebXchange.UploadNotInstrument;
import in.evnerex.engineeringbuddy.util.KEY;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.MarketRoutes;

/** Steps the marketplace tests share: reaching the marketplace as a user would, its lists, and posting an ad. */
final class Market {
    private Market() {
    }

    /** Starts the app as the given registered user and opens the marketplace from Home's TODAY page. */
    static Activity home(String user) throws Exception {
        Harness.registeredUser(user);
        Activity home = Harness.start();
        home.findViewById(R.id.daiBtn4).performClick();
        pass(500);
        return Harness.follow(home);
    }

    /** Taps a row of the marketplace drawer (0 post ad ... 6 sell with us) and opens the screen it starts. */
    static <T extends Activity> T drawer(Activity ebxHome, int position) throws Exception {
        tapDrawer(ebxHome, position);
        return Harness.follow(ebxHome);
    }

    static void tapDrawer(Activity ebxHome, int position) {
        row((ListView) ebxHome.findViewById(R.id.listView1), position).performClick();
        pass(600);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(KEY.USER_DETAILS, Context.MODE_PRIVATE);
    }

    /** Searches the marketplace from its home screen's search box, in the user's city DADAR. */
    static SearchResults search(Activity ebxHome, String text) throws Exception {
        prefs().edit().putString("userCity", "DADAR").commit();
        EditText box = (EditText) ebxHome.findViewById(R.id.searchET);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return Harness.follow(ebxHome);
    }

    /** Opens the order form of the trusted question bank (a Private ad) from the search, as its details screen does. */
    static PrivateFormHome orderForm(Activity ebxHome) throws Exception {
        SearchResults search = search(ebxHome, "question bank");
        row(rows((ListView) search.findViewById(R.id.search_list), 1), 0).performClick();
        Activity details = Harness.follow(search);
        details.findViewById(R.id.contactBtn).performClick();
        return Harness.follow(details);
    }

    /** Answers Yes to the confirmation the screen shows. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(100);
    }

    /** Runs the main looper's clock on, so that delayed posts and animations run. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits until the list holds at least the given number of rows (the screens load after a delay). */
    static ListView rows(final ListView list, final int count) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pass(100);
                return list.getAdapter() != null && list.getAdapter().getCount() >= count;
            }
        });
        return list;
    }

    /** A row of a list as its adapter draws it (with its click listeners). */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        TextView field = (TextView) screen.findViewById(id);
        field.setText(text);
        shadowOf(screen).setCurrentFocus(field);
    }

    static void waitFinishing(final Activity screen) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    /** The server's newest ad on sale. */
    static Map<String, String> newest() {
        for (int i = MarketRoutes.ads.size() - 1; ; i--) {
            if (MarketRoutes.ads.get(i).get("state").isEmpty()) return MarketRoutes.ads.get(i);
        }
    }

    /** The server's ad with the given title (the last one posted under it). */
    static Map<String, String> ad(String title) {
        for (int i = MarketRoutes.ads.size() - 1; i >= 0; i--) {
            if (MarketRoutes.ads.get(i).get("title").equals(title)) return MarketRoutes.ads.get(i);
        }
        return null;
    }

    /**
     * Posts an ad for the signed-in user through the upload screen the sell panel opens for the type
     * (a Books/Notes/Projects ad gets the subject Data Structures).
     */
    static Map<String, String> post(String type, String title) throws Exception {
        boolean instrument = type.equals("Instruments") || type.equals("Other");
        Intent intent = new Intent().putExtra("type", type).putExtra("url", KEY.BASE_URL + "ebXchange/additem");
        Class<? extends Activity> screen = instrument ? UploadInstrumentOther.class : UploadNotInstrument.class;
        Activity upload = Robolectric.buildActivity(screen, intent).setup().get();
        pass(100);
        if (!instrument) {
            ((Spinner) upload.findViewById(R.id.subject)).setSelection(3);
        }
        type(upload, R.id.name, title);
        type(upload, R.id.detail, "Used for one semester");
        type(upload, R.id.rate, "250");
        type(upload, R.id.city, "Thane");
        upload.findViewById(R.id.btnUpload).performClick();
        waitFinishing(upload);
        return ad(title);
    }

    /** Takes a picture with the screen's camera button, as the camera app would hand it back, and waits until it is ready to upload. */
    static void photo(final Activity screen) throws Exception {
        shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Robolectric has no media store to register the camera's output file with, which Android
        // does for apps that target API 29 or lower; from API 30 on the file address is passed as is.
        screen.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.R;
        screen.findViewById(R.id.btnClickImage).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get("stubs/server/data/images/picture.png"), Paths.get(output.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pass(100);
                return screen.findViewById(R.id.btnClickImage).getAlpha() < 1f;
            }
        });
    }

    /** Opens the screen the given one started last and keeps its controller (for onNewIntent). */
    static <T extends Activity> ActivityController<T> open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }
}
