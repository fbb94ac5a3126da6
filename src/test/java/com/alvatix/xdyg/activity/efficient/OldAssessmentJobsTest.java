/*
 * Drives the older assessment screens as one user against a stub server shared by the class. Lists
 * of daily and topic assessments lead to a user's sheets, and sheets lead to one item screen per
 * question. Answers are checked in the server store, not on screen, through the answers helper,
 * which reads rows keyed by sheet and item. Statistics and the ranking are opened from a finished
 * sheet and reopened after a new answer, so the figures they show depend on the answers earlier
 * steps saved. Before every test the click guard field is forced back on.
 */
package com.alvatix.xdyg.activity.efficient;

import static com.alvatix.xdyg.activity.efficient.AssessmentJobsTest.open;
import static com.alvatix.xdyg.activity.work.MeetingUi.row;
import static com.alvatix.xdyg.activity.work.MeetingUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.TaskTestUi;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.bean.ExListBean;
import com.alvatix.xdyg.bean.ExUserListBean;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.Req;
import server.StubServer;

/** The older assessment module (an orphan screen) — daily and topic assessments, a user's sheets, answering items, statistics and the hospital ranking. */
@RunWith(RobolectricTestRunner.class)
public class OldAssessmentJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ButterKnife's click guard is static and re-enabled by a posted runnable; a click in another test class whose runnable never ran leaves it shut. */
    @Before
    public void clicksEnabled() throws Exception {
        // The field is private and static, so it needs setAccessible, and setBoolean takes a null
        // receiver.
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /**
     * Returns the answer strings stored in exitemuser3 rows for one sheet (matched on exUserId)
     * and one item. The item is compared by its string form against itemId. The list keeps the
     * store's order and is empty when nothing was answered; a size of one after two saves shows
     * the second save replaced the first.
     */
    static List<String> answers(long sheet, long item) {
        List<String> l = new ArrayList<>();
        for (JsonObject a : server.store.where("exitemuser3", "exUserId", sheet))
            if (Req.s(a, "itemId").equals(String.valueOf(item))) l.add(Req.s(a, "answer"));
        return l;
    }

    /**
     * Returns the titles in the adapter's display order, so assertions compare the whole list as a
     * string such as [每日院感巡查].
     */
    static List<String> titles(AssessmentActivity a) {
        List<String> l = new ArrayList<>();
        for (ExListBean b : a.adapter.getAllData()) l.add(b.getTitle());
        return l;
    }

    /**
     * Returns the sheet ids the list shows, in display order, for comparing which sheet a tab
     * loaded.
     */
    static List<Integer> sheets(AssessMentExActivity a) {
        List<Integer> l = new ArrayList<>();
        for (ExUserListBean b : a.adapter.getAllData()) l.add(b.getId());
        return l;
    }

    @Test
    public void dailyAssessmentAnswerAnItem() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        AssessmentActivity a = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        // ll_left shows the daily assessments; the account sees two of them.
        AppStart.click(a.findViewById(R.id.ll_left));
        TestServer.await(() -> a.adapter.getDataSize() == 2);
        assertEquals("[每日病房安全检查, 每日院感巡查]", titles(a).toString());
        ((EditText) a.findViewById(R.id.et_search)).setText("院感");
        AppStart.allowTap();
        AppStart.click(a.findViewById(R.id.tv_search));
        // The 院感 search narrows the list to one row, so tapping row 0 opens that assessment.
        TestServer.await(() -> a.adapter.getDataSize() == 1);
        assertEquals("[每日院感巡查]", titles(a).toString());
        AppStart.tap(a.rv, 0);
        Intent ex = shadowOf(a).getNextStartedActivity();
        assertEquals(AssessMentExActivity.class.getName(), ex.getComponent().getClassName());
        // The started sheet list gets status 1 for this assessment; an ended one gets 2, as a
        // later test checks.
        assertEquals(1, ex.getIntExtra("status", -1));

        AssessMentExActivity sheetList = open(AssessMentExActivity.class, ex);
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1);
        assertEquals("[6321]", sheets(sheetList).toString());
        // The ll_03 tab lists sheet 6322 and ll_02 goes back to 6321. Each wait also checks the
        // id, since the count is one on both tabs.
        AppStart.click(sheetList.findViewById(R.id.ll_03));
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1 && sheets(sheetList).get(0) == 6322);
        AppStart.click(sheetList.findViewById(R.id.ll_02));
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1 && sheets(sheetList).get(0) == 6321);
        AppStart.tap(sheetList.rv, 0);
        Intent detail = shadowOf(sheetList).getNextStartedActivity();
        assertEquals(AssessmentDetail.class.getName(), detail.getComponent().getClassName());

        // The same intent opens the item twice. The first pass taps ivJia twice to record 2. The
        // second pass finds (2分) shown from that save, taps ivJian once and records 1. After each
        // save the store holds exactly one answer for sheet 6321, item 6311, equal to that pass's
        // value, so a later save replaces the earlier one.
        for (int deduct : new int[]{2, 1}) {
            AssessmentDetail d = open(AssessmentDetail.class, detail);
            TestServer.await(() -> d.bean != null);
            assertEquals("医疗垃圾分类是否规范", d.tvAssessmentName.getText().toString());
            if (deduct == 2) {
                AppStart.click(d.ivJia);
                AppStart.allowTap();
                AppStart.click(d.ivJia);
            } else {
                assertEquals("(2分)", d.tvEvaluateMore.getText().toString());
                AppStart.click(d.ivJian);
            }
            AppStart.allowTap();
            assertEquals(String.valueOf(deduct), d.tvNum.getText().toString());
            AppStart.click(d.tvNext);
            TestServer.await(() -> d.isFinishing());
            assertEquals("[" + deduct + "]", answers(6321, 6311).toString());
            // Saving an item finishes its screen and starts the screen for the next item.
            assertEquals(AssessmentDetail.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anUploadedDocumentIsSentWithTheAnswer() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        // Copying sheet 6321 without its id makes the store assign a new one, giving a sheet with
        // no answers. The single answer row read below is then the one this test saved.
        JsonObject sheet = server.store.get("exuser", 6321).deepCopy();
        sheet.remove("id");
        long id = server.store.add("exuser", sheet).get("id").getAsLong();
        AssessmentDetail d = open(AssessmentDetail.class, new Intent().putExtra("exType", 1).putExtra("status", 1)
                .putExtra("exId", 6301).putExtra("exUserId", (int) id).putExtra("page", 0));
        TestServer.await(() -> d.bean != null);
        // OpenFile starts a picker for a result; the test returns a .pdf pick through
        // receiveResult, and the enclosure list then holds one file.
        d.uploadfile.OpenFile();
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK, TaskTestUi.picked(".pdf"));
        TestServer.await(() -> d.rvEnclosure.getAdapter().getItemCount() == 1);
        AppStart.click(d.tvNext);
        TestServer.await(d::isFinishing);
        // The saved answer refers to a doc row, and that document's name keeps the .pdf ending.
        String doc = Req.s(server.store.where("exitemuser3", "exUserId", id).get(0), "docId");
        assertTrue(Req.s(server.store.get("doc", doc), "docName").endsWith(".pdf"));
    }

    @Test
    public void topicStatisticsAndRankingFollowAnswers() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        AssessmentActivity a = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        AppStart.click(a.findViewById(R.id.ll_right));
        // ll_right switches to the topic list, which holds one assessment for this account.
        TestServer.await(() -> a.topicAdapter.getDataSize() == 1);
        assertEquals("手卫生专项考核", a.topicList.get(0).getTitle());
        AppStart.tap(a.rv, 0);
        AssessMentExActivity sheetList = open(AssessMentExActivity.class, shadowOf(a).getNextStartedActivity());
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1 && sheets(sheetList).get(0) == 6324);
        AppStart.tap(sheetList.rv, 0);
        // Sheet 6324 has not started, so tapping it shows 当前考核未开始，请等待 and starts nothing.
        assertEquals("当前考核未开始，请等待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sheetList).getNextStartedActivity());
        AppStart.click(sheetList.findViewById(R.id.ll_03));
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1 && sheets(sheetList).get(0) == 6327);
        AppStart.tap(sheetList.rv, 0);
        AssessmentDetail done = open(AssessmentDetail.class, shadowOf(sheetList).getNextStartedActivity());
        TestServer.await(() -> done.bean != null);
        AppStart.allowTap();
        // ll_right2 on a finished sheet's item opens the statistics screen.
        AppStart.click(done.findViewById(R.id.ll_right2));
        Intent stats = shadowOf(done).getNextStartedActivity();
        assertEquals(AssessmentTongjiActivity.class.getName(), stats.getComponent().getClassName());

        AssessmentTongjiActivity t = open(AssessmentTongjiActivity.class, stats);
        TestServer.await(() -> t.exStaticOrg != null);
        // Before the new answer the department view shows a score of 20, level 优秀 and 100%
        // correct.
        assertEquals("20", t.tvScore.getText().toString());
        assertEquals("优秀", t.tvLevel.getText().toString());
        assertEquals("100%", t.tvPercentYes.getText().toString());
        AppStart.click(t.findViewById(R.id.ll_right));
        // ll_right switches to the hospital view, which loads its own data; it shows 50% in two
        // bands and a count of 1.
        TestServer.await(() -> t.exStaticHosptial != null);
        assertEquals("50%", t.tv01.getText().toString());
        assertEquals("50%", t.tv04.getText().toString());
        assertEquals("1", t.tvNumC.getText().toString());
        AppStart.allowTap();
        AppStart.click(t.findViewById(R.id.ll_paiming));
        AssessHospitalRankActivity rank = open(AssessHospitalRankActivity.class, shadowOf(t).getNextStartedActivity());
        // The ranking has two rows: 医务科 first and a score of 6 in the second.
        TestServer.await(() -> rank.rankAdapter.getDataSize() == 2);
        assertEquals("医务科", text(row(rank.rv, 0), R.id.tv_org));
        assertEquals("6", text(row(rank.rv, 1), R.id.tv_score));

        AppStart.click(sheetList.findViewById(R.id.ll_02));
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1 && sheets(sheetList).get(0) == 6325);
        AppStart.tap(sheetList.rv, 0);
        AssessmentDetail d = open(AssessmentDetail.class, shadowOf(sheetList).getNextStartedActivity());
        TestServer.await(() -> d.bean != null);
        AppStart.allowTap();
        AppStart.click(d.tvNext);
        // Next before judging the item is refused with 请先判断问题.
        assertEquals("请先判断问题", ShadowToast.getTextOfLatestToast());
        AppStart.allowTap();
        AppStart.click(d.findViewById(R.id.ll_false));
        AppStart.allowTap();
        AppStart.click(d.tvNext);
        TestServer.await(() -> answers(6325, 6314).size() == 1);
        // Choosing ll_false stores the answer as "1".
        assertEquals("1", answers(6325, 6314).get(0));

        // Reopening statistics with the same intent after that answer gives different figures: the
        // score drops from 20 to 10, the level to 不及格, and 50% are wrong.
        AssessmentTongjiActivity t2 = open(AssessmentTongjiActivity.class, stats);
        TestServer.await(() -> t2.exStaticOrg != null);
        assertEquals("10", t2.tvScore.getText().toString());
        assertEquals("不及格", t2.tvLevel.getText().toString());
        assertEquals("50%", t2.tvPercentNo.getText().toString());
        AppStart.allowTap();
        AppStart.click(sheetList.findViewById(R.id.lay_r));
        AssessmentStatistActivity times = open(AssessmentStatistActivity.class, shadowOf(sheetList).getNextStartedActivity());
        TestServer.await(() -> times.adapter.getDataSize() == 2);
        // The per-sitting list has two entries, points 20 then 0, ordered by ascending end time as
        // the last assertion checks.
        assertEquals("[20, 0]", "[" + times.exScoreList.get(0).getPoints() + ", " + times.exScoreList.get(1).getPoints() + "]");
        assertEquals("2024", times.tvYear.getText().toString());
        assertTrue(times.exScoreList.get(0).getEndTime() < times.exScoreList.get(1).getEndTime());
    }

    @Test
    public void previousGoesBackToTheEarlierItem() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        AssessmentActivity a = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        AppStart.click(a.findViewById(R.id.ll_right));
        TestServer.await(() -> a.topicAdapter.getDataSize() == 1);
        AppStart.tap(a.rv, 0);
        AssessMentExActivity sheetList = open(AssessMentExActivity.class, shadowOf(a).getNextStartedActivity());
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1);
        AppStart.click(sheetList.findViewById(R.id.ll_03));
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1 && sheets(sheetList).get(0) == 6327);
        AppStart.tap(sheetList.rv, 0);
        AssessmentDetail first = open(AssessmentDetail.class, shadowOf(sheetList).getNextStartedActivity());
        TestServer.await(() -> first.bean != null);
        // Next on the first item opens the second, 手卫生依从性等级.
        AppStart.click(first.tvNext);
        AssessmentDetail second = open(AssessmentDetail.class, shadowOf(first).getNextStartedActivity());
        TestServer.await(() -> second.bean != null);
        assertEquals("手卫生依从性等级", second.tvAssessmentName.getText().toString());
        AppStart.click(second.tvPre);
        // tvPre finishes the current item and starts a screen for the earlier one, which loads
        // 洗手六步法是否正确.
        assertTrue(second.isFinishing());
        AssessmentDetail back = open(AssessmentDetail.class, shadowOf(second).getNextStartedActivity());
        TestServer.await(() -> back.bean != null);
        assertEquals("洗手六步法是否正确", back.tvAssessmentName.getText().toString());
    }

    @Test
    public void endedAssessmentWithoutAnswersHasNoStatistics() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        AssessmentActivity a = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        AppStart.click(a.findViewById(R.id.ll_left));
        TestServer.await(() -> a.adapter.getDataSize() == 2);
        // The row is found by title, not by position, so the tap does not depend on list order.
        AppStart.tap(a.rv, titles(a).indexOf("每日病房安全检查"));
        Intent ex = shadowOf(a).getNextStartedActivity();
        // This assessment has ended, so its sheet list is opened with status 2 and hides llTop.
        assertEquals(2, ex.getIntExtra("status", -1));
        AssessMentExActivity sheetList = open(AssessMentExActivity.class, ex);
        TestServer.await(() -> sheetList.adapter.getDataSize() == 1);
        assertEquals("[6326]", sheets(sheetList).toString());
        assertEquals(View.GONE, sheetList.llTop.getVisibility());
        AppStart.allowTap();
        AppStart.click(sheetList.findViewById(R.id.lay_r));
        AssessmentStatistActivity times = open(AssessmentStatistActivity.class, shadowOf(sheetList).getNextStartedActivity());
        TestServer.await(times::isFinishing);
        // With no reviewed sheet the per-sitting statistics screen closes at once and shows
        // 还未有考试完成评阅.
        assertEquals("还未有考试完成评阅", ShadowToast.getTextOfLatestToast());
    }
}
