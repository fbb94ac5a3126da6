package com.alvatix.xdyg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.net.Uri;
import android.view.View;

import com.alvatix.xdyg.activity.work.MeetingUi;
import com.alvatix.xdyg.utils.ButtonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

/** Clicks as a user makes them: one at a time, a little over a second apart (ButterKnife and ButtonUtils drop quicker repeats). */
public final class TaskTestUi {
    private TaskTestUi() {
    }

    public static void click(View v) throws Exception {
        AppStart.click(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** ButtonUtils times clicks by the wall clock: a user's clicks are more than a second apart. */
    public static void forgetLastClick() {
        try {
            Field f = ButtonUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view under root whose text is text (dialog buttons without ids). */
    public static void clickText(View root, String text) throws Exception {
        View v = MeetingUi.withText(root, text);
        if (v == null) throw new AssertionError("no view with text " + text);
        click(v);
    }

    /** A file the user picks, as a picker hands it back. */
    public static Intent picked(String suffix) throws Exception {
        File f = File.createTempFile("pick", suffix);
        Files.write(f.toPath(), "content".getBytes());
        return new Intent().setData(Uri.fromFile(f));
    }

    /** Taps the add tile of a photo grid (its last row, scrolled into view), chooses the gallery and picks a picture. */
    public static void pickPicture(Activity a, RecyclerView grid) throws Exception {
        pickPicture(a, grid, picked(".jpg"));
    }

    /** The same, with the picker handing back the given result. */
    public static void pickPicture(Activity a, RecyclerView grid, Intent result) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(MeetingUi.row(grid, grid.getAdapter().getItemCount() - 1));
        click(MeetingUi.popup().findViewById(R.id.get));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, result);
    }

}
