/*
 * Drives the group check structure screen for sheet 807 as a logged-in collector against a local
 * stub server. It waits for the summary control, taps it, picks the 强制汇总 option in the popup, and
 * then reads the sheet back from the stub's store. The server is started once before the class and
 * stopped after it, so every test here shares one store.
 */
package com.alvatix.xdyg.activity.twos.multiPeopleCheck;

import static com.alvatix.xdyg.activity.twos.CheckScreens.first;
import static com.alvatix.xdyg.activity.twos.CheckScreens.tapPopup;
import static com.alvatix.xdyg.activity.twos.CheckScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.twos.CheckScreens;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.GroupMemberCheckStructureActivity;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The collector's 强制汇总 over a member who has not submitted hands the group sheet to its summary stage. */
@RunWith(RobolectricTestRunner.class)
public class GroupSummaryJobsTest {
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
    public void forcedSummaryStartsTheSummary() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        GroupMemberCheckStructureActivity c = Robolectric.buildActivity(GroupMemberCheckStructureActivity.class,
                CheckScreens.intent(RuntimeEnvironment.getApplication(), server, GroupMemberCheckStructureActivity.class, 807)).setup().get();
        View summary = first(c.getWindow().getDecorView(), R.id.tv_summary);
        // The summary view only becomes visible once the screen has its data from the stub, so
        // visibility is polled before the click.
        TestServer.await(() -> summary.getVisibility() == View.VISIBLE);
        AppStart.click(summary);
        tapPopup(R.id.dialog_no, "强制汇总");
        // The activity finishing is taken as the sign that the request has completed, so the store
        // is read only after it.
        until(c::isFinishing);
        JsonObject sh = server.store.get("exuser", 807);
        // Both values come from the same exuser record for id 807: the status string must read
        // "12" and the collect-start flag must be true.
        assertEquals("12", sh.get("exStatus").getAsString());
        assertTrue(sh.get("termCollectIsStart").getAsBoolean());
    }
}
