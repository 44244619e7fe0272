/*
 * Drives the announcements and deals screens under Robolectric, checking what their list rows show
 * and what tapping them starts. The announcements test reaches its screen through Home's drawer,
 * pages by scrolling, shares the newest entry and refreshes. The deals test builds the deals
 * activity directly against the stub server.
 */
package in.evnerex.engineeringbuddy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.notifications.Notifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsAndDealsTest {

    @Test
    public void announcementsAreListedPageByPageAndShared() throws Exception {
        Home home = HomeTest.home(null);
        HomeTest.drawer(home, 1);
        Notifications news = Harness.follow(home);
        // The first page is expected to hold ten announcements, newest first.
        ListView list = Forum.rows((ListView) news.findViewById(R.id.listView1), 10);
        View newest = Forum.row(list, 0);
        assertEquals("Holiday notice", ForumTest.text(newest, R.id.title));
        assertEquals("20 Jan 2017", ForumTest.text(newest, R.id.date));

        // Selecting the tenth row brings the end of the first page into view, and the list is then
        // expected to grow to twelve rows with the oldest at index 11.
        list.setSelection(9);
        Forum.rows(list, 12);
        assertEquals("Welcome to Engineering Buddy", ForumTest.text(Forum.row(list, 11), R.id.title));
        assertEquals("Syllabus, test papers, time tables and a forum for every branch.", ForumTest.text(Forum.row(list, 11), R.id.subText));

        newest.findViewById(R.id.share).performClick();
        // Share starts a chooser; the intent it wraps under EXTRA_INTENT carries the subject and
        // text.
        Intent share = shadowOf(news).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Holiday notice", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Holiday notice:\nColleges stay closed"));

        news.RefreshListView(null); // the Refresh button; the list is scrolled before the reply arrives
        list.scrollListBy(list.getHeight());
        // After the refresh the list is back to ten rows with the newest on top, so the reply
        // replaces the rows rather than appending to the scrolled list.
        Forum.rows(list, 10);
        assertEquals("Holiday notice", ForumTest.text(Forum.row(list, 0), R.id.title));
    }

    @Test
    public void dealsAreListedAndOpenTheirOffer() throws Exception {
        // The server is started before the activity is built, so the first load gets its deals.
        Harness.server();
        in.evnerex.engineeringbuddy.deals.Home deals = Robolectric.buildActivity(in.evnerex.engineeringbuddy.deals.Home.class).setup().get();
        ListView list = Forum.rows((ListView) deals.findViewById(R.id.listview), 3);
        View first = Forum.row(list, 0);
        assertEquals("Stationery Mart", ForumTest.text(first, R.id.title));
        assertEquals("10% off on your first order", ((TextView) first.findViewById(R.id.reward)).getText().toString());

        first.performClick();
        // A deal's offer address is the data of the started intent.
        assertEquals("http://www.studyhelper.example/deals/stationery", shadowOf(deals).getNextStartedActivity().getDataString());
    }
}
