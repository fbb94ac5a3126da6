// Replacement backend (test/dev stand-in for the app's server): one department's info with its lead user, as the check screens show the improver's default.
package server;

import com.google.gson.JsonObject;

import static server.Req.s;

public class MyNoStructureArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/hospitalorg/info", r -> {
            r.me();
            JsonObject org = r.db.get("org", r.need("id"));
            if (org == null) throw new Req.Fail(1, "科室不存在");
            JsonObject o = org.deepCopy(), lead = r.db.get("user", s(org, "leadUserId"));
            o.addProperty("leadUserId", s(org, "leadUserId"));
            o.addProperty("leadUserName", s(lead, "nickname"));
            return o;
        });
    }
}
