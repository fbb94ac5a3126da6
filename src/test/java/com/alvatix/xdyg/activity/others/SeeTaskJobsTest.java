/*
 * Walks the task-query tree as user 13800000002. The root SeeTask lists one entry, and tapping it
 * opens a second SeeTask with two lists. A row there opens a SeeTaskDetail, whose task link opens
 * TaskDetail, where the name and the responsible person are checked. list() runs pending
 * main-looper work before each lookup, and follow() takes the next started intent, checks its
 * class and builds that screen, so each step acts only on data already loaded from the stub
 * server.
 */
package com.alvatix.xdyg.activity.others;

import static com.alvatix.xdyg.TaskTestUi.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TaskTestUi;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.SeeTaskDetail;
import com.alvatix.xdyg.activity.efficient.TaskDetail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubServer;

/** Query tasks through the task tree (任务查询). */
@RunWith(RobolectricTestRunner.class)
public class SeeTaskJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static RecyclerView list(Activity a, int id) {
        // Lets 100 ms of queued main-thread work run, so adapter updates posted after a server
        // reply reach the list; calling it inside an await advances the looper again on each poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a.findViewById(id);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each follow
        // consumes exactly one start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void queryATaskGroupThroughTheTree() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        SeeTask root = Robolectric.buildActivity(SeeTask.class).setup().get();
        TestServer.await(() -> list(root, R.id.rv).getAdapter().getItemCount() == 1);
        click(list(root, R.id.rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay1));
        SeeTask topic = follow(root, SeeTask.class);
        // The topic screen fills two lists, rv1 and rv, each with two rows, and both must be
        // loaded before a row is tapped.
        TestServer.await(() -> list(topic, R.id.rv1).getAdapter().getItemCount() == 2 && list(topic, R.id.rv).getAdapter().getItemCount() == 2);

        click(list(topic, R.id.rv1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay1));
        SeeTaskDetail group = follow(topic, SeeTaskDetail.class);
        TestServer.await(() -> list(group, R.id.rv).getAdapter().getItemCount() > 0);
        click(group.findViewById(R.id.tv_task));
        TaskDetail detail = follow(group, TaskDetail.class);
        TestServer.await(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("4.1 院感防控管理", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李主任", ((TextView) detail.findViewById(R.id.tv_fuzeren)).getText().toString());
    }
}
