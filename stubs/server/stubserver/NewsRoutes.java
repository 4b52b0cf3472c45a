// Server replacement: the routes of the app's News_Interface (news an operator publishes, by type).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.ok;

class NewsRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "activity-api/findNewsList/{newsType}/{page}/{count}", req -> {
            List<JsonObject> all = store.find("news", Store.eq("newsType", req.param("newsType")));
            int count = Integer.parseInt(req.param("count"));
            int from = Math.min(all.size(), (Integer.parseInt(req.param("page")) - 1) * count);
            JsonObject bean = new JsonObject();
            bean.add("list", Store.array(all.subList(Math.max(0, from), Math.min(all.size(), Math.max(0, from) + count))));
            return ok(bean);
        });
    }
}
