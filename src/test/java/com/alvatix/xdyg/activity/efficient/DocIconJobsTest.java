/*
 * Opens the Efficient page as the admin user inside a bare FragmentActivity host and taps the 资料管理
 * icon once the grid shows it. It then checks that the started intent targets InformationActivity
 * and carries a time extra of 7.
 */
package com.alvatix.xdyg.activity.efficient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.efficient.information.activity.InformationActivity;
import com.alvatix.xdyg.activity.fragment.EfficientFragment_NF;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The efficient tab's 资料管理 icon asks the hospital's new-document days and opens the documents with them. */
@RunWith(RobolectricTestRunner.class)
public class DocIconJobsTest {
    /**
     * Shared by the single test; it is started before that test and stopped after it.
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

    @Test
    public void documentsIconOpensTheDocuments() throws Exception {
        // Login happens before the page is built, so the page's requests are made as the admin.
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EfficientFragment_NF page = EfficientFragment_NF.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView icons = page.getView().findViewById(R.id.recycler);
        // Reuses CheckSheetListJobsTest.titles, so the icon grid must hold EfficientIconBean
        // items.
        TestServer.await(() -> CheckSheetListJobsTest.titles(icons).contains("资料管理"));
        AppStart.tap(icons, CheckSheetListJobsTest.titles(icons).indexOf("资料管理"));
        TestServer.await(() -> true);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(InformationActivity.class.getName(), next.getComponent().getClassName());
        // A missing extra reads as the default 0 and fails this check.
        assertEquals(7, next.getIntExtra("time", 0));
    }
}
