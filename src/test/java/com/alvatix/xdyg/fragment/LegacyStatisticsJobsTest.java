/*
 * Drives two statistics screens under Robolectric against a test server shared by the class:
 * StatisticsFragment hosted in a bare FragmentActivity, and StatisticsActivity built directly.
 * Each test logs in, then changes filters through the screen's popups and through results handed
 * back as if from ChoiceTask or AddTagActivity, and waits until the server-fed rows or counters
 * reach the expected values. Three static helpers do the lookups: popup gives the most recent
 * PopupWindow, cell reads a TextView inside a RecyclerView row, and pickers gathers NumberPickers
 * from a view tree. Between filter changes the tests sleep just over a second and drain the main
 * looper before the next tap.
 */
package com.alvatix.xdyg.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.StatisticsActivity;
import com.alvatix.xdyg.activity.fragment.HomeJobsTest;
import com.alvatix.xdyg.activity.task.AddTagActivity;
import com.alvatix.xdyg.activity.others.ChoiceTask;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Legacy task statistics: review terms by scope (StatisticsFragment) and a department's monthly task figures (StatisticsActivity). */
@RunWith(RobolectricTestRunner.class)
public class LegacyStatisticsJobsTest {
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
     * Reads Robolectric's record of the latest popup shown by the application, so it returns
     * whichever popup the previous tap opened, or null if none has been shown.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
    }

    /**
     * pos is the adapter position passed to HomeJobsTest.row, and id names a TextView inside that
     * row; the text is returned as a plain String for assertEquals.
     */
    static String cell(RecyclerView rv, int pos, int id) {
        return ((TextView) HomeJobsTest.row(rv, pos).findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that appends pickers in child order, so index 0 is the first picker in
     * layout order. NumberPicker is itself a LinearLayout, and checking it before ViewGroup keeps
     * the walk from descending into the picker's own children.
     */
    static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void termStatisticsByScope() throws Exception {
        TestServer.login(RuntimeEnvironment.application, server, TestServer.ADMIN);
        android.support.v4.app.FragmentActivity main = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        StatisticsFragment tab = new StatisticsFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View v = tab.getView();
        // Real-time pause of just over a second before the first tap; the same pause comes before
        // each later filter change in both tests.
        Thread.sleep(1100);
        RecyclerView rows = v.findViewById(R.id.rv_1);
        AppStart.click(v.findViewById(R.id.ll_department));
        // Choosing ll_3 in the scope popup changes the label to 牵头科室 at once, while the rows
        // arrive later from the server, hence the await that follows the label check.
        AppStart.click(popup().getContentView().findViewById(R.id.ll_3));
        assertEquals("牵头科室", ((TextView) v.findViewById(R.id.tv_department)).getText().toString());
        // Two departments are expected for this scope. For the first, 医务科, tv_number and tv_b are
        // both 1, so the ratio cell reads 1/1 shown with two decimals as (100.00%).
        TestServer.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("医务科", cell(rows, 0, R.id.tv_tittle));
        assertEquals("1", cell(rows, 0, R.id.tv_number));
        assertEquals("1", cell(rows, 0, R.id.tv_b));
        assertEquals("(100.00%)", cell(rows, 0, R.id.tv_bp));
        assertEquals("护理部", cell(rows, 1, R.id.tv_tittle));

        Thread.sleep(1100);
        // Runs the main-thread work queued so far before the task picker is opened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppStart.click(v.findViewById(R.id.ll_task));
        Intent pick = HomeJobsTest.started(main, ChoiceTask.class);
        // Mimics ChoiceTask returning one chosen task, id 4, as a JSON array with type 1; the list
        // then narrows to a single row, 护理部.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("type", 1)
                .putExtra("json", "[{\"id\":4,\"name\":\"护理管理\",\"level\":2,\"reviewMethod\":4}]"));
        TestServer.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("护理部", cell(rows, 0, R.id.tv_tittle));
    }

    @Test
    public void monthlyTaskStatisticsOfMyDepartment() throws Exception {
        // Adds a task to the server's store before login; its taskGroupId 1 and tag 院感 are the
        // same values picked through the filters later in this test.
        JsonObject done = new JsonObject();
        for (String[] kv : new String[][]{{"id", "9101"}, {"type", "1"}, {"typeM", "1"}, {"status", "4"}, {"taskGroupId", "1"}, {"tag", "院感"}, {"importance", "1"},
                {"initiatorId", "1"}, {"excutiveId", "3"}, {"createTime", "1704844800000"}, {"endTime", "4102444800000"}})
            done.addProperty(kv[0], kv[1]);
        server.store.add("task", done);
        // Logs in by phone number instead of as ADMIN; the screen then opens on that user's
        // department, 医务科.
        TestServer.login(RuntimeEnvironment.application, server, "13800000003");
        StatisticsActivity a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertEquals("医务科", ((TextView) a.findViewById(R.id.tv_department)).getText().toString());

        Thread.sleep(1100);
        AppStart.click(a.findViewById(R.id.ll_task));
        shadowOf(a).receiveResult(HomeJobsTest.started(a, ChoiceTask.class), Activity.RESULT_OK,
                new Intent().putExtra("taskGroupName", "4.1 院感防控管理").putExtra("taskGroupId", 1));
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppStart.click(a.findViewById(R.id.ll_date));
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(popup().getContentView(), wheels);
        // Picker 0 is set to 2024 and picker 1 to 1, and once 确定 is tapped the date label reads
        // 2024年1月.
        wheels.get(0).setValue(2024);
        wheels.get(1).setValue(1);
        // The confirm button is found by its text: every touchable TextView in the popup that
        // reads 确定 is clicked.
        for (View b : popup().getContentView().getTouchables())
            if (b instanceof TextView && "确定".contentEquals(((TextView) b).getText())) AppStart.click(b);
        assertEquals("2024年1月", ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppStart.click(a.findViewById(R.id.ll_label));
        // AddTagActivity's result is delivered with result code 1000 rather than RESULT_OK,
        // carrying the tag 院感.
        shadowOf(a).receiveResult(HomeJobsTest.started(a, AddTagActivity.class), 1000, new Intent().putExtra("tag", "院感"));
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppStart.click(a.findViewById(R.id.ll_tasklevel));
        AppStart.click(popup().getContentView().findViewById(R.id.ll_hx));

        TextView total = a.findViewById(R.id.tv_total);
        // Waits for a total of 2; with 1 finished, 0 unexecuted and 1 unfinished, the rate shown
        // is 1 of 2, which is 50.0%, and the ranking reads 1.
        TestServer.await(() -> "2".equals(total.getText().toString()));
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_finished)).getText().toString());
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_unexecuted)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_unfinished)).getText().toString());
        assertEquals("50.0%", ((TextView) a.findViewById(R.id.tv_rate)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_ranking)).getText().toString());
    }
}
