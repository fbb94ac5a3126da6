/*
 * Robolectric tests of the home tab, each logging in with a chosen phone, building the main
 * activity and finding its home fragment. Scans are simulated by calling the fragment's
 * onActivityResult with request code 106 and an Intent carrying the scanned text. Outcomes are
 * read from started Intents, popups, dialogs, toasts or the stub server's store. Static helpers
 * lay lists out on demand, drain started Intents until one for a given class appears, and read
 * text from the latest popup or dialog; row and started are public so other tests can call them.
 * Dashboard and scan cases add their own records to the class-wide store.
 */
package com.alvatix.xdyg.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.activity.others.NewsDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Home tab jobs: news and notices, QR scans, dashboards and review statistics. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static HomeFragment_New home(String phone) throws Exception {
        // Logging in first means the main activity loads this account's data when it is set up.
        TestServer.login(RuntimeEnvironment.application, server, phone);
        MainActivity_NF main = Robolectric.buildActivity(MainActivity_NF.class).setup().get();
        HomeFragment_New home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment_New) home = (HomeFragment_New) f;
        return home;
    }

    /** Lays a list out again on the screen, with the rows that came meanwhile. */
    static void lay(RecyclerView rv) {
        // requestLayout only schedules a pass; idling the main looper runs it, so getChildAt and
        // findViewByPosition then see the new rows.
        rv.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static View row(RecyclerView rv, int pos) {
        // Scrolling first brings pos into the laid-out range; findViewByPosition gives null for a
        // position that is not laid out.
        rv.scrollToPosition(pos);
        lay(rv);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    static void tap(RecyclerView rv, int pos) throws Exception {
        AppStart.tap(rv, pos);
    }

    @Test
    public void readNewsAndNoticesAndLike() throws Exception {
        HomeFragment_New home = home(TestServer.ADMIN);
        RecyclerView news = home.getView().findViewById(R.id.hyzx_recyclerview), notices = home.getView().findViewById(R.id.yngg_recyclerview);
        // Both lists come from the server, with two rows each.
        TestServer.await(() -> news.getAdapter().getItemCount() == 2 && notices.getAdapter().getItemCount() == 2);
        // Laid out before getChildAt, which only sees attached rows.
        lay(notices);
        assertEquals("质控例会时间调整", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());
        tap(notices, 0);
        Intent open = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The first notice is news id 5, passed to the detail screen in the id extra.
        assertEquals(5, open.getIntExtra("id", 0));

        AppStart.click(home.getView().findViewById(R.id.tv_gg_more));
        // started skips any other started Intents until one for the more-list activity appears.
        Intent more = started(home.getActivity(), com.alvatix.xdyg.activity.home.ui.HomeNewsListMoreActivity.class);
        android.app.Activity all = Robolectric.buildActivity(com.alvatix.xdyg.activity.home.ui.HomeNewsListMoreActivity.class, more).setup().get();
        RecyclerView allNotices = all.findViewById(R.id.rv_news);
        TestServer.await(() -> allNotices.getAdapter().getItemCount() == 2);
        assertEquals("医院公告", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());

        // The detail screen is built from the Intent the notice tap started earlier.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        TextView reads = detail.findViewById(R.id.tv_read_number), likes = detail.findViewById(R.id.tv_good_number);
        TestServer.await(() -> reads.getText().length() > 0);
        assertEquals("2", reads.getText().toString());
        assertEquals("0", likes.getText().toString());
        AppStart.click(detail.findViewById(R.id.ll_like));
        TestServer.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // One like gives one newsLike record for news 5.
        assertEquals(1, server.store.where("newsLike", "newsId", "5").size());
    }

    static Intent scanned(String text) {
        // result_type 1 together with result_string is how these tests present a successful scan.
        return new Intent().putExtra("result_type", 1).putExtra("result_string", text);
    }

    public static Intent started(android.app.Activity a, Class<?> c) throws Exception {
        // A one-slot array is used because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        TestServer.await(() -> {
            // getNextStartedActivity removes each Intent it returns, so non-matching Intents are
            // dropped and later calls never see them.
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static String popupText(int id) {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
        // Empty text stands for no popup, a closed popup or no view with that id; the cast assumes
        // the view is a TextView.
        View v = p == null || !p.isShowing() ? null : p.getContentView().findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void scanCodesToJoinOpenOrSignIn() throws Exception {
        HomeFragment_New home = home(TestServer.ADMIN);
        android.app.Activity main = home.getActivity();
        // The assertions expect exCode: and learnCode: prefixes to start the join screens with the
        // code after the colon, and a url to open in NewsDetailActivity2.
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("exCode:KS2024"));
        assertEquals("KS2024", started(main, com.alvatix.xdyg.activity.efficient.AddTestActivity.class).getStringExtra("exCode"));
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("learnCode:XX2024"));
        assertEquals("XX2024", started(main, com.alvatix.xdyg.activity.efficient.AddLearnActivity.class).getStringExtra("learnCode"));
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("https://site.example/a.html"));
        assertEquals("https://site.example/a.html", started(main, com.alvatix.xdyg.activity.others.NewsDetailActivity2.class).getStringExtra("uri"));

        // Three comma-separated parts are a meeting sign-in, here for meeting 3 with its code; the
        // store must then hold exactly one signed record for user 1.
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("3,QK2024,1704153600000"));
        TestServer.await(() -> "本次已成功签到".equals(popupText(R.id.adess)));
        assertEquals(1, server.store.where("meetinguser", "meetingId", "3").stream().filter(m -> m.get("userId").getAsString().equals("1") && m.get("isSign").getAsInt() == 1).count());

        // The same meeting with a wrong code fails with its own message.
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("3,WRONG,1704153600000"));
        TestServer.await(() -> "签到失败：签到码不正确".equals(popupText(R.id.adess)));
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("not a code"));
        // These two cases are asserted without waiting, so their popups must show during
        // onActivityResult; an Intent without result_string counts as unreadable.
        assertEquals("签到失败：请选择正确的二维码", popupText(R.id.adess));
        home.onActivityResult(106, android.app.Activity.RESULT_OK, new Intent());
        assertEquals("无法识别二维码", popupText(R.id.adess));
    }

    @Test
    public void scanExamAlreadyJoinedOpensTheExam() throws Exception {
        HomeFragment_New home = home("13800000003");
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("exCode:KS2024"));
        Intent exam = started(home.getActivity(), com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity.class);
        // User 3 has already joined exam 3, so the same code opens the exam info screen with that
        // record as json.
        assertTrue(exam.getStringExtra("json").contains("\"exId\":\"3\""));
    }

    static com.google.gson.JsonObject record(String... kv) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        // Reads keys and values in pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last key.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static String tipOf(View bar) throws Exception {
        AppStart.click(bar);
        // Reads the latest dialog, which could be an older one if the click opened none.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tips_content)).getText().toString();
    }

    @Test
    public void dashboardChartsAndTips() throws Exception {
        // Exam 9001 gets three records: two with a nonzero status and points 80 and 40, and one
        // with status 0 and no point.
        server.store.add("ex", record("id", "9001", "kind", "exam", "title", "科室考试", "goodPoint", "60", "passPoint", "90", "createUserId", "2", "hospitalId", "1"));
        server.store.add("exuser2", record("id", "9001", "exId", "9001", "userId", "3", "status", "1", "point", "80"));
        server.store.add("exuser2", record("id", "9002", "exId", "9001", "userId", "4", "status", "2", "point", "40"));
        server.store.add("exuser2", record("id", "9003", "exId", "9001", "userId", "1", "status", "0"));
        HomeFragment_New home = home("13800000002");
        RecyclerView tips = home.getView().findViewById(R.id.rv_tj_tip), sent = home.getView().findViewById(R.id.chart_rv_1);
        // User 2 gets five tips, the last being this department's statistics.
        TestServer.await(() -> tips.getAdapter().getItemCount() == 5);
        assertEquals("本科室数据统计", ((TextView) row(tips, 4).findViewById(R.id.tv_name)).getText().toString());
        tap(tips, 4);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.view_sy_tj_sjtj).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.view_sy_tj_tktj_rw).getVisibility());
        // Chart rows keep loading after the tab switch, so the layout and the check are repeated
        // until the fifth bar shows 33.33%, one record out of three.
        TestServer.await(() -> {
            lay(sent);
            return sent.getChildCount() == 7 && tipOf(sent.getChildAt(4).findViewById(R.id.vp_2)).equals("通过率：33.33%");
        });
        // Two of the three records have a nonzero status, which gives 66.67%.
        assertEquals("参加率：66.67%", tipOf(sent.getChildAt(4).findViewById(R.id.vp_1)));
    }

    static String text(HomeFragment_New home, int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void reviewAndIndicatorStatistics() throws Exception {
        HomeFragment_New home = home(TestServer.ADMIN);
        RecyclerView tips = home.getView().findViewById(R.id.rv_tj_tip);
        // Waits for the task figures to fill before reading them.
        TestServer.await(() -> text(home, R.id.tv_wqd_rw).length() > 0);
        assertEquals("专题任务", text(home, R.id.tv_tkxz_tktj_rw));
        // Two tasks split into one in progress and one not started, 50.00% each, with none done.
        assertEquals("执行中|1条|50.00%", text(home, R.id.tv_zxz_rw));
        assertEquals("未启动|1条|50.00%", text(home, R.id.tv_wqd_rw));
        assertEquals("已完成|0条|0.00%", text(home, R.id.tv_ywc_rw));

        tap(tips, 1);
        RecyclerView ps = home.getView().findViewById(R.id.chart_rv_tktj_ps);
        // Tip 1 switches to review statistics; the fifth value settling on 20.00 shows that the
        // data has arrived.
        TestServer.await(() -> text(home, R.id.tv_pstj_l_5).equals("20.00"));
        lay(ps);
        // The first bar's tip shows the score, 8.0, and the fourth shows the unrated score, 10.0.
        assertEquals("得分：8.0分", tipOf(ps.getChildAt(0).findViewById(R.id.vp_1)));
        assertEquals("未评价分：10.0分", tipOf(ps.getChildAt(3).findViewById(R.id.vp_1)));

        tap(tips, 2);
        TestServer.await(() -> text(home, R.id.tv_zbtj_dfzb).equals("80.00%"));
        assertEquals("医疗质量控制指标", text(home, R.id.tv_zbxz_zbtj));

        tap(tips, 3);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.rl_hj).getVisibility());
        // Tip 3 shows totals of 28 points overall and 8 from the topic task; tapping the total
        // opens a breakdown.
        assertEquals("28分 >", text(home, R.id.tv_tj_zf));
        assertEquals("8分", text(home, R.id.tv_tj_tkzj_fs));
        AppStart.click(home.getView().findViewById(R.id.tv_tj_zf));
        Intent details = started(home.getActivity(), com.alvatix.xdyg.activity.home.ui.StatisticsScoreDetailsActivity.class);
        android.app.Activity scores = Robolectric.buildActivity(com.alvatix.xdyg.activity.home.ui.StatisticsScoreDetailsActivity.class, details).setup().get();
        RecyclerView terms = scores.findViewById(R.id.rv_statistics_score_details);
        // The breakdown lists two terms, the first being the topic task with 8.0 points.
        TestServer.await(() -> terms.getAdapter().getItemCount() == 2);
        assertEquals("专题任务", ((TextView) row(terms, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("8.0分", ((TextView) row(terms, 0).findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void joinAnExamFromTheCodesListOnlyOnce() throws Exception {
        // A test exam with code JJ2024 that allows two attempts through reTime.
        server.store.add("ex", record("id", "9201", "kind", "exam", "title", "急救技能考试", "exCode", "JJ2024", "beginTime", "1704067200000",
                "endTime", "4102444800000", "goodPoint", "60", "reTime", "2", "createUserId", "1", "hospitalId", "1"));
        HomeFragment_New home = home(TestServer.ADMIN);
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("exCode:JJ2024"));
        Intent open = started(home.getActivity(), com.alvatix.xdyg.activity.efficient.AddTestActivity.class);
        android.app.Activity add = Robolectric.buildActivity(com.alvatix.xdyg.activity.efficient.AddTestActivity.class, open).setup().get();
        RecyclerView list = add.findViewById(R.id.rv);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the row asks for confirmation in a popup, and dialog_yes joins the exam.
        AppStart.click(row(list, 0));
        android.widget.PopupWindow confirm = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
        AppStart.click(confirm.getContentView().findViewById(R.id.dialog_yes));
        started(add, com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity.class);
        com.google.gson.JsonObject joined = server.store.first("exuser2", "exId", "9201");
        assertEquals("1", joined.get("userId").getAsString());
        // reTime 2 is copied into the new record's lastNum.
        assertEquals("2", joined.get("lastNum").getAsString());
        // Scanning again after joining opens the exam and must not add a second record.
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("exCode:JJ2024"));
        started(home.getActivity(), com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity.class);
        assertEquals(1, server.store.where("exuser2", "exId", "9201").size());
    }

    @Test
    public void scanRefusesUnknownCodesSpentOrClosedExamsLateLearningAndStrangersAtMeetings() throws Exception {
        // One day before now, in milliseconds, used for end times that have already passed.
        long past = System.currentTimeMillis() - 86400000L;
        server.store.add("ex", record("id", "9301", "kind", "exam", "title", "已考完", "exCode", "USED1", "endTime", "4102444800000", "goodPoint", "60", "hospitalId", "1"));
        // lastNum 0 means no attempts remain, so scanning USED1 is refused with a toast.
        server.store.add("exuser2", record("id", "9301", "exId", "9301", "userId", "1", "status", "2", "lastNum", "0", "point", "30"));
        server.store.add("ex", record("id", "9302", "kind", "exam", "title", "已结束", "exCode", "OVER1", "endTime", String.valueOf(past), "goodPoint", "60", "hospitalId", "1"));
        // An attempt remains, but the exam's end time has passed.
        server.store.add("exuser2", record("id", "9302", "exId", "9302", "userId", "1", "status", "1", "lastNum", "1", "point", "90"));
        server.store.add("learn", record("id", "9401", "title", "过期学习", "learnCode", "LATE1", "startTime", "1704067200000", "endTime", String.valueOf(past), "hospitalId", "1"));
        server.store.add("learnuser", record("id", "9401", "learnId", "9401", "learnCode", "LATE1", "userId", "1", "status", "0", "videoReadTimeJson", "", "docReadTimeJson", ""));
        // Meeting 9501 lists only user 2, so the admin is not an attendee.
        server.store.add("task", record("id", "9501", "type", "2", "title", "他科例会", "status", "1", "initiatorId", "2", "excutiveId", "2", "meetCode", "M1"));
        HomeFragment_New home = home(TestServer.ADMIN);

        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("exCode:NOPE"));
        TestServer.await(() -> "编码不存在".equals(popupText(R.id.dialogMsg)));
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("exCode:USED1"));
        TestServer.await(() -> "考试次数已完".equals(ShadowToast.getTextOfLatestToast()));
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("exCode:OVER1"));
        TestServer.await(() -> "考试时间已过，是否查看试卷？".equals(popupText(R.id.adess)));
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("learnCode:LATE1"));
        TestServer.await(() -> "学习时间已结束".equals(popupText(R.id.dialogMsg)));
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("9501,M1,1"));
        TestServer.await(() -> "签到失败：您不是本次会议的参会人".equals(popupText(R.id.adess)));
        // The refused sign-in leaves no meetinguser record.
        assertEquals(0, server.store.where("meetinguser", "meetingId", "9501").size());
        // None of the refused scans started a screen.
        assertEquals(null, shadowOf(home.getActivity()).getNextStartedActivity());
    }

    @Test
    public void aSecondLikeOfTheSameUserIsNotCounted() throws Exception {
        TestServer.login(RuntimeEnvironment.application, server, "13800000003");
        Intent open = new Intent().putExtra("id", 4);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        AppStart.click(detail.findViewById(R.id.ll_like));
        TestServer.await(() -> server.store.where("newsLike", "newsId", "4").size() == 1);
        // The second tap comes more than a second after the first; the looper is drained before
        // it.
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppStart.click(detail.findViewById(R.id.ll_like));
        // The second tap still shows the success toast, two toasts in all, yet the store keeps one
        // record.
        TestServer.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);
        assertEquals(1, server.store.where("newsLike", "newsId", "4").size());
        NewsDetailActivity again = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        TextView likes = again.findViewById(R.id.tv_good_number);
        TestServer.await(() -> likes.getText().length() > 0);
        // A fresh detail screen reads the stored count and shows one like.
        assertEquals("1", likes.getText().toString());
    }

    @Test
    public void olderHomeTabListsNewsAndSignsIntoAMeeting() throws Exception {
        TestServer.login(RuntimeEnvironment.application, server, "13800000004");
        // The older home fragment is hosted in a bare FragmentActivity; commitNow attaches it at
        // once, so getView is not null on the next line.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        HomeFragment_NF home = new HomeFragment_NF();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView news = home.getView().findViewById(R.id.hyzx_recycler_view), notices = home.getView().findViewById(R.id.yngg_recycler_view);
        TestServer.await(() -> news.getAdapter().getItemCount() == 2 && notices.getAdapter().getItemCount() == 2);
        // The same sign-in text works from the older fragment and signs user 4 into meeting 3.
        home.onActivityResult(106, android.app.Activity.RESULT_OK, scanned("3,QK2024,1704153600000"));
        TestServer.await(() -> server.store.where("meetinguser", "meetingId", "3").stream()
                .anyMatch(m -> m.get("userId").getAsString().equals("4") && m.get("isSign").getAsInt() == 1));
    }

    @Test
    public void dashboardTabFollowsPowerAndScope() throws Exception {
        HomeFragment_New whole = home(TestServer.ADMIN);
        RecyclerView tips = whole.getView().findViewById(R.id.rv_tj_tip);
        // The admin gets five tips ending with whole-hospital statistics, and line_chart_1 is
        // shown.
        TestServer.await(() -> tips.getAdapter().getItemCount() == 5);
        assertEquals("全院数据统计", ((TextView) row(tips, 4).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, whole.getView().findViewById(R.id.line_chart_1).getVisibility());

        HomeFragment_New staff = home("13800000003");
        RecyclerView staffTips = staff.getView().findViewById(R.id.rv_tj_tip);
        // Waiting for the task figures first means the tip list has loaded before its count is
        // checked; this user gets four tips, and line_chart_2 is hidden.
        TestServer.await(() -> text(staff, R.id.tv_wqd_rw).length() > 0);
        assertEquals(4, staffTips.getAdapter().getItemCount());
        assertEquals(View.GONE, staff.getView().findViewById(R.id.line_chart_2).getVisibility());
    }
}
