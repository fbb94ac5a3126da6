// Replacement backend (test/dev stand-in for the app's server): the home statistics dashboards counted from stored tasks, meetings, learning, exams, check sheets, standards and indexes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class StatisticsArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/statics/byTask", r -> {
            Set<String> us = scope(r);
            boolean daily = "true".equals(r.str("isDailyTask"));
            List<JsonObject> l = filter(window(r, r.db.where("task", "type", "1")), t -> "2".equals(s(t, "typeM")) == daily);
            JsonObject o = new JsonObject();
            done(o, "send", filter(l, t -> us.contains(s(t, "initiatorId"))), StatisticsArea::taskDone, t -> onTime(t, "completeTime", t));
            List<JsonObject> acc = filter(l, t -> anyIn(t, "excutiveId", us));
            done(o, "accept", acc, StatisticsArea::taskDone, t -> onTime(t, "completeTime", t));
            o.addProperty("leadCount", filter(acc, t -> us.contains(s(t, "initiatorId"))).size());
            return o;
        });
        s.on("/statics/byMeet", r -> {
            Set<String> us = scope(r);
            List<JsonObject> l = window(r, r.db.where("task", "type", "2")), sent = filter(l, t -> us.contains(s(t, "initiatorId")));
            int users = 0, joined = 0, acc = 0, accJoin = 0;
            for (JsonObject t : sent)
                for (String u : csv(s(t, "excutiveId"))) {
                    users++;
                    if (in(t, "signUserIds", u)) joined++;
                }
            for (JsonObject t : l)
                for (String u : csv(s(t, "excutiveId")))
                    if (us.contains(u)) {
                        acc++;
                        if (in(t, "signUserIds", u)) accJoin++;
                    }
            JsonObject o = new JsonObject();
            o.addProperty("sendCount", sent.size());
            o.addProperty("sendUserCount", users);
            o.addProperty("sendJoinUserCount", joined);
            o.addProperty("sendJoinPercent", pc(joined, users));
            o.addProperty("sendJoinAvgPercent", pc(joined, users));
            o.addProperty("acceptCount", filter(l, t -> anyIn(t, "excutiveId", us)).size());
            o.addProperty("acceptUserCount", acc);
            o.addProperty("acceptJoinCount", accJoin);
            o.addProperty("acceptJoinPercent", pc(accJoin, acc));
            return o;
        });
        s.on("/statics/byLearn", r -> {
            Set<String> us = scope(r);
            List<JsonObject> sent = new ArrayList<>(), acc = new ArrayList<>();
            for (JsonObject lu : r.db.all("learnuser")) {
                JsonObject l = r.db.get("learn", s(lu, "learnId"));
                if (l == null || window(r, single(l)).isEmpty()) continue;
                if (us.contains(s(l, "createUserId"))) sent.add(lu);
                if (us.contains(s(lu, "userId"))) acc.add(lu);
            }
            JsonObject o = new JsonObject();
            Predicate<JsonObject> fin = lu -> "1".equals(s(lu, "status"));
            Predicate<JsonObject> ontime = lu -> onTime(lu, "completeTime", r.db.get("learn", s(lu, "learnId")));
            done(o, "send", sent, fin, ontime);
            done(o, "accept", acc, fin, ontime);
            return o;
        });
        s.on("/statics/byEx", r -> {
            Set<String> us = scope(r);
            List<String> types = csv(r.need("exType"));
            boolean exam = types.contains("4");
            List<JsonObject> sent = new ArrayList<>(), acc = new ArrayList<>();
            for (JsonObject a : r.db.all(exam ? "exuser2" : "exuser")) {
                JsonObject e = r.db.get("ex", s(a, "exId"));
                if (!exam && !types.contains(s(a, "type")) || window(r, single(e == null ? a : e)).isEmpty()) continue;
                if (e != null && us.contains(s(e, "createUserId"))) sent.add(a);
                if (us.contains(s(a, "userId"))) acc.add(a);
            }
            JsonObject o = new JsonObject();
            Predicate<JsonObject> fin = exam ? a -> "1".equals(s(a, "status")) || "2".equals(s(a, "status")) : a -> "2".equals(s(a, "exStatus"));
            Predicate<JsonObject> ontime = a -> onTime(a, "completeTime", exam ? r.db.get("ex", s(a, "exId")) : a);
            Predicate<JsonObject> pass = a -> "1".equals(s(a, "status"));
            done(o, "send", sent, fin, ontime);
            done(o, "accept", acc, fin, ontime);
            rate(o, "sendPass", filter(sent, pass).size(), sent.size());
            rate(o, "acceptPass", filter(acc, pass).size(), acc.size());
            return o;
        });
        s.on("/hospitalHomeConfig/getTipData", r -> {
            JsonObject c = r.db.first("hospitalHomeConfig", "hospitalId", r.need("hospitalId"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("hospitalId", r.str("hospitalId"));
                for (String k : new String[]{"taskGroupStatisticsMission", "taskGroupStatisticsReview", "indexStatistics", "totalStatistics"}) c.addProperty(k, false);
            }
            return c;
        });
        s.on("/hospitalHomeConfig/getSumStatistics", r -> {
            double review = 0, norm = 0, reviewMax = 0, normMax = 0;
            for (JsonObject g : r.db.where("taskgroup", "hospitalId", r.need("hospitalId"))) {
                review += num(g, "point");
                reviewMax += num(g, "conversionScore");
            }
            for (JsonObject p : r.db.where("normProject", "hospitalId", r.str("hospitalId"))) {
                JsonObject d = normDetail(r, p);
                norm += d.get("currentSumPoint").getAsDouble();
                normMax += d.get("total").getAsDouble();
            }
            JsonObject o = new JsonObject();
            o.addProperty("reviewScore", round(review));
            o.addProperty("reviewScorePercent", pc(review, reviewMax));
            o.addProperty("normProjectScore", round(norm));
            o.addProperty("normProjectScorePercent", pc(norm, normMax));
            o.addProperty("total", round(review + norm));
            return o;
        });
        s.on("/hospitalHomeConfig/getStatisticsList", r -> {
            JsonArray a = new JsonArray();
            if ("1".equals(r.need("type"))) {
                for (JsonObject n : roots(r)) {
                    double sum = 0;
                    for (JsonObject g : r.db.where("taskgroup", "hospitalId", r.str("hospitalId")))
                        if (TaskTreeArea.under(r, g, s(n, "name"))) sum += num(g, "point");
                    a.add(item(s(n, "name"), sum));
                }
            } else {
                for (JsonObject p : r.db.where("normProject", "hospitalId", r.str("hospitalId")))
                    a.add(item(s(p, "name"), normDetail(r, p).get("currentSumPoint").getAsDouble()));
            }
            return a;
        });
        s.on("/tasktree/getTK", r -> Req.array(roots(r)));
        s.on("/tasktree/getGradeConversionScore", r -> {
            JsonObject n = r.db.get("tasktree", r.need("taskTreeId")), o = new JsonObject();
            for (String k : new String[]{"aConversionScore", "bConversionScore", "cConversionScore", "dConversionScore"})
                o.addProperty(k, (int) num(n, k));
            return o;
        });
        s.on("/taskgroup/admittanceCount", r -> termCount(r, false, false));
        s.on("/taskgroup/admittanceReviewCount", r -> termCount(r, true, false));
        s.on("/taskgroup/scoreReviewCount", r -> termCount(r, true, false));
        s.on("/taskgroup/inspectionReviewCount", r -> termCount(r, true, false));
        s.on("/taskgroup/staticReviewCount7", r -> termCount(r, true, false));
        s.on("/taskgroup/staticCount7", r -> termCount(r, false, false));
        s.on("/taskgroup/staticCount8", r -> termCount(r, false, true));
        s.on("/taskgroup/staticCountZYY", r -> termCount(r, false, true));
        s.on("/taskgroup/staticCount", r -> r.p.containsKey("page") ? termCount(r, false, false) : Req.array(termRows(r, false, "2".equals(r.str("kind")) ? "dutyTerm" : "3".equals(r.str("kind")) ? "leadDep" : null)));
        s.on("/taskgroup/staticCount1", r -> termCount(r, false, false));
        s.on("/taskgroup/staticTargetCount", r -> target(termCount(r, false, false)));
        s.on("/taskgroup/staticCovidTargetCount", r -> target(termCount(r, false, false)));
        s.on("/task/getStatistics", r -> {
            List<JsonObject> orgs = r.db.all("org");
            orgs.sort((a, b) -> Double.compare(num(taskStat(r, s(b, "id")), "rate"), num(taskStat(r, s(a, "id")), "rate")));
            JsonObject o = taskStat(r, r.need("orgId"));
            if (num(o, "total") == 0) return new JsonObject();
            for (int i = 0; i < orgs.size(); i++) if (s(orgs.get(i), "id").equals(r.str("orgId"))) o.addProperty("rank", i + 1);
            return o;
        });
        s.on("/statics/byZbTjXz", r -> Req.array(r.db.where("normProject", "hospitalId", r.need("hospitalId"))));
        s.on("/statics/byZbTj", r -> {
            JsonObject p = r.db.get("normProject", r.need("normProjectId"));
            if (p == null) throw new Req.Fail(1, "指标体系不存在");
            return normDetail(r, p);
        });
    }

    /** A department's tasks of a term group, month, tag and importance: totals, finished, not started, overdue, rejected; rate is the root of the finish percentage (the screens square it). */
    static JsonObject taskStat(Req r, String orgId) {
        Set<String> us = new HashSet<>();
        for (JsonObject u : r.db.where("user", "hospitalOrgId", orgId)) us.add(s(u, "id"));
        long from = day(r.str("beginTime").replaceAll("-(\\d)(?!\\d)", "-0$1"), 0), to = day(r.str("endTime").replaceAll("-(\\d)(?!\\d)", "-0$1"), 86400000L);
        List<JsonObject> l = filter(r.db.where("task", "type", "1"), t -> anyIn(t, "excutiveId", us) && s(t, "taskGroupId").equals(r.str("groupId"))
                && s(t, "tag").contains(r.str("tag")) && (r.str("importance").isEmpty() || s(t, "importance").equals(r.str("importance")))
                && num(t, "createTime") >= from && (to == 0 || num(t, "createTime") < to));
        int done = filter(l, StatisticsArea::taskDone).size();
        JsonObject o = new JsonObject();
        o.addProperty("org_id", Long.parseLong(orgId));
        o.addProperty("total", l.size());
        o.addProperty("complete", done);
        o.addProperty("not_start", filter(l, t -> in(t, "status", "7") || in(t, "status", "0") || in(t, "status", "-9")).size());
        o.addProperty("is_timeout", filter(l, t -> !taskDone(t) && num(t, "endTime") > 0 && num(t, "endTime") < System.currentTimeMillis()).size());
        o.addProperty("is_question", filter(l, t -> in(t, "status", "6")).size());
        o.addProperty("rate", Math.sqrt(pc(done, l.size())));
        return o;
    }

    /**
     * Review-term statistics of the tree node(s) named by name: home=1 gives one row over all of them
     * (a bare array when bare), else rows per kind (1 hospital, 2 lead department, 3 duty group, 4 leader), paged.
     */
    static Object termCount(Req r, boolean review, boolean bare) {
        String k = r.str("kind"), by = "2".equals(k) ? "leadDep" : "3".equals(k) ? "dutyTerm" : "4".equals(k) ? "leaderName" : null;
        boolean home = "1".equals(r.str("home"));
        List<JsonObject> rows = termRows(r, review, home ? null : by);
        if (home && bare) return Req.array(rows);
        return r.page(rows);
    }

    /** Target counts: the grade columns a..d (what the task screens read) carry the target grades ta..td (what the review screens read). */
    static Object target(Object page) {
        if (page instanceof JsonObject)
            for (JsonElement e : ((JsonObject) page).getAsJsonArray("list"))
                for (String c : new String[]{"a", "b", "c", "d"}) {
                    e.getAsJsonObject().add(c, e.getAsJsonObject().get("t" + c));
                    e.getAsJsonObject().add(c + "p", e.getAsJsonObject().get("t" + c + "p"));
                }
        return page;
    }

    static List<JsonObject> termRows(Req r, boolean review, String by) {
        List<String> names = csv(r.str("name"));
        List<JsonObject> gs = filter(r.db.all("taskgroup"), g -> TaskTreeArea.eq(r, g, "hospitalId", "hospitalId") && (names.isEmpty() || names.stream().anyMatch(n -> TaskTreeArea.under(r, g, n)))
                && (!"6".equals(r.str("kind")) || s(g, "title").contains("感")) && (!"7".equals(r.str("kind")) || s(g, "dutyTerm").contains("核心")));
        JsonObject node = null;
        for (JsonObject n : r.db.all("tasktree")) if (!names.isEmpty() && s(n, "name").equals(names.get(0))) node = n;
        java.util.Map<String, List<JsonObject>> groups = new java.util.LinkedHashMap<>();
        for (JsonObject g : gs) groups.computeIfAbsent(by == null ? "全院" : s(g, by).isEmpty() ? "未分配" : s(g, by), x -> new ArrayList<>()).add(g);
        if (groups.isEmpty() && by == null) groups.put("全院", new ArrayList<>());
        List<JsonObject> rows = new ArrayList<>();
        for (java.util.Map.Entry<String, List<JsonObject>> e : groups.entrySet())
            if (e.getKey().contains(r.str("searchKey"))) rows.add(termRow(r, e.getKey(), e.getValue(), review, node));
        return rows;
    }

    /** One row: grade counts and shares (current vs target), points, and the execution state of the terms' tasks. */
    static JsonObject termRow(Req r, String title, List<JsonObject> gs, boolean review, JsonObject node) {
        int n = gs.size(), na = 0, none = 0, notDo = 0, met = 0, done = 0, exec = 0;
        int[] cur = new int[4], tgt = new int[4];
        double full = 0, got = 0, naFull = 0, notDoFull = 0, expected = 0, donePts = 0, score7 = 0, total7 = 0;
        for (JsonObject g : gs) {
            double max = num(g, "conversionScore");
            if ("true".equals(s(g, "notApplicable"))) {
                na++;
                naFull += max;
                continue;
            }
            String lv = s(g, review ? "reviewLevel" : "finishLevel"), tl = s(g, "targetLevel");
            full += max;
            expected += num(g, "expectedPoint");
            if (tl.isEmpty()) none++;
            else if ("ABCD".contains(tl)) tgt["ABCD".indexOf(tl)]++;
            if (lv.isEmpty() || !"ABCD".contains(lv)) notDo++;
            else {
                cur["ABCD".indexOf(lv)]++;
                if (!tl.isEmpty() && lv.compareTo(tl) <= 0) met++;
                score7 += num(node, lv.toLowerCase() + "ConversionScore");
            }
            total7 += num(node, "aConversionScore");
            if (review ? s(g, "point").isEmpty() : !"2".equals(state(r, g))) notDoFull += max;
            else got += review ? num(g, "point") : max;
            String st = state(r, g);
            if ("2".equals(st)) {
                done++;
                donePts += max;
            } else if ("1".equals(st)) exec++;
        }
        int applicable = n - na;
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("totalNum", n);
        o.addProperty("e", na);
        o.addProperty("te", na);
        o.addProperty("none", none);
        o.addProperty("notDo", notDo);
        o.addProperty("targetNum", applicable - none);
        o.addProperty("reviewNum", met);
        for (int i = 0; i < 4; i++) {
            String c = String.valueOf("abcd".charAt(i));
            o.addProperty(c, cur[i]);
            o.addProperty(c + "p", fmt(pc(cur[i], applicable)));
            o.addProperty("t" + c, tgt[i]);
            o.addProperty("t" + c + "p", fmt(pc(tgt[i], applicable)));
        }
        o.addProperty("num", round(full));
        o.addProperty("pointSum", round(full));
        o.addProperty("point", round(got));
        o.addProperty("pp", fmt(pc(got, full)) + "%");
        o.addProperty("expectedValue", round(expected));
        o.addProperty("notApplyNum", na);
        o.addProperty("notApplySum", round(naFull));
        o.addProperty("notApplyProportion", fmt(pc(na, n)) + "%");
        o.addProperty("notDoNum", notDo);
        o.addProperty("notDoPointSum", round(notDoFull));
        o.addProperty("notDoSum", round(notDoFull));
        o.addProperty("sum", n);
        o.addProperty("completeSum", done);
        o.addProperty("executeSum", exec);
        o.addProperty("unstartSum", applicable - done - exec);
        o.addProperty("completeProportion", fmt(pc(done, applicable)) + "%");
        o.addProperty("executeProportion", fmt(pc(exec, applicable)) + "%");
        o.addProperty("unstartProportion", fmt(pc(applicable - done - exec, applicable)) + "%");
        o.addProperty("completePointSum", round(donePts));
        o.addProperty("completeNum", done);
        o.addProperty("executeNum", exec);
        o.addProperty("unStartNum", applicable - done - exec);
        o.addProperty("unStartProportion", fmt(pc(applicable - done - exec, applicable)) + "%");
        o.addProperty("groupNum", n);
        o.addProperty("groupNotApplyNum", na);
        o.addProperty("groupSum", round(full));
        o.addProperty("groupNotApplySum", round(naFull));
        o.addProperty("totalScore", round(total7));
        o.addProperty("score", round(score7));
        o.addProperty("scoreP", fmt(pc(score7, total7)) + "%");
        return o;
    }

    /** A term's execution from its tasks: 0 not started (none, or none started), 2 all finished, else 1. */
    static String state(Req r, JsonObject g) {
        List<JsonObject> ts = r.db.where("task", "taskGroupId", s(g, "id"));
        if (ts.isEmpty()) return "0";
        if (filter(ts, t -> !taskDone(t)).isEmpty()) return "2";
        return filter(ts, t -> !Arrays.asList("0", "7", "-9").contains(s(t, "status"))).isEmpty() ? "0" : "1";
    }

    static String fmt(double v) {
        return String.format("%.2f", v);
    }

    /** An index system's points: full marks, scores of the reviewed ones, shortfalls, and the share of each grade. */
    static JsonObject normDetail(Req r, JsonObject p) {
        double total = 0, got = 0, notReviewed = 0, short_ = 0;
        int reviewed = 0, inadequate = 0;
        int[] grade = new int[4];
        for (JsonObject n : r.db.where("normPoint", "normProjectId", s(p, "id"))) {
            double max = num(n, "point");
            total += max;
            if (s(n, "score").isEmpty()) {
                notReviewed += max;
                continue;
            }
            reviewed++;
            got += num(n, "score");
            if (num(n, "score") < max) {
                inadequate++;
                short_ += max - num(n, "score");
            }
            int g = "ABCD".indexOf(s(n, "reviewLevel"));
            if (g >= 0 && !s(n, "reviewLevel").isEmpty()) grade[g]++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", round(total));
        o.addProperty("currentSumPoint", round(got));
        o.addProperty("currentSumPointProportion", pc(got, total));
        o.addProperty("notReviewTotal", round(notReviewed));
        o.addProperty("inadequacyTotal", round(short_));
        o.addProperty("inadequacyNum", inadequate);
        o.addProperty("reducedTotalPoint", round(short_));
        o.addProperty("reducedTotalLastPoint", round(total - short_));
        for (int i = 0; i < 4; i++) o.addProperty("review" + "ABCD".charAt(i) + "NumProportion", pc(grade[i], reviewed));
        return o;
    }

    /** The assessments: the hospital's top-level standard tree nodes. */
    static List<JsonObject> roots(Req r) {
        return filter(r.db.where("tasktree", "hospitalId", r.need("hospitalId")), n -> s(n, "parentId").isEmpty() || "0".equals(s(n, "parentId")));
    }

    /** Whose figures: the whole hospital (task power 2), the user's department (1) or the user alone. */
    static Set<String> scope(Req r) {
        JsonObject u = r.me();
        Set<String> ids = new HashSet<>();
        String power = s(u, "hasTaskPower");
        for (JsonObject o : r.db.all("user"))
            if (o == u || "2".equals(power) && s(o, "hospitalId").equals(s(u, "hospitalId"))
                    || "1".equals(power) && s(o, "hospitalOrgId").equals(s(u, "hospitalOrgId"))) ids.add(s(o, "id"));
        return ids;
    }

    /** Records created inside startTime..endTime (yyyy-MM-dd, both days included) when sent. */
    static List<JsonObject> window(Req r, List<JsonObject> l) {
        long from = day(r.str("startTime"), 0), to = day(r.str("endTime"), 86400000L);
        return filter(l, o -> num(o, "createTime") >= from && (to == 0 || num(o, "createTime") < to));
    }

    static long day(String d, long plus) {
        try {
            return d.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(d.substring(0, 10)).getTime() + plus;
        } catch (Exception e) {
            throw new Req.Fail(1, "日期格式错误");
        }
    }

    static void done(JsonObject o, String k, List<JsonObject> l, Predicate<JsonObject> fin, Predicate<JsonObject> onTime) {
        int f = filter(l, fin).size(), t = filter(l, x -> fin.test(x) && onTime.test(x)).size();
        o.addProperty(k + "Count", l.size());
        o.addProperty(k + "AllCount", l.size());
        o.addProperty(k + "UndoCount", l.size() - f);
        rate(o, k + "Finish", f, l.size());
        rate(o, k + "RightTime", t, l.size());
    }

    static void rate(JsonObject o, String k, int n, int of) {
        o.addProperty(k + "Count", n);
        o.addProperty(k + "Percent", pc(n, of));
    }

    static boolean taskDone(JsonObject t) {
        return "4".equals(s(t, "status"));
    }

    /** Finished no later than the deadline of d (a record without a deadline is always on time). */
    static boolean onTime(JsonObject o, String field, JsonObject d) {
        return num(d, "endTime") == 0 || num(o, field) <= num(d, "endTime");
    }

    static boolean anyIn(JsonObject o, String f, Set<String> ids) {
        for (String id : csv(s(o, f))) if (ids.contains(id)) return true;
        return false;
    }

    static List<String> csv(String v) {
        List<String> l = new ArrayList<>();
        for (String x : v.replaceAll("[\\[\\]\"]", "").split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    static List<JsonObject> single(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    static double num(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double pc(double n, double of) {
        return of == 0 ? 0 : round(n * 100 / of);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JsonObject item(String name, double sum) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("sumPoint", String.valueOf(round(sum)));
        return o;
    }
}
