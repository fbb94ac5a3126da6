/*
 * Checks the work-notice list, the screens its rows open and its read marks, and also the two
 * message lists under the personal tab, all against the shared stub server. main() logs in and
 * builds the main screen, whose tabs and buttons start the list screens. list() waits for an exact
 * row count and lays the list out on a tall 480 by 4000 area. open() taps the row whose message
 * matches and returns the intent it started. Read marks live in the server's pushinfo rows, which
 * one test resets and another sets.
 */
package com.alvatix.xdyg.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.activity.others.NewsDetailActivity;
import com.alvatix.xdyg.activity.work.MeetingDetailActivity;
import com.alvatix.xdyg.activity.work.TaskDetailActivity;
import com.alvatix.xdyg.bean.WorkNoticeBean2;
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

/** Work notifications opening their item; personal messages and system notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static MainActivity_NF main(String phone) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        return Robolectric.buildActivity(MainActivity_NF.class).setup().get();
    }

    /**
     * Waiting for the exact count, not just for any rows, keeps a half-loaded list from being
     * read.
     */
    private static RecyclerView list(Activity a, int rows) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == rows);
        // Lays the list out on a fixed tall area so that every row gets a view holder that taps
        // and findViewHolderForAdapterPosition can reach.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** Taps the notification whose text is message and returns the screen it opens. */
    private static Intent open(WorkNoticeActivity2 notices, RecyclerView rv, String message) throws Exception {
        List<WorkNoticeBean2> rows = notices.myAdapter.getAllData();
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).getMessage().equals(message)) {
                AppStart.tap(rv, i);
                return AppStart.next(notices);
            }
        // Fails with the missing message when no row matches.
        throw new AssertionError(message);
    }

    @Test
    public void aWorkNotificationOpensItsItemAndIsMarkedRead() throws Exception {
        // Resets user 1's notices to unread first, since the other test marks them all read and
        // JUnit does not fix the order of tests.
        for (JsonObject push : server.store.where("pushinfo", "userId", 1)) push.addProperty("readType", "0");
        MainActivity_NF main = main(TestServer.ADMIN);
        AppStart.click(main.findViewById(R.id.lay4_nf));
        AppStart.click(main.findViewById(R.id.ll_message));
        WorkNoticeActivity2 notices = (WorkNoticeActivity2) AppStart.open(AppStart.next(main));
        RecyclerView rv = list(notices, 8);
        String shown = AppStart.texts(rv);
        // Row texts are joined by " | ". The list starts with the announcement, and the meeting
        // notice comes before the new-task notice. Only the leading digits of the date are
        // matched.
        assertTrue(shown, shown.startsWith("院内公告：质控月活动启动 | 接收时间：2024-01-0") && shown.indexOf("会议通知") < shown.indexOf("您有一条新任务：提交护理质量月报待审核"));

        Intent task = open(notices, rv, "您有一条新任务：提交护理质量月报待审核");
        assertEquals(TaskDetailActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(1, task.getIntExtra("id", 0));
        assertEquals(2, task.getIntExtra("status", 0));
        // Opening a notice marks that one push read on the server, while push 2 stays unread.
        TestServer.await(() -> "1".equals(server.store.get("pushinfo", 1).get("readType").getAsString()));
        assertEquals("0", server.store.get("pushinfo", 2).get("readType").getAsString());

        Intent meeting = open(notices, rv, "会议通知：月度质控例会");
        assertEquals(MeetingDetailActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(3, meeting.getIntExtra("id", 0));
        Intent news = open(notices, rv, "院内公告：质控月活动启动");
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(2, news.getIntExtra("type", 0));
    }

    @Test
    public void markingAllReadClearsEveryRedDot() throws Exception {
        // Called for its login as the admin; the notice screen is then built directly.
        MainActivity_NF main = main(TestServer.ADMIN);
        WorkNoticeActivity2 notices = Robolectric.buildActivity(WorkNoticeActivity2.class).setup().get();
        list(notices, 8);
        AppStart.click(notices.findViewById(R.id.tv_r));
        View warn = AppStart.window(notices, R.id.tv_sure);
        assertEquals("该操作不可逆，若点击一键已读，app内当前所有小红点和气泡都会清空", ((TextView) warn.findViewById(R.id.adess)).getText().toString());
        AppStart.click(warn.findViewById(R.id.tv_sure));
        // Confirming the warning marks every push of user 1 read on the server, and the reloaded
        // list then shows all eight rows as read.
        TestServer.await(() -> server.store.where("pushinfo", "userId", 1).stream().allMatch(o -> "1".equals(o.get("readType").getAsString())));
        TestServer.await(() -> notices.myAdapter.getAllData().size() == 8 && notices.myAdapter.getAllData().stream().allMatch(b -> "1".equals(b.getReadType())));
        RecyclerView rv = list(notices, 8);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // The first row's red dot is hidden once that row is read.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.red_point).getVisibility());
        // Push 4 stays unread, so marking all read does not touch every row in the store.
        assertEquals("0", server.store.get("pushinfo", 4).get("readType").getAsString());
    }

    @Test
    public void theMessageTabListsMyMessagesAndTheHospitalsNotices() throws Exception {
        MainActivity_NF main = main("13800000004");
        AppStart.click(main.findViewById(R.id.lay6_nf));
        AppStart.click(main.findViewById(R.id.ll_user_message));
        Activity messages = AppStart.open(AppStart.next(main));
        // Both lists use WorkNoticeActivity, and the title string tells the personal-message list
        // (name_12) from the system-notice list (name_13).
        assertEquals(main.getString(R.string.name_12), ((WorkNoticeActivity) messages).mTvTitle.getText().toString());
        String shown = AppStart.texts(list(messages, 1));
        assertTrue(shown, shown.startsWith("会议“月度质控例会”已安排 | 2024-01-0") && shown.endsWith(" | 发起人：王院长"));

        AppStart.click(main.findViewById(R.id.ll_system_notice));
        Activity notices = AppStart.open(AppStart.next(main));
        assertEquals(main.getString(R.string.name_13), ((WorkNoticeActivity) notices).mTvTitle.getText().toString());
        shown = AppStart.texts(list(notices, 2));
        // The date on the second notice may be either of two days, so the pattern allows both.
        assertTrue(shown, shown.matches("节假日值班安排 \\| 医务科 \\| 01月0\\d日 \\| 请各科室按排班表值班。 \\| 关于开展质控月活动的通知 \\| 院办 \\| (12月31日|01月01日) \\| 全院开展质控月活动，请各科室做好准备。"));

        // Logs in again as 13800000002 and opens the type 1 list, which has no rows for that user
        // and shows the empty-data toast.
        TestServer.login(main, server, "13800000002");
        Activity none = Robolectric.buildActivity(WorkNoticeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        TestServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
