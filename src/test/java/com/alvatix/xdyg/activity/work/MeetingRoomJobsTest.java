/*
 * Exercises the meeting hub and its room screens against the stub server: which entries the hub
 * shows per user, applying for a room by date and a contiguous run of slots, approving or
 * rejecting bookings, and a user cancelling their own. Each test logs in by phone number before
 * building screens, so their requests run as that user. Bookings are either made through the UI or
 * seeded straight into the roomreserve store by booking(), and results are checked both on screen
 * and by reading the store back. Every UI action goes through MeetingUi.
 */
package com.alvatix.xdyg.activity.work;

import static com.alvatix.xdyg.activity.work.MeetingUi.pick;
import static com.alvatix.xdyg.activity.work.MeetingUi.popup;
import static com.alvatix.xdyg.activity.work.MeetingUi.row;
import static com.alvatix.xdyg.activity.work.MeetingUi.rowWith;
import static com.alvatix.xdyg.activity.work.MeetingUi.tap;
import static com.alvatix.xdyg.activity.work.MeetingUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.mine.NewMeeting;
import com.alvatix.xdyg.activity.task.MeetFristPageActivity;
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

import server.StubServer;

/** The meeting hub, applying for a room (date, run of free slots), approving and cancelling bookings. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobsTest {
    /**
     * Nothing in this class clears server.store between tests, so tests keep their bookings apart
     * by date: next year, three years ahead, two years ahead, and fixed 2030 and 2031 dates.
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
     * Logs the app in as the user with this phone number; screens built afterwards send requests
     * as that user.
     */
    private static void login(String phone) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
    }

    /**
     * The current year plus one, as text; a current year of 2030 gives "2031".
     */
    private static String nextYear() {
        return (Calendar.getInstance().get(Calendar.YEAR) + 1) + "";
    }

    /**
     * Adds a booking row without going through the app. startOrEndTime is always "10:00-11:00"
     * whatever grids are given. The returned object is kept by callers, which later read status
     * and approvalReason from it after the app acts.
     */
    private static JsonObject booking(String userId, String roomId, String date, String grids, String status) {
        JsonObject v = new JsonObject();
        v.addProperty("meetingRoomId", roomId);
        v.addProperty("meetingDate", date);
        v.addProperty("timeGrids", grids);
        v.addProperty("startOrEndTime", "10:00-11:00");
        v.addProperty("status", status);
        v.addProperty("userId", userId);
        v.addProperty("createTime", System.currentTimeMillis());
        return server.store.add("roomreserve", v);
    }

    /** Opens the slot picker of the first room on the screen's date. */
    private static RecyclerView slots(RecyclerView rooms) throws Exception {
        // Remembers the current popup so the wait can tell when a new one opens; otherwise an
        // older popup would be taken for the slot picker.
        View before = popup();
        tap(row(rooms, 0).findViewById(R.id.ll_shijianduan));
        // Waits for a different popup that has a confirm button, meaning the slot picker is built.
        TestServer.await(() -> popup() != before && popup().findViewById(R.id.tv_button) != null);
        return popup().findViewById(R.id.rv);
    }

    private static ApplyMeetingRoomActivity applyScreenNextYear() throws Exception {
        return applyScreen(1);
    }

    /**
     * Opens the apply screen with type "1", the extra the hub sends. It waits for both rooms, then
     * sets only the year wheel of the date picker. Month and day stay as shown, so the date
     * becomes today's month and day, yearsAhead years on.
     */
    private static ApplyMeetingRoomActivity applyScreen(int yearsAhead) throws Exception {
        ApplyMeetingRoomActivity a = Robolectric.buildActivity(ApplyMeetingRoomActivity.class, new Intent().putExtra("type", "1")).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        // The date tap and slots() need the room rows in place.
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        tap(a.findViewById(R.id.rv_date));
        pick(Calendar.getInstance().get(Calendar.YEAR) + yearsAhead);
        return a;
    }

    @Test
    public void hubOpensEachScreenAndShowsApprovalOnlyToRoomManagers() throws Exception {
        // A staff user first: the approval entry must end up hidden for them.
        login("13800000003");
        MeetFristPageActivity staff = Robolectric.buildActivity(MeetFristPageActivity.class).setup().get();
        // Polled, because the entry's visibility can change after the screen has loaded.
        TestServer.await(() -> staff.findViewById(R.id.rv_apply_meetingroom2).getVisibility() == View.GONE);

        login(TestServer.ADMIN);
        MeetFristPageActivity a = Robolectric.buildActivity(MeetFristPageActivity.class).setup().get();
        tap(a.findViewById(R.id.rv_newmeeting));
        // Each getNextStartedActivity consumes the started intent, so each tap is checked before
        // the next.
        assertEquals(NewMeeting.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(a.findViewById(R.id.rv_apply_meetingroom));
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyMeetingRoomActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("1", apply.getStringExtra("type"));
        tap(a.findViewById(R.id.tv_r));
        assertEquals(MyApplyMeetingRoomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Gives the hub's background request time to answer, then runs what it posted to the main
        // thread, before checking the manager-only entry.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_apply_meetingroom2).getVisibility());
        tap(a.findViewById(R.id.rv_apply_meetingroom2));
        assertEquals(ApprovalMeetingRoomActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyForARunOfFreeSlots() throws Exception {
        login("13800000003");
        ApplyMeetingRoomActivity a = applyScreenNextYear();
        String date = text(a, R.id.tv_date);
        assertTrue(date.startsWith(nextYear() + "-"));
        RecyclerView rooms = a.findViewById(R.id.rv);
        RecyclerView times = slots(rooms);
        // Tapping rows 2 and 4 selects the run 2..4. The saved timeGrids are "3,4,5", so a grid is
        // its row position plus one. The run shows as 09:00-10:30, three half-hour grids starting
        // at grid 3 = 09:00.
        tap(row(times, 2).findViewById(R.id.rv_item));
        tap(row(times, 4).findViewById(R.id.rv_item));
        // Confirming closes the picker and writes the chosen range into the room row.
        tap(popup().findViewById(R.id.tv_button));
        assertEquals("09:00-10:30", text(row(rooms, 0), R.id.tv_shijianduan));
        // Applying with no reason is refused with a toast; the reason is then filled in and the
        // apply repeated.
        tap(row(rooms, 0).findViewById(R.id.tv_yuyue));
        assertEquals("请填写申请理由", ShadowToast.getTextOfLatestToast());
        ((EditText) row(rooms, 0).findViewById(R.id.et_jianjie)).setText("科室例会");
        tap(row(rooms, 0).findViewById(R.id.tv_yuyue));
        TestServer.await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // Looked up by the date shown on screen; exactly one row proves the refused first tap
        // saved nothing.
        List<JsonObject> mine = server.store.where("roomreserve", "meetingDate", date);
        assertEquals(1, mine.size());
        assertEquals("3,4,5", mine.get(0).get("timeGrids").getAsString());
        // Status "0" is the state the approval screen labels 待审批 in
        // managerApprovesAndRejectsBookings.
        assertEquals("0", mine.get(0).get("status").getAsString());
        assertEquals("科室例会", mine.get(0).get("remark").getAsString());
        assertEquals("09:00-10:30", mine.get(0).get("startOrEndTime").getAsString());

        // The booked slots now show as taken, cannot be picked, and a run across them is refused.
        ApplyMeetingRoomActivity b = applyScreenNextYear();
        // A fresh screen on the same date reads the new booking back from the server.
        RecyclerView times2 = slots(b.findViewById(R.id.rv));
        // Row 3 is grid 4, inside the booked grids 3..5, so it shows who booked it.
        assertEquals("已被张医生预定", text(row(times2, 3), R.id.tv_status));
        // Rows 1 and 6 are grids 2 and 7, so the run between them spans the booked grids 3..5 and
        // is refused.
        tap(row(times2, 1).findViewById(R.id.rv_item));
        tap(row(times2, 6).findViewById(R.id.rv_item));
        assertEquals("有时间段已被占用无法选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reopeningThePickerAndClosingItKeepsTheChosenSlots() throws Exception {
        login("13800000003");
        // Three years ahead keeps this booking off the next-year date of applyForARunOfFreeSlots
        // and the two-years-ahead date of aSlotTakenMeanwhileIsRefused.
        ApplyMeetingRoomActivity a = applyScreen(3);
        String date = text(a, R.id.tv_date);
        RecyclerView rooms = a.findViewById(R.id.rv);
        RecyclerView times = slots(rooms);
        tap(row(times, 2).findViewById(R.id.rv_item));
        tap(row(times, 4).findViewById(R.id.rv_item));
        tap(popup().findViewById(R.id.tv_button));
        // Reopening the picker and dismissing it without confirming must keep the earlier
        // 09:00-10:30 choice, checked on screen and in the saved grids.
        slots(rooms);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals("09:00-10:30", text(row(rooms, 0), R.id.tv_shijianduan));
        ((EditText) row(rooms, 0).findViewById(R.id.et_jianjie)).setText("科室例会");
        tap(row(rooms, 0).findViewById(R.id.tv_yuyue));
        TestServer.await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3,4,5", server.store.where("roomreserve", "meetingDate", date).get(0).get("timeGrids").getAsString());
    }

    @Test
    public void aPastDateIsRefused() throws Exception {
        login("13800000003");
        ApplyMeetingRoomActivity a = Robolectric.buildActivity(ApplyMeetingRoomActivity.class, new Intent().putExtra("type", "1")).setup().get();
        String today = text(a, R.id.tv_date);
        tap(a.findViewById(R.id.rv_date));
        // One year back gives a past date; the screen refuses it and keeps today's date in
        // tv_date.
        pick(Calendar.getInstance().get(Calendar.YEAR) - 1);
        assertEquals("不能选择过去的日期", ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(a, R.id.tv_date));
    }

    @Test
    public void managerApprovesAndRejectsBookings() throws Exception {
        // Pending booking by user 3 for room 2. The stub's seeded booking with id 1 is also
        // pending, hence at least two rows below.
        JsonObject pending = booking("3", "2", "2030-02-01", "5,6", "0");
        login(TestServer.ADMIN);
        ApprovalMeetingRoomActivity a = Robolectric.buildActivity(ApprovalMeetingRoomActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() >= 2);
        // Rows are found by "YY" plus the booking id, so the check does not depend on list order.
        View first = rowWith(rv, R.id.tv_code, "YY" + pending.get("id").getAsString());
        assertEquals("待审批", text(first, R.id.tv_status));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_button).getVisibility());
        // Rejecting opens a popup for a reason, which is sent with the rejection when confirmed.
        tap(first.findViewById(R.id.tv_not_agree));
        View pop = popup();
        ((EditText) pop.findViewById(R.id.tv_Reason)).setText("时间冲突");
        tap(pop.findViewById(R.id.tv_sure));
        TestServer.await(() -> "已完成审批".equals(ShadowToast.getTextOfLatestToast()));
        // Read from the object booking() returned: a rejection sets status to -1 and stores the
        // reason.
        assertEquals("-1", pending.get("status").getAsString());
        assertEquals("时间冲突", pending.get("approvalReason").getAsString());

        // A new screen reloads the list, so the rejected row must show 已拒绝 with its reason from
        // the server.
        ApprovalMeetingRoomActivity b = Robolectric.buildActivity(ApprovalMeetingRoomActivity.class).setup().get();
        RecyclerView rv2 = b.findViewById(R.id.rv);
        TestServer.await(() -> rv2.getAdapter().getItemCount() >= 2);
        View rejected = rowWith(rv2, R.id.tv_code, "YY" + pending.get("id").getAsString());
        assertEquals("已拒绝", text(rejected, R.id.tv_status));
        assertEquals("时间冲突", text(rejected, R.id.t_jujue));
        View seed = rowWith(rv2, R.id.tv_code, "YY1");
        assertEquals("待审批", text(seed, R.id.tv_status));
        // Approving the seeded booking closes the screen and sets its stored status to "1".
        tap(seed.findViewById(R.id.tv_agree));
        TestServer.await(b::isFinishing);
        assertEquals("1", server.store.get("roomreserve", 1).get("status").getAsString());
    }

    @Test
    public void leavingTheApprovalSearchWithBackKeepsTheList() throws Exception {
        login(TestServer.ADMIN);
        ApprovalMeetingRoomActivity a = Robolectric.buildActivity(ApprovalMeetingRoomActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() >= 1);
        int shown = rv.getAdapter().getItemCount();
        tap(a.findViewById(R.id.tv_r));
        ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SearchActivity6.class.getName(), search.intent.getComponent().getClassName());
        // Search comes back as RESULT_CANCELED with no data; the list must still hold the same
        // number of rows.
        shadowOf(a).receiveResult(search.intent, Activity.RESULT_CANCELED, null);
        assertEquals(shown, rv.getAdapter().getItemCount());
    }

    @Test
    public void userSeesAndCancelsOwnBookings() throws Exception {
        // Two bookings for user 4, one of them rejected, and one for user 3; only the two for the
        // logged-in user are expected.
        JsonObject mine = booking("4", "1", "2031-03-01", "7", "0");
        JsonObject refused = booking("4", "1", "2031-03-02", "8", "-1");
        refused.addProperty("approvalReason", "已满");
        booking("3", "1", "2031-03-03", "9", "0");
        login("13800000004");
        MyApplyMeetingRoomActivity a = Robolectric.buildActivity(MyApplyMeetingRoomActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        // Rows are located by status label, since list order is not assumed.
        View r0 = rowWith(rv, R.id.tv_yuyue, "已拒绝"), r1 = rowWith(rv, R.id.tv_yuyue, "审批中");
        assertEquals("已满", text(r0, R.id.tv_reserve));
        // A rejected booking offers no cancel control.
        assertEquals(View.GONE, r0.findViewById(R.id.ll_quxiao).getVisibility());
        // Date joined with startOrEndTime, the fixed 10:00-11:00 set by booking().
        assertEquals("2031-03-01 10:00-11:00", text(r1, R.id.tv_manger));
        tap(r1.findViewById(R.id.ll_quxiao));
        TestServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling sets the stored status to -9.
        assertEquals("-9", mine.get("status").getAsString());
    }

    @Test
    public void aSlotTakenMeanwhileIsRefused() throws Exception {
        login("13800000003");
        // Two screens on the same date both pick row 6, grid 7, before either submits, so both see
        // it as free. Grid 7 is 11:00-11:30, counting half hours from grid 3 = 09:00.
        ApplyMeetingRoomActivity[] screens = {applyScreen(2), applyScreen(2)};
        for (ApplyMeetingRoomActivity s : screens) {
            RecyclerView rooms = s.findViewById(R.id.rv);
            RecyclerView times = slots(rooms);
            tap(row(times, 6).findViewById(R.id.rv_item));
            tap(popup().findViewById(R.id.tv_button));
            ((EditText) row(rooms, 0).findViewById(R.id.et_jianjie)).setText("培训");
        }
        tap(row(screens[0].findViewById(R.id.rv), 0).findViewById(R.id.tv_yuyue));
        TestServer.await(screens[0]::isFinishing);
        // The second submit is refused, with a toast naming the taken time, and its screen stays
        // open.
        tap(row(screens[1].findViewById(R.id.rv), 0).findViewById(R.id.tv_yuyue));
        TestServer.await(() -> "11:00-11:30已被预定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, screens[1].isFinishing());
    }
}
