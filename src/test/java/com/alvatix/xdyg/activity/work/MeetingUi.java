package com.alvatix.xdyg.activity.work;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What a user does on the meeting screens: tap (a second apart, as the app's double-tap guard, which reads the wall clock, expects), read popups and list rows. */
public final class MeetingUi {
    private MeetingUi() {
    }

    public static void tap(View v) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        com.alvatix.xdyg.AppStart.click(v);
    }

    public static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null ? null : w.getContentView();
    }

    /** Row at position as laid out on the screen, scrolled into view first. */
    public static View row(RecyclerView rv, int position) {
        layout(rv);
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.scrollToPosition(position);
            layout(rv);
        }
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** Lays the list out at its size on the screen; a list the screen gave no size is laid out off screen so its rows can be read (a tap on them still meets the tap check). */
    private static void layout(RecyclerView rv) {
        int w = rv.getWidth() > 0 ? rv.getWidth() : 1080, h = rv.getHeight() > 0 ? rv.getHeight() : 20000;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
    }

    /** Sets the latest date/time picker popup's wheels (year, month, day, hour, minute; null keeps a wheel) and confirms. */
    public static void pick(Integer... values) throws Exception {
        ViewGroup wheels = (ViewGroup) ((ViewGroup) popup()).getChildAt(1);
        for (int i = 0, n = 0; i < wheels.getChildCount(); i++)
            if (wheels.getChildAt(i) instanceof android.widget.NumberPicker) {
                if (n < values.length && values[n] != null) ((android.widget.NumberPicker) wheels.getChildAt(i)).setValue(values[n]);
                n++;
            }
        tap(withText(popup(), "确定"));
    }

    /** In NewHospitalOrg: opens the hospital, then the department, then ticks the person and confirms. */
    public static void pickInOrg(android.app.Activity org, String department, String person) throws Exception {
        RecyclerView orgs = org.findViewById(com.alvatix.xdyg.R.id.rv), users = org.findViewById(com.alvatix.xdyg.R.id.rv2);
        for (String name : new String[]{"示例人民医院", department}) {
            com.alvatix.xdyg.TestServer.await(() -> rowWith(orgs, com.alvatix.xdyg.R.id.tv1, name) != null);
            tap(rowWith(orgs, com.alvatix.xdyg.R.id.tv1, name).findViewById(com.alvatix.xdyg.R.id.ll_level));
        }
        com.alvatix.xdyg.TestServer.await(() -> rowWith(users, com.alvatix.xdyg.R.id.tv1, person) != null);
        tap(rowWith(users, com.alvatix.xdyg.R.id.tv1, person).findViewById(com.alvatix.xdyg.R.id.lay1));
        tap(org.findViewById(com.alvatix.xdyg.R.id.tv_r));
    }

    /** The row whose view id shows text s, or null. */
    public static View rowWith(RecyclerView rv, int id, String s) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            if (r != null && r.findViewById(id) != null && s.equals(text(r, id))) return r;
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text is exactly s, or null. */
    public static TextView withText(View root, String s) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        return null;
    }
}
