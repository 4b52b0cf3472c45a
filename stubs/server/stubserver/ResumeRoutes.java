// Server replacement: the routes of the app's Resume_Interface (a job seeker's resumes).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class ResumeRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        s.route("POST", "ips-api/addResume/", req -> NoticeRoutes.post(store, req, "resumes"));
        s.route("GET", "ips-api/findResumeList/{userId}/{page}/{count}", req -> {
            List<JsonObject> rows = store.find("resumes", Store.eq("userId", req.param("userId")));
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            return ok(rows.stream().skip((long) (page - 1) * count).limit(count).collect(Collectors.toList()));
        });
        s.route("GET", "ips-api/getResume/{id}", req -> {
            JsonObject r = store.first("resumes", Store.eq("id", req.param("id")));
            return r == null ? fail(1, "简历不存在") : ok(r);
        });
    }
}
