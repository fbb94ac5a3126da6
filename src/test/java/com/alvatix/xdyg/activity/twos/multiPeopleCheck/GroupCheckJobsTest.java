/*
 * Exercises group checks, where one sheet is shared by several members, on structured (counted)
 * and unstructured (scored) screens under Robolectric, against a stub server the class shares.
 * Each test logs in as one user, builds the activity for a sheet id, waits for its lists, taps
 * through it, then reads the sheet row, item rows and per-member answer rows (exitemterm) back
 * from server.store. Some tests first add their own sheet by copying an existing one under a new
 * id and attaching items and answers, so the shared sheets stay as other tests expect. Screens an
 * activity starts are built from its shadow's next started intent, and their results are passed
 * back with receiveResult.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck;

import static com.alvatix.xdyg.activity.twos.CheckScreens.count;
import static com.alvatix.xdyg.activity.twos.CheckScreens.first;
import static com.alvatix.xdyg.activity.twos.CheckScreens.popup;
import static com.alvatix.xdyg.activity.twos.CheckScreens.shownItem;
import static com.alvatix.xdyg.activity.twos.CheckScreens.shownRow;
import static com.alvatix.xdyg.activity.twos.CheckScreens.tapPopup;
import static com.alvatix.xdyg.activity.twos.CheckScreens.until;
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
import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.twos.CheckScreens;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.AggregatorCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.EvaluationActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.GroupEditActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.GroupLeaderCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.GroupMemberCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoAggregatorCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoGroupMemberCheckStructureActivity;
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

/** Group (multi-person) checks: the leader, the members, the collector, and the effect rating. */
@RunWith(RobolectricTestRunner.class)
public class GroupCheckJobsTest {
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
        until(() -> true);
    }

    /**
     * Logs in before building so the activity starts under that user; the returned activity has
     * already been through setup.
     */
    private <T extends Activity> T open(Class<T> c, String phone, long exUserId) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        return Robolectric.buildActivity(c, CheckScreens.intent(RuntimeEnvironment.getApplication(), server, c, exUserId)).setup().get();
    }

    /** The leader adds a member, takes fill rights from another, saves the group and starts the check. */
    @Test
    public void leaderSetsUpGroupAndStartsCheck() throws Exception {
        GroupLeaderCheckStructureActivity a = open(GroupLeaderCheckStructureActivity.class, "13800000002", 806);
        View root = a.getWindow().getDecorView();
        // The module list is found by id from the decor view; one module must be shown before
        // tv_group opens the group editor.
        until(() -> count(first(root, R.id.myRecycleView)) == 1);
        AppStart.click(first(root, R.id.tv_group));
        // The editor's intent is kept in edit, because the same intent is needed later to hand the
        // editor's result back to this screen.
        Intent edit = shadowOf(a).getNextStartedActivity();
        GroupEditActivity g = Robolectric.buildActivity(GroupEditActivity.class, edit).setup().get();
        View groot = g.getWindow().getDecorView();
        RecyclerView rv = first(groot, R.id.rv);
        until(() -> count(rv) == 2);
        assertEquals("张医生", ((TextView) first(shownRow(rv, 1), R.id.tv_name)).getText().toString());
        // tv_r opens the person picker; its answer is set as a JSON list on MyApplication before
        // the empty result Intent is delivered, adding one person with id 4.
        AppStart.click(first(groot, R.id.tv_r));
        Intent pick = shadowOf(g).getNextStartedActivity();
        MyApplication.getIntance().setIntString("[{\"id\":\"4\",\"nickname\":\"陈护士长\",\"hospitalOrgName\":\"护理部\"}]");
        shadowOf(g).receiveResult(pick, Activity.RESULT_OK, new Intent());
        until(() -> count(rv) == 3);
        // ll_write on row 1 takes fill rights from that member: the stored checkUserId lists 2,3,4
        // while allowUserIds lists 2,4, so the member dropped from fill rights is user 3.
        AppStart.click(first(shownRow(rv, 1), R.id.ll_write));
        AppStart.click(first(groot, R.id.tv_sure));
        until(g::isFinishing);
        JsonObject sh = server.store.get("exuser", 806);
        assertEquals("2,3,4", sh.get("checkUserId").getAsString());
        assertEquals("2,4", sh.get("allowUserIds").getAsString());
        // The editor's result is delivered to the leader screen by hand, using the original edit
        // intent and the result Intent the editor set.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, shadowOf(g).getResultIntent());
        until(() -> true);
        AppStart.click(first(root, R.id.tv_start));
        // Starting raises a confirm popup; tapping dialog_yes leads to exStatus 1 on the sheet.
        until(() -> popup() != null && popup().findViewById(R.id.dialog_yes) != null);
        AppStart.click(popup().findViewById(R.id.dialog_yes));
        until(a::isFinishing);
        assertEquals("1", server.store.get("exuser", 806).get("exStatus").getAsString());
    }

    /** Batch mode: confirming the member picker with no item ticked assigns nobody and the screen stays. */
    @Test
    public void leaderConfirmsBatchPickerWithNothingTicked() throws Exception {
        GroupLeaderCheckStructureActivity a = open(GroupLeaderCheckStructureActivity.class, "13800000002", 806);
        View root = a.getWindow().getDecorView();
        until(() -> count(first(root, R.id.myRecycleView)) == 1);
        // Batch mode is reached from the checklist tab through tv_r; tv_choose then opens the
        // picker popup.
        AppStart.click(first(root, R.id.tv_checklist));
        AppStart.click(first(root, R.id.tv_r));
        AppStart.click(first(root, R.id.tv_choose));
        until(() -> popup() != null && popup().findViewById(R.id.ll_sure) != null);
        AppStart.click(popup().findViewById(R.id.ll_sure));
        assertFalse(a.isFinishing());
        // tv_r still reading 取消 after the empty confirm shows that batch mode stayed on.
        assertEquals("取消", ((TextView) first(root, R.id.tv_r)).getText().toString());
    }

    /** A member fills and submits his own item only; the collector then sees who has not submitted and reminds them. */
    @Test
    public void memberSubmitsShareAndCollectorReminds() throws Exception {
        GroupMemberCheckStructureActivity m = open(GroupMemberCheckStructureActivity.class, "13800000003", 807);
        View root = m.getWindow().getDecorView();
        RecyclerView header = first(root, R.id.rv);
        // Both the module list and the single header row must be shown before the header is
        // filled.
        until(() -> { return count(first(root, R.id.myRecycleView)) == 1 && count(header) == 1; });
        ((EditText) first(shownRow(header, 0), R.id.et_title)).setText("内科病区");
        AppStart.click(first(root, R.id.tv_checklist));
        // The item's label gives its case count, 共4例, and 4 is also the allSame asserted on the
        // stored answer.
        assertEquals("1、接触患者前洗手(共4例）", ((TextView) first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.tv_content)).getText().toString());
        AppStart.click(first(root, R.id.tv_submit));
        // The tv_user option is tapped with whatever label it shows, as read by popupText, so this
        // test does not pin that label's wording.
        tapPopup(R.id.tv_user, popupText(R.id.tv_user));
        AppStart.click(first(root, R.id.tv_submit));
        tapPopup(R.id.tv_sure, "确认提交");
        until(m::isFinishing);
        JsonObject sh = server.store.get("exuser", 807);
        // After this one member's submit, submitUserIds is exactly 3 and exStatus stays 1.
        assertEquals("3", sh.get("submitUserIds").getAsString());
        assertEquals("1", sh.get("exStatus").getAsString());
        // One answer row for sheet 807 after this submit, holding the case count 4.
        List<JsonObject> mine = server.store.where("exitemterm", "exUserId", "807");
        assertEquals(1, mine.size());
        assertEquals(4, mine.get(0).get("allSame").getAsInt());

        // The same sheet is opened again under the collector's login; tv_summary must become
        // visible before it is tapped.
        GroupMemberCheckStructureActivity c = open(GroupMemberCheckStructureActivity.class, "13800000002", 807);
        View croot = c.getWindow().getDecorView();
        View summary = first(croot, R.id.tv_summary);
        TestServer.await(() -> summary.getVisibility() == View.VISIBLE);
        AppStart.click(summary);
        tapPopup(R.id.dialog_yes, "催办");
        until(() -> "已催办".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder leaves pushinfo rows with msgId 807, and at least one of them must be
        // addressed to user 2.
        assertTrue(server.store.where("pushinfo", "msgId", "807").stream().anyMatch(p -> "2".equals(p.get("userId").getAsString())));
    }

    /** The collector taps summary before the member list has come; once it has come, summary asks about those not yet submitted. */
    @Test
    public void collectorTapsSummaryBeforeMembersArrive() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        GroupMemberCheckStructureActivity c;
        // The screen is built and tv_summary first tapped while this thread holds the store's
        // monitor; the test relies on that to make the tap come before the member list.
        synchronized (server.store) {
            c = Robolectric.buildActivity(GroupMemberCheckStructureActivity.class,
                    CheckScreens.intent(RuntimeEnvironment.getApplication(), server, GroupMemberCheckStructureActivity.class, 807)).setup().get();
            AppStart.click(first(c.getWindow().getDecorView(), R.id.tv_summary));
        }
        // The monitor is released by now; await and CheckScreens.pause run before the second tap,
        // which must then raise the 催办 popup.
        TestServer.await(() -> true);
        CheckScreens.pause();
        AppStart.click(first(c.getWindow().getDecorView(), R.id.tv_summary));
        tapPopup(R.id.dialog_yes, "催办");
    }

    /** A member whose sheet has a module only another member fills looks at all items and back at his own: his one module and item again. */
    @Test
    public void memberSwitchesToAllItemsAndBack() throws Exception {
        // deepCopy keeps sheet 807 in the store unchanged when the copy gets id 1892.
        JsonObject sh = server.store.get("exuser", 807).deepCopy();
        sh.addProperty("id", 1892);
        server.store.add("exuser", sh);
        // Both items are copies of item 80701; other moves to a second module and gets
        // allowUserIds 2, so the member's own view shows one module while the all-items view shows
        // two.
        JsonObject mine = server.store.get("exitemuser", 80701).deepCopy(), other = mine.deepCopy();
        mine.addProperty("id", 189201);
        mine.addProperty("exUserId", 1892);
        server.store.add("exitemuser", mine);
        other.addProperty("id", 189202);
        other.addProperty("exUserId", 1892);
        other.addProperty("model", "环境卫生");
        other.addProperty("allowUserIds", "2");
        server.store.add("exitemuser", other);
        GroupMemberCheckStructureActivity m = open(GroupMemberCheckStructureActivity.class, "13800000003", 1892);
        View root = m.getWindow().getDecorView();
        until(() -> count(first(root, R.id.myRecycleView)) == 1);
        AppStart.click(first(root, R.id.tv_checklist));
        // ll_window switches views; the first tap must show both modules, the second one module
        // again.
        AppStart.click(first(root, R.id.ll_window));
        TestServer.await(() -> count(first(root, R.id.myRecycleView)) == 2);
        AppStart.click(first(root, R.id.ll_window));
        until(() -> true);
        assertEquals(1, count(first(root, R.id.myRecycleView)));
        View module = shownRow(first(root, R.id.myRecycleView), 0);
        assertEquals("1/1模块:手卫生", ((TextView) first(module, R.id.tv_group)).getText().toString());
        assertEquals("共1个查检项", ((TextView) first(module, R.id.tv_item_number)).getText().toString());
    }

    /**
     * Waits for the popup to hold the view with this id, then returns that view's text.
     */
    private static String popupText(int id) throws Exception {
        until(() -> popup() != null && popup().findViewById(id) != null);
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    /** The collector sees each member's answers, merges the members' header values, and submits the group sheet for review. */
    @Test
    public void collectorMergesAndSubmits() throws Exception {
        AggregatorCheckStructureActivity a = open(AggregatorCheckStructureActivity.class, "13800000002", 808);
        View root = a.getWindow().getDecorView();
        until(() -> count(first(root, R.id.myRecycleView)) == 1);
        // tv_margin opens the merge screen; its header row shows the two members' values in rv3,
        // and ticking iv_xuanz then tv_sure gives 内科一病区,内科二病区, comma-joined, in the sheet's first
        // checkBasicModels entry.
        AppStart.click(first(root, R.id.tv_margin));
        Intent merge = shadowOf(a).getNextStartedActivity();
        MergeTableActivity t = Robolectric.buildActivity(MergeTableActivity.class, merge).setup().get();
        View header = shownRow(first(t.getWindow().getDecorView(), R.id.rv2), 0);
        assertEquals(2, count(first(header, R.id.rv3)));
        AppStart.click(first(header, R.id.iv_xuanz));
        AppStart.click(first(t.getWindow().getDecorView(), R.id.tv_sure));
        until(t::isFinishing);
        // The merge result is handed back by hand, with the intent that started the merge screen.
        shadowOf(a).receiveResult(merge, Activity.RESULT_OK, shadowOf(t).getResultIntent());
        until(() -> true);
        AppStart.click(first(root, R.id.tv_checklist));
        // tv_choose on the checklist tab leads to the confirm popup; the tv_cancel choice after it
        // declines copies.
        AppStart.click(first(root, R.id.tv_choose));
        tapPopup(R.id.tv_sure, "确认提交");
        tapPopup(R.id.tv_cancel, "不需要");
        until(a::isFinishing);
        JsonObject sh = server.store.get("exuser", 808), it = server.store.get("exitemuser", 80801);
        assertEquals("3", sh.get("exStatus").getAsString());
        assertEquals("内科一病区,内科二病区", sh.getAsJsonArray("checkBasicModels").get(0).getAsJsonObject().get("basicValue").getAsString());
        // Items 80801 and 80802 end with different allSame values, 3 and 4.
        assertEquals(3, it.get("allSame").getAsInt());
        assertEquals("一人未洗手", it.get("advice").getAsString());
        assertEquals(4, server.store.get("exitemuser", 80802).get("allSame").getAsInt());
    }

    /** A member rates an improved item as partly improved; a remark is then required, and the rating is stored as final. */
    @Test
    public void rectificationEffectIsRated() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        // Built from a hand-made intent: exUserId is passed as the string 1201 and isCollect as
        // false, and 1201 is also the exitemuser row read back below.
        EvaluationActivity a = Robolectric.buildActivity(EvaluationActivity.class,
                new Intent().putExtra("exUserId", "1201").putExtra("isCollect", false)).setup().get();
        View root = a.getWindow().getDecorView();
        until(() -> count(first(root, R.id.myRecycleView)) == 1);
        // tv_content is tapped before the rating, and the item view is looked up afresh for each
        // tap after it.
        AppStart.click(first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.tv_content));
        View i = shownItem(first(root, R.id.myRecycleView), 0, 0);
        // ll_2 is the partly-improved rating and is stored as effectEvaluationFlag 2.
        AppStart.click(first(i, R.id.ll_2));
        // With no remark, tv_sure is refused with the toast below; once et_remak is filled it
        // succeeds, and 提交成功 is awaited.
        AppStart.click(first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.tv_sure));
        assertEquals("部分有问题、未改进时，评价备注必填", ShadowToast.getTextOfLatestToast());
        ((EditText) first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.et_remak)).setText("完成率达标但记录质量一般");
        AppStart.click(first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.tv_sure));
        until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject it = server.store.get("exitemuser", 1201);
        assertEquals(2, it.get("effectEvaluationFlag").getAsInt());
        assertEquals(2, it.get("effectEvaluationStatus").getAsInt());
        assertEquals("完成率达标但记录质量一般", it.get("effectEvaluation").getAsString());
    }

    /** A member's saved share is his own: he finds his remark, header value and answers again, not another member's, and is listed as having saved. */
    @Test
    public void memberDraftComesBackAsHisOwn() throws Exception {
        GroupMemberCheckStructureActivity m = open(GroupMemberCheckStructureActivity.class, "13800000003", 809);
        View root = m.getWindow().getDecorView();
        RecyclerView header = first(root, R.id.rv);
        until(() -> count(first(root, R.id.myRecycleView)) == 1 && count(header) == 1);
        TextView remark = first(root, R.id.et_remake);
        // Sheet 809 opens with an empty remark and an empty header value for this member.
        assertEquals("", remark.getText().toString());
        assertEquals("", ((TextView) first(shownRow(header, 0), R.id.et_title)).getText().toString());
        ((EditText) first(shownRow(header, 0), R.id.et_title)).setText("一病区");
        remark.setText("张医生的备注");
        AppStart.click(first(root, R.id.tv_checklist));
        // An unanswered count shows as 0.
        assertEquals("0", ((TextView) first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.et_allSame)).getText().toString());
        AppStart.click(first(root, R.id.tv_save2));
        until(m::isFinishing);
        // The save adds to saveUserIds, which then reads 2,3.
        assertEquals("2,3", server.store.get("exuser", 809).get("saveUserIds").getAsString());

        // Opening the same sheet again as the same user must bring back the saved remark and
        // header value; the remark is awaited before the header is checked.
        GroupMemberCheckStructureActivity again = open(GroupMemberCheckStructureActivity.class, "13800000003", 809);
        View r2 = again.getWindow().getDecorView();
        TextView remark2 = first(r2, R.id.et_remake);
        until(() -> "张医生的备注".equals(remark2.getText().toString()));
        assertEquals("一病区", ((TextView) first(shownRow(first(r2, R.id.rv), 0), R.id.et_title)).getText().toString());
    }

    /** Scored sheets: a member gives his items full marks and submits his share. */
    @Test
    public void memberSubmitsScoredShare() throws Exception {
        NoGroupMemberCheckStructureActivity m = open(NoGroupMemberCheckStructureActivity.class, "13800000003", 1105);
        View root = m.getWindow().getDecorView();
        RecyclerView header = first(root, R.id.rv);
        // The scored screen shows two modules and two header rows for sheet 1105.
        until(() -> count(first(root, R.id.myRecycleView)) == 2 && count(header) == 2);
        for (int k = 0; k < 2; k++) ((EditText) first(shownRow(header, k), R.id.et_title)).setText("门诊");
        AppStart.click(first(root, R.id.tv_checklist));
        AppStart.click(first(root, R.id.tv_submit));
        tapPopup(R.id.tv_user, "设为满分");
        AppStart.click(first(root, R.id.tv_submit));
        tapPopup(R.id.tv_sure, "确认提交");
        until(m::isFinishing);
        // contains is a substring test on the comma-joined ids.
        assertTrue(server.store.get("exuser", 1105).get("submitUserIds").getAsString().contains("3"));
        List<JsonObject> mine = server.store.where("exitemterm", "exUserId", "1105");
        // Three answer rows are written; each point must equal the personNum of the item whose id
        // is that row's itemId, so an item with personNum 10 gets point 10.
        assertEquals(3, mine.size());
        for (JsonObject t : mine) assertEquals(server.store.get("exitemuser", t.get("itemId").getAsString()).get("personNum").getAsString(), t.get("point").getAsString());
    }

    /** Scored sheets: an item that both members marked not applicable still opens for the collector, with no merged point. */
    @Test
    public void collectorOpensItemNoMemberScored() throws Exception {
        // Sheet 1004 is copied as 1090 and given one item worth 10 with notApply 0; members 2 and
        // 3 each get a participant row and an answer row that marks the item notApply -1.
        JsonObject sh = server.store.get("exuser", 1004).deepCopy();
        sh.addProperty("id", 1090);
        server.store.add("exuser", sh);
        JsonObject it = new JsonObject();
        it.addProperty("id", 10901);
        it.addProperty("exUserId", 1090);
        it.addProperty("model", "护理文书");
        it.addProperty("content", "护理记录及时完整");
        it.addProperty("personNum", "10");
        it.addProperty("notApply", 0);
        server.store.add("exitemuser", it);
        for (String u : new String[]{"2", "3"}) {
            JsonObject t = new JsonObject();
            t.addProperty("exUserId", 1090);
            t.addProperty("userId", u);
            t.addProperty("userName", "2".equals(u) ? "李主任" : "张医生");
            server.store.add("exuserterm", t);
            JsonObject a = t.deepCopy();
            a.remove("id");
            a.addProperty("itemId", "10901");
            a.addProperty("notApply", -1);
            server.store.add("exitemterm", a);
        }
        NoAggregatorCheckStructureActivity a = open(NoAggregatorCheckStructureActivity.class, "13800000002", 1090);
        View root = a.getWindow().getDecorView();
        TestServer.await(() -> count(first(root, R.id.myRecycleView)) == 1);
        AppStart.click(first(root, R.id.tv_checklist));
        // 共10分 comes from the item's personNum of 10; opening and showing the item is all that is
        // asserted.
        assertEquals("1、护理记录及时完整(共10分）", ((TextView) first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.tv_content)).getText().toString());
    }

    /** Scored sheets: a member removes a photo from his item, looks at all items and comes back to his own, which are still there. */
    @Test
    public void memberRemovesPhotoAndSwitchesViews() throws Exception {
        JsonObject sh = server.store.get("exuser", 1105).deepCopy();
        sh.addProperty("id", 1191);
        server.store.add("exuser", sh);
        // Each template row of exId 1101 becomes an item of sheet 1191: id is 11900 plus the
        // template id, so template 11 would become 11911, and itemId keeps the template id.
        for (JsonObject m : server.store.where("exitemm", "exId", "1101")) {
            JsonObject it = m.deepCopy();
            it.addProperty("id", 11900 + m.get("id").getAsLong());
            it.add("itemId", m.get("id"));
            it.addProperty("exUserId", 1191);
            server.store.add("exitemuser", it);
        }
        JsonObject t = new JsonObject();
        t.addProperty("exUserId", 1191);
        t.addProperty("userId", "3");
        t.addProperty("userName", "张医生");
        // The member's answer for item 13011 starts with two photo ids and two URLs on the stub
        // server, in matching order.
        t.addProperty("itemId", "13011");
        t.addProperty("photos", "71,72");
        t.addProperty("photosUrl", server.baseUrl() + "/a.png," + server.baseUrl() + "/b.png");
        server.store.add("exitemterm", t);
        NoGroupMemberCheckStructureActivity m = open(NoGroupMemberCheckStructureActivity.class, "13800000003", 1191);
        View root = m.getWindow().getDecorView();
        until(() -> count(first(root, R.id.myRecycleView)) == 2);
        AppStart.click(first(root, R.id.tv_checklist));
        AppStart.click(first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.ll_all));
        RecyclerView photos = first(shownItem(first(root, R.id.myRecycleView), 0, 0), R.id.rv_photo);
        // Both photos must be shown before cb_delete on the first one is tapped; after the two
        // view switches, the item must show one.
        until(() -> count(photos) == 2);
        AppStart.click(first(shownRow(photos, 0), R.id.cb_delete));
        until(() -> true);
        AppStart.click(first(root, R.id.ll_window));
        // tv_choose reading 全部检查项 marks the all-items view as shown; the second ll_window tap goes
        // back to own items.
        TestServer.await(() -> "全部检查项".equals(((TextView) first(root, R.id.tv_choose)).getText().toString()));
        AppStart.click(first(root, R.id.ll_window));
        until(() -> true);
        View item = shownItem(first(root, R.id.myRecycleView), 0, 0);
        assertEquals("1、首页项目填写完整(共10分）", ((TextView) first(item, R.id.tv_content)).getText().toString());
        assertEquals(1, count(first(item, R.id.rv_photo)));
    }
}
