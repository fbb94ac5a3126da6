/*
 * Tests the ChoiceDepartment and ChoiceTask pickers, with the admin logged in before each test.
 * ChoiceDepartment is tried in its plain mode, where picking a department returns result 1001 with
 * its name and id. It is also tried with isShowUser, where picking a person returns RESULT_OK with
 * that person's id. ChoiceTask is tried in meeting mode (select 3, isMeeting 1), which searches
 * and returns type 1 with JSON. It is also tried in tree mode (select 1), where opening a node
 * starts a child ChoiceTask and checking a node returns type 0.
 */
package com.alvatix.xdyg.activity.others;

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
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Departments and task groups: ChoiceDepartment and ChoiceTask. */
@RunWith(RobolectricTestRunner.class)
public class ChoicePickerJobsTest {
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
     * Runs before each test, so every picker opens with the admin session.
     */
    @Before
    public void login() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
    }

    @Test
    public void pickADepartmentOrOneOfItsPeople() throws Exception {
        ChoiceDepartment a = Robolectric.buildActivity(ChoiceDepartment.class).setup().get();
        assertEquals("示例人民医院", text(a, R.id.tv_hospital));
        RecyclerView top = a.findViewById(R.id.rv);
        TestServer.await(() -> top.getAdapter().getItemCount() == 1);
        // The single hospital row must be expanded through ll_1 before its nested department list
        // has rows to search.
        tap(row(top, 0).findViewById(R.id.ll_1));
        View dept = rowWith(row(top, 0).findViewById(R.id.rv), R.id.tv_name, "医务科");
        tap(dept.findViewById(R.id.iv1));
        assertTrue(a.isFinishing());
        assertEquals(1001, shadowOf(a).getResultCode());
        assertEquals("医务科", shadowOf(a).getResultIntent().getStringExtra("department"));
        // Department 医务科 comes back with id "3" under the extras department and departmentId.
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("departmentId"));

        ChoiceDepartment b = Robolectric.buildActivity(ChoiceDepartment.class, new Intent().putExtra("isShowUser", true)).setup().get();
        RecyclerView top2 = b.findViewById(R.id.rv);
        TestServer.await(() -> top2.getAdapter().getItemCount() == 1);
        tap(row(top2, 0).findViewById(R.id.ll_1));
        View nursing = rowWith(row(top2, 0).findViewById(R.id.rv), R.id.tv_name, "护理部");
        // With isShowUser, each department row holds a people list in rv1. Tapping a person's lay1
        // returns that person's id, here "4".
        tap(rowWith(nursing.findViewById(R.id.rv1), R.id.tv1, "陈护士长").findViewById(R.id.lay1));
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("4", shadowOf(b).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void linkTaskGroupsToAMeeting() throws Exception {
        ChoiceTask a = Robolectric.buildActivity(ChoiceTask.class, new Intent().putExtra("select", 3).putExtra("isMeeting", 1)).setup().get();
        RecyclerView groups = a.findViewById(R.id.rv1);
        // Meeting mode shows the bottom bar and tv_all only once the groups load, so the wait
        // covers both.
        TestServer.await(() -> groups.getAdapter().getItemCount() >= 2 && a.findViewById(R.id.lay_bottom).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_all).getVisibility());
        tap(a.findViewById(R.id.tv_sure));
        // Confirming with nothing selected only shows 请选择 and leaves the screen open.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_search)).setText("护理文书");
        tap(a.findViewById(R.id.tv_search));
        // The search narrows the list to the one matching group before it is checked.
        TestServer.await(() -> groups.getAdapter().getItemCount() == 1);
        tap(rowWith(groups, R.id.tv_task, "5.2 护理文书质量").findViewById(R.id.iv1));
        tap(a.findViewById(R.id.tv_sure));
        assertTrue(a.isFinishing());
        Intent out = shadowOf(a).getResultIntent();
        assertEquals(1, out.getIntExtra("type", -1));
        assertTrue(out.getStringExtra("json").contains("5.2 护理文书质量"));
        // The JSON holds only the checked group, so the unchecked 4.1 group must be absent.
        assertTrue(!out.getStringExtra("json").contains("4.1"));
    }

    @Test
    public void pickANodeOfTheTaskTreeAndOpenItsChildren() throws Exception {
        ChoiceTask a = Robolectric.buildActivity(ChoiceTask.class, new Intent().putExtra("select", 1)).setup().get();
        RecyclerView tree = a.findViewById(R.id.rv);
        TestServer.await(() -> tree.getAdapter().getItemCount() == 2);
        // Tapping a node's lay1 opens its children in a new ChoiceTask for a result. Its iv1, used
        // below, checks the node instead.
        tap(rowWith(tree, R.id.tv_name, "专题任务").findViewById(R.id.lay1));
        ShadowActivity.IntentForResult child = shadowOf(a).getNextStartedActivityForResult();
        ChoiceTask sub = Robolectric.buildActivity(ChoiceTask.class, child.intent).setup().get();
        assertEquals("任务树", text(sub, R.id.tv_title));
        RecyclerView subTree = sub.findViewById(R.id.rv);
        TestServer.await(() -> subTree.getAdapter().getItemCount() == 2 && rowWith(subTree, R.id.tv_name, "护理管理") != null);
        // The selection is made on the parent tree, not in the child screen, which is only checked
        // for its title and rows.
        tap(rowWith(tree, R.id.tv_name, "日常任务").findViewById(R.id.iv1));
        tap(a.findViewById(R.id.tv_sure));
        // Tree mode returns type 0, unlike the type 1 of meeting mode.
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("type", -1));
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("json").contains("日常任务"));
    }
}
