/*
 * An image view that fits its drawable centred, lets the user pinch-zoom between that fit scale
 * and four times it, and pans with one finger. One Matrix holds all of this state. fitCenter
 * resets it on layout or a new drawable, the scale listener scales it, drags translate it, and
 * fixBounds re-centres or re-edges it after each change. A touch that neither moved over 10 pixels
 * nor added a second finger counts as a click.
 */
package com.alvatix.xdyg.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ZoomImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * The fit scale set by fitCenter, which is the zoom floor; four times it is the ceiling.
     */
    private float baseScale = 1f;
    private float lastX, lastY, downX, downY;
    private boolean moved;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float current = currentScale();
                float factor = d.getScaleFactor();
                // Clamp the resulting scale, then apply only the ratio. At base 0.5, current 1.8
                // and factor 1.5, the target is min(2.0, 2.7) = 2.0, so postScale multiplies by
                // 2.0/1.8 around the fingers' focus.
                float target = Math.max(baseScale, Math.min(baseScale * 4, current * factor));
                matrix.postScale(target / current, target / current, d.getFocusX(), d.getFocusY());
                fixBounds();
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refits on every layout pass, which resets any zoom and pan.
        fitCenter();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before the first layout the width is 0, so fitCenter does nothing until onLayout calls
        // it.
        fitCenter();
    }

    private void fitCenter() {
        Drawable d = getDrawable();
        // There is nothing to fit until the view has a width and the drawable reports positive
        // intrinsic dimensions.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        // Taking the smaller ratio fits the whole image. A 2000x1000 image in a 1000x1000 view
        // gets 0.5 and shows at 1000x500 with 250px above and below.
        baseScale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2, (getHeight() - dh * baseScale) / 2);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        // Every scale applied is uniform, so the X scale stands for both axes.
        return v[Matrix.MSCALE_X];
    }

    private void fixBounds() {
        Drawable d = getDrawable();
        if (d == null) return;
        // Maps the drawable's bounds into view coordinates to see where the image now lies.
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        float dx = 0, dy = 0;
        // Per axis: an image narrower than the view is centred. A wider one has a gapped edge
        // pulled back to the view edge.
        if (r.width() <= getWidth()) dx = (getWidth() - r.width()) / 2 - r.left;
        else if (r.left > 0) dx = -r.left;
        else if (r.right < getWidth()) dx = getWidth() - r.right;
        if (r.height() <= getHeight()) dy = (getHeight() - r.height()) / 2 - r.top;
        else if (r.top > 0) dy = -r.top;
        else if (r.bottom < getHeight()) dy = getHeight() - r.bottom;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current for the checks below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement beyond 10px from the down point makes this a drag rather than a tap.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > 10) moved = true;
                // Pans only with one finger and no pinch, so a pinch's focus movement isn't also
                // applied as a pan.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fixBounds();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from one that is still down, so the next
                // move doesn't jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) performClick();
                break;
        }
        // Consumes every event, so a click reaches listeners only through performClick.
        return true;
    }
}
