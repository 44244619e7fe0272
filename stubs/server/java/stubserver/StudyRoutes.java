/*
 * Part of the stand-in server (stubs/server): routes and state for fests, classes, books, test papers, syllabus and time tables.
 */
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StudyRoutes {
    /** The keys of a fest or workshop as the list carries them (kab is the date text). */
    static final String[] EVENT = {"name", "kab", "type", "details", "website", "contact", "chosting", "events", "pic", "lat", "long"};
    /** What books and test papers answer for a subject they hold nothing for, key for key. */
    static final String NONE = "[{\"id\":\"-1\",\"msg\":\"none\",\"link\":\"none\",\"branch\":\"none\",\"sem\":\"none\",\"sub\":\"none\"}]";
    /** Posters need an absolute URL; the server names one of the app's own host names (stubs/server/hosts). */
    static final String HOST = "http://app.example";

    /** Fests and workshops, newest first: the EVENT fields, kind (fest|workshop) and the uploader's email if sent. */
    public static List<Map<String, String>> events;
    /** Uploaded posters by the path they are served at. */
    public static Map<String, byte[]> posters;
    /** Tuition classes; books, test papers (year, course = sem1|sem2 or branch, sub, ...); syllabus and timetable PDFs per year. */
    public static List<Map<String, String>> classes, books, papers, syllabus, timetable;

    static void install(final StubServer server) throws IOException {
        events = rows("fests.tsv");
        posters = new ConcurrentHashMap<>();
        classes = rows("classes.tsv");
        books = rows("books.tsv");
        papers = rows("testpapers.tsv");
        syllabus = rows("syllabus.tsv");
        timetable = rows("timetable.tsv");

        server.route("/ebjson/eb-php/fest/index.php", new StubServer.Route() {
            @Override
            public StubServer.Reply answer(StubServer.Call call) {
                List<Map<String, String>> fests = new ArrayList<>(), workshops = new ArrayList<>();
                for (Map<String, String> event : events) {
                    (event.get("kind").equals("fest") ? fests : workshops).add(event);
                }
                return StubServer.Reply.json("{\"fest\":" + array(fests, EVENT) + ",\"workshop\":" + array(workshops, EVENT) + "}");
            }
        });
        server.route("/fest/upload-fest-withoutimage.php", new StubServer.Route() {
            @Override
            public StubServer.Reply answer(StubServer.Call call) {
                return StubServer.Reply.text(post(call.form, ""));
            }
        });
        server.route("/fest/upload-fest-withimage.php", new StubServer.Route() {
            @Override
            public StubServer.Reply answer(StubServer.Call call) {
                final byte[] image = call.files.get("image");
                if (image == null || image.length == 0) {
                    return StubServer.Reply.text("0Attach a poster");
                }
                String path = "/fest/images/" + (posters.size() + 1) + ".jpg";
                String answer = post(call.form, HOST + path);
                if (answer.startsWith("1")) {
                    posters.put(path, image);
                    server.route(path, new StubServer.Route() {
                        @Override
                        public StubServer.Reply answer(StubServer.Call call) {
                            return new StubServer.Reply(200, "image/jpeg", image);
                        }
                    });
                }
                return StubServer.Reply.text(answer);
            }
        });

        server.route("/ebjson/findclasses/search.php", new StubServer.Route() {
            @Override
            public StubServer.Reply answer(StubServer.Call call) {
                String city = call.query.get("city");
                List<Map<String, String>> found = new ArrayList<>();
                for (Map<String, String> c : classes) {
                    if (city == null || city.equalsIgnoreCase(c.get("location"))) {
                        found.add(c);
                    }
                }
                return StubServer.Reply.json(array(found, "classname", "address", "email", "message", "website", "phone", "location", "fees", "img", "year"));
            }
        });
        server.files("/engineeringbuddy/engineering-tuitions/", "images");

        for (final String year : new String[]{"fe", "se", "te", "be"}) {
            final String course = year.equals("fe") ? "sem" : "branch";
            server.route("/ebjson/books/" + year + ".php", new StubServer.Route() {
                @Override
                public StubServer.Reply answer(StubServer.Call call) {
                    List<Map<String, String>> found = subject(books, year, call.query.get(course), call.query.get("sub"));
                    return StubServer.Reply.json(found.isEmpty() ? NONE : array(found, "type", "bookname", "author"));
                }
            });
            server.route("/ebjson/testpapers/" + year + ".php", new StubServer.Route() {
                @Override
                public StubServer.Reply answer(StubServer.Call call) {
                    List<Map<String, String>> found = subject(papers, year, call.query.get(course), call.query.get("sub"));
                    return StubServer.Reply.json(found.isEmpty() ? NONE : array(found, "id", "msg", "link", "sub"));
                }
            });
            server.route("/json-maker/ebjson/syllabus/" + year + ".php", new StubServer.Route() {
                @Override
                public StubServer.Reply answer(StubServer.Call call) {
                    return StubServer.Reply.json(array(subject(syllabus, year, null, null), "name_stream", "year_sem", "link"));
                }
            });
            server.route("/ebjson/eb-php/timetable/" + year + ".php", new StubServer.Route() {
                @Override
                public StubServer.Reply answer(StubServer.Call call) {
                    return StubServer.Reply.json(array(subject(timetable, year, null, null), "title", "link"));
                }
            });
        }
        // Each document is served where the app looks for it (test papers of the first year have no semester folder).
        for (int i = 0; i < papers.size(); i++) {
            Map<String, String> paper = papers.get(i);
            paper.put("id", String.valueOf(i + 1));
            String year = paper.get("year");
            pdf(server, "/downloadpdf/testpapers/" + year + "/" + (year.equals("fe") ? "" : paper.get("course") + "/")
                    + paper.get("sub") + "/" + paper.get("link"), paper.get("link"));
        }
        for (Map<String, String> doc : syllabus) {
            pdf(server, "/downloadpdf/syllabus/" + doc.get("year") + "/" + doc.get("link"), doc.get("link"));
        }
        for (Map<String, String> doc : timetable) {
            String link = doc.get("link");
            pdf(server, link.substring(link.indexOf('/', "http://".length())), link.substring(link.lastIndexOf('/') + 1));
        }
    }

    /** Stores a fest or workshop sent by the upload form; the answer's first character tells the app whether it was taken. */
    static String post(Map<String, String> form, String pic) {
        for (String field : new String[]{"name", "details", "type", "website", "date", "chosting"}) {
            if (form.get(field) == null || form.get(field).trim().isEmpty()) {
                return "0Fill in the " + field;
            }
        }
        String type = form.get("type");
        if (!type.equals("College Fest") && !type.equals("Workshop")) {
            return "0Unknown type " + type;
        }
        Map<String, String> event = new LinkedHashMap<>();
        event.put("kind", type.equals("Workshop") ? "workshop" : "fest");
        for (String key : EVENT) {
            event.put(key, "");
        }
        event.putAll(form);
        event.remove("date");
        event.put("kab", form.get("date"));
        event.put("pic", pic);
        event.put("lat", "0");
        event.put("long", "0");
        events.add(0, event);
        return "1" + (type.equals("Workshop") ? "Workshop" : "Fest") + " posted! It is in the list now.";
    }

    /** The rows of one year file, for one semester or branch and subject when given. */
    static List<Map<String, String>> subject(List<Map<String, String>> rows, String year, String course, String sub) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (row.get("year").equals(year) && (course == null || course.equals(row.get("course")))
                    && (sub == null || sub.equals(row.get("sub")))) {
                found.add(row);
            }
        }
        return found;
    }

    static void pdf(StubServer server, String path, String file) throws IOException {
        final byte[] body = Files.readAllBytes(StubServer.DATA.resolve("study/pdf/" + file));
        server.route(path, new StubServer.Route() {
            @Override
            public StubServer.Reply answer(StubServer.Call call) {
                return new StubServer.Reply(200, "application/pdf", body);
            }
        });
    }

    /** A data file of stubs/server/data/study/: a header line of names, then one row a line, tab-separated. */
    static List<Map<String, String>> rows(String file) throws IOException {
        List<Map<String, String>> rows = new CopyOnWriteArrayList<>();
        String[] lines = StubServer.data("study/" + file).split("\n");
        List<String> names = Arrays.asList(lines[0].split("\t"));
        for (int i = 1; i < lines.length; i++) {
            String[] values = lines[i].split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int j = 0; j < names.size(); j++) {
                row.put(names.get(j), values[j]);
            }
            rows.add(row);
        }
        return rows;
    }

    /** A JSON array of objects holding the given keys, all as strings, in that order. */
    static String array(List<Map<String, String>> rows, String... keys) {
        StringBuilder out = new StringBuilder("[");
        for (Map<String, String> row : rows) {
            out.append(out.length() > 1 ? ",{" : "{");
            for (int i = 0; i < keys.length; i++) {
                out.append(i > 0 ? "," : "").append(string(keys[i])).append(':').append(string(row.get(keys[i])));
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    static String string(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : String.valueOf(text).toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
