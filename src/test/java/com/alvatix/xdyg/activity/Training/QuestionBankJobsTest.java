/*
 * Runs the question bank as the admin user against a stub server. It logs in, opens the bank list,
 * follows a question row into its detail screen and steps back and forth through it, then hands a
 * search result back to the list and switches to papers to open one. Robolectric records the
 * activities a screen starts but does not launch them, so each recorded intent is read from the
 * shadow and built into the next screen by hand.
 */
package com.alvatix.xdyg.activity.Training;

import static com.alvatix.xdyg.activity.efficient.Ui.await;
import static com.alvatix.xdyg.activity.efficient.Ui.row;
import static com.alvatix.xdyg.activity.efficient.Ui.screen;
import static com.alvatix.xdyg.activity.efficient.Ui.shows;
import static com.alvatix.xdyg.activity.efficient.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The question bank, its filter, answers and explanations, and a paper's questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {
    /**
     * One stub server for the whole class, started before the first test and stopped after the
     * last, so any change a test makes to its data stays visible to later tests.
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

    /**
     * TestServer.await idles the main looper until the activity has recorded a start, and throws
     * after 10 s. Peeking leaves the intent in place; getting it removes it, so the next call sees
     * the following start.
     */
    private static Intent started(Activity a) throws Exception {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Casts the view to TextView, so an id that names another kind of view fails with
     * ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void questionBankFilterAnswersAndPapers() throws Exception {
        // Login stores the token and user fields in shared preferences before the screen is built,
        // because the screen's setup is expected to make its first request with them.
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        KoaShiListActivity bank = Robolectric.buildActivity(KoaShiListActivity.class, new Intent()).setup().get();
        TextView first = await(bank, "1/3.七步洗手法的时间至少为？(20分)");
        // The unfiltered bank holds three questions; the search below narrows this to one.
        assertEquals(3, ((RecyclerView) bank.findViewById(R.id.rv)).getAdapter().getItemCount());

        tap(row(first));
        Intent toTopic = started(bank);
        assertEquals(TopicDetailsActivity.class.getName(), toTopic.getComponent().getClassName());
        // Built from the recorded intent itself so that the extras the list put on it reach the
        // detail screen.
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class, toTopic).setup().get();
        // The expected title differs from the list row's text in its closing parenthesis, so each
        // assertion has to match its own screen's exact string.
        TestServer.await(() -> text(topic, R.id.tv_content).equals("1/3.七步洗手法的时间至少为？(20分）"));
        assertTrue(topic.findViewById(R.id.iv_B).isSelected());
        assertFalse(topic.findViewById(R.id.iv_A).isSelected());
        assertEquals("揉搓双手至少15秒", text(topic, R.id.tv_answer));
        // On the first question, "previous" only shows a toast and leaves the question as it is.
        tap(topic.findViewById(R.id.tv_pre));
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        tap(topic.findViewById(R.id.tv_next));
        TestServer.await(() -> text(topic, R.id.tv_content).startsWith("2/3.需进行手卫生的时机有？"));
        assertTrue(topic.findViewById(R.id.iv_C).isSelected());
        assertFalse(topic.findViewById(R.id.iv_D).isSelected());

        tap(bank.findViewById(R.id.iv_serach));
        Intent toSearch = started(bank);
        KaoShiSearchActivity search = Robolectric.buildActivity(KaoShiSearchActivity.class, toSearch).setup().get();
        ((TextView) search.findViewById(R.id.et_name)).setText("止血带");
        tap(search.findViewById(R.id.tv_find));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The search screen's own result intent is fed back to the list as its activity result,
        // with toSearch as the request, as the system would do when the search screen finishes.
        shadowOf(bank).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        await(bank, "1/1.静脉输液时止血带应扎在穿刺点上方多少厘米？(10分)");
        // The filtered list replaces the earlier rows instead of adding to them.
        assertFalse(shows(screen(bank), "1/3.七步洗手法的时间至少为？(20分)"));

        // Switches the list from single questions to papers, whose rows then open the paper detail
        // screen.
        tap(bank.findViewById(R.id.ll_complete));
        tap(row(await(bank, "1/1.院感基础试卷(40分)")));
        Intent toPaper = started(bank);
        assertEquals(TestDetailsActivity.class.getName(), toPaper.getComponent().getClassName());
        TestDetailsActivity paper = Robolectric.buildActivity(TestDetailsActivity.class, toPaper).setup().get();
        await(paper, "共2题|满分40分");
        await(paper, "2/2.需进行手卫生的时机有？(20分)");
    }
}
