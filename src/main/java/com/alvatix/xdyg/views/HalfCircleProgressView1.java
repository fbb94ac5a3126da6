/*
 * Variant of HalfCircleProgressView whose constructors differ only in overwriting the inherited
 * progressColor with one fixed parsed color.
 */
package com.alvatix.xdyg.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class HalfCircleProgressView1 extends HalfCircleProgressView {

    public HalfCircleProgressView1(Context context) {
        this(context, null);
    }

    public HalfCircleProgressView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned after super(...) returns, so it replaces any value the superclass constructor
        // put there.
        progressColor = Color.parseColor("#27C8A7");
    }
}
