// Server replacement: the routes of the app's Login_Interface.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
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
        // the newest version released for Android (3)
        s.route("GET", "login-api/findVersion/3", req -> store.find("versions", Store.eq("type", "3")).stream()
                .max(Comparator.comparingInt(v -> v.get("version").getAsInt()))
                .map(StubServer::ok).orElse(fail(1, "no version")));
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
            if (u == null) {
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
    }

    static final String[] PLATFORM_KEYS = {"phone", "qq", "wx"};

    static JsonObject newUser(Store store) {
        JsonObject u = store.insert("users", new JsonObject());
        u.addProperty("myId", u.get("id").getAsString());
        u.addProperty("im_password", UUID.randomUUID().toString().substring(0, 8));
        return u;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
