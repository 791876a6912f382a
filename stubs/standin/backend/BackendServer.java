package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Stand-in for the app's backend (the API, uploader, ad and push servers), which cannot be had
 * here: a small HTTP server on this machine with in-memory state. Every answer is the app's
 * envelope {code, message, data}, computed from the request and the state.
 */
public class BackendServer {

    /** One request: its path, query and form parameters, and the caller's access key. */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final String accessKey;
        public final Map<String, Object> user;
        public final Map<String, String> headers = new LinkedHashMap<>();

        Call(String path, Map<String, String> params, String accessKey, Map<String, Object> user) {
            this.path = path;
            this.params = params;
            this.accessKey = accessKey;
            this.user = user;
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    /** An answer whose fields stand in the envelope itself, beside code and message, not in data. */
    public static class TopLevel extends LinkedHashMap<String, Object> {
    }

    /** A refusal: the envelope carries this code and message. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Function<Call, Object>> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> open = new ConcurrentHashMap<>();
    public final Map<String, Map<String, Object>> usersByKey = new ConcurrentHashMap<>();
    /** The seeded uploaders by id, with their own fields (a user's page reads the user's record). */
    public final Map<Integer, Map<String, Object>> uploaders = new ConcurrentHashMap<>();
    /** The names of the analytics events received. */
    public final List<String> events = new CopyOnWriteArrayList<>();
    /** Every request answered, oldest first. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private HttpServer server;
    public String baseUrl;
    /** The network's ad type of each ad position; a position not here gets the server's own ads. */
    public final Map<Integer, Integer> adTypes = new ConcurrentHashMap<>();
    /** How many ads the app keeps ready for each position (none where not set). */
    public final Map<Integer, Integer> cacheCounts = new ConcurrentHashMap<>();
    /** Whether a finished scratch card offers an extra reward for watching a video. */
    public boolean showExtraReward;
    /** The newest version of the app, and whether updating to it is forced. */
    public String latestVersion = "1.0.0";
    public boolean forceUpdate;

    public BackendServer() {
        Accounts.install(this);
        Ads.install(this);
        Analytics.install(this);
        Videos.install(this);
        Profile.install(this);
        Rewards.install(this);
        Lucky.install(this);
    }

    /** The requests answered on a path. */
    public List<Call> calls(String path) {
        List<Call> found = new java.util.ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                found.add(call);
            }
        }
        return found;
    }

    /** A route that anyone may call. */
    public void route(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
        open.put(path, true);
    }

    /** A route for a registered user: a request without a known access key is refused. */
    public void userRoute(String path, Function<Call, Object> handler) {
        routes.put(path, handler);
    }

    public Map<String, Object> newUser() {
        int id = nextUserId.getAndIncrement();
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("userId", String.valueOf(id));
        user.put("accessKey", "ak_" + id + "_" + Integer.toHexString(Long.hashCode(System.nanoTime())));
        user.put("nickName", "用户" + id);
        user.put("mobile", "");
        user.put("photoUrl", "");
        user.put("createTime", System.currentTimeMillis());
        user.put("gold", 0);
        user.put("messages", Profile.welcome(System.currentTimeMillis()));
        usersByKey.put((String) user.get("accessKey"), user);
        return user;
    }

    /** Starts on this machine at the port that the app's address names; returns that base URL. */
    public String start() throws IOException {
        int port = java.net.URI.create(app.base.lib.net.UrlConfig.getServerUrl()).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("media/") || path.startsWith("h5/") || !routes.containsKey(path)) {
            Pages.serve(exchange, path);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            try (InputStream body = exchange.getRequestBody()) {
                params.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
            }
            String key = exchange.getRequestHeaders().getFirst("accessKey");
            Map<String, Object> user = key == null ? null : usersByKey.get(key);
            Function<Call, Object> handler = routes.get(path);
            if (user == null && !open.containsKey(path)) {
                throw new Refusal(401, "请先登录");
            }
            Call call = new Call(path, params, key, user);
            exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name.toLowerCase(), values.get(0)));
            calls.add(call);
            Object data = handler.apply(call);
            envelope.put("code", 0);
            envelope.put("message", "ok");
            if (data instanceof TopLevel) {
                envelope.putAll((TopLevel) data);
            } else {
                envelope.put("data", data);
            }
        } catch (Refusal refusal) {
            envelope.put("code", refusal.code);
            envelope.put("message", refusal.getMessage());
        } catch (RuntimeException e) {
            envelope.put("code", 500);
            envelope.put("message", String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
