/*
 * Stand-in for the app's own backend server, which can't be had: a small working replacement on the
 * JDK's built-in HTTP server. It listens on 127.0.0.1 (port 80 by default), serves by path whatever
 * the host name, keeps its state in memory (seeded from the plain files under stubs/server/data/),
 * stores what the app sends and answers from what it holds, in the shapes the app parses.
 * Run alone: java stubserver.StubServer [port]; the tests and the start command start it in-process.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /**
     * A request as the routes see it: method, query and form fields (URL-decoded; a multipart body's
     * text parts are form fields too, and its file parts are in files).
     */
    public static class Call {
        public final String method;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, byte[]> files;

        Call(String method, Map<String, String> query, Map<String, String> form, Map<String, byte[]> files) {
            this.method = method;
            this.query = query;
            this.form = form;
            this.files = files;
        }
    }

    /** What a route answers: a status, a content type and a body. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(String body) {
            return new Reply(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(String body) {
            return new Reply(200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(String body) {
            return new Reply(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status, String body) {
            return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Route {
        Reply answer(Call call) throws Exception;
    }

    static final Path DATA = Paths.get("stubs", "server", "data");

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, String> folders = new ConcurrentHashMap<>();

    /** Users by id (or by e-mail while none with that e-mail has an id): the fields registerGCM.php was sent. */
    public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    /** The latest usage-sync payload per uid (sync.php). */
    public final Map<String, String> scores = new ConcurrentHashMap<>();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        route("/gcm/registerGCM.php", new Route() {
            @Override
            public Reply answer(Call call) {
                Map<String, String> user = new LinkedHashMap<>(call.form);
                String key = user.containsKey("id") ? user.get("id") : user.get("email");
                if (!user.containsKey("id")) {
                    // RegisterGCM names the user by e-mail alone: its push ID goes on the user with that e-mail.
                    for (Map.Entry<String, Map<String, String>> known : users.entrySet()) {
                        if (key != null && key.equals(known.getValue().get("email")) && !key.equals(known.getKey())) {
                            key = known.getKey();
                            break;
                        }
                    }
                }
                if (key == null) {
                    return Reply.status(400, "no id");
                }
                Map<String, String> old = users.get(key);
                if (old != null) {
                    old.putAll(user);
                } else {
                    users.put(key, user);
                }
                return Reply.text("1");
            }
        });
        route("/ebjson/eb-php/sync.php", new Route() {
            @Override
            public Reply answer(Call call) {
                scores.put(call.form.get("uid"), call.form.get("score"));
                return Reply.text("1");
            }
        });
        // Placeholder pictures, e.g. http://app.example/images/avatar.png?s=50 (the app swaps the last
        // two characters of an avatar URL for a bigger size).
        files("/images/", "images");
        ForumRoutes.install(this);
        MarketRoutes.install(this);
        StudyRoutes.install(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves the files of stubs/server/data/DIR by name under the path PREFIX (placeholder images, PDFs). */
    public void files(String prefix, String dir) {
        folders.put(prefix, dir);
    }

    /** A data file under stubs/server/data/, as text. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route != null) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(exchange.getRequestBody());
                Map<String, String> form = new LinkedHashMap<>();
                Map<String, byte[]> files = new LinkedHashMap<>();
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    form = parse(new String(body, StandardCharsets.UTF_8));
                } else if (type != null && type.startsWith("multipart/form-data")) {
                    Multipart.parse(body, type, form, files);
                }
                reply = route.answer(new Call(exchange.getRequestMethod(),
                        parse(exchange.getRequestURI().getRawQuery()), form, files));
            } else {
                reply = file(path);
            }
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply file(String path) throws IOException {
        for (Map.Entry<String, String> folder : folders.entrySet()) {
            if (path.startsWith(folder.getKey())) {
                Path file = DATA.resolve(folder.getValue()).resolve(path.substring(path.lastIndexOf('/') + 1));
                if (Files.isRegularFile(file)) {
                    String name = file.getFileName().toString();
                    String type = name.endsWith(".png") ? "image/png"
                            : name.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8";
                    return new Reply(200, type, Files.readAllBytes(file));
                }
            }
        }
        return Reply.status(404, "not found");
    }

    static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        start(port);
        System.out.println("Stand-in server on 127.0.0.1:" + port);
    }
}
