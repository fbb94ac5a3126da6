// Replacement backend (test/dev stand-in for the app's server): consultation Q&A notes, their comments, likes and collects, and the hospital header.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Req.filter;
import static server.Req.in;
import static server.Req.s;
import static server.TrainingArea.num;

public class NoteArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/notehu/list", r -> {
            String uid = r.str("userId");
            List<JsonObject> l = filter(r.db.all("note"), n -> (r.str("hospitalId").isEmpty() || s(n, "hospitalId").equals(r.str("hospitalId")))
                    && (r.str("authorId").isEmpty() || s(n, "userId").equals(r.str("authorId")))
                    && (s(n, "visibleIds").isEmpty() || s(n, "userId").equals(uid) || in(n, "visibleIds", uid))
                    && (s(n, "title") + s(n, "content")).contains(r.str("searchKey")));
            l.sort(Comparator.comparing((JsonObject n) -> num(n, "createTime")).reversed());
            // The board shows pinned notes (isHead 1) in its top row: its pages leave them out and its total counts them.
            if (r.str("isHead").equals("1")) {
                JsonArray a = new JsonArray();
                for (JsonObject n : filter(l, n -> s(n, "isHead").equals("1"))) {
                    JsonObject o = new JsonObject();
                    o.add("id", n.get("id"));
                    o.add("title", n.get("title"));
                    a.add(o);
                }
                return a;
            }
            boolean board = r.str("authorId").isEmpty();
            List<JsonObject> v = new ArrayList<>();
            for (JsonObject n : l) if (!board || !s(n, "isHead").equals("1")) v.add(note(r, n, uid));
            JsonObject page = r.page(v);
            if (board) page.addProperty("total", v.size() + filter(r.db.all("note"), n -> s(n, "isHead").equals("1")
                    && (r.str("hospitalId").isEmpty() || s(n, "hospitalId").equals(r.str("hospitalId")))).size());
            return page;
        });
        s.on("/hospital/info", r -> {
            JsonObject h = r.db.get("hospital", r.need("id"));
            if (h == null) throw new Req.Fail(1, "医院不存在");
            return h;
        });
        s.on("/notehu/info", r -> note(r, note(r, r.need("id")), s(r.me(), "id")));
        s.on("/notehu/sendNote", r -> {
            JsonObject u = r.me(), n = new JsonObject();
            n.addProperty("title", r.need("title"));
            for (String k : new String[]{"content", "chooseTag", "questionType", "visibleIds", "pictureUrl", "voiceUrl", "annexUrl"}) n.addProperty(k, r.str(k));
            n.add("userId", u.get("id"));
            n.add("hospitalId", u.get("hospitalId"));
            n.addProperty("createTime", System.currentTimeMillis());
            r.db.add("note", n);
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            return o;
        });
        s.on("/notecommenthu/list", r -> {
            List<JsonObject> l = filter(r.db.all("notecomment"), c -> (r.str("noteId").isEmpty() || s(c, "noteId").equals(r.str("noteId")))
                    && (r.str("userId").isEmpty() || s(c, "userId").equals(r.str("userId")))
                    && (r.str("targetUserId").isEmpty() || s(c, "targetUserId").equals(r.str("targetUserId"))));
            String viewer = r.str("userId2").isEmpty() ? r.str("userId") : r.str("userId2");
            List<JsonObject> v = new ArrayList<>();
            for (JsonObject c : l) v.add(comment(r, c, viewer));
            if (r.str("isHot").equals("1")) {
                v = filter(v, c -> num(c, "likeNum") > 0);
                v.sort(Comparator.comparing((JsonObject c) -> num(c, "likeNum")).reversed());
                return Req.array(v.subList(0, Math.min(3, v.size())));
            }
            if (r.str("noteId").isEmpty()) v.sort(Comparator.comparing((JsonObject c) -> num(c, "createTime")).reversed());
            return r.p.containsKey("page") ? r.page(v) : Req.array(v);
        });
        s.on("/notecommenthu/commentNote", r -> {
            JsonObject u = r.me(), n = note(r, r.need("noteId")), c = new JsonObject();
            JsonObject t = r.str("targetId").matches("[01]?") ? null : r.db.get("notecomment", r.str("targetId"));
            if (r.str("content").isEmpty() && r.str("pictureUrl").isEmpty() && r.str("voiceUrl").isEmpty()) throw new Req.Fail(1, "请输入回复内容");
            c.add("noteId", n.get("id"));
            for (String k : new String[]{"content", "pictureUrl", "voiceUrl"}) c.addProperty(k, r.str(k));
            c.add("userId", u.get("id"));
            c.add("hospitalId", n.get("hospitalId"));
            c.addProperty("targetId", t == null ? 0 : t.get("id").getAsLong());
            c.add("targetUserId", (t == null ? n : t).get("userId"));
            c.addProperty("targetFloorNum", t == null ? 0 : (long) num(t, "userFloorNum"));
            c.addProperty("userFloorNum", r.db.where("notecomment", "noteId", s(n, "id")).size() + 1);
            c.addProperty("createTime", System.currentTimeMillis());
            r.db.add("notecomment", c);
            return null;
        });
        s.on("/notecommenthu/noteLike", r -> toggle(r, "notelike", "noteId", s(note(r, r.need("noteId")), "id")));
        s.on("/notecommenthu/commentLike", r -> {
            if (r.db.get("notecomment", r.need("targetId")) == null) throw new Req.Fail(1, "评论不存在");
            return toggle(r, "notelike", "commentId", r.str("targetId"));
        });
        s.on("/notecollecthu/saveNote", r -> toggle(r, "notecollect", "noteId", s(note(r, r.need("noteId")), "id")));
        s.on("/notecollecthu/list", r -> {
            JsonObject u = r.me();
            List<JsonObject> l = r.db.where("notecollect", "userId", s(u, "id")), v = new ArrayList<>();
            l.sort(Comparator.comparing((JsonObject c) -> num(c, "createTime")).reversed());
            for (JsonObject c : l) {
                JsonObject n = r.db.get("note", s(c, "noteId"));
                if (n == null) continue;
                JsonObject o = c.deepCopy(), a = r.db.get("user", s(n, "userId"));
                o.add("noteHuModel", note(r, n, s(u, "id")));
                if (a != null) o.add("userModel", r.userView(a));
                v.add(o);
            }
            return r.page(v);
        });
    }

    private static JsonObject note(Req r, String id) {
        JsonObject n = r.db.get("note", id);
        if (n == null) throw new Req.Fail(1, "该问题不存在");
        return n;
    }

    private static List<JsonObject> marks(Req r, String entity, String key, String id) {
        return r.db.where(entity, key, id);
    }

    private static boolean mine(List<JsonObject> l, String uid) {
        return !filter(l, m -> s(m, "userId").equals(uid)).isEmpty();
    }

    /** NoteHuBean: author name and photo, answer/like/collect counts, and whether the viewer liked or collected it. */
    private static JsonObject note(Req r, JsonObject n, String uid) {
        JsonObject v = n.deepCopy(), a = r.db.get("user", s(n, "userId"));
        List<JsonObject> likes = marks(r, "notelike", "noteId", s(n, "id")), collects = marks(r, "notecollect", "noteId", s(n, "id"));
        v.addProperty("userNickName", s(a, "nickname"));
        v.addProperty("userHeadPhoto", s(a, "headPhoto"));
        v.addProperty("answerNum", r.db.where("notecomment", "noteId", s(n, "id")).size());
        v.addProperty("likeNum", likes.size());
        v.addProperty("collectNum", collects.size());
        v.addProperty("isLike", mine(likes, uid) ? 1 : 0);
        v.addProperty("isCollect", mine(collects, uid) ? 1 : 0);
        return v;
    }

    /** NoteCommentHuBean: the commenter (userModel, and askUserModel, which the screens show), the note, like count and the viewer's like. */
    private static JsonObject comment(Req r, JsonObject c, String uid) {
        JsonObject v = c.deepCopy(), u = r.db.get("user", s(c, "userId")), n = r.db.get("note", s(c, "noteId"));
        List<JsonObject> likes = marks(r, "notelike", "commentId", s(c, "id"));
        if (u != null) v.add("userModel", r.userView(u));
        if (u != null) v.add("askUserModel", r.userView(u));
        if (n != null) v.add("noteHuModel", note(r, n, uid));
        v.addProperty("likeNum", likes.size());
        v.addProperty("isLike", mine(likes, uid) ? 1 : 0);
        return v;
    }

    /** Adds the user's mark on the record, or takes it back when it is there. */
    private static Object toggle(Req r, String entity, String key, String id) {
        String uid = s(r.me(), "id");
        for (JsonObject m : r.db.where(entity, key, id))
            if (s(m, "userId").equals(uid)) {
                r.db.remove(entity, m.get("id").getAsLong());
                return null;
            }
        JsonObject m = new JsonObject();
        m.addProperty(key, id);
        m.addProperty("userId", uid);
        m.addProperty("createTime", System.currentTimeMillis());
        r.db.add(entity, m);
        return null;
    }
}
