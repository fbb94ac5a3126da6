/*
 * Tests the assessment module against one shared stub server: the lists behind each tab of the
 * assessment screen, filling a sheet item by item, plus and minus on a deduction item, a document
 * attached to an item, counted and scored checklists, a finished sheet, and the statistics with
 * their item drill-downs. The tests read activity fields and adapters directly and check both what
 * the screen shows and the rows the server stored. Because the class runs in name order,
 * assessmentLists... runs before fillAnAssessment... moves sheet 1 to status 2. The deduction and
 * upload tests copy sheet 1 into a new record with status 1 so they do not depend on that state.
 */
package com.alvatix.xdyg.activity.efficient;

import static com.alvatix.xdyg.activity.work.MeetingUi.row;
import static com.alvatix.xdyg.activity.work.MeetingUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TaskTestUi;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.bean.SelfLineBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Req;
import server.StubServer;

/** Assessment lists, filling an assessment item by item, counted checklists, finished sheets and statistics. The tests share one server and run in name order (later tests change what the lists show, so the lists come first). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AssessmentJobsTest {
    /**
     * One server for all tests in the class, so later tests see the answers and status changes
     * made by earlier ones.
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
     * Measures and lays out a recycler at exactly 1080 by 20000 pixels, tall enough for a long
     * list to create views for all its rows.
     */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }



    /** The stored answer of one side (2 self, 3 supervisor) to one item of an evaluation sheet. */
    static JsonObject answer(StubServer server, long sheet, long item, String type) {
        // Scans the answer rows stored for the sheet and returns the first whose itemId and type
        // match; item is compared through String.valueOf. With no match it throws, for example "no
        // answer 1/311/2".
        for (JsonObject a : server.store.where("exitemuser3", "exUserId", sheet))
            if (Req.s(a, "itemId").equals(String.valueOf(item)) && Req.s(a, "type").equals(type)) return a;
        throw new AssertionError("no answer " + sheet + "/" + item + "/" + type);
    }

    static <T extends Activity> T open(Class<T> c, Intent next) {
        // Copies the recorded intent and points it at c, so the extras pass through unchanged even
        // when the recorded target is another class; the recorded intent itself is not altered.
        return Robolectric.buildActivity(c, new Intent(next).setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    /** The sheet ids (exUserId) a list shows, in order. */
    static List<String> shown(AssessmentActivity1 a) {
        // Sheet ids in the adapter's own data order, so tests can check which sheets are present
        // and in what order without reading row views.
        List<String> l = new ArrayList<>();
        for (SelfLineBean b : a.selfLineAdapter.getAllData()) l.add(b.getExUserId());
        return l;
    }

    @Test
    public void assessmentListsForSelfAndSupervision() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        // Seeds the per-user preferences file named after user 3 with entries keyed by sheet id.
        // The assertions below expect the 1105 row marked with a red point and the 11 row not, and
        // opening sheet 1105 removes its key.
        SharedPreferences unread = RuntimeEnvironment.getApplication().getSharedPreferences("3", Context.MODE_PRIVATE);
        unread.edit().putString("1105", "7,1101").putString("11", "3,5").commit();
        AssessmentActivity1 a = Robolectric.buildActivity(AssessmentActivity1.class, new Intent().putExtra("type", 7)).setup().get();
        TestServer.await(() -> shown(a).contains("1"));
        assertEquals("自查考核", a.tv_title.getText().toString());
        List<String> pending = shown(a);
        // The pending tab holds 1105, 1101, 11 and 1 but not the finished 1104 or 1004, and lists
        // 1105 before 1101.
        assertTrue(pending.containsAll(Arrays.asList("1105", "1101", "11", "1")) && !pending.contains("1104") && !pending.contains("1004"));
        assertTrue(pending.indexOf("1105") < pending.indexOf("1101"));
        View joint = row(a.rv, pending.indexOf("1105"));
        assertEquals("门诊联合评分检查", text(joint, R.id.tv_name));
        assertEquals(View.VISIBLE, joint.findViewById(R.id.red_point).getVisibility());
        assertEquals(View.GONE, row(a.rv, pending.indexOf("11")).findViewById(R.id.red_point).getVisibility());

        // ll_2 switches to history, which holds the finished sheets; tapping one starts the
        // finished-sheet screen with its exUserId as a string.
        AppStart.click(a.findViewById(R.id.ll_2));
        TestServer.await(() -> shown(a).contains("1104"));
        List<String> history = shown(a);
        assertTrue(history.containsAll(Arrays.asList("1102", "1103", "12")) && !history.contains("1101"));
        AppStart.tap(a.rv, history.indexOf("1104"));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SelfAssessfinish.class.getName(), detail.getComponent().getClassName());
        assertEquals("1104", detail.getStringExtra("exUserId"));

        AppStart.click(a.findViewById(R.id.ll_1));
        TestServer.await(() -> shown(a).contains("1105"));
        AppStart.tap(a.rv, shown(a).indexOf("1105"));
        Intent fill = shadowOf(a).getNextStartedActivity();
        assertEquals(SelfAssessMentEx1.class.getName(), fill.getComponent().getClassName());
        assertEquals("1101", fill.getStringExtra("exId"));
        // Opening the fill screen for 1105 is what clears its unread key, checked on the next
        // line.
        open(SelfAssessMentEx1.class, fill);
        assertFalse(unread.contains("1105"));

        // ll_right changes the list to one holding 1201 and 1004 but not 1105.
        AppStart.click(a.findViewById(R.id.ll_right));
        TestServer.await(() -> shown(a).contains("1201"));
        assertTrue(shown(a).contains("1004") && !shown(a).contains("1105"));

        // ll_3 shows the supervision list in a second recycler, rv1. Its second row is still
        // waiting for self-assessment, and tapping it starts the start screen with int extras
        // answerType 2, exUserId 1 and exId 31.
        AppStart.click(a.findViewById(R.id.ll_3));
        TestServer.await(() -> a.selfAssessmentAdapter.getDataSize() == 2);
        assertEquals("待督察", text(row(a.rv1, 0), R.id.tv_status));
        View review = row(a.rv1, 1);
        assertEquals("待自查", text(review, R.id.tv_status));
        AppStart.tap(a.rv1, 1);
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(SelfAssessStart.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getIntExtra("answerType", 0));
        assertEquals(1, start.getIntExtra("exUserId", 0));
        assertEquals(31, start.getIntExtra("exId", 0));
    }

    @Test
    public void fillAnAssessmentItemByItemAndSubmit() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        Intent fromList = new Intent().putExtra("type", 3).putExtra("answerType", 2).putExtra("exId", 31).putExtra("exUserId", 1)
                .putExtra("status", 1).putExtra("exType", 3).putExtra("Title", "三级医院评审自评").putExtra("answerNo", 0);
        Intent unfinished = new Intent().putExtra("exUserId", 1).putExtra("exId", 31).putExtra("answerType", 2).putExtra("status", 1).putExtra("exType", 3);
        // Sheet 1 starts unanswered: 0% progress, bottom bar hidden, and submitting is refused
        // with a toast.
        Execution early = open(Execution.class, unfinished);
        TestServer.await(() -> "0%".equals(early.tvProgess.getText().toString()));
        assertEquals(View.GONE, early.llBottom.getVisibility());
        // Called before each click whose tap must go through right after earlier taps.
        AppStart.allowTap();
        AppStart.click(early.tvSubmit);
        assertEquals("还未完成试卷，不能提交", ShadowToast.getTextOfLatestToast());

        SelfAssessStart start = open(SelfAssessStart.class, fromList);
        assertEquals("开始自评", start.btn.getText().toString());
        assertEquals("三级医院评审自评", start.tv1.getText().toString());
        AppStart.click(start.btn);
        Intent next = shadowOf(start).getNextStartedActivity();
        // One choice per item of the four-item sheet: items 311, 312 and 314 get a letter, while
        // item 313 is a deduction item and gets none.
        String[] picks = {"B", "A", null, "D"};
        for (int i = 0; i < 4; i++) {
            SelfAssessMentEx ex = open(SelfAssessMentEx.class, next);
            final int n = i + 1;
            TestServer.await(() -> ("(" + n + "/4)").equals(ex.tv_progress.getText().toString()));
            if (picks[i] != null) {
                // Steps the level with the right arrow until it shows the chosen letter, idling
                // the looper after each click so the text is updated before it is read again.
                while (!picks[i].equals(ex.tvLevel.getText().toString())) {
                    AppStart.click(ex.ivRight);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } else {
                assertEquals("扣分式", ex.tvTitle.getText().toString());
            }
            if (i == 0) ex.etEvaluate.setText("功能定位明确");
            // The last item's button says something different, because it leads to the overview
            // screen instead of the next item.
            assertEquals(i == 3 ? "答题" : "下一题", ex.tvNext.getText().toString());
            AppStart.allowTap();
            AppStart.click(ex.tvNext);
            // Each "next" sends the item's answer and starts the screen for the next item; that
            // intent feeds the next pass, and after item 4 it targets Execution.
            TestServer.await(() -> shadowOf(ex).peekNextStartedActivity() != null);
            next = shadowOf(ex).getNextStartedActivity();
        }
        assertEquals(Execution.class.getName(), next.getComponent().getClassName());
        // Stored answers trace the picks: B on item 311 is "2", D on 314 is "4", and the untouched
        // deduction item 313 is "0".
        assertEquals("2", answer(server, 1, 311, "2").get("answer").getAsString());
        assertEquals("功能定位明确", answer(server, 1, 311, "2").get("memo").getAsString());
        assertEquals("0", answer(server, 1, 313, "2").get("answer").getAsString());
        assertEquals("4", answer(server, 1, 314, "2").get("answer").getAsString());

        Execution done = open(Execution.class, next);
        TestServer.await(() -> "100%".equals(done.tvProgess.getText().toString()));
        assertEquals(View.VISIBLE, done.llBottom.getVisibility());
        AppStart.allowTap();
        AppStart.click(done.tvSubmit);
        TestServer.await(done::isFinishing);
        // The answered sheet shows 100% and the bottom bar; submitting finishes the screen and
        // sets the stored status to "2".
        assertEquals("2", server.store.get("exuser3", 1).get("status").getAsString());

        // The intent still says status 1, but the server's sheet is now 2, so its answer shows a
        // status-changed toast and the screen stays open.
        Execution again = open(Execution.class, unfinished);
        TestServer.await(() -> "100%".equals(again.tvProgess.getText().toString()));
        AppStart.allowTap();
        AppStart.click(again.tvSubmit);
        TestServer.await(() -> "状态已改变".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void deductionItemPlusAndMinusSetTheDeduction() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        // A copy of sheet 1 with its id removed and status reset to 1 gives a fresh sheet, whose
        // new id comes back from store.add.
        JsonObject sheet = server.store.get("exuser3", 1).deepCopy();
        sheet.remove("id");
        sheet.addProperty("status", 1);
        long id = server.store.add("exuser3", sheet).get("id").getAsLong();
        SelfAssessMentEx ex = open(SelfAssessMentEx.class, new Intent().putExtra("exUserId", (int) id).putExtra("exId", 31)
                .putExtra("answerType", 2).putExtra("status", 1).putExtra("exType", 3).putExtra("page", 2));
        // page counts from zero: page 2 opens the third item, "(3/4)", and page 0 below opens
        // "(1/4)".
        TestServer.await(() -> "(3/4)".equals(ex.tv_progress.getText().toString()));
        assertEquals("扣分式", ex.tvTitle.getText().toString());
        // Three plus taps and one minus tap give 3 − 1 = 2, which is shown and then stored as the
        // answer.
        for (View v : new View[]{ex.ivJia, ex.ivJia, ex.ivJia, ex.ivJian}) AppStart.click(v);
        assertEquals("2", ex.tvNum.getText().toString());
        AppStart.click(ex.tvNext);
        TestServer.await(() -> shadowOf(ex).peekNextStartedActivity() != null);
        assertEquals("2", answer(server, id, 313, "2").get("answer").getAsString());
    }

    @Test
    public void documentUploadedToAnItemIsSentWithTheAnswer() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        JsonObject sheet = server.store.get("exuser3", 1).deepCopy();
        sheet.remove("id");
        sheet.addProperty("status", 1);
        long id = server.store.add("exuser3", sheet).get("id").getAsLong();
        SelfAssessMentEx ex = open(SelfAssessMentEx.class, new Intent().putExtra("exUserId", (int) id).putExtra("exId", 31)
                .putExtra("answerType", 2).putExtra("status", 1).putExtra("exType", 3).putExtra("page", 0));
        TestServer.await(() -> "(1/4)".equals(ex.tv_progress.getText().toString()));
        // Starts the file picker for result; a temporary .pdf is handed back and shows up as one
        // attachment before "next" is tapped.
        ex.uploadfile.OpenFile();
        shadowOf(ex).receiveResult(shadowOf(ex).getNextStartedActivityForResult().intent, Activity.RESULT_OK, TaskTestUi.picked(".pdf"));
        TestServer.await(() -> ex.rvEnclosure.getAdapter().getItemCount() == 1);
        AppStart.click(ex.tvNext);
        TestServer.await(() -> shadowOf(ex).peekNextStartedActivity() != null);
        // The answer refers to the uploaded document by docId, and that document record keeps the
        // .pdf name.
        String doc = Req.s(answer(server, id, 311, "2"), "docId");
        assertTrue(Req.s(server.store.get("doc", doc), "docName").endsWith(".pdf"));
    }

    static void type(View row, int id, String value) {
        ((EditText) row.findViewById(id)).setText(value);
    }

    @Test
    public void countedChecklistDraftThenSubmit() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        // This checklist screen takes exId and exUserId as strings, unlike the int extras of the
        // item screens.
        Intent fromList = new Intent().putExtra("type", 9).putExtra("exId", "11").putExtra("exUserId", "11");
        SelfAssessMentEx1 a = Robolectric.buildActivity(SelfAssessMentEx1.class, fromList).setup().get();
        TestServer.await(() -> a.selfTastAdapt.getDataSize() == 3);
        assertEquals("自查", a.tv_tittle.getText().toString());
        View first = row(a.rv, 0);
        assertEquals("1:入院记录24小时内完成(5例)", text(first, R.id.tv_content));
        assertEquals("", text(first, R.id.tv_biaozhun));
        type(first, R.id.et_allSame, "3");
        type(first, R.id.et_halfSame, "1");
        // 3 + 1 + 2 = 6 exceeds the item's 5 cases, so a toast is shown and the last field is
        // cleared; 3 + 1 + 1 = 5 is then accepted.
        type(first, R.id.et_noSame, "2");
        assertEquals("评价例数不能超过总例数", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(first, R.id.et_noSame));
        type(first, R.id.et_noSame, "1");
        type(first, R.id.ed_1, "按时书写");
        // tv_pre saves a draft and closes: the counts and advice are stored, and the sheet's
        // exStatus becomes "1".
        AppStart.click(a.tv_pre);
        TestServer.await(a::isFinishing);
        JsonObject stored = server.store.where("exitemuser", "exUserId", 11).get(0);
        assertEquals(3, stored.get("allSame").getAsInt());
        assertEquals(1, stored.get("noSame").getAsInt());
        assertEquals("按时书写", stored.get("advice").getAsString());
        assertEquals("1", server.store.get("exuser", 11).get("exStatus").getAsString());

        // Reopening the sheet shows the draft values again.
        SelfAssessMentEx1 again = Robolectric.buildActivity(SelfAssessMentEx1.class, fromList).setup().get();
        TestServer.await(() -> again.selfTastAdapt.getDataSize() == 3);
        assertEquals("3", text(row(again.rv, 0), R.id.et_allSame));
        // Runs pending main-thread tasks before the click, so the screen has finished handling its
        // loaded data.
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.click(again.tv_next);
        // Submitting asks for confirmation in a popup first; tv_sure in it sends the sheet, which
        // then has exStatus "3".
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("请确认所有题目已打完", text(confirm.getContentView(), R.id.tv_popup_tittle));
        AppStart.click(confirm.getContentView().findViewById(R.id.tv_sure));
        TestServer.await(again::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", server.store.get("exuser", 11).get("exStatus").getAsString());
    }

    @Test
    public void scoredChecklistShowsFullMarksAndStoresScores() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        Intent fromList = new Intent().putExtra("type", 7).putExtra("exId", "1").putExtra("exUserId", "1");
        SelfAssessMentEx1 a = Robolectric.buildActivity(SelfAssessMentEx1.class, fromList).setup().get();
        TestServer.await(() -> a.selfTastAdapt.getDataSize() == 3);
        View first = row(a.rv, 0);
        assertEquals("1:首页填写完整(10分)", text(first, R.id.tv_content));
        // The scored item's score field starts empty, and the typed 8 is stored as the item's
        // point.
        assertEquals("", text(first, R.id.ed_0));
        type(first, R.id.ed_0, "8");
        AppStart.click(a.tv_pre);
        TestServer.await(a::isFinishing);
        assertEquals("8", server.store.where("exitemuser", "exUserId", 1).get(0).get("point").getAsString());
    }

    @Test
    public void finishedSheetStatisticsAndItemsNotMet() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        Intent history = new Intent().putExtra("type", 7).putExtra("exId", "1101").putExtra("exUserId", "1102");
        SelfAssessfinish f = Robolectric.buildActivity(SelfAssessfinish.class, history).setup().get();
        TestServer.await(() -> f.selfTastAdapt.getDataSize() == 3);
        assertEquals("自查详情", f.tv_title.getText().toString());
        View first = row(f.rv, 0);
        assertEquals("1:首页项目填写完整(10分）", text(first, R.id.tv_name));
        assertEquals("结果:6", text(first, R.id.tv_status));

        // Statistics are read as user 2 for sheet 2, so the login switches user part-way through
        // this test.
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        SelfAssessStatist st = Robolectric.buildActivity(SelfAssessStatist.class, new Intent().putExtra("exUserId", 2).putExtra("exId", 31)).setup().get();
        TestServer.await(() -> "1".equals(st.tvScore.getText().toString()));
        assertEquals("2", st.tvLevel.getText().toString());
        assertEquals("1", st.tvNumB.getText().toString());
        // One item of three at level B gives 33.33%.
        assertEquals("33.33%", st.tvPercentB.getText().toString());
        // ll_right switches the statistics to the matching view, which has its own score and
        // level.
        AppStart.click(st.findViewById(R.id.ll_right));
        assertEquals("相符", st.tv01.getText().toString());
        assertEquals("0", st.tvScore.getText().toString());
        assertEquals("1", st.tvLevel.getText().toString());
        // Idles the looper so that work posted by the switch has run before lay_un is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.click(st.findViewById(R.id.lay_un));
        Intent mismatched = shadowOf(st).getNextStartedActivity();
        // typeFrom 1 opens the items that did not match; the screen opened below with typeFrom 0
        // lists the items that did not meet the standard.
        assertEquals(1, mismatched.getIntExtra("typeFrom", 0));

        SelfUnStandard diff = open(SelfUnStandard.class, mismatched);
        TestServer.await(() -> diff.adapter.getDataSize() == 1);
        assertEquals("未相符", diff.tvTitle.getText().toString());
        View r = row(diff.rv, 0);
        assertEquals("1.1 医院设置、功能和任务符合区域卫生规划", text(r, R.id.tv_name));
        AppStart.tap(diff.rv, 0);
        SelfUnStandardQuestion q = open(SelfUnStandardQuestion.class, shadowOf(diff).getNextStartedActivity());
        assertEquals("未相符", q.tvTitle.getText().toString());
        // Each drill-down screen labels its level row differently and shows the levels and note of
        // the item that was tapped.
        assertEquals("审查等级", q.tvEvaluate.getText().toString());
        assertEquals("(C级)", q.tvEvaluateMore.getText().toString());
        assertEquals("(B级)", q.tvEvaluateMore2.getText().toString());
        assertEquals("评估记录不全", q.tvEvaluateContent.getText().toString());

        SelfUnStandard notMet = open(SelfUnStandard.class, new Intent().putExtra("typeFrom", 0).putExtra("exUserId", 2));
        TestServer.await(() -> notMet.adapter.getDataSize() == 2);
        assertEquals("未达标", text(row(notMet.rv, 0), R.id.tv_finish));
        AppStart.tap(notMet.rv, 0);
        SelfUnStandardQuestion q2 = open(SelfUnStandardQuestion.class, shadowOf(notMet).getNextStartedActivity());
        assertEquals("未达标", q2.tvTitle.getText().toString());
        assertEquals("自评等级", q2.tvEvaluate.getText().toString());
        assertEquals("(D级)", q2.tvEvaluateMore.getText().toString());
        assertEquals("制度待完善", q2.tvEvaluateContent.getText().toString());
    }
}
