/*
 * Covers the two sign-up screens: the academic-details form and the sign-in screen after it.
 * Progress is kept in shared preferences under isRegistered, which reads "half" once details are
 * saved and "yes" after an account is registered with the stub server. Harness.start opens
 * whichever screen that state leads to. fill is also used by ProfileTest, since the profile screen
 * has the same form fields.
 */
package in.evnerex.engineeringbuddy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.Registration_Details;
import in.evnerex.engineeringbuddy.Registration_Sign_In;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /** Picks year, stream (by its name) and college on an academic-details form as a user would. */
    static void fill(Activity screen, int year, String stream, String college) {
        ((Spinner) screen.findViewById(R.id.year)).setSelection(year);
        // Year is picked by index, stream by matching its label, and college by typing.
        Forum.pass(100);
        Spinner streams = screen.findViewById(R.id.stream);
        // There is no break, and if no label matches, the spinner keeps its current selection.
        for (int i = 0; i < streams.getCount(); i++) {
            if (streams.getItemAtPosition(i).equals(stream)) streams.setSelection(i);
        }
        ((EditText) screen.findViewById(R.id.mac_college)).setText(college);
        Forum.pass(100);
    }

    @Test
    public void academicDetailsAreSavedAndLeadToSignIn() throws Exception {
        Activity details = Harness.start();
        // With empty preferences the app opens on the details form.
        assertTrue(details instanceof Registration_Details);
        fill(details, 2, "Computer", "Sardar Patel Institute of Technology");

        details.findViewById(R.id.next).performClick();

        assertTrue(Harness.follow(details) instanceof Registration_Sign_In);
        assertEquals("half", Forum.prefs().getString("isRegistered", null));
        assertEquals("se", Forum.prefs().getString("userYear", null));
        assertEquals("comps", Forum.prefs().getString("userStream", null));
        // The CGID is the year code, the college with its spaces removed, and the stream code:
        // "se" + "SardarPatelInstituteofTechnology" + "comps".
        assertEquals("seSardarPatelInstituteofTechnologycomps", Forum.prefs().getString("CGID", null));
    }

    @Test // an unpicked stream or an empty college saves nothing
    public void incompleteAcademicDetailsAreNotSaved() throws Exception {
        Activity details = Harness.start();
        // "(Choose Stream)" is the list's placeholder item. The second fill picks a stream but
        // clears the college, so each click meets exactly one missing field.
        fill(details, 3, "(Choose Stream)", "Sardar Patel Institute of Technology");
        details.findViewById(R.id.next).performClick();
        fill(details, 3, "Mechanical", "");
        details.findViewById(R.id.next).performClick();

        // A null here means neither click started another screen.
        assertNull(Harness.follow(details));
        assertNull(Forum.prefs().getString("isRegistered", null));
        assertNull(Forum.prefs().getString("userStream", null));
    }

    @Test
    public void signingInRegistersTheAccountWithTheServerAndOpensHome() throws Exception {
        final StubServer server = Harness.server();
        Context app = RuntimeEnvironment.getApplication();
        // The sign-in flow is given a Google-type account on the shadow AccountManager.
        shadowOf(AccountManager.get(app)).addAccount(new Account("meera.iyer@mail.example", "com.google"));
        // Presetting the half-registered state, with its CGID, sends the start straight to the
        // sign-in screen.
        Forum.prefs().edit().putString("isRegistered", "half").putString("userYear", "te")
                .putString("userStream", "mech").putString("userCollege", "K.J. Somaiya College of Engineering")
                .putString("CGID", "teK.J.SomaiyaCollegeofEngineeringmech").commit();
        assertTrue(Harness.start() instanceof Registration_Sign_In);
        // A separate controller is built so the result can be delivered to it through newIntent
        // below.
        ActivityController<Registration_Sign_In> signIn = Robolectric.buildActivity(Registration_Sign_In.class).setup();

        signIn.get().findViewById(R.id.gplus_sign_in).performClick();
        final Activity google = Harness.follow(signIn.get());
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return google.isFinishing();
            }
        });
        // The intent the Google screen started is handed back to sign-in, as a returning activity
        // would deliver it.
        signIn.newIntent(shadowOf(google).getNextStartedActivity());

        Activity home = Harness.follow(signIn.get());
        assertTrue(home instanceof Home);
        assertEquals("yes", Forum.prefs().getString("isRegistered", null));
        assertEquals("Meera Iyer", Forum.prefs().getString("userName", null));
        // The record is keyed by the userID kept on the phone, not by the e-mail, as the null
        // check below confirms.
        final Map<String, String> user = server.users.get(Forum.prefs().getString("userID", null));
        assertEquals("meera.iyer@mail.example", user.get("email"));
        assertEquals("K.J. Somaiya College of Engineering", user.get("college"));
        assertEquals("te", user.get("year"));

        // The push ID goes on that user's server record and is kept on the phone with the e-mail
        final SharedPreferences push = app.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
        // The push ID is stored asynchronously, so the test polls the "UserDetails" preferences
        // for it.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return push.contains("regId");
            }
        });
        String regId = push.getString("regId", null);
        // Neither an empty value nor "none" counts as a registered push ID.
        assertFalse(regId.isEmpty() || regId.equals("none"));
        assertEquals(regId, user.get("regId"));
        assertEquals("meera.iyer@mail.example", push.getString("eMailId", null));
        assertNull(server.users.get("meera.iyer@mail.example"));

        // a profile update sends that same push ID again
        home.findViewById(R.id.user_name).performClick();
        final Activity profile = Harness.follow(home);
        Forum.pass(500);
        // "Computer" becomes "comps" on the same server record, which must keep the push ID it
        // already had.
        fill(profile, 3, "Computer", "K.J. Somaiya College of Engineering");
        profile.findViewById(R.id.next).performClick();
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Updated!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("comps", user.get("stream"));
        assertEquals(regId, user.get("regId"));
    }

    @Test
    public void notNowOpensHomeWithoutAnAccount() throws Exception {
        Forum.prefs().edit().putString("isRegistered", "half").commit();
        Activity signIn = Harness.start();
        assertTrue(signIn instanceof Registration_Sign_In);

        signIn.findViewById(R.id.not_now).performClick();

        // Not now skips registration, so the state stays "half" and no userID is written.
        assertTrue(Harness.follow(signIn) instanceof Home);
        assertEquals("half", Forum.prefs().getString("isRegistered", null));
        assertNull(Forum.prefs().getString("userID", null));
    }
}
