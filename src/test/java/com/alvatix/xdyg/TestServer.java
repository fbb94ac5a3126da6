package com.alvatix.xdyg;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.StubServer;

/** Starts the replacement server for a test class, points the app at it and logs a seed user in. */
public final class TestServer {
    public static final String PASSWORD = "Xdyg1234";
    public static final String ADMIN = "13800000001";

    private TestServer() {
    }

    public static StubServer start() throws Exception {
        StubServer server = new StubServer("stubs/server/seed.json");
        server.start(0);
        return server;
    }

    /** What the address screen saves once the address answers. */
    public static void useAddress(Context context, StubServer server) {
        context.getSharedPreferences("adress", Context.MODE_PRIVATE).edit().putString("adress", server.baseUrl()).commit();
        RequestApi.setBaseUrl(server.baseUrl());
    }

    /** Logs the user in on the server and stores what the login screen stores. */
    public static void login(Context context, StubServer server, String phone) throws Exception {
        useAddress(context, server);
        FormBody body = new FormBody.Builder().add("phone", phone).add("ppd", PASSWORD).add("isPhone", "1").add("macId", "test").add("code", "").build();
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + RequestApi.loginNo).post(body).build()).execute().body().string();
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        JsonObject result = json.getAsJsonObject("result");
        JsonObject user = result.getAsJsonObject("user");
        MySharedPreference.save("eMessage", json.get("e_msg").getAsString(), context);
        MySharedPreference.save("token", result.get("token").getAsString(), context);
        MySharedPreference.save("info", user.toString(), context);
        MySharedPreference.save("hasTaskPower", result.get("hasTaskPower").getAsString(), context);
        MySharedPreference.save("UserId", user.get("id").getAsString(), context);
        MySharedPreference.save("Role", user.get("role").getAsString(), context);
        MySharedPreference.save("hospitalOrgId", user.get("hospitalOrgId").getAsString(), context);
        MySharedPreference.save("hospitalId", user.get("hospitalId").getAsString(), context);
    }

    /**
     * Runs the main looper until the condition holds (answers come back on it) once the app has no request on its way
     * and every answer has been handled, so a screen that asks twice is not read between its answers; at most 10 s.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        while (true) {
            boolean quiet = requests.runningCallsCount() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (quiet && requests.runningCallsCount() == 0 && condition.call()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
