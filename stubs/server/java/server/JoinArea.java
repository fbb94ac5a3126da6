// Replacement backend (test/dev stand-in for the app's server): joining an exam or a learning module by its code.
package server;

import com.google.gson.JsonObject;

import java.util.List;

import static server.Req.filter;
import static server.Req.s;

public class JoinArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/ex/joinEx", r -> join(r, "ex", "exCode", "exId", "exuser2", "exUser2Model", "exModel", "exModels"));
        s.on("/learn/joinByLearnCode", r -> join(r, "learn", "learnCode", "learnId", "learnuser", "learnUserModel", "learnModel", "learnModels"));
    }

    /**
     * Code only: the user's existing entry (callInterfaceAgain 1) or the matching modules to choose from (0).
     * Code and id: joins that module, creating the entry (status 0, the module's retake count as lastNum).
     */
    static Object join(Req r, String model, String codeKey, String idKey, String entry, String entryKey, String modelKey, String listKey) {
        JsonObject u = r.me(), o = new JsonObject();
        List<JsonObject> ms = r.db.where(model, codeKey, r.need(codeKey));
        if (ms.isEmpty()) throw new Req.Fail(1, "编码不存在");
        String id = r.str(idKey);
        for (JsonObject m : ms) {
            List<JsonObject> mine = filter(r.db.where(entry, idKey, s(m, "id")), e -> s(e, "userId").equals(s(u, "id")));
            JsonObject e = mine.isEmpty() ? null : mine.get(0);
            if (e == null && s(m, "id").equals(id)) {
                e = new JsonObject();
                e.add(idKey, m.get("id"));
                e.add(codeKey, m.get(codeKey));
                e.add("userId", u.get("id"));
                e.addProperty("status", "0");
                if (m.has("reTime")) e.add("lastNum", m.get("reTime"));
                e.addProperty("createTime", System.currentTimeMillis());
                r.db.add(entry, e);
            }
            if (e != null) {
                // an exam attempt as the exam lists give it (question count, full marks)
                JsonObject v = model.equals("ex") ? TrainingArea.views(r, TrainingArea.single(e)).get(0) : e.deepCopy();
                v.add(modelKey, m);
                o.addProperty("callInterfaceAgain", 1);
                o.add(entryKey, v);
                return o;
            }
        }
        o.addProperty("callInterfaceAgain", 0);
        o.add(listKey, Req.array(ms));
        return o;
    }
}
