/*
 * Walks a structured check sheet through its stages: each test logs in as the user for one stage,
 * drives that stage's activity under Robolectric, then asserts on the stub server's store, meaning
 * the exuser sheet row and its exitemuser item rows. open logs in and builds the activity for a
 * sheet id. Tests wait for the activity's loaded lists before tapping, and for isFinishing before
 * reading the store. A screen the activity starts is built by hand from its shadow's next started
 * intent, and a picker's answer is delivered with receiveResult. Each test in this class uses a
 * different sheet id on the shared server.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import static com.alvatix.xdyg.activity.twos.CheckScreens.all;
import static com.alvatix.xdyg.activity.twos.CheckScreens.first;
import static com.alvatix.xdyg.activity.twos.CheckScreens.popup;
import static com.alvatix.xdyg.activity.twos.CheckScreens.until;
import static com.alvatix.xdyg.activity.twos.CheckScreens.shownItem;
import static com.alvatix.xdyg.activity.twos.CheckScreens.tapPopup;
import static com.alvatix.xdyg.activity.twos.CheckScreens.shownRow;
import static com.alvatix.xdyg.activity.twos.CheckScreens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.ExTransmitActivity;
import com.alvatix.xdyg.activity.efficient.ExTransmitActivity2;
import com.alvatix.xdyg.activity.twos.CheckScreens;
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

import server.StubServer;

/** The doer's side of structured (counted) checks: self-check, ... */
@RunWith(RobolectricTestRunner.class)
public class StructuredCheckJobsTest {
    private static StubServer server;

    @After
    public void settle() throws Exception {
        until(() -> true);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Login comes before the build so the activity is created under that user; exUserId picks the
     * exuser row that the tests later read back from server.store.
     */
    private <T extends Activity> T open(Class<T> c, String phone, long exUserId) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        T a = Robolectric.buildActivity(c, CheckScreens.intent(RuntimeEnvironment.getApplication(), server, c, exUserId)).setup().get();
        return a;
    }

    /** Fill the header, search the items, let unanswered items default to conforming, confirm twice, send without copies: the sheet goes to review. */
    @Test
    public void selfCheckIsFilledAndSubmitted() throws Exception {
        SelfCheckStructureActivity a = open(SelfCheckStructureActivity.class, "13800000003", 11);
        until(() -> a.listChild.size() == 2 && count(a.recyclerView) == 2);
        // Both header rows get 5; the last assertion looks for the quoted string 5 in the sheet's
        // checkBasicModels.
        for (int k = 0; k < 2; k++) ((EditText) first(shownRow(a.recyclerView, k), R.id.et_title)).setText("5");
        AppStart.click(a.findViewById(R.id.tv_start));
        ((EditText) a.findViewById(R.id.et_search)).setText("医嘱");
        AppStart.click(a.findViewById(R.id.tv_search));
        // The search screen is built from the intent the sheet activity started;
        // getNextStartedActivity also takes that intent off the shadow's queue.
        SelfCheckStructureSearchActivity found = Robolectric.buildActivity(SelfCheckStructureSearchActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("1/1模块:医嘱管理", ((TextView) first(shownRow(found.myRecycleView, 0), R.id.tv_group)).getText().toString());
        assertEquals(View.VISIBLE, first(shownItem(found.myRecycleView, 0, 0), R.id.ll_problem).getVisibility());
        // The first submit tap only brings up the option popup; after the tv_user option is
        // chosen, submit is tapped again to reach the confirm popup, and the tv_cancel choice
        // after confirming declines copies.
        AppStart.click(a.findViewById(R.id.tv_submit));
        tapPopup(R.id.tv_user, "完全符合");
        AppStart.click(a.findViewById(R.id.tv_submit));
        tapPopup(R.id.tv_sure, "确认提交");
        tapPopup(R.id.tv_cancel, "不需要");
        until(a::isFinishing);
        JsonObject sh = server.store.get("exuser", 11);
        // exStatus is read with getAsString, so a stored number 3 and a stored string 3 both pass.
        assertEquals("3", sh.get("exStatus").getAsString());
        // Checks every exitemuser row of sheet 11, shown or not; if the store held none, the loop
        // would assert nothing.
        for (JsonObject i : server.store.where("exitemuser", "exUserId", 11)) assertEquals(5, i.get("allSame").getAsInt());
        assertTrue(sh.get("checkBasicModels").toString().contains("\"5\""));
    }

    /** The approver refuses a withdrawal: a reason is required, then the sheet returns to the status it had. */
    @Test
    public void approverRefusesWithdrawal() throws Exception {
        OtherCheckActivity a = open(OtherCheckActivity.class, "13800000002", 801);
        // list is checked for null first, because the condition can run before the activity has
        // assigned it.
        until(() -> a.list != null && a.list.size() == 3);
        AppStart.click(a.findViewById(R.id.tv_not_agree));
        until(() -> popup() != null && popup().findViewById(R.id.bt_yes) != null);
        // The popup view is kept in p, so the message entry and the second bt_yes tap go to the
        // same popup that refused the empty message.
        View p = popup();
        AppStart.click(p.findViewById(R.id.bt_yes));
        // The first bt_yes tap is made with et_msg empty and must only raise this toast.
        assertEquals("不通过时候建议必填", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_msg)).setText("自查结果有误，不同意撤回");
        AppStart.click(p.findViewById(R.id.bt_yes));
        until(a::isFinishing);
        JsonObject sh = server.store.get("exuser", 801);
        assertEquals("3", sh.get("exStatus").getAsString());
        assertEquals("自查结果有误，不同意撤回", sh.get("returnApproveMessage").getAsString());
    }

