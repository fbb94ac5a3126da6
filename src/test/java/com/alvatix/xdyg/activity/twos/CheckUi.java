package com.alvatix.xdyg.activity.twos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xdyg.R;
import com.alvatix.xdyg.TestServer;
import com.alvatix.xdyg.activity.task.WorkNoticeActivity2;
import com.alvatix.xdyg.bean.WorkNoticeBean2;
import com.alvatix.xdyg.utils.Tools;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import server.StubServer;

/** Test aid for the check screens: opens a work notification as its user would and taps through the screen it starts. */
public final class CheckUi {
    private CheckUi() {
    }

    /** A notification about a sheet for a user, newest of all (what the server pushes when a sheet reaches someone). */
    public static void notice(StubServer server, Object userId, int exUserId, String message) {
        JsonObject sh = server.store.get("exuser", exUserId), p = new JsonObject();
        p.addProperty("userId", String.valueOf(userId));
        p.addProperty("msgId", exUserId);
        p.addProperty("type", sh.get("type").getAsString());
        p.addProperty("status", sh.get("exStatus").getAsString());
        p.addProperty("message", message);
        p.addProperty("readType", "0");
        p.addProperty("sendTime", System.currentTimeMillis());
        server.store.add("pushinfo", p);
    }

    /** What another user's own screen sends (a step of another job): logs that user in, posts path with key/value params and returns the answer. */
    public static String call(StubServer server, String phone, String path, String... kv) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        FormBody.Builder b = new FormBody.Builder().add("token", Tools.getToken(RuntimeEnvironment.getApplication())).add("userId", Tools.getUserid(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).post(b.build()).build()).execute().body().string();
    }

    /** The work-notifications screen of the user with this phone, once its list has loaded. */
    public static WorkNoticeActivity2 notices(StubServer server, String phone) throws Exception {
        TestServer.login(RuntimeEnvironment.getApplication(), server, phone);
        WorkNoticeActivity2 a = Robolectric.buildActivity(WorkNoticeActivity2.class).setup().get();
        TestServer.await(() -> ((RecyclerView) a.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        return a;
    }

    /** Taps the notification with this text and starts the screen it opens. */
    public static Activity open(WorkNoticeActivity2 notices, String message) throws Exception {
        RecyclerView rv = notices.findViewById(R.id.rv);
        List<WorkNoticeBean2> rows = ((WorkNoticeActivity2.MyAdapter) rv.getAdapter()).getAllData();
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i).getMessage().equals(message)) {
                CheckScreens.shownRow(rv, i);
                com.alvatix.xdyg.AppStart.tap(rv, i);
                return start(notices);
            }
        throw new AssertionError("no notice " + message);
    }

    /** Starts the next screen the activity started, through its whole start-up. */
    public static Activity start(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> c = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, next[0]).setup().get();
    }

    /** A tap: the app's double-tap guard is cleared first, the main looper idled after. */
    public static void click(View v) throws Exception {
        com.alvatix.xdyg.AppStart.click(v);
    }

    /** The newest popup or dialog window of the activity that holds a view with this id. */
    public static View window(Activity a, int id) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) if (views.get(i).findViewById(id) != null) return views.get(i);
        throw new AssertionError("no window with " + a.getResources().getResourceEntryName(id));
    }

    /** The texts of the shown text views under a view, " | " between each. */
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

    /** Lays a list out on a tall screen so that all its rows are bound. */
    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return rv;
    }

    public static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
