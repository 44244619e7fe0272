/*
 * Tests the marketplace ad flows end to end against the stub server's MarketRoutes: posting with
 * and without a picture, checking the form, listing, deleting, selling and editing ads. Each test
 * signs in with its own user id through Market.home. Some tests act on screens and then read the
 * server-side ad map to see what was sent. Market.post seeds ads directly, and the map it returns
 * is checked after screen actions, so it reflects later server changes. Where a screen returns to
 * My Ads, the test delivers the returned Intent with newIntent on the same controller instead of
 * building a new screen.
 */
package in.evnerex.engineeringbuddy.market;

import static in.evnerex.engineeringbuddy.market.Market.pass;
import static in.evnerex.engineeringbuddy.market.Market.row;
import static in.evnerex.engineeringbuddy.market.Market.rows;
import static in.evnerex.engineeringbuddy.market.Market.text;
import static in.evnerex.engineeringbuddy.market.Market.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.MyAdsHome;
import in.evnerex.engineeringbuddy.ebXchange.ProductDetailsHome;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.MarketRoutes;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void postingABookAdWithoutAPictureCreatesIt() throws Exception {
        // A distinct user id per test keeps this test's ads apart from those of other tests in the
        // shared MarketRoutes store.
        Activity market = Market.home("u-mkt-48");
        market.findViewById(R.id.book).performClick();
        Activity upload = Harness.follow(market);
        // Spinner position 3 is the subject the server later records as Data Structures, with
        // Second Year and Computer coming from the signed-in user's details.
        pass(100);
        ((Spinner) upload.findViewById(R.id.subject)).setSelection(3);
        type(upload, R.id.name, "Data Structures by Lipschutz");
        type(upload, R.id.detail, "Schaum series, clean copy");
        // The price is typed with a prefix; the server receives only the number, so "Rs 150" is
        // stored as 150.
        type(upload, R.id.rate, "Rs 150");
        type(upload, R.id.city, "dadar");
        upload.findViewById(R.id.btnUpload).performClick();
        // The ad is read only after the upload screen starts finishing, because that follows the
        // server's reply.
        Market.waitFinishing(upload);

        Map<String, String> ad = Market.ad("Data Structures by Lipschutz");
        assertEquals("Your ad is live now!", ShadowToast.getTextOfLatestToast());
        assertEquals("u-mkt-48", ad.get("userid"));
        // The fields are joined with "|" so that one assert compares them all; the trailing empty
        // field shows the image is an empty string when no picture was attached, since a null
        // would print as "null".
        assertEquals("Books|Second Year|Computer|Data Structures|150|dadar|",
                ad.get("type") + "|" + ad.get("year") + "|" + ad.get("stream") + "|" + ad.get("sub") + "|" + ad.get("price")
                        + "|" + ad.get("city") + "|" + ad.get("image"));
    }

    // The form is checked field by field before anything is sent
    @Test
    public void adFormNamesTheFirstMissingField() throws Exception {
        Activity market = Market.home("u-mkt-48b");
        market.findViewById(R.id.notes).performClick();
        Activity upload = Harness.follow(market);
        pass(100);
        // The server's ad count before any click, compared at the end to prove that no refused
        // form reached the server.
        int held = MarketRoutes.ads.size();
        View post = upload.findViewById(R.id.btnUpload);

        // The checks run in a fixed order (subject, then name, then price, then city), and each
        // click reports only the first failure, so each field is filled in only after its own
        // message has been seen.
        post.performClick();
        assertEquals("select subject", ShadowToast.getTextOfLatestToast());
        ((Spinner) upload.findViewById(R.id.subject)).setSelection(2);
        post.performClick();
        assertEquals("book name empty", ShadowToast.getTextOfLatestToast());
        type(upload, R.id.name, "OOPM notes");
        type(upload, R.id.detail, "All modules");
        post.performClick();
        assertEquals("price empty", ShadowToast.getTextOfLatestToast());
        type(upload, R.id.rate, "40");
        // A city that is not on the accepted list, such as this one, is refused, while "dadar" in
        // the first test passes.
        type(upload, R.id.city, "Gotham");
        post.performClick();
        assertEquals("invalid city", ShadowToast.getTextOfLatestToast());
        // The wait gives any request time to arrive, so an unchanged count means nothing was sent.
        pass(500);
        assertEquals(held, MarketRoutes.ads.size());
    }

    @Test
    public void postingAnInstrumentAdWithAPictureStoresThePicture() throws Exception {
        Activity market = Market.home("u-mkt-49");
        market.findViewById(R.id.instrument).performClick();
        Activity upload = Harness.follow(market);
        // Market.photo supplies the picture, and this test sets no subject, since instrument ads
        // have none to choose.
        Market.photo(upload);
        type(upload, R.id.name, "Vernier caliper 49");
        type(upload, R.id.detail, "Stainless steel, 150 mm");
        type(upload, R.id.rate, "350");
        type(upload, R.id.city, "Kurla");
        upload.findViewById(R.id.btnUpload).performClick();
        Market.waitFinishing(upload);

        Map<String, String> ad = Market.ad("Vernier caliper 49");
        // For instrument ads, type and subject both read "Instruments".
        assertEquals("Instruments|Instruments|350", ad.get("type") + "|" + ad.get("sub") + "|" + ad.get("price"));
        String image = ad.get("image");
        // Stored pictures are keyed under "uploads/", and each has a thumbnail stored next to it
        // under the same name with a "thumb-" prefix.
        assertTrue(image, image.startsWith("uploads/"));
        assertTrue(MarketRoutes.pictures.get(image).length > 0);
        assertNotNull(MarketRoutes.pictures.get(image.replace("uploads/", "uploads/thumb-")));
    }

    @Test
    public void myAdsListsOwnAdsAndDeletingOrSellingTakesThemOff() throws Exception {
        Activity market = Market.home("u-mkt-50");
        // The two ads are posted in this order, and My Ads lists the later one, "Cycle 50", first.
        Map<String, String> drafter = Market.post("Instruments", "Drafter 50");
        Map<String, String> cycle = Market.post("Other", "Cycle 50");
        MyAdsHome myAds = Market.drawer(market, 1);
        // rows() waits until the list shows two rows, so the first server load has arrived before
        // anything is read.
        final ListView list = rows((ListView) myAds.findViewById(R.id.search_list), 2);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Cycle 50", text(row(list, 0), R.id.title));
        assertEquals("Drafter 50", text(row(list, 1), R.id.title));

        row(list, 0).performClick();
        ProductDetailsHome details = Harness.follow(myAds);
        // On the user's own ad, the details screen hides the contact button.
        assertEquals(View.GONE, details.findViewById(R.id.contactBtn).getVisibility());

        // Deleting the top row (Cycle 50) moves Drafter 50 up to row 0, which the sold button then
        // acts on.
        row(list, 0).findViewById(R.id.delete).performClick();
        Market.confirm();
        assertEquals("Drafter 50", text(row(list, 0), R.id.title));
        row(list, 0).findViewById(R.id.sold).performClick();
        Market.confirm();
        assertEquals(0, list.getAdapter().getCount());
        // The sold toast arrives after the request completes, so the test polls for it rather than
        // reading it at once.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Marked as sold".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Both changes are read from the maps Market.post returned, and "deleted" and "sold" are
        // the states the server holds for each ad.
        assertEquals("deleted", cycle.get("state"));
        assertEquals("sold", drafter.get("state"));
    }

    // Leaving My Ads before its first load is due: the load is not run on the closed screen
    @Test
    public void leavingMyAdsAtOnceIsSafe() throws Exception {
        // Market.tapDrawer only asks for My Ads, and Market.open builds it under a controller so
        // the test can drive its lifecycle by hand.
        Activity market = Market.home("u-mkt-50q");
        Market.tapDrawer(market, 1);
        ActivityController<MyAdsHome> myAds = Market.open(market);
        myAds.get().onBackPressed();
        myAds.pause().stop().destroy();
        // The wait outlasts the delay before the first load, so a load scheduled on the destroyed
        // screen would have run by now.
        pass(600);
        assertTrue(myAds.get().isFinishing());
    }

    @Test
    public void editingABookAdChangesItOnTheServerAndInMyAds() throws Exception {
        Activity market = Market.home("u-mkt-51");
        // A Books ad seeded by Market.post has the subject Data Structures and a price of 250,
        // which the edit form shows below.
        Map<String, String> ad = Market.post("Books", "Let Us C 51");
        Market.tapDrawer(market, 1);
        ActivityController<MyAdsHome> myAds = Market.open(market);
        ListView list = rows((ListView) myAds.get().findViewById(R.id.search_list), 1);
        row(list, 0).findViewById(R.id.edit).performClick();
        Activity edit = Harness.follow(myAds.get());
        pass(100);
        // The edit form is filled in from the existing ad, so the subject spinner and the rate
        // field start with its values.
        assertEquals("Data Structures", ((Spinner) edit.findViewById(R.id.subject)).getSelectedItem());
        assertEquals("250", text(edit, R.id.rate));

        type(edit, R.id.name, "Let Us C 51, 13th edition");
        type(edit, R.id.rate, "220");
        edit.findViewById(R.id.btnUpload).performClick();
        Market.waitFinishing(edit);

        // Only the title and price were changed, and year, stream and subject are kept as they
        // were.
        assertEquals("Let Us C 51, 13th edition|220|Second Year|Computer|Data Structures",
                ad.get("title") + "|" + ad.get("price") + "|" + ad.get("year") + "|" + ad.get("stream") + "|" + ad.get("sub"));
        // The edit screen hands its result back through the Intent it started; sending that to the
        // existing My Ads instance updates the row in place.
        myAds.newIntent(shadowOf(edit).getNextStartedActivity());
        assertEquals("Let Us C 51, 13th edition", text(row(list, 0), R.id.title));
        // Prices in My Ads are shown as "Rs. " plus the number plus "/-", so 220 shows as "Rs.
        // 220/-".
        assertEquals("Rs. 220/-", text(row(list, 0), R.id.price));
    }

    @Test
    public void editingAnInstrumentAdWithANewPictureReloadsMyAds() throws Exception {
        Activity market = Market.home("u-mkt-52");
        Map<String, String> ad = Market.post("Instruments", "Compass box 52");
        Market.tapDrawer(market, 1);
        ActivityController<MyAdsHome> myAds = Market.open(market);
        final ListView list = rows((ListView) myAds.get().findViewById(R.id.search_list), 1);
        row(list, 0).findViewById(R.id.edit).performClick();
        Activity edit = Harness.follow(myAds.get());
        Market.photo(edit);
        type(edit, R.id.detail, "Now with a spare lead box");
        edit.findViewById(R.id.btnUpload).performClick();
        Market.waitFinishing(edit);

        assertEquals("Now with a spare lead box", ad.get("details"));
        assertTrue(ad.get("image").startsWith("uploads/"));
        Intent back = shadowOf(edit).getNextStartedActivity();
        // isImage is true when a new picture was uploaded, and this makes My Ads reload from the
        // server instead of patching the row.
        assertTrue(back.getBooleanExtra("isImage", false));
        myAds.newIntent(back);
        // Each poll advances time by 100 ms first, and the reload is done once the single row
        // shows the new details in its yearstream field.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pass(100);
                return list.getAdapter().getCount() == 1 && text(row(list, 0), R.id.yearstream).equals("Now with a spare lead box");
            }
        });
        // After the reload the row still has a title, so the reloaded item was filled in from the
        // server and not left blank.
        assertFalse(text(row(list, 0), R.id.title).isEmpty());
    }
}
