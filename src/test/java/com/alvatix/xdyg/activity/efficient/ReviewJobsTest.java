/*
 * Robolectric tests drive two screens against a stub server: the review-information screen, which
 * lists a task group's review entries and searches them, and the review-data screen, which shows
 * one group's material in tabs and in a folder archive. The server starts once for the class, and
 * the admin logs in before each test. Screens load asynchronously, so each step polls with
 * TestServer.await until the static list helper finds a fragment's RecyclerView with the expected
 * row count. Assertions then read row text and the intents the screens start, which Robolectric
 * records instead of launching.
 */
package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.fragment.AdvisoryFragment;
import com.alvatix.xdyg.fragment.AllFileFragment;
import com.alvatix.xdyg.fragment.FileDataFragmentment;
import com.alvatix.xdyg.fragment.FileFragment;
import com.alvatix.xdyg.fragment.FileOrgFragment;
import com.alvatix.xdyg.fragment.LearnFragment;
import com.alvatix.xdyg.fragment.MeetingFragment;
import com.alvatix.xdyg.fragment.SelfFragment;
import com.alvatix.xdyg.fragment.TaskFragment;
import com.alvatix.xdyg.fragment.TestFragment;
import com.alvatix.xdyg.fragment.ReviewEntryFragment;
import com.alvatix.xdyg.fragment.ReviewFileFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Review materials — the task group's entries, then its material in nine tabs. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {
    /**
     * Static and shared by every test in the class; nothing here resets its data between tests, so
     * a change one test makes is still there for the next.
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

    @Before
    public void setUp() throws Exception {
        // Logs in again before every test so each screen fetches as the admin, whose data the
        // counts below are checked against.
        TestServer.login(RuntimeEnvironment.application, server, TestServer.ADMIN);
    }

    /**
     * Finds a fragment by a tag equal to its class's canonical name and returns its rv list. It
     * returns null while the fragment is not yet added or its view not yet created, so callers can
     * test it inside await conditions without a NullPointerException. RowFieldsJobsTest reuses it.
     */
    static RecyclerView list(FragmentActivity a, Class<?> fragment) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(fragment.getCanonicalName());
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.rv);
    }

    @Test
    public void entriesOfTheFirstGroupOpenItsMaterial() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ReviewInformationActivity.class).setup().get();
        // The null check comes first, so the second call runs only once the fragment view exists.
        // Two is the unfiltered entry count, which the filter test below narrows to one and then
        // restores.
        TestServer.await(() -> list(a, ReviewEntryFragment.class) != null && list(a, ReviewEntryFragment.class).getAdapter().getItemCount() == 2);
        assertEquals("专题任务", ((TextView) a.findViewById(R.id.tv_bw)).getText().toString());
        RecyclerView entries = list(a, ReviewEntryFragment.class);
        assertEquals("4.1 院感防控管理", DocUi.text(entries, 0, R.id.tv_title));
        // The rv_message row stays hidden on the unfiltered list; after a filtered search it
        // carries the match count, as the filter test checks.
        assertEquals(View.GONE, a.getSupportFragmentManager().findFragmentByTag(ReviewEntryFragment.class.getCanonicalName()).getView().findViewById(R.id.rv_message).getVisibility());
        // Tapping the first row's tv_botton starts ReviewDataActivity. getIntExtra defaults to 0
        // here, so a missing taskGroupId fails the check for 1.
        com.alvatix.xdyg.AppStart.click(DocUi.row(entries, 0).findViewById(R.id.tv_botton));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ReviewDataActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("taskGroupId", 0));
    }

    @Test
    public void nineMaterialTabsEachListTheGroupsMaterial() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ReviewDataActivity.class, new Intent().putExtra("taskGroupId", 1)).setup().get();
        // Runs pending main-looper work so the tab list is filled before its count is read,
        // without awaiting the server.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = list(a, AllFileFragment.class);
        assertEquals(9, tabs.getAdapter().getItemCount());
        // Parallel to expected: kinds[i] is the fragment class tab i should show. SelfFragment
        // sits at indices 6 and 7, so both tabs are looked up under the same tag.
        Class<?>[] kinds = {TaskFragment.class, MeetingFragment.class, FileFragment.class, FileOrgFragment.class, LearnFragment.class,
                TestFragment.class, SelfFragment.class, SelfFragment.class, AdvisoryFragment.class};
        // The first tab, tasks, lists three rows; every other tab lists one.
        int[] expected = {3, 1, 1, 1, 1, 1, 1, 1, 1};
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            DocUi.click(tabs, i);
            Class<?> kind = kinds[i];
            int n = expected[i];
            // kind and n are copied out of the loop because a lambda can only capture effectively
            // final locals, not i.
            TestServer.await(() -> list(a, kind) != null && list(a, kind).getAdapter() != null && list(a, kind).getAdapter().getItemCount() == n);
            seen.add(DocUi.text(tabs, i, R.id.tv_name));
            // The two tabs sharing SelfFragment also add the org of their first row, so seen holds
            // 11 strings for 9 tabs: tab 6's name is followed by its row's org, and likewise for
            // tab 7.
            if (i == 6 || i == 7) seen.add(DocUi.text(list(a, kind), 0, R.id.tv_org));
        }
        assertEquals("[任务, 会议, 院级资料库, 科级资料库, 学习, 考试, 自查, 医务科, 督查, 护理部, 资讯]", seen.toString());
    }

    @Test
    public void archiveFoldersOpenLevelByLevelAndBackWalksUp() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ReviewDataActivity.class, new Intent().putExtra("taskGroupId", 1)).setup().get();
        // tv_top_02 switches the screen to the archive, whose top level lists one folder.
        com.alvatix.xdyg.AppStart.click(a.findViewById(R.id.tv_top_02));
        TestServer.await(() -> list(a, FileDataFragmentment.class) != null && list(a, FileDataFragmentment.class).getAdapter().getItemCount() == 1);
        RecyclerView dirs = list(a, FileDataFragmentment.class);
        assertEquals("2024年归档", DocUi.text(dirs, 0, R.id.tv_name));
        // tv_time on a folder row holds its item count, here one item.
        assertEquals("1项", DocUi.text(dirs, 0, R.id.tv_time));
        DocUi.click(dirs, 0);
        // Opening a folder shows a new RecyclerView, so the await also requires a list other than
        // dirs. With the count of 1 alone, it would pass at once on the old level.
        TestServer.await(() -> list(a, FileDataFragmentment.class) != dirs && list(a, FileDataFragmentment.class).getAdapter().getItemCount() == 1);
        RecyclerView files = list(a, FileDataFragmentment.class);
        assertEquals("质控自评报告.docx", DocUi.text(files, 0, R.id.tv_name));
        DocUi.click(files, 0);
        // The file tap starts LibraryDetail2 after an asynchronous step, so the test waits for the
        // recorded intent; the document id travels as a String extra.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(LibraryDetail2.class.getName(), viewer.getComponent().getClassName());
        assertEquals("4", viewer.getStringExtra("docId"));

        // Back walks up one level to a fresh list, compared against files for the same reason as
        // the folder step.
        com.alvatix.xdyg.AppStart.click(a.findViewById(R.id.ll_back));
        TestServer.await(() -> list(a, FileDataFragmentment.class) != files && list(a, FileDataFragmentment.class).getAdapter().getItemCount() == 1);
        assertEquals("2024年归档", DocUi.text(list(a, FileDataFragmentment.class), 0, R.id.tv_name));
        // At the top level, back finishes the activity instead of walking further.
        com.alvatix.xdyg.AppStart.click(a.findViewById(R.id.ll_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileSearchListsDocumentsOfTheGroupsAndNeedsAKey() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ReviewInformationActivity.class).setup().get();
        TestServer.await(() -> list(a, ReviewEntryFragment.class) != null);
        EditText key = (EditText) a.findViewById(R.id.et_search);
        // The search field is focused both on the view and in the shadow activity before the
        // search mode is changed.
        key.requestFocus();
        shadowOf(a).setCurrentFocus(key);
        // ll_choose opens a popup; its tv_2 item picks the file search mode, which tv_choose then
        // shows.
        com.alvatix.xdyg.AppStart.click(a.findViewById(R.id.ll_choose));
        com.alvatix.xdyg.AppStart.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件", ((TextView) a.findViewById(R.id.tv_choose)).getText().toString());
        // Choosing the mode while the field is still empty already raises the keyword prompt.
        assertEquals("请填写搜索文件的关键字", ShadowToast.getTextOfLatestToast());

        key.setText("质控");
        com.alvatix.xdyg.AppStart.click(a.findViewById(R.id.tv_search));
        // A file search with a key shows ReviewFileFragment in place of the entries, with two
        // matching documents and a count message.
        TestServer.await(() -> list(a, ReviewFileFragment.class) != null && list(a, ReviewFileFragment.class).getAdapter().getItemCount() == 2);
        View page = a.getSupportFragmentManager().findFragmentByTag(ReviewFileFragment.class.getCanonicalName()).getView();
        assertEquals("共搜索出2条文件", ((TextView) page.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aDoubleTappedFileSearchShowsItsFilesAndLeavesNoSpinnerUp() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ReviewInformationActivity.class).setup().get();
        TestServer.await(() -> list(a, ReviewEntryFragment.class) != null);
        com.alvatix.xdyg.AppStart.click(a.findViewById(R.id.ll_choose));
        com.alvatix.xdyg.AppStart.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_2));
        ((EditText) a.findViewById(R.id.et_search)).setText("质控");
        View search = a.findViewById(R.id.tv_search);
        // Fires the search a second time right after the first. Once both results arrive, the loop
        // checks that no ProgressDialog is left showing; the assertion ignores other dialog kinds.
        com.alvatix.xdyg.AppStart.click(search);
        search.performClick();
        TestServer.await(() -> list(a, ReviewFileFragment.class) != null && list(a, ReviewFileFragment.class).getAdapter().getItemCount() == 2);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            assertTrue("a loading spinner stays up", !(d instanceof android.app.ProgressDialog) || !d.isShowing());
    }

    @Test
    public void filtersFromTheSearchScreenNarrowTheEntries() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ReviewInformationActivity.class).setup().get();
        TestServer.await(() -> list(a, ReviewEntryFragment.class) != null && list(a, ReviewEntryFragment.class).getAdapter().getItemCount() == 2);
        // tv_r opens the search screen, passing reviewMethod 4. The started intent is captured and
        // used below to build that screen, since Robolectric does not launch it.
        com.alvatix.xdyg.AppStart.click(a.findViewById(R.id.tv_r));
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(4, ask.getIntExtra("reviewMethod", 0));

        FragmentActivity s = Robolectric.buildActivity(ReviewInfomationSearchActivity.class, ask).setup().get();
        ((TextView) s.findViewById(R.id.et_leaderName)).setText("陈");
        // ll_isSelfFinish opens a popup whose ll_2 item selects the not-self-assessed state.
        com.alvatix.xdyg.AppStart.click(s.findViewById(R.id.ll_isSelfFinish));
        com.alvatix.xdyg.AppStart.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未自评", ((TextView) s.findViewById(R.id.tv_isSelfFinish)).getText().toString());
        // Confirming finishes the search screen; its result intent carries the chosen filters.
        com.alvatix.xdyg.AppStart.click(s.findViewById(R.id.tv_r));
        assertTrue(s.isFinishing());

        // receiveResult delivers that result to the first screen as the answer to the ask request,
        // with RESULT_OK, which narrows the list to one entry.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        TestServer.await(() -> list(a, ReviewEntryFragment.class) != null && list(a, ReviewEntryFragment.class).getAdapter().getItemCount() == 1);
        assertEquals("5.2 护理文书质量", DocUi.text(list(a, ReviewEntryFragment.class), 0, R.id.tv_title));
        View page = a.getSupportFragmentManager().findFragmentByTag(ReviewEntryFragment.class.getCanonicalName()).getView();
        // Once filtered, the message shows the match count.
        assertEquals("共搜索出1条条目", ((TextView) page.findViewById(R.id.tv_message)).getText().toString());

        // tv_r1 clears the filters, bringing back both entries.
        com.alvatix.xdyg.AppStart.click(a.findViewById(R.id.tv_r1));
        TestServer.await(() -> list(a, ReviewEntryFragment.class) != null && list(a, ReviewEntryFragment.class).getAdapter().getItemCount() == 2);
    }
}
