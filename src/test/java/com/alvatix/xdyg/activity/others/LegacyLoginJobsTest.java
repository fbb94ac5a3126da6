/*
 * Drives the older login screen, and the register and password-reset screens it leads to, against
 * a stub server, checking both the screens and the server's stored records. The server is started
 * once and shared by every test in the class, so a test that changes a record puts it back.
 * login() points the app at the server before building the screen, and logIn() fills both fields,
 * taps login and returns the intent of the screen that login started.
 */
package com.alvatix.xdyg.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.MainActivity;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.utils.Md5Utils;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Sha256;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The older login, register and forgotten-password screens (where a lost session lands). */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginJobsTest {
    /**
     * Shared by all tests in the class; its store holds the users, SMS codes and other records
     * that the screens read and write.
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

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) throws Exception {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginActivity login() {
        TestServer.useAddress(RuntimeEnvironment.getApplication(), server);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Builds a fresh login screen already pointed at the server, so a test can log in again after
     * finishing other screens; callers compare the returned intent with MainActivity to prove the
     * credentials work.
     */
    private static Intent logIn(String phone, String password) throws Exception {
        LoginActivity login = login();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        AppStart.click(login.findViewById(R.id.btn_login));
        return AppStart.next(login);
    }

    @Test
    public void withoutAnAddressTheOldLoginAsksForOneAndThenLogsIntoTheOldShell() throws Exception {
        // Built without useAddress, so the first login tap opens the address popup instead of
        // logging in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppStart.click(login.findViewById(R.id.btn_login));
        android.view.View ask = AppStart.window(login, R.id.tv_popup_tittle);
        assertEquals("设置地址", ((TextView) ask.findViewById(R.id.tv_popup_tittle)).getText().toString());
        ((EditText) ask.findViewById(R.id.adess)).setText(server.baseUrl());
        AppStart.click(ask.findViewById(R.id.tv_sure));
        // Confirming the popup saves the typed URL under the key adress, in the preferences file
        // of the same name.
        assertEquals(server.baseUrl(), login.getSharedPreferences("adress", 0).getString("adress", ""));

        type(login, R.id.et_account, "13800000004");
        type(login, R.id.et_password, "wrong");
        AppStart.click(login.findViewById(R.id.btn_login));
        awaitToast("用户名或密码错误");
        // A rejected password shows the error toast and starts no next screen.
        assertNull(AppStart.started(login));
        type(login, R.id.et_password, TestServer.PASSWORD);
        AppStart.click(login.findViewById(R.id.btn_login));
        Intent next = AppStart.next(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores the user's id and role in shared preferences; for this phone
        // they are 4 and 2.
        assertEquals("4", MySharedPreference.get("UserId", "", login));
        assertEquals("2", MySharedPreference.get("Role", "", login));
        assertNotNull(AppStart.open(next));
    }

    @Test
    public void aNewPhoneRegistersWithAnSmsCodeAndCanLogIn() throws Exception {
        LoginActivity login = login();
        AppStart.click(login.findViewById(R.id.btn_register));
        Intent toRegister = AppStart.next(login);
        // Registration is started with the extra type set to 2.
        assertEquals(2, toRegister.getIntExtra("type", 0));
        Activity register = AppStart.open(toRegister);
        type(register, R.id.et_account, "13900000009");
        AppStart.click(register.findViewById(R.id.btn_sure));
        awaitToast("验证码已发送");
        // The stub server keeps each sent code in its sms map keyed by phone, so the test reads
        // the code there instead of receiving a message.
        type(register, R.id.et_sure, server.store.sms.get("13900000009"));
        AppStart.click(register.findViewById(R.id.btn_prove));
        Intent toSure = AppStart.next(register);
        Activity sure = AppStart.open(toSure);
        type(sure, R.id.et_password, "Fresh1234");
        type(sure, R.id.et_password_again, "Fresh1234");
        AppStart.click(sure.findViewById(R.id.btn_register));
        awaitToast("注册成功");
        assertTrue(sure.isFinishing());
        // Robolectric does not deliver results between activities, so the OK result from the
        // password screen is fed back by hand; the register screen must finish when it gets it.
        shadowOf(register).receiveResult(toSure, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
        // Exactly one user row exists for the new phone, so registering created no duplicate.
        assertEquals(1, server.store.where("user", "phone", "13900000009").size());

        assertEquals(MainActivity.class.getName(), logIn("13900000009", "Fresh1234").getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetOnTheOldScreens() throws Exception {
        // The live record for user 3 in the store; the reset changes it in place, which is why the
        // old hash is kept and restored in the finally block.
        JsonObject user = server.store.get("user", 3);
        String old = user.get("pwd").getAsString();
        try {
            LoginActivity login = login();
            AppStart.click(login.findViewById(R.id.tv_forgetPassword));
            Activity forget = AppStart.open(AppStart.next(login));
            type(forget, R.id.et_account, "13800000003");
            AppStart.click(forget.findViewById(R.id.btn_sure));
            // Waits for the code to appear in the server's sms map rather than for a toast.
            TestServer.await(() -> server.store.sms.containsKey("13800000003"));
            type(forget, R.id.et_sure, server.store.sms.get("13800000003"));
            AppStart.click(forget.findViewById(R.id.btn_prove));
            Activity reset = AppStart.open(AppStart.next(forget));
            type(reset, R.id.et_password, "Again5678");
            type(reset, R.id.et_password_again, "Again5678");
            AppStart.click(reset.findViewById(R.id.btn_register));
            awaitToast("重置成功");
            // The server keeps the new password as the SHA-256 of its MD5 hash with a fixed salt
            // string appended.
            assertEquals(Sha256.getSHA256(Md5Utils.hash("Again5678") + "PASSWORD_SALT_PLACEHOLDER"), user.get("pwd").getAsString());
            assertEquals(MainActivity.class.getName(), logIn("13800000003", "Again5678").getComponent().getClassName());
        } finally {
            user.addProperty("pwd", old);
        }
    }
}
