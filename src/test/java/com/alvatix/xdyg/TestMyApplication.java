package com.alvatix.xdyg;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

/**
 * The application under every Robolectric test (Robolectric picks Test + the manifest's application class). All test
 * classes share one sandbox, so the click guards a test leaves in static fields are undone before each test:
 * ButterKnife stops taking clicks until a task it posts runs (Robolectric drops that task when it clears the looper
 * after a test), and ButtonUtils and Common drop a click that comes within a second (by the wall clock) of the last.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        set("com.alvatix.xdyg.utils.ButtonUtils", "lastClickTime", 0L);
        set("com.alvatix.xdyg.utils.ButtonUtils", "lastButtonId", -1);
        set("com.alvatix.xdyg.utils.Common", "lastClickTime", 0L);
        set("com.alvatix.xdyg.utils.Common", "lastPaykTime", 0L);
    }

    private static void set(String type, String field, Object value) {
        try {
            Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Requests still on their way finish here, so their answers are dropped with this test's looper rather than delivered into the next test. */
    @Override
    public void afterTest(Method method) {
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        try {
            while (d.runningCallsCount() > 0 && System.nanoTime() < end) Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
