// Server replacement: the routes of the app's Enterprise_Interface (a user's company, its recruitment
// posts, the applications to them, interviews).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import static stubserver.LoginRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class EnterpriseRoutes {

    /** The posts of the company of a user (none without a company). */
    static List<JsonObject> recruits(Store store, String userId) {
        JsonObject c = store.first("companies", Store.eq("userId", userId));
        return c == null ? List.of() : store.find("recruits", Store.eq("companyId", c.get("id").getAsString()));
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("POST", "ips-api/addEnterprise", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me != null && store.first("companies", Store.eq("userId", HomeBlogRoutes.id(me))) != null) {
                return fail(1, "您已创建过企业");
            }
            return NoticeRoutes.post(store, req, "companies");
        });
        // a post goes only to the poster's own company
        s.route("POST", "ips-api/addRecruit", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me != null && !HomeBlogRoutes.has(store, "companies", "id", req.field("companyId"), "userId", HomeBlogRoutes.id(me))) {
                return fail(1, "请先创建企业");
            }
            return NoticeRoutes.post(store, req, "recruits");
        });
        // the posts of the user's company, newest first
        s.route("GET", "ips-api/findRecruitList/{userId}/{page}/{count}", req -> {
            List<JsonObject> rows = new java.util.ArrayList<>(recruits(store, req.param("userId")));
            rows.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonObject bean = new JsonObject();
            bean.add("list", Store.array(CommunityRoutes.page(rows, req.param("page"), req.param("count"))));
            return ok(bean);
        });
        // the resumes people published, newest first, by the post they seek ("null": any)
        s.route("GET", "ips-api/queryResumeList/{userId}/{jobProvince}/{jobCity}/{jobDistrict}/{updateTime}/{positionName}/{positionType1}/{positionType2}/{startSalary}/{endSalary}/{workingLife}/{sex}/{education}/{photo}/{page}/{count}", req -> {
            String name = req.param("positionName");
            List<JsonObject> rows = store.find("resumes", r -> name.equals("null") || String.valueOf(str(r, "positionName")).contains(name));
            rows.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            return ok(CommunityRoutes.page(rows, req.param("page"), req.param("count")));
        });
        s.route("GET", "ips-api/getEnterprise/{id}", req -> {
            JsonObject c = store.first("companies", Store.eq("id", req.param("id")));
            return c == null ? fail(1, "企业不存在") : ok(c);
        });
        // state 0: no company yet, 1: the company's id and name
        s.route("GET", "ips-api/getFoundEnterprise/{userId}", req -> {
            JsonObject c = store.first("companies", Store.eq("userId", req.param("userId")));
            JsonObject bean = new JsonObject();
            bean.addProperty("state", c == null ? 0 : 1);
            if (c != null) {
                bean.add("companyId", c.get("id"));
                bean.addProperty("corporateName", str(c, "corporateName"));
            }
            return ok(bean);
        });
        // cont0 the applications received, cont1 the resumes downloaded, cont2 the posts
        s.route("GET", "ips-api/findSupervise/{userId}", req -> {
            List<JsonObject> posts = recruits(store, req.param("userId"));
            JsonObject bean = new JsonObject();
            bean.addProperty("cont0", posts.stream().mapToInt(r -> store.find("applies", Store.eq("recruitId", r.get("id").getAsString())).size()).sum());
            bean.addProperty("cont1", store.find("resumeDownloads", Store.eq("userId", req.param("userId"))).size());
            bean.addProperty("cont2", posts.size());
            return ok(bean);
        });
        // identity 1: the resumes sent to my company's posts (recruitId 0: to every post), by employmentStatus
        s.route("GET", "ips-api/findApplyList/{identity}/{userId}/{queryType}/{recruitId}/{employmentStatus}/{page}/{count}", req -> {
            String recruitId = req.param("recruitId");
            List<JsonObject> rows = recruits(store, req.param("userId")).stream()
                    .filter(r -> recruitId.equals("0") || r.get("id").getAsString().equals(recruitId))
                    .flatMap(r -> store.find("applies", Store.eq("recruitId", r.get("id").getAsString())
                            .and(Store.eq("employmentStatus", req.param("employmentStatus")))).stream().map(a -> {
                        JsonObject row = store.first("resumes", Store.eq("id", str(a, "resumeId"))).deepCopy();
                        row.add("positionName", r.get("positionName"));
                        row.add("refreshTime", a.get("applyTime"));
                        return row;
                    }))
                    .collect(Collectors.toList());
            int page = Integer.parseInt(req.param("page"));
            int count = Integer.parseInt(req.param("count"));
            return ok(rows.stream().skip((long) (page - 1) * count).limit(count).collect(Collectors.toList()));
        });
        // an interview notice with the name of the company and post it is for
        s.route("GET", "ips-api/findInterview/{id}", req -> {
            JsonObject i = store.first("interviews", Store.eq("id", req.param("id")));
            JsonObject r = i == null ? null : store.first("recruits", Store.eq("id", str(i, "recruitId")));
            if (r == null) {
                return fail(1, "面试通知不存在");
            }
            JsonObject c = store.first("companies", Store.eq("id", str(r, "companyId")));
            JsonObject bean = i.deepCopy();
            bean.add("positionName", r.get("positionName"));
            bean.add("corporateName", c.get("corporateName"));
            return ok(bean);
        });
    }
}
