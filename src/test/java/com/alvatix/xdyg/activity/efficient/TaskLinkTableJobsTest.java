/*
 * Tests three screens on a stub server shared by the class: TaskLinkTableActivity's task lists,
 * chosen by the typeS, type, tag, status and action extras; rejecting a review on
 * ExTransmitActivity4; and the remark log on TaskBeizhuActivity. Each screen is built after
 * logging in as a given user. Where possible, expected counts are computed from server.store so
 * they follow the stored data. The reject test checks the stored task afterwards.
 */
package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TaskTestUi;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.work.TaskDetailActivity;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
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

import server.Req;
import server.StubServer;

/** A category's task list, rejecting a review back to its executor and a task's remark log. */
@RunWith(RobolectricTestRunner.class)
public class TaskLinkTableJobsTest {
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
     * Logs in before building because the screen fetches its rows during setup as the current
     * user.
     */
    private static TaskLinkTableActivity open(String phone, Intent intent) throws Exception {
        TestServer.login(RuntimeEnvironment.application, server, phone);
        return Robolectric.buildActivity(TaskLinkTableActivity.class, intent).setup().get();
    }

    /**
     * Reads the adapter's bean list rather than the views. The cast is unchecked and assumes the
     * rv_home_work adapter is a BaseRecyclerAdapter of TaskBean.
     */
    @SuppressWarnings("unchecked")
    private static List<TaskBean> rows(TaskLinkTableActivity a) {
        return ((BaseRecyclerAdapter<TaskBean, ?>) ((RecyclerView) a.findViewById(R.id.rv_home_work)).getAdapter()).getAllData();
    }

    @Test
    public void toDoListShowsMyPendingTasksAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("typeS", 1).putExtra("type", 1).putExtra("tag", 1).putExtra("status", 1);
        TaskLinkTableActivity a = open("13800000003", intent);
        // With tag 1 and status 1, the executor's pending list holds three tasks.
        TestServer.await(() -> rows(a).size() == 3);
        assertEquals("待完成任务", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.rv_home_work);
        AppStart.tap(rv, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the tapped bean's id as an int extra, so the row and the
        // intent must agree.
        assertEquals(rows(a).get(0).getId(), next.getIntExtra("id", 0));
    }

    @Test
    public void launchedAndMeetingListsFollowTheAction() throws Exception {
        Intent launched = new Intent().putExtra("typeS", 1).putExtra("type", 1).putExtra("tag", 3).putExtra("action", "创建任务");
        TaskLinkTableActivity a = open("13800000002", launched);
        int mine = 0;
        // Counts tasks whose initiatorId is 2 and whose type is not "2", the meeting type. For
        // example, three tasks by that user, one of them a meeting, give an expected list of two.
        for (JsonObject t : server.store.where("task", "initiatorId", "2")) if (!Req.s(t, "type").equals("2")) mine++;
        // Copied to an effectively final local so the await lambda can capture it.
        int expected = mine;
        TestServer.await(() -> rows(a).size() == expected);
        boolean listed = false;
        // The |= keeps listed true once any row matches the title.
        for (TaskBean t : rows(a)) listed |= t.getTitle().equals("科室排班表更新");
        assertEquals(true, listed);
        assertEquals("我发起的", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        // The same tag and action with type 2 list the meetings that user launched, here one.
        Intent meetings = new Intent().putExtra("typeS", 1).putExtra("type", 2).putExtra("tag", 3).putExtra("action", "创建任务");
        TaskLinkTableActivity m = open("13800000001", meetings);
        TestServer.await(() -> rows(m).size() == 1);
        assertEquals("月度质控例会", rows(m).get(0).getTitle());
    }

    @Test
    public void rejectAReviewAndReturnItToTheExecutor() throws Exception {
        TestServer.login(RuntimeEnvironment.application, server, TestServer.ADMIN);
        ExTransmitActivity4 a = Robolectric.buildActivity(ExTransmitActivity4.class, new Intent().putExtra("taskId", "2")).setup().get();
        RecyclerView executors = a.findViewById(R.id.rv);
        TestServer.await(() -> executors.getAdapter() != null && executors.getAdapter().getItemCount() == 1);
        // The reason is checked before the person. With no reason, the first toast asks for one;
        // only after a reason is typed does the missing selection give the second toast.
        TaskTestUi.click(a.findViewById(R.id.tv_sure));
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_reason)).setText("附件缺失");
        TaskTestUi.click(a.findViewById(R.id.tv_sure));
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        // Selecting the one executor in the list satisfies the last check.
        AppStart.tap(executors, 0);
        TaskTestUi.click(a.findViewById(R.id.tv_sure));
        // Submitting is asynchronous, so the test waits for the screen to finish before reading
        // the store.
        TestServer.await(a::isFinishing);
        // Rejecting sets the task's status to "1" and stores the typed reason in noPassMessage.
        assertEquals("1", Req.s(server.store.get("task", 2), "status"));
        assertEquals("附件缺失", Req.s(server.store.get("task", 2), "noPassMessage"));
    }

    @Test
    public void taskRemarksLog() throws Exception {
        TestServer.login(RuntimeEnvironment.application, server, "13800000003");
        TaskBeizhuActivity a = Robolectric.buildActivity(TaskBeizhuActivity.class, new Intent().putExtra("id", 4)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_bz);
        // The expected count is the number of taskflow records for task 4, so the log shows one
        // row per stored record.
        TestServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == server.store.where("taskflow", "taskId", "4").size());
    }
}
