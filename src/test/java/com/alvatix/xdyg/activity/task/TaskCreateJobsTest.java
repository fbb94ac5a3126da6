/*
 * Drives the task-creation, task-forwarding and favourites screens under Robolectric against one
 * stub server that is started once for the whole class and stopped after it. Each test builds an
 * activity and taps its views through the TaskTestUi and MeetingUi helpers. Picker screens are
 * answered by handing a prepared result back to the activity, and asynchronous work is waited out
 * with TestServer.await. The tests then check toasts, adapter contents or the records the server
 * stored. The server is not restarted between tests, so records one test adds stay in its store
 * for the tests that run after it.
 */
package com.alvatix.xdyg.activity.task;

import static com.alvatix.xdyg.TaskTestUi.click;
import static com.alvatix.xdyg.TaskTestUi.clickText;
import static com.alvatix.xdyg.activity.work.MeetingUi.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TaskTestUi;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.work.MeetingUi;
import com.alvatix.xdyg.adapter.AudioAdapter;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.DocBean;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.request.RequestApi;
import com.alvatix.xdyg.utils.AudioRecoderUtils;
import com.alvatix.xdyg.utils.Tools;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import server.Req;
import server.StubServer;

/** Creating a task, forwarding and batch tasks, and my favourites. */
@RunWith(RobolectricTestRunner.class)
public class TaskCreateJobsTest {
    /**
     * Shared by every test in the class; tests look up their own records by a title or user that
     * only they use.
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

    @Before
    public void setUp() throws Exception {
        // Each test starts logged in as the admin account. Tests that need another user log in
        // again on top of it.
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
    }

    /**
     * Depth-first search that returns the first NumberPicker in layout order, or null if the tree
     * has none. The tests treat this first column as the year, which
     * startAndEndTimesKeepTheirOrder confirms by comparing the first four characters of the shown
     * times.
     */
    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    /** Picks now as the start and the same moment a year later as the end. */
    private static void pickTimes(Activity a) throws Exception {
        // Confirming the start popup without changes takes the moment it opens with as the start.
        click(a.findViewById(R.id.ll_3));
        clickText(popup(), "确定");
        // The end popup is opened only after a start exists; opening it first gives only a toast.
        click(a.findViewById(R.id.ll_4));
        NumberPicker year = firstPicker(popup());
        // Raising the first column by one puts the end exactly one year after the start, so a
        // start in year Y ends in Y+1.
        year.setValue(year.getValue() + 1);
        clickText(popup(), "确定");
    }

