/*
 * Runs the tag picker as the admin against the stub server, in both of its modes. With no extra,
 * the screen returns a single tag. With isMulChoose set, it returns every picked tag joined by a
 * comma. Each screen first waits for the six tags from the server, then taps rows found by their
 * label.
 */
package com.alvatix.xdyg.activity.task;

import static com.alvatix.xdyg.activity.work.MeetingUi.rowWith;
import static com.alvatix.xdyg.activity.work.MeetingUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Tags: AddTagActivity, one tag or several. */
@RunWith(RobolectricTestRunner.class)
public class AddTagJobsTest {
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
    public void pickOneTagOrSeveral() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        AddTagActivity a = Robolectric.buildActivity(AddTagActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 6);
        // Confirming with nothing picked shows a prompt toast.
        tap(a.findViewById(R.id.tv_sure));
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        tap(rowWith(rv, R.id.tv_tag, "质控").findViewById(R.id.ll_tag));
        tap(rowWith(rv, R.id.tv_tag, "护理").findViewById(R.id.ll_tag));
        // In single mode the second tap replaces the first, so only the last tag picked is
        // returned.
        tap(a.findViewById(R.id.tv_sure));
        assertTrue(a.isFinishing());
        // The picker finishes with result code 1000 rather than RESULT_OK, so callers must check
        // for that value.
        assertEquals(1000, shadowOf(a).getResultCode());
        assertEquals("护理", shadowOf(a).getResultIntent().getStringExtra("tag"));

        AddTagActivity b = Robolectric.buildActivity(AddTagActivity.class, new Intent().putExtra("isMulChoose", true)).setup().get();
        RecyclerView rv2 = b.findViewById(R.id.rv);
        TestServer.await(() -> rv2.getAdapter().getItemCount() == 6);
        tap(rowWith(rv2, R.id.tv_tag, "质控").findViewById(R.id.ll_tag));
        tap(rowWith(rv2, R.id.tv_tag, "院感").findViewById(R.id.ll_tag));
        tap(b.findViewById(R.id.tv_sure));
        // Both picked tags come back in one comma-joined string, in the order they were tapped and
        // listed.
        assertEquals("质控,院感", shadowOf(b).getResultIntent().getStringExtra("tag"));
    }
}
