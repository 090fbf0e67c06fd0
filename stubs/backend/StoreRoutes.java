/*
 * Registers the store's stub endpoints on the backend and keeps their state in its named lists
 * ("goods", "orders", "order_claims", "billings", "billing_auths"); add also registers the order
 * and billing routes. An order is priced from the options of its lines and must send a total equal
 * to sale price plus delivery fee, which is 0 once the sale reaches the store's
 * free_delivery_over; for example, a sale of 30000 under a threshold of 50000 with a fee of 3000
 * needs a total of 33000. The order is saved as ORDER_RECEPTION, and a claim then moves its status
 * to the claim's status when the current status allows it. A billing is created inactive; complete
 * activates it, makes it the member's only base card and sets a fixed card name and number
 * whatever the request holds. Each wrong billing password adds one to error_count, and a right one
 * or a new password sets it back to 0.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The stub backend's endpoints for the store, goods, orders and payments. */
final class StoreRoutes {
    private StoreRoutes() {
    }

    static void add(StubBackend b) {
        b.route("GET", "/api/1/general/category", call -> {
            JsonArray content = new JsonArray();
            for (JsonElement e : b.list("goods_categories")) {
                JsonObject c = e.getAsJsonObject();
                boolean level = call.param("level") == null || c.get("level").getAsString().equals(call.param("level"));
                // main=true: only the main categories; main=false: all of them.
                boolean main = !"true".equals(call.param("main")) || c.get("is_main").getAsBoolean();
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
                found.add(view(b, g, call.memberId));
            }
            return StubBackend.page(found, call.param("page"), call.param("size"));
        });
        b.route("GET", "/api/1/general/product/(\\d+)", call -> {
            JsonObject goods = StubBackend.byId(b.list("goods"), call.pathId(1));
            return goods == null ? StubBackend.notFound() : goods;
        });
        // The legacy product page reads a goods by its number (the goods' id), and its description page.
        b.route("GET", "/api/1/goods/(\\d+)", call -> {
            JsonObject goods = StubBackend.byId(b.list("goods"), call.pathId(1));
            return goods == null ? StubBackend.notFound() : goodsInfo(goods);
        });
        b.route("GET", "/api/1/goods/(\\d+)/details", call -> {
            JsonObject goods = StubBackend.byId(b.list("goods"), call.pathId(1));
            if (goods == null) return StubBackend.notFound();
            // The page is HTML, answered as it is (not as a JSON string).
            return text(goods, "info_html").getBytes(StandardCharsets.UTF_8);
        });
        b.route("GET", "/api/1/event", call -> StubBackend.filter(b.list("events"), "event_type", call.param("event_type")));
        orders(b);
        billings(b);
    }

    /** Goods as the member sees them: whether they scrapped them. */
    static JsonObject view(StubBackend b, JsonObject goods, Long memberId) {
        JsonObject g = goods.deepCopy(), relation = new JsonObject();
        relation.addProperty("is_scrap", memberId != null && FeedRoutes.has(b.list("goods_scraps"), memberId, g.get("id").getAsLong()));
        g.add("requester_relation_info", relation);
        return g;
    }

    /** Order statuses in the history's ORDER tab and in its cancel/exchange/return tab. */
    private static final List<String> ORDERED = List.of("ORDER_RECEPTION", "PAYMENT_COMPLETE", "PREPARING_DELIVERY", "DELIVERY", "DELIVERY_COMPLETE");
    private static final List<String> CLAIMED = List.of("REQUEST_CANCEL", "CANCEL", "REQUEST_EXCHANGE", "EXCHANGE_COMPLETE", "REQUEST_RETURN", "RETURN");

