package com.alvatix.xdyg.activity.efficient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a user does on screen in the part-3 tests: find a text, tap it, let the main looper run. */
public final class Ui {
    private Ui() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a user does (AppStart.click: the double-tap guard cleared, the main looper idled). */
    public static void tap(View v) {
        try {
            com.alvatix.xdyg.AppStart.click(v);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no request is in flight and their answers have been handled. */
    public static void settle() throws Exception {
        okhttp3.Dispatcher d = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        com.alvatix.xdyg.TestServer.await(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        idle();
    }

    /** Lays the window out at the phone's size, so lists bind the rows a user sees. */
    public static View screen(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        android.util.DisplayMetrics m = a.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, m.widthPixels, m.heightPixels);
        return root;
    }

    /** Waits until the laid-out screen shows the text. */
    public static TextView await(android.app.Activity a, String text) throws Exception {
        com.alvatix.xdyg.TestServer.await(() -> shows(screen(a), text));
        return text(screen(a), text);
    }

    /** Scrolls the list down from its top, as a user does, until the laid-out screen shows the text; null if it never does. */
    public static TextView scrollTo(android.app.Activity a, android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            if (shows(screen(a), text)) return text(screen(a), text);
        }
        return null;
    }

    /** The list row holding the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    public static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    public static TextView text(View root, String text) {
        List<TextView> l = texts(root, text);
        if (l.isEmpty()) throw new AssertionError("no view shows " + text);
        return l.get(0);
    }

    /** The last view showing the text: a dialog's button comes after a title of the same words. */
    public static TextView button(View root, String text) {
        List<TextView> l = texts(root, text);
        if (l.isEmpty()) throw new AssertionError("no button " + text);
        return l.get(l.size() - 1);
    }

    public static boolean shows(View root, String text) {
        return !texts(root, text).isEmpty();
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }
}
