// Server replacement: the routes of the app's Tourism_Interface (tourism stores: find, claim, booking switch).
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class TourismRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // stores of the directory (travelData) not claimed yet, nearest first; name "null": no filter
        s.route("GET", "otherServer-api/findTravelDataList/{name}/{lat}/{lon}/{page}/{count}", req -> {
            String name = req.param("name");
            double lat = Double.parseDouble(req.param("lat")), lon = Double.parseDouble(req.param("lon"));
            Predicate<JsonObject> f = t -> !t.has("claimUserId");
            if (!name.equals("null")) {
                f = f.and(t -> t.get("name").getAsString().contains(name));
            }
            List<JsonObject> rows = store.find("travelData", f);
            rows.sort(Comparator.comparingDouble(t -> HourlyRoutes.km(t, lat, lon)));
            return ok(HourlyRoutes.page(rows, req));
        });
        // the signed-in user claims a store with a licence image: it becomes the user's scenic spot
        s.route("PUT", "otherServer-api/claimTravel", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject t = store.first("travelData", Store.eq("uid", req.field("claimId")));
            if (t == null || t.has("claimUserId")) {
                return fail(1, "该商家不能认领");
            }
            if (req.field("licence") == null) {
                return fail(1, "请上传证照");
            }
            t.addProperty("claimUserId", HomeBlogRoutes.id(me));
            JsonObject spot = new JsonObject();
            spot.addProperty("userId", HomeBlogRoutes.id(me));
            spot.addProperty("uid", t.get("uid").getAsString());
            spot.add("name", t.get("name"));
            spot.add("address", t.get("address"));
            spot.addProperty("licence", req.field("licence"));
            if (req.field("invitationCode") != null) {
                spot.addProperty("invitationCode", req.field("invitationCode"));
            }
            spot.addProperty("relation", 0);
            store.insert("scenicSpots", spot);
            return ok(null);
        });
        s.route("GET", "otherServer-api/findScenicSpot/{userId}", req ->
                ok(store.first("scenicSpots", Store.eq("userId", req.param("userId")))));
        // booking of a scenic spot (type 1) on (relation 1) or off (0)
        s.route("GET", "otherServer-api/relationSet/{type}/{relation}/{id}", req -> {
            JsonObject spot = store.first("scenicSpots", Store.eq("id", req.param("id")));
            if (spot == null || !req.param("type").equals("1")) {
                return fail(1, "商家不存在");
            }
            spot.addProperty("relation", Integer.parseInt(req.param("relation")));
            return ok(null);
        });
        // a new store the directory lacks: the user's own scenic spot, one per user
        s.route("POST", "otherServer-api/addScenicSpot", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            if (store.first("scenicSpots", Store.eq("userId", HomeBlogRoutes.id(me))) != null) {
                return fail(1, "已有入驻的商家");
            }
            JsonObject spot = req.body.deepCopy();
            spot.addProperty("userId", HomeBlogRoutes.id(me));
            spot.addProperty("relation", 0);
            store.insert("scenicSpots", spot);
            return ok(HourlyRoutes.infoId(spot));
        });
        // room types of a store: userId is the store's id, type 1 scenic spot, 2 hotel
        s.route("GET", "otherServer-api/findHotelTourismRoomList/{type}/{eatTime}/{userId}/{bookedType}/{page}/{count}", req ->
                ok(HourlyRoutes.page(store.find("hotelRooms", Store.eq("type", req.param("type")).and(Store.eq("userId", req.param("userId")))), req)));
        s.route("POST", "otherServer-api/addHotelTourismRoom", req -> {
            if (req.field("name") == null || req.field("userId") == null) {
                return fail(1, "请填写房间名称");
            }
            store.insert("hotelRooms", req.body.deepCopy());
            return ok(null);
        });
        s.route("DELETE", "otherServer-api/delHotelTourismRoom/{ids}", req -> {
            int n = 0;
            for (String id : req.param("ids").split(",")) {
                n += store.delete("hotelRooms", Store.eq("id", id));
            }
            return n == 0 ? fail(1, "房间不存在") : ok(null);
        });
    }
}
