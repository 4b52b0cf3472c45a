// Server replacement: the routes of the app's Login_Interface.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class LoginRoutes {

    /** The signed-in user of a request: the user whose last login gave this token. */
    static JsonObject user(Store store, String token) {
        return token == null ? null : store.first("users", Store.eq("token", token));
    }

    static void register(StubServer s) {
        Store store = s.store;
        // the advert that the operator entered for a place in the app (1: the welcome screen)
        s.route("GET", "login-api/findAdvertPic/{type}", req -> {
            JsonObject advert = store.first("adverts", Store.eq("type", req.param("type")));
            return advert == null ? fail(1, "no advert") : ok(advert);
        });
        // an administrator replaces the advert of a place
        s.route("PUT", "login-api/setAdvertPic", req -> {
            JsonObject u = user(store, req.token);
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            if (ManagerRoutes.levels(store, u) < 0) {
                return fail(1, "没有权限");
            }
            store.delete("adverts", Store.eq("type", req.field("type")));
            JsonObject advert = new JsonObject();
            advert.addProperty("type", Integer.parseInt(req.field("type")));
            advert.addProperty("advertPicAddress", req.field("advertPicAddress"));
            store.insert("adverts", advert);
            return ok(null);
        });
        // the newest version released for Android (3)
        s.route("GET", "login-api/findVersion/3", req -> store.find("versions", Store.eq("type", "3")).stream()
                .max(Comparator.comparingInt(v -> v.get("version").getAsInt()))
                .map(StubServer::ok).orElse(fail(1, "no version")));
        // an administrator releases a newer version of a platform; updateType 1 forces the update
        s.route("PUT", "login-api/setVersion/", req -> {
            JsonObject u = user(store, req.token);
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            if (ManagerRoutes.levels(store, u) < 0) {
                return fail(1, "没有权限");
            }
            String type = req.field("type");
            int version = req.body.get("version").getAsInt();
            if (store.find("versions", Store.eq("type", type)).stream().anyMatch(v -> v.get("version").getAsInt() >= version)) {
                return fail(1, "版本号须高于已发布的版本");
            }
            JsonObject v = new JsonObject();
            v.addProperty("type", Integer.parseInt(type));
            v.addProperty("version", version);
            v.addProperty("updateType", req.body.get("updateType").getAsInt());
            store.insert("versions", v);
            return ok(null);
        });
        // 0: "proType_houseNumber" + MD5 password; 1: phone + MD5 password;
        // 2: account 0 phone / 1 QQ / 2 WeChat, the key (phone or openid) in place of the password
        s.route("GET", "login-api/login/{loginType}/{account}/{password}/{otherPlatformAccount}", req -> {
            String type = req.param("loginType"), account = req.param("account"), pw = req.param("password");
            JsonObject u;
            if (type.equals("0")) {
                String[] p = account.split("_", 2);
                u = p.length < 2 ? null : store.first("users", Store.eq("proType", p[0]).and(Store.eq("houseNumber", p[1])));
            } else if (type.equals("1")) {
                u = store.first("users", Store.eq("phone", account));
            } else if (type.equals("2") && account.matches("[012]")) {
                String key = PLATFORM_KEYS[Integer.parseInt(account)];
                u = store.first("users", Store.eq(key, pw));
                if (u == null && !key.equals("phone")) {
                    u = newUser(store);
                    u.addProperty(key, pw);
                    u.addProperty("nickname", req.param("otherPlatformAccount"));
                }
            } else {
                return fail(1, "unknown login type");
            }
            if (u == null || "3".equals(str(u, "accountStatus"))) {
                return fail(102, "账号不存在");
            }
            if (!type.equals("2") && !pw.equals(str(u, "password"))) {
                return fail(103, "密码错误");
            }
            u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            JsonObject bean = new JsonObject();
            bean.addProperty("myId", str(u, "myId"));
            bean.addProperty("houseNumber", u.has("houseNumber") ? str(u, "houseNumber") : "0");
            bean.addProperty("proType", u.has("proType") ? u.get("proType").getAsInt() : 0);
            bean.addProperty("token", str(u, "token"));
            bean.addProperty("qiniu_token", "up-" + str(u, "token"));
            bean.addProperty("im_password", str(u, "im_password"));
            // a user who has not yet given a name completes the profile first
            return new StubServer.Answer(u.has("name") ? 0 : 104, u.has("name") ? "success" : "请完善资料", bean);
        });
        // the session of the user ends: the token names no one any more
        s.route("GET", "login-api/loginOut/{myId}", req -> {
            JsonObject u = user(store, req.token);
            if (u == null || !req.param("myId").equals(str(u, "myId"))) {
                return fail(118, "登录状态已失效");
            }
            u.remove("token");
            return ok(null);
        });
        // the qiniu upload token of the signed-in user
        s.route("GET", "login-api/findToken", req -> {
            JsonObject u = user(store, req.token);
            if (u == null) {
                return fail(118, "登录状态已失效");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("qiniu_token", "up-" + str(u, "token"));
            return ok(bean);
        });
        // a code for registering: 0 (house number, shown on the screen) or 1 (sent by SMS to the phone);
        // the regToken comes back in header "token" with the registration
        Random rnd = new Random(18080);
        s.route("GET", "login-api/createCodeNew/{type}/{phone}", req -> {
            String type = req.param("type"), phone = req.param("phone");
            if (type.equals("1") && store.first("users", Store.eq("phone", phone)) != null) {
                return fail(132, "手机号已注册");
            }
            JsonObject code = sendCode(store, rnd, "phone", phone, type);
            code.addProperty("regToken", UUID.randomUUID().toString().replace("-", ""));
            JsonObject bean = new JsonObject();
            bean.addProperty("code", code.get("code").getAsInt());
            bean.addProperty("regToken", str(code, "regToken"));
            return ok(bean);
        });
        s.route("GET", "login-api/SendPhoneMessage/{phone}/{phoneType}", req -> {
            sendCode(store, rnd, "phone", req.param("phone"), req.param("phoneType"));
            return ok(null);
        });
        // a code sent (type 1) to the phone of the bank card that the payment key verified
        s.route("GET", "paymentServer-api/checkCodeByFindPayPassword/{code}/{paymentKey}", req -> {
            JsonObject card = store.first("bankCards", Store.eq("paymentKey", req.param("paymentKey")));
            JsonObject code = card == null ? null : store.first("codes", Store.eq("code", req.param("code"))
                    .and(Store.eq("type", "1")).and(Store.eq("phone", str(card, "bankPhone"))));
            if (code == null) {
                return fail(1, "验证码错误");
            }
            code.addProperty("checked", "true");
            return ok(null);
        });
        s.route("GET", "login-api/SendEmailMessage/{email}/{emailType}", req -> {
            sendCode(store, rnd, "email", req.param("email"), req.param("emailType"));
            return ok(null);
        });
        // the system assigns the next free house number of the area (proType = province - 1)
        s.route("POST", "login-api/registerByHouseNumber/", req -> {
            JsonObject code = store.first("codes", Store.eq("regToken", req.token).and(Store.eq("type", "0")));
            if (code == null || !str(code, "code").equals(req.field("code"))) {
                return fail(1, "验证码错误");
            }
            int pro = req.body.get("province").getAsInt();
            if (pro < 1) {
                return fail(1, "请选择地区");
            }
            store.delete("codes", r -> r == code);
            JsonObject u = newUser(store);
            req.body.entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
            u.remove("code");
            giveHouse(store, u, pro);
            return ok(registered(u));
        });
        s.route("POST", "login-api/registerByPhoneNew/", req -> {
            String phone = req.field("phone");
            JsonObject code = store.first("codes", Store.eq("regToken", req.token).and(Store.eq("type", "1")).and(Store.eq("phone", phone)));
            if (code == null || !str(code, "code").equals(req.field("code"))) {
                return fail(1, "验证码错误");
            }
            if (store.first("users", Store.eq("phone", phone)) != null) {
                return fail(132, "手机号已注册");
            }
            store.delete("codes", r -> r == code);
            JsonObject u = newUser(store);
            u.addProperty("phone", phone);
            u.addProperty("password", req.field("password"));
            return ok(registered(u));
        });
        // the signed-in user's name, sex, birthday and region; type 1 also sets the password; an account
        // without a house number (phone, QQ, WeChat) gets the next one of the region's province
        s.route("PUT", "login-api/perfectUserInfo/", req -> {
            JsonObject u = user(store, req.token);
            if (u == null) {
                return fail(118, "登录状态已失效");
            }
            for (String k : new String[]{"name", "sex", "birthday", "country", "province", "city", "district"}) {
                u.add(k, req.body.get(k));
            }
            if ("1".equals(req.field("type"))) {
                u.addProperty("password", req.field("password"));
            }
            int pro = req.body.get("province").getAsInt();
            if (!u.has("houseNumber") && pro >= 1) {
                giveHouse(store, u, pro);
            }
            return ok(registered(u));
        });
        // puts the phone (0) / QQ (1) / WeChat (2) key of a login on an existing house-number account;
        // the account that the key made on its own, if not completed, goes
        s.route("GET", "login-api/bindHouseNumber/{homeNumber}/{password}/{otherPlatformKey}/{otherPlatformAccount}/{otherPlatformType}/{bindType}", req -> {
            String[] p = req.param("homeNumber").split("_", 2);
            JsonObject u = p.length < 2 ? null : store.first("users", Store.eq("proType", p[0]).and(Store.eq("houseNumber", p[1])));
            if (u == null || !req.param("password").equals(str(u, "password"))) {
                return fail(103, "门牌号或密码错误");
            }
            if (!req.param("otherPlatformType").matches("[012]")) {
                return fail(1, "unknown platform");
            }
            String key = PLATFORM_KEYS[Integer.parseInt(req.param("otherPlatformType"))], value = req.param("otherPlatformKey");
            store.delete("users", r -> r != u && value.equals(str(r, key)) && !r.has("houseNumber"));
            if (store.first("users", Store.eq(key, value)) != null) {
                return fail(133, "已绑定其他账号");
            }
            u.addProperty(key, value);
            return ok(null);
        });
    }

    static final String[] PLATFORM_KEYS = {"phone", "qq", "wx"};
    /** The head every account gets from the backend until it has its own: a picture on the file host. */
    static final String HEAD = "head/default.png";

    static JsonObject newUser(Store store) {
        JsonObject u = store.insert("users", new JsonObject());
        u.addProperty("myId", u.get("id").getAsString());
        u.addProperty("im_password", UUID.randomUUID().toString().substring(0, 8));
        u.addProperty("head", HEAD);
        return u;
    }

    static JsonObject sendCode(Store store, Random rnd, String to, String address, String type) {
        JsonObject code = new JsonObject();
        code.addProperty(to, address);
        code.addProperty("type", type);
        code.addProperty("code", String.valueOf(1000 + rnd.nextInt(9000)));
        if (!type.equals("0")) {
            System.out.println("  (" + to + " message to " + address + ": code " + str(code, "code") + ")");
        }
        return store.insert("codes", code);
    }

    /** The next free house number of the area (proType = province - 1). */
    static void giveHouse(Store store, JsonObject u, int pro) {
        int next = store.find("users", Store.eq("proType", String.valueOf(pro - 1))).stream()
                .mapToInt(r -> Integer.parseInt(str(r, "houseNumber"))).max().orElse(10000) + 1;
        u.addProperty("proType", pro - 1);
        u.addProperty("houseNumber", String.valueOf(next));
    }

    static JsonObject registered(JsonObject u) {
        JsonObject bean = new JsonObject();
        for (String k : new String[]{"myId", "proType", "houseNumber"}) {
            bean.add(k, u.get(k));
        }
        bean.addProperty("password", str(u, "im_password"));
        return bean;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
