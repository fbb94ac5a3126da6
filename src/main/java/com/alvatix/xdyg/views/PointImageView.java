/*
 * Image view that draws a red badge over its image. The three setters store badge state and
 * invalidate, and onDraw hands that state to the static drawPoint, which PointTextView shares.
 */
package com.alvatix.xdyg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class PointImageView extends AppCompatImageView {
    /**
     * Starts at 1, which drawPoint treats as no badge, so nothing shows until a caller picks
     * another mode and sets have to true.
     */
    private int mode = 1;
    private int num;
    private boolean have;

    public PointImageView(Context context) {
        super(context);
    }

    public PointImageView(Context context, AttributeSet attrs) {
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
        drawPoint(this, canvas, have, mode, num);
    }

    /**
     * Red badge at the top-right corner: mode 1 none, 3 with a positive number shows it, any other a dot.
     */
    static void drawPoint(View view, Canvas canvas, boolean have, int mode, int num) {
        // Mode 3 with num of zero or less falls through to the plain dot.
        if (!have || mode == 1) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#FF3B30"));
        // Every size below is in dp times density, so the badge keeps its look across screens.
        float d = view.getResources().getDisplayMetrics().density;
        int w = view.getWidth();
        if (mode == 3 && num > 0) {
            // Counts above 99 are capped so the pill never grows past three characters.
            String text = num > 99 ? "99+" : String.valueOf(num);
            paint.setTextSize(10 * d);
            float h = 16 * d;
            // Width is at least the height: at density 2, h is 32 px and the padding 16 px, so any
            // text narrower than 16 px gives a 32 by 32 circle, and longer text a pill.
            float tw = Math.max(h, paint.measureText(text) + 8 * d);
            RectF r = new RectF(w - tw, 0, w, h);
            canvas.drawRoundRect(r, h / 2, h / 2, paint);
            paint.setColor(Color.WHITE);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The ascent is negative, so subtracting half of ascent plus descent moves the
            // baseline down to centre the glyphs vertically.
            canvas.drawText(text, r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, paint);
        } else {
            // Radius 4dp centred 5dp in from the top and right, so the dot sits 1dp inside the
            // view's corner.
            canvas.drawCircle(w - 5 * d, 5 * d, 4 * d, paint);
        }
    }
}
