// Replacement backend (test/dev stand-in for the app's server): industry news and hospital notices, their page, reads and likes.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import static server.Req.filter;
import static server.Req.s;

public class NewsArea implements StubServer.Area {
    public void register(StubServer s) {
        s.on("/news/list", NewsArea::list);
        s.on("/news/homeList", NewsArea::list);
        s.on("/news/info", r -> {
            JsonObject n = news(r);
            n.addProperty("readNum", n.has("readNum") ? n.get("readNum").getAsInt() + 1 : 1);
            return view(r, n);
        });
        s.on("/news/html", r -> {
            JsonObject n = news(r);
            String html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>"
                    + esc(s(n, "title")) + "</h3><p>" + esc(s(n, "author")) + "</p>" + esc(s(n, "content")).replace("\n", "<br>") + "</body></html>";
            r.raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return null;
        });
        s.on("/news/like", r -> {
            JsonObject n = news(r), u = r.me();
            if (filter(r.db.where("newsLike", "newsId", s(n, "id")), o -> s(o, "userId").equals(s(u, "id"))).isEmpty()) {
                JsonObject l = new JsonObject();
                l.add("newsId", n.get("id"));
                l.add("userId", u.get("id"));
                l.addProperty("createTime", System.currentTimeMillis());
                r.db.add("newsLike", l);
            }
            return null;
        });
    }

    /** newType 1 industry news (every hospital) / 2 a hospital's notices; status and hospitalId filter when sent; newest first. */
    static Object list(Req r) {
        List<JsonObject> l = filter(r.db.all("news"), o -> TaskTreeArea.eq(r, o, "newType", "newType") && TaskTreeArea.eq(r, o, "status", "status")
                && ("1".equals(s(o, "newType")) || TaskTreeArea.eq(r, o, "hospitalId", "hospitalId")));
        l.sort(Comparator.comparing((JsonObject o) -> o.has("releaseTime") ? o.get("releaseTime").getAsLong() : 0L).reversed());
        JsonObject p = r.page(l);
        for (int i = 0; i < p.getAsJsonArray("list").size(); i++) p.getAsJsonArray("list").set(i, view(r, p.getAsJsonArray("list").get(i).getAsJsonObject()));
        return p;
    }

    static JsonObject news(Req r) {
        JsonObject n = r.db.get("news", r.need("id"));
        if (n == null) throw new Req.Fail(1, "新闻不存在");
        return n;
    }

    static JsonObject view(Req r, JsonObject n) {
        JsonObject v = n.deepCopy();
        v.addProperty("likeNum", r.db.where("newsLike", "newsId", s(n, "id")).size());
        if (!v.has("readNum")) v.addProperty("readNum", 0);
        if (!v.has("createTime")) v.add("createTime", n.get("releaseTime"));
        v.remove("content");
        return v;
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
