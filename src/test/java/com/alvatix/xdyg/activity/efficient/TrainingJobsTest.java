/*
 * Tests the exam, learning and points screens against a stub server shared by the class, logging
 * in as a different user per test. open logs in and builds an activity, started waits for and
 * takes the next started intent, and finishedAttempt returns a user's first completed exam bean.
 * Robolectric records started activities without launching them, so tests follow a flow across
 * screens by building the next screen from the captured intent. Some tests add to or change the
 * server's store, and nothing here resets it between tests.
 */
package com.alvatix.xdyg.activity.efficient;

import static com.alvatix.xdyg.activity.efficient.Ui.await;
import static com.alvatix.xdyg.activity.efficient.Ui.row;
import static com.alvatix.xdyg.activity.efficient.Ui.screen;
import static com.alvatix.xdyg.activity.efficient.Ui.shows;
import static com.alvatix.xdyg.activity.efficient.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.adapter.KaoShiAdapter;
import com.alvatix.xdyg.bean.KaoShiBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** My exams and learning, sitting an exam, the answered paper, results, learning, points. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest {
    /**
     * Static and shared by every test in the class, started before the first and stopped after the
     * last.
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
     * Logs in first so the activity's setup requests run as that user. Screens built later without
     * this helper keep the last login.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i, String phone) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * A start can follow an asynchronous response, so it waits with peek, which leaves the intent
     * queued, then takes it with getNextStartedActivity, which removes it. A later call returns
     * the next start or null, which the assertNull checks rely on.
     */
    private static Intent started(Activity a) throws Exception {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The attempts of the exam list of the given tab, as the list screen holds them. */
    private static KaoShiBean finishedAttempt(String phone) throws Exception {
        // Opens the list as the given user, switches to exams with tv_top_01 and to completed ones
        // with ll_complete, and waits for the exam title. It returns the adapter's first bean,
        // whose exId and userAnswer the answer, grade and result tests reuse.
        KaoShiActivity a = open(KaoShiActivity.class, new Intent(), phone);
        Ui.settle();
        tap(a.findViewById(R.id.tv_top_01));
        Ui.settle();
        tap(a.findViewById(R.id.ll_complete));
        await(a, "2024年院感知识考试");
        return ((KaoShiAdapter) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter()).getAllData().get(0);
    }

    @Test
    public void myLearningAndExams() throws Exception {
        KaoShiActivity a = open(KaoShiActivity.class, new Intent(), "13800000004");
        // Learning rows load first, before tv_top_01 switches to the exam tab.
        await(a, "手卫生规范学习");
        Ui.settle();
        tap(a.findViewById(R.id.tv_top_01));
        TextView exam = await(a, "2024年院感知识考试");
        assertTrue(shows(screen(a), "出卷人：王院长"));
        // The exam tab no longer shows the learning item and holds three rows.
        assertFalse(shows(screen(a), "手卫生规范学习"));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount());
        tap(row(exam));
        Intent next = started(a);
        assertEquals(KaoShiInfoActivity.class.getName(), next.getComponent().getClassName());
        // The exam reaches the info screen as JSON in the json extra, so the test parses it back
        // to KaoShiBean to read exId.
        assertEquals("3", new Gson().fromJson(next.getStringExtra("json"), KaoShiBean.class).getExId());

        tap(a.findViewById(R.id.ll_complete));
        // With ll_complete the same tab shows only finished exams, so the unfinished one drops
        // out.
        TestServer.await(() -> !shows(screen(a), "2024年院感知识考试"));
    }

    @Test
    public void examList_closedExamOffersThePaperAndUsedUpAttemptsStop() throws Exception {
        KaoShiActivity a = open(KaoShiActivity.class, new Intent(), "13800000004");
        Ui.settle();
        tap(a.findViewById(R.id.tv_top_01));
        // An exam whose attempts are used up only shows a toast and starts nothing.
        tap(row(await(a, "2024年护理操作考试")));
        assertEquals("考试次数已完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A closed exam also shows a toast and starts nothing at once, but it leaves a popup
        // asking whether to view the paper.
        tap(row(await(a, "2023年消防知识考试")));
        assertEquals("考试时间已过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        PopupWindow ask = Ui.popup();
        assertEquals("考试时间已过，是否查看试卷？", ((TextView) ask.getContentView().findViewById(R.id.adess)).getText().toString());
        // Confirming opens KaoShiAnswerActivity with exam id 301 as a String extra.
        tap(ask.getContentView().findViewById(R.id.tv_sure));
        Intent paper = started(a);
        assertEquals(KaoShiAnswerActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("301", paper.getStringExtra("exId"));
    }

    @Test
    public void sitAnExamAndSubmit() throws Exception {
        KaoShiInfoActivity info = open(KaoShiInfoActivity.class, new Intent().putExtra("id", 3), "13800000003");
        await(info, "2024年院感知识考试");
        // tv_ks_item_num shows the question count, five, matching the n/5 counter on the paper.
        assertEquals("5", ((TextView) info.findViewById(R.id.tv_ks_item_num)).getText().toString());
        tap(info.findViewById(R.id.tv_next));
        Intent toPaper = started(info);
        assertEquals(KaoShiDetailsActivity.class.getName(), toPaper.getComponent().getClassName());

        KaoShiDetailsActivity paper = Robolectric.buildActivity(KaoShiDetailsActivity.class, toPaper).setup().get();
        await(paper, "1/5");
        // Committing with nothing picked shows the prompt and keeps the paper on the first
        // question.
        tap(paper.findViewById(R.id.ll_commit));
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(screen(paper), "1/5"));
        // One row of view ids per question; the fourth and fifth pick several options, so they are
        // multiple-choice.
        int[][] picks = {{R.id.ll_B}, {R.id.ll_C}, {R.id.ll_C}, {R.id.ll_A, R.id.ll_B, R.id.ll_C}, {R.id.ll_A, R.id.ll_B}};
        for (int q = 0; q < picks.length; q++) {
            await(paper, (q + 1) + "/5");
            for (int id : picks[q]) tap(paper.findViewById(id));
            // On the last question tv_next reads 交卷, and committing opens a confirm dialog instead
            // of a next question.
            if (q == 4) assertEquals("交卷", ((TextView) paper.findViewById(R.id.tv_next)).getText().toString());
            tap(paper.findViewById(R.id.ll_commit));
        }
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Pressing the dialog's submit button sends the answers and starts the result screen.
        tap(Ui.button(confirm.getWindow().getDecorView(), "交卷"));
        Intent toResult = started(paper);
        assertEquals(KaoShiResultActivity.class.getName(), toResult.getComponent().getClassName());
        // The attempt record with id 1 holds the score: 4 right gives 80, and 3 right gives 60 in
        // the next test, both matching 20 points per right answer. lastNum is 1.
        JsonObject stored = server.store.get("exuser2", "1");
        assertEquals("80", stored.get("point").getAsString());
        assertEquals("4", stored.get("rightNum").getAsString());
        assertEquals("1", stored.get("lastNum").getAsString());

        // The result screen is built from the captured intent and shows the same numbers, a pass
        // and the one remaining attempt.
        KaoShiResultActivity result = Robolectric.buildActivity(KaoShiResultActivity.class, toResult).setup().get();
        assertEquals("80", ((TextView) result.findViewById(R.id.tv_sorce)).getText().toString());
        assertEquals("4", ((TextView) result.findViewById(R.id.tv_true_num)).getText().toString());
        assertEquals("你还有1次机会", ((TextView) result.findViewById(R.id.tv_last_number)).getText().toString());
        assertEquals("恭喜你，考试通过", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void examPaper_changingAnAnsweredMultiChoiceKeepsEveryPick() throws Exception {
        // Seeds an unfinished attempt for exam 3 and user 1 with one try left, so that user can
        // open the paper. store.add fills in the id read back at the end.
        JsonObject attempt = new JsonObject();
        attempt.addProperty("exId", 3);
        attempt.addProperty("exCode", "KS2024");
        attempt.addProperty("userId", 1);
        attempt.addProperty("status", "0");
        attempt.addProperty("lastNum", "1");
        server.store.add("exuser2", attempt);
        KaoShiInfoActivity info = open(KaoShiInfoActivity.class, new Intent().putExtra("id", 3), "13800000001");
        await(info, "2024年院感知识考试");
        tap(info.findViewById(R.id.tv_next));
        KaoShiDetailsActivity paper = Robolectric.buildActivity(KaoShiDetailsActivity.class, started(info)).setup().get();
        // Only four questions are answered here; the fourth picks A and B.
        int[][] picks = {{R.id.ll_A}, {R.id.ll_C}, {R.id.ll_C}, {R.id.ll_A, R.id.ll_B}};
        for (int q = 0; q < picks.length; q++) {
            await(paper, (q + 1) + "/5");
            for (int id : picks[q]) tap(paper.findViewById(id));
            tap(paper.findViewById(R.id.ll_commit));
        }
        await(paper, "5/5");
        // ll_up steps back from question 5 to question 4, where both earlier picks must still be
        // selected.
        tap(paper.findViewById(R.id.ll_up));
        await(paper, "4/5");
        assertTrue(paper.findViewById(R.id.ll_A).isSelected() && paper.findViewById(R.id.ll_B).isSelected());
        // Adding C to an answered multi-choice question must keep A and B rather than replace
        // them.
        tap(paper.findViewById(R.id.ll_C));
        tap(paper.findViewById(R.id.ll_commit));
        await(paper, "5/5");
        tap(paper.findViewById(R.id.ll_A));
        tap(paper.findViewById(R.id.ll_B));
        tap(paper.findViewById(R.id.ll_commit));
        tap(Ui.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷"));
        started(paper);
        JsonObject stored = server.store.get("exuser2", attempt.get("id").getAsString());
        // Answers are keyed by zero-based question index, so the fourth question is "3" and must
        // hold all three picks. With 3 right, the score is 60.
        assertTrue(stored.get("userAnswer").getAsString(), stored.get("userAnswer").getAsString().contains("\"3\":\"A,B,C\""));
        assertEquals("60", stored.get("point").getAsString());
        assertEquals("3", stored.get("rightNum").getAsString());
    }

    @Test
    public void reviewMyAnsweredPaper() throws Exception {
        KaoShiBean mine = finishedAttempt("13800000002");
        // The answered paper gets exId and the JSON answers as extras.
        Intent i = new Intent().putExtra("exId", mine.getExId()).putExtra("userAnswer", mine.getUserAnswer());
        KaoShiAnswerActivity a = open(KaoShiAnswerActivity.class, i, "13800000002");
        await(a, "医务人员手卫生的首选方法是？");
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(5, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        // The first row shows the correct option and marks only the user's pick, B, so A stays
        // unselected.
        assertEquals("正确答案：B", ((TextView) first.findViewById(R.id.tv_answer)).getText().toString());
        assertTrue(first.findViewById(R.id.ll_B).isSelected());
        assertFalse(first.findViewById(R.id.ll_A).isSelected());
    }

    @Test
    public void aRowReusedForAQuestionLeftUnansweredShowsNoChoice() throws Exception {
        // Only index 0 has an answer, so question 2 is left blank.
        Intent i = new Intent().putExtra("exId", "3").putExtra("userAnswer", "{\"0\":\"B\"}");
        KaoShiAnswerActivity a = open(KaoShiAnswerActivity.class, i, "13800000002");
        await(a, "医务人员手卫生的首选方法是？");
        RecyclerView rv = a.findViewById(R.id.rv);
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(0);
        assertTrue(first.itemView.findViewById(R.id.ll_B).isSelected());
        // Rebinding the holder of position 0 to position 1 reuses a row that showed B selected;
        // for the unanswered question that selection must be cleared.
        rv.getAdapter().onBindViewHolder(first, 1);
        assertEquals("2/5", ((TextView) first.itemView.findViewById(R.id.tv_kaoshi_position)).getText().toString());
        assertFalse(first.itemView.findViewById(R.id.ll_B).isSelected());
    }

    @Test
    public void resultsHistoryAndRetake() throws Exception {
        KaoShiBean mine = finishedAttempt("13800000002");
        GradeActivity g = open(GradeActivity.class, new Intent().putExtra("json", new Gson().toJson(mine)), "13800000002");
        await(g, "历史最高");
        // The row holding the 历史最高 label shows the best score in tv_date.
        View tile = row(Ui.text(screen(g), "历史最高"));
        assertEquals("80", ((TextView) tile.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(shows(screen(g), "100分"));
        assertTrue(shows(screen(g), "4分"));

        // tv_gride2 switches to the history list. Opening an attempt of an exam still running
        // there only gives a toast.
        tap(g.findViewById(R.id.tv_gride2));
        tap(row(await(g, "80分")));
        TestServer.await(() -> "考试未结束，不能查看试卷".equals(ShadowToast.getTextOfLatestToast()));

        // Retaking from the grade screen first asks, quoting the best score of 80, and then starts
        // the info screen. The result screen's retake below goes straight to the paper instead.
        tap(g.findViewById(R.id.tv_again_test));
        TestServer.await(() -> Ui.popup() != null);
        PopupWindow ask = Ui.popup();
        assertEquals("您已参加过本次考试，最高分为80分，是否再次考试？", ((TextView) ask.getContentView().findViewById(R.id.adess)).getText().toString());
        tap(ask.getContentView().findViewById(R.id.tv_sure));
        assertEquals(KaoShiInfoActivity.class.getName(), started(g).getComponent().getClassName());
    }

    @Test
    public void aComputerExamStillBeingMarkedShowsADashForTheRightAnswers() throws Exception {
        JsonObject json = new Gson().toJsonTree(finishedAttempt("13800000002")).getAsJsonObject();
        // correctStatus 1 with rightNum removed, passed with tag 1, makes the right-answer tile
        // show a dash.
        json.addProperty("correctStatus", 1);
        json.remove("rightNum");
        GradeActivity g = open(GradeActivity.class, new Intent().putExtra("json", json.toString()).putExtra("tag", 1), "13800000002");
        await(g, "答对题数");
        assertEquals("——", ((TextView) row(Ui.text(screen(g), "答对题数")).findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void studyALearningItemAndConfirm() throws Exception {
        KaoShiActivity list = open(KaoShiActivity.class, new Intent(), "13800000003");
        // User 3's pending learning item opens LearnDetail, where ll_ok offers the confirm button.
        tap(row(await(list, "手卫生规范学习")));
        Intent toDetail = started(list);
        assertEquals(LearnDetail.class.getName(), toDetail.getComponent().getClassName());

        LearnDetail d = Robolectric.buildActivity(LearnDetail.class, toDetail).setup().get();
        assertEquals("学习《医务人员手卫生规范》", ((TextView) d.findViewById(R.id.tv_inf)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_ok).getVisibility());
        // Confirming sets learnuser record 1 to status "1" and stores an integral record of 5
        // points for that user and item, then starts the finish screen.
        tap(d.findViewById(R.id.bt_ok));
        Intent toFinish = started(d);
        assertEquals(LinearFinishActivity.class.getName(), toFinish.getComponent().getClassName());
        assertEquals("1", server.store.get("learnuser", "1").get("status").getAsString());
        // findFirst().get() throws if no record matches, which fails the test.
        JsonObject earned = server.store.where("integral", "refId", "1").stream().filter(i -> i.get("userId").getAsString().equals("3")).findFirst().get();
        assertEquals("5", earned.get("integral").getAsString());

        LinearFinishActivity f = Robolectric.buildActivity(LinearFinishActivity.class, toFinish).setup().get();
        // bt_xuexi returns to the list and stores "2" under key tag in the tag preferences, read
        // here with mode 0.
        tap(f.findViewById(R.id.bt_xuexi));
        assertEquals(KaoShiActivity.class.getName(), started(f).getComponent().getClassName());
        assertEquals("2", f.getSharedPreferences("tag", 0).getString("tag", ""));

        // A new list, built under the same login, shows the item among completed learning and no
        // longer among uncompleted learning.
        KaoShiActivity again = Robolectric.buildActivity(KaoShiActivity.class, new Intent()).setup().get();
        Ui.settle();
        tap(again.findViewById(R.id.ll_complete));
        await(again, "手卫生规范学习");
        Ui.settle();
        tap(again.findViewById(R.id.ll_uncomplete));
        TestServer.await(() -> !shows(screen(again), "手卫生规范学习"));
    }

    @Test
    public void finishedLearningOpensReadOnlyWithItsDocumentAndVideo() throws Exception {
        KaoShiActivity list = open(KaoShiActivity.class, new Intent(), "13800000004");
        Ui.settle();
        tap(list.findViewById(R.id.ll_complete));
        // A finished item opens LearnDetail with type 1, read-only, so ll_ok is hidden.
        tap(row(await(list, "院感防控视频课")));
        Intent toDetail = started(list);
        assertEquals(1, toDetail.getIntExtra("type", 0));
        LearnDetail d = Robolectric.buildActivity(LearnDetail.class, toDetail).setup().get();
        assertEquals(View.GONE, d.findViewById(R.id.ll_ok).getVisibility());
        await(d, "医疗核心制度.txt");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_all).getVisibility());
        // tv_all plays the course video in VideoView2, passing the server's base URL joined with
        // the stored path.
        tap(d.findViewById(R.id.tv_all));
        Intent video = started(d);
        assertEquals(VideoView2.class.getName(), video.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/video/hand.mp4", video.getStringExtra("url"));
    }

    @Test
    public void resultScreen_retakeOnlyWhileAttemptsRemain() throws Exception {
        KaoShiBean mine = finishedAttempt("13800000002");
        JsonObject json = new Gson().toJsonTree(mine).getAsJsonObject();
        // The same bean is reused, with lastNum set to 0 and later to 1.
        json.addProperty("lastNum", "0");
        KaoShiResultActivity none = open(KaoShiResultActivity.class, new Intent().putExtra("json", json.toString()), "13800000002");
        assertEquals("你还有0次机会", ((TextView) none.findViewById(R.id.tv_last_number)).getText().toString());
        // With no attempts left, ll_restart only shows a toast and starts nothing.
        tap(none.findViewById(R.id.ll_restart));
        assertEquals("考试机会已经用完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());

        json.addProperty("lastNum", "1");
        KaoShiResultActivity one = open(KaoShiResultActivity.class, new Intent().putExtra("json", json.toString()), "13800000002");
        // With one attempt left, it first asks, quoting the best score of 80, then starts
        // KaoShiDetailsActivity.
        tap(one.findViewById(R.id.ll_restart));
        PopupWindow ask = Ui.popup();
        assertEquals("您已参加过本次考试，最高分为80分，是否再次考试？", ((TextView) ask.getContentView().findViewById(R.id.adess)).getText().toString());
        tap(ask.getContentView().findViewById(R.id.tv_sure));
        assertEquals(KaoShiDetailsActivity.class.getName(), started(one).getComponent().getClassName());
    }

    @Test
    public void pointsRankingRecordsAndRules() throws Exception {
        PointActivity p = open(PointActivity.class, new Intent(), "13800000002");
        await(p, "李主任");
        // The user's own total, 80, and the rank message appear after the list loads.
        TestServer.await(() -> ((TextView) p.findViewById(R.id.tv_sorce)).getText().toString().equals("80"));
        assertTrue(((TextView) p.findViewById(R.id.tv_message)).getText().toString().startsWith("个人排名："));
        Ui.settle();
        // ll_4 opens a type popup; its ll_3 picks exam points, which lists four people with a top
        // total of 80.
        tap(p.findViewById(R.id.ll_4));
        tap(Ui.popup().getContentView().findViewById(R.id.ll_3));
        assertEquals("考试积分", ((TextView) p.findViewById(R.id.tv_type)).getText().toString());
        com.alvatix.xdyg.adapter.PointAdapter1 people = (com.alvatix.xdyg.adapter.PointAdapter1) ((RecyclerView) p.findViewById(R.id.rv1)).getAdapter();
        TestServer.await(() -> people.getDataSize() == 4 && people.getAllData().get(0).getUserName().equals("李主任"));
        assertEquals("80", people.getAllData().get(0).getSumIntegral());
        Ui.settle();
        tap(p.findViewById(R.id.ll_4));
        // ll_2 in the same popup picks another type, after which a different person heads the list
        // with 5.
        tap(Ui.popup().getContentView().findViewById(R.id.ll_2));
        TestServer.await(() -> people.getDataSize() == 4 && !people.getAllData().get(0).getUserName().equals("李主任"));
        assertEquals("5", people.getAllData().get(0).getSumIntegral());
        Ui.settle();
        // ll_2 on the screen itself switches to the per-organisation list rv2, which becomes
        // visible with three rows.
        tap(p.findViewById(R.id.ll_2));
        RecyclerView byOrg = p.findViewById(R.id.rv2);
        TestServer.await(() -> byOrg.getVisibility() == View.VISIBLE && byOrg.getAdapter().getItemCount() == 3);

        // tv_r opens the point detail screen, whose tv_top_01 tab lists the exam among its
        // records.
        tap(p.findViewById(R.id.tv_r));
        Intent toDetail = started(p);
        assertEquals(PointDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        PointDetailActivity d = Robolectric.buildActivity(PointDetailActivity.class, toDetail).setup().get();
        Ui.settle();
        tap(d.findViewById(R.id.tv_top_01));
        await(d, "2024年院感知识考试");

        // tv_shuoming opens the rules screen, whose tv_text2 mentions 90 points.
        tap(p.findViewById(R.id.tv_shuoming));
        PointMessageActivity m = Robolectric.buildActivity(PointMessageActivity.class, started(p)).setup().get();
        TestServer.await(() -> ((TextView) m.findViewById(R.id.tv_text2)).getText().toString().contains("获得90积分"));
    }
}