    /**
     * Taps opener, takes the intent it started for a result and hands it back with resultCode and
     * data, as if the picked screen had finished. Robolectric matches the intent to recover the
     * request code. If the tap started nothing, started is null and the test fails on the next
     * line.
     */
    private static void pick(Activity a, View opener, int resultCode, Intent data) throws Exception {
        click(opener);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, resultCode, data);
    }

    /**
     * The executor picker is opened from the footer of the rv_2 list, so the footer is reached
     * through the list's BaseRecyclerAdapter.
     */
    private static View footer(Activity a, int list) {
        return ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) a.findViewById(list)).getAdapter()).getFooterView();
    }

    /**
     * One executor with id 3, in the JSON-array form the tests pass back under the "json" extra.
     * createATask checks that this id reaches excutiveId.
     */
    private static final String EXECUTOR = "[{\"id\":\"3\",\"nickname\":\"张医生\"}]";

    @Test
    public void createATask() throws Exception {
        NewTaskActivity a = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
        // Submitting an empty form shows the first check, the missing title. Later submits show
        // the next missing field, in the order title, executor, task group.
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_task_title)).setText("季度感控自查");
        ((EditText) a.findViewById(R.id.et_task_detail)).setText("按清单自查");
        pickTimes(a);
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请选择执行人", ShadowToast.getTextOfLatestToast());
        pick(a, footer(a, R.id.rv_2), Activity.RESULT_OK, new Intent().putExtra("json", EXECUTOR));
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请选择任务组", ShadowToast.getTextOfLatestToast());
        // The task-group picker answers with id 1 and a group name. After this all three checks
        // pass.
        pick(a, a.findViewById(R.id.ll_0), Activity.RESULT_OK, new Intent().putExtra("taskGroupId", 1).putExtra("taskGroupName", "4.1 院感防控管理"));
        click(a.findViewById(R.id.tv_submit));
        // Submit only opens a confirm popup; tv_sure sends the task, and the screen finishes once
        // the save has returned.
        click(popup().findViewById(R.id.tv_sure));
        TestServer.await(a::isFinishing);
        JsonObject t = server.store.where("task", "title", "季度感控自查").get(0);
        assertEquals("3", Req.s(t, "excutiveId"));
        // The test never sets audiorId or status, so these values are filled in by the screen
        // itself.
        assertEquals("1", Req.s(t, "audiorId"));
        assertEquals("1", Req.s(t, "taskGroupId"));
        assertEquals("7", Req.s(t, "status"));
    }

    @Test
    public void aPlayingVoiceClipStopsWhenTheScreenCloses() throws Exception {
        // The controller is kept so the activity can later be driven through pause, stop and
        // destroy.
        ActivityController<NewTaskActivity> c = Robolectric.buildActivity(NewTaskActivity.class).setup();
        NewTaskActivity a = c.get();
        click(a.findViewById(R.id.ll_voice));
        // The recorder's file path is read by reflection. A few bytes are written there so a file
        // exists to play.
        Field path = AudioRecoderUtils.class.getDeclaredField("filePath");
        path.setAccessible(true);
        String clip = (String) path.get(a.recoder);
        Files.write(new File(clip).toPath(), new byte[]{1, 2, 3});
        // ShadowMediaPlayer plays only sources it has media info for: here 3000 ms long, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // After this second tap on the voice control, one clip appears in rv_yuyin.
        click(a.findViewById(R.id.ll_voice));
        RecyclerView clips = a.findViewById(R.id.rv_yuyin);
        TestServer.await(() -> clips.getAdapter().getItemCount() == 1);
        // Tapping the length view of the first clip row starts playback, through the player held
        // by the adapter.
        click(MeetingUi.row(clips, 0).findViewById(R.id.iv_length));
        Field player = AudioAdapter.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        MediaPlayer p = (MediaPlayer) player.get(clips.getAdapter());
        assertTrue(p.isPlaying());
        c.pause().stop().destroy();
        // END is the state ShadowMediaPlayer enters on release, so destroying the screen must have
        // released the playing player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
    }

    @Test
    public void aRefusedStartKeepsTheShownTimeForTheSave() throws Exception {
        NewTaskActivity a = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_task_title)).setText("拒绝后仍可保存");
        // The start is now and the end one year later.
        pickTimes(a);
        click(a.findViewById(R.id.ll_3));
        NumberPicker year = firstPicker(popup());
        // Two years on puts the start after the end, so the pick is refused with a toast.
        year.setValue(year.getValue() + 2);
        clickText(popup(), "确定");
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        pick(a, footer(a, R.id.rv_2), Activity.RESULT_OK, new Intent().putExtra("json", EXECUTOR));
        pick(a, a.findViewById(R.id.ll_0), Activity.RESULT_OK, new Intent().putExtra("taskGroupId", 1).putExtra("taskGroupName", "4.1 院感防控管理"));
        click(a.findViewById(R.id.tv_submit));
        click(popup().findViewById(R.id.tv_sure));
        TestServer.await(a::isFinishing);
        // Exactly one saved record shows the refused pick left a valid start in place and the save
        // went through.
        assertEquals(1, server.store.where("task", "title", "拒绝后仍可保存").size());
    }

    @Test
    public void forwardTasksToATaskGroup() throws Exception {
        TaskSendActivity a = Robolectric.buildActivity(TaskSendActivity.class).setup().get();
        assertEquals("任务转发", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) a.findViewById(R.id.et_task_title)).setText("护理质控转发");
        pickTimes(a);
        pick(a, footer(a, R.id.rv_2), Activity.RESULT_OK, new Intent().putExtra("json", EXECUTOR));
        pick(a, a.findViewById(R.id.ll_0), Activity.RESULT_OK, new Intent().putExtra("taskGroupId", 2).putExtra("taskGroupName", "5.2 护理文书质量"));
        click(a.findViewById(R.id.ll_file));
        // The file popup's personal-drive entry is started for a result and answers with document
        // id 1, which the saved task must carry as docId.
        pick(a, MeetingUi.withText(popup(), "个人网盘"), Activity.RESULT_OK, new Intent().putExtra("docbean", "{\"docId\":1,\"docName\":\"医疗核心制度.txt\"}"));
        click(a.findViewById(R.id.ll_picture));
        RecyclerView pics = a.findViewById(R.id.rv_picture);
        TaskTestUi.pickPicture(a, pics);
        // The list is awaited at two items, the count it reaches after one picture is picked.
        TestServer.await(() -> pics.getAdapter().getItemCount() == 2);
        click(a.findViewById(R.id.tv_submit));
        click(popup().findViewById(R.id.tv_sure));
        TestServer.await(a::isFinishing);
        JsonObject t = server.store.where("task", "title", "护理质控转发").get(0);
        assertEquals("2", Req.s(t, "taskGroupId"));
        assertEquals("张医生", Req.s(t, "excutiveName"));
        assertEquals("1", Req.s(t, "docId"));
        // picUrls names a record in the server's doc store, so the picked picture was uploaded
        // before the task was saved.
        assertNotNull(server.store.get("doc", Req.s(t, "picUrls")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void myFavouriteTasks() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // Awaits at least one row, then asserts exactly one. An extra row fails the assertion
        // instead of the wait.
        TestServer.await(() -> rv.getAdapter().getItemCount() >= 1);
        List<TaskBean> rows = ((BaseRecyclerAdapter<TaskBean, ?>) rv.getAdapter()).getAllData();
        assertEquals(1, rows.size());
        assertEquals("科室排班表更新", rows.get(0).getTitle());
        ((EditText) a.findViewById(R.id.et_search)).setText("院感");
        click(a.findViewById(R.id.tv_search));
        TestServer.await(() -> ((BaseRecyclerAdapter<TaskBean, ?>) rv.getAdapter()).getAllData().isEmpty());
        // ll_right switches to the second tab, fragment2, which lists favourite documents.
        click(a.findViewById(R.id.ll_right));
        BaseRecyclerAdapter<DocBean, ?> docs = (BaseRecyclerAdapter<DocBean, ?>) ((RecyclerView) a.fragment2.getView().findViewById(R.id.rv)).getAdapter();
        TestServer.await(() -> docs.getAllData().size() == 1);
        assertEquals("病历书写规范.pdf", docs.getAllData().get(0).getDocName());
        // The same search text, applied again with the document tab showing, must empty that list
        // too.
        click(a.findViewById(R.id.tv_search));
        TestServer.await(() -> docs.getAllData().isEmpty());
    }

    @Test
    public void leavingTheFavouritesAfterTheStandardsTab() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        ActivityController<MyCollectionActivity> c = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        click(c.get().findViewById(R.id.ll_right));
        TestServer.await(() -> c.get().fragment2.getView() != null);
        c.pause().stop().destroy();
    }

    /**
     * Scrolls the list back up and then to its end, as a user does, which asks for the next page. The list takes a
     * load-more only a second after the last one, by the wall clock.
     */
    private static void scrollToEnd(RecyclerView rv) throws Exception {
        // Covers the one-second gap the list needs between load-mores.
        Thread.sleep(1000);
        rv.requestLayout();
        // Lays the list out and runs 50 ms of main-looper time so its rows exist before scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        // Returns once the adapter's load-more flag is clear, whether the page loaded or failed.
        TestServer.await(() -> !((BaseRecyclerAdapter<?, ?>) rv.getAdapter()).isLoadingMore());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aFavouritesPageThatFailedOnTheNetworkComesWithTheNextScroll() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000004");
        String me = Tools.getUserid(RuntimeEnvironment.getApplication());
        int tasks = 0;
        // Adds one task favourite (targetType "1") for the user for every task in the store,
        // counting them. This is more than the first page of 10.
        for (JsonObject t : server.store.all("task")) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", me);
            c.addProperty("targetId", Req.s(t, "id"));
            c.addProperty("targetType", "1");
            server.store.add("usercollect", c);
            tasks++;
        }
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        BaseRecyclerAdapter<TaskBean, ?> rows = (BaseRecyclerAdapter<TaskBean, ?>) rv.getAdapter();
        TestServer.await(() -> rows.getAllData().size() == 10);
        // Port 1 on the local host refuses connections, so the next page request fails, and the
        // list must keep its 10 rows.
        RequestApi.setBaseUrl("http://127.0.0.1:1");
        scrollToEnd(rv);
        assertEquals(10, rows.getAllData().size());
        // With the server address restored, the next scroll must load the remaining rows, up to
        // every favourite added.
        TestServer.useAddress(a, server);
        scrollToEnd(rv);
        assertEquals(tasks, rows.getAllData().size());
    }

    @Test
    public void startAndEndTimesKeepTheirOrder() throws Exception {
        NewTaskActivity a = Robolectric.buildActivity(NewTaskActivity.class).setup().get();
        click(a.findViewById(R.id.ll_4));
        // Without a start, the end popup only toasts.
        assertEquals("请先选择开始日期", ShadowToast.getTextOfLatestToast());
        pickTimes(a);
        String end = ((TextView) a.findViewById(R.id.tv_end_time)).getText().toString();

        click(a.findViewById(R.id.ll_3));
        NumberPicker year = firstPicker(popup());
        // The start popup opens at year Y. Y+2 is after the end at Y+1, so the pick is refused.
        year.setValue(year.getValue() + 2);
        clickText(popup(), "确定");
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.ll_3));
        // The popup reopens at the kept start year Y, not the refused Y+2. Minus one gives Y-1,
        // which is the end year minus two, as asserted below.
        firstPicker(popup()).setValue(firstPicker(popup()).getValue() - 1);
        clickText(popup(), "确定");
        String start = ((TextView) a.findViewById(R.id.tv_start_time)).getText().toString();
        assertEquals(String.valueOf(Integer.parseInt(end.substring(0, 4)) - 2), start.substring(0, 4));

        click(a.findViewById(R.id.ll_4));
        // The end popup opens at Y+1; minus three gives Y-2, before the start at Y-1. The pick is
        // refused and the shown end stays unchanged.
        firstPicker(popup()).setValue(firstPicker(popup()).getValue() - 3);
        clickText(popup(), "确定");
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(end, ((TextView) a.findViewById(R.id.tv_end_time)).getText().toString());
    }
}
