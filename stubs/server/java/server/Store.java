// Replacement backend (test/dev stand-in for the app's server): in-memory JSON record store loaded from a seed file.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public final Map<String, Map<Long, JsonObject>> data = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    /** Tokens of sessions that a later login of the same user replaced. */
    public final Map<String, String> replaced = new HashMap<>();
    public final Map<String, String> sms = new HashMap<>();
    public final Map<String, String> captcha = new HashMap<>();
    public final Map<String, Integer> fails = new HashMap<>();

    public static Store load(String path) throws IOException {
        Store s = new Store();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet())
            for (JsonElement o : e.getValue().getAsJsonArray()) s.add(e.getKey(), o.getAsJsonObject());
        return s;
    }

    public synchronized Map<Long, JsonObject> table(String e) {
        Map<Long, JsonObject> t = data.get(e);
        if (t == null) data.put(e, t = new LinkedHashMap<>());
        return t;
    }

    public synchronized List<JsonObject> all(String e) {
        return new ArrayList<>(table(e).values());
    }

    public synchronized JsonObject get(String e, Object id) {
        try {
            return table(e).get(Long.parseLong(String.valueOf(id).trim()));
        } catch (NumberFormatException x) {
            return null;
        }
    }

    public synchronized List<JsonObject> where(String e, String field, Object val) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : table(e).values()) if (Req.s(o, field).equals(String.valueOf(val))) l.add(o);
        return l;
    }

    public JsonObject first(String e, String field, Object val) {
        List<JsonObject> l = where(e, field, val);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized JsonObject add(String e, JsonObject o) {
        Map<Long, JsonObject> t = table(e);
        long id;
        if (o.has("id") && !o.get("id").isJsonNull()) id = o.get("id").getAsLong();
        else {
            id = 1;
            for (long k : t.keySet()) id = Math.max(id, k + 1);
            o.addProperty("id", id);
        }
        t.put(id, o);
        return o;
    }

    public synchronized JsonObject remove(String e, Object id) {
        try {
            return table(e).remove(Long.parseLong(String.valueOf(id).trim()));
        } catch (NumberFormatException x) {
            return null;
        }
    }
}
