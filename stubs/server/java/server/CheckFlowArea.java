// Replacement backend (test/dev stand-in for the app's server): the doer's side of check sheets (exuser) — sheet info, item lists, recount, withdraw answer, forwarding, forwarding an assessment to another user, return targets, appeal trace, models.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static server.MyCheckArea.flow;
import static server.MyCheckArea.sheet;
import static server.Req.filter;
import static server.Req.s;

public class CheckFlowArea implements StubServer.Area {
    static final String[] NOTES = {"message", "checkRemark", "improveRemark", "returnApproveMessage", "checkApproveMessage", "appealApproveMessage", "approveMessage"};

    public void register(StubServer s) {
        // the seeded sheets past checking carry the totals that handing their items in works out
        for (JsonObject sh : s.store.all("exuser"))
            if (Arrays.asList("7", "8", "9", "10").contains(s(sh, "type")) && !Arrays.asList("", "0", "1", "12").contains(s(sh, "exStatus"))) totals(s.store, sh, true);
        s.on("/ex/info", r -> {
            r.me();
            JsonObject sh = r.str("exUserId").isEmpty() ? null : sheet(r, r.str("exUserId"));
            JsonObject ex = r.db.get("ex", r.str("id").isEmpty() ? s(sh, "exId") : r.str("id"));
            JsonObject o = ex == null ? new JsonObject() : ex.deepCopy();
            o.add("checkBasicModels", basics(r, sh, ex));
            if (sh == null) return o;
            JsonObject v = sh.deepCopy();
            for (String k : NOTES) if (!v.has(k)) v.addProperty(k, "");
            if (!v.has("improveUserChang")) v.addProperty("improveUserChang", true);
            JsonArray a = new JsonArray();
            a.add(v);
            o.add("exUserModels", a);
            List<JsonObject> fl = r.db.where("exuserflow", "exUserId", s(sh, "id"));
            fl.sort(Comparator.comparing((JsonObject f) -> f.get("createTime").getAsLong()));
            o.add("exUserFlowModels", Req.array(fl));
            for (String k : new String[]{"checkUserId", "leadUserId", "leadUserName", "collectUserId", "collectUserName", "allowUserIds", "allowUserNames", "checkUserIds", "checkUserNames", "checkOrgNames"})
                o.addProperty(k, s(sh, k));
            return o;
        });
        s.on("/exitemuser/improveList", r -> {
            JsonObject sh = sheet(r, r.need("exUserId"));
            List<JsonObject> l = items(r.db, sh);
            return Req.array(r.str("isBad").isEmpty() ? l : filter(l, i -> bad(sh, i)));
        });
        s.on("/exitemuser/termCheckList", r -> {
            JsonObject sh = sheet(r, r.need("exUserId")), o = new JsonObject();
            boolean all = "true".equals(r.str("isCollect"));
            String me = r.str("userId");
            List<JsonObject> terms = r.db.where("exuserterm", "exUserId", s(sh, "id"));
            JsonObject mine = term(r, sh, me, "exuserterm", null, null, false);
            JsonArray items = new JsonArray(), rem = new JsonArray(), b = basics(r, sh, r.db.get("ex", s(sh, "exId")));
            for (JsonObject i : items(r.db, sh)) {
                JsonObject v = i.deepCopy();
                if (all) {
                    JsonArray tm = new JsonArray();
                    for (JsonObject t : terms) {
                        JsonObject m = t.deepCopy(), x = term(r, sh, s(t, "userId"), "exitemterm", "itemId", s(i, "id"), false);
                        JsonArray a = new JsonArray();
                        if (x != null) a.add(overlay(i.deepCopy(), x));
                        m.add("exItemUserModels", a);
                        tm.add(m);
                    }
                    v.add("exUserTermModels", tm);
                } else if (!s(i, "allowUserIds").isEmpty() && !Req.in(i, "allowUserIds", me)) continue;
                else {
                    JsonObject x = term(r, sh, me, "exitemterm", "itemId", s(i, "id"), false);
                    if (x != null) overlay(v, x);
                }
                items.add(v);
            }
            for (JsonElement e : b) {
                JsonObject m = e.getAsJsonObject();
                JsonArray tm = new JsonArray();
                for (JsonObject t : all ? terms : mine == null ? new ArrayList<JsonObject>() : Arrays.asList(mine)) {
                    JsonObject u = new JsonObject();
                    JsonArray one = new JsonArray();
                    for (JsonElement x : t.has("checkBasicModels") ? t.getAsJsonArray("checkBasicModels") : new JsonArray())
                        if (s(x.getAsJsonObject(), "id").equals(s(m, "id")) && !s(x.getAsJsonObject(), "basicValue").isEmpty()) {
                            one.add(x.deepCopy());
                            if (!all) m.add("basicValue", x.getAsJsonObject().get("basicValue"));
                        }
                    u.addProperty("userName", s(t, "userName"));
                    u.add("checkBasicModels", one);
                    tm.add(u);
                }
                if (all) m.add("exUserTermModels", tm);
            }
            for (JsonObject t : terms)
                if (!s(t, "message").isEmpty()) {
                    JsonObject m = new JsonObject();
                    m.addProperty("userName", s(t, "userName"));
                    m.addProperty("message", s(t, "message"));
                    rem.add(m);
                }
            o.add("exItemUserModels", items);
            o.add("checkBasicModels", b);
            if (all) o.add("remarks", rem);
            else o.addProperty("remarks", s(mine, "message"));
            return o;
        });
        s.on("/ex/reCountPoints", r -> {
            r.me();
            return totals(r.db, sheet(r, r.need("exUserId")), !"1".equals(r.str("isNotSave")));
        });
        s.on("/exuser/returnBackAgreeOrRefuse", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("id"));
            if (!"5".equals(s(sh, "exStatus"))) throw new Req.Fail(1, "当前状态不能审核撤回");
            boolean agree = "1".equals(r.need("doType"));
            sh.addProperty("exStatus", agree ? "4" : s(sh, "oldExStatus").isEmpty() ? "0" : s(sh, "oldExStatus"));
            if (!agree) sh.addProperty("returnApproveMessage", r.str("message"));
            flow(r, me, sh, agree ? "同意撤回" : "拒绝撤回");
            return null;
        });
        s.on("/exuser/sendCheckFlowToUser", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId")), u = user(r, r.need("checkFlowUserId"));
            sh.add("checkUserId", u.get("id"));
            sh.addProperty("checkUserName", s(u, "nickname"));
            flow(r, me, sh, "转发查检给" + s(u, "nickname"));
            return null;
        });
        s.on("/exuser/sendToOther", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId")), u = user(r, r.need("otherUserId"));
            String why = r.need("changeReason");
            sh.add("userId", u.get("id"));
            sh.addProperty("userName", s(u, "nickname"));
            sh.addProperty("orgId", s(u, "hospitalOrgId"));
            sh.addProperty("orgName", s(r.db.get("org", s(u, "hospitalOrgId")), "name"));
            sh.addProperty("canRefuse", r.str("canRefuse"));
            flow(r, me, sh, "转发考核给" + s(u, "nickname"));
            List<JsonObject> fl = r.db.where("exuserflow", "exUserId", s(sh, "id"));
            fl.get(fl.size() - 1).addProperty("remark", why);
            fl.get(fl.size() - 1).addProperty("memo", r.str("memo"));
            return null;
        });
        s.on("/exuser/sendImproveFlowToUser", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId")), u = user(r, r.need("improveFlowUserId").split(",")[0]);
            sh.add("improveFlowUserId", u.get("id"));
            sh.addProperty("improveFlowUserName", s(u, "nickname"));
            sh.addProperty("improveFlowIsAgree", "0");
            flow(r, me, sh, "转发改进给" + s(u, "nickname"));
            return null;
        });
        s.on("/exuser/improveFlowAgreeOrRefuse", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId"));
            if (!Req.in(sh, "improveFlowUserId", s(me, "id"))) throw new Req.Fail(1, "没有待接收的改进流转");
            boolean agree = "true".equals(r.need("isAgree"));
            if (agree) {
                JsonObject org = r.db.get("org", s(me, "hospitalOrgId"));
                sh.add("improveUserId", me.get("id"));
                sh.addProperty("improveUserName", s(me, "nickname"));
                sh.addProperty("improveOrgId", s(me, "hospitalOrgId"));
                sh.addProperty("improveOrgName", s(org, "name"));
                sh.addProperty("improveFlowIsAgree", "1");
            } else for (String f : new String[]{"improveFlowIsAgree", "improveFlowUserId", "improveFlowUserName"}) sh.remove(f);
            flow(r, me, sh, agree ? "接收改进流转" : "拒绝改进流转");
            return null;
        });
        s.on("/ex/returnUserList", r -> {
            r.me();
            JsonObject sh = sheet(r, r.need("exUserId"));
            JsonArray a = new JsonArray();
            String[][] roles = {{"1", "checkUserId", "checkUserName"}, {"4", "improveUserId", "improveUserName"}, {"6", "appealApproveFlowUserId", "appealApproveFlowUserName"}};
            for (String[] k : roles)
                if (!s(sh, k[1]).isEmpty()) {
                    JsonObject t = new JsonObject();
                    t.addProperty("userType", k[0]);
                    t.addProperty("id", s(sh, k[1]));
                    t.addProperty("userId", s(sh, k[1]));
                    t.addProperty("userName", s(sh, k[2]));
                    t.addProperty("nickname", s(sh, k[2]));
                    a.add(t);
                }
            return a;
        });
        s.on("/exitemflow/list", r -> {
            r.me();
            List<JsonObject> l = r.db.where("exitemflow", "exUserId", s(sheet(r, r.need("exUserId")), "id"));
            l.sort(Comparator.comparing((JsonObject f) -> f.get("createTime").getAsLong()).reversed());
            return Req.array(l);
        });
        s.on("/ex/detailByExIds", r -> {
            r.me();
            JsonArray a = new JsonArray();
            for (String id : r.need("exIds").split(",")) {
                JsonObject ex = r.db.get("ex", id);
                if (ex == null) continue;
                JsonObject o = ex.deepCopy();
                o.add("checkBasicModels", basics(r, null, ex));
                o.add("exItemMModels", Req.array(r.db.where("exitemm", "exId", s(ex, "id"))));
                a.add(o);
            }
            return a;
        });
    }

    /**
     * The state change of /ex/updatePoint after its items are stored: a save only starts a pending sheet; a commit
     * moves it on by status and improveReview (2 = refuse/appeal), returnRoot sends it back (1 checker, 2 improver, 3 appeal).
     */
    public static void advance(Req r, JsonObject sh) {
        JsonObject me = r.me();
        String st = s(sh, "exStatus"), msg = r.str("message"), rv = r.str("improveReview");
        for (String[] k : new String[][]{{"improverUserId", "improveUserId"}, {"improverUserName", "improveUserName"}, {"checkUserId", "checkUserId"}, {"checkUserName", "checkUserName"},
                {"copySendUserIds", "copySendUserIds"}, {"copySendUserNames", "copySendUserNames"}, {"improveCopySendUserIds", "improveCopySendUserIds"},
                {"improveCopySendUserNames", "improveCopySendUserNames"}, {"appealApproveFlowUserId", "appealApproveFlowUserId"}, {"appealApproveFlowUserName", "appealApproveFlowUserName"},
                {"appealReviewUserId", "appealReviewUserId"}, {"appealReviewUserName", "appealReviewUserName"}})
            if (!r.str(k[0]).isEmpty()) sh.addProperty(k[1], r.str(k[0]));
        if (!r.str("extraBasicData").isEmpty()) sh.add("checkBasicModels", filled(r, sh, basics(r, sh, r.db.get("ex", s(sh, "exId")))));
        totals(r.db, sh, true);
        boolean open = Arrays.asList("", "0", "1", "12").contains(st);
        if (!"1".equals(r.str("isCommit")) && !"2".equals(r.str("doType"))) {
            if (st.isEmpty() || st.equals("0")) sh.addProperty("exStatus", "1");
            sh.addProperty(open ? "checkRemark" : "improveRemark", msg);
            return;
        }
        boolean refuse = "2".equals(rv), bad = !filter(items(r.db, sh), i -> bad(sh, i)).isEmpty();
        String to, root = r.str("returnRoot");
        if (!root.isEmpty()) to = root.equals("1") ? "1" : root.equals("2") ? "6" : "8";
        else if (open) to = "3";
        else if (st.equals("3")) to = refuse ? "1" : "7";
        else if (st.equals("7")) to = refuse ? "8" : bad ? "6" : "2";
        else if (st.equals("8")) to = refuse ? (r.str("appealApproveFlowUserId").isEmpty() ? "7" : "8") : !r.str("appealReviewUserId").isEmpty() ? "9" : bad ? "6" : "2";
        else if (st.equals("9")) to = refuse ? "7" : bad ? "6" : "2";
        else if (st.equals("6")) to = "10";
        else if (st.equals("10")) to = refuse ? "6" : "11";
        else if (st.equals("11")) to = refuse ? "6" : "2";
        else throw new Req.Fail(1, "当前状态不能提交");
        if (open) {
            sh.addProperty("checkRemark", msg);
            sh.addProperty("submitTime", System.currentTimeMillis());
        } else if (st.equals("6")) sh.addProperty("improveRemark", msg);
        else if (st.equals("3")) sh.addProperty(refuse ? "checkApproveMessage" : "approveMessage", msg);
        else if (st.equals("8")) sh.addProperty("appealApproveMessage", msg);
        else sh.addProperty("message", msg);
        if (st.equals("3")) sh.addProperty("isPass", refuse ? "2" : "1");
        if (Arrays.asList("7", "8", "9").contains(st) && !r.str("itemData").isEmpty())
            for (JsonElement e : JsonParser.parseString(r.str("itemData")).getAsJsonArray()) {
                JsonObject i = e.getAsJsonObject(), f = new JsonObject();
                f.add("exUserId", sh.get("id"));
                f.addProperty("checkContent", s(i, "content"));
                f.addProperty("checkResult", !scored(sh) ? "全部一致" + s(i, "allSame") + " 部分一致" + s(i, "halfSame") + " 不一致" + s(i, "noSame") + " 不适用" + s(i, "notApply") : "得分" + s(i, "point"));
                f.addProperty("problemAdvice", String.join("￣", Arrays.asList(s(i, "memo"), s(i, "advice"), s(i, "improveAppealReason")).stream().map(x -> x.isEmpty() ? "null" : x).toArray(String[]::new)));
                f.addProperty("pictureUrls", s(i, "photosUrl"));
                f.addProperty("createTime", System.currentTimeMillis());
                r.db.add("exitemflow", f);
            }
        sh.addProperty("exStatus", to);
        flow(r, me, sh, refuse ? "退回" : "提交");
    }

    /** The sheet's totals from its stored items (what the check screens read: allSameSum, sameSum, orgSameSum, score…), kept on the sheet when save. */
    static JsonObject totals(Store db, JsonObject sh, boolean save) {
        double n = 0, ts = 0, all = 0, half = 0, no = 0, na = 0, tn = 0, sn = 0, nas = 0;
        for (JsonObject i : items(db, sh)) {
            double pn = d(i, "personNum");
            n++;
            ts += pn;
            all += d(i, "allSame");
            half += d(i, "halfSame");
            no += d(i, "noSame");
            if (d(i, "notApply") == -1) nas += pn;
            else {
                tn += pn;
                sn += d(i, "point");
            }
            if (!scored(sh)) na += d(i, "notApply");
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalN", n);
        o.addProperty("totalStruct", ts);
        o.addProperty("allSameTotal", all);
        o.addProperty("halfSameTotal", half);
        o.addProperty("noSameTotal", no);
        o.addProperty("notApplyTotal", na);
        o.addProperty("totalNoStruct", tn);
        o.addProperty("scoreNoStruct", sn);
        o.addProperty("notApplyScore", nas);
        if (save) {
            sh.addProperty("allSameSum", (int) all);
            sh.addProperty("halfSameSum", (int) half);
            sh.addProperty("noSameSum", (int) no);
            sh.addProperty("notApplySum", (int) na);
            sh.addProperty("sameSum", String.valueOf((int) ts));
            sh.addProperty("score", String.valueOf(sn));
            sh.addProperty("notApplyScore", String.valueOf(nas));
            sh.addProperty("totalPoint", String.valueOf(tn == 0 ? 0 : sn * 100 / tn));
            sh.addProperty("orgSameSum", String.valueOf(ts == na ? 0 : (all + half / 2) * 100 / (ts - na)));
        }
        return o;
    }

    /** The header rows b with the values sent in extraBasicData. */
    static JsonArray filled(Req r, JsonObject sh, JsonArray b) {
        for (JsonElement e : JsonParser.parseString(r.str("extraBasicData")).getAsJsonArray())
            for (JsonElement m : b)
                if (s(m.getAsJsonObject(), "id").equals(s(e.getAsJsonObject(), "id"))) m.getAsJsonObject().add("basicValue", e.getAsJsonObject().get("basicValue"));
        return b;
    }

    /** One member's share of a group sheet: his answer to item val (table exitemterm, key itemId) or his header and remark (exuserterm). */
    static JsonObject term(Req r, JsonObject sh, String user, String table, String key, String val, boolean make) {
        for (JsonObject t : r.db.where(table, "exUserId", s(sh, "id")))
            if (s(t, "userId").equals(user) && (key == null || s(t, key).equals(val))) return t;
        if (!make) return null;
        JsonObject t = new JsonObject();
        t.add("exUserId", sh.get("id"));
        t.addProperty("userId", user);
        t.addProperty("userName", s(r.db.get("user", user), "nickname"));
        if (key != null) t.addProperty(key, val);
        return r.db.add(table, t);
    }

    /** The item v with a member's answer x laid over it. */
    static JsonObject overlay(JsonObject v, JsonObject x) {
        for (java.util.Map.Entry<String, JsonElement> f : x.entrySet())
            if (!Arrays.asList("id", "itemId", "exUserId", "userId", "userName").contains(f.getKey())) v.add(f.getKey(), f.getValue());
        return v;
    }

    /** The sheet's items, copied from its model's exitemm on first use. */
    static List<JsonObject> items(Store db, JsonObject sh) {
        List<JsonObject> l = db.where("exitemuser", "exUserId", s(sh, "id"));
        if (l.isEmpty())
            for (JsonObject t : db.where("exitemm", "exId", s(sh, "exId"))) {
                JsonObject o = t.deepCopy();
                o.remove("id");
                o.add("itemId", t.get("id"));
                o.add("exUserId", sh.get("id"));
                l.add(db.add("exitemuser", o));
            }
        l.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsLong()));
        return l;
    }

    /** A problem item: not every case conforms (structured), or fewer points than the full mark (scored). */
    static boolean bad(JsonObject sh, JsonObject i) {
        if (!scored(sh)) return d(i, "allSame") + d(i, "notApply") < d(i, "personNum");
        return d(i, "notApply") != -1 && !s(i, "point").isEmpty() && d(i, "point") < d(i, "personNum");
    }

    /** Types 7 and 8 score points per item; 9 and 10 count conforming cases (structured). */
    static boolean scored(JsonObject sh) {
        return Arrays.asList("7", "8").contains(s(sh, "type"));
    }

    static JsonArray basics(Req r, JsonObject sh, JsonObject ex) {
        JsonElement b = sh != null && sh.has("checkBasicModels") ? sh.get("checkBasicModels") : ex != null && ex.has("checkBasicModels") ? ex.get("checkBasicModels") : new JsonArray();
        return b.isJsonArray() ? b.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static JsonObject user(Req r, String id) {
        JsonObject u = r.db.get("user", id);
        if (u == null) throw new Req.Fail(1, "用户不存在");
        return u;
    }

    static double d(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
