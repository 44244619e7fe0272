/*
 * Checks the profile screen reached from Home. It covers changing year, stream and college, what
 * that writes to the stub server and to shared preferences, and the usage upload done when the
 * screen is left. The profile helper clicks a Home header view and builds ProfileUpdateMaster from
 * the intent Home started, so the extras Home chose reach the screen. Tests then fill the form
 * with RegistrationTest.fill and poll with Harness.waitFor for a toast or a server record before
 * asserting.
 */
package in.evnerex.engineeringbuddy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.ProfileUpdateMaster;
import in.evnerex.engineeringbuddy.R;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Opens the profile screen from the Home header: the user's name, or the average pointer (ACADEMIC tab). */
    static ActivityController<ProfileUpdateMaster> profile(String user, boolean academic) throws Exception {
        // The same string later keys the user's record in the stub server, as server.users.get
        // shows; null stands for no signed-in user.
        Home home = HomeTest.home(user);
        home.findViewById(academic ? R.id.avgPointerTV : R.id.user_name).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // setup() runs create, start and resume, and the controller is returned so a test can
        // still pause, stop and destroy the screen.
        ActivityController<ProfileUpdateMaster> profile = Robolectric.buildActivity(ProfileUpdateMaster.class, open).setup();
        Forum.pass(500);
        return profile;
    }

    @Test
    public void changedCollegeAndBranchReachTheServerAndThePhone() throws Exception {
        final StubServer server = Harness.server();
        ProfileUpdateMaster profile = profile("u-profile-update", false).get();
        // Year index 3 is expected to be stored as "te", and "Mechanical" as "mech".
        RegistrationTest.fill(profile, 3, "Mechanical", "Vivekanand Education Society's Institute of Technology");

        profile.findViewById(R.id.next).performClick();
        // The update finishes asynchronously, and the "Updated!" toast marks its end, so the
        // records are read only after it appears.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Updated!".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        Map<String, String> user = server.users.get("u-profile-update");
        assertEquals("te", user.get("year"));
        assertEquals("mech", user.get("stream"));
        // The server record keeps the apostrophe doubled, while the CGID drops it together with
        // the spaces: "te" + "VivekanandEducationSocietysInstituteofTechnology" + "mech".
        assertEquals("Vivekanand Education Society''s Institute of Technology", user.get("college"));
        assertEquals("teVivekanandEducationSocietysInstituteofTechnologymech", user.get("cgid"));
        assertEquals("mech", Forum.prefs().getString("userStream", null));
        assertEquals("teVivekanandEducationSocietysInstituteofTechnologymech", Forum.prefs().getString("CGID", null));
    }

    @Test // an empty college is flagged; a user who has not signed in is asked to log in first
    public void updateNeedsACollegeAndASignedInUser() throws Exception {
        ProfileUpdateMaster profile = profile(null, true).get();
        RegistrationTest.fill(profile, 2, "Civil", "");
        // The empty college must stop the update before any toast, so the count is compared, since
        // an earlier toast's text could still match.
        int toasts = ShadowToast.shownToastCount();
        profile.findViewById(R.id.next).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());

        RegistrationTest.fill(profile, 2, "Civil", "Sardar Patel Institute of Technology");
        profile.findViewById(R.id.next).performClick();
        assertEquals("Please Login First", ShadowToast.getTextOfLatestToast());
        // The refused update leaves the stream unwritten on the phone.
        assertNull(Forum.prefs().getString("userStream", null));
    }

    @Test
    public void leavingTheProfileUploadsUsage() throws Exception {
        final StubServer server = Harness.server();
        // A stored discussion counter of 7 must show up as a field of the uploaded JSON.
        Forum.prefs().edit().putInt("counter_discussion", 7).commit();
        // Taking the screen through pause, stop and destroy is what triggers the upload.
        profile("u-profile-sync", true).pause().stop().destroy();
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.scores.containsKey("u-profile-sync");
            }
        });
        String score = server.scores.get("u-profile-sync");
        assertTrue(score.contains("\"counter_discussion\":7"));
        assertTrue(score.contains("\"userScores\":[]"));
    }

    @Test // nothing is sent for a user who has not signed in
    public void usageOfUnregisteredUsersStaysOnThePhone() throws Exception {
        final StubServer server = Harness.server();
        profile(null, true).pause().stop().destroy();
        Forum.pass(500);
        assertEquals("Please Register", ShadowToast.getTextOfLatestToast());
        // Besides the toast, nothing is recorded under the key "nr".
        assertFalse(server.scores.containsKey("nr"));
    }
}
