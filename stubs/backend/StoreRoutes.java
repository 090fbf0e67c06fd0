package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub backend's endpoints for the store, goods, orders and payments, and the search keywords. */
final class StoreRoutes {
    private StoreRoutes() {
    }

    static void add(StubBackend b) {
        b.route("GET", "/api/1/general/category", call -> {
            JsonArray content = new JsonArray();
            for (JsonElement e : b.list("goods_categories")) {
                JsonObject c = e.getAsJsonObject();
                boolean level = call.param("level") == null || c.get("level").getAsString().equals(call.param("level"));
                boolean main = call.param("main") == null || c.get("is_main").getAsString().equals(call.param("main"));
                if (level && main) content.add(c);
            }
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            answer.addProperty("total", content.size());
            return answer;
        });
        b.route("GET", "/api/1/general/product", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (call.param("category_id") != null && !inCategory(g, call.param("category_id"))) continue;
                if (call.param("keyword") != null && !g.get("name").getAsString().contains(call.param("keyword"))) continue;
                found.add(g);
            }
            return StubBackend.page(found, call.param("page"), call.param("size"));
        });
        b.route("GET", "/api/1/general/product/(\\d+)", call -> {
            JsonObject goods = StubBackend.byId(b.list("goods"), call.pathId(1));
            return goods == null ? StubBackend.notFound() : goods;
        });
        b.route("GET", "/api/3/search", call -> {
            String type = String.valueOf(call.param("type"));
            String list = type.equals("USER") ? "members" : type.equals("CONTENT") ? "videos" : type.equals("FEED") ? "feeds" : "goods";
            String field = type.equals("USER") ? "username" : type.equals("CONTENT") ? "title" : type.equals("FEED") ? "contents" : "name";
            String keyword = String.valueOf(call.param("keyword")).toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list(list)) {
                JsonElement v = e.getAsJsonObject().get(field);
                if (v != null && v.getAsString().toLowerCase().contains(keyword)) found.add(e);
            }
            return StubBackend.page(found, call.param("page"), call.param("size"));
        });
        b.route("GET", "/api/1/recommend-keyword", call -> StubBackend.filter(b.list("keywords"), "type", call.param("type")));
        b.route("GET", "/api/1/event", call -> StubBackend.filter(b.list("events"), "event_type", call.param("event_type")));
    }

    private static boolean inCategory(JsonObject goods, String categoryId) {
        if (!goods.has("categories")) return false;
        for (JsonElement c : goods.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(categoryId)) return true;
        }
        return false;
    }
}
