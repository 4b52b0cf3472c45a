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
    }
}
