/*
 * In each test, user 13800000003 makes one server call that hands something on. The test then
 * opens the work notices of user 13800000002, taps the notice with the expected message and checks
 * which screen it starts. The calls go straight to the server through CheckUi.call, so only the
 * notice and the screen it opens come from the app.
 */
package com.alvatix.xdyg.activity.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.SelfAssessStart;
import com.alvatix.xdyg.activity.twos.CheckUi;
import com.alvatix.xdyg.activity.twos.myjiegou.MyOtherCheckActivity;
import com.alvatix.xdyg.activity.work.TaskDetailActivity;
import com.alvatix.xdyg.bean.WorkNoticeBean2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/** When a sheet, task or evaluation changes hands, the next person finds a work notice that opens it. */
@RunWith(RobolectricTestRunner.class)
public class HandOverNoticeJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Taps the notice with this text on the work-notice screen of the user with this phone and starts the screen it opens. */
    private static Activity open(String phone, String message) throws Exception {
        WorkNoticeActivity2 notices = CheckUi.notices(server, phone);
        RecyclerView rv = notices.findViewById(R.id.rv);
        List<WorkNoticeBean2> rows = ((WorkNoticeActivity2.MyAdapter) rv.getAdapter()).getAllData();
        // The scan has no bound, so a missing message ends in IndexOutOfBoundsException rather
        // than a clear failure.
        int i = 0;
        while (!rows.get(i).getMessage().equals(message)) i++;
        AppStart.tap(rv, i);
        return CheckUi.start(notices);
    }

    @Test
    public void submittedSheetReachesItsApprover() throws Exception {
        // Commits sheet 11 by sending isCommit 1; the approver's notice then opens
        // MyOtherCheckActivity.
        CheckUi.call(server, "13800000003", "/ex/updatePoint", "exUserId", "11", "status", "0", "isCommit", "1", "improveReview", "1");
        assertEquals(MyOtherCheckActivity.class, open("13800000002", "提交：住院病历结构化自查").getClass());
    }

    @Test
    public void endedTaskReachesItsReviewer() throws Exception {
        CheckUi.call(server, "13800000003", "/task/endTask", "taskId", "4", "message", "已完成");
        Activity task = open("13800000002", "结束任务：完善院感防控制度");
        assertEquals(TaskDetailActivity.class, task.getClass());
        // The task screen gets the ended task's id, 4, in its intent.
        assertEquals(4, task.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void selfEvaluationReachesTheSupervisor() throws Exception {
        // Finishing evaluation 1 leaves a notice for the supervisor that opens SelfAssessStart.
        CheckUi.call(server, "13800000003", "/exuser3/doneEx1", "exUserId", "1");
        assertEquals(SelfAssessStart.class, open("13800000002", "评价待督评：三级医院评审自评").getClass());
    }
}