    /** The user a rectification was passed to accepts it, chooses on-site improvement for the failing item and submits it for approval. */
    @Test
    public void forwardedRectificationIsAcceptedAndSubmitted() throws Exception {
        SelfAImpriveActivity a = open(SelfAImpriveActivity.class, "13800000004", 802);
        View root = a.getWindow().getDecorView();
        until(() -> a.listChild.size() == 1 && a.listChild.get(0).size() == 1);
        // The same tv_complete view is reused: its label goes from 同意 to 提交 once the rectification
        // is accepted, and the second tap submits.
        TextView complete = first(root, R.id.tv_complete);
        assertEquals("同意", complete.getText().toString());
        AppStart.click(complete);
        until(() -> "提交".equals(complete.getText().toString()));
        // Accepting alone writes improveUserId on the sheet, before any answer is submitted.
        assertEquals("4", server.store.get("exuser", 802).get("improveUserId").getAsString());
        View i = shownItem(a.myRecycleView, 0, 0);
        // Tapping ll_site is what later shows up as improveMode 1 on item 80201.
        AppStart.click(first(i, R.id.ll_site));
        ((EditText) first(i, R.id.et_improve)).setText("每日晨会强调手卫生");
        AppStart.click(complete);
        tapPopup(R.id.tv_cancel, "不需要");
        until(a::isFinishing);
        assertEquals("10", server.store.get("exuser", 802).get("exStatus").getAsString());
        JsonObject it = server.store.get("exitemuser", 80201);
        assertEquals("1", it.get("improveMode").getAsString());
        assertEquals("每日晨会强调手卫生", it.get("improveMethod").getAsString());
    }

