// Replacement backend (test/dev stand-in for the app's server): one request's params and files, plus the helpers every area shares.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public final StubServer srv;
    public final Store db;
    public final String path;
    public final String method;
    public final Headers headers;
    public final Map<String, String> p = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public final JsonObject top = new JsonObject();
    byte[] raw;
    String rawType;

    Req(StubServer srv, HttpExchange ex, String path) throws IOException {
        this.srv = srv;
        this.db = srv.store;
        this.path = path;
        this.method = ex.getRequestMethod();
        this.headers = ex.getRequestHeaders();
        form(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ct = headers.getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) multipart(body, ct.replaceAll("(?s).*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (ct.contains("json") && body.length > 0) {
            JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (j.isJsonObject())
                for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet())
                    if (!e.getValue().isJsonNull())
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else form(new String(body, StandardCharsets.UTF_8));
    }

    private void form(String q) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] b = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, b, 0);
        while (pos >= 0) {
            int start = pos + b.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, b, start);
            int hEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || hEnd < 0 || hEnd > next) break;
            String head = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
            byte[] val = Arrays.copyOfRange(body, hEnd + 4, next - 2);
            String name = attr(head, "name"), fn = attr(head, "filename");
            if (fn != null) {
                files.put(name, val);
                fileNames.put(name, fn);
            } else if (name != null) p.put(name, new String(val, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    public String str(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    public String need(String k) {
        String v = str(k);
        if (v.isEmpty()) throw new Fail(1, "缺少参数" + k);
        return v;
    }

    public long num(String k, long def) {
        try {
            return Long.parseLong(str(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public void raw(String type, byte[] bytes) {
        rawType = type;
        raw = bytes;
    }

    /** The caller sends a token: it must name a logged-in user (-95), not one logged in again elsewhere (-94), whose account is not disabled (-93). */
    public JsonObject auth() {
        String uid = db.tokens.get(str("token"));
        if (uid == null && db.replaced.containsKey(str("token"))) throw new Fail(-94, "账号已在其他设备登录");
        JsonObject u = uid == null ? null : db.get("user", uid);
        if (u == null) throw new Fail(-95, "登录已失效，请重新登录");
        if ("1".equals(s(u, "disabled"))) throw new Fail(-93, "账号已被停用");
        return u;
    }

    /** The acting user: by token when one is sent, else by userId. */
    public JsonObject me() {
        if (p.containsKey("token")) return auth();
        JsonObject u = db.get("user", str("userId"));
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    /** {list,total,isLastPage,pages} for params page (1-based, default 1) and pageSize (default 10). */
    public JsonObject page(List<JsonObject> l) {
        int size = (int) Math.max(1, num("pageSize", 10)), page = (int) Math.max(1, num("page", 1));
        int from = Math.min(l.size(), (page - 1) * size), to = Math.min(l.size(), from + size);
        JsonObject o = new JsonObject();
        o.add("list", array(l.subList(from, to)));
        o.addProperty("total", l.size());
        o.addProperty("isLastPage", to >= l.size());
        o.addProperty("pages", (l.size() + size - 1) / size);
        return o;
    }

    public static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** String value of a field, "" when absent or null. */
    public static String s(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Whether field f holds id: as a single value, a comma list or an array. */
    public static boolean in(JsonObject o, String f, Object id) {
        String v = String.valueOf(id);
        JsonElement e = o.get(f);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive() && x.getAsString().equals(v)) return true;
            return false;
        }
        return Arrays.asList(e.getAsString().split(",")).contains(v);
    }

    public static List<JsonObject> filter(List<JsonObject> l, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (f.test(o)) r.add(o);
        return r;
    }

    /** A user as the app sees it: no password hash, hospital and department names filled in. */
    public JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("pwd");
        JsonObject h = db.get("hospital", s(u, "hospitalId")), org = db.get("org", s(u, "hospitalOrgId"));
        if (h != null) v.addProperty("hospitalName", s(h, "hospitalName"));
        if (org != null) v.addProperty("hospitalOrgName", s(org, "name"));
        return v;
    }
}
