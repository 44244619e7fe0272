package in.evnerex.engineeringbuddy;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        System.out.println("Screen: " + SplashScreen.class.getName());
        for (Activity screen = Harness.start(); screen != null; screen = Harness.follow(screen)) {
            System.out.println("Screen: " + screen.getClass().getName());
        }
    }
}
