/*
 * Checks the tuition classes screen, which Study.open reaches from Home through button finBtn4.
 * The tests cover its list of the stub server's StudyRoutes.classes, its city filter and a class's
 * details screen. A known city narrows the list, an empty city restores every class, and an
 * unknown city hides the filter button and leaves the list as it was. The list is checked through
 * the shows helper, which polls the adapter count.
 */
package in.evnerex.engineeringbuddy.study;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.classes.ClassesDetails;
import in.evnerex.engineeringbuddy.classes.ClassesHome;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StudyRoutes;

@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    @Test
    public void findsTuitionClassesInACity() throws Exception {
        ClassesHome screen = Study.open("u-study-classes", R.id.finBtn4);
        ListView list = Study.rows(screen, R.id.database_items_list);
        // With no city typed, every class on the stub server is listed.
        assertEquals(StudyRoutes.classes.size(), list.getAdapter().getCount());

        ((AutoCompleteTextView) screen.findViewById(R.id.locationfilter)).setText("thane");
        screen.findViewById(R.id.filter).performClick();

        // The city matches regardless of case, so thane lists two classes, and the toast echoes
        // the city as it was typed.
        assertEquals("Searching classes in thane", ShadowToast.getTextOfLatestToast());
        shows(list, 2);
        // The fest_date_type view shows the city upper-cased, then the years taught on a second
        // line.
        assertEquals("THANE\nFE SE TE BE", Study.text(Study.row(list, "Apex Engineering Classes"), R.id.fest_date_type));
        assertEquals("THANE\nFE SE", Study.text(Study.row(list, "Vidyalankar Classes"), R.id.fest_date_type));
    }

    @Test
    public void showsTheDetailsOfAClass() throws Exception {
        ClassesHome screen = Study.open("u-study-class", R.id.finBtn4);
        // Study.row finds a row by its title, so the test does not depend on the order of the
        // list.
        Study.row(Study.rows(screen, R.id.database_items_list), "Vidyalankar Classes").performClick();

        // Tapping the row starts ClassesDetails from the list screen.
        ClassesDetails details = Harness.follow(screen);

        assertEquals("Vidyalankar Classes", Study.text(details, R.id.title));
        assertEquals("FE SE", Study.text(details, R.id.year));
        // Fees and details keep their line breaks, one line per year for the fees.
        assertEquals("FE: Rs 12000 per sem\nSE: Rs 15000 per sem", Study.text(details, R.id.fees));
        assertEquals("Coaching for all engineering subjects.\nSmall batches, weekly tests.", Study.text(details, R.id.details));
        assertEquals("9820098200", Study.text(details, R.id.contact));
        assertEquals("Shop 4, Gokhale Road, Thane (W)", Study.text(details, R.id.address));
    }

    @Test
    public void anUnknownCityIsNotSearchedAndAnEmptyOneShowsAll() throws Exception {
        ClassesHome screen = Study.open("u-study-city", R.id.finBtn4);
        ListView list = Study.rows(screen, R.id.database_items_list);
        AutoCompleteTextView city = (AutoCompleteTextView) screen.findViewById(R.id.locationfilter);
        city.setText("Vashi");
        screen.findViewById(R.id.filter).performClick();
        shows(list, 1);

        city.setText("Atlantis");
        // The filter button disappears as soon as an unknown city is typed; the loading view takes
        // the tap instead.
        assertEquals(View.GONE, screen.findViewById(R.id.filter).getVisibility());
        screen.findViewById(R.id.loading).performClick();
        Study.settle();
        assertEquals("location not defined", ShadowToast.getTextOfLatestToast());
        // The unknown city is never searched, so the single Vashi result stays in the list.
        assertEquals(1, list.getAdapter().getCount());

        city.setText("");
        screen.findViewById(R.id.filter).performClick();
        // An empty city is treated as showing all classes, with its own toast.
        assertEquals("Displaying all classes", ShadowToast.getTextOfLatestToast());
        shows(list, StudyRoutes.classes.size());
    }

    /**
     * Polls until the adapter holds exactly the given number of rows. The check is for equality,
     * so a list that still holds more rows keeps the wait going.
     */
    private static void shows(final ListView list, final int rows) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        });
    }
}
