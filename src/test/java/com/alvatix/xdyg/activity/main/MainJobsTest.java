/*
 * Robolectric tests drive the main screens against a stub server that the class shares, working
 * out expected values from its in-memory store. awaiting, str and in rebuild each badge count from
 * the store records for user 3, and the test compares them with the badges once loading is done.
 * Other tests switch tabs, open the efficient modules, compare the tabs of two roles and of the XD
 * shell, and take a token from the store to end a session. main logs in before building the
 * activity, so every screen starts with a session.
 */
package com.alvatix.xdyg.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.AssessmentActivity1;
import com.alvatix.xdyg.activity.fragment.EfficientFragment_NF;
import com.alvatix.xdyg.activity.fragment.MineFragment_NF;
import com.alvatix.xdyg.activity.fragment.MineFragment_XD;
import com.alvatix.xdyg.activity.fragment.WorkFragment_NF;
import com.alvatix.xdyg.activity.others.LoginActivity;
import com.alvatix.xdyg.fragment.MessageFragment;
import com.alvatix.xdyg.utils.MySharedPreference;
import com.alvatix.xdyg.utils.Tools;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The main tabs and their badges; the role tabs, the XD shell and a session that ends. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * One server for all tests; a changed record is set back in a finally block.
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
     * Gives "none" for a hidden badge, so a hidden badge can never match a numeric count.
     */
    private static String badge(Activity a, int id) {
        TextView t = a.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "none";
    }

    /** How many records of a table await user 3 (the badges' user), counted in the store. */
    private static int awaiting(String table, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject o : server.store.all(table)) if (p.test(o)) n++;
        return n;
    }

    private static String str(JsonObject o, String f) {
        // A missing field and a JSON null both become "", so the checks below treat them alike.
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    private static boolean in(JsonObject o, String f) {
        // Splits a comma list and looks for an exact "3", so values such as "13" do not match and
        // an empty field gives false.
        return Arrays.asList(str(o, f).split(",")).contains("3");
    }

    private static Fragment shown(FragmentActivity a) {
        // Returns the first fragment in manager order that is not hidden, or null if they all are.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    private static MainActivity_NF main(String phone) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        TestServer.login(c, server, phone);
        return Robolectric.buildActivity(MainActivity_NF.class).setup().get();
    }

    @Test
    public void theTabsSwitchAndTheBadgesCountWhatAwaitsTheUser() throws Exception {
        MainActivity_NF main = main("13800000003");
        // The efficient badge is the sum of four counts. In the first, && binds tighter than ||,
        // so a sheet counts when its status is 1 with user 3 in userId, or its status is 2 with
        // user 3 in otherUserId.
        String eff = String.valueOf(awaiting("exuser3", o -> "1".equals(str(o, "status")) && in(o, "userId") || "2".equals(str(o, "status")) && in(o, "otherUserId"))
                + awaiting("exuser", o -> ("7".equals(str(o, "type")) || "8".equals(str(o, "type"))) && !"2".equals(str(o, "exStatus")) && !"4".equals(str(o, "exStatus"))
                && (in(o, "userId") || in(o, "checkUserId") || in(o, "improveUserId")))
                + awaiting("exuser2", o -> in(o, "userId") && "0".equals(str(o, "status"))) + awaiting("learnuser", o -> in(o, "userId") && !"1".equals(str(o, "status"))));
        // The work badge counts tasks of type 1 or 2 that user 3 either carries out in statuses 7,
        // -9, 1, 6 or 44, or audits in statuses 2, 8 or 9.
        String work = String.valueOf(awaiting("task", o -> ("1".equals(str(o, "type")) || "2".equals(str(o, "type")))
                && (in(o, "excutiveId") && Arrays.asList("7", "-9", "1", "6", "44").contains(str(o, "status")) || in(o, "audiorId") && Arrays.asList("2", "8", "9").contains(str(o, "status")))));
        // The mine badge counts unread push notices plus unread user messages.
        String mine = String.valueOf(awaiting("pushinfo", o -> in(o, "userId") && !"1".equals(str(o, "readType"))) + awaiting("usermessage", o -> in(o, "userId") && !"1".equals(str(o, "isRead"))));
        TestServer.await(() -> eff.equals(badge(main, R.id.red_eff_nf)) && work.equals(badge(main, R.id.red_work_nf)) && mine.equals(badge(main, R.id.red_mine_nf)));
        AppStart.click(main.findViewById(R.id.lay2_nf));
        assertTrue(shown(main) instanceof EfficientFragment_NF);
        assertTrue(main.findViewById(R.id.iv_02_nf).isSelected());
        assertFalse(main.findViewById(R.id.iv_01_nf).isSelected());
        JsonObject sheet = server.store.get("exuser3", 1);
        // Moving sheet 1 from status 1 to 2 is expected to lower the efficient badge by one, so if
        // eff is "4" the badge must read "3" after the next tab switch.
        sheet.addProperty("status", 2);
        try {
            AppStart.click(main.findViewById(R.id.center_rl_nf));
            assertTrue(shown(main) instanceof WorkFragment_NF);
            assertTrue(main.findViewById(R.id.dd5_nf).isSelected());
            // The badge count is expected to change after the switch to the work tab.
            TestServer.await(() -> String.valueOf(Integer.parseInt(eff) - 1).equals(badge(main, R.id.red_eff_nf)));
        } finally {
            sheet.addProperty("status", 1);
        }
        AppStart.click(main.findViewById(R.id.lay4_nf));
        assertTrue(shown(main) instanceof MineFragment_NF);
    }

    @Test
    public void theEfficientTabShowsTheModulesTheUserMayUseAndOpensThem() throws Exception {
        MainActivity_NF main = main("13800000003");
        AppStart.click(main.findViewById(R.id.lay2_nf));
        Fragment eff = shown(main);
        RecyclerView rv = main.findViewById(R.id.recycler);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 5);
        // Measuring and laying out the list makes it bind its rows, so their texts can be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals("自查考核 | 评价评审 | 培训管理 | 个人网盘 | 题库", AppStart.texts(rv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_xj).getVisibility());
        AppStart.tap(rv, 0);
        Intent next = AppStart.next(main);
        assertEquals(AssessmentActivity1.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("type", 0));
        // Reads the private isOrg flag by reflection and waits for it to be false before the
        // question bank is opened; that bank is then expected to be the 科级题库.
        Field org = EfficientFragment_NF.class.getDeclaredField("isOrg");
        org.setAccessible(true);
        TestServer.await(() -> Boolean.FALSE.equals(org.get(eff)));
        AppStart.tap(rv, 4);
        Activity bank = AppStart.open(AppStart.next(main));
        assertEquals("科级题库", ((TextView) bank.findViewById(R.id.tv_tittle)).getText().toString());
    }

    @Test
    public void roleOneHasTheStatisticsTabRoleTwoTheMessageTab() throws Exception {
        // User 13800000003 gets the statistics tab, no message tab and no bottom bar; user
        // 13800000004 below gets the reverse.
        MainActivity_NF one = main("13800000003");
        assertEquals(View.VISIBLE, one.findViewById(R.id.lay3_nf).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.lay6_nf).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.ll_bottom).getVisibility());

        MainActivity_NF two = main("13800000004");
        assertEquals(View.GONE, two.findViewById(R.id.lay3_nf).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.lay6_nf).getVisibility());
        AppStart.click(two.findViewById(R.id.lay6_nf));
        assertTrue(shown(two) instanceof MessageFragment);
        assertTrue(two.findViewById(R.id.iv_06_nf).isSelected());
        assertEquals(View.VISIBLE, two.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void theXdVariantStartsItsOwnShell() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        MainActivity_XD main = Robolectric.buildActivity(MainActivity_XD.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay3_xd).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lay6_xd).getVisibility());
        // For the admin, the XD shell's efficient badge settles at 1.
        TestServer.await(() -> "1".equals(badge(main, R.id.red_eff_xd)));
        AppStart.click(main.findViewById(R.id.lay4_xd));
        assertTrue(shown(main) instanceof MineFragment_XD);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSendsTheUserBackToLogin() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        TestServer.login(c, server, TestServer.ADMIN);
        // Once the token is removed from the store, the server no longer knows it; opening the
        // mine tab then sends the user to login, finishes the main screen and clears the saved
        // token.
        server.store.tokens.remove(Tools.getToken(c));
        MainActivity_NF main = Robolectric.buildActivity(MainActivity_NF.class).setup().get();
        AppStart.click(main.findViewById(R.id.lay4_nf));
        assertEquals(LoginActivity.class.getName(), AppStart.next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", MySharedPreference.get("token", "", c));
    }
}
