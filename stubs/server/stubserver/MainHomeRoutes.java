// Server replacement: the routes of the app's MainHome_Interface (a user's home page, follows).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers the stub server's handlers for a user's home page, follows, room locks and covers,
 * welcome video, albums and pictures, pour-out talks and user search, each reading or writing
 * records in the shared Store. Many handlers first find the caller with HomeBlogRoutes.viewer and
 * answer HomeBlogRoutes.stale() when there is none, while the read-only lookups find the user by
 * the myId given in the path. Replies copy chosen fields of the user record into a new JsonObject.
 * ROOMS gives the lock fields read by findHomePageInfo and findUserJurisdiction, and SWITCHES maps
 * an adminSetUps type to its reply field.
 */
class MainHomeRoutes {
    /** The locks of a home and who may visit it (0: not set). */
    static final String[] ROOMS = {"garden", "livingRoom", "homeStore", "storageRoom", "accessRights"};
    /** The app-wide switches an administrator sets, by type (0, 2, 4: store listings; 1: video shooting). */
    static final String[] SWITCHES = {"flag", "videoshootType", "flagByAndroid", null, "flagByAndroidJisu"};

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "login-api/findHomePageInfo/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", Long.parseLong(req.param("userId")));
            for (String k : new String[]{"name", "head", "sex", "proType", "houseNumber", "isNewUser", "garden", "livingRoom", "homeStore", "storageRoom"}) {
                data.add(k, u.get(k));
            }
            // membership here: 1 regular / 2 advanced, the elder apart (WalletRoutes keeps what was bought)
            JsonObject m = WalletRoutes.membership(u);
            data.addProperty("membershipLevel", m.get("vipMembershipLevel").getAsInt() > 0 ? 2 : m.get("regularMembershipLevel").getAsInt());
            data.add("oldMembershipLevel", m.get("membershipLevel"));
            data.add("initiatorMembershipLevel", m.get("initiatorMembershipLevel"));
            data.addProperty("workQualifications", (int) WalletRoutes.num(u, "workQualifications"));
            for (String k : ROOMS) {
                data.addProperty(k, u.has(k) ? u.get(k).getAsInt() : 0);
            }
            for (int type = 0; type < SWITCHES.length; type++) {
                JsonObject on = store.first("adminSetUps", Store.eq("type", String.valueOf(type)));
                if (SWITCHES[type] != null) {
                    data.addProperty(SWITCHES[type], on == null ? 0 : on.get("status").getAsInt());
                }
            }
            return ok(data);
        });
        // a daily task done (DoEveryDayTaskHelper), once a day
        s.route("GET", "otherServer-api/updateTaskState/{userId}/{taskType}/{sortTask}", req -> {
            String day = WalletRoutes.now().substring(0, 10);
            if (store.first("tasks", Store.eq("userId", req.param("userId")).and(Store.eq("taskType", req.param("taskType")))
                    .and(Store.eq("day", day))) == null) {
                JsonObject t = new JsonObject();
                t.addProperty("userId", req.param("userId"));
                t.addProperty("taskType", req.param("taskType"));
                t.addProperty("sortTask", req.param("sortTask"));
                t.addProperty("day", day);
                store.insert("tasks", t);
            }
            return ok(null);
        });
        s.route("POST", "login-api/addFollow", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String other = req.field("followUserId");
            if (store.first("users", Store.eq("myId", other)) == null || other.equals(HomeBlogRoutes.id(me))) {
                return fail(1, "不能关注");
            }
            if (!HomeBlogRoutes.has(store, "follows", "userId", HomeBlogRoutes.id(me), "followUserId", other)) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", HomeBlogRoutes.id(me));
                f.addProperty("followUserId", other);
                store.insert("follows", f);
            }
            return ok(null);
        });

        // the owner's room locks (1 open, 2 locked), access and lights, one setting per request
        s.route("PUT", "login-api/updateUserJurisdiction", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            for (String k : new String[]{"garden", "livingRoom", "homeStore", "storageRoom", "accessRights", "switchLamp"}) {
                if (req.body.has(k)) {
                    me.add(k, req.body.get(k));
                }
            }
            return ok(null);
        });
        s.route("GET", "login-api/findUserHeadNote/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("welcomeVideoPath", u.get("welcomeVideoPath"));
            data.add("welcomeVideoCoverPath", u.get("welcomeVideoCoverPath"));
            data.add("homeStoreCover", u.get("homeStoreCover"));
            data.add("storageRoomCover", u.get("storageRoomCover"));
            return ok(data);
        });
        s.route("PUT", "login-api/updateWelcomeVideo/", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.field("userId")));
            if (u == null || req.field("welcomeVideoPath") == null) {
                return fail(1, "没有视频");
            }
            u.addProperty("welcomeVideoPath", req.field("welcomeVideoPath"));
            u.add("welcomeVideoCoverPath", req.body.get("welcomeVideoCoverPath"));
            return ok(null);
        });
        s.route("GET", "login-api/delWelcomeVideo/{userId}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null || !HomeBlogRoutes.id(me).equals(req.param("userId"))) {
                return HomeBlogRoutes.stale();
            }
            me.remove("welcomeVideoPath");
            me.remove("welcomeVideoCoverPath");
            return ok(null);
        });
        s.route("PUT", "login-api/updateUserHeadNoteCover/", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            for (String k : new String[]{"gardenCover", "livingRoomCover", "homeStoreCover", "storageRoomCover"}) {
                if (req.body.has(k)) {
                    me.add(k, req.body.get(k));
                }
            }
            return ok(null);
        });
        // "随串": a random neighbour's house, never one's own, nor one closed to visits (accessRights 3: nobody,
        // 2: friends only)
        s.route("GET", "login-api/walk", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            List<JsonObject> others = store.find("users", u -> !HomeBlogRoutes.id(u).equals(HomeBlogRoutes.id(me))
                    && WalletRoutes.num(u, "accessRights") != 3 && (WalletRoutes.num(u, "accessRights") != 2
                    || HomeBlogRoutes.has(store, "friends", "userId", HomeBlogRoutes.id(me), "friendId", HomeBlogRoutes.id(u))));
            if (others.isEmpty()) {
                return fail(1, "暂时没有可串门的邻居");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(others.get(new Random().nextInt(others.size())))));
            return ok(data);
        });
        s.route("PUT", "login-api/updatePosition", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            me.add("lat", req.body.get("lat"));
            me.add("lon", req.body.get("lon"));
            return ok(null);
        });
        // the user's notes whose reminder falls on the day yyyyMMdd
        s.route("GET", "otherServer-api/findByDayInfo/{userId}/{timeStr}/{option}", req -> ok(Store.array(store.find("notes",
                Store.eq("userId", req.param("userId")).and(n -> n.get("remindTime").getAsString().replaceAll("[^0-9]", "").startsWith(req.param("timeStr")))))));
        // 3: the account is closed; its session ends and it cannot log in again
        s.route("PUT", "login-api/updateAccountStatus", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            if (!HomeBlogRoutes.id(me).equals(req.field("userId"))) {
                return fail(1, "只能注销自己的账号");
            }
            me.addProperty("accountStatus", req.body.get("accountStatus").getAsInt());
            me.remove("token");
            return ok(null);
        });
        // 0 moves the home of the target number here, 1 this home there: the two accounts change numbers
        s.route("GET", "login-api/houseMoving/{homeNumber}/{targetPassword}/{password}/{houseMoving}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String[] p = req.param("homeNumber").split("_", 2);
            JsonObject to = p.length < 2 ? null : store.first("users", Store.eq("proType", p[0]).and(Store.eq("houseNumber", p[1])));
            if (to == null || to == me) {
                return fail(102, "目标门牌号不存在");
            }
            if (!req.param("password").equals(LoginRoutes.str(me, "password")) || !req.param("targetPassword").equals(LoginRoutes.str(to, "password"))) {
                return fail(103, "密码错误");
            }
            for (String k : new String[]{"proType", "houseNumber"}) {
                com.google.gson.JsonElement mine = me.get(k);
                me.add(k, to.get(k));
                to.add(k, mine);
            }
            JsonObject move = new JsonObject();
            move.addProperty("userId", HomeBlogRoutes.id(me));
            move.addProperty("targetUserId", HomeBlogRoutes.id(to));
            move.addProperty("houseMoving", Integer.parseInt(req.param("houseMoving")));
            store.insert("houseMoves", move);
            me.remove("token");
            return ok(null);
        });
        s.route("GET", "login-api/findUserJurisdiction/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            for (String k : ROOMS) {
                data.addProperty(k, u.has(k) ? u.get(k).getAsInt() : 0);
            }
            return ok(data);
        });
        // an administrator turns one app-wide switch on (1) or off (0)
        s.route("GET", "login-api/adminiSetUp/{type}/{status}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            int type = Integer.parseInt(req.param("type"));
            if (ManagerRoutes.levels(store, me) < 0) {
                return fail(1, "无管理权限");
            }
            if (type < 0 || type >= SWITCHES.length || SWITCHES[type] == null) {
                return fail(1, "unknown switch");
            }
            store.delete("adminSetUps", Store.eq("type", req.param("type")));
            JsonObject on = new JsonObject();
            on.addProperty("type", type);
            on.addProperty("status", Integer.parseInt(req.param("status")));
            store.insert("adminSetUps", on);
            return ok(null);
        });
        // feedback of the signed-in user on a topic (type)
        s.route("POST", "otherServer-api/addFeedback/", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String content = req.field("content");
            if (content == null || content.trim().isEmpty()) {
                return fail(1, "请填写内容");
            }
            JsonObject f = req.body.deepCopy();
            f.addProperty("userId", HomeBlogRoutes.id(me));
            store.insert("feedbacks", f);
            return ok(null);
        });
        // a user's base information, as the user's own record holds it
        s.route("GET", "login-api/findUserInfo/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null) {
                return fail(1, "用户不存在");
            }
            JsonObject data = new JsonObject();
            for (String k : new String[]{"name", "head", "sex", "birthday", "proType", "houseNumber", "province", "city", "country", "district", "gxqm"}) {
                data.add(k, u.get(k));
            }
            return ok(data);
        });
        // the storeroom's albums (roomType: the storage room's shelf) and their pictures; a locked album
        // (albumPurview 1) keeps the MD5 of its password, which no list gives out
        s.route("GET", "otherServer-api/findAlbumList/{userId}/{roomType}/{name}/{page}/{count}", req -> {
            String name = req.param("name");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : store.find("albums", Store.eq("userId", req.param("userId")).and(Store.eq("roomType", req.param("roomType")))
                    .and(a -> name.equals("null") || a.get("name").getAsString().contains(name)))) {
                JsonObject copy = a.deepCopy();
                copy.remove("password");
                copy.addProperty("photoSize", store.find("albumPics", Store.eq("albumId", a.get("id").getAsString())).size());
                rows.add(copy);
            }
            return ok(HourlyRoutes.page(rows, req));
        });
        s.route("POST", "otherServer-api/addAlbum", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            if (req.field("name") == null || req.field("name").isEmpty()) {
                return fail(1, "请输入相册名称");
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", HomeBlogRoutes.id(me));
            a.addProperty("name", req.field("name"));
            a.addProperty("roomType", req.body.get("roomType").getAsInt());
            a.addProperty("albumPurview", req.field("password") == null ? 0 : 1);
            if (req.field("password") != null) {
                a.addProperty("password", req.field("password"));
            }
            store.insert("albums", a);
            return ok(null);
        });
        s.route("PUT", "otherServer-api/updateAlbum", req -> {
            JsonObject a = store.first("albums", Store.eq("id", req.field("id")).and(Store.eq("userId", req.field("userId"))));
            if (a == null || req.field("name") == null || req.field("name").isEmpty()) {
                return fail(1, "相册不存在");
            }
            a.addProperty("name", req.field("name"));
            return ok(null);
        });
        // setting a password needs none before; changing it needs the old one
        s.route("PUT", "otherServer-api/modifyAlbumPwd", req -> {
            JsonObject a = store.first("albums", Store.eq("id", req.field("id")).and(Store.eq("userId", req.field("userId"))));
            if (a == null) {
                return fail(1, "相册不存在");
            }
            if (a.has("password") && !a.get("password").getAsString().equals(req.field("oldPassword"))) {
                return fail(1, "原密码错误");
            }
            a.addProperty("password", req.field("password"));
            a.addProperty("albumPurview", 1);
            return ok(null);
        });
        s.route("GET", "otherServer-api/ckAlbumPass/{id}/{password}", req -> {
            JsonObject a = store.first("albums", Store.eq("id", req.param("id")));
            if (a == null || (a.has("password") && !a.get("password").getAsString().equals(req.param("password")))) {
                return fail(1, "密码错误");
            }
            return ok(null);
        });
        // page is an offset into the album's pictures
        s.route("GET", "otherServer-api/findAlbumPic/{userId}/{albumId}/{name}/{password}/{page}/{count}", req -> {
            JsonObject a = store.first("albums", Store.eq("id", req.param("albumId")));
            if (a == null || (a.has("password") && !a.get("password").getAsString().equals(req.param("password")))) {
                return fail(1, "密码错误");
            }
            List<JsonObject> rows = store.find("albumPics", Store.eq("albumId", req.param("albumId")));
            int from = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonObject data = new JsonObject();
            data.add("list", Store.array(rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size()))));
            return ok(data);
        });
        // one picture per uploaded key, all with the name and description given
        s.route("POST", "otherServer-api/uploadPic", req -> {
            JsonObject a = store.first("albums", Store.eq("id", req.field("albumId")).and(Store.eq("userId", req.field("userId"))));
            if (a == null || req.field("imgUrl") == null || req.field("imgUrl").isEmpty()) {
                return fail(1, "相册不存在");
            }
            for (String key : req.field("imgUrl").split(",")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("albumId", a.get("id").getAsLong());
                pic.addProperty("userId", req.field("userId"));
                pic.addProperty("roomType", a.get("roomType").getAsInt());
                pic.addProperty("imgUrl", key);
                pic.addProperty("name", req.field("name"));
                pic.addProperty("picDescribe", req.field("picDescribe"));
                store.insert("albumPics", pic);
            }
            return ok(null);
        });
        s.route("PUT", "otherServer-api/updatePic", req -> {
            JsonObject pic = store.first("albumPics", Store.eq("id", req.field("id")).and(Store.eq("userId", req.field("userId"))));
            if (pic == null) {
                return fail(1, "图片不存在");
            }
            pic.addProperty("name", req.field("name"));
            pic.addProperty("picDescribe", req.field("picDescribe"));
            return ok(null);
        });
        // how many pictures the signed-in user keeps on each shelf of the storage room
        s.route("GET", "otherServer-api/picNumber", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject data = new JsonObject();
            String[] keys = {"picCount", "videoCount", "audioCount", "honorCount", "collectionCount"};
            for (int type = 0; type < keys.length; type++) {
                data.addProperty(keys[type], store.find("albumPics", Store.eq("userId", HomeBlogRoutes.id(me)).and(Store.eq("roomType", String.valueOf(type)))).size());
            }
            return ok(data);
        });
        // pour-out talks: the people open to talks (talkToSomeoneStatus 1 on the user), their price, the orders of talks
        s.route("GET", "login-api/talkToSomeoneRecommend/{talkToSomeoneStatus}/{chatnteractionStatus}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject u : store.find("users", Store.eq("talkToSomeoneStatus", req.param("talkToSomeoneStatus")))) {
                if (me != null && HomeBlogRoutes.id(u).equals(HomeBlogRoutes.id(me))) {
                    continue;
                }
                JsonObject p = new JsonObject();
                p.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(u)));
                for (String k : new String[]{"name", "head", "sex", "birthday", "proType", "houseNumber", "province", "city", "district", "gxqm"}) {
                    p.add(k, u.get(k));
                }
                list.add(p);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        s.route("GET", "otherServer-api/findSomeone/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            if (u == null || !u.has("talkToSomeoneStatus")) {
                return fail(1, "该用户未开通倾诉");
            }
            JsonObject data = new JsonObject();
            data.add("money", u.get("pourMoney"));
            data.add("remarks", u.get("pourRemarks"));
            return ok(data);
        });
        // a talk at the price the other user set: a paid one is an order to pay (WalletRoutes), its number the infoId
        s.route("POST", "otherServer-api/talkToSomeone/", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject u = store.first("users", Store.eq("myId", req.field("userId")));
            if (u == null || !u.has("talkToSomeoneStatus")) {
                return fail(1, "该用户未开通倾诉");
            }
            double money = u.has("pourMoney") ? u.get("pourMoney").getAsDouble() : 0;
            JsonObject r = new JsonObject();
            r.addProperty("myId", HomeBlogRoutes.id(me));
            r.addProperty("userId", HomeBlogRoutes.id(u));
            r.add("name", u.get("name"));
            r.addProperty("money", money);
            r.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            if (money > 0) {
                r.addProperty("orderNumber", WalletRoutes.order(store, me, money, "倾诉").get("orderNumber").getAsString());
            }
            store.insert("pourRecords", r);
            JsonObject back = new JsonObject();
            back.addProperty("infoId", r.has("orderNumber") ? r.get("orderNumber").getAsString() : r.get("id").getAsString());
            return ok(back);
        });
        s.route("GET", "otherServer-api/findSomeoneHistoryList/{type}/{page}/{count}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            java.util.List<JsonObject> rows = store.find("pourRecords", Store.eq("myId", HomeBlogRoutes.id(me)));
            java.util.Collections.reverse(rows);
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            return ok(rows.stream().skip((long) (page - 1) * count).limit(count).collect(java.util.stream.Collectors.toList()));
        });
        // searchType 0: the house number
        s.route("GET", "login-api/accurateSearchUser/{searchType}/{param}", req -> {
            JsonObject u = store.first("users", Store.eq("houseNumber", req.param("param")));
            if (u == null) {
                return fail(1, "未找到该用户");
            }
            JsonObject data = new JsonObject();
            for (String k : new String[]{"name", "head", "sex", "birthday", "proType", "houseNumber", "province", "city", "district", "gxqm"}) {
                data.add(k, u.get(k));
            }
            return ok(data);
        });
        // users whose name holds the keyword, of the sex asked (0: either), signed-in user left out
        s.route("GET", "login-api/fuzzySearchUser/{name}/{beginAge}/{endAge}/{sex}/{province}/{city}/{district}/{studyrank}/{maritalstatus}/{talkToSomeoneStatus}/{chatnteractionStatus}/{page}/{count}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            String name = req.param("name"), sex = req.param("sex");
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            store.find("users", u -> (me == null || !HomeBlogRoutes.id(u).equals(HomeBlogRoutes.id(me)))
                    && u.has("name") && u.get("name").getAsString().contains(name)
                    && (sex.equals("0") || sex.equals(String.valueOf(u.get("sex")))))
                    .stream().skip((long) (Integer.parseInt(req.param("page")) - 1) * Integer.parseInt(req.param("count")))
                    .limit(Integer.parseInt(req.param("count"))).forEach(u -> {
                        JsonObject p = new JsonObject();
                        for (String k : new String[]{"name", "head", "sex", "birthday", "proType", "houseNumber", "province", "city", "district", "gxqm"}) {
                            p.add(k, u.get(k));
                        }
                        list.add(p);
                    });
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
    }
}
