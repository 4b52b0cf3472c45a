// Server replacement: the routes of the app's SetAccount_Interface (account security, finding a password).
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class SetAccountRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // the house number "proType_houseNumber" and the phone bound to it belong to one account
        s.route("GET", "login-api/checkAccount/{houseNumber}/{code}", req -> {
            String[] p = req.param("houseNumber").split("_", 2);
            JsonObject u = p.length < 2 ? null : store.first("users", Store.eq("proType", p[0])
                    .and(Store.eq("houseNumber", p[1])).and(Store.eq("phone", req.param("code"))));
            if (u == null) {
                return fail(1, "门牌号与手机号不匹配");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("userId", u.get("id").getAsLong());
            return ok(bean);
        });
        s.route("GET", "otherServer-api/findUserAccountSecurity/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "no user");
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("bindPhone", str(u, "phone"));
            bean.addProperty("bindEmail", str(u, "email"));
            bean.addProperty("securityQuestionStatus", u.has("question") ? 1 : 0);
            bean.addProperty("realNameStatus", u.has("realName") ? 1 : 0);
            String platform = u.has("wx") ? "wx" : u.has("qq") ? "qq" : null;
            bean.addProperty("otherPlatformType", platform == null ? 0 : platform.equals("qq") ? 1 : 2);
            bean.addProperty("otherPlatformAccount", platform == null ? null : str(u, "nickname"));
            // the grade: the password and each of phone, email, question, real name that is set
            int grade = 1;
            for (String k : new String[]{"phone", "email", "question", "realName"}) {
                grade += u.has(k) ? 1 : 0;
            }
            bean.addProperty("grade", grade);
            return ok(bean);
        });
        // a code that was sent (to the signed-in user's phone or email, or for his binding, if signed in) gives a one-time key
        for (String to : new String[]{"phone", "email"}) {
            String name = to.equals("phone") ? "checkPhoneCode" : "checkEmailCode";
            s.route("GET", "otherServer-api/" + name + "/{code}/{checkType}", req -> {
                JsonObject u = LoginRoutes.user(store, req.token);
                JsonObject code = store.first("codes", Store.eq("code", req.param("code"))
                        .and(Store.eq("type", req.param("checkType"))).and(r -> r.has(to))
                        .and(r -> u == null || str(r, to).equals(str(u, to)) || str(u, "myId").equals(str(r, "myId"))));
                if (code == null) {
                    return fail(1, "验证码错误");
                }
                code.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
                JsonObject bean = new JsonObject();
                bean.addProperty("key", str(code, "key"));
                return ok(bean);
            });
        }
        // binding a new phone or email: one that no account holds gets a code (type 0), whose checked key binds it;
        // unbinding takes the key of a code (type 1) sent to the bound one
        Random rnd = new Random(18081);
        for (String to : new String[]{"phone", "email"}) {
            String name = to.equals("phone") ? "Phone" : "Email";
            s.route("GET", "otherServer-api/checkNew" + name + "/{" + to + "}", req -> {
                JsonObject u = LoginRoutes.user(store, req.token);
                if (u == null) {
                    return HomeBlogRoutes.stale();
                }
                if (store.first("users", Store.eq(to, req.param(to))) != null) {
                    return fail(1, to.equals("phone") ? "该手机号已被绑定" : "该邮箱已被绑定");
                }
                JsonObject code = LoginRoutes.sendCode(store, rnd, to, req.param(to), "0");
                code.addProperty("myId", str(u, "myId"));
                // sendCode keeps type 0 (a registration code the screen shows) unsent
                System.out.println("  (" + to + " message to " + req.param(to) + ": code " + str(code, "code") + ")");
                return ok(null);
            });
            s.route("PUT", "otherServer-api/bindNew" + name + "/", req -> {
                JsonObject u = LoginRoutes.user(store, req.token);
                if (u == null) {
                    return HomeBlogRoutes.stale();
                }
                JsonObject code = store.first("codes", Store.eq("type", "0").and(Store.eq(to, req.field(to)))
                        .and(Store.eq("key", req.field("key"))));
                if (code == null) {
                    return fail(1, "验证码错误");
                }
                store.delete("codes", r -> r == code);
                u.addProperty(to, req.field(to));
                return ok(null);
            });
            s.route("PUT", "otherServer-api/unBind" + name + "/", req -> {
                JsonObject u = LoginRoutes.user(store, req.token);
                if (u == null) {
                    return HomeBlogRoutes.stale();
                }
                JsonObject code = store.first("codes", Store.eq("type", "1").and(Store.eq(to, str(u, to)))
                        .and(Store.eq("key", req.field("key"))));
                if (code == null) {
                    return fail(1, "验证码错误");
                }
                store.delete("codes", r -> r == code);
                u.remove(to);
                return ok(null);
            });
        }
        // the security question the user wrote; changing it takes the key of the answered old one
        s.route("PUT", "otherServer-api/addQuestion/", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            if (u.has("question") && store.first("codes", Store.eq("key", String.valueOf(req.field("key"))).and(Store.eq("myId", str(u, "myId")))) == null) {
                return fail(1, "请先回答原密保问题");
            }
            if (req.field("question") == null || req.field("question").isEmpty() || req.field("answer") == null || req.field("answer").isEmpty()) {
                return fail(1, "请填写问题和答案");
            }
            store.delete("codes", Store.eq("myId", str(u, "myId")));
            u.addProperty("question", req.field("question"));
            u.addProperty("answer", req.field("answer"));
            return ok(null);
        });
        s.route("GET", "otherServer-api/findQuestion/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null || !u.has("question")) {
                return fail(1, "尚未设置密保问题");
            }
            JsonObject bean = new JsonObject();
            bean.add("question", u.get("question"));
            return ok(bean);
        });
        // the right answer gives a one-time key, as a checked code does
        s.route("PUT", "otherServer-api/checkQuestion/", req -> {
            JsonObject u = store.first("users", Store.eq("myId", String.valueOf(req.field("userId"))));
            if (u == null || !u.has("question") || !str(u, "answer").equals(req.field("answer"))) {
                return fail(1, "答案错误");
            }
            JsonObject code = new JsonObject();
            code.addProperty("myId", str(u, "myId"));
            code.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
            store.insert("codes", code);
            JsonObject bean = new JsonObject();
            bean.addProperty("key", str(code, "key"));
            return ok(bean);
        });
        s.route("GET", "otherServer-api/findRealName", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("realName", str(u, "realName"));
            bean.addProperty("idCard", str(u, "idCard"));
            return ok(bean);
        });
        s.route("PUT", "otherServer-api/checkRealName/", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            String name = req.field("realName"), idCard = req.field("idCard");
            if (name == null || name.isEmpty() || idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
                return fail(1, "身份信息有误");
            }
            u.addProperty("realName", name);
            u.addProperty("idCard", idCard);
            return ok(null);
        });
        // the signed-in user's password, given the old one
        s.route("PUT", "login-api/changePassWord/", req -> {
            JsonObject u = LoginRoutes.user(store, req.token);
            if (u == null) {
                return HomeBlogRoutes.stale();
            }
            if (!String.valueOf(req.field("oldPassword")).equals(str(u, "password"))) {
                return fail(103, "原密码错误");
            }
            u.addProperty("password", req.field("newPassword"));
            return ok(null);
        });
        // the key of a checked code (or answer) sets the new password of the account with that phone, email (or question)
        s.route("PUT", "login-api/resetPassWord", req -> {
            JsonObject code = store.first("codes", Store.eq("key", String.valueOf(req.field("key"))));
            JsonObject u = store.first("users", Store.eq("myId", String.valueOf(req.field("userId"))));
            String to = code == null ? null : code.has("phone") ? "phone" : code.has("email") ? "email" : "myId";
            if (u == null || to == null || !str(code, to).equals(str(u, to))) {
                return fail(1, "验证已失效");
            }
            store.delete("codes", r -> r == code);
            u.addProperty("password", req.field("newPassword"));
            return ok(null);
        });
    }
}
