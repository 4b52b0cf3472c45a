// Server replacement: the routes of the app's HotelHome_Interface (a user's own hotel).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class HotelHomeRoutes {

    /** Sets the licence keys of the row of a collection that has the body's id and belongs to its userId. */
    static StubServer.Answer licence(Store store, String name, StubServer.Request req) {
        JsonObject row = store.first(name, Store.eq("id", req.field("id")).and(Store.eq("userId", req.field("userId"))));
        if (row == null) {
            return fail(1, "不存在");
        }
        if (req.field("licence") == null || req.field("licence").isEmpty()) {
            return fail(1, "证件照不能为空");
        }
        row.addProperty("licence", req.field("licence"));
        return ok(null);
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "otherServer-api/findHotel/{userId}", req ->
                ok(store.first("hotels", Store.eq("userId", req.param("userId")))));
        s.route("PUT", "otherServer-api/changeHotel", req -> licence(store, "hotels", req));
    }
}
