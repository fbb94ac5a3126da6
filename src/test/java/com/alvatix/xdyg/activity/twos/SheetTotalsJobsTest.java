/*
 * Submits a structured sheet's case counts through the same endpoint the checker's screen uses. It
 * then opens the approver's notice and reads the four percentage fields. The checker's items are
 * fetched, changed in memory and sent back whole as itemData, so the shares shown must come from
 * that upload.
 */
package com.alvatix.xdyg.activity.twos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A structured sheet handed in for approval carries its totals: the approver's screen shows the shares of its cases. */
@RunWith(RobolectricTestRunner.class)
public class SheetTotalsJobsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void submittedSheetShowsItsShares() throws Exception {
        // what the checker's structured screen sends: each of the 3 items (5 cases) with 4 conforming and 1 partly
        JsonArray items = JsonParser.parseString(CheckUi.call(server, "13800000003", "/exitemuser/list", "exUserId", "11")).getAsJsonObject().getAsJsonArray("result");
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            // Worked numbers: 3 items × 4 conforming = 12 and 3 × 1 partly = 3, out of 15 cases.
            // That gives 12/15 = 80.00% and 3/15 = 20.00%, with the other two shares at 0.00%.
            i.addProperty("allSame", 4);
            i.addProperty("halfSame", 1);
            i.addProperty("noSame", 0);
            i.addProperty("notApply", 0);
        }
        // Sent as user 3 with status "0", isCommit "1" and improveReview "1", and the whole item
        // array serialised into one string parameter.
        CheckUi.call(server, "13800000003", "/ex/updatePoint", "exUserId", "11", "status", "0", "isCommit", "1", "improveReview", "1", "itemData", items.toString());
        // The approval notice for user 2 is added by hand and opened as row 0 of that user's list.
        CheckUi.notice(server, 2, 11, "结构化自查待审核");
        WorkNoticeActivity2 notices = CheckUi.notices(server, "13800000002");
        AppStart.tap((RecyclerView) notices.findViewById(R.id.rv), 0);
        Activity approve = CheckUi.start(notices);
        // Non-zero totals show with two decimals and a percent sign, unlike the plain "0%" of a
        // sheet with no cases.
        assertEquals("80.00% 20.00% 0.00% 0.00%", text(approve, R.id.tv_allSameP) + " " + text(approve, R.id.tv_halfSameP) + " " + text(approve, R.id.tv_noSameP) + " " + text(approve, R.id.tv_notApplyP));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
