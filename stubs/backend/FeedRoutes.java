package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub backend's endpoints for home, videos and the feed (reviews, comments, posting). */
final class FeedRoutes {
    private FeedRoutes() {
    }

    static void add(StubBackend b) {
        // The feed, newest first, filtered by post category ids ("1,2"), keyword, tagged goods and their goods category;
        // paged by page/size.
        b.route("GET", "/api/1/feed", call -> {
            JsonArray out = new JsonArray();
            String categories = call.param("feed_category_id"), keyword = call.param("keyword"), goods = call.param("general_product_id");
            String goodsCategory = call.param("product_category_id");
            JsonArray feeds = b.list("feeds");
            for (int i = feeds.size() - 1; i >= 0; i--) {
                JsonObject feed = feeds.get(i).getAsJsonObject();
                if (categories != null && !("," + categories + ",").contains("," + feed.getAsJsonObject("category").get("id").getAsString() + ",")) continue;
                if (keyword != null && !feed.get("contents").getAsString().contains(keyword)) continue;
                if (goods != null && !tags(feed, Long.parseLong(goods))) continue;
                if (goodsCategory != null && !inCategory(feed, goodsCategory)) continue;
                out.add(view(b, feed, call.memberId));
            }
            return page(out, call.param("page"), call.param("size"), 0);
        });
        b.route("GET", "/api/1/feed/(\\d+)", call -> {
            JsonObject feed = StubBackend.byId(b.list("feeds"), call.pathId(1));
            return feed == null ? StubBackend.notFound() : view(b, feed, call.memberId);
        });
        // Like or unlike a post (body {"bool": true|false}); the member's likes are kept in "feed_likes".
        b.route("PATCH", "/api/1/feed/(\\d+)/like", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject feed = StubBackend.byId(b.list("feeds"), call.pathId(1));
            if (feed == null) return StubBackend.notFound();
            boolean like = call.body.get("bool").getAsBoolean();
            if (toggle(b.list("feed_likes"), call.memberId, feed.get("id").getAsLong(), like)) {
                feed.addProperty("like_count", feed.get("like_count").getAsInt() + (like ? 1 : -1));
            }
            JsonObject o = new JsonObject();
            o.add("id", feed.get("id"));
            o.add("like_count", feed.get("like_count"));
            return o;
        });
        // A member's vote for one of a vote post's goods (one vote a post; kept in "feed_votes").
        b.route("POST", "/api/1/feed/(\\d+)/product/(\\d+)/vote", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject feed = StubBackend.byId(b.list("feeds"), call.pathId(1));
            if (feed == null || !tags(feed, call.pathId(2))) return StubBackend.notFound();
            if (vote(b, call.memberId, feed.get("id").getAsLong()) != null) return new StubBackend.Status(409, StubBackend.error("already_voted", "voted on this post"));
            JsonObject v = new JsonObject();
            v.addProperty("member_id", call.memberId);
            v.add("feed_id", feed.get("id"));
            v.addProperty("product_id", call.pathId(2));
            b.list("feed_votes").add(v);
            return null;
        });
        // Uploads files (multipart): one stored file's URL per file part, in order (the app maps them to its files by
        // index); each is the stub's placeholder photo.
        b.route("POST", "/api/1/file", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonArray urls = new JsonArray();
            for (int i = 0; i < call.files; i++) {
                String url = b.url() + "image/photo/" + b.newId() + ".jpg";
                JsonObject file = new JsonObject();
                file.addProperty("url", url);
                file.addProperty("member_id", call.memberId);
                b.list("files").add(file);
                urls.add(url);
            }
            return urls;
        });
        // Writes a post (FeedRegister): its category, the goods of product_ids, files, review and hashtags.
        b.route("POST", "/api/1/feed", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject category = StubBackend.byId(b.list("feed_categories"), call.body.get("category_id").getAsLong());
            if (category == null) return StubBackend.notFound();
            JsonObject feed = new JsonObject();
            feed.addProperty("id", b.newId());
            feed.add("category", category);
            feed.addProperty("comment_count", 0);
            feed.addProperty("created_at", now());
            feed.addProperty("like_count", 0);
            feed.addProperty("report_count", 0);
            JsonObject relation = new JsonObject();
            relation.addProperty("is_like", false);
            relation.addProperty("is_report", false);
            relation.addProperty("is_scrap", false);
            feed.add("requester_relation_info", relation);
            feed.add("votes", new JsonArray());
            feed.add("writer_info", writer(b.member(call.memberId)));
            edit(b, feed, call.body);
            b.list("feeds").add(feed);
            return null;
        });
        // Edits a post (FeedUpdate); only its writer may.
        b.route("PUT", "/api/1/feed/(\\d+)", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject feed = StubBackend.byId(b.list("feeds"), call.pathId(1));
            if (feed == null) return StubBackend.notFound();
            if (feed.getAsJsonObject("writer_info").get("id").getAsLong() != call.memberId) return new StubBackend.Status(403, StubBackend.error("forbidden", "not the writer"));
            edit(b, feed, call.body);
            return null;
        });
        // Asks for a product to be added to the catalog ({name, brand}); kept in "goods_registrations".
        b.route("POST", "/api/1/general/registration", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject r = new JsonObject();
            r.addProperty("id", b.newId());
            r.add("name", call.body.get("name"));
            r.add("brand", call.body.get("brand"));
            r.addProperty("status", "REQUESTED");
            r.addProperty("created_at", now());
            r.addProperty("modified_at", now());
            r.addProperty("member_id", call.memberId);
            b.list("goods_registrations").add(r);
            return r;
        });
        // Follow or unfollow a member ({"target_id", "is_follow"}); follows are kept in "follows".
        b.route("PATCH", "/api/1/member/follow", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            long target = call.body.get("target_id").getAsLong();
            boolean follow = call.body.get("is_follow").getAsBoolean();
            JsonObject member = b.member(target);
            if (member == null) return StubBackend.notFound();
            if (toggle(b.list("follows"), call.memberId, target, follow)) {
                member.addProperty("follower_count", member.get("follower_count").getAsInt() + (follow ? 1 : -1));
            }
            JsonObject o = new JsonObject();
            o.addProperty("member_id", call.memberId);
            o.addProperty("target_id", target);
            o.addProperty("followed", follow);
            return o;
        });
        // Comments of a post ({type} is "feed"), top level or the replies of parent_id.
        b.route("GET", "/api/1/(feed)/(\\d+)/comment", call -> {
            JsonArray out = new JsonArray();
            String parent = call.param("parent_id");
            for (JsonElement e : b.list("feed_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("feed_id").getAsLong() != call.pathId(2)) continue;
                JsonElement p = c.get("parent_id");
                if (parent == null ? p != null && !p.isJsonNull() : p == null || p.isJsonNull() || !p.getAsString().equals(parent)) continue;
                out.add(c);
            }
            return page(out, call.param("page"), call.param("size"), 1);
        });
        // {"parent_id", "contents", "image_url", "general_product_id"}: the goods must be one tagged in the post.
        b.route("POST", "/api/1/(feed)/(\\d+)/comment", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject feed = StubBackend.byId(b.list("feeds"), call.pathId(2));
            if (feed == null) return StubBackend.notFound();
            JsonObject c = new JsonObject();
            c.addProperty("id", b.newId());
            c.addProperty("feed_id", call.pathId(2));
            c.addProperty("category_id", feed.getAsJsonObject("category").get("id").getAsLong());
            c.add("contents", call.body.get("contents"));
            c.addProperty("created_at", now());
            c.addProperty("report_count", 0);
            c.add("requester_relation_info", new JsonObject());
            c.add("writer_info", writer(b.member(call.memberId)));
            c.add("parent_id", call.body.get("parent_id"));
            c.add("image_url", call.body.get("image_url"));
            if (!goods(c, call.body, feed)) return new StubBackend.Status(400, StubBackend.error("bad_request", "goods not tagged in the post"));
            c.addProperty("like_count", 0);
            c.addProperty("awesome_count", 0);
            c.addProperty("comment_count", 0);
            b.list("feed_comments").add(c);
            feed.addProperty("comment_count", feed.get("comment_count").getAsInt() + 1);
            return null;
        });
    }

    /** Gives a comment the goods of the body's general_product_id, which must be one tagged in the post or video; false if not. */
    static boolean goods(JsonObject comment, JsonObject body, JsonObject tagging) {
        JsonElement goods = body.get("general_product_id");
        if (goods == null || goods.isJsonNull()) return true;
        JsonObject tagged = StubBackend.byId(tagging.getAsJsonArray("product_info"), goods.getAsLong());
        if (tagged != null) comment.add("product_info", tagged);
        return tagged != null;
    }

    /** A post as the member sees it: whether they like it, and whether they follow its writer. */
    private static JsonObject view(StubBackend b, JsonObject feed, Long memberId) {
        JsonObject v = feed.deepCopy();
        long id = feed.get("id").getAsLong();
        v.getAsJsonObject("requester_relation_info").addProperty("is_like", memberId != null && has(b.list("feed_likes"), memberId, id));
        JsonObject mine = memberId == null ? null : vote(b, memberId, id);
        v.addProperty("user_voted", mine != null);
        JsonArray votes = new JsonArray();
        for (JsonElement g : feed.getAsJsonArray("product_info")) {
            long goods = g.getAsJsonObject().get("id").getAsLong();
            int count = 0;
            for (JsonElement e : b.list("feed_votes")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("feed_id").getAsLong() == id && o.get("product_id").getAsLong() == goods) count++;
            }
            JsonObject gv = new JsonObject();
            gv.addProperty("general_product_id", goods);
            gv.addProperty("vote_count", count);
            gv.addProperty("is_vote", mine != null && mine.get("product_id").getAsLong() == goods);
            votes.add(gv);
        }
        v.add("votes", votes);
        JsonObject writer = v.getAsJsonObject("writer_info");
        writer.getAsJsonObject("relation_info").addProperty("is_follow",
            memberId != null && has(b.list("follows"), memberId, writer.get("id").getAsLong()));
        return v;
    }

    /** Sets a post's contents, files, review, hashtags and goods (product_ids) from a FeedRegister/FeedUpdate body. */
    private static void edit(StubBackend b, JsonObject feed, JsonObject body) {
        feed.add("contents", body.get("contents"));
        JsonArray files = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("files")) {
            JsonObject in = e.getAsJsonObject(), f = new JsonObject();
            for (String k : new String[]{"url", "type", "thumbnail_url", "duration"}) if (in.has(k)) f.add(k, in.get(k));
            files.add(f);
        }
        feed.add("files", files);
        feed.add("review", body.get("review"));
        feed.add("hash_tags", body.get("hash_tags"));
        JsonArray goods = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("product_ids")) {
            JsonObject g = StubBackend.byId(b.list("goods"), id.getAsLong());
            if (g != null) goods.add(g);
        }
        feed.add("product_info", goods);
    }

    static String now() {
        return java.time.Instant.now().toString().replaceFirst("(\\.\\d{3})?\\d*Z$", ".000Z");
    }

    /** The member's vote on a post, or null. */
    private static JsonObject vote(StubBackend b, long memberId, long feedId) {
        for (JsonElement e : b.list("feed_votes")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("member_id").getAsLong() == memberId && o.get("feed_id").getAsLong() == feedId) return o;
        }
        return null;
    }

    static JsonObject writer(JsonObject member) {
        JsonObject w = new JsonObject();
        w.addProperty("age", 0);
        w.add("avatar_url", member.get("avatar_url"));
        w.add("id", member.get("id"));
        w.addProperty("level", 1);
        w.add("username", member.get("username"));
        w.addProperty("gender_type", "FEMALE");
        w.addProperty("skin_type", "ALL");
        w.addProperty("skin_tone", "ALL");
        w.addProperty("personal_color", "ALL");
        w.add("skin_worries", new JsonArray());
        w.add("relation_info", new JsonObject());
        return w;
    }

    private static boolean tags(JsonObject feed, long goodsId) {
        for (JsonElement g : feed.getAsJsonArray("product_info")) if (g.getAsJsonObject().get("id").getAsLong() == goodsId) return true;
        return false;
    }

    private static boolean inCategory(JsonObject feed, String categoryId) {
        for (JsonElement g : feed.getAsJsonArray("product_info")) {
            JsonElement categories = g.getAsJsonObject().get("categories");
            if (categories != null && categories.isJsonArray()) {
                for (JsonElement c : categories.getAsJsonArray()) if (c.getAsJsonObject().get("id").getAsString().equals(categoryId)) return true;
            }
        }
        return false;
    }

    static boolean has(JsonArray pairs, long member, long target) {
        for (JsonElement e : pairs) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("member_id").getAsLong() == member && p.get("target_id").getAsLong() == target) return true;
        }
        return false;
    }

    /** Adds or removes the pair (member, target); true when that changed anything. */
    static boolean toggle(JsonArray pairs, long member, long target, boolean on) {
        if (has(pairs, member, target) == on) return false;
        if (on) {
            JsonObject p = new JsonObject();
            p.addProperty("member_id", member);
            p.addProperty("target_id", target);
            pairs.add(p);
        } else {
            for (int i = 0; i < pairs.size(); i++) {
                JsonObject p = pairs.get(i).getAsJsonObject();
                if (p.get("member_id").getAsLong() == member && p.get("target_id").getAsLong() == target) pairs.remove(i--);
            }
        }
        return true;
    }

    /** One page of a list as PagingResponse: page numbers start at first (the feed counts from 0). */
    static JsonObject page(JsonArray all, String page, String size, int first) {
        int p = page == null ? first : Integer.parseInt(page), n = size == null ? 20 : Integer.parseInt(size);
        JsonArray content = new JsonArray();
        for (int i = (p - first) * n; i < Math.min(all.size(), (p - first + 1) * n); i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("current_page", p);
        o.addProperty("total_page", (all.size() + n - 1) / n);
        o.add("content", content);
        return o;
    }
}
