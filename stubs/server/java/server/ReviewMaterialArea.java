// Replacement backend (test/dev stand-in for the app's server): review material (迎评资料) of task groups: entries, files, archive folders and the nine material tabs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class ReviewMaterialArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/taskgroup/listNew", r -> r.page(groups(r)));
        s.on("/taskgroup/listNewNoPage", r -> {
            JsonObject o = new JsonObject();
            o.add("list", Req.array(groups(r)));
            return o;
        });
        s.on("/taskgroup/docByDocName", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.str("taskGroupIds").isEmpty() ? "[]" : r.str("taskGroupIds")).getAsJsonArray()) ids.add(e.getAsString());
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : r.db.all("doc"))
                if (ids.contains(s(d, "taskGroupId")) && s(d, "docName").contains(r.str("docName"))) {
                    JsonObject v = d.deepCopy(), g = r.db.get("taskgroup", s(d, "taskGroupId"));
                    if (!v.has("taskCode")) v.addProperty("taskCode", s(g, "title") + "<br>");
                    l.add(v);
                }
            return r.page(l);
        });
        s.on("/taskgroup/directoryList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : r.db.where("taskdir", "taskGroupId", r.need("taskGroupId")))
                if (String.valueOf(r.num("parentId", 0)).equals(s(f, "parentId").isEmpty() ? "0" : s(f, "parentId")) && s(f, "name").contains(r.str("searchKeyFile"))) {
                    JsonObject v = f.deepCopy();
                    v.addProperty("childSize", String.valueOf(r.db.where("taskdir", "parentId", s(f, "id")).size()));
                    l.add(v);
                }
            return r.page(l);
        });
        s.on("/doc/getDocListByType", r -> {
            JsonObject o = new JsonObject();
            o.add("taskDocList", Req.array(filter(r.db.where("doc", "taskGroupId", r.need("taskGroupId")), d ->
                    TaskTreeArea.eq(r, d, "type", "docType") && s(d, "docName").contains(r.str("sSearchKey")))));
            return o;
        });
        s.on("/taskgroup/fileList", r -> tasks(r));
        s.on("/taskgroup/fileListNew", r -> tasks(r));
        s.on("/exuser/getOrgListByTaskGroupId", r -> {
            List<String> types = Arrays.asList(r.str("exType").split(",")), sts = Arrays.asList(r.str("status").split(","));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : r.db.all("exuser")) {
                JsonObject ex = r.db.get("ex", s(e, "exId"));
                String tg = s(e, "taskGroupId").isEmpty() ? s(ex, "taskGroupId") : s(e, "taskGroupId");
                if (!tg.equals(r.need("taskGroupId")) || !r.str("exType").isEmpty() && !types.contains(s(e, "type"))
                        || !r.str("status").isEmpty() && !sts.contains(s(e, "exStatus")) || !s(e, "orgName").contains(r.str("sSearchKey"))) continue;
                JsonObject org = null;
                for (JsonObject o : l) if (s(o, "orgName").equals(s(e, "orgName"))) org = o;
                if (org == null) {
                    l.add(org = new JsonObject());
                    org.addProperty("orgName", s(e, "orgName"));
                    org.addProperty("orgNum", 0);
                    org.addProperty("ids", "");
                }
                org.addProperty("orgNum", org.get("orgNum").getAsInt() + 1);
                org.addProperty("ids", (s(org, "ids").isEmpty() ? "" : s(org, "ids") + ",") + s(e, "id"));
            }
            return r.page(l);
        });
        s.on("/news/listForTaskGroup", r -> r.page(filter(r.db.where("news", "taskGroupId", r.need("taskGroupId")), n ->
                TaskTreeArea.eq(r, n, "status", "status") && s(n, "title").contains(r.str("searchKey"))
                        && (r.str("searchKeyFile").isEmpty() || (s(n, "shortContent") + s(n, "content")).contains(r.str("searchKeyFile"))))));
        s.on("/learn/byTaskList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : r.db.where("learn", "taskGroupId", r.need("taskGroupId"))) {
                if (m.has("status") && !TaskTreeArea.eq(r, m, "status", "status") || !s(m, "title").contains(r.str("sSearchKey"))) continue;
                JsonObject v = m.deepCopy();
                v.add("docModelList", docs(r, s(m, "docIds")));
                JsonArray done = new JsonArray(), open = new JsonArray();
                for (JsonObject lu : r.db.where("learnuser", "learnId", s(m, "id"))) {
                    JsonObject n = new JsonObject(), u = r.db.get("user", s(lu, "userId"));
                    n.addProperty("nickname", s(u, "nickname"));
                    ("1".equals(s(lu, "status")) ? done : open).add(n);
                }
                v.add("CompleteNames", done);
                v.add("unfinishedNames", open);
                a.add(v);
            }
            return a;
        });
        s.on("/taskgroup/queList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : r.db.where("ex", "taskGroupId", r.need("taskGroupId"))) {
                if (!(s(e, "title") + s(e, "name")).contains(r.str("sSearchKey"))) continue;
                JsonObject v = e.deepCopy();
                int[] n = new int[3];
                for (JsonObject eu : r.db.where("exuser2", "exId", s(e, "id"))) n[s(eu, "status").equals("2") ? 0 : s(eu, "status").equals("1") ? 1 : 2]++;
                v.addProperty("failUserCount", n[0]);
                v.addProperty("finishUserCount", n[1]);
                v.addProperty("unFinishUserCount", n[2]);
                if (!v.has("title")) v.addProperty("title", s(e, "name"));
                a.add(v);
            }
            return a;
        });
    }

    /** Task groups of the review material filters; an empty parameter matches every group. */
    private static List<JsonObject> groups(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : r.db.all("taskgroup")) {
            String id = s(g, "id");
            boolean hasTask = !r.db.where("task", "taskGroupId", id).isEmpty(), hasDir = !r.db.where("taskdir", "taskGroupId", id).isEmpty();
            if (!TaskTreeArea.eq(r, g, "hospitalId", "hospitalId") || !TaskTreeArea.under(r, g, r.str("name")) || !s(g, "title").contains(r.str("searchKey"))
                    || !s(g, "leaderName").contains(r.str("leaderName")) || !TaskTreeArea.eq(r, g, "dutyTermId", "dutyTermId")
                    || !r.str("leaderDep").isEmpty() && !s(g, "leadDepId").equals(r.str("leaderDep")) && !s(g, "leadDep").contains(r.str("leaderDep"))
                    || !r.str("joinDep").isEmpty() && !in(g, "joinDepId", r.str("joinDep")) && !s(g, "joinDep").contains(r.str("joinDep"))
                    || !r.str("finishLevel").isEmpty() && !Arrays.asList(r.str("finishLevel").split(",")).contains(s(g, "finishLevel"))
                    || !r.str("targetLevel").isEmpty() && !Arrays.asList(r.str("targetLevel").split(",")).contains(s(g, "targetLevel"))
                    || !r.str("isHaveTask").isEmpty() && !r.str("isHaveTask").equals(String.valueOf(hasTask))
                    || !r.str("isHaveDir").isEmpty() && !r.str("isHaveDir").equals(String.valueOf(hasDir))
                    || !finish(r, g, "isSelfFinish") || !finish(r, g, "isOtherFinish")
                    || !r.str("excutiveName").isEmpty() && filter(r.db.where("task", "taskGroupId", id), t -> s(t, "excutiveName").contains(r.str("excutiveName"))).isEmpty()
                    || !r.str("docNameSearchKey").isEmpty() && filter(r.db.where("doc", "taskGroupId", id), d -> s(d, "docName").contains(r.str("docNameSearchKey"))).isEmpty())
                continue;
            JsonObject v = g.deepCopy();
            v.addProperty("isHaveDir", hasDir);
            // score methods (4, 6, 8) show 督评/总分: the review's points over the group's full mark
            if (Arrays.asList("4", "6", "8").contains(s(g, "reviewMethod"))) {
                v.addProperty("finishLevel", s(g, "point"));
                v.addProperty("targetLevel", s(g, "conversionScore"));
            }
            l.add(v);
        }
        return l;
    }

    /** "2": the group's self (督评: other) evaluation is done, "1": not yet; stored on the group, not done by default. */
    private static boolean finish(Req r, JsonObject g, String k) {
        return r.str(k).isEmpty() || r.str(k).equals(s(g, k).isEmpty() ? "1" : s(g, k));
    }

    /** Tasks (type 1) or meetings (type 2) of a task group with their documents; sSearchKey matches titles, searchKeyFile document names. */
    private static JsonObject tasks(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject t : r.db.where("task", "taskGroupId", r.need("taskGroupId"))) {
            if (!TaskTreeArea.eq(r, t, "type", "type") || !s(t, "title").contains(r.str("sSearchKey"))) continue;
            JsonObject v = t.deepCopy();
            JsonArray d = docs(r, s(t, "docId") + "," + s(t, "docIds"));
            boolean match = r.str("searchKeyFile").isEmpty();
            for (JsonElement e : d) match |= s(e.getAsJsonObject(), "docName").contains(r.str("searchKeyFile"));
            if (!match) continue;
            v.add("docList", d);
            a.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("taskModelList", a);
        return o;
    }

    private static JsonArray docs(Req r, String csv) {
        JsonArray a = new JsonArray();
        for (String id : csv.split(",")) if (r.db.get("doc", id) != null) a.add(r.db.get("doc", id));
        return a;
    }
}
