// Server replacement: the routes of the app's Bird_Interface that the prize screens call (the egg prizes
// an operator sets and the winners of an issue).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class BirdRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // the winners of an issue (grade 5 first prize, 6 second) and the prizes, first prize first
        s.route("GET", "otherServer-api/findWinningList/{eggType}/{issue}/{page}/{count}", req -> {
            List<JsonObject> prizes = store.find("eggPrizes", Store.eq("eggType", req.param("eggType")).and(Store.eq("issue", req.param("issue"))));
            if (prizes.isEmpty()) {
                return fail(1, "暂无该期奖品");
            }
            prizes.sort(Comparator.comparing((JsonObject p) -> p.get("grade").getAsInt()));
            List<JsonObject> rows = store.find("eggWinners", Store.eq("eggType", req.param("eggType")).and(Store.eq("issue", req.param("issue"))));
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
                list.add(RedPacketRoutes.withUser(store, rows.get(i), rows.get(i).get("userId").getAsString()));
            }
            JsonObject data = new JsonObject();
            data.add("data", list);
            data.add("prizeData", Store.array(prizes));
            return ok(data);
        });
        // the prizes of the latest issue of an egg type
        s.route("GET", "otherServer-api/findNewPrize/{eggType}", req -> {
            List<JsonObject> prizes = store.find("eggPrizes", Store.eq("eggType", req.param("eggType")));
            int latest = prizes.stream().mapToInt(p -> p.get("issue").getAsInt()).max().orElse(0);
            prizes.removeIf(p -> p.get("issue").getAsInt() != latest);
            prizes.sort(Comparator.comparing((JsonObject p) -> p.get("grade").getAsInt()));
            return ok(prizes);
        });
    }
}
