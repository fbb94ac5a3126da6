/*
 * Checks the task detail screen and the screens it opens by driving them through Robolectric
 * against a stub server. Each check is read both from the views and from the JSON records the
 * server keeps. Each test logs in with TestServer.login as one phone-number account and builds an
 * activity from intent extras. It waits with TestServer.await for loaded text or a finishing
 * activity, clicks views, and hands back the results of started-for-result screens itself with
 * receiveResult. The server is started once for the whole class and nothing here resets
 * server.store between tests. Records that one test adds or changes therefore remain visible to
 * the tests that run after it.
 */
package com.alvatix.xdyg.activity.work;

import static com.alvatix.xdyg.TaskTestUi.click;
import static com.alvatix.xdyg.TaskTestUi.clickText;
import static com.alvatix.xdyg.TaskTestUi.pickPicture;
import static com.alvatix.xdyg.TaskTestUi.picked;
import static com.alvatix.xdyg.activity.work.MeetingUi.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TaskTestUi;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.task.TaskAuditDetails;
import com.alvatix.xdyg.common.MyDialog;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Req;
import server.StubServer;

/** A task's detail screen and the screens it opens (one also forwards an assessment). */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so every test shares the same store contents.
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Logs in before building the activity, so the screen's requests are made as that account.
     * setup() takes the activity through create, start and resume. It then waits until the second
     * title view has text, which is the sign here that the task's details have arrived. Without
     * that wait, callers could read the start button's label before the loaded task had set it.
     */
    private static TaskDetailActivity detail(String phone, Intent intent) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        // A zero-length title means the task request has not yet filled the header.
        TestServer.await(() -> ((TextView) a.findViewById(R.id.tv_title_two)).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the task record as the server currently holds it. Assertions made after a click
     * therefore see what the screen sent.
     */
    private static JsonObject task(int id) {
        return server.store.get("task", id);
    }

    /**
     * peekNextStartedActivity checks the target class without consuming the intent.
     * getNextStartedActivity then consumes it, so a later call sees the next started activity and
     * not this one again. A mismatch fails here with both class names instead of building the
     * wrong screen.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void doATaskStartFinishWithAttachmentAndFavourite() throws Exception {
        // Opened with id 1 and the status extra 7, the button shows the start label. Tapping
        // ll_item2 favourites the task, and the server records this as one usercollect row with
        // targetId "1".
        TaskDetailActivity a = detail("13800000003", new Intent().putExtra("id", 1).putExtra("status", 7));
        assertEquals("开始任务", text(a, R.id.btn_start));
        click(a.findViewById(R.id.ll_item2));
        TestServer.await(() -> a.findViewById(R.id.iv_item2).isSelected());
        assertEquals(1, server.store.where("usercollect", "targetId", "1").size());

        ((EditText) a.findViewById(R.id.et_adress)).setText("开始整理");
        // The first press of btn_start sends the et_adress text as taskMessage. It moves the
        // stored status to "1" and relabels the button to the finish label.
        click(a.findViewById(R.id.btn_start));
        TestServer.await(() -> "结束任务".equals(text(a, R.id.btn_start)));
        assertEquals("1", Req.s(task(1), "status"));
        assertEquals("开始整理", Req.s(task(1), "taskMessage"));

        // Local upload starts an ACTION_GET_CONTENT picker for a result. receiveResult delivers
        // picked(".pdf") as if the user had chosen that file, and the file list then grows to one
        // row.
        click(a.findViewById(R.id.ll_upload_file));
        click(popup().findViewById(R.id.local));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked(".pdf"));
        RecyclerView files = a.findViewById(R.id.rv_standard);
        TestServer.await(() -> files.getAdapter().getItemCount() == 1);
        ((EditText) a.findViewById(R.id.et_adress)).setText("已整理完毕");
        // A second press on the same button now finishes the task. It stores the new et_adress
        // text as message and closes the screen. The status becomes "2", and endDocId names the
        // doc record created for the .pdf.
        click(a.findViewById(R.id.btn_start));
        TestServer.await(a::isFinishing);
        assertEquals("2", Req.s(task(1), "status"));
        assertEquals("已整理完毕", Req.s(task(1), "message"));
        assertTrue(Req.s(server.store.get("doc", Req.s(task(1), "endDocId")), "docName").endsWith(".pdf"));
    }

    @Test
    public void theStartAttachmentIsNotSentAgainAsTheFinishAttachment() throws Exception {
        // A fresh copy of task 1 is used because the previous test may already have moved task 1
        // on. Removing id lets store.add assign a new one. Removing the doc and message fields
        // makes the copy start with no attachments. The status is set back to "7" so that the
        // screen offers the start label.
        JsonObject copy = task(1).deepCopy();
        for (String k : new String[]{"id", "beginDocId", "endDocId", "taskMessage", "message"}) copy.remove(k);
        copy.addProperty("status", "7");
        int id = server.store.add("task", copy).get("id").getAsInt();
        TaskDetailActivity a = detail("13800000003", new Intent().putExtra("id", id).putExtra("status", 7));
        click(a.findViewById(R.id.ll_upload_file));
        click(popup().findViewById(R.id.local));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Here the file is attached before starting, so the start request stores it as beginDocId.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked(".pdf"));
        RecyclerView files = a.findViewById(R.id.rv_standard);
        TestServer.await(() -> files.getAdapter().getItemCount() == 1);
        click(a.findViewById(R.id.btn_start));
        TestServer.await(() -> "结束任务".equals(text(a, R.id.btn_start)));
        assertTrue(!Req.s(task(id), "beginDocId").isEmpty());

        // The task is finished without picking another file. An empty endDocId shows that the file
        // already sent on start is not sent again.
        click(a.findViewById(R.id.btn_start));
        TestServer.await(a::isFinishing);
        assertEquals("2", Req.s(task(id), "status"));
        assertEquals("", Req.s(task(id), "endDocId"));
    }

    @Test
    public void finishingNeedsTheRequiredAttachment() throws Exception {
        // Task 4 opened without a status extra already shows the finish label. Finishing without
        // any attachment only raises the toast, and the stored status stays "1".
        TaskDetailActivity a = detail("13800000003", new Intent().putExtra("id", 4));
        assertEquals("结束任务", text(a, R.id.btn_start));
        click(a.findViewById(R.id.btn_start));
        assertEquals("结束任务需要上传附件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Req.s(task(4), "status"));
    }

    @Test
    public void reviewPassesOrRejectsAndTheAuditRecordShowsIt() throws Exception {
        // The account ending 02 sees the agree/reject row on task 5. Agreeing needs the popup's
        // confirm, after which the screen closes and the status becomes "4".
        TaskDetailActivity pass = detail("13800000002", new Intent().putExtra("id", 5));
        assertEquals(View.VISIBLE, pass.findViewById(R.id.ll_agree_state).getVisibility());
        click(pass.findViewById(R.id.tv_agree));
        click(popup().findViewById(R.id.tv_sure));
        TestServer.await(pass::isFinishing);
        assertEquals("4", Req.s(task(5), "status"));

        // Rejecting starts a reason screen for a result. The test never builds that screen and
        // returns its "reason" extra directly. The task is then stored with status "6".
        TaskDetailActivity reject = detail(TestServer.ADMIN, new Intent().putExtra("id", 2));
        click(reject.findViewById(R.id.tv_not_agree));
        ShadowActivity.IntentForResult ask = shadowOf(reject).getNextStartedActivityForResult();
        shadowOf(reject).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("reason", "数据不全"));
        TestServer.await(reject::isFinishing);
        assertEquals("6", Req.s(task(2), "status"));

        // The audit-record screen is keyed by meetingId, passed as the string "2" for task 2. The
        // rejection shows up in rv_2 while rv_1 stays empty.
        TaskAuditDetails audits = Robolectric.buildActivity(TaskAuditDetails.class, new Intent().putExtra("meetingId", "2")).setup().get();
        RecyclerView rejected = audits.findViewById(R.id.rv_2);
        TestServer.await(() -> rejected.getAdapter().getItemCount() >= 1);
        assertEquals(0, ((RecyclerView) audits.findViewById(R.id.rv_1)).getAdapter().getItemCount());
    }

    @Test
    public void acceptOrRefuseAForwardedTask() throws Exception {
        // Status 44 together with changeID opens the screen on a forwarded task, and changeID 1
        // names the taskchange record. The accept button then reads the accept label.
        TaskDetailActivity accept = detail("13800000003", new Intent().putExtra("id", 7).putExtra("status", 44).putExtra("changeID", 1).putExtra("zfNickName", "陈护士长"));
        assertEquals("接受任务", text(accept, R.id.tv_agree));
        click(accept.findViewById(R.id.tv_agree));
        // The confirmation here is a MyDialog, not the popup used elsewhere. The test waits until
        // it is the latest dialog and showing, then clicks its button by the visible text.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Accepting marks change 1 with status "1" and makes the accepting account (id "3") the
        // task's excutiveId.
        assertTrue(accept.isFinishing());
        assertEquals("1", Req.s(server.store.get("taskchange", 1), "status"));
        assertEquals("3", Req.s(task(7), "excutiveId"));

        // Refusing change 601 goes through the same reason screen as rejecting a review. The
        // returned reason is kept as refuseReason, and the change's status becomes "2".
        TaskDetailActivity refuse = detail("13800000003", new Intent().putExtra("id", 2).putExtra("status", 44).putExtra("changeID", 601));
        click(refuse.findViewById(R.id.tv_not_agree));
        ShadowActivity.IntentForResult ask = shadowOf(refuse).getNextStartedActivityForResult();
        shadowOf(refuse).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("reason", "本周排满"));
        TestServer.await(refuse::isFinishing);
        JsonObject change = server.store.get("taskchange", 601);
        assertEquals("2", Req.s(change, "status"));
        assertEquals("本周排满", Req.s(change, "refuseReason"));
    }

    @Test
    public void forwardATask() throws Exception {
        TaskDetailActivity a = detail("13800000003", new Intent().putExtra("id", 4));
        // The lay_r menu offers three actions. tv_03 opens the forwarding screen, tv_02 the help
        // request and tv_01 the expert consultation.
        click(a.findViewById(R.id.lay_r));
        click(popup().findViewById(R.id.tv_03));
        TransmitActivity t = follow(a, TransmitActivity.class);
        // Submitting before a recipient is chosen only shows the toast, and the screen stays open.
        click(t.findViewById(R.id.tv_sure));
        assertEquals("请添加转发人", ShadowToast.getTextOfLatestToast());
        click(t.findViewById(R.id.ll_add_zhuanfa));
        ShadowActivity.IntentForResult pick = shadowOf(t).getNextStartedActivityForResult();
        // The recipient picker's result carries the chosen user's id and nickname as extras.
        shadowOf(t).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("id", "2").putExtra("nickname", "李主任"));
        ((EditText) t.findViewById(R.id.et_reason)).setText("出差");
        ((EditText) t.findViewById(R.id.et_remark)).setText("请代办");
        click(t.findViewById(R.id.tv_sure));
        TestServer.await(t::isFinishing);
        // The forward is stored as a taskchange row with taskId "4". newUserId comes from the
        // picked id, and changeReason comes from et_reason.
        JsonObject change = server.store.where("taskchange", "taskId", "4").get(0);
        assertEquals("2", Req.s(change, "newUserId"));
        assertEquals("出差", Req.s(change, "changeReason"));
    }

    @Test
    public void forwardAnAssessment() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        // The type extra 2 switches the forwarding screen to assessments, which the title
        // confirms. exUserId 6321 names the exuser record that will be reassigned.
        TransmitActivity t = Robolectric.buildActivity(TransmitActivity.class, new Intent().putExtra("type", 2).putExtra("exUserId", 6321)).setup().get();
        assertEquals("转发考核", text(t, R.id.tv_title));
        click(t.findViewById(R.id.ll_add_zhuanfa));
        // This picker result carries only the id "4", so the stored userName checked below is not
        // taken from this result intent.
        shadowOf(t).receiveResult(shadowOf(t).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("id", "4"));
        ((EditText) t.findViewById(R.id.et_reason)).setText("外出培训");
        ((EditText) t.findViewById(R.id.et_remark)).setText("请代为考核");
        click(t.findViewById(R.id.tv_sure));
        TestServer.await(t::isFinishing);
        JsonObject sheet = server.store.get("exuser", 6321);
        assertEquals("4", Req.s(sheet, "userId"));
        assertEquals("陈护士长", Req.s(sheet, "userName"));
        // The remark typed on the screen is stored on the exuserflow row linked by exUserId, not
        // on the exuser record itself.
        assertEquals("外出培训", Req.s(server.store.where("exuserflow", "exUserId", "6321").get(0), "remark"));
    }

    @Test
    public void replyToAQuestionWithAPicture() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        // Opens question 601 in the reply screen with status 1. The wait is for the question text,
        // so that the reply is not submitted before the question has loaded.
        UnreplyActivity a = Robolectric.buildActivity(UnreplyActivity.class, new Intent().putExtra("id", 601).putExtra("status", 1)).setup().get();
        TestServer.await(() -> "院感制度修订求助".equals(text(a, R.id.tv_question)));
        ((EditText) a.findViewById(R.id.et_reply)).setText("按附件执行");
        click(a.findViewById(R.id.ll_sure));
        // A reply with text but no picture is refused with the toast.
        assertEquals("请添加图片说明", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.ll_pic));
        RecyclerView pics = a.findViewById(R.id.rv_picture);
        pickPicture(a, pics);
        // The picture list holds one row more than there are pictures. One picked picture
        // therefore gives a count of 2.
        TestServer.await(() -> pics.getAdapter().getItemCount() == 2);
        click(a.findViewById(R.id.ll_sure));
        TestServer.await(a::isFinishing);
        // The reply sets status "4" and is stored in the meetingRoom field. endPics holds a single
        // server path for the uploaded picture.
        assertEquals("4", Req.s(task(601), "status"));
        assertEquals("按附件执行", Req.s(task(601), "meetingRoom"));
        assertTrue(Req.s(task(601), "endPics").matches("/docfile/\\d+/te\\.jpg"));
    }

    @Test
    public void aReplyTakesAPictureFromTheDownloadsListAndNoMoreThanNine() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        UnreplyActivity a = Robolectric.buildActivity(UnreplyActivity.class, new Intent().putExtra("id", 601).putExtra("status", 1)).setup().get();
        TestServer.await(() -> "院感制度修订求助".equals(text(a, R.id.tv_question)));
        click(a.findViewById(R.id.ll_pic));
        RecyclerView pics = a.findViewById(R.id.rv_picture);
        // Registering a provider with the Downloads documents authority makes the shadow package
        // manager report it as installed. The document URI below uses a "raw:" id followed by a
        // real file path from picked(".jpg"). This covers a picture chosen through the Downloads
        // list rather than through a plain file URI.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        Uri download = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "raw:" + picked(".jpg").getData().getPath());
        pickPicture(a, pics, new Intent().setData(download));
        TestServer.await(() -> pics.getAdapter().getItemCount() == 2);
        // Each pass adds one picture, and the list then shows one row more than the pictures. n =
        // 2 expects 3 rows, and n = 9 expects 10 rows, that is nine pictures plus the extra row.
        for (int n = 2; n <= 9; n++) {
            final int shown = n + 1;
            pickPicture(a, pics);
            TestServer.await(() -> pics.getAdapter().getItemCount() == shown);
        }
        // Position 9 is the tenth row, the one after the ninth picture. Tapping it with nine
        // pictures already present only shows the limit toast.
        click(MeetingUi.row(pics, 9));
        assertEquals("最多上传9张", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void askASuperiorForHelp() throws Exception {
        TaskDetailActivity a = detail("13800000003", new Intent().putExtra("id", 4));
        click(a.findViewById(R.id.lay_r));
        click(popup().findViewById(R.id.tv_02));
        // Title, content and a picked recipient are not enough to send the help request, because a
        // picture is also required.
        AppealHighActivity h = follow(a, AppealHighActivity.class);
        ((EditText) h.findViewById(R.id.et_title)).setText("制度修订");
        ((EditText) h.findViewById(R.id.et_content)).setText("请指导第三条");
        click(h.findViewById(R.id.ll_add_zhuanfa));
        ShadowActivity.IntentForResult pick = shadowOf(h).getNextStartedActivityForResult();
        shadowOf(h).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("id", "2").putExtra("nickname", "李主任"));
        click(h.findViewById(R.id.tv_sure));
        assertEquals("请添加图片说明", ShadowToast.getTextOfLatestToast());
        click(h.findViewById(R.id.ll_2));
        RecyclerView pics = h.findViewById(R.id.rv_picture);
        pickPicture(h, pics);
        TestServer.await(() -> pics.getAdapter().getItemCount() == 2);
        click(h.findViewById(R.id.tv_sure));
        TestServer.await(h::isFinishing);
        // The help request is stored as a new task found by its title. Its helpTaskId "4" links it
        // to the task it came from, and its excutiveId is the picked recipient "2".
        JsonObject help = server.store.where("task", "title", "制度修订").get(0);
        assertEquals("4", Req.s(help, "helpTaskId"));
        assertEquals("制度修订", Req.s(help, "title"));
        assertEquals("2", Req.s(help, "excutiveId"));
    }

    @Test
    public void consultAnExpert() throws Exception {
        TaskDetailActivity a = detail("13800000003", new Intent().putExtra("id", 4));
        click(a.findViewById(R.id.lay_r));
        click(popup().findViewById(R.id.tv_01));
        ConsultActivity c = follow(a, ConsultActivity.class);
        ((EditText) c.findViewById(R.id.et_consult)).setText("院感制度");
        ((EditText) c.findViewById(R.id.et_question)).setText("第三条怎么执行");
        // The visibility screen is started for a result. The test builds that real screen from the
        // same intent, picks rl_consult and confirms. It then passes the screen's own result code
        // and intent back to ConsultActivity, so both sides of the exchange are exercised.
        click(c.findViewById(R.id.ll_set));
        ShadowActivity.IntentForResult set = shadowOf(c).getNextStartedActivityForResult();
        SetauthorityActivity s = Robolectric.buildActivity(SetauthorityActivity.class, set.intent).setup().get();
        click(s.findViewById(R.id.rl_consult));
        click(s.findViewById(R.id.tv_sure));
        shadowOf(c).receiveResult(set.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        // The expected label begins with a space.
        assertEquals(" 咨询师可见", text(c, R.id.tv_power));
        click(c.findViewById(R.id.tv_sure));
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        click(c.findViewById(R.id.ll_choose));
        ShadowActivity.IntentForResult tag = shadowOf(c).getNextStartedActivityForResult();
        // The tag picker's result is delivered with result code 1000, not RESULT_OK, and the
        // consultation screen still accepts the tag.
        shadowOf(c).receiveResult(tag.intent, 1000, new Intent().putExtra("tag", "院感"));
        click(c.findViewById(R.id.tv_sure));
        TestServer.await(c::isFinishing);
        // A successful consultation closes the screen and opens SubmitSuccessActivity. It is
        // stored as a note with questionType "2" and the chosen tag.
        assertEquals(SubmitSuccessActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        JsonObject note = server.store.where("note", "title", "院感制度").get(0);
        assertEquals("2", Req.s(note, "questionType"));
        assertEquals("院感", Req.s(note, "chooseTag"));
    }

    @Test
    public void openTheTaskGroupOfATask() throws Exception {
        TaskDetailActivity a = detail("13800000003", new Intent().putExtra("id", 4));
        click(a.findViewById(R.id.ll_task));
        TaskListActivity g = follow(a, TaskListActivity.class);
        RecyclerView tasks = g.findViewById(R.id.rv_task_list);
        // The expected count is read from the store at check time, not fixed. Tasks that earlier
        // tests added to group 1 in the shared store are therefore still counted.
        TestServer.await(() -> tasks.getAdapter().getItemCount() == server.store.where("task", "taskGroupId", "1").size());
        TestServer.await(() -> "4.1 院感防控管理".equals(text(g, R.id.tv_title2)));
        // The person label is looked for among the siblings of the group title. If no sibling has
        // the id tv_person, the loop asserts nothing.
        ViewGroup header = (ViewGroup) g.findViewById(R.id.tv_title2).getParent();
        for (int i = 0; i < header.getChildCount(); i++)
            if (header.getChildAt(i).getId() == R.id.tv_person) assertEquals("负责人：李主任", ((TextView) header.getChildAt(i)).getText().toString());
    }

    @Test
    public void aReviewPassedToTheNextLevelWaitsForTheApprover() throws Exception {
        // The account ending 02 agrees on task 602 without any confirm popup, and the task goes to
        // status "8" instead of "4".
        TaskDetailActivity reviewer = detail("13800000002", new Intent().putExtra("id", 602));
        click(reviewer.findViewById(R.id.tv_agree));
        TestServer.await(reviewer::isFinishing);
        assertEquals("8", Req.s(task(602), "status"));

        // At status "8" the account that ran the task sees the waiting label. The admin, who
        // approves, still gets the agree/reject row.
        TaskDetailActivity executor = detail("13800000003", new Intent().putExtra("id", 602));
        assertEquals("等待审核", text(executor, R.id.btn_start));
        TaskDetailActivity approver = detail(TestServer.ADMIN, new Intent().putExtra("id", 602));
        assertEquals(View.VISIBLE, approver.findViewById(R.id.ll_agree_state).getVisibility());
        click(approver.findViewById(R.id.tv_agree));
        click(popup().findViewById(R.id.tv_sure));
        // The final approval sets status "4" and isPass "1".
        TestServer.await(approver::isFinishing);
        assertEquals("4", Req.s(task(602), "status"));
        assertEquals("1", Req.s(task(602), "isPass"));
    }

    @Test
    public void favouriteTogglesAndAStaleStartIsRefused() throws Exception {
        // Task 6 opens already favourited, so the same tap now removes the favourite. Its
        // usercollect rows drop to zero.
        TaskDetailActivity a = detail("13800000003", new Intent().putExtra("id", 6));
        assertTrue(a.findViewById(R.id.iv_item2).isSelected());
        click(a.findViewById(R.id.ll_item2));
        TestServer.await(() -> !a.findViewById(R.id.iv_item2).isSelected());
        assertEquals("已取消收藏任务", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.where("usercollect", "targetId", "6").size());

        // The screen loads task 603 showing the start label. The stored status is then changed to
        // 1 before the click, so the start request meets a task that has already moved on. The
        // server refuses it, the toast appears, and the button keeps the start label.
        TaskDetailActivity b = detail("13800000003", new Intent().putExtra("id", 603));
        task(603).addProperty("status", 1);
        click(b.findViewById(R.id.btn_start));
        TestServer.await(() -> "任务状态已变化，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开始任务", text(b, R.id.btn_start));
    }

    @Test
    public void auditRecordsShowAuditorsStillToReview() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        // For meetingId "4", one auditor who has not yet reviewed shows in rv_3, and rv_1 stays
        // empty.
        TaskAuditDetails audits = Robolectric.buildActivity(TaskAuditDetails.class, new Intent().putExtra("meetingId", "4")).setup().get();
        RecyclerView pending = audits.findViewById(R.id.rv_3);
        TestServer.await(() -> pending.getAdapter().getItemCount() == 1);
        assertEquals(0, ((RecyclerView) audits.findViewById(R.id.rv_1)).getAdapter().getItemCount());
    }
}
