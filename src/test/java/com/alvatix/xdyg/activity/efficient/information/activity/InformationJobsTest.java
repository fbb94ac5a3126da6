/*
 * Robolectric tests that drive the information-centre screens against a stub HTTP server. The
 * server is started once per class, and each test runs logged in as the admin. Each test builds an
 * activity from an Intent, waits for its lists to fill from the server and taps rows. It then
 * checks either the Intent the activity started or returned, or the records now in the server's
 * store. Child levels are built from the Intent their parent started, so extras pass from level to
 * level as in the app. Tests that add records to the shared store remove them in a finally block,
 * because other tests count the same lists.
 */
package com.alvatix.xdyg.activity.efficient.information.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.DocUi;
import com.alvatix.xdyg.activity.efficient.LibraryDetail;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import server.StubServer;

/** The information centre — library folders and documents, department folders, search, opening (logged) and picking. */
@RunWith(RobolectricTestRunner.class)
public class InformationJobsTest {
    /**
     * Shared by every test in the class, so store changes made by one test are still there for the
     * next unless removed.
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
        // Every test starts with an admin session, so each screen loads the admin's data.
        TestServer.login(RuntimeEnvironment.application, server, TestServer.ADMIN);
    }

    private static RecyclerView list(Activity a, int id) {
        // Casts whatever view has this id; a wrong id gives null or a ClassCastException.
        return (RecyclerView) a.findViewById(id);
    }

    private static Intent next(Activity a) {
        // Removes and returns the next started Intent, or null if there is none; each call
        // consumes one Intent, so successive calls see the Intents in start order.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void browseFolderOpenDocumentAndLogViewAndDownload() throws Exception {
        // The isfirst extra builds the root level, whose folder list holds the single top folder
        // served by the stub.
        Activity root = Robolectric.buildActivity(InformationActivity.class, new Intent().putExtra("isfirst", true)).setup().get();
        RecyclerView folders = list(root, R.id.rv);
        TestServer.await(() -> folders.getAdapter().getItemCount() == 1);
        assertEquals("医院制度", DocUi.text(folders, 0, R.id.tv_name));
        DocUi.click(folders, 0);
        Intent open = next(root);
        // A folder tap opens the same activity one level down, keyed by parentId; reading 0 here
        // would mean the extra was missing.
        assertEquals(1, open.getIntExtra("parentId", 0));

        ActivityController<InformationActivity> c = Robolectric.buildActivity(InformationActivity.class, open).setup();
        InformationActivity level = c.get();
        assertEquals("医院制度", ((TextView) level.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView sub = list(level, R.id.rv), docs = list(level, R.id.rv1);
        // At this level rv holds subfolders and rv1 holds documents; both load asynchronously, so
        // the wait covers both lists.
        TestServer.await(() -> sub.getAdapter().getItemCount() == 1 && docs.getAdapter().getItemCount() == 1);
        assertEquals("医疗质量", DocUi.text(sub, 0, R.id.tv_name));
        assertEquals("医疗核心制度.txt", DocUi.text(docs, 0, R.id.tv_name));

        DocUi.click(docs, 0);
        // The viewer is started only after a server reply, so the test peeks, which leaves the
        // Intent in place, until it appears and then takes it with next.
        TestServer.await(() -> shadowOf(level).peekNextStartedActivity() != null);
        Intent viewer = next(level);
        assertEquals(LibraryDetail.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1", viewer.getStringExtra("docId"));

        // Takes the activity through leaving for the viewer and coming back; the two log records
        // are only awaited after this return.
        c.pause().stop().restart().start().resume();
        TestServer.await(() -> server.store.where("dochandledetail", "docId", "1").size() == 2);
        java.util.List<String> types = new java.util.ArrayList<>();
        for (JsonObject h : server.store.where("dochandledetail", "docId", "1")) types.add(h.get("type").getAsString());
        // Sorting makes the check independent of the order in which the two records were stored,
        // giving "[1, 2]" for types 1 and 2.
        java.util.Collections.sort(types);
        assertEquals("[1, 2]", types.toString());
    }

    @Test
    public void searchFindsFoldersAndDocumentsAndRefusesEmptyKey() throws Exception {
        Activity root = Robolectric.buildActivity(InformationActivity.class, new Intent().putExtra("isfirst", true)).setup().get();
        com.alvatix.xdyg.AppStart.click(root.findViewById(R.id.tv_search));
        Intent search = next(root);
        assertEquals(InformationSearchActivity.class.getName(), search.getComponent().getClassName());

        Activity s = Robolectric.buildActivity(InformationSearchActivity.class, search).setup().get();
        // The empty search box is checked without waiting, so the refusal toast must appear during
        // the click itself.
        com.alvatix.xdyg.AppStart.click(s.findViewById(R.id.tv_search));
        assertEquals("请填写搜索条件", ShadowToast.getTextOfLatestToast());
        // Drains the main looper so work posted by the refused search finishes before the next
        // search.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ((EditText) s.findViewById(R.id.et_search)).setText("制度");
        com.alvatix.xdyg.AppStart.click(s.findViewById(R.id.tv_search));
        TextView result = (TextView) s.findViewById(R.id.tv_result);
        // The result line counts files and folders from the same reply; here one of each matches
        // the key.
        TestServer.await(() -> result.getText().toString().equals("共搜索出1个文件，1个文件夹"));
        assertEquals("医院制度", DocUi.text(list(s, R.id.rv), 0, R.id.tv_name));
        assertEquals("医疗核心制度.txt", DocUi.text(list(s, R.id.rv1), 0, R.id.tv_name));
    }

    @Test
    public void departmentFoldersLeadToSharedDocumentsWhichCanBePicked() throws Exception {
        // chooseBW puts the levels into picking mode, where tapping a document returns it instead
        // of opening it.
        Activity root = Robolectric.buildActivity(InformationActivity.class, new Intent().putExtra("chooseBW", true).putExtra("isfirst", true)).setup().get();
        com.alvatix.xdyg.AppStart.click(root.findViewById(R.id.tv_top_02));
        RecyclerView orgs = list(root, R.id.rv_shared);
        TestServer.await(() -> orgs.getAdapter().getItemCount() == 1);
        assertEquals("院办", DocUi.text(orgs, 0, R.id.tv_name));
        // ll_share expands the department list from the one row shown at first to all five served.
        com.alvatix.xdyg.AppStart.click(root.findViewById(R.id.ll_share));
        TestServer.await(() -> orgs.getAdapter().getItemCount() == 5);
        assertEquals("医务科", DocUi.text(orgs, 2, R.id.tv_name));
        DocUi.click(orgs, 2);
        Intent dep = next(root);
        // Department rows open the activity with tag 3 and their shared folders with tag 4, so the
        // tag tells the levels apart.
        assertEquals(3, dep.getIntExtra("tag", 0));

        Activity depLevel = Robolectric.buildActivity(InformationActivity.class, dep).setup().get();
        RecyclerView folders = list(depLevel, R.id.rv);
        TestServer.await(() -> folders.getAdapter().getItemCount() == 1);
        assertEquals("医务科共享", DocUi.text(folders, 0, R.id.tv_name));
        DocUi.click(folders, 0);
        Intent shared = next(depLevel);
        assertEquals(4, shared.getIntExtra("tag", 0));

        Activity sharedLevel = Robolectric.buildActivity(InformationActivity.class, shared).setup().get();
        RecyclerView docs = list(sharedLevel, R.id.rv1);
        TestServer.await(() -> docs.getAdapter().getItemCount() == 1);
        DocUi.click(docs, 0);
        // Picking finishes the shared level and puts the chosen document, as a string, in the
        // docbean extra of its result.
        assertTrue(sharedLevel.isFinishing());
        Intent picked = shadowOf(sharedLevel).getResultIntent();
        assertTrue(picked.getStringExtra("docbean").contains("医务科工作制度.docx"));

        // Feeds the pick back to the department level as if the child had returned; that level
        // must finish too and pass the same docbean up, so the pick reaches the screen that
        // started the chain.
        shadowOf(depLevel).receiveResult(shared, Activity.RESULT_OK, picked);
        assertTrue(depLevel.isFinishing());
        assertEquals(picked.getStringExtra("docbean"), shadowOf(depLevel).getResultIntent().getStringExtra("docbean"));
    }

    @Test
    public void viewOnlyDocumentOpensOnlineAndLogsOnlyTheView() throws Exception {
        // Starts directly at folder 2, with its title in the tittle extra, as a parent level
        // would.
        ActivityController<InformationActivity> c = Robolectric.buildActivity(InformationActivity.class,
                new Intent().putExtra("parentId", 2).putExtra("tittle", "医疗质量")).setup();
        InformationActivity level = c.get();
        RecyclerView docs = list(level, R.id.rv1);
        TestServer.await(() -> docs.getAdapter().getItemCount() == 1);
        assertEquals("病历书写规范.pdf", DocUi.text(docs, 0, R.id.tv_name));
        DocUi.click(docs, 0);
        TestServer.await(() -> shadowOf(level).peekNextStartedActivity() != null);
        // This view-only document opens LibraryDetail2, whereas the downloadable one in the first
        // test opens LibraryDetail.
        assertEquals(com.alvatix.xdyg.activity.efficient.LibraryDetail2.class.getName(), next(level).getComponent().getClassName());

        c.pause().stop().restart().start().resume();
        // After the return only one record, of type 1, is expected for document 2, while document
        // 1 logs types 1 and 2.
        TestServer.await(() -> server.store.where("dochandledetail", "docId", "2").size() == 1);
        assertEquals("1", server.store.where("dochandledetail", "docId", "2").get(0).get("type").getAsString());
    }

    @Test
    public void deletedDepartmentIsRefused() throws Exception {
        // Adds a department with status -9; finally removes it so other tests keep seeing five
        // departments.
        JsonObject gone = new JsonObject();
        gone.addProperty("name", "已撤销科室");
        gone.addProperty("hospitalId", 1);
        gone.addProperty("status", "-9");
        long id = server.store.add("org", gone).get("id").getAsLong();
        try {
            Activity root = Robolectric.buildActivity(InformationActivity.class, new Intent().putExtra("isfirst", true)).setup().get();
            com.alvatix.xdyg.AppStart.click(root.findViewById(R.id.tv_top_02));
            RecyclerView orgs = list(root, R.id.rv_shared);
            TestServer.await(() -> orgs.getAdapter().getItemCount() > 0);
            com.alvatix.xdyg.AppStart.click(root.findViewById(R.id.ll_share));
            // Five served departments plus the added one make six, with the added one last at
            // index 5.
            TestServer.await(() -> orgs.getAdapter().getItemCount() == 6);
            assertEquals("已撤销科室", DocUi.text(orgs, 5, R.id.tv_name));
            // The iv_del marker is expected to be visible on the added department's row.
            assertEquals(android.view.View.VISIBLE, DocUi.row(orgs, 5).findViewById(R.id.iv_del).getVisibility());
            DocUi.click(orgs, 5);
            assertEquals("该科室已经被删除，暂未设置所属科室", ShadowToast.getTextOfLatestToast());
            // The refused tap starts no activity.
            assertEquals(null, next(root));
        } finally {
            server.store.remove("org", id);
        }
    }

    @Test
    public void searchInsideAFolderOrAcrossTheLibrary() throws Exception {
        // treeId limits the search to folder 2 and names that scope in tv_type1; the same key then
        // finds nothing inside that folder.
        Activity s = Robolectric.buildActivity(InformationSearchActivity.class,
                new Intent().putExtra("tittle", "医疗质量").putExtra("treeId", 2)).setup().get();
        assertEquals("搜索：医疗质量", ((TextView) s.findViewById(R.id.tv_type1)).getText().toString());
        TextView result = (TextView) s.findViewById(R.id.tv_result);
        ((EditText) s.findViewById(R.id.et_search)).setText("制度");
        com.alvatix.xdyg.AppStart.click(s.findViewById(R.id.tv_search));
        TestServer.await(() -> result.getText().toString().equals("共搜索出0个文件，0个文件夹"));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        // tv_type2 widens the scope to the whole library; idling the looper around the click lets
        // the switch settle, and the repeated search then finds one folder and one file.
        com.alvatix.xdyg.AppStart.click(s.findViewById(R.id.tv_type2));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.alvatix.xdyg.AppStart.click(s.findViewById(R.id.tv_search));
        TestServer.await(() -> result.getText().toString().equals("共搜索出1个文件，1个文件夹"));
    }

    @Test
    public void departmentSearchFindsItsSharedFoldersAndDocuments() throws Exception {
        // Opens a department level directly; its search button leads to the department search
        // activity rather than the library search.
        Activity dep = Robolectric.buildActivity(InformationActivity.class,
                new Intent().putExtra("tag", 3).putExtra("id", 3).putExtra("isks", 1).putExtra("tittle", "医务科")).setup().get();
        com.alvatix.xdyg.AppStart.click(dep.findViewById(R.id.tv_search));
        Intent search = next(dep);
        assertEquals(InformationOrgSearchActivity.class.getName(), search.getComponent().getClassName());

        Activity s = Robolectric.buildActivity(InformationOrgSearchActivity.class, search).setup().get();
        ((EditText) s.findViewById(R.id.et_search)).setText("医务");
        com.alvatix.xdyg.AppStart.click(s.findViewById(R.id.tv_search));
        TextView result = (TextView) s.findViewById(R.id.tv_result);
        // The department search finds both the shared folder and the shared document whose names
        // contain the key.
        TestServer.await(() -> result.getText().toString().equals("共搜索出1个文件，1个文件夹"));
        assertEquals("医务科共享", DocUi.text(list(s, R.id.rv), 0, R.id.tv_name));
        assertEquals("医务科工作制度.docx", DocUi.text(list(s, R.id.rv1), 0, R.id.tv_name));
    }

    @Test
    public void aDownloadableDocumentWithoutMd5IsDownloadedOnceAndOpened() throws Exception {
        // Saving the file needs the storage permission, which is granted on the shadow
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject d = new JsonObject();
        d.addProperty("docName", "输血管理规范.pdf");
        d.addProperty("content", "输血前核对");
        d.addProperty("treeId", 2);
        d.addProperty("status", "0");
        d.addProperty("isDownload", "1");
        d.addProperty("createTime", System.currentTimeMillis());
        server.store.add("doc", d);
        // The url uses the id the store assigned during add, so it can only be set after the add.
        d.addProperty("docUrl", "/docfile/" + d.get("id").getAsString() + "/f.pdf");
        try {
            Activity level = Robolectric.buildActivity(InformationActivity.class, new Intent().putExtra("parentId", 2).putExtra("tittle", "医疗质量")).setup().get();
            RecyclerView docs = list(level, R.id.rv1);
            TestServer.await(() -> docs.getAdapter().getItemCount() == 2);
            // The added document is one of two rows, so its row is found by name instead of by
            // position.
            com.alvatix.xdyg.AppStart.click(com.alvatix.xdyg.activity.work.MeetingUi.rowWith(docs, R.id.tv_name, "输血管理规范.pdf"));
            TestServer.await(() -> shadowOf(level).peekNextStartedActivity() != null);
            Intent open = next(level);
            // A downloadable document without an md5 ends in an ACTION_VIEW Intent typed
            // application/pdf.
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("application/pdf", open.getType());
        } finally {
            // Removing the record keeps folder 2 at one document for the other tests.
            server.store.remove("doc", d.get("id"));
        }
    }

    @Test
    public void aDocumentSentWithoutALengthIsDownloadedWhole() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] bytes = new byte[5000];
        // Port 0 lets the system pick a free port, which is read back below to build the url.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", ex -> {
            // A response length of 0 makes the JDK server send the body chunked with no
            // Content-Length, which is the case under test.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(bytes);
            }
        });
        chunked.start();
        JsonObject d = new JsonObject();
        d.addProperty("docName", "院感防控手册.pdf");
        d.addProperty("treeId", 2);
        d.addProperty("status", "0");
        d.addProperty("isDownload", "1");
        d.addProperty("createTime", System.currentTimeMillis());
        // An absolute url points the download at this local server rather than at the stub.
        d.addProperty("docUrl", "http://127.0.0.1:" + chunked.getAddress().getPort() + "/f.pdf");
        server.store.add("doc", d);
        try {
            Activity level = Robolectric.buildActivity(InformationActivity.class, new Intent().putExtra("parentId", 2).putExtra("tittle", "医疗质量")).setup().get();
            RecyclerView docs = list(level, R.id.rv1);
            TestServer.await(() -> docs.getAdapter().getItemCount() == 2);
            com.alvatix.xdyg.AppStart.click(com.alvatix.xdyg.activity.work.MeetingUi.rowWith(docs, R.id.tv_name, "院感防控手册.pdf"));
            // The loading toast shows the tap was handled; the saved file must then hold all 5000
            // bytes even though no length was announced.
            TestServer.await(() -> "正在加载".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(bytes.length, new File(Environment.getExternalStorageDirectory() + "/DownFile/院感防控手册.pdf").length());
        } finally {
            server.store.remove("doc", d.get("id"));
            // stop(0) shuts the local server down without waiting for open exchanges.
            chunked.stop(0);
        }
    }
}
