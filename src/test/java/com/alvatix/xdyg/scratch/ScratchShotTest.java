package com.alvatix.xdyg.scratch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alvatix.xdyg.TestServer;
import server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchShotTest {
    static void shot(Activity a, String name) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/meet/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        StubServer server = TestServer.start();
        TestServer.login(RuntimeEnvironment.getApplication(), server, TestServer.ADMIN);
        String which = System.getProperty("shot", "");
        for (String cls : which.split(",")) {
            if (cls.isEmpty()) continue;
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(cls)).setup().get();
            shot(a, cls.substring(cls.lastIndexOf('.') + 1));
            if (cls.endsWith("NoticeActivity")) {
                android.support.v7.widget.RecyclerView g = a.findViewById(com.alvatix.xdyg.R.id.gv_1);
                View f = ((com.alvatix.xdyg.adapter.BaseRecyclerAdapter<?, ?>) g.getAdapter()).getFooterView();
                System.out.println("GV child0=" + g.getChildAt(0) + " f=" + f + " adapterSame=" + (g.getAdapter()) + " " + g.getWidth() + "x" + g.getHeight() + " count=" + g.getAdapter().getItemCount() + " children=" + g.getChildCount() + " footerParent=" + f.getParent() + " shown=" + f.isShown());
            }
        }
        server.stop();
    }
}
