// Server replacement (stands in for the app's backend, which cannot be had): the JDK's HttpServer on
// 127.0.0.1, a route table with one entry per endpoint the app calls, the file host (files/<key>) and
// the log of answered requests that the start prints.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** What a route gets: the path parameters, the query, the JSON body and the sender's token. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public String token;

        public String param(String name) {
            return params.get(name);
        }

        public String field(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** The app's BaseResponse: statusCode 0 on success, the app's own codes otherwise. */
    public static class Answer {
        final int statusCode;
        final String statusMsg;
        final Object data;

        Answer(int statusCode, String statusMsg, Object data) {
            this.statusCode = statusCode;
            this.statusMsg = statusMsg;
            this.data = data;
        }
    }

    public interface Route {
        Answer handle(Request request);
    }

    public static Answer ok(Object data) {
        return new Answer(0, "success", data);
    }

    public static Answer fail(int statusCode, String statusMsg) {
        return new Answer(statusCode, statusMsg, null);
    }

    private static class Entry {
        final String method;
        final String[] template;
        final Route route;

        Entry(String method, String template, Route route) {
            this.method = method;
            this.template = template.split("/");
            this.route = route;
        }
    }

    public final Store store = new Store();
    private final Gson gson = new Gson();
    private final List<Entry> routes = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final AtomicInteger busy = new AtomicInteger();
    private HttpServer http;

    public StubServer() {
        LoginRoutes.register(this);
        HomeBlogRoutes.register(this);
        MainHomeRoutes.register(this);
        SetAccountRoutes.register(this);
        HourlyRoutes.register(this);
        TourismRoutes.register(this);
        HotelHomeRoutes.register(this);
        PharmacyRoutes.register(this);
        StoreRoomRoutes.register(this);
        FriendRoutes.register(this);
        SettingRoutes.register(this);
        HospitalRoutes.register(this);
        WalletRoutes.register(this);
        HousesRoutes.register(this);
        NoticeRoutes.register(this);
        ResumeRoutes.register(this);
        NoticeUseredRoutes.register(this);
        EnterpriseRoutes.register(this);
        PartnerBuyRoutes.register(this);
        MoreRoutes.register(this);
        CloudVideoRoutes.register(this);
        ManagerRoutes.register(this);
        NewsRoutes.register(this);
        CommunityRoutes.register(this);
        LawyerRoutes.register(this);
        RedPacketRoutes.register(this);
        PrizesRoutes.register(this);
        BirdRoutes.register(this);
        ActionRoutes.register(this);
        DrawRoutes.register(this);
        VideoRoutes.register(this);
    }

    public void route(String method, String template, Route route) {
        routes.add(new Entry(method, template, route));
    }

    /** Puts a file an operator uploaded on the file host, unless it is there already. */
    void file(String key, byte[] bytes) {
        files.putIfAbsent(key, bytes);
    }

    /** Starts on 127.0.0.1 at the port of the app's host setting, with seed.json and an optional data file. */
    public StubServer start(String hostUrl, String dataFile) throws IOException {
        store.load(Path.of("stubs/server/seed.json"));
        if (dataFile != null && !dataFile.isEmpty()) {
            store.load(Path.of(dataFile));
        }
        file(LoginRoutes.HEAD, Files.readAllBytes(Path.of("stubs/server/head.png")));
        store.find("users", u -> !u.has("head")).forEach(u -> u.addProperty("head", LoginRoutes.HEAD));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(hostUrl).getPort()), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests answered since the last call: "METHOD path statusCode". */
    public synchronized List<String> takeLog() {
        List<String> out = new ArrayList<>(log);
        log.clear();
        return out;
    }

    public boolean isBusy() {
        return busy.get() > 0;
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath().substring(1);
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("files/")) {
                serveFile(ex, method, path, in);
                return;
            }
            Request req = new Request();
            req.token = ex.getRequestHeaders().getFirst("token");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    req.query.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
                }
            }
            if (in.length > 0) {
                JsonElement body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (body.isJsonObject()) {
                    req.body = body.getAsJsonObject();
                }
            }
            Route route = match(method, path.split("/"), req);
            if (route == null) {
                reply(ex, method, path, 404, "not found".getBytes(StandardCharsets.UTF_8), "404");
                return;
            }
            Answer a = route.handle(req);
            JsonObject out = new JsonObject();
            out.addProperty("statusCode", a.statusCode);
            out.addProperty("statusMsg", a.statusMsg);
            out.addProperty("msg", a.statusMsg);
            out.add("data", gson.toJsonTree(a.data));
            reply(ex, method, path, 200, gson.toJson(out).getBytes(StandardCharsets.UTF_8), String.valueOf(a.statusCode));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), 500, new byte[0], "500");
        } finally {
            busy.decrementAndGet();
        }
    }

    private Route match(String method, String[] path, Request req) {
        for (Entry e : routes) {
            if (!e.method.equals(method) || e.template.length != path.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < path.length && same; i++) {
                String t = e.template[i];
                if (t.startsWith("{")) {
                    params.put(t.substring(1, t.length() - 1), decode(path[i]));
                } else {
                    same = t.equals(path[i]);
                }
            }
            if (same) {
                req.params.putAll(params);
                return e.route;
            }
        }
        return null;
    }

    private void serveFile(HttpExchange ex, String method, String path, byte[] in) throws IOException {
        String key = decode(path.substring("files/".length()));
        if (method.equals("PUT") || method.equals("POST")) {
            files.put(key, in);
            reply(ex, method, path, 200, new byte[0], "200");
        } else if (files.containsKey(key)) {
            reply(ex, method, path, 200, files.get(key), "200");
        } else {
            reply(ex, method, path, 404, new byte[0], "404");
        }
    }

    private void reply(HttpExchange ex, String method, String path, int http, byte[] body, String status) throws IOException {
        ex.getResponseHeaders().set("Content-Type", path.startsWith("files/") ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
        synchronized (this) {
            log.add(method + " " + path + " " + status);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
