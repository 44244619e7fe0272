/*
 * Robolectric tests that drive the fest and workshop screens the way a user would. Each test
 * starts from Home through Study.open or Study.tap, and follows each tap to the next screen with
 * Harness.follow. Lists are read through list(), which finds the page fragment by class and waits
 * for server rows. The posting tests then check what reached the stub server with posted(), which
 * searches the static StudyRoutes.events list by event name. Each test uses its own user name and
 * event names, so lookups in that shared list find the right entry.
 */
package in.evnerex.engineeringbuddy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.fest.FestDetails;
import in.evnerex.engineeringbuddy.fest.Fest_Home;
import in.evnerex.engineeringbuddy.fest.UploadFestWorkShop;
import in.evnerex.engineeringbuddy.util.RegistrationGooglePlus;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StudyRoutes;

@RunWith(RobolectricTestRunner.class)
public class FestTest {

    @Test
    public void browsesFestsAndWorkshops() throws Exception {
        // daiBtn3 is the Home button that leads to Fest_Home, the screen every test here works on.
        Fest_Home home = Study.open("u-study-fests", R.id.daiBtn3);
        assertEquals("Fests & Workshops", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());

        View fest = Study.row(list(home, 0), "Techfest 2016");
        // fest_date_type joins three lines: the college, the kind as shown (College Fest or
        // Workshop) and the date.
        assertEquals("IIT Bombay\nCollege Fest\n29-31 Dec 2016", Study.text(fest, R.id.fest_date_type));
        // Page 1 is the workshop page; list() waits on it separately because each page fragment
        // fills its own list.
        View workshop = Study.row(list(home, 1), "Arduino and IoT");
        assertEquals("Vivekanand Education Society's Institute of Technology\nWorkshop\n21 Jan 2017", Study.text(workshop, R.id.fest_date_type));
    }

    @Test
    public void showsAWorkshopOnTheMapAndCallsTheOrganiser() throws Exception {
        Fest_Home home = Study.open("u-study-details", R.id.daiBtn3);
        // Clicking the row starts FestDetails; Harness.follow returns that started screen.
        Study.row(list(home, 1), "Android App Development").performClick();
        FestDetails details = Harness.follow(home);
        // Runs the main looper on so the map fragment and the layout are ready before views are
        // read.
        Study.settle();

        // This workshop's label reads Categories, while the fest in the next test reads Events.
        assertEquals("Categories", Study.text(details, R.id.events_label));
        assertEquals("Beginners\nIntermediate", Study.text(details, R.id.events));
        assertEquals("14 Jan 2017", Study.text(details, R.id.date));
        assertEquals("K.J. Somaiya College of Engineering", Study.text(details, R.id.map_status));
        // map() hands out the GoogleMap through getMapAsync; the 1e-9 deltas below demand the
        // exact coordinates.
        MarkerOptions marker = map(details).getMarkers().get(0);
        assertEquals(19.0728, marker.getPosition().latitude, 1e-9);
        assertEquals(72.8997, marker.getPosition().longitude, 1e-9);
        assertEquals("K.J. Somaiya College of Engineering", marker.getTitle());

        // contact_01ib starts an ACTION_DIAL intent, not a call, so the shadow's next started
        // activity carries the tel: number.
        details.findViewById(R.id.contact_01ib).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9867011223"), dial.getData());
    }

    @Test
    public void aShortContactHidesTheDialButton() throws Exception {
        Fest_Home home = Study.open("u-study-short", R.id.daiBtn3);
        Study.row(list(home, 0), "Spandan").performClick();
        FestDetails details = Harness.follow(home);

        assertEquals("Events", Study.text(details, R.id.events_label));
        // In this case the whole contact group is GONE, not just the dial button.
        assertEquals(View.GONE, details.findViewById(R.id.contact_vg).getVisibility());
    }

