/*
 * Drives the sender's check screens in Robolectric against one stub server that every test in the
 * class shares. Each test adds or finds a work notice, then opens the screen it leads to through
 * fromNotice. The tests act through buttons and dialogs, then read the sheet's exStatus or its
 * pushinfo rows straight from the server store. The store lives for the whole class, so a change
 * one test makes stays for later tests unless that test puts it back, as the zero-totals test does
 * in its finally block.
 */
package com.alvatix.xdyg.activity.twos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity2;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.MyCheckingActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.MyInSummaryActivity;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfFinishActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MyOtherCheckActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfAImpriveActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfVerifyActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MynewCheckActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MyOtherCheckActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MySelfAImpriveActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MynewCheckActivity2;
import com.alvatix.xdyg.activity.work.NewHospitalOrg;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/** The rules under the sender's side of a check: revoke and its undo, delete, reminders reaching their user, flow changes, improver changes. */
@RunWith(RobolectricTestRunner.class)
public class MyCheckRulesTest {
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
     * Reads exStatus with getAsString, so a numeric JSON value still compares equal to quoted
     * codes such as "1" or "5". Use it only on sheets still in the store: after a delete, get
     * gives null, as the delete test asserts, and this call would then fail.
     */
    private static String status(int exUserId) {
        return server.store.get("exuser", exUserId).get("exStatus").getAsString();
    }

    private static Activity fromNotice(String phone, String message) throws Exception {
        return fromNotice(server, phone, message);
    }

