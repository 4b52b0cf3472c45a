// Server replacement: the routes of the app's MainHome_Interface (a user's home page, follows).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class MainHomeRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "login-api/findHomePageInfo/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", Long.parseLong(req.param("userId")));
            for (String k : new String[]{"name", "head", "sex", "proType", "houseNumber"}) {
                data.add(k, u.get(k));
            }
            return ok(data);
        });
        s.route("POST", "login-api/addFollow", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String other = req.field("followUserId");
            if (store.first("users", Store.eq("myId", other)) == null || other.equals(HomeBlogRoutes.id(me))) {
                return fail(1, "不能关注");
            }
            if (!HomeBlogRoutes.has(store, "follows", "userId", HomeBlogRoutes.id(me), "followUserId", other)) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", HomeBlogRoutes.id(me));
                f.addProperty("followUserId", other);
                store.insert("follows", f);
            }
            return ok(null);
        });
        // a daily task the signed-in user finished today
        s.route("GET", "otherServer-api/updateTaskState/{userId}/{taskType}/{sortTask}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null || !HomeBlogRoutes.id(me).equals(req.param("userId"))) {
                return HomeBlogRoutes.stale();
            }
            JsonObject t = new JsonObject();
            t.addProperty("userId", req.param("userId"));
            t.addProperty("taskType", Integer.parseInt(req.param("taskType")));
            t.addProperty("sortTask", Integer.parseInt(req.param("sortTask")));
            t.addProperty("day", java.time.LocalDate.now().toString());
            store.insert("taskLogs", t);
            return ok(null);
        });
    }
}
