// Replacement backend (test/dev stand-in for the app's server): exam attempts, papers, question bank, learning, integral points.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.OrgArea.csv;
import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class TrainingArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/exuser2/list", r -> {
            if (!r.str("exUser2Id").isEmpty()) return Req.array(views(r, single(r.db.get("exuser2", r.str("exUser2Id")))));
            if (r.str("backList").equals("2")) {
                JsonArray a = new JsonArray();
                for (JsonObject e : r.str("learnId").isEmpty() ? r.db.where("exuser2", "exId", r.need("exId")) : r.db.where("learnuser", "learnId", r.str("learnId"))) {
                    JsonObject o = new JsonObject();
                    o.add("userId", e.get("userId"));
                    a.add(o);
                }
                return a;
            }
            String uid = s(r.me(), "id"), st = r.str("status");
            List<JsonObject> l = filter(r.db.where("exuser2", "userId", uid), e -> (r.str("exId").isEmpty() || s(e, "exId").equals(r.str("exId")))
                    && (st.isEmpty() || st.contains(s(e, "status"))));
            l.sort(Comparator.comparing((JsonObject e) -> num(e, "createTime")).reversed());
            return r.p.containsKey("page") ? r.page(views(r, l)) : Req.array(views(r, l));
        });
        s.on("/exitemm2/list", r -> Req.array(questions(r, r.need("exId"))));
        s.on("/ex/learnFinish", r -> {
            JsonObject e = exam(r, r.need("exId"));
            return num(e, "endTime") == 0 || num(e, "endTime") > System.currentTimeMillis() ? 1 : 0;
        });
        s.on("/exuser2/complete", r -> {
            JsonObject a = r.db.get("exuser2", r.need("exUser2Id")), u = r.me();
            if (a == null || !s(a, "userId").equals(s(u, "id"))) throw new Req.Fail(1, "考试记录不存在");
            JsonObject e = exam(r, s(a, "exId"));
            long last = (long) num(a, "lastNum"), now = System.currentTimeMillis();
            if (!s(a, "lastNum").isEmpty() && last == 0) throw new Req.Fail(1, "考试次数已完");
            double point = Double.parseDouble(r.need("point"));
            if (last > 0) a.addProperty("lastNum", String.valueOf(last - 1));
            if (s(a, "firstPoint").isEmpty()) a.addProperty("firstPoint", r.str("point"));
            if (s(a, "maxPoint").isEmpty() || point > num(a, "maxPoint")) a.addProperty("maxPoint", r.str("point"));
            boolean subjective = !filter(questions(r, s(e, "id")), q -> s(q, "ansType").equals("4")).isEmpty();
            a.addProperty("point", r.str("point"));
            a.addProperty("objectiveScore", r.str("point"));
            a.addProperty("rightNum", r.str("rightNum"));
            a.addProperty("userAnswer", r.str("userAnswer"));
            // passed as the result screen (KaoShiResultActivity) reads it: right answers against the pass mark
            a.addProperty("status", num(a, "rightNum") >= num(e, "goodPoint") ? 1 : 2);
            a.addProperty("correctStatus", subjective ? 1 : 0);
            a.addProperty("completeTime", now);
            JsonObject h = new JsonObject();
            h.add("exUser2Id", a.get("id"));
            h.add("exId", a.get("exId"));
            h.add("userId", a.get("userId"));
            for (String k : new String[]{"point", "objectiveScore", "userAnswer", "correctStatus"}) h.add(k, a.get(k));
            h.addProperty("finishTime", now);
            r.db.add("exuser2answer", h);
            double total = 0;
            for (JsonObject q : questions(r, s(e, "id"))) total += num(q, "point");
            int got = total <= 0 ? 0 : (int) Math.round(integralOf(r, "exIntegral") * num(a, "maxPoint") / total);
            award(r, u, 2, e, got);
            a.addProperty("integral", String.valueOf(got));
            return views(r, single(a)).get(0);
        });
        s.on("/exuser2/personalList", r -> {
            List<JsonObject> l = r.db.where("exuser2answer", "exUser2Id", r.need("exUserId"));
            l.sort(Comparator.comparing((JsonObject h) -> num(h, "finishTime")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject h : r.str("allExUser").equals("1") || l.isEmpty() ? l : l.subList(0, 1)) {
                JsonObject v = h.deepCopy();
                v.add("id", h.get("exUser2Id"));
                a.add(v);
            }
            return a;
        });
        s.on("/exitembankauth/ownAuth", r -> {
            JsonObject u = r.me(), o = new JsonObject();
            String scope = s(u, "hasTaskPower");
            boolean may = Req.in(u, "powers", "WDKS") && ("1".equals(r.need("type")) ? "2".equals(scope) : "1".equals(scope) || "2".equals(scope));
            o.addProperty("viewAuth", may ? 1 : 0);
            return o;
        });
        s.on("/exitemm2/list2", r -> {
            List<String> orgs = csv(r.str("createOrgIds")), tags = csv(r.str("tagIds"));
            long from = time(r.str("startTime")), to = time(r.str("endTime"));
            List<JsonObject> l = filter(r.db.all("exitemm2"), q -> s(q, "exId").equals(r.str("exId"))
                    && (!r.str("exId").isEmpty() || (eq(r, q, "type") && eq(r, q, "bankLevel") && eq(r, q, "ansType") && eq(r, q, "hospitalId") && eq(r, q, "parentPaperId")))
                    && (orgs.isEmpty() || orgs.contains(s(q, "createOrgId")))
                    && (tags.isEmpty() || !filter(r.db.all("tag"), t -> tags.contains(s(t, "id")) && in(q, "tagIds", s(t, "id"))).isEmpty())
                    && (s(q, "question") + s(q, "title")).contains(r.str("searchKey"))
                    && (from == 0 || num(q, "createTime") >= from) && (to == 0 || num(q, "createTime") < to + 86400000L));
            return r.p.containsKey("page") ? r.page(l) : Req.array(l);
        });
        s.on("/learn/userLearnList", r -> {
            String uid = s(r.me(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject lu : r.db.where("learnuser", "userId", uid)) {
                JsonObject m = r.db.get("learn", s(lu, "learnId"));
                if (m == null || !r.str("status").isEmpty() && r.str("status").equals("1") != s(lu, "status").equals("1")) continue;
                JsonObject v = m.deepCopy();
                v.addProperty("status", s(lu, "status"));
                v.addProperty("red", !s(lu, "status").equals("1"));
                l.add(v);
            }
            l.sort(Comparator.comparing((JsonObject v) -> num(v, "createTime")).reversed());
            return r.p.containsKey("page") ? r.page(l).get("list") : Req.array(l);
        });
        s.on("/learnUser/complete", r -> {
            JsonObject u = r.me(), lu = null;
            for (JsonObject x : r.db.where("learnuser", "learnId", r.need("learnId"))) if (s(x, "userId").equals(s(u, "id"))) lu = x;
            if (lu == null) throw new Req.Fail(1, "未加入该学习");
            if (!s(lu, "status").equals("1")) {
                lu.addProperty("status", "1");
                lu.addProperty("completeTime", System.currentTimeMillis());
                JsonObject m = r.db.get("learn", r.str("learnId"));
                award(r, u, 1, m, (int) integralOf(r, "learnIntegral"));
            }
            return null;
        });
        s.on("/exlearnintegral/info", r -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"exIntegral", "learnVideoIntegral", "learnIntegral"}) o.addProperty(k, (int) integralOf(r, k));
            return o;
        });
        s.on("/exlearnintegral/list", r -> {
            JsonObject o = new JsonObject();
            o.add("exLearnIntegralModels", r.page(ranking(r, !r.str("isGroupByOrg").equals("1"))));
            return o;
        });
        s.on("/exlearnintegral/personlist", r -> {
            JsonObject u = r.me(), o = new JsonObject();
            o.add("person", mine(ranking(r, true), "userId", s(u, "id")));
            o.add("org", mine(ranking(r, false), "hospitalOrgId", s(u, "hospitalOrgId")));
            return o;
        });
        s.on("/exlearnintegral/detail", r -> {
            long from = time(r.str("startTime"));
            List<JsonObject> l = filter(r.db.where("integral", "userId", s(r.me(), "id")), i -> (r.str("isExOrlearn").isEmpty() || r.str("isExOrlearn").equals("0")
                    || s(i, "isExOrLearn").equals(r.str("isExOrlearn"))) && num(i, "endTime") >= from);
            l.sort(Comparator.comparing((JsonObject i) -> num(i, "endTime")).reversed());
            return r.page(l);
        });
    }

    static List<JsonObject> single(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        if (o != null) l.add(o);
        return l;
    }

    static double num(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean eq(Req r, JsonObject o, String f) {
        return r.str(f).isEmpty() || s(o, f).equals(r.str(f));
    }

    /** Epoch ms from "yyyy-MM-dd[ HH:mm[:ss]]" or a number; 0 when empty or unreadable. */
    static long time(String v) {
        if (v.matches("\\d{9,}")) return Long.parseLong(v);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"})
            try {
                return new SimpleDateFormat(f).parse(v).getTime();
            } catch (java.text.ParseException e) {
                // next format
            }
        return 0;
    }

    private static JsonObject exam(Req r, String id) {
        JsonObject e = r.db.get("ex", id);
        if (e == null) throw new Req.Fail(1, "考试不存在");
        return e;
    }

    private static List<JsonObject> questions(Req r, String exId) {
        List<JsonObject> l = r.db.where("exitemm2", "exId", exId);
        l.sort(Comparator.comparing((JsonObject q) -> num(q, "id")));
        return l;
    }

    /** Attempts as KaoShiBean: the exam as exModel, question count and full marks, red while not yet taken. */
    static List<JsonObject> views(Req r, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) {
            JsonObject v = a.deepCopy(), e = r.db.get("ex", s(a, "exId"));
            List<JsonObject> qs = questions(r, s(a, "exId"));
            double total = 0;
            for (JsonObject q : qs) total += num(q, "point");
            v.add("exModel", e);
            // the exam record kind (4, as the statistics name exams) unless the exam names its own
            v.addProperty("exType", s(e, "exType").isEmpty() ? "4" : s(e, "exType"));
            v.addProperty("quesNum", String.valueOf(qs.size()));
            v.addProperty("totalPoint", new java.math.BigDecimal(total).stripTrailingZeros().toPlainString());
            v.addProperty("red", s(a, "status").equals("0"));
            out.add(v);
        }
        return out;
    }

    private static double integralOf(Req r, String k) {
        return num(LoginArea.hospital(r, r.me()), k);
    }

    /** One integral row per user and module; a better result raises it. */
    private static void award(Req r, JsonObject u, int kind, JsonObject m, int points) {
        if (m == null) return;
        JsonObject i = null;
        for (JsonObject x : r.db.where("integral", "refId", s(m, "id")))
            if (s(x, "userId").equals(s(u, "id")) && s(x, "isExOrLearn").equals(String.valueOf(kind))) i = x;
        if (i == null) {
            i = new JsonObject();
            i.add("userId", u.get("id"));
            i.add("hospitalId", u.get("hospitalId"));
            i.addProperty("isExOrLearn", kind);
            i.add("refId", m.get("id"));
            i.add("title", m.get("title"));
            i.add("createName", m.get("createName"));
            i.addProperty("integral", 0);
            r.db.add("integral", i);
        }
        if (points >= num(i, "integral")) {
            i.addProperty("integral", String.valueOf(points));
            i.addProperty("endTime", System.currentTimeMillis());
        }
    }

    /** Sums of integral per user (or per department, with head count and average), highest first, ranked 1..n. */
    private static List<JsonObject> ranking(Req r, boolean byUser) {
        String hid = r.str("hospitalId").isEmpty() ? s(r.me(), "hospitalId") : r.str("hospitalId");
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject u : r.db.where("user", "hospitalId", hid)) {
            String key = s(u, byUser ? "id" : "hospitalOrgId");
            JsonObject o = rows.get(key);
            if (o == null) {
                rows.put(key, o = new JsonObject());
                JsonObject org = r.db.get("org", s(u, "hospitalOrgId"));
                if (byUser) {
                    o.add("userId", u.get("id"));
                    o.addProperty("userName", s(u, "nickname"));
                }
                o.add("hospitalOrgId", u.get("hospitalOrgId"));
                o.addProperty("hospitalOrgName", s(org, "name"));
                o.addProperty("sum", 0.0);
                o.addProperty("people", 0);
            }
            double sum = 0;
            for (JsonObject i : r.db.where("integral", "userId", s(u, "id")))
                if (r.str("isExOrlearn").isEmpty() || s(i, "isExOrLearn").equals(r.str("isExOrlearn"))) sum += num(i, "integral");
            o.addProperty("sum", o.get("sum").getAsDouble() + sum);
            o.addProperty("people", o.get("people").getAsInt() + 1);
        }
        List<JsonObject> l = new ArrayList<>(rows.values());
        l.sort(Comparator.comparing((JsonObject o) -> o.get("sum").getAsDouble()).reversed());
        for (int k = 0; k < l.size(); k++) {
            JsonObject o = l.get(k);
            double sum = o.remove("sum").getAsDouble();
            int people = o.remove("people").getAsInt();
            o.addProperty("ranking", String.valueOf(k + 1));
            o.addProperty("sumIntegral", String.valueOf((long) sum));
            o.addProperty("peopleCount", String.valueOf(people));
            o.addProperty("avgIntegral", String.format("%.1f", sum / people));
        }
        return l;
    }

    private static JsonObject mine(List<JsonObject> l, String f, String id) {
        for (JsonObject o : l) if (s(o, f).equals(id)) return o;
        JsonObject o = new JsonObject();
        o.addProperty("ranking", "-");
        o.addProperty("sumIntegral", "0");
        return o;
    }
}
