package in.evnerex.engineeringbuddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import in.evnerex.engineeringbuddy.util.KEY;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * What every test and the start command share: the stand-in server on 127.0.0.1:80, BASE_URL pointed
 * at it (the code's fixed host names reach it through stubs/server/hosts), the app's start, and a wait
 * that runs the main looper until a condition holds, for work that other threads (Volley, AsyncTask)
 * hand back to it.
 */
public class Harness {
    private static StubServer server;

    public static synchronized StubServer server() throws IOException {
        KEY.BASE_URL = "http://127.0.0.1/";
        if (server == null) {
            server = StubServer.start(80);
        }
        return server;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The prefs of a user who finished registration and sign-in: a second-year computer engineering
     * student (YearStream "13": year index 1, stream index 3, as Registration_Details stores them).
     */
    public static void registeredUser(String id) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(KEY.USER_DETAILS, Context.MODE_PRIVATE).edit()
                .putString(KEY.IS_REGISTERED, "yes").putString(KEY.USER_ID, id)
                .putString(KEY.USER_NAME, "Test User").putString(KEY.USER_EMAIL, id + "@mail.example")
                .putString(KEY.USER_IMAGE, "none").putString(KEY.YEAR_STREAM, "13")
                .putString(KEY.USER_YEAR, "se").putString(KEY.USER_STREAM, "comps")
                .putString(KEY.USER_FY_STREAM, "0").putString(KEY.USER_COLLEGE, "Thadomal Shahani Engineering College")
                .putString(KEY.USER_CGID, "seThadomalShahaniEngineeringCollegecomps").commit();
    }

    /** Starts the app at SplashScreen with the stand-in server up, and returns the screen it goes on to. */
    public static Activity start() throws Exception {
        server();
        final ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return splash.get().isFinishing();
            }
        });
        return follow(splash.get());
    }

    /** Opens the screen that the given one started last (null if none), as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return (T) Robolectric.buildActivity(screen, next).setup().get();
    }
}
