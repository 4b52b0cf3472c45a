// Server replacement: the routes of the app's Houses_Interface (houses for rent or sale, their orders).
package stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class HousesRoutes {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** An unpaid order is kept 15 minutes, then it has expired (paymentStatus 2). */
    static JsonObject order(JsonObject o) {
        if (o.get("paymentStatus").getAsInt() == 0) {
            try {
                if (new SimpleDateFormat(TIME).parse(str(o, "addTime")).getTime() + 15 * 60000L < System.currentTimeMillis()) {
                    o.addProperty("paymentStatus", 2);
                }
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("POST", "ips-api/addRentAhouse", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject h = req.body.deepCopy();
            h.remove("id");
            h.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(me)));
            store.insert("houses", h);
            JsonObject back = new JsonObject();
            back.add("infoId", h.get("id"));
            return ok(back);
        });
        s.route("GET", "ips-api/findRentAhouse/{rentHouseId}", req -> {
            JsonObject h = store.first("houses", Store.eq("id", req.param("rentHouseId")));
            return h == null ? fail(1, "房源不存在") : ok(h);
        });
        // userId 0 lists everyone's houses; search "null" searches nothing
        s.route("GET", "ips-api/findRentAhouseList/{userId}/{houseCategory}/{sellState}/{roomState}/{sort}/{nearby}/{residence}/{roomType}/{lon}/{lat}/{province}/{city}/{district}/{minPrice}/{maxPrice}/{minArea}/{maxArea}/{orientation}/{renovation}/{floor}/{bedroomType}/{houseType}/{paymentMethod}/{lookHomeTime}/{search}/{page}/{count}", req -> {
            String search = req.param("search");
            List<JsonObject> rows = store.find("houses", Store.eq("houseCategory", req.param("houseCategory"))
                    .and(r -> req.param("userId").equals("0") || str(r, "userId").equals(req.param("userId")))
                    .and(r -> search.isEmpty() || search.equals("null") || str(r, "villageName").contains(search)));
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            JsonObject data = new JsonObject();
            data.add("list", Store.array(rows.stream().skip((long) (page - 1) * count).limit(count).collect(Collectors.toList())));
            return ok(data);
        });
        s.route("POST", "ips-api/addHouseOrders", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject h = store.first("houses", Store.eq("id", req.field("houseId")));
            if (h == null) {
                return fail(1, "房源不存在");
            }
            JsonObject o = h.deepCopy();
            o.remove("id");
            o.addProperty("houseId", h.get("id").getAsLong());
            o.addProperty("myId", Long.parseLong(HomeBlogRoutes.id(me)));
            o.add("roomState", req.body.get("roomState"));
            o.addProperty("telephone", req.field("telephone"));
            // a rental's first payment: months of rent (and deposit) by its payment method, as the order form shows it
            int method = h.has("paymentMethod") ? h.get("paymentMethod").getAsInt() : 0;
            o.addProperty("money", h.get("expectedPrice").getAsDouble() * ("1".equals(req.field("roomState")) ? new int[]{2, 4, 6, 12}[method] : 1));
            o.addProperty("paymentStatus", 0);
            o.addProperty("addTime", new SimpleDateFormat(TIME).format(new Date()));
            store.insert("houseOrders", o);
            o.addProperty("no", "HO" + o.get("id").getAsString());
            JsonObject back = new JsonObject();
            back.addProperty("infoId", str(o, "no"));
            return ok(back);
        });
        // identity 1: the orders I placed, 2: the orders of my houses; state is the order's roomState
        s.route("GET", "ips-api/findHouseOrdersList/{identity}/{state}/{page}/{count}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String who = req.param("identity").equals("1") ? "myId" : "userId";
            List<JsonObject> rows = store.find("houseOrders", Store.eq(who, HomeBlogRoutes.id(me)).and(Store.eq("roomState", req.param("state"))));
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            return ok(rows.stream().skip((long) (page - 1) * count).limit(count).map(HousesRoutes::order).collect(Collectors.toList()));
        });
        s.route("GET", "ips-api/houseOrdersDetails/{orderId}", req -> {
            JsonObject o = store.first("houseOrders", Store.eq("no", req.param("orderId")));
            return o == null ? fail(1, "订单不存在") : ok(order(o));
        });
    }
}
