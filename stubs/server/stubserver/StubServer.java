// Stand-in for the app's server (NetConstant.SERVER): a small in-memory HTTP + websocket server on
// 127.0.0.1 that answers the app's paths from real state. Not the real service.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP core: routing, request parsing (query, url-encoded form, multipart), the {c, m, d} reply
 * envelope and the served upload files. Routes live in the *Routes classes, state in {@link State}.
 */
public class StubServer {
    public interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: becomes {"c":code,"m":msg,"d":null}. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply whose d is also copied to the top level (for callers that parse the raw body as the bean). */
    public static class Top extends LinkedHashMap<String, Object> {
    }

    /** A reply with its own message: d plus m. */
    public static class Msg {
        final String m;
        final Object d;

        public Msg(String m, Object d) {
            this.m = m;
            this.d = d;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    final Map<String, Route> routes = new HashMap<>();
    final State st;
    HttpServer http;
    ExecutorService pool;
    WsHub ws;
    String base;

    StubServer(State st) {
        this.st = st;
    }

    /** Starts the HTTP server on 127.0.0.1:port (0 = ephemeral) and the websocket hub on an ephemeral port. */
    public static StubServer start(int port) {
        try {
            String seed = System.getProperty("stubserver.seed", "stubs/server/seed.json");
            String text = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            WsHub ws = new WsHub();
            ws.startAndWait();
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/app";
            State st = State.load(text.replace("{base}", base));
            StubServer s = new StubServer(st);
            s.http = http;
            s.ws = ws;
            s.base = base;
            st.base = base;
            st.wsBase = "ws://127.0.0.1:" + ws.getPort();
            st.ws = ws;
            ws.srv = s;
            AccountRoutes.install(s);
            LiveRoutes.install(s);
            UserRoutes.install(s);
            ContentRoutes.install(s);
            MoneyRoutes.install(s);
            MessageRoutes.install(s);
            MusicRoutes.install(s);
            AdminRoutes.install(s);
            http.createContext("/app/", s::serve);
            s.pool = Executors.newCachedThreadPool();
            http.setExecutor(s.pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException("stub server failed to start: " + e, e);
        }
    }

    public String getBaseUrl() {
        return base;
    }

    /** Base URL of the stand-in music API (for System property "xyhlive.music"), ending in "/". */
    public String getMusicUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + MusicRoutes.PREFIX;
    }

    public String getWsUrl() {
        return st.wsBase;
    }

    public State state() {
        return st;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            ws.stop(500);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /** Pushes a frame to a user's global (notify) sockets, e.g. "user_forbidden", "live_warning"; returns sockets reached. */
    public int notifyUser(String uid, String type, Object data) {
        return ws.toUser(uid, type, data);
    }

    /** Adds a system message (peer "0") and pushes it as system_msg. */
    public int systemMessage(String uid, String content) {
        synchronized (st) {
            MessageRoutes.system(st, uid, content);
        }
        return ws.toUser(uid, "system_msg", o("content", content, "has_voice", "1"));
    }

    /** Bans an account: pushes user_forbidden (the app logs out). */
    public int banAccount(String uid) {
        return notifyUser(uid, "user_forbidden", o("uid", uid));
    }

    /** Warns an anchor: pushes live_warning. */
    public int warnAnchor(String uid, String content) {
        return notifyUser(uid, "live_warning", o("uid", uid, "content", content));
    }

    /** Bans an anchor from streaming: marks the user forbidden, ends a running live and pushes live_forbidden. */
    public int banAnchor(String uid, String till, String content) {
        synchronized (st) {
            st.userOrFail(uid).forbidden = true;
            State.Room x = st.room(uid);
            if (x != null && x.living) LiveRoutes.end(this, x, "1", till);
        }
        return notifyUser(uid, "live_forbidden", o("uid", uid, "till", till, "content", content));
    }

    /** Ends an anchor's live from the server side: the room hears stop_live; returns the room's sockets reached. */
    public int endLive(String uid) {
        synchronized (st) {
            return LiveRoutes.end(this, st.liveRoom(uid), "0", "");
        }
    }

    void on(String path, Route r) {
        routes.put(path, r);
    }

    // ---------------------------------------------------------------- helpers for routes

    /** Ordered map from key/value pairs. */
    public static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static final int PAGE_SIZE = 20;

    /** The app's paged list: {total, page, pagetotal, prev, next, pagesize, items}. */
    public static Map<String, Object> page(List<?> all, int page) {
        int total = all.size();
        int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(total, (page - 1) * PAGE_SIZE);
        List<Object> items = new ArrayList<>(all.subList(from, Math.min(total, from + PAGE_SIZE)));
        return o("total", total, "page", page, "pagetotal", pages, "prev", Math.max(1, page - 1),
                "next", Math.min(pages, page + 1), "pagesize", PAGE_SIZE, "items", items);
    }

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg);
    }

    // ---------------------------------------------------------------- dispatch

