// Server replacement: the routes of the app's NoticeUsered_Interface (second-hand goods).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.ok;

class NoticeUseredRoutes {

    static void register(StubServer s) {
        s.route("POST", "ips-api/addJunk/", req -> NoticeRoutes.post(s.store, req, "junks"));
        // the goods on offer, newest first, in the chosen area (0: any)
        s.route("GET", "ips-api/findJunkList/{sort}/{userId}/{province}/{city}/{district}/{minPrice}/{maxPrice}/{usedSort1}/{usedSort2}/{usedSort3}/{lat}/{lon}/{give}/{page}/{count}", req -> {
            List<JsonObject> rows = s.store.find("junks", r -> {
                for (String key : new String[]{"province", "city", "district"}) {
                    if (!req.param(key).equals("0") && !Store.eq(key, req.param(key)).test(r)) {
                        return false;
                    }
                }
                return true;
            });
            rows.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            return ok(CommunityRoutes.page(rows, req.param("page"), req.param("count")));
        });
        // a user's goods in a sell state (1 on sale, the state of a new one; 0: any), newest first
        s.route("GET", "ips-api/findJunkState/{userId}/{sellType}/{page}/{count}", req -> {
            String type = req.param("sellType");
            List<JsonObject> rows = s.store.find("junks", Store.eq("userId", req.param("userId"))
                    .and(r -> type.equals("0") || type.equals(r.has("sellType") ? r.get("sellType").getAsString() : "1")));
            rows.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonObject bean = new JsonObject();
            bean.add("list", Store.array(CommunityRoutes.page(rows, req.param("page"), req.param("count"))));
            return ok(bean);
        });
        // the signed-in user's orders of second-hand goods ("junkOrders"): identity 1 bought, 2 sold; ordersType 0: any
        s.route("GET", "ips-api/findOrdersList/{identity}/{ordersType}/{page}/{count}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(s.store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String type = req.param("ordersType");
            List<JsonObject> rows = s.store.find("junkOrders", Store.eq(req.param("identity").equals("1") ? "buyerId" : "sellerId", HomeBlogRoutes.id(me))
                    .and(r -> type.equals("0") || Store.eq("ordersType", type).test(r)));
            return ok(CommunityRoutes.page(rows, req.param("page"), req.param("count")));
        });
    }
}
