/*
 * Robolectric tests place the work tab fragments in a bare FragmentActivity while logged in as
 * user 13800000003 against a stub server that the class shares. One test reads the task and
 * meeting counts and switches to the normal-work category. It then checks which activity and
 * extras the to-do icon launches. The other test reads the special, regular and overall counts of
 * the older WorkFragment3.
 */
package com.alvatix.xdyg.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.TaskLinkTableActivity;
import com.alvatix.xdyg.fragment.WorkFragment3;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The work tab's pending counts per category and the list each icon opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    /**
     * Shared by both tests, started once before them and stopped after them.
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

    @Test
    public void workOverviewCountsAndOpensTheToDoList() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestServer.login(host, server, "13800000003");
        WorkFragment_NF fragment = WorkFragment_NF.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        TextView tasks = root.findViewById(R.id.tv_task), meetings = root.findViewById(R.id.tv_meeting);
        // The first count can arrive late, so the task count is awaited; the meeting count is read
        // only once tasks show 3.
        TestServer.await(() -> "3".equals(tasks.getText().toString()));
        assertEquals("1", meetings.getText().toString());

        // Switching to the normal-work category drops the task count to 1 and hides the meeting
        // count; INVISIBLE keeps its space in the layout.
        AppStart.click(root.findViewById(R.id.ll_ll_normal_work));
        TestServer.await(() -> "1".equals(tasks.getText().toString()));
        assertEquals(View.INVISIBLE, meetings.getVisibility());

        // The to-do icon must start TaskLinkTableActivity with typeS 2 and tag 1.
        AppStart.click(root.findViewById(R.id.iv_daiban2));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskLinkTableActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("typeS", 0));
        assertEquals(1, next.getIntExtra("tag", 0));
    }

    @Test
    public void olderWorkTabCountsBothCategories() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestServer.login(host, server, "13800000003");
        WorkFragment3 fragment = new WorkFragment3();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        TextView special = root.findViewById(R.id.red_zhuanti), regular = root.findViewById(R.id.red_dayWork);
        TextView all = root.findViewById(R.id.tv_task);
        // The length check makes the wait also cover the overall count being filled, so the
        // assertion below does not read an empty field.
        TestServer.await(() -> "4".equals(special.getText().toString()) && "1".equals(regular.getText().toString()) && all.length() > 0);
        assertEquals("3", all.getText().toString());
    }
}
