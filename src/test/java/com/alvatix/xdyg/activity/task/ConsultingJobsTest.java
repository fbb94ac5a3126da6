/*
 * Exercises online consulting end to end against a shared stub server, switching users by logging
 * in before each screen is built. The first test searches, opens a question, likes and collects
 * it, and replies through the editor. It then checks the reply and question lists that the
 * question's author sees. The second test checks that an empty reply is not sent and that a reply
 * to a floor quotes that floor. Server records are checked through the store, and the newest
 * comment on a note is taken to be its last row.
 */
package com.alvatix.xdyg.activity.task;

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
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.Ui;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.StubServer;

/** Online consulting: read questions, like, collect, reply; my questions, collections and replies. */
@RunWith(RobolectricTestRunner.class)
public class ConsultingJobsTest {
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
     * Logs in as the given phone first, so the screen's requests run as that user.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i, String phone) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Waits for a start and then removes it from the queue, so each call returns the next new
     * screen.
     */
    private static Intent started(Activity a) throws Exception {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readLikeCollectAndReply() throws Exception {
        OnlineConsulting home = open(OnlineConsulting.class, new Intent(), "13800000002");
        await(home, "示例人民医院");
        TestServer.await(() -> text(home, R.id.tv_top_title).equals("科室新进人员如何安排院感培训？"));
        await(home, "护理病历书写时限");
        Ui.settle();
        ((TextView) home.findViewById(R.id.et_search)).setText("院感");
        tap(home.findViewById(R.id.tv_search));
        // Searching for 院感 must drop the 护理 question from the screen, and searching for 护理 then
        // shows it again.
        TestServer.await(() -> !shows(screen(home), "护理病历书写时限"));
        Ui.settle();
        ((TextView) home.findViewById(R.id.et_search)).setText("护理");
        tap(home.findViewById(R.id.tv_search));
        await(home, "护理病历书写时限");

        tap(home.findViewById(R.id.ll_top));
        Intent toDetail = started(home);
        // The top question on the home screen is note 1.
        assertEquals(1, toDetail.getIntExtra("id", -1));
        ConsultingDetail d = Robolectric.buildActivity(ConsultingDetail.class, toDetail).setup().get();
        await(d, "新入职人员应在多久内完成院感岗前培训？");
        await(d, "入职一周内完成岗前培训并考核。");
        assertTrue(shows(screen(d), "李主任"));
        tap(d.findViewById(R.id.ll_bottom_good));
        TestServer.await(() -> text(d, R.id.tv_bottom_good_num).equals("1"));
        tap(d.findViewById(R.id.ll_bottom_collect));
        TestServer.await(() -> text(d, R.id.tv_bottom_collect_num).equals("1"));
        // Each tap adds exactly one like row and one collect row for note 1 on the server.
        assertEquals(1, server.store.where("notelike", "noteId", "1").size());
        assertEquals(1, server.store.where("notecollect", "noteId", "1").size());

        tap(d.findViewById(R.id.tv_talk));
        Intent toReply = started(d);
        EditOnlineConsulting edit = Robolectric.buildActivity(EditOnlineConsulting.class, toReply).setup().get();
        // The send icon is unselected while the reply is empty and becomes selected once text is
        // typed.
        assertFalse(edit.findViewById(R.id.iv_send).isSelected());
        ((TextView) edit.findViewById(R.id.et_reply)).setText("建议同时组织院感考试");
        assertTrue(edit.findViewById(R.id.iv_send).isSelected());
        tap(edit.findViewById(R.id.iv_send));
        TestServer.await(edit::isFinishing);
        List<JsonObject> comments = server.store.where("notecomment", "noteId", "1");
        JsonObject reply = comments.get(comments.size() - 1);
        assertEquals("建议同时组织院感考试", reply.get("content").getAsString());
        // A reply to the question itself has targetId 0 and is addressed to user 3, who asked it.
        assertEquals("0", reply.get("targetId").getAsString());
        assertEquals("3", reply.get("targetUserId").getAsString());
        // Hands the editor's OK result back by hand, after which the detail screen must show the
        // new reply.
        shadowOf(d).receiveResult(toReply, Activity.RESULT_OK, null);
        await(d, "建议同时组织院感考试");

        tap(home.findViewById(R.id.tv_collection));
        Intent toMine = started(home);
        assertEquals(1, toMine.getIntExtra("type", -1));
        MyAskAndMyCollection collected = Robolectric.buildActivity(MyAskAndMyCollection.class, toMine).setup().get();
        await(collected, "科室新进人员如何安排院感培训？");

        // Switches to user 3, who sees the reply in the type 1 reply list, and sees their own
        // question, but not the 护理 one, in the type 0 list.
        AllReplay toMe = open(AllReplay.class, new Intent().putExtra("type", 1), "13800000003");
        await(toMe, "建议同时组织院感考试");
        assertTrue(shows(screen(toMe), "李主任"));
        MyAskAndMyCollection asked = open(MyAskAndMyCollection.class, new Intent().putExtra("type", 0), "13800000003");
        await(asked, "科室新进人员如何安排院感培训？");
        assertFalse(shows(screen(asked), "护理病历书写时限"));
    }

    @Test
    public void replyingToAFloorQuotesItAndAnEmptyReplyIsNotSent() throws Exception {
        Intent i = new Intent().putExtra("noteId", 2).putExtra("targetId", 1);
        EditOnlineConsulting empty = open(EditOnlineConsulting.class, i, "13800000001");
        // Counts comments before tapping send, so any comment that got stored would show up in the
        // count.
        int before = server.store.all("notecomment").size();
        tap(empty.findViewById(R.id.iv_send));
        // Sending an empty reply keeps the editor open and stores nothing.
        assertFalse(empty.isFinishing());
        assertEquals(before, server.store.all("notecomment").size());

        ConsultingDetail d = open(ConsultingDetail.class, new Intent().putExtra("id", 2), "13800000001");
        TextView floor = await(d, "1楼");
        tap(row(floor).findViewById(R.id.ll_pinlun));
        Intent toReply = started(d);
        EditOnlineConsulting edit = Robolectric.buildActivity(EditOnlineConsulting.class, toReply).setup().get();
        ((TextView) edit.findViewById(R.id.et_reply)).setText("同意");
        tap(edit.findViewById(R.id.iv_send));
        TestServer.await(edit::isFinishing);
        List<JsonObject> comments = server.store.where("notecomment", "noteId", "2");
        JsonObject reply = comments.get(comments.size() - 1);
        // Replying to floor 1 prefixes the text with the floor number and its author's name, and
        // records that floor and user 3 as the target.
        assertEquals("回复(1楼)张医生:同意", reply.get("content").getAsString());
        assertEquals("3", reply.get("targetUserId").getAsString());
        assertEquals("1", reply.get("targetFloorNum").getAsString());
    }
}
