// Server replacement: the routes of the app's MainHome_Interface (a user's home page, follows).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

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
            for (String k : new String[]{"name", "head", "sex", "proType", "houseNumber", "isNewUser", "garden", "livingRoom", "homeStore", "storageRoom"}) {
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

        // the owner's room locks (1 open, 2 locked), access and lights, one setting per request
        s.route("PUT", "login-api/updateUserJurisdiction", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            for (String k : new String[]{"garden", "livingRoom", "homeStore", "storageRoom", "accessRights", "switchLamp"}) {
                if (req.body.has(k)) {
                    me.add(k, req.body.get(k));
                }
            }
            return ok(null);
        });
        s.route("GET", "login-api/findUserHeadNote/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("welcomeVideoPath", u.get("welcomeVideoPath"));
            data.add("welcomeVideoCoverPath", u.get("welcomeVideoCoverPath"));
            data.add("homeStoreCover", u.get("homeStoreCover"));
            data.add("storageRoomCover", u.get("storageRoomCover"));
            return ok(data);
        });
        s.route("GET", "login-api/delWelcomeVideo/{userId}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null || !HomeBlogRoutes.id(me).equals(req.param("userId"))) {
                return HomeBlogRoutes.stale();
            }
            me.remove("welcomeVideoPath");
            me.remove("welcomeVideoCoverPath");
            return ok(null);
        });
        s.route("PUT", "login-api/updateUserHeadNoteCover/", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            for (String k : new String[]{"gardenCover", "livingRoomCover", "homeStoreCover", "storageRoomCover"}) {
                if (req.body.has(k)) {
                    me.add(k, req.body.get(k));
                }
            }
            return ok(null);
        });
        // "随串": a random neighbour's house, never one's own
        s.route("GET", "login-api/walk", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            List<JsonObject> others = store.find("users", u -> !HomeBlogRoutes.id(u).equals(HomeBlogRoutes.id(me)));
            if (others.isEmpty()) {
                return fail(1, "暂时没有可串门的邻居");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(others.get(new Random().nextInt(others.size())))));
            return ok(data);
        });
        s.route("PUT", "login-api/updatePosition", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            me.add("lat", req.body.get("lat"));
            me.add("lon", req.body.get("lon"));
            return ok(null);
        });
        // the user's notes whose reminder falls on the day yyyyMMdd
        s.route("GET", "otherServer-api/findByDayInfo/{userId}/{timeStr}/{option}", req -> ok(Store.array(store.find("notes",
                Store.eq("userId", req.param("userId")).and(n -> n.get("remindTime").getAsString().replaceAll("[^0-9]", "").startsWith(req.param("timeStr")))))));
    }
}
