/*
 * Drives the college finder opened from Home's search page. It covers searching the 62 built-in
 * colleges, starring favourites, a college's detail screen with its map, and the two-page compare
 * screen. Favourites live in per-college files in the app's files directory, which the test reads
 * directly, so a star must change the file and also show on the favourites screen. Helpers open
 * the finder, search through its menu, catch the map from its async callback, find a compare page
 * by fragment class name and pick a row on it.
 */
package in.evnerex.engineeringbuddy.local;

import static in.evnerex.engineeringbuddy.local.Local.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.findcollege.CollegeCompareHome;
import in.evnerex.engineeringbuddy.findcollege.CollegeFavourites;
import in.evnerex.engineeringbuddy.findcollege.CollegeInfo;
import in.evnerex.engineeringbuddy.findcollege.Findcollege;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollegeFinderTest {
    /**
     * Name of the college the tests reach by searching "SHAHANI" or "thadomal".
     */
    private static final String TSEC = "Thadomal Shahani Engineering College";

    // Search the built-in colleges, star one, find it among the favourites and unstar it there.
    @Test
    public void searchCollegesAndKeepFavourites() throws Exception {
        Findcollege finder = openFinder();
        assertEquals("Find College", ((Toolbar) finder.findViewById(R.id.toolbar)).getTitle());
        ListView list = (ListView) finder.findViewById(R.id.listview);
        assertEquals(62, list.getAdapter().getCount());
        // Before any star, the favourites screen reports none.
        assertEquals("no favourites", text(Local.menu(finder, R.id.favourires), R.id.favourites_status));

        search(finder, "SHAHANI");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(TSEC, text(finder, R.id.college_name));
        // The star on the only matching row sets that college's file, co5, to "1".
        list.getChildAt(0).findViewById(R.id.fav_btn).performClick();
        assertEquals("1", favourite(5));

        // Back while searching only closes the search: the finder stays open, the field hides and
        // the full list returns.
        finder.onBackPressed();
        assertFalse(finder.isFinishing());
        assertEquals(View.GONE, finder.findViewById(R.id.search).getVisibility());
        assertEquals(62, list.getAdapter().getCount());

        CollegeFavourites favourites = Local.menu(finder, R.id.favourires);
        // With a favourite present, the status text is emptied.
        assertEquals("", text(favourites, R.id.favourites_status));
        assertEquals(1, ((ListView) favourites.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(TSEC, text(favourites, R.id.college_name));
        // Running pending work lets the favourites list lay out its row before getChildAt(0) is
        // used.
        Local.idle();
        ((ListView) favourites.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.fav_btn).performClick();
        // Unstarring on the favourites screen writes "0" to the same file, and the screen then
        // reports none again.
        assertEquals("0", favourite(5));
        assertEquals("no favourites", text(Local.menu(finder, R.id.favourires), R.id.favourites_status));
    }

    // A college's details: code and year, contacts ("not available" in red), courses, and its place on the map.
    @Test
    public void collegeDetailsShowContactsCoursesAndMap() throws Exception {
        Findcollege finder = openFinder();
        search(finder, "thadomal");
        CollegeInfo info = Local.tapRow(finder, R.id.listview, 0);

        assertEquals(TSEC, text(info, R.id.col_title_name));
        assertEquals("238", text(info, R.id.code_));
        assertEquals("1983", text(info, R.id.yoe_));
        assertEquals("26047087\t26495808", text(info, R.id.c_phone));
        assertEquals("not available", text(info, R.id.c_email));
        // The red used when a field has no value.
        assertEquals(0xFFF44336, ((TextView) info.findViewById(R.id.c_email)).getCurrentTextColor());
        assertEquals("Biotechnology Engineering", text(info, R.id.course_six));
        assertEquals("30", text(info, R.id.intake_six));
        // Course rows past the college's last course are hidden.
        assertEquals(View.GONE, info.findViewById(R.id.course_seven).getVisibility());

        MarkerOptions marker = map(info).getMarkers().get(0);
        assertEquals(TSEC, marker.getTitle());
        assertEquals(19.064146, marker.getPosition().latitude, 1e-9);
        assertEquals(72.835472, marker.getPosition().longitude, 1e-9);

        // After the map button, the first Back is consumed without finishing, and only the second
        // one finishes the screen.
        info.findViewById(R.id.fab_map).performClick();
        info.onBackPressed();
        assertFalse(info.isFinishing());
        info.onBackPressed();
        assertTrue(info.isFinishing());

        // A college without a code shows that in red, and each course with its own intake.
        Local.type(finder, R.id.search, "universal");
        info = Local.tapRow(finder, R.id.listview, 0);
        assertEquals("not available", text(info, R.id.code_));
        assertEquals(0xFFF44336, ((TextView) info.findViewById(R.id.code_)).getCurrentTextColor());
        assertEquals("Computer Engineering", text(info, R.id.course_one));
        assertEquals("60", text(info, R.id.intake_one));
    }

    // Each compare page picks a college from its own searchable list; Back returns that page to its list.
    @Test
    public void compareTwoColleges() throws Exception {
        // Compare is opened by the finder's floating button.
        CollegeCompareHome compare = Local.tap(openFinder(), R.id.fab_compare);
        View first = page(compare, 0);
        ((TextView) first.findViewById(R.id.search_compare)).setText("somaiya");
        // The second "somaiya" match is picked.
        pick(first, 1);
        assertEquals("K.J. Somaiya Institute of Engineering and Information Technology", text(first, R.id.col_title_name));

        ((ViewPager) compare.findViewById(R.id.the_college_pager)).setCurrentItem(1, false);
        View second = page(compare, 1);
        ((TextView) second.findViewById(R.id.search_compare)).setText("thadomal");
        pick(second, 0);
        assertEquals(TSEC, text(second, R.id.col_title_name));
        // A missing website on the picked college shows "not available".
        assertEquals("not available", text(second, R.id.c_web));

        compare.onBackPressed();
        // Back acts on the current page only: the second page returns to its list while the first
        // keeps its pick.
        assertEquals(View.VISIBLE, second.findViewById(R.id.listview_vg).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.college_vg).getVisibility());
        // A second pick on the same page shows its own rows and colours, none of the first pick's.
        ((TextView) second.findViewById(R.id.search_compare)).setText("saboo");
        pick(second, 0);
        assertEquals(View.VISIBLE, second.findViewById(R.id.course_seven).getVisibility());
        // The previous pick had its e-mail in red, and the new pick's e-mail must be back to
        // 0xFF212121, so colours set for one pick do not carry over to the next.
        assertEquals(0xFF212121, ((TextView) second.findViewById(R.id.c_email)).getCurrentTextColor());

        compare.onBackPressed();
        // The first Back returns the current page to its list, and only the next one finishes the
        // screen.
        assertFalse(compare.isFinishing());
        compare.onBackPressed();
        assertTrue(compare.isFinishing());
    }

    private static Findcollege openFinder() throws Exception {
        Home home = Local.home();
        // Home's search page holds the button that opens the finder.
        Local.page(home, Local.SEARCH);
        return Local.tap(home, R.id.finBtn2);
    }

    private static void search(Findcollege finder, String name) throws Exception {
        Local.menu(finder, R.id.search_colleges);
        // The field appears only after the menu item, and this is checked before typing.
        assertEquals(View.VISIBLE, finder.findViewById(R.id.search).getVisibility());
        Local.type(finder, R.id.search, name);
    }

    /** What the college's favourite file holds. */
    private static String favourite(int college) throws Exception {
        // The file name is "co" plus the college number, for example co5. Reading a file that was
        // never written throws.
        return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "co" + college).toPath()));
    }

    private static GoogleMap map(CollegeInfo info) {
        // The one-element array lets the anonymous callback hand the map back, and it stays null
        // if the callback has not run.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) info.getSupportFragmentManager().findFragmentById(R.id.gmap)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Running queued work gives the map callback its chance to fire before the array is read.
        Local.idle();
        return map[0];
    }

    private static View page(CollegeCompareHome compare, int page) {
        Local.idle();
        // Pages are matched by fragment class name: page 0 is College1 and page 1 is College2.
        for (Fragment fragment : compare.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals("College" + (page + 1))) {
                return fragment.getView();
            }
        }
        // No fragment with that name is attached.
        throw new AssertionError("page " + page + " not shown");
    }

    private static void pick(View page, int row) {
        Local.idle();
        ListView list = (ListView) page.findViewById(R.id.listview);
        // getChildAt counts only rows on screen, so row must be a visible one, and the position
        // also serves as the id.
        list.performItemClick(list.getChildAt(row), row, row);
        // Picking a row swaps the page's list for that college's view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.college_vg).getVisibility());
    }
}
