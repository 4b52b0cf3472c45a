// Server replacement: the routes of the app's Hospital_Interface (a user's own clinic).
package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.ok;

class HospitalRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // the clinic the user runs (hospitals: userId, id, doctorName, hospitalName, content); id 0 when none
        s.route("GET", "otherServer-api/findHospital/{userId}", req -> {
            JsonObject h = store.first("hospitals", Store.eq("userId", req.param("userId")));
            if (h == null) {
                h = new JsonObject();
                h.addProperty("id", 0);
            }
            return ok(h);
        });
    }
}
