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

class HomeBlogRoutes {

    /** searchType of one user's works -> the column (blog type) it lists. */
    private static final Map<Integer, Integer> WORKS = Map.of(5, 1, 12, 7, 13, 10, 18, 14, 21, 24, 24, 44);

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
                f = Store.eq("type", "1");
                if (type == 1) {
                    f = f.and(Store.eq("cityId", req.param("cityId")));
                } else if (type == 3) {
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
        // the interest tags the operator offers
        // the user's certification on the platform (certifications: userId, state); state 0 when none
        s.route("GET", "eblog-api/findCertification/{userId}", req -> {
            JsonObject c = store.first("certifications", Store.eq("userId", req.param("userId")));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("state", 0);
            }
            return ok(c);
        });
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
    }
}
