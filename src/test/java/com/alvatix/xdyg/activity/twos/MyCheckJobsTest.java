/*
 * Covers the sender's side of check sheets: revoking a sent check with a reason, ending an
 * improvement that is awaiting approval, reading a sheet's flow history and item traces, and
 * showing a check model. All of it runs against a stub server started once for the class. Most
 * tests push a notification with CheckUi.notice and open it through MyCheckRulesTest.fromNotice to
 * reach the screen it leads to. They tap through popups found with CheckUi.window, then check the
 * toast and the exuser and exuserflow records. Store changes persist across tests, so the
 * empty-reason test works on a fresh copy of sheet 1901 rather than the sheet the group-revoke
 * test changes.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.CheckBeiZhuActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.MyGroupLeaderCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.myfeijiegou.CheckModleActivity;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfAImpriveCheckActivity2;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MynewCheckActivity;
import com.alvatix.xdyg.activity.twos.myjiegou.MySelfVerifyActivity;
import com.google.gson.JsonObject;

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

/** The sender's side of a check, reached from the work notification about it. */
@RunWith(RobolectricTestRunner.class)
public class MyCheckJobsTest {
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
     * Returns the last flow entry stored for a sheet, in insertion order, as "action:remark". It
     * throws if the sheet has no flow.
     */
    private static String lastFlow(int exUserId) {
        List<JsonObject> l = server.store.where("exuserflow", "exUserId", exUserId);
        return l.get(l.size() - 1).get("action").getAsString() + ":" + l.get(l.size() - 1).get("remark").getAsString();
    }

    @Test
    public void theSenderRevokesASentCheckWithAReason() throws Exception {
        // No notice is pushed here, so this relies on a notification that the server's store
        // already holds.
        Activity a = MyCheckRulesTest.fromNotice(server, TestServer.ADMIN, "评分检查待查检：门诊质控评分检查");
        assertEquals(MynewCheckActivity.class, a.getClass());
        // The collected texts are the failure message, so a miss shows everything the screen
        // displayed.
        assertTrue(CheckUi.texts(a.getWindow().getDecorView()), CheckUi.texts(a.getWindow().getDecorView()).contains("门诊质控评分检查") && CheckUi.texts(a.getWindow().getDecorView()).contains("发表人：王院长 | 自查人：张医生"));
        assertTrue(CheckUi.shown(a, R.id.ll) && CheckUi.shown(a, R.id.tv_revoke) && CheckUi.shown(a, R.id.tv_cuiban) && CheckUi.shown(a, R.id.tv_delete));

        CheckUi.click(a.findViewById(R.id.tv_revoke));
        // Revoking opens a reason popup; window finds the newest window that contains bt_yes.
        View pop = CheckUi.window(a, R.id.bt_yes);
        assertEquals("撤回原因", ((TextView) pop.findViewById(R.id.text)).getText().toString());
        ((EditText) pop.findViewById(R.id.et_msg)).setText("检查对象调整");
        CheckUi.click(pop.findViewById(R.id.bt_yes));
        TestServer.await(a::isFinishing);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        JsonObject sh = server.store.get("exuser", 1101);
        assertEquals("5", sh.get("exStatus").getAsString());
        // The revoke sets status 5 and keeps the status it replaced, 0, in oldExStatus.
        assertEquals("0", sh.get("oldExStatus").getAsString());
        assertEquals("申请撤回:检查对象调整", lastFlow(1101));
    }

    @Test
    public void theSenderFinishesAnImprovementAwaitingApproval() throws Exception {
        // Sends user 1 a notice about sheet 1003, which it then opens.
        CheckUi.notice(server, 1, 1003, "督查改进待审核：护理文书督查");
        Activity a = MyCheckRulesTest.fromNotice(server, TestServer.ADMIN, "督查改进待审核：护理文书督查");
        assertEquals(MySelfAImpriveCheckActivity2.class, a.getClass());
        assertTrue(CheckUi.shown(a, R.id.tv_cuiban) && CheckUi.shown(a, R.id.tv_return) && CheckUi.shown(a, R.id.tv_more));
        // Finish is hidden here. The same action is reached through the more menu's ll_1, which
        // asks for confirmation and then a remark.
        assertFalse(CheckUi.shown(a, R.id.tv_finish));

        CheckUi.click(a.findViewById(R.id.tv_more));
        CheckUi.click(CheckUi.window(a, R.id.ll_1).findViewById(R.id.ll_1));
        View sure = CheckUi.window(a, R.id.dialog_yes);
        assertEquals("此检查表尚未完成改进，是否确认结束？", ((TextView) sure.findViewById(R.id.dialogMsg)).getText().toString());
        CheckUi.click(sure.findViewById(R.id.dialog_yes));
        View remark = CheckUi.window(a, R.id.bt_yes);
        ((EditText) remark.findViewById(R.id.et_msg)).setText("整改已到位");
        CheckUi.click(remark.findViewById(R.id.bt_yes));
        TestServer.await(a::isFinishing);
        assertEquals("已完成", ShadowToast.getTextOfLatestToast());
        // Status 2 and a "完成" flow carrying the typed remark show the sheet was ended by this
        // path.
        assertEquals("2", server.store.get("exuser", 1003).get("exStatus").getAsString());
        assertEquals("完成:整改已到位", lastFlow(1003));
    }

