/*
 * Checks that sheets from the stub server's seed data are filled in. Pending sheets must name
 * their sender and approver, and the item and group endpoints must return items and members'
 * answers. A push built by hand must open the evaluation review screen. One server serves all
 * three tests, and the notices they add stay in its store.
 */
package com.alvatix.xdyg.activity.twos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.evaluation_review.JSEvaluationReviewActivity;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity2;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The seeded sheets a user opens are filled: sender and approver, scored and group items, members' answers, a templateType 8 evaluation. */
@RunWith(RobolectricTestRunner.class)
public class SeedSheetsJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Opens the newest work notice of the user with this phone. */
    private static Activity newest(String phone) throws Exception {
        WorkNoticeActivity2 notices = CheckUi.notices(server, phone);
        // Always taps row 0, so each caller relies on the notice it just added being at the top of
        // that user's list.
        AppStart.tap((RecyclerView) notices.findViewById(R.id.rv), 0);
        return CheckUi.start(notices);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pendingSheetsNameTheirSenderAndApprover() throws Exception {
        CheckUi.notice(server, 3, 1, "自查待查检：门诊病历自查");
        assertEquals("发表人：王院长", text(newest("13800000003"), R.id.tv_people2));
        CheckUi.notice(server, 3, 1101, "评分检查待查检：门诊质控评分检查");
        assertEquals("审核人：李主任", text(newest("13800000003"), R.id.tv_people3));
    }

    @Test
    public void scoredAndGroupSheetsHoldItemsAndMembersAnswers() throws Exception {
        // The endpoints are called as user 2, with no screen involved. Scored sheet 1001 returns
        // three items.
        assertEquals(3, result(CheckUi.call(server, "13800000002", "/exitemuser/list", "exUserId", "1001")).getAsJsonArray("result").size());
        JsonObject group = result(CheckUi.call(server, "13800000002", "/exitemuser/termCheckList", "exUserId", "1004", "isCollect", "true")).getAsJsonObject("result");
        assertEquals(2, group.getAsJsonArray("exItemUserModels").size());
        // The path runs through the first exItemUserModels entry, its first exUserTermModels entry
        // and that entry's first item, whose point must read "9".
        assertEquals("9", group.getAsJsonArray("exItemUserModels").get(0).getAsJsonObject().getAsJsonArray("exUserTermModels").get(0).getAsJsonObject()
                .getAsJsonArray("exItemUserModels").get(0).getAsJsonObject().get("point").getAsString());
        // The first checkBasicModels header of sheet 1201 carries two exUserTermModels.
        JsonObject header = result(CheckUi.call(server, "13800000002", "/exitemuser/termCheckList", "exUserId", "1201", "isCollect", "true")).getAsJsonObject("result")
                .getAsJsonArray("checkBasicModels").get(0).getAsJsonObject();
        assertEquals(2, header.getAsJsonArray("exUserTermModels").size());
    }

    @Test
    public void reviewedTemplateEightEvaluationOpensItsReviewScreen() throws Exception {
        // Built by hand rather than through CheckUi.notice, so that msgId, type and status can be
        // set directly. sendTime is the current time, and the test needs this push to land in row
        // 0 for newest.
        JsonObject p = new JsonObject();
        p.addProperty("userId", "3");
        p.addProperty("msgId", "4");
        p.addProperty("type", "5");
        p.addProperty("status", "3");
        p.addProperty("message", "评价已完成：专科评审自评");
        p.addProperty("readType", "0");
        p.addProperty("sendTime", System.currentTimeMillis());
        server.store.add("pushinfo", p);
        assertEquals(JSEvaluationReviewActivity.class, newest("13800000003").getClass());
    }

    private static JsonObject result(String answer) {
        // Throws if the reply is not JSON or is not a JSON object.
        return JsonParser.parseString(answer).getAsJsonObject();
    }
}
