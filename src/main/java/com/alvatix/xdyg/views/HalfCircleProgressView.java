/*
 * Draws a half-circle gauge over the top: a light gray track, a coloured arc for the progress
 * fraction, a rounded percentage, and two text lines under the centre. Each setter stores its
 * value and redraws. onDraw clamps the fraction and sizes the arc to fit the width and two thirds
 * of the height.
 */
package com.alvatix.xdyg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HalfCircleProgressView extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke width in pixels of the gray track; currentWidth is that of the progress arc.
     */
    private int defaultWidth = 20;
    private int currentWidth = 20;
    /**
     * Progress fraction, which onDraw clamps to 0..1 of the half circle.
     */
    private float sweep;
    private String rateText = "";
    private String rateText2 = "";
    /**
     * Colour of the progress arc. Being protected, subclasses can read and change it.
     */
    protected int progressColor = Color.parseColor("#3A95FE");

    public HalfCircleProgressView(Context context) {
        this(context, null);
    }

    public HalfCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDefaultWidth(int width) {
        defaultWidth = width;
        invalidate();
    }

    public void setCurrentWidth(int width) {
        currentWidth = width;
        invalidate();
    }

    public void setSweepAngle(float fraction) {
        sweep = fraction;
        invalidate();
    }

    public void setRateText(String text) {
        rateText = text;
        invalidate();
    }

    public void setRateText2(String text) {
        rateText2 = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height asks for three quarters of the width: width 400 gives 300.
        setMeasuredDimension(w, resolveSize(w * 3 / 4, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sp = getResources().getDisplayMetrics().scaledDensity;
        // Sizing by the wider stroke keeps both arcs inside the view.
        float stroke = Math.max(defaultWidth, currentWidth);
        // The radius is limited by half the width and two thirds of the height, less half a stroke
        // and the left padding. For 400x300, stroke 20 and no padding: min(200, 200) - 10 = 190,
        // with the centre at y = 10 + 190 = 200.
        float radius = Math.min(getWidth() / 2f, getHeight() * 2 / 3f) - stroke / 2 - getPaddingLeft();
        float cx = getWidth() / 2f, cy = stroke / 2 + radius + getPaddingTop();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStrokeWidth(defaultWidth);
        // Starts at 180 degrees, the left side, and sweeps 180 degrees clockwise over the top to
        // the right.
        canvas.drawArc(oval, 180, 180, false, arcPaint);
        // NaN and infinity become 0, and other values are clamped. A fraction of 1.3 draws the
        // full half, and -0.2 draws none.
        float f = Float.isNaN(sweep) || Float.isInfinite(sweep) ? 0 : Math.max(0, Math.min(1, sweep));
        if (f > 0) {
            arcPaint.setColor(progressColor);
            arcPaint.setStrokeWidth(currentWidth);
            canvas.drawArc(oval, 180, 180 * f, false, arcPaint);
        }
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(24 * sp);
        // The percentage is rounded, so 0.666 shows 67%. It sits a third of the radius above the
        // centre, inside the arc.
        canvas.drawText(Math.round(f * 100) + "%", cx, cy - radius / 3, textPaint);
        textPaint.setTextSize(13 * sp);
        textPaint.setColor(Color.parseColor("#666666"));
        // The two text lines sit 4sp and 22sp below the arc's centre line.
        canvas.drawText(rateText, cx, cy + 4 * sp, textPaint);
        textPaint.setTextSize(12 * sp);
        textPaint.setColor(Color.parseColor("#999999"));
        canvas.drawText(rateText2, cx, cy + 22 * sp, textPaint);
    }
}
