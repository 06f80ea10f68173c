package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's back end, which can't be had: a small HTTP server on this machine that
 * keeps its state in memory, loaded from seed.json, and answers the app's form posts to
 * /Repairs/Admin/appapi/index by their "method" parameter, computing each answer from its state
 * and the request.
 *
 * Start it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=stubserver.StubServer (port 18765, the one in the app's manifest).
 */
public class StubServer {
    public static final int PORT = 18765;
    static final Path SEED = Paths.get("stubs/server/seed.json");
    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    private static StubServer running;

    private final HttpServer server;
    /** The whole state: the seed's lists, changed by the calls. */
    JsonObject state;
    /** Login token to user name. */
    final Map<String, String> tokens = new HashMap<>();

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Repairs/Admin/appapi/index", this::handleApi);
        server.start();
    }

    /** Starts the server on the manifest's port once, and gives it back with the seed's state. */
    public static synchronized StubServer startOrReset() throws IOException {
        if (running == null) {
            running = new StubServer(PORT);
        } else {
            running.reset();
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stub server on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }

    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(SEED, StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        tokens.clear();
    }

    /** The state, for tests that look at what the app changed. */
    public synchronized JsonObject state() {
        return state;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, String> params = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        JsonElement answer;
        synchronized (this) {
            answer = dispatch(params);
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement dispatch(Map<String, String> p) {
        String method = p.getOrDefault("method", "");
        switch (method) {
            case "login":
                return login(p);
            default:
                return status("0");
        }
    }

    // ---- account -------------------------------------------------------------------------

    private JsonObject login(Map<String, String> p) {
        JsonObject user = find(state.getAsJsonArray("users"), "UserName", p.get("svusername"));
        if (user == null) {
            return status("2");
        }
        if (!str(user, "svpassword").equals(p.get("svpassword"))) {
            return status("0");
        }
        if (p.get("touser") != null) {
            user.addProperty("touser", p.get("touser"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "UserName"));
        JsonObject r = status("1");
        r.addProperty("checknumber", token);
        r.addProperty("zhuguan", str(user, "zhuguan"));
        r.addProperty("TrueName", str(user, "TrueName"));
        r.addProperty("classid", str(user, "classid"));
        r.addProperty("svusername", str(user, "UserName"));
        return r;
    }

    // ---- helpers --------------------------------------------------------------------------

    static JsonObject status(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().has(key) && str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
