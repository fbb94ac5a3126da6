/*
 * Walks the evaluation grading screens against one stub server, with the tests run in name order
 * so that later tests see what earlier ones stored: the JS review, then the scored review, then
 * supervise grading, and statistics last, after sheet 2 has been submitted. The helper open builds
 * any activity from an intent. review and scoring wait until a page header reads "【n/total】", and
 * next taps the next button and returns the intent that was started. Each test therefore moves
 * page by page by feeding one activity's started intent into the next one. Saved grades are read
 * straight from the server's exitemuser3 records by sheet, item and type, and each sheet ends with
 * a submit through ExecutionCenter that sets its exuser3 status.
 */
package com.alvatix.xdyg.activity.efficient.evaluation_review;

import static com.alvatix.xdyg.activity.work.MeetingUi.row;
import static com.alvatix.xdyg.activity.work.MeetingUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.ExecutionCenter;
import com.alvatix.xdyg.activity.others.CheckSaveActiviyCenter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import server.Req;
import server.StubServer;

/** Grading an evaluation with references and remarks, submitting it, and its statistics (run in name order on one server). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EvaluationJobsTest {
    /**
     * Shared across all four tests; the name-ordered runs depend on its store carrying answers
     * from one test to the next.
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


    /** A finger tap on view id of row i, delivered to the list as touch events. */
    static void tap(RecyclerView rv, int i, int id) {
        // Finds the row at position i and, inside it, the view to be touched.
        View child = row(rv, i), target = child.findViewById(id);
        // Turns the target's centre into list coordinates by adding each ancestor's left and top
        // up to the list. For example, a 40×20 target at left 100 in a row whose top is 200 gives
        // x = 20 + 100 = 120 and y = 10 + 200 = 210.
        float x = target.getWidth() / 2f, y = target.getHeight() / 2f;
        for (View v = target; v != rv; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        // A down and an up event 50 ms apart at the same point read as a tap, not a drag; the
        // looper is then idled so the click handlers run.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Scans the exitemuser3 records for this sheet and returns the first whose itemId and type
     * match as strings; a missing save fails with the key that was looked for.
     */
    static JsonObject answer(long sheet, long item, String type) {
        for (JsonObject a : server.store.where("exitemuser3", "exUserId", sheet))
            if (Req.s(a, "itemId").equals(String.valueOf(item)) && Req.s(a, "type").equals(type)) return a;
        throw new AssertionError("no answer " + sheet + "/" + item + "/" + type);
    }

    /**
     * Copies the intent and retargets it at c, so an intent captured from another activity can be
     * started as the given class with create, start and resume run.
     */
    static <T extends Activity> T open(Class<T> c, Intent next) {
        return Robolectric.buildActivity(c, new Intent(next).setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /**
     * Waits both for the bean to load and for the header to read page n of sheet 2's four items.
     */
    static EvaluationReviewActivity review(Intent intent, int n) throws Exception {
        EvaluationReviewActivity a = open(EvaluationReviewActivity.class, intent);
        TestServer.await(() -> a.bean != null && a.tv_name.getText().toString().startsWith("【" + n + "/4】"));
        return a;
    }

    /**
     * Clicks next, waits until the save round trip starts an activity, then takes that intent
     * (peek does not consume it; get does) so it can be passed to review.
     */
    static Intent next(EvaluationReviewActivity a) throws Exception {
        AppStart.allowTap();
        AppStart.click(a.findViewById(R.id.tv_next));
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void superviseGradesWithReferencesAndRemarksThenSubmits() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        // Sheet 2 of evaluation 31 with status 2; near the end, the same intent is reopened with
        // status 3.
        Intent start = new Intent().putExtra("tag", 1).putExtra("answerNo", 0).putExtra("answerType", 3).putExtra("status", 2)
                .putExtra("exUserId", 2).putExtra("exId", 31).putExtra("exType2", 3).putExtra("Title", "三级医院评审自评");
        EvaluationReviewActivity a = review(start, 1);
        // The two clauses and the duty term arrive after the bean, so they are waited on
        // separately.
        TestServer.await(() -> a.mTkRecyclerView.getAdapter().getItemCount() == 2 && "核心条款".equals(a.tv_dutyTerm.getText().toString()));
        assertEquals("【1/4】1.1 医院设置、功能和任务符合区域卫生规划", a.tv_name.getText().toString());
        assertEquals("B", a.tv_self_answer.getText().toString());
        assertEquals("C", a.tv_user_answer.getText().toString());
        assertEquals("C", a.mTvLevel.getText().toString());
        assertEquals("C", a.tv_supervision.getText().toString());
        assertEquals("李主任", a.tv_leaderName.getText().toString());

        // The reference remark screen's intent is only recorded, so it is started by hand with
        // open.
        AppStart.click(a.findViewById(R.id.tv_ckdp));
        SeeRemarkActivity remark = open(SeeRemarkActivity.class, shadowOf(a).getNextStartedActivity());
        TestServer.await(() -> remark.mLlRemark.getVisibility() == View.VISIBLE && remark.mTvRemark.length() > 0);
        assertEquals("参考督评备注：", remark.mTvTip.getText().toString());
        assertEquals("备注：评估记录不全", remark.mTvRemark.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.click(a.findViewById(R.id.tv_trace));
        CheckSaveActiviyCenter trace = open(CheckSaveActiviyCenter.class, shadowOf(a).getNextStartedActivity());
        RecyclerView marks = trace.findViewById(R.id.rv_bz);
        TestServer.await(() -> marks.getAdapter().getItemCount() == 1);
        assertEquals("评级：C", text(row(marks, 0), R.id.tv_answer));
        assertEquals("评价人：李主任", text(row(marks, 0), R.id.tv_name));

        // Tapping the first clause's choose icon changes the grade from C to D; the next button
        // then refuses with a toast until that clause's et_bz remark is filled.
        tap(a.mTkRecyclerView, 0, R.id.iv_choose);
        assertEquals("D", a.tv_user_answer.getText().toString());
        AppStart.allowTap();
        AppStart.click(a.findViewById(R.id.tv_next));
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());
        ((EditText) row(a.mTkRecyclerView, 0).findViewById(R.id.et_bz)).setText("未定期评估");
        // page is zero-based: page 1 opens as header "【2/4】".
        Intent second = next(a);
        assertEquals(1, second.getIntExtra("page", -1));
        // Grades are stored as digits: D is saved as "4" here and A as "1" below, and the clause
        // remark goes into taskAnswerStr with answer "0" for taskMId 1.
        JsonObject stored = answer(2, 311, "3");
        assertEquals("4", stored.get("answer").getAsString());
        assertTrue(stored.get("taskAnswerStr").getAsString().contains("\"answer\":\"0\",\"taskMId\":\"1\",\"remark\":\"未定期评估\""));

        EvaluationReviewActivity b = review(second, 2);
        TestServer.await(() -> b.mTkRecyclerView.getAdapter().getItemCount() == 1);
        tap(b.mTkRecyclerView, 0, R.id.iv_choose);
        assertEquals("A", b.tv_user_answer.getText().toString());
        EvaluationReviewActivity c = review(next(b), 3);
        // Page 3 is graded by number: et_grade starts at "1", is editable, and 0.8 is kept as the
        // text "0.8".
        assertEquals("1", c.et_grade.getText().toString());
        assertTrue(c.et_grade.onCheckIsTextEditor());
        c.et_grade.setText("0.8");
        EvaluationReviewActivity d = review(next(c), 4);
        // Next on the last page starts the statistics screen instead of a fifth page.
        Intent stats = next(d);
        assertEquals(EvaluationStatisticsActivity.class.getName(), stats.getComponent().getClassName());
        assertEquals("1", answer(2, 312, "3").get("answer").getAsString());
        assertEquals("0.8", answer(2, 313, "3").get("answer").getAsString());
        assertEquals("3", answer(2, 314, "3").get("answer").getAsString());

        Intent center = new Intent().putExtra("exUserId", 2).putExtra("exId", 31).putExtra("optionType", 0).putExtra("answerType", 3)
                .putExtra("status", 2).putExtra("exType", 3);
        // Opened directly for sheet 2; submit is only tapped once progress reads 100%, and it
        // finishes the activity and sets exuser3 status to "3".
        ExecutionCenter e = open(ExecutionCenter.class, center);
        TestServer.await(() -> "100%".equals(text(e.getWindow().getDecorView(), R.id.tv_progess)));
        AppStart.allowTap();
        AppStart.click(e.findViewById(R.id.tv_submit));
        TestServer.await(e::isFinishing);
        assertEquals("3", server.store.get("exuser3", 2).get("status").getAsString());

        // Reopened with status 3, the page hides iv_right yet still shows the saved D and remark.
        EvaluationReviewActivity done = review(new Intent(start).putExtra("status", 3), 1);
        TestServer.await(() -> done.mTkRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, done.iv_right.getVisibility());
        assertEquals("D", done.tv_user_answer.getText().toString());
        assertEquals("未定期评估", text(row(done.mTkRecyclerView, 0), R.id.tv_bz));
        // Next still moves to page index 1, but the unchanged createTime shows that nothing was
        // rewritten.
        long saved = answer(2, 311, "3").get("createTime").getAsLong();
        assertEquals(1, next(done).getIntExtra("page", -1));
        assertEquals(saved, answer(2, 311, "3").get("createTime").getAsLong());
    }

    /**
     * Returns null until the fragment has a view, which is why the wait below checks page 1 for
     * null first.
     */
    static View page(NewStatisticsActivity a, int i) {
        return a.viewPagerAdapter.getItem(i).getView();
    }

    @Test
    public void whenGradedTheStatisticsShowBothSides() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        Intent graded = new Intent().putExtra("exUserId", 2).putExtra("exId", 31).putExtra("optionType", 1).putExtra("exType2", 3);
        NewStatisticsActivity a = open(NewStatisticsActivity.class, graded);
        assertEquals(2, a.viewPagerAdapter.getCount());
        // Each page loads on its own, so page 1 and page 0 are awaited one after the other.
        TestServer.await(() -> page(a, 1) != null && "2条/共3条".equals(text(page(a, 1), R.id.tv_ydb)));
        TestServer.await(() -> "1条/共3条".equals(text(page(a, 0), R.id.tv_ydb)));
        assertEquals("2条/共3条", text(page(a, 0), R.id.tv_wdb));
        assertEquals("1条", text(page(a, 0), R.id.tv_bsy));
        RecyclerView self = page(a, 0).findViewById(R.id.recyclerview);
        // Row 1 counts grade D. With one of three items at D, 1/3 is shown as "1/33.33%".
        assertEquals("等级达D数量及百分比", text(row(self, 1), R.id.tv_tittle));
        assertEquals("1/33.33%", text(row(self, 1), R.id.tv_content));
        RecyclerView other = page(a, 1).findViewById(R.id.recyclerview);
        assertEquals("1/33.33%", text(row(other, 0), R.id.tv_content));

        // optionType 5 with exType2 1 gives a single page of scores instead of the two pages
        // above.
        NewStatisticsActivity s = open(NewStatisticsActivity.class, new Intent(graded).putExtra("optionType", 5).putExtra("exType2", 1));
        assertEquals(1, s.viewPagerAdapter.getCount());
        RecyclerView scores = page(s, 0).findViewById(R.id.recyclerview);
        TestServer.await(() -> scores.getAdapter().getItemCount() > 1);
        assertEquals("总分", text(row(scores, 0), R.id.tv_tittle));
        assertEquals("13分", text(row(scores, 0), R.id.tv_content));
        assertEquals("8分（80.0%）", text(row(scores, 1), R.id.tv_content));
    }

    /**
     * Works the same way as review, but for the two-page scored sheet 3 of evaluation 32.
     */
    static ZhongYiYuan3Activity scoring(Intent intent, int n) throws Exception {
        ZhongYiYuan3Activity a = open(ZhongYiYuan3Activity.class, intent);
        TestServer.await(() -> a.bean != null && a.tv_name.getText().toString().startsWith("【" + n + "/2】"));
        return a;
    }

    @Test
    public void scoredReviewNeedsRemarkBelowFullMarksThenSubmits() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        Intent start = new Intent().putExtra("tag", 1).putExtra("answerNo", 0).putExtra("answerType", 3).putExtra("status", 2)
                .putExtra("exUserId", 3).putExtra("exId", 32).putExtra("exType", 3).putExtra("exType2", 3);
        ZhongYiYuan3Activity a = scoring(start, 1);
        assertEquals("【1/2】3.1 中医药特色优势明显", a.tv_name.getText().toString());
        assertEquals("5", a.et_grade.getText().toString());
        assertEquals("5", a.tv_self_answer.getText().toString());
        assertTrue(a.et_grade.onCheckIsTextEditor() && a.tv_user_remake.onCheckIsTextEditor());
        // 7 is refused the moment it is typed: a toast appears and the field is cleared, with no
        // tap on next.
        a.et_grade.setText("7");
        assertEquals("评分不能大于总分值,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.et_grade.getText().toString());
        // 4 is accepted, but it is below full marks, so next asks for a remark. Once the remark is
        // entered, the answer and the memo are saved together.
        a.et_grade.setText("4");
        AppStart.allowTap();
        AppStart.click(a.findViewById(R.id.tv_next));
        assertEquals("未满分时需要填写备注", ShadowToast.getTextOfLatestToast());
        a.tv_user_remake.setText("未开展针灸项目");
        AppStart.allowTap();
        AppStart.click(a.findViewById(R.id.tv_next));
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        JsonObject stored = answer(3, 321, "3");
        assertEquals("4", stored.get("answer").getAsString());
        assertEquals("未开展针灸项目", stored.get("memo").getAsString());

        // Page 2 is left as loaded and saves "5". Next on this last page starts ExecutionCenter
        // rather than statistics.
        ZhongYiYuan3Activity b = scoring(shadowOf(a).getNextStartedActivity(), 2);
        AppStart.allowTap();
        AppStart.click(b.findViewById(R.id.tv_next));
        TestServer.await(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent center = shadowOf(b).getNextStartedActivity();
        assertEquals(ExecutionCenter.class.getName(), center.getComponent().getClassName());
        assertEquals("5", answer(3, 322, "3").get("answer").getAsString());
        ExecutionCenter e = open(ExecutionCenter.class, center);
        TestServer.await(() -> "100%".equals(text(e.getWindow().getDecorView(), R.id.tv_progess)));
        RecyclerView rows = e.findViewById(R.id.rv);
        // The center's first row shows the supervise score 4 that was saved for item 321.
        assertEquals("督评分4", text(row(rows, 0), R.id.tv_duping));
        AppStart.allowTap();
        AppStart.click(e.findViewById(R.id.tv_submit));
        TestServer.await(e::isFinishing);
        assertEquals("3", server.store.get("exuser3", 3).get("status").getAsString());
    }

    @Test
    public void jsReviewScoresWithinItemPointsAndNeedsClauseRemarks() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        // Starts straight at page index 1 of sheet 2; being first in name order, this test saves
        // item 312 before the supervise test grades it again.
        Intent second = new Intent().putExtra("page", 1).putExtra("answerType", 3).putExtra("status", 2)
                .putExtra("exUserId", 2).putExtra("exId", 31).putExtra("exType2", 3);
        JSEvaluationReviewActivity a = open(JSEvaluationReviewActivity.class, second);
        TestServer.await(() -> a.bean != null && a.mTkRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("【2/4】1.2 医院内部管理机制科学规范", a.tv_name.getText().toString());
        assertEquals("4", a.tv_self_answer.getText().toString());
        // 2 is refused as being above the clause's points, while 0.5 passes, but the empty clause
        // remark still blocks next.
        a.et_grade.setText("2");
        assertEquals("评分不能大于条款分值,请重新输入", ShadowToast.getTextOfLatestToast());
        a.et_grade.setText("0.5");
        AppStart.allowTap();
        AppStart.click(a.findViewById(R.id.tv_next));
        assertEquals("请完善必填项", ShadowToast.getTextOfLatestToast());
        ((EditText) row(a.mTkRecyclerView, 0).findViewById(R.id.et_bz)).setText("制度未执行");
        AppStart.allowTap();
        AppStart.click(a.findViewById(R.id.tv_next));
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // After the remark is filled in, next starts page index 2, and the stored answer carries
        // the remark under taskMId 3.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("page", -1));
        JsonObject stored = answer(2, 312, "3");
        assertEquals("0.5", stored.get("answer").getAsString());
        assertTrue(stored.get("taskAnswerStr").getAsString().contains("\"answer\":\"0\",\"taskMId\":\"3\",\"remark\":\"制度未执行\""));
    }
}
