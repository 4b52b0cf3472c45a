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
        // the user's position, which lists of things nearby are measured from
        s.route("PUT", "login-api/updatePosition", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.field("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            u.add("lat", req.body.get("lat"));
            u.add("lon", req.body.get("lon"));
            return ok(null);
        });
        // the house's welcome video (keys on the file host), kept on the user
        s.route("GET", "login-api/findUserHeadNote/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("welcomeVideoPath", u.get("welcomeVideoPath"));
            data.add("welcomeVideoCoverPath", u.get("welcomeVideoCoverPath"));
            return ok(data);
        });
        s.route("PUT", "login-api/updateWelcomeVideo/", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.field("userId")));
            if (u == null || req.field("welcomeVideoPath") == null) {
                return fail(1, "没有视频");
            }
            u.addProperty("welcomeVideoPath", req.field("welcomeVideoPath"));
            u.add("welcomeVideoCoverPath", req.body.get("welcomeVideoCoverPath"));
            return ok(null);
        });
        s.route("GET", "login-api/delWelcomeVideo/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            u.remove("welcomeVideoPath");
            u.remove("welcomeVideoCoverPath");
            return ok(null);
        });
    }
}
