/*
 * Opens one check item's photo popup under Robolectric, chooses the gallery, feeds a temporary
 * file back through GalleryFinal.pick, then checks which item in listChild received photo URLs.
 * startedSheet logs in, builds SelfCheckStructureActivity for sheet 11 against the stub server the
 * class shares, waits for both modules and taps tv_start. pickFromGallery taps the popup's gallery
 * button first, so it has to run while that popup is up. The two tests differ in whether another
 * item's popup was opened and cancelled first.
 */
package com.alvatix.xdyg.activity.twos.jieguo;

import static com.alvatix.xdyg.activity.twos.CheckScreens.shownItem;
import static com.alvatix.xdyg.activity.twos.CheckScreens.count;
import static com.alvatix.xdyg.activity.twos.CheckScreens.popup;
import static com.alvatix.xdyg.activity.twos.CheckScreens.until;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.twos.CheckScreens;

import cn.finalteam.galleryfinal.GalleryFinal;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A photo picked from the gallery for a check item lands on that item. */
@RunWith(RobolectricTestRunner.class)
public class CheckPhotoJobsTest {
    /**
     * Started once before the first test and stopped after the last, so both tests share its
     * store.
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
     * Item positions are (module, item): (0, 1) is the second item of the first module, and its
     * ll_all is tapped before its ll_upload_file.
     */
    @Test
    public void aGalleryPhotoForTheFirstModulesSecondItemLandsThere() throws Exception {
        SelfCheckStructureActivity a = startedSheet();
        AppStart.click(shownItem(a.myRecycleView, 0, 1).findViewById(R.id.ll_all));
        AppStart.click(shownItem(a.myRecycleView, 0, 1).findViewById(R.id.ll_upload_file));
        pickFromGallery();
        // A null photosUrl and an empty one both count as no photo, here and in the assertion
        // below that the first item of the second module got none.
        until(() -> a.listChild.get(0).get(1).getPhotosUrl() != null && !a.listChild.get(0).get(1).getPhotosUrl().isEmpty());
        assertTrue(a.listChild.get(1).get(0).getPhotosUrl() == null || a.listChild.get(1).get(0).getPhotosUrl().isEmpty());
    }

    @Test
    public void aGalleryPhotoLandsOnTheItemWhosePhotoButtonWasTappedLast() throws Exception {
        SelfCheckStructureActivity a = startedSheet();
        AppStart.click(shownItem(a.myRecycleView, 0, 1).findViewById(R.id.ll_all));
        AppStart.click(shownItem(a.myRecycleView, 0, 1).findViewById(R.id.ll_upload_file));
        // The first popup is cancelled and item (0, 1) saved before item (0, 0) opens its own
        // popup, so the later pick must go to (0, 0) and leave (0, 1) empty.
        AppStart.click(popup().findViewById(R.id.cancle));
        AppStart.click(shownItem(a.myRecycleView, 0, 1).findViewById(R.id.tv_save));
        AppStart.click(shownItem(a.myRecycleView, 0, 0).findViewById(R.id.ll_all));
        AppStart.click(shownItem(a.myRecycleView, 0, 0).findViewById(R.id.ll_upload_file));
        pickFromGallery();
        until(() -> a.listChild.get(0).get(0).getPhotosUrl() != null && !a.listChild.get(0).get(0).getPhotosUrl().isEmpty());
        assertTrue(a.listChild.get(0).get(1).getPhotosUrl() == null || a.listChild.get(0).get(1).getPhotosUrl().isEmpty());
    }

    /** Chooses the gallery in the shown photo popup and picks a picture. */
    private static void pickFromGallery() throws Exception {
        // Granted on the application's Robolectric shadow before the gallery button in the popup
        // is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppStart.click(popup().findViewById(R.id.get));
        // The temp file has a .jpg suffix but holds just the four ASCII bytes of the word jpeg;
        // its path is all that is handed to GalleryFinal.pick.
        File photo = File.createTempFile("evidence", ".jpg");
        Files.write(photo.toPath(), "jpeg".getBytes());
        GalleryFinal.pick(photo.getPath());
    }

    private static SelfCheckStructureActivity startedSheet() throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, "13800000003");
        SelfCheckStructureActivity a = Robolectric.buildActivity(SelfCheckStructureActivity.class, CheckScreens.intent(RuntimeEnvironment.getApplication(), server, SelfCheckStructureActivity.class, 11)).setup().get();
        // Two modules in listChild and two rows in the recycler view must both be present before
        // tv_start is tapped.
        until(() -> a.listChild.size() == 2 && count(a.myRecycleView) == 2);
        AppStart.click(a.findViewById(R.id.tv_start));
        return a;
    }
}
