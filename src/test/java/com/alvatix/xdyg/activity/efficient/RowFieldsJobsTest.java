/*
 * Checks that list rows print the fields their screens name. It opens TaskLinkTableActivity with
 * list-selecting extras and reads every row's text, and it reads the first review entry through
 * ReviewJobsTest.list. The question test first writes to the shared stub server, then logs in as
 * the user the question is addressed to.
 */
package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.twos.CheckUi;
import com.alvatix.xdyg.fragment.ReviewEntryFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** List rows print what they name: a meeting's initiator, a question's time span, a scored review entry's 督评/总分. */
@RunWith(RobolectricTestRunner.class)
public class RowFieldsJobsTest {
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
     * Builds the list screen from the given extras, waits until at least one row is bound, and
     * writes each row's texts on its own line. Tests can then check with contains and print
     * everything as the failure message.
     */
    private static String rows(Intent list) throws Exception {
        TaskLinkTableActivity a = Robolectric.buildActivity(TaskLinkTableActivity.class, list).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_home_work);
        // The await reads the adapter directly, so the screen must have set it during setup.
        TestServer.await(() -> rv.getAdapter().getItemCount() > 0);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) b.append(CheckUi.texts(DocUi.row(rv, i))).append('\n');
        return b.toString();
    }

    @Test
    public void meetingRowNamesItsInitiator() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        // With these extras, type 2 selects the meetings list, whose rows should name the
        // initiator.
        String shown = rows(new Intent().putExtra("typeS", 1).putExtra("type", 2).putExtra("tag", 1).putExtra("status", 1));
        assertTrue(shown, shown.contains("发起人：王院长"));
    }

    @Test
    public void questionRowsShowTheirTimeSpan() throws Exception {
        // what AppealHighActivity sends: a question about task 4 to its executor
        CheckUi.call(server, "13800000002", "/task/createHelp", "taskId", "4", "answerUserId", "3", "title", "消毒频次", "content", "每日几次？", "picUrls", "/upload/q.jpg");
        // Logs in as the answering user so the new question appears in that user's pending list,
        // next to a help request already in the store.
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        String shown = rows(new Intent().putExtra("typeS", 1).putExtra("type", 1).putExtra("tag", 1).putExtra("status", 1));
        assertTrue(shown, shown.contains("消毒频次") && shown.contains("院感制度修订求助"));
        // A missing or zero timestamp formatted as a date would show the year 1970, so its absence
        // means the span was built from real times.
        assertFalse(shown, shown.contains("1970"));
    }

    @Test
    public void scoredReviewEntryShowsPointsOverFullMark() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        FragmentActivity a = Robolectric.buildActivity(ReviewInformationActivity.class).setup().get();
        TestServer.await(() -> ReviewJobsTest.list(a, ReviewEntryFragment.class) != null && ReviewJobsTest.list(a, ReviewEntryFragment.class).getAdapter().getItemCount() == 2);
        RecyclerView entries = ReviewJobsTest.list(a, ReviewEntryFragment.class);
        // Joins label, current points, a space and the full mark, giving 8 points out of 10 for
        // the first entry.
        assertEquals("督评/总分: 8 10", DocUi.text(entries, 0, R.id.tv_font) + DocUi.text(entries, 0, R.id.tv_current) + " " + DocUi.text(entries, 0, R.id.tv_target));
    }
}
