// Server replacement: the routes of the app's Wallet_Interface (balance, bills, bank card, pay password,
// orders paid from the balance, transfers, rewards, share red packets). A user's balance is "spareMoney"
// on the user; an order to pay is a row of "orders" {orderNumber, userId, money, status 0 unpaid / 1 paid}.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class WalletRoutes {

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** A new unpaid order of the user for money; paying it runs what its "kind" says. */
    static JsonObject order(Store store, JsonObject user, double money, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", "P" + System.nanoTime());
        o.addProperty("userId", str(user, "myId"));
        o.addProperty("money", money);
        o.addProperty("kind", kind);
        o.addProperty("status", 0);
        o.addProperty("time", now());
        return store.insert("orders", o);
    }

    /** Changes the balance and writes the bill row: tradeType 1 out / 2 in, currency 0 (balance). */
    static void book(Store store, JsonObject user, double money, String name, int kind) {
        user.addProperty("spareMoney", round(num(user, "spareMoney") + money));
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", str(user, "myId"));
        bill.addProperty("tradeType", money < 0 ? 1 : 2);
        bill.addProperty("kind", kind);
        bill.addProperty("currencyType", 0);
        bill.addProperty("tradeMoney", Math.abs(money));
        bill.addProperty("name", name);
        bill.addProperty("time", now());
        store.insert("bills", bill);
    }

    /** Orders that other routes keep and the balance pays too: collection, payer key, paid flag (0 unpaid, 1 paid). */
    static final String[][] OTHER_ORDERS = {{"consultOrders", "userId", "payState"}, {"houseOrders", "myId", "paymentStatus"}};

    /** The user's order of that number, here or in OTHER_ORDERS; paidKey[0] gets the key of its paid flag. */
    static JsonObject findOrder(Store store, String number, String myId, String[] paidKey) {
        paidKey[0] = "status";
        JsonObject o = store.first("orders", Store.eq("orderNumber", number).and(Store.eq("userId", myId)));
        for (int i = 0; o == null && i < OTHER_ORDERS.length; i++) {
            paidKey[0] = OTHER_ORDERS[i][2];
            o = store.first(OTHER_ORDERS[i][0], Store.eq("no", number).and(Store.eq(OTHER_ORDERS[i][1], myId)));
        }
        return o;
    }

    static JsonObject userOf(Store store, String id) {
        return store.first("users", Store.eq("myId", String.valueOf(id)));
    }

    static double rewardTotal(Store store, String userId) {
        return round(store.find("rewards", Store.eq("userId", userId)).stream().mapToDouble(r -> num(r, "money")).sum()
                - store.find("rewardMoves", Store.eq("userId", userId)).stream().mapToDouble(r -> num(r, "money")).sum());
    }

    static <T> List<T> page(List<T> rows, int from, int count) {
        return rows.stream().skip(Math.max(0, from)).limit(count).collect(Collectors.toList());
    }

    static long at(JsonObject o, String key) {
        try {
            return o.has(key) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, key)).getTime() : 0;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A paid membership order: 0 founding elder (its money adds up), 1 elder (a year from now),
     *  2 regular and 3 advanced (months added to what is left), 4 start-up support. */
    static void member(JsonObject u, JsonObject order) {
        int type = order.get("expireType").getAsInt();
        if (type == 0) {
            u.addProperty("initiatorMoney", num(u, "initiatorMoney") + num(order, "money"));
        } else if (type == 1) {
            u.addProperty("membershipTime", now());
        } else if (type == 4) {
            u.addProperty("workQualifications", 1);
        } else {
            String key = type == 2 ? "regularExpireTime" : "vipExpireTime";
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(Math.max(System.currentTimeMillis(), at(u, key)));
            c.add(java.util.Calendar.MONTH, order.get("months").getAsInt());
            u.addProperty(key, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
        }
    }

    /** The user's membership as the app reads it (VipBean); a tier above pauses the ones below from now. */
    static JsonObject membership(JsonObject u) {
        long now = System.currentTimeMillis();
        boolean regular = at(u, "regularExpireTime") > now, vip = at(u, "vipExpireTime") > now;
        boolean elder = at(u, "membershipTime") + 365L * 24 * 3600 * 1000 > now;
        int initiator = num(u, "initiatorMoney") > 0 ? (int) Math.max(1, Math.min(5, num(u, "initiatorMoney") / 100)) : 0;
        JsonObject bean = new JsonObject();
        bean.addProperty("regularMembershipLevel", regular ? 1 : 0);
        bean.add("regularExpireTime", u.get("regularExpireTime"));
        bean.addProperty("vipMembershipLevel", vip ? 1 : 0);
        bean.add("vipExpireTime", u.get("vipExpireTime"));
        bean.addProperty("membershipLevel", elder ? 1 : 0);
        bean.addProperty("memberShipLevelStatus", 0);
        bean.add("membershipTime", u.get("membershipTime"));
        bean.addProperty("initiatorMembershipLevel", initiator);
        int status = initiator > 0 ? 4 : elder ? 3 : vip ? 2 : regular ? 1 : 0;
        bean.addProperty("memberShipStatus", status);
        bean.addProperty("regularStopTime", now());
        bean.addProperty("vipStopTime", now());
        return bean;
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "login-api/findUserMembershipInfo/{userId}", req -> {
            JsonObject u = userOf(store, req.param("userId"));
            return u == null ? fail(1, "用户不存在") : ok(membership(u));
        });
        // a membership order at the operator's price (memberPrices); a founding elder may give 100-10000 (number 5)
        s.route("POST", "login-api/addMemberOrder", req -> {
            JsonObject u = userOf(store, req.field("userId"));
            String type = req.field("expireType"), number = req.field("number");
            JsonObject price = store.first("memberPrices", Store.eq("expireType", type).and(Store.eq("number", number)));
            double money = price == null ? 0 : num(price, "money");
            if ("0".equals(type) && "5".equals(number) && req.field("money") != null) {
                money = Double.parseDouble(req.field("money"));
            }
            if (u == null || money < ("0".equals(type) ? 100 : 0.01) || money > 10000) {
                return fail(1, "会员类型或金额有误");
            }
            JsonObject o = order(store, u, round(money), "会员");
            o.addProperty("expireType", Integer.parseInt(type));
            o.addProperty("months", price == null ? 0 : (int) num(price, "months"));
            JsonObject bean = new JsonObject();
            bean.addProperty("orderNumber", str(o, "orderNumber"));
            bean.add("money", o.get("money"));
            return ok(bean);
        });
        s.route("GET", "paymentServer-api/findPurseInfo/{userId}", req -> {
            JsonObject u = userOf(store, req.param("userId"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("spareMoney", num(u, "spareMoney"));
            return ok(bean);
        });
        // a recharge ("null") or an order, by bank (3), Alipay (5) or WeChat (6): the order string
        // that the billing SDK is handed; what the SDK answers is its own affair
        s.route("GET", "paymentServer-api/rechargeDataSign/{orderInfo}/{platformType}/{payType}/{sum}", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return fail(118, "登录状态已失效");
            }
            double sum;
            try {
                sum = Double.parseDouble(req.param("sum"));
            } catch (NumberFormatException e) {
                sum = 0;
            }
            if (sum <= 0) {
                return fail(1, "金额有误");
            }
            String orderInfo = req.param("orderInfo");
            if (!orderInfo.equals("null") && findOrder(store, orderInfo, str(u, "myId"), new String[1]) == null) {
                return fail(1, "订单不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("userId", str(u, "myId"));
            r.addProperty("orderInfo", orderInfo);
            r.addProperty("platformType", Integer.parseInt(req.param("platformType")));
            r.addProperty("payType", Integer.parseInt(req.param("payType")));
            r.addProperty("sum", round(sum));
            r.addProperty("status", 0);
            store.insert("recharges", r);
            String no = "R" + r.get("id").getAsString();
            r.addProperty("outTradeNo", no);
            String sign = req.param("platformType").equals("6")
                    ? "prepayid=" + no + "&noncestr=" + UUID.randomUUID().toString().replace("-", "") + "&timestamp=" + System.currentTimeMillis() / 1000
                    : "out_trade_no=" + no + "&total_amount=" + String.format("%.2f", sum) + "&subject=" + (orderInfo.equals("null") ? "recharge" : orderInfo);
            JsonObject bean = new JsonObject();
            bean.addProperty("signData", sign);
            return ok(bean);
        });
        // pays an order of the signed-in user from the balance, with the pay password
        s.route("PUT", "paymentServer-api/pay", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return fail(118, "登录状态已失效");
            }
            String[] paidKey = new String[1];
            JsonObject order = findOrder(store, String.valueOf(req.field("orderNumber")), str(u, "myId"), paidKey);
            if (order == null) {
                return fail(1, "订单不存在");
            }
            if (num(order, paidKey[0]) != 0) {
                return fail(1, "订单已支付或已失效");
            }
            if (!u.has("payPassword")) {
                return fail(1, "请先设置支付密码");
            }
            if (!str(u, "payPassword").equals(req.field("payPassword"))) {
                return fail(1, "支付密码错误");
            }
            double money = num(order, "money");
            if (num(u, "spareMoney") < money) {
                return fail(154, "余额不足");
            }
            order.addProperty(paidKey[0], 1);
            if (order.has("house_number")) {
                MoreRoutes.paid(store, order);
            }
            if (order.has("channelVip")) {
                u.addProperty("channelVip", 1);
            }
            if (order.has("expireType")) {
                member(u, order);
            }
            String kind = order.has("kind") ? str(order, "kind") : "订单";
            JsonObject to = order.has("receiveUserId") ? userOf(store, str(order, "receiveUserId")) : null;
            book(store, u, -money, to == null ? kind : kind + "-" + str(to, "name"), 0);
            // a red packet waits until its receiver opens it (findRedPacketsInfo)
            if (to != null && !kind.equals("红包")) {
                book(store, to, money, kind + "-" + str(u, "name"), 0);
            }
            return ok(null);
        });
        s.route("GET", "paymentServer-api/findPurseLogInfo/{userId}/{tradeType}/{currencyType}/{beginTime}/{endTime}/{page}/{count}", req -> {
            String userId = req.param("userId"), type = req.param("tradeType"), begin = req.param("beginTime"), end = req.param("endTime");
            List<JsonObject> rows = store.find("bills", r -> (userId.equals("-1") || userId.equals(str(r, "userId")))
                    && (type.equals("-1") || type.equals(str(r, "tradeType")) || type.equals(str(r, "kind")))
                    && req.param("currencyType").equals(str(r, "currencyType"))
                    && (begin.equals("null") || str(r, "time").substring(0, 10).compareTo(begin) >= 0)
                    && (end.equals("null") || str(r, "time").substring(0, 10).compareTo(end) <= 0));
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("id").getAsLong()).reversed());
            int count = Integer.parseInt(req.param("count"));
            JsonObject bean = new JsonObject();
            bean.add("list", Store.array(page(rows, (Integer.parseInt(req.param("page")) - 1) * count, count).stream().map(r -> {
                JsonObject b = r.deepCopy();
                JsonObject u = userOf(store, str(r, "userId"));
                b.add("head", u.get("head"));
                b.add("proTypeId", u.get("proType"));
                b.add("houseNumber", u.get("houseNumber"));
                return b;
            }).collect(Collectors.toList())));
            return ok(bean);
        });
        s.route("GET", "paymentServer-api/findPayPasswordInfo/{userId}", req -> {
            JsonObject u = userOf(store, req.param("userId"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("bindBankCardStatus", store.first("bankCards", Store.eq("userId", str(u, "myId"))) != null ? 1 : 0);
            bean.addProperty("payPwdStatus", u.has("payPassword") ? 1 : 0);
            return ok(bean);
        });
        s.route("POST", "paymentServer-api/addUserBankCardInfo", req -> {
            JsonObject u = userOf(store, req.field("userId"));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject card = req.body.deepCopy();
            card.addProperty("userId", str(u, "myId"));
            store.delete("bankCards", Store.eq("userId", str(u, "myId")));
            store.insert("bankCards", card);
            return ok(null);
        });
        // the card, holder, phone and ID number given must be those bound; the key then allows a code
        s.route("PUT", "paymentServer-api/checkUserBankCardInfo", req -> {
            JsonObject card = store.first("bankCards", r -> {
                for (String k : new String[]{"userId", "bankCard", "bankPhone", "bankName", "bankCardNo"}) {
                    if (!String.valueOf(req.field(k)).equals(str(r, k))) {
                        return false;
                    }
                }
                return true;
            });
            if (card == null) {
                return fail(1, "银行卡信息不一致");
            }
            card.addProperty("paymentKey", UUID.randomUUID().toString().replace("-", ""));
            JsonObject bean = new JsonObject();
            bean.addProperty("paymentKey", str(card, "paymentKey"));
            return ok(bean);
        });
        // the first pay password needs a bound card; a change needs the old one
        s.route("POST", "paymentServer-api/addPursePayPassword", req -> {
            JsonObject u = userOf(store, req.field("userId"));
            if (u == null || store.first("bankCards", Store.eq("userId", str(u, "myId"))) == null) {
                return fail(1, "请先绑定银行卡");
            }
            if (u.has("payPassword")) {
                return fail(1, "已设置支付密码");
            }
            u.addProperty("payPassword", req.field("payPassword"));
            return ok(null);
        });
        s.route("PUT", "paymentServer-api/updatePursePayPassword", req -> {
            JsonObject u = userOf(store, req.field("userId"));
            if (u == null || !u.has("payPassword") || !str(u, "payPassword").equals(req.field("oldPayPassword"))) {
                return fail(1, "原支付密码错误");
            }
            u.addProperty("payPassword", req.field("payPassword"));
            return ok(null);
        });
        // the key of the verified card and the code sent to its phone set a new pay password
        s.route("PUT", "paymentServer-api/resetPayPwd", req -> {
            JsonObject card = store.first("bankCards", Store.eq("paymentKey", String.valueOf(req.field("paymentKey")))
                    .and(Store.eq("userId", String.valueOf(req.field("userId")))));
            JsonObject code = card == null ? null : store.first("codes", Store.eq("code", String.valueOf(req.field("code")))
                    .and(Store.eq("phone", str(card, "bankPhone"))).and(Store.eq("checked", "true")));
            if (code == null) {
                return fail(1, "验证已失效");
            }
            store.delete("codes", r -> r == code);
            card.remove("paymentKey");
            userOf(store, str(card, "userId")).addProperty("payPassword", req.field("payPassword"));
            return ok(null);
        });
        // a transfer is an order of the sender, paid from the balance; paying it credits the receiver
        s.route("POST", "paymentServer-api/addTransferAccountsInfo", req -> {
            JsonObject u = userOf(store, req.field("sendUserId"));
            JsonObject to = userOf(store, req.field("receiveUserId"));
            double money;
            try {
                money = Double.parseDouble(req.field("transferAccountsMoney"));
            } catch (RuntimeException e) {
                money = 0;
            }
            if (u == null || to == null || u == to) {
                return fail(1, "收款人有误");
            }
            if (money <= 0 || money > 20000) {
                return fail(1, "转账金额有误");
            }
            JsonObject o = order(store, u, round(money), "转账");
            o.addProperty("receiveUserId", str(to, "myId"));
            o.addProperty("sendMessage", req.field("sendMessage"));
            JsonObject bean = new JsonObject();
            bean.addProperty("orderNumber", str(o, "orderNumber"));
            return ok(bean);
        });
        // a red packet for a friend: its order, to be paid
        s.route("POST", "paymentServer-api/addRedPacketsInfo", req -> {
            JsonObject u = userOf(store, req.field("userId"));
            double money;
            try {
                money = Double.parseDouble(req.field("money"));
            } catch (RuntimeException e) {
                money = 0;
            }
            if (u == null || userOf(store, req.field("friendId")) == null || money <= 0) {
                return fail(1, "红包信息有误");
            }
            JsonObject o = order(store, u, round(money), "红包");
            o.addProperty("receiveUserId", req.field("friendId"));
            o.addProperty("content", req.field("content"));
            JsonObject bean = new JsonObject();
            bean.addProperty("orderNumber", str(o, "orderNumber"));
            return ok(bean);
        });
        // a paid red packet of a chat; its receiver opening it the first time takes the money into the wallet
        s.route("GET", "paymentServer-api/findRedPacketsInfo/{id}", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return fail(118, "登录状态已失效");
            }
            JsonObject o = store.first("orders", Store.eq("orderNumber", req.param("id")).and(Store.eq("kind", "红包")));
            if (o == null || num(o, "status") != 1 || !(str(o, "userId").equals(str(u, "myId")) || str(o, "receiveUserId").equals(str(u, "myId")))) {
                return fail(1, "红包不存在");
            }
            if (str(o, "receiveUserId").equals(str(u, "myId")) && !o.has("receiveTime")) {
                o.addProperty("receiveTime", now());
                book(store, u, num(o, "money"), "红包-" + str(userOf(store, str(o, "userId")), "name"), 0);
            }
            JsonObject bean = new JsonObject();
            bean.add("money", o.get("money"));
            bean.add("content", o.get("content"));
            bean.add("receiveTime", o.get("receiveTime"));
            return ok(bean);
        });
        // the share red packets the signed-in user received, from an item offset
        s.route("GET", "activity-api/findShareLis/{page}/{count}", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return fail(118, "登录状态已失效");
            }
            return ok(page(store.find("shareRedPackets", Store.eq("userId", str(u, "myId"))),
                    Integer.parseInt(req.param("page")), Integer.parseInt(req.param("count"))));
        });
        // rewards: what the system awarded ("rewards"), less what was moved into the wallet
        s.route("GET", "otherServer-api/findTotalRewardMoney/{userId}", req -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("rewardTotalMoney", rewardTotal(store, req.param("userId")));
            return ok(bean);
        });
        s.route("GET", "otherServer-api/findRewardLogList/{userId}/{rewardType}/{page}/{count}", req -> {
            String type = req.param("rewardType");
            List<JsonObject> rows = store.find("rewards", Store.eq("userId", req.param("userId"))
                    .and(r -> type.equals("-1") || type.equals(str(r, "rewardType"))));
            int count = Integer.parseInt(req.param("count"));
            JsonObject bean = new JsonObject();
            bean.add("list", Store.array(page(rows, (Integer.parseInt(req.param("page")) - 1) * count, count)));
            return ok(bean);
        });
        s.route("POST", "otherServer-api/rewardMoneyToPurse", req -> {
            JsonObject u = userOf(store, req.field("userId"));
            double money = req.body.has("rewardTotalMoney") ? req.body.get("rewardTotalMoney").getAsDouble() : 0;
            if (u == null) {
                return fail(1, "用户不存在");
            }
            if (money < 100 || money > rewardTotal(store, str(u, "myId"))) {
                return fail(1, "奖励金额不足");
            }
            JsonObject move = new JsonObject();
            move.addProperty("userId", str(u, "myId"));
            move.addProperty("money", money);
            store.insert("rewardMoves", move);
            book(store, u, money, str(u, "name"), 21);
            return ok(null);
        });
        // everyone's reward totals (-1) or one user's, 20 a page
        s.route("GET", "otherServer-api/findTotalRewardMoneyList/{userId}/{page}/{count}", req -> {
            String userId = req.param("userId");
            List<JsonObject> rows = store.find("users", r -> (userId.equals("-1") || userId.equals(str(r, "myId")))
                    && store.first("rewards", Store.eq("userId", str(r, "myId"))) != null);
            int count = Integer.parseInt(req.param("count"));
            JsonObject bean = new JsonObject();
            bean.add("list", Store.array(page(rows, (Integer.parseInt(req.param("page")) - 1) * count, count).stream().map(u -> {
                JsonObject info = new JsonObject();
                info.addProperty("userId", str(u, "myId"));
                info.add("userName", u.get("name"));
                info.add("userHead", u.get("head"));
                info.add("proId", u.get("proType"));
                info.add("houseNumber", u.get("houseNumber"));
                info.addProperty("rewardTotalMoney", rewardTotal(store, str(u, "myId")));
                return info;
            }).collect(Collectors.toList())));
            bean.addProperty("pages", (rows.size() + count - 1) / count);
            return ok(bean);
        });
    }
}
