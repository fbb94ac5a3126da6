package com.alvatix.xdyg.activity.efficient;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.AppStart;
import com.alvatix.xdyg.TestServer;

/** Ui's look-ups on the screen as the phone lays it out (its window's size, not Ui.screen's 1080x1920), and taps through AppStart.click. */
public final class PhoneUi {
    private PhoneUi() {
    }

    /** Lays the window out at the phone's size, so lists bind the rows a user sees. */
    public static View screen(Activity a) {
        View root = a.getWindow().getDecorView();
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, m.widthPixels, m.heightPixels);
        return root;
    }

    /** Waits until the laid-out screen shows the text. */
    public static TextView await(Activity a, String text) throws Exception {
        TestServer.await(() -> Ui.shows(screen(a), text));
        return Ui.text(screen(a), text);
    }

    /** Scrolls the list down from its top, as a user does, until the laid-out screen shows the text; null if it never does. */
    public static TextView scrollTo(Activity a, android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            if (Ui.shows(screen(a), text)) return Ui.text(screen(a), text);
        }
        return null;
    }

    public static void tap(View v) throws Exception {
        AppStart.click(v);
    }
}
