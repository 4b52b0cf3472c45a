// Server replacement: the routes of the app's Notice_Interface (other notices, matters, a user's notices).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.ok;

class NoticeRoutes {
    /** The collections that hold notices, whatever interface posted them. */
    static final String[] NOTICES = {"junks", "resumes", "matters", "otherNotices", "loves"};

    /** Stores what the signed-in user posts under his id and answers its infoId. */
    static StubServer.Answer post(Store store, StubServer.Request req, String name) {
        JsonObject me = HomeBlogRoutes.viewer(store, req);
        if (me == null) {
            return HomeBlogRoutes.stale();
        }
        JsonObject row = req.body.deepCopy();
        row.remove("id");
        row.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(me)));
        row.addProperty("refreshTime", new SimpleDateFormat(HousesRoutes.TIME).format(new Date()));
        store.insert(name, row);
        JsonObject back = new JsonObject();
        back.add("infoId", row.get("id"));
        return ok(back);
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("POST", "ips-api/addOther/", req -> post(store, req, "otherNotices"));
        s.route("POST", "ips-api/addMatter/", req -> post(store, req, "matters"));
        s.route("POST", "ips-api/addLove/", req -> post(store, req, "loves"));
        // the user's own marriage notice takes the new title, text and phone
        s.route("PUT", "ips-api/updateLove", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject row = store.first("loves", Store.eq("id", req.field("id")).and(Store.eq("userId", HomeBlogRoutes.id(me))));
            if (row == null) {
                return StubServer.fail(1, "公告不存在");
            }
            for (String key : new String[]{"title", "content", "telephone"}) {
                row.add(key, req.body.get(key));
            }
            row.addProperty("refreshTime", new SimpleDateFormat(HousesRoutes.TIME).format(new Date()));
            JsonObject back = new JsonObject();
            back.add("infoId", row.get("id"));
            return ok(back);
        });
        // the notices a user collected ("noticeCollects") or looked at ("noticeLooks"), newest first, and deleting some of them
        for (String kind : new String[]{"Collect", "Look"}) {
            String name = "notice" + kind + "s";
            s.route("GET", "ips-api/find" + kind + "/{userId}/{page}/{count}", req -> {
                List<JsonObject> rows = store.find(name, Store.eq("userId", req.param("userId")));
                rows.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
                JsonObject bean = new JsonObject();
                bean.add("list", Store.array(CommunityRoutes.page(rows, req.param("page"), req.param("count"))));
                return ok(bean);
            });
            s.route("DELETE", "ips-api/del" + kind + "/{myId}/{ids}", req -> {
                List<String> ids = Arrays.asList(req.param("ids").split(","));
                store.delete(name, Store.eq("userId", req.param("myId")).and(r -> ids.contains(r.get("id").getAsString())));
                return ok(null);
            });
        }
        // every notice the user published, newest first
        s.route("GET", "ips-api/findHomeList/{userId}", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String name : NOTICES) {
                rows.addAll(store.find(name, Store.eq("userId", req.param("userId"))));
            }
            rows.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            return ok(rows);
        });
    }
}
