/*
 * Text view with the same badge state as PointImageView. Its setters store the state and
 * invalidate, and its drawing is done entirely by PointImageView.drawPoint.
 */
package com.alvatix.xdyg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class PointTextView extends AppCompatTextView {
    private int mode = 1;
    private int num;
    private boolean have;

    public PointTextView(Context context) {
        super(context);
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setMessageNum(int num) {
        this.num = num;
        invalidate();
    }

    public void setHaveMesage(boolean have) {
        this.have = have;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the badge lies on top of the text.
        PointImageView.drawPoint(this, canvas, have, mode, num);
    }
}
