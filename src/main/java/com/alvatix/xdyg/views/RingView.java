/*
 * Ring chart that splits a circle into arcs sized by each value's share of the total. startDraw
 * animates a progress factor that limits how much of the ring is swept, and setColors and
 * setValues only store arrays for the next draw.
 */
package com.alvatix.xdyg.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty by default, so a ring with no values is drawn as a grey full circle.
     */
    private int[] colors = new int[0];
    private float[] values = new float[0];
    /**
     * Starts at 1 so the ring appears complete if it is drawn before startDraw runs.
     */
    private float progress = 1f;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Neither setter invalidates; the new arrays show on the next draw, such as the ones startDraw
     * triggers.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public void startDraw() {
        // Each frame sets progress from 0 to 1 over 800 ms and redraws, so the arcs grow
        // clockwise.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // For a 200 px content square the stroke is 25 px and r is 100 - 12.5 = 87.5, keeping the
        // stroke inside the padding.
        float stroke = size / 8;
        paint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = size / 2 - stroke / 2;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float total = 0;
        // Negative values count as zero, both in the total and in each sweep.
        for (float v : values) total += Math.max(0, v);
        if (total <= 0) {
            paint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        // -90 degrees is the top of the circle; limit caps the total sweep at the current
        // animation fraction.
        float start = -90, limit = 360 * progress;
        for (int i = 0; i < values.length && limit > 0; i++) {
            // With values {1, 3} and progress 0.5: total 4, limit 180, the first arc sweeps 90,
            // then the second is cut from 270 to the 90 left.
            float sweep = Math.min(360 * Math.max(0, values[i]) / total, limit);
            // Colors repeat by index modulo their count; with none given, every arc is grey.
            paint.setColor(colors.length > 0 ? colors[i % colors.length] : Color.GRAY);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
            limit -= sweep;
        }
    }
}
