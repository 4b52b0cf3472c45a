// Server replacement: the routes of the app's Manager_Interface (administrators).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.ok;

class ManagerRoutes {

    /** The administrator level the operator gave a user; -1 for everyone else. */
    static int levels(Store store, JsonObject user) {
        JsonObject admin = user == null ? null : store.first("administrators", Store.eq("userId", HomeBlogRoutes.id(user)));
        return admin == null ? -1 : admin.get("levels").getAsInt();
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "otherServer-api/findAdministrator/", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("levels", levels(store, u));
            return ok(bean);
        });
    }
}
