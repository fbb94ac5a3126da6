/*
 * Vertical bar that fills a rounded grey track from the bottom by a percentage. setProgress takes
 * the value and a color resource id and redraws.
 */
package com.alvatix.xdyg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

public class VerticalProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private int color = Color.parseColor("#3A95FE");

    public VerticalProgressBar(Context context) {
        super(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * colorRes is a resource id, resolved through the context, not a color value.
     */
    public void setProgress(float progress, int colorRes) {
        this.progress = progress;
        this.color = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float r = w / 2;
        paint.setColor(Color.parseColor("#F0F0F0"));
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        // Clamped to 0..100: with height 200 and progress 25, the fill's top is at 150.
        float f = Math.max(0, Math.min(100, progress)) / 100f;
        if (f > 0) {
            paint.setColor(color);
            // The fill uses the same corner radius, half the width, so its ends are as round as
            // the track's.
            canvas.drawRoundRect(new RectF(0, h - h * f, w, h), r, r, paint);
        }
    }
}
