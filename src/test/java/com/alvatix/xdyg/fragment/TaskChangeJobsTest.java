/*
 * Tests the two task-change lists, TreatmentNoFragment and TreatmentHaveFragment, each added to
 * its own bare FragmentActivity and read through its rv RecyclerView, against a test server shared
 * by the class. For the user logged in by phone number, the first list shows two entries, and
 * tapping the first starts TaskDetailActivity with status 44, changeID 601 and id 2. Setting
 * status 2 on the server's taskchange record 601 leaves one entry in the second list.
 */
package com.alvatix.xdyg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TaskTestUi;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.work.TaskDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The lists of tasks forwarded to me, still to decide and already decided. */
@RunWith(RobolectricTestRunner.class)
public class TaskChangeJobsTest {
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
     * commitNow attaches the fragment synchronously, so its view and list exist on return; the
     * adapter may still be empty until the server replies, which is why the callers await the item
     * count.
     */
    private static RecyclerView show(FragmentActivity host, Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        return rv;
    }

    @Test
    public void forwardedToMeListsOpenTheTaskToDecide() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestServer.login(host, server, "13800000003");
        RecyclerView pending = show(host, new TreatmentNoFragment());
        TestServer.await(() -> pending.getAdapter().getItemCount() == 2);
        AppStart.tap(pending, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(44, next.getIntExtra("status", 0));
        assertEquals(601, next.getIntExtra("changeID", 0));
        assertEquals(2, next.getIntExtra("id", 0));

        // Record 601's status is changed before the second list is created, so that list's first
        // load comes after the change.
        server.store.get("taskchange", 601).addProperty("status", 2);
        RecyclerView decided = show(Robolectric.buildActivity(FragmentActivity.class).setup().get(), new TreatmentHaveFragment());
        TestServer.await(() -> decided.getAdapter().getItemCount() == 1);
    }
}