    /** The checker rates the rectified item as not improved (a remark is then required) and rejects the rectification with a reason. */
    @Test
    public void rectificationIsRatedAndRejected() throws Exception {
        SelfAImpriveCheckActivity a = open(SelfAImpriveCheckActivity.class, "13800000002", 803);
        until(() -> a.listChild.size() == 1 && a.listChild.get(0).size() == 1);
        View i = shownItem(a.myRecycleView, 0, 0);
        // ll_1 is the not-improved rating; it is stored as improveEffectEvaluationFlag 1.
        AppStart.click(first(i, R.id.ll_1));
        // The first tv_sure tap has an empty remark and is refused with the toast below; the
        // second tap, after et_remak is filled, is accepted.
        AppStart.click(first(i, R.id.tv_sure));
        assertEquals("未改进、部分改进时，评价备注必填", ShadowToast.getTextOfLatestToast());
        ((EditText) first(i, R.id.et_remak)).setText("仍有人未洗手");
        AppStart.click(first(i, R.id.tv_sure));
        // The rejection popup must show et_msg before it is filled; bt_yes then sends the reason,
        // which ends up in the sheet's message field alongside exStatus 6.
        AppStart.click(a.findViewById(R.id.tv_not_pass));
        until(() -> popup() != null && popup().findViewById(R.id.et_msg) != null);
        View p = popup();
        ((EditText) p.findViewById(R.id.et_msg)).setText("改进不到位");
        AppStart.click(p.findViewById(R.id.bt_yes));
        until(a::isFinishing);
        JsonObject sh = server.store.get("exuser", 803), it = server.store.get("exitemuser", 80301);
        assertEquals("6", sh.get("exStatus").getAsString());
        assertEquals("改进不到位", sh.get("message").getAsString());
        assertEquals(1, it.get("improveEffectEvaluationFlag").getAsInt());
        assertEquals("仍有人未洗手", it.get("improveEffectEvaluation").getAsString());
    }

