// Server replacement: the routes of the app's Friend_Interface (friend groups, friends, users' cards).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.HomeBlogRoutes.id;
import static stubserver.HomeBlogRoutes.stale;
import static stubserver.HomeBlogRoutes.viewer;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers the friend routes on a StubServer, reading and writing JSON rows in its shared Store.
 * Every route that changes data, and the friend list, first resolves the signed-in user from the
 * request token and answers with the stale-session failure when none matches. Friend links are
 * kept as one row per direction: addFriend replaces both rows, delFriend removes both, and
 * moveFriend changes only the caller's row. The friend list pages, from page 1, over the default
 * groups followed by the user's own groups, and gives each friend's card the remark name when one
 * is set. Deleting a group moves its friends into the first default group.
 */
class FriendRoutes {

    /** A user's card as FriendBean reads it. */
    static JsonObject card(JsonObject u) {
        JsonObject f = new JsonObject();
        f.addProperty("userId", id(u));
        f.addProperty("friendId", id(u));
        for (String k : new String[]{"name", "head", "houseNumber", "proType"}) {
            f.add(k, u.get(k));
        }
        return f;
    }

    /** The operator's default groups (seed) and the user's own, in that order. */
    static List<JsonObject> groups(Store store, String me) {
        List<JsonObject> groups = new ArrayList<>(store.all("friendGroupDefaults"));
        groups.addAll(store.find("friendGroups", Store.eq("userId", me)));
        return groups;
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "login-api/findFriendList/{page}/{count}", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            List<JsonObject> groups = groups(store, id(me));
            int count = Integer.parseInt(req.param("count"));
            int from = (Integer.parseInt(req.param("page")) - 1) * count;
            JsonArray data = new JsonArray();
            for (JsonObject g : groups.subList(Math.min(from, groups.size()), Math.min(from + count, groups.size()))) {
                JsonObject group = new JsonObject();
                group.add("groupId", g.get("groupId"));
                group.add("groupName", g.get("groupName"));
                JsonArray users = new JsonArray();
                for (JsonObject f : store.find("friends", Store.eq("userId", id(me)).and(Store.eq("groupId", g.get("groupId").getAsString())))) {
                    JsonObject u = store.first("users", Store.eq("myId", f.get("friendId").getAsString()));
                    if (u != null) {
                        JsonObject c = card(u);
                        if (f.has("remarkName") && f.get("remarkName").getAsString().length() > 0) {
                            c.add("name", f.get("remarkName"));
                        }
                        c.add("groupId", g.get("groupId"));
                        users.add(c);
                    }
                }
                group.add("userList", users);
                data.add(group);
            }
            return ok(data);
        });
        s.route("GET", "login-api/findInitiateGroupMemberInfo/{houseNumbers}", req -> {
            JsonArray data = new JsonArray();
            for (String userId : req.param("houseNumbers").split(",")) {
                JsonObject u = store.first("users", Store.eq("myId", userId.trim()));
                if (u != null) {
                    data.add(card(u));
                }
            }
            return ok(data);
        });
        s.route("POST", "login-api/addFriend", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            String other = req.field("friendId");
            if (store.first("users", Store.eq("myId", other)) == null || other.equals(id(me))) {
                return fail(1, "用户不存在");
            }
            String[][] sides = {{id(me), other, req.field("groupId"), req.field("remarkName")},
                    {other, id(me), req.field("friendGroupId"), req.field("friendRemarkName")}};
            for (String[] side : sides) {
                store.delete("friends", Store.eq("userId", side[0]).and(Store.eq("friendId", side[1])));
                JsonObject f = new JsonObject();
                f.addProperty("userId", side[0]);
                f.addProperty("friendId", side[1]);
                f.addProperty("groupId", side[2]);
                f.addProperty("remarkName", side[3] == null ? "" : side[3]);
                store.insert("friends", f);
            }
            return ok(null);
        });
        s.route("PUT", "login-api/moveFriend/", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject f = store.first("friends", Store.eq("userId", id(me)).and(Store.eq("friendId", req.field("friendId"))));
            if (f == null) {
                return fail(1, "好友不存在");
            }
            f.addProperty("groupId", req.field("groupId"));
            return ok(null);
        });
        s.route("DELETE", "login-api/delFriend/{friendId}", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            String other = req.param("friendId");
            store.delete("friends", Store.eq("userId", id(me)).and(Store.eq("friendId", other)));
            store.delete("friends", Store.eq("userId", other).and(Store.eq("friendId", id(me))));
            return ok(null);
        });
        s.route("POST", "login-api/addFriendGroup/", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject g = new JsonObject();
            g.addProperty("userId", id(me));
            g.addProperty("groupName", req.field("groupName"));
            store.insert("friendGroups", g);
            g.add("groupId", g.get("id"));
            JsonObject data = new JsonObject();
            data.add("groupId", g.get("id"));
            return ok(data);
        });
        s.route("PUT", "login-api/updateGroupName/", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject g = store.first("friendGroups", Store.eq("userId", id(me)).and(Store.eq("groupId", req.field("groupId"))));
            if (g == null) {
                return fail(1, "分组不存在");
            }
            g.addProperty("groupName", req.field("groupName"));
            return ok(null);
        });
        // a deleted group's friends go back to the first default group
        s.route("DELETE", "login-api/delFriendGroup/{groupId}", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            String groupId = req.param("groupId");
            if (store.delete("friendGroups", Store.eq("userId", id(me)).and(Store.eq("groupId", groupId))) == 0) {
                return fail(1, "分组不存在");
            }
            String first = store.all("friendGroupDefaults").get(0).get("groupId").getAsString();
            for (JsonObject f : store.find("friends", Store.eq("userId", id(me)).and(Store.eq("groupId", groupId)))) {
                f.addProperty("groupId", first);
            }
            return ok(null);
        });
    }
}
