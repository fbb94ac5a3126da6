// Replacement backend (test/dev stand-in for the app's server): tasks and meeting lists, task detail, start/end, reviews, forwards, replies, collects.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;

public class TaskArea implements StubServer.Area {
    static final List<String> NUMS = Arrays.asList("allowMove", "copyId", "dailyId", "endType", "excutiveId", "hospitalId", "importance", "initiatorId",
            "isChange", "isCooperation", "isCopy", "isQuestion", "isTimeout", "orgId", "status", "taskGroupId", "type", "typeM", "userType", "isPass",
            "taskCount", "beginTime", "completeTime", "createTime", "docSize", "endTime", "realStartTime", "realEndTime", "updateTime");

    public void register(StubServer s) {
        s.on("/task/detailTaskNum", r -> counts(r, false));
        s.on("/task/red", r -> counts(r, true));
        s.on("/task/daysList1", r -> list(r, "1", o -> todo(o, uid(r))));
        s.on("/task/daysMeetingList", r -> list(r, "2", o -> todo(o, uid(r))));
        s.on("/task/list", r -> list(r, r.str("type"), o -> involved(r, o, uid(r))));
        s.on("/task/getCompleteMeetingList", r -> list(r, "2", o -> involved(r, o, uid(r))));
        s.on("/task/myTaskList", r -> list(r, "1", o -> byAction(r, o, uid(r), r.str("action"))));
        s.on("/task/myMeetingList", r -> list(r, "2", o -> r.str("meetingType").isEmpty() ? involved(r, o, uid(r)) : in(o, r.str("meetingType"), uid(r))));
        s.on("/task/collectList", r -> list(r, "", o -> collected(r, uid(r), s(o, "id"), "1")));
        s.on("/task/groupList", r -> views(r, r.db.where("task", "taskGroupId", r.need("taskGroupId"))));
        s.on("/task/getTasklist", r -> views(r, r.db.where("task", "taskGroupId", r.need("taskGroupId"))));
        s.on("/task/info", TaskArea::info);
        s.on("/task/baseInfo", TaskArea::info);
        s.on("/task/startTask", r -> {
            JsonObject t = task(r, r.need("taskId"), "7", "-9"), u = r.me();
            t.addProperty("status", 1);
            t.addProperty("realStartTime", System.currentTimeMillis());
            t.addProperty("beginPics", r.str("beginPics"));
            t.addProperty("taskMessage", r.str("taskMessage"));
            copy(r, t, "docId", "beginDocId");
            copy(r, t, "movieUrl", "beginMovieUrl");
            return flow(r, t, u, "开始任务", r.str("taskMessage"));
        });
        s.on("/task/endTask", r -> {
            JsonObject t = task(r, r.need("taskId"), "1"), u = r.me();
            // a meeting has no review step (NewMeeting names its creator as reviewer): ending it completes it
            boolean review = !s(t, "audiorId").isEmpty() && !s(t, "type").equals("2");
            t.addProperty("status", review ? 2 : 4);
            if (!review) t.addProperty("completeTime", System.currentTimeMillis());
            t.addProperty("realEndTime", System.currentTimeMillis());
            t.addProperty("message", r.str("message"));
            copy(r, t, "endPics", "endPics");
            copy(r, t, "docId", "endDocId");
            copy(r, t, "movieUrl", "endMovieUrl");
            return flow(r, t, u, "结束任务", r.str("message"));
        });
        s.on("/task/reviewTaskOK", r -> {
            JsonObject t = task(r, r.need("taskId"), "2", "8", "9"), u = r.me();
            audit(r, t, u, "1");
            String st = s(t, "status"), next = r.str("nextUserId");
            boolean hasNext = !next.isEmpty() && !next.equals("0");
            if (st.equals("2") && !allPassed(r, t)) return flow(r, t, u, "审核通过", r.str("noPassMessage"));
            if (hasNext && !st.equals("9")) {
                String k = st.equals("2") ? "approver" : "laster";
                t.addProperty("status", st.equals("2") ? 8 : 9);
                t.addProperty(k + "Id", next);
                t.addProperty(k + "Name", r.str("nextUserName"));
            } else {
                t.addProperty("status", 4);
                t.addProperty("isPass", 1);
                t.addProperty("completeTime", System.currentTimeMillis());
            }
            return flow(r, t, u, "审核通过", r.str("noPassMessage"));
        });
        s.on("/task/reviewTaskErrorMessage", r -> {
            JsonObject t = task(r, r.need("taskId"), "2", "8", "9"), u = r.me();
            audit(r, t, u, "-1");
            t.addProperty("isPass", 2);
            t.addProperty("noPassMessage", r.str("noPassMessage"));
            if (r.str("excutiveId").isEmpty()) t.addProperty("status", 6);
            else {
                t.addProperty("status", 1);
                t.addProperty("excutiveId", r.str("excutiveId"));
                t.addProperty("excutiveName", r.str("excutiveName"));
            }
            return flow(r, t, u, "审核不通过", r.str("noPassMessage"));
        });
        s.on("/task/backUpTask", r -> {
            JsonObject t = task(r, r.need("taskId"), "2", "8", "9"), u = r.me();
            String to = r.need("toUserId");
            t.addProperty("status", 2);
            t.addProperty("isPass", 2);
            t.addProperty("noPassMessage", r.str("noPassMessage"));
            if (!in(t, "audiorId", to)) t.addProperty("audiorId", s(t, "audiorId").isEmpty() ? to : s(t, "audiorId") + "," + to);
            for (JsonObject a : r.db.where("taskaudit", "taskId", s(t, "id")))
                if (s(a, "userId").equals(to)) r.db.remove("taskaudit", s(a, "id"));
            return flow(r, t, u, "退回", r.str("noPassMessage"));
        });
        s.on("/task/flow", r -> {
            JsonObject t = task(r, r.need("taskId")), u = r.me(), c = new JsonObject();
            c.addProperty("taskId", s(t, "id"));
            c.addProperty("taskTitle", s(t, "title"));
            c.addProperty("taskCode", s(t, "taskCode"));
            c.addProperty("oldUserId", s(u, "id"));
            c.addProperty("oldUserName", s(u, "nickname"));
            c.addProperty("oldUserPhoto", s(u, "headPhoto"));
            c.addProperty("newUserId", r.need("newUserId"));
            c.addProperty("changeReason", r.str("changeReason"));
            c.addProperty("memo", r.str("memo"));
            c.addProperty("canRefuse", r.str("canRefuse"));
            c.addProperty("changeType", 1);
            c.addProperty("status", 0);
            c.addProperty("createTime", System.currentTimeMillis());
            r.db.add("taskchange", c);
            HomeArea.notice(r, Arrays.asList(r.need("newUserId")), s(t, "type"), s(t, "id"), 44, "任务流转：" + s(t, "title"));
            return flow(r, t, u, "任务流转", r.str("changeReason"));
        });
        s.on("/taskchange/agreeChange", r -> {
            JsonObject c = change(r, "1"), t = task(r, s(c, "taskId"));
            List<String> ids = new ArrayList<>(Arrays.asList(s(t, "excutiveId").split(",")));
            ids.remove(s(c, "oldUserId"));
            if (!ids.contains(s(c, "newUserId"))) ids.add(s(c, "newUserId"));
            ids.remove("");
            List<String> names = new ArrayList<>();
            for (String id : ids) names.add(s(r.db.get("user", id), "nickname"));
            t.addProperty("excutiveId", String.join(",", ids));
            t.addProperty("excutiveName", String.join(",", names));
            return flow(r, t, r.me(), "接受任务", "");
        });
        s.on("/taskchange/refuseChange", r -> {
            JsonObject c = change(r, "2");
            c.addProperty("refuseReason", r.str("refuseReason"));
            return flow(r, task(r, s(c, "taskId")), r.me(), "拒绝任务", r.str("refuseReason"));
        });
        s.on("/taskchange/list", r -> r.page(newest(filter(r.db.all("taskchange"), c ->
                (r.str("newUserId").isEmpty() || s(c, "newUserId").equals(r.str("newUserId")))
                        && (r.str("changeType").isEmpty() || s(c, "changeType").equals(r.str("changeType")))
                        && (r.str("status").isEmpty() || s(c, "status").equals(r.str("status")))
                        && (!r.str("status2").equals("1") || !s(c, "status").equals("0"))), "createTime")));
        s.on("/taskaudior/list", r -> {
            JsonObject t = task(r, r.need("taskId"));
            List<JsonObject> l = r.db.where("taskaudit", "taskId", s(t, "id"));
            for (JsonObject u : users(r, s(t, "audiorId")))
                if (filter(l, a -> s(a, "userId").equals(s(u, "id"))).isEmpty()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("userId", s(u, "id"));
                    a.addProperty("nickname", s(u, "nickname"));
                    a.addProperty("headPhoto", s(u, "headPhoto"));
                    a.addProperty("isPass", "0");
                    l.add(a);
                }
            return Req.array(l);
        });
        s.on("/taskflow/list", r -> Req.array(filter(r.db.where("taskflow", "taskId", r.need("taskId")),
                o -> r.str("type").isEmpty() || s(o, "type").equals(r.str("type")))));
        s.on("/taskflow/list1", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : users(r, s(task(r, r.need("taskId")), "excutiveId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("check", false);
                o.addProperty("nickName", s(u, "nickname"));
                o.addProperty("userId", s(u, "id"));
                a.add(o);
            }
            return a;
        });
        s.on("/taskflow/list2", r -> {
            JsonObject t = task(r, r.need("taskId")), o = new JsonObject();
            List<JsonObject> passed = new ArrayList<>();
            for (JsonObject a : r.db.where("taskaudit", "taskId", s(t, "id")))
                if (s(a, "isPass").equals("1") && r.db.get("user", s(a, "userId")) != null) passed.add(r.db.get("user", s(a, "userId")));
            o.add("exList", trans(users(r, s(t, "excutiveId")), "1"));
            o.add("auList", trans(passed, "2"));
            return o;
        });
        s.on("/task/replay", r -> {
            String k = r.need("taskId");
            JsonObject t = r.db.get("task", k);
            if (t == null || !s(t, "type").equals("3")) t = r.db.first("task", "taskCode", k);
            if (t == null) throw new Req.Fail(1, "任务不存在");
            t.addProperty("meetingRoom", r.need("replay"));
            t.addProperty("endPics", r.str("picUrls"));
            t.addProperty("status", 4);
            t.addProperty("completeTime", System.currentTimeMillis());
            t.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        s.on("/task/createHelp", r -> {
            JsonObject p = task(r, r.need("taskId")), u = r.me(), a = r.db.get("user", r.need("answerUserId")), t = new JsonObject();
            if (a == null) throw new Req.Fail(1, "用户不存在");
            t.addProperty("type", 3);
            t.addProperty("typeM", s(p, "typeM").isEmpty() ? "1" : s(p, "typeM"));
            t.addProperty("title", r.need("title"));
            t.addProperty("content", r.str("content"));
            t.addProperty("picUrls", r.str("picUrls"));
            t.addProperty("status", 1);
            t.addProperty("helpTaskId", s(p, "id"));
            t.addProperty("initiatorId", s(u, "id"));
            t.addProperty("initiatorName", s(u, "nickname"));
            t.addProperty("initiatorPhoto", s(u, "headPhoto"));
            t.addProperty("excutiveId", s(a, "id"));
            t.addProperty("excutiveName", s(a, "nickname"));
            // asked now, to be answered within the task it is about
            t.addProperty("beginTime", System.currentTimeMillis());
            t.add("endTime", p.get("endTime"));
            t.addProperty("createTime", System.currentTimeMillis());
            t.addProperty("updateTime", System.currentTimeMillis());
            r.db.add("task", t);
            t.addProperty("taskCode", "RW" + s(t, "id"));
            return null;
        });
        s.on("/task/updateBatch", r -> {
            JsonObject u = r.me(), o = new JsonObject();
            for (String g : r.need("taskGroupIds").split(",")) {
                if (g.trim().isEmpty()) continue;
                JsonObject t = new JsonObject();
                t.addProperty("type", 1);
                t.addProperty("typeM", 1);
                t.addProperty("title", r.need("title"));
                for (String k : new String[]{"content", "importance", "tag", "isCooperation", "docId", "picUrls", "voiceUrl", "movieUrl"})
                    if (!r.str(k).isEmpty()) t.addProperty(k, r.str(k));
                t.addProperty("taskGroupId", Long.parseLong(g.trim()));
                t.addProperty("beginTime", time(r.need("beginTime")));
                t.addProperty("endTime", time(r.need("endTime")));
                if (t.get("endTime").getAsLong() < t.get("beginTime").getAsLong()) throw new Req.Fail(1, "结束时间不能早于开始时间");
                people(r, t, "excutive", r.need("excutiveIds"));
                people(r, t, "audior", r.str("audiorIds"));
                t.addProperty("hospitalId", s(u, "hospitalId"));
                t.addProperty("initiatorId", s(u, "id"));
                t.addProperty("initiatorName", s(u, "nickname"));
                t.addProperty("status", 7);
                t.addProperty("createTime", System.currentTimeMillis());
                t.addProperty("updateTime", System.currentTimeMillis());
                r.db.add("task", t);
                t.addProperty("taskCode", "RW" + s(t, "id"));
                o.add("id", t.get("id"));
            }
            if (!o.has("id")) throw new Req.Fail(1, "请选择任务组");
            return o;
        });
        s.on("/usercollect/save", r -> {
            String uid = s(r.me(), "id");
            if (!collected(r, uid, r.need("targetId"), r.str("targetType"))) {
                JsonObject c = new JsonObject();
                c.addProperty("userId", uid);
                c.addProperty("targetId", r.str("targetId"));
                c.addProperty("targetType", r.str("targetType"));
                c.addProperty("createTime", System.currentTimeMillis());
                r.db.add("usercollect", c);
            }
            return null;
        });
        s.on("/usercollect/delete", r -> {
            String uid = s(r.me(), "id");
            for (JsonObject c : r.db.where("usercollect", "userId", uid))
                if (s(c, "targetId").equals(r.need("targetId")) && s(c, "targetType").equals(r.str("targetType"))) r.db.remove("usercollect", s(c, "id"));
            return null;
        });
    }

    /** Ids (comma list) of existing users as idField/nameField of the task. */
    static void people(Req r, JsonObject t, String k, String ids) {
        List<String> l = new ArrayList<>(), names = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject u = r.db.get("user", id.trim());
            if (u == null) throw new Req.Fail(1, "用户不存在");
            l.add(id.trim());
            names.add(s(u, "nickname"));
        }
        t.addProperty(k + "Id", String.join(",", l));
        t.addProperty(k + "Name", String.join(",", names));
    }

    /** "yyyy-M-d HH:mm[:ss]" as milliseconds. */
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

    static String uid(Req r) {
        return s(r.me(), "id");
    }

    /** Pending for this user: executors of not started/running/failed/forwarded tasks, the reviewer at the task's review level, meeting participants before the end. */
    static boolean todo(JsonObject o, String uid) {
        String st = s(o, "status");
        if (s(o, "type").equals("2"))
            return (in(o, "excutiveId", uid) || s(o, "initiatorId").equals(uid)) && !Arrays.asList("4", "5", "6").contains(st);
        return (in(o, "excutiveId", uid) && Arrays.asList("7", "-9", "1", "6", "44").contains(st))
                || (st.equals("2") && in(o, "audiorId", uid)) || (st.equals("8") && s(o, "approverId").equals(uid)) || (st.equals("9") && s(o, "lasterId").equals(uid));
    }

    static boolean involved(Req r, JsonObject o, String uid) {
        return s(o, "initiatorId").equals(uid) || in(o, "excutiveId", uid) || in(o, "audiorId", uid) || in(o, "copySenderId", uid)
                || s(o, "approverId").equals(uid) || s(o, "lasterId").equals(uid);
    }

    static boolean byAction(Req r, JsonObject o, String uid, String action) {
        switch (action) {
            case "创建任务":
                return s(o, "initiatorId").equals(uid);
            case "审批任务":
                return in(o, "audiorId", uid) || s(o, "approverId").equals(uid) || s(o, "lasterId").equals(uid);
            case "任务流转":
                return !filter(r.db.where("taskchange", "taskId", s(o, "id")), c -> s(c, "oldUserId").equals(uid)).isEmpty();
            case "sendMeTask":
            case "sendMe":
                return in(o, "copySenderId", uid);
            default:
                return r.str("copySender").isEmpty() ? involved(r, o, uid) : in(o, "copySenderId", r.str("copySender"));
        }
    }

    static boolean collected(Req r, String uid, String targetId, String type) {
        for (JsonObject c : r.db.where("usercollect", "userId", uid)) if (s(c, "targetId").equals(targetId) && s(c, "targetType").equals(type)) return true;
        return false;
    }

    static JsonObject counts(Req r, boolean ids) {
        String uid = uid(r), tm = r.str("typeM");
        List<JsonObject> t = new ArrayList<>(), m = new ArrayList<>();
        for (JsonObject o : r.db.all("task"))
            if (todo(o, uid) && (tm.isEmpty() || s(o, "typeM").equals(tm))) (s(o, "type").equals("2") ? m : t).add(o);
        JsonObject o = new JsonObject();
        o.addProperty("taskUnDoNum", t.size());
        o.addProperty("taskUnDoMeet", m.size());
        if (ids) {
            o.add("taskUnDoId", join(t, "id", ","));
            o.add("taskUnDoMeetId", join(m, "id", ","));
            o.add("taskUnDoTitle", join(t, "title", "￣"));
            o.add("taskUnDoMeetTitle", join(m, "title", "￣"));
        }
        return o;
    }

    static JsonElement join(List<JsonObject> l, String f, String sep) {
        List<String> v = new ArrayList<>();
        for (JsonObject o : l) v.add(s(o, f));
        return v.isEmpty() ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(String.join(sep, v));
    }

    /** Paged task list: type (1 also holds questions 3 and 49), typeS/typeM, group, status/statusList, tags, importance, names, search key and date window, then the order. */
    static JsonObject list(Req r, String type, Predicate<JsonObject> who) {
        String tm = r.str("typeS").isEmpty() ? r.str("typeM") : r.str("typeS"), st = r.str("statusList").isEmpty() ? r.str("status") : r.str("statusList");
        String tags = r.str("tagList").isEmpty() ? r.str("searchTag") : r.str("tagList");
        List<JsonObject> l = filter(r.db.all("task"), o -> who.test(o)
                && (type.isEmpty() || type.equals("0") || s(o, "type").equals(type) || type.equals("1") && Arrays.asList("3", "49").contains(s(o, "type")))
                && (tm.isEmpty() || tm.equals("0") || s(o, "typeM").equals(tm))
                && (r.str("taskGroupId").isEmpty() || r.str("taskGroupId").equals("0") || s(o, "taskGroupId").equals(r.str("taskGroupId")))
                && (st.isEmpty() || st.equals("0") || Arrays.asList(st.split(",")).contains(s(o, "status")))
                && (!r.str("notComplete").equals("1") && !r.str("notDone").equals("1") || !Arrays.asList("4", "5", "6", "10").contains(s(o, "status")))
                && (tags.isEmpty() || anyIn(tags, s(o, "tag")))
                && (r.str("tag").isEmpty() || s(o, "tag").contains(r.str("tag")))
                && (r.str("importance").isEmpty() || s(o, "importance").equals(r.str("importance")))
                && has(o, "title", r.str("searchKey")) && has(o, "excutiveName", r.str("excutiveName")) && has(o, "audiorName", r.str("audiorName"))
                && has(o, "initiatorName", r.str("leaderName")) && has(o, "orgName", r.str("createDepName")) && has(o, "orgName", r.str("searchOrg"))
                && window(r, o));
        String order = r.str("order"), f = order.equals("12") ? "beginTime" : order.equals("13") ? "endTime" : "updateTime";
        if (order.equals("14")) l.sort(Comparator.comparing((JsonObject o) -> s(o, "title")));
        else newest(l, f);
        JsonObject p = r.page(l);
        JsonArray a = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("list")) a.add(view(r, e.getAsJsonObject()));
        p.add("list", a);
        return p;
    }

