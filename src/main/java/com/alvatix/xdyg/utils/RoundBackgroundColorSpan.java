/*
 * Replaces a text range with the same text drawn on a rounded background in its own colours.
 * getSize adds 0.6 of the text size to the measured width, matching the padding of 0.3 text size
 * on each side in draw.
 */
package com.alvatix.xdyg.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text, start, end) + paint.getTextSize() * 0.6f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float pad = paint.getTextSize() * 0.3f;
        float w = paint.measureText(text, start, end);
        paint.setColor(bgColor);
        // For 40 px text the padding is 12 px: the box extends 6 px beyond ascent and descent, and
        // the text starts 12 px in.
        RectF rect = new RectF(x, y + paint.ascent() - pad / 2, x + w + pad * 2, y + paint.descent() + pad / 2);
        canvas.drawRoundRect(rect, pad, pad, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + pad, y, paint);
        // Restores the shared Paint's colour so later text is unaffected.
        paint.setColor(oldColor);
    }
}
