package in.evnerex.engineeringbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Launches SplashScreen with isRegistered as given (null: a fresh install) and returns the screen it starts. */
    static Intent launch(String isRegistered) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (isRegistered != null) {
            context.getSharedPreferences("userDetails", Context.MODE_PRIVATE).edit()
                    .putString("isRegistered", isRegistered).commit();
        }
        final ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return splash.get().isFinishing();
            }
        });
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void freshInstallSeedsTheMasterDatabaseAndAsksForAcademicDetails() throws Exception {
        DatabaseHandlerMaster master = new DatabaseHandlerMaster(RuntimeEnvironment.getApplication());
        assertFalse(master.isMasterDBCreated());

        Intent next = launch(null);

        assertEquals(Registration_Details.class.getName(), next.getComponent().getClassName());
        assertTrue(master.isMasterDBCreated());
        assertTrue(master.fetchSubjects("fe", "1").contains("\"sn\""));
        assertFalse(master.fetchCityNamesOnly().isEmpty());
        assertNotNull(Robolectric.buildActivity(Registration_Details.class, next).setup().get());
    }

    @Test
    public void halfRegisteredUserGoesToSignIn() throws Exception {
        Intent next = launch("half");

        assertEquals(Registration_Sign_In.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(Registration_Sign_In.class, next).setup().get());
    }

    @Test
    public void unknownStateStartsRegistration() throws Exception {
        assertEquals(Registration_Details.class.getName(),
                launch("none").getComponent().getClassName());
    }
}
