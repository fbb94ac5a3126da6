package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.fragment.AdvisoryFragment;
import com.alvatix.xdyg.fragment.AllFileFragment;
import com.alvatix.xdyg.fragment.FileFragment;
import com.alvatix.xdyg.fragment.FileOrgFragment;
import com.alvatix.xdyg.fragment.LearnFragment;
import com.alvatix.xdyg.fragment.MeetingFragment;
import com.alvatix.xdyg.fragment.SelfFragment;
import com.alvatix.xdyg.fragment.TaskFragment;
import com.alvatix.xdyg.fragment.TestFragment;
import com.alvatix.xdyg.fragment.ReviewEntryFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Job 83: review materials — the task group's entries, then its material in nine tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        TestServer.login(RuntimeEnvironment.application, server, TestServer.ADMIN);
    }

    static RecyclerView list(FragmentActivity a, Class<?> fragment) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(fragment.getCanonicalName());
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv);
    }

    @Test
    public void entriesOfTheFirstGroupOpenItsMaterial() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ReviewInformationActivity.class).setup().get();
        TestServer.await(() -> list(a, ReviewEntryFragment.class) != null && list(a, ReviewEntryFragment.class).getAdapter().getItemCount() == 2);
        assertEquals("专题任务", ((TextView) a.findViewById(R.id.tv_bw)).getText().toString());
        RecyclerView entries = list(a, ReviewEntryFragment.class);
        assertEquals("4.1 院感防控管理", DocUi.text(entries, 0, R.id.tv_title));
        DocUi.row(entries, 0).findViewById(R.id.tv_botton).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ReviewDataActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("taskGroupId", 0));
    }

    @Test
    public void nineMaterialTabsEachListTheGroupsMaterial() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ReviewDataActivity.class, new Intent().putExtra("taskGroupId", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = list(a, AllFileFragment.class);
        assertEquals(9, tabs.getAdapter().getItemCount());
        Class<?>[] kinds = {TaskFragment.class, MeetingFragment.class, FileFragment.class, FileOrgFragment.class, LearnFragment.class,
                TestFragment.class, SelfFragment.class, SelfFragment.class, AdvisoryFragment.class};
        int[] expected = {3, 1, 1, 1, 1, 1, 1, 1, 1};
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            DocUi.click(tabs, i);
            Class<?> kind = kinds[i];
            int n = expected[i];
            TestServer.await(() -> list(a, kind) != null && list(a, kind).getAdapter() != null && list(a, kind).getAdapter().getItemCount() == n);
            seen.add(DocUi.text(tabs, i, R.id.tv_name));
        }
        assertEquals("[任务, 会议, 院级资料库, 科级资料库, 学习, 考试, 自查, 督查, 资讯]", seen.toString());
    }
}
