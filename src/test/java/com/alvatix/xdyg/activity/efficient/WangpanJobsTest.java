/*
 * Drives the attachment picker under Robolectric against a stub server that is shared by both
 * tests, so records created by one test stay in the store for the other. Before each test, the
 * code logs in as one account and grants storage read permission. The first test opens folder 4,
 * creates a folder through the top-right popup menu and its name dialog, then uploads a cache file
 * through the same menu and the system content picker. The second test opens in pick mode, has a
 * content URI with no file behind it refused, and returns a tapped document to the caller.
 */
package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.StubServer;

/** The attachment picker WangpanActivity2: new folder, upload a picked file, pick a document for the caller. */
@RunWith(RobolectricTestRunner.class)
public class WangpanJobsTest {
    /**
     * Started once before the first test and stopped after the last one, rather than per test.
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

    @Before
    public void setUp() throws Exception {
        // Runs before every test because each test builds its activity as this logged-in account;
        // the new folder's ownerId is later checked to be "3".
        TestServer.login(RuntimeEnvironment.application, server, "13800000003");
        // Granted before any activity is built, because uploading reads the picked file from
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Returns the content of the most recently shown popup, so calling it again after a tap
     * reaches the next popup: first the menu, then the folder name dialog.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void newFolderAndUploadIntoIt() throws Exception {
        // The parentId extra 4 is the folder that both new items must land in; the stored parentId
        // "4" and the docuser treeId "4" asserted below both trace back to it.
        Activity disk = Robolectric.buildActivity(WangpanActivity2.class, new Intent().putExtra("parentId", 4).putExtra("tittle", "我的资料")).setup().get();
        RecyclerView folders = (RecyclerView) disk.findViewById(R.id.rv), docs = (RecyclerView) disk.findViewById(R.id.rv1);
        shadowOf(Looper.getMainLooper()).idle();

        com.alvatix.xdyg.AppStart.click(disk.findViewById(R.id.tv_r));
        com.alvatix.xdyg.AppStart.click(popup().findViewById(R.id.tv_01));
        View name = popup();
        // Submitting with an empty name only raises the toast; the same dialog view is reused for
        // the second submit.
        com.alvatix.xdyg.AppStart.click(name.findViewById(R.id.tv_sure));
        assertEquals("文件夹名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.adess)).setText("会议资料");
        com.alvatix.xdyg.AppStart.click(name.findViewById(R.id.tv_sure));
        // Waits rather than checking once, since the create call and the list reload both go over
        // HTTP.
        TestServer.await(() -> folders.getAdapter().getItemCount() == 1);
        assertEquals("会议资料", DocUi.text(folders, 0, R.id.tv_name));
        JsonObject made = server.store.first("doctree", "name", "会议资料");
        assertEquals("2", made.get("docTreeType").getAsString());
        assertEquals("4", made.get("parentId").getAsString());
        assertEquals("3", made.get("ownerId").getAsString());

        // Lets the dismissal of the name dialog and the list refresh finish before the menu is
        // opened again.
        shadowOf(Looper.getMainLooper()).idle();
        com.alvatix.xdyg.AppStart.click(disk.findViewById(R.id.tv_r));
        com.alvatix.xdyg.AppStart.click(popup().findViewById(R.id.tv_03));
        // The picker is recorded rather than launched, and its result is fed back by hand with a
        // file URI.
        Intent pick = shadowOf(disk).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "排班说明.txt");
        // Four CJK characters at three UTF-8 bytes each make the 12 bytes that the stored doc's
        // size must equal.
        Files.write(f.toPath(), "周四例会".getBytes(StandardCharsets.UTF_8));
        shadowOf(disk).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        TestServer.await(() -> docs.getAdapter().getItemCount() == 1);
        assertEquals("已保存至个人网盘", ShadowToast.getTextOfLatestToast());
        assertEquals("排班说明.txt", DocUi.text(docs, 0, R.id.tv_name));
        // Exactly one docuser row links a document to tree 4, so the upload went into the folder
        // that was opened.
        List<JsonObject> linked = server.store.where("docuser", "treeId", "4");
        assertEquals(1, linked.size());
        assertEquals(12, server.store.get("doc", linked.get(0).get("docId").getAsString()).get("size").getAsInt());
    }

    @Test
    public void pickModeReturnsTheTappedDocumentAndRefusesAnUnreadableFile() throws Exception {
        // The chooseBW extra puts the screen in pick mode, and with no parentId the one-document
        // list is the one the server returns.
        Activity disk = Robolectric.buildActivity(WangpanActivity2.class, new Intent().putExtra("chooseBW", true)).setup().get();
        RecyclerView docs = (RecyclerView) disk.findViewById(R.id.rv1);
        TestServer.await(() -> docs.getAdapter().getItemCount() == 1);

        com.alvatix.xdyg.AppStart.click(disk.findViewById(R.id.tv_r));
        com.alvatix.xdyg.AppStart.click(popup().findViewById(R.id.tv_03));
        Intent pick = shadowOf(disk).getNextStartedActivityForResult().intent;
        // Uses a content URI whose authority has no provider registered in the test, so no file
        // can be read and the pick is refused with a toast.
        shadowOf(disk).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        assertEquals("请在有效的文件管理中选择", ShadowToast.getTextOfLatestToast());

        // In pick mode, tapping a row finishes the activity and hands the document back as the
        // docbean string extra, which is checked by the file name it contains.
        DocUi.click(docs, 0);
        assertTrue(disk.isFinishing());
        String bean = shadowOf(disk).getResultIntent().getStringExtra("docbean");
        assertTrue(bean.contains("医疗核心制度.txt"));
    }
}
