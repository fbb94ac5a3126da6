/*
 * A vertical picker that draws a list of strings around a centre band and settles on whole rows.
 * scrollOffset is the distance scrolled in pixels, and row i is drawn at centre + i*itemHeight -
 * scrollOffset, so row k is centred when scrollOffset equals k*itemHeight. Drags change
 * scrollOffset directly. On release, an OverScroller fling is run only to find its end point, then
 * replaced by a 300 ms scroll to the nearest row. computeScroll advances that scroll and derives
 * selectedIndex from scrollOffset.
 */
package com.alvatix.xdyg.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<String> items = new ArrayList<>();
    /**
     * Number of rows shown above and below the centre row. It sets the measured height.
     */
    private int offset = 1;
    private int selectedIndex;
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private VelocityTracker tracker;
    private float lastY;
    private int scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Each row is 40dp tall, fixed at construction.
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // New items always start at the first row.
        selectedIndex = 0;
        scrollOffset = 0;
        invalidate();
    }

    public void setSeletion(int position) {
        if (items.isEmpty()) return;
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        // Jumps straight to the row with no animation.
        scrollOffset = selectedIndex * itemHeight;
        invalidate();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height holds 2*offset+1 rows: offset 1 with 40dp rows at density 3 gives 3*120 =
        // 360px.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(itemHeight * (offset * 2 + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the text so its vertical middle, not its baseline, sits on the row's y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - scrollOffset;
            // Skips rows more than one row height outside the view.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            float dist = Math.abs(y - centerY) / itemHeight;
            // Only the row within half a row of the centre is drawn dark.
            textPaint.setColor(dist < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(items.get(i), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    private int maxOffset() {
        // The largest offset centres the last row. It is 0 for an empty or single-item list.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling or settle so the finger takes over.
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down lowers scrollOffset and brings earlier rows toward the
                // centre. The value is clamped to 0..maxOffset.
                scrollOffset = (int) Math.max(0, Math.min(maxOffset(), scrollOffset - (event.getY() - lastY)));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int vy = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                // The fling is computed only to learn where it would stop. A final Y of 250 with
                // 120px rows rounds to row 2, so the target is 240.
                scroller.fling(0, scrollOffset, 0, -vy, 0, 0, 0, maxOffset());
                int target = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                scroller.forceFinished(true);
                // The settle animation then runs from the current offset to that row over 300 ms.
                scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 300);
                // Starts the frame loop in which computeScroll is called.
                postInvalidateOnAnimation();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
        // computeScroll runs on each redraw, so selectedIndex tracks drags as well as animation. A
        // scrollOffset of 170 with 120px rows gives round(1.42) = 1.
        if (!items.isEmpty()) selectedIndex = Math.max(0, Math.min(items.size() - 1, Math.round(scrollOffset / (float) itemHeight)));
    }
}
