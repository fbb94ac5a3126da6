// Replacement backend (test/dev stand-in for the app's server): approvals, standard goods lists, goods and identification requests, feedback, the indicator library's departments.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.OrgArea.csv;
import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;
import static server.TrainingArea.num;

public class ApprovalArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/approval/save", r -> {
            JsonObject u = r.me(), a = new JsonObject();
            a.addProperty("title", r.need("title"));
            a.addProperty("detail", r.str("detail"));
            a.addProperty("picUrls", r.str("picUrls"));
            a.addProperty("approverIds", r.need("approverIds"));
            a.addProperty("copyToIds", r.str("copyToIds"));
            a.add("userId", u.get("id"));
            a.add("hospitalId", u.get("hospitalId"));
            a.addProperty("status", 0);
            a.addProperty("createTime", System.currentTimeMillis());
            r.db.add("approval", a);
            return null;
        });
        s.on("/approval/list", r -> {
            String st = r.str("status");
            List<JsonObject> l = filter(r.db.all("approval"), a -> (r.str("hospitalId").isEmpty() || s(a, "hospitalId").equals(r.str("hospitalId")))
                    && (st.isEmpty() || st.contains(s(a, "status")))
                    && (r.str("opId").isEmpty() || in(a, "approverIds", r.str("opId")))
                    && (r.str("copyId").isEmpty() || in(a, "copyToIds", r.str("copyId")))
                    && (!r.str("opId").isEmpty() || !r.str("copyId").isEmpty() || s(a, "userId").equals(r.str("userId"))));
            l.sort(Comparator.comparing((JsonObject a) -> num(a, "createTime")).reversed());
            List<JsonObject> v = new ArrayList<>();
            for (JsonObject a : l) v.add(view(r, a));
            return r.page(v);
        });
        s.on("/approval/info", r -> {
            JsonObject a = approval(r, r.need("id")), o = new JsonObject();
            o.add("approval", view(r, a));
            o.add("approverList", users(r, s(a, "approverIds")));
            o.add("copyToList", users(r, s(a, "copyToIds")));
            JsonObject op = r.db.get("user", s(a, "operatorId"));
            if (op != null) o.add("operator", r.userView(op));
            return o;
        });
        s.on("/approval/pass", r -> decide(r, 1));
        s.on("/approval/noPass", r -> decide(r, 2));
        s.on("/goodslist/list", r -> Req.array(filter(r.db.all("goodslist"), g -> (r.str("hospitalId").isEmpty() || s(g, "hospitalId").equals(r.str("hospitalId")))
                && (r.str("listType").isEmpty() || s(g, "listType").equals(r.str("listType")))
                && (r.str("status").isEmpty() || s(g, "status").equals(r.str("status")))
                && s(g, "title").contains(r.str("searchKey")))));
        s.on("/goodsitem/list", r -> Req.array(r.db.where("goodsitem", "goodsListId", r.need("goodsListId"))));
        s.on("/goodsitem/info", r -> item(r));
        s.on("/goodsitem/save", r -> {
            JsonObject i = new JsonObject(), u = r.me();
            if (r.db.get("goodslist", r.need("goodsListId")) == null) throw new Req.Fail(1, "物品清单不存在");
            fill(r, i);
            i.add("oldNum", i.get("num"));
            i.add("oldRate", i.get("rate"));
            i.addProperty("goodsListId", r.str("goodsListId"));
            i.addProperty("createUserId", s(u, "id"));
            i.addProperty("createTime", System.currentTimeMillis());
            r.db.add("goodsitem", i);
            return null;
        });
        s.on("/goodsitem/update", r -> {
            JsonObject i = item(r);
            if (!i.has("oldNum")) i.add("oldNum", i.get("num"));
            if (!i.has("oldRate")) i.add("oldRate", i.get("rate"));
            fill(r, i);
            i.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        s.on("/goodsitem/delete", r -> {
            r.db.remove("goodsitem", item(r).get("id").getAsLong());
            return null;
        });
        s.on("/goodsddjyg/classify", r -> classify(r, "goodsddjyg"));
        s.on("/identifyingjyg/classify", r -> classify(r, "identifyingjyg"));
        s.on("/identifyingjyg/list", r -> Req.array(filter(r.db.all("identifyingjyg"), i -> (r.str("hospitalId").isEmpty() || s(i, "hospitalId").equals(r.str("hospitalId")))
                && (r.str("classify").isEmpty() || csv(r.str("classify")).contains(s(i, "classify")))
                && (s(i, "name") + s(i, "content")).contains(r.str("searchKey")))));
        s.on("/goodsddjyg/byTheExaminationAndApproval", r -> request(r, "goodsapply", "goodsInfo", "newGoodsInfo"));
        s.on("/identifyingjyg/byTheExaminationAndApproval", r -> request(r, "identifyapply", "identifying", "newIdentifying"));
        s.on("/norm/getOrgList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : r.db.where("org", "hospitalId", r.str("hospitalId").isEmpty() ? s(r.me(), "hospitalId") : r.str("hospitalId")))
                if (!s(o, "parentId").equals("0") && s(o, "name").contains(r.str("searchKey"))) {
                    JsonObject t = new JsonObject();
                    t.add("key", o.get("name"));
                    t.addProperty("value", s(o, "id"));
                    a.add(t);
                }
            return a;
        });
        s.on("/feedbackjyg/save", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("title", r.need("title"));
            for (String k : new String[]{"applicantId", "hospitalId", "contactWay", "particulars", "picture"}) f.addProperty(k, r.str(k));
            f.addProperty("createTime", System.currentTimeMillis());
            r.db.add("feedback", f);
            return null;
        });
    }

    private static JsonObject approval(Req r, String id) {
        JsonObject a = r.db.get("approval", id);
        if (a == null) throw new Req.Fail(1, "审批不存在");
        return a;
    }

    private static JsonObject view(Req r, JsonObject a) {
        JsonObject v = a.deepCopy(), u = r.db.get("user", s(a, "userId"));
        if (u != null) v.add("user", r.userView(u));
        return v;
    }

    private static JsonArray users(Req r, String ids) {
        JsonArray l = new JsonArray();
        for (String id : csv(ids)) {
            JsonObject u = r.db.get("user", id);
            if (u != null) l.add(r.userView(u));
        }
        return l;
    }

    /** An approver settles a pending approval: 1 passed, 2 refused with refuseReson. */
    private static Object decide(Req r, int status) {
        JsonObject a = approval(r, r.need("approvalId")), u = r.me();
        if (!in(a, "approverIds", s(u, "id"))) throw new Req.Fail(1, "您不是该审批的审批人");
        if (!s(a, "status").equals("0")) throw new Req.Fail(1, "该审批已处理");
        a.addProperty("status", status);
        a.addProperty("passTime", System.currentTimeMillis());
        a.add("operatorId", u.get("id"));
        if (status == 2) a.addProperty("refuseReson", r.str("refuseReson"));
        return null;
    }

    private static JsonObject item(Req r) {
        JsonObject i = r.db.get("goodsitem", r.need("id"));
        if (i == null) throw new Req.Fail(1, "物品不存在");
        return i;
    }

    private static void fill(Req r, JsonObject i) {
        i.addProperty("name", r.need("name"));
        for (String k : new String[]{"function", "location", "memo"}) i.addProperty(k, r.str(k));
        i.addProperty("num", r.num("num", 0));
        i.addProperty("rate", r.num("rate", 0));
    }

    private static JsonArray classify(Req r, String entity) {
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject o : r.db.all(entity)) if (!s(o, "classify").isEmpty()) seen.add(s(o, "classify"));
        JsonArray a = new JsonArray();
        for (String c : seen) {
            JsonObject o = new JsonObject();
            o.addProperty("classify", c);
            a.add(o);
        }
        return a;
    }

    /** A request for listed items (JSON list under key) and new items (under newKey), each sent only when its "…Whether" flag is 1. */
    private static Object request(Req r, String entity, String key, String newKey) {
        JsonObject q = new JsonObject(), u = r.me();
        q.addProperty("applicantId", r.str("applicantId").isEmpty() ? s(u, "id") : r.str("applicantId"));
        q.add("hospitalId", u.get("hospitalId"));
        for (String k : new String[]{key, newKey})
            if (r.str(k + "Whether").equals("1")) q.add(k, JsonParser.parseString(r.need(k)));
        if (!q.has(key) && !q.has(newKey)) throw new Req.Fail(1, "请选择物品");
        q.addProperty("status", 0);
        q.addProperty("createTime", System.currentTimeMillis());
        r.db.add(entity, q);
        return null;
    }
}