    /** The appeal's approver forwards it to another approver with a note (removing the chosen approver leaves none chosen); the appeal stays pending with him. */
    @Test
    public void appealIsForwarded() throws Exception {
        SelfAppealActivity a = open(SelfAppealActivity.class, "13800000002", 804);
        until(() -> a.listChild.size() == 1);
        AppStart.click(a.findViewById(R.id.tv_appeal));
        // The intent's target class is checked before the transmit screen is built from it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExTransmitActivity.class.getName(), next.getComponent().getClassName());
        ExTransmitActivity t = Robolectric.buildActivity(ExTransmitActivity.class, next).setup().get();
        ((EditText) t.findViewById(R.id.et_reason)).setText("请院长审核");
        AppStart.click(t.findViewById(R.id.tv_sure));
        // Sure with a reason but no recipient is refused with this toast.
        assertEquals("请选择转发人", ShadowToast.getTextOfLatestToast());
        AppStart.click(t.findViewById(R.id.ll_add_zhuanfa));
        Intent pick = shadowOf(t).getNextStartedActivity();
        // The picked approvers are set on MyApplication as a JSON list before the empty result
        // Intent is delivered; the list holds one entry, with id 1.
        MyApplication.getIntance().setIntString("[{\"id\":\"1\",\"nickname\":\"王院长\"}]");
        shadowOf(t).receiveResult(pick, Activity.RESULT_OK, new Intent());
        // Tapping ll_zhuanfa removes the chosen approver, so the next sure tap must raise the same
        // toast again: two toasts in all, and the screen still open.
        AppStart.click(t.findViewById(R.id.ll_zhuanfa));
        AppStart.click(t.findViewById(R.id.tv_sure));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请选择转发人", ShadowToast.getTextOfLatestToast());
        assertFalse(t.isFinishing());
        AppStart.click(t.findViewById(R.id.ll_add_zhuanfa));
        // setIntString is not called again; the second pick is expected to yield the same
        // approver, id 1, asserted below as appealApproveFlowUserId.
        shadowOf(t).receiveResult(shadowOf(t).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        AppStart.click(t.findViewById(R.id.tv_sure));
        until(t::isFinishing);
        JsonObject sh = server.store.get("exuser", 804);
        assertEquals("8", sh.get("exStatus").getAsString());
        assertEquals("1", sh.get("appealApproveFlowUserId").getAsString());
        assertEquals("请院长审核", sh.get("appealApproveMessage").getAsString());
    }

    /** The improver disputes the failing item; the appeal needs a reason and sends the sheet to the appeal's approver. */
    @Test
    public void verifiedResultIsAppealed() throws Exception {
        SelfVerifyActivity a = open(SelfVerifyActivity.class, "13800000003", 13);
        until(() -> a.listChild.size() == 1 && a.listChild.get(0).size() == 1);
        View i = shownItem(a.myRecycleView, 0, 0);
        AppStart.click(first(i, R.id.ll_site));
        // The appeal button is looked up inside ll_complete, and the same view is tapped twice.
        View appeal = a.findViewById(R.id.ll_complete).findViewById(R.id.tv_appeal);
        AppStart.click(appeal);
        // The refusal names the item by template and position, here template 1, item 1.
        assertEquals("模板1第1个查检项申诉理由必填", ShadowToast.getTextOfLatestToast());
        until(() -> true);
        ((EditText) first(i, R.id.et_improve)).setText("一人为进修医生，已另行培训");
        AppStart.click(appeal);
        until(a::isFinishing);
        assertEquals("8", server.store.get("exuser", 13).get("exStatus").getAsString());
        JsonObject it = server.store.get("exitemuser", 1004);
        assertEquals("1", it.get("isCheckFlag").getAsString());
        assertEquals("一人为进修医生，已另行培训", it.get("improveAppealReason").getAsString());
    }

    /** The re-reviewer refuses the appeal and returns the sheet to the improver, chosen among the sheet's participants. */
    @Test
    public void reReviewReturnsToImprover() throws Exception {
        NewSelfReviewlActivity a = open(NewSelfReviewlActivity.class, "13800000001", 805);
        until(() -> a.listChild.size() == 1);
        AppStart.click(a.findViewById(R.id.tv_refuse));
        Intent next = shadowOf(a).getNextStartedActivity();
        ExTransmitActivity2 t = Robolectric.buildActivity(ExTransmitActivity2.class, next).setup().get();
        View root = t.getWindow().getDecorView();
        // rv lists the sheet's participants; it must show two rows, and row 1 is the improver,
        // checked by its label.
        RecyclerView rv = first(root, R.id.rv);
        until(() -> count(rv) == 2);
        View improver = shownRow(rv, 1);
        assertEquals("张医生(持续改进人）", ((TextView) first(improver, R.id.tv_people)).getText().toString());
        AppStart.click(improver);
        ((EditText) t.findViewById(R.id.et_reason)).setText("申诉理由不成立，请继续改进");
        AppStart.click(t.findViewById(R.id.tv_sure));
        until(t::isFinishing);
        JsonObject sh = server.store.get("exuser", 805);
        assertEquals("6", sh.get("exStatus").getAsString());
        assertEquals("申诉理由不成立，请继续改进", sh.get("message").getAsString());
    }

    /** The approver fails a submitted self-check with a reason: the sheet goes back to its doer, who sees it marked failed with that reason. */
    @Test
    public void failedCheckReturnsToDoerWithReason() throws Exception {
        OtherCheckActivity o = open(OtherCheckActivity.class, "13800000002", 12);
        until(() -> o.list.size() == 3);
        // Both rates are read as shown text and joined with a space, so one assertion covers
        // tv_allSameP and tv_notApplyP.
        assertEquals("85.71% 6.67%", ((TextView) o.findViewById(R.id.tv_allSameP)).getText() + " " + ((TextView) o.findViewById(R.id.tv_notApplyP)).getText());
        AppStart.click(o.findViewById(R.id.tv_not_agree));
        until(() -> popup() != null && popup().findViewById(R.id.et_msg) != null);
        ((EditText) popup().findViewById(R.id.et_msg)).setText("第2项例数有误");
        AppStart.click(popup().findViewById(R.id.bt_yes));
        until(o::isFinishing);
        JsonObject sh = server.store.get("exuser", 12);
        // exStatus 1 and isPass 2 together are what the doer's screen below must show as 未通过 with
        // the reason.
        assertEquals("1", sh.get("exStatus").getAsString());
        assertEquals("2", sh.get("isPass").getAsString());

        // The same sheet is opened again under the doer's login; the note text is awaited before
        // the other labels are checked.
        SelfCheckStructureActivity a = open(SelfCheckStructureActivity.class, "13800000003", 12);
        TextView note = first(a.getWindow().getDecorView(), R.id.tv_beizhu);
        until(() -> "第2项例数有误".equals(note.getText().toString()));
        assertEquals("检查不通过备注", ((TextView) first(a.getWindow().getDecorView(), R.id.tv_text)).getText().toString());
        assertEquals("未通过", ((TextView) first(a.getWindow().getDecorView(), R.id.tv_state)).getText().toString());
    }
}
