/*
 * Tests creating a meeting on NewMeeting as the admin, with each sub-screen driven by hand. answer
 * builds the screen that the caller started for a result, and back returns that screen's result to
 * the caller. The full test fills in name, times, importance, a room from ChoiceLocation, people
 * from HospitalOrg, a task group from ChoiceTask and a reminder from NoticeActivity. It then
 * checks the task and remind records the stub server stored. The other tests walk the validation
 * toasts of NewMeeting, ChoiceLocation and NoticeActivity in the order the screens check them.
 */
package com.alvatix.xdyg.activity.mine;

import static com.alvatix.xdyg.activity.work.MeetingUi.pick;
import static com.alvatix.xdyg.activity.work.MeetingUi.popup;
import static com.alvatix.xdyg.activity.work.MeetingUi.row;
import static com.alvatix.xdyg.activity.work.MeetingUi.rowWith;
import static com.alvatix.xdyg.activity.work.MeetingUi.tap;
import static com.alvatix.xdyg.activity.work.MeetingUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.alvatix.xdyg.activity.work.HospitalOrg;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import server.Req;
import server.StubServer;

/** Creating a meeting with a room from ChoiceLocation, participants from HospitalOrg and a reminder. */
@RunWith(RobolectricTestRunner.class)
public class NewMeetingJobsTest {
    private static StubServer server;
    /**
     * Next year's date keeps the picked March times in the future whenever the test runs.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the screen that a started intent names and hands its result back to the caller. */
    static <T extends Activity> T answer(Activity caller, Class<T> screen) {
        // Fails if the caller started any other screen for a result. The new activity gets the
        // very intent the caller sent, so its extras reach it unchanged.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * The screen must already be finishing. Its result code and data are delivered to the caller,
     * and then the main looper is drained so work posted by the caller's result handling runs
     * before the next assert.
     */
    static void back(Activity caller, Activity screen, int requestCode) {
        assertTrue(screen.isFinishing());
        ShadowActivity s = shadowOf(screen);
        shadowOf(caller).receiveResult(new Intent().setComponent(screen.getComponentName()), s.getResultCode(), s.getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * For each name, a search must narrow the rv2 list to exactly one row whose tv1 equals that
     * name; that row's iv1 then selects it. Finally tv_r confirms the whole selection, and the
     * finishing screen is returned for back.
     */
    static HospitalOrg pickPeople(Activity caller, String... names) throws Exception {
        HospitalOrg org = answer(caller, HospitalOrg.class);
        for (String n : names) {
            ((EditText) org.findViewById(R.id.et_search)).setText(n);
            tap(org.findViewById(R.id.tv_search));
            RecyclerView found = org.findViewById(R.id.rv2);
            TestServer.await(() -> found.getAdapter().getItemCount() == 1 && text(row(found, 0), R.id.tv1).equals(n));
            tap(row(found, 0).findViewById(R.id.iv1));
        }
        tap(org.findViewById(R.id.tv_r));
        return org;
    }

    @Test
    public void createAMeetingWithRoomPeopleAndReminder() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        NewMeeting a = Robolectric.buildActivity(NewMeeting.class).setup().get();
        ((EditText) a.findViewById(R.id.et_meeting_name)).setText("院感专题会");
        tap(a.findViewById(R.id.ll_3));
        // The arguments are year, month, day, hour and minute. The end pick of 10:30 below shows
        // as "<YEAR>年03月05日 10:30".
        pick(YEAR, 3, 5, 9, 0);
        tap(a.findViewById(R.id.ll_4));
        pick(YEAR, 3, 5, 10, 30);
        assertEquals(YEAR + "年03月05日 10:30", text(a, R.id.tv_end_time));
        tap(a.findViewById(R.id.ll_2));
        tap(popup().findViewById(R.id.ll_zy));
        assertEquals("重要", text(a, R.id.tv_rank));

        tap(a.findViewById(R.id.ll_location));
        ChoiceLocation where = answer(a, ChoiceLocation.class);
        RecyclerView rooms = where.findViewById(R.id.rv_1);
        TestServer.await(() -> rooms.getAdapter().getItemCount() == 3);
        // Row index 1 is the second room, which NewMeeting later shows as 第二会议室.
        tap(row(rooms, 1));
        tap(where.findViewById(R.id.tv_adress_true));
        back(a, where, 1000);
        assertEquals("第二会议室", text(a, R.id.tv_location));

        RecyclerView people = a.findViewById(R.id.rv);
        // People are added through the adapter's footer view. After two names the count is 3, one
        // more than the people picked.
        tap(((BaseRecyclerAdapter<?, ?>) people.getAdapter()).getFooterView());
        back(a, pickPeople(a, "张医生", "陈护士长"), 11);
        assertEquals(3, people.getAdapter().getItemCount());

        tap(a.findViewById(R.id.ll_02));
        ChoiceTask linked = answer(a, ChoiceTask.class);
        RecyclerView groups = linked.findViewById(R.id.rv1);
        // The group list loads from the server, so the test waits for the wanted row before
        // checking its iv1.
        TestServer.await(() -> rowWith(groups, R.id.tv_task, "5.2 护理文书质量") != null);
        tap(rowWith(groups, R.id.tv_task, "5.2 护理文书质量").findViewById(R.id.iv1));
        tap(linked.findViewById(R.id.tv_sure));
        back(a, linked, 1020);
        assertEquals("5.2 护理文书质量", text(a, R.id.tv_bw2));

        tap(a.findViewById(R.id.ll_notice));
        NoticeActivity notice = answer(a, NoticeActivity.class);
        ((EditText) notice.findViewById(R.id.et_name)).setText("开会提醒");
        tap(notice.findViewById(R.id.add_notice));
        // Two popups in a row are each accepted with tv_sure, which picks the event shown as
        // 任务开始前一天.
        tap(popup().findViewById(R.id.tv_sure));
        tap(popup().findViewById(R.id.tv_sure));
        assertEquals("任务开始前一天", text(notice, R.id.tv_1));
        RecyclerView reminded = notice.findViewById(R.id.gv_1);
        tap(((BaseRecyclerAdapter<?, ?>) reminded.getAdapter()).getFooterView());
        back(notice, pickPeople(notice, "张医生"), 11);
        ((EditText) notice.findViewById(R.id.et_remark)).setText("请准时参加");
        tap(notice.findViewById(R.id.tv_sure));
        back(a, notice, 1000);
        assertEquals("提前一天", text(a, R.id.tv_notice));

        tap(a.findViewById(R.id.tv_submit));
        // Submitting first opens a confirm popup that repeats the room. The task is only saved
        // after tv_sure is tapped there.
        assertEquals("会议地址: 第二会议室", text(popup(), R.id.tv_meeting_adress));
        tap(popup().findViewById(R.id.tv_sure));
        TestServer.await(() -> "新建会议成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // Exactly one task with this title must exist, so a double submit would fail here.
        List<JsonObject> made = server.store.where("task", "title", "院感专题会");
        assertEquals(1, made.size());
        JsonObject t = made.get(0);
        assertEquals("2", t.get("type").getAsString());
        // These ids follow the pick order: 张医生 is 3 and 陈护士长 is 4. The reminder's remindUserIds of
        // "3" is 张医生 alone.
        assertEquals("3,4", t.get("excutiveId").getAsString());
        assertEquals("第二会议室", t.get("meetingRoom").getAsString());
        assertEquals("2", t.get("importance").getAsString());
        // Only the length of meetCode is checked, since its value is not fixed.
        assertEquals(6, t.get("meetCode").getAsString().length());
        assertEquals("2", Req.s(t, "linkTaskGroupId"));
        JsonObject remind = server.store.first("remind", "taskId", t.get("id").getAsString());
        // The 前一天 event is stored as "1440" on the remind record tied to the new task's id.
        assertEquals("1440", remind.get("events").getAsString());
        assertEquals("3", remind.get("remindUserIds").getAsString());
    }

    @Test
    public void requiredFieldsAndTimeOrderAreChecked() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        NewMeeting a = Robolectric.buildActivity(NewMeeting.class).setup().get();
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入会议名称", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_meeting_name)).setText("例会");
        // Tapping the end time before any start date is refused with a toast.
        tap(a.findViewById(R.id.ll_4));
        assertEquals("请先选择开始日期", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.ll_3));
        pick(YEAR, 3, 5, 9, 0);
        tap(a.findViewById(R.id.ll_4));
        pick(YEAR, 3, 5, 8, 0);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        // An end time before the start is rejected and leaves the end field blank. The next pick
        // of 11:00 is then accepted.
        assertEquals("", text(a, R.id.tv_end_time));
        tap(a.findViewById(R.id.ll_4));
        pick(YEAR, 3, 5, 11, 0);
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请选择会议室", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.ll_location));
        ChoiceLocation where = answer(a, ChoiceLocation.class);
        RecyclerView rooms = where.findViewById(R.id.rv_1);
        // Confirming before any room is chosen gives 请选择会议地点.
        tap(where.findViewById(R.id.tv_adress_true));
        assertEquals("请选择会议地点", ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> rooms.getAdapter().getItemCount() == 3);
        tap(row(rooms, 0));
        ((EditText) where.findViewById(R.id.et_adress)).setText("门诊楼大厅");
        tap(where.findViewById(R.id.tv_adress_true));
        assertEquals("请消除不必要的会议地点", ShadowToast.getTextOfLatestToast());
        tap(where.findViewById(R.id.bt_zx_clear));
        tap(where.findViewById(R.id.tv_adress_true));
        back(a, where, 1000);
        assertEquals("门诊楼大厅", text(a, R.id.tv_location));
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请选择会议参与人", ShadowToast.getTextOfLatestToast());
        // Every failed submit stops before saving, so no task named 例会 exists.
        assertNull(server.store.first("task", "title", "例会"));
    }

    @Test
    public void reminderNeedsNameEventPeopleAndMessageAndTakesTwoEvents() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        tap(notice.findViewById(R.id.tv_sure));
        assertEquals("请输入提醒名称", ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.et_name)).setText("会前提醒");
        tap(notice.findViewById(R.id.tv_sure));
        assertEquals("请添加提醒事件", ShadowToast.getTextOfLatestToast());
        // Each pass adds one event through two popup confirms. After the second, add_notice hides,
        // so two events is the limit.
        for (int i = 0; i < 2; i++) {
            tap(notice.findViewById(R.id.add_notice));
            tap(popup().findViewById(R.id.tv_sure));
            tap(popup().findViewById(R.id.tv_sure));
        }
        assertEquals("任务开始时", text(notice, R.id.tv_2));
        assertEquals(android.view.View.GONE, notice.findViewById(R.id.add_notice).getVisibility());
        tap(notice.findViewById(R.id.tv_sure));
        assertEquals("请添加被提醒人", ShadowToast.getTextOfLatestToast());
        RecyclerView reminded = notice.findViewById(R.id.gv_1);
        tap(((BaseRecyclerAdapter<?, ?>) reminded.getAdapter()).getFooterView());
        back(notice, pickPeople(notice, "李主任", "张医生"), 11);
        tap(notice.findViewById(R.id.tv_sure));
        assertEquals("请输入留言", ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.et_remark)).setText("带上资料");
        tap(notice.findViewById(R.id.tv_sure));
        // A valid reminder finishes with result code 1002 and no server call checked here.
        assertEquals(1002, shadowOf(notice).getResultCode());
        Intent out = shadowOf(notice).getResultIntent();
        // The result carries a display text and a params map. The two events come back as
        // "1440,-1", and 李主任 and 张医生 come back as ids "2,3".
        assertEquals("开始时,提前一天", out.getStringExtra("notice"));
        java.util.Map<?, ?> params = (java.util.Map<?, ?>) out.getSerializableExtra("params");
        assertEquals("1440,-1", params.get("events"));
        assertEquals("2,3", params.get("remindUserIds"));
    }
}
