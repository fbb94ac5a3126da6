// Replacement backend (test/dev stand-in for the app's server): tab badges, module power and red counts, push messages, notices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class HomeArea implements StubServer.Area {
    static final String[] CODES = {"ZCKH", "DCKH", "PJPS", "ZLGL", "PXGL", "GRWP", "WDKS", "YPZL", "RCRW", "ZTRW", "ZTGZ", "RCGZ", "WDZYQX", "SJTJ-TB", "JDTJ(RW)", "JDTJ(PS)"};

    public void register(StubServer s) {
        s.on("/userpower/getRedNew", r -> {
            JsonObject u = r.me();
            JsonArray a = new JsonArray();
            for (String c : CODES) {
                JsonObject o = new JsonObject();
                o.addProperty("code", c);
                o.addProperty("hasPower", in(u, "powers", c));
                o.addProperty("redCount", red(r, u, c));
                a.add(o);
            }
            return a;
        });
        s.on("/task/phoneAllNumNew", r -> {
            JsonObject u = r.me(), o = new JsonObject();
            o.addProperty("efficientDot", red(r, u, "ZCKH") + red(r, u, "DCKH") + red(r, u, "PJPS") + red(r, u, "PXGL"));
            o.addProperty("myDot", unread(r, u).size() + filter(r.db.where("usermessage", "userId", s(u, "id")), m -> !"1".equals(s(m, "isRead"))).size());
            o.addProperty("workDot", red(r, u, "RCRW") + red(r, u, "ZTRW"));
            return o;
        });
        s.on("/pushinfo/list", r -> {
            List<JsonObject> l = r.db.where("pushinfo", "userId", s(r.me(), "id"));
            l.sort(Comparator.comparing((JsonObject o) -> o.has("sendTime") ? o.get("sendTime").getAsLong() : 0L).reversed());
            return r.page(l);
        });
        s.on("/userphonemodel/saveOrUpdate", r -> {
            JsonObject u = r.me(), m = r.db.first("userphonemodel", "userId", s(u, "id"));
            if (m == null) m = r.db.add("userphonemodel", new JsonObject());
            m.add("userId", u.get("id"));
            m.addProperty("phoneNumber", r.str("phoneNumber"));
            m.addProperty("phoneModel", r.need("phoneModel"));
            m.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        s.on("/pushinfo/getRedDotNum", r -> unread(r, r.me()).size());
        s.on("/pushinfo/removeRedDotAll", r -> {
            for (JsonObject o : unread(r, r.me())) o.addProperty("readType", "1");
            return null;
        });
        s.on("/news/getNewsRedDot", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : unread(r, r.me()))
                if ("43".equals(s(o, "type"))) {
                    JsonObject m = new JsonObject();
                    m.add("msgId", o.get("msgId"));
                    a.add(m);
                }
            return a;
        });
        s.on("/news/clearRed", r -> {
            for (JsonObject o : unread(r, r.me()))
                if (s(o, "msgId").equals(r.str("msgId")) && s(o, "type").equals(r.str("type"))) o.addProperty("readType", "1");
            return null;
        });
        s.on("/usermessage/list", r -> r.page(newest(r.db.where("usermessage", "userId", s(r.auth(), "id")))));
        s.on("/noticesys/list", r -> r.page(newest(filter(r.db.all("noticesys"), o ->
                (r.str("hospitalId").isEmpty() || s(o, "hospitalId").equals(r.str("hospitalId")))
                        && (r.str("noticeType").isEmpty() || s(o, "noticeType").equals(r.str("noticeType")))))));
        s.on("/writtenUser/getAllList", r -> {
            JsonObject o = new JsonObject();
            o.add("tableHead", Req.array(filter(r.db.all("writtenItem"), i -> r.str("hospitalId").isEmpty() || s(i, "hospitalId").equals(r.str("hospitalId")))));
            JsonArray rows = new JsonArray();
            for (String id : r.need("userIdsStr").split(",")) {
                JsonObject w = r.db.first("writtenUser", "userId", id.trim());
                if (w != null) rows.add(w);
            }
            o.add("writtenUserModelList", rows);
            return o;
        });
    }

    /** A work notice for each user whose turn it is; WorkNoticeActivity2 routes on its type (1 task, 2 meeting, 5/6 evaluation, 7–10 sheet), msgId and status. */
    static void notice(Req r, Iterable<String> users, Object type, Object msgId, Object status, String message) {
        for (String u : users) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", u);
            p.addProperty("msgId", String.valueOf(msgId));
            p.addProperty("type", String.valueOf(type));
            p.addProperty("status", String.valueOf(status));
            p.addProperty("message", message);
            p.addProperty("readType", "0");
            p.addProperty("sendTime", System.currentTimeMillis());
            r.db.add("pushinfo", p);
        }
    }

    private static List<JsonObject> unread(Req r, JsonObject u) {
        return filter(r.db.where("pushinfo", "userId", s(u, "id")), o -> !"1".equals(s(o, "readType")));
    }

    private static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject o) -> o.has("createTime") ? o.get("createTime").getAsLong() : 0L).reversed());
        return l;
    }

    /** Pending items behind a module code: open check sheets (exuser, by type), evaluation sheets awaiting me (exuser3), unfinished exams/learning, open tasks/meetings. */
    static int red(Req r, JsonObject u, String code) {
        String id = s(u, "id");
        switch (code) {
            case "PJPS":
                return filter(r.db.all("exuser3"), o -> ("1".equals(s(o, "status")) && in(o, "userId", id)) || ("2".equals(s(o, "status")) && in(o, "otherUserId", id))).size();
            case "ZCKH":
            case "DCKH":
                String type = code.equals("ZCKH") ? "7" : "8";
                return filter(r.db.where("exuser", "type", type), o -> !Arrays.asList("2", "4").contains(s(o, "exStatus"))
                        && (in(o, "userId", id) || in(o, "checkUserId", id) || in(o, "improveUserId", id))).size();
            case "PXGL":
                return filter(r.db.where("exuser2", "userId", id), o -> "0".equals(s(o, "status"))).size()
                        + filter(r.db.where("learnuser", "userId", id), o -> !"1".equals(s(o, "status"))).size();
            case "RCRW":
            case "ZTRW":
                String tt = code.equals("RCRW") ? "1" : "2";
                return filter(r.db.where("task", "type", tt), o ->
                        (in(o, "excutiveId", id) && Arrays.asList("7", "-9", "1", "6", "44").contains(s(o, "status")))
                                || (in(o, "audiorId", id) && Arrays.asList("2", "8", "9").contains(s(o, "status")))).size();
            default:
                return 0;
        }
    }
}
