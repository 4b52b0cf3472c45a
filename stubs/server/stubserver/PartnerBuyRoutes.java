// Server replacement: the routes of the app's PartnerBuy_Interface (partner buys and who joined them).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class PartnerBuyRoutes {

    /** "#id,name,head;" of a user, as the members string of a partner buy holds them. */
    static String member(JsonObject u) {
        return "#" + HomeBlogRoutes.id(u) + "," + str(u, "name") + "," + str(u, "head") + ";";
    }

    /** A partner buy as the app reads it: with its starter's name, head and house number. */
    static JsonObject bean(Store store, JsonObject p) {
        JsonObject b = p.deepCopy();
        JsonObject u = store.first("users", Store.eq("myId", str(p, "userId")));
        if (u != null) {
            b.add("name", u.get("name"));
            b.add("head", u.get("head"));
            b.add("proTypeId", u.get("proType"));
            b.add("houseNumber", u.get("houseNumber"));
        }
        return b;
    }

    static void register(StubServer s) {
        Store store = s.store;
        // sort 0: every partner buy, 1: the ones I started, 2: the others' ones I joined
        s.route("GET", "homeShop-goodsCenter-api/findPartnerBuyList/{sort}/{page}/{count}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            String sort = req.param("sort");
            if (me == null && !sort.equals("0")) {
                return HomeBlogRoutes.stale();
            }
            List<JsonObject> rows = store.find("partnerBuys", p -> sort.equals("0")
                    || sort.equals("1") && str(p, "userId").equals(HomeBlogRoutes.id(me))
                    || sort.equals("2") && !str(p, "userId").equals(HomeBlogRoutes.id(me)) && str(p, "personnel").contains("#" + HomeBlogRoutes.id(me) + ","));
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            JsonObject data = new JsonObject();
            data.add("list", Store.array(rows.stream().skip((long) (page - 1) * count).limit(count).map(p -> bean(store, p)).collect(Collectors.toList())));
            return ok(data);
        });
        // the starter is its first member; it is open for three days
        s.route("POST", "homeShop-goodsCenter-api/addPartnerBuy", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject p = req.body.deepCopy();
            p.remove("id");
            p.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(me)));
            p.addProperty("number", 1);
            p.addProperty("personnel", member(me));
            p.addProperty("limitTime", new SimpleDateFormat(HousesRoutes.TIME).format(new Date(System.currentTimeMillis() + 3 * 86400000L)));
            store.insert("partnerBuys", p);
            JsonObject back = new JsonObject();
            back.addProperty("infoId", p.get("id").getAsString());
            return ok(back);
        });
        s.route("GET", "homeShop-goodsCenter-api/getPartnerBuy/{id}", req -> {
            JsonObject p = store.first("partnerBuys", Store.eq("id", req.param("id")));
            return p == null ? fail(1, "合伙购不存在") : ok(bean(store, p));
        });
        // no: the user who joins
        s.route("GET", "homeShop-goodsCenter-api/joinPartnerBuy/{no}/{id}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null || !HomeBlogRoutes.id(me).equals(req.param("no"))) {
                return HomeBlogRoutes.stale();
            }
            JsonObject p = store.first("partnerBuys", Store.eq("id", req.param("id")));
            if (p == null) {
                return fail(1, "合伙购不存在");
            }
            if (str(p, "personnel").contains("#" + HomeBlogRoutes.id(me) + ",")) {
                return fail(1, "您已参与该合伙购");
            }
            if (p.get("number").getAsInt() >= p.get("limitNumber").getAsInt()) {
                return fail(1, "合伙人数已满");
            }
            p.addProperty("number", p.get("number").getAsInt() + 1);
            p.addProperty("personnel", str(p, "personnel") + member(me));
            return ok(null);
        });
    }
}
