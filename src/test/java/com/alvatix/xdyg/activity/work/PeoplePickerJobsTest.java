/*
 * Walks the people pickers as the admin: the tree picker that ticks whole departments, the org
 * browser with name, own-department and tag searches, and the screen that forwards an exam to more
 * people. Screens started for a result are chained by hand. answer() checks which screen the
 * caller started and builds it from that intent. back() passes the finished screen's result code
 * and data to its caller. Choices come back either as a JSON user list in the json extra or
 * through MyApplication's stored string.
 */
package com.alvatix.xdyg.activity.work;

import static com.alvatix.xdyg.activity.work.MeetingUi.row;
import static com.alvatix.xdyg.activity.work.MeetingUi.rowWith;
import static com.alvatix.xdyg.activity.work.MeetingUi.tap;
import static com.alvatix.xdyg.activity.work.MeetingUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.PeopleSeach;
import com.alvatix.xdyg.activity.efficient.PeopleTagActivity;
import com.alvatix.xdyg.activity.efficient.SerachTagActivity;
import com.alvatix.xdyg.bean.HospitalUserBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** People: the department tree picker, the org browser with its search, department, tag and tag-search screens; forwarding an exam to more people. */
@RunWith(RobolectricTestRunner.class)
public class PeoplePickerJobsTest {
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
     * Runs before every test, so each one starts logged in as the admin.
     */
    @Before
    public void login() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
    }

    /**
     * Takes the next activity the caller started for a result, checks its class, and builds it
     * from that same intent so its extras carry over.
     */
    private static <T extends Activity> T answer(Activity caller, Class<T> screen) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * The screen must already be finishing. Its result code and intent are delivered to the
     * caller, then the main looper is idled so the caller's result handling runs before the
     * assertions.
     */
    private static void back(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(new Intent().setComponent(screen.getComponentName()), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Parses the json extra of the finished screen as users and keeps their nicknames in order,
     * giving for example "[李主任, 张医生]".
     */
    private static List<String> names(Activity done) {
        List<HospitalUserBean> l = new Gson().fromJson(shadowOf(done).getResultIntent().getStringExtra("json"), new TypeToken<List<HospitalUserBean>>() {
        }.getType());
        List<String> n = new ArrayList<>();
        for (HospitalUserBean u : l) n.add(u.getNickname());
        return n;
    }

    /** Ticks the people shown in PeopleSeach whose names are given and confirms. */
    private static void tick(PeopleSeach search, int shown, String... people) throws Exception {
        RecyclerView rv = search.findViewById(R.id.rv2);
        TestServer.await(() -> rv.getAdapter().getItemCount() == shown);
        for (String p : people) tap(rowWith(rv, R.id.tv1, p).findViewById(R.id.iv1));
        tap(search.findViewById(R.id.tv_r));
    }

    private static NewHospitalOrg browser() {
        // Starts the browser with an empty json list of chosen people.
        return Robolectric.buildActivity(NewHospitalOrg.class, new Intent().putExtra("from", 8).putExtra("json", "[]")).setup().get();
    }

    @Test
    public void treePickerTicksAWholeDepartment() throws Exception {
        HospitalOrg org = Robolectric.buildActivity(HospitalOrg.class, new Intent().putExtra("from", 2)).setup().get();
        assertEquals("请选择执行人", text(org, R.id.tv_title));
        // Confirming before anything is ticked is refused with a toast.
        tap(org.findViewById(R.id.tv_r));
        assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
        RecyclerView top = org.findViewById(R.id.rv);
        TestServer.await(() -> top.getAdapter().getItemCount() == 1);
        // Tapping the hospital row expands it and exposes a nested department list of four.
        tap(row(top, 0).findViewById(R.id.lay1));
        RecyclerView depts = row(top, 0).findViewById(R.id.rv);
        assertEquals(4, depts.getAdapter().getItemCount());
        // Ticking the department's box selects its people as a whole.
        tap(rowWith(depts, R.id.tv1, "医务科").findViewById(R.id.iv1));
        tap(org.findViewById(R.id.tv_r));
        assertEquals("[李主任, 张医生]", names(org).toString());
    }

    @Test
    public void selectAllInADepartmentWithoutSubDepartmentsTakesItsOwnPeople() throws Exception {
        NewHospitalOrg org = browser();
        RecyclerView depts = org.findViewById(R.id.rv);
        TestServer.await(() -> depts.getAdapter().getItemCount() == 1);
        tap(rowWith(depts, R.id.tv1, "示例人民医院").findViewById(R.id.ll_level));
        TestServer.await(() -> depts.getAdapter().getItemCount() == 4);
        tap(rowWith(depts, R.id.tv1, "医务科").findViewById(R.id.ll_level));
        RecyclerView people = org.findViewById(R.id.rv2);
        TestServer.await(() -> people.getAdapter().getItemCount() == 2);
        // ll_all selects everyone listed for the open department.
        tap(org.findViewById(R.id.ll_all));
        TestServer.await(() -> true);
        // Two chosen: the department's own people. 王院长, outside it, must not be in the stored
        // choice.
        assertEquals("选择的人员(2人)", text(org, R.id.tv_choose));
        tap(org.findViewById(R.id.tv_r));
        // The browser hands its choice over through MyApplication's stored string, so the check
        // reads it there.
        String chosen = com.alvatix.xdyg.MyApplication.getIntance().getIntString();
        assertTrue(chosen.contains("李主任") && chosen.contains("张医生") && !chosen.contains("王院长"));
    }

    @Test
    public void browserSearchesPeopleByNameAndByOwnDepartment() throws Exception {
        NewHospitalOrg org = browser();
        tap(org.findViewById(R.id.tv_search));
        // Searching with an empty box is refused before any screen starts.
        assertEquals("请填写搜索条件", ShadowToast.getTextOfLatestToast());
        ((EditText) org.findViewById(R.id.et_search)).setText("张");
        tap(org.findViewById(R.id.tv_search));
        PeopleSeach search = answer(org, PeopleSeach.class);
        tick(search, 1, "张医生");
        back(org, search);
        assertEquals("选择的人员(1人)", text(org, R.id.tv_choose));

        ((EditText) org.findViewById(R.id.et_search)).setText("");
        tap(org.findViewById(R.id.tv_department));
        PeopleSeach mine = answer(org, PeopleSeach.class);
        assertEquals("选择本部门人员", text(mine, R.id.tv_title));
        tick(mine, 1, "王院长");
        back(org, mine);
        // The new pick is added to the earlier one, giving two.
        assertEquals("选择的人员(2人)", text(org, R.id.tv_choose));
        tap(org.findViewById(R.id.tv_r));
        assertTrue(org.isFinishing());
        assertTrue(com.alvatix.xdyg.MyApplication.getIntance().getIntString().contains("王院长"));
    }

    @Test
    public void peopleByTagOfACategory() throws Exception {
        NewHospitalOrg org = browser();
        tap(org.findViewById(R.id.tv_tag));
        PeopleTagActivity tags = answer(org, PeopleTagActivity.class);
        tap(tags.findViewById(R.id.tv_r));
        // Querying with no tag ticked is refused.
        assertEquals("请至少选择一个选择标签查询", ShadowToast.getTextOfLatestToast());
        tap(tags.findViewById(R.id.tv_1));
        RecyclerView rv = tags.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        tap(rowWith(rv, R.id.tv_tag, "护士长").findViewById(R.id.ll_item));
        tap(tags.findViewById(R.id.tv_r));
        // Confirming the tag opens PeopleSeach with the people who hold it.
        PeopleSeach search = answer(tags, PeopleSeach.class);
        tick(search, 1, "陈护士长");
        // Results travel up one level at a time, innermost screen first.
        back(tags, search);
        back(org, tags);
        assertEquals("选择的人员(1人)", text(org, R.id.tv_choose));
    }

    @Test
    public void peopleByASearchedTag() throws Exception {
        NewHospitalOrg org = browser();
        tap(org.findViewById(R.id.tv_tag));
        PeopleTagActivity tags = answer(org, PeopleTagActivity.class);
        ((android.widget.TextView) tags.findViewById(R.id.et_search)).setText("质控");
        tap(tags.findViewById(R.id.tv_search));
        SerachTagActivity found = answer(tags, SerachTagActivity.class);
        RecyclerView rv = found.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 2);
        tap(rowWith(rv, R.id.tv_tag, "质控小组").findViewById(R.id.ll_item));
        tap(found.findViewById(R.id.tv_r));
        PeopleSeach search = answer(found, PeopleSeach.class);
        // The tag search lists three people, and two of them are ticked.
        tick(search, 3, "李主任", "张医生");
        back(found, search);
        back(tags, found);
        back(org, tags);
        assertEquals("选择的人员(2人)", text(org, R.id.tv_choose));
        assertEquals(View.VISIBLE, org.findViewById(R.id.tv_r).getVisibility());
    }

    /**
     * Counts enrolment rows for this exam and user. getAsString makes a numeric userId, such as
     * the 3 added below, match "3".
     */
    private static int enrolled(int exam, String user) {
        int n = 0;
        for (JsonObject e : server.store.where("exuser2", "exId", exam)) if (e.get("userId").getAsString().equals(user)) n++;
        return n;
    }

    @Test
    public void forwardAnExamToMorePeopleThenListAndRemoveThem() throws Exception {
        // Copies exam 3 without its id so the store assigns a fresh one; enrolments are then
        // counted for this copy only.
        JsonObject exam = server.store.get("ex", 3).deepCopy();
        exam.remove("id");
        int id = server.store.add("ex", exam).get("id").getAsInt();
        // User 3 is enrolled up front, which is why ticking 张医生 below is refused and why that
        // enrolment must survive the delete.
        JsonObject sitting = new JsonObject();
        sitting.addProperty("exId", id);
        sitting.addProperty("userId", 3);
        sitting.addProperty("status", "0");
        server.store.add("exuser2", sitting);
        HospitalOrg2 a = Robolectric.buildActivity(HospitalOrg2.class, new Intent().putExtra("type", 1).putExtra("id", id)).setup().get();
        RecyclerView top = a.findViewById(R.id.rv);
        TestServer.await(() -> top.getAdapter().getItemCount() == 1);
        // Departments are nested under the hospital row, and each department's people sit in its
        // rv1 list.
        View dept = rowWith(row(top, 0).findViewById(R.id.rv), R.id.tv1, "医务科");
        RecyclerView people = dept.findViewById(R.id.rv1);
        tap(rowWith(people, R.id.tv1, "张医生").findViewById(R.id.iv1));
        assertEquals("已在考试人员不能被转发", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.tv_r));
        assertEquals("请选择转发人员", ShadowToast.getTextOfLatestToast());
        tap(rowWith(people, R.id.tv1, "李主任").findViewById(R.id.iv1));
        tap(a.findViewById(R.id.tv_r));
        // The confirm popup needs a note; confirming with it empty is refused.
        tap(MeetingUi.popup().findViewById(R.id.bt_yes));
        assertEquals("转发备注必填", ShadowToast.getTextOfLatestToast());
        ((EditText) MeetingUi.popup().findViewById(R.id.et_msg)).setText("请参加补考");
        tap(MeetingUi.popup().findViewById(R.id.bt_yes));
        TestServer.await(() -> "转发成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // The forward added exactly one enrolment, for user 2, the person ticked.
        assertEquals(1, enrolled(id, "2"));

        // With see set, the screen lists people already forwarded, with a count, the note and a
        // status.
        HospitalOrg2 seen = Robolectric.buildActivity(HospitalOrg2.class, new Intent().putExtra("type", 1).putExtra("id", id).putExtra("see", 1)).setup().get();
        RecyclerView sent = seen.findViewById(R.id.rv2);
        TestServer.await(() -> "已转发的人员（1人）".equals(text(seen, R.id.tv_foreard)));
        assertEquals("转发备注：请参加补考", text(row(sent, 0), R.id.tv_beizhu));
        assertEquals("状态：未开始", text(row(sent, 0), R.id.tv_status));
        // Tapping the row selects it for tv_del. Deleting removes the forwarded enrolment only, so
        // user 3's original one stays.
        tap(row(sent, 0));
        tap(seen.findViewById(R.id.tv_del));
        TestServer.await(() -> "已转发的人员（0人）".equals(text(seen, R.id.tv_foreard)));
        assertEquals(0, enrolled(id, "2"));
        assertEquals(1, enrolled(id, "3"));
    }
}
