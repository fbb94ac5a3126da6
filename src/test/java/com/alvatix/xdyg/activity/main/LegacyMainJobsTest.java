/*
 * A Robolectric test checks what happens after a push notification is opened while user
 * 13800000004 is logged in. It sends the push library's notification-opened broadcast and runs the
 * main looper so the app can react. It then opens the started activity and checks that the work
 * tab is the visible fragment. The home fragment must exist too, hidden but attached to that
 * activity.
 */
package com.alvatix.xdyg.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.MainActivity;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.fragment.HomeFragment_New;
import com.alvatix.xdyg.activity.fragment.WorkFragment_NF;

import cn.jpush.android.api.JPushInterface;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The older main screen, opened from a pushed task notice: the work tab shows while home loads behind it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMainJobsTest {
    /**
     * Shared by the class, started once before the test and stopped after it.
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
    public void aPushedTaskNoticeOpensTheWorkTabAndHomeStillLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.login(app, server, "13800000004");
        // The broadcast is limited to the app's own package and carries the JSON extra with type
        // "2" and msgId "3".
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2\",\"msgId\":\"3\"}"));
        // Running the main looper lets the receiver handle the broadcast and start an activity
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = (MainActivity) AppStart.open(shadowOf(app).getNextStartedActivity());
        TestServer.await(() -> true);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(WorkFragment_NF.class.getCanonicalName()).isVisible());
        HomeFragment_New home = (HomeFragment_New) main.getSupportFragmentManager().findFragmentByTag(HomeFragment_New.class.getCanonicalName());
        // Home must be hidden but still attached to the activity, which shows it was loaded behind
        // the work tab.
        assertTrue(home.isHidden());
        assertEquals(main, home.getActivity());
    }
}
