/*
 * Opens the admin's work notices, finds the notice whose message id is 1103 and taps it. It then
 * checks that the started intent targets MySelfAppealActivity2 and carries the sheet's id and its
 * two scores. The scores come from looking the sheet up on the server, so the test waits for the
 * start instead of reading it right after the tap.
 */
package com.alvatix.xdyg.activity.task;

import static com.alvatix.xdyg.activity.twos.CheckScreens.count;
import static com.alvatix.xdyg.activity.twos.CheckScreens.first;
import static com.alvatix.xdyg.activity.twos.CheckScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.twos.myfeijiegou.MySelfAppealActivity2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Opening a check sheet from its work notice: the one sheet is looked up and its sums reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckNoticeJobsTest {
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
    public void noticeOpensItsSheetWithScores() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        WorkNoticeActivity2 a = Robolectric.buildActivity(WorkNoticeActivity2.class).setup().get();
        RecyclerView rv = first(a.getWindow().getDecorView(), R.id.rv);
        // Waits for both the rows on screen and the notice in the activity's own mList, since the
        // row position is looked up in mList.
        until(() -> count(rv) > 0 && a.mList.stream().anyMatch(n -> "1103".equals(n.getMsgId())));
        int pos = 0;
        while (!"1103".equals(a.mList.get(pos).getMsgId())) pos++;
        AppStart.tap(rv, pos);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MySelfAppealActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("1103", next.getStringExtra("exUserId"));
        // Defaults of -1 make a missing extra fail; the exUserId equals the notice's message id,
        // the score is 22 and the not-applicable score is 0.
        assertEquals(22.0, next.getDoubleExtra("score", -1), 0);
        assertEquals(0.0, next.getDoubleExtra("notApplyScore", -1), 0);
        until(() -> true);
    }
}
