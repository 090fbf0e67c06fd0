package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The stub backend's endpoints for broadcasting and replays: creating, reserving, editing, starting and ending a
 * broadcast, its categories and statistics, and the VOD lists and replays; and the media server's ingest, which a
 * device's publish reaches (here the engine stand-in's plain HTTP announce) and which tells the live's chat room.
 * Broadcasts are kept in "broadcasts", the stream keys published to in "active_stream_keys", their categories in "broadcast_categories" (a "group" category stands for all),
 * replays in "vods", uploaded files in "files", VOD scraps in "vod_scraps" and reports in "vod_reports".
 */
final class BroadcastRoutes {
    private BroadcastRoutes() {
    }

    static void add(StubBackend b) {
        // Broadcast categories; without with_group, the group category ("All") is left out.
        b.route("GET", "/api/1/broadcast/category", call -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : b.list("broadcast_categories")) {
                if ("true".equals(call.param("with_group")) || !c.getAsJsonObject().has("group")) out.add(c);
            }
            return out;
        });
        // Creates a broadcast: starting now makes it READY, else SCHEDULED at started_at. Only a member allowed to
        // broadcast may, and only while no other broadcast of theirs is READY or LIVE.
        b.route("POST", "/api/1/broadcast", call -> {
            Object refused = refuse(b, call.memberId);
            if (refused != null) return refused;
            boolean now = call.body.has("is_start_now") && call.body.get("is_start_now").getAsBoolean();
            if (now) {
                JsonObject running = running(b, call.memberId);
                if (running != null) return error(409, "LIVE".equals(str(running, "status")) ? "already_live" : "already_ready");
            }
            JsonObject member = b.member(call.memberId);
            JsonObject live = new JsonObject();
            live.addProperty("id", b.newId());
            live.addProperty("status", now ? "READY" : "SCHEDULED");
            live.addProperty("viewer_count", 0);
            live.addProperty("heart_count", 0);
            live.addProperty("max_viewer_count", 0);
            JsonObject by = new JsonObject();
            by.add("id", member.get("id"));
            by.add("username", member.get("username"));
            by.add("avatar_url", member.get("avatar_url"));
            live.add("created_by", by);
            live.addProperty("is_screen_show", true);
            live.addProperty("is_sound_on", true);
            live.addProperty("can_chat", true);
            JsonObject thumbnail = call.body.has("thumbnail") ? call.body.getAsJsonObject("thumbnail") : null;
            live.addProperty("thumbnail_url", thumbnail == null ? "" : str(thumbnail, "url"));
            apply(b, live, call.body);
            live.addProperty("started_at", now || str(call.body, "started_at") == null ? date(new Date()) : str(call.body, "started_at"));
            b.list("broadcasts").add(live);
            return live;
        });
        // Edits the creator's broadcast: title, category, notice, goods, screen and sound, a newly uploaded thumbnail;
        // a scheduled one may be moved or started now (READY).
        b.route("PATCH", "/api/1/broadcast/(\\d+)", call -> {
            JsonObject live = own(b, call);
            if (live.has("error")) return result(live);
            apply(b, live, call.body);
            if (call.body.has("is_screen_show")) live.add("is_screen_show", call.body.get("is_screen_show"));
            if (call.body.has("is_sound_on")) live.add("is_sound_on", call.body.get("is_sound_on"));
            if (call.body.has("thumbnails")) {
                for (JsonElement t : call.body.getAsJsonArray("thumbnails")) {
                    if ("UPLOAD".equals(str(t.getAsJsonObject(), "operation"))) live.add("thumbnail_url", t.getAsJsonObject().get("url"));
                }
            }
            if ("SCHEDULED".equals(str(live, "status"))) {
                boolean now = call.body.has("is_start_now") && !call.body.get("is_start_now").isJsonNull() && call.body.get("is_start_now").getAsBoolean();
                if (now) {
                    live.addProperty("status", "READY");
                    live.addProperty("started_at", date(new Date()));
                } else if (str(call.body, "started_at") != null) {
                    live.add("started_at", call.body.get("started_at"));
                }
            }
            return live;
        });
        // Moves the creator's broadcast on: SCHEDULED -> READY or CANCEL, READY -> LIVE or CANCEL, LIVE -> END. Going
        // LIVE sets the start time; ending keeps its replay, unpublished until the creator publishes it. The live's room
        // hears UPDATE_STATUS with the new status, url and start time.
        b.route("PATCH", "/api/1/broadcast/(\\d+)/status", call -> {
            JsonObject live = own(b, call);
            if (live.has("error")) return result(live);
            String from = str(live, "status"), to = str(call.body, "status");
            String allowed = "SCHEDULED>READY SCHEDULED>CANCEL READY>LIVE READY>CANCEL LIVE>END";
            if (to == null || !(" " + allowed + " ").contains(" " + from + ">" + to + " ")) {
                return error(400, "bad_request", "a " + from + " broadcast can't be " + to);
            }
            live.addProperty("status", to);
            if (to.equals("LIVE")) live.addProperty("started_at", date(new Date()));
            if (to.equals("END")) {
                live.addProperty("ended_at", date(new Date()));
                b.list("vods").add(vodOf(live));
            }
            JsonObject update = new JsonObject();
            update.addProperty("status", to);
            update.add("url", live.get("url"));
            update.add("started_at", live.get("started_at"));
            ChatBroker.command(LiveRoutes.keyOf(live).get("channel_key").getAsString(), null, "UPDATE_STATUS", update.toString());
            return live;
        });
        // The state of the member's stream key, with the id of the member's broadcast that is READY or LIVE: ACTIVE
        // while a device publishes to the key, else INACTIVE; "_LIVE" added while that broadcast is LIVE.
        b.route("GET", "/api/1/broadcast/viewer/stream-key", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject running = running(b, call.memberId);
            JsonObject key = new JsonObject();
            boolean live = running != null && "LIVE".equals(str(running, "status"));
            boolean active = running != null && running.has("broadcast_key")
                && b.list("active_stream_keys").contains(running.getAsJsonObject("broadcast_key").get("stream_key"));
            key.addProperty("status", (active ? "ACTIVE" : "INACTIVE") + (live ? "_LIVE" : ""));
            key.addProperty("broadcast_id", running == null ? 0 : running.get("id").getAsLong());
            return key;
        });
        // The media server's ingest, {server uri}/{stream key} (a test points the SDK's server URI here): a device
        // starts publishing (POST) or stops (DELETE).
        b.route("POST", "/live/([^/]+)", call -> ingest(b, call.path.group(1), true));
        b.route("DELETE", "/live/([^/]+)", call -> ingest(b, call.path.group(1), false));
        // A broadcast's statistics for its creator: seconds from start to end (or now), hearts, most viewers at once.
        b.route("GET", "/api/1/broadcast/(\\d+)/statistics", call -> {
            JsonObject live = own(b, call);
            if (live.has("error")) return result(live);
            String end = str(live, "ended_at");
            long to = end == null ? System.currentTimeMillis() : millis(end);
            JsonObject stats = new JsonObject();
            stats.addProperty("duration", Math.max(0, (to - millis(str(live, "started_at"))) / 1000));
            stats.add("heart_count", live.get("heart_count"));
            stats.addProperty("max_viewer_count", Math.max(live.get("viewer_count").getAsInt(),
                live.has("max_viewer_count") ? live.get("max_viewer_count").getAsInt() : 0));
            return stats;
        });
        // Publishes or hides an ended broadcast's replay: the app sends the new state as a bare JSON boolean.
        b.route("PATCH", "/api/1/broadcast/(\\d+)/vod-visibility", call -> {
            JsonObject live = own(b, call);
            if (live.has("error")) return result(live);
            JsonObject vod = StubBackend.byId(b.list("vods"), live.get("id").getAsLong());
            if (vod == null) return StubBackend.notFound();
            vod.addProperty("is_visible", call.body.has("value") ? call.body.get("value").getAsBoolean() : !vod.get("is_visible").getAsBoolean());
            JsonObject o = new JsonObject();
            o.add("id", vod.get("id"));
            o.add("is_visible", vod.get("is_visible"));
            return o;
        });
        // Published replays, by category (a group category lists all), sorted by newest, views or hearts; the cursor
        // is the index of the next one.
        b.route("GET", "/api/1/vod", call -> {
            String category = call.param("category_id");
            JsonObject group = category == null ? null : StubBackend.byId(b.list("broadcast_categories"), Long.parseLong(category));
            if (group != null && group.has("group")) category = null;
            List<JsonObject> vods = new ArrayList<>();
            for (JsonElement e : b.list("vods")) {
                JsonObject v = e.getAsJsonObject();
                if (!v.get("is_visible").getAsBoolean()) continue;
                if (category != null && !category.equals(v.getAsJsonObject("category").get("id").getAsString())) continue;
                vods.add(v);
            }
            String sort = call.param("sort");
            Comparator<JsonObject> order = "VIEW_COUNT".equals(sort) ? Comparator.comparingInt(v -> v.get("view_count").getAsInt())
                : "HEART_COUNT".equals(sort) ? Comparator.comparingInt(v -> v.get("heart_count").getAsInt())
                : Comparator.comparing(v -> str(v, "transcode_at"));
            vods.sort(order.reversed());
            JsonArray views = new JsonArray();
            for (JsonObject v : vods) views.add(view(b, v, call.memberId));
            return StubBackend.cursorPage(views, call, 20);
        });
        // A replay; watching it counts a view.
        b.route("GET", "/api/1/vod/(\\d+)", call -> {
            JsonObject vod = StubBackend.byId(b.list("vods"), call.pathId(1));
            if (vod == null || !vod.get("is_visible").getAsBoolean()) return StubBackend.notFound();
            vod.addProperty("view_count", vod.get("view_count").getAsInt() + 1);
            return view(b, vod, call.memberId);
        });
        // Hearts for a replay ({"number": n}).
        b.route("POST", "/api/1/vod/(\\d+)/heart", call -> {
            JsonObject vod = StubBackend.byId(b.list("vods"), call.pathId(1));
            if (vod == null) return StubBackend.notFound();
            int n = call.body.has("number") ? call.body.get("number").getAsInt() : 1;
            vod.addProperty("heart_count", vod.get("heart_count").getAsInt() + n);
            JsonObject o = new JsonObject();
            o.add("id", vod.get("id"));
            o.add("heart_count", vod.get("heart_count"));
            return o;
        });
        // Scraps or unscraps a replay for the member: the app sends the new state as a bare JSON boolean.
        b.route("PATCH", "/api/1/vod/(\\d+)/scrap", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject vod = StubBackend.byId(b.list("vods"), call.pathId(1));
            if (vod == null) return StubBackend.notFound();
            boolean had = scrapped(b, call.memberId, vod.get("id").getAsLong());
            boolean scrap = call.body.has("value") ? call.body.get("value").getAsBoolean() : !had;
            JsonArray scraps = b.list("vod_scraps");
            if (scrap == had) {
                // already as asked
            } else if (scrap) {
                JsonObject s = new JsonObject();
                s.addProperty("member_id", call.memberId);
                s.add("vod_id", vod.get("id"));
                s.addProperty("created_at", date(new Date()));
                scraps.add(s);
            } else {
                for (int i = scraps.size() - 1; i >= 0; i--) {
                    JsonObject s = scraps.get(i).getAsJsonObject();
                    if (s.get("member_id").getAsLong() == call.memberId && s.get("vod_id").getAsLong() == vod.get("id").getAsLong()) scraps.remove(i);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", b.newId());
            o.add("relation_id", vod.get("id"));
            o.addProperty("is_scrap", scrap);
            o.addProperty("created_at", date(new Date()));
            return o;
        });
        // Reports a replay ({"description"}); a member reports a replay once.
        b.route("POST", "/api/1/vod/(\\d+)/report", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject vod = StubBackend.byId(b.list("vods"), call.pathId(1));
            if (vod == null) return StubBackend.notFound();
            JsonArray reports = b.list("vod_reports");
            long count = 0;
            for (JsonElement e : reports) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("vod_id").getAsLong() != vod.get("id").getAsLong()) continue;
                if (r.get("member_id").getAsLong() == call.memberId) return error(409, "already_reported", "this replay was reported");
                count++;
            }
            JsonObject r = new JsonObject();
            r.add("vod_id", vod.get("id"));
            r.addProperty("member_id", call.memberId);
            r.add("description", call.body.get("description"));
            reports.add(r);
            JsonObject o = new JsonObject();
            o.add("id", vod.get("id"));
            o.addProperty("report_count", count + 1);
            return o;
        });
    }

    /** Sets title, category, notice and goods from a create or edit request. */
    private static void apply(StubBackend b, JsonObject live, JsonObject request) {
        if (request.has("title")) live.add("title", request.get("title"));
        if (request.has("notice")) live.add("notice", request.get("notice"));
        if (request.has("category_id")) {
            JsonObject category = StubBackend.byId(b.list("broadcast_categories"), request.get("category_id").getAsLong());
            JsonObject c = new JsonObject();
            c.add("id", category.get("id"));
            c.add("title", category.get("title"));
            live.add("category", c);
        }
        if (request.has("goods_ids") || !live.has("goods_list")) {
            JsonArray goods = new JsonArray();
            if (request.has("goods_ids")) {
                for (JsonElement id : request.getAsJsonArray("goods_ids")) {
                    JsonObject g = StubBackend.byId(b.list("goods"), id.getAsLong());
                    if (g != null) goods.add(g);
                }
            }
            live.add("goods_list", goods);
        }
    }

    /**
     * A device starts or stops publishing to a stream key: the key becomes active or not, and the live's chat room hears
     * STREAM_KEY_STATUS_CHANGED with the key's state (an ACTIVE one lets the streamer start the live).
     */
    private static Object ingest(StubBackend b, String streamKey, boolean active) {
        for (JsonElement e : b.list("broadcasts")) {
            JsonObject live = e.getAsJsonObject(), key = live.getAsJsonObject("broadcast_key");
            if (key == null || !streamKey.equals(str(key, "stream_key"))) continue;
            JsonArray keys = b.list("active_stream_keys");
            keys.remove(key.get("stream_key"));
            if (active) keys.add(key.get("stream_key"));
            JsonObject state = new JsonObject();
            state.addProperty("status", (active ? "ACTIVE" : "INACTIVE") + ("LIVE".equals(str(live, "status")) ? "_LIVE" : ""));
            state.add("broadcast_id", live.get("id"));
            ChatBroker.command(str(key, "channel_key"), null, "STREAM_KEY_STATUS_CHANGED", state.toString());
            return state;
        }
        return StubBackend.notFound();
    }

    /** Why the member may not broadcast (an error answer), or null. */
    private static Object refuse(StubBackend b, Long memberId) {
        if (memberId == null) return StubBackend.unauthorized();
        JsonObject permission = b.member(memberId).getAsJsonObject("broadcast_permission");
        if (permission == null || !permission.get("available_broadcast").getAsBoolean()) {
            return error(403, "access_denied", "this member may not broadcast");
        }
        return null;
    }

    /** The member's broadcast that is READY or LIVE, or null. */
    private static JsonObject running(StubBackend b, long memberId) {
        for (JsonElement e : b.list("broadcasts")) {
            JsonObject live = e.getAsJsonObject();
            String status = str(live, "status");
            if (live.getAsJsonObject("created_by").get("id").getAsLong() == memberId && ("READY".equals(status) || "LIVE".equals(status))) return live;
        }
        return null;
    }

    /** The broadcast of the path, when the caller created it; else an object with the error to answer. */
    private static JsonObject own(StubBackend b, StubBackend.Call call) {
        JsonObject live = StubBackend.byId(b.list("broadcasts"), call.pathId(1));
        JsonObject failed = new JsonObject();
        if (call.memberId == null) failed.addProperty("error", 401);
        else if (live == null) failed.addProperty("error", 404);
        else if (live.getAsJsonObject("created_by").get("id").getAsLong() != call.memberId) failed.addProperty("error", 403);
        else return live;
        return failed;
    }

    private static Object result(JsonObject failed) {
        int code = failed.get("error").getAsInt();
        return code == 401 ? StubBackend.unauthorized() : code == 404 ? StubBackend.notFound()
            : error(403, "access_denied", "not your broadcast");
    }

    /** An ended broadcast's replay, under the broadcast's id, not yet published. */
    private static JsonObject vodOf(JsonObject live) {
        JsonObject vod = new JsonObject();
        vod.add("id", live.get("id"));
        vod.add("video_key", live.get("id"));
        vod.addProperty("url", "https://media.service.example/vod-" + live.get("id").getAsString() + ".m3u8");
        vod.add("title", live.get("title"));
        vod.add("thumbnail_url", live.get("thumbnail_url"));
        vod.addProperty("view_count", 0);
        vod.add("heart_count", live.get("heart_count"));
        vod.add("member", live.get("created_by"));
        vod.add("category", live.get("category"));
        vod.add("notice", live.get("notice"));
        vod.addProperty("is_visible", false);
        vod.add("transcode_at", live.get("ended_at"));
        return vod;
    }

    /** A replay as its caller sees it: with whether they scrapped it. */
    private static JsonObject view(StubBackend b, JsonObject vod, Long memberId) {
        JsonObject v = vod.deepCopy();
        JsonObject relation = new JsonObject();
        relation.addProperty("is_scrap", memberId != null && scrapped(b, memberId, vod.get("id").getAsLong()));
        v.add("relation_info", relation);
        return v;
    }

    private static boolean scrapped(StubBackend b, long memberId, long vodId) {
        for (JsonElement e : b.list("vod_scraps")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("member_id").getAsLong() == memberId && s.get("vod_id").getAsLong() == vodId) return true;
        }
        return false;
    }

    private static StubBackend.Status error(int code, String error) {
        return error(code, error, error.replace('_', ' '));
    }

    private static StubBackend.Status error(int code, String error, String description) {
        return new StubBackend.Status(code, StubBackend.error(error, description));
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String date(Date d) {
        return format().format(d);
    }

    private static long millis(String date) {
        try {
            return format().parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
