/*
 * Exercises MyHttpUtils.post and RequestImg against a test server started once for the class, with
 * a fresh Activity logged in as ADMIN before each test. Each callback is appended to calls as a
 * response: or failure: entry or the word finish, and the helpers wait until the text ends in
 * finish, so the assertions check both which callbacks ran and their order. The cases are status 0
 * passing the JSON envelope to onResponse, an error status passing the server's message to
 * onFailure, and three session cases that clear the stored token, start LoginActivity and finish
 * the activity, as checked by assertReLogin.
 */
package com.alvatix.xdyg.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.others.LoginActivity;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Tools;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/** The request layer against the replacement server: the envelope, the token rule and the re-login statuses. */
@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilsTest {
    private static StubServer server;
    private Activity activity;
    /**
     * JUnit builds a new test instance for each test, so this log starts empty every time.
     */
    private final StringBuilder calls = new StringBuilder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestServer.login(activity, server, TestServer.ADMIN);
    }

    private void post(String path, Map<String, String> params) throws Exception {
        MyHttpUtils.post(activity, path, params, new MyHttpCallBack() {
            @Override
            public void onResponse(String response) {
                calls.append("response:").append(response).append('|');
            }

            @Override
            public void onFailure(String msg) {
                calls.append("failure:").append(msg).append('|');
            }

            @Override
            public void onFinish() {
                calls.append("finish");
            }
        });
        // Returns only after onFinish has appended finish, which onResponse and onFailure entries
        // precede.
        TestServer.await(() -> calls.toString().endsWith("finish"));
    }

    /**
     * Builds the userId and token pair used by the session checks; passing a token other than the
     * current one leads to the re-login cases.
     */
    private Map<String, String> withToken(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Tools.getUserid(activity));
        map.put("token", token);
        return map;
    }

    @Test
    public void statusZeroHandsTheEnvelopeToOnResponse() throws Exception {
        post(RequestApi.userMessageList, withToken(Tools.getToken(activity)));
        // Takes the text between the response: prefix and the first |, which is the raw body
        // passed to onResponse.
        String response = calls.substring("response:".length(), calls.indexOf("|"));
        JSONObject json = new JSONObject(response);
        assertEquals(0, json.getInt("status"));
        assertTrue(json.has("result"));
        assertTrue(calls.toString().endsWith("|finish"));
    }

    @Test
    public void anErrorStatusReportsTheServersMessage() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("phone", TestServer.ADMIN);
        map.put("ppd", "wrong1234");
        map.put("isPhone", "1");
        map.put("macId", "test");
        map.put("code", "");
        post(RequestApi.loginNo, map);
        assertEquals("failure:用户名或密码错误|finish", calls.toString());
        // The failed login attempt leaves the earlier session's token in place.
        assertTrue(Tools.getToken(activity).length() > 0);
    }

    @Test
    public void anUnknownTokenClearsTheTokenAndOpensLoginSilently() throws Exception {
        post(RequestApi.userMessageList, withToken("unknown"));
        // An unknown token calls no onFailure: finish is the only entry recorded.
        assertEquals("finish", calls.toString());
        assertReLogin();
    }

    @Test
    public void aSessionReplacedByAnotherLoginReportsAndOpensLogin() throws Exception {
        String old = Tools.getToken(activity);
        // The second login issues the current token, so the old one the request then sends is
        // answered with 账号已在其他设备登录.
        TestServer.login(activity, server, TestServer.ADMIN);
        post(RequestApi.userMessageList, withToken(old));
        assertEquals("failure:账号已在其他设备登录|finish", calls.toString());
        assertReLogin();
    }

    @Test
    public void aDisabledAccountReportsAndOpensLogin() throws Exception {
        server.store.get("user", Tools.getUserid(activity)).addProperty("disabled", "1");
        // The disabled flag is removed in finally because later tests in the class share the
        // server and this user.
        try {
            post(RequestApi.userMessageList, withToken(Tools.getToken(activity)));
        } finally {
            server.store.get("user", Tools.getUserid(activity)).remove("disabled");
        }
        assertEquals("failure:账号已被停用|finish", calls.toString());
        assertReLogin();
    }

    @Test
    public void anImageUploadEndsWithOnFinish() throws Exception {
        File image = File.createTempFile("photo", ".jpg");
        image.deleteOnExit();
        // The file holds three bytes; only the order of the callbacks, response then finish, is
        // asserted.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        MyHttpUtils.RequestImg(RequestApi.uploadImage, image.getPath(), new MyHttpCallBack() {
            @Override
            public void onResponse(String response) {
                calls.append("response|");
            }

            @Override
            public void onFailure(String msg) {
                calls.append("failure:").append(msg).append('|');
            }

            @Override
            public void onFinish() {
                calls.append("finish");
            }
        });
        TestServer.await(() -> calls.toString().endsWith("finish"));
        assertEquals("response|finish", calls.toString());
    }

    /**
     * The token must now be an empty string, LoginActivity must be the one started activity, and
     * the activity must be finishing; the last check shows no second start.
     */
    private void assertReLogin() {
        assertEquals("", MySharedPreference.get("token", null, activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
