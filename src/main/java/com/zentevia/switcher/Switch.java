/*
 * Toggle switch drawn as a rounded track with a round thumb. Styled attributes fix its colors,
 * thumb padding and animation time at construction. A click flips checked, animates position
 * between 0 and 1 and tells the listener, and onDraw places the thumb and picks colors from
 * position.
 */
package com.zentevia.switcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Switch extends View {
    private boolean checked;
    /**
     * final, so these styled values can only be set through XML attributes at construction.
     */
    private final int switchOnColor, switchOffColor, spotOnColor, spotOffColor, onStrokeColor, offStrokeColor, duration;
    private final float spotPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb place from 0 (off, left) to 1 (on, right); it lags behind checked while the animation
     * runs.
     */
    private float position;
    private OnCheckedChangeListener listener;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Switch);
        checked = a.getBoolean(R.styleable.Switch_checked, false);
        switchOnColor = a.getColor(R.styleable.Switch_switchOnColor, Color.parseColor("#4CD964"));
        switchOffColor = a.getColor(R.styleable.Switch_switchOffColor, Color.parseColor("#E5E5E5"));
        spotOnColor = a.getColor(R.styleable.Switch_spotOnColor, Color.WHITE);
        spotOffColor = a.getColor(R.styleable.Switch_spotOffColor, Color.WHITE);
        // With no stroke color given, the on state's border matches its track fill.
        onStrokeColor = a.getColor(R.styleable.Switch_switchOnStrokeColor, switchOnColor);
        offStrokeColor = a.getColor(R.styleable.Switch_switchOffStrokeColor, Color.parseColor("#DDDDDD"));
        spotPadding = a.getDimension(R.styleable.Switch_spotPadding, 2 * d);
        duration = a.getInt(R.styleable.Switch_duration, 200);
        // The TypedArray is recycled only once every attribute has been read.
        a.recycle();
        position = checked ? 1 : 0;
        // Made clickable so taps reach the click listener that toggles.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void toggle() {
        checked = !checked;
        // Starting from the current position lets a tap during an animation reverse it smoothly
        // from where the thumb is.
        ValueAnimator animator = ValueAnimator.ofFloat(position, checked ? 1 : 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        // The listener hears the new state right away, before the thumb has finished moving.
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Default size 50 by 30 dp; resolveSize keeps an exact size from the parent and shrinks
        // the default to fit an at-most bound.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        float d = getResources().getDisplayMetrics().density;
        // Inset by half a dp so the 1 dp stroke drawn on this rectangle is not clipped at the
        // edges.
        RectF track = new RectF(d / 2, d / 2, w - d / 2, h - d / 2);
        paint.setStyle(Paint.Style.FILL);
        // Colors change at the halfway point of the movement, not gradually.
        paint.setColor(position > 0.5f ? switchOnColor : switchOffColor);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(d);
        paint.setColor(position > 0.5f ? onStrokeColor : offStrokeColor);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(position > 0.5f ? spotOnColor : spotOffColor);
        float spotR = r - spotPadding;
        // The thumb's centre runs from r to w - r: at w 100 and h 60 it moves from 30 to 70,
        // reaching 50 at position 0.5.
        float cx = r + (w - 2 * r) * position;
        canvas.drawCircle(cx, r, spotR, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(Switch view, boolean isChecked);
    }
}
