package com.solritec.dubbing.mvp.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;

/**
 * A horizontal bar that fills from empty to full over a given time, for a recording of that
 * length: the recording starts with the fill (event 7) and stops when the bar is full (event 8).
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
        // An earlier fill is cancelled first; its own listener sees the cancel, so it sends no
        // event 8.
        cancelAnimation();
        setProgress(0);
        // "progress" makes the animator call setProgress(int) on this bar each frame.
        animator = ObjectAnimator.ofInt(this, "progress", 0, getMax());
        // ValueAnimator rejects a negative duration; clamped to 0, the bar fills at once and both
        // events still fire.
        animator.setDuration(Math.max(0, duration));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            // Per fill: a cancelled animator still calls onAnimationEnd, so the end handler checks
            // this flag.
            boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                DevRing.c().c(new CommonEvent(7));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    DevRing.c().c(new CommonEvent(8));
                }
            }
        });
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
        // A bar detached mid-fill is cancelled, so event 8 is never sent for it.
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
