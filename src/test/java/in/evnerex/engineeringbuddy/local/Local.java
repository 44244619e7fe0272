package in.evnerex.engineeringbuddy.local;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the local-area tests share: reaching Home as a user would, and moving between screens. */
class Local {
    static final int SEARCH = 0, TODAY = 1, EXAM = 2;
    private static final Map<Activity, ActivityController<? extends Activity>> screens = new WeakHashMap<>();

    /** Launches the app as a user who gave academic details and chose "Not now" at sign-in; returns Home. */
    static Home home() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("userDetails", Context.MODE_PRIVATE).edit()
                .putString("isRegistered", "half").putString("YearStream", "13").putString("userYear", "se")
                .putString("userStream", "comps").commit();
        return tap(Harness.start(), R.id.not_now);
    }

    /** Swipes Home's pager to the given page. */
    static void page(Home home, int page) {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(page, false);
        idle();
    }

    /** Taps the view, lets its press animation run, and opens the screen it started (null if none). */
    static <T extends Activity> T tap(Activity on, int id) throws Exception {
        on.findViewById(id).performClick();
        idle();
        return follow(on);
    }

    /** Taps the row shown at the given place of a list, and opens the screen it started (null if none). */
    static <T extends Activity> T tapRow(Activity on, int list, int row) throws Exception {
        idle();
        ((ViewGroup) on.findViewById(list)).getChildAt(row).performClick();
        idle();
        return follow(on);
    }

    /** Picks a toolbar menu item, and opens the screen it started (null if none). */
    static <T extends Activity> T menu(Activity on, int item) throws Exception {
        idle();
        ((Toolbar) on.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        idle();
        return follow(on);
    }

    /** Opens the screen that the given one started last (null if none), as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** Presses Back on the screen; if it finishes, it is torn down and the one below comes back. */
    static void back(Activity screen, Activity below) {
        screen.onBackPressed();
        idle();
        if (screen.isFinishing()) {
            screens.get(screen).pause();
            screens.get(below).pause().stop().restart().start().resume();
            screens.get(screen).stop().destroy();
            idle();
        }
    }

    static String text(Activity on, int id) {
        return text(on.getWindow().getDecorView(), id);
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    static void type(Activity on, int id, String text) {
        ((TextView) on.findViewById(id)).setText(text);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
