package com.alvatix.xdyg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alvatix.xdyg.utils.ButtonUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Clicks as a user makes them: one at a time, a little over a second apart (ButterKnife and ButtonUtils drop quicker repeats). */
public final class TaskTestUi {
    private TaskTestUi() {
    }

    public static void click(View v) throws Exception {
        forgetLastClick();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Runs what an earlier test left queued (ButterKnife's re-enabling of clicks). */
    public static void reset() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButtonUtils times clicks by the wall clock: a user's clicks are more than a second apart. */
    private static void forgetLastClick() throws Exception {
        Field f = ButtonUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.set(null, 0L);
    }

    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
