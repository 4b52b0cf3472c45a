// Server replacement: the routes of the app's Friend_Interface (the friend list by group, moving a friend).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.StubServer.ok;

class FriendRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // the viewer's groups (friendGroups: userId, groupId, groupName) with their friends
        // (friends: userId, friendId, groupId; -4 is the flat friend list), paged by group
        s.route("GET", "login-api/findFriendList/{page}/{count}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String myId = HomeBlogRoutes.id(me);
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            group(groups, "-4", null); // the friend list comes first, even when empty
            for (JsonObject g : store.find("friendGroups", Store.eq("userId", myId))) {
                group(groups, g.get("groupId").getAsString(), g.get("groupName").getAsString());
            }
            for (JsonObject f : store.find("friends", Store.eq("userId", myId))) {
                JsonObject u = store.first("users", Store.eq("myId", f.get("friendId").getAsString()));
                if (u == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("friendId", f.get("friendId"));
                row.addProperty("userId", Long.parseLong(myId));
                for (String k : new String[]{"name", "head", "houseNumber", "proType"}) {
                    row.add(k, u.get(k));
                }
                row.add("groupId", f.get("groupId"));
                group(groups, f.get("groupId").getAsString(), null).getAsJsonArray("userList").add(row);
            }
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            JsonArray out = new JsonArray();
            groups.values().stream().skip((long) (page - 1) * count).limit(count).forEach(out::add);
            return ok(out);
        });
        s.route("PUT", "login-api/moveFriend/", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject f = store.first("friends", Store.eq("userId", HomeBlogRoutes.id(me)).and(Store.eq("friendId", req.field("friendId"))));
            if (f == null) {
                return StubServer.fail(1, "好友不存在");
            }
            f.add("groupId", req.body.get("groupId"));
            return ok(null);
        });
    }

    private static JsonObject group(Map<String, JsonObject> groups, String id, String name) {
        return groups.computeIfAbsent(id, k -> {
            JsonObject g = new JsonObject();
            g.addProperty("groupId", Integer.parseInt(id));
            g.addProperty("groupName", name);
            g.add("userList", new JsonArray());
            return g;
        });
    }
}
