package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The stub backend's endpoints for watching lives: the live lists and schedule, a live's details, its viewers, hearts,
 * reports, alarms and the chat room's moderation. Broadcasts are kept in "broadcasts" as the app's Live reads them
 * (plus their chat keys under "broadcast_key"); viewers in "broadcast_viewers", alarms in "broadcast_alarms", reports
 * in "broadcast_reports", hidden chat messages in "hidden_messages". Moderation commands also go out on the live's
 * chat channel when a chat broker runs ({@link ChatBroker#command}), as the real server tells the room.
 */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void add(StubBackend b) {
        // Lives, soonest first, filtered by status (without one: those not over) and by start day (start_date "yyyy-MM-dd"); paged by cursor (the
        // position after the last one given) and size.
        b.route("GET", "/api/1/broadcast", call -> {
            JsonArray all = new JsonArray();
            String status = call.param("status"), day = call.param("start_date");
            for (JsonElement e : sorted(b.list("broadcasts"))) {
                JsonObject live = e.getAsJsonObject();
                String is = live.get("status").getAsString();
                if (status == null ? is.equals("END") || is.equals("CANCEL") : !status.equals(is)) continue;
                if (day != null && !live.get("started_at").getAsString().startsWith(day)) continue;
                all.add(view(b, live, call.memberId));
            }
            return StubBackend.cursorPage(all, call, 10);
        });
        // The days that have a live not yet over, as midnight dates in the server's form.
        b.route("GET", "/api/1/broadcast/dates", call -> {
            java.util.TreeSet<String> days = new java.util.TreeSet<>();
            for (JsonElement e : b.list("broadcasts")) {
                String status = e.getAsJsonObject().get("status").getAsString();
                if (!status.equals("END") && !status.equals("CANCEL")) {
                    days.add(e.getAsJsonObject().get("started_at").getAsString().substring(0, 10) + "T00:00:00.000Z");
                }
            }
            JsonArray dates = new JsonArray();
            days.forEach(dates::add);
            JsonObject o = new JsonObject();
            o.add("dates", dates);
            return o;
        });
        b.route("GET", "/api/1/broadcast/(\\d+)", call -> {
            JsonObject live = live(b, call);
            return live == null ? StubBackend.notFound() : view(b, live, call.memberId);
        });
        // Entering a live: the member (or a guest) becomes an active viewer, with the keys of the live's chat; the
        // owner also gets the stream key. An exiled member stays out.
        b.route("POST", "/api/1/broadcast/(\\d+)/viewer", call -> {
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            JsonObject viewer = viewer(b, live, call.memberId);
            if (!"EXILE".equals(viewer.get("status").getAsString())) viewer.addProperty("status", "ACTIVE");
            live.addProperty("viewer_count", count(b, live, "ACTIVE"));
            JsonObject out = viewer.deepCopy();
            JsonObject key = keyOf(live).deepCopy();
            if (!"OWNER".equals(viewer.get("type").getAsString())) key.add("stream_key", JsonNull.INSTANCE);
            out.add("broadcast_key", key);
            return out;
        });
        b.route("DELETE", "/api/1/broadcast/(\\d+)/viewer", call -> {
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            JsonObject viewer = viewer(b, live, call.memberId);
            if ("ACTIVE".equals(viewer.get("status").getAsString())) viewer.addProperty("status", "INACTIVE");
            live.addProperty("viewer_count", count(b, live, "ACTIVE"));
            return viewer;
        });
        // The active viewers other than the owner (or those of one type); paged by cursor (a position) and size.
        b.route("GET", "/api/1/broadcast/(\\d+)/viewer", call -> {
            JsonArray all = new JsonArray();
            String type = call.param("type");
            for (JsonElement e : b.list("broadcast_viewers")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("broadcast_id").getAsLong() != call.pathId(1) || !"ACTIVE".equals(v.get("status").getAsString())) continue;
                String t = v.get("type").getAsString();
                if (type == null ? t.equals("OWNER") : !t.equals(type)) continue;
                all.add(v);
            }
            return StubBackend.cursorPage(all, call, 20);
        });
        b.route("GET", "/api/1/broadcast/(\\d+)/viewer/(\\d+)", call -> {
            JsonObject v = findViewer(b, call.pathId(1), call.pathId(2));
            return v == null ? StubBackend.notFound() : v;
        });
        // The owner makes a viewer a manager or takes it back, mutes or unmutes a viewer's chat, or sends a viewer out.
        b.route("PATCH", "/api/1/broadcast/(\\d+)/viewer/(\\d+)/(manager|suspend|exile)", call -> {
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            if (!isHost(b, live, call.memberId, call.path.group(3).equals("manager"))) return forbidden();
            JsonObject v = findViewer(b, live.get("id").getAsLong(), call.pathId(2));
            if (v == null) return StubBackend.notFound();
            String command;
            switch (call.path.group(3)) {
                case "manager":
                    boolean manager = asked(call, "MANAGER".equals(v.get("type").getAsString()));
                    v.addProperty("type", manager ? "MANAGER" : "MEMBER");
                    command = manager ? "MANAGER" : "NO_MANAGER";
                    break;
                case "suspend":
                    boolean suspended = asked(call, v.get("is_suspended").getAsBoolean());
                    v.addProperty("is_suspended", suspended);
                    command = suspended ? "NO_VIEWER_CHAT" : "VIEWER_CHAT";
                    break;
                default:
                    v.addProperty("status", "EXILE");
                    live.addProperty("viewer_count", count(b, live, "ACTIVE"));
                    command = "EXILE";
            }
            ChatBroker.command(keyOf(live).get("channel_key").getAsString(), call.pathId(2), command, "{}");
            JsonObject o = new JsonObject();
            o.add("member_id", v.get("member_id"));
            o.add("type", v.get("type"));
            o.add("is_suspended", v.get("is_suspended"));
            o.add("status", v.get("status"));
            return o;
        });
        // The owner or a manager opens or closes the chat room of the live.
        b.route("PATCH", "/api/1/broadcast/(\\d+)/message-room/status", call -> {
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            if (!isHost(b, live, call.memberId, false)) return forbidden();
            boolean open = asked(call, live.get("can_chat").getAsBoolean());
            live.addProperty("can_chat", open);
            ChatBroker.command(keyOf(live).get("channel_key").getAsString(), null, open ? "CHAT" : "NO_CHAT", "{}");
            JsonObject o = new JsonObject();
            o.add("live_id", live.get("id"));
            o.addProperty("can_chat", open);
            return o;
        });
        // The owner or a manager pins a chat message on the live ({message_id, is_pin, message, member_id, ...}) or
        // takes the pin off.
        b.route("PATCH", "/api/1/broadcast/(\\d+)/pin-message", call -> {
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            if (!isHost(b, live, call.memberId, false)) return forbidden();
            JsonObject chat = new JsonObject();
            chat.add("message_id", call.body.get("message_id"));
            chat.add("message", call.body.get("message"));
            chat.addProperty("is_pin", call.body.has("is_pin") && call.body.get("is_pin").getAsBoolean());
            JsonObject by = new JsonObject();
            by.add("id", call.body.get("member_id"));
            by.add("username", call.body.get("username"));
            by.add("avatar_url", call.body.get("avatar_url"));
            chat.add("created_by", by);
            live.add("pin_message", chat.get("is_pin").getAsBoolean() ? chat : JsonNull.INSTANCE);
            JsonObject camel = new JsonObject();
            camel.add("messageId", chat.get("message_id"));
            camel.add("message", chat.get("message"));
            ChatBroker.command(keyOf(live).get("channel_key").getAsString(), null,
                chat.get("is_pin").getAsBoolean() ? "PIN" : "NO_PIN", camel.toString());
            return chat;
        });
        // The owner or a manager hides a chat message or shows it again.
        b.route("PATCH", "/api/1/broadcast/(\\d+)/message/(\\d+)/visible", call -> {
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            if (!isHost(b, live, call.memberId, false)) return forbidden();
            JsonArray hidden = b.list("hidden_messages");
            JsonObject mark = null;
            for (JsonElement e : hidden) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("broadcast_id").getAsLong() == call.pathId(1) && h.get("message_id").getAsLong() == call.pathId(2)) mark = h;
            }
            boolean visible = asked(call, mark == null);
            if (!visible && mark == null) {
                mark = new JsonObject();
                mark.addProperty("broadcast_id", call.pathId(1));
                mark.addProperty("message_id", call.pathId(2));
                hidden.add(mark);
            } else if (visible && mark != null) {
                hidden.remove(mark);
            }
            ChatBroker.command(keyOf(live).get("channel_key").getAsString(), null,
                visible ? "VISIBLE_MESSAGE" : "INVISIBLE_MESSAGE", "{\"messageId\":" + call.pathId(2) + "}");
            return null;
        });
        // Hearts ({number}) add to the live's count, which the room hears.
        b.route("POST", "/api/1/broadcast/(\\d+)/heart", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            int number = call.body.has("number") ? call.body.get("number").getAsInt() : 1;
            live.addProperty("heart_count", live.get("heart_count").getAsInt() + number);
            ChatBroker.command(keyOf(live).get("channel_key").getAsString(), null, "HEART_COUNT",
                "{\"heartCount\":" + live.get("heart_count").getAsInt() + "}");
            JsonObject o = new JsonObject();
            o.add("id", live.get("id"));
            o.add("heart_count", live.get("heart_count"));
            return o;
        });
        // A report of the live or of one of its chat messages ({type, reason, message_id, reported_id, description}).
        b.route("POST", "/api/1/broadcast/(\\d+)/report", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            JsonObject report = call.body.deepCopy();
            report.addProperty("id", b.newId());
            report.addProperty("broadcast_id", live.get("id").getAsLong());
            report.addProperty("member_id", call.memberId);
            b.list("broadcast_reports").add(report);
            JsonObject o = new JsonObject();
            o.add("id", live.get("id"));
            o.addProperty("report_count", StubBackend.filter(b.list("broadcast_reports"), "broadcast_id", live.get("id").getAsString()).size());
            return o;
        });
        // The member asks to be told (or no longer told) when a live starts.
        b.route("PATCH", "/api/1/broadcast/(\\d+)/notification", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject live = live(b, call);
            if (live == null) return StubBackend.notFound();
            JsonObject alarm = alarm(b, call.memberId, live.get("id").getAsLong());
            boolean on = asked(call, alarm != null);
            if (on && alarm == null) {
                alarm = new JsonObject();
                alarm.addProperty("member_id", call.memberId);
                alarm.add("broadcast_id", live.get("id"));
                b.list("broadcast_alarms").add(alarm);
            } else if (!on && alarm != null) {
                b.list("broadcast_alarms").remove(alarm);
            }
            JsonObject o = new JsonObject();
            o.add("id", live.get("id"));
            o.addProperty("is_notify_needed", on);
            return o;
        });
    }

    /**
     * The value of a bare JSON Boolean body (the stub server hands it on under "value"); with no body, the current
     * state is turned over.
     */
    private static boolean asked(StubBackend.Call call, boolean current) {
        return call.body.has("value") ? call.body.get("value").getAsBoolean() : !current;
    }

    private static JsonObject live(StubBackend b, StubBackend.Call call) {
        return StubBackend.byId(b.list("broadcasts"), call.pathId(1));
    }

    /** A live as the member sees it: whether they asked for its alarm; its chat keys left out. */
    private static JsonObject view(StubBackend b, JsonObject live, Long memberId) {
        JsonObject v = live.deepCopy();
        v.remove("broadcast_key");
        JsonObject relation = new JsonObject();
        relation.addProperty("is_notify_needed", memberId != null && alarm(b, memberId, live.get("id").getAsLong()) != null);
        v.add("relation_info", relation);
        return v;
    }

    private static JsonArray sorted(JsonArray lives) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        lives.forEach(list::add);
        list.sort(java.util.Comparator.comparing(e -> e.getAsJsonObject().get("started_at").getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The chat keys of a live, made when it has none yet (a live that the broadcast endpoints created). */
    static JsonObject keyOf(JsonObject live) {
        if (!live.has("broadcast_key")) {
            long id = live.get("id").getAsLong();
            JsonObject key = new JsonObject();
            key.addProperty("gossip_token", "gossip-" + id);
            key.addProperty("channel_key", "live-" + id);
            key.addProperty("app_id", "mybeautip");
            key.addProperty("stream_key", "stream-" + id);
            live.add("broadcast_key", key);
        }
        return live.getAsJsonObject("broadcast_key");
    }

    private static JsonObject findViewer(StubBackend b, long liveId, long memberId) {
        for (JsonElement e : b.list("broadcast_viewers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("broadcast_id").getAsLong() == liveId && v.get("member_id").getAsLong() == memberId) return v;
        }
        return null;
    }

    /** The member's viewer entry of the live, made on first entry: the owner, a member, or a guest (member id 0). */
    private static JsonObject viewer(StubBackend b, JsonObject live, Long memberId) {
        long liveId = live.get("id").getAsLong();
        JsonObject v = memberId == null ? null : findViewer(b, liveId, memberId);
        if (v != null) return v;
        v = new JsonObject();
        v.addProperty("broadcast_id", liveId);
        JsonObject member = memberId == null ? null : b.member(memberId);
        v.addProperty("member_id", memberId == null ? 0 : memberId);
        v.addProperty("username", member == null ? "guest" + b.newId() : member.get("username").getAsString());
        v.add("avatar_url", member == null ? JsonNull.INSTANCE : member.get("avatar_url"));
        boolean owner = memberId != null && live.getAsJsonObject("created_by").get("id").getAsLong() == memberId;
        v.addProperty("type", owner ? "OWNER" : memberId == null ? "GUEST" : "MEMBER");
        v.addProperty("is_suspended", false);
        v.addProperty("status", "INACTIVE");
        if (memberId != null) b.list("broadcast_viewers").add(v);
        return v;
    }

    private static int count(StubBackend b, JsonObject live, String status) {
        int n = 0;
        for (JsonElement e : b.list("broadcast_viewers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("broadcast_id").getAsLong() == live.get("id").getAsLong() && status.equals(v.get("status").getAsString())) n++;
        }
        return n;
    }

    /** The owner; a manager too unless ownerOnly. */
    private static boolean isHost(StubBackend b, JsonObject live, Long memberId, boolean ownerOnly) {
        if (memberId == null) return false;
        if (live.getAsJsonObject("created_by").get("id").getAsLong() == memberId) return true;
        JsonObject v = findViewer(b, live.get("id").getAsLong(), memberId);
        return !ownerOnly && v != null && "MANAGER".equals(v.get("type").getAsString());
    }

    private static JsonObject alarm(StubBackend b, long memberId, long liveId) {
        for (JsonElement e : b.list("broadcast_alarms")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("member_id").getAsLong() == memberId && a.get("broadcast_id").getAsLong() == liveId) return a;
        }
        return null;
    }

    private static StubBackend.Status forbidden() {
        return new StubBackend.Status(403, StubBackend.error("access_denied", "only the owner or a manager may do this"));
    }
}
