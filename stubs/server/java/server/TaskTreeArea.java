// Replacement backend (test/dev stand-in for the app's server): task groups (taskgroup) of the review standard tree as the task screens browse them.
package server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static server.Req.filter;
import static server.Req.s;

public class TaskTreeArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/taskgroup/list", r -> Req.array(filter(r.db.all("taskgroup"), o -> eq(r, o, "hospitalId", "hospitalId")
                && eq(r, o, "taskTreeId", "taskTreeId") && s(o, "title").contains(r.str("searchKey")))));
        s.on("/taskgroup/list2", r -> {
            List<JsonObject> l = filter(r.db.all("taskgroup"), o -> eq(r, o, "hospitalId", "hospitalId")
                && eq(r, o, "taskTreeRootId", "taskTreeRootId") && under(r, o, r.str("name")) && under(r, o, r.str("pathLike"))
                && s(o, "title").contains(r.str("searchKey")) && s(o, "leaderName").contains(r.str("leaderName"))
                && (r.str("leaderDep").isEmpty() || s(o, "leadDepId").equals(r.str("leaderDep")) || s(o, "leadDep").contains(r.str("leaderDep")))
                && (r.str("joinDep").isEmpty() || Req.in(o, "joinDepId", r.str("joinDep")) || s(o, "joinDep").contains(r.str("joinDep")))
                && any(r.str("dutyTermArr"), s(o, "dutyTerm")) && (r.str("targetLevel").isEmpty() || Arrays.asList(r.str("targetLevel").split(",")).contains(s(o, "targetLevel"))));
            return r.p.containsKey("page") ? r.page(l) : Req.array(l);
        });
        s.on("/taskgroup/info", r -> {
            JsonObject g = r.db.get("taskgroup", r.need("id"));
            if (g == null) throw new Req.Fail(1, "条款不存在");
            JsonObject v = g.deepCopy(), d = r.db.get("doc", s(g, "docId"));
            for (String k : new String[]{"leaderName", "dutyTerm", "targetLevel", "expectedValue", "leadDep", "joinDep"})
                if (!v.has(k)) v.add(k, com.google.gson.JsonNull.INSTANCE);
            if (d != null) {
                v.addProperty("docName", s(d, "docName"));
                v.addProperty("docUrl", s(d, "docUrl"));
                v.add("docSize", d.get("size"));
            }
            return v;
        });
    }

    /** An empty parameter matches every record. */
    static boolean eq(Req r, JsonObject o, String param, String field) {
        return r.str(param).isEmpty() || s(o, field).equals(r.str(param));
    }

    static boolean any(String csv, String v) {
        if (csv.isEmpty()) return true;
        for (String x : csv.split(",")) if (!x.isEmpty() && v.contains(x)) return true;
        return false;
    }

    /** Whether the group's tree node, or one of its ancestors, is named name (empty name: yes). */
    static boolean under(Req r, JsonObject g, String name) {
        if (name.isEmpty()) return true;
        JsonObject n = r.db.get("tasktree", s(g, "taskTreeId"));
        for (int i = 0; n != null && i < 50; i++, n = r.db.get("tasktree", s(n, "parentId")))
            if (s(n, "name").equals(name)) return true;
        return false;
    }
}
