package com.solritec.dubbing.mvp.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * A horizontal bar that fills from empty to full over a given time, for a recording of that
 * length.
 */
public class MyProgressBar extends ProgressBar {

    private ObjectAnimator animator;

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the bar from 0 to its maximum over duration milliseconds.
     */
    public void updateProgress(long duration) {
        cancelAnimation();
        setProgress(0);
        animator = ObjectAnimator.ofInt(this, "progress", 0, getMax());
        animator.setDuration(Math.max(0, duration));
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Stops any fill under way and empties the bar.
     */
    public void reset() {
        cancelAnimation();
        setProgress(0);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
