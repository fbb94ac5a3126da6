/*
 * Checks filtering of the to-do list, tag search with export, how reused search-result rows bind,
 * browsing by the task tree, the task group's document row, and passing a review to an approver.
 * Each test runs Robolectric screens against one stub server that the class starts once. Every
 * test logs in, builds a screen, waits for its data and then clicks through it. List contents are
 * checked mostly through the adapter's TaskBean data. The main looper is advanced where a view
 * holder is needed, because RecyclerView only creates holders once it has laid out.
 */
package com.alvatix.xdyg.activity.work;

import static com.alvatix.xdyg.TaskTestUi.click;
import static com.alvatix.xdyg.activity.work.MeetingUi.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.MyApplication;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TaskTestUi;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.LibraryDetail;
import com.alvatix.xdyg.activity.efficient.TaskLinkTableActivity;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.TaskBean;
import com.alvatix.xdyg.request.RequestApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.Req;
import server.StubServer;

/** Filtering a task list, browsing by the task tree, searching and exporting tasks, and passing a review on to a chosen approver. */
@RunWith(RobolectricTestRunner.class)
public class TaskSearchJobsTest {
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
     * Reads the adapter's data list instead of its views, so a row counts even before it has been
     * laid out. The unchecked cast works only while the list's adapter is a BaseRecyclerAdapter of
     * TaskBean.
     */
    @SuppressWarnings("unchecked")
    private static List<TaskBean> rows(Activity a, int id) {
        return ((BaseRecyclerAdapter<TaskBean, ?>) ((RecyclerView) a.findViewById(id)).getAdapter()).getAllData();
    }

    @Test
    public void filterTheToDoListByKeyAndStatus() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        // These four extras open the to-do list, which starts with 3 rows for this account.
        Intent open = new Intent().putExtra("typeS", 1).putExtra("type", 1).putExtra("tag", 1).putExtra("status", 1);
        TaskLinkTableActivity list = Robolectric.buildActivity(TaskLinkTableActivity.class, open).setup().get();
        TestServer.await(() -> rows(list, R.id.rv_home_work).size() == 3);

