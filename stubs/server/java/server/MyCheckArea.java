// Replacement backend (test/dev stand-in for the app's server): the manager's side of check sheets (exuser) — delete, remind, withdraw, revert, return, finish, change improver.
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import static server.Req.s;

public class MyCheckArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/exuser/delete", r -> {
            r.me();
            for (String id : r.need("ids").split(",")) {
                JsonObject sh = r.db.remove("exuser", id);
                if (sh == null) continue;
                for (String t : new String[]{"exitemuser", "exuserflow"})
                    for (JsonObject o : r.db.where(t, "exUserId", s(sh, "id"))) r.db.remove(t, s(o, "id"));
            }
            return null;
        });
        s.on("/exuser/prompt", r -> {
            JsonObject me = r.me();
            for (String id : r.need("exUserIds").split(",")) {
                JsonObject sh = r.db.get("exuser", id);
                if (sh != null) HomeArea.notice(r, duty(sh), s(sh, "type"), s(sh, "id"), s(sh, "exStatus"), s(me, "nickname") + "催办：" + s(sh, "title"));
            }
            return null;
        });
        s.on("/exuser/returnBack", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("id"));
            sh.addProperty("oldExStatus", s(sh, "exStatus"));
            sh.addProperty("exStatus", "5");
            sh.addProperty("message", r.str("message"));
            flow(r, me, sh, "申请撤回");
            return null;
        });
        s.on("/exuser/revertStatus", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId"));
            String st = s(sh, "exStatus"), to;
            if (st.equals("3") || st.equals("7") || st.equals("2")) to = "true".equals(s(sh, "userIsTerm")) ? "12" : "1";
            else if (st.equals("10") || st.equals("11")) to = "6";
            else if (st.equals("6")) to = "10";
            else throw new Req.Fail(1, "当前状态不能撤回");
            sh.addProperty("exStatus", to);
            flow(r, me, sh, "撤回");
            return null;
        });
        s.on("/exuser/changeFlow", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId"));
            sh.addProperty("exStatus", r.need("status"));
            flow(r, me, sh, "退回");
            return null;
        });
        s.on("/exuser/finishFlow", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId"));
            sh.addProperty("exStatus", "2");
            sh.addProperty("finishTime", System.currentTimeMillis());
            flow(r, me, sh, "完成");
            return null;
        });
        s.on("/exuser/changeImproveUser", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId")), u = r.db.get("user", r.need("improveUserId"));
            if (u == null) throw new Req.Fail(1, "用户不存在");
            JsonObject org = r.db.get("org", s(u, "hospitalOrgId"));
            sh.add("improveUserId", u.get("id"));
            sh.addProperty("improveUserName", s(u, "nickname"));
            sh.addProperty("improveOrgId", s(u, "hospitalOrgId"));
            sh.addProperty("improveOrgName", s(org, "name"));
            flow(r, me, sh, "修改改进人为" + s(u, "nickname"));
            return null;
        });
        s.on("/exuser/returnImproveFlowFromUser", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId"));
            for (String f : new String[]{"improveFlowIsAgree", "improveFlowUserId", "improveFlowUserName"}) sh.remove(f);
            flow(r, me, sh, "撤回转发");
            return null;
        });
    }

    static JsonObject sheet(Req r, String id) {
        JsonObject sh = r.db.get("exuser", id);
        if (sh == null) throw new Req.Fail(1, "检查表不存在");
        return sh;
    }

    /** Who has to act on a sheet in its current status. */
    static Set<String> duty(JsonObject sh) {
        String st = s(sh, "exStatus");
        Set<String> u = new LinkedHashSet<>();
        if (st.equals("12")) add(u, s(sh, "collectUserId"));
        else if (st.equals("0") || st.equals("1")) {
            add(u, s(sh, "checkUserId"));
            add(u, s(sh, "allowUserIds"));
            if (st.equals("1")) for (String id : s(sh, "submitUserIds").split(",")) u.remove(id);
        } else if (st.equals("6") || st.equals("7")) add(u, s(sh, "improveUserId"));
        else if (st.equals("5") || st.equals("9") || st.equals("11")) add(u, s(sh, "checkUserId"));
        else add(u, s(sh, "approveUserId").isEmpty() ? s(sh, "sendUserId") : s(sh, "approveUserId"));
        if (u.isEmpty()) add(u, s(sh, "userId"));
        return u;
    }

    static void add(Set<String> u, String ids) {
        for (String id : ids.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!id.isEmpty()) u.add(id);
    }

    static void flow(Req r, JsonObject me, JsonObject sh, String action) {
        JsonObject f = new JsonObject(), org = r.db.get("org", s(me, "hospitalOrgId"));
        f.add("exUserId", sh.get("id"));
        f.add("userId", me.get("id"));
        f.addProperty("userName", s(me, "nickname"));
        f.addProperty("orgName", s(org, "name"));
        f.addProperty("userType", Req.in(sh, "checkUserId", s(me, "id")) ? 1 : 0);
        f.addProperty("action", action);
        f.addProperty("remark", r.str("message"));
        f.addProperty("createTime", System.currentTimeMillis());
        r.db.add("exuserflow", f);
        turn(r, me, sh, action);
    }

    /** Tells whoever has to act on the sheet now (not the one who just acted). */
    static void turn(Req r, JsonObject me, JsonObject sh, String action) {
        Set<String> u = duty(sh);
        u.remove(s(me, "id"));
        HomeArea.notice(r, u, s(sh, "type"), s(sh, "id"), s(sh, "exStatus"), action + "：" + s(sh, "title"));
    }
}
