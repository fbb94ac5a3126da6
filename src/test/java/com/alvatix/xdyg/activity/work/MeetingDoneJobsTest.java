/*
 * Creates, starts and ends a meeting through the same server calls the app makes, then opens the
 * task list screen with the extras for finished meetings and checks that the meeting appears
 * there. The stub server is started once before the class's tests and stopped after them.
 */
package com.alvatix.xdyg.activity.work;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.TaskLinkTableActivity;
import com.alvatix.xdyg.activity.twos.CheckUi;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.alvatix.xdyg.bean.TaskBean;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/** A meeting made in the app (常规, no task group) that its creator starts and ends shows under 已完成会议 of the 常规 tab. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDoneJobsTest {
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
    @SuppressWarnings("unchecked")
    public void endedMeetingShowsUnderCompletedMeetings() throws Exception {
        // what NewMeeting sends: no task group, the creator as reviewer
        String id = JsonParser.parseString(CheckUi.call(server, TestServer.ADMIN, "/task/save2", "type", "2", "title", "周例会", "taskGroupId", "0",
                "beginTime", "2030-1-2 09:00:00", "endTime", "2030-1-2 10:00:00", "meetingRoom", "一号会议室", "excutiveIds", "2", "audiorIds", "1"))
                .getAsJsonObject().getAsJsonObject("result").get("id").getAsString();
        // Start and end are sent in that order on the id read from save2's result; the end call
        // also carries an uploaded picture path.
        CheckUi.call(server, TestServer.ADMIN, "/task/startTask", "taskId", id);
        CheckUi.call(server, TestServer.ADMIN, "/task/endTask", "taskId", id, "endPics", "/upload/a.jpg");
        // These extras select which list TaskLinkTableActivity loads; this combination is the one
        // the test expects to hold the ended meeting.
        Intent done = new Intent().putExtra("typeS", 2).putExtra("type", 2).putExtra("tag", 2).putExtra("status", 4);
        // setup() runs create, start and resume, so the screen sends its list request here.
        TaskLinkTableActivity a = Robolectric.buildActivity(TaskLinkTableActivity.class, done).setup().get();
        // The wait below polls this exact list object, so it only sees rows the adapter adds to
        // that list.
        List<TaskBean> rows = ((BaseRecyclerAdapter<TaskBean, ?>) ((RecyclerView) a.findViewById(R.id.rv_home_work)).getAdapter()).getAllData();
        // Rows arrive from the stub server after the screen loads, so the list is polled until it
        // has data rather than read at once.
        TestServer.await(() -> !rows.isEmpty());
        // Only the first row is checked, so the ended meeting must come first in this list.
        assertEquals("周例会", rows.get(0).getTitle());
    }
}