        click(list.findViewById(R.id.tv_r));
        ShadowActivity.IntentForResult forResult = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(SearchActivity2.class.getName(), forResult.intent.getComponent().getClassName());
        // The search screen is built from the very intent the list started for a result. Its title
        // shows that it opened in to-do mode.
        SearchActivity2 search = Robolectric.buildActivity(SearchActivity2.class, forResult.intent).setup().get();
        assertEquals("待完成任务搜索", ((TextView) search.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) search.findViewById(R.id.et_serach)).setText("防控");
        click(search.findViewById(R.id.ll_status));
        View pop = popup();
        // Choosing ll_2 in the status popup and confirming sets the status label on the search
        // screen itself. Nothing has been searched yet at this point.
        click(pop.findViewById(R.id.ll_2));
        click(pop.findViewById(R.id.tv_sure));
        assertEquals("执行中", ((TextView) search.findViewById(R.id.tv_status)).getText().toString());
        click(search.findViewById(R.id.tv_r));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Only when the search result is handed back does the list reload, narrowing from 3 rows
        // to 1.
        shadowOf(list).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        TestServer.await(() -> rows(list, R.id.rv_home_work).size() == 1);
        assertEquals("完善院感防控制度", rows(list, R.id.rv_home_work).get(0).getTitle());
    }

    @Test
    public void searchByTagAndExportTheResult() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView tags = search.findViewById(R.id.rv_task);
        // As admin with type 2, the search screen shows 6 tags. laidOut runs before the view
        // holder is looked up, because the holder is null until the list has been laid out.
        TestServer.await(() -> tags.getAdapter().getItemCount() == 6);
        laidOut(search, R.id.rv_task);
        click(tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_tag));
        click(search.findViewById(R.id.tv_not_finished));
        click(search.findViewById(R.id.tv_search));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());

        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        TestServer.await(() -> rows(result, R.id.rv_search_result).size() == 1);
        assertEquals("护理文书抽查", rows(result, R.id.rv_search_result).get(0).getTitle());
        // Select-all marks the TaskBean itself as selected, not only its checkbox.
        click(result.findViewById(R.id.llv_all_select));
        assertEquals(true, rows(result, R.id.rv_search_result).get(0).isSelect());
        click(result.findViewById(R.id.ll_export));
        View pop = popup();
        click(pop.findViewById(R.id.ll_task));
        click(pop.findViewById(R.id.tv_export));
        // The export popup is followed by a second popup, and it is that second one's message that
        // is checked. The message begins with a space.
        assertEquals(" 你要导出的文件已发送至您的个人后台网盘中，请及时查收。", ((TextView) popup().findViewById(R.id.dialogMsg)).getText().toString());
    }

    @Test
    public void aResultRowReusedForAQuestionShowsNoExecutor() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", 1)).setup().get();
        click(search.findViewById(R.id.tv_search));
        SearchResultActivity result = follow(search, SearchResultActivity.class);
        TestServer.await(() -> rows(result, R.id.rv_search_result).size() > 0);
        List<TaskBean> found = rows(result, R.id.rv_search_result);
        // Finds the first question row (type 3) and the first task row (type 1). If the results
        // contain no row of a type, its loop runs past the end and get throws.
        int question = 0;
        while (found.get(question).getType() != 3) question++;
        RecyclerView rv = laidOut(result, R.id.rv_search_result);
        int task = 0;
        while (found.get(task).getType() != 1) task++;
        // The task row must be on screen, or findViewHolderForAdapterPosition returns null.
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(task);
        assertEquals("执行人：" + found.get(task).getExcutiveName(), ((TextView) row.itemView.findViewById(R.id.tv_zxname)).getText().toString());
        // Binding the task row's holder with the question's data mimics RecyclerView reusing that
        // row. The executor text must then be cleared, not left over from the task.
        rv.getAdapter().onBindViewHolder(row, question);
        assertEquals("来自李主任的提问", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_zxname)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_standard).getVisibility());
    }

    /**
     * idleFor moves the main looper's clock on by 100 ms and runs what was posted in that time.
     * This includes the RecyclerView layout that creates view holders.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a.findViewById(id);
    }

    /**
     * getNextStartedActivity consumes the intent, so each started screen is followed once.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void browseTasksByTheTaskTree() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        // Two root items are shown. The first opens the second-level screen, and that same
        // activity class then opens again one level deeper for a chapter.
        TaskTreeActivity tree = Robolectric.buildActivity(TaskTreeActivity.class).setup().get();
        TestServer.await(() -> laidOut(tree, R.id.rv_root).getAdapter().getItemCount() == 2);
        click(laidOut(tree, R.id.rv_root).findViewHolderForAdapterPosition(0).itemView);
        TaskTreeTwoActivity topic = follow(tree, TaskTreeTwoActivity.class);
        assertEquals("专题任务", ((TextView) topic.findViewById(R.id.tv_root_name)).getText().toString());
        TestServer.await(() -> laidOut(topic, R.id.rv_total).getAdapter().getItemCount() == 2);
        click(laidOut(topic, R.id.rv_total).findViewHolderForAdapterPosition(0).itemView);
        TaskTreeTwoActivity chapter = follow(topic, TaskTreeTwoActivity.class);
        TestServer.await(() -> laidOut(chapter, R.id.rv_detail).getAdapter().getItemCount() == 1);
        // Within the chapter row, only the lay1 view opens the task group, not the whole row.
        click(laidOut(chapter, R.id.rv_detail).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay1));
        TaskListActivity group = follow(chapter, TaskListActivity.class);
        TestServer.await(() -> ((RecyclerView) group.findViewById(R.id.rv_task_list)).getAdapter().getItemCount() == server.store.where("task", "taskGroupId", "1").size());
    }

    @Test
    public void theGroupsDocumentRowOpensNothingUntilTheGroupHasLoaded() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        Intent open = new Intent().putExtra("taskGroupId", 1);
        // The first group screen is built with the API base URL on a local port and the variable
        // is named offline. It is clicked before its document name has arrived.
        RequestApi.setBaseUrl("http://127.0.0.1:1");
        TaskListActivity offline = Robolectric.buildActivity(TaskListActivity.class, open).setup().get();
        TestServer.await(() -> true);
        TaskTestUi.forgetLastClick();
        // performClick is used here instead of the click helper, after the helper's last-click
        // record is cleared. Idling the looper then lets any posted start run before checking that
        // nothing was started.
        offline.findViewById(R.id.ll_article).performClick(); // the row is on screen, still without its words
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(offline).getNextStartedActivity());

        // The server address is set back before the second screen is built. Its document row is
        // clicked only after the document name is no longer empty, and it opens LibraryDetail with
        // docId "4" as a string extra.
        TestServer.useAddress(RuntimeEnvironment.getApplication(), server);
        TaskListActivity group = Robolectric.buildActivity(TaskListActivity.class, open).setup().get();
        TestServer.await(() -> !"".equals(((TextView) group.findViewById(R.id.tv_doc_name)).getText().toString()));
        click(group.findViewById(R.id.ll_article));
        Intent doc = shadowOf(group).getNextStartedActivity();
        assertEquals(LibraryDetail.class.getName(), doc.getComponent().getClassName());
        assertEquals("4", doc.getStringExtra("docId"));
    }

    @Test
    public void passAReviewOnToAChosenApprover() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        ShenPiActivity a = Robolectric.buildActivity(ShenPiActivity.class, new Intent().putExtra("id", 5)).setup().get();
        click(a.findViewById(R.id.tv_sure));
        // A review cannot be passed on without a remark.
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.ll_add_zhuanfa));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The recipient picker's result intent is empty, and the chosen approver is placed in
        // MyApplication as a JSON list instead. This must happen before receiveResult, which is
        // when the screen shows the approver's name.
        MyApplication.getIntance().setIntString("[{\"id\":\"1\",\"nickname\":\"王院长\"}]");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        assertEquals("王院长", ((TextView) a.findViewById(R.id.tv_zhuanfa_name)).getText().toString());
        ((EditText) a.findViewById(R.id.et_reason)).setText("请院长终审");
        click(a.findViewById(R.id.tv_sure));
        TestServer.await(a::isFinishing);
        // Passing the review on sets task 5 to status "8" and stores the chosen id as approverId.
        assertEquals("8", Req.s(server.store.get("task", 5), "status"));
        assertEquals("1", Req.s(server.store.get("task", 5), "approverId"));
    }
}