    @Test
    public void postsAWorkshopThatThenShowsInTheList() throws Exception {
        // Switches to the workshop page without animation, and the form opened from there is
        // expected to preselect Workshop.
        Fest_Home home = Study.open("u-study-post", R.id.daiBtn3);
        ((ViewPager) home.findViewById(R.id.the_college_pager)).setCurrentItem(1, false);
        UploadFestWorkShop form = Study.tap(home, R.id.fab_add);
        assertEquals("Workshop", ((Spinner) form.findViewById(R.id.subject)).getSelectedItem());
        // The college is left as the app filled it from the profile, which is why chosting holds
        // that college below.
        fill(form, "Machine Learning Bootcamp", "Hands-on with Python.", "www.mlcamp.example", "4 Feb 2017", "9820011111");

        form.findViewById(R.id.btnUpload).performClick();

        // Polls until the form is finishing, taken here as the upload having gone through.
        finished(form);
        assertEquals("Workshop posted! It is in the list now.", ShadowToast.getTextOfLatestToast());
        Map<String, String> posted = posted("Machine Learning Bootcamp");
        // The stored event uses the server's own keys: kind is lowercase, kab holds the date and
        // chosting the college.
        assertEquals("workshop", posted.get("kind"));
        assertEquals("4 Feb 2017", posted.get("kab"));
        assertEquals("Thadomal Shahani Engineering College", posted.get("chosting"));
        assertEquals("u-study-post@mail.example", posted.get("email"));

        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.refresh_menu, 0);
        final ListView workshops = list(home, 1);
        // list() only waits for any rows, which the old data already meets. This waits until the
        // adapter count equals the number of workshop events the server holds: for example, 3 held
        // after the post means 3 rows.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int held = 0;
                for (Map<String, String> event : StudyRoutes.events) {
                    // Only kind workshop counts, since fests go to page 0.
                    held += event.get("kind").equals("workshop") ? 1 : 0;
                }
                return workshops.getAdapter().getCount() == held;
            }
        });
        assertEquals("Thadomal Shahani Engineering College\nWorkshop\n4 Feb 2017",
                Study.text(Study.row(workshops, "Machine Learning Bootcamp"), R.id.fest_date_type));
    }

    @Test // with a poster
    public void postsAFestWithAPosterFromTheGallery() throws Exception {
        Fest_Home home = Study.open("u-study-poster", R.id.daiBtn3);
        UploadFestWorkShop form = Study.tap(home, R.id.fab_add);
        form.findViewById(R.id.btnFromGallery).performClick();
        // The gallery button starts an activity for result; the test answers that request itself
        // with RESULT_OK and the Uri of a photo it placed in the media store.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(galleryPhoto(form)));
        final View shot = form.findViewById(R.id.btnFromGallery);
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Study.settle();
                // An alpha below 0.5 on the gallery button is taken as the sign the picture is in.
                // settle inside the poll lets any animation advance.
                return shot.getAlpha() < 0.5f;
            }
        });
        fill(form, "Robocon Mumbai", "Robot design contest.", "www.robocon.example", "18 Feb 2017", "9820022222");

        form.findViewById(R.id.btnUpload).performClick();

        finished(form);
        Map<String, String> posted = posted("Robocon Mumbai");
        assertEquals("fest", posted.get("kind"));
        // A fest is stored without an email value, while the workshop in the earlier test kept the
        // user's address.
        assertNull(posted.get("email"));
        String pic = posted.get("pic");
        byte[] poster = StudyRoutes.posters.get(pic.substring("http://app.example".length()));
        assertTrue(poster.length > 0);
        // Study.fetch reads up to the first 8 bytes served at that URL as ISO-8859-1 text, so this
        // checks the server hands back the uploaded file. The stored poster must have at least 8
        // bytes, or the String constructor throws.
        assertEquals(new String(poster, 0, 8, "ISO-8859-1"), Study.fetch(pic));
    }

    @Test
    public void postingNeedsRegistrationEveryRequiredFieldAndANetwork() throws Exception {
        Harness.registeredUser("u-study-half");
        // The user exists but isRegistered is half, and the fab tap below is expected to refuse
        // with Please Register.
        RuntimeEnvironment.getApplication().getSharedPreferences("userDetails", Context.MODE_PRIVATE).edit()
                .putString("isRegistered", "half").commit();
        // not_now skips the start screen's sign-in, then daiBtn3 opens the fest screen as a guest.
        Fest_Home guestHome = Study.tap(Study.tap(Harness.start(), R.id.not_now), R.id.daiBtn3);
        guestHome.findViewById(R.id.fab_add).performClick();
        assertEquals("Please Register", ShadowToast.getTextOfLatestToast());
        // The registration screen is started from the application context, so its intent is on the
        // application's shadow, while the fest screen's own queue stays empty.
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegistrationGooglePlus.class.getName(), register.getComponent().getClassName());
        assertNull(shadowOf(guestHome).getNextStartedActivity());

        UploadFestWorkShop form = Study.tap(Study.open("u-study-check", R.id.daiBtn3), R.id.fab_add);
        // Counted before any attempt, so the final check shows that no refused tap posted
        // anything.
        int before = StudyRoutes.events.size();
        // missing[i] is the toast expected when fields[i] is blank; the two arrays must stay in
        // the same order.
        String[] missing = {"name empty", "details empty", "college name empty", "website empty", "date empty"};
        int[] fields = {R.id.name, R.id.detail, R.id.mac_college, R.id.web, R.id.date};
        // The contact is left empty and is never reported, so it is not among the required fields.
        fill(form, "Codestorm", "24 hour hackathon.", "www.codestorm.example", "1 Mar 2017", "");
        for (int i = 0; i < fields.length; i++) {
            EditText field = (EditText) form.findViewById(fields[i]);
            CharSequence text = field.getText().toString();
            // Two spaces must count as empty, so the form is expected to trim before checking.
            field.setText("  ");
            form.findViewById(R.id.btnUpload).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            // Restores the text, so each later pass has exactly one blank field.
            field.setText(text);
        }
        ConnectivityManager network = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the otherwise complete form must be refused with check Internet.
        shadowOf(network).setActiveNetworkInfo(null);
        form.findViewById(R.id.btnUpload).performClick();
        assertEquals("check Internet", ShadowToast.getTextOfLatestToast());
        Study.settle();
        assertEquals(before, StudyRoutes.events.size());
        // The form stays open after every refusal.
        assertFalse(form.isFinishing());
    }

    /** A picture as the phone's gallery holds it: indexed by the media store, its file on the storage. */
    private static Uri galleryPhoto(Activity screen) throws Exception {
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "robocon.png");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting into the media store yields the content Uri a gallery would return.
        Uri picked = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        // The DATA column gives the file path the store assigned; the image is copied there so the
        // app can read real bytes through the Uri.
        Cursor row = screen.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        // Files.copy fails if the parent folder is missing, and also if the file already exists,
        // since no replace option is passed.
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/data/images/picture.png"), file.toPath());
        row.close();
        return picked;
    }

    /** The fest (page 0) or workshop (page 1) list of the fest screen, once the server's answer is in. */
    private static ListView list(Fest_Home home, int page) throws Exception {
        // Page 0 maps to FestsFragment; any other page maps to WorkshopsFragment.
        Class<?> kind = page == 0 ? Fest_Home.FestsFragment.class : Fest_Home.WorkshopsFragment.class;
        // Fragments are matched by class, so the result does not depend on the order the manager
        // lists them in.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return Study.rows((ListView) fragment.getView().findViewById(R.id.database_items_list));
            }
        }
        // Reached when no fragment of that class has been created yet.
        throw new AssertionError("no page " + page);
    }

    /** The map the detail screen's map fragment hands out (the stand-in keeps the markers it was given). */
    private static GoogleMap map(FestDetails details) {
        // A one-element array lets the anonymous callback hand the map out. It stays null if the
        // callback has not run after settle.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.gmap)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        Study.settle();
        return map[0];
    }

    /** Types the form's fields as a user would, leaving the college the app filled in from the profile. */
    private static void fill(UploadFestWorkShop form, String name, String details, String website, String date, String contact) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.detail)).setText(details);
        ((EditText) form.findViewById(R.id.web)).setText(website);
        ((EditText) form.findViewById(R.id.date)).setText(date);
        EditText last = (EditText) form.findViewById(R.id.contact);
        last.setText(contact);
        // Focus is put on the last field typed, as it would be after real typing.
        shadowOf(form).setCurrentFocus(last);
    }

    private static void finished(final Activity form) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        });
    }

    /**
     * Matches the name exactly and returns the first hit, so a name posted twice would give the
     * earlier event.
     */
    private static Map<String, String> posted(String name) {
        for (Map<String, String> event : StudyRoutes.events) {
            if (event.get("name").equals(name)) {
                return event;
            }
        }
        // The post never reached the server.
        throw new AssertionError("the server holds no " + name);
    }
}
