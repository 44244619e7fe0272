/*
 * Tests marketplace chat from both sides, plus the support chat, against the stub server's
 * MarketRoutes. Conversations are found by ad, by buyer and by a deleted flag of "no", and each
 * message records its sender side in "t": "b" from the buyer and "u" in support chat. adWithABuyer
 * switches the registered user to the buyer, sends one message and switches back, so the
 * seller-side screens opened afterwards see that chat. send() waits on the list's message count
 * because replies from the server arrive asynchronously.
 */
package in.evnerex.engineeringbuddy.market;

import static in.evnerex.engineeringbuddy.market.Market.row;
import static in.evnerex.engineeringbuddy.market.Market.rows;
import static in.evnerex.engineeringbuddy.market.Market.text;
import static in.evnerex.engineeringbuddy.market.Market.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import in.evnerex.engineeringbuddy.Harness;
import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.ProductDetailsHome;
import in.evnerex.engineeringbuddy.ebXchange.SearchResults;
import in.evnerex.engineeringbuddy.ebXchange.chat.ChatHome;
import in.evnerex.engineeringbuddy.ebXchange.chat.ChatWithEB;
import in.evnerex.engineeringbuddy.ebXchange.chat.SellingBuyingChats;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.MarketRoutes;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The messages of the live conversation about the ad with the buyer, oldest first (null if none). */
    private static List<Map<String, String>> conversation(String adId, String buyer) {
        for (Map<String, String> chat : MarketRoutes.chats) {
            if (chat.get("adid").equals(adId) && chat.get("buyer").equals(buyer) && chat.get("deleted").equals("no")) {
                return MarketRoutes.messages.get(chat.get("id"));
            }
        }
        return null;
    }

    /** Posts an ad as the signed-in seller, has the buyer write about it once, then signs the seller in again. */
    private static Map<String, String> adWithABuyer(String seller, String buyer, String title, String message) throws Exception {
        // The ad is posted while the seller is still signed in, so it belongs to the seller.
        Map<String, String> ad = Market.post("Other", title);
        Harness.registeredUser(buyer);
        // Type "b" opens the chat from the buyer's side with the seller as the other party (cid).
        Intent chat = new Intent().putExtra("cid", seller).putExtra("adid", ad.get("id")).putExtra("type", "b")
                .putExtra("cname", "Test User").putExtra("cimage", "").putExtra("adtitle", title);
        send(Robolectric.buildActivity(ChatHome.class, chat).setup().get(), message, 1);
        // The seller is signed in again before returning, so the caller's later screens act as the
        // seller.
        Harness.registeredUser(seller);
        return ad;
    }

    /** Types and sends a message, and waits until the screen's list shows the given number of messages. */
    private static ListView send(Activity chat, String message, int shown) throws Exception {
        // The list is first awaited at zero messages, so the message is typed only after the empty
        // conversation has loaded, and the later count covers only what was sent.
        ListView list = rows((ListView) chat.findViewById(R.id.listView1), 0);
        type(chat, R.id.chatET, message);
        chat.findViewById(R.id.send).performClick();
        return rows(list, shown);
    }

    @Test
    public void buyerChatsWithTheSellerAboutAnAd() throws Exception {
        Activity market = Market.home("u-mkt-56");
        SearchResults search = Market.search(market, "Data Structures Using C");
        row(rows((ListView) search.findViewById(R.id.search_list), 1), 0).performClick();
        ProductDetailsHome details = Harness.follow(search);
        details.findViewById(R.id.contactBtn).performClick();
        ChatHome chat = Harness.follow(details);

        ListView list = send(chat, "Is it still available?", 1);
        assertEquals("Is it still available?", text(row(list, 0), R.id.comment));
        Map<String, String> ad = Market.ad("Data Structures Using C");
        // The first stored message of the new conversation carries "b", marking it as sent by the
        // buyer.
        assertEquals("b", conversation(ad.get("id"), "u-mkt-56").get(0).get("t"));

        ((Toolbar) chat.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.openAd, 0);
        // The open-ad action starts its screen asynchronously; peekNextStartedActivity does not
        // take the Intent off the queue, so follow() can still open it below.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(chat).peekNextStartedActivity() != null;
            }
        });
        assertEquals("Data Structures Using C", Harness.<Activity>follow(chat).getIntent().getStringExtra("title"));

        // Back from a chat does not simply close it: it starts the selling and buying chats list,
        // which shows the new conversation under the seller's name and the ad's title.
        chat.onBackPressed();
        SellingBuyingChats chats = Harness.follow(chat);
        View head = row(rows((ListView) chats.findViewById(R.id.search_list), 1), 0);
        assertEquals("Rahul Deshmukh", text(head, R.id.title));
        assertEquals("Data Structures Using C", text(head, R.id.adName));
    }

    @Test
    public void sellerSeesTheInterestedBuyerAndRejectsThem() throws Exception {
        Activity market = Market.home("u-mkt-57s");
        Map<String, String> ad = adWithABuyer("u-mkt-57s", "u-mkt-57b", "Bicycle 57", "Can I see it on Sunday?");

        // Drawer entry 2 opens the seller's chats, grouped by ad.
        SellingBuyingChats chats = Market.drawer(market, 2);
        ListView list = rows((ListView) chats.findViewById(R.id.search_list), 1);
        assertEquals("Bicycle 57", text(row(list, 0), R.id.title));
        // The count comes from live buyer conversations on the ad, and one buyer shows as "1
        // interested buyer".
        assertEquals("1 interested buyer", text(row(list, 0), R.id.adChats));
        row(list, 0).performClick();
        row(list, 0).performClick(); // the ad's row opened its buyers' list in place: the buyer's row
        ChatHome chat = Harness.follow(chats);
        // The seller-side chat's cid is the buyer, the opposite of the buyer-side Intent built in
        // adWithABuyer.
        assertEquals("u-mkt-57b", chat.getIntent().getStringExtra("cid"));
        assertEquals("Can I see it on Sunday?", text(row(rows((ListView) chat.findViewById(R.id.listView1), 1), 0), R.id.comment));

        ((Toolbar) chat.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.rejectBuyer, 0);
        Market.confirm();
        // Rejecting a buyer ends the chat screen and marks the conversation deleted on the server.
        Market.waitFinishing(chat);
        assertNull(conversation(ad.get("id"), "u-mkt-57b"));
    }

    // After a rotation the restored pages load, and Back leaves the screen
    @Test
    public void chatListsStillWorkAfterRotation() throws Exception {
        Activity market = Market.home("u-mkt-57r");
        adWithABuyer("u-mkt-57r", "u-mkt-57q", "Lamp 57", "Still for sale?");

        Market.tapDrawer(market, 2);
        ActivityController<SellingBuyingChats> chats = Robolectric.buildActivity(SellingBuyingChats.class,
                shadowOf(market).getNextStartedActivity()).setup();
        // The list is awaited before the rotation so that the restored pages have content to
        // reload.
        rows((ListView) chats.get().findViewById(R.id.search_list), 1);
        // recreate() destroys the activity and builds a new instance from saved state, so the list
        // view must be looked up again on chats.get().
        chats.recreate();
        ListView list = rows((ListView) chats.get().findViewById(R.id.search_list), 1);
        assertEquals("Lamp 57", text(row(list, 0), R.id.title));
        chats.get().onBackPressed();
        assertTrue(chats.get().isFinishing());
    }

    @Test
    public void supportChatSendsTheUsersMessage() throws Exception {
        // Drawer entry 5 opens the support chat.
        ChatWithEB support = Market.drawer(Market.home("u-mkt-58"), 5);
        ListView list = send(support, "How do I edit my ad?", 1);

        assertEquals("How do I edit my ad?", text(row(list, 0), R.id.comment));
        // Support messages are kept per user, and one sent by the user carries "u".
        assertEquals("u", MarketRoutes.support.get("u-mkt-58").get(0).get("t"));
    }

    // Blank messages are not sent
    @Test
    public void blankChatMessagesAreRefused() throws Exception {
        ChatWithEB support = Market.drawer(Market.home("u-mkt-58b"), 5);
        rows((ListView) support.findViewById(R.id.listView1), 0);
        // Spaces alone count as empty, so the text is trimmed before it is checked.
        type(support, R.id.chatET, "   ");
        support.findViewById(R.id.send).performClick();
        assertEquals("Comment field empty", ShadowToast.getTextOfLatestToast());

        // The buyer here is the signed-in user u-mkt-58b, writing to a seeded seller about ad 4.
        Intent buyer = new Intent().putExtra("cid", "u-seed-omkar").putExtra("adid", "4").putExtra("type", "b")
                .putExtra("cname", "Omkar Patil").putExtra("cimage", "").putExtra("adtitle", "Engineering Mechanics");
        ChatHome chat = Robolectric.buildActivity(ChatHome.class, buyer).setup().get();
        type(chat, R.id.chatET, "");
        chat.findViewById(R.id.send).performClick();
        assertEquals("Comment field empty", ShadowToast.getTextOfLatestToast());
        // After the wait, neither a support message nor a conversation about ad 4 exists, so
        // neither refused send reached the server.
        Market.pass(500);
        assertNull(MarketRoutes.support.get("u-mkt-58b"));
        assertNull(conversation("4", "u-mkt-58b"));
    }
}
