/*
 * A five-stop horizontal slider drawn on a Canvas: a gray track with tick marks and a shadowed
 * white round thumb. The starting stop comes from the "cp" preference, or 1. Dragging moves the
 * thumb freely between the end stops. On release the thumb snaps to the nearest stop and the
 * listener gets that index. thumbX holds the free drag position and is -1 whenever the thumb sits
 * at the current stop.
 */
package com.alvatix.xdyg.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SetTextSizeView extends View {
    private static final int COUNT = 5;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int position;
    /**
     * -1 means no drag is in progress, so onDraw places the thumb at pointX(position).
     */
    private float thumbX = -1;
    private OnPointResultListener listener;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#999999"));
        linePaint.setStrokeWidth(density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
        // Many Android versions don't draw setShadowLayer on shapes with hardware rendering, so
        // the view draws in software to keep the thumb's shadow.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        try {
            // A stored value that isn't a number falls back to stop 1.
            position = Integer.parseInt(MySharedPreference.get("cp", "1", context));
        } catch (Exception e) {
            position = 1;
        }
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return 12 * density;
    }

    private float pointX(int i) {
        // Stops are spread evenly between points inset by the thumb radius from each padded edge.
        // Example: width 500, no padding and density 2 give radius 24, left 24, right 476, and
        // stop 2 at 24 + 452*2/4 = 250.
        float left = getPaddingLeft() + radius(), right = getWidth() - getPaddingRight() - radius();
        return left + (right - left) * i / (COUNT - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb's diameter plus 8dp plus the vertical padding. Width follows the
        // parent's spec.
        int h = (int) (radius() * 2 + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(pointX(0), cy, pointX(COUNT - 1), cy, linePaint);
        for (int i = 0; i < COUNT; i++) {
            float x = pointX(i);
            canvas.drawLine(x, cy - 5 * density, x, cy + 5 * density, linePaint);
        }
        canvas.drawCircle(thumbX < 0 ? pointX(position) : thumbX, cy, radius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb follows the finger but is clamped between the first and last stop.
                thumbX = Math.max(pointX(0), Math.min(event.getX(), pointX(COUNT - 1)));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float step = pointX(1) - pointX(0);
                // Rounds to the nearest stop. With stops 113 apart from 24, a release at 200 gives
                // round(176/113) = round(1.56) = 2. A zero step, before layout, keeps the old
                // position.
                int p = step > 0 ? Math.round((thumbX - pointX(0)) / step) : position;
                position = Math.max(0, Math.min(COUNT - 1, p));
                thumbX = -1;
                invalidate();
                // Fires on every release, even when the stop is unchanged. The new position isn't
                // written back to preferences here.
                if (listener != null) listener.onPointResult(position);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnPointResultListener {
        void onPointResult(int position);
    }
}
