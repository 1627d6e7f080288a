// Local stand-in for the app's backend (the server behind network/GankApi and FileApi): the HTTP
// side. Plain JSON envelopes {code, msg, data} as bean/GankBaseBean reads them, Bearer tokens as
// HeaderInterceptor sends them, and the multipart upload that Qiniu's UploadManager and FileApi post.
package com.landavan.backend;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {

    /** One API call: the caller (null on public routes), its JSON body and the {id} of the path. */
    static final class Req {
        final Store.User user;
        final JsonElement body;
        final long id;
        final HttpExchange exchange;

        Req(Store.User user, JsonElement body, long id, HttpExchange exchange) {
            this.user = user;
            this.body = body;
            this.id = id;
            this.exchange = exchange;
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The report list of a call: the body itself, or its "reports" member. */
        JsonArray reports() {
            if (body.isJsonArray()) return body.getAsJsonArray();
            JsonElement r = obj().get("reports");
            return r != null && r.isJsonArray() ? r.getAsJsonArray() : new JsonArray();
        }

        String str(String key) {
            JsonElement e = obj().get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        long num(String key, long fallback) {
            try {
                String s = str(key);
                return s.isEmpty() ? fallback : new java.math.BigDecimal(s).longValue();
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }
    }

    /** A reply other than plain success: its own code and message. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;
        /** The envelope member that carries data: "data", or "extend" in the task wall's envelope. */
        String dataKey = "data";

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** Thrown by a handler to answer with a non-200 code. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    static Reply ok(Object data, String msg) {
        return new Reply(200, msg, data);
    }

    static ApiError fail(int code, String msg) {
        return new ApiError(code, msg);
    }

    private static final class Route {
        final String[] parts;
        final boolean auth;
        final Handler handler;

        Route(String path, boolean auth, Handler handler) {
            this.parts = path.split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Route> exact = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(this);
        AuthApi.register(this, store);
        RewardApi.register(this, store);
        MarketingApi.register(this, store);
        WalletApi.register(this, store);
        TeamApi.register(this, store);
        LegacyApi.register(this, store);
        TradeApi.register(this, store);
        TaskApi.register(this, store);
        MallApi.register(this, store);
        TaskWallApi.register(this, store);
        CatalogueApi.register(this, store);
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in on the loopback address (127.0.0.1); port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app (HostUrl.HOST), ending in "/". */
    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + "/";
    }

    /**
     * The live settings read from the seed file (app_config, rules, update, catalogue). A test may
     * change them while the server runs, e.g. settings().getAsJsonObject("app_config")
     * .addProperty("force_profile_complete", 1).
     */
    public JsonObject settings() {
        return store.seed;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + server.getBaseUrl());
    }

    void post(String path, boolean auth, Handler handler) {
        Route route = new Route(path, auth, handler);
        if (path.contains("{id}")) routes.add(route); else exact.put(path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
            } else if (type.startsWith("multipart/form-data")) {
                upload(ex, type, body);
            } else {
                send(ex, 200, "application/json; charset=utf-8", api(ex, path, body));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", envelope(500, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    private byte[] api(HttpExchange ex, String path, byte[] raw) {
        Route route = exact.get(path);
        long id = 0;
        if (route == null) {
            String[] parts = path.split("/");
            for (Route r : routes) {
                if (r.parts.length != parts.length) continue;
                long found = -1;
                for (int i = 0; i < parts.length; i++) {
                    if (r.parts[i].equals("{id}") && parts[i].matches("\\d+")) found = Long.parseLong(parts[i]);
                    else if (!r.parts[i].equals(parts[i])) { found = -1; break; }
                }
                if (found >= 0) { route = r; id = found; break; }
            }
        }
        if (route == null) return envelope(404, "接口不存在", null);
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        synchronized (store) {
            try {
                String device = String.valueOf(ex.getRequestHeaders().getFirst("device-id"));
                store.checkRisk(device);
                Store.User user = store.userOf(ex.getRequestHeaders().getFirst("Authorization"), route.auth);
                Object out = route.handler.handle(new Req(user, body, id, ex));
                if (out instanceof Reply) {
                    Reply reply = (Reply) out;
                    return envelope(reply.code, reply.msg, reply.data, reply.dataKey);
                }
                return envelope(200, "success", out);
            } catch (ApiError e) {
                return envelope(e.code, e.getMessage(), null);
            }
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        return envelope(code, msg, data, "data");
    }

    private static byte[] envelope(int code, String msg, Object data, String dataKey) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.addProperty("message", msg);
        if (data != null) env.add(dataKey, data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
    }

    /** The form upload of Qiniu's UploadManager and of FileApi's OSS post: stores the "file" part. */
    private void upload(HttpExchange ex, String type, byte[] body) throws IOException {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, byte[]> fields = new LinkedHashMap<>();
        Map<String, String> fileTypes = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?[;\\s]name=\"([^\"]*)\".*", "$1");
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            fields.put(name, value);
            if (head.toLowerCase().contains("content-type:")) {
                fileTypes.put(name, head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim());
            }
            pos = next;
        }
        byte[] file = fields.get("file");
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : null;
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        synchronized (store) {
            if (file == null) {
                status = 400;
                reply.put("error", "file is missing");
            } else if (token != null && !store.isUploadToken(token)) {
                status = 401;
                reply.put("error", "bad token");
            } else if (fields.containsKey("policy") && file.length > maxBytes(fields.get("policy"))) {
                status = 400;
                reply.put("error", "EntityTooLarge");
            } else {
                // A hex SHA-1 of the whole file; Qiniu's hash is its etag, a URL-safe Base64
                // string built from SHA-1 digests over 4 MB blocks.
                String hash = sha1(file);
                String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : hash;
                store.files.put(key, file);
                store.fileTypes.put(key, fileTypes.getOrDefault("file", "application/octet-stream"));
                reply.put("hash", hash);
                reply.put("key", key);
            }
        }
        ex.getResponseHeaders().add("X-Reqid", Long.toHexString(System.nanoTime()));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The upper bound of the OSS policy's content-length-range condition, if it has one. */
    private static long maxBytes(byte[] policy) {
        JsonObject json = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement condition : json.getAsJsonArray("conditions")) {
            JsonArray rule = condition.isJsonArray() ? condition.getAsJsonArray() : null;
            if (rule != null && "content-length-range".equals(rule.get(0).getAsString())) return rule.get(2).getAsLong();
        }
        return Long.MAX_VALUE;
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] file;
        String type;
        synchronized (store) {
            file = store.files.get(java.net.URLDecoder.decode(key, "UTF-8"));
            type = store.fileTypes.get(java.net.URLDecoder.decode(key, "UTF-8"));
        }
        if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, file);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
