// Replacement backend (test/dev stand-in for the app's server): multi-person group checks on exuser sheets — members, member setup, effect evaluation.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class GroupCheckArea implements StubServer.Area {
    static final String[] EVAL = {"improveMode", "improveMethod", "improveResultText"};

    public void register(StubServer s) {
        s.on("/exuser/info", r -> {
            r.me();
            JsonObject v = sheet(r, r.need("id")).deepCopy();
            List<String> ids = ids(s(v, "checkUserId"));
            String names = "", orgs = "";
            for (int i = 0; i < ids.size(); i++) {
                JsonObject u = r.db.get("user", ids.get(i));
                names += (i > 0 ? "," : "") + s(u, "nickname");
                orgs += (i > 0 ? "," : "") + s(r.db.get("org", s(u, "hospitalOrgId")), "name");
            }
            v.addProperty("checkUserIds", String.join(",", ids));
            v.addProperty("checkUserNames", s(v, "checkUserName").isEmpty() ? names : s(v, "checkUserName"));
            v.addProperty("checkOrgNames", orgs);
            for (String f : new String[]{"leadUser", "collectUser"})
                if (s(v, f + "Name").isEmpty()) v.addProperty(f + "Name", s(r.db.get("user", s(v, f + "Id")), "nickname"));
            if (s(v, "allowUserNames").isEmpty()) {
                List<String> n = new ArrayList<>();
                for (String id : ids(s(v, "allowUserIds"))) n.add(s(r.db.get("user", id), "nickname"));
                v.addProperty("allowUserNames", String.join(",", n));
            }
            return v;
        });
        s.on("/exuser/term", r -> {
            r.me();
            JsonObject sh = sheet(r, r.need("exUserId"));
            JsonArray pd = JsonParser.parseString(r.need("powerData")).getAsJsonArray();
            JsonObject p = pd.get(0).getAsJsonObject();
            sh.addProperty("checkUserId", s(p, "userId"));
            sh.addProperty("checkUserName", s(p, "userName"));
            for (String f : new String[]{"leadUserId", "leadUserName", "collectUserId", "collectUserName", "allowUserIds", "allowUserNames"})
                sh.addProperty(f, s(p, f));
            sh.addProperty("userIsTerm", true);
            JsonElement ip = p.get("itemPower");
            JsonArray items = ip == null || ip.isJsonNull() ? new JsonArray() : ip.isJsonArray() ? ip.getAsJsonArray() : JsonParser.parseString(ip.getAsString()).getAsJsonArray();
            List<JsonObject> rows = r.db.where("exitemuser", "exUserId", s(sh, "id"));
            for (JsonElement e : items) {
                JsonObject w = e.getAsJsonObject();
                List<String> codes = ids(s(w, "itemCodes"));
                for (JsonObject o : rows)
                    if (!s(o, "itemCode").isEmpty() && codes.contains(s(o, "itemCode"))) {
                        o.addProperty("allowUserIds", s(w, "allowUserId"));
                        o.addProperty("allowUserNames", s(w, "allowUserName"));
                    }
            }
            return null;
        });
        s.on("/exuser/checkUserList", r -> {
            r.me();
            JsonObject sh = sheet(r, r.need("exUserId"));
            List<JsonObject> l = new ArrayList<>();
            for (String id : ids(s(sh, "checkUserId"))) {
                JsonObject u = r.db.get("user", id), m = new JsonObject();
                boolean edit = in(sh, "allowUserIds", id), sub = in(sh, "submitUserIds", id);
                m.addProperty("userId", id);
                m.addProperty("userName", s(u, "nickname"));
                m.addProperty("orgName", s(r.db.get("org", s(u, "hospitalOrgId")), "name"));
                m.addProperty("isLeadUser", id.equals(s(sh, "leadUserId")));
                m.addProperty("islead", id.equals(s(sh, "leadUserId")));
                m.addProperty("isCollect", id.equals(s(sh, "collectUserId")));
                m.addProperty("isEdit", edit);
                m.addProperty("isSubmit", sub);
                m.addProperty("status", !edit ? 3 : sub ? 2 : in(sh, "saveUserIds", id) ? 1 : 0);
                l.add(m);
            }
            return Req.array(l);
        });
        s.on("/exitemuser/effectEvaluationList", r -> {
            String me = s(r.me(), "id");
            JsonObject sh = sheet(r, r.need("exUserId"));
            boolean all = "true".equals(r.str("isCollect"));
            List<JsonObject> l = filter(r.db.where("exitemuser", "exUserId", s(sh, "id")), o -> improved(o)
                    && (all || s(o, "allowUserIds").isEmpty() || in(o, "allowUserIds", me)));
            l.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsLong()));
            l.replaceAll(o -> {
                JsonObject v = o.deepCopy();
                if (!v.has("checkUserName")) v.addProperty("checkUserName", s(sh, "checkUserName").isEmpty() ? s(sh, "userName") : s(sh, "checkUserName"));
                return v;
            });
            return Req.array(l);
        });
        s.on("/exitemuser/doEffectEvaluation", r -> {
            JsonObject me = r.me(), sh = sheet(r, r.need("exUserId")), o = r.db.get("exitemuser", r.need("exItemUserId"));
            if (o == null || !s(o, "exUserId").equals(s(sh, "id"))) throw new Req.Fail(1, "查检项不存在");
            boolean commit = "true".equals(r.str("isCommit"));
            o.addProperty("effectEvaluationFlag", r.num("effectEvaluationFlag", 0));
            o.addProperty("effectEvaluation", r.str("effectEvaluation"));
            o.addProperty("effectEvaluationStatus", commit ? 2 : 1);
            o.addProperty("effectEvaluationUserName", s(me, "nickname"));
            o.addProperty("effectEvaluationUpdateTime", System.currentTimeMillis());
            return null;
        });
    }

    static boolean improved(JsonObject o) {
        for (String f : EVAL) if (!s(o, f).isEmpty()) return true;
        return false;
    }

    static JsonObject sheet(Req r, String id) {
        JsonObject sh = r.db.get("exuser", id);
        if (sh == null) throw new Req.Fail(1, "检查表不存在");
        return sh;
    }

    static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : Arrays.asList(csv.replaceAll("[\\[\\]\"\\s]", "").split(","))) if (!x.isEmpty()) l.add(x);
        return l;
    }
}
