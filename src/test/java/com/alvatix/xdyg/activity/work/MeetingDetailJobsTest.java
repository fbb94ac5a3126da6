/*
 * Drives both meeting detail screens, MeetingDetailActivity2 and the older MeetingDetailActivity,
 * against a shared stub server, covering attendee and initiator actions. Each test checks the task
 * and meetinguser records the stub stores. Helpers seed a task, log in and open a screen once its
 * counts have loaded, follow a screen started for a result, hand its result back to the caller,
 * and fake a QR scan result. Several tests reuse seeded meeting 3 and share one store, and tests
 * read server-side changes straight from the JsonObject the seeding helper returned.
 */
package com.alvatix.xdyg.activity.work;

import static com.alvatix.xdyg.activity.work.MeetingUi.pickInOrg;
import static com.alvatix.xdyg.activity.work.MeetingUi.popup;
import static com.alvatix.xdyg.activity.work.MeetingUi.tap;
import static com.alvatix.xdyg.activity.work.MeetingUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.ActivityShowMessage;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

/** Attending a meeting (QR sign-in, declining, a substitute) and running one (start, end, cancel, sign-in code, attendance, files and minutes, delegates). */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailJobsTest {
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
     * Seeds a type 2 task with the given status and comma-separated attendee ids in excutiveId,
     * initiator id 1 and sign-in code AB12CD. Its begin time is one hour from now and its end time
     * two hours from now. Returns the object from store.add, which carries the id the tests read
     * back.
     */
    private static JsonObject meeting(String status, String people) {
        JsonObject t = new JsonObject();
        t.addProperty("type", 2);
        t.addProperty("title", "周例会");
        t.addProperty("status", status);
        t.addProperty("initiatorId", 1);
        t.addProperty("initiatorName", "王院长");
        t.addProperty("excutiveId", people);
        t.addProperty("meetCode", "AB12CD");
        t.addProperty("meetingRoom", "第一会议室");
        t.addProperty("beginTime", System.currentTimeMillis() + 3600000L);
        t.addProperty("endTime", System.currentTimeMillis() + 7200000L);
        t.addProperty("createTime", System.currentTimeMillis());
        return server.store.add("task", t);
    }

    /**
     * Logs in by phone and opens the screen for the id, which is parsed from toString so that both
     * numbers and JsonElements work. It then waits until the sign count contains a slash and the
     * people count contains 人. When sign is not null it also waits for that exact status text, so
     * each caller starts from a known attendance state.
     */
    private static MeetingDetailActivity2 open(String phone, Object id, String sign) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        MeetingDetailActivity2 a = Robolectric.buildActivity(MeetingDetailActivity2.class, new Intent().putExtra("id", Integer.parseInt(id.toString()))).setup().get();
        TestServer.await(() -> text(a, R.id.tv_sign_number).contains("/") && text(a, R.id.tv_person_number).contains("人") && (sign == null || sign.equals(text(a, R.id.tv_staus))));
        return a;
    }

    /**
     * Scans the meetinguser records of the meeting for the user and returns null when there is
     * none; a refused sign-in relies on that null.
     */
    private static JsonObject attendance(Object meetingId, String userId) {
        for (JsonObject m : server.store.where("meetinguser", "meetingId", meetingId.toString()))
            if (m.get("userId").getAsString().equals(userId)) return m;
        return null;
    }

    /**
     * Takes the next intent started for a result, asserts its target class and request code, and
     * builds that screen from the same intent so it receives the same extras.
     */
    private static <T extends Activity> T answer(Activity caller, Class<T> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * Requires the child screen to be finishing, passes its result code and intent to the caller,
     * and idles the looper so the caller's result handling runs before the test goes on.
     */
    private static void back(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(new Intent().setComponent(screen.getComponentName()), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delivers a scan result to the detail screen as if the capture screen had returned it, with
     * result_type 1 and the scanned string.
     */
    private static void scanned(MeetingDetailActivity2 a, String code) {
        shadowOf(a).receiveResult(new Intent(a, CaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void attendeeSignsInByScanningTheMeetingCode() throws Exception {
        MeetingDetailActivity2 a = open("13800000003", 3, "未签到");
        // Camera permission is granted first, so tapping the sign-in option starts the scanner,
        // which the next assertion sees as request code 106.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(a.findViewById(R.id.ll_sign));
        tap(popup().findViewById(R.id.ll_2));
        assertEquals(106, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Scan strings take the form id,code,time. A wrong meeting id is rejected on the device,
        // so it is asserted at once, while a wrong code for meeting 3 is answered by the server,
        // so that case is polled.
        scanned(a, "99,QK2024,1");
        assertEquals("签到失败：请选择本次会议的二维码", text(popup(), R.id.adess));
        scanned(a, "3,WRONG1,1");
        TestServer.await(() -> "签到失败：签到码不正确".equals(text(popup(), R.id.adess)));
        scanned(a, "3,QK2024," + System.currentTimeMillis());
        // A successful sign-in sets the status to 已签到, raises the count to (1/4) and stores isSign
        // 1.
        TestServer.await(() -> "已签到".equals(text(a, R.id.tv_staus)) && text(a, R.id.tv_sign_number).equals("(1/4)"));
        assertEquals("本次已成功签到", text(popup(), R.id.adess));
        assertEquals(1, attendance(3, "3").get("isSign").getAsInt());
        tap(a.findViewById(R.id.rl_Canjia));
        // Once the user has signed in, the attend control only shows a toast.
        assertEquals("您已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attendeeConfirmsThenDeclinesWithAReason() throws Exception {
        MeetingDetailActivity2 a = open("13800000004", 3, "未签到");
        // Confirming stores isSign 2. Declining then opens the reason screen with request code
        // 4568, which refuses an empty reason with a toast.
        tap(a.findViewById(R.id.rl_Canjia));
        tap(popup().findViewById(R.id.take));
        TestServer.await(() -> "已确认参加".equals(text(a, R.id.tv_staus)));
        assertEquals(2, attendance(3, "4").get("isSign").getAsInt());
        tap(a.findViewById(R.id.rl_Canjia));
        tap(popup().findViewById(R.id.get));
        MeetingNocanjiaReseon why = answer(a, MeetingNocanjiaReseon.class, 4568);
        tap(why.findViewById(R.id.bt_up));
        assertEquals("请先填写不参加的原因", ShadowToast.getTextOfLatestToast());
        ((EditText) why.findViewById(R.id.et_reason)).setText("外出培训");
        tap(why.findViewById(R.id.bt_up));
        back(a, why);
        // The status shows the reason after 不参加:, while the record keeps isSign 3 and only the
        // reason as its message.
        TestServer.await(() -> "不参加:外出培训".equals(text(a, R.id.tv_staus)));
        assertEquals(3, attendance(3, "4").get("isSign").getAsInt());
        assertEquals("外出培训", attendance(3, "4").get("message").getAsString());
    }

    @Test
    public void attendeeSendsASubstitute() throws Exception {
        MeetingDetailActivity2 a = open("13800000002", 3, "已确认参加");
        tap(a.findViewById(R.id.rl_Canjia));
        tap(popup().findViewById(R.id.local));
        ReplaceCanjiaActivity sub = answer(a, ReplaceCanjiaActivity.class, 8888);
        ((EditText) sub.findViewById(R.id.et_reason)).setText("手术冲突");
        // Submitting before a substitute is chosen is refused. The footer of the chosen list opens
        // the org picker with request code 11, and its result fills the list before the second
        // submit.
        tap(sub.findViewById(R.id.bt_up));
        assertEquals("请选择代参加人员", ShadowToast.getTextOfLatestToast());
        RecyclerView chosen = sub.findViewById(R.id.rv_1);
        tap(((BaseRecyclerAdapter<?, ?>) chosen.getAdapter()).getFooterView());
        NewHospitalOrg org = answer(sub, NewHospitalOrg.class, 11);
        pickInOrg(org, "医务科", "张医生");
        back(sub, org);
        tap(sub.findViewById(R.id.bt_up));
        back(a, sub);
        // The record for user 2 keeps isSign 4, the substitute's id "3" in otherUserId and the
        // reason as its message.
        TestServer.await(() -> "代参加".equals(text(a, R.id.tv_staus)));
        JsonObject m = attendance(3, "2");
        assertEquals(4, m.get("isSign").getAsInt());
        assertEquals("3", m.get("otherUserId").getAsString());
        assertEquals("手术冲突", m.get("message").getAsString());
    }

    @Test
    public void initiatorStartsShowsTheCodeAndEndsWithAPhoto() throws Exception {
        JsonObject t = meeting("7", "1,3");
        String id = t.get("id").getAsString();
        MeetingDetailActivity2 a = open(TestServer.ADMIN, id, null);
        // With the seeded status "7" the initiator sees 开始会议 on the button and the cancel row.
        TestServer.await(() -> "开始会议".equals(text(a, R.id.btn_start)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_xuxiao).getVisibility());
        tap(a.findViewById(R.id.ll_sign));
        // The sign screen opens with request code 99, shows the code with its 签到码 prefix and
        // counts both attendees as unsigned.
        SignActivity sign = answer(a, SignActivity.class, 99);
        assertEquals("签到码：AB12CD", text(sign, R.id.tv_code));
        TestServer.await(() -> "未签到（2/2)".equals(text(sign, R.id.tv2)));
        tap(a.findViewById(R.id.btn_start));
        TestServer.await(() -> "开始会议成功".equals(ShadowToast.getTextOfLatestToast()));
        // Starting writes "1" into the stored task's status and closes the screen, so the next
        // phase reopens it.
        assertEquals("1", t.get("status").getAsString());
        assertTrue(a.isFinishing());

        MeetingDetailActivity2 b = open(TestServer.ADMIN, id, null);
        // The picture adapter is set only after loading, so the wait covers it before the end
        // button is tried.
        TestServer.await(() -> "结束会议".equals(text(b, R.id.btn_start)) && ((RecyclerView) b.findViewById(R.id.rv_picture)).getAdapter() != null);
        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_save).getVisibility());
        ((EditText) b.findViewById(R.id.et_bz)).setText("议定三项整改");
        tap(b.findViewById(R.id.btn_start));
        // Ending is refused while no picture is attached.
        assertEquals("请上传图片来结束会议", ShadowToast.getTextOfLatestToast());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "end.jpg");
        // The file path goes in as the select_result list of request code 2, and the upload is
        // seen as a new doc record plus a row in the picture list.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        int docs = server.store.all("doc").size();
        b.onActivityResult(2, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        TestServer.await(() -> server.store.all("doc").size() > docs && ((RecyclerView) b.findViewById(R.id.rv_picture)).getAdapter().getItemCount() > 0);
        tap(b.findViewById(R.id.btn_start));
        TestServer.await(() -> "结束会议成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", t.get("status").getAsString());
        // After ending, the status is "4" and endPics holds exactly one id.
        assertEquals(1, t.get("endPics").getAsString().split(",").length);

        MeetingDetailActivity2 c = open(TestServer.ADMIN, id, null);
        // An ended meeting offers 再补录. Deleting its only photo and submitting must clear endPics
        // to an empty string.
        TestServer.await(() -> "再补录".equals(text(c, R.id.btn_start)) && ((RecyclerView) c.findViewById(R.id.rv_endphoto)).getAdapter().getItemCount() == 1);
        tap(MeetingUi.row(c.findViewById(R.id.rv_endphoto), 0).findViewById(R.id.cb_delete));
        assertEquals(0, ((RecyclerView) c.findViewById(R.id.rv_endphoto)).getAdapter().getItemCount());
        tap(c.findViewById(R.id.btn_start));
        TestServer.await(() -> "补录成功".equals(ShadowToast.getTextOfLatestToast()) && t.get("endPics").getAsString().isEmpty());
        assertTrue(c.isFinishing());
        tap(c.findViewById(R.id.ll_message));
        // The attendance screen opens with request code 99 and shows both attendees as unreplied
        // and none as confirmed.
        ActivityShowMessage who = answer(c, ActivityShowMessage.class, 99);
        TestServer.await(() -> "未回复（2/2)".equals(text(who, R.id.tv3)));
        assertEquals("已确认参加（0/2)", text(who, R.id.tv1));
    }

    @Test
    public void removingSeveralEndedMeetingFilesRemovesEachOne() throws Exception {
        // Seeds two end pictures and two end documents. Each delete targets the first remaining
        // row, so two taps at index 0 must remove both, and the resubmit must clear both fields to
        // empty strings.
        JsonObject t = meeting("4", "1,3");
        t.addProperty("endPics", "1,2");
        t.addProperty("endDocId", "3,4");
        MeetingDetailActivity2 a = open(TestServer.ADMIN, t.get("id"), null);
        RecyclerView pics = a.findViewById(R.id.rv_endphoto);
        android.widget.LinearLayout docs = a.findViewById(R.id.lay_enditem);
        TestServer.await(() -> "再补录".equals(text(a, R.id.btn_start)) && pics.getAdapter().getItemCount() == 2 && docs.getChildCount() == 2);
        tap(MeetingUi.row(pics, 0).findViewById(R.id.cb_delete));
        tap(MeetingUi.row(pics, 0).findViewById(R.id.cb_delete));
        tap(docs.getChildAt(0).findViewById(R.id.iv_clear));
        tap(docs.getChildAt(0).findViewById(R.id.iv_clear));
        assertEquals(0, docs.getChildCount());
        tap(a.findViewById(R.id.btn_start));
        TestServer.await(() -> "补录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", t.get("endPics").getAsString());
        assertEquals("", t.get("endDocId").getAsString());
    }

    @Test
    public void initiatorSavesMinutesWhileRunning() throws Exception {
        // With status "1" the initiator can store minutes through tv_save without ending the
        // meeting, and the text lands in meetingMsg.
        JsonObject t = meeting("1", "1,3");
        MeetingDetailActivity2 a = open(TestServer.ADMIN, t.get("id"), null);
        TestServer.await(() -> "结束会议".equals(text(a, R.id.btn_start)));
        ((EditText) a.findViewById(R.id.et_bz)).setText("讨论中");
        tap(a.findViewById(R.id.tv_save));
        TestServer.await(() -> "暂存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("讨论中", t.get("meetingMsg").getAsString());
    }

    @Test
    public void initiatorCancelsAndOthersCannot() throws Exception {
        JsonObject t = meeting("7", "1,3");
        MeetingDetailActivity2 staff = open("13800000003", t.get("id"), "未签到");
        // A non-initiator attendee sees neither the cancel row nor the button bar.
        assertEquals(View.GONE, staff.findViewById(R.id.rl_xuxiao).getVisibility());
        assertEquals(View.GONE, staff.findViewById(R.id.ll_btn).getVisibility());
        MeetingDetailActivity2 a = open(TestServer.ADMIN, t.get("id"), null);
        TestServer.await(() -> "开始会议".equals(text(a, R.id.btn_start)));
        tap(a.findViewById(R.id.rl_xuxiao));
        // Confirming the cancel popup sets the stored status to "6".
        tap(popup().findViewById(R.id.tv_sure));
        TestServer.await(() -> "会议取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6", t.get("status").getAsString());
    }

    @Test
    public void initiatorAuthorisesADelegateWhoThenRunsTheMeeting() throws Exception {
        JsonObject t = meeting("7", "1,3,4");
        MeetingDetailActivity2 a = open(TestServer.ADMIN, t.get("id"), null);
        // tv_edit opens the org picker with request code 44. After a pick the screen finishes,
        // starts a new detail screen and stores the chosen id in certigierIds.
        tap(a.findViewById(R.id.tv_edit));
        NewHospitalOrg org = answer(a, NewHospitalOrg.class, 44);
        pickInOrg(org, "护理部", "陈护士长");
        back(a, org);
        TestServer.await(a::isFinishing);
        assertEquals("4", t.get("certigierIds").getAsString());
        assertEquals(MeetingDetailActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        MeetingDetailActivity2 d = open("13800000004", t.get("id"), null);
        // The delegate sees the start button, the delegate count and the attendance entry, but
        // neither the edit control nor the cancel row.
        TestServer.await(() -> "开始会议".equals(text(d, R.id.btn_start)));
        assertEquals("授权人（1人)", text(d, R.id.tv_shouquan));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_message).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.rl_xuxiao).getVisibility());
    }

    /**
     * Opens the older detail screen with id, status and an isInitiator flag as extras, and waits
     * only for the sign count to contain a slash.
     */
    private static MeetingDetailActivity older(String phone, JsonObject t, boolean initiator) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        Intent i = new Intent().putExtra("id", t.get("id").getAsInt()).putExtra("status", t.get("status").getAsInt()).putExtra("isInitiator", initiator);
        MeetingDetailActivity a = Robolectric.buildActivity(MeetingDetailActivity.class, i).setup().get();
        TestServer.await(() -> text(a, R.id.tv_sign_number).contains("/"));
        return a;
    }

    @Test
    public void olderDetailShowsReminderAndPhotosAndSignsInByMeetingId() throws Exception {
        // Seeds a remind record holding one event of type 1 with beforeTime 45. The screen must
        // render it as a single reminder line and show the two picUrls ids as two photo rows.
        JsonObject t = meeting("1", "1,3");
        t.addProperty("picUrls", "1,2");
        JsonObject remind = new JsonObject(), before = new JsonObject();
        before.addProperty("eventType", 1);
        before.addProperty("beforeTime", "45");
        com.google.gson.JsonArray events = new com.google.gson.JsonArray();
        events.add(before);
        remind.addProperty("taskId", t.get("id").getAsString());
        remind.add("eventList", events);
        server.store.add("remind", remind);
        MeetingDetailActivity a = older("13800000003", t, false);
        TestServer.await(() -> "会议开始前45分钟应用内提醒".equals(text(a, R.id.tv_content)) && ((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter().getItemCount() == 2);
        assertEquals("(0/2)", text(a, R.id.tv_sign_number));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(a.findViewById(R.id.ll_sign));
        // The older screen signs in by the bare meeting id. A different string only produces a
        // toast, while the id itself signs in, closes the screen and stores isSign 1.
        shadowOf(a).receiveResult(new Intent(a, CaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "999"));
        assertEquals("二维码不正确，请选择正确的二维码进行签到", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.ll_sign));
        shadowOf(a).receiveResult(new Intent(a, CaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", t.get("id").getAsString()));
        TestServer.await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        assertEquals(1, attendance(t.get("id"), "3").get("isSign").getAsInt());
    }

    @Test
    public void olderDetailDeclinesAndStarts() throws Exception {
        JsonObject t = meeting("7", "1,3");
        MeetingDetailActivity a = older("13800000003", t, false);
        // Declining here stores the message with the 不参加： prefix and a full-width colon, while the
        // newer screen stores only the reason.
        tap(a.findViewById(R.id.rl_noCanjia));
        MeetingNocanjiaReseon why = answer(a, MeetingNocanjiaReseon.class, 4568);
        ((EditText) why.findViewById(R.id.et_reason)).setText("出差");
        tap(why.findViewById(R.id.bt_up));
        back(a, why);
        TestServer.await(() -> "不参加会议".equals(text(a, R.id.tv_staus)));
        assertEquals("不参加：出差", attendance(t.get("id"), "3").get("message").getAsString());

        // Opened as initiator with status 7, the button reads 开始会议, and starting sets the status
        // to "1".
        MeetingDetailActivity b = older(TestServer.ADMIN, t, true);
        assertEquals("开始会议", text(b, R.id.btn_start));
        tap(b.findViewById(R.id.btn_start));
        TestServer.await(() -> "开始任务成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", t.get("status").getAsString());
    }

    @Test
    public void theInitiatorCannotDeclineAndOutsidersCannotSignIn() throws Exception {
        MeetingDetailActivity2 a = open(TestServer.ADMIN, 3, null);
        // The initiator can go through the decline screen, but the server refuses with a toast.
        tap(a.findViewById(R.id.rl_Canjia));
        tap(popup().findViewById(R.id.get));
        MeetingNocanjiaReseon why = answer(a, MeetingNocanjiaReseon.class, 4568);
        ((EditText) why.findViewById(R.id.et_reason)).setText("有事");
        tap(why.findViewById(R.id.bt_up));
        back(a, why);
        TestServer.await(() -> "不支持发起人不参加".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject t = meeting("1", "1,3");
        MeetingDetailActivity2 b = open("13800000004", t.get("id"), null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(b.findViewById(R.id.ll_sign));
        tap(popup().findViewById(R.id.ll_2));
        // User 4 is not among attendees 1 and 3, so even a well-formed scan is refused and no
        // meetinguser record is created.
        scanned(b, t.get("id").getAsString() + ",AB12CD,1");
        TestServer.await(() -> popup().findViewById(R.id.adess) != null && "签到失败：您不是本次会议的参会人".equals(text(popup(), R.id.adess)));
        assertEquals(null, attendance(t.get("id"), "4"));
    }
}
