/*
 * Robolectric tests of the Home screen, plus helpers that the forum tests reuse. home starts the
 * app either as a registered user or by taking "Not now" on the first screen; menu fires toolbar
 * items, and drawer clicks drawer rows. Most tests check the intent Home would start, read from
 * the shadow activity without launching it, together with any toast. Harness.follow is used where
 * the next screen itself must be inspected.
 */
package in.evnerex.engineeringbuddy.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdActivity;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.Home;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.WhyWeSellAds;
import in.evnerex.engineeringbuddy.discussion.DiscussionHome;
import in.evnerex.engineeringbuddy.util.RegistrationGooglePlus;
import in.evnerex.engineeringbuddy.webview.WebViewPass;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts the app as the given registered user, or (null) as one who chooses "Not now" at sign-in. */
    static Home home(String user) throws Exception {
        Home home;
        if (user != null) {
            // For a registered user, Harness.start lands directly on Home.
            Harness.registeredUser(user);
            home = (Home) Harness.start();
        } else {
            // With isRegistered set to "half", the first screen offers not_now; tapping it leads
            // to Home, which follow returns.
            Forum.prefs().edit().putString("isRegistered", "half").commit();
            Activity signIn = Harness.start();
            signIn.findViewById(R.id.not_now).performClick();
            home = Harness.follow(signIn);
        }
        // Gives Home time to finish its delayed setup before the caller checks it.
        Forum.pass(1000);
        return home;
    }

    /** Chooses an item of the toolbar's menu as the user would. */
    static void menu(Activity screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction runs the item as a tap would, and the short pass lets its
        // handler finish.
        Forum.pass(100);
    }

    /** Taps a row of the drawer. */
    static void drawer(Activity home, int row) {
        ListView list = home.findViewById(R.id.menuOptions);
        // The row view comes from the adapter at that position and is clicked directly, so the
        // click is handled through that row view.
        list.getAdapter().getView(row, null, list).performClick();
    }

    @Test
    public void homeShowsTheUsersSummaryAndOpensTheForum() throws Exception {
        Home home = home("u-home-summary");
        assertEquals("Test User", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        // Year and branch come from the registered user's details.
        assertEquals("SE COMPS", ((TextView) home.findViewById(R.id.user_year)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.avgPointerTV)).getText().toString().contains("click to setup"));

        Forum.tap(home, R.id.daiBtn1);

        Intent forum = shadowOf(home).getNextStartedActivity();
        assertEquals(DiscussionHome.class.getName(), forum.getComponent().getClassName());
        // The forum opens on page 1, the newest-first list; page 0 is the branch list.
        assertEquals(1, forum.getIntExtra("page", 0));
    }

    @Test // the profile header asks an unregistered user to sign in; Back exits only when pressed twice
    public void headerAndBackFollowTheirRules() throws Exception {
        Home home = home(null);
        assertEquals("Click to Register", ((TextView) home.findViewById(R.id.user_name)).getText().toString());
        home.findViewById(R.id.user_name).performClick();
        assertEquals(RegistrationGooglePlus.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onBackPressed();
        // The first Back only warns; the screen must still be running.
        assertEquals("Tab back once more to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A second Back does finish the screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void resultsOpenInTheWebView() throws Exception {
        Home home = home(null);
        Forum.tap(home, R.id.finBtn3);
        WebViewPass web = Harness.follow(home);

        String url = shadowOf(web.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://app-server.example/ebjson/eb-php/result/index.php", url);
        // Fetches the page the web view loaded to confirm real content behind the URL.
        assertTrue(Forum.read(new URL(url).openStream()).contains("SE Semester III"));
    }

    @Test
    public void vivaQuestionsOpenForTheUsersBranch() throws Exception {
        Home home = home("u-home-viva");
        Forum.tap(home, R.id.freBtn3);
        WebViewPass web = Harness.follow(home);

        String url = shadowOf(web.<android.webkit.WebView>findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL carries uid, year, branch and name, with the name form-encoded, so the space
        // becomes "+".
        assertEquals("http://app-server.example/ebjson/eb-php/imp/index.php?uid=u-home-viva&y=se&b=comps&n=Test+User", url);
        String page = Forum.read(new URL(url).openStream());
        assertTrue(page.contains("Test User, Second Year COMPS"));
        assertTrue(page.contains("Explain virtual memory and paging."));
        // Content for another branch must not appear.
        assertFalse(page.contains("first law of thermodynamics"));
    }

    @Test // unregistered users are sent to sign in
    public void vivaQuestionsNeedRegistration() throws Exception {
        Home home = home(null);
        Forum.tap(home, R.id.freBtn3);
        assertEquals(RegistrationGooglePlus.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // An unregistered user gets both the sign-in screen and a toast.
        assertEquals("Please Register", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        Home home = home(null);
        menu(home, R.id.rate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=in.evnerex.engineeringbuddy", rate.getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        Home home = home(null);
        menu(home, R.id.share);
        // Share goes through a chooser, so the actual send intent sits in EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=in.evnerex.engineeringbuddy"));
    }

    @Test
    public void feedbackWritesAnEmailToTheTeam() throws Exception {
        Home home = home(null);
        home.feedback(null);
        // As with share, the mail intent is wrapped in a chooser's EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void supportUsShowsAnAdAndCountsIt() throws Exception {
        Home home = home(null);
        // Reads the ad counter with default 1, and expects exactly one increment after the menu
        // item.
        int ads = Forum.prefs().getInt("Ad", 1);
        menu(home, R.id.rupee);
        assertEquals(AdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ads + 1, Forum.prefs().getInt("Ad", 1));
    }

    @Test
    public void joinTheClubOpensTheFacebookPage() throws Exception {
        Home home = home(null);
        // Drawer rows are chosen by adapter position: row 2 opens the club page.
        drawer(home, 2);
        assertEquals("https://www.facebook.com/ExamplePage", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void whyWeSellAdsExplains() throws Exception {
        Home home = home(null);
        // Row 3 must open WhyWeSellAds as the next screen.
        drawer(home, 3);
        Activity why = Harness.follow(home);
        assertTrue(why instanceof WhyWeSellAds);
    }

    @Test
    public void dealsOpenTheMessengerPage() throws Exception {
        Home home = home(null);
        menu(home, R.id.deals);
        assertEquals("https://m.me/000000000000000", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
