// Server replacement: the routes of the app's RedPacket_Interface (the daily task state that lets the
// red-packet rain start, the red packets a user caught and their ranking).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.ok;

class RedPacketRoutes {

    /** The owner's name, head and house number beside a row that names a user. */
    static JsonObject withUser(Store store, JsonObject row, String userId) {
        JsonObject r = row.deepCopy();
        JsonObject u = store.first("users", Store.eq("myId", userId));
        if (u != null) {
            r.add("name", u.get("name"));
            r.add("head", u.get("head"));
            r.add("proTypeId", u.get("proType"));
            r.add("houseNumber", u.get("houseNumber"));
        }
        return r;
    }

    static void register(StubServer s) {
        Store store = s.store;
        // 1 once the signed-in user has finished a task today
        s.route("GET", "otherServer-api/findTaskList/", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject data = new JsonObject();
            data.addProperty("state", HomeBlogRoutes.has(store, "tasks", "userId", HomeBlogRoutes.id(me), "day", WalletRoutes.now().substring(0, 10)) ? 1 : 0);
            return ok(data);
        });
        // users by the sum of the red packets they caught, pages from 1
        s.route("GET", "otherServer-api/findRedBagList/{page}/{count}", req -> {
            Map<String, Double> sums = new LinkedHashMap<>();
            for (JsonObject p : store.all("redPackets")) {
                sums.merge(p.get("userId").getAsString(), p.get("quota").getAsDouble(), Double::sum);
            }
            List<Map.Entry<String, Double>> rows = new ArrayList<>(sums.entrySet());
            rows.sort(Collections.reverseOrder(Map.Entry.comparingByValue()));
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", Long.parseLong(rows.get(i).getKey()));
                r.addProperty("quota", rows.get(i).getValue());
                list.add(withUser(store, r, rows.get(i).getKey()));
            }
            return ok(list);
        });
        // one user's red packets, the latest first, pages from 1
        s.route("GET", "otherServer-api/findPrizeList/{userId}/{page}/{count}", req -> {
            List<JsonObject> rows = store.find("redPackets", Store.eq("userId", req.param("userId")));
            rows.sort(Comparator.comparing((JsonObject p) -> p.get("time").getAsString()).reversed());
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonObject data = new JsonObject();
            data.add("list", Store.array(rows.subList(Math.min(rows.size(), (page - 1) * count), Math.min(rows.size(), page * count))));
            return ok(data);
        });
    }
}
