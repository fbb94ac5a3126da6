// Replacement backend (test/dev stand-in for the app's server): daily self-check / supervision sheets (exuser) — list, items, save and submit.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class ExSheetArea implements StubServer.Area {
    static final List<String> OPEN = Arrays.asList("0", "1", "12");

    public void register(StubServer s) {
        s.on("/ex/userExlist1", r -> {
            String me = s(r.me(), "id");
            // without a type, every kind of check sheet (self-checks 7/9, supervisions 8/10)
            List<String> types = Arrays.asList((r.str("type").isEmpty() ? "7,8,9,10" : r.str("type")).split(","));
            String one = r.str("exUserId");
            List<JsonObject> l = filter(r.db.all("exuser"), o -> !one.isEmpty() ? s(o, "id").equals(one) : types.contains(s(o, "type"))
                    && (in(o, "userId", me) || in(o, "checkUserId", me) || in(o, "allowUserIds", me) || in(o, "improveUserId", me) || in(o, "improveFlowUserId", me) || in(o, "approveUserId", me) || in(o, "appealApproveFlowUserId", me) || in(o, "appealReviewUserId", me))
                    && ("2".equals(r.str("isDone")) != OPEN.contains(s(o, "exStatus"))));
            l.replaceAll(JsonObject::deepCopy);
            List<String> sts = Arrays.asList(r.str("exStatus").split(","));
            l.removeIf(o -> !s(o, "title").contains(r.str("searchKey")) || !r.str("exStatus").isEmpty() && !sts.contains(s(o, "exStatus")));
            l.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsLong()).reversed());
            JsonObject pg = r.page(l);
            for (JsonElement e : pg.getAsJsonArray("list")) {
                JsonObject v = e.getAsJsonObject(), m = r.db.get("ex", s(v, "exId"));
                v.add("exUserId", v.get("id"));
                if (!v.has("exUserStatus")) v.add("exUserStatus", v.get("exStatus"));
                v.add("id", v.get("exId"));
                if (m != null) for (String k : new String[]{"modelTime", "modelNo", "intro"}) if (!v.has(k)) v.add(k, m.get(k));
            }
            return one.isEmpty() ? pg : pg.getAsJsonArray("list");
        });
        s.on("/ex/getBasicList", r -> {
            JsonObject u = r.me();
            List<String> types = Arrays.asList(r.str("type").split(","));
            JsonArray a = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject ex : r.db.all("ex"))
                if (types.contains(s(ex, "type")) && (s(ex, "hospitalId").isEmpty() || s(ex, "hospitalId").equals(s(u, "hospitalId"))))
                    for (JsonElement e : CheckFlowArea.basics(r, null, ex)) {
                        JsonObject b = e.getAsJsonObject();
                        if (!seen.add(s(b, "basicName") + "\n" + s(b, "basicType"))) continue;
                        b.addProperty("basicValue", "");
                        a.add(b);
                    }
            return a;
        });
        s.on("/exitemuser/list", r -> {
            List<JsonObject> l = CheckFlowArea.items(r.db, sheet(r));
            // each item is sent with its memo (the standard the doer reads), empty where it has none
            for (JsonObject o : l) if (!o.has("memo")) o.addProperty("memo", "");
            return Req.array(l);
        });
        s.on("/ex/updatePoint", r -> {
            String me = s(r.me(), "id");
            JsonObject sh = sheet(r);
            String st = s(sh, "exStatus");
            boolean group = sh.has("userIsTerm") && sh.get("userIsTerm").getAsBoolean() && !"12".equals(st), term = group && "1".equals(st);
            if (!r.str("itemData").isEmpty())
                for (JsonElement e : JsonParser.parseString(r.str("itemData")).getAsJsonArray()) {
                    JsonObject n = e.getAsJsonObject(), o = r.db.get("exitemuser", s(n, "id"));
                    if (o == null || !s(o, "exUserId").equals(s(sh, "id"))) continue;
                    if (term) o = CheckFlowArea.term(r, sh, me, "exitemterm", "itemId", s(o, "id"), true);
                    for (Map.Entry<String, JsonElement> f : n.entrySet())
                        if (!Arrays.asList("id", "exUserId", "exUserTermModels", term ? "itemId" : "").contains(f.getKey())) o.add(f.getKey(), f.getValue());
                }
            if (term) {
                JsonObject t = CheckFlowArea.term(r, sh, me, "exuserterm", null, null, true);
                t.addProperty("message", r.str("message"));
                if (!r.str("extraBasicData").isEmpty())
                    t.add("checkBasicModels", CheckFlowArea.filled(r, sh, CheckFlowArea.basics(r, t, r.db.get("ex", s(sh, "exId")))));
                String f = "1".equals(r.str("isCommit")) || "2".equals(r.str("doType")) ? "submitUserIds" : "saveUserIds";
                if (!in(sh, f, me)) sh.addProperty(f, s(sh, f).isEmpty() ? me : s(sh, f) + "," + me);
                // the collector's summary (confirmed, or forced over members still out) moves the sheet to its summary stage
                if ("2".equals(r.str("improveReview")) && "1".equals(r.str("isCommit"))) {
                    sh.addProperty("exStatus", "12");
                    sh.addProperty("termCollectIsStart", true);
                    MyCheckArea.turn(r, r.me(), sh, "汇总");
                }
            } else if (group) {
                if (st.isEmpty() || st.equals("0")) {
                    sh.addProperty("exStatus", "1");
                    MyCheckArea.turn(r, r.me(), sh, "开始检查");
                }
            } else CheckFlowArea.advance(r, sh);
            return null;
        });
    }

    static JsonObject sheet(Req r) {
        JsonObject sh = r.db.get("exuser", r.need("exUserId"));
        if (sh == null) throw new Req.Fail(1, "检查表不存在");
        return sh;
    }
}
