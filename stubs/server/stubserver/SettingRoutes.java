// Server replacement: the routes of the app's Setting_Interface (message notices, do-not-disturb, groups).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.ok;

class SettingRoutes {

    /** The user's notice settings (groupId 0) or one group's; 0 is on, 1 off, as the app sends them. */
    static JsonObject setting(Store store, String userId, String groupId) {
        JsonObject row = store.first("msgSettings", Store.eq("userId", userId).and(Store.eq("groupId", groupId)));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("groupId", groupId);
            for (String k : new String[]{"newNotice", "showContents", "shock", "voice", "setup"}) {
                row.addProperty(k, 0);
            }
            row.addProperty("allDayExempts", 1);
            row.addProperty("exemptingStartTime", "null");
            row.addProperty("exemptingEndTime", "null");
            store.insert("msgSettings", row);
        }
        return row;
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "activity-api/findSetUp/{findType}/{groupId}", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            return u == null ? HomeBlogRoutes.stale() : ok(setting(store, str(u, "myId"), req.param("groupId")));
        });
        // the category names what changed: 0 notice, 1 content, 2 a group's handling, 3 all-day,
        // 4 the period, 5 vibrate, 6 sound
        String[][] fields = {{"newNotice"}, {"showContents"}, {"setup"}, {"allDayExempts"},
                {"exemptingStartTime", "exemptingEndTime"}, {"shock"}, {"voice"}};
        s.route("GET", "activity-api/setUp/{category}/{newNotice}/{showContents}/{allDayExempts}/{exemptingStartTime}/{exemptingEndTime}/{shock}/{voice}/{setup}/{groupId}", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            int category = Integer.parseInt(req.param("category"));
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            if (category < 0 || category >= fields.length) {
                return StubServer.fail(1, "unknown category");
            }
            JsonObject row = setting(store, str(u, "myId"), category == 2 ? req.param("groupId") : "0");
            for (String k : fields[category]) {
                if (category == 4) {
                    row.addProperty(k, req.param(k));
                } else {
                    row.addProperty(k, Integer.parseInt(req.param(k)));
                }
            }
            return ok(null);
        });
        s.route("GET", "activity-api/empty", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject row = setting(store, str(u, "myId"), "0");
            row.addProperty("exemptingStartTime", "null");
            row.addProperty("exemptingEndTime", "null");
            return ok(null);
        });
    }
}
