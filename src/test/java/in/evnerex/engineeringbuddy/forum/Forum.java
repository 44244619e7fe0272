package in.evnerex.engineeringbuddy.forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.discussion.DiscussionHome;
import in.evnerex.engineeringbuddy.util.KEY;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the forum, home and registration tests share. */
class Forum {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(KEY.USER_DETAILS, Context.MODE_PRIVATE);
    }

    /** Lets animations, delayed posts and spinner selections run for the given time. */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view of the screen and lets its press animation finish. */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        pass(500);
    }

    /** Opens the forum from Home's TODAY page as the given user (null: one who chose "Not now" at sign-in). */
    static ActivityController<DiscussionHome> forum(String user) throws Exception {
        Home home = HomeTest.home(user);
        tap(home, R.id.daiBtn1);
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<DiscussionHome> forum = Robolectric.buildActivity(DiscussionHome.class, open).setup();
        pass(500);
        return forum;
    }

    /** The root view of the screen's page (fragment) of the given class. */
    static View page(FragmentActivity screen, Class<? extends Fragment> page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Waits until the list shows at least the given number of rows. */
    static ListView rows(final ListView list, final int count) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() >= count;
            }
        });
        return list;
    }

    /** A question list page of a forum screen, once it shows rows. */
    static ListView questions(FragmentActivity screen, Class<? extends Fragment> page) throws Exception {
        return rows((ListView) page(screen, page).findViewById(R.id.new_questions_lv), 1);
    }

    /** Row i of a list, as the list shows it. */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Posts a form to the stand-in server as the app (on another phone) would; returns the reply. */
    static String post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        Harness.server();
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(http.getInputStream());
    }

    static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
