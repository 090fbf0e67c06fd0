package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * The stub backend's endpoints for the short videos: their categories and lists, a video's details, views, likes,
 * scraps and reports, and their comments ({type} "video").
 */
final class VideoRoutes {
    private VideoRoutes() {
    }

    static void add(StubBackend b) {
        b.route("GET", "/api/1/video/category", call -> b.list("video_categories"));
        // Newest first, of one category or all; the cursor is the created_at of the first video to give (the pager
        // opens at a video by its created_at), next_cursor that of the first one left out.
        b.route("GET", "/api/1/videos", call -> {
            String category = call.param("category_id"), cursor = call.param("cursor");
            int count = call.param("count") == null ? 20 : Integer.parseInt(call.param("count"));
            java.util.List<JsonObject> all = new java.util.ArrayList<>();
            for (JsonElement e : b.list("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (category != null && !inCategory(v, Long.parseLong(category))) continue;
                if (cursor == null || created(v).compareTo(cursor) <= 0) all.add(v);
            }
            all.sort((x, y) -> created(y).compareTo(created(x)));
            JsonArray content = new JsonArray();
            for (int i = 0; i < Math.min(count, all.size()); i++) content.add(view(b, all.get(i), call.memberId));
            JsonObject o = new JsonObject();
            o.add("content", content);
            o.add("next_cursor", all.size() > count ? all.get(count).get("created_at") : JsonNull.INSTANCE);
            return o;
        });
        b.route("GET", "/api/1/videos/(\\d+)", call -> {
            JsonObject v = StubBackend.byId(b.list("videos"), call.pathId(1));
            return v == null ? StubBackend.notFound() : view(b, v, call.memberId);
        });
        b.route("PATCH", "/api/1/video/(\\d+)/view-count", call -> {
            JsonObject v = StubBackend.byId(b.list("videos"), call.pathId(1));
            if (v == null) return StubBackend.notFound();
            v.addProperty("view_count", v.get("view_count").getAsInt() + 1);
            JsonObject o = new JsonObject();
            o.add("id", v.get("id"));
            o.add("view_count", v.get("view_count"));
            return o;
        });
        // Like or unlike ({"bool"}); the member's likes are kept in "video_likes".
        b.route("PATCH", "/api/1/video/(\\d+)/like", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject v = StubBackend.byId(b.list("videos"), call.pathId(1));
            if (v == null) return StubBackend.notFound();
            boolean like = call.body.get("bool").getAsBoolean();
            if (FeedRoutes.toggle(b.list("video_likes"), call.memberId, call.pathId(1), like)) {
                v.addProperty("like_count", v.get("like_count").getAsInt() + (like ? 1 : -1));
            }
            JsonObject o = new JsonObject();
            o.add("id", v.get("id"));
            o.add("like_count", v.get("like_count"));
            return o;
        });
        // Scrap or unscrap ({"bool"}); kept in "video_scraps".
        scrap(b, "/api/1/video/(\\d+)/scrap", "videos", "video_scraps");
        // A report ({"reason"}) is kept in "video_reports"; the member then sees the video as reported.
        b.route("POST", "/api/1/videos/(\\d+)/report", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject v = StubBackend.byId(b.list("videos"), call.pathId(1));
            if (v == null) return StubBackend.notFound();
            JsonObject report = new JsonObject();
            report.addProperty("member_id", call.memberId);
            report.addProperty("target_id", call.pathId(1));
            report.add("reason", call.body.get("reason"));
            b.list("video_reports").add(report);
            return view(b, v, call.memberId);
        });
        comments(b);
    }

    /** A video's comments, kept in "video_comments": list (top level or the replies of parent_id), write, edit, delete. */
    private static void comments(StubBackend b) {
        b.route("GET", "/api/1/(video)/(\\d+)/comment", call -> {
            JsonArray out = new JsonArray();
            String parent = call.param("parent_id");
            for (JsonElement e : b.list("video_comments")) {
                JsonObject c = e.getAsJsonObject();
                JsonElement p = c.get("parent_id");
                String of = p == null || p.isJsonNull() ? null : p.getAsString();
                if (c.get("video_id").getAsLong() == call.pathId(2) && java.util.Objects.equals(of, parent)) out.add(c);
            }
            return FeedRoutes.page(out, call.param("page"), call.param("size"), 1);
        });
        // {"parent_id", "contents", "image_url", "general_product_id"}: the goods must be one tagged in the video.
        b.route("POST", "/api/1/(video)/(\\d+)/comment", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject v = StubBackend.byId(b.list("videos"), call.pathId(2));
            if (v == null) return StubBackend.notFound();
            JsonObject c = new JsonObject();
            c.addProperty("id", b.newId());
            c.addProperty("video_id", call.pathId(2));
            c.addProperty("category_id", 0);
            c.add("contents", call.body.get("contents"));
            c.addProperty("created_at", FeedRoutes.now());
            c.addProperty("report_count", 0);
            c.add("requester_relation_info", new JsonObject());
            c.add("writer_info", FeedRoutes.writer(b.member(call.memberId)));
            c.add("parent_id", call.body.get("parent_id"));
            c.add("image_url", call.body.get("image_url"));
            if (!FeedRoutes.goods(c, call.body, v)) return new StubBackend.Status(400, StubBackend.error("bad_request", "goods not tagged in the video"));
            c.addProperty("like_count", 0);
            c.addProperty("awesome_count", 0);
            c.addProperty("comment_count", 0);
            b.list("video_comments").add(c);
            v.addProperty("comment_count", v.get("comment_count").getAsInt() + 1);
            return null;
        });
        b.route("PUT", "/api/1/(video)/(\\d+)/comment/(\\d+)", call -> {
            Object c = own(b, call);
            if (c instanceof JsonObject) {
                ((JsonObject) c).add("contents", call.body.get("contents"));
                ((JsonObject) c).add("image_url", call.body.get("image_url"));
                return null;
            }
            return c;
        });
        b.route("DELETE", "/api/1/(video)/(\\d+)/comment/(\\d+)", call -> {
            Object c = own(b, call);
            if (!(c instanceof JsonObject)) return c;
            b.list("video_comments").remove((JsonObject) c);
            JsonObject v = StubBackend.byId(b.list("videos"), call.pathId(2));
            v.addProperty("comment_count", v.get("comment_count").getAsInt() - 1);
            return null;
        });
    }

    /** PATCH path: scrap or unscrap ({"bool"}) the item of the list items with the path's id; pairs kept in scraps. */
    static void scrap(StubBackend b, String path, String items, String scraps) {
        b.route("PATCH", path, call -> scrapped(b, call, items, scraps));
    }

    /** Scraps or unscraps the item of the call's path, as scrap's route does: its answer, or the error status. */
    static Object scrapped(StubBackend b, StubBackend.Call call, String items, String scraps) {
        if (call.memberId == null) return StubBackend.unauthorized();
        if (StubBackend.byId(b.list(items), call.pathId(1)) == null) return StubBackend.notFound();
        boolean scrap = call.body.get("bool").getAsBoolean();
        FeedRoutes.toggle(b.list(scraps), call.memberId, call.pathId(1), scrap);
        JsonObject o = new JsonObject();
        o.addProperty("id", call.pathId(1));
        o.addProperty("is_scrap", scrap);
        return o;
    }

    /** The comment of the path if it is the caller's, else the error status. */
    private static Object own(StubBackend b, StubBackend.Call call) {
        if (call.memberId == null) return StubBackend.unauthorized();
        JsonObject c = StubBackend.byId(b.list("video_comments"), call.pathId(3));
        if (c == null || c.get("video_id").getAsLong() != call.pathId(2)) return StubBackend.notFound();
        if (c.getAsJsonObject("writer_info").get("id").getAsLong() != call.memberId) {
            return new StubBackend.Status(403, StubBackend.error("forbidden", "not your comment"));
        }
        return c;
    }

    /** A video as the member sees it: whether they like, scrapped or reported it. */
    static JsonObject view(StubBackend b, JsonObject video, Long memberId) {
        JsonObject v = video.deepCopy();
        long id = video.get("id").getAsLong();
        JsonObject relation = new JsonObject();
        relation.addProperty("is_like", memberId != null && FeedRoutes.has(b.list("video_likes"), memberId, id));
        relation.addProperty("is_scrap", memberId != null && FeedRoutes.has(b.list("video_scraps"), memberId, id));
        relation.addProperty("is_report", memberId != null && FeedRoutes.has(b.list("video_reports"), memberId, id));
        v.add("requester_relation_info", relation);
        return v;
    }

    private static boolean inCategory(JsonObject video, long categoryId) {
        for (JsonElement c : video.getAsJsonArray("category")) if (c.getAsJsonObject().get("id").getAsLong() == categoryId) return true;
        return false;
    }

    private static String created(JsonObject video) {
        return video.get("created_at").getAsString();
    }
}
