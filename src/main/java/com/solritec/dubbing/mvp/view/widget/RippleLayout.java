/*
 * FrameLayout that draws a pulsing ring behind its children. start() launches two animators of
 * equal length, one for the ring's radius as a fraction of maxRadius and one for its opacity. Only
 * the radius animator triggers redraws, and its end builds and starts a new pair, so the ring
 * repeats until stop() removes the listeners and cancels both. dispatchDraw paints the ring from
 * the latest fraction and alpha. onSizeChanged sets maxRadius to half the smaller side.
 */
package com.solritec.dubbing.mvp.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RippleLayout extends FrameLayout {

    int width;
    int height;
    Paint paint;
    float maxRadius, radiusFraction, alpha;
    ValueAnimator radiusAnimator, alphaAnimator;
    boolean running;
    int duration = 2000;
    /**
     * Radius fraction where each cycle begins. setStartPercent affects only animators created
     * afterwards, since the value is read when they are built.
     */
    float startPercent = 0.85f;
    ValueAnimator.AnimatorUpdateListener radiusUpdateListener, alphaUpdateListener;
    Animator.AnimatorListener animatorListener;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public void start() {
        // Repeated start() calls are ignored, so only one chain of animators runs.
        if (running)
            return;
        running = true;
        radiusAnimator = ValueAnimator.ofFloat(startPercent, 0.99f).setDuration(duration);
        radiusAnimator.addUpdateListener(radiusUpdateListener);
        radiusAnimator.addListener(animatorListener);

        // First-cycle opacity keyframes; the cycles chained in animatorListener use four
        // keyframes, inserting 0.75 before 0.1.
        alphaAnimator = ValueAnimator.ofFloat(1, 0.88f, 0.1f).setDuration(duration);
        alphaAnimator.addUpdateListener(alphaUpdateListener);

        radiusAnimator.start();
        alphaAnimator.start();
    }

    public void stop() {
        running = false;
        if (radiusAnimator != null) {
            // Listeners go before cancel, because cancel also delivers onAnimationEnd, which would
            // start a new pair.
            radiusAnimator.removeAllListeners();
            radiusAnimator.removeAllUpdateListeners();
            radiusAnimator.cancel();
            radiusAnimator = null;
        }
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.removeAllUpdateListeners();
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing here, before super, puts the ring under the children and still works though a
        // ViewGroup skips onDraw by default. Example: alpha 0.88 gives 224 of 255.
        if (running) {
            int alphaInt = (int) (alpha * 255);
            paint.setColor(Color.argb(alphaInt, 245, 117, 99));
            // Centred in the view. Example: a 300 × 200 view gives maxRadius 100, so with
            // startPercent 0.85 the radius runs from 85 to 99.
            canvas.drawCircle(width / 2, height / 2, maxRadius * radiusFraction, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Integer division happens before conversion to float, so an odd side loses its half
        // pixel.
        maxRadius = Math.min(width, height) / 2;
    }

    public void setStartPercent(float startPercent) {
        this.startPercent = startPercent;
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setStrokeWidth(9);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        radiusUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radiusFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        };

        alphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // No invalidate here: the radius animator runs alongside with the same duration
                // and already redraws each frame.
                alpha = (float) animation.getAnimatedValue();
            }
        };

        animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                radiusAnimator = ValueAnimator.ofFloat(startPercent, 0.99f).setDuration(duration);
                radiusAnimator.addUpdateListener(radiusUpdateListener);
                radiusAnimator.addListener(animatorListener);

                alphaAnimator = ValueAnimator.ofFloat(1, 0.88f, 0.75f, 0.1f).setDuration(duration);
                alphaAnimator.addUpdateListener(alphaUpdateListener);

                radiusAnimator.start();
                alphaAnimator.start();
            }
        };
    }
}
