/*
 * Drives the review-sheet list screen, AssessmentActivity2, under Robolectric against one stub
 * server that every test in the class shares. Helpers log a user in by phone, build the list with
 * extra type 3, and page it fully by scrolling. They then switch tabs or kinds and read the
 * adapter as exUserId strings. A row tap is checked through the intent the list starts: its target
 * class, its isMyWork flag and the loose extras that must match the json bean. The target screen
 * is then built from that intent and must not finish.
 */
package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.fragment.EfficientFragment_NF;
import com.alvatix.xdyg.activity.fragment.bean.EfficientIconBean;
import com.alvatix.xdyg.activity.twos.feijiegou.OtherCheckActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfAImpriveActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfAImpriveCheckActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfAppealActivity2;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfNoCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.feijiegou.SelfVerifyActivity2;
import com.alvatix.xdyg.activity.twos.jieguo.NewSelfReviewlActivity;
import com.alvatix.xdyg.activity.twos.jieguo.OtherCheckActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfAImpriveActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfAImpriveCheckActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfAppealActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.jieguo.SelfVerifyActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.GroupLeaderCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Structure.GroupMemberCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoAggregatorCheckStructureActivity;
import com.alvatix.xdyg.activity.twos.multiPeopleCheck.Unstructured.NoGroupMemberCheckStructureActivity;
import com.alvatix.xdyg.bean.SelfLineBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** The check-sheet list of the Efficient page (PJPS): the user's sheets by tab and kind, and each sheet opening its executor screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckSheetListJobsTest {
    /**
     * Started once before any test and stopped after all of them, so every test and every login in
     * the class talks to the same server instance.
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
     * Keeps adapter order, so an index in this list is the adapter position that row() and
     * AppStart.tap expect; sheets are told apart only by exUserId.
     */
    static List<String> shown(AssessmentActivity2 a) {
        List<String> l = new ArrayList<>();
        for (SelfLineBean b : a.adapter.getAllData()) l.add(b.getExUserId());
        return l;
    }

    static View row(RecyclerView rv, int i) {
        // A fixed 1080 by 20000 pixel layout gives many rows view holders at once; a row below
        // that height has no holder, findViewHolderForAdapterPosition returns null and the
        // itemView access throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static AssessmentActivity2 list(String phone, String waitFor) throws Exception {
        // Login comes first so the activity's first request is made as this user.
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        AssessmentActivity2 a = Robolectric.buildActivity(AssessmentActivity2.class, new Intent().putExtra("type", 3)).setup().get();
        loadAll(a, waitFor);
        return a;
    }

    static void tab(AssessmentActivity2 a, int id, String waitFor) throws Exception {
        // Runs queued main-thread work before the click, so the tab switch does not race work left
        // from the previous load.
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.click(a.findViewById(id));
        loadAll(a, waitFor);
    }

    /** Waits for the first page, then scrolls to the end, as a user does, until no further page comes. */
    static void loadAll(AssessmentActivity2 a, String waitFor) throws Exception {
        // Needs at least one row and no load-more in flight, so a tab with no sheets cannot be
        // used with loadAll.
        TestServer.await(() -> !shown(a).isEmpty() && !a.adapter.isLoadingMore());
        // n starts at -1 so the body runs at least once, and the loop ends on the first pass that
        // adds no rows: 10 rows, a scroll loads 5 more to 15, the next pass stays at 15 and exits.
        for (int n = -1; n != shown(a).size(); ) {
            n = shown(a).size();
            // A fresh layout plus 50 ms of main-looper time places newly added rows before the
            // scroll, so scrolling reaches the real end and can trigger the next page.
            a.rv.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            a.rv.scrollBy(0, 100000);
            TestServer.await(() -> !a.adapter.isLoadingMore());
        }
        // The sheet id is the failure message, so a missing sheet names itself.
        assertTrue(waitFor, shown(a).contains(waitFor));
    }

    /** Taps sheet exUserId, checks the screen and the extras it reads, then sets that screen up. */
    static void tap(AssessmentActivity2 a, String exUserId, Class<? extends Activity> screen, int isMyWork) throws Exception {
        // indexOf gives -1 when the sheet is not on the current tab, so callers switch tabs first.
        AppStart.tap(a.rv, shown(a).indexOf(exUserId));
        // Pops the intent this tap recorded, so each tap checks only its own start.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(exUserId, screen.getName(), next.getComponent().getClassName());
        SelfLineBean b = new Gson().fromJson(next.getStringExtra("json"), SelfLineBean.class);
        assertEquals(exUserId, next.getStringExtra("exUserId"));
        assertEquals(exUserId, b.getExUserId());
        // The loose extras must repeat the json bean: id as exId, exStatus as status, type as
        // type.
        assertEquals(b.getId(), next.getStringExtra("exId"));
        assertEquals(b.getExStatus(), next.getStringExtra("status"));
        assertEquals(b.getType(), next.getIntExtra("type", -1));
        // Taps on the first tab expect 1, and taps after switching to btn_2 or btn_3 expect 0.
        assertEquals(isMyWork, next.getIntExtra("isMyWork", -1));
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        // Fifteen rounds of idling with 20 ms sleeps, about 300 ms, let the opened screen's
        // requests answer and post back before the test checks that the screen stayed open.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(opened.isFinishing());
    }

    @Test
    public void theEfficientPagesReviewIconOpensTheList() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000002");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EfficientFragment_NF page = EfficientFragment_NF.newInstance();
        // commitNow attaches the page synchronously, so getView() is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView icons = page.getView().findViewById(R.id.recycler);
        TestServer.await(() -> titles(icons).contains("评价评审"));
        DocUi.tap(icons, titles(icons).indexOf("评价评审"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(AssessmentActivity2.class.getName(), next.getComponent().getClassName());
        // Built from the icon's own intent, so the title and rows depend on the extras the icon
        // sets, not on the type 3 that list() passes.
        AssessmentActivity2 a = Robolectric.buildActivity(AssessmentActivity2.class, next).setup().get();
        loadAll(a, "806");
        assertEquals("评价评审", a.tv_title.getText().toString());
    }

    static List<String> titles(RecyclerView icons) {
        List<String> l = new ArrayList<>();
        // Assumes the icon grid's adapter is a BaseQuickAdapter of EfficientIconBean; any other
        // item type throws ClassCastException.
        for (Object o : ((BaseQuickAdapter<?, ?>) icons.getAdapter()).getData()) l.add(((EfficientIconBean) o).getTittle());
        return l;
    }

    @Test
    public void tabsAndKindsFilterTheUsersSheets() throws Exception {
        AssessmentActivity2 a = list("13800000002", "806");
        assertEquals("评价评审", a.tv_title.getText().toString());
        List<String> open = shown(a);
        assertTrue(open.containsAll(Arrays.asList("2", "1004", "1105", "806", "807")));
        assertFalse(open.contains("1001") || open.contains("13") || open.contains("1"));
        assertEquals("手卫生联合督查(待发起)", ((TextView) row(a.rv, open.indexOf("806")).findViewById(R.id.tv_name)).getText().toString());

        tab(a, R.id.btn_2, "1001");
        List<String> done = shown(a);
        assertTrue(done.containsAll(Arrays.asList("1001", "13", "14", "1003", "805")) && !done.contains("806") && !done.contains("2"));

        tab(a, R.id.btn_3, "14");
        List<String> fix = shown(a);
        assertTrue(fix.containsAll(Arrays.asList("13", "14", "1002", "1003", "804", "805")) && !fix.contains("1001") && !fix.contains("806"));
        assertEquals("待改进", ((TextView) row(a.rv, fix.indexOf("14")).findViewById(R.id.tv_state)).getText().toString());

        // The left kind keeps only types 7 and 9, and the right kind only 8 and 10; sheet 14
        // vanishing and coming back shows that each reload arrived.
        AppStart.click(a.findViewById(R.id.ll_left));
        TestServer.await(() -> !shown(a).contains("14"));
        for (SelfLineBean b : a.adapter.getAllData()) assertTrue(b.getType() == 7 || b.getType() == 9);
        // Flushes the left reload's main-thread work before the right click.
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.click(a.findViewById(R.id.ll_right));
        TestServer.await(() -> shown(a).contains("14"));
        for (SelfLineBean b : a.adapter.getAllData()) assertTrue(b.getType() == 8 || b.getType() == 10);

        // The search runs on the same activity after the right-kind switch; 1003 dropping out
        // signals the result, after which 803, 802 and 14 remain and 1002 is gone.
        a.etSearch.setText("改进");
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.click(a.findViewById(R.id.tv_find));
        TestServer.await(() -> !shown(a).contains("1003"));
        assertTrue(shown(a).containsAll(Arrays.asList("803", "802", "14")) && !shown(a).contains("1002"));
    }

    @Test
    public void aSheetOpensTheScreenItsKindAndStatusCallFor() throws Exception {
        AssessmentActivity2 a = list("13800000002", "806");
        tap(a, "2", SelfNoCheckStructureActivity.class, 1);
        tap(a, "806", GroupLeaderCheckStructureActivity.class, 1);
        // Sheet 1105 later opens NoGroupMemberCheckStructureActivity for user 13800000003, so the
        // chosen screen depends on the user as well as the sheet.
        tap(a, "1105", GroupLeaderCheckStructureActivity.class, 1);
        tap(a, "807", GroupMemberCheckStructureActivity.class, 1);
        tap(a, "1004", NoAggregatorCheckStructureActivity.class, 1);
        tab(a, R.id.btn_3, "14");
        tap(a, "13", SelfVerifyActivity.class, 0);
        tap(a, "14", SelfAImpriveActivity.class, 0);
        tap(a, "1002", SelfAImpriveActivity2.class, 0);
        tap(a, "803", SelfAImpriveCheckActivity.class, 0);
        tap(a, "1003", SelfAImpriveCheckActivity2.class, 0);
        tap(a, "804", SelfAppealActivity.class, 0);
        tap(a, "805", NewSelfReviewlActivity.class, 0);
        tab(a, R.id.btn_2, "1001");
        tap(a, "1001", OtherCheckActivity2.class, 0);

        AssessmentActivity2 b = list("13800000003", "11");
        tap(b, "11", SelfCheckStructureActivity.class, 1);
        tap(b, "1105", NoGroupMemberCheckStructureActivity.class, 1);
        tab(b, R.id.btn_3, "1102");
        tap(b, "1102", SelfVerifyActivity2.class, 0);
        tap(b, "1103", SelfAppealActivity2.class, 0);
        tab(b, R.id.btn_2, "801");
        tap(b, "801", OtherCheckActivity.class, 0);
    }
}
