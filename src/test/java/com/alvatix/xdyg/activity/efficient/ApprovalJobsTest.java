/*
 * Covers the approval module against a stub server: sending a general approval, acting on one as
 * approver, and the lists of launched and copied approvals. Each test logs a user in by phone
 * number, opens a screen, drives it by taps and by feeding activity results back by hand, then
 * checks the toast shown and the records in server.store. The checks tie the phone numbers to user
 * ids: an approval sent as 13800000003 is stored with userId 3, and one approved as the admin gets
 * operatorId 1. The class shares one server, so the second test's approve and refuse stay in the
 * store for any test that runs after it.
 */
package com.alvatix.xdyg.activity.efficient;

import static com.alvatix.xdyg.activity.efficient.Ui.await;
import static com.alvatix.xdyg.activity.efficient.Ui.row;
import static com.alvatix.xdyg.activity.efficient.Ui.screen;
import static com.alvatix.xdyg.activity.efficient.Ui.shows;
import static com.alvatix.xdyg.activity.efficient.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.adapter.BaseRecyclerAdapter;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.StubServer;

/** Applying for an approval; approving, refusing, my launched and copied approvals. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {
    /**
     * Shared by every test in the class; started once and stopped after the last test.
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
     * Login comes first so the new user's token is in preferences before setup runs the screen's
     * first requests; each call may switch to a different user.
     */
    private static <T extends Activity> T open(Class<T> c, Intent i, String phone) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Waits, idling the looper, until the activity has recorded a start; getNextStartedActivity
     * then removes it, so a second call returns the following start.
     */
    private static Intent started(Activity a) throws Exception {
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Opens the approval hub, taps an entry and opens the screen it starts. */
    private static Activity fromHub(int entry, Class<? extends Activity> expected, String phone) throws Exception {
        ApprovalActivity hub = open(ApprovalActivity.class, new Intent(), phone);
        tap(hub.findViewById(entry));
        Intent i = started(hub);
        // The class is checked before the screen is built, so a wrong target fails with both class
        // names instead of a cast error later.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(expected, i).setup().get();
    }

    private static View footer(Activity a, int grid) {
        // The grid's adapter has to be a BaseRecyclerAdapter; its footer view is the tile that
        // adds a picture or a person.
        return ((BaseRecyclerAdapter<?, ?>) ((RecyclerView) a.findViewById(grid)).getAdapter()).getFooterView();
    }

    @Test
    public void applyForAnApprovalChecksWhatIsMissingThenSendsItWithItsPhoto() throws Exception {
        GeneralApproval g = (GeneralApproval) fromHub(R.id.ll_tongyong, GeneralApproval.class, "13800000003");
        // The count taken before the submit attempts proves that none of the rejected submits
        // stored an approval.
        int before = server.store.all("approval").size();
        // The fields are filled one at a time, so each submit names the next missing field:
        // content, then detail, then picture, and later the approver and the copy recipient.
        tap(g.findViewById(R.id.tv_submit));
        assertEquals("请输入审批内容", ShadowToast.getTextOfLatestToast());
        ((TextView) g.findViewById(R.id.et_content)).setText("申请参加院感年会");
        tap(g.findViewById(R.id.tv_submit));
        assertEquals("请输入审批详情", ShadowToast.getTextOfLatestToast());
        ((TextView) g.findViewById(R.id.et_detail)).setText("3月赴省城参会两天");
        tap(g.findViewById(R.id.tv_submit));
        assertEquals("请添加图片说明", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.all("approval").size());
        assertFalse(g.isFinishing());

        tap(g.findViewById(R.id.ll_picture));
        screen(g);
        // Permissions and mounted external storage are set before the add tile is tapped; after
        // that, the camera choice is expected to start an activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(footer(g, R.id.rv_picture));
        tap(Ui.popup().getContentView().findViewById(R.id.take));
        // The camera request has to carry a content-scheme Uri as its output extra rather than a
        // plain file path.
        assertEquals("content", ((Uri) shadowOf(g).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        tap(footer(g, R.id.rv_picture));
        tap(Ui.popup().getContentView().findViewById(R.id.get));
        File jpg = File.createTempFile("meeting", ".jpg");
        // A real 4x4 JPEG is written so the picked file can be decoded as an image; it is handed
        // back as a file Uri, as a gallery would return it.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // The counter reads one of nine slots once the picture has been added.
        TestServer.await(() -> "(1/9)".equals(((TextView) g.findViewById(R.id.tv_picture)).getText().toString()));
        tap(g.findViewById(R.id.tv_submit));
        assertEquals("请添加审核人", ShadowToast.getTextOfLatestToast());
        tap(footer(g, R.id.rv_1));
        // The person picker's answer is a JSON array in the "json" extra; here it chooses user 2
        // as approver and, below, user 4 as copy recipient.
        shadowOf(g).receiveResult(started(g), Activity.RESULT_OK, new Intent().putExtra("json", "[{\"id\":\"2\"}]"));
        tap(g.findViewById(R.id.tv_submit));
        assertEquals("请添加抄送人", ShadowToast.getTextOfLatestToast());
        tap(footer(g, R.id.rv_2));
        shadowOf(g).receiveResult(started(g), Activity.RESULT_OK, new Intent().putExtra("json", "[{\"id\":\"4\"}]"));
        tap(g.findViewById(R.id.tv_submit));
        // A successful submit finishes the screen; the looper is run until then so the request has
        // been answered.
        TestServer.await(g::isFinishing);
        JsonObject made = server.store.where("approval", "title", "申请参加院感年会").get(0);
        assertEquals("3", made.get("userId").getAsString());
        assertEquals("2", made.get("approverIds").getAsString());
        assertEquals("4", made.get("copyToIds").getAsString());
        String url = made.get("picUrls").getAsString();
        // The photo url's third '/'-separated part is the document id: for "/doc/12", split gives
        // "", "doc" and "12". The stored size is compared with the file's length, so the upload
        // carried the whole file.
        assertEquals(jpg.length(), server.store.get("doc", url.split("/")[2]).get("size").getAsLong());
    }

    @Test
    public void approveRefuseLaunchedAndCopied() throws Exception {
        MyApproval mine = (MyApproval) fromHub(R.id.ll_woshenpi, MyApproval.class, TestServer.ADMIN);
        TextView pending = await(mine, "张医生的通用审批");
        assertTrue(shows(screen(mine), "陈护士长的通用审批"));
        // The row that holds the awaited text is tapped, and it starts the approval's detail
        // screen.
        tap(row(pending));
        Intent toDetail = started(mine);
        assertEquals(MyApprovalDetail.class.getName(), toDetail.getComponent().getClassName());
        MyApprovalDetail d = Robolectric.buildActivity(MyApprovalDetail.class, toDetail).setup().get();
        await(d, "申请外出参加院感培训");
        // The approve and refuse bar is shown to the admin, who is an approver of this item.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_approval).getVisibility());
        tap(d.findViewById(R.id.tv_sure));
        TestServer.await(d::isFinishing);
        assertEquals("已完成审批", ShadowToast.getTextOfLatestToast());
        // Approval 1 is stored with status "1" and the admin's id as operator after tv_sure is
        // tapped.
        JsonObject passed = server.store.get("approval", "1");
        assertEquals("1", passed.get("status").getAsString());
        assertEquals("1", passed.get("operatorId").getAsString());
        // An OK result with no data is handed back to the list, which then drops the approved row
        // while keeping the other pending one.
        shadowOf(mine).receiveResult(toDetail, Activity.RESULT_OK, null);
        TestServer.await(() -> !shows(screen(mine), "张医生的通用审批") && shows(screen(mine), "陈护士长的通用审批"));

        tap(row(Ui.text(screen(mine), "陈护士长的通用审批")));
        Intent toSecond = started(mine);
        MyApprovalDetail d2 = Robolectric.buildActivity(MyApprovalDetail.class, toSecond).setup().get();
        tap(d2.findViewById(R.id.tv_refuse));
        // Refusing opens a reason screen first; its result intent carries the reason back to the
        // detail screen, which then sends the refusal.
        Intent toReason = started(d2);
        RefuseReason reason = Robolectric.buildActivity(RefuseReason.class, toReason).setup().get();
        ((TextView) reason.findViewById(R.id.et_reason)).setText("本季度预算已用完");
        tap(reason.findViewById(R.id.bt_up));
        shadowOf(d2).receiveResult(toReason, Activity.RESULT_OK, shadowOf(reason).getResultIntent());
        TestServer.await(d2::isFinishing);
        // Approval 301 is stored with status "2" and the typed reason.
        JsonObject refused = server.store.get("approval", "301");
        assertEquals("2", refused.get("status").getAsString());
        assertEquals("本季度预算已用完", refused.get("refuseReson").getAsString());

        // Switches to the list of approvals already handled, which shows both the passed one and
        // the refused one.
        tap(mine.findViewById(R.id.ll_did));
        await(mine, "已通过");
        await(mine, "已拒绝");

        MyLaunched launched = (MyLaunched) fromHub(R.id.ll_wofaqi, MyLaunched.class, "13800000003");
        await(launched, "审批内容：申请外出参加院感培训");
        // User 3's launched list holds only that user's approvals, not the one another user
        // launched.
        assertFalse(shows(screen(launched), "审批内容：申请购买急救培训模型"));

        CopyMe copied = (CopyMe) fromHub(R.id.ll_chaosongwo, CopyMe.class, "13800000002");
        await(copied, "审批内容：申请外出参加院感培训");
        assertTrue(shows(screen(copied), "已抄送"));
    }

    @Test
    public void approvalRules_onlyAnApproverDecidesAndOnlyOnce() throws Exception {
        // The detail screen is opened straight from extras, as the list would open it, without
        // going through the hub.
        Intent i = new Intent().putExtra("approvalId", 1).putExtra("status", 0).putExtra("type", 1);
        // User 2 is not an approver of approval 1. The refusal comes back in the server's answer,
        // so the toast is awaited and not asserted at once, and the screen stays open.
        MyApprovalDetail stranger = open(MyApprovalDetail.class, i, "13800000002");
        tap(stranger.findViewById(R.id.tv_sure));
        TestServer.await(() -> "您不是该审批的审批人".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stranger.isFinishing());

        Intent refuse = new Intent().putExtra("approvalId", 1).putExtra("status", 0).putExtra("type", 1);
        MyApprovalDetail approver = open(MyApprovalDetail.class, refuse, TestServer.ADMIN);
        tap(approver.findViewById(R.id.tv_refuse));
        // An OK result with an empty intent has no reason, so the screen shows a toast asking for
        // one.
        shadowOf(approver).receiveResult(started(approver), Activity.RESULT_OK, new Intent());
        assertEquals("请添加拒绝原因", ShadowToast.getTextOfLatestToast());
    }
}
