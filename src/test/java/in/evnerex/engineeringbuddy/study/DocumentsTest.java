/*
 * Exercises the study screens that list and download files (timetable, syllabus and test papers)
 * and the books list, each opened from Home through Study.open. Downloads are read through
 * Study.download, whose result these assertions treat as the source URL and the saved path, or
 * null when nothing starts, and through Study.fetch, compared with the head of the served file.
 * pickOffline simulates losing the network by clearing the ConnectivityManager shadow's active
 * network, and reload restores it and taps the Reload button the screen then shows. Saved files go
 * under STORAGE in external storage, in folders by section, then year or branch, then subject.
 */
package in.evnerex.engineeringbuddy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.books.Books;
import in.evnerex.engineeringbuddy.syllabus.Syllabus;
import in.evnerex.engineeringbuddy.testpapers.TestPapersActivity;
import in.evnerex.engineeringbuddy.timetable.TimeTable;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * Folder that all asserted save paths contain; everything after it is laid out by the screen.
     */
    private static final String STORAGE = "/Engineering Buddy/";

    @Test
    public void downloadsTheTimetableOfTheUsersYear() throws Exception {
        TimeTable screen = Study.open("u-study-tt", R.id.freBtn4);
        assertEquals("Time Table", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        // The timetable opens on the user's year, which the save path below shows to be Second
        // Year.
        ListView list = Study.rows(screen, R.id.database_items_list);
        assertEquals("SE Sem IV all branches May 2016", Study.text(list.getChildAt(0), R.id.name));

        String[] download = Study.download(list, 0);

        assertEquals("http://app.example/timetable/pdf/se-timetable.pdf", download[0]);
        // The path is checked from STORAGE onwards, because the storage root comes from the
        // environment.
        assertTrue(download[1], download[1].endsWith(STORAGE + "TimeTable/Second Year/se-timetable.pdf"));
        // The served file must start with the PDF header.
        assertEquals("%PDF-1.4", Study.fetch(download[0]));
    }

    @Test
    public void downloadsTheSyllabusOfABranch() throws Exception {
        Syllabus screen = Study.open("u-study-syl", R.id.freBtn1);
        ListView list = Study.rows(screen, R.id.database_items_list);
        // Row 1 of the default year's branch list is Information Technology.
        assertEquals("Information Technology", Study.text(list.getChildAt(1), R.id.name));

        String[] download = Study.download(list, 1);

        assertEquals("http://www.content-host.example/downloadpdf/syllabus/se/it-syllabus.pdf", download[0]);
        assertTrue(download[1], download[1].endsWith(STORAGE + "Syllabus/Information Technology/it-syllabus.pdf"));
        assertEquals("%PDF-1.4", Study.fetch(download[0]));

        // Year position 3 picked offline fails with a toast, leaves Reload visible and hides the
        // list; the network is kept so it can be restored.
        NetworkInfo online = pickOffline(screen, 3);
        screen.findViewById(R.id.overflow).performClick(); // the mode button, twice: the rows held come back for downloads
        screen.findViewById(R.id.overflow).performClick();
        // Settling lets the two mode taps take effect before row 0 is downloaded again.
        Study.settle();
        assertEquals("http://www.content-host.example/downloadpdf/syllabus/se/comps-syllabus.pdf", Study.download(list, 0)[0]);

        // Back online, Reload loads year position 3, whose first row covers the last semesters and
        // whose file lies under a different year folder.
        list = reload(screen, online);
        assertEquals("Sem VII and VIII", Study.text(list.getChildAt(0), R.id.sub_name));
        assertEquals("http://www.content-host.example/downloadpdf/syllabus/be/comps-syllabus.pdf", Study.download(list, 0)[0]);

        // A year loaded while online viewing is on is listed for downloads again.
        screen.findViewById(R.id.overflow).performClick();
        // This time the mode button is tapped once before going offline, and the reloaded list is
        // still one that downloads.
        pickOffline(screen, 1);
        list = reload(screen, online);
        assertEquals("http://www.content-host.example/downloadpdf/syllabus/se/comps-syllabus.pdf", Study.download(list, 0)[0]);
    }

    @Test
    public void downloadsATestPaperOfTheChosenSubject() throws Exception {
        TestPapersActivity screen = Study.open("u-study-tp", R.id.freBtn2);
        // The test-paper list loads only after a subject is picked.
        pick(screen, "Data Structures");
        ListView list = Study.rows(screen, R.id.database_items_list);
        assertEquals("MAY 2014", Study.text(list.getChildAt(1), R.id.name));
        // The status line confirms that the list loaded.
        assertEquals("Papers Loaded!", Study.text(screen, R.id.status_txt));

        String[] download = Study.download(list, 1);

        assertEquals("http://www.papers.example/downloadpdf/testpapers/se/comps/ds/m2014.pdf", download[0]);
        assertTrue(download[1], download[1].endsWith(STORAGE + "Testpapers/Computer/Data Structures/m2014.pdf"));
        assertEquals("%PDF-1.4", Study.fetch(download[0]));

        // Once saved, the paper is listed by its date in the file manager the menu opens
        assertTrue(new File(Environment.getExternalStorageDirectory(), download[1].substring(download[1].indexOf(STORAGE))).createNewFile());
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.filemanager, 0);
        // The file manager opened from the toolbar menu groups the saved papers, and its first
        // child shows the paper's date, not its file name.
        ExpandableListView papers = (ExpandableListView) Harness.follow(screen).findViewById(R.id.lvExp);
        assertEquals("MAY 2014", Study.text(papers.getExpandableListAdapter().getChildView(0, 0, true, null, papers), R.id.title));
    }

    @Test
    public void listsAndSharesTheBooksOfASubject() throws Exception {
        Books screen = Study.open("u-study-books", R.id.finBtn1);
        pick(screen, "Data Structures");
        ListView list = Study.rows(screen, R.id.database_items_list);
        // Data Structures has three suggested books; the first is checked by its author.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Reema Thareja", Study.text(list.getChildAt(0), R.id.author_name));

        screen.findViewById(R.id.fab_share).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Sharing starts a chooser, and the text sits in the wrapped intent's EXTRA_TEXT as
        // numbered entries of title by author separated by blank lines.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Mumbai University suggested books for Data Structures\n\n"
                + "1) Data Structures Using C by Reema Thareja\n\n2) Fundamentals of Data Structures in C by "));
    }

    @Test
    public void testPapersAskForASubjectAndTellWhenThereAreNone() throws Exception {
        TestPapersActivity screen = Study.open("u-study-tp2", R.id.freBtn2);
        assertEquals("Select a Subject", Study.text(screen, R.id.status_txt));
        // Without a subject, the overflow button only toasts.
        screen.findViewById(R.id.overflow).performClick();
        assertEquals("Select a Subject!", ShadowToast.getTextOfLatestToast());

        pick(screen, "Applied Mathematics-III");

        // A subject without papers shows the new-syllabus status and hides the list.
        awaitStatus(screen, "Papers not available due to new syllabus");
        assertEquals(View.GONE, screen.findViewById(R.id.database_items_list).getVisibility());
    }

    @Test
    public void booksAskForASubjectAndTellWhenThereAreNone() throws Exception {
        Books screen = Study.open("u-study-books2", R.id.finBtn1);
        screen.findViewById(R.id.fab_share).performClick();
        assertEquals("Select a Subject!", ShadowToast.getTextOfLatestToast());

        pick(screen, "Applied Mathematics-III");

        awaitStatus(screen, "No Books Found! :(");
        assertEquals(View.GONE, screen.findViewById(R.id.database_items_list).getVisibility());
        // With no books found, the reload view is made unclickable.
        assertFalse(screen.findViewById(R.id.reload).isClickable());
    }

    @Test
    public void downloadsNeedANetworkAndSkipFilesAlreadySaved() throws Exception {
        TimeTable screen = Study.open("u-study-tt2", R.id.freBtn4);
        ListView list = Study.rows(screen, R.id.database_items_list);
        File saved = new File(Environment.getExternalStorageDirectory(), STORAGE + "TimeTable/Second Year/se-timetable.pdf");
        // Creating the file first makes the download return null and report that the file is
        // already saved.
        assertTrue(saved.getParentFile().mkdirs() && saved.createNewFile());

        assertNull(Study.download(list, 0));
        assertEquals("File already downloaded!\n\tCheck File-Manager! (Top Right)", ShadowToast.getTextOfLatestToast());

        // Year position 0 picked offline and then reloaded lists the first-year timetable.
        assertEquals("FE Sem II (CBGS) May 2016", Study.text(reload(screen, pickOffline(screen, 0)).getChildAt(0), R.id.name));
    }

    /** Picks a year while offline; returns the network to come back to. */
    private static NetworkInfo pickOffline(Activity screen, int year) {
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is read before it is cleared, so reload can put it back.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the screen treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(year);
        // Settling lets the spinner listener run its network check before the toast and views are
        // asserted.
        Study.settle();
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reload).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.database_items_list).getVisibility());
        return online;
    }

    /** Back online, taps Reload; returns the list it shows. */
    private static ListView reload(Activity screen, NetworkInfo online) throws Exception {
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
        screen.findViewById(R.id.reload).performClick();
        // Study.rows waits for the reloaded list.
        return Study.rows(screen, R.id.database_items_list);
    }

    /** Picks a subject in the subject spinner of the books or test-papers screen. */
    private static void pick(Activity screen, String subject) {
        Spinner subjects = (Spinner) screen.findViewById(R.id.second_option);
        // Items are compared with equals, so they must be Strings that match exactly. If no item
        // matches, an AssertionError is thrown, so a renamed subject fails at once instead of
        // loading nothing.
        for (int i = 0; i < subjects.getCount(); i++) {
            if (subject.equals(subjects.getItemAtPosition(i))) {
                subjects.setSelection(i);
                // Settling lets the selection listener start the load before the caller reads the
                // list.
                Study.settle();
                return;
            }
        }
        throw new AssertionError("no subject " + subject);
    }

    private static void awaitStatus(final Activity screen, final String status) throws Exception {
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls the status line until it reads the expected text exactly.
                return status.equals(((TextView) screen.findViewById(R.id.status_txt)).getText().toString());
            }
        });
    }
}
