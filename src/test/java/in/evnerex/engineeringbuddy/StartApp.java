package in.evnerex.engineeringbuddy;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): brings the stand-in server up, launches SplashScreen under Robolectric
 * as a fresh install, and prints each screen the app reaches on its own. Not one of the tests: run it
 * with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Harness.server();
        System.out.println("Screen: " + SplashScreen.class.getName());
        Intent next = SplashScreenTest.launch(null);
        while (next != null) {
            System.out.println("Screen: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        }
    }
}
