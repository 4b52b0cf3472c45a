// Server replacement: the routes of the app's Hourly_Interface (hourly workers near the user).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.ok;

class HourlyRoutes {

    /** Straight-line distance in km between a row's lat/lon and a point. */
    static double km(JsonObject row, double lat, double lon) {
        if (!row.has("lat") || !row.has("lon")) {
            return Double.MAX_VALUE;
        }
        double dy = (row.get("lat").getAsDouble() - lat) * 111.0;
        double dx = (row.get("lon").getAsDouble() - lon) * 111.0 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** One page of rows as a JSON array. */
    static JsonArray page(List<JsonObject> rows, StubServer.Request req) {
        int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    static void register(StubServer s) {
        Store store = s.store;
        // watchVideos 1: workers with a video; name "null": no keyword; type -1 or 0 (精选): every type;
        // sortType indexes sort_infos: 0 as entered, 1 nearest, 2 most orders, 3 best score
        s.route("GET", "otherServer-api/HourlyList/{watchVideos}/{sortType}/{name}/{type}/{lat}/{lon}/{page}/{count}", req -> {
            String name = req.param("name");
            int type = Integer.parseInt(req.param("type"));
            double lat = Double.parseDouble(req.param("lat")), lon = Double.parseDouble(req.param("lon"));
            Predicate<JsonObject> f = w -> true;
            if (req.param("watchVideos").equals("1")) {
                f = f.and(w -> w.has("videoUrl"));
            }
            if (!name.equals("null")) {
                f = f.and(w -> w.get("name").getAsString().contains(name) || w.get("workerType").getAsString().contains(name));
            }
            if (type > 0) {
                f = f.and(Store.eq("type", String.valueOf(type)));
            }
            List<JsonObject> rows = store.find("hourlyWorkers", f);
            switch (req.param("sortType")) {
                case "1":
                    rows.sort(Comparator.comparingDouble(w -> km(w, lat, lon)));
                    break;
                case "2":
                    rows.sort(Comparator.comparingInt((JsonObject w) -> w.has("orderCount") ? w.get("orderCount").getAsInt() : 0).reversed());
                    break;
                case "3":
                    rows.sort(Comparator.comparingDouble((JsonObject w) -> w.has("averageScore") ? w.get("averageScore").getAsDouble() : 0).reversed());
                    break;
                default:
                    break;
            }
            return ok(page(rows, req));
        });
        // the user's own worker card; id 0 when the user is no worker
        s.route("GET", "otherServer-api/Hourlyinfo/{userId}/{type}", req -> {
            JsonObject w = store.first("hourlyWorkers", Store.eq("userId", req.param("userId")));
            if (w == null) {
                w = new JsonObject();
                w.addProperty("id", 0);
            }
            return ok(w);
        });
    }
}
