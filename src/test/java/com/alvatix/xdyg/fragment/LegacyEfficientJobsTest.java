/*
 * Checks that on EfficientFragment, hosted in a bare FragmentActivity and logged in as ADMIN,
 * tapping the export reports tile and then the next screen's search button leads to a screen
 * titled 导出任务. The test server is started once for the class and stopped after it. Each tap is
 * followed by AppStart.next and AppStart.open on the activity that was tapped, and the activity
 * they return is the one used for the next step.
 */
package com.alvatix.xdyg.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The older efficient tab's export tile opens the task search for export, and its search the export list. */
@RunWith(RobolectricTestRunner.class)
public class LegacyEfficientJobsTest {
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
    public void theExportTileSearchesTasksForExport() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EfficientFragment tab = new EfficientFragment();
        // commitNow runs the transaction synchronously, so the fragment's view already exists when
        // getView() is called on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AppStart.click(tab.getView().findViewById(R.id.ll_export_reports));
        Activity search = AppStart.open(AppStart.next(main));
        AppStart.click(search.findViewById(R.id.tv_search));
        Activity result = AppStart.open(AppStart.next(search));
        // The condition is true from the start, so any pause here comes from TestServer.await
        // itself rather than from a view reaching some state.
        TestServer.await(() -> true);
        assertEquals("导出任务", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
    }
}
