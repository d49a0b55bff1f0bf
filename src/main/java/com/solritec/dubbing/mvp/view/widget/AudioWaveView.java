/*
 * Draws four bars whose heights follow a sine wave. The animator sweeps phase from 0 to 2π once a
 * second, forever, and each update stores the phase and redraws. The resting flag decides whether
 * onDraw uses that phase or draws every bar at the rest height. Pausing keeps both phase and flag,
 * so the bars hold still mid-wave. Stopping cancels the animator and sets the flag, so the bars
 * drop back.
 */
package com.solritec.dubbing.mvp.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.solritec.dubbing.R;

/**
 * A row of bars that rise and fall while audio plays. start() animates them, pause() freezes them
 * where they are, stop() freezes them and lowers them to rest.
 */
public class AudioWaveView extends View {

    private static final int BAR_COUNT = 4;
    /**
     * Fraction of the content height; it is also the lowest an animated bar ever gets.
     */
    private static final float REST_LEVEL = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One whole sine period per cycle, so sin(2π) equals sin(0) and the repeat has no jump.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
    private float phase;
    private boolean resting = true;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.theme_color));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void start() {
        resting = false;
        // After pause() this resumes from the held phase; after stop() or a detach, isStarted is
        // false and the wave starts over from 0; while already running, only resting changes.
        if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void pause() {
        // resting is left false, so onDraw keeps drawing the frozen phase.
        if (animator.isRunning()) {
            animator.pause();
        }
    }

    public void stop() {
        // phase keeps its last value, but resting makes onDraw ignore it; invalidate is needed
        // because no further updates will redraw.
        animator.cancel();
        resting = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animation from running on after the view leaves the window; start()
        // will begin again from 0.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Bars and gaps share the width equally.
        float slot = width / (2f * BAR_COUNT - 1);
        float bottom = getPaddingTop() + height;
        for (int i = 0; i < BAR_COUNT; i++) {
            // sin maps to 0..1, so level runs from 0.2 to 1.0; each bar is 1.3 rad ahead of the
            // previous one; at phase 0, bar 0 gets 0.2 + 0.8 × 0.5 = 0.6.
            float level = resting ? REST_LEVEL
                    : REST_LEVEL + (1 - REST_LEVEL) * (0.5f + 0.5f * (float) Math.sin(phase + i * 1.3f));
            // With a width of 70, slot is 70 / 7 = 10, so bars start at 0, 20, 40 and 60, each 10
            // wide.
            float left = getPaddingLeft() + i * 2 * slot;
            // Bars grow up from the bottom edge: with a height of 100 and level 0.6, the top is 60
            // above bottom.
            canvas.drawRect(left, bottom - level * height, left + slot, bottom, paint);
        }
    }
}
