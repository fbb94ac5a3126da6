/*
 * Checks that the text size picked on the font-size screen outlives that screen. It reads the
 * title's text size, taps the far right end of the slider with a down/up pair, then builds a fresh
 * FontSizeActivity and expects a title more than 20 percent larger.
 */
package com.alvatix.xdyg.activity.mine;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xdyg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The text size chosen under 我的 → 字体大小 applies to the screens opened after it. */
@RunWith(RobolectricTestRunner.class)
public class FontScaleJobsTest {
    @Test
    public void aLargerChosenSizeEnlargesTheNextScreensText() throws Exception {
        FontSizeActivity font = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        float before = ((TextView) font.findViewById(R.id.tv_title)).getTextSize();
        View slider = font.findViewById(R.id.font_size);
        long t = SystemClock.uptimeMillis();
        // One pixel inside the right edge picks the largest step while staying within the view's
        // bounds; y is the vertical middle.
        float x = slider.getWidth() - 1, y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        FontSizeActivity again = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        float after = ((TextView) again.findViewById(R.id.tv_title)).getTextSize();
        // For example, if the first title is 40 px, the second must exceed 48 px. The message
        // shows both sizes when it fails.
        assertTrue(before + " -> " + after, after > before * 1.2f);
    }
}
