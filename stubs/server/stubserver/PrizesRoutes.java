// Server replacement: the routes of the app's Prizes_Interface (the prize issues an operator sets, their
// winners and a user's own prizes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.ok;

class PrizesRoutes {

    /** Winners with their names and house numbers, pages from 0. */
    private static JsonArray winners(Store store, Predicate<JsonObject> f, String page, String count) {
        List<JsonObject> rows = store.find("prizeWinners", f);
        int p = Integer.parseInt(page), c = Integer.parseInt(count);
        JsonArray list = new JsonArray();
        for (int i = p * c; i < Math.min(rows.size(), (p + 1) * c); i++) {
            list.add(RedPacketRoutes.withUser(store, rows.get(i), rows.get(i).get("userId").getAsString()));
        }
        return list;
    }

    static void register(StubServer s) {
        Store store = s.store;
        // the issues, the latest first, pages from 0
        s.route("GET", "activity-api/findNewList/{page}/{count}", req -> {
            List<JsonObject> rows = store.all("prizeIssues");
            rows.sort(Comparator.comparing((JsonObject i) -> i.get("issue").getAsInt()).reversed());
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonObject data = new JsonObject();
            data.add("data", Store.array(rows.subList(Math.min(rows.size(), page * count), Math.min(rows.size(), (page + 1) * count))));
            return ok(data);
        });
        // the signed-in user's prizes of the issues that ended by openTim
        s.route("GET", "activity-api/findOwnList/{openTim}/{page}/{count}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String until = req.param("openTim");
            return ok(winners(store, Store.eq("userId", HomeBlogRoutes.id(me)).and(w -> {
                JsonObject issue = store.first("prizeIssues", Store.eq("issue", w.get("issue").getAsString()));
                return issue != null && issue.get("endTime").getAsString().compareTo(until) <= 0;
            }), req.param("page"), req.param("count")));
        });
        s.route("GET", "activity-api/findWinningList/{issue}/{grade}/{page}/{count}", req -> {
            JsonObject data = new JsonObject();
            data.add("list", winners(store, Store.eq("issue", req.param("issue")).and(Store.eq("grade", req.param("grade"))),
                    req.param("page"), req.param("count")));
            return ok(data);
        });
    }
}
