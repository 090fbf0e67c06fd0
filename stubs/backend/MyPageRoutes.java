package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The stub backend's endpoints for my page: profile, settings, notices, notifications, follows, points, blocks, scraps, my activity. */
final class MyPageRoutes {
    private MyPageRoutes() {
    }

    /** The point statuses that count as earned; the others are used. */
    private static final List<String> EARN = List.of("EARNED", "REFUNDED", "PRESENT");

    static void add(StubBackend b) {
        // The member's notifications, newest first, `size` after the id given as cursor; the read state is kept
        // in read_status (what the backend's PATCH /api/2/notification/{id} sets) and shown as status.
        b.route("GET", "/api/3/notification", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject out = cursorPage(mine(b.list("notifications"), call.memberId), call.param("cursor"), call.param("size"));
            for (JsonElement e : out.getAsJsonArray("content")) {
                e.getAsJsonObject().add("status", e.getAsJsonObject().remove("read_status"));
            }
            return out;
        });
        b.route("PATCH", "/api/2/notification/read-all", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            for (JsonObject n : mine(b.list("notifications"), call.memberId)) n.addProperty("read_status", "READ");
            return null;
        });
        // The members I follow (FOLLOWING) or who follow me (FOLLOWER), found by part of the name, a page at a
        // time; the pairs are the ones PATCH /api/1/member/follow keeps in "follows".
        b.route("GET", "/api/1/member/follow", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            boolean following = "FOLLOWING".equals(call.param("follow_direction"));
            String keyword = call.param("keyword");
            JsonArray people = new JsonArray();
            for (JsonElement e : b.list("follows")) {
                JsonObject pair = e.getAsJsonObject();
                long me = pair.get(following ? "member_id" : "target_id").getAsLong();
                JsonObject other = b.member(pair.get(following ? "target_id" : "member_id").getAsLong());
                if (me != call.memberId || other == null) continue;
                if (keyword != null && !other.get("username").getAsString().contains(keyword)) continue;
                JsonObject item = other.deepCopy();
                JsonObject relation = new JsonObject();
                relation.addProperty("is_follow", has(b.list("follows"), call.memberId, other.get("id").getAsLong()));
                relation.addProperty("is_block", has(b.list("blocks"), call.memberId, other.get("id").getAsLong()));
                item.add("relation_info", relation);
                people.add(item);
            }
            return StubBackend.page(people, call.param("page"), call.param("count"));
        });
        // The members I blocked, newest first, `count` after the block id given as cursor.
        b.route("GET", "/api/1/members/me/blocks", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject out = cursorPage(mine(b.list("blocks"), call.memberId), call.param("cursor"), call.param("count"));
            for (JsonElement e : out.getAsJsonArray("content")) {
                JsonObject block = e.getAsJsonObject();
                block.add("block_id", block.remove("id"));
                block.add("member", b.member(block.remove("target_id").getAsLong()));
            }
            return out;
        });
        // Block or unblock a member ({"target_id", "is_block"}); blocks are kept in "blocks".
        b.route("PATCH", "/api/1/member/block", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            long target = call.body.get("target_id").getAsLong();
            boolean block = call.body.get("is_block").getAsBoolean();
            if (b.member(target) == null) return StubBackend.notFound();
            JsonArray blocks = b.list("blocks");
            if (block && !has(blocks, call.memberId, target)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", b.newId());
                row.addProperty("member_id", call.memberId);
                row.addProperty("target_id", target);
                row.addProperty("created_at", System.currentTimeMillis());
                blocks.add(row);
            }
            if (!block) blocks.remove(pair(blocks, call.memberId, target));
            JsonObject o = new JsonObject();
            o.addProperty("member_id", call.memberId);
            o.addProperty("target_id", target);
            o.addProperty("blocked", block);
            return o;
        });
        // Delete my account: the member goes, with the reason kept in "withdrawals".
        b.route("DELETE", "/api/1/member", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject member = b.member(call.memberId);
            if (member == null) return StubBackend.notFound();
            b.list("members").remove(member);
            JsonObject w = new JsonObject();
            w.addProperty("member_id", call.memberId);
            w.add("reason", call.body.get("reason"));
            b.list("withdrawals").add(w);
            return null;
        });
        // Accept or refuse an optional term ({"term_type", "is_accept"}), kept in the member's option_term_accepts.
        b.route("PATCH", "/api/1/member/me/term/option/change", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject member = b.member(call.memberId);
            if (!member.has("option_term_accepts")) member.add("option_term_accepts", new JsonArray());
            JsonArray terms = member.getAsJsonArray("option_term_accepts");
            JsonObject term = null;
            for (JsonElement e : terms) {
                if (e.getAsJsonObject().get("term_type").equals(call.body.get("term_type"))) term = e.getAsJsonObject();
            }
            if (term == null) terms.add(term = new JsonObject());
            term.add("term_type", call.body.get("term_type"));
            term.add("is_accept", call.body.get("is_accept"));
            return term;
        });
        // Change my nickname and avatar; a nickname another member has is refused.
        b.route("PATCH", "/api/1/members", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            String name = call.body.get("username").getAsString();
            for (JsonElement e : b.list("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("id").getAsLong() != call.memberId && name.equals(m.get("username").getAsString())) {
                    return new StubBackend.Status(400, StubBackend.error("already_used", "the nickname is taken"));
                }
            }
            JsonObject member = b.member(call.memberId);
            member.addProperty("username", name);
            JsonElement avatar = call.body.get("avatar_url");
            member.addProperty("avatar_url", avatar == null || avatar.isJsonNull() ? "" : avatar.getAsString());
            return member;
        });
        // My scraps of one kind (VIDEO: the videos, GENERAL_PRODUCT: the goods), newest first, a page at a time;
        // the pairs {member_id, target_id} are kept in "video_scraps" (PATCH /api/1/video/{id}/scrap) and
        // "goods_scraps" (PATCH /api/1/general/product/{id}/scrap).
        b.route("GET", "/api/3/my/scrap", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            String type = call.param("type");
            boolean video = "VIDEO".equals(type);
            JsonArray items = new JsonArray();
            List<JsonObject> scraps = mine(b.list(video ? "video_scraps" : "goods_scraps"), call.memberId);
            for (int i = scraps.size() - 1; i >= 0; i--) {
                JsonObject item = StubBackend.byId(b.list(video ? "videos" : "goods"), scraps.get(i).get("target_id").getAsLong());
                if (item == null) continue;
                item = item.deepCopy();
                JsonObject relation = item.has("requester_relation_info") ? item.getAsJsonObject("requester_relation_info") : new JsonObject();
                relation.addProperty("is_scrap", true);
                item.add("requester_relation_info", relation);
                items.add(item);
            }
            return StubBackend.page(items, call.param("page"), call.param("count"));
        });
        // Scrap or unscrap goods ({"bool"}); kept in "goods_scraps".
        VideoRoutes.scrap(b, "/api/1/general/product/(\\d+)/scrap", "goods", "goods_scraps");
        // Turn the member's push notifications on or off (a bare JSON boolean), kept in the member's pushable.
        b.route("PUT", "/api/2/member/setting/notification", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject member = b.member(call.memberId);
            member.add("pushable", call.body.get("value"));
            return member;
        });
        // What the invitation to the app says (the backend's "invitation_info"), for a signed-in member.
        b.route("GET", "/api/1/member/invitation-info", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            return b.data().get("invitation_info");
        });
        // Upload my avatar (a multipart file, which the stub does not keep): each upload gets its own address,
        // kept in "avatars"; PATCH /api/1/members then makes it the member's avatar.
        b.route("POST", "/api/1/members/avatar", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject o = new JsonObject();
            o.addProperty("member_id", call.memberId);
            o.addProperty("avatar_url", b.url() + "image/profile/" + call.memberId + "-" + b.newId() + ".jpg");
            b.list("avatars").add(o);
            return o;
        });
        // My broadcasts (type BROADCAST: the lives I created, in "broadcasts") or my VODs (type VOD, in "vods"),
        // newest first, `size` after the id given as cursor.
        b.route("GET", "/api/1/my/activity", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            boolean vod = "VOD".equals(call.param("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.list(vod ? "vods" : "broadcasts")) {
                JsonObject owner = e.getAsJsonObject().getAsJsonObject(vod ? "member" : "created_by");
                if (owner != null && owner.get("id").getAsLong() == call.memberId) rows.add(e.getAsJsonObject());
            }
            JsonObject out = cursorPage(rows, call.param("cursor"), call.param("size"));
            if (out.has("next_cursor")) out.addProperty("next_cursor", out.get("next_cursor").getAsString());
            return out;
        });
        // My activity: my posts (kept in "communities"), each with its category and first file; my comments on
        // posts (in "community_comments"), with the post's category; the events I entered (in "event_joins",
        // each naming an event of "events", with the entry's result as its description). Newest first, `size` after the id given as cursor.
        b.route("GET", "/api/2/my/community", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject out = cursorPage(mine(b.list("communities"), call.memberId), call.param("cursor"), call.param("size"));
            for (JsonElement e : out.getAsJsonArray("content")) {
                JsonObject post = e.getAsJsonObject();
                post.add("category", StubBackend.byId(b.list("community_categories"), post.get("category_id").getAsLong()));
                JsonArray files = post.getAsJsonArray("files");
                if (files != null && files.size() > 0) post.add("file", files.get(0));
            }
            return out;
        });
        b.route("GET", "/api/1/my/community/comment", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject out = cursorPage(mine(b.list("community_comments"), call.memberId), call.param("cursor"), call.param("size"));
            for (JsonElement e : out.getAsJsonArray("content")) {
                JsonObject comment = e.getAsJsonObject();
                JsonObject post = StubBackend.byId(b.list("communities"), comment.get("community_id").getAsLong());
                if (post != null) comment.add("category_id", post.get("category_id"));
            }
            return out;
        });
        b.route("GET", "/api/1/event/join/history", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject out = cursorPage(mine(b.list("event_joins"), call.memberId), call.param("cursor"), call.param("size"));
            JsonArray entries = new JsonArray();
            for (JsonElement e : out.getAsJsonArray("content")) {
                JsonObject join = e.getAsJsonObject();
                JsonObject event = StubBackend.byId(b.list("events"), join.get("event_id").getAsLong());
                if (event == null) continue;
                join.add("title", event.get("title"));
                entries.add(join);
            }
            out.add("content", entries);
            return out;
        });
        // My delivery addresses; adding and changing one; whether a phone number can be used (one that another
        // member's address has, or that is not 9-11 digits, is refused).
        b.route("GET", "/api/1/members/me/addresses", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonArray out = new JsonArray();
            for (JsonObject a : mine(b.list("addresses"), call.memberId)) out.add(a);
            return out;
        });
        b.route("POST", "/api/1/members/me/addresses", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject a = call.body.deepCopy();
            a.addProperty("id", b.newId());
            a.addProperty("member_id", call.memberId);
            b.list("addresses").add(a);
            return a;
        });
        b.route("PATCH", "/api/1/members/me/addresses/(\\d+)", call -> {
            JsonObject a = StubBackend.byId(b.list("addresses"), call.pathId(1));
            if (a == null || call.memberId == null || a.get("member_id").getAsLong() != call.memberId) return StubBackend.notFound();
            for (String field : call.body.keySet()) if (!field.equals("id")) a.add(field, call.body.get(field));
            return a;
        });
        b.route("GET", "/api/1/members/me/addresses/phone/check", call -> {
            String phone = String.valueOf(call.param("phone_number")).replaceAll("[\\s-]", "");
            if (!phone.matches("\\d{9,11}")) return new StubBackend.Status(400, StubBackend.error("bad_request", "wrong_format_phone"));
            for (JsonElement e : b.list("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("member_id").getAsString().equals(String.valueOf(call.memberId)) && a.has("phone")
                    && a.get("phone").getAsString().replaceAll("[\\s-]", "").equals(phone)) {
                    return new StubBackend.Status(400, StubBackend.error("bad_request", "duplicate_phone"));
                }
            }
            return null;
        });
        // The road-address search (JusoService, https://www.juso.go.kr, whose calls come here when the setting
        // mybeautip.juso.url points at this server): the addresses in "juso" that hold the keyword, a page at a
        // time, in juso's own JSON (camelCase).
        b.route("GET", "/addrlink/addrLinkApi.do", call -> {
            String keyword = String.valueOf(call.param("keyword")).toLowerCase();
            int page = call.param("currentPage") == null ? 1 : Integer.parseInt(call.param("currentPage"));
            int size = call.param("countPerPage") == null ? 10 : Integer.parseInt(call.param("countPerPage"));
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list("juso")) {
                if (e.getAsJsonObject().get("roadAddr").getAsString().toLowerCase().contains(keyword)) found.add(e);
            }
            JsonArray juso = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) juso.add(found.get(i));
            JsonObject common = new JsonObject();
            common.addProperty("totalCount", found.size());
            common.addProperty("currentPage", page);
            common.addProperty("countPerPage", size);
            common.addProperty("errorCode", "0");
            common.addProperty("errorMessage", "OK");
            JsonObject results = new JsonObject();
            results.add("common", common);
            results.add("juso", juso);
            JsonObject out = new JsonObject();
            out.add("results", results);
            return out;
        });
        // This month's points: earned (EARNED, REFUNDED, PRESENT) and those that expire this month.
        b.route("GET", "/api/1/point/statistics/monthly", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            String month = java.time.YearMonth.now().toString();
            int earned = 0, expiring = 0;
            for (JsonObject h : mine(b.list("point_histories"), call.memberId)) {
                if (EARN.contains(h.get("status").getAsString()) && h.get("created_at").getAsString().startsWith(month)) earned += h.get("point").getAsInt();
                if (h.has("expiry_at") && h.get("expiry_at").getAsString().startsWith(month)) expiring += h.get("point").getAsInt();
            }
            JsonObject o = new JsonObject();
            o.addProperty("earned_point", earned);
            o.addProperty("expiry_point", expiring);
            return o;
        });
        // My point history, newest first, all or one group (EARN, USE), `count` after the id given as cursor.
        b.route("GET", "/api/1/point/history", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            String group = call.param("point_status_group");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : mine(b.list("point_histories"), call.memberId)) {
                boolean earn = EARN.contains(h.get("status").getAsString());
                if (group == null || group.equals(earn ? "EARN" : "USE")) rows.add(h);
            }
            return cursorPage(rows, call.param("cursor"), call.param("count"));
        });
        // Visible notices, newest first, in pages of `size` after the id given as cursor.
        b.route("GET", "/api/1/notice", call -> {
            long cursor = call.param("cursor") == null ? Long.MAX_VALUE : Long.parseLong(call.param("cursor"));
            int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
            JsonArray page = new JsonArray();
            JsonArray all = b.list("notices");
            for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) {
                JsonObject n = all.get(i).getAsJsonObject();
                if (n.get("id").getAsLong() < cursor && "NORMAL".equals(n.get("status").getAsString())) page.add(n);
            }
            JsonObject out = new JsonObject();
            out.add("content", page);
            return out;
        });
        b.route("GET", "/api/1/notice/(\\d+)", call -> {
            JsonObject n = StubBackend.byId(b.list("notices"), call.pathId(1));
            if (n == null) return StubBackend.notFound();
            n.addProperty("view_count", n.get("view_count").getAsInt() + 1);
            return n;
        });
    }

    /** The rows of a list that belong to the member (member_id). */
    private static List<JsonObject> mine(JsonArray list, long memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("member_id").getAsLong() == memberId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A page of copies of the rows, newest (highest id) first, after the id given as cursor; next_cursor when more follow. */
    private static JsonObject cursorPage(List<JsonObject> rows, String cursor, String size) {
        long after = cursor == null ? Long.MAX_VALUE : Long.parseLong(cursor);
        int n = size == null ? 20 : Integer.parseInt(size);
        rows.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
        JsonArray content = new JsonArray();
        JsonObject out = new JsonObject();
        for (JsonObject row : rows) {
            if (row.get("id").getAsLong() >= after) continue;
            if (content.size() == n) {
                out.addProperty("next_cursor", content.get(n - 1).getAsJsonObject().get("id").getAsLong());
                break;
            }
            content.add(row.deepCopy());
        }
        out.add("content", content);
        return out;
    }

    private static JsonObject pair(JsonArray pairs, long member, long target) {
        for (JsonElement e : pairs) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("member_id").getAsLong() == member && p.get("target_id").getAsLong() == target) return p;
        }
        return null;
    }

    private static boolean has(JsonArray pairs, long member, long target) {
        return pair(pairs, member, target) != null;
    }
}