    private static void orders(StubBackend b) {
        b.route("GET", "/api/1/payment/admin-account", call -> b.data().get("deposit_account"));
        // Free delivery from the store's threshold up, else its fee.
        b.route("GET", "/api/1/delivery-fee", call -> {
            JsonObject store = store(b, Long.parseLong(call.param("store_id")));
            if (store == null) return StubBackend.notFound();
            JsonObject fee = new JsonObject();
            fee.addProperty("store_id", store.get("id").getAsLong());
            fee.addProperty("delivery_fee", deliveryFee(store, Integer.parseInt(String.valueOf(call.param("price")))));
            return fee;
        });
        // Places an order paid by bank deposit: prices come from the goods' options, the total must match them,
        // and the order waits for the deposit (ORDER_RECEPTION) until the payment is confirmed.
        b.route("POST", "/api/1/order", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonArray products = new JsonArray();
            JsonObject goods = null;
            int sale = 0, fixed = 0;
            for (JsonElement e : call.body.getAsJsonArray("order_products")) {
                JsonObject line = e.getAsJsonObject();
                long optionId = line.get("option_id").getAsLong();
                goods = goodsOfOption(b, optionId);
                if (goods == null) return StubBackend.notFound();
                JsonObject option = StubBackend.byId(goods.getAsJsonObject("store").getAsJsonArray("options"), optionId);
                if (option.get("is_sold_out").getAsBoolean()) return new StubBackend.Status(400, StubBackend.error("sold_out", "option sold out"));
                int quantity = line.get("quantity").getAsInt();
                sale += option.get("sale_price").getAsInt() * quantity;
                fixed += option.get("fixed_price").getAsInt() * quantity;
                JsonObject product = new JsonObject();
                product.addProperty("id", optionId);
                product.addProperty("option_name", option.get("name").getAsString());
                product.addProperty("quantity", quantity);
                products.add(product);
            }
            if (goods == null) return new StubBackend.Status(400, StubBackend.error("empty_order", "no goods"));
            int delivery = deliveryFee(goods.getAsJsonObject("store"), sale);
            if (call.body.get("total_payment_price").getAsInt() != sale + delivery) {
                return new StubBackend.Status(400, StubBackend.error("price_mismatch", "the total is " + (sale + delivery)));
            }
            JsonObject account = b.data().getAsJsonObject("deposit_account");
            JsonObject order = new JsonObject();
            long id = b.newId();
            order.addProperty("id", id);
            order.addProperty("member_id", call.memberId);
            order.addProperty("country_code", call.body.get("country_code").getAsString());
            order.addProperty("order_type", call.body.get("order_type").getAsString());
            order.addProperty("status", "ORDER_RECEPTION");
            order.addProperty("order_number", "ORD-" + id);
            order.addProperty("total_sale_price", sale);
            order.addProperty("discount_price", fixed - sale);
            order.addProperty("delivery_price", delivery);
            order.addProperty("total_payment_price", sale + delivery);
            order.addProperty("payment_method", "DEPOSIT");
            order.addProperty("payment_detail_info", account.get("bank_name").getAsString() + " " + account.get("account_number").getAsString());
            order.addProperty("thumbnail_url", goods.get("thumbnail_url").getAsString());
            order.addProperty("brand_name", goods.getAsJsonObject("brand").get("name").getAsString());
            order.addProperty("store_name", goods.get("name").getAsString());
            order.add("orderer", call.body.get("orderer"));
            order.add("recipient", call.body.get("recipient"));
            order.addProperty("created_at", FeedRoutes.now());
            order.add("order_products", products);
            order.addProperty("is_reviewed", false);
            b.list("orders").add(order);
            return order;
        });
        // The member's orders of one history tab, newest first.
        b.route("GET", "/api/1/order/me", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            String tab = String.valueOf(call.param("status"));
            JsonArray found = new JsonArray();
            for (JsonObject order : ordersOf(b, call.memberId)) {
                String status = order.get("status").getAsString();
                boolean in = tab.equals("CANCEL_EXCHANGE_RETURN") ? CLAIMED.contains(status)
                    : tab.equals("REVIEW") ? status.equals("DELIVERY_COMPLETE") || status.equals("CONFIRM_PURCHASE")
                    : ORDERED.contains(status);
                if (in) found.add(order);
            }
            return StubBackend.page(found, call.param("page"), call.param("count"));
        });
        b.route("GET", "/api/1/order/me/count", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            String[] names = {"Order received", "Paid", "Preparing", "Shipping", "Delivered"};
            JsonArray counts = new JsonArray();
            for (int i = 0; i < ORDERED.size(); i++) {
                int n = 0;
                for (JsonObject order : ordersOf(b, call.memberId)) if (order.get("status").getAsString().equals(ORDERED.get(i))) n++;
                JsonObject count = new JsonObject();
                count.addProperty("status", ORDERED.get(i));
                count.addProperty("display_name", names[i]);
                count.addProperty("count", n);
                counts.add(count);
            }
            return counts;
        });
        b.route("GET", "/api/1/order/(\\d+)", call -> {
            JsonObject order = StubBackend.byId(b.list("orders"), call.pathId(1));
            return order == null || !mine(order, call) ? StubBackend.notFound() : order;
        });
        // A claim on the member's order: cancel before it ships, exchange once shipped or delivered, return at any of the
        // order's steps (the order detail's cancel of an order not yet shipped sends a return).
        b.route("POST", "/api/1/order/(\\d+)/claim", call -> {
            JsonObject order = StubBackend.byId(b.list("orders"), call.pathId(1));
            if (order == null || !mine(order, call)) return StubBackend.notFound();
            String status = order.get("status").getAsString(), claim = call.body.get("status").getAsString();
            boolean shipped = status.equals("DELIVERY") || status.equals("DELIVERY_COMPLETE");
            boolean allowed = claim.equals("REQUEST_CANCEL") ? ORDERED.contains(status) && !shipped
                : claim.equals("REQUEST_RETURN") ? ORDERED.contains(status) : claim.equals("REQUEST_EXCHANGE") && shipped;
            if (!allowed) return new StubBackend.Status(400, StubBackend.error("claim_not_allowed", claim + " of a " + status + " order"));
            order.addProperty("status", claim);
            JsonObject record = call.body.deepCopy();
            record.addProperty("id", b.newId());
            record.addProperty("order_id", order.get("id").getAsLong());
            record.addProperty("member_id", call.memberId);
            b.list("order_claims").add(record);
            return record;
        });
    }

    private static boolean mine(JsonObject item, StubBackend.Call call) {
        return call.memberId != null && item.get("member_id").getAsLong() == call.memberId;
    }

    private static List<JsonObject> ordersOf(StubBackend b, long memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("orders")) {
            if (e.getAsJsonObject().get("member_id").getAsLong() == memberId) out.add(e.getAsJsonObject());
        }
        out.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
        return out;
    }

    private static JsonObject store(StubBackend b, long storeId) {
        for (JsonElement e : b.list("goods")) {
            JsonObject store = e.getAsJsonObject().getAsJsonObject("store");
            if (store != null && store.get("id").getAsLong() == storeId) return store;
        }
        return null;
    }

    private static JsonObject goodsOfOption(StubBackend b, long optionId) {
        for (JsonElement e : b.list("goods")) {
            JsonObject store = e.getAsJsonObject().getAsJsonObject("store");
            if (store != null && StubBackend.byId(store.getAsJsonArray("options"), optionId) != null) return e.getAsJsonObject();
        }
        return null;
    }

    private static int deliveryFee(JsonObject store, int price) {
        return price >= store.get("free_delivery_over").getAsInt() ? 0 : store.get("delivery_fee").getAsInt();
    }

    /**
     * Payment cards (billing keys) and the billing password. A card is added pending; the payment service issues its
     * key, and complete makes it the member's card with the details the service reports.
     */
    private static void billings(StubBackend b) {
        b.route("GET", "/api/1/members/me/billings", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonArray cards = new JsonArray();
            for (JsonObject billing : billingsOf(b, call.memberId)) if (billing.get("active").getAsBoolean()) cards.add(billing);
            return cards;
        });
        b.route("POST", "/api/1/members/me/billings", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            long id = b.newId();
            JsonObject billing = new JsonObject();
            billing.addProperty("id", id);
            billing.addProperty("billing_id", id);
            billing.addProperty("customer_id", "mybeautip_customer_" + call.memberId + "_" + id);
            billing.addProperty("member_id", call.memberId);
            billing.addProperty("active", false);
            b.list("billings").add(billing);
            return billing;
        });
        b.route("POST", "/api/1/members/me/billings/(\\d+)/complete", call -> {
            JsonObject billing = billingOf(b, call);
            if (billing == null) return StubBackend.notFound();
            for (JsonObject other : billingsOf(b, call.memberId)) other.addProperty("base", false);
            billing.addProperty("active", true);
            billing.addProperty("base", true);
            billing.addProperty("card_name", "KB국민카드");
            billing.addProperty("card_number", "5310123456781234");
            return billing;
        });
        b.route("DELETE", "/api/1/members/me/billings/(\\d+)", call -> {
            JsonObject billing = billingOf(b, call);
            if (billing == null) return StubBackend.notFound();
            b.list("billings").remove(billing);
            return null;
        });
        b.route("POST", "/api/1/members/me/billings/auth", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            JsonObject auth = StubBackend.byId(b.list("billing_auths"), call.memberId);
            if (auth == null) {
                auth = new JsonObject();
                auth.addProperty("id", call.memberId);
                b.list("billing_auths").add(auth);
            }
            auth.addProperty("username", call.body.get("username").getAsString());
            auth.addProperty("email", call.body.get("email").getAsString());
            auth.addProperty("password", call.body.get("password").getAsString());
            auth.addProperty("error_count", 0);
            return auth;
        });
        b.route("PATCH", "/api/1/members/me/billings/auth", call -> {
            JsonObject auth = call.memberId == null ? null : StubBackend.byId(b.list("billing_auths"), call.memberId);
            if (auth == null) return StubBackend.notFound();
            auth.addProperty("password", call.body.get("password").getAsString());
            auth.addProperty("error_count", 0);
            return auth;
        });
        // Checks the billing password; each wrong try counts.
        b.route("POST", "/api/1/members/me/billing_auth", call -> {
            JsonObject auth = call.memberId == null ? null : StubBackend.byId(b.list("billing_auths"), call.memberId);
            if (auth == null) return StubBackend.notFound();
            boolean valid = auth.get("password").getAsString().equals(call.param("password"));
            auth.addProperty("error_count", valid ? 0 : auth.get("error_count").getAsInt() + 1);
            JsonObject result = new JsonObject();
            result.addProperty("validity", valid);
            result.addProperty("error_count", auth.get("error_count").getAsInt());
            return result;
        });
    }

    private static List<JsonObject> billingsOf(StubBackend b, long memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("billings")) {
            if (e.getAsJsonObject().get("member_id").getAsLong() == memberId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject billingOf(StubBackend b, StubBackend.Call call) {
        JsonObject billing = StubBackend.byId(b.list("billings"), call.pathId(1));
        return billing == null || !mine(billing, call) ? null : billing;
    }

    /** A goods as the legacy product page reads it: its name, prices, picture, policies and whether it has options. */
    private static JsonObject goodsInfo(JsonObject goods) {
        JsonObject store = goods.has("store") && goods.get("store").isJsonObject() ? goods.getAsJsonObject("store") : new JsonObject();
        JsonObject policy = store.has("policy") ? store.getAsJsonObject("policy") : new JsonObject();
        JsonArray options = store.has("options") ? store.getAsJsonArray("options") : new JsonArray();
        boolean soldOut = options.size() > 0;
        for (JsonElement option : options) soldOut &= option.getAsJsonObject().get("is_sold_out").getAsBoolean();
        JsonObject info = new JsonObject();
        info.addProperty("goods_no", goods.get("id").getAsString());
        info.addProperty("state", soldOut ? 1 : 0);
        info.addProperty("goods_nm", text(goods, "display_name").isEmpty() ? text(goods, "name") : text(goods, "display_name"));
        info.addProperty("goods_price", goods.get("sale_price").getAsInt());
        info.addProperty("fixed_price", goods.get("fixed_price").getAsInt());
        info.addProperty("list_image_data", text(goods, "thumbnail_url"));
        info.addProperty("delivery_info", text(policy, "delivery_policy"));
        info.addProperty("refund_info", text(policy, "claim_policy"));
        info.addProperty("company_info", text(policy, "seller_information"));
        info.addProperty("option_fl", options.size() > 0 ? "y" : "n");
        return info;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static boolean inCategory(JsonObject goods, String categoryId) {
        if (!goods.has("categories")) return false;
        for (JsonElement c : goods.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(categoryId)) return true;
        }
        return false;
    }
}
