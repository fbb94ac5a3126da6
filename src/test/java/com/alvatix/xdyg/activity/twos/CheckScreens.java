package com.alvatix.xdyg.activity.twos;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;


import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** Opens a check screen the way the work notice list does (its SelfLineBean and extras) and finds views in it. */
public final class CheckScreens {
    private CheckScreens() {
    }

    /** The extras WorkNoticeActivity2.getDailyData puts for sheet exUserId, from its stored record. */
    public static Intent intent(Context c, StubServer server, Class<?> screen, long exUserId) {
        JsonObject sh = server.store.get("exuser", exUserId), b = sh.deepCopy();
        b.add("exUserId", sh.get("id"));
        b.add("id", sh.get("exId"));
        Intent i = new Intent(c, screen);
        i.putExtra("json", b.toString());
        i.putExtra("type", sh.get("type").getAsInt());
        i.putExtra("status", s(sh, "exStatus"));
        i.putExtra("exId", s(sh, "exId"));
        i.putExtra("exUserId", s(sh, "id"));
        for (String k : new String[]{"modelNo", "beginTime", "improveOrgId", "checkUserId", "checkOrgName", "title", "improveOrgName", "userId", "sendUserName", "sendUserId",
                "approveUserName", "userName", "modelTime", "orgName", "intro", "orgSameSum", "totalPoint"})
            if (sh.has(k)) i.putExtra(k, s(sh, k));
        if (sh.has("improveUserId")) {
            i.putExtra("improverUserId", s(sh, "improveUserId"));
            i.putExtra("improverUserName", s(sh, "improveUserName"));
        }
        for (String k : new String[]{"allSameSum", "noSameSum", "halfSameSum", "notApplySum"}) i.putExtra(k, sh.has(k) ? sh.get(k).getAsInt() : 0);
        for (String k : new String[]{"sameSum", "score", "notApplyScore"}) i.putExtra(k, sh.has(k) ? Double.parseDouble(s(sh, k)) : 0d);
        i.putExtra("ImproveFlowIsAgree", s(sh, "improveFlowIsAgree"));
        i.putExtra("isPass", s(sh, "isPass"));
        i.putExtra("message", s(sh, "message"));
        i.putExtra("time", s(sh, "endTime"));
        return i;
    }

    /** Like TestServer.await, but also lets the clock run so that layout passes and delayed posts happen. */
    public static void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Row pos of a list, made and bound the way the list would when it scrolls there (the screens' flat layouts leave lists no room). */
    @SuppressWarnings("unchecked")
    public static View row(android.support.v7.widget.RecyclerView rv, int pos) {
        android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> ad = rv.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** Row pos of a list as the screen shows it: the list is scrolled to it and laid out. */
    public static View shownRow(android.support.v7.widget.RecyclerView rv, int pos) throws Exception {
        rv.scrollToPosition(pos);
        until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Item pos of module m as the screen shows it (see item). */
    public static View shownItem(View list, int m, int pos) throws Exception {
        View mod = shownRow((android.support.v7.widget.RecyclerView) list, m);
        return shownRow(CheckScreens.<android.support.v7.widget.RecyclerView>first(mod, mod.getResources().getIdentifier("myRecycleView", "id", mod.getContext().getPackageName())), pos);
    }

    public static int count(View rv) {
        android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) rv;
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Item pos of module m in a screen whose modules list (id myRecycleView) holds a nested item list (same id). */
    public static View item(View list, int m, int pos) {
        View mod = row((android.support.v7.widget.RecyclerView) list, m);
        return row(CheckScreens.<android.support.v7.widget.RecyclerView>first(mod, mod.getResources().getIdentifier("myRecycleView", "id", mod.getContext().getPackageName())), pos);
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** Every view with this id under root (rows of nested lists included), in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View root, int id) {
        List<T> l = new ArrayList<>();
        if (root.getId() == id) l.add((T) root);
        if (root instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) l.addAll(CheckScreens.<T>all(((ViewGroup) root).getChildAt(k), id));
        return l;
    }

    public static <T extends View> T first(View root, int id) {
        List<T> l = all(root, id);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The content of the popup shown last. */
    public static View popup() {
        PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    /** Waits for the latest popup to show a view id reading text, and taps it. */
    public static void tapPopup(int id, String text) throws Exception {
        until(() -> popup() != null && popup().findViewById(id) != null && text.equals(((TextView) popup().findViewById(id)).getText().toString()));
        com.alvatix.xdyg.AppStart.click(popup().findViewById(id));
        until(() -> true);
    }

    /** Lets more than a second pass, so that ButtonUtils takes the next tap on a button as a new click. */
    public static void pause() throws InterruptedException {
        Thread.sleep(1100);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void type(View root, int id, int index, String text) {
        List<TextView> l = all(root, id);
        l.get(index).setText(text);
    }
}
