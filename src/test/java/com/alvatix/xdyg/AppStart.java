package com.alvatix.xdyg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xdyg.activity.main.MainActivity_NF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import server.StubServer;

/**
 * Starts the app from the manifest's launcher activity and walks a new user through consent, the address screen,
 * login and the main tabs, printing each screen. Not part of the normal suite:
 * mvn -B -o test -Dtest=AppStart [-Dapp.address=http://127.0.0.1:8080] (without an address the server starts in-process).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        String address = System.getProperty("app.address", "");
        StubServer server = address.isEmpty() ? TestServer.start() : null;
        try {
            MainActivity_NF main = walk(server != null ? server.baseUrl() : address, TestServer.ADMIN, TestServer.PASSWORD, System.out::println);
            assertEquals(MainActivity_NF.class, main.getClass());
        } finally {
            if (server != null) server.stop();
        }
    }

    /** Consent → address → login → main, as a user types and taps; every screen is reported to out. */
    public static MainActivity_NF walk(String address, String phone, String password, Consumer<String> out) throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity welcome = open(launch);
        out.accept("[" + welcome.getClass().getSimpleName() + "] " + texts(welcome.getWindow().getDecorView()));
        Dialog consent = ShadowDialog.getLatestDialog();
        out.accept("  dialog: " + texts(consent.getWindow().getDecorView()));
        click(consent.findViewById(R.id.tv_dialog_ok));

        Activity address_ = open(next(welcome));
        out.accept("[" + address_.getClass().getSimpleName() + "] " + texts(address_.getWindow().getDecorView()));
        ((EditText) address_.findViewById(R.id.et_adress)).setText(address);
        out.accept("  typed address " + address);
        click(address_.findViewById(R.id.btn_sure));

        Activity login = open(next(address_));
        out.accept("[" + login.getClass().getSimpleName() + "] " + texts(login.getWindow().getDecorView()));
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        out.accept("  typed " + phone + " / " + password.replaceAll(".", "*"));
        click(login.findViewById(R.id.btn_login));

        MainActivity_NF main = (MainActivity_NF) open(next(login));
        TestServer.await(() -> main.findViewById(R.id.red_work_nf).getVisibility() != View.VISIBLE || !"".equals(((TextView) main.findViewById(R.id.red_work_nf)).getText().toString()));
        out.accept("[" + main.getClass().getSimpleName() + "] statistics tab " + shown(main, R.id.lay3_nf) + ", message tab " + shown(main, R.id.lay6_nf)
                + "; badges efficient " + badge(main, R.id.red_eff_nf) + ", work " + badge(main, R.id.red_work_nf) + ", mine " + badge(main, R.id.red_mine_nf));
        return main;
    }

    /** Starts the activity an intent names, through its whole start-up. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Waits for the activity to start its next screen (a permission request is passed over). */
    public static Intent next(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        TestServer.await(() -> (found[0] = started(from)) != null);
        return found[0];
    }

    /** The next screen the activity has started, or null (a permission request is passed over). */
    public static Intent started(Activity from) {
        Intent i;
        do i = shadowOf(from).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    /** A tap, as a user makes it: the app's one-second double-tap guard is cleared first and the main looper idled after. */
    public static void click(View view) throws Exception {
        allowTap();
        requireTappable(view);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A finger tap on a list row (lists that listen for touches rather than clicks), scrolled to it and on the rows as laid out after answers that came meanwhile. */
    public static void tap(android.support.v7.widget.RecyclerView list, int position) throws Exception {
        allowTap();
        list.scrollToPosition(position);
        list.requestLayout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        requireTappable(row);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A user's pause before a tap: ButtonUtils' one-second double-tap guard (real clock) is cleared and the main looper idled. */
    public static void allowTap() throws Exception {
        TaskTestUi.forgetLastClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Refuses a view that a user can't tap: after layout on the phone-sized screen and scrolled into view as a user
     * would, it must be shown within its window, have a size and show a word or an image.
     */
    public static void requireTappable(View v) {
        if (!v.isShown()) throw new AssertionError("not shown: " + name(v));
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.graphics.Rect r = new android.graphics.Rect();
        if (v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r) || r.isEmpty()
                || !r.intersect(0, 0, v.getRootView().getWidth(), v.getRootView().getHeight()))
            throw new AssertionError("not on screen or no size: " + name(v) + " " + r);
        if (!showsSomething(v)) throw new AssertionError("shows neither a word nor an image: " + name(v));
    }

    private static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return false;
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0)) return true;
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        if (v instanceof android.widget.CompoundButton || !(v instanceof ViewGroup) && !(v instanceof TextView) && v.getBackground() != null) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsSomething(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private static String name(View v) {
        try {
            return v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return v.toString();
        }
    }

    /** The newest window (a popup or dialog) that holds a view with this id, or null. */
    public static View window(Activity a, int id) {
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) if (views.get(i).findViewById(id) != null) return views.get(i);
        return null;
    }

    /** The texts of the shown text views under a view, one " | " between each. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            b.append(b.length() > 0 ? " | " : "").append(((TextView) v).getText().toString().replace('\n', ' '));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    private static String shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    private static String badge(Activity a, int id) {
        TextView t = a.findViewById(id);
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "none";
    }
}
