// Server replacement: the routes of the app's Login_Interface.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class LoginRoutes {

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
    }
}
