/*
 * Robolectric tests drive the statistics tab of the main screen against a stub server that is
 * shared by every test in the class. statisticsOfTask logs in as the admin, builds the main
 * activity and finds the tab's fragment. It opens the tab and waits for the type label, then feeds
 * the task chooser a result that names task 1 with a chosen review method. Each test then switches
 * scope or type through popup options and reads texts from the header list and the row list. cell
 * and choose are package-visible helpers that build on HomeJobsTest.row.
 */
package com.alvatix.xdyg.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.main.MainActivity_NF;
import com.alvatix.xdyg.activity.others.ChoiceTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The statistics tab (role 1): review and task statistics of a chosen standard-tree node, by scope. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsCenterJobsTest {
    /**
     * Started once before the first test and stopped after the last, so any store change one test
     * makes is seen by the tests that run after it.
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
     * Reads the text of the view with the given id inside row pos; the view must be a TextView or
     * the cast throws.
     */
    static String cell(RecyclerView rv, int pos, int id) {
        return ((TextView) HomeJobsTest.row(rv, pos).findViewById(id)).getText().toString();
    }

    /**
     * Clicks an option in the most recently shown popup window, so it must follow the click that
     * opens that popup, or it would act on an older one.
     */
    static void choose(int id) throws Exception {
        PopupWindow p = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
        AppStart.click(p.getContentView().findViewById(id));
    }

    /** Opens the statistics tab as the admin and picks task 1 with the given review method. */
    private static View statisticsOfTask(int reviewMethod) throws Exception {
        // The session is stored before the activity is built, so the activity starts already
        // logged in.
        TestServer.login(RuntimeEnvironment.application, server, TestServer.ADMIN);
        MainActivity_NF main = Robolectric.buildActivity(MainActivity_NF.class).setup().get();
        StatisticsFragmentCenter_NF tab = null;
        // Keeps the last fragment of the right type; if none is present, tab stays null.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof StatisticsFragmentCenter_NF) tab = (StatisticsFragmentCenter_NF) f;
        View v = tab.getView();
        AppStart.click(main.findViewById(R.id.lay3_nf));
        // The type label reading the review label is the sign that the tab has loaded its default
        // review view.
        TestServer.await(() -> "评审".equals(((TextView) v.findViewById(R.id.tv_type)).getText().toString()));

        Thread.sleep(1100);
        AppStart.click(v.findViewById(R.id.ll_task));
        Intent pick = HomeJobsTest.started(main, ChoiceTask.class);
        // The chooser must be opened with select 4, and the stubbed result then stands in for the
        // user's pick.
        assertEquals(4, pick.getIntExtra("select", 0));
        // The result holds a one-element JSON array for task id 1 at level 1, with reviewMethod
        // spliced in, so an argument of 4 yields "reviewMethod":4.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("type", 1)
                .putExtra("json", "[{\"id\":1,\"name\":\"专题任务\",\"level\":1,\"reviewMethod\":" + reviewMethod + "}]"));
        return v;
    }

    @Test
    public void statisticsOfATreeNodeByScopeAndType() throws Exception {
        // With review method 4 and whole-hospital scope there is a single row; its figures agree,
        // since 8 of 20 points is 40.00%.
        View v = statisticsOfTask(4);
        RecyclerView rows = v.findViewById(R.id.rv_1), heads = v.findViewById(R.id.rv_head);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("全院", cell(heads, 0, R.id.tv_tittle));
        assertEquals("20分", cell(rows, 0, R.id.tv_number));
        assertEquals("8分", cell(rows, 0, R.id.tv_a));
        assertEquals("40.00%", cell(rows, 0, R.id.tv_ap));
        assertEquals("1条", cell(rows, 0, R.id.tv_ep));

        // Choosing the scope option ll_3 splits the figures by department into two rows, with 医务科
        // first and 护理部 second.
        AppStart.click(v.findViewById(R.id.ll_department));
        choose(R.id.ll_3);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("医务科", cell(heads, 0, R.id.tv_tittle));
        assertEquals("10分", cell(rows, 0, R.id.tv_number));
        assertEquals("80.00%", cell(rows, 0, R.id.tv_ap));
        assertEquals("护理部", cell(heads, 1, R.id.tv_tittle));

        Thread.sleep(1100);
        AppStart.click(v.findViewById(R.id.ll_type));
        choose(R.id.ll_2);
        // Waits for both the label and the row count, because the label can change before the new
        // rows arrive.
        TestServer.await(() -> "任务".equals(((TextView) v.findViewById(R.id.tv_type)).getText().toString()) && rows.getAdapter().getItemCount() == 1);
        assertEquals("2条", cell(rows, 0, R.id.tv_number));
        assertEquals("1条", cell(rows, 0, R.id.tv_c));
        // One of two tasks is 50.00%.
        assertEquals("50.00%", cell(rows, 0, R.id.tv_cp));
        assertEquals("1条", cell(rows, 0, R.id.tv_d));
    }

    @Test
    public void method8TaskCountsShowTheUnstartedShare() throws Exception {
        View v = statisticsOfTask(8);
        RecyclerView rows = v.findViewById(R.id.rv_1);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 1);

        Thread.sleep(1100);
        AppStart.click(v.findViewById(R.id.ll_type));
        choose(R.id.ll_2);
        TestServer.await(() -> "任务".equals(((TextView) v.findViewById(R.id.tv_type)).getText().toString()) && rows.getAdapter().getItemCount() == 1);
        assertEquals("1条", cell(rows, 0, R.id.tv_e));
        // One of two tasks gives 50.00%.
        assertEquals("50.00%", cell(rows, 0, R.id.tv_ep));
        assertEquals(View.VISIBLE, HomeJobsTest.row(rows, 0).findViewById(R.id.tv_ep).getVisibility());
    }

    @Test
    public void xdVariantShowsTheSameCounts() throws Exception {
        TestServer.login(RuntimeEnvironment.application, server, TestServer.ADMIN);
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        NewStatisticsFragmentCenter_XD tab = new NewStatisticsFragmentCenter_XD();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View v = tab.getView();
        // Posting event 3 on the bus is what this test relies on to make the ll_tj panel visible,
        // and the next line waits for it.
        com.alvatix.xdyg.utils.RxBus.getDefault().post(new com.alvatix.xdyg.utils.RxBusEvent(3));
        TestServer.await(() -> v.findViewById(R.id.ll_tj).getVisibility() == View.VISIBLE);
        AppStart.click(v.findViewById(R.id.ll_task));
        Intent pick = HomeJobsTest.started(host, ChoiceTask.class);
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("type", 1)
                .putExtra("json", "[{\"id\":1,\"name\":\"专题任务\",\"level\":1,\"reviewMethod\":4}]"));
        RecyclerView rows = v.findViewById(R.id.rv_1);
        TestServer.await(() -> rows.getAdapter().getItemCount() == 1);
        // The same task and method as the first test give the same 20分 and 40.00%.
        assertEquals("20分", cell(rows, 0, R.id.tv_number));
        assertEquals("40.00%", cell(rows, 0, R.id.tv_ap));
    }
}
