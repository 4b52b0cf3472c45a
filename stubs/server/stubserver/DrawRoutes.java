// Server replacement: the routes of the app's Draw_Interface that the draw screen calls (drawing a lot,
// the draws left today, a drawn lot, one's lots).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class DrawRoutes {

    /** The draws a user has left today: the operator's number a day less those made. */
    private static int left(Store store, String userId) {
        int perDay = store.all("drawSettings").isEmpty() ? 0 : store.all("drawSettings").get(0).get("perDay").getAsInt();
        return Math.max(0, perDay - store.find("drawLogs", Store.eq("userId", userId).and(Store.eq("day", LocalDate.now().toString()))).size());
    }

    /** A drawn lot with the lot's words. */
    private static JsonObject drawn(Store store, JsonObject log) {
        JsonObject r = log.deepCopy();
        JsonObject lot = store.first("drawLots", Store.eq("id", log.get("lotId").getAsString()));
        r.add("title", lot.get("title"));
        r.add("content", lot.get("content"));
        return r;
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "otherServer-api/findDrawingsNum", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject data = new JsonObject();
            data.addProperty("num", left(store, HomeBlogRoutes.id(me)));
            return ok(data);
        });
        // the lots come round in turn over all draws
        s.route("POST", "otherServer-api/getDrawings", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            if (left(store, HomeBlogRoutes.id(me)) == 0) {
                return fail(1, "今天的签已抽完，明天再来");
            }
            List<JsonObject> lots = store.all("drawLots");
            JsonObject log = new JsonObject();
            log.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(me)));
            log.add("lotId", lots.get(store.all("drawLogs").size() % lots.size()).get("id"));
            log.addProperty("day", LocalDate.now().toString());
            log.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            store.insert("drawLogs", log);
            JsonObject data = new JsonObject();
            data.add("id", log.get("id"));
            return ok(data);
        });
        s.route("GET", "otherServer-api/findDrawings/{id}", req -> {
            JsonObject log = store.first("drawLogs", Store.eq("id", req.param("id")));
            return log == null ? fail(1, "签不存在") : ok(drawn(store, log));
        });
        // one user's lots, the latest first, pages from 1
        s.route("GET", "otherServer-api/findDrawingsList/{userId}/{page}/{count}", req -> {
            List<JsonObject> rows = store.find("drawLogs", Store.eq("userId", req.param("userId")));
            Collections.reverse(rows);
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
                list.add(drawn(store, rows.get(i)));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
    }
}
