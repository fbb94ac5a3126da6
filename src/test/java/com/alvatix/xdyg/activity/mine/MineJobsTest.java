/*
 * Tests the "mine" tab of the main screen against one stub server that is shared by the class.
 * Each test logs a phone number in, builds MainActivity_NF, opens the tab and follows the intents
 * that the clicks start. The tests cover logging out, deregistering an account so the same phone
 * is refused at login, the settings, and the permissions list. The settings are cache size and
 * clearing, the push switch, the about page and a font slider that writes preferences and restarts
 * main. Login state lives in shared preferences, so the checks read the token and flags from
 * there.
 */
package com.alvatix.xdyg.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.login.LoginActivity_NF;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.utils.MySharedPreference;

import cn.jpush.android.api.JPushInterface;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import server.StubServer;

/** Log out and deregister, the settings (font size, cache, push, about), my permissions. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Started once before any test and stopped after all of them, so the store is shared and
     * writes from one test remain visible to later ones.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Logs the phone in first, so the activity starts with that session. It then clicks lay4_nf to
     * show the mine tab and returns main, where all the tab's views are found.
     */
    private static MainActivity_NF mine(String phone) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        MainActivity_NF main = Robolectric.buildActivity(MainActivity_NF.class).setup().get();
        AppStart.click(main.findViewById(R.id.lay4_nf));
        return main;
    }

    @Test
    public void loggingOutReturnsToLogin() throws Exception {
        MainActivity_NF main = mine("13800000003");
        AppStart.click(main.findViewById(R.id.tv_logout));
        Intent next = AppStart.next(main);
        assertEquals(LoginActivity_NF.class.getName(), next.getComponent().getClassName());
        // The login intent must carry CLEAR_TOP as well as finish main, so the login screen is not
        // left above the old stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
        // A blank default means a missing token key passes this check as well as an emptied one.
        assertEquals("", MySharedPreference.get("token", "", main));
    }

    @Test
    public void aDeregisteredAccountCannotLogInAgainOnThisDevice() throws Exception {
        MainActivity_NF main = mine("13800000003");
        // Clicking the name row opens the screen titled 注销账户, which is checked before going on.
        AppStart.click(main.findViewById(R.id.tv_name));
        Activity logout = AppStart.open(AppStart.next(main));
        assertEquals("注销账户", ((TextView) logout.findViewById(R.id.tv_title)).getText().toString());
        AppStart.click(logout.findViewById(R.id.ll_logout));
        // The confirm dialog is found as a window holding tv_sure, and its message text is checked
        // before it is accepted.
        View confirm = AppStart.window(logout, R.id.tv_sure);
        assertEquals("请确认您已经从该机构离职,注销后该账户将不能继续使用,如有疑问请联系管理员", ((TextView) confirm.findViewById(R.id.adess)).getText().toString());
        AppStart.click(confirm.findViewById(R.id.tv_sure));
        Intent toLogin = AppStart.next(logout);
        assertEquals("", MySharedPreference.get("token", "", logout));
        // Deregistering both clears the token and stores isLogout as "1" before the login screen
        // opens.
        assertEquals("1", MySharedPreference.get("isLogout", "", logout));

        Activity login = AppStart.open(toLogin);
        // The form is filled only after tv_yzm shows, so the login screen has finished its
        // start-up work.
        TestServer.await(() -> login.findViewById(R.id.tv_yzm).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_password)).setText(TestServer.PASSWORD);
        AppStart.click(login.findViewById(R.id.btn_login));
        TestServer.await(() -> "该账户已被注销 请联系管理员".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login shows the toast and starts no further screen.
        assertNull(AppStart.started(login));
    }

    @Test
    public void theSettingsChangeTheFontSizeClearTheCacheSwitchPushAndShowAbout() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // A 4096-byte file gives the cache-size label something to measure: 4096 / 1024 shows as
        // "4.00KB". After clearing, the label switches to the short "0K" form.
        try (FileOutputStream out = new FileOutputStream(new File(c.getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        MainActivity_NF main = mine("13800000003");
        TextView size = main.findViewById(R.id.tv_size);
        assertEquals("4.00KB", size.getText().toString());
        AppStart.click(main.findViewById(R.id.ll_3));
        assertEquals("缓存清理完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", size.getText().toString());

        // JPushInterface keeps a private static flag called stopped, so it is read by reflection
        // with a null receiver. The first switch click leaves it false and the second sets it
        // true.
        Field stopped = JPushInterface.class.getDeclaredField("stopped");
        stopped.setAccessible(true);
        AppStart.click(main.findViewById(R.id.switch1));
        assertFalse(stopped.getBoolean(null));
        AppStart.click(main.findViewById(R.id.switch1));
        assertTrue(stopped.getBoolean(null));

        AppStart.click(main.findViewById(R.id.ll_4));
        Activity about = AppStart.open(AppStart.next(main));
        assertEquals(c.getString(R.string.name_57), ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        AppStart.click(about.findViewById(R.id.ll_1));
        assertEquals(ServiceAgreementActivity.class.getName(), AppStart.next(about).getComponent().getClassName());

        AppStart.click(main.findViewById(R.id.ll_1));
        Intent toFont = AppStart.next(main);
        FontSizeActivity font = (FontSizeActivity) AppStart.open(toFont);
        View slider = font.findViewById(R.id.font_size);
        long t = SystemClock.uptimeMillis();
        // Touching at 75 percent of the width selects the step that stores size "1.2" and cp "3".
        // The large sample text becomes 52.8 px at that factor.
        float x = slider.getWidth() * 0.75f, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("1.2", MySharedPreference.get("size", "", font));
        assertEquals("3", MySharedPreference.get("cp", "", font));
        assertEquals(52.8f, ((TextView) font.findViewById(R.id.tv_large)).getTextSize(), 0.01f);
        AppStart.click(font.findViewById(R.id.tv_return));
        assertTrue(font.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(font).getResultCode());
        // Handing RESULT_OK back to main makes main finish and start a new MainActivity_NF, which
        // these asserts check.
        shadowOf(main).receiveResult(toFont, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity_NF.class.getName(), AppStart.next(main).getComponent().getClassName());
    }

    @Test
    public void myPermissionsShowTheItemsTheHospitalRecordsForMe() throws Exception {
        MainActivity_NF staff = mine("13800000003");
        // For the staff phone, ll_task turning GONE shows that the permission data has arrived, so
        // ll_0 can then be checked as hidden too.
        TestServer.await(() -> staff.findViewById(R.id.ll_task).getVisibility() == View.GONE);
        assertEquals(View.GONE, staff.findViewById(R.id.ll_0).getVisibility());

        // A second login in the same test replaces the stored session with the admin account,
        // which does get the ll_0 entry.
        MainActivity_NF admin = mine(TestServer.ADMIN);
        TestServer.await(() -> admin.findViewById(R.id.ll_0).getVisibility() == View.VISIBLE);
        AppStart.click(admin.findViewById(R.id.ll_0));
        Activity mine = AppStart.open(AppStart.next(admin));
        assertEquals("我的职业权限", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = mine.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 3);
        // The list is measured and laid out at 480 x 800 so its rows exist as views before their
        // texts are collected. The third item name is read from store record 3 of writtenItem
        // instead of being written into the test.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        assertEquals("处方权 | 有 | 手术分级 | 四级 | " + server.store.get("writtenItem", 3).get("itemName").getAsString() + " | 有", AppStart.texts(rv));
    }
}
