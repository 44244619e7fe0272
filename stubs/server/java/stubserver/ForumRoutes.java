/*
 * Part of the stand-in server (stubs/server): routes and state for the forum, notifications, deals and web pages.
 */
package stubserver;

import static stubserver.Rows.*;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The forum's questions and answers (seeded from data/forum/questions.txt and answers.txt, grown by
 * what the app posts), its members' names, the announcements and partner deals (read-only), and two
 * web pages built from the request. Questions and announcements are held oldest first with ids
 * 1, 2, ...; the lists page newest first by id, as the app asks for them (next max = reply's max - 1).
 * Users' pictures, colleges and years come from StubServer.users (registerGCM.php), else from
 * data/forum/users.txt.
 */
public class ForumRoutes {
    static final int PAGE = 10;
    static final String FORUM = "/ebjson/eb-php/forum/";
    static final String AVATAR = "http://app.example/images/avatar.png?s=50";

    private static StubServer server;
    /** Questions, oldest first: id, stream, que, time, uploadid, name, image. */
    public static List<Map<String, String>> questions;
    /** Answers, oldest first: id, qid, ruserid, name, answer, time, qkabaap, stream. */
    public static List<Map<String, String>> answers;
    /** Seeded members by id: name, college, year. */
    static Map<String, Map<String, String>> members;
    /** The latest name each user posted under (myname). */
    static Map<String, String> names;
    static List<Map<String, String>> notifications;
    static List<Map<String, String>> deals;
    /** Pictures uploaded with questions, by path. */
    static Map<String, byte[]> images;

    static void install(StubServer stub) throws IOException {
        server = stub;
        questions = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        answers = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        members = new ConcurrentHashMap<>();
        names = new ConcurrentHashMap<>();
        notifications = new ArrayList<>();
        deals = new ArrayList<>();
        images = new ConcurrentHashMap<>();
        for (String[] f : rows("forum/users.txt")) {
            members.put(f[0], row("name", f[1], "college", f[2], "year", f[3]));
        }
        for (String[] f : rows("forum/questions.txt")) {
            addQuestion(f[0], members.get(f[0]).get("name"), f[1], f[3], f[2], "");
        }
        for (String[] f : rows("forum/answers.txt")) {
            Map<String, String> q = questions.get(Integer.parseInt(f[0]) - 1);
            addAnswer(q.get("id"), f[1], members.get(f[1]).get("name"), f[3], f[2], q.get("uploadid"), q.get("stream"));
        }
        for (String[] f : rows("forum/notifications.txt")) {
            notifications.add(row("id", String.valueOf(notifications.size() + 1), "t", f[0], "txt", f[1], "i", f[2], "d", f[3]));
        }
        for (String[] f : rows("forum/deals.txt")) {
            deals.add(row("title", f[0], "desc", f[1], "reward", f[2], "img", f[3], "link", f[4]));
        }
        String[] pages = {"indexnew", "swnew", "alone", "addans", "editans", "addanstopic", "editanstopic", "addquestion",
                "addimagequestion", "myquestionsnew", "myAnswers", "profile", "topusers"};
        for (String name : pages) {
            stub.route(FORUM + name + ".php", new Page(name));
        }
        stub.route("/ebjson/eb-php/notification_new.php", new Page("notifications"));
        stub.route("/ebjson/eb-php/deals/ebdeals.php", new Page("deals"));
        stub.route("/ebjson/eb-php/imp/index.php", new Page("imp"));
        stub.route("/ebjson/eb-php/result/index.php", new Page("result"));
    }

    /** One endpoint, by name. */
    static class Page implements StubServer.Route {
        final String name;

        Page(String name) {
            this.name = name;
        }

        @Override
        public StubServer.Reply answer(StubServer.Call call) throws IOException {
            synchronized (ForumRoutes.class) {
                return reply(name, call);
            }
        }
    }

    private static StubServer.Reply reply(String name, StubServer.Call call) throws IOException {
        Map<String, String> query = call.query;
        Map<String, String> form = call.form;
        switch (name) {
            case "indexnew":
                return StubServer.Reply.json(page(shown(null), query.get("max")));
            case "swnew":
                return StubServer.Reply.json(page(shown(query.get("branch")), query.get("max")));
            case "alone":
                return StubServer.Reply.json(answersOf(query.get("id")));
            case "addans":
            case "addanstopic": {
                Map<String, String> q = question(form.get("ansid"));
                if (q == null) {
                    return StubServer.Reply.status(404, "no such question");
                }
                String uid = form.get("uid");
                names.put(uid, form.get("myname"));
                addAnswer(q.get("id"), uid, form.get("myname"), form.get("ans"), now(), form.get("qkabaap"), form.get("stream"));
                return StubServer.Reply.json(answersOf(q.get("id")));
            }
            case "editans":
            case "editanstopic":
                for (Map<String, String> a : answers) {
                    if (a.get("id").equals(form.get("ansid")) && a.get("qid").equals(form.get("qid"))) {
                        a.put("answer", form.get("ans"));
                    }
                }
                return StubServer.Reply.json(answersOf(form.get("qid")));
            case "addquestion":
            case "addimagequestion": {
                String uid = form.get("uid");
                if (uid == null || form.get("question") == null || form.get("question").trim().isEmpty()) {
                    return StubServer.Reply.status(400, "question field empty");
                }
                names.put(uid, form.get("myname"));
                Map<String, String> q = addQuestion(uid, form.get("myname"), form.get("stream"), form.get("question"), now(), "");
                byte[] image = call.files.get("image");
                if (image != null) {
                    String path = FORUM + "images/q" + q.get("id") + ".jpg";
                    images.put(path, image);
                    server.route(path, new Picture(path));
                    q.put("image", "http://app.example" + path);
                }
                return StubServer.Reply.text(name.equals("addquestion") ? "1" : "true");
            }
            case "myquestionsnew": {
                List<Map<String, String>> mine = new ArrayList<>();
                for (Map<String, String> q : shown(null)) {
                    if (q.get("uploadid").equals(query.get("uid"))) {
                        mine.add(q);
                    }
                }
                return StubServer.Reply.json(array(mine));
            }
            case "myAnswers": {
                List<Map<String, String>> answered = new ArrayList<>();
                for (Map<String, String> q : shown(null)) {
                    for (Map<String, String> a : answers) {
                        if (a.get("qid").equals(q.get("id")) && a.get("ruserid").equals(query.get("uid"))) {
                            answered.add(q);
                            break;
                        }
                    }
                }
                return StubServer.Reply.json(array(answered));
            }
            case "profile": {
                String uid = query.get("profileid");
                return StubServer.Reply.json(json(row("pic", pic(uid), "name", userName(uid),
                        "noa", String.valueOf(count(answers, "ruserid", uid)), "noq", String.valueOf(count(questions, "uploadid", uid)),
                        "college", field(uid, "college"), "year", field(uid, "year"))));
            }
            case "topusers": {
                List<String> ids = new ArrayList<>();
                for (Map<String, String> q : questions) {
                    if (!ids.contains(q.get("uploadid"))) ids.add(q.get("uploadid"));
                }
                for (Map<String, String> a : answers) {
                    if (!ids.contains(a.get("ruserid"))) ids.add(a.get("ruserid"));
                }
                Collections.sort(ids, new Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return points(b) - points(a);
                    }
                });
                List<Map<String, String>> top = new ArrayList<>();
                for (String id : ids.subList(0, Math.min(20, ids.size()))) {
                    top.add(row("id", id, "name", userName(id), "pic", pic(id), "points", String.valueOf(points(id))));
                }
                return StubServer.Reply.json(array(top));
            }
            case "notifications":
                return StubServer.Reply.json(page(notifications, query.get("max")));
            case "deals":
                return StubServer.Reply.json(array(deals));
            case "imp": {
                StringBuilder list = new StringBuilder();
                for (String[] f : rows("forum/imp.txt")) {
                    if (f[0].equalsIgnoreCase(query.get("b"))) list.append("<li>").append(html(f[1])).append("</li>");
                }
                String who = query.containsKey("n") && !"0".equals(query.get("n")) ? html(query.get("n")) + ", " : "";
                return StubServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>Viva &amp; IMP Questions</title></head><body>"
                        + "<h2>Viva &amp; important questions</h2><p>" + who + yearName(query.get("y")) + " "
                        + html(String.valueOf(query.get("b")).toUpperCase(Locale.ENGLISH)) + "</p>"
                        + (list.length() > 0 ? "<ol>" + list + "</ol>" : "<p>No questions for your branch yet.</p>") + "</body></html>");
            }
            case "result": {
                StringBuilder table = new StringBuilder();
                for (String[] f : rows("forum/results.txt")) {
                    table.append("<tr><td>").append(html(f[0])).append("</td><td>").append(html(f[1])).append("</td></tr>");
                }
                return StubServer.Reply.html("<html><head><meta charset=\"utf-8\"><title>Results</title></head><body>"
                        + "<h2>Results</h2><table><tr><th>Exam</th><th>Declared</th></tr>" + table + "</table></body></html>");
            }
            default:
                return StubServer.Reply.status(404, "not found");
        }
    }

    /** Serves a picture uploaded with a question. */
    static class Picture implements StubServer.Route {
        final String path;

        Picture(String path) {
            this.path = path;
        }

        @Override
        public StubServer.Reply answer(StubServer.Call call) {
            return new StubServer.Reply(200, "image/jpeg", images.get(path));
        }
    }

    private static Map<String, String> addQuestion(String uid, String name, String stream, String que, String time, String image) {
        Map<String, String> q = row("id", String.valueOf(questions.size() + 1), "stream", stream, "que", que, "time", time,
                "uploadid", uid, "name", name, "image", image);
        questions.add(q);
        return q;
    }

    private static void addAnswer(String qid, String uid, String name, String answer, String time, String qkabaap, String stream) {
        answers.add(row("id", String.valueOf(answers.size() + 1), "qid", qid, "ruserid", uid, "name", name,
                "answer", answer, "time", time, "qkabaap", qkabaap, "stream", stream));
    }

    private static Map<String, String> question(String id) {
        for (Map<String, String> q : questions) {
            if (q.get("id").equals(id)) return q;
        }
        return null;
    }

    /** The questions (of one branch, or all when branch is null) as the lists show them, oldest first. */
    private static List<Map<String, String>> shown(String branch) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> q : questions) {
            if (branch == null || branch.equalsIgnoreCase(q.get("stream"))) {
                list.add(row("id", q.get("id"), "stream", q.get("stream"), "que", q.get("que"), "time", q.get("time"),
                        "name", q.get("name"), "pic", pic(q.get("uploadid")), "comments", String.valueOf(count(answers, "qid", q.get("id"))),
                        "uploadid", q.get("uploadid"), "image", q.get("image")));
            }
        }
        return list;
    }

    /** A question's answers, newest first (the app shows them in reverse). */
    private static String answersOf(String qid) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> a : answers) {
            if (a.get("qid").equals(qid)) {
                list.add(0, row("id", a.get("id"), "answer", a.get("answer"), "name", a.get("name"), "time", a.get("time"),
                        "ruserid", a.get("ruserid")));
            }
        }
        return array(list);
    }

    /**
     * A page of rows held oldest first: max 0 (or less) gives the newest PAGE rows, max k the newest
     * PAGE with id <= k. The reply's max is the page's smallest id; isAllLoaded is "yes" once no older row is left.
     */
    private static String page(List<Map<String, String>> rows, String max) {
        int from = max == null ? 0 : Integer.parseInt(max);
        List<Map<String, String>> items = new ArrayList<>();
        String last = "0";
        boolean older = false;
        for (int i = rows.size() - 1; i >= 0; i--) {
            Map<String, String> row = rows.get(i);
            if (from > 0 && Integer.parseInt(row.get("id")) > from) continue;
            if (items.size() == PAGE) {
                older = true;
                break;
            }
            items.add(row);
            last = row.get("id");
        }
        return "{\"Que\":" + array(items) + ",\"isAllLoaded\":\"" + (older ? "no" : "yes") + "\",\"max\":" + last + "}";
    }

    private static int count(List<Map<String, String>> list, String key, String value) {
        int n = 0;
        for (Map<String, String> row : list) {
            if (row.get(key).equals(value)) n++;
        }
        return n;
    }

    private static int points(String uid) {
        return count(answers, "ruserid", uid) + 2 * count(questions, "uploadid", uid);
    }

    /** A profile field as registerGCM.php was last told it, else from the seeded members, else "". */
    private static String field(String uid, String key) {
        Map<String, String> user = uid == null ? null : server.users.get(uid);
        if (user != null && user.get(key) != null) return user.get(key);
        Map<String, String> member = uid == null ? null : members.get(uid);
        return member != null && member.get(key) != null ? member.get(key) : "";
    }

    private static String userName(String uid) {
        String name = uid == null ? null : names.get(uid);
        if (name == null) name = field(uid, "name");
        return name.isEmpty() ? "Engineering Buddy user" : name;
    }

    /** The user's picture URL; the placeholder avatar (which keeps a 2-character size suffix) when none is known. */
    private static String pic(String uid) {
        String image = field(uid, "image");
        return image.startsWith("http") && image.length() > 2 ? image : AVATAR;
    }

    private static String yearName(String year) {
        String[] codes = {"fe", "se", "te", "be"};
        String[] years = {"First Year", "Second Year", "Third Year", "Fourth Year"};
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equalsIgnoreCase(year)) return years[i];
        }
        return "";
    }

    private static String now() {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date());
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