    @Test
    public void theFlowHistoryAndItemTracesOfACheck() throws Exception {
        CheckUi.notice(server, 1, 13, "督查待确认：手卫生结构化督查");
        Activity a = MyCheckRulesTest.fromNotice(server, TestServer.ADMIN, "督查待确认：手卫生结构化督查");
        assertEquals(MySelfVerifyActivity.class, a.getClass());
        // tv_r starts the trace screen; CheckUi.start builds the activity from the intent that was
        // started.
        CheckUi.click(a.findViewById(R.id.tv_r));
        CheckBeiZhuActivity trace = (CheckBeiZhuActivity) CheckUi.start(a);
        assertEquals("留痕", ((TextView) trace.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = trace.findViewById(R.id.rv_bz);
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The list is laid out on a tall screen so every row is bound before its texts are read.
        String flows = CheckUi.texts(CheckUi.layout(rv));
        assertTrue(flows, flows.contains("李主任") && flows.contains("部分未执行"));

        CheckUi.click(trace.findViewById(R.id.tv_checklist));
        // The tab switch swaps the adapter on the same list, so the wait checks the adapter class
        // as well as the count.
        TestServer.await(() -> rv.getAdapter().getClass().getSimpleName().equals("CheckBzAdapt2") && rv.getAdapter().getItemCount() == 1);
        String items = CheckUi.texts(CheckUi.layout(rv));
        assertTrue(items, items.contains("接触患者前洗手") && items.contains("2人未洗手") && items.contains("加强培训"));

        // A group check in summary; its trace screen shows a second checklist tab, tv_checklist2,
        // that grouped modules need.
        CheckUi.notice(server, 1, 1902, "联合督查汇总中：手卫生联合督查（汇总中）");
        Activity group = MyCheckRulesTest.fromNotice(server, TestServer.ADMIN, "联合督查汇总中：手卫生联合督查（汇总中）");
        CheckUi.click(group.findViewById(R.id.tv_r));
        CheckBeiZhuActivity groupTrace = (CheckBeiZhuActivity) CheckUi.start(group);
        assertTrue(CheckUi.shown(groupTrace, R.id.tv_checklist2));
        RecyclerView modules = groupTrace.findViewById(R.id.rv_bz);
        TestServer.await(() -> modules.getAdapter() != null);
        CheckUi.click(groupTrace.findViewById(R.id.tv_checklist2));
        TestServer.await(() -> modules.getAdapter() != null && modules.getAdapter().getClass().getSimpleName().equals("CheckOneAdapt") && modules.getAdapter().getItemCount() == 1);
        // The nested item list lives inside the first module row, so that row is scrolled to and
        // laid out before the list is read.
        RecyclerView rows = CheckScreens.shownRow(modules, 0).findViewById(R.id.myRecycleView);
        String first = CheckUi.texts(CheckScreens.shownRow(rows, 0));
        assertTrue(first, first.contains("1、接触患者前洗手(共4例）") && first.contains("李主任,陈护士长"));
        CheckUi.click(CheckScreens.shownRow(rows, 0).findViewById(R.id.right));
        Activity mark = CheckUi.start(groupTrace);
        assertEquals("留痕详情", ((TextView) mark.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("接触患者前洗手(共4例)", ((TextView) mark.findViewById(R.id.tv_group)).getText().toString());
        String records = CheckUi.texts(CheckUi.layout(mark.findViewById(R.id.rv)));
        // Each checker gets a block with counts for four verdicts, followed by any problem text
        // and advice.
        assertTrue(records, records.startsWith("李主任 | 完全符合 | 2 | 部分符合 | 1 | 不符合 | 1 | 不适用 | 0 | ") && records.contains("一人未洗手") && records.contains("晨会强调") && records.endsWith("陈护士长 | 完全符合 | 4 | 部分符合 | 0 | 不符合 | 0 | 不适用 | 0"));
    }

    @Test
    public void anItemTraceWithAnEmptyReviewShowsItsProblemAndAdvice() throws Exception {
        // An item trace added straight to the store. The test expects both parts of its
        // "￣"-separated problemAdvice to be shown.
        JsonObject f = new JsonObject();
        f.addProperty("exUserId", 1);
        f.addProperty("checkContent", "病历首页填写");
        f.addProperty("checkResult", "得分8");
        f.addProperty("problemAdvice", "首页缺项￣补全首页￣");
        f.addProperty("pictureUrls", "");
        f.addProperty("createTime", 1704240000000L);
        server.store.add("exitemflow", f);
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        // Opens the trace screen directly with the extras it reads, without a notification, for
        // sheet 1 with type 7.
        Intent i = new Intent().putExtra("type", 7).putExtra("exId", "1").putExtra("exUserId", "1");
        CheckBeiZhuActivity trace = Robolectric.buildActivity(CheckBeiZhuActivity.class, i).setup().get();
        RecyclerView rv = trace.findViewById(R.id.rv_bz);
        CheckUi.click(trace.findViewById(R.id.tv_checklist));
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getClass().getSimpleName().equals("CheckBzAdapt2") && rv.getAdapter().getItemCount() == 1);
        String items = CheckUi.texts(CheckUi.layout(rv));
        assertTrue(items, items.contains("首页缺项") && items.contains("补全首页"));
    }

    @Test
    public void aCheckModelShowsItsHeaderAndItemsByModule() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        Activity a = Robolectric.buildActivity(CheckModleActivity.class, new Intent().putExtra("exId", "1101")).setup().get();
        RecyclerView modules = a.findViewById(R.id.myRecycleView);
        TestServer.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 2);
        // Header fields come from the window; the rv list must be laid out before its texts can be
        // read.
        String shown = CheckUi.texts(a.getWindow().getDecorView()) + CheckUi.texts(CheckUi.layout(a.findViewById(R.id.rv)));
        for (String s : new String[]{"非结构", "类别：临床", "月", "PF-1101", "创建科室：医务科", "适用范围：全院临床科室", "检查科室", "抽查病历数"})
            assertTrue(s + " in " + shown, shown.contains(s));
        String rows = CheckUi.texts(CheckUi.layout(modules));
        assertTrue(rows, rows.contains("模块1:病历质量") && rows.contains("模块2:医嘱管理") && rows.contains("3、医嘱签名及时规范(共5例）"));
    }

    @Test
    public void aCheckModelWithoutDepartmentOrScopeStillShowsItsItems() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        Activity a = Robolectric.buildActivity(CheckModleActivity.class, new Intent().putExtra("exId", "1")).setup().get();
        TestServer.await(() -> true);
        // With no department or scope, the labels keep their prefixes with nothing after them.
        assertEquals("创建科室：", ((TextView) a.findViewById(R.id.tv_creat_org)).getText().toString());
        assertEquals("适用范围：", ((TextView) a.findViewById(R.id.tv_area)).getText().toString());
        RecyclerView modules = a.findViewById(R.id.myRecycleView);
        // A null adapter counts as zero, so a missing list fails the assertion instead of
        // throwing.
        assertEquals(2, modules.getAdapter() == null ? 0 : modules.getAdapter().getItemCount());
    }

