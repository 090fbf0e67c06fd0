package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend (ApiService / TokenService, https://api.service.example), which can't be
 * reached here: a small HTTP server on 127.0.0.1 that keeps its data in memory, starting from a seed data file
 * (stubs/backend/seed.json), and does what each endpoint that the app calls says. Its JSON is snake_case, like
 * the app's Gson settings. Not part of the app: the start command and the tests start it and point the app's
 * base URL setting (system property {@code mybeautip.api.url}) at {@link #url()}.
 */
public final class StubBackend {
    interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** One request: its path groups, query and form fields, JSON body, and the member its token belongs to. */
    static final class Call {
        final Matcher path;
        final Map<String, String> params;
        final JsonObject body;
        final Long memberId;
        /** How many files a multipart body carries (its parts with a file name). */
        final int files;

        Call(Matcher path, Map<String, String> params, JsonObject body, Long memberId, int files) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.memberId = memberId;
            this.files = files;
        }

        String param(String name) {
            return params.get(name);
        }

        long pathId(int group) {
            return Long.parseLong(path.group(group));
        }
    }

    /** An answer with a status other than 200. */
    static final class Status {
        final int code;
        final Object body;

        Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(10_000);
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    private StubBackend(JsonObject data, HttpServer server) {
        this.data = data;
        this.server = server;
        server.createContext("/", this::serve);
        routes();
    }

    /**
     * Starts a server on 127.0.0.1 (port 0: any free port) with the data of the seed file, joined with the
     * seed-*.json files beside it (one per area of the app; lists under the same name are put together).
     * "{stub}/" in the seeds stands for this server's address (the pictures that the records name are its own).
     */
    public static StubBackend start(Path seed, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String self = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        JsonObject data = JsonParser.parseString(Files.readString(seed).replace("{stub}/", self)).getAsJsonObject();
        List<Path> files = new ArrayList<>();
        try (var more = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            more.forEach(files::add);
        }
        files.sort(null);
        {
            for (Path file : files) {
                JsonObject part = JsonParser.parseString(Files.readString(file).replace("{stub}/", self)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    if (e.getValue().isJsonArray() && data.has(e.getKey())) data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else data.add(e.getKey(), e.getValue());
                }
            }
        }
        StubBackend backend = new StubBackend(data, server);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The data as it stands now (for a test or the start command to look at what the app changed). */
    public synchronized JsonObject data() {
        return data;
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void routes() {
        route("GET", "/image/(\\w+)/[^/]+", call -> Pictures.png(call.path.group(1)));
        route("POST", "/api/1/token", this::token);
        route("GET", "/api/1/healthcheck", this::healthCheck);
        route("PUT", "/api/1/devices", call -> {
            list("devices").add(call.body);
            return call.body;
        });
        route("GET", "/api/1/members/me", call -> {
            if (call.memberId == null) return unauthorized();
            Status deleted = AccountRoutes.deleted(this, call.memberId);
            return deleted != null ? deleted : member(call.memberId);
        });
        route("GET", "/api/1/popup/notice", call -> list("popup_notices"));
        route("GET", "/api/1/popup", call -> data.get("bottom_popup"));
        route("PATCH", "/api/2/notification/(\\d+)", call -> {
            JsonObject notification = byId(list("notifications"), call.pathId(1));
            if (notification == null) return notFound();
            notification.addProperty("read_status", "READ");
            return notification;
        });
        route("GET", "/api/1/placard", call -> filter(list("placards"), "type", call.param("type")));
        route("GET", "/api/1/product/recommend", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement g : filter(list("goods"), "recommend_type", call.param("type"))) out.add(StoreRoutes.view(this, g.getAsJsonObject(), call.memberId));
            return out;
        });
        route("GET", "/api/1/feed/recommend", call -> list("feeds"));
        route("GET", "/api/1/videos/recommend", call -> list("videos"));
        route("GET", "/api/1/members/detail", call -> {
            if (call.memberId == null) return unauthorized();
            JsonElement detail = member(call.memberId).get("detail");
            return detail != null ? detail : new JsonObject();
        });
        route("GET", "/api/1/feed/category", call -> list("feed_categories"));
        route("GET", "/api/1/onboarding", call -> {
            JsonObject versions = data.getAsJsonObject("versions").deepCopy();
            versions.remove("minimum_version");
            versions.add("content", filter(list("onboarding"), "country_code", call.param("country_code")));
            return versions;
        });
        AccountRoutes.add(this);
        FeedRoutes.add(this);
        CommunityRoutes.add(this);
        MyPageRoutes.add(this);
        StoreRoutes.add(this);
        LiveRoutes.add(this);
        BroadcastRoutes.add(this);
        VideoRoutes.add(this);
        SearchRoutes.add(this);
    }

    /**
     * client gives a guest token; refresh_token trades a known refresh token for new tokens of its
     * member; a social sign-in (social_id) gives the member's tokens, or member_not_found for a new user.
     */
    private Object token(Call call) {
        String grant = call.param("grant_type");
        if ("client".equals(grant)) return tokens(null);
        if ("refresh_token".equals(grant)) {
            Long member = refreshTokens.remove(String.valueOf(call.param("refresh_token")));
            Status deleted = AccountRoutes.deleted(this, member);
            if (deleted != null) return deleted;
            return member == null ? new Status(401, error("invalid_token", "unknown refresh token")) : tokens(member);
        }
        String socialId = call.param("social_id");
        Object dormant = AccountRoutes.dormant(this, call);
        if (dormant != null) return dormant;
        for (JsonElement m : list("members")) {
            JsonObject member = m.getAsJsonObject();
            if (member.has("social_id") && member.get("social_id").getAsString().equals(socialId)) {
                return tokens(member.get("id").getAsLong());
            }
        }
        return new Status(404, error("member_not_found", "no member for this sign-in"));
    }

    /** New tokens of a member, as a social sign-in gives them (for a test that starts signed in). */
    public synchronized JsonObject tokensOf(long memberId) {
        return tokens(memberId);
    }

    private JsonObject tokens(Long memberId) {
        JsonObject token = new JsonObject();
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, memberId);
        token.addProperty("access_token", access);
        if (memberId != null) {
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, memberId);
            token.addProperty("refresh_token", refresh);
        }
        return token;
    }

    /** An app older than the minimum version must update; older than the latest, may; else nothing to show. */
    private Object healthCheck(Call call) {
        JsonObject versions = data.getAsJsonObject("versions").deepCopy();
        String app = String.valueOf(call.param("app_version"));
        JsonArray content = new JsonArray();
        String type = compareVersions(app, versions.get("minimum_version").getAsString()) < 0 ? "1"
            : compareVersions(app, versions.get("latest_version").getAsString()) < 0 ? "2" : null;
        if (type != null) {
            JsonObject notice = new JsonObject();
            notice.addProperty("type", type);
            notice.addProperty("message", type.equals("1") ? "Please update the app." : "A new version is out.");
            notice.addProperty("country_code", String.valueOf(call.param("country_code")));
            content.add(notice);
        }
        versions.remove("minimum_version");
        versions.add("content", content);
        return versions;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    long newId() {
        return ids.incrementAndGet();
    }

    static JsonObject byId(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject member(long id) {
        return byId(list("members"), id);
    }

    static JsonArray filter(JsonArray list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (value == null || (v != null && v.getAsString().equals(value))) out.add(e);
        }
        return out;
    }

    /** A page of a list as the app's PagingResponse reads it (page from 1). */
    static JsonObject page(JsonArray all, String page, String size) {
        int p = page == null ? 1 : Integer.parseInt(page), n = size == null ? 20 : Integer.parseInt(size);
        JsonArray content = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) content.add(all.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.addProperty("current_page", p);
        answer.addProperty("total_page", (all.size() + n - 1) / n);
        answer.add("content", content);
        return answer;
    }

    /** A page of a list by position: cursor is the position after the last one given; next_cursor when more follow. */
    static JsonObject cursorPage(JsonArray all, Call call, int defaultSize) {
        int from = call.param("cursor") == null ? 0 : Integer.parseInt(call.param("cursor"));
        int size = call.param("size") == null ? defaultSize : Integer.parseInt(call.param("size"));
        JsonArray content = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("content", content);
        if (from + size < all.size()) o.addProperty("next_cursor", String.valueOf(from + size));
        return o;
    }

    static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    static Status unauthorized() {
        return new Status(401, error("unauthorized", "sign in first"));
    }

    static Status notFound() {
        return new Status(404, error("not_found", "no such item"));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = "/" + exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            int files = type.startsWith("multipart/") ? Pictures.fileParts(raw) : 0;
            if (!type.startsWith("multipart/")) raw = new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(raw, params);
            else if (raw.startsWith("{")) body = JsonParser.parseString(raw).getAsJsonObject();
            else if (type.startsWith("application/json") && !raw.isBlank()) body.add("value", JsonParser.parseString(raw));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Object answer = new Status(404, error("not_found", "no endpoint " + path));
            synchronized (this) {
                Long member = auth == null ? null : accessTokens.get(auth.replaceFirst("(?i)^bearer\\s+", ""));
                for (Route r : routes) {
                    Matcher m = r.path.matcher(path);
                    if (r.method.equals(exchange.getRequestMethod()) && m.matches()) {
                        answer = r.handler.handle(new Call(m, params, body, member, files));
                        break;
                    }
                }
            }
            int code = 200;
            if (answer instanceof Status) {
                code = ((Status) answer).code;
                answer = ((Status) answer).body;
            }
            System.out.println("backend: " + exchange.getRequestMethod() + " " + path + " -> " + code);
            byte[] out = answer instanceof byte[] ? (byte[]) answer
                : (answer == null ? "null" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            boolean png = answer instanceof byte[] && out.length > 3 && out[1] == 'P' && out[2] == 'N' && out[3] == 'G';
            exchange.getResponseHeaders().set("Content-Type", png ? "image/png"
                : answer instanceof byte[] ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
}
