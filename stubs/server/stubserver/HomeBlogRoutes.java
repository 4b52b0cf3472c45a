// Server replacement: the routes of the app's HomeBlog_Interface (the short-video feed, likes, comments, tags).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers the feed, like, comment, children-mode password, tag, certification, teacher and
 * consultation routes, and supplies helpers that FriendRoutes imports: viewer maps the request
 * token to a user row, stale builds the code-118 failure, id reads myId or else id, and has checks
 * for a row matching two fields. The feed turns searchType into a blog type through the four maps
 * (1 when unmapped), filters by author, city, follows or shared tags, and pages the reversed find
 * result from page 1. Adding a like or comment raises the blog's counter, and deleting a comment
 * lowers it. The teacher and consultation lists page from 0.
 */
class HomeBlogRoutes {

    /** searchType of one user's works -> the column (blog type) it lists. */
    private static final Map<Integer, Integer> WORKS = Map.of(5, 1, 12, 7, 13, 10, 18, 14, 21, 24, 24, 44);
    /** searchType of a column's feed, same-city and followed lists -> the column (blog type). */
    private static final Map<Integer, Integer> FEEDS = Map.of(7, 7, 10, 10, 16, 14, 19, 24, 22, 44);
    private static final Map<Integer, Integer> SAME_CITY = Map.of(8, 7);
    private static final Map<Integer, Integer> FOLLOWED = Map.of(9, 7, 11, 10, 17, 14, 20, 24, 23, 44);

    /** The signed-in user of a request, or null. */
    static JsonObject viewer(Store store, StubServer.Request req) {
        return req.token == null ? null : store.first("users", Store.eq("token", req.token));
    }

    /** A token that names no session: the app asks for a new login (118). */
    static StubServer.Answer stale() {
        return fail(118, "登录状态已失效，请重新登录");
    }

    static String id(JsonObject o) {
        return o.get("myId") != null ? o.get("myId").getAsString() : o.get("id").getAsString();
    }

