package com.alvatix.xdyg.activity.twos.jieguo;

import static com.alvatix.xdyg.activity.twos.CheckScreens.all;
import static com.alvatix.xdyg.activity.twos.CheckScreens.first;
import static com.alvatix.xdyg.activity.twos.CheckScreens.popup;
import static com.alvatix.xdyg.activity.twos.CheckScreens.until;
import static com.alvatix.xdyg.activity.twos.CheckScreens.row;
import static com.alvatix.xdyg.activity.twos.CheckScreens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.twos.CheckScreens;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The doer's side of structured (counted) checks: self-check, ... */
@RunWith(RobolectricTestRunner.class)
public class StructuredCheckJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> c, String phone, long exUserId) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        T a = Robolectric.buildActivity(c, CheckScreens.intent(RuntimeEnvironment.getApplication(), server, c, exUserId)).setup().get();
        return a;
    }

    /** Job 64: fill the header, let unanswered items default to conforming, confirm twice, send without copies: the sheet goes to review. */
    @Test
    public void selfCheckIsFilledAndSubmitted() throws Exception {
        SelfCheckStructureActivity a = open(SelfCheckStructureActivity.class, "13800000003", 11);
        View root = a.getWindow().getDecorView();
        until(() -> a.listChild.size() == 2 && count(a.recyclerView) == 2);
        for (int k = 0; k < 2; k++) ((EditText) first(row(a.recyclerView, k), R.id.et_title)).setText("5");
        first(root, R.id.tv_submit).performClick();
        until(() -> popup() != null && popup().findViewById(R.id.tv_user) != null);
        popup().findViewById(R.id.tv_user).performClick();
        until(() -> true);
        first(root, R.id.tv_submit).performClick();
        until(() -> popup().findViewById(R.id.adess) != null && "确认提交".equals(((android.widget.TextView) popup().findViewById(R.id.tv_sure)).getText().toString()));
        popup().findViewById(R.id.tv_sure).performClick();
        until(() -> "不需要".equals(((android.widget.TextView) popup().findViewById(R.id.tv_cancel)).getText().toString()));
        popup().findViewById(R.id.tv_cancel).performClick();
        until(a::isFinishing);
        JsonObject sh = server.store.get("exuser", 11);
        assertEquals("3", sh.get("exStatus").getAsString());
        for (JsonObject i : server.store.where("exitemuser", "exUserId", 11)) assertEquals(5, i.get("allSame").getAsInt());
        assertTrue(sh.get("checkBasicModels").toString().contains("\"5\""));
    }
}
