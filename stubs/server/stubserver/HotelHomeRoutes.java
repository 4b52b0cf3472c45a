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
        // identity 0: the orders the user placed; 1: those of the user's hotel; ordersType -1: all
        s.route("GET", "otherServer-api/findHotelOrderList/{userId}/{identity}/{ordersType}/{page}/{count}", req -> {
            java.util.function.Predicate<JsonObject> f;
            if (req.param("identity").equals("1")) {
                JsonObject h = store.first("hotels", Store.eq("userId", req.param("userId")));
                f = Store.eq("hotelId", h == null ? "0" : h.get("id").getAsString());
            } else {
                f = Store.eq("userId", req.param("userId"));
            }
            if (!req.param("ordersType").equals("-1")) {
                f = f.and(Store.eq("ordersType", req.param("ordersType")));
            }
            return ok(HourlyRoutes.page(store.find("hotelOrders", f), req));
        });
        // order states: 0 unpaid, 1 paid, 2 checked in, 3 done, 4 cancelled
        s.route("GET", "otherServer-api/completeHotel/{id}", req -> HourlyRoutes.state(store, "hotelOrders", req.param("id"), 2, 3));
        s.route("GET", "otherServer-api/cancelHotel/{id}", req -> {
            JsonObject o = store.first("hotelOrders", Store.eq("id", req.param("id")));
            return o == null || o.get("ordersType").getAsInt() > 1 ? fail(1, "订单不能取消") : HourlyRoutes.state(store, "hotelOrders", req.param("id"), o.get("ordersType").getAsInt(), 4);
        });
    }
}
