// Replacement backend (test/dev stand-in for the app's server): evaluation reviews — exuser3 sheets, item answers, clauses, marks and statistics.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class EvalArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/exuser3/list", r -> {
            String me = s(r.me(), "id"), one = r.str("exUser3Id"), st = r.str("status");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : newest(r.db.all("exuser3")))
                if (one.isEmpty() ? (in(o, "userId", me) || in(o, "otherUserId", me)) && (st.isEmpty() || st.contains(s(o, "status")))
                        && s(model(r, o), "title").contains(r.str("searchKey")) : s(o, "id").equals(one)) l.add(sheetView(r, o, me));
            return r.page(l);
        });
        StubServer.Handler list = r -> {
            JsonObject sh = sheet(r);
            String type = r.str("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject it : items(r, sh))
                if (!"1".equals(r.str("showBad")) || bad(r, sh, it, type)) l.add(itemView(r, sh, it, type));
            return r.p.containsKey("page") || r.p.containsKey("exNum") ? r.page(l) : Req.array(l);
        };
        s.on("/exitemuser/listUserEx", list);
        s.on("/exitemuser/listUserEx2", list);
        s.on("/exitemuser/zyyreviewlistUserEx", list);
        s.on("/exitemuser/notSame", r -> {
            JsonObject sh = sheet(r);
            return Req.array(filter(items(r, sh), it -> bad(r, sh, it, "3")).stream().map(it -> itemView(r, sh, it, "3")).collect(java.util.stream.Collectors.toList()));
        });
        StubServer.Handler save = r -> {
            String me = r.p.containsKey("token") || r.p.containsKey("userId") ? s(r.me(), "id") : "", sid = r.need("exUserId"), item = r.need("itemId"), type = r.str("type");
            JsonObject a = answer(r, sid, item, type);
            if (a == null) {
                a = new JsonObject();
                a.addProperty("exUserId", sid);
                a.addProperty("itemId", item);
                a.addProperty("type", type);
                r.db.add("exitemuser3", a);
            }
            for (String k : new String[]{"answer", "memo", "photos", "docId", "taskAnswerStr", "answerNo"})
                if (r.p.containsKey(k)) a.addProperty(k, r.str(k));
            a.addProperty("userId", me);
            a.addProperty("createTime", System.currentTimeMillis());
            JsonObject sh = r.db.get("exuser3", sid);
            if (sh != null && r.p.containsKey("answerNo")) sh.addProperty("answerNo", r.num("answerNo", 0));
            return null;
        };
        s.on("/exuser3/ans", save);
        s.on("/exitemuser/zyyans", save);
        s.on("/exitemuser/save", save);
        s.on("/exuser3/doneEx1", r -> done(r, 1, 2));
        s.on("/exuser3/doneEx2", r -> done(r, 2, 3));
        s.on("/exitemuser/doneEx", r -> done(r, 0, 3));
        s.on("/exitemuser/zyyreviewlist", r -> {
            Map<String, JsonObject> marks = new HashMap<>();
            for (JsonObject a : newest(filter(r.db.where("exitemuser3", "itemId", r.need("exItemMId")), a -> !s(a, "taskAnswerStr").isEmpty())))
                for (JsonElement e : JsonParser.parseString(s(a, "taskAnswerStr")).getAsJsonArray())
                    marks.putIfAbsent(s(e.getAsJsonObject(), "taskMId"), e.getAsJsonObject());
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.db.where("exclause", "exItemMId", r.str("exItemMId"))) {
                JsonObject v = c.deepCopy(), m = marks.get(s(c, "id"));
                if (m != null) {
                    v.add("point", m.get("answer"));
                    v.add("remark", m.get("remark"));
                }
                l.add(v);
            }
            return r.page(l);
        });
        s.on("/exitemuser/referenceReviewResults", r -> {
            JsonObject it = r.db.get("exitemm", r.need("itemId")), o = new JsonObject();
            JsonObject g = it == null ? null : r.db.get("taskgroup", s(it, "taskGroupId"));
            if (g != null) for (String k : new String[]{"dutyTerm", "leadDep", "leaderName"}) o.add(k, g.get(k));
            for (String t : new String[]{"2", "3"}) {
                List<JsonObject> l = newest(filter(r.db.where("exitemuser3", "itemId", r.str("itemId")), a -> s(a, "type").equals(t) && !s(a, "answer").isEmpty()));
                if (l.isEmpty()) continue;
                String p = t.equals("2") ? "self" : "other";
                o.add(p + "Answer", l.get(0).get("answer"));
                o.add(p + "Remark", l.get(0).get("memo"));
                o.add(p + "ItemId", l.get(0).get("id"));
            }
            return o;
        });
        s.on("/ex/answermark", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : newest(r.db.where("exitemuser3", "itemId", r.need("exItemMId"))))
                if (r.str("answerType").isEmpty() || s(a, "type").equals(r.str("answerType"))) {
                    JsonObject v = new JsonObject();
                    v.add("answer", a.get("answer"));
                    v.add("remark", a.get("memo"));
                    v.add("createTime", a.get("createTime"));
                    v.addProperty("nickName", s(r.db.get("user", s(a, "userId")), "nickname"));
                    l.add(v);
                }
            return r.page(l);
        });
        StubServer.Handler stats = EvalArea::stats;
        for (String p : new String[]{"/exuser3/static", "/exuser3/static6", "/exuser3/static7", "/exuser3/static8", "/exuser3/zyyreviewstatic"})
            s.on(p, stats);
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsLong()).reversed());
        return l;
    }

    static JsonObject model(Req r, JsonObject sheet) {
        JsonObject m = r.db.get("ex", s(sheet, "exId"));
        return m == null ? new JsonObject() : m;
    }

    /** A sheet as ExUserListBean: its model, both people's names; zicharenIds only for the self-evaluator. */
    static JsonObject sheetView(Req r, JsonObject o, String me) {
        JsonObject v = o.deepCopy();
        v.add("exModel", model(r, o).deepCopy());
        v.addProperty("userName", s(r.db.get("user", s(o, "userId")), "nickname"));
        v.addProperty("otherUserName", s(r.db.get("user", s(o, "otherUserId")), "nickname"));
        if (in(o, "userId", me)) v.addProperty("zicharenIds", s(o, "userId"));
        return v;
    }

    /** The evaluation sheet named by exUserId (exuser3, or a plain exuser sheet). */
    static JsonObject sheet(Req r) {
        JsonObject sh = r.db.get("exuser3", r.need("exUserId"));
        if (sh == null) sh = r.db.get("exuser", r.str("exUserId"));
        if (sh == null) throw new Req.Fail(1, "评价不存在");
        return sh;
    }

    static List<JsonObject> items(Req r, JsonObject sheet) {
        List<JsonObject> l = r.db.where("exitemm", "exId", s(sheet, "exId"));
        l.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsLong()));
        return l;
    }

    static JsonObject answer(Req r, String sheet, String item, String type) {
        for (JsonObject a : r.db.where("exitemuser3", "exUserId", sheet))
            if (s(a, "itemId").equals(item) && s(a, "type").equals(type)) return a;
        return null;
    }

    static String ans(Req r, JsonObject sh, JsonObject it, String type) {
        return s(answer(r, s(sh, "id"), s(it, "id"), type), "answer");
    }

    /** ExItemBean: the item, its question line, the side asked for (type 2 self, 3 supervisor), this side's answer and its attached document, the other side's answer as otherUserItem (and, for the supervisor, selfAnswerCom/selfMemo). */
    static JsonObject itemView(Req r, JsonObject sh, JsonObject it, String type) {
        JsonObject v = new JsonObject(), a = answer(r, s(sh, "id"), s(it, "id"), type);
        v.add("item", it.deepCopy());
        if (it.has("reviewMethod")) v.add("reviewMethod", it.get("reviewMethod"));
        v.add("eQuestion1", it.has("eQuestion1") ? it.get("eQuestion1") : it.get("question"));
        if (!type.isEmpty()) v.addProperty("type", type);
        if (a != null) for (String k : new String[]{"answer", "memo", "photos", "docName", "docUrl", "docSize"}) if (a.has(k)) v.add(k, a.get(k));
        JsonObject doc = r.db.get("doc", s(a, "docId"));
        if (doc != null) {
            v.add("docId", doc.get("id"));
            v.add("docName", doc.get("docName"));
            v.add("docUrl", doc.get("docUrl"));
            v.add("docSize", doc.get("size"));
        }
        v.addProperty("notApplicable", na(it, s(a, "answer")));
        if (type.equals("2") || type.equals("3")) {
            JsonObject b = answer(r, s(sh, "id"), s(it, "id"), type.equals("2") ? "3" : "2");
            if (b != null) {
                JsonObject o = new JsonObject();
                o.add("answer", b.get("answer"));
                o.add("memo", b.get("memo"));
                v.add("otherUserItem", o);
                if (type.equals("3")) {
                    v.add("selfAnswerCom", b.get("answer"));
                    v.add("selfMemo", b.get("memo"));
                }
            }
        }
        return v;
    }

    /** -1, or grade E (5) on a graded item, marks it not applicable; score items (reviewMethod 4, 6) have no grade. */
    static boolean na(JsonObject it, String a) {
        return "-1".equals(a) || "5".equals(a) && !"6".equals(s(it, "reviewMethod")) && !"4".equals(s(it, "reviewMethod"));
    }

    /** Meets the item's expected value: grades and deductions at most it, judgements equal, scores at least it. */
    static boolean pass(JsonObject it, String a) {
        String e = s(it, "expectedValue");
        if (e.isEmpty()) return true;
        try {
            double x = Double.parseDouble(a), y = Double.parseDouble(e);
            String t = s(it, "type");
            return t.equals("1") || t.equals("2") ? x <= y : t.equals("3") ? x == y : x >= y;
        } catch (NumberFormatException ex) {
            return a.equals(e);
        }
    }

    /** Type 3: the supervisor's answer differs from the self answer; otherwise this side's answer misses the standard. */
    static boolean bad(Req r, JsonObject sh, JsonObject it, String type) {
        String x = ans(r, sh, it, "2"), y = ans(r, sh, it, "3");
        if (type.equals("3")) return !x.isEmpty() && !y.isEmpty() && !x.equals(y);
        String a = ans(r, sh, it, type);
        return !a.isEmpty() && !na(it, a) && !pass(it, a);
    }

    static Object done(Req r, int from, int to) {
        r.me();
        JsonObject sh = sheet(r);
        if (from > 0 && !s(sh, "status").equals(String.valueOf(from))) throw new Req.Fail(1, "状态已改变");
        sh.addProperty("status", to);
        sh.addProperty(to == 2 ? "selfDoneTime" : "doneTime", System.currentTimeMillis());
        // self-evaluated: the supervisor's turn (notice 6); finished: the evaluated user sees the result (notice 5)
        JsonObject ex = r.db.get("ex", s(sh, "exId"));
        HomeArea.notice(r, Arrays.asList(s(sh, to == 2 ? "otherUserId" : "userId")), to == 2 ? 6 : 5, s(sh, "id"), to, (to == 2 ? "评价待督评：" : "评价已完成：") + s(ex, "title"));
        return null;
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Grade 1–5 (A–E); 0 for anything else. */
    static int lvl(String v) {
        double x = d(v);
        return x >= 1 && x <= 5 && x == Math.floor(x) ? (int) x : 0;
    }

    static double pct(double a, double b) {
        return b == 0 ? 0 : Math.round(a * 10000 / b) / 100.0;
    }

    /** Counts over a sheet's items: self (2) and supervisor (3) answers, passes, grades A–E (graded items), scores (reviewMethod 4/6), not-applicable, differences, groups. */
    static Object stats(Req r) {
        JsonObject sh = sheet(r), o = new JsonObject();
        int num = 0, na = 0, diff = 0, same = 0;
        int[][] c = new int[2][4];
        int[][] lv = new int[3][6];
        double pt = 0, naSum = 0, scorePt = 0;
        double[] sum = new double[2], not = new double[2];
        Map<String, int[]> groups = new LinkedHashMap<>();
        for (JsonObject it : items(r, sh)) {
            num++;
            double p = d(s(it, "point"));
            pt += p;
            boolean score = "6".equals(s(it, "reviewMethod")) || "4".equals(s(it, "reviewMethod"));
            if (!score) lv[2][lvl(s(it, "expectedValue"))]++;
            int[] g = groups.computeIfAbsent(s(it, "taskGroupId"), k -> new int[4]);
            g[0]++;
            String[] a = {ans(r, sh, it, "2"), ans(r, sh, it, "3")};
            if (na(it, a[0]) || na(it, a[1])) {
                na++;
                naSum += p;
                g[1]++;
                continue;
            }
            if (score) scorePt += p;
            for (int i = 0; i < 2; i++) {
                if (a[i].isEmpty()) {
                    c[i][2]++;
                    not[i] += p;
                    continue;
                }
                c[i][3]++;
                g[2 + i]++;
                if (score) sum[i] += d(a[i]);
                else lv[i][lvl(a[i])]++;
                c[i][pass(it, a[i]) ? 0 : 1]++;
            }
            if (!a[0].isEmpty() && !a[1].isEmpty()) {
                if (a[0].equals(a[1])) same++;
                else diff++;
            }
        }
        o.addProperty("num", num);
        o.addProperty("notApplyNum", na);
        o.addProperty("numNotContainE", num - na);
        o.addProperty("diff", diff);
        o.addProperty("taskDiffNum", diff);
        o.addProperty("pointSum", pt);
        o.addProperty("targetPointSum", pt);
        o.addProperty("notApplySum", naSum);
        o.addProperty("notApplicableSum", naSum);
        String[] side = {"self", "other"}, up = {"Self", "Other"};
        for (int i = 0; i < 2; i++) {
            String x = side[i];
            o.addProperty(x + "Pass", c[i][0]);
            o.addProperty(x + "PassNum", c[i][0]);
            o.addProperty(x + "NoPass", c[i][1]);
            o.addProperty(x + "NoPassNum", c[i][1]);
            o.addProperty(x + "NoDo", c[i][2]);
            o.addProperty(x + "NotDoNum", c[i][2]);
            o.addProperty(x + "Num", c[i][3]);
            o.addProperty(x + "NotDoSum", not[i]);
            o.addProperty(x + "AnswerSum", sum[i]);
            o.addProperty(x + "PointSum", sum[i]);
            o.addProperty("sum" + up[i] + "Answer", sum[i]);
            o.addProperty(x + "AnswerSumP", pct(sum[i], scorePt));
            o.addProperty(x + "PointSumP", pct(sum[i], scorePt));
            for (int k = 1; k <= 5; k++) o.addProperty(x + "AnswerIs" + (char) ('A' + k - 1), lv[i][k]);
            JsonObject t = new JsonObject();
            t.addProperty("good", c[i][0]);
            t.addProperty("bad", c[i][1]);
            t.addProperty("num", c[i][3]);
            for (int k = 1; k <= 4; k++) t.addProperty("xuan" + k, lv[i][k]);
            o.add(i == 0 ? "xiaji" : "shangji", t);
        }
        o.addProperty("taskSelfNum", c[0][3]);
        for (int k = 1; k <= 4; k++) o.addProperty((char) ('A' + k - 1) + "PointNum", lv[2][k]);
        int[] gs = new int[4];
        for (int[] g : groups.values()) {
            gs[0]++;
            if (g[1] == g[0]) gs[1]++;
            if (g[1] + g[2] == g[0]) gs[2]++;
            if (g[1] + g[3] == g[0]) gs[3]++;
        }
        o.addProperty("groupNum", gs[0]);
        o.addProperty("groupNotApplyNum", gs[1]);
        o.addProperty("groupSelfNum", gs[2]);
        o.addProperty("groupOtherNum", gs[3]);
        JsonObject sd = new JsonObject();
        sd.addProperty("same", same);
        sd.addProperty("diff", diff);
        o.add("sameAndDiff", sd);
        return o;
    }
}
