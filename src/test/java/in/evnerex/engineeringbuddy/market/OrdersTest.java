/*
 * Covers ordering the trusted question bank, a Private ad whose details button opens
 * PrivateFormHome instead of a chat, and follows that order through My Orders until it is
 * received. Orders are checked in the stub server's MarketRoutes.orders list, where each entry
 * keeps the buyer email under e, the quantity under q, the phone under p, the city under c, the
 * pin, and a received flag. Each test uses its own user id, so the email lookups of different
 * tests never hit the same order. The emails checked are the user id followed by a fixed mail
 * domain, as the form shows them.
 */
package in.evnerex.engineeringbuddy.market;

import static in.evnerex.engineeringbuddy.market.Market.row;
import static in.evnerex.engineeringbuddy.market.Market.rows;
import static in.evnerex.engineeringbuddy.market.Market.text;
import static in.evnerex.engineeringbuddy.market.Market.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ListView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.MyOrdersHome;
import in.evnerex.engineeringbuddy.ebXchange.PrivateFormHome;
import in.evnerex.engineeringbuddy.ebXchange.SearchResults;
import in.evnerex.engineeringbuddy.util.KEY;
import in.evnerex.engineeringbuddy.webview.WebViewPass;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.MarketRoutes;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** The user's open order of the question bank on the server, or null. */
    private static Map<String, String> order(String email) {
        // Entries are scanned in list order, and the first one for the email with received set to
        // no is returned. Received orders are skipped, so null means the user has no open order.
        for (Map<String, String> order : MarketRoutes.orders) {
            if (order.get("e").equals(email) && order.get("received").equals("no")) return order;
        }
        return null;
    }

    @Test
    public void orderingATrustedItemAndUpdatingTheOrder() throws Exception {
        Activity market = Market.home("u-mkt-53");
        PrivateFormHome form = Market.orderForm(market);
        // Name and email are filled in from the registered user; only the phone, pin and address
        // are typed.
        assertEquals("Test User", text(form, R.id.name));
        assertEquals("u-mkt-53@mail.example", text(form, R.id.email));
        type(form, R.id.phone, "9876543210");
        type(form, R.id.zipcode, "400014");
        type(form, R.id.address, "12 Hindu Colony, Dadar East");
        // The quantity starts at 1, so two taps make 3, and 3 is the q the server records below.
        form.findViewById(R.id.increaseCratesCollected).performClick();
        form.findViewById(R.id.increaseCratesCollected).performClick();
        form.findViewById(R.id.placeOrder).performClick();
        Market.waitFinishing(form);

        Map<String, String> order = order("u-mkt-53@mail.example");
        // The city is DADAR because Market.orderForm searched through Market.search, which stores
        // userCity DADAR. It does not come from the typed address.
        assertEquals("3|9876543210|DADAR|400014", order.get("q") + "|" + order.get("p") + "|" + order.get("c") + "|" + order.get("pin"));
        // When the same ad is opened again, its button reads Update Order, and the form comes back
        // with the stored quantity and phone.
        SearchResults search = Market.search(market, "question bank");
        row(rows((ListView) search.findViewById(R.id.search_list), 1), 0).performClick();
        Activity details = Harness.follow(search);
        assertEquals("Update Order", text(details, R.id.contactTV));
        details.findViewById(R.id.contactBtn).performClick();
        form = Harness.follow(details);
        assertEquals("3", text(form, R.id.cratesCollectedTextView));
        assertEquals("9876543210", text(form, R.id.phone));
    }

    // The order needs every field and a full phone number
    @Test
    public void orderFormNeedsAllFieldsAndAFullPhoneNumber() throws Exception {
        PrivateFormHome form = Market.orderForm(Market.home("u-mkt-53b"));
        // With every field empty, the form stops first at the all-fields check.
        form.findViewById(R.id.placeOrder).performClick();
        assertEquals("Enter All Fields", ShadowToast.getTextOfLatestToast());
        // A five-digit phone passes the all-fields check but fails the phone-length check.
        type(form, R.id.phone, "98765");
        type(form, R.id.zipcode, "400014");
        type(form, R.id.address, "Dadar");
        form.findViewById(R.id.placeOrder).performClick();
        assertEquals("Enter correct Phone Number", ShadowToast.getTextOfLatestToast());
        // Half a second of looper time shows that nothing is sent later: the form stays open and
        // the server holds no order for this user.
        Market.pass(500);
        assertFalse(form.isFinishing());
        assertEquals(null, order("u-mkt-53b@mail.example"));
    }

    /** Starts the app as the user and orders two of the question bank. */
    private static Activity orderTwo(String user) throws Exception {
        Activity market = Market.home(user);
        PrivateFormHome form = Market.orderForm(market);
        type(form, R.id.phone, "9876500054");
        type(form, R.id.zipcode, "400028");
        type(form, R.id.address, "Shivaji Park");
        // One tap raises the quantity from 1 to 2.
        form.findViewById(R.id.increaseCratesCollected).performClick();
        form.findViewById(R.id.placeOrder).performClick();
        Market.waitFinishing(form);
        return market;
    }

    // The order is updated from My Orders; receiving it leaves another buyer's later order of the item open
    @Test
    public void myOrdersListsTheOrderUntilItIsReceived() throws Exception {
        // Market.home inside the second orderTwo registered u-mkt-54b, so the first user is
        // registered again before its still-open marketplace is used.
        Activity market = orderTwo("u-mkt-54");
        orderTwo("u-mkt-54b");
        Harness.registeredUser("u-mkt-54");

        // Drawer row 4 opens MyOrdersHome, which lists only this user's open order, even though
        // the second user ordered the same item.
        MyOrdersHome orders = Market.drawer(market, 4);
        final ListView list = rows((ListView) orders.findViewById(R.id.search_list), 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Applied Maths I question bank", text(row(list, 0), R.id.title));
        assertEquals("Quantity: 2", text(row(list, 0), R.id.status));
        row(list, 0).performClick();
        Activity details = Harness.follow(orders);
        details.findViewById(R.id.contactBtn).performClick();
        PrivateFormHome form = Harness.follow(details);
        // The form opens with the stored quantity of 2, and one tap sends 3.
        form.findViewById(R.id.increaseCratesCollected).performClick();
        form.findViewById(R.id.placeOrder).performClick();
        Market.waitFinishing(form);
        assertEquals("3", order("u-mkt-54@mail.example").get("q"));

        // The toast count taken before marking the order received lets the wait below tell when
        // the server's reply has been handled.
        final int toasts = ShadowToast.shownToastCount();
        row(list, 0).findViewById(R.id.received).performClick();
        Market.confirm();
        // The row leaves the list as soon as the order is confirmed, before the server has
        // replied.
        assertEquals(0, list.getAdapter().getCount());
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Market.pass(100); // until the reply's toast too, so no reply outlives the test
                return order("u-mkt-54@mail.example") == null && ShadowToast.shownToastCount() > toasts;
            }
        });
        // The other buyer's order of the same item stays open with its own quantity of 2.
        assertEquals("2", order("u-mkt-54b@mail.example").get("q"));
    }

    @Test
    public void sellWithUsOpensTheSellingPage() throws Exception {
        // Drawer row 6 opens a WebViewPass screen titled Sell With Us.
        WebViewPass page = Market.drawer(Market.home("u-mkt-55"), 6);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();

        assertEquals("Sell With Us", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        assertEquals(KEY.BASE_URL + "ebjson/eb-php/Ads/index.php", url);
        // The page is also fetched directly and read in one piece with the \A delimiter, which
        // proves the stub server serves the selling page at that URL.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h2>Sell with us</h2>"));
        }
    }
}
