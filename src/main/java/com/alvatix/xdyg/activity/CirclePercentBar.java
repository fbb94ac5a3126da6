/*
 * Ring-shaped percentage indicator: a grey full circle, a blue arc clockwise from the top covering
 * the given percentage, and the value to two decimals centered inside. setPercentData stores the
 * value and redraws at once. All geometry is derived from the view's smaller side at draw time, so
 * it follows any size change.
 */
package com.alvatix.xdyg.activity;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CirclePercentBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Percentage on a 0..100 scale; the arc clamps it to that range, the text shows it as given.
     */
    private float shown;

    public CirclePercentBar(Context context) {
        this(context, null);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setPercentData(float data, TimeInterpolator interpolator) {
        shown = data;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without constraints the view asks for 100dp square; resolveSize lets an exact or at-most
        // parent size win.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is 1/12 of the smaller side and the radius is pulled in by half a stroke so
        // the ring stays inside; a 300px view gives a 25px stroke and a 137.5px radius.
        float stroke = size / 12;
        float r = size / 2 - stroke / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#1E9FFF"));
        // A start of -90 is the top; 75 percent sweeps 270 degrees.
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(100, shown)) / 100f, false, ringPaint);
        textPaint.setTextSize(size / 6);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Rounds to hundredths, so 33.333 shows 33.33%. Subtracting the mean of ascent and descent
        // from cy centers the glyphs vertically.
        canvas.drawText(Math.round(shown * 100) / 100f + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
