// Server replacement: the routes of the app's CloudVideo_Interface (cloud videos, the channel membership
// and the singing event).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class CloudVideoRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "activity-api/findCloudVideoList/{searchType}/{userId}/{page}/{count}", req -> {
            List<JsonObject> rows = store.find("cloudVideos", Store.eq("userId", req.param("userId")));
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            JsonObject data = new JsonObject();
            data.add("list", Store.array(rows.stream().skip((long) (page - 1) * count).limit(count).collect(Collectors.toList())));
            return ok(data);
        });
        // isVip: the user bought the channel membership; isJoin: the user joined the event of selectionType
        s.route("GET", "activity-api/judgeJoin/{selectionType}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("isVip", me.has("channelVip") ? 1 : 0);
            bean.addProperty("isJoin", store.first("cloudJoins", Store.eq("userId", HomeBlogRoutes.id(me))
                    .and(Store.eq("selectionType", req.param("selectionType")))) == null ? 0 : 1);
            return ok(bean);
        });
        // an order of the channel membership at the operator's price; paying it (WalletRoutes) opens the channel
        s.route("POST", "activity-api/addGearShiftOrder", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            JsonObject price = store.first("channelVipPrices", r -> true);
            if (me == null || price == null) {
                return fail(1, "无法开通");
            }
            JsonObject o = WalletRoutes.order(store, me, price.get("price").getAsDouble(), "开通自频道");
            o.addProperty("channelVip", 1);
            return ok(str(o, "orderNumber"));
        });
        // a channel member signs up for the event once
        s.route("POST", "activity-api/joinCloudVideo", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null || !me.has("channelVip")) {
                return fail(1, "请先开通自频道");
            }
            if (store.first("cloudJoins", Store.eq("userId", HomeBlogRoutes.id(me)).and(Store.eq("selectionType", req.field("selectionType")))) != null) {
                return fail(1, "您已参加");
            }
            JsonObject j = new JsonObject();
            j.addProperty("userId", HomeBlogRoutes.id(me));
            j.add("selectionType", req.body.get("selectionType"));
            j.add("title", req.body.get("title"));
            store.insert("cloudJoins", j);
            return ok(null);
        });
    }
}
