/*
 * Exercises the launch flow: the consent dialog, the server-address screen, the password login and
 * the welcome screen's timed routing, checking what each step writes to shared preferences. The
 * first test runs the whole walk through AppStart.walk, which hands every text it shows to a
 * callback. The other tests build single activities and drive the main looper by hand. One stub
 * server serves all tests for the lifetime of the class.
 */
package com.alvatix.xdyg.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.login.LoginActivity_NF;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.activity.set_address.SetAdressActivity_NF;
import com.alvatix.xdyg.utils.MySharedPreference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/** Consent, the address screen and the password login, walked from the launcher; the welcome routing. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aNewUserConsentsSetsTheAddressLogsInAndSeesTheMainTabs() throws Exception {
        StringBuilder shown = new StringBuilder();
        // Each shown text is gathered with a newline so the consent prompt can be asserted once
        // the walk returns.
        MainActivity_NF main = AppStart.walk(server.baseUrl(), TestServer.ADMIN, TestServer.PASSWORD, s -> shown.append(s).append('\n'));
        Context c = RuntimeEnvironment.getApplication();
        assertTrue(shown.toString(), shown.toString().contains("温馨提示"));
        assertEquals("1", MySharedPreference.get("argee_clause", "", c));
        assertEquals(server.baseUrl(), c.getSharedPreferences("adress", 0).getString("adress", ""));
        // Besides the current address, adressNanal must hold a JSON array string containing
        // exactly this one address.
        assertEquals("[\"" + server.baseUrl() + "\"]", c.getSharedPreferences("adress", 0).getString("adressNanal", ""));
        // The expected token is the key in the stub's token map whose value is "1", which ties the
        // saved token to the UserId checked next.
        assertEquals(server.store.tokens.entrySet().stream().filter(e -> e.getValue().equals("1")).findFirst().get().getKey(), MySharedPreference.get("token", "", c));
        assertEquals("1", MySharedPreference.get("UserId", "", c));
        // After login the main screen must show lay3_nf, hide lay6_nf and have the iv_01_nf tab
        // icon selected.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay3_nf).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lay6_nf).getVisibility());
        assertTrue(main.findViewById(R.id.iv_01_nf).isSelected());
    }

    @Test
    public void refusingConsentClosesTheAppAndAsksAgainNextTime() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Building the welcome screen opens the consent dialog straight away, and the test presses
        // its refusal button.
        AppStart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no));
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Refusing saves nothing, so argee_clause stays empty and the next launch must show the
        // dialog again.
        assertEquals("", MySharedPreference.get("argee_clause", "", welcome));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReturningUserGoesToLoginWithoutTokenToTheAddressWithoutAddressElseToMain() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // With consent stored the dialog is skipped. Each routing call rebuilds the welcome
        // screen, and the preferences set between calls decide the target: no token leads to
        // login, a token without an address leads to the address screen, and both lead to main.
        MySharedPreference.save("argee_clause", "1", c);
        assertEquals(LoginActivity_NF.class.getName(), routeAfterTwoSeconds());
        MySharedPreference.save("token", "t", c);
        assertEquals(SetAdressActivity_NF.class.getName(), routeAfterTwoSeconds());
        c.getSharedPreferences("adress", 0).edit().putString("adress", server.baseUrl()).commit();
        assertEquals(MainActivity_NF.class.getName(), routeAfterTwoSeconds());
    }

    /**
     * Builds a fresh welcome screen and advances the main looper in two steps, 1900 ms then 100
     * ms. This checks that nothing starts before 2000 ms and that the next activity has started,
     * and the welcome screen is finishing, once 2000 ms have passed. It returns the started
     * activity's class name.
     */
    private String routeAfterTwoSeconds() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No dialog may be open, which holds only when consent was saved before the call.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void anAddressThatDoesNotAnswerIsNotSavedAndTheScreenStays() throws Exception {
        Activity address = Robolectric.buildActivity(SetAdressActivity_NF.class).setup().get();
        ((EditText) address.findViewById(R.id.et_adress)).setText(server.baseUrl() + "/nowhere");
        AppStart.click(address.findViewById(R.id.btn_sure));
        // The toast appears only after an asynchronous request, so it is polled instead of read at
        // once.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请检查链接地址是否正确", ShadowToast.getTextOfLatestToast());
        assertFalse(address.isFinishing());
        // A failed check must leave the screen open and the address preference empty.
        assertEquals("", address.getSharedPreferences("adress", 0).getString("adress", ""));
    }
}
