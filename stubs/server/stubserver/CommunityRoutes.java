// Server replacement: the routes of the app's Community_Interface (information and notices of a community or
// property, who read them, private messages of the community).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class CommunityRoutes {

    static List<JsonObject> page(List<JsonObject> all, String page, String count) {
        int n = Integer.parseInt(count), from = Math.max(0, (Integer.parseInt(page) - 1) * n);
        return all.subList(Math.min(from, all.size()), Math.min(from + n, all.size()));
    }

    static void register(StubServer s) {
        Store store = s.store;
        // what an operator published: noticeType 0 information, 2 internal notices; newsType 0 community, 1 property
        s.route("GET", "otherServer-api/findNewsList/{noticeType}/{communityId}/{newsType}/{page}/{count}", req -> {
            List<JsonObject> all = store.find("information", Store.eq("noticeType", req.param("noticeType"))
                    .and(Store.eq("communityId", req.param("communityId"))).and(Store.eq("newsType", req.param("newsType"))));
            JsonObject bean = new JsonObject();
            bean.add("list", Store.array(page(all, req.param("page"), req.param("count"))));
            return ok(bean);
        });
        // a member of the community (or the property, newsType 1) publishes, changes or deletes a text information
        s.route("POST", "otherServer-api/addNews", req -> {
            JsonObject me = LoginRoutes.user(store, req.token);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject info = new JsonObject();
            for (String k : new String[]{"noticeType", "communityId", "newsType", "newsFormat", "title", "content"}) {
                info.add(k, req.body.get(k));
            }
            info.addProperty("userId", str(me, "myId"));
            info.addProperty("refreshTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("information", info);
            return ok(null);
        });
        s.route("PUT", "otherServer-api/editNews", req -> {
            JsonObject info = store.first("information", Store.eq("id", req.field("id")));
            if (info == null) {
                return fail(1, "资讯不存在");
            }
            info.add("title", req.body.get("title"));
            info.add("content", req.body.get("content"));
            info.addProperty("refreshTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return ok(null);
        });
        s.route("DELETE", "otherServer-api/delNews/{id}", req -> {
            store.delete("information", Store.eq("id", req.param("id")));
            store.delete("looks", Store.eq("infoId", req.param("id")));
            return ok(null);
        });
        // the community a user joined ("communityMembers": identity, tags) and its property
        s.route("GET", "otherServer-api/findJoinCommunity/{userId}", req -> {
            JsonObject member = store.first("communityMembers", Store.eq("userId", req.param("userId")));
            JsonObject community = member == null ? null : store.first("communities", Store.eq("id", str(member, "communityId")));
            if (community == null) {
                return fail(1, "尚未加入社区");
            }
            JsonObject bean = new JsonObject();
            bean.add("communityId", community.get("id"));
            bean.add("propertyId", community.get("propertyId"));
            bean.add("name", community.get("name"));
            bean.add("identity", member.get("identity"));
            bean.add("tags", member.get("tags"));
            return ok(bean);
        });
        // reading one records the reader once
        s.route("GET", "otherServer-api/findPress/{infoId}", req -> {
            JsonObject info = store.first("information", Store.eq("id", req.param("infoId")));
            if (info == null) {
                return fail(1, "资讯不存在");
            }
            JsonObject me = LoginRoutes.user(store, req.token);
            if (me != null && store.first("looks", Store.eq("infoId", req.param("infoId")).and(Store.eq("userId", str(me, "myId")))) == null) {
                JsonObject look = new JsonObject();
                look.addProperty("infoId", req.param("infoId"));
                look.addProperty("userId", str(me, "myId"));
                look.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.insert("looks", look);
            }
            return ok(info);
        });
        s.route("GET", "otherServer-api/findLook/{id}/{page}/{count}", req -> ok(page(store.find("looks", Store.eq("infoId", req.param("id"))),
                req.param("page"), req.param("count")).stream().map(look -> {
            JsonObject u = store.first("users", Store.eq("myId", str(look, "userId")));
            JsonObject row = new JsonObject();
            row.addProperty("head", str(u, "head"));
            row.addProperty("name", str(u, "name"));
            row.addProperty("proTypeId", u.get("proType").getAsInt());
            row.addProperty("houseNumber", str(u, "houseNumber"));
            row.addProperty("time", str(look, "time"));
            return row;
        }).collect(Collectors.toList())));
        // type 1: the messages to the user in the community not yet read, with their senders
        s.route("GET", "otherServer-api/findMessageList/{communityType}/{communityId}/{type}/{userId}/{page}/{count}", req -> {
            JsonObject me = LoginRoutes.user(store, req.token);
            if (me == null || !str(me, "myId").equals(req.param("userId"))) {
                return HomeBlogRoutes.stale();
            }
            List<JsonObject> all = store.find("communityMessages", Store.eq("communityId", req.param("communityId"))
                    .and(Store.eq("toUserId", req.param("userId")))
                    .and(r -> !req.param("type").equals("1") || !r.has("read") || !r.get("read").getAsBoolean()));
            return ok(page(all, req.param("page"), req.param("count")).stream().map(m -> {
                JsonObject from = store.first("users", Store.eq("myId", str(m, "fromUserId")));
                JsonObject row = m.deepCopy();
                row.addProperty("userName", str(from, "name"));
                row.addProperty("userHead", str(from, "head"));
                return row;
            }).collect(Collectors.toList()));
        });
    }
}