    static boolean anyIn(String csv, String v) {
        for (String x : csv.split(",")) if (!x.isEmpty() && v.contains(x)) return true;
        return false;
    }

    static boolean has(JsonObject o, String f, String key) {
        return key.isEmpty() || s(o, f).contains(key);
    }

    static long num(JsonObject o, String f) {
        try {
            return Long.parseLong(s(o, f));
        } catch (NumberFormatException e) {
            return f.equals("updateTime") ? num(o, "createTime") : 0;
        }
    }

    /** searchTimeType 2: begin time, 3: end time, 4: last change, else begin and end inside [startTime, endTime] (yyyy-MM-dd, end day included). */
    static boolean window(Req r, JsonObject o) {
        long from = day(r.str("startTime"), 0), to = day(r.str("endTime"), 86400000L);
        String k = r.str("searchTimeType");
        long a = num(o, k.equals("3") ? "endTime" : k.equals("4") ? "updateTime" : "beginTime"), b = k.equals("1") || k.isEmpty() ? num(o, "endTime") : a;
        return a >= from && b < to;
    }

    static long day(String v, long add) {
        if (v.length() < 10) return add == 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(v.substring(0, 10)).getTime() + add;
        } catch (ParseException e) {
            throw new Req.Fail(1, "时间格式错误");
        }
    }

    /** Tasks as the app reads them (TaskBean): numeric fields stay numeric, one executor id (the caller's when listed), collect flag. */
    static JsonArray views(Req r, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(view(r, o));
        return a;
    }

    static JsonObject view(Req r, JsonObject o) {
        JsonObject v = o.deepCopy();
        String ex = s(o, "excutiveId"), me = r.str("userId");
        if (ex.contains(",")) v.addProperty("excutiveId", Arrays.asList(ex.split(",")).contains(me) ? me : ex.split(",")[0]);
        for (String k : NUMS) {
            String x = s(v, k);
            if (v.has(k) && !x.matches("-?\\d+")) v.remove(k);
        }
        if (!v.has("updateTime") && v.has("createTime")) v.add("updateTime", v.get("createTime"));
        return v;
    }

    static Object info(Req r) {
        JsonObject t = task(r, r.need("id")), o = new JsonObject();
        o.add("task", view(r, t));
        o.addProperty("isCollect", collected(r, uid(r), s(t, "id"), "1") ? 1 : 0);
        o.add("audiorList", userViews(r, s(t, "audiorId")));
        o.add("excList", userViews(r, s(t, "excutiveId")));
        o.add("docList", docs(r, s(t, "docId")));
        o.add("beginDocList", docs(r, s(t, "beginDocId")));
        o.add("endDocList", docs(r, s(t, "endDocId")));
        MeetingArea.meetingInfo(r, t, o);
        return o;
    }

    static List<JsonObject> users(Req r, String csv) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : csv.split(",")) if (r.db.get("user", id) != null) l.add(r.db.get("user", id));
        return l;
    }

    static JsonArray userViews(Req r, String csv) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users(r, csv)) a.add(r.userView(u));
        return a;
    }

    static JsonArray docs(Req r, String csv) {
        JsonArray a = new JsonArray();
        for (String id : csv.split(",")) if (r.db.get("doc", id) != null) a.add(r.db.get("doc", id));
        return a;
    }

    static JsonArray trans(List<JsonObject> users, String type) {
        JsonArray a = new JsonArray();
        for (JsonObject u : users) {
            JsonObject o = new JsonObject();
            o.addProperty("userType", type);
            o.addProperty("check", false);
            o.addProperty("id", s(u, "id"));
            o.addProperty("userId", s(u, "id"));
            o.addProperty("userName", s(u, "userName"));
            o.addProperty("nickname", s(u, "nickname"));
            a.add(o);
        }
        return a;
    }

    /** The task by id, failing when it is missing or (when states are given) not in one of them. */
    static JsonObject task(Req r, String id, String... states) {
        JsonObject t = r.db.get("task", id);
        if (t == null) throw new Req.Fail(1, "任务不存在");
        if (states.length > 0 && !Arrays.asList(states).contains(s(t, "status"))) throw new Req.Fail(1, "任务状态已变化，请刷新");
        return t;
    }

    static JsonObject change(Req r, String status) {
        JsonObject c = r.db.get("taskchange", r.need("id"));
        if (c == null || !s(c, "status").equals("0")) throw new Req.Fail(1, "该转发已处理");
        c.addProperty("status", Integer.parseInt(status));
        return c;
    }

    static void copy(Req r, JsonObject t, String param, String field) {
        if (!r.str(param).isEmpty()) t.addProperty(field, r.str(param));
    }

    static boolean allPassed(Req r, JsonObject t) {
        for (String id : s(t, "audiorId").split(","))
            if (!id.isEmpty() && filter(r.db.where("taskaudit", "taskId", s(t, "id")), a -> s(a, "userId").equals(id) && s(a, "isPass").equals("1")).isEmpty())
                return false;
        return true;
    }

    static void audit(Req r, JsonObject t, JsonObject u, String pass) {
        JsonObject a = new JsonObject();
        a.addProperty("taskId", s(t, "id"));
        a.addProperty("userId", s(u, "id"));
        a.addProperty("nickname", s(u, "nickname"));
        a.addProperty("headPhoto", s(u, "headPhoto"));
        a.addProperty("isPass", pass);
        a.addProperty("noPassMessage", r.str("noPassMessage"));
        a.addProperty("createTime", System.currentTimeMillis());
        r.db.add("taskaudit", a);
    }

    /** Records a step in the task's remark log (TaskBeizhuActivity) and marks the task changed. */
    static Object flow(Req r, JsonObject t, JsonObject u, String action, String remark) {
        JsonObject f = new JsonObject(), org = r.db.get("org", s(u, "hospitalOrgId"));
        f.addProperty("taskId", s(t, "id"));
        f.addProperty("type", "1");
        f.addProperty("userId", s(u, "id"));
        f.addProperty("nickName", s(u, "nickname"));
        f.addProperty("hospitalOrgName", s(org, "name"));
        f.addProperty("action", action);
        f.addProperty("remark", remark);
        f.addProperty("createTime", System.currentTimeMillis());
        r.db.add("taskflow", f);
        t.addProperty("updateTime", System.currentTimeMillis());
        List<String> next = new ArrayList<>();
        for (String id : (s(t, "excutiveId") + "," + s(t, "audiorId") + "," + s(t, "approverId") + "," + s(t, "lasterId")).split(","))
            if (!id.isEmpty() && !id.equals(s(u, "id")) && !next.contains(id) && todo(t, id)) next.add(id);
        HomeArea.notice(r, next, s(t, "type"), s(t, "id"), s(t, "status"), action + "：" + s(t, "title"));
        return null;
    }

    static List<JsonObject> newest(List<JsonObject> l, String f) {
        l.sort(Comparator.comparing((JsonObject o) -> num(o, f)).reversed());
        return l;
    }
}
