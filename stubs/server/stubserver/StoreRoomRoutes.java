// Server replacement: the routes of the app's StoreRoom_Interface (shop-floor gifts: goods, couriers, sending).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class StoreRoomRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // floor goods; a level of -1 or -2 and an area of -1: any; sort 1: cheapest first
        s.route("GET", "homeShop-goodsCenter-api/getFloorlist/{findType}/{sort}/{discount}/{price}/{stock}/{minPrice}/{maxPrice}/{levelOne}/{levelTwo}/{levelThree}/{province}/{city}/{district}/{page}/{count}", req -> {
            Predicate<JsonObject> f = g -> true;
            for (String key : new String[]{"levelOne", "levelTwo", "levelThree", "province", "city", "district"}) {
                if (!req.param(key).startsWith("-")) {
                    f = f.and(Store.eq(key, req.param(key)));
                }
            }
            int min = Integer.parseInt(req.param("minPrice")), max = Integer.parseInt(req.param("maxPrice"));
            if (max > 0) {
                f = f.and(g -> g.get("price").getAsDouble() >= min && g.get("price").getAsDouble() <= max);
            }
            List<JsonObject> rows = store.find("floorGoods", f);
            if (req.param("sort").equals("1")) {
                rows.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
            }
            JsonObject data = new JsonObject();
            data.add("list", HourlyRoutes.page(rows, req));
            return ok(data);
        });
        // couriers as "name,code"; name "null": all
        s.route("GET", "homeShop-goodsCenter-api/getExpressNiaoList", req -> {
            String name = req.query.get("name");
            if (name == null) {
                return fail(1, "缺少快递公司");
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : store.find("expressCompanies", c -> name.equals("null") || c.get("name").getAsString().contains(name)
                    || c.get("code").getAsString().equals(name))) {
                list.add(c.get("name").getAsString() + "," + c.get("code").getAsString());
            }
            return ok(list);
        });
        // the courier's trace of a parcel, oldest first; none for a parcel not sent yet (no expressId)
        s.route("GET", "homeShop-goodsCenter-api/getExpressInfo", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : store.find("expressTraces", Store.eq("expressId", req.query.get("expressId")).and(Store.eq("brand", req.query.get("brand"))))) {
                JsonObject step = new JsonObject();
                step.add("AcceptTime", t.get("time"));
                step.add("AcceptStation", t.get("station"));
                list.add(step);
            }
            return ok(list);
        });
        // the buyer gives a paid gift order that waits to be sent (8) to a friend: it waits for the friend (1)
        s.route("GET", "homeShop-goodsCenter-api/SFsendOut/{id}/{userId}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject order = store.first("floorOrders", Store.eq("id", req.param("id")).and(Store.eq("userId", HomeBlogRoutes.id(me))));
            JsonElement type = order == null ? null : order.get("ordersType");
            if (type == null || type.getAsInt() != 8) {
                return fail(1, "订单不能送出");
            }
            if (store.first("users", Store.eq("myId", req.param("userId"))) == null) {
                return fail(1, "请选择接收礼物的人");
            }
            order.addProperty("recipientId", Long.parseLong(req.param("userId")));
            order.addProperty("ordersType", 1);
            return ok(null);
        });
        // the used store: a user's shop ("shops"), its goods ("usedGoods") and their descriptions ("goodsDescribes")
        s.route("GET", "homeShop-shopCenter-api/findHomeShop/{userId}", req -> {
            JsonObject shop = s.store.first("shops", Store.eq("userId", req.param("userId")));
            return shop == null ? fail(1, "店铺不存在") : ok(shop);
        });
        s.route("POST", "homeShop-shopCenter-api/addHomeShop/", req -> {
            if (req.field("shopName") == null || req.field("shopName").isEmpty()) {
                return fail(1, "请填写店铺名称");
            }
            if (s.store.first("shops", Store.eq("userId", req.field("userId"))) != null) {
                return fail(1, "您已开过店");
            }
            return ok(HourlyRoutes.infoId(s.store.insert("shops", req.body.deepCopy())));
        });
        // the goods categories an administrator keeps ("goodsCategories": categoryName, parentId): the children of one
        s.route("GET", "homeShop-shopCenter-api/findGoodsCategorys/{levelOne}/{levelTwo}/{levelThree}", req -> {
            JsonObject data = new JsonObject();
            data.add("list", Store.array(s.store.find("goodsCategories", Store.eq("parentId", req.param("levelOne")))));
            return ok(data);
        });
        s.route("POST", "homeShop-shopCenter-api/addGoodsCategory", req -> {
            JsonObject me = LoginRoutes.user(s.store, req.token);
            if (ManagerRoutes.levels(s.store, me) < 0) {
                return fail(1, "没有权限");
            }
            s.store.insert("goodsCategories", req.body.deepCopy());
            return ok(null);
        });
        s.route("PUT", "homeShop-shopCenter-api/changeGoodsCategory", req -> {
            JsonObject c = s.store.first("goodsCategories", Store.eq("id", req.field("id")));
            if (ManagerRoutes.levels(s.store, LoginRoutes.user(s.store, req.token)) < 0 || c == null) {
                return fail(1, c == null ? "分类不存在" : "没有权限");
            }
            c.addProperty("categoryName", req.field("categoryName"));
            return ok(null);
        });
        s.route("DELETE", "homeShop-goodsCenter-api/delGoodsCategory/{ids}/{userId}", req -> {
            if (ManagerRoutes.levels(s.store, LoginRoutes.user(s.store, req.token)) < 0) {
                return fail(1, "没有权限");
            }
            List<String> ids = Arrays.asList(req.param("ids").split(","));
            s.store.delete("goodsCategories", r -> ids.contains(r.get("id").getAsString()));
            return ok(null);
        });
        // the state of a user's shop: -1 none, 0 waits for its attestation, 1 attested (open)
        s.route("GET", "homeShop-shopCenter-api/findHomeState/{userId}", req -> {
            JsonObject shop = s.store.first("shops", Store.eq("userId", req.param("userId")));
            JsonObject state = new JsonObject();
            state.addProperty("infoId", shop == null ? 0 : shop.get("id").getAsLong());
            state.addProperty("shopState", shop == null ? -1 : shop.has("attested") ? 1 : 0);
            return ok(state);
        });
        // the owner attests his shop with a code sent by SMS (type 1) to his phone
        s.route("GET", "homeShop-shopCenter-api/verificationCode/{userId}/{phone}/{code}", req -> {
            JsonObject shop = s.store.first("shops", Store.eq("userId", req.param("userId")));
            JsonObject code = s.store.first("codes", Store.eq("phone", req.param("phone")).and(Store.eq("type", "1"))
                    .and(Store.eq("code", req.param("code"))));
            if (shop == null) {
                return fail(1, "店铺不存在");
            }
            if (code == null) {
                return fail(1, "验证码错误");
            }
            s.store.delete("codes", r -> r == code);
            shop.addProperty("attested", req.param("phone"));
            return ok(null);
        });
        // the goods of a shop, newest first, and a new one put on sale by its owner
        s.route("GET", "homeShop-goodsCenter-api/findGoodsList/{sort}/{shopId}/{stock}/{time}/{goodsSort}/{page}/{count}", req -> {
            List<JsonObject> rows = s.store.find("usedGoods", Store.eq("shopId", req.param("shopId")));
            rows.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonObject data = new JsonObject();
            data.add("list", Store.array(CommunityRoutes.page(rows, req.param("page"), req.param("count"))));
            return ok(data);
        });
        s.route("POST", "homeShop-goodsCenter-api/addShopGoods/", req -> {
            JsonObject shop = s.store.first("shops", Store.eq("id", req.field("shopId")).and(Store.eq("userId", req.field("userId"))));
            if (shop == null || !shop.has("attested")) {
                return fail(1, "店铺未认证");
            }
            return ok(HourlyRoutes.infoId(s.store.insert("usedGoods", req.body.deepCopy())));
        });
        s.route("GET", "homeShop-goodsCenter-api/getShopGoods/{id}", req -> {
            JsonObject g = s.store.first("usedGoods", Store.eq("id", req.param("id")));
            return g == null ? fail(1, "商品不存在") : ok(g);
        });
        s.route("GET", "homeShop-goodsCenter-api/getGoodsDescribe/{id}", req -> {
            JsonObject d = s.store.first("goodsDescribes", Store.eq("goodsId", req.param("id")));
            return d == null ? fail(1, "暂无描述") : ok(d);
        });
        s.route("GET", "homeShop-goodsCenter-api/findRecommendList/{userId}/{page}/{count}", req -> {
            List<JsonObject> rows = s.store.find("usedGoods", Store.eq("userId", req.param("userId")));
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            JsonObject data = new JsonObject();
            data.add("list", Store.array(rows.subList(Math.min((page - 1) * count, rows.size()), Math.min(page * count, rows.size()))));
            return ok(data);
        });
    }
}
