package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The stub backend's endpoints for my page: profile, settings, notices, notifications, follows, points, blocks, scraps. */
final class MyPageRoutes {
    private MyPageRoutes() {
    }

    static void add(StubBackend b) {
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
}
