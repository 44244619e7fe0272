/*
 * Drives the file manager the way a user reaches it, from Home's EXAM page, and checks what it
 * does with PDFs already saved under the app's folder in external storage. The download helper
 * creates empty files at the paths the download screens use. Each test creates its files before
 * calling open(), and the assertions show that the screen lists what is on disk when it opens. The
 * list helper finds the ExpandableListView inside the page fragment of a given class. The child
 * helper expands a group so that its first file row can be read, and later clicks reach that same
 * row at position 1.
 */
package in.evnerex.engineeringbuddy.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.filemanager.FileManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    // Downloaded test papers, syllabus and time-tables are listed by folder, open in a viewer and can be deleted.
    @Test
    public void downloadedFilesAreListedOpenedAndDeleted() throws Exception {
        // Each of the three files sits in its own folder, because download() fails when mkdirs
        // finds the folder already there.
        File paper = download("Testpapers/Computer/Data Structures/m2015.pdf");
        download("Syllabus/Computer/4-Semester_IV.pdf");
        download("TimeTable/SE/SE_Comps_May.pdf");
        FileManager files = open();

        // The shown titles are derived from the file names: "m2015.pdf" shows as "MAY 2015",
        // "4-Semester_IV.pdf" as "SEMESTER_IV" and "SE_Comps_May.pdf" as "SE COMPS MAY"; the
        // subject folder becomes the group.
        ExpandableListView papers = list(files, FileManager.TestPaperFragment.class);
        assertEquals("Data Structures", papers.getExpandableListAdapter().getGroup(0));
        assertEquals("MAY 2015", child(papers, 0));
        assertEquals("SEMESTER_IV", child(list(files, FileManager.SyllabusFragment.class), 0));
        assertEquals("SE COMPS MAY", child(list(files, FileManager.TimeTableFragment.class), 0));

        // child() has already expanded group 0, so row 0 is the group header and row 1 is the
        // paper's row.
        papers.getChildAt(1).performClick();
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(paper), view.getData());
        assertEquals("application/pdf", view.getType());

        // The delete button sits inside the same child row; the click only raises a confirmation
        // dialog, and nothing is removed until the positive button is pressed.
        papers.getChildAt(1).findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to delete MAY 2015?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the main looper run so that the deletion, the toast and the list refresh all finish
        // before the checks.
        Local.idle();
        assertFalse(paper.exists());
        assertEquals("File deleted", ShadowToast.getTextOfLatestToast());
        // With its only file gone, the group disappears and the empty-state text beside the list
        // becomes visible.
        assertEquals(0, papers.getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, ((View) papers.getParent()).findViewById(R.id.text).getVisibility());
    }

    // A tab with nothing downloaded hides its list; a file removed outside the app is reported, not opened.
    @Test
    public void missingFilesAreReported() throws Exception {
        // Only a time-table exists, so the other two tabs have nothing to list.
        File timeTable = download("TimeTable/TE/TE_Comps_Dec.pdf");
        FileManager files = open();
        assertEquals(View.GONE, list(files, FileManager.TestPaperFragment.class).getVisibility());
        assertEquals(View.GONE, list(files, FileManager.SyllabusFragment.class).getVisibility());

        ExpandableListView timeTables = list(files, FileManager.TimeTableFragment.class);
        assertEquals("TE COMPS DEC", child(timeTables, 0));
        // The file is deleted behind the app's back after the list was built, so the row still
        // shows but its target is gone.
        assertTrue(timeTable.delete());
        timeTables.getChildAt(1).performClick();
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        // A null next activity means no viewer was launched for the missing file.
        assertEquals(null, shadowOf(files).getNextStartedActivity());
    }

    /** Puts a file where the download screens save it. */
    private static File download(String path) throws Exception {
        // Under Robolectric, external storage is a temporary directory, so the files do not
        // outlive the test.
        File file = new File(Environment.getExternalStorageDirectory(), "Engineering Buddy/" + path);
        // mkdirs returns false when the folder already exists, so two downloads into the same
        // folder within one test would fail here.
        assertTrue(file.getParentFile().mkdirs());
        // createNewFile returns false if the file exists, which keeps each path to a single
        // download per test.
        assertTrue(file.createNewFile());
        return file;
    }

    /** Opens the file manager as the user does: Home's EXAM page, centre button. */
    private static FileManager open() throws Exception {
        // Local.home() signs in as a half-registered SE Computer user and returns Home; page()
        // swipes to page 2 (EXAM), and tap() returns the activity the button started.
        Home home = Local.home();
        Local.page(home, Local.EXAM);
        return Local.tap(home, R.id.centerButton);
    }

    /**
     * Only fragments that the pager has already attached are in the fragment manager, and a page
     * that is not there fails with an AssertionError.
     */
    private static ExpandableListView list(FileManager files, Class<? extends Fragment> page) {
        for (Fragment fragment : files.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (ExpandableListView) fragment.getView().findViewById(R.id.lvExp);
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /** Opens the group and returns the title its first file shows. */
    private static String child(ExpandableListView list, int group) {
        list.expandGroup(group);
        Local.idle();
        // Using group + 1 finds the group's first child only while every earlier group is
        // collapsed, because each earlier group adds one header row before it.
        return ((TextView) list.getChildAt(group + 1).findViewById(R.id.title)).getText().toString();
    }
}
