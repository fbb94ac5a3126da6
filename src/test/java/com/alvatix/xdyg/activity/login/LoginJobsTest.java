/*
 * Robolectric tests run the login screen against a stub server and check what the app does from
 * the server's answers. They also edit records in the server's in-memory store to set up a case,
 * and they put those records back in finally blocks because all tests in the class share the
 * store. loginScreen and logIn open the screen and submit the form. awaitToast and assertPrompt
 * wait for the feedback the screen gives. stored builds the password form kept in user records, so
 * a test can set a password or check one after a reset.
 */
package com.alvatix.xdyg.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.utils.Md5Utils;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Sha256;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Password + captcha login, SMS-code login, resetting a forgotten or weak password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * One server for the whole class; store edits have to be put back to keep the tests
     * independent.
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

    @Before
    public void setUp() {
        // Before each test, only the server address is set on the application; no session is
        // created, so each test begins logged out.
        TestServer.useAddress(RuntimeEnvironment.getApplication(), server);
    }

    /**
     * Builds the stored password as SHA-256 of the MD5 hash joined to the fixed suffix here; it
     * has to match how the stub keeps passwords for the comparisons below.
     */
    private static String stored(String password) {
        return Sha256.getSHA256(Md5Utils.hash(password) + "PASSWORD_SALT_PLACEHOLDER");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Waits until the password form shows and the SMS form is gone, which means the screen has
     * finished its start-up.
     */
    private LoginActivity_NF loginScreen() throws Exception {
        LoginActivity_NF login = Robolectric.buildActivity(LoginActivity_NF.class).setup().get();
        TestServer.await(() -> login.mLlLogin.getVisibility() == View.VISIBLE && login.mLlLoginYZM.getVisibility() == View.GONE);
        return login;
    }

    /**
     * Submits the form and returns at once; callers wait for the outcome themselves.
     */
    private LoginActivity_NF logIn(String phone, String password) throws Exception {
        LoginActivity_NF login = loginScreen();
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        AppStart.click(login.findViewById(R.id.btn_login));
        return login;
    }

    /**
     * Compares only the latest toast, so a later toast replaces an earlier one before it is seen.
     */
    private static void awaitToast(String text) throws Exception {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits for the dialog window to appear, checks its title and returns its view so the caller
     * can read the message or press a button.
     */
    private static View assertPrompt(Activity login) throws Exception {
        TestServer.await(() -> AppStart.window(login, R.id.dialogMsg) != null);
        View prompt = AppStart.window(login, R.id.dialogMsg);
        assertEquals("密码强度过低", ((TextView) prompt.findViewById(R.id.text)).getText().toString());
        return prompt;
    }

    @Test
    public void theHospitalCodeChoosesTheLoginWay() throws Exception {
        JsonObject hospital = server.store.get("hospital", 1);
        // The copy is made before the rule is changed, so the finally block can put the original
        // back.
        JsonObject rule = hospital.getAsJsonObject("pwdRegular").deepCopy();
        // A rule needing 12 or more characters makes the standard password count as weak.
        hospital.getAsJsonObject("pwdRegular").addProperty("text", "^.{12,}$");
        // Under code WF2001 the SMS link and the forgot link are hidden, and login goes straight
        // to the main screen even though the password breaks the rule.
        hospital.addProperty("hospitalCode", "WF2001");
        try {
            LoginActivity_NF login = logIn(TestServer.ADMIN, TestServer.PASSWORD);
            assertEquals(View.GONE, login.mTvYzm.getVisibility());
            assertEquals(View.GONE, login.tvForgetPassword.getVisibility());
            assertEquals(MainActivity_NF.class.getName(), AppStart.next(login).getComponent().getClassName());

            // Under XD1001 the same login shows the SMS link and the weak-password prompt, and no
            // activity is started.
            hospital.addProperty("hospitalCode", "XD1001");
            LoginActivity_NF other = logIn(TestServer.ADMIN, TestServer.PASSWORD);
            assertEquals(View.VISIBLE, other.mTvYzm.getVisibility());
            assertPrompt(other);
            assertNull(AppStart.started(other));
        } finally {
            // Puts back the copied rule and leaves the code at XD1001 for the tests that follow.
            hospital.add("pwdRegular", rule);
            hospital.addProperty("hospitalCode", "XD1001");
        }
    }

    @Test
    public void aWrongPasswordIsRefusedAndAfterThreeTheCaptchaIsAsked() throws Exception {
        LoginActivity_NF login = logIn("13800000002", "Wrong1234");
        awaitToast("用户名或密码错误");
        assertEquals("", MySharedPreference.get("token", "", login));
        // Two more wrong tries, with i as 2 and then 3, each waiting until the store's fail
        // counter reaches i, so that each click has been counted before the next one.
        for (int i = 2; i <= 3; i++) {
            // A copy is needed because the lambda can only capture an effectively final value.
            int fails = i;
            AppStart.click(login.findViewById(R.id.btn_login));
            TestServer.await(() -> server.store.fails.getOrDefault("13800000002", 0) == fails);
        }
        type(login, R.id.et_password, TestServer.PASSWORD);
        AppStart.click(login.findViewById(R.id.btn_login));
        // After three failures even the right password is turned down until a captcha is entered.
        awaitToast("请输入验证码");
        assertEquals(View.VISIBLE, login.ll_code.getVisibility());
        // Waits until the store holds exactly one captcha and its image has loaded, so the single
        // value read below is the one on screen.
        TestServer.await(() -> server.store.captcha.size() == 1 && login.iv_code.getDrawable() != null);
        type(login, R.id.et_code, server.store.captcha.values().iterator().next());
        AppStart.click(login.findViewById(R.id.btn_login));
        assertEquals(MainActivity_NF.class.getName(), AppStart.next(login).getComponent().getClassName());
        assertEquals("2", MySharedPreference.get("UserId", "", login));
    }

    @Test
    public void anSmsCodeLogsInAndAWrongCodeIsRefused() throws Exception {
        LoginActivity_NF login = loginScreen();
        AppStart.click(login.mTvYzm);
        assertEquals(View.VISIBLE, login.mLlLoginYZM.getVisibility());
        type(login, R.id.et_account_yzm, "13800000003");
        AppStart.click(login.findViewById(R.id.btn_sure));
        awaitToast("验证已发送");
        // Chooses a code that cannot be the one sent: 111111 if the sent code is 000000, otherwise
        // 000000.
        type(login, R.id.et_sure, "000000".equals(server.store.sms.get("13800000003")) ? "111111" : "000000");
        AppStart.click(login.findViewById(R.id.btn_prove));
        awaitToast("验证码错误");
        assertNull(AppStart.started(login));
        type(login, R.id.et_sure, server.store.sms.get("13800000003"));
        AppStart.click(login.findViewById(R.id.btn_prove));
        assertEquals(MainActivity_NF.class.getName(), AppStart.next(login).getComponent().getClassName());
        assertEquals("3", MySharedPreference.get("UserId", "", login));
        // The code is removed from the store once it has been used.
        assertFalse(server.store.sms.containsKey("13800000003"));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        JsonObject user = server.store.get("user", 2);
        // The old hash is kept so the finally block can put it back.
        String old = user.get("pwd").getAsString();
        try {
            LoginActivity_NF login = loginScreen();
            AppStart.click(login.tvForgetPassword);
            Activity forget = AppStart.open(AppStart.next(login));
            assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.tv_title)).getText().toString());
            type(forget, R.id.et_account, "13800000002");
            AppStart.click(forget.findViewById(R.id.btn_sure));
            awaitToast("验证已发送");
            type(forget, R.id.et_sure, server.store.sms.get("13800000002"));
            AppStart.click(forget.findViewById(R.id.btn_prove));
            Intent toReset = AppStart.next(forget);
            // The reset screen is built from the intent the forgot screen sent; on this path the
            // old-password row is hidden.
            PasswordResettingActivity_NF reset = Robolectric.buildActivity(PasswordResettingActivity_NF.class, toReset).setup().get();
            assertEquals(View.GONE, reset.ll_ypassword.getVisibility());
            // The reset is not submitted until checkCode has been filled.
            TestServer.await(() -> !reset.checkCode.isEmpty());
            // These two rejections are checked without waiting, so their toasts must be shown
            // within the click itself.
            type(reset, R.id.et_password, "abcdefgh");
            type(reset, R.id.et_password_again, "abcdefgh");
            AppStart.click(reset.btnRegister);
            assertEquals("密码须为6-20位字母和数字的组合", ShadowToast.getTextOfLatestToast());
            type(reset, R.id.et_password, "Newpass99");
            type(reset, R.id.et_password_again, "Newpass98");
            AppStart.click(reset.btnRegister);
            assertEquals("两次输入密码的不一致，请重新输入", ShadowToast.getTextOfLatestToast());
            type(reset, R.id.et_password, "Newpass99");
            type(reset, R.id.et_password_again, "Newpass99");
            AppStart.click(reset.btnRegister);
            awaitToast("重置成功");
            assertEquals(stored("Newpass99"), user.get("pwd").getAsString());
            assertTrue(reset.isFinishing());
            // Returning RESULT_OK to the forgot screen from the reset request makes it finish as
            // well.
            shadowOf(forget).receiveResult(toReset, Activity.RESULT_OK, null);
            assertTrue(forget.isFinishing());
        } finally {
            user.addProperty("pwd", old);
        }
    }

    @Test
    public void aWeakPasswordPromptLeadsToChangingIt() throws Exception {
        JsonObject user = server.store.get("user", 3);
        String old = user.get("pwd").getAsString();
        // Sets user 3's password to the hash of 123456 so that logging in triggers the
        // weak-password prompt.
        user.addProperty("pwd", stored("123456"));
        try {
            LoginActivity_NF login = logIn("13800000003", "123456");
            View prompt = assertPrompt(login);
            assertEquals("密码须为6-20位字母和数字的组合是否去修改密码？", ((TextView) prompt.findViewById(R.id.dialogMsg)).getText().toString());
            // Accepting the prompt clears the token and starts the reset screen with the user id
            // "3".
            AppStart.click(prompt.findViewById(R.id.dialog_yes));
            Intent next = AppStart.started(login);
            assertEquals("", MySharedPreference.get("token", "", login));
            assertEquals("3", next.getStringExtra("id"));
            PasswordResettingActivity_NF reset = Robolectric.buildActivity(PasswordResettingActivity_NF.class, next).setup().get();
            // On this path the old-password row is shown and has to match, so 654321 is turned
            // down before 123456 is accepted.
            assertEquals(View.VISIBLE, reset.ll_ypassword.getVisibility());
            TestServer.await(() -> !reset.checkCode.isEmpty());
            type(reset, R.id.et_ypassword, "654321");
            type(reset, R.id.et_password, "Strong123");
            type(reset, R.id.et_password_again, "Strong123");
            AppStart.click(reset.btnRegister);
            awaitToast("原密码错误");
            type(reset, R.id.et_ypassword, "123456");
            type(reset, R.id.et_password, "Strong123");
            type(reset, R.id.et_password_again, "Strong123");
            AppStart.click(reset.btnRegister);
            awaitToast("修改成功");
            assertEquals(stored("Strong123"), user.get("pwd").getAsString());
        } finally {
            user.addProperty("pwd", old);
        }
    }
}
