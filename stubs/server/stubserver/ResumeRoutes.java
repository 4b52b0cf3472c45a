// Server replacement: the routes of the app's Resume_Interface (a job seeker's resumes).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class ResumeRoutes {

    static void register(StubServer s) {
        Store store = s.store;
        // the resumes the signed-in user downloaded (identity 1) or that were downloaded of his (2), with the time of it
        s.route("GET", "ips-api/findDowResume/{identity}/{page}/{count}", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            boolean mine = req.param("identity").equals("1");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : store.find("resumeDownloads", mine ? Store.eq("userId", HomeBlogRoutes.id(me)) : r -> true)) {
                JsonObject cv = store.first("resumes", Store.eq("id", str(d, "resumeId")));
                if (cv != null && (mine || str(cv, "userId").equals(HomeBlogRoutes.id(me)))) {
                    JsonObject row = cv.deepCopy();
                    row.add("time", d.get("time"));
                    rows.add(row);
                }
            }
            return ok(CommunityRoutes.page(rows, req.param("page"), req.param("count")));
        });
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
