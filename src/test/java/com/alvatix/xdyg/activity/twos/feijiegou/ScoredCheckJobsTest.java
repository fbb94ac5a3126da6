/*
 * Runs the doer's scored-check screens in Robolectric against one stub server. The tests cover
 * scoring and submitting, a not-applicable item sent with zero, and forwarding a check to a
 * colleague. Screens are built directly by open, after the phone's user logs in, rather than
 * reached from notices. Each test drives the UI through the CheckScreens helpers and until, then
 * reads exitemuser, exuser and exuserflow rows from the store to see what the screen sent.
 */
package com.alvatix.xdyg.activity.twos.feijiegou;

import static com.alvatix.xdyg.activity.twos.CheckScreens.count;
import static com.alvatix.xdyg.activity.twos.CheckScreens.first;
import static com.alvatix.xdyg.activity.twos.CheckScreens.shownItem;
import static com.alvatix.xdyg.activity.twos.CheckScreens.shownRow;
import static com.alvatix.xdyg.activity.twos.CheckScreens.tapPopup;
import static com.alvatix.xdyg.activity.twos.CheckScreens.until;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.CheckResultActivity;
import com.alvatix.xdyg.activity.twos.CheckScreens;
import com.alvatix.xdyg.activity.work.TransmitActivity2;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/** The doer's side of scored (unstructured) checks. */
@RunWith(RobolectricTestRunner.class)
public class ScoredCheckJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void settle() throws Exception {
        // An always-true condition lets until end on its first check. Whatever until does before
        // that check therefore runs once after every test.
        until(() -> true);
    }

    private <T extends Activity> T open(Class<T> c, String phone, long exUserId) throws Exception {
        // The phone's user logs in before the screen is built. CheckScreens.intent supplies the
        // extras for class c and this sheet, and setup takes the activity through create, start
        // and resume before it is returned.
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        return Robolectric.buildActivity(c, CheckScreens.intent(RuntimeEnvironment.getApplication(), server, c, exUserId)).setup().get();
    }

    private static List<JsonObject> items(long exUserId) {
        List<JsonObject> l = server.store.where("exitemuser", "exUserId", exUserId);
        // Sorting by id gives indexes 0, 1 and 2 the same items in every assertion, whatever order
        // where returns. Long.compare avoids the overflow that subtracting ids could cause.
        l.sort((x, y) -> Long.compare(x.get("id").getAsLong(), y.get("id").getAsLong()));
        return l;
    }

    /** Score one item below full with its problem, mark one not applicable, give the rest full marks, submit; the result leaves the N/A item out. */
    @Test
    public void scoredSelfCheckIsSubmittedAndCounted() throws Exception {
        SelfNoCheckStructureActivity a = open(SelfNoCheckStructureActivity.class, "13800000003", 1101);
        // Waits until the two header rows exist both in listChild and on screen, before typing
        // into them.
        until(() -> a.listChild.size() == 2 && count(a.recyclerView) == 2);
        for (int k = 0; k < 2; k++) ((EditText) first(shownRow(a.recyclerView, k), R.id.et_title)).setText("门诊");
        AppStart.click(a.findViewById(R.id.tv_checklist));
        // Item 0 of group 0: ll_all opens its editor, then it is scored 8 with a problem text.
        View i0 = shownItem(a.myRecycleView, 0, 0);
        AppStart.click(first(i0, R.id.ll_all));
        ((EditText) first(i0, R.id.et_point)).setText("8");
        ((EditText) first(i0, R.id.et_problem)).setText("首页缺项");
        AppStart.click(first(i0, R.id.tv_sure));
        // Item 1 is marked not applicable instead of scored.
        View i1 = shownItem(a.myRecycleView, 0, 1);
        AppStart.click(first(i1, R.id.ll_all));
        AppStart.click(first(i1, R.id.ll_notApply));
        AppStart.click(first(i1, R.id.tv_sure));
        // The first submit brings up a popup, and its "设为满分" option gives the remaining items full
        // marks. The second submit asks for confirmation, then offers copy recipients, which "不需要"
        // declines.
        AppStart.click(a.findViewById(R.id.tv_submit));
        tapPopup(R.id.tv_user, "设为满分");
        AppStart.click(a.findViewById(R.id.tv_submit));
        tapPopup(R.id.tv_sure, "确认提交");
        tapPopup(R.id.tv_cancel, "不需要");
        until(a::isFinishing);
        // The submitted sheet moves to "3"; item 1 keeps notApply -1, and item 2 received its full
        // mark of 5.
        assertEquals("3", server.store.get("exuser", 1101).get("exStatus").getAsString());
        List<JsonObject> l = items(1101);
        assertEquals("8", l.get(0).get("point").getAsString());
        assertEquals(-1, l.get(1).get("notApply").getAsInt());
        assertEquals("5", l.get(2).get("point").getAsString());

        // type 7, with the sheet id passed as a string, opens the result for sheet 1101.
        CheckResultActivity r = Robolectric.buildActivity(CheckResultActivity.class,
                new android.content.Intent().putExtra("type", 7).putExtra("exUserId", "1101")).setup().get();
        TextView point = first(r.getWindow().getDecorView(), R.id.tv_point);
        // 8 + 5 = 13 points, and 13/15 gives the awaited 86.67. That only fits if item 1 is left
        // out and the full marks of items 0 and 2 sum to 15.
        until(() -> point.getText().toString().equals("86.67"));
    }

    /** A score typed before the item is marked not applicable is sent as 0 when the result is viewed, and when the submit goes out without copy recipients. */
    @Test
    public void notApplicableItemIsSubmittedWithZeroWithoutRecipients() throws Exception {
        // A deep copy of sheet 1101, stored as 1191 at status "0", gives an unsubmitted sheet
        // without touching 1101. It stays in the store after the test.
        JsonObject sh = server.store.get("exuser", 1101).deepCopy();
        sh.addProperty("id", 1191);
        sh.addProperty("exStatus", "0");
        server.store.add("exuser", sh);
        SelfNoCheckStructureActivity a = open(SelfNoCheckStructureActivity.class, "13800000003", 1191);
        until(() -> a.listChild.size() == 2 && count(a.recyclerView) == 2);
        for (int k = 0; k < 2; k++) ((EditText) first(shownRow(a.recyclerView, k), R.id.et_title)).setText("门诊");
        AppStart.click(a.findViewById(R.id.tv_checklist));
        View i0 = shownItem(a.myRecycleView, 0, 0);
        AppStart.click(first(i0, R.id.ll_all));
        ((EditText) first(i0, R.id.et_point)).setText("6");
        // Marking the item not applicable comes after 6 was typed, which is the case under test.
        AppStart.click(first(i0, R.id.ll_notApply));
        AppStart.click(first(i0, R.id.tv_sure));
        AppStart.click(a.findViewById(R.id.tv_submit));
        tapPopup(R.id.tv_user, "设为满分");
        // Viewing the result writes item 0's point to the store. The test waits for the point to
        // appear and expects "0", not the typed 6.
        AppStart.click(a.findViewById(R.id.tv_result));
        until(() -> items(1191).get(0).has("point"));
        assertEquals("0", items(1191).get(0).get("point").getAsString());
        AppStart.click(a.findViewById(R.id.tv_submit));
        tapPopup(R.id.tv_sure, "确认提交");
        tapPopup(R.id.tv_cancel, "不需要");
        until(a::isFinishing);
        // After the real submit the same item still reads notApply -1 and point "0".
        JsonObject i = items(1191).get(0);
        assertEquals(-1, i.get("notApply").getAsInt());
        assertEquals("0", i.get("point").getAsString());
    }

    /** Forwarding: the doer passes the check to a colleague with a note; a colleague must be chosen first. */
    @Test
    public void checkIsForwardedToColleague() throws Exception {
        // Sheet 1 is opened as user 3, the doer; only its two header rows are awaited before
        // forwarding.
        SelfNoCheckStructureActivity a = open(SelfNoCheckStructureActivity.class, "13800000003", 1);
        until(() -> a.listChild.size() == 2);
        AppStart.click(a.findViewById(R.id.tv_circulation2));
        // Robolectric does not start the next screen by itself, so the recorded Intent is taken
        // and TransmitActivity2 is built from it.
        Intent next = shadowOf(a).getNextStartedActivity();
        TransmitActivity2 t = Robolectric.buildActivity(TransmitActivity2.class, next).setup().get();
        ((EditText) t.findViewById(R.id.et_reason)).setText("请李主任代为查检");
        AppStart.click(t.findViewById(R.id.tv_sure));
        // With a reason but no colleague chosen, the submit is refused by toast and the screen
        // stays.
        assertEquals("请添加转发人", ShadowToast.getTextOfLatestToast());
        AppStart.click(t.findViewById(R.id.ll_add_zhuanfa));
        Intent pick = shadowOf(t).getNextStartedActivity();
        // The colleague is handed over through setIntString before the empty result is delivered,
        // the same way the improver change does it in MyCheckRulesTest.
        MyApplication.getIntance().setIntString("[{\"id\":\"2\",\"nickname\":\"李主任\"}]");
        shadowOf(t).receiveResult(pick, Activity.RESULT_OK, new Intent());
        AppStart.click(t.findViewById(R.id.tv_sure));
        until(t::isFinishing);
        JsonObject sh = server.store.get("exuser", 1);
        // The forward makes user 2 the sheet's check user and writes exactly one exuserflow row
        // for sheet 1.
        assertEquals("2", sh.get("checkUserId").getAsString());
        assertEquals("李主任", sh.get("checkUserName").getAsString());
        assertEquals(1, server.store.where("exuserflow", "exUserId", 1).size());
    }
}
