/*
 * Signs in one account, feeds an exam code into the home screen as a scan result, and checks the
 * grade screen it opens shows the question count, the full marks and points. One stub server
 * serves the class: it is started before the test and stopped after.
 */
package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.fragment.HomeFragment_New;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.activity.twos.CheckUi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Scanning the code of an exam the user has finished opens its results with the question count and full marks. */
@RunWith(RobolectricTestRunner.class)
public class ExamScanJobsTest {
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
    public void scanningAFinishedExamShowsItsResults() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        MainActivity_NF main = Robolectric.buildActivity(MainActivity_NF.class).setup().get();
        // The home fragment is picked out of the fragments the activity's manager holds; if none
        // is a HomeFragment_New, home stays null and the next call throws NullPointerException.
        HomeFragment_New home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment_New) home = (HomeFragment_New) f;
        // The scan arrives as a RESULT_OK intent handed straight to onActivityResult, with
        // result_type 1 and a result_string carrying the exam code, so no scanner screen has to
        // run.
        home.onActivityResult(106, android.app.Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "exCode:KS2024"));
        GradeActivity grades = (GradeActivity) CheckUi.start(main);
        // The grade screen fills its text after it starts, so the check waits for 总题数 to appear;
        // passing shown as the assertion message puts the collected text into any failure report.
        TestServer.await(() -> CheckUi.texts(grades.getWindow().getDecorView()).contains("总题数"));
        String shown = CheckUi.texts(grades.getWindow().getDecorView());
        assertTrue(shown, shown.contains("100分 | 满分") && shown.contains("5 | 总题数") && shown.contains("积分"));
    }
}