    /** Taps the notification with this text, scrolled into view on the phone's screen, and starts the screen it opens. */
    static Activity fromNotice(StubServer server, String phone, String message) throws Exception {
        WorkNoticeActivity2 notices = CheckUi.notices(server, phone);
        RecyclerView rv = notices.findViewById(R.id.rv);
        // Rows are matched on the exact message text and the loop stops at the first match. Two
        // notices with the same text therefore always open the earlier row.
        java.util.List<com.alvatix.xdyg.bean.WorkNoticeBean2> rows = ((WorkNoticeActivity2.MyAdapter) rv.getAdapter()).getAllData();
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).getMessage().equals(message)) {
                // shownRow is given the adapter position i. Clicking that row is the step the list
                // screen reacts to, and CheckUi.start then returns what it started.
                CheckUi.click(CheckScreens.shownRow(rv, i));
                return CheckUi.start(notices);
            }
        // Reached when no row carries this text. The delete test catches AssertionError to tell
        // that its stale notice opened nothing, so changing the exception type here changes that
        // test too.
        throw new AssertionError("no notice " + message);
    }

    /**
     * Asserts the dialog's message before tapping yes. A dialog raised by a different action then
     * fails the test instead of being confirmed.
     */
    private static void confirm(Activity a, int button, String message) throws Exception {
        CheckUi.click(a.findViewById(button));
        android.view.View d = CheckUi.window(a, R.id.dialog_yes);
        assertEquals(message, ((TextView) d.findViewById(R.id.dialogMsg)).getText().toString());
        CheckUi.click(d.findViewById(R.id.dialog_yes));
    }

    /**
     * Narrows the list that where returned in place, keeping only pushes whose message matches
     * exactly. Tests check its size: 1 for the user who must act and 0 for one who must not.
     */
    private static List<JsonObject> pushes(Object userId, String message) {
        List<JsonObject> l = server.store.where("pushinfo", "userId", userId);
        l.removeIf(p -> !p.get("message").getAsString().equals(message));
        return l;
    }

    @Test
    public void aRevokedCheckAwaitsItsCheckerAndOnceWithdrawnTheSenderReturnsItToChecking() throws Exception {
        // A notice for user 1 on sheet 11 gives the admin a row to open; its message is the text
        // fromNotice matches.
        CheckUi.notice(server, 1, 11, "自查待查检：住院病历结构化自查");
        Activity a = fromNotice(TestServer.ADMIN, "自查待查检：住院病历结构化自查");
        assertEquals(MynewCheckActivity2.class, a.getClass());
        // Revoking needs a reason. It is typed into the dialog that owns bt_yes before bt_yes is
        // tapped, and the test then waits until the sheet reads "5".
        CheckUi.click(a.findViewById(R.id.tv_revoke));
        ((EditText) CheckUi.window(a, R.id.bt_yes).findViewById(R.id.et_msg)).setText("模板有误");
        CheckUi.click(CheckUi.window(a, R.id.bt_yes).findViewById(R.id.bt_yes));
        TestServer.await(() -> "5".equals(status(11)));

        // At status "5" the same notice opens MyOtherCheckActivity instead, where the sender may
        // only remind or delete.
        Activity pending = fromNotice(TestServer.ADMIN, "自查待查检：住院病历结构化自查");
        assertEquals(MyOtherCheckActivity.class, pending.getClass());
        assertTrue(CheckUi.shown(pending, R.id.tv_cuiban) && CheckUi.shown(pending, R.id.tv_delete));
        assertFalse(CheckUi.shown(pending, R.id.tv_revoke) || CheckUi.shown(pending, R.id.tv_return));
        CheckUi.click(pending.findViewById(R.id.tv_cuiban));
        // The reminder must reach user 3 exactly once, while user 1, the sender, receives none.
        TestServer.await(() -> pushes(3, "王院长催办：住院病历结构化自查").size() == 1);
        assertEquals(0, pushes(1, "王院长催办：住院病历结构化自查").size());

        // User 3 answers the revoke through the API directly with doType "1", which moves the
        // sheet to "4". The screen is reopened afterwards to pick up that state.
        CheckUi.call(server, "13800000003", "/exuser/returnBackAgreeOrRefuse", "id", "11", "doType", "1", "message", "");
        assertEquals("4", status(11));
        Activity withdrawn = fromNotice(TestServer.ADMIN, "自查待查检：住院病历结构化自查");
        assertEquals("已撤回", ((TextView) withdrawn.findViewById(R.id.tv_state)).getText().toString());
        assertTrue(CheckUi.shown(withdrawn, R.id.tv_return) && CheckUi.shown(withdrawn, R.id.tv_delete));
        assertFalse(CheckUi.shown(withdrawn, R.id.tv_cuiban));
        // In state "4" the return button's label names the target state, and confirming it sends
        // the sheet back to "1".
        assertEquals("退回至查检中", ((TextView) withdrawn.findViewById(R.id.tv_return)).getText().toString());
        confirm(withdrawn, R.id.tv_return, "确认将该查检表退回到查检中状态");
        // The screen finishes only once the return is done; the toast and the status are checked
        // after that.
        TestServer.await(withdrawn::isFinishing);
        assertEquals("退回成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status(11));

        // Back at "1", the notice opens the checking screen again, with ll visible and no revoke
        // button.
        Activity checking = fromNotice(TestServer.ADMIN, "自查待查检：住院病历结构化自查");
        assertEquals(MynewCheckActivity2.class, checking.getClass());
        assertTrue(CheckUi.shown(checking, R.id.ll));
        assertFalse(CheckUi.shown(checking, R.id.tv_revoke));
    }

    @Test
    public void aSubmittedSheetWithoutCasesShowsItsSharesAsZero() throws Exception {
        // The test changes the object that get returns and expects the screen to show the zeros,
        // so it relies on that object being the one the server reads. kept is a deepCopy, so the
        // original values survive for the finally block.
        JsonObject sheet = server.store.get("exuser", 12), kept = sheet.deepCopy();
        for (String k : new String[]{"sameSum", "allSameSum", "halfSameSum", "noSameSum", "notApplySum"}) sheet.addProperty(k, 0);
        String message = "自查待审核：住院病历结构化自查(待审)";
        try {
            CheckUi.notice(server, 1, 12, message);
            Activity a = fromNotice(TestServer.ADMIN, message);
            assertEquals(MyOtherCheckActivity.class, a.getClass());
            // With every case count at 0 the four shares read as plain "0%". When counts are
            // present they show two decimals, as SheetTotalsJobsTest checks.
            assertEquals("0% 0% 0% 0%", ((TextView) a.findViewById(R.id.tv_allSameP)).getText() + " " + ((TextView) a.findViewById(R.id.tv_halfSameP)).getText() + " "
                    + ((TextView) a.findViewById(R.id.tv_noSameP)).getText() + " " + ((TextView) a.findViewById(R.id.tv_notApplyP)).getText());
        } finally {
            // Runs even if an assertion fails. It removes the notices seeded with this message by
            // id and puts each saved key back, so later tests see sheet 12 as seeded.
            for (JsonObject p : server.store.where("pushinfo", "message", message)) server.store.remove("pushinfo", p.get("id").getAsLong());
            for (String k : kept.keySet()) sheet.add(k, kept.get(k));
        }
    }

    @Test
    public void theCheckerTakesBackHisSubmittedCheckButNotOnceItHasMovedOn() throws Exception {
        CheckUi.notice(server, 2, 1001, "督查待审核：院感防控督查");
        // User 2 is the checker of sheet 1001 and may only revoke here; delete, remind and return
        // stay hidden.
        Activity a = fromNotice("13800000002", "督查待审核：院感防控督查");
        assertEquals(MyOtherCheckActivity2.class, a.getClass());
        assertTrue(CheckUi.shown(a, R.id.tv_revoke));
        assertFalse(CheckUi.shown(a, R.id.tv_delete) || CheckUi.shown(a, R.id.tv_cuiban) || CheckUi.shown(a, R.id.tv_return));
        // Setting "8" behind the open screen shows that revoke is judged on the sheet's current
        // status. The request is refused with a toast, and the screen stays open.
        server.store.get("exuser", 1001).addProperty("exStatus", "8");
        confirm(a, R.id.tv_revoke, "是否确认撤回?");
        TestServer.await(() -> "当前状态不能撤回".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // At "3" the same revoke goes through: the screen closes and the sheet returns to "1".
        server.store.get("exuser", 1001).addProperty("exStatus", "3");
        confirm(a, R.id.tv_revoke, "是否确认撤回?");
        TestServer.await(a::isFinishing);
        assertEquals("撤回成功,请到待办督查列表进行操作", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status(1001));
    }

    @Test
    public void aDeletedCheckTakesItsItemsAlongAndItsNoticeNoLongerOpens() throws Exception {
        // This notice comes from the seed data. Sheet 1104 has three exitemuser rows before the
        // delete.
        Activity a = fromNotice(TestServer.ADMIN, "评分检查已完成：门诊质控评分检查");
        assertEquals(MySelfFinishActivity2.class, a.getClass());
        assertEquals(3, server.store.where("exitemuser", "exUserId", 1104).size());
        confirm(a, R.id.tv_delete, "确定要删除检查表吗？删除之后将不能恢复");
        TestServer.await(a::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.get("exuser", 1104));
        // Deleting the sheet also removes every exitemuser row tied to it.
        assertTrue(server.store.where("exitemuser", "exUserId", 1104).isEmpty());

        // Opening the stale notice must end in an AssertionError rather than a started screen. If
        // a screen does start, the IllegalStateException is not caught and fails the test;
        // otherwise the toast names the reason.
        try {
            fromNotice(TestServer.ADMIN, "评分检查已完成：门诊质控评分检查");
            throw new IllegalStateException("a screen opened");
        } catch (AssertionError expected) {
            assertEquals("该自查督查状态已改变,请到[自查督查]模块查看", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aReminderReachesOnlyTheUsersWhoMustActAndShowsInTheirNotifications() throws Exception {
        Activity a = fromNotice(TestServer.ADMIN, "评分检查待查检：门诊质控评分检查");
        // A reminder keeps the screen open and answers only with a toast.
        CheckUi.click(a.findViewById(R.id.tv_cuiban));
        TestServer.await(() -> "已催办".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(1, pushes(3, "王院长催办：门诊质控评分检查").size());

        WorkNoticeActivity2 mine = CheckUi.notices(server, "13800000003");
        RecyclerView rv = mine.findViewById(R.id.rv);
        // Row 0 of user 3's list is the reminder just pushed, and its red point marks it unread.
        assertEquals("王院长催办：门诊质控评分检查", ((TextView) CheckScreens.shownRow(rv, 0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(CheckScreens.shownRow(rv, 0).findViewById(R.id.red_point).isShown());
        CheckUi.click(CheckScreens.shownRow(rv, 0));
        Activity seen = CheckUi.start(mine);
        assertEquals(MynewCheckActivity.class, seen.getClass());
        // User 3 reaches MynewCheckActivity from the reminder, with ll hidden.
        assertFalse(CheckUi.shown(seen, R.id.ll));

        // For group sheet 1902, which is being summarised, the reminder goes to user 4 and not to
        // user 2.
        CheckUi.notice(server, 1, 1902, "联合督查汇总中：手卫生联合督查（汇总中）");
        Activity group = fromNotice(TestServer.ADMIN, "联合督查汇总中：手卫生联合督查（汇总中）");
        assertEquals(MyInSummaryActivity.class, group.getClass());
        CheckUi.click(group.findViewById(R.id.tv_cuiban));
        TestServer.await(() -> pushes(4, "王院长催办：手卫生联合督查（汇总中）").size() == 1);
        assertEquals(0, pushes(2, "王院长催办：手卫生联合督查（汇总中）").size());
    }

    @Test
    public void aGroupCheckInProgressShowsWhoSubmittedRemindsTheOthersAndCanBeDeleted() throws Exception {
        CheckUi.notice(server, 1, 1904, "联合自查检查中：住院病历联合自查（检查中）");
        Activity a = fromNotice(TestServer.ADMIN, "联合自查检查中：住院病历联合自查（检查中）");
        assertEquals(MyCheckingActivity.class, a.getClass());
        RecyclerView members = a.findViewById(R.id.rv2);
        // The member list fills after the screen starts, so the test waits for its three rows
        // before reading them.
        TestServer.await(() -> members.getAdapter().getItemCount() == 3);
        String shown = CheckUi.texts(CheckUi.layout(members));
        // indexOf finds first occurrences. The check is that one name comes before the first "已提交"
        // and another before the first "未提交". The joined text is passed as the failure message.
        assertTrue(shown, shown.contains("李主任(组长、汇总人)") && shown.indexOf("张医生") < shown.indexOf("已提交") && shown.indexOf("王院长") < shown.indexOf("未提交"));

        CheckUi.click(a.findViewById(R.id.tv_cuiban));
        TestServer.await(() -> "已催办".equals(ShadowToast.getTextOfLatestToast()));
        // Only user 2 is reminded; user 3 gets nothing.
        assertEquals(1, pushes(2, "王院长催办：住院病历联合自查（检查中）").size());
        assertEquals(0, pushes(3, "王院长催办：住院病历联合自查（检查中）").size());

        // A group sheet that is still being checked can be deleted by its sender.
        confirm(a, R.id.tv_delete, "确定要删除检查表吗？删除之后将不能恢复");
        TestServer.await(a::isFinishing);
        assertNull(server.store.get("exuser", 1904));
    }

    @Test
    public void returningAGroupCheckGoesBackToSummarisingAndASingleOneToChecking() throws Exception {
        CheckUi.notice(server, 1, 1903, "联合督查汇总待审：手卫生联合督查（汇总待审）");
        Activity group = fromNotice(TestServer.ADMIN, "联合督查汇总待审：手卫生联合督查（汇总待审）");
        assertEquals(MyOtherCheckActivity.class, group.getClass());
        assertEquals("退回至汇总中", ((TextView) group.findViewById(R.id.tv_return)).getText().toString());
        // Returning a group sheet that is pending summary review sets status "12", not "1".
        confirm(group, R.id.tv_return, "确认将该查检表退回到汇总中状态");
        TestServer.await(group::isFinishing);
        assertEquals("12", status(1903));

        // A single scored sheet awaiting confirmation goes back to "1" instead, behind the same
        // dialog text the structured sheet showed in the first test.
        Activity single = fromNotice(TestServer.ADMIN, "评分检查待确认：门诊质控评分检查");
        assertEquals(MySelfVerifyActivity2.class, single.getClass());
        confirm(single, R.id.tv_return, "确认将该查检表退回到查检中状态");
        TestServer.await(single::isFinishing);
        assertEquals("退回成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status(1102));
    }

    @Test
    public void theSenderEndsAStructuredImprovementOnlyWithARemark() throws Exception {
        CheckUi.notice(server, 1, 14, "督查待改进：手卫生结构化督查(待改进)");
        Activity a = fromNotice(TestServer.ADMIN, "督查待改进：手卫生结构化督查(待改进)");
        assertEquals(MySelfAImpriveActivity.class, a.getClass());
        // The menu path is more, then ll_1, then the confirm dialog, which leads to the remark
        // dialog. Tapping bt_yes with an empty remark is refused by toast and leaves the sheet at
        // "6".
        CheckUi.click(a.findViewById(R.id.tv_more));
        CheckUi.click(CheckUi.window(a, R.id.ll_1).findViewById(R.id.ll_1));
        CheckUi.click(CheckUi.window(a, R.id.dialog_yes).findViewById(R.id.dialog_yes));
        CheckUi.click(CheckUi.window(a, R.id.bt_yes).findViewById(R.id.bt_yes));
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        assertEquals("6", status(14));

        // The same path again, this time with a remark typed, closes the screen and brings the
        // sheet to "2".
        CheckUi.click(a.findViewById(R.id.tv_more));
        CheckUi.click(CheckUi.window(a, R.id.ll_1).findViewById(R.id.ll_1));
        CheckUi.click(CheckUi.window(a, R.id.dialog_yes).findViewById(R.id.dialog_yes));
        ((EditText) CheckUi.window(a, R.id.bt_yes).findViewById(R.id.et_msg)).setText("已现场整改");
        CheckUi.click(CheckUi.window(a, R.id.bt_yes).findViewById(R.id.bt_yes));
        TestServer.await(a::isFinishing);
        assertEquals("2", status(14));
    }

    @Test
    public void theImproverRecallsAForwardAndTheSenderNamesANewImprover() throws Exception {
        CheckUi.notice(server, 3, 1002, "督查待改进：病历书写督查");
        // As improver on sheet 1002, user 3 sees neither remind nor more; only the
        // withdraw-forward button is offered.
        Activity improver = fromNotice("13800000003", "督查待改进：病历书写督查");
        assertEquals(MySelfAImpriveActivity2.class, improver.getClass());
        assertFalse(CheckUi.shown(improver, R.id.tv_cuiban) || CheckUi.shown(improver, R.id.tv_more));
        confirm(improver, R.id.tv_return2, "是否确认撤回转发?");
        TestServer.await(improver::isFinishing);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // Withdrawing the forward removes improveFlowUserId from the sheet.
        assertFalse(server.store.get("exuser", 1002).has("improveFlowUserId"));

        // A second notice, for user 1 on the same sheet, lets the sender open it. The return2
        // button stays hidden for the sender.
        CheckUi.notice(server, 1, 1002, "督查待改进：病历书写督查");
        Activity sender = fromNotice(TestServer.ADMIN, "督查待改进：病历书写督查");
        assertFalse(CheckUi.shown(sender, R.id.tv_return2));
        CheckUi.click(sender.findViewById(R.id.tv_more));
        CheckUi.click(CheckUi.window(sender, R.id.ll_2).findViewById(R.id.ll_2));
        // Option ll_2 starts NewHospitalOrg for a result, with from set to 10.
        Intent pick = shadowOf(sender).getNextStartedActivityForResult().intent;
        assertEquals(NewHospitalOrg.class.getName(), pick.getComponent().getClassName());
        assertEquals(10, pick.getIntExtra("from", 0));
        // The chosen person reaches the screen through the application's setIntString as a JSON
        // array, not through the result Intent, which is empty. The JSON must therefore be set
        // before receiveResult.
        MyApplication.getIntance().setIntString("[{\"id\":\"4\",\"nickname\":\"陈护士长\"}]");
        shadowOf(sender).receiveResult(pick, Activity.RESULT_OK, new Intent());
        TestServer.await(sender::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject sh = server.store.get("exuser", 1002);
        assertEquals("4", sh.get("improveUserId").getAsString());
        assertEquals("陈护士长", sh.get("improveUserName").getAsString());
        // The org name is not part of the picked JSON, yet the sheet ends up holding it.
        assertEquals("护理部", sh.get("improveOrgName").getAsString());
    }
}
