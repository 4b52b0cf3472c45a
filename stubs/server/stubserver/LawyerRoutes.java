// Server replacement: the routes of the app's Lawyer_Interface (lawyer profiles, their business state,
// the lawyer finder and consultation records).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.List;
import java.util.function.Predicate;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class LawyerRoutes {

    /** What the profile form sends; "age" is the birthday the form shows. */
    private static final String[] FIELDS = {"title", "sex", "age", "lvshiType", "lvshiName", "lawFirm", "beGoodAt", "imgUrl",
            "lvshiNumber", "headCover", "videoUrl", "videoCoverUrl", "longitude", "latitude", "cityId", "province", "city",
            "district", "content", "jobStatus"};

    /** A profile as the app reads it: the owner's house number, the age from the birthday, the clients helped. */
    static JsonObject lawyer(Store store, JsonObject l) {
        JsonObject b = l.deepCopy();
        JsonObject u = store.first("users", Store.eq("myId", l.get("userId").getAsString()));
        if (u != null) {
            b.add("proTypeId", u.get("proType"));
            b.add("houseNumber", u.get("houseNumber"));
        }
        String birthday = l.has("age") && !l.get("age").isJsonNull() ? l.get("age").getAsString() : "";
        b.addProperty("age", birthday.matches("\\d{4}-\\d{2}-\\d{2}") ? Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears() : 0);
        b.addProperty("helpNumber", store.find("lawyerRecords", Store.eq("lawyerUserId", l.get("userId").getAsString())).size());
        return b;
    }

    /** The form's fields; an empty birthday (the edit form shows none) keeps the stored one. */
    private static void copy(JsonObject from, JsonObject to) {
        for (String k : FIELDS) {
            JsonElement v = from.get(k);
            if (v != null && !v.isJsonNull() && !(k.equals("age") && v.getAsString().isEmpty())) {
                to.add(k, v);
            }
        }
    }

    private static boolean has(JsonObject o, String key, String text) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().contains(text);
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.route("GET", "otherServer-api/findLvshi/{lawyerUserId}", req -> {
            JsonObject l = store.first("lawyers", Store.eq("userId", req.param("lawyerUserId")));
            return ok(l == null ? null : lawyer(store, l));
        });
        // a new profile waits for the operator's review (auditType 0) and is closed for business
        s.route("POST", "otherServer-api/addLvshi", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            if (store.first("lawyers", Store.eq("userId", HomeBlogRoutes.id(me))) != null) {
                return fail(1, "已提交过律师资料");
            }
            JsonObject l = new JsonObject();
            l.addProperty("userId", Long.parseLong(HomeBlogRoutes.id(me)));
            copy(req.body, l);
            l.addProperty("auditType", 0);
            l.addProperty("businessStatus", 1);
            store.insert("lawyers", l);
            return ok(null);
        });
        // a changed licence or number goes back to review
        s.route("PUT", "otherServer-api/changeLvshi", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject l = store.first("lawyers", Store.eq("id", req.field("id")).and(Store.eq("userId", HomeBlogRoutes.id(me))));
            if (l == null) {
                return fail(1, "律师资料不存在");
            }
            for (String k : new String[]{"imgUrl", "lvshiNumber"}) {
                String v = req.field(k);
                if (v != null && !(l.has(k) && l.get(k).getAsString().equals(v))) {
                    l.addProperty("auditType", 0);
                }
            }
            copy(req.body, l);
            return ok(null);
        });
        s.route("PUT", "otherServer-api/updLvshiStatus", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject l = store.first("lawyers", Store.eq("id", req.field("id")).and(Store.eq("userId", HomeBlogRoutes.id(me))));
            if (l == null || l.get("auditType").getAsInt() != 1) {
                return fail(1, l == null ? "律师资料不存在" : "资料未通过审核");
            }
            l.addProperty("businessStatus", req.body.get("businessStatus").getAsInt());
            return ok(null);
        });
        // reviewed lawyers of an area (-1/0: any), a category (-1: any) or a text ("null": none); pages from 0
        s.route("GET", "otherServer-api/findLvshiList/{cityId}/{watchVideos}/{department}/{search}/{province}/{city}/{district}/{page}/{count}", req -> {
            Predicate<JsonObject> f = Store.eq("auditType", "1");
            if (!req.param("cityId").equals("-1")) {
                f = f.and(Store.eq("cityId", req.param("cityId")));
            }
            if (!req.param("department").equals("-1")) {
                f = f.and(Store.eq("lvshiType", req.param("department")));
            }
            for (String k : new String[]{"province", "city", "district"}) {
                if (Integer.parseInt(req.param(k)) > 0) {
                    f = f.and(Store.eq(k, req.param(k)));
                }
            }
            String text = req.param("search");
            if (!text.equals("null")) {
                f = f.and(l -> has(l, "lvshiName", text) || has(l, "lawFirm", text) || has(l, "beGoodAt", text) || has(l, "content", text));
            }
            List<JsonObject> rows = store.find("lawyers", f);
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonArray list = new JsonArray();
            for (int i = page * count; i < Math.min(rows.size(), (page + 1) * count); i++) {
                list.add(lawyer(store, rows.get(i)));
            }
            return ok(list);
        });
        // identity 1: the records of the lawyer, named by the client; 0: the client's, named by the lawyer
        s.route("GET", "otherServer-api/findLRecordList/{identity}/{userId}/{page}/{count}", req -> {
            boolean lawyer = req.param("identity").equals("1");
            List<JsonObject> rows = store.find("lawyerRecords", Store.eq(lawyer ? "lawyerUserId" : "userId", req.param("userId")));
            int page = Integer.parseInt(req.param("page")), count = Integer.parseInt(req.param("count"));
            JsonArray list = new JsonArray();
            for (int i = page * count; i < Math.min(rows.size(), (page + 1) * count); i++) {
                JsonObject r = rows.get(i).deepCopy();
                JsonObject other = store.first("users", Store.eq("myId", r.get(lawyer ? "userId" : "lawyerUserId").getAsString()));
                r.add("name", other == null ? null : other.get("name"));
                list.add(r);
            }
            return ok(list);
        });
        // the consultant writes the opinion of a consultation: a lawyer's, or a paid consultation order of the others
        s.route("PUT", "otherServer-api/changeLRecord", req -> {
            JsonObject me = HomeBlogRoutes.viewer(store, req);
            if (me == null) {
                return HomeBlogRoutes.stale();
            }
            JsonObject r = store.first("lawyerRecords", Store.eq("orderNumber", req.field("orderNumber"))
                    .and(Store.eq("lawyerUserId", HomeBlogRoutes.id(me))));
            if (r == null) {
                r = store.first("consultOrders", Store.eq("no", req.field("orderNumber")).and(Store.eq("peopleId", HomeBlogRoutes.id(me))));
            }
            if (r == null) {
                return fail(1, "咨询记录不存在");
            }
            r.addProperty("prescribed", req.field("prescribed"));
            return ok(null);
        });
    }
}
