/*
 * Replacement for the app's backend, which can't be had: a small HTTP server on this machine
 * (JDK HttpServer + Gson) that answers the API paths the app calls (apiHost + /APP/app2/...), with
 * its data in memory. Each endpoint does its real work
 * (store, look up, filter, page, count). Each part (StartRoutes, NewsRoutes ...) seeds its tables
 * from its JSON file beside it. Files under files/ are served at /files/<name>.
 *
 * ensureStarted() starts it once per JVM on a free port of 127.0.0.1 and sets the system properties
 * that point UrlConfig's hosts at it (weitac.apiHost ...), unless weitac.apiHost is already set.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ApiServer {

    private static final String API = "/APP/app2/";

    public final JsonObject store;
    /** uploaded files by name, served under /files/ beside the files of files/ */
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private HttpServer http;
    private String base;

    private static ApiServer running;

    /** the server ensureStarted started in this class loader, for tests that set its data */
    public static ApiServer current() {
        return running;
    }

    public static synchronized String ensureStarted() {
        String host = System.getProperty("weitac.apiHost");
        if (host != null) {
            return host;
        }
        try {
            ApiServer server = new ApiServer();
            server.start(0);
            running = server;
            host = server.base;
            System.setProperty("weitac.apiHost", host);
            System.setProperty("weitac.staticHost", host);
            System.setProperty("weitac.appcsHost", host);
            System.setProperty("weitac.kafkaUrl", host + "/msg/index.php");
            System.setProperty("weitac.logUrl", host + "/applog.php");
            System.setProperty("weitac.payHost", host);
            return host;
        } catch (IOException e) {
            throw new IllegalStateException("replacement server did not start", e);
        }
    }

    public ApiServer() {
        store = new JsonObject();
        new StartRoutes(this);
        NewsRoutes news = new NewsRoutes(this);
        new UserRoutes(this);
        SocialRoutes social = new SocialRoutes(this);
        new FoundRoutes(this);
        new AccountRoutes(this);
        CircleRoutes circles = new CircleRoutes(this, social);
        ServiceRoutes services = new ServiceRoutes(this);
        new PublishRoutes(this);
        new UserCentreRoutes(this, news, circles, services);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String base() {
        return base;
    }

    /** adds the tables of a seed file beside this class (a part's own data) to the store */
    void seed(String file) {
        try (InputStream in = ApiServer.class.getResourceAsStream(file)) {
            JsonObject tables = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                store.add(table.getKey(), table.getValue());
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("apiserver/" + file + " is missing", e);
        }
    }

    /** registers a handler for apiHost + /APP/app2/<controllerAndAction> */
    void route(String controllerAndAction, Function<Request, Object> handler) {
        routes.put(API + controllerAndAction, handler);
    }

    /** registers a handler for a path outside the API (the tracking and log sinks, pages) */
    void routePath(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    /** {"code":"0","msg":"success","data":data} */
    static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("msg", "success");
        reply.add("data", new Gson().toJsonTree(data));
        return reply;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    /** the rows of a table whose field equals the value */
    java.util.List<JsonObject> where(String table, String field, String value) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** the next id of a table: one above the largest number in the field */
    int nextId(String table, String field) {
        int max = 0;
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull()) {
                try {
                    max = Math.max(max, Integer.parseInt(v.getAsString()));
                } catch (NumberFormatException ignored) {
                    // not a number
                }
            }
        }
        return max + 1;
    }

    /**
     * the next id of a post, a manuscript or a merchant dynamic: they share one run of ids, as the
     * app lists and opens all of them by it (a dynamic opens as a post)
     */
    String nextPostId() {
        return String.valueOf(Math.max(Math.max(nextId("posts", "tid"), nextId("manuscripts", "tid")),
                nextId("service_dynamics", "sec_dynamic_id")));
    }

    /** a user's public face: name and head picture (an absolute address) */
    JsonObject user(String uid) {
        java.util.List<JsonObject> found = where("users", "uid", uid);
        return found.isEmpty() ? null : found.get(0);
    }

    /** a notice from the caller to a user (the message centre lists them), with what the app sent about it */
    void notice(String toUid, String url, Request req) {
        if (toUid == null || toUid.isEmpty() || toUid.equals(req.uid())) {
            return;
        }
        table("notices").add(ApiServer.obj("message_id", String.valueOf(nextId("notices", "message_id")),
                "uid", toUid, "from_uid", req.uid(), "notice_content", req.get("notice_content"), "url", url,
                "notice_type", req.get("notice_type"), "sources_from", req.get("sources_from"),
                "news_type", req.get("news_type"), "content_type", req.get("content_type"),
                "notice_time", System.currentTimeMillis() / 1000, "read_status", "0"));
    }

    /** the rows of one page (page from 0, counts rows each); none past the end */
    static <T> java.util.List<T> page(java.util.List<T> rows, int page, int counts) {
        int from = Math.min(rows.size(), Math.max(page, 0) * counts);
        return rows.subList(from, Math.min(rows.size(), from + counts));
    }

    /** the page a request asks for: "page" from 1, "counts" rows (else this many) */
    static <T> java.util.List<T> page(java.util.List<T> rows, Request req, int counts) {
        return page(rows, Math.max(parse(req.get("page"), 1), 1) - 1, parse(req.get("counts"), counts));
    }

    static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** an address stored relative to this server, made absolute */
    String absolute(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    JsonArray table(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }
            Function<Request, Object> handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(exchange);
            Object reply;
            synchronized (this) {
                reply = handler.apply(request);
            }
            String body = reply instanceof String ? (String) reply : new Gson().toJson(reply);
            String type = reply instanceof String && body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
            send(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        if (uploads.containsKey(name)) {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", uploads.get(name));
            return;
        }
        try (InputStream in = name.contains("..") ? null : ApiServer.class.getResourceAsStream("files/" + name)) {
            if (in == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            send(exchange, 200, type, in.readAllBytes());
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** a request's form fields (query string, url-encoded or multipart body) and uploaded files */
    static class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        /** the file names the uploaded parts came with */
        final Map<String, String> names = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                String name = between(headers, "name=\"", "\"");
                if (name == null) {
                    continue;
                }
                if (headers.contains("filename=\"")) {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                    names.put(name, new String(between(headers, "filename=\"", "\"").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String start, String end) {
            int i = s.indexOf(start);
            if (i < 0) {
                return null;
            }
            int j = s.indexOf(end, i + start.length());
            return j < 0 ? null : s.substring(i + start.length(), j);
        }

        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** the caller's system_data (the typo "system" too) as JSON, empty for none */
        JsonObject systemData() {
            String raw = params.containsKey("system_data") ? params.get("system_data") : params.get("system");
            try {
                JsonElement parsed = raw == null || raw.isEmpty() ? null : new JsonParser().parse(raw);
                return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** the caller's user id from system_data; "0" for a guest */
        String uid() {
            JsonElement uid = systemData().get("uid");
            String value = uid == null || uid.isJsonNull() ? "" : uid.getAsString();
            return value.isEmpty() ? "0" : value;
        }
    }
}