    @Test
    public void theSenderRevokesAGroupCheckNotYetStarted() throws Exception {
        // Sends user 1 a notice about group sheet 1901, which opens the group leader's screen.
        CheckUi.notice(server, 1, 1901, "联合自查待发起：住院病历联合自查");
        Activity a = MyCheckRulesTest.fromNotice(server, TestServer.ADMIN, "联合自查待发起：住院病历联合自查");
        assertEquals(MyGroupLeaderCheckStructureActivity.class, a.getClass());
        assertTrue(CheckUi.shown(a, R.id.tv_revoke) && CheckUi.shown(a, R.id.tv_cuiban) && CheckUi.shown(a, R.id.tv_delete));

        CheckUi.click(a.findViewById(R.id.tv_revoke));
        View pop = CheckUi.window(a, R.id.bt_yes);
        assertEquals("撤回原因", ((TextView) pop.findViewById(R.id.text)).getText().toString());
        ((EditText) pop.findViewById(R.id.et_msg)).setText("人员变动");
        CheckUi.click(pop.findViewById(R.id.bt_yes));
        TestServer.await(a::isFinishing);
        // Unlike the single check's "撤回成功", the group revoke confirms with a different toast, yet
        // also sets status 5.
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("5", server.store.get("exuser", 1901).get("exStatus").getAsString());
        assertEquals("申请撤回:人员变动", lastFlow(1901));
    }

    /** The revoke reason is required; confirming it empty sends nothing and keeps the dialog open. */
    @Test
    public void aGroupCheckIsNotRevokedWithoutAReason() throws Exception {
        // A fresh copy at status 0 makes this test independent of whether the group revoke test
        // ran first. Removing id lets the store assign a new one.
        JsonObject copy = server.store.get("exuser", 1901).deepCopy();
        copy.remove("id");
        copy.addProperty("exStatus", "0");
        int id = server.store.add("exuser", copy).get("id").getAsInt();
        CheckUi.notice(server, 1, id, "联合自查待发起：住院病历联合自查（副本）");
        Activity a = MyCheckRulesTest.fromNotice(server, TestServer.ADMIN, "联合自查待发起：住院病历联合自查（副本）");
        assertEquals(MyGroupLeaderCheckStructureActivity.class, a.getClass());

        CheckUi.click(a.findViewById(R.id.tv_revoke));
        View pop = CheckUi.window(a, R.id.bt_yes);
        // Confirms with the reason field left empty.
        CheckUi.click(pop.findViewById(R.id.bt_yes));
        assertEquals("清填写撤回理由", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isAttachedToWindow());
        assertFalse(a.isFinishing());
        // The dialog stays attached, the screen stays open and the status is unchanged, so nothing
        // was sent.
        assertEquals("0", server.store.get("exuser", id).get("exStatus").getAsString());
    }
}
