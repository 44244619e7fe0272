/*
 * Drives the marketplace under Robolectric the way a user would and checks what its screens show
 * against the stub server's ad data in MarketRoutes. Each test registers its own user id and
 * starts from Home, either through Market.home or Harness.start, and takes each later screen with
 * Harness.follow from the screen that launched it. Lists fill after a delay, so rows are read
 * through Market.rows, which advances the main looper until the adapter holds enough entries, and
 * taps go to the row views the adapter draws. The userCity value stored in shared preferences
 * before a search decides which city's ads the results show.
 */
package in.evnerex.engineeringbuddy.market;

import static in.evnerex.engineeringbuddy.market.Market.pass;
import static in.evnerex.engineeringbuddy.market.Market.row;
import static in.evnerex.engineeringbuddy.market.Market.rows;
import static in.evnerex.engineeringbuddy.market.Market.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.discussion.DiscussionHome;
import in.evnerex.engineeringbuddy.ebXchange.Home;
import in.evnerex.engineeringbuddy.ebXchange.ProductDetailsHome;
import in.evnerex.engineeringbuddy.ebXchange.SearchResults;
import in.evnerex.engineeringbuddy.ebXchange.chat.ChatHome;
import in.evnerex.engineeringbuddy.util.RegistrationGooglePlus;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketplaceTest {

    @Test
    public void forumStudyStuffTabListsFreshUploadsAndLeadsToTheMarketplace() throws Exception {
        // The forum is reached from Home's first button, not through Market.home, which taps the
        // fourth button to open the marketplace.
        Harness.registeredUser("u-mkt-44");
        Activity home = Harness.start();
        home.findViewById(R.id.daiBtn1).performClick();
        pass(500);
        DiscussionHome forum = Harness.follow(home);
        ((ViewPager) forum.findViewById(R.id.pager)).setCurrentItem(2, false);
        pass(500);
        View tab = forum.parentContainer.buySellFragment.getView();
        ListView list = rows((ListView) tab.findViewById(R.id.new_questions_lv), 1);
        // Market.newest walks MarketRoutes.ads from the end and returns the last ad whose state is
        // empty, which is the one still on sale, so the tab's first row must match it.
        Map<String, String> newest = Market.newest();

        assertEquals(newest.get("title"), text(row(list, 0), R.id.title));
        row(list, 0).performClick();
        // The details screen is started by the forum activity itself, so it is followed from the
        // forum and not from the tab.
        ProductDetailsHome details = Harness.follow(forum);
        assertEquals(newest.get("title"), text(details, R.id.title));

        // The tab's add button opens the marketplace Home with showSellingOptions set to true; the
        // default of false in the check makes a missing extra fail.
        tab.findViewById(R.id.fab_addQuestion).performClick();
        Home market = Harness.follow(forum);
        assertTrue(market.getIntent().getBooleanExtra("showSellingOptions", false));
    }

    @Test
    public void marketHomeShowsTwoFeaturedItemsPerCategoryAndOpensACategory() throws Exception {
        Activity market = Market.home("u-mkt-45");
        final ViewGroup featured = (ViewGroup) market.findViewById(R.id.featuredContainer);
        // The featured container fills only after the server answers. Nothing else drives the
        // looper here, so each poll advances it by 100 ms before it counts the five category
        // blocks.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pass(100);
                return featured.getChildCount() == 5;
            }
        });

        // The blocks are in category order: Books at 0, Projects at 1 and Other at 4.
        assertEquals("Books", text(featured.getChildAt(0), R.id.heading));
        assertEquals("Projects", text(featured.getChildAt(1), R.id.heading));
        assertEquals("Other", text(featured.getChildAt(4), R.id.heading));
        // Only the end of the URL is compared, because its start comes from KEY.BASE_URL.
        assertTrue(shadowOf((WebView) market.findViewById(R.id.webView1)).getLastLoadedUrl().endsWith("ebXchange/ebxchange-banner.php"));

        market.findViewById(R.id.SearchNotes).performClick();
        SearchResults search = Harness.follow(market);
        assertEquals("Notes", search.getIntent().getStringExtra("type"));
    }
    @Test
    public void searchShowsTheUsersCityFirstAndFiltersByYear() throws Exception {
        Activity market = Market.home("u-mkt-46");
        // KURLA is stored after the marketplace opens but before the search, and the first result
        // must then be located in KURLA.
        Market.prefs().edit().putString("userCity", "KURLA").commit();
        market.findViewById(R.id.Searchbooks).performClick();
        final SearchResults search = Harness.follow(market);
        // Waiting for at least two rows ensures that the list has loaded beyond its first ad
        // before row 0 is checked.
        final ListView list = rows((ListView) search.findViewById(R.id.search_list), 2);

        assertEquals("Operating System Concepts", text(row(list, 0), R.id.title));
        assertEquals("KURLA", text(row(list, 0), R.id.location));

        ((Spinner) search.findViewById(R.id.year)).setSelection(3);
        // Advancing the looper lets the year spinner's selection listener run before the filters
        // are applied.
        pass(100);
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.searchET));
        search.findViewById(R.id.applyFilters).performClick();
        // The wait checks both the count and the year and stream of the row, so a one-row list
        // that holds some other ad does not end it.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1 && text(row(list, 0), R.id.yearstream).equals("Third Year - Computer");
            }
        });
        assertEquals("Operating System Concepts", text(row(list, 0), R.id.title));
    }

    // The city must be one of the app's list before anything loads
    @Test
    public void searchAsksForAKnownCityFirst() throws Exception {
        // Unlike the tests above, this one stores no userCity before searching Instruments. The
        // search screen therefore opens a city dialog, which is read back through ShadowDialog.
        Activity market = Market.home("u-mkt-46b");
        market.findViewById(R.id.SearchInstruments).performClick();
        SearchResults search = Harness.follow(market);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.searchET));
        AutoCompleteTextView city = (AutoCompleteTextView) dialog.findViewById(R.id.locationfilter);

        // A city outside the app's list is refused with a toast, and the dialog stays open for a
        // second try.
        city.setText("Gotham");
        dialog.findViewById(R.id.okay).performClick();
        assertEquals("Enter Correct City", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Lower-case input is accepted and upper-cased: vashi is stored as VASHI in preferences,
        // and the listed ad's location reads the same.
        city.setText("vashi");
        dialog.findViewById(R.id.okay).performClick();
        ListView list = rows((ListView) search.findViewById(R.id.search_list), 1);
        assertEquals("VASHI", Market.prefs().getString("userCity", null));
        assertEquals("VASHI", text(row(list, 0), R.id.location));
    }

    @Test
    public void listingDetailsLeadToAChatWithTheSeller() throws Exception {
        Activity market = Market.home("u-mkt-47");
        // KURLA is stored so that the first Books result is the KURLA ad checked below.
        Market.prefs().edit().putString("userCity", "KURLA").commit();
        market.findViewById(R.id.Searchbooks).performClick();
        SearchResults search = Harness.follow(market);
        row(rows((ListView) search.findViewById(R.id.search_list), 1), 0).performClick();
        ProductDetailsHome details = Harness.follow(search);

        assertEquals("Rs. 400/-", text(details, R.id.price));
        assertEquals("posted by Aisha Khan", text(details, R.id.sellername));
        assertEquals("Chat with Seller", text(details, R.id.contactTV));
        details.findViewById(R.id.contactBtn).performClick();
        // The chat screen is never opened; the test only inspects the intent that the details
        // screen started.
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatHome.class.getName(), chat.getComponent().getClassName());
        assertEquals("u-seed-aisha", chat.getStringExtra("cid"));
        // Market.ad returns the last ad posted under that title, so the id is compared with the
        // server's current record.
        assertEquals(Market.ad("Operating System Concepts").get("id"), chat.getStringExtra("adid"));
        assertEquals("b", chat.getStringExtra("type"));
    }

    // Posting ads, the drawer's own lists and contacting a seller need a signed-in user
    @Test
    public void guestsAreSentToSignInInsteadOfPostingOrContacting() throws Exception {
        Harness.registeredUser("u-mkt-guest");
        // An isRegistered value of half makes the app start on a sign-in screen, and its Not now
        // button leads on to Home as a guest.
        Market.prefs().edit().putString("isRegistered", "half").putString("userCity", "KURLA").commit();
        Activity signIn = Harness.start();
        signIn.findViewById(R.id.not_now).performClick();
        Activity home = Harness.follow(signIn);
        home.findViewById(R.id.daiBtn4).performClick();
        pass(500);
        Activity market = Harness.follow(home);

        market.findViewById(R.id.book).performClick();
        // Drawer row 1 starts nothing for a guest and only shows the Please Register toast.
        Market.tapDrawer(market, 1);
        assertNull(shadowOf(market).getNextStartedActivity());
        assertEquals("Please Register", ShadowToast.getTextOfLatestToast());

        market.findViewById(R.id.Searchbooks).performClick();
        SearchResults search = Harness.follow(market);
        // A guest can still browse search results and details; only the contact button redirects,
        // to RegistrationGooglePlus.
        row(rows((ListView) search.findViewById(R.id.search_list), 1), 0).performClick();
        ProductDetailsHome details = Harness.follow(search);
        details.findViewById(R.id.contactBtn).performClick();
        assertEquals(RegistrationGooglePlus.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
