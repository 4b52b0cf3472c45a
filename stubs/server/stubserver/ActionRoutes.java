// Server replacement: the routes of the app's Action_Interface that the event pages call (whether the
// user joined an event, joining, an entry).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class ActionRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "activity-api/isJoin/{selectionType}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject e = store.first("actionEntries", Store.eq("userId", HomeBlogRoutes.id(me)).and(Store.eq("selectionType", req.param("selectionType"))));
            JsonObject data = new JsonObject();
            data.addProperty("isJoin", e == null ? 0 : 1);
            data.add("sex", me.get("sex"));
            data.addProperty("id", e == null ? 0 : e.get("id").getAsLong());
            return ok(data);
        });
        // only women take part, once per event; an entry starts with no votes
        s.route("POST", "activity-api/joinActivity/", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String type = req.field("selectionType");
            if (!me.has("sex") || me.get("sex").getAsInt() != 2) {
                return fail(1, "只有女生可以参加活动！");
            }
            if (HomeBlogRoutes.has(store, "actionEntries", "userId", HomeBlogRoutes.id(me), "selectionType", type)) {
                return fail(1, "已报名");
            }
            JsonObject e = new JsonObject();
            e.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(me)));
            e.addProperty("selectionType", Integer.parseInt(type));
            e.add("joinType", req.body.get("joinType"));
            e.addProperty("voteCount", 0);
            store.insert("actionEntries", e);
            return ok(null);
        });
        s.route("GET", "activity-api/findJoin/{id}", req -> {
            JsonObject e = store.first("actionEntries", Store.eq("id", req.param("id")));
            return e == null ? fail(1, "参赛信息不存在") : ok(RedPacketRoutes.withUser(store, e, e.get("userId").getAsString()));
        });
    }
}
