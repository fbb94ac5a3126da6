// Replacement backend (test/dev stand-in for the app's server): the older assessment module — daily (ex type 1) and topic (type 2) assessments, a user's sheets (exuser), and statistics and rankings counted from the answers /exitemuser/save stores.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Req.filter;
import static server.Req.s;

public class OldAssessArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/ex/userExlist", r -> {
            String me = s(r.me(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : EvalArea.newest(r.db.where("ex", "type", r.need("type"))))
                if (s(e, "title").contains(r.str("searchKey")) && !filter(r.db.where("exuser", "exId", s(e, "id")), o -> s(o, "userId").equals(me)).isEmpty()) {
                    JsonObject v = e.deepCopy();
                    long now = System.currentTimeMillis();
                    v.addProperty("status", now < e.get("beginTime").getAsLong() ? 0 : now > e.get("endTime").getAsLong() ? 2 : 1);
                    l.add(v);
                }
            return r.page(l);
        });
        s.on("/extopic/list", r -> r.page(EvalArea.newest(filter(r.db.where("extopic", "hospitalId", r.need("hospitalId")), o -> s(o, "title").contains(r.str("searchKey"))))));
        s.on("/exuser/list", r -> {
            String me = s(r.me(), "id"), st = r.str("status"), org = r.str("orgId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : EvalArea.newest(r.db.where("exuser", "userId", me))) {
                JsonObject e = EvalArea.model(r, o);
                if ((r.str("type").isEmpty() || s(o, "type").equals(r.str("type"))) && (st.isEmpty() || st.contains(s(o, "status"))) && (org.isEmpty() || s(o, "orgId").equals(org))
                        && (!r.p.containsKey("exId") || s(o, "exId").equals(r.str("exId"))) && (!r.p.containsKey("topicId") || s(e, "topicId").equals(r.str("topicId"))))
                    l.add(EvalArea.sheetView(r, o, me));
            }
            return r.page(l);
        });
        s.on("/ex/staticOrg", r -> {
            r.me();
            String org = r.str("orgId");
            List<JsonObject> sheets = filter(sheets(r, r.need("exId"), r.str("hospitalId")), o -> org.isEmpty() || s(o, "orgId").equals(org));
            JsonObject o = new JsonObject();
            int[] xuan = new int[6], pan = new int[3];
            for (JsonObject sh : sheets)
                for (JsonObject a : r.db.where("exitemuser3", "exUserId", s(sh, "id"))) {
                    String t = s(r.db.get("exitemm", s(a, "itemId")), "type");
                    int v = (int) EvalArea.d(s(a, "answer"));
                    if (t.equals("2") && v >= 1 && v <= 5) xuan[v]++;
                    if (t.equals("3") && v >= 1 && v <= 2) pan[v]++;
                }
            for (int k = 1; k <= 5; k++) o.addProperty("xuan" + k, xuan[k]);
            o.addProperty("totalXuanNum", xuan[1] + xuan[2] + xuan[3] + xuan[4] + xuan[5]);
            o.addProperty("pan1", pan[1]);
            o.addProperty("pan2", pan[2]);
            o.addProperty("totalPanNum", pan[1] + pan[2]);
            Map<String, double[]> orgs = orgScores(r, sheets);
            if (!org.isEmpty()) {
                double[] sc = orgs.getOrDefault(org, new double[]{0, 0});
                o.addProperty("point", Math.round(sc[0]));
                o.addProperty("level", level(sc));
            } else {
                int[] c = new int[5];
                for (double[] sc : orgs.values()) c[level(sc)]++;
                JsonObject h = new JsonObject();
                h.addProperty("total_count", orgs.size());
                h.addProperty("good_rate", c[4]);
                h.addProperty("ok_rate", c[3]);
                h.addProperty("pass_rate", c[2]);
                h.addProperty("not_pass_rate", c[1]);
                o.add("hospitalRate", h);
            }
            return o;
        });
        s.on("/ex/staticRank", r -> {
            r.me();
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, double[]> e : orgScores(r, sheets(r, r.need("exId"), r.str("hospitalId"))).entrySet()) {
                JsonObject v = new JsonObject();
                v.addProperty("org_name", s(r.db.get("org", e.getKey()), "name"));
                v.addProperty("points", String.valueOf(Math.round(e.getValue()[0])));
                v.addProperty("score", e.getValue()[0]);
                l.add(v);
            }
            l.sort(Comparator.comparing((JsonObject v) -> -v.get("score").getAsDouble()));
            l.forEach(v -> v.remove("score"));
            return Req.array(l);
        });
        s.on("/ex/staticTimes", r -> {
            String me = s(r.me(), "id"), id = r.need("exId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sh : r.db.where("exuser", "userId", me))
                if ((s(sh, "exId").equals(id) || s(EvalArea.model(r, sh), "topicId").equals(id)) && !r.db.where("exitemuser3", "exUserId", s(sh, "id")).isEmpty()) {
                    JsonObject v = new JsonObject();
                    v.add("endTime", sh.get("endTime"));
                    v.addProperty("points", String.valueOf(Math.round(score(r, sh)[0])));
                    l.add(v);
                }
            l.sort(Comparator.comparing((JsonObject v) -> v.get("endTime").getAsLong()));
            return Req.array(l);
        });
    }

    /** The sheets of one assessment in the hospital's departments. */
    static List<JsonObject> sheets(Req r, String exId, String hospitalId) {
        return filter(r.db.where("exuser", "exId", exId), o -> hospitalId.isEmpty() || s(r.db.get("org", s(o, "orgId")), "hospitalId").equals(hospitalId));
    }

    /** {earned, full} of one sheet: each item earns its point, less the deducted points (type 1), a fifth per grade below A (type 2), nothing when judged 不合格 (type 3); unanswered items earn nothing. */
    static double[] score(Req r, JsonObject sh) {
        double got = 0, full = 0;
        for (JsonObject it : EvalArea.items(r, sh)) {
            double p = EvalArea.d(s(it, "point"));
            full += p;
            String a = null, t = s(it, "type");
            for (JsonObject x : r.db.where("exitemuser3", "exUserId", s(sh, "id"))) if (s(x, "itemId").equals(s(it, "id"))) a = s(x, "answer");
            if (a == null || a.isEmpty()) continue;
            double v = EvalArea.d(a);
            got += t.equals("1") ? Math.max(0, p - v) : t.equals("2") ? p * (6 - Math.min(5, Math.max(1, v))) / 5 : t.equals("3") ? (v == 2 ? p : 0) : p;
        }
        return new double[]{got, full};
    }

    /** Per department with answered sheets: the mean {earned, full} of its answered sheets. */
    static Map<String, double[]> orgScores(Req r, List<JsonObject> sheets) {
        Map<String, double[]> m = new LinkedHashMap<>();
        for (JsonObject sh : sheets) {
            if (r.db.where("exitemuser3", "exUserId", s(sh, "id")).isEmpty()) continue;
            double[] sc = score(r, sh), t = m.computeIfAbsent(s(sh, "orgId"), k -> new double[3]);
            t[0] += sc[0];
            t[1] += sc[1];
            t[2]++;
        }
        for (double[] t : m.values()) {
            t[0] /= t[2];
            t[1] /= t[2];
        }
        return m;
    }

    /** 4 优秀 from 90%, 3 良 from 80%, 2 及格 from 60%, else 1 不及格. */
    static int level(double[] sc) {
        double p = sc[1] == 0 ? 0 : sc[0] * 100 / sc[1];
        return p >= 90 ? 4 : p >= 80 ? 3 : p >= 60 ? 2 : 1;
    }
}
