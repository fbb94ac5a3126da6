// Replacement backend (test/dev stand-in for the app's server): HTTP plumbing, router, envelope; areas (server.*Area) register paths.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

public class StubServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Each area class server.XxxArea with a no-arg constructor is found and registered at start-up. */
    public interface Area {
        void register(StubServer s);
    }

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public StubServer(String seedPath) throws IOException {
        this(Store.load(seedPath));
    }

    public StubServer(Store store) throws IOException {
        this.store = store;
        for (String n : areaNames()) {
            try {
                Class<?> c = Class.forName("server." + n);
                if (Area.class.isAssignableFrom(c) && !c.isInterface()) ((Area) c.getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(n, e);
            }
        }
    }

    private static List<String> areaNames() throws IOException {
        List<String> names = new ArrayList<>();
        URL u = StubServer.class.getResource("StubServer.class");
        if ("jar".equals(u.getProtocol())) {
            for (Enumeration<JarEntry> en = ((JarURLConnection) u.openConnection()).getJarFile().entries(); en.hasMoreElements(); ) {
                String n = en.nextElement().getName();
                if (n.matches("server/\\w+Area\\.class")) names.add(n.substring(7, n.length() - 6));
            }
        } else {
            try {
                for (String n : new File(u.toURI()).getParentFile().list())
                    if (n.matches("\\w+Area\\.class")) names.add(n.substring(0, n.length() - 6));
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
        }
        Collections.sort(names);
        return names;
    }

    /** Registers a path; a path ending in "/*" matches every path under it. */
    public void on(String path, Handler h) {
        if (routes.put(path, h) != null) throw new IllegalStateException("duplicate route " + path);
    }

    /** Binds 127.0.0.1 (0 = a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    private Handler route(String path) {
        Handler h = routes.get(path);
        for (String k = path; h == null && k.lastIndexOf('/') > 0; ) {
            k = k.substring(0, k.lastIndexOf('/'));
            h = routes.get(k + "/*");
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        JsonObject env = new JsonObject();
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            Req r = new Req(this, ex, path);
            Handler h = route(path);
            if (h == null) throw new Req.Fail(1, "unknown endpoint " + path);
            Object res;
            synchronized (store) {
                res = h.handle(r);
            }
            if (r.raw != null) {
                out = r.raw;
                type = r.rawType;
            } else {
                env.addProperty("status", 0);
                env.addProperty("msg", "");
                env.add("result", res == null ? JsonNull.INSTANCE : res instanceof JsonElement ? (JsonElement) res : gson.toJsonTree(res));
                for (Map.Entry<String, JsonElement> e : r.top.entrySet()) env.add(e.getKey(), e.getValue());
                out = env.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            int status = e instanceof Req.Fail ? ((Req.Fail) e).status : 1;
            System.out.println("[stub] " + path + " -> " + status + " " + e);
            env = new JsonObject();
            env.addProperty("status", status);
            env.addProperty("msg", String.valueOf(e.getMessage()));
            env.add("result", JsonNull.INSTANCE);
            out = env.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }
}
