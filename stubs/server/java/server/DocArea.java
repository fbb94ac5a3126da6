// Replacement backend (test/dev stand-in for the app's server): document library, department folders, personal net disk, favourite documents (usercollect, targetType 2), uploads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import static server.Req.filter;
import static server.Req.s;

public class DocArea implements StubServer.Area {
    private final Map<Long, byte[]> files = new HashMap<>();

    public void register(StubServer s) {
        s.on("/doctree/list1", r -> Req.array(folders(r, r.str("docTreeType"), null, r.str("name") + r.str("searchKey"))));
        s.on("/doctree/list2", r -> gzip(Req.array(folders(r, r.str("docTreeType"), null, r.str("name") + r.str("searchKey")))));
        s.on("/doctree/getFileFolderList", r -> gzip(Req.array(folders(r, "3", "orgFileFolderId", r.str("searchKey")))));
        s.on("/filefolder/list", r -> Req.array(folders(r, "3", "orgFileFolderId", r.str("searchKey"))));
        s.on("/doctree/getOrgFileFolderList", r -> {
            JsonObject u = r.me();
            String mode = r.str("shareOrMe");
            JsonArray a = new JsonArray();
            for (JsonObject o : r.db.where("org", "hospitalId", r.str("hospitalId").isEmpty() ? s(u, "hospitalId") : r.str("hospitalId"))) {
                boolean mine = s(o, "id").equals(s(u, "hospitalOrgId"));
                boolean shared = !filter(r.db.where("doctree", "hospitalOrgId", s(o, "id")), t -> "3".equals(s(t, "docTreeType")) && "1".equals(s(t, "share"))).isEmpty();
                if (mode.equals("1") && !mine || mode.equals("2") && (mine || !shared) || !s(o, "name").contains(r.str("searchKey"))) continue;
                JsonObject v = new JsonObject();
                v.add("id", o.get("id"));
                v.addProperty("name", s(o, "name"));
                v.addProperty("status", s(o, "status").isEmpty() ? "0" : s(o, "status"));
                a.add(v);
            }
            return gzip(a);
        });
        s.on("/doctree/save", r -> {
            JsonObject u = r.me(), t = new JsonObject();
            t.addProperty("name", r.need("name"));
            t.addProperty("parentId", r.num("parentId", 0));
            t.addProperty("docTreeType", r.str("docTreeType").isEmpty() ? "1" : r.str("docTreeType"));
            t.addProperty("ownerId", r.str("ownerId").isEmpty() ? s(u, "id") : r.str("ownerId"));
            t.addProperty("hospitalId", s(u, "hospitalId"));
            t.addProperty("hospitalOrgId", s(u, "hospitalOrgId"));
            t.addProperty("createTime", System.currentTimeMillis());
            return r.db.add("doctree", t);
        });
        s.on("/doctree/delete", r -> {
            JsonObject u = r.me(), t = r.db.get("doctree", r.need("id"));
            if (t == null) throw new Req.Fail(1, "文件夹不存在");
            if ("2".equals(s(t, "docTreeType")) && !s(t, "ownerId").equals(s(u, "id"))) throw new Req.Fail(1, "无权删除该文件夹");
            for (JsonObject d : tree(r, s(t, "id"))) {
                for (JsonObject du : r.db.where("docuser", "treeId", s(d, "id"))) r.db.remove("docuser", s(du, "id"));
                r.db.remove("doctree", s(d, "id"));
            }
            return null;
        });
        s.on("/doc/info", r -> {
            JsonObject d = r.db.get("doc", r.need("id"));
            if (d == null) throw new Req.Fail(1, "文档不存在");
            return docView(r, d);
        });
        s.on("/doc/list", r -> {
            List<JsonObject> l = docs(r, "1", r.str("treeId"), false);
            return r.p.containsKey("page") ? r.page(l) : Req.array(l);
        });
        s.on("/doc/list2", r -> r.page(docs(r, "1", r.str("treeId"), "1".equals(r.str("isShowChildDocTree")))));
        s.on("/doc/orgDocBaseDocList", r -> {
            List<JsonObject> l = docs(r, "3", r.str("treeId"), "1".equals(r.str("isShowChildDocTree")) || r.str("treeId").isEmpty());
            if (r.num("orgFileFolderId", 0) != 0) l = filter(l, d -> s(r.db.get("doctree", s(d, "treeId")), "hospitalOrgId").equals(r.str("orgFileFolderId")));
            return r.page(l);
        });
        s.on("/doc/collectList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : r.db.where("usercollect", "userId", s(r.me(), "id"))) {
                JsonObject d = "2".equals(s(c, "targetType")) ? r.db.get("doc", s(c, "targetId")) : null;
                if (d != null && s(d, "docName").contains(r.str("searchKey"))) l.add(docView(r, d));
            }
            return r.page(l);
        });
        s.on("/dochandledetail/save", r -> {
            JsonObject u = r.me(), h = new JsonObject();
            if (r.db.get("doc", r.need("docId")) == null) throw new Req.Fail(1, "文档不存在");
            h.addProperty("docId", r.num("docId", 0));
            h.addProperty("userId", s(u, "id"));
            h.addProperty("hospitalOrgId", r.str("hospitalOrgId"));
            h.addProperty("type", r.need("type"));
            h.addProperty("createTime", System.currentTimeMillis());
            r.db.add("dochandledetail", h);
            return null;
        });
        s.on("/docuser/list", r -> {
            String uid = s(r.me(), "id"), key = r.str("searchKey");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject du : r.db.where("docuser", "userId", uid))
                if ((r.str("treeId").isEmpty() || s(du, "treeId").equals(r.str("treeId"))) && s(du, "docName").contains(key)) {
                    JsonObject v = docView(r, r.db.get("doc", s(du, "docId")));
                    for (String k : du.keySet()) v.add(k, du.get(k));
                    l.add(v);
                }
            return Req.array(sort(l, r.str("orderType"), r.str("orderRule"), "docName"));
        });
        s.on("/docuser/save", r -> {
            JsonObject u = r.me(), d = r.db.get("doc", r.need("docId")), du = new JsonObject();
            if (d == null) throw new Req.Fail(1, "文档不存在");
            du.add("docId", d.get("id"));
            du.addProperty("docName", r.str("docName").isEmpty() ? s(d, "docName") : r.str("docName"));
            du.addProperty("treeId", r.num("treeId", 0));
            du.addProperty("userId", s(u, "id"));
            du.addProperty("createTime", System.currentTimeMillis());
            return r.db.add("docuser", du);
        });
        s.on("/docuser/delete", r -> {
            JsonObject du = r.db.get("docuser", r.need("docUserId"));
            if (du == null || !s(du, "userId").equals(s(r.me(), "id"))) throw new Req.Fail(1, "文档不存在");
            r.db.remove("docuser", s(du, "id"));
            return null;
        });
        s.on("/file/uploadFile", this::upload);
        s.on("/file/uploadDoc", this::upload);
        s.on("/file/upload", r -> ((JsonObject) upload(r)).get("docUrl"));
        s.on("/docfile/*", r -> {
            String[] p = r.path.split("/");
            byte[] b = p.length > 2 ? files.get(Long.parseLong(p[2])) : null;
            JsonObject d = b == null && p.length > 2 ? r.db.get("doc", p[2]) : null;
            if (d != null && d.has("content")) b = s(d, "content").getBytes(StandardCharsets.UTF_8);
            if (b == null) throw new Req.Fail(1, "文件不存在");
            r.raw("application/octet-stream", b);
            return null;
        });
    }

    /** Stores the multipart part "file" as a new doc; its bytes are served at its docUrl. */
    Object upload(Req r) throws Exception {
        if (!r.files.containsKey("file")) throw new Req.Fail(1, "请选择文件");
        byte[] b = r.files.get("file");
        String name = r.fileNames.get("file");
        JsonObject d = new JsonObject();
        d.addProperty("docName", name);
        d.addProperty("size", b.length);
        d.addProperty("fileMd5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b))));
        d.addProperty("status", "0");
        d.addProperty("createTime", System.currentTimeMillis());
        r.db.add("doc", d);
        files.put(d.get("id").getAsLong(), b);
        d.addProperty("docUrl", "/docfile/" + s(d, "id") + "/" + name.replaceAll("[/\\\\?#%]", "_"));
        return d;
    }

    /** Folders of one tree kind (orderType 1/2 creation time up/down, 3/4 name up/down): the children of parentId, or with a search key every folder below it whose name holds the key. */
    private static List<JsonObject> folders(Req r, String type, String orgParam, String key) {
        JsonObject u = r.me();
        String parent = r.str("parentId").isEmpty() ? "0" : r.str("parentId");
        List<JsonObject> below = key.isEmpty() ? null : tree(r, parent);
        List<JsonObject> l = filter(r.db.all("doctree"), t -> (type.isEmpty() || s(t, "docTreeType").equals(type))
                && (!"2".equals(s(t, "docTreeType")) || s(t, "ownerId").equals(r.str("ownerId").isEmpty() ? s(u, "id") : r.str("ownerId")))
                && ("3".equals(type) || TaskTreeArea.eq(r, t, "hospitalId", "hospitalId"))
                && (orgParam == null || r.num(orgParam, 0) == 0 || s(t, "hospitalOrgId").equals(r.str(orgParam)))
                && (below == null ? String.valueOf(r.num("parentId", 0)).equals(s(t, "parentId").isEmpty() ? "0" : s(t, "parentId"))
                : below.contains(t) && !s(t, "id").equals(parent) && s(t, "name").contains(key)));
        List<JsonObject> v = new ArrayList<>();
        for (JsonObject t : l) {
            JsonObject o = t.deepCopy();
            List<JsonObject> in = "2".equals(s(t, "docTreeType")) ? r.db.where("docuser", "treeId", s(t, "id")) : r.db.where("doc", "treeId", s(t, "id"));
            o.addProperty("parentNum", String.valueOf(in.size() + r.db.where("doctree", "parentId", s(t, "id")).size()));
            if ("1".equals(r.str("showDoc"))) o.add("docList", Req.array(in));
            v.add(o);
        }
        String o = r.str("orderType");
        return sort(v, o.equals("1") || o.equals("2") ? "1" : o.equals("3") || o.equals("4") ? "2" : "", o.equals("1") || o.equals("3") ? "2" : "1", "name");
    }

    /** The folder id and every folder below it ("0": all folders). */
    private static List<JsonObject> tree(Req r, String id) {
        List<JsonObject> l = new ArrayList<>();
        if (id.equals("0")) return r.db.all("doctree");
        JsonObject t = r.db.get("doctree", id);
        if (t == null) return l;
        l.add(t);
        for (int i = 0; i < l.size(); i++) l.addAll(r.db.where("doctree", "parentId", s(l.get(i), "id")));
        return l;
    }

    /** Documents in folders of one tree kind: in treeId (and below when deep; every folder when isShowChildDocTree is "0", the whole-library search), filtered by name and task code, sorted. */
    private static List<JsonObject> docs(Req r, String type, String treeId, boolean deep) {
        if ("0".equals(r.str("isShowChildDocTree"))) treeId = "";
        List<String> trees = new ArrayList<>();
        for (JsonObject t : treeId.isEmpty() || deep ? tree(r, treeId.isEmpty() ? "0" : treeId) : r.db.where("doctree", "id", treeId))
            if (s(t, "docTreeType").equals(type) && (s(t, "hospitalId").isEmpty() || TaskTreeArea.eq(r, t, "hospitalId", "hospitalId"))) trees.add(s(t, "id"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : r.db.all("doc"))
            if (trees.contains(s(d, "treeId")) && (s(d, "status").isEmpty() ? "0" : s(d, "status")).equals(r.str("status").isEmpty() ? "0" : r.str("status"))
                    && s(d, "docName").contains(r.str("searchKey")) && s(d, "taskCode").contains(r.str("taskCodeSearchKey")))
                l.add(docView(r, d));
        return sort(l, r.str("orderType"), r.str("orderRule"), "docName");
    }

    private static JsonObject docView(Req r, JsonObject d) {
        JsonObject v = d == null ? new JsonObject() : d.deepCopy();
        JsonObject t = d == null ? null : r.db.get("doctree", s(d, "treeId"));
        if (t != null) v.addProperty("docTreeName", s(t, "name"));
        if (!v.has("isSetFirst")) v.addProperty("isSetFirst", "0");
        return v;
    }

    /** orderType 1: by createTime, 2: by name; orderRule 1 descending, 2 ascending; otherwise stored order. */
    private static List<JsonObject> sort(List<JsonObject> l, String type, String rule, String nameField) {
        Comparator<JsonObject> c = type.equals("1") ? Comparator.comparingLong(o -> o.has("createTime") ? o.get("createTime").getAsLong() : 0L)
                : type.equals("2") ? Comparator.comparing(o -> s(o, nameField)) : null;
        if (c != null) l.sort(rule.equals("2") ? c : c.reversed());
        return l;
    }

    /** The information screens read these lists as Base64 text of gzipped JSON. */
    static JsonPrimitive gzip(JsonArray a) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (GZIPOutputStream g = new GZIPOutputStream(o)) {
            g.write(a.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonPrimitive(Base64.getEncoder().encodeToString(o.toByteArray()));
    }
}
