// Server replacement: the routes of the app's Pharmacy_Interface (pharmacies near the user, a user's own pharmacy).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.ok;

class PharmacyRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "otherServer-api/findPharmacy/{userId}", req ->
                ok(store.first("pharmacies", Store.eq("userId", req.param("userId")))));
        s.route("PUT", "otherServer-api/changePharmacy/", req -> HotelHomeRoutes.licence(store, "pharmacies", req));
        // name "null" and area -1: no filter; nearest first, with the distance in metres from the given point
        s.route("GET", "otherServer-api/findPharmacyList/{watchVideos}/{name}/{province}/{city}/{district}/{lat}/{lon}/{page}/{count}", req -> {
            String name = req.param("name");
            double lat = Double.parseDouble(req.param("lat")), lon = Double.parseDouble(req.param("lon"));
            Predicate<JsonObject> f = p -> true;
            if (!name.equals("null")) {
                f = f.and(p -> p.get("pharmacyName").getAsString().contains(name));
            }
            for (String area : new String[]{"province", "city", "district"}) {
                if (!req.param(area).equals("-1")) {
                    f = f.and(Store.eq(area, req.param(area)));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : store.find("pharmacies", f)) {
                JsonObject copy = p.deepCopy();
                copy.addProperty("distance", HourlyRoutes.km(p, lat, lon) * 1000);
                rows.add(copy);
            }
            rows.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
            return ok(HourlyRoutes.page(rows, req));
        });
    }
}
