package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stub backend's endpoints for the search: goods, contents (the short videos) and users found by a word, and the
 * suggested keywords. The search's feed tab finds its posts through the feed's own list (GET /api/1/feed?keyword).
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void add(StubBackend b) {
        // type PRODUCT: goods whose name holds the keyword (is_pre_order=true: only pre-order goods, false: none of
        // them); CONTENT: videos whose title or text holds it; USER: members whose name holds it. Any case; newest
        // (highest id) first, a page at a time from 1.
        b.route("GET", "/api/3/search", call -> {
            String type = String.valueOf(call.param("type"));
            String keyword = String.valueOf(call.param("keyword")).toLowerCase();
            String preOrder = call.param("is_pre_order");
            JsonArray found = new JsonArray();
            JsonArray all = b.list(type.equals("USER") ? "members" : type.equals("CONTENT") ? "videos" : "goods");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (type.equals("USER")) {
                    if (holds(o, "username", keyword)) found.add(user(b, o, call.memberId));
                } else if (type.equals("CONTENT")) {
                    if (holds(o, "title", keyword) || holds(o, "content", keyword)) found.add(VideoRoutes.view(b, o, call.memberId));
                } else if (holds(o, "name", keyword) && (preOrder == null || isPreOrder(o) == Boolean.parseBoolean(preOrder))) {
                    found.add(o);
                }
            }
            return StubBackend.page(found, call.param("page"), call.param("size"));
        });
        b.route("GET", "/api/1/recommend-keyword", call -> StubBackend.filter(b.list("keywords"), "type", call.param("type")));
    }

    private static boolean holds(JsonObject o, String field, String keyword) {
        JsonElement v = o.get(field);
        return v != null && !v.isJsonNull() && v.getAsString().toLowerCase().contains(keyword);
    }

    private static boolean isPreOrder(JsonObject goods) {
        return goods.has("is_pre_order") && goods.get("is_pre_order").getAsBoolean();
    }

    /** A member as the user search lists them (FollowInfoItem): whether the searcher follows them. */
    private static JsonObject user(StubBackend b, JsonObject member, Long viewer) {
        JsonObject u = FeedRoutes.writer(member);
        u.getAsJsonObject("relation_info").addProperty("is_follow",
            viewer != null && FeedRoutes.has(b.list("follows"), viewer, member.get("id").getAsLong()));
        return u;
    }
}
