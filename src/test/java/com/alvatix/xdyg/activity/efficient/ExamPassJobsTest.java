package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;

import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.twos.CheckUi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** An attempt passes as the result screen reads it: by its right answers against the exam's pass mark, not by its points. */
@RunWith(RobolectricTestRunner.class)
public class ExamPassJobsTest {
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
    public void sixtyPointsWithThreeRightAnswersIsNotAPass() throws Exception {
        // what KaoShiDetailsActivity sends on 交卷: 3 of 5 right, 60 points, against pass mark 4 (right answers)
        CheckUi.call(server, "13800000003", "/exuser2/complete", "exUser2Id", "1", "point", "60", "rightNum", "3", "userAnswer", "{}");
        assertEquals("2", server.store.get("exuser2", 1).get("status").getAsString());
    }
}
