// Server replacement: the routes of the app's Hospital_Interface (doctors who joined, consultation packages).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class HospitalRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // joining the doctor column: one record per user
        s.route("POST", "otherServer-api/addHospital", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            String name = req.field("doctorName"), hospital = req.field("hospitalName");
            if (name == null || name.isEmpty() || hospital == null || hospital.isEmpty()) {
                return fail(1, "姓名和医院不能为空");
            }
            if (store.first("hospitals", Store.eq("userId", HomeBlogRoutes.id(me))) != null) {
                return fail(1, "已加入");
            }
            JsonObject h = req.body.deepCopy();
            h.addProperty("userId", HomeBlogRoutes.id(me));
            store.insert("hospitals", h);
            JsonObject data = new JsonObject();
            data.add("infoId", h.get("id"));
            return ok(data);
        });
        // a user's doctor record; id 0 when the user has not joined
        s.route("GET", "otherServer-api/findHospital/{userId}", req -> {
            JsonObject h = store.first("hospitals", Store.eq("userId", req.param("userId")));
            if (h == null) {
                h = new JsonObject();
                h.addProperty("id", 0);
            }
            return ok(h);
        });
        // the consultation packages (duration, cost) a consultant offers
        s.route("GET", "otherServer-api/findConsultList/{occupation}/{type}/{userId}", req -> ok(Store.array(store.find("consults",
                Store.eq("userId", req.param("userId")).and(Store.eq("occupation", req.param("occupation"))).and(Store.eq("type", req.param("type")))))));
    }
}
