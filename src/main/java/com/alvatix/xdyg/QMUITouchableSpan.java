/*
 * Clickable text span with separate text and background colors for a normal and a pressed look,
 * and no underline; subclasses supply the action in onSpanClick. onClick sets the pressed flag,
 * asks the widget to redraw, runs onSpanClick, then clears the flag and redraws again.
 * updateDrawState picks its colors from that flag each time the text is drawn.
 */
package com.alvatix.xdyg;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class QMUITouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBgColor;
    private final int pressedBgColor;
    private boolean pressed;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBgColor = normalBgColor;
        this.pressedBgColor = pressedBgColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        pressed = true;
        widget.invalidate();
        onSpanClick(widget);
        pressed = false;
        widget.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBgColor : normalBgColor;
        ds.setUnderlineText(false);
    }
}
