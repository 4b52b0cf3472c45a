// Server replacement: the routes of the app's More_Interface (the house-number shop: numbers for sale,
// an order to buy one).
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class MoreRoutes {

    /** One page of numbers for sale (seed data "goodNumbers") that pass the filter. */
    static StubServer.Answer page(Store store, StubServer.Request req, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> rows = store.find("goodNumbers", filter.and(r -> !r.has("orderNumber")));
        if (order != null) {
            rows.sort(order);
        }
        int page = Integer.parseInt(req.param("page"));
        int count = Integer.parseInt(req.param("count"));
        JsonObject data = new JsonObject();
        data.add("list", Store.array(rows.stream().skip((long) (page - 1) * count).limit(count).collect(Collectors.toList())));
        return ok(data);
    }

    /** A paid house-number order opens the account of that number, with the owner and password it was bought for. */
    static void paid(Store store, JsonObject order) {
        JsonObject u = LoginRoutes.newUser(store);
        for (String k : new String[]{"name", "sex", "birthday", "province", "city", "district", "password"}) {
            u.add(k, order.get(k));
        }
        u.add("proType", order.get("proId"));
        u.addProperty("houseNumber", str(order, "house_number"));
    }

    static void register(StubServer s) {
        Store store = s.store;
        // -1 / "null": any area, theme, label or length; orderType 1: cheapest first
        s.route("GET", "otherServer-api/findGoodNumberList/{proId}/{theme}/{label}/{numberDigit}/{orderType}/{page}/{count}", req -> {
            String pro = req.param("proId"), theme = req.param("theme"), label = req.param("label"), digit = req.param("numberDigit");
            return page(store, req, r -> (pro.equals("-1") || pro.equals(str(r, "proId")))
                    && (theme.equals("-1") || theme.equals(str(r, "theme")))
                    && (label.equals("null") || label.equals(str(r, "label")))
                    && (digit.equals("-1") || str(r, "house_number").length() == Integer.parseInt(digit)),
                    req.param("orderType").equals("1") ? Comparator.comparingDouble(r -> r.get("goodNumberPrice").getAsDouble()) : null);
        });
        s.route("GET", "otherServer-api/findGoodNumberListByNumber/{proId}/{house_number}/{page}/{count}", req -> {
            String pro = req.param("proId");
            return page(store, req, r -> (pro.equals("-1") || pro.equals(str(r, "proId"))) && str(r, "house_number").contains(req.param("house_number")), null);
        });
        // the number is kept for the order; paying it (WalletRoutes) opens its account
        s.route("POST", "otherServer-api/addGoodNumberOrder", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject n = store.first("goodNumbers", Store.eq("proId", req.field("proId")).and(Store.eq("house_number", req.field("house_number"))));
            if (n == null || n.has("orderNumber")) {
                return fail(1, "该房产号已售出");
            }
            JsonObject o = WalletRoutes.order(store, me, n.get("goodNumberPrice").getAsDouble(), "购买房产号");
            for (String k : new String[]{"proId", "house_number", "name", "sex", "birthday", "province", "city", "district", "password"}) {
                o.add(k, req.body.get(k));
            }
            n.addProperty("orderNumber", str(o, "orderNumber"));
            JsonObject bean = new JsonObject();
            bean.addProperty("orderNumber", str(o, "orderNumber"));
            return ok(bean);
        });
    }
}
