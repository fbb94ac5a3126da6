/*
 * Robolectric tests of the personal net disk screens against a stub server started once for the
 * class. Before each test the user with phone 13800000003 is logged in. The tests check what the
 * root level lists, the Intents for opening documents and folders, and the search screen's refusal
 * and result line. They also cover deleting through a row's swipe menu and a confirm popup, and
 * reordering documents through the order popup. Each record added for user 3 is deleted by the
 * test that adds it. The ordering test adds its records for user 4 instead, leaving user 3's lists
 * at the sizes the other tests expect.
 */
package com.alvatix.xdyg.activity.efficient.my_net_disk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.DocUi;
import com.alvatix.xdyg.activity.efficient.LibraryDetail;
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

import server.StubServer;

/** The net disk screen: my folders and documents, opening a document, search, and deleting from the swipe menu. */
@RunWith(RobolectricTestRunner.class)
public class MyNetDiskJobsTest {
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
        // Each test starts as this user; the ordering test switches to another account itself.
        TestServer.login(RuntimeEnvironment.application, server, "13800000003");
    }

    @Test
    public void browseOpenAndSearchMyDisk() throws Exception {
        // chooseBW false keeps the disk in normal mode, where tapping a document opens it.
        Activity disk = Robolectric.buildActivity(MyNetDiskActivity.class, new Intent().putExtra("chooseBW", false)).setup().get();
        RecyclerView folders = (RecyclerView) disk.findViewById(R.id.rv), docs = (RecyclerView) disk.findViewById(R.id.rv1);
        TestServer.await(() -> folders.getAdapter().getItemCount() == 1 && docs.getAdapter().getItemCount() == 1);
        assertEquals("个人网盘", ((TextView) disk.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("我的资料", DocUi.text(folders, 0, R.id.tv_name));
        assertEquals("医疗核心制度.txt", DocUi.text(docs, 0, R.id.tv_name));

        DocUi.click(docs, 0);
        // The viewer Intent is only started after a reply, so the test peeks until it exists
        // before taking it.
        TestServer.await(() -> shadowOf(disk).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(disk).getNextStartedActivity();
        assertEquals(LibraryDetail.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1", viewer.getStringExtra("docId"));

        DocUi.click(folders, 0);
        Intent sub = shadowOf(disk).getNextStartedActivity();
        // The root folder has id 4; a folder tap opens the same activity keyed by parentId and
        // titled by tittle.
        assertEquals(4, sub.getIntExtra("parentId", 0));
        assertEquals("我的资料", sub.getStringExtra("tittle"));

        com.alvatix.xdyg.AppStart.click(disk.findViewById(R.id.tv_search));
        // The search screen is built from the Intent that the disk's search button started.
        Activity search = Robolectric.buildActivity(MyNetDiskSearchActivity.class, shadowOf(disk).getNextStartedActivity()).setup().get();
        com.alvatix.xdyg.AppStart.click(search.findViewById(R.id.tv_search));
        assertEquals("请填写搜索条件", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.et_search)).setText("核心");
        com.alvatix.xdyg.AppStart.click(search.findViewById(R.id.tv_search));
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv1);
        TestServer.await(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("医疗核心制度.txt", DocUi.text(found, 0, R.id.tv_name));
        // Read after the list fills, since both come from the same reply: one file and no folder
        // match the key.
        assertEquals("共搜索出1个文件，0个文件夹", ((TextView) search.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void swipeDeleteRemovesDocumentAndFolder() throws Exception {
        JsonObject sub = new JsonObject(), du = new JsonObject();
        sub.addProperty("name", "旧资料");
        sub.addProperty("parentId", 4);
        sub.addProperty("docTreeType", "2");
        sub.addProperty("ownerId", 3);
        sub.addProperty("hospitalId", 1);
        // Adds a child folder of folder 4 owned by user 3 and a document entry in folder 4, so
        // that level has one of each to delete.
        long subId = server.store.add("doctree", sub).get("id").getAsLong();
        du.addProperty("docId", 1);
        du.addProperty("docName", "核心制度副本.txt");
        du.addProperty("treeId", 4);
        du.addProperty("userId", 3);
        long duId = server.store.add("docuser", du).get("id").getAsLong();

        Activity disk = Robolectric.buildActivity(MyNetDiskActivity.class, new Intent().putExtra("parentId", 4).putExtra("tittle", "我的资料")).setup().get();
        RecyclerView folders = (RecyclerView) disk.findViewById(R.id.rv), docs = (RecyclerView) disk.findViewById(R.id.rv1);
        TestServer.await(() -> folders.getAdapter().getItemCount() == 1 && docs.getAdapter().getItemCount() == 1);

        // Opening the swipe menu on the row leads to a confirm popup that names the document.
        DocUi.swipeMenu(docs, 0);
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确认删除核心制度副本.txt?", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        com.alvatix.xdyg.AppStart.click(confirm.findViewById(R.id.tv_sure));
        TestServer.await(() -> docs.getAdapter().getItemCount() == 0);
        // The entry must be gone from the store, not only from the list.
        assertNull(server.store.get("docuser", duId));

        DocUi.swipeMenu(folders, 0);
        com.alvatix.xdyg.AppStart.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure));
        TestServer.await(() -> folders.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.get("doctree", subId));
        // Deleting the child folder leaves folder 4, the one being browsed, in place.
        assertNotNull(server.store.get("doctree", 4));
    }

    @Test
    public void aDocumentOrderPickedAtTheRootReordersTheDocuments() throws Exception {
        // Logs in as user 4, whose root then holds only the two entries added here at treeId 0.
        TestServer.login(RuntimeEnvironment.application, server, "13800000004");
        for (String name : new String[]{"a排班表.txt", "b排班表.txt"}) {
            JsonObject du = new JsonObject();
            du.addProperty("docId", 1);
            du.addProperty("docName", name);
            du.addProperty("treeId", 0);
            du.addProperty("userId", 4);
            server.store.add("docuser", du);
        }
        Activity disk = Robolectric.buildActivity(MyNetDiskActivity.class, new Intent()).setup().get();
        RecyclerView docs = (RecyclerView) disk.findViewById(R.id.rv1);
        TestServer.await(() -> docs.getAdapter().getItemCount() == 2);
        // In the default order the b entry comes first.
        assertEquals("b排班表.txt", DocUi.text(docs, 0, R.id.tv_name));

        com.alvatix.xdyg.AppStart.click(disk.findViewById(R.id.ll_style));
        // ll_3 in the order popup is the ascending-by-name choice, whose label then shows in
        // tv_type and puts the a entry first.
        com.alvatix.xdyg.AppStart.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_3));
        TestServer.await(() -> true);
        assertEquals("按文件名升序", ((TextView) disk.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("a排班表.txt", DocUi.text(docs, 0, R.id.tv_name));
    }
}
