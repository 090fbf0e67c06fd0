package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stub backend's endpoints for sign-in, sign-up, dormant accounts, extra profile, onboarding, popups, push and deep links. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void add(StubBackend b) {
        // A nickname is free when no member has it.
        b.route("GET", "/api/1/member/username", call -> byName(b, call.param("username")) == null
            ? new JsonObject() : new StubBackend.Status(409, StubBackend.error("already_used", "this nickname is taken")));
        // A new member from a social sign-in and the terms agreed to; answers the member with its tokens.
        b.route("POST", "/api/1/member/signup", call -> {
            String socialId = call.body.get("social_id").getAsString();
            for (JsonElement m : b.list("members")) {
                JsonElement id = m.getAsJsonObject().get("social_id");
                if (id != null && id.getAsString().equals(socialId)) return new StubBackend.Status(409, StubBackend.error("already_member", "this account is a member"));
            }
            JsonObject member = new JsonObject();
            member.addProperty("id", b.newId());
            for (String field : new String[] {"social_id", "username", "email", "avatar_url", "term_types", "marketing_push"}) {
                if (call.body.has(field)) member.add(field, call.body.get(field));
            }
            member.addProperty("tag", "m" + member.get("id").getAsLong());
            member.addProperty("point", 0);
            b.list("members").add(member);
            JsonObject answer = new JsonObject();
            answer.add("member", member);
            answer.add("token", b.tokensOf(member.get("id").getAsLong()));
            return answer;
        });
        // Wakes a dormant member (the app sends the member id as "number"); answers the popup that welcomes them back.
        b.route("PATCH", "/api/1/member/wakeup", call -> {
            JsonObject member = b.member(call.body.get("number").getAsLong());
            if (member == null || !"DORMANT".equals(status(member))) return StubBackend.notFound();
            member.addProperty("status", "ACTIVE");
            return b.data().get("wakeup_popup");
        });
        // The profile survey answers of the signed-in member.
        b.route("PUT", "/api/1/members/detail", call -> {
            if (call.memberId == null) return StubBackend.unauthorized();
            b.member(call.memberId).add("detail", call.body);
            return new JsonObject();
        });
    }

    /** A dormant member's social sign-in is refused with the date the account went dormant. */
    static Object dormant(StubBackend b, StubBackend.Call call) {
        String socialId = call.param("social_id");
        for (JsonElement m : b.list("members")) {
            JsonObject member = m.getAsJsonObject();
            if (socialId != null && member.has("social_id") && member.get("social_id").getAsString().equals(socialId)
                && "DORMANT".equals(status(member))) {
                JsonObject error = StubBackend.error("dormant_member", "this account is dormant");
                JsonObject contents = new JsonObject();
                contents.addProperty("member_id", member.get("id").getAsLong());
                contents.addProperty("date", member.get("dormant_date").getAsString());
                error.add("contents", contents);
                return new StubBackend.Status(403, error);
            }
        }
        return null;
    }

    /**
     * A deleted member's tokens are refused as the backend refuses them: the member is not found (the splash then
     * goes on as a guest). For StubBackend's GET /api/1/members/me and its refresh_token grant; null while the
     * member exists.
     */
    static StubBackend.Status deleted(StubBackend b, Long memberId) {
        return memberId != null && b.member(memberId) == null
            ? new StubBackend.Status(404, StubBackend.error("member_not_found", "the member no longer exists")) : null;
    }

    private static String status(JsonObject member) {
        return member.has("status") ? member.get("status").getAsString() : "ACTIVE";
    }

    private static JsonObject byName(StubBackend b, String username) {
        for (JsonElement m : b.list("members")) {
            JsonElement name = m.getAsJsonObject().get("username");
            if (name != null && name.getAsString().equals(username)) return m.getAsJsonObject();
        }
        return null;
    }
}
