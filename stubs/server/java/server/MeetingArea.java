// Replacement backend (test/dev stand-in for the app's server): creating tasks and meetings, reminders, meeting attendance and sign-in, meeting rooms and reservations.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static server.OrgArea.csv;
import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class MeetingArea implements StubServer.Area {
    private final Random rnd = new Random();

    public void register(StubServer s) {
        s.on("/task/save2", r -> {
            JsonObject u = r.me(), t = new JsonObject(), org = r.db.get("org", s(u, "hospitalOrgId"));
            t.addProperty("type", Integer.parseInt(r.need("type")));
            t.addProperty("title", r.need("title"));
            // 专题 (1) when filed under a task group, else 常规 (2): the work tabs filter on it
            t.addProperty("typeM", r.num("taskGroupId", 0) > 0 ? 1 : 2);
            for (String k : new String[]{"content", "importance", "finishType", "tag", "isCooperation", "taskGroupId", "linkTaskGroupId", "linkTaskGroupTitle",
                    "meetingRoom", "docId", "picUrls", "voiceUrl", "movieUrl"})
                if (!r.str(k).isEmpty()) t.addProperty(k, r.str(k));
            t.addProperty("beginTime", time(r.need("beginTime")));
            t.addProperty("endTime", time(r.need("endTime")));
            if (t.get("endTime").getAsLong() < t.get("beginTime").getAsLong()) throw new Req.Fail(1, "结束时间不能早于开始时间");
            people(r, t, "excutive", r.need("excutiveIds"));
            people(r, t, "audior", r.str("audiorIds"));
            t.addProperty("hospitalId", s(u, "hospitalId"));
            t.addProperty("initiatorId", s(u, "id"));
            t.addProperty("initiatorName", s(u, "nickname"));
            if (!s(u, "headPhoto").isEmpty()) t.addProperty("initiatorPhoto", s(u, "headPhoto"));
            t.addProperty("orgId", s(u, "hospitalOrgId"));
            t.addProperty("orgName", s(org, "name"));
            t.addProperty("status", 7);
            t.addProperty("createTime", System.currentTimeMillis());
            t.addProperty("updateTime", System.currentTimeMillis());
            if (s(t, "type").equals("2")) t.addProperty("meetCode", code());
            r.db.add("task", t);
            t.addProperty("taskCode", (s(t, "type").equals("2") ? "HY" : "RW") + s(t, "id"));
            HomeArea.notice(r, csv(s(t, "excutiveId")), s(t, "type"), s(t, "id"), s(t, "status"), (s(t, "type").equals("2") ? "会议通知：" : "您有一条新任务：") + s(t, "title"));
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            return o;
        });
        s.on("/task/push", r -> {
            JsonObject u = r.me(), p = new JsonObject();
            p.addProperty("userId", s(u, "id"));
            p.addProperty("type", r.str("type"));
            p.addProperty("message", r.need("pushContent"));
            p.addProperty("readType", "0");
            p.addProperty("sendTime", System.currentTimeMillis());
            r.db.add("pushinfo", p);
            return null;
        });
        s.on("/remind/save", r -> {
            r.me();
            JsonObject t = task(r, r.need("taskId")), m = new JsonObject();
            for (JsonObject old : r.db.where("remind", "taskId", s(t, "id"))) r.db.remove("remind", s(old, "id"));
            m.addProperty("taskId", s(t, "id"));
            m.addProperty("name", r.need("name"));
            m.addProperty("events", r.need("events"));
            m.addProperty("remindUserIds", r.need("remindUserIds"));
            m.addProperty("memo", r.str("memo"));
            JsonArray ev = new JsonArray();
            for (String e : csv(r.str("events"))) {
                JsonObject o = new JsonObject();
                o.addProperty("eventType", e.equals("-1") ? 2 : 1);
                if (!e.equals("-1")) o.addProperty("beforeTime", e);
                ev.add(o);
            }
            m.add("eventList", ev);
            return r.db.add("remind", m);
        });
        s.on("/remind/getByTaskId", r -> {
            JsonObject m = r.db.first("remind", "taskId", r.need("taskId"));
            if (m == null) throw new Req.Fail(1, "暂无提醒");
            return m;
        });
        s.on("/task/cancel", r -> {
            JsonObject u = r.me();
            for (String id : csv(r.need("id"))) {
                JsonObject t = task(r, id);
                if (!s(t, "initiatorId").equals(s(u, "id"))) throw new Req.Fail(1, "只有发起人可以取消");
                if (Arrays.asList("4", "6").contains(s(t, "status"))) throw new Req.Fail(1, "已结束或已取消");
                t.addProperty("status", 6);
                t.addProperty("updateTime", System.currentTimeMillis());
            }
            return null;
        });
        s.on("/task/updateCertigier", r -> {
            JsonObject t = task(r, r.need("id"));
            if (!s(t, "initiatorId").equals(r.need("initiatorUserId"))) throw new Req.Fail(1, "只有发起人可以设置");
            t.addProperty("certigierIds", r.str("certigierIds"));
            t.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        s.on("/task/saveMeetingFile", r -> {
            JsonObject t = task(r, r.need("taskId"));
            t.addProperty("endPics", r.str("endPics"));
            t.addProperty("endDocId", r.str("docId"));
            t.addProperty("meetingMsg", r.str("meetingMsg"));
            t.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        s.on("/task/personInfo", TaskArea::info);
        s.on("/task/docInfo", TaskArea::info);
        s.on("/task/addDocs", r -> {
            JsonObject u = r.me(), t = task(r, r.need("taskId"));
            if (!s(t, "initiatorId").equals(s(u, "id")) && !in(t, "certigierIds", s(u, "id"))) throw new Req.Fail(1, "只有发起人或授权人可以补录");
            String st = s(t, "status");
            if (!Arrays.asList("2", "3", "4", "5").contains(st)) throw new Req.Fail(1, "会议尚未结束");
            if (st.equals("5")) {
                t.addProperty("blPics", r.str("pictUrls"));
                t.addProperty("blDocIds", r.str("docIds"));
                t.addProperty("status", 4);
                t.addProperty("completeTime", System.currentTimeMillis());
            } else {
                t.addProperty("zblPics", join(st.equals("4") ? "" : s(t, "zblPics"), r.str("pictUrls")));
                t.addProperty("zblDocIds", join(st.equals("4") ? "" : s(t, "zblDocIds"), r.str("docIds")));
            }
            if (!r.str("linkTaskGroupId").isEmpty() && !r.str("linkTaskGroupId").equals("-1")) t.addProperty("linkTaskGroupId", r.str("linkTaskGroupId"));
            t.addProperty("meetingMsg", r.str("meetingMsg"));
            t.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        s.on("/task/removeMeetingDoc", r -> {
            JsonObject t = task(r, r.need("taskId"));
            int node = Math.max(1, Integer.parseInt(r.need("node")));
            if (node > 5) throw new Req.Fail(1, "参数错误");
            String f = (r.need("kind").equals("2") ? PICS : DOCS)[node - 1];
            List<String> ids = csv(s(t, f));
            if (!ids.remove(r.need("docId"))) throw new Req.Fail(1, "文件不存在");
            t.addProperty(f, String.join(",", ids));
            t.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        s.on("/doc/infos", r -> {
            List<String> urls = new ArrayList<>();
            for (String id : csv(r.need("ids"))) if (r.db.get("doc", id) != null) urls.add(s(r.db.get("doc", id), "docUrl"));
            return String.join(",", urls);
        });
        s.on("/meetinguser/list", MeetingArea::attendees);
        s.on("/meetinguser/signCaseList", MeetingArea::attendees);
        s.on("/meetinguser/sign2", MeetingArea::attendees);
        s.on("/meetinguser/sign", r -> {
            JsonObject u = r.me(), t = task(r, r.need("meetingId"));
            if (!in(t, "excutiveId", s(u, "id")) && !s(t, "initiatorId").equals(s(u, "id"))) throw new Req.Fail(1, "您不是本次会议的参会人");
            if (Arrays.asList("4", "6").contains(s(t, "status"))) throw new Req.Fail(1, "会议已结束");
            String code = r.str("meetCode");
            if (!code.isEmpty() && !code.equals(s(t, "meetCode"))) throw new Req.Fail(1, "签到码不正确");
            JsonObject m = attendee(r, t, s(u, "id"));
            m.addProperty("isSign", 1);
            JsonObject sign = new JsonObject();
            sign.addProperty("meetId", s(t, "id"));
            sign.addProperty("meetCode", code.isEmpty() ? s(t, "meetCode") : code);
            sign.addProperty("startTime", r.str("codeScanTime").isEmpty() ? System.currentTimeMillis() + "" : r.str("codeScanTime"));
            m.getAsJsonArray("userSignList").add(sign);
            return null;
        });
        s.on("/task/reviewMeetingErrorMessage", r -> {
            JsonObject u = r.me(), t = task(r, r.need("taskId"));
            String st = r.need("isSign");
            if (!Arrays.asList("2", "3", "4").contains(st)) throw new Req.Fail(1, "参数错误");
            if (!st.equals("2") && s(t, "initiatorId").equals(s(u, "id"))) throw new Req.Fail(1, "不支持发起人不参加");
            if (!in(t, "excutiveId", s(u, "id")) && !s(t, "initiatorId").equals(s(u, "id"))) throw new Req.Fail(1, "您不是本次会议的参会人");
            JsonObject m = attendee(r, t, s(u, "id"));
            if (m.get("isSign").getAsInt() == 1) throw new Req.Fail(1, "您已签到");
            m.addProperty("isSign", Integer.parseInt(st));
            m.addProperty("message", st.equals("2") ? "已确认参加" : r.str("message"));
            if (st.equals("4")) {
                JsonObject o = r.db.get("user", r.need("otherUserId"));
                if (o == null) throw new Req.Fail(1, "用户不存在");
                m.addProperty("otherUserId", s(o, "id"));
                if (!in(t, "excutiveId", s(o, "id"))) {
                    t.addProperty("excutiveId", s(t, "excutiveId") + "," + s(o, "id"));
                    t.addProperty("excutiveName", s(t, "excutiveName") + "," + s(o, "nickname"));
                }
            }
            return null;
        });
        s.on("/meetingroom/list", r -> {
            List<String> types = csv(r.str("type"));
            JsonArray a = new JsonArray();
            for (JsonObject m : r.db.all("meetingroom"))
                if ((r.str("hospitalId").isEmpty() || s(m, "hospitalId").equals(r.str("hospitalId"))) && (types.isEmpty() || types.contains(s(m, "type")))
                        && (r.str("orgId").isEmpty() || s(m, "orgId").isEmpty() || s(m, "orgId").equals(r.str("orgId")))
                        && (r.str("enabled").isEmpty() || s(m, "enabled").equals(r.str("enabled"))) && (r.str("status").isEmpty() || s(m, "status").equals(r.str("status")))) {
                    JsonObject v = m.deepCopy();
                    v.addProperty("managerUserName", s(r.db.get("user", s(m, "managerUserId")), "nickname"));
                    v.add("list", new JsonArray());
                    a.add(v);
                }
            return a;
        });
        s.on("/meetingroomreserve/reserveDateInfo", r -> {
            JsonObject m = room(r, r.need("meetingRoomId")), o = new JsonObject(), l = new JsonObject();
            String date = r.need("meetingDate");
            List<String> grids = grids(m);
            for (int i = 0; i < grids.size(); i++) {
                JsonObject g = new JsonObject(), by = taken(r, m, date, i + 1);
                g.addProperty("grid", i + 1 + "");
                g.addProperty("timeQuantum", grids.get(i));
                g.addProperty("status", by != null ? "1" : time(date + " " + grids.get(i).split("-")[0] + ":00") < System.currentTimeMillis() ? "-1" : "0");
                if (by != null) {
                    g.addProperty("reserveUserId", s(by, "userId"));
                    g.addProperty("reserveUserName", s(by, "userName"));
                }
                l.add(i + 1 + "", g);
            }
            o.add("meetingRoomReserveDateVOList", l);
            return o;
        });
        s.on("/meetingroomreserve/reserveMeetingRoom", r -> reserve(r, "0"));
        s.on("/meetingroomreserve/reserveMeetingRoom2", r -> {
            JsonObject o = new JsonObject();
            o.add("id", reserve(r, "-7").get("id"));
            return o;
        });
        s.on("/meetingroomreserve/reserveInfo", r -> {
            String uid = s(r.me(), "id");
            return r.page(reserves(r, filter(r.db.all("roomreserve"), v -> s(v, "userId").equals(uid))));
        });
        s.on("/meetingroomreserve/cancelsReserve", r -> {
            JsonObject v = r.db.get("roomreserve", r.need("id"));
            if (v == null) throw new Req.Fail(1, "预约不存在");
            if (!Arrays.asList("0", "1").contains(status(v))) throw new Req.Fail(1, "该预约不能取消");
            v.addProperty("status", "-9");
            return null;
        });
        s.on("/meetingroomreserve/auditList", r -> {
            String uid = s(r.me(), "id");
            return Req.array(reserves(r, filter(r.db.all("roomreserve"), v -> s(room(r, s(v, "meetingRoomId")), "managerUserId").equals(uid))));
        });
        s.on("/meetingroomreserve/auditReserve", r -> {
            JsonObject u = r.me(), v = r.db.get("roomreserve", r.need("id"));
            if (v == null) throw new Req.Fail(1, "预约不存在");
            if (!s(room(r, s(v, "meetingRoomId")), "managerUserId").equals(s(u, "id"))) throw new Req.Fail(1, "您不是该会议室的管理员");
            if (!status(v).equals("0")) throw new Req.Fail(1, "该预约已处理");
            String st = r.need("status");
            if (!Arrays.asList("1", "-1").contains(st)) throw new Req.Fail(1, "参数错误");
            v.addProperty("status", st);
            v.addProperty("approvalReason", r.str("approvalReason"));
            return null;
        });
        s.on("/meetingroomreserve/isAudit2", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", r.db.where("meetingroom", "managerUserId", r.need("id")).isEmpty() ? 0 : 1);
            return o;
        });
    }

    /** Task fields holding the doc ids of each meeting file node (1 created, 2 begin, 3 end, 4 backfill, 5 later backfill). */
    private static final String[] PICS = {"picUrls", "beginPics", "endPics", "blPics", "zblPics"}, DOCS = {"docId", "beginDocId", "endDocId", "blDocIds", "zblDocIds"};

    /** What the meeting screens read beside TaskArea.info's task and lists: the sign-in code, delegates, copied readers and the picture and backfill lists. */
    static void meetingInfo(Req r, JsonObject t, JsonObject o) {
        JsonArray codes = new JsonArray();
        if (!s(t, "meetCode").isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("meetCode", s(t, "meetCode"));
            c.addProperty("meetId", s(t, "id"));
            c.addProperty("startTime", s(t, "createTime"));
            c.addProperty("status", 1);
            codes.add(c);
        }
        o.add("meetSignModels", codes);
        o.add("certigierList", TaskArea.userViews(r, s(t, "certigierIds")));
        o.add("readList", TaskArea.userViews(r, s(t, "copySenderId")));
        String[] pics = {"picList", "beginPicList", "endPicList", "blPicList", "zblPicList"};
        for (int i = 0; i < pics.length; i++) o.add(pics[i], TaskArea.docs(r, s(t, PICS[i])));
        o.add("blDocList", TaskArea.docs(r, s(t, "blDocIds")));
        o.add("zblDocList", TaskArea.docs(r, s(t, "zblDocIds")));
    }

    private static String join(String a, String b) {
        List<String> l = csv(a);
        for (String x : csv(b)) if (!l.contains(x)) l.add(x);
        return String.join(",", l);
    }

    static long time(String v) {
        for (String f : new String[]{"yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm"})
            try {
                SimpleDateFormat d = new SimpleDateFormat(f);
                d.setLenient(false);
                return d.parse(v.trim()).getTime();
            } catch (ParseException e) {
                // next format
            }
        throw new Req.Fail(1, "时间格式错误");
    }

    private String code() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(rnd.nextInt(32)));
        return b.toString();
    }

    private static void people(Req r, JsonObject t, String k, String ids) {
        List<String> names = new ArrayList<>();
        for (String id : csv(ids)) {
            JsonObject u = r.db.get("user", id);
            if (u == null) throw new Req.Fail(1, "用户不存在");
            names.add(s(u, "nickname"));
        }
        t.addProperty(k + "Id", String.join(",", csv(ids)));
        t.addProperty(k + "Name", String.join(",", names));
    }

    private static JsonObject task(Req r, String id) {
        JsonObject t = r.db.get("task", id);
        if (t == null) throw new Req.Fail(1, "任务不存在");
        return t;
    }

    /** The stored attendance row of a participant, created (isSign 0) on first use. */
    private static JsonObject attendee(Req r, JsonObject t, String uid) {
        for (JsonObject m : r.db.where("meetinguser", "meetingId", s(t, "id"))) if (s(m, "userId").equals(uid)) return m;
        JsonObject m = new JsonObject();
        m.addProperty("meetingId", s(t, "id"));
        m.addProperty("userId", uid);
        m.addProperty("isSign", 0);
        m.add("userSignList", new JsonArray());
        return r.db.add("meetinguser", m);
    }

    /** Every participant (the meeting's executors) with attendance and user info. */
    private static Object attendees(Req r) {
        JsonObject t = task(r, r.need("meetingId"));
        JsonArray a = new JsonArray();
        for (String id : csv(s(t, "excutiveId"))) {
            JsonObject u = r.db.get("user", id);
            if (u == null) continue;
            JsonObject v = attendee(r, t, id).deepCopy();
            v.add("userInfo", OrgArea.user(r, u));
            a.add(v);
        }
        return a;
    }

    private static JsonObject room(Req r, String id) {
        JsonObject m = r.db.get("meetingroom", id);
        if (m == null) throw new Req.Fail(1, "会议室不存在");
        return m;
    }

    /** The room's time slots, "HH:mm-HH:mm"; half-hour slots 08:00-18:00 unless the room lists its own. */
    private static List<String> grids(JsonObject m) {
        List<String> l = new ArrayList<>();
        if (m.has("grids")) {
            for (com.google.gson.JsonElement e : m.getAsJsonArray("grids")) l.add(e.getAsString());
            return l;
        }
        for (int i = 16; i < 36; i++) l.add(String.format("%02d:%02d-%02d:%02d", i / 2, i % 2 * 30, (i + 1) / 2, (i + 1) % 2 * 30));
        return l;
    }

    /** The live reservation (pending, approved or linked to a meeting) holding this slot, or null. */
    private static JsonObject taken(Req r, JsonObject m, String date, int grid) {
        for (JsonObject v : r.db.where("roomreserve", "meetingRoomId", s(m, "id")))
            if (s(v, "meetingDate").equals(date) && Arrays.asList("0", "1", "-7").contains(s(v, "status")) && in(v, "timeGrids", grid)) return v;
        return null;
    }

    private static JsonObject reserve(Req r, String status) {
        JsonObject u = r.me(), m = room(r, r.need("meetingRoomId")), v = new JsonObject();
        String date = r.need("meetingDate");
        List<String> grids = grids(m), sel = csv(r.need("timeGrids"));
        for (String g : sel) {
            int i = Integer.parseInt(g);
            if (i < 1 || i > grids.size()) throw new Req.Fail(1, "时间段错误");
            if (taken(r, m, date, i) != null) throw new Req.Fail(1, grids.get(i - 1) + "已被预定");
            if (time(date + " " + grids.get(i - 1).split("-")[0] + ":00") < System.currentTimeMillis()) throw new Req.Fail(1, grids.get(i - 1) + "已过期");
        }
        sel.sort(Comparator.comparingInt(Integer::parseInt));
        v.addProperty("meetingRoomId", s(m, "id"));
        v.addProperty("meetingDate", date);
        v.addProperty("timeGrids", String.join(",", sel));
        v.addProperty("startOrEndTime", grids.get(Integer.parseInt(sel.get(0)) - 1).split("-")[0] + "-" + grids.get(Integer.parseInt(sel.get(sel.size() - 1)) - 1).split("-")[1]);
        v.addProperty("remark", r.str("remark"));
        v.addProperty("status", status);
        v.addProperty("userId", s(u, "id"));
        v.addProperty("userName", s(u, "nickname"));
        v.addProperty("createTime", System.currentTimeMillis());
        return r.db.add("roomreserve", v);
    }

    /** Pending or approved reservations whose last slot has passed read as expired ("-8"). */
    private static String status(JsonObject v) {
        String st = s(v, "status");
        if (Arrays.asList("0", "1").contains(st) && time(s(v, "meetingDate") + " " + s(v, "startOrEndTime").split("-")[1] + ":00") < System.currentTimeMillis()) return "-8";
        return st;
    }

    /** Reservations as MyappMeetingBean, filtered by status, room name and date, newest first. */
    private static List<JsonObject> reserves(Req r, List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : l) {
            JsonObject m = room(r, s(v, "meetingRoomId")), x = v.deepCopy(), u = r.db.get("user", s(v, "userId"));
            x.addProperty("status", status(v));
            x.addProperty("meetingRoomName", s(m, "roomName"));
            x.addProperty("meetingRoomNumber", "YY" + s(v, "id"));
            x.addProperty("managerUserId", s(m, "managerUserId"));
            x.addProperty("orgName", s(r.db.get("org", s(u, "hospitalOrgId")), "name"));
            if ((r.str("status").isEmpty() || s(x, "status").equals(r.str("status"))) && s(m, "roomName").contains(r.str("roomName"))
                    && (r.str("startTime").isEmpty() || s(v, "meetingDate").startsWith(r.str("startTime").length() >= 10 ? r.str("startTime").substring(0, 10) : r.str("startTime"))))
                out.add(x);
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.has("createTime") ? o.get("createTime").getAsLong() : 0L).reversed());
        return out;
    }
}
