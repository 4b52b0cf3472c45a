// Server replacement: the routes of the app's Setting_Interface (message notice settings).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.ok;

class SettingRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // the viewer's notice setting of one group (0: the general one); 0 means on for every switch
        s.route("GET", "activity-api/findSetUp/{findType}/{groupId}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject set = store.first("msgSettings", Store.eq("userId", HomeBlogRoutes.id(me)).and(Store.eq("groupId", req.param("groupId"))));
            if (set == null) {
                set = new JsonObject();
                for (String k : new String[]{"newNotice", "showContents", "allDayExempts", "shock", "voice"}) {
                    set.addProperty(k, 0);
                }
            }
            return ok(set);
        });
        s.route("GET", "activity-api/setUp/{category}/{newNotice}/{showContents}/{allDayExempts}/{exemptingStartTime}/{exemptingEndTime}/{shock}/{voice}/{setup}/{groupId}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String myId = HomeBlogRoutes.id(me);
            store.delete("msgSettings", Store.eq("userId", myId).and(Store.eq("groupId", req.param("groupId"))));
            JsonObject set = new JsonObject();
            set.addProperty("userId", myId);
            set.addProperty("groupId", req.param("groupId"));
            for (String k : new String[]{"category", "newNotice", "showContents", "allDayExempts", "shock", "voice", "setup"}) {
                set.addProperty(k, Integer.parseInt(req.param(k)));
            }
            set.addProperty("exemptingStartTime", req.param("exemptingStartTime"));
            set.addProperty("exemptingEndTime", req.param("exemptingEndTime"));
            store.insert("msgSettings", set);
            return ok(null);
        });
    }
}
