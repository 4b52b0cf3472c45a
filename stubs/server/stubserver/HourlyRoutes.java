// Server replacement: the routes of the app's Hourly_Interface (hourly workers near the user).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;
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
        // a user becomes a worker once, placed where the user was last located
        s.route("POST", "otherServer-api/addhourly", req -> {
            String userId = req.field("userId");
            if (store.first("hourlyWorkers", Store.eq("userId", userId)) != null) {
                return fail(1, "已入驻");
            }
            JsonObject w = req.body.deepCopy();
            JsonObject user = store.first("users", Store.eq("myId", userId));
            if (user != null && user.has("lat")) {
                w.add("lat", user.get("lat"));
                w.add("lon", user.get("lon"));
            }
            store.insert("hourlyWorkers", w);
            return ok(infoId(w));
        });
        s.route("PUT", "otherServer-api/updatehourly", req -> {
            JsonObject w = store.first("hourlyWorkers", Store.eq("id", req.field("id")));
            if (w == null || !w.get("userId").getAsString().equals(req.field("userId"))) {
                return fail(1, "没有该小时工");
            }
            for (String key : req.body.keySet()) {
                w.add(key, req.body.get(key));
            }
            return ok(infoId(w));
        });
        // identity 0: the orders the user placed; 1: those the user's worker card received; ordersType -1: all
        s.route("GET", "otherServer-api/HourlyOrderList/{userId}/{identity}/{ordersType}/{page}/{count}", req -> {
            Predicate<JsonObject> f;
            if (req.param("identity").equals("1")) {
                JsonObject w = store.first("hourlyWorkers", Store.eq("userId", req.param("userId")));
                f = Store.eq("workerId", w == null ? "0" : w.get("id").getAsString());
            } else {
                f = Store.eq("userId", req.param("userId"));
            }
            if (!req.param("ordersType").equals("-1")) {
                f = f.and(Store.eq("ordersType", req.param("ordersType")));
            }
            return ok(page(store.find("hourlyOrders", f), req));
        });
        // a user collects a worker once
        s.route("POST", "otherServer-api/addhourlyCollect", req -> {
            JsonObject w = store.first("hourlyWorkers", Store.eq("id", req.field("hourlyId")));
            if (w == null) {
                return fail(1, "没有该小时工");
            }
            if (store.first("hourlyCollects", Store.eq("userId", req.field("userId")).and(Store.eq("hourlyId", req.field("hourlyId")))) != null) {
                return fail(1, "已收藏");
            }
            store.insert("hourlyCollects", req.body.deepCopy());
            return ok(null);
        });
        // the user's collections with their workers' name and work type
        s.route("GET", "otherServer-api/HourlyCollectList/{userId}/{lat}/{lon}/{page}/{count}", req -> {
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject c : store.find("hourlyCollects", Store.eq("userId", req.param("userId")))) {
                JsonObject w = store.first("hourlyWorkers", Store.eq("id", c.get("hourlyId").getAsString()));
                if (w != null) {
                    JsonObject row = w.deepCopy();
                    row.add("hourlyId", w.get("id"));
                    row.add("id", c.get("id"));
                    rows.add(row);
                }
            }
            return ok(page(rows, req));
        });
        s.route("DELETE", "otherServer-api/delHourlyCollect/{ids}", req -> {
            int n = 0;
            for (String id : req.param("ids").split(",")) {
                n += store.delete("hourlyCollects", Store.eq("id", id));
            }
            return n == 0 ? fail(1, "收藏不存在") : ok(null);
        });
        // order states: 0 unpaid, 1 paid, 2 taken by the worker, 3 done, 4 cancelled
        s.route("GET", "otherServer-api/changeHourlystate/{id}", req -> state(store, "hourlyOrders", req.param("id"), 1, 2));
        s.route("GET", "otherServer-api/hourlyorderComplete/{id}", req -> state(store, "hourlyOrders", req.param("id"), 2, 3));
        s.route("GET", "otherServer-api/quxiaoorder/{id}", req -> {
            JsonObject o = store.first("hourlyOrders", Store.eq("id", req.param("id")));
            return o == null || o.get("ordersType").getAsInt() > 1 ? fail(1, "订单不能取消") : state(store, "hourlyOrders", req.param("id"), o.get("ordersType").getAsInt(), 4);
        });
    }

    static JsonObject infoId(JsonObject row) {
        JsonObject back = new JsonObject();
        back.add("infoId", row.get("id"));
        return back;
    }

    /** Moves an order of a collection from one state to the next; refused from any other state. */
    static StubServer.Answer state(Store store, String orders, String id, int from, int to) {
        JsonObject o = store.first(orders, Store.eq("id", id));
        if (o == null || o.get("ordersType").getAsInt() != from) {
            return fail(1, "订单状态已改变");
        }
        o.addProperty("ordersType", to);
        return ok(null);
    }
}
