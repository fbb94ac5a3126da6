// Replacement backend (test/dev stand-in for the app's server): daily self-check / supervision sheets (exuser) — list, items, save and submit (server.md §2 K, L).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class ExSheetArea implements StubServer.Area {
    static final List<String> OPEN = Arrays.asList("0", "1", "12");

    public void register(StubServer s) {
        s.on("/ex/userExlist1", r -> {
            String me = s(r.me(), "id");
            List<String> types = Arrays.asList(r.str("type").split(","));
            String one = r.str("exUserId");
            List<JsonObject> l = filter(r.db.all("exuser"), o -> !one.isEmpty() ? s(o, "id").equals(one) : (r.str("type").isEmpty() || types.contains(s(o, "type")))
                    && (in(o, "userId", me) || in(o, "checkUserId", me) || in(o, "allowUserIds", me) || in(o, "improveUserId", me) || in(o, "improveFlowUserId", me) || in(o, "approveUserId", me) || in(o, "appealApproveFlowUserId", me) || in(o, "appealReviewUserId", me))
                    && ("2".equals(r.str("isDone")) != OPEN.contains(s(o, "exStatus"))));
            l.replaceAll(JsonObject::deepCopy);
            l.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsLong()).reversed());
            JsonObject pg = r.page(l);
            for (JsonElement e : pg.getAsJsonArray("list")) {
                JsonObject v = e.getAsJsonObject(), m = r.db.get("ex", s(v, "exId"));
                v.add("exUserId", v.get("id"));
                v.add("id", v.get("exId"));
                if (m != null) for (String k : new String[]{"modelTime", "modelNo", "intro"}) if (!v.has(k)) v.add(k, m.get(k));
            }
            return one.isEmpty() ? pg : pg.getAsJsonArray("list");
        });
        s.on("/exitemuser/list", r -> {
            JsonObject sh = sheet(r);
            List<JsonObject> l = r.db.where("exitemuser", "exUserId", s(sh, "id"));
            if (l.isEmpty())
                for (JsonObject t : r.db.where("exitemm", "exId", s(sh, "exId"))) {
                    JsonObject o = t.deepCopy();
                    o.remove("id");
                    o.add("itemId", t.get("id"));
                    o.add("exUserId", sh.get("id"));
                    l.add(r.db.add("exitemuser", o));
                }
            l.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsLong()));
            return Req.array(l);
        });
        s.on("/ex/updatePoint", r -> {
            r.me();
            JsonObject sh = sheet(r);
            if (!r.str("itemData").isEmpty())
                for (JsonElement e : JsonParser.parseString(r.str("itemData")).getAsJsonArray()) {
                    JsonObject n = e.getAsJsonObject(), o = r.db.get("exitemuser", s(n, "id"));
                    if (o == null || !s(o, "exUserId").equals(s(sh, "id"))) continue;
                    for (Map.Entry<String, JsonElement> f : n.entrySet())
                        if (!f.getKey().equals("id") && !f.getKey().equals("exUserId")) o.add(f.getKey(), f.getValue());
                }
            boolean commit = "2".equals(r.str("doType")) || "1".equals(r.str("isCommit"));
            String st = s(sh, "exStatus");
            if (commit && OPEN.contains(st)) {
                sh.addProperty("exStatus", "3");
                sh.addProperty("submitTime", System.currentTimeMillis());
            } else if (!commit && (st.isEmpty() || st.equals("0"))) sh.addProperty("exStatus", "1");
            return null;
        });
    }

    static JsonObject sheet(Req r) {
        JsonObject sh = r.db.get("exuser", r.need("exUserId"));
        if (sh == null) throw new Req.Fail(1, "检查表不存在");
        return sh;
    }
}