    static boolean has(Store store, String name, String key1, String v1, String key2, String v2) {
        return store.first(name, Store.eq(key1, v1).and(Store.eq(key2, v2))) != null;
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "eblog-api/findBlogVideoList/{userId}/{searchType}/{tags}/{cityId}/{lat}/{lon}/{page}/{count}", req -> {
            JsonObject me = viewer(store, req);
            int type = Integer.parseInt(req.param("searchType"));
            Predicate<JsonObject> f;
            if (WORKS.containsKey(type)) {
                f = Store.eq("type", String.valueOf(WORKS.get(type))).and(Store.eq("userId", req.param("userId")));
            } else {
                f = Store.eq("type", String.valueOf(FEEDS.getOrDefault(type, SAME_CITY.getOrDefault(type, FOLLOWED.getOrDefault(type, 1)))));
                if (type == 1 || SAME_CITY.containsKey(type)) {
                    f = f.and(Store.eq("cityId", req.param("cityId")));
                } else if (type == 3 || FOLLOWED.containsKey(type)) {
                    if (me == null) {
                        return stale();
                    }
                    f = f.and(b -> has(store, "follows", "userId", id(me), "followUserId", b.get("userId").getAsString()));
                } else if (type == 4) {
                    List<String> want = Arrays.asList(req.param("tags").split(","));
                    f = f.and(b -> b.has("tags") && !Collections.disjoint(want, Arrays.asList(b.get("tags").getAsString().split(","))));
                }
            }
            List<JsonObject> rows = store.find("blogs", f);
            Collections.reverse(rows);
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * count; i < Math.min(rows.size(), page * count); i++) {
                JsonObject b = rows.get(i).deepCopy();
                String author = b.get("userId").getAsString();
                b.addProperty("isLike", me != null && has(store, "blogLikes", "userId", id(me), "blogId", b.get("id").getAsString()) ? 1 : 0);
                b.addProperty("isFollow", me != null && has(store, "follows", "userId", id(me), "followUserId", author) ? 1 : 0);
                b.addProperty("isFriend", me != null && has(store, "friends", "userId", id(me), "friendId", author) ? 1 : 0);
                list.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        // a video posted with what the recorder handed back (keys on the file host)
        s.route("POST", "eblog-api/addBlog", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject b = new JsonObject();
            b.addProperty("userId", Long.parseLong(id(me)));
            b.addProperty("userName", me.has("name") ? me.get("name").getAsString() : "");
            b.add("userHead", me.get("head"));
            b.add("proTypeId", me.get("proType"));
            b.add("houseNumber", me.get("houseNumber"));
            b.add("cityId", me.get("cityId"));
            for (String k : new String[]{"content", "videoUrl", "coverUrl", "tags", "musicId", "type"}) {
                b.add(k, req.body.get(k));
            }
            b.addProperty("likeCount", 0);
            b.addProperty("commentCount", 0);
            b.addProperty("lookCount", 0);
            store.insert("blogs", b);
            JsonObject data = new JsonObject();
            data.addProperty("rewardMoney", 0);
            data.addProperty("homeBlogStatus", 0);
            return ok(data);
        });
        s.route("DELETE", "eblog-api/delBlog/{userId}/{blogId}", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            return store.delete("blogs", Store.eq("id", req.param("blogId")).and(Store.eq("userId", id(me)))) == 0
                    ? fail(1, "不能删除") : ok(null);
        });
        s.route("POST", "eblog-api/addHomeBlogLike", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            String blogId = req.field("blogId");
            JsonObject b = store.first("blogs", Store.eq("id", blogId));
            if (b == null || has(store, "blogLikes", "userId", id(me), "blogId", blogId)) {
                return fail(1, b == null ? "视频不存在" : "已点赞");
            }
            JsonObject like = new JsonObject();
            like.addProperty("userId", id(me));
            like.addProperty("blogId", blogId);
            store.insert("blogLikes", like);
            b.addProperty("likeCount", b.get("likeCount").getAsInt() + 1);
            return ok(null);
        });
        s.route("GET", "eblog-api/updateLook/{userId}/{blogId}", req -> {
            JsonObject b = store.first("blogs", Store.eq("id", req.param("blogId")));
            if (b == null) {
                return fail(1, "视频不存在");
            }
            b.addProperty("lookCount", b.get("lookCount").getAsInt() + 1);
            return ok(null);
        });
        s.route("GET", "eblog-api/findCommentList/{type}/{blogId}/{page}/{count}", req -> {
            List<JsonObject> rows = store.find("comments", Store.eq("blogId", req.param("blogId")));
            Collections.reverse(rows);
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonObject data = new JsonObject();
            data.add("list", Store.array(rows.subList(Math.min(rows.size(), (page - 1) * count), Math.min(rows.size(), page * count))));
            return ok(data);
        });
        s.route("POST", "eblog-api/addComment", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject b = store.first("blogs", Store.eq("id", req.field("blogId")));
            String content = req.field("content");
            if (b == null || content == null || content.trim().isEmpty()) {
                return fail(1, b == null ? "视频不存在" : "评论不能为空");
            }
            JsonObject c = req.body.deepCopy();
            c.addProperty("userId", Long.parseLong(id(me)));
            c.addProperty("userName", me.has("name") ? me.get("name").getAsString() : "");
            c.add("userHead", me.get("head"));
            c.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.insert("comments", c);
            b.addProperty("commentCount", b.get("commentCount").getAsInt() + 1);
            return ok(null);
        });
        // the writer of a comment or the author of the video may delete it
        s.route("DELETE", "eblog-api/delComment/{id}/{blogId}", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject b = store.first("blogs", Store.eq("id", req.param("blogId")));
            boolean author = b != null && b.get("userId").getAsString().equals(id(me));
            int n = store.delete("comments", Store.eq("id", req.param("id")).and(Store.eq("blogId", req.param("blogId")))
                    .and(c -> author || c.get("userId").getAsString().equals(id(me))));
            if (n == 0) {
                return fail(1, "不能删除");
            }
            b.addProperty("commentCount", b.get("commentCount").getAsInt() - 1);
            return ok(null);
        });
        s.route("GET", "eblog-api/checkFirendAndFollowStatus/{userId}", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject data = new JsonObject();
            data.addProperty("isFollow", has(store, "follows", "userId", id(me), "followUserId", req.param("userId")) ? 1 : 0);
            data.addProperty("isFriend", has(store, "friends", "userId", id(me), "friendId", req.param("userId")) ? 1 : 0);
            return ok(data);
        });
        // the children-mode state of the signed-in user (1 while a password is set)
        s.route("GET", "eblog-api/getChildPwd", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject data = new JsonObject();
            data.addProperty("state", store.first("childPwds", Store.eq("userId", id(me))) == null ? 0 : 1);
            return ok(data);
        });
        // the children-mode password (MD5 as the app sends it) is set, checked and, with the old one, changed or removed ("null")
        s.route("POST", "eblog-api/addChildPwd", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            String password = req.field("password");
            if (password == null || store.first("childPwds", Store.eq("userId", id(me))) != null) {
                return fail(1, password == null ? "密码不能为空" : "已开启儿童/青少年模式");
            }
            JsonObject pwd = new JsonObject();
            pwd.addProperty("userId", id(me));
            pwd.addProperty("password", password);
            store.insert("childPwds", pwd);
            return ok(null);
        });
        s.route("PUT", "eblog-api/modifyChildPwd", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject pwd = store.first("childPwds", Store.eq("userId", id(me)));
            if (pwd == null || !pwd.get("password").getAsString().equals(req.field("oldPassword"))) {
                return fail(1, pwd == null ? "未开启儿童/青少年模式" : "密码错误");
            }
            if ("null".equals(req.field("password"))) {
                store.delete("childPwds", Store.eq("userId", id(me)));
            } else {
                pwd.addProperty("password", req.field("password"));
            }
            return ok(null);
        });
        s.route("GET", "eblog-api/ckChildPwd/{password}", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            return has(store, "childPwds", "userId", id(me), "password", req.param("password")) ? ok(null) : fail(1, "密码错误");
        });
        // the password appeals waiting for review, newest first
        s.route("GET", "eblog-api/findChildAppealList/{page}/{count}", req -> {
            List<JsonObject> rows = store.find("childAppeals", a -> true);
            Collections.reverse(rows);
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            return ok(Store.array(rows.subList(Math.min(rows.size(), (page - 1) * count), Math.min(rows.size(), page * count))));
        });
        // the interest tags the operator offers
        s.route("GET", "eblog-api/findBlogTaglist", req -> {
            JsonObject data = new JsonObject();
            data.add("list", Store.array(store.all("blogTags")));
            return ok(data);
        });
        s.route("GET", "eblog-api/findTaglist/{userId}", req -> {
            JsonObject u = store.first("users", Store.eq("myId", req.param("userId")));
            JsonObject data = new JsonObject();
            data.addProperty("tag", u != null && u.has("tags") ? u.get("tags").getAsString() : "");
            return ok(data);
        });
        s.route("PUT", "eblog-api/editUserTag", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            me.addProperty("tags", req.field("tags"));
            return ok(null);
        });
        // joining the entertainment column: the jobs picked are stored as the user's certification
        s.route("POST", "eblog-api/addCertification", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            String job = req.field("job");
            if (job == null || job.isEmpty()) {
                return fail(1, "请选择职业");
            }
            store.delete("certifications", Store.eq("userId", id(me)));
            JsonObject c = new JsonObject();
            c.addProperty("userId", id(me));
            c.addProperty("job", job);
            c.addProperty("state", 1);
            store.insert("certifications", c);
            return ok(null);
        });
        s.route("GET", "eblog-api/findCertification/{userId}", req -> {
            JsonObject c = store.first("certifications", Store.eq("userId", req.param("userId")));
            JsonObject data = new JsonObject();
            data.addProperty("state", c == null ? 0 : c.get("state").getAsInt());
            return ok(data);
        });
        // teachers: joining stores the profile with the user's house; the record of a user has id 0 until then
        s.route("POST", "otherServer-api/addTeacher", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            if (store.first("teachers", Store.eq("userId", id(me))) != null) {
                return fail(1, "已加入教师");
            }
            JsonObject t = req.body.deepCopy();
            t.addProperty("userId", Long.parseLong(id(me)));
            t.add("proTypeId", me.get("proType"));
            t.add("houseNumber", me.get("houseNumber"));
            t.addProperty("helpNumber", 0);
            t.addProperty("businessStatus", 0);
            store.insert("teachers", t);
            return ok(null);
        });
        s.route("GET", "otherServer-api/findTeacher/{userId}", req -> {
            JsonObject t = store.first("teachers", Store.eq("userId", req.param("userId")));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("id", 0);
            }
            return ok(t);
        });
        // the certification a teacher submits: number and certificate image, waiting for review
        s.route("PUT", "otherServer-api/teacherAuthentication", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            JsonObject t = store.first("teachers", Store.eq("userId", id(me)));
            if (t == null) {
                return fail(1, "请先加入教师");
            }
            t.addProperty("teacherNumber", req.field("teacherNumber"));
            t.addProperty("authImgUrl", req.field("imgUrl"));
            t.addProperty("authState", 1);
            return ok(null);
        });
        // -1 (or "null" for the name) leaves a filter out; pages count from 0
        s.route("GET", "otherServer-api/findTeacherList/{cityId}/{watchVideos}/{department}/{title}/{search}/{province}/{city}/{district}/{page}/{count}", req -> {
            Predicate<JsonObject> f = t -> true;
            for (String[] k : new String[][]{{"department", "teacherType"}, {"title", "title"}, {"cityId", "cityId"},
                    {"province", "province"}, {"city", "city"}, {"district", "district"}}) {
                if (!req.param(k[0]).equals("-1")) {
                    f = f.and(Store.eq(k[1], req.param(k[0])));
                }
            }
            String search = req.param("search");
            if (!search.equals("null")) {
                f = f.and(t -> t.has("teacherName") && t.get("teacherName").getAsString().contains(search));
            }
            List<JsonObject> rows = store.find("teachers", f);
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            return ok(Store.array(rows.subList(Math.min(rows.size(), page * count), Math.min(rows.size(), (page + 1) * count))));
        });
        // an order for one of a teacher's packages (the package index comes as "duration"); it is paid through the wallet
        s.route("POST", "otherServer-api/addConsultOrder", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            List<JsonObject> packages = store.find("consults", Store.eq("userId", req.field("peopleId"))
                    .and(Store.eq("occupation", req.field("occupation"))).and(Store.eq("type", req.field("type").equals("2") ? "1" : "0")));
            int index = Integer.parseInt(req.field("duration"));
            String content = req.field("content");
            if (index < 0 || index >= packages.size() || content == null || content.isEmpty()) {
                return fail(1, content == null || content.isEmpty() ? "请输入咨询内容" : "请选择套餐");
            }
            JsonObject o = req.body.deepCopy();
            o.addProperty("userId", id(me));
            o.addProperty("no", "T" + System.currentTimeMillis());
            o.add("money", packages.get(index).get("cost"));
            o.add("duration", packages.get(index).get("duration"));
            o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            o.addProperty("payState", 0);
            o.addProperty("consultationStatus", 1);
            store.insert("consultOrders", o);
            JsonObject data = new JsonObject();
            data.add("no", o.get("no"));
            return ok(data);
        });
        // the paid consultations the user bought or, as a teacher, was asked; each row names the other side
        s.route("GET", "otherServer-api/findTRecordList/{haveDoctor}/{identity}/{page}/{count}", req -> {
            JsonObject me = viewer(store, req);
            if (me == null) {
                return stale();
            }
            List<JsonObject> rows = store.find("consultOrders", Store.eq("payState", "1")
                    .and(Store.eq("userId", id(me)).or(Store.eq("peopleId", id(me)))));
            Collections.reverse(rows);
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonArray list = new JsonArray();
            for (JsonObject o : rows.subList(Math.min(rows.size(), page * count), Math.min(rows.size(), (page + 1) * count))) {
                boolean asker = o.get("userId").getAsString().equals(id(me));
                JsonObject other = store.first("users", Store.eq("myId", o.get(asker ? "peopleId" : "userId").getAsString()));
                JsonObject r = new JsonObject();
                r.add("teacherId", o.get("peopleId"));
                r.add("name", other == null ? null : other.get("name"));
                r.add("head", other == null ? null : other.get("head"));
                r.add("proTypeId", other == null ? null : other.get("proType"));
                r.add("houseNumber", other == null ? null : other.get("houseNumber"));
                for (String k : new String[]{"type", "money", "time", "duration", "consultationStatus", "prescribed"}) {
                    r.add(k, o.get(k));
                }
                r.add("orderNumber", o.get("no"));
                list.add(r);
            }
            return ok(list);
        });
    }
}
