package in.evnerex.engineeringbuddy.study;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.util.ReflectionHelpers;

/** Steps the study-area tests share: reaching a screen from Home as a user would, lists the server fills, downloads. */
final class Study {
    private Study() {
    }

    /** Starts the app as a registered second-year computer student and taps the Home button with the given id. */
    static <T extends Activity> T open(String user, int button) throws Exception {
        Harness.registeredUser(user);
        return tap(Harness.start(), button);
    }

    /** Taps a view that opens another screen, and returns that screen. */
    static <T extends Activity> T tap(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        settle();
        return Harness.follow(screen);
    }

    /** Runs the main looper's clock on, so that animations end and views are laid out. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits until the list shows rows from the server, and lays them out. */
    static ListView rows(Activity screen, int listId) throws Exception {
        return rows((ListView) screen.findViewById(listId));
    }

    static ListView rows(final ListView list) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getVisibility() == View.VISIBLE;
            }
        });
        settle();
        return list;
    }

    /** The row of a fest, workshop or class list showing the given name (the lists are in server order). */
    static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(text(row, R.id.fest_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Taps a row of a download list and returns what DownloadManager was last given: {URL, file path}, or null.
     * Robolectric's DownloadManager takes only the standard public folders from Android 10 on, the rule of scoped
     * storage; this app (targetSdkVersion 22) has legacy storage there, where any folder is made, so the tap runs
     * at the SDK level of that rule.
     */
    static String[] download(ListView list, int position) {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            shadowOf(list).performItemClick(position);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        DownloadManager manager = (DownloadManager) list.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = manager.query(new DownloadManager.Query());
        String[] last = null;
        while (queued.moveToNext()) {
            last = new String[]{queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)),
                    new File(Uri.parse(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath()).getPath()};
        }
        return last;
    }

    /** The first bytes the server sends for a URL, as text (what DownloadManager would save). */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            byte[] head = new byte[8];
            return new String(head, 0, in.read(head), StandardCharsets.ISO_8859_1);
        }
    }
}
