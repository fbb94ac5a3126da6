/*
 * Runs a tap-to-enlarge effect: zoomIn loads the image URL into a shared full-size ImageView with
 * Glide, hides the thumbnail and animates the full view's position and scale from a collapsed
 * start rect up to full size. It then gives the full view a click listener that runs the reverse
 * animation and, when that ends or is cancelled, shows the thumbnail again and hides the full view
 * and optional container. mCurrentAnimator holds whichever animation is running so the next zoom
 * or close cancels it first.
 */
package com.alvatix.xdyg.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.alvatix.xdyg.R;

public class MyImageClickListener implements ImageClickListener {
    Activity activity;
    private int mShortAnimationDuration;
    ImageView ivFull;
    /**
     * Optional container shown and hidden along with the full image; null when the two-argument
     * constructor is used.
     */
    LinearLayout llFull;
    private Animator mCurrentAnimator;

    public MyImageClickListener(Activity activity, ImageView ivFull) {
        this.activity = activity;
        this.ivFull = ivFull;
        mShortAnimationDuration = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public MyImageClickListener(Activity activity, ImageView ivFull, LinearLayout llFull) {
        this(activity, ivFull);
        this.llFull = llFull;
    }

    @Override
    public void zoomIn(final ImageView thumbView, String imgUrl) {
        // Cancelling a running close fires its cancel listener, which restores the earlier
        // thumbnail and hides the views before they are shown again below.
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }
        // Glide loads asynchronously, so the animation can start before the image arrives; the
        // error drawable replaces a failed load.
        Glide.with(activity).load(imgUrl).error(R.mipmap.icon_zp).into(ivFull);

        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        thumbView.getGlobalVisibleRect(startBounds);
        thumbView.getGlobalVisibleRect(finalBounds, globalOffset);
        // Both rects hold the thumbnail's visible area; subtracting its global origin measures
        // them from the thumbnail's own top-left corner.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        float startScale;
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            // Same collapse on the horizontal axis: left 40, right 140 gives deltaWidth -50, so
            // both edges become 90.
            startScale = 0f;
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left = (int) (startBounds.left - deltaWidth);
            startBounds.right = (int) (startBounds.right + deltaWidth);
        } else {
            // With startScale 0 the start rect collapses to its centre line. Example: top 20,
            // bottom 100 gives deltaHeight -40, so top and bottom both become 60.
            startScale = 0f;
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top = (int) (startBounds.top - deltaHeight);
            startBounds.bottom = (int) (startBounds.bottom + deltaHeight);
        }
        // The thumbnail stays invisible until the closing animation ends or is cancelled.
        thumbView.setAlpha(0f);
        if (llFull != null) llFull.setVisibility(View.VISIBLE);
        ivFull.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(ivFull, View.X,
                startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(ivFull, View.Y,
                        startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(ivFull, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(ivFull,
                        View.SCALE_Y, startScale, 1f));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCurrentAnimator = null;
            }
        });
        set.start();
        mCurrentAnimator = set;
        final float startScaleFinal = startScale;
        // Each zoomIn replaces this listener, so a tap on the full view returns to the latest
        // thumbnail's bounds.
        ivFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentAnimator != null) {
                    mCurrentAnimator.cancel();
                }


                AnimatorSet set = new AnimatorSet();
                // Single-value animators start from the property's current value, so a close
                // during the opening animation continues from wherever the view is.
                set.play(ObjectAnimator.ofFloat(ivFull, View.X, startBounds.left))
                        .with(ObjectAnimator.ofFloat(ivFull,
                                View.Y, startBounds.top))
                        .with(ObjectAnimator.ofFloat(ivFull,
                                View.SCALE_X, startScaleFinal))
                        .with(ObjectAnimator.ofFloat(ivFull,
                                View.SCALE_Y, startScaleFinal));
                set.setDuration(mShortAnimationDuration);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        thumbView.setAlpha(1f);
                        ivFull.setVisibility(View.GONE);
                        if (llFull != null) llFull.setVisibility(View.GONE);
                        mCurrentAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        thumbView.setAlpha(1f);
                        ivFull.setVisibility(View.GONE);
                        if (llFull != null) llFull.setVisibility(View.GONE);
                        mCurrentAnimator = null;
                    }
                });
                set.start();
                mCurrentAnimator = set;
            }
        });
    }
}
