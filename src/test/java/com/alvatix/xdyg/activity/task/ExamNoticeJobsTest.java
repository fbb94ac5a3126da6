/*
 * Opens the work notices of user 13800000003 through CheckUi.notices and finds the exam notice by
 * its exact message in the adapter's data. It taps that row and checks that the started screen is
 * KaoShiInfoActivity.
 */
package com.alvatix.xdyg.activity.task;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.activity.efficient.KaoShiInfoActivity;
import com.alvatix.xdyg.activity.twos.CheckUi;
import com.alvatix.xdyg.bean.WorkNoticeBean2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.alvatix.xdyg.TestServer;

import server.StubServer;

/** An exam's work notice opens the exam (its introduction screen) for the user who is to sit it. */
@RunWith(RobolectricTestRunner.class)
public class ExamNoticeJobsTest {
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
    public void examNoticeOpensTheExam() throws Exception {
        WorkNoticeActivity2 notices = CheckUi.notices(server, "13800000003");
        RecyclerView rv = notices.findViewById(R.id.rv);
        List<WorkNoticeBean2> rows = ((WorkNoticeActivity2.MyAdapter) rv.getAdapter()).getAllData();
        // The scan has no bound: if no notice carries this message, rows.get throws
        // IndexOutOfBoundsException.
        int i = 0;
        while (!rows.get(i).getMessage().equals("考试通知：院感知识考试")) i++;
        AppStart.tap(rv, i);
        // CheckUi.start returns the screen the tap started, so its class is compared directly.
        Activity exam = CheckUi.start(notices);
        assertEquals(KaoShiInfoActivity.class, exam.getClass());
    }
}
