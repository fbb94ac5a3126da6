// Replacement backend (test/dev stand-in for the app's server): department tree, people lists (by department, name, tag and tag category), tags, task-type tree, forwarding exams and learning to more people.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class OrgArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/hospitalorg/list", r -> {
            boolean tree = r.str("getTree").equals("1") && !r.p.containsKey("parentId"), users = r.str("showUser").equals("1");
            List<JsonObject> l = filter(orgs(r), o -> r.str("searchKey").isEmpty() ? s(o, "parentId").equals(r.p.containsKey("parentId") ? r.str("parentId") : root(r))
                    : s(o, "name").contains(r.str("searchKey")));
            JsonArray a = new JsonArray();
            for (JsonObject o : l) a.add(org(r, o, tree, users));
            return a;
        });
        s.on("/user/list", r -> {
            List<String> orgIds = new ArrayList<>(), ids = csv(r.str("ids")), tagIds = csv(r.str("tagIds").isEmpty() ? r.str("tagId") : r.str("tagIds"));
            for (String id : csv(r.str("hospitalOrgIds"))) {
                orgIds.add(id);
                if (r.str("isContainsSubset").equals("1")) orgIds.addAll(csv(childIds(r, id)));
            }
            String key = r.str("searchKey").isEmpty() ? r.str("searchKeyShortName") : r.str("searchKey");
            JsonArray a = new JsonArray();
            for (JsonObject u : r.db.all("user"))
                if ((r.str("hospitalId").isEmpty() || s(u, "hospitalId").equals(r.str("hospitalId")))
                        && (orgIds.isEmpty() || orgIds.contains(s(u, "hospitalOrgId"))) && (ids.isEmpty() || ids.contains(s(u, "id")))
                        && (!r.str("isJob").equals("1") || s(u, "isJob").equals("1"))
                        && (key.isEmpty() || s(u, "nickname").contains(key) || s(u, "name").contains(key) || s(u, "phone").contains(key))
                        && (tagIds.isEmpty() && r.str("tag").isEmpty() || !filter(r.db.all("tag"), t -> (tagIds.isEmpty() || tagIds.contains(s(t, "id")))
                        && (r.str("tag").isEmpty() || s(t, "tagType").equals(r.str("tag"))) && in(t, "userIds", s(u, "id"))).isEmpty()))
                    a.add(user(r, u));
            return a;
        });
        s.on("/tag/list", r -> Req.array(filter(r.db.all("tag"), t -> (r.str("hospitalId").isEmpty() || s(t, "hospitalId").equals(r.str("hospitalId")))
                && (r.str("tagType").isEmpty() || r.str("tagType").equals("0") || s(t, "tagType").equals(r.str("tagType")))
                && s(t, "tagName").contains(r.str("searchKey")))));
        for (String k : new String[]{"ex", "learn"}) {
            String enrol = k.equals("ex") ? "exuser2" : "learnuser", key = k + "Id", code = k.equals("ex") ? "exCode" : "learnCode";
            s.on("/" + k + "/forwarkuserlist", r -> Req.array(filter(forwards(r, k, r.need("id")), f -> s(f, "userName").contains(r.str("searchKey")) || s(f, "phone").contains(r.str("searchKey")))));
            s.on("/" + k + "/addforwarkuser", r -> {
                JsonObject me = r.me(), target = r.db.get(k, r.need("id"));
                if (target == null) throw new Req.Fail(1, k.equals("ex") ? "考试不存在" : "学习不存在");
                List<String> ids = csv(r.need("beForwarkUserIds"));
                for (String id : ids) if (r.db.get("user", id) == null) throw new Req.Fail(1, "用户不存在");
                for (String id : ids) {
                    if (!filter(r.db.where(enrol, key, s(target, "id")), e -> s(e, "userId").equals(id)).isEmpty()) continue;
                    JsonObject e = new JsonObject(), f = new JsonObject();
                    e.addProperty(key, s(target, "id"));
                    e.addProperty(code, s(target, code));
                    e.addProperty("userId", id);
                    e.addProperty("status", "0");
                    e.addProperty("createTime", System.currentTimeMillis());
                    r.db.add(enrol, e);
                    f.addProperty("kind", k);
                    f.addProperty("targetId", s(target, "id"));
                    f.addProperty("userId", id);
                    f.addProperty("forwarkUserId", s(me, "id"));
                    f.addProperty("remark", r.need("remark"));
                    f.addProperty("createTime", System.currentTimeMillis());
                    r.db.add("forward", f);
                }
                return null;
            });
            s.on("/" + k + "/deleteforwarkuser", r -> {
                r.me();
                List<String> ids = csv(r.need("beForwarkUserIds"));
                for (JsonObject f : r.db.where("forward", "targetId", r.need("id")))
                    if (s(f, "kind").equals(k) && ids.contains(s(f, "userId"))) {
                        r.db.remove("forward", s(f, "id"));
                        for (JsonObject e : r.db.where(enrol, key, s(f, "targetId")))
                            if (s(e, "userId").equals(s(f, "userId")) && s(e, "status").equals("0")) r.db.remove(enrol, s(e, "id"));
                    }
                return null;
            });
        }
        s.on("/learnUser/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : r.db.where("learnuser", "learnId", r.need("learnId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", s(e, "userId"));
                a.add(o);
            }
            return a;
        });
        s.on("/tasktree/list", r -> Req.array(filter(r.db.all("tasktree"), t -> (r.str("hospitalId").isEmpty() || s(t, "hospitalId").equals(r.str("hospitalId")))
                && (r.str("level").isEmpty() || s(t, "level").equals(r.str("level")))
                && (r.str("searchKey").isEmpty() ? s(t, "parentId").equals(r.str("parentId").isEmpty() ? "0" : r.str("parentId")) : s(t, "name").contains(r.str("searchKey"))))));
    }

    /** The people an exam or learning was forwarded to, as ForwardBean rows with their enrolment's status. */
    private static List<JsonObject> forwards(Req r, String kind, String targetId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : r.db.where("forward", "targetId", targetId)) {
            JsonObject u = r.db.get("user", s(f, "userId"));
            if (!s(f, "kind").equals(kind) || u == null) continue;
            JsonObject v = new JsonObject();
            v.addProperty("userId", s(u, "id"));
            v.addProperty("userName", s(u, "nickname"));
            v.addProperty("phone", s(u, "phone"));
            v.addProperty("orgName", s(r.db.get("org", s(u, "hospitalOrgId")), "name"));
            v.addProperty("positionNames", s(u, "positionName"));
            v.addProperty("remark", s(f, "remark"));
            v.addProperty("status", 0);
            for (JsonObject e : r.db.where(kind.equals("ex") ? "exuser2" : "learnuser", kind + "Id", targetId))
                if (s(e, "userId").equals(s(u, "id")) && s(e, "status").matches("\\d+")) v.addProperty("status", Integer.parseInt(s(e, "status")));
            l.add(v);
        }
        return l;
    }

    static List<String> csv(String v) {
        List<String> l = new ArrayList<>();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    private static List<JsonObject> orgs(Req r) {
        return filter(r.db.all("org"), o -> r.str("hospitalId").isEmpty() || s(o, "hospitalId").equals(r.str("hospitalId")));
    }

    /** isRoot lists the top of the tree; without it the hospital's own departments (children of the top) are listed. */
    private static String root(Req r) {
        if (r.str("isRoot").equals("1")) return "0";
        List<JsonObject> top = filter(orgs(r), o -> s(o, "parentId").equals("0"));
        return top.isEmpty() ? "0" : s(top.get(0), "id");
    }

    /** Comma list of every descendant department id. */
    static String childIds(Req r, String id) {
        List<String> l = new ArrayList<>();
        for (JsonObject c : r.db.where("org", "parentId", id)) {
            l.add(s(c, "id"));
            l.addAll(csv(childIds(r, s(c, "id"))));
        }
        return String.join(",", l);
    }

    private static JsonObject org(Req r, JsonObject o, boolean tree, boolean users) {
        JsonObject v = o.deepCopy();
        v.addProperty("hospitalOrgChildIds", childIds(r, s(o, "id")));
        if (tree) {
            JsonArray c = new JsonArray();
            for (JsonObject k : r.db.where("org", "parentId", s(o, "id"))) c.add(org(r, k, true, users));
            v.add("children", c);
        }
        if (users) {
            JsonArray u = new JsonArray();
            for (JsonObject x : r.db.where("user", "hospitalOrgId", s(o, "id")))
                if (!r.str("isJob").equals("1") || s(x, "isJob").equals("1")) u.add(user(r, x));
            v.add("userList", u);
        }
        return v;
    }

    static JsonObject user(Req r, JsonObject u) {
        JsonObject v = r.userView(u);
        v.remove("powers");
        v.addProperty("orgName", s(v, "hospitalOrgName"));
        if (s(v, "headPhoto").isEmpty()) v.remove("headPhoto");
        if (!Arrays.asList("0", "1").contains(s(v, "isJob"))) v.addProperty("isJob", 1);
        return v;
    }
}
