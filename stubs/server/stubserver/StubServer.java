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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the app's back end, which can't be had: a small HTTP server on this machine that
 * keeps its state in memory, loaded from seed.json, and answers the app's form posts to
 * /Repairs/Admin/appapi/index by their "method" parameter, computing each answer from its state
 * and the request. It also takes the app's uploads, serves them and the seed's files
 * (stubs/server/files) back, and serves the help page.
 *
 * Start it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=stubserver.StubServer (port 18765, the one in the app's manifest).
 */
public class StubServer {
    public static final int PORT = 18765;
    static final Path DIR = Paths.get("stubs/server");
    /** Answer to a call whose checknumber belongs to no login. */
    static final String NOT_LOGGED_IN = "3";
    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    private static final Map<String, String> STATUS_NAMES = Map.of("3", "待接受", "6", "维修中", "10", "到店签到",
            "11", "未完待修", "4", "已完成", "8", "已拒绝");
    private static StubServer running;

    private final HttpServer server;
    /** The whole state: the seed's lists, changed by the calls. */
    JsonObject state;
    /** Login token to user name. */
    final Map<String, String> tokens = new HashMap<>();
    /** Uploaded files by the path they are served under. */
    final Map<String, byte[]> uploads = new HashMap<>();

    private StubServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Repairs/Admin/appapi/index", this::handleApi);
        server.createContext("/Repairs/Admin/appapi/upload", this::handleUpload);
        server.createContext("/Repairs/index/upload", this::handleUpload);
        server.createContext("/Repairs/Helptext/servicewx", exchange -> send(exchange, 200, "text/html; charset=utf-8",
                Files.readAllBytes(DIR.resolve("files/help.html"))));
        server.createContext("/Uploads/", this::handleFile);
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
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StubServer(port);
        System.out.println("stub server on http://127.0.0.1:" + port);
    }

    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(DIR.resolve("seed.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        tokens.clear();
        uploads.clear();
    }

    /** An item of one of the state's lists, for tests that look at what the app changed. */
    public synchronized JsonObject item(String list, String key, String value) {
        return find(array(list), key, value);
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
            case "platformId":
                return platforms(p);
            case "register":
                return register(p);
            case "version":
                return version();
        }
        JsonObject user = find(array("users"), "UserName", tokens.get(p.getOrDefault("checknumber", "")));
        if (user == null) {
            return status(NOT_LOGGED_IN);
        }
        String name = str(user, "UserName");
        switch (method) {
            case "changepas":
                return changePassword(user, p);
            case "newmessage":
                return newMessages(name);
            case "lists":
                return orderList(name, p, listStatuses(p.get("status")));
            case "Listsjd":
                return orderListJd(name, p);
            case "details":
                return details(p);
            case "servicecha":
                return colleagues(name);
            case "schedule":
                return schedule(p);
            case "reception":
            case "reject":
            case "pass":
            case "sign":
            case "signdhwc":
                return orderAction(user, method, p);
            case "findmerchant":
                return findMerchant(p);
            case "myrelevance":
                return myBindings(name, p);
            case "stoequipment":
                return storefrontDevices(p);
            case "relevance":
                return bind(name, p);
            case "relieve":
                return unbind(p);
            case "storemarks":
                return statusHistory(p);
            case "train":
                return changeStatus(p);
            case "repairs_code":
                return deviceInfo(p);
            default:
                return status("0");
        }
    }

    // ---- account -------------------------------------------------------------------------

    private JsonObject login(Map<String, String> p) {
        JsonObject user = find(array("users"), "UserName", p.get("svusername"));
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

    private JsonArray platforms(Map<String, String> p) {
        JsonArray r = new JsonArray();
        for (JsonObject platform : filter(array("platforms"), o -> str(o, "class").equals(p.get("class")))) {
            JsonObject item = new JsonObject();
            item.addProperty("UserName", str(platform, "UserName"));
            item.addProperty("TrueName", str(platform, "TrueName"));
            r.add(item);
        }
        return r;
    }

    private JsonObject register(Map<String, String> p) {
        String name = p.getOrDefault("svusername", "");
        if (name.isEmpty() || p.getOrDefault("svpassword", "").isEmpty()) {
            return status("0");
        }
        if (find(array("users"), "UserName", name) != null) {
            return status("2");
        }
        JsonObject user = new JsonObject();
        user.addProperty("UserName", name);
        user.addProperty("svpassword", p.get("svpassword"));
        user.addProperty("TrueName", p.getOrDefault("TrueName", ""));
        user.addProperty("zhuguan", "0");
        user.addProperty("classid", "1");
        user.addProperty("platformId", p.containsKey("platformId") ? p.get("platformId") : p.getOrDefault("superior", ""));
        array("users").add(user);
        return status("1");
    }

    private JsonObject changePassword(JsonObject user, Map<String, String> p) {
        if (!str(user, "svpassword").equals(p.get("svpassword"))) {
            return status("4");
        }
        user.addProperty("svpassword", p.get("newsvpassword"));
        tokens.values().removeIf(str(user, "UserName")::equals);
        return status("1");
    }

    private JsonObject version() {
        JsonObject r = status("1");
        r.add("versionCode", state.getAsJsonObject("app").get("versionCode"));
        r.add("versionName", state.getAsJsonObject("app").get("versionName"));
        return r;
    }

    // ---- orders ---------------------------------------------------------------------------

    /** The order statuses each list type shows. */
    private static List<String> listStatuses(String type) {
        switch (String.valueOf(type)) {
            case "6":
                return List.of("6", "10");
            case "12":
                return List.of("3", "6", "10", "11");
            default:
                return List.of(String.valueOf(type));
        }
    }

    private List<JsonObject> ordersOf(String name, List<String> statuses) {
        return filter(array("orders"), o -> str(o, "technician").equals(name) && statuses.contains(str(o, "status")));
    }

    private JsonObject newMessages(String name) {
        JsonObject r = status("1");
        r.addProperty("wx_dj", String.valueOf(ordersOf(name, listStatuses("3")).size()));
        r.addProperty("wx_jx", String.valueOf(ordersOf(name, listStatuses("6")).size()));
        r.addProperty("wx_ww", String.valueOf(ordersOf(name, listStatuses("11")).size()));
        return r;
    }

    private JsonObject orderList(String name, Map<String, String> p, List<String> statuses) {
        return page(ordersOf(name, statuses), p, "repairs_list", this::orderRow);
    }

    private JsonObject orderListJd(String name, Map<String, String> p) {
        if ("7".equals(p.get("status"))) {
            // 转单查询: the orders this user handed on
            return page(filter(array("orders"), o -> !filter(o.getAsJsonArray("transfers"),
                    t -> str(t, "from").equals(name)).isEmpty()), p, "repairs_list", this::orderRow);
        }
        return orderList(name, p, listStatuses(p.get("status")));
    }

    /** An order as the app sees it, without the server's own bookkeeping. */
    private JsonObject orderData(JsonObject order) {
        JsonObject r = order.deepCopy();
        r.remove("technician");
        r.remove("history");
        r.remove("transfers");
        JsonObject technician = find(array("users"), "UserName", str(order, "technician"));
        r.addProperty("TrueName", technician == null ? "" : str(technician, "TrueName"));
        r.addProperty("Mobile", str(order, "technician"));
        return r;
    }

    /** A list row also carries the order's transfer notes. */
    private JsonObject orderRow(JsonObject order) {
        JsonObject r = orderData(order);
        JsonArray notes = new JsonArray();
        for (JsonElement t : order.getAsJsonArray("transfers")) {
            JsonObject note = new JsonObject();
            note.addProperty("indent", str(order, "indent"));
            note.addProperty("annotation", str(t.getAsJsonObject(), "annotation"));
            note.addProperty("createtime", str(t.getAsJsonObject(), "createtime"));
            notes.add(note);
        }
        r.add("annotation", notes);
        return r;
    }

    private JsonObject details(Map<String, String> p) {
        JsonObject order = find(array("orders"), "indent", p.get("indent"));
        if (order == null) {
            return status("2");
        }
        JsonObject r = status("1");
        r.add("repairs_data", orderData(order));
        return r;
    }

    private JsonObject colleagues(String name) {
        JsonArray list = new JsonArray();
        for (JsonObject user : filter(array("users"), u -> !str(u, "UserName").equals(name))) {
            JsonObject item = new JsonObject();
            item.addProperty("svusername", str(user, "UserName"));
            item.addProperty("TrueName", str(user, "TrueName"));
            list.add(item);
        }
        JsonObject r = status("1");
        r.add("service_list", list);
        return r;
    }

    private JsonObject schedule(Map<String, String> p) {
        JsonObject order = find(array("orders"), "indent", p.get("indent"));
        if (order == null) {
            return status("2");
        }
        JsonObject r = status("1");
        r.add("repairs_status_data", order.getAsJsonArray("history"));
        return r;
    }

    /** Moves the user's order on, as each action does, and records the change. */
    private JsonObject orderAction(JsonObject user, String method, Map<String, String> p) {
        JsonObject order = find(array("orders"), "indent", p.get("indent"));
        if (order == null || !str(order, "technician").equals(str(user, "UserName"))) {
            return status("0");
        }
        String now = now();
        String note = "";
        String to;
        switch (method) {
            case "reception":
                to = "6";
                order.addProperty("expectSignTime", p.get("expectSignTime"));
                break;
            case "reject":
                to = "8";
                order.addProperty("cancel", p.get("reason"));
                note = p.get("reason");
                break;
            case "pass":
                JsonObject colleague = find(array("users"), "UserName", p.get("serviceid"));
                if (colleague == null) {
                    return status("0");
                }
                to = "3";
                note = str(user, "TrueName") + "转交给" + p.get("TrueName") + "：" + p.get("reason");
                JsonObject transfer = new JsonObject();
                transfer.addProperty("from", str(user, "UserName"));
                transfer.addProperty("annotation", note);
                transfer.addProperty("createtime", now);
                order.getAsJsonArray("transfers").add(transfer);
                order.addProperty("technician", p.get("serviceid"));
                break;
            case "signdhwc":
                to = "4";
                order.addProperty("method_w", p.get("describe"));
                order.addProperty("wctime", now);
                note = p.get("describe");
                break;
            default: // sign
                to = p.getOrDefault("status", "");
                if (to.equals("4")) {
                    String code = p.getOrDefault("repairs_mid_x", "");
                    if (!code.isEmpty() && !code.equals(str(order, "repairs_mid"))) {
                        return status("5");
                    }
                    order.addProperty("method_w", p.get("describe"));
                    order.addProperty("signature", p.get("signature"));
                    order.addProperty("wctime", now);
                    note = p.get("describe");
                } else if (to.equals("11")) {
                    note = p.get("annotation");
                } else if (!to.equals("10")) {
                    return status("0");
                }
                order.addProperty("signLongitude", p.get("Longitude"));
                order.addProperty("signLatitude", p.get("Latitude"));
        }
        order.addProperty("status", to);
        order.addProperty("statusname", STATUS_NAMES.get(to));
        JsonObject change = new JsonObject();
        change.addProperty("indent", str(order, "indent"));
        change.addProperty("status", to);
        change.addProperty("createtime", now);
        change.addProperty("operate", str(user, "TrueName"));
        change.addProperty("annotation", note);
        change.addProperty("statusname", STATUS_NAMES.get(to));
        order.getAsJsonArray("history").add(change);
        return status("1");
    }

    // ---- storefronts and devices -----------------------------------------------------------

    private JsonObject storefrontOf(Map<String, String> p) {
        return find(array("storefronts"), "Id", p.get("storefrontId"));
    }

    /** A storefront as the app sees it: the listed devices, the unbound count, the distance. */
    private JsonObject storefrontData(JsonObject sf, Map<String, String> p, Predicate<JsonObject> listed) {
        JsonObject r = sf.deepCopy();
        r.remove("devices");
        r.remove("binds");
        r.remove("marks");
        JsonArray equipment = new JsonArray();
        for (JsonObject device : filter(sf.getAsJsonArray("devices"), listed)) {
            JsonObject item = device.deepCopy();
            item.remove("binder");
            item.addProperty("storefrontId", str(sf, "Id"));
            item.addProperty("sfname", str(sf, "sfname"));
            equipment.add(item);
        }
        r.add("equipment", equipment);
        r.addProperty("sums", String.valueOf(filter(sf.getAsJsonArray("devices"), StubServer::unbound).size()));
        double km = distance(sf, p);
        r.addProperty("distance", km < 0 ? "" : String.format("%.2f", km));
        return r;
    }

    /** Kilometres from the caller's point, or -1 without one. */
    private static double distance(JsonObject sf, Map<String, String> p) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(p.get("Latitude")));
            double lng1 = Math.toRadians(Double.parseDouble(p.get("Longitude")));
            double lat2 = Math.toRadians(Double.parseDouble(str(sf, "Latitude")));
            double lng2 = Math.toRadians(Double.parseDouble(str(sf, "Longitude")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean unbound(JsonObject device) {
        return str(device, "repairs_mid").isEmpty();
    }

    private static boolean matchesKey(JsonObject sf, Map<String, String> p) {
        String key = p.getOrDefault("key", "");
        return (str(sf, "sfname") + str(sf, "Address") + str(sf, "sfphone")).contains(key);
    }

    private JsonObject findMerchant(Map<String, String> p) {
        String train = p.getOrDefault("trainstatus", "4");
        List<JsonObject> found = filter(array("storefronts"), sf -> matchesKey(sf, p)
                && (train.equals("4") || str(sf, "trainstatus").equals(train)));
        found.sort(Comparator.comparingDouble(sf -> distance(sf, p)));
        // the devices still to bind go with each storefront
        return page(found, p, "datas", sf -> storefrontData(sf, p, StubServer::unbound));
    }

    private JsonObject myBindings(String name, Map<String, String> p) {
        Predicate<JsonObject> mine = d -> str(d, "binder").equals(name) && !str(d, "repairs_mid").isEmpty();
        List<JsonObject> found = filter(array("storefronts"), sf -> matchesKey(sf, p)
                && !filter(sf.getAsJsonArray("devices"), mine).isEmpty());
        JsonObject r = page(found, p, "datas", sf -> storefrontData(sf, p, mine));
        r.addProperty("sums", String.valueOf(found.size()));
        return r;
    }

    private JsonObject storefrontDevices(Map<String, String> p) {
        JsonObject sf = storefrontOf(p);
        if (sf == null) {
            return status("0");
        }
        JsonArray unbound = new JsonArray();
        for (JsonObject device : filter(sf.getAsJsonArray("devices"), StubServer::unbound)) {
            JsonObject item = new JsonObject();
            item.addProperty("sn", str(device, "sn"));
            item.addProperty("sname", str(device, "sname"));
            unbound.add(item);
        }
        JsonObject r = status(unbound.size() + sf.getAsJsonArray("binds").size() == 0 ? "2" : "1");
        r.addProperty("sums", sf.getAsJsonArray("devices").size() - unbound.size());
        r.addProperty("sumw", unbound.size());
        r.add("wbdatas", unbound);
        r.add("bddatas", sf.getAsJsonArray("binds"));
        return r;
    }

    private JsonObject findDevice(String code) {
        for (JsonElement sf : array("storefronts")) {
            JsonObject device = find(sf.getAsJsonObject().getAsJsonArray("devices"), "repairs_mid", code);
            if (device != null) {
                return device;
            }
        }
        return null;
    }

    /** Binds the scanned code to the device with the SN (or to a new device without one). */
    private JsonObject bind(String name, Map<String, String> p) {
        JsonObject sf = storefrontOf(p);
        if (sf == null) {
            return status("0");
        }
        String code = p.getOrDefault("repairs_mid", "");
        String sn = p.getOrDefault("sn", "");
        if (!code.isEmpty() && findDevice(code) != null) {
            return status("4");
        }
        JsonObject device = sn.isEmpty() ? null : find(sf.getAsJsonArray("devices"), "sn", sn);
        if (!code.isEmpty()) {
            if (device == null) {
                device = new JsonObject();
                device.addProperty("sn", sn);
                device.addProperty("sname", "");
                sf.getAsJsonArray("devices").add(device);
            }
            device.addProperty("repairs_mid", code);
            device.addProperty("binder", name);
            device.addProperty("updatetime", now());
            device.addProperty("remarks", p.getOrDefault("remarks", ""));
        }
        record(sf, device, sn, code, p.get("remarks"), code.isEmpty() ? "2" : "1");
        return status("1");
    }

    private JsonObject unbind(Map<String, String> p) {
        JsonObject device = findDevice(p.getOrDefault("repairs_mid", ""));
        JsonObject sf = storefrontOf(p);
        if (device == null || sf == null || !sf.getAsJsonArray("devices").contains(device)) {
            return status("0");
        }
        record(sf, device, str(device, "sn"), str(device, "repairs_mid"), p.get("remarks"), p.get("type"));
        device.addProperty("repairs_mid", "");
        device.addProperty("binder", "");
        return status("1");
    }

    private void record(JsonObject sf, JsonObject device, String sn, String code, String remarks, String statusType) {
        JsonObject item = new JsonObject();
        item.addProperty("addtime", now());
        item.addProperty("remarks", remarks == null ? "" : remarks);
        item.addProperty("repairs_mid", code);
        item.addProperty("sn", sn);
        item.addProperty("sname", device == null ? "" : str(device, "sname"));
        item.addProperty("statusType", statusType);
        sf.getAsJsonArray("binds").add(item);
    }

    private JsonObject statusHistory(Map<String, String> p) {
        JsonObject sf = storefrontOf(p);
        if (sf == null) {
            return status("0");
        }
        JsonObject r = page(filter(sf.getAsJsonArray("marks"), m -> true), p, "datas", m -> m);
        r.addProperty("sums", sf.getAsJsonArray("marks").size());
        r.add("storefront_status", array("statusNames"));
        return r;
    }

    private JsonObject changeStatus(Map<String, String> p) {
        JsonObject sf = storefrontOf(p);
        JsonObject statusName = find(array("statusNames"), "name", p.get("storefront_status_name"));
        if (sf == null || statusName == null) {
            return status("0");
        }
        sf.addProperty("storefront_status_name", str(statusName, "name"));
        sf.addProperty("trainstatus", str(statusName, "status"));
        JsonObject mark = new JsonObject();
        mark.addProperty("addtime", now());
        mark.addProperty("comment", p.getOrDefault("comment", ""));
        mark.addProperty("status", str(statusName, "status"));
        mark.addProperty("storefront_status_name", str(statusName, "name"));
        sf.getAsJsonArray("marks").add(mark);
        return status("1");
    }

    private JsonObject deviceInfo(Map<String, String> p) {
        for (JsonElement e : array("storefronts")) {
            JsonObject sf = e.getAsJsonObject();
            JsonObject device = find(sf.getAsJsonArray("devices"), "repairs_mid", p.get("repairs_mid"));
            if (device != null && !str(device, "repairs_mid").isEmpty()) {
                JsonObject code = new JsonObject();
                for (String key : Arrays.asList("ShopID", "sfname", "sfphone", "Province", "City", "County", "Address",
                        "Longitude", "Latitude", "BC")) {
                    code.addProperty(key, str(sf, key));
                }
                for (String key : Arrays.asList("repairs_mid", "updatetime", "remarks", "sn", "sname")) {
                    code.addProperty(key, str(device, key));
                }
                code.addProperty("storefrontId", str(sf, "Id"));
                JsonObject r = status("1");
                r.add("code", code);
                return r;
            }
        }
        return status("2");
    }

    // ---- files ----------------------------------------------------------------------------

    /** Keeps each file part under /Uploads/ and answers with where it is served. */
    private void handleUpload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        byte[] body = readAll(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonObject answer = status("0");
        int start = 0;
        while ((start = text.indexOf(boundary, start)) >= 0 && !text.startsWith("--", start + boundary.length())) {
            int headerEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + boundary, headerEnd);
            String headers = text.substring(start, headerEnd);
            if (headers.contains("filename=\"")) {
                String path = "/Uploads/" + (uploads.size() + 1) + "_" + headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                synchronized (this) {
                    uploads.put(path, Arrays.copyOfRange(body, headerEnd + 4, end));
                }
                answer = status("1");
                answer.addProperty("src", path);
            }
            start = end;
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** An uploaded file, or one of the seed's files. */
    private void handleFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] data;
        synchronized (this) {
            data = uploads.get(path);
        }
        Path file = DIR.resolve("files").resolve(path.substring("/Uploads/".length())).normalize();
        if (data == null && file.startsWith(DIR.resolve("files")) && Files.isRegularFile(file)) {
            data = Files.readAllBytes(file);
        }
        if (data == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", data);
        }
    }

    // ---- helpers --------------------------------------------------------------------------

    private JsonArray array(String name) {
        return state.getAsJsonArray(name);
    }

    /** Page p (from 1) of s items: status "1" with the page, or "2" when it is empty. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> p,
                                   String field, java.util.function.Function<JsonObject, JsonObject> view) {
        int pageNum = Integer.parseInt(p.getOrDefault("p", "1"));
        int size = Integer.parseInt(p.getOrDefault("s", "10"));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(items.size(), pageNum * size); i++) {
            list.add(view.apply(items.get(i)));
        }
        JsonObject r = status(list.size() == 0 ? "2" : "1");
        r.add(field, list);
        return r;
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static JsonObject status(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : array) {
            if (test.test(e.getAsJsonObject())) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    static JsonObject find(JsonArray array, String key, String value) {
        List<JsonObject> found = filter(array, o -> o.has(key) && str(o, key).equals(value));
        return found.isEmpty() ? null : found.get(0);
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
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
