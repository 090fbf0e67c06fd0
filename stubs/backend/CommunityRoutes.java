package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub backend's endpoints for the community boards, posts and comments. */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void add(StubBackend b) {
        b.route("GET", "/api/1/community/category", call -> b.list("community_categories"));
        b.route("GET", "/api/1/community/category/(\\d+)", call -> orNotFound(StubBackend.byId(b.list("community_categories"), call.pathId(1))));
        // Newest first, in pages of `size` after the id given as cursor; the category and event filter when given.
        b.route("GET", "/api/2/community", call -> {
            long cursor = call.param("cursor") == null ? Long.MAX_VALUE : Long.parseLong(call.param("cursor"));
            int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
            JsonArray page = new JsonArray();
            JsonArray all = b.list("communities");
            for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (c.get("id").getAsLong() >= cursor || !"NORMAL".equals(c.get("status").getAsString())) continue;
                if (!matches(c, "category_id", call.param("category_id")) || !matches(c, "event_id", call.param("event_id"))) continue;
                page.add(view(b, c, call.memberId));
            }
            JsonObject out = new JsonObject();
            out.add("content", page);
            out.addProperty("next_cursor", page.size() < size ? null : page.get(page.size() - 1).getAsJsonObject().get("id").getAsString());
            return out;
        });
        b.route("GET", "/api/2/community/(\\d+)", call -> {
            JsonObject c = StubBackend.byId(b.list("communities"), call.pathId(1));
            if (c == null) return StubBackend.notFound();
            c.addProperty("view_count", c.get("view_count").getAsInt() + 1);
            return view(b, c, call.memberId);
        });
    }

    /** A post as the app reads it: the stored record with its writer, category and the viewer's relation. */
    static JsonObject view(StubBackend b, JsonObject c, Long viewer) {
        JsonObject out = c.deepCopy();
        JsonObject writer = b.member(c.get("member_id").getAsLong());
        JsonObject member = new JsonObject();
        member.addProperty("id", writer.get("id").getAsLong());
        member.addProperty("status", "ACTIVE");
        member.addProperty("username", writer.get("username").getAsString());
        member.addProperty("avatar_url", writer.get("avatar_url").getAsString());
        out.add("member", member);
        out.add("category", StubBackend.byId(b.list("community_categories"), c.get("category_id").getAsLong()));
        JsonObject relation = new JsonObject();
        relation.addProperty("is_block", false);
        relation.addProperty("is_report", false);
        relation.addProperty("is_follow", false);
        out.add("relation_info", relation);
        return out;
    }

    static boolean matches(JsonObject o, String field, String value) {
        return value == null || (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value));
    }

    static boolean contains(JsonArray ids, long id) {
        if (ids == null) return false;
        for (JsonElement e : ids) if (e.getAsLong() == id) return true;
        return false;
    }

    static Object orNotFound(Object o) {
        return o == null ? StubBackend.notFound() : o;
    }
}
