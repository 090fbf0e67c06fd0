package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub backend's endpoints for the community boards, posts and comments. */
final class CommunityRoutes {
    private CommunityRoutes() {
    }

    static void add(StubBackend b) {
        // The categories of one board: GENERAL (named) or ANONYMOUS (the blind board).
        b.route("GET", "/api/1/community/category", call -> StubBackend.filter(b.list("community_categories"), "author_type", call.param("type")));
        b.route("GET", "/api/1/community/category/(\\d+)", call -> orNotFound(StubBackend.byId(b.list("community_categories"), call.pathId(1))));
        // Newest first, in pages of `size` after the id given as cursor; the category and event filter when given
        // (a GROUP category stands for every category of its board).
        b.route("GET", "/api/2/community", call -> {
            JsonObject group = call.param("category_id") == null ? null : StubBackend.byId(b.list("community_categories"), Long.parseLong(call.param("category_id")));
            boolean every = group != null && "GROUP".equals(group.get("type").getAsString());
            long cursor = call.param("cursor") == null ? Long.MAX_VALUE : Long.parseLong(call.param("cursor"));
            int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
            JsonArray page = new JsonArray();
            JsonArray all = b.list("communities");
            for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (c.get("id").getAsLong() >= cursor || !"NORMAL".equals(c.get("status").getAsString())) continue;
                if (every ? !sameBoard(b, c, group) : !matches(c, "category_id", call.param("category_id"))) continue;
                if (!matches(c, "event_id", call.param("event_id"))) continue;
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
        // A post of the signed-in member (the upload queue sends it with its files already uploaded), and its edit.
        b.route("POST", "/api/2/community", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject c = new JsonObject();
            c.addProperty("id", b.newId());
            c.addProperty("status", "NORMAL");
            c.addProperty("member_id", call.memberId);
            c.add("category_id", call.body.get("category_id"));
            c.add("event_id", call.body.get("event_id"));
            for (String count : new String[] {"like_count", "comment_count", "report_count", "view_count"}) c.addProperty(count, 0);
            c.add("votes", new JsonArray());
            c.add("goods", new JsonArray());
            c.addProperty("created_at", java.time.Instant.now().toString());
            b.list("communities").add(edit(c, call.body));
            return view(b, c, call.memberId);
        });
        b.route("PUT", "/api/2/community/(\\d+)", call -> {
            JsonObject c = StubBackend.byId(b.list("communities"), call.pathId(1));
            if (c == null) return StubBackend.notFound();
            if (call.memberId == null || c.get("member_id").getAsLong() != call.memberId) return StubBackend.unauthorized();
            return view(b, edit(c, call.body), call.memberId);
        });
        // Scrap or unscrap a post ({"bool"}); the member's scraps are kept in "community_scraps".
        // The answer also names the post and when (CommunityScrap).
        b.route("PATCH", "/api/1/community/(\\d+)/scrap", call -> {
            Object answer = VideoRoutes.scrapped(b, call, "communities", "community_scraps");
            if (answer instanceof JsonObject) {
                JsonObject o = (JsonObject) answer;
                o.addProperty("type", "COMMUNITY");
                o.addProperty("community_id", call.pathId(1));
                o.addProperty("created_at", java.time.Instant.now().toString());
            }
            return answer;
        });
        // Comments of a post, oldest first; top-level ones unless parent_id names the comment they answer.
        b.route("GET", "/api/1/community/(\\d+)/comment", call -> {
            long cursor = call.param("cursor") == null ? 0 : Long.parseLong(call.param("cursor"));
            int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
            String parent = call.param("parent_id");
            JsonArray page = new JsonArray();
            for (JsonElement e : b.list("community_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("community_id").getAsLong() != call.pathId(1) || c.get("id").getAsLong() <= cursor || page.size() >= size) continue;
                String p = c.get("parent_id").isJsonNull() ? null : c.get("parent_id").getAsString();
                if (parent == null ? p != null : !parent.equals(p)) continue;
                page.add(commentView(b, c, call.memberId));
            }
            JsonObject out = new JsonObject();
            out.add("content", page);
            out.addProperty("next_cursor", page.size() < size ? null : page.get(page.size() - 1).getAsJsonObject().get("id").getAsLong());
            return out;
        });
        b.route("POST", "/api/1/community/(\\d+)/comment", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject post = StubBackend.byId(b.list("communities"), call.pathId(1));
            if (post == null) return StubBackend.notFound();
            JsonObject c = new JsonObject();
            c.addProperty("id", b.newId());
            c.addProperty("community_id", call.pathId(1));
            c.add("parent_id", call.body.get("parent_id"));
            c.addProperty("contents", call.body.get("contents").getAsString());
            c.addProperty("member_id", call.memberId);
            c.addProperty("created_at", java.time.Instant.now().toString());
            c.addProperty("like_count", 0);
            c.addProperty("reply_count", 0);
            c.addProperty("report_count", 0);
            c.addProperty("status", "NORMAL");
            b.list("community_comments").add(c);
            post.addProperty("comment_count", post.get("comment_count").getAsInt() + 1);
            JsonObject parent = c.get("parent_id").isJsonNull() ? null : StubBackend.byId(b.list("community_comments"), c.get("parent_id").getAsLong());
            if (parent != null) parent.addProperty("reply_count", parent.get("reply_count").getAsInt() + 1);
            return commentView(b, c, call.memberId);
        });
        b.route("PUT", "/api/1/community/(\\d+)/comment/(\\d+)", call -> {
            JsonObject c = StubBackend.byId(b.list("community_comments"), call.pathId(2));
            if (c == null) return StubBackend.notFound();
            if (call.memberId == null || c.get("member_id").getAsLong() != call.memberId) return StubBackend.unauthorized();
            c.addProperty("contents", call.body.get("comment").getAsString());
            return commentView(b, c, call.memberId);
        });
        b.route("DELETE", "/api/1/community/(\\d+)/comment/(\\d+)", call -> {
            JsonObject c = StubBackend.byId(b.list("community_comments"), call.pathId(2));
            if (c == null) return StubBackend.notFound();
            if (call.memberId == null || c.get("member_id").getAsLong() != call.memberId) return StubBackend.unauthorized();
            b.list("community_comments").remove(c);
            JsonObject post = StubBackend.byId(b.list("communities"), call.pathId(1));
            if (post != null) post.addProperty("comment_count", post.get("comment_count").getAsInt() - 1);
            return c.get("id").getAsLong();
        });
    }

    /** A comment as the app reads it: the stored record with its writer and the post's category. */
    static JsonObject commentView(StubBackend b, JsonObject c, Long viewer) {
        JsonObject out = c.deepCopy();
        out.add("member", writer(b, c.get("member_id").getAsLong()));
        JsonObject post = StubBackend.byId(b.list("communities"), c.get("community_id").getAsLong());
        out.addProperty("category_id", post == null ? 0 : post.get("category_id").getAsLong());
        out.addProperty("comment_count", c.get("reply_count").getAsInt());
        out.addProperty("awesome_count", 0);
        out.add("relation_info", relation(b, viewer, c.get("member_id").getAsLong()));
        return out;
    }

    static JsonObject writer(StubBackend b, long id) {
        JsonObject writer = b.member(id);
        JsonObject member = new JsonObject();
        member.addProperty("id", id);
        member.addProperty("status", "ACTIVE");
        member.addProperty("username", writer.get("username").getAsString());
        member.addProperty("avatar_url", writer.get("avatar_url").getAsString());
        return member;
    }

    /** The viewer's relation to the writer: blocked when the viewer blocked them ("blocks"). */
    static JsonObject relation(StubBackend b, Long viewer, long writer) {
        JsonObject relation = new JsonObject();
        relation.addProperty("is_block", viewer != null && FeedRoutes.has(b.list("blocks"), viewer, writer));
        relation.addProperty("is_report", false);
        relation.addProperty("is_follow", false);
        return relation;
    }

    /** A post as the app reads it: the stored record with its writer, category and the viewer's relation. */
    static JsonObject view(StubBackend b, JsonObject c, Long viewer) {
        JsonObject out = c.deepCopy();
        out.add("member", writer(b, c.get("member_id").getAsLong()));
        out.add("category", StubBackend.byId(b.list("community_categories"), c.get("category_id").getAsLong()));
        out.add("relation_info", relation(b, viewer, c.get("member_id").getAsLong()));
        return out;
    }

    /** Takes the title, text and files of a post as sent. */
    static JsonObject edit(JsonObject c, JsonObject body) {
        c.add("title", body.get("title"));
        c.add("contents", body.get("contents"));
        c.add("files", body.has("files") ? body.get("files") : new JsonArray());
        return c;
    }

    static boolean sameBoard(StubBackend b, JsonObject post, JsonObject group) {
        JsonObject category = StubBackend.byId(b.list("community_categories"), post.get("category_id").getAsLong());
        return category != null && matches(category, "author_type", group.get("author_type").getAsString());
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
