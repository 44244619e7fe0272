package in.evnerex.engineeringbuddy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import in.evnerex.engineeringbuddy.masterdatabase.DatabaseHandlerMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Launches the app with isRegistered as given (null: a fresh install) and returns the screen it starts. */
    static Activity launch(String isRegistered) throws Exception {
        if (isRegistered != null) {
            // Uses the literal preference file and key names; null skips the write, so no value
            // exists, as on a new install.
            RuntimeEnvironment.getApplication().getSharedPreferences("userDetails", Context.MODE_PRIVATE).edit()
                    .putString("isRegistered", isRegistered).commit();
        }
        return Harness.start();
    }

    @Test
    public void freshInstallSeedsTheMasterDatabaseAndAsksForAcademicDetails() throws Exception {
        DatabaseHandlerMaster master = new DatabaseHandlerMaster(RuntimeEnvironment.getApplication());
        // Precondition: the master database does not exist before the first launch.
        assertFalse(master.isMasterDBCreated());

        Activity next = launch(null);

        assertTrue(next instanceof Registration_Details);
        assertTrue(master.isMasterDBCreated());
        // Semester 1 "fe" subjects come back as text holding "sn" fields, showing the seeding
        // loaded subject rows.
        assertTrue(master.fetchSubjects("fe", "1").contains("\"sn\""));
        assertFalse(master.fetchCityNamesOnly().isEmpty());
    }

    @Test
    public void halfRegisteredUserGoesToSignIn() throws Exception {
        assertTrue(launch("half") instanceof Registration_Sign_In);
    }

    @Test
    public void unknownStateStartsRegistration() throws Exception {
        // "none" leads to the same screen as a fresh install.
        assertTrue(launch("none") instanceof Registration_Details);
    }
}
