/*
 * Part of the stand-in server (stubs/server): routes and state for the ebXchange marketplace and its chat.
 */
package stubserver;

import static stubserver.Rows.*;

import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The marketplace's ads (seeded from data/market/ads.txt, grown and changed by what the app posts),
 * the orders of Private (platform-sold) ads, the buyer-seller conversations per (ad, buyer), the
 * support chat per user, the pictures of the ads, and two static pages (data/market/*.html).
 * Ads are held oldest first with ids 1, 2, ...; lists show them newest first. Paged lists take
 * max as the offset of the next row. A picture "dir/file" is served, with its thumbnail
 * "dir/thumb-file" (the same bytes), at /ebXchange/dir/file on any host; listings give it as
 * http://www.appserver.example/ebXchange/dir/file, the selling chat list as the bare "dir/file".
 */
public class MarketRoutes {
    static final int PAGE = 10;
    static final String EBX = "/ebXchange/";
    static final String PICTURES = "http://www.appserver.example/ebXchange/";
    static final String AVATAR = "http://app.example/images/avatar.png?s=50";
    static final List<String> TYPES = Arrays.asList("Books", "Notes", "Projects", "Instruments", "Other");

    private static StubServer server;
    /** Ads, oldest first: id, title, details, year, stream, sub, type, price (digits), city, image, userid, uname, email, status, time, loc, state ("", "sold", "deleted"). */
    public static List<Map<String, String>> ads;
    /** Orders: id (the order's own, "o1", "o2", ...), ad (ad id), e, n, p, c, pin, a, q, received ("no"/"yes"). */
    public static List<Map<String, String>> orders;
    /** Conversations: id, adid, buyer, seller, date, seq (last activity), deleted. */
    public static List<Map<String, String>> chats;
    /** Messages (t, m, dt) of each conversation, oldest first, by conversation id. */
    public static Map<String, List<Map<String, String>>> messages;
    /** Support chat messages (t, m, dt) per user id, oldest first. */
    public static Map<String, List<Map<String, String>>> support;
    /** Picture bytes by path under /ebXchange/. */
    public static Map<String, byte[]> pictures;
    private static int seq;

    static void install(StubServer stub) throws IOException {
        server = stub;
        ads = new ArrayList<>();
        orders = new ArrayList<>();
        chats = new ArrayList<>();
        messages = new ConcurrentHashMap<>();
        support = new ConcurrentHashMap<>();
        pictures = new ConcurrentHashMap<>();
        for (String[] f : rows("market/ads.txt")) {
            Map<String, String> ad = row("id", String.valueOf(ads.size() + 1), "title", f[4], "details", f[13], "year", f[5],
                    "stream", f[6], "sub", f[7], "type", f[3], "price", f[8], "city", f[9], "image", f[12], "userid", f[0],
                    "uname", f[1], "email", f[2], "status", f[10], "time", f[11], "loc", "", "state", "");
            if (!f[12].isEmpty()) {
                picture(f[12], Files.readAllBytes(StubServer.DATA.resolve(f[12])));
            }
            ads.add(ad);
        }
        for (String[] f : rows("market/orders.txt")) {
            orders.add(row("id", "o" + (orders.size() + 1), "ad", f[0], "e", f[1], "n", f[2], "p", f[3], "c", f[4], "pin", f[5], "a", f[6], "q", f[7], "received", "no"));
        }
        for (String[] f : rows("market/chats.txt")) {
            message(conversation(ad(f[0]), f[1], true), f[2], f[4], f[3]);
        }
        for (String[] f : rows("market/support.txt")) {
            supportChat(f[0]).add(row("t", f[1], "m", f[3], "dt", f[2]));
        }
        String[] pages = {"home-json", "home-search-new", "myads", "delete-ad", "ad-sold", "additemwithoutimage",
                "additemwithimage", "edit-ad-withoutimage", "edit-ad-withimage", "insert-form", "myorders", "ad-received",
                "get-ad-details", "fetchChat", "insertChat", "reject-buyer", "sellingChatsList", "buyingChatList",
                "fetchChatEB", "insertChatEB"};
        for (String name : pages) {
            stub.route(EBX + name + ".php", new Page(name));
        }
        stub.route(EBX + "ebxchange-banner.php", new Page("banner"));
        stub.route("/ebjson/eb-php/Ads/index.php", new Page("sellwithus"));
    }

    /** One endpoint, by name. */
    static class Page implements StubServer.Route {
        final String name;

        Page(String name) {
            this.name = name;
        }

        @Override
        public StubServer.Reply answer(StubServer.Call call) throws IOException {
            synchronized (MarketRoutes.class) {
                return reply(name, call);
            }
        }
    }

    private static StubServer.Reply reply(String name, StubServer.Call call) throws IOException {
        Map<String, String> query = call.query;
        Map<String, String> form = call.form;
        switch (name) {
            case "banner":
            case "sellwithus":
                return StubServer.Reply.html(StubServer.data("market/" + name + ".html"));
            case "home-json": {
                // The app sends the user's name under "email".
                StringBuilder out = new StringBuilder("{");
                for (String type : TYPES) {
                    List<String> rows = new ArrayList<>();
                    for (Map<String, String> ad : live()) {
                        if (rows.size() < 2 && ad.get("type").equals(type)) rows.add(adRow(ad, true, qty(ad, "n", form.get("email"))));
                    }
                    if (!rows.isEmpty()) out.append(out.length() > 1 ? "," : "").append(quote(type)).append(":").append(rows);
                }
                return StubServer.Reply.json(out.append("}").toString());
            }
            case "home-search-new": {
                // The user's city (aml) first, then the others, newest first in each; crl counts the rows of that city sent so far.
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> ad : live()) {
                    if (matches(ad, form)) found.add(ad);
                }
                final String city = form.get("aml") == null ? "" : form.get("aml");
                Collections.sort(found, new Comparator<Map<String, String>>() {
                    @Override
                    public int compare(Map<String, String> a, Map<String, String> b) {
                        return (b.get("city").equalsIgnoreCase(city) ? 1 : 0) - (a.get("city").equalsIgnoreCase(city) ? 1 : 0);
                    }
                });
                int from = number(query.get("max")), crl = number(query.get("crl"));
                List<String> rows = new ArrayList<>();
                for (Map<String, String> ad : found.subList(Math.min(from, found.size()), Math.min(from + PAGE, found.size()))) {
                    rows.add(adRow(ad, true, qty(ad, "e", form.get("email"))));
                    if (ad.get("city").equalsIgnoreCase(city)) crl++;
                }
                int next = from + rows.size();
                return StubServer.Reply.json("{\"ad\":" + rows + ",\"max\":" + next + ",\"crl\":" + crl
                        + ",\"isAllLoaded\":\"" + (next < found.size() ? "no" : "yes") + "\"}");
            }
            case "myads": {
                List<Map<String, String>> mine = new ArrayList<>();
                for (int i = ads.size() - 1; i >= 0; i--) {
                    Map<String, String> ad = ads.get(i);
                    if (ad.get("userid").equals(query.get("uid")) && !ad.get("state").equals("deleted") && matches(ad, form)) mine.add(ad);
                }
                int from = number(query.get("max"));
                List<String> rows = new ArrayList<>();
                for (Map<String, String> ad : mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE, mine.size()))) {
                    rows.add(adRow(ad, true, null));
                }
                int next = from + rows.size();
                return StubServer.Reply.json("{\"ad\":" + rows + ",\"max\":" + next + ",\"isAllLoaded\":\"" + (next < mine.size() ? "no" : "yes") + "\"}");
            }
            case "delete-ad":
            case "ad-sold": {
                Map<String, String> ad = ad(form.get("id"));
                if (ad == null || ad.get("state").equals("deleted")) return StubServer.Reply.text("0Ad not found");
                if (name.equals("delete-ad")) {
                    ad.put("state", "deleted");
                    return StubServer.Reply.text("1Ad deleted");
                }
                ad.put("state", "sold");
                for (Map<String, String> chat : chats) {
                    if (chat.get("adid").equals(ad.get("id")) && chat.get("deleted").equals("no")) {
                        message(chat, "n", "The seller has marked this item as sold", now());
                    }
                }
                return StubServer.Reply.text("1Marked as sold");
            }
            case "additemwithoutimage":
            case "additemwithimage": {
                String uid = form.get("userid");
                if (uid == null || uid.isEmpty() || blank(form.get("itemname")) || !TYPES.contains(form.get("type"))) {
                    return StubServer.Reply.text("0Please fill in every field");
                }
                Map<String, String> ad = row("id", String.valueOf(ads.size() + 1), "title", "", "details", "", "year", "",
                        "stream", "", "sub", "", "type", "", "price", "", "city", "", "image", "", "userid", uid,
                        "uname", form.get("uname"), "email", form.get("email"), "status", "Active",
                        "time", new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), "loc", "", "state", "");
                edit(ad, form, call.files.get("image"));
                ads.add(ad);
                return StubServer.Reply.text("1Your ad is live now!");
            }
            case "edit-ad-withoutimage":
            case "edit-ad-withimage": {
                Map<String, String> ad = ad(form.get("id"));
                if (ad == null || ad.get("state").equals("deleted")) return StubServer.Reply.text("0Ad not found");
                edit(ad, form, call.files.get("image"));
                return StubServer.Reply.text("1Ad updated");
            }
            case "insert-form": {
                // Opened from My Orders the id is the order's own, else the ad's.
                Map<String, String> order = open(form.get("id"));
                Map<String, String> ad = ad(order == null ? form.get("id") : order.get("ad"));
                if (ad == null || !ad.get("state").isEmpty() || !ad.get("status").equalsIgnoreCase("Private")) {
                    return StubServer.Reply.text("0This item is not available any more");
                }
                if (blank(form.get("e")) || number(form.get("q")) < 1) return StubServer.Reply.text("0Enter All Fields");
                if (order == null) order = order(ad.get("id"), form.get("e"));
                boolean update = order != null;
                if (order == null) {
                    order = row("id", "o" + (orders.size() + 1), "ad", ad.get("id"), "e", form.get("e"), "received", "no");
                    orders.add(order);
                }
                for (String key : new String[]{"n", "p", "c", "pin", "a", "q"}) {
                    order.put(key, form.get(key));
                }
                return StubServer.Reply.text(update ? "1Order updated" : "1Order placed! We will call you to confirm.");
            }
            case "myorders": {
                List<String> rows = new ArrayList<>();
                for (Map<String, String> order : orders) {
                    if (order.get("e").equalsIgnoreCase(form.get("email")) && order.get("received").equals("no")) {
                        rows.add(adRow(ad(order.get("ad")), true, null).replaceFirst("^\\{\"id\":\"\\d+\"", "{\"id\":" + quote(order.get("id")))
                                .replaceFirst("}$", ",\"statusqty\":" + quote("Quantity: " + order.get("q")) + "}"));
                    }
                }
                return StubServer.Reply.json("{\"od\":" + rows + ",\"max\":" + rows.size() + ",\"isAllLoaded\":\"yes\"}");
            }
            case "ad-received": {
                Map<String, String> order = open(form.get("id"));
                if (order == null) return StubServer.Reply.text("0Order not found");
                order.put("received", "yes");
                return StubServer.Reply.text("1Thank you! Enjoy your purchase.");
            }
            case "get-ad-details": {
                Map<String, String> ad = ad(form.get("id"));
                if (ad == null || ad.get("state").equals("deleted")) return StubServer.Reply.status(404, "no such ad");
                return StubServer.Reply.json(adRow(ad, true, null));
            }
            case "fetchChat":
            case "insertChat": {
                String t = form.get("t");
                if (!"b".equals(t) && !"s".equals(t)) return StubServer.Reply.status(400, "t is b or s");
                Map<String, String> ad = ad(form.get("adunit"));
                String buyer = t.equals("b") ? form.get("uid") : form.get("cid");
                Map<String, String> chat = ad == null ? null : conversation(ad, buyer, name.equals("insertChat") && t.equals("b"));
                if (name.equals("insertChat")) {
                    if (chat == null || blank(form.get("chat"))) return StubServer.Reply.status(404, "no such chat");
                    message(chat, t, form.get("chat"), now());
                }
                return StubServer.Reply.json(chat == null ? "[]" : newestFirst(messages.get(chat.get("id"))));
            }
            case "reject-buyer":
                for (Map<String, String> chat : chats) {
                    if (chat.get("adid").equals(form.get("adunit")) && chat.get("buyer").equals(form.get("cid"))
                            && chat.get("seller").equals(form.get("uid")) && chat.get("deleted").equals("no")) {
                        chat.put("deleted", "yes");
                        return StubServer.Reply.text("1Buyer rejected, chat deleted");
                    }
                }
                return StubServer.Reply.text("0Chat not found");
            case "sellingChatsList": {
                // The user's ads with live conversations, latest activity first, each with its buyers' chat heads.
                List<Map<String, String>> open = openChats("seller", query.get("uid"));
                List<String> adIds = new ArrayList<>();
                for (Map<String, String> chat : open) {
                    if (!adIds.contains(chat.get("adid"))) adIds.add(chat.get("adid"));
                }
                int from = number(query.get("max"));
                List<String> rows = new ArrayList<>();
                for (String id : adIds.subList(Math.min(from, adIds.size()), Math.min(from + PAGE, adIds.size()))) {
                    Map<String, String> ad = ad(id);
                    List<Map<String, String>> heads = new ArrayList<>();
                    for (Map<String, String> chat : open) {
                        if (chat.get("adid").equals(id)) {
                            heads.add(row("id", chat.get("id"), "adid", id, "bid", chat.get("buyer"), "bimg", pic(chat.get("buyer")),
                                    "title", ad.get("title"), "bname", userName(chat.get("buyer")), "date", chat.get("date")));
                        }
                    }
                    rows.add(adRow(ad, false, null).replaceFirst("}$", ",\"chats\":\"" + heads.size() + "\",\"ch\":" + array(heads) + "}"));
                }
                int next = from + rows.size();
                return StubServer.Reply.json("{\"ad\":" + rows + ",\"max\":" + next + ",\"isAllLoaded\":\"" + (next < adIds.size() ? "no" : "yes") + "\"}");
            }
            case "buyingChatList": {
                List<Map<String, String>> open = openChats("buyer", query.get("uid"));
                int from = number(query.get("max"));
                List<Map<String, String>> heads = new ArrayList<>();
                for (Map<String, String> chat : open.subList(Math.min(from, open.size()), Math.min(from + PAGE, open.size()))) {
                    Map<String, String> ad = ad(chat.get("adid"));
                    heads.add(row("id", chat.get("id"), "adid", ad.get("id"), "sid", ad.get("userid"), "simg", pic(ad.get("userid")),
                            "title", ad.get("title"), "sname", ad.get("uname"), "date", chat.get("date")));
                }
                int next = from + heads.size();
                return StubServer.Reply.json("{\"ch\":" + array(heads) + ",\"max\":" + next + ",\"isAllLoaded\":\"" + (next < open.size() ? "no" : "yes") + "\"}");
            }
            case "fetchChatEB":
            case "insertChatEB": {
                String uid = form.get("uid");
                if (blank(uid)) return StubServer.Reply.status(400, "no uid");
                if (!name.equals("fetchChatEB")) {
                    if (blank(form.get("chat"))) return StubServer.Reply.status(400, "chat field empty");
                    supportChat(uid).add(row("t", "u", "m", form.get("chat"), "dt", now()));
                }
                return StubServer.Reply.json(newestFirst(support.get(uid)));
            }
            default:
                return StubServer.Reply.status(404, "not found");
        }
    }

    /** Serves a picture of an ad. */
    static class Picture implements StubServer.Route {
        final String path;

        Picture(String path) {
            this.path = path;
        }

        @Override
        public StubServer.Reply answer(StubServer.Call call) {
            return new StubServer.Reply(200, path.endsWith(".png") ? "image/png" : "image/jpeg", pictures.get(path));
        }
    }

    /** Keeps a picture "dir/file" and its thumbnail "dir/thumb-file" (the same picture) and serves both. */
    private static void picture(String path, byte[] bytes) {
        int slash = path.indexOf('/');
        for (String p : new String[]{path, path.substring(0, slash + 1) + "thumb-" + path.substring(slash + 1)}) {
            pictures.put(p, bytes);
            server.route(EBX + p, new Picture(p));
        }
    }

    /** Sets an ad's fields from an additem/edit-ad form (the ones it sends) and stores a picture sent with it. */
    private static void edit(Map<String, String> ad, Map<String, String> form, byte[] image) {
        String[][] fields = {{"itemname", "title"}, {"details", "details"}, {"year", "year"}, {"stream", "stream"},
                {"sub", "sub"}, {"type", "type"}, {"city", "city"}, {"loc", "loc"}};
        for (String[] f : fields) {
            if (form.get(f[0]) != null) ad.put(f[1], form.get(f[0]));
        }
        if (form.get("price") != null) ad.put("price", form.get("price").replaceAll("[^0-9]", ""));
        if (image != null && image.length > 0) {
            String path = "uploads/ad" + ad.get("id") + "-" + (++seq) + ".jpg";
            picture(path, image);
            ad.put("image", path);
        }
    }

    /** An ad as the lists give it (AdRow), with qty when it is not null. */
    private static String adRow(Map<String, String> ad, boolean imageUrl, String qty) {
        String image = ad.get("image");
        Map<String, String> row = row("id", ad.get("id"), "title", ad.get("title"), "year", ad.get("year"), "stream", ad.get("stream"),
                "price", "Rs. " + ad.get("price") + "/-", "time", ad.get("time"), "city", ad.get("city"), "details", ad.get("details"),
                "type", ad.get("type"), "image", imageUrl && !image.isEmpty() ? PICTURES + image : image, "userid", ad.get("userid"),
                "uname", ad.get("uname"), "email", ad.get("email"), "sub", ad.get("sub"), "upic", pic(ad.get("userid")),
                "status", ad.get("state").equals("sold") ? "Sold" : ad.get("status"));
        if (qty != null) row.put("qty", qty);
        return json(row);
    }

    /** Whether an ad passes the filters the app sends (year, str, sub, type, text); "All", "" or a "----" heading filter nothing. */
    private static boolean matches(Map<String, String> ad, Map<String, String> form) {
        String[][] fields = {{"year", "year"}, {"str", "stream"}, {"sub", "sub"}};
        for (String[] f : fields) {
            String value = form.get(f[0]);
            if (!any(value) && !value.startsWith("--") && !value.equalsIgnoreCase(ad.get(f[1]))) return false;
        }
        String type = form.get("type");
        if (!any(type) && !Arrays.asList(type.split(",")).contains(ad.get("type"))) return false;
        String text = (ad.get("title") + " " + ad.get("details") + " " + ad.get("sub")).toLowerCase(Locale.ENGLISH);
        String words = form.get("text") == null ? "" : form.get("text").trim().toLowerCase(Locale.ENGLISH);
        for (String word : words.split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        return true;
    }

    private static boolean any(String filter) {
        return filter == null || filter.isEmpty() || filter.equalsIgnoreCase("All");
    }

    /** The ads on sale (not sold or deleted), newest first. */
    private static List<Map<String, String>> live() {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (ads.get(i).get("state").isEmpty()) list.add(ads.get(i));
        }
        return list;
    }

    private static Map<String, String> ad(String id) {
        for (Map<String, String> ad : ads) {
            if (ad.get("id").equals(id)) return ad;
        }
        return null;
    }

    /** The open order with the given id of its own, or null. */
    private static Map<String, String> open(String id) {
        for (Map<String, String> order : orders) {
            if (order.get("id").equals(id) && order.get("received").equals("no")) return order;
        }
        return null;
    }

    private static Map<String, String> order(String adId, String email) {
        for (Map<String, String> order : orders) {
            if (order.get("ad").equals(adId) && order.get("e").equalsIgnoreCase(email) && order.get("received").equals("no")) return order;
        }
        return null;
    }

    /** The open order quantity for an ad of the user whose order field (e-mail "e" or name "n") is given, else "0". */
    private static String qty(Map<String, String> ad, String key, String who) {
        for (Map<String, String> order : orders) {
            if (order.get("ad").equals(ad.get("id")) && order.get(key).equalsIgnoreCase(String.valueOf(who)) && order.get("received").equals("no")) {
                return order.get("q");
            }
        }
        return "0";
    }

    /** The live conversation about an ad with a buyer; a new one when create is set and none is live. */
    private static Map<String, String> conversation(Map<String, String> ad, String buyer, boolean create) {
        for (Map<String, String> chat : chats) {
            if (chat.get("adid").equals(ad.get("id")) && chat.get("buyer").equals(buyer) && chat.get("deleted").equals("no")) return chat;
        }
        if (!create || blank(buyer)) return null;
        Map<String, String> chat = row("id", String.valueOf(chats.size() + 1), "adid", ad.get("id"), "buyer", buyer,
                "seller", ad.get("userid"), "date", "", "seq", "0", "deleted", "no");
        chats.add(chat);
        messages.put(chat.get("id"), new ArrayList<Map<String, String>>());
        return chat;
    }

    private static void message(Map<String, String> chat, String t, String m, String dt) {
        messages.get(chat.get("id")).add(row("t", t, "m", m, "dt", dt));
        chat.put("date", dt);
        chat.put("seq", String.valueOf(++seq));
    }

    /** The user's live conversations as buyer or seller, about ads not deleted, latest activity first. */
    private static List<Map<String, String>> openChats(String side, String uid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> chat : chats) {
            if (chat.get(side).equals(uid) && chat.get("deleted").equals("no") && !ad(chat.get("adid")).get("state").equals("deleted")) {
                list.add(chat);
            }
        }
        Collections.sort(list, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> a, Map<String, String> b) {
                return Integer.parseInt(b.get("seq")) - Integer.parseInt(a.get("seq"));
            }
        });
        return list;
    }

    private static List<Map<String, String>> supportChat(String uid) {
        if (!support.containsKey(uid)) support.put(uid, new ArrayList<Map<String, String>>());
        return support.get(uid);
    }

    private static String newestFirst(List<Map<String, String>> list) {
        List<Map<String, String>> copy = list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
        Collections.reverse(copy);
        return array(copy);
    }

    /** A user's name: as registerGCM.php was told it, else as on their ads, else a plain label. */
    private static String userName(String uid) {
        Map<String, String> user = server.users.get(uid);
        if (user != null && !blank(user.get("name"))) return user.get("name");
        for (Map<String, String> ad : ads) {
            if (ad.get("userid").equals(uid)) return ad.get("uname");
        }
        return "Engineering Buddy user";
    }

    /** A user's picture URL as registerGCM.php was told it; the placeholder avatar when none is known. */
    private static String pic(String uid) {
        Map<String, String> user = server.users.get(uid);
        String image = user == null ? null : user.get("image");
        return image != null && image.startsWith("http") && image.length() > 2 ? image : AVATAR;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(new Date());
    }
}
