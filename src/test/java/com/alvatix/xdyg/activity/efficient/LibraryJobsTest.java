/*
 * Walks the document library as the admin account against a shared stub server. Each screen is
 * built from the intent the previous screen started, so extras flow level by level. The tests
 * cover the folder and document lists at each level, the web viewer for a text file, search in
 * choose mode, and handing the chosen document back through two activity results. They also cover
 * opening a downloaded PDF with a view intent, and the toast shown when no app can open it.
 */
package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;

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

/** Browse the document library level by level, open a document in the viewer, search it and choose a document. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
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
        // Logs in before every test, so each test's activities run under the admin account.
        TestServer.login(RuntimeEnvironment.application, server, TestServer.ADMIN);
    }

    @Test
    public void browseLevelsAndOpenTextDocument() throws Exception {
        Activity root = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        assertEquals("资料库", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView folders = (RecyclerView) root.findViewById(R.id.rv);
        // Folders load after setup, so the list must hold its one folder before row 0 is read.
        TestServer.await(() -> folders.getAdapter().getItemCount() == 1);
        assertEquals("医院制度", DocUi.text(folders, 0, R.id.tv_name));
        // rv lists folders and rv1 lists documents; the top level has one folder and no documents.
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.rv1)).getAdapter().getItemCount());
        DocUi.click(folders, 0);

        // getNextStartedActivity takes the intent queued by the folder click. Building the next
        // level from it gives the second LibraryActivity the clicked folder, whose name becomes
        // its title.
        Activity level = Robolectric.buildActivity(LibraryActivity.class, shadowOf(root).getNextStartedActivity()).setup().get();
        assertEquals("医院制度", ((TextView) level.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView sub = (RecyclerView) level.findViewById(R.id.rv), docs = (RecyclerView) level.findViewById(R.id.rv1);
        // At this level both lists load: one subfolder in rv and one document in rv1. Both must be
        // filled before the document row is clicked.
        TestServer.await(() -> sub.getAdapter().getItemCount() == 1 && docs.getAdapter().getItemCount() == 1);
        assertEquals("医疗质量", DocUi.text(sub, 0, R.id.tv_name));
        DocUi.click(docs, 0);
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        TestServer.await(() -> shadowOf(level).peekNextStartedActivity() != null);

        Activity detail = Robolectric.buildActivity(LibraryDetail.class, shadowOf(level).getNextStartedActivity()).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.webView);
        TestServer.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("资料详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The viewer loads the file URL built from the server's base URL and the /docfile/1/a.txt
        // path.
        assertEquals(server.baseUrl() + "/docfile/1/a.txt", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void searchListsMatchesChoosesOneAndSaysWhenNothingFound() throws Exception {
        // The chooseBW extra changes the title to 请选择标文. As the steps below show, it also makes a
        // chosen document come back as a result instead of being opened.
        Activity root = Robolectric.buildActivity(LibraryActivity.class, new Intent().putExtra("chooseBW", true)).setup().get();
        assertEquals("请选择标文", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        com.alvatix.xdyg.AppStart.click(root.findViewById(R.id.tv_search));
        // Searching with an empty box starts no activity.
        assertNull(shadowOf(root).getNextStartedActivity());

        ((EditText) root.findViewById(R.id.et_search)).setText("规范");
        // Running the main looper's pending tasks lets work posted by setText finish before the
        // search click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.alvatix.xdyg.AppStart.click(root.findViewById(R.id.tv_search));
        Intent search = shadowOf(root).getNextStartedActivity();
        // Starting a search clears the box.
        assertEquals("", ((EditText) root.findViewById(R.id.et_search)).getText().toString());
        Activity list = Robolectric.buildActivity(LibraryList.class, search).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("病历书写规范.pdf", DocUi.text(rv, 0, R.id.tv_name));
        DocUi.click(rv, 0);
        // In choose mode a tap ends the list screen, with the document in a docbean extra, instead
        // of opening the document.
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        assertTrue(chosen.getStringExtra("docbean").contains("病历书写规范.pdf"));
        // Delivering the list's result to the root screen makes it finish too, passing on the same
        // docbean string, so the choice reaches the root screen's own caller.
        shadowOf(root).receiveResult(search, Activity.RESULT_OK, chosen);
        assertTrue(root.isFinishing());
        assertEquals(chosen.getStringExtra("docbean"), shadowOf(root).getResultIntent().getStringExtra("docbean"));

        Robolectric.buildActivity(LibraryList.class, new Intent().putExtra("searchKey", "不存在的文件")).setup();
        // A search key with no match yields the 未找到相关文件 toast.
        TestServer.await(() -> "未找到相关文件".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPdfIsDownloadedAndOpenedAsAPdfOrToldWhenNoAppOpensIt() throws Exception {
        // Write permission is granted before the download starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity list = Robolectric.buildActivity(LibraryList.class, new Intent().putExtra("searchKey", "规范")).setup().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv);
        TestServer.await(() -> rv.getAdapter().getItemCount() == 1);
        DocUi.click(rv, 0);
        // Download and open happen after the tap, so the test waits for the started intent.
        TestServer.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // no activity resolves. The second tap therefore reaches the 没有可以打开该文件的应用 toast instead of
        // a started PDF viewer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DocUi.click(rv, 0);
        TestServer.await(() -> "没有可以打开该文件的应用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
