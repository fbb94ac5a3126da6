/*
 * Opens the org-chart picker as the admin with type 1 and exam id 301. It expands a hospital row
 * and then a department row, picks one member, fills the remark window and confirms, then checks
 * that the stub stored an enrolment for that member. Rows are found by their tv1 text through the
 * row helper, which scrolls each position into view because a RecyclerView only binds holders that
 * are on screen.
 */
package com.alvatix.xdyg.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Forwarding an exam to more people: pick a department's member on the org chart, give a remark, and the server enrols them. */
@RunWith(RobolectricTestRunner.class)
public class ForwardExamJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The row of the list that shows this text, scrolled into view as a user would. */
    private static View row(RecyclerView rv, String text) throws Exception {
        TestServer.await(() -> rv.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) row.findViewById(R.id.tv1)).getText().toString())) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void anExamIsForwardedToAPickedPerson() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        NewHospitalOrg2 org = Robolectric.buildActivity(NewHospitalOrg2.class, new Intent().putExtra("type", 1).putExtra("id", 301)).setup().get();
        RecyclerView departments = org.findViewById(R.id.rv), people = org.findViewById(R.id.rv2);
        // The department row is looked up only after the hospital row has been clicked, so these
        // clicks must stay in this order.
        AppStart.click(row(departments, "示例人民医院").findViewById(R.id.ll_level));
        AppStart.click(row(departments, "医务科").findViewById(R.id.ll_level));
        AppStart.click(row(people, "张医生").findViewById(R.id.lay1));
        // A single pick must update the counter label to one chosen person.
        assertEquals("选择的人员(1人)", ((TextView) org.findViewById(R.id.tv_choose)).getText().toString());
        AppStart.click(org.findViewById(R.id.tv_r));
        // Tapping tv_r opens a separate window holding the remark field, and AppStart.window finds
        // that window by the field's id.
        View ask = AppStart.window(org, R.id.et_msg);
        ((EditText) ask.findViewById(R.id.et_msg)).setText("请参加");
        AppStart.click(ask.findViewById(R.id.bt_yes));
        TestServer.await(org::isFinishing);
        // Enrolment is proven by an exuser2 record for exam 301 whose userId is "3".
        assertTrue(server.store.where("exuser2", "exId", "301").stream().anyMatch(e -> e.get("userId").getAsString().equals("3")));
    }
}