    void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().substring("/app".length());
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (st) {
                    f = st.files.get(path.substring(7));
                }
                if (f == null && path.matches(".*\\.(png|jpg|jpeg|gif)$")) f = PNG;
                if (f == null) {
                    status = 404;
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    out = f;
                }
                type = path.endsWith(".png") ? "image/png" : path.matches(".*\\.(jpg|jpeg)$") ? "image/jpeg"
                        : path.endsWith(".wav") ? "audio/wav" : path.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
            } else {
                Route r = routes.get(path);
                Object reply;
                if (r == null) {
                    status = 404;
                    reply = o("c", 404, "m", "unknown path " + path, "d", null);
                } else {
                    reply = call(r, new Req(this, ex, path));
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(o("c", 500, "m", String.valueOf(e), "d", null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Map<String, Object> call(Route r, Req req) {
        try {
            Object d;
            synchronized (st) {
                d = r.handle(req);
            }
            String m = "success";
            if (d instanceof Msg) {
                m = ((Msg) d).m;
                d = ((Msg) d).d;
            }
            Map<String, Object> reply = o("c", 200, "m", m, "d", d);
            if (d instanceof Top) reply.putAll((Top) d);
            return reply;
        } catch (ApiError e) {
            return o("c", e.code, "m", e.getMessage(), "d", null);
        } catch (Exception e) {
            return o("c", 500, "m", "server error: " + e, "d", null);
        }
    }

    // ---------------------------------------------------------------- request

    public static class Req {
        public final StubServer srv;
        public final State st;
        public final String path, method, token;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Req(StubServer srv, HttpExchange ex, String path) throws IOException {
            this.srv = srv;
            this.st = srv.st;
            this.path = path;
            this.method = ex.getRequestMethod();
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, ct);
            } else if (ct != null && ct.toLowerCase().contains("json") && body.length > 0) {
                com.google.gson.JsonElement j = GSON.fromJson(new String(body, StandardCharsets.UTF_8), com.google.gson.JsonElement.class);
                if (j != null && j.isJsonObject()) for (Map.Entry<String, com.google.gson.JsonElement> e : j.getAsJsonObject().entrySet())
                    add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            String t = ex.getRequestHeaders().getFirst("authorization");
            if (t == null || t.isEmpty()) t = first("authorization");
            if (t == null || t.isEmpty()) t = first("token");
            this.token = t == null ? "" : t.trim();
        }

        /** Builds a request directly (for tests and internal calls). */
        public Req(StubServer srv, String path, String token, Map<String, String> p) {
            this.srv = srv;
            this.st = srv.st;
            this.path = path;
            this.method = "POST";
            this.token = token == null ? "" : token;
            for (Map.Entry<String, String> e : p.entrySet()) add(e.getKey(), e.getValue());
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        String first(String k) {
            List<String> l = params.get(k);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        /** First non-empty value among the given names (aliases), or null. */
        public String get(String... names) {
            for (String n : names) {
                String v = first(n);
                if (v != null && !v.trim().isEmpty() && !"null".equals(v.trim())) return v.trim();
            }
            return null;
        }

        /** Required parameter: 201 when missing. */
        public String p(String... names) {
            String v = get(names);
            if (v == null) throw err(201, "缺少参数 " + names[0]);
            return v;
        }

        public String opt(String name, String def) {
            String v = get(name);
            return v == null ? def : v;
        }

        /** Required numeric parameter. */
        public long num(String... names) {
            String v = p(names);
            try {
                return Math.round(Double.parseDouble(v));
            } catch (NumberFormatException e) {
                throw err(201, "参数错误 " + names[0]);
            }
        }

        public int page() {
            try {
                return Math.max(1, Integer.parseInt(opt("page", "1")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** All values of an array parameter: name, name[] and name[i]. */
        public List<String> list(String name) {
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                String k = e.getKey();
                if (k.equals(name) || k.startsWith(name + "[")) {
                    for (String v : e.getValue()) for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
                }
            }
            return out;
        }

        /** The logged-in user, or 403. */
        public State.User me() {
            State.User u = meOrNull();
            if (u == null) throw err(403, token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            return u;
        }

        public State.User meOrNull() {
            String uid = st.sessions.get(token);
            return uid == null ? null : st.user(uid);
        }

        void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                add(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        void parseMultipart(byte[] body, String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return;
            String b = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = attr(head, "name"), fname = attr(head, "filename");
                if (name != null) {
                    if (fname != null) {
                        files.put(name, data);
                        fileNames.put(name, fname);
                    } else {
                        add(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        static int indexOf(byte[] a, byte[] n, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - n.length; i++) {
                for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
                return i;
            }
            return -1;
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            return bo.toByteArray();
        }
    }

    /** Calls a route in-process (for tests): same reply map as over HTTP. */
    public Map<String, Object> call(String path, String token, Map<String, String> params) {
        Route r = routes.get(path);
        if (r == null) return o("c", 404, "m", "unknown path " + path, "d", null);
        return call(r, new Req(this, path, token, params == null ? Collections.<String, String>emptyMap() : params));
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("stub server: " + s.getBaseUrl() + "  websocket: " + s.getWsUrl() + "  music: " + s.getMusicUrl());
        Thread.currentThread().join();
    }
}
