/*
 * Draws a microphone icon over the whole view and, while running, ten pulsing rounded bars, five
 * near each side edge. start() picks random heights and runs a 0→1→0 animator lasting duration ms.
 * Each update stores the value in scale and redraws. Each end picks new heights and chains a fresh
 * animator with the same listeners, so the pulse repeats until stop() or detaching removes them.
 * onSizeChanged fixes each bar's horizontal position and the baseline the bars stand on, and
 * onDraw sets each top from its random height and scale.
 */
package com.solritec.dubbing.mvp.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solritec.dubbing.R;
import com.jalletia.devring.i.d_2;

public class RecordView extends View {

    Bitmap micBitmap;

    int width, height;
    int startOffset;
    int spacing;
    int maxBarHeight;
    /**
     * Left, right and bottom of each bar are fixed in onSizeChanged; only top changes per frame.
     */
    RectF[] bars;
    Paint paint;
    int whiteColor;
    ValueAnimator animator;

    Animator.AnimatorListener animatorListener;

    ValueAnimator.AnimatorUpdateListener updateListener;

    float scale;
    /**
     * One value per bar in [0, maxBarHeight), since Math.random() stays below 1 and the cast
     * truncates.
     */
    int[] randomHeights;
    int topOffset;
    Rect bounds;
    int baseline;
    boolean running;
    int duration = 500;

    public RecordView(Context context) {
        this(context, null);
    }

    private void randomizeHeights() {
        for (int i = 0; i < randomHeights.length; i++) {
            randomHeights[i] = (int) (maxBarHeight * Math.random());
        }
    }

    public void stop() {
        running = false;
        // Listeners go before cancel, because cancel also delivers onAnimationEnd, which would
        // pick new heights and start the next animator.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(micBitmap, null, bounds, null);
        // When not running only the icon is drawn, so stop() with its invalidate() clears the
        // bars.
        if (!running)
            return;
        for (int i = 0; i < bars.length; i++) {
            // The two bar groups move in opposite directions. Indexes 0, 2, 4, 5 and 9 rise from a
            // third of maxBarHeight by randomHeights[i] × scale, capped at maxBarHeight. The rest
            // start at full height and shrink by that product. Example: maxBarHeight 60, random 30
            // and scale 1 give heights 50 and 30; at scale 0 they are 20 and 60.
            if (i != 0 && i != 2 && i != 4 && i != 5 && i != 9) {
                bars[i].top = baseline - maxBarHeight + randomHeights[i] * scale;
            } else {
                float top = baseline - maxBarHeight / 3 - randomHeights[i] * scale;
                if (top < baseline - maxBarHeight)
                    top = baseline - maxBarHeight;
                bars[i].top = top;
            }
            canvas.drawRoundRect(bars[i], 30, 30, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        bounds = new Rect(0, 0, width, height);
        int hSize = width / 2;
        // All bar bottoms sit topOffset below the vertical centre.
        baseline = height / 2 + topOffset;
        bars = new RectF[10];
        // Left bars start at startOffset, each one spacing wide with a spacing gap, so bar k spans
        // startOffset + 2k × spacing plus one spacing. Bars 5 to 9 mirror this inward from the
        // right edge.
        bars[0] = new RectF(startOffset, baseline, startOffset + spacing, baseline);
        bars[1] = new RectF(startOffset + spacing * 2, baseline, startOffset + spacing * 3, baseline);
        bars[2] = new RectF(startOffset + spacing * 4, baseline, startOffset + spacing * 5, baseline);
        bars[3] = new RectF(startOffset + spacing * 6, baseline, startOffset + spacing * 7, baseline);
        bars[4] = new RectF(startOffset + spacing * 8, baseline, startOffset + spacing * 9, baseline);
        bars[5] = new RectF(width - startOffset - spacing * 1, baseline, width - startOffset, baseline);
        bars[6] = new RectF(width - startOffset - spacing * 3, baseline, width - startOffset - spacing * 2, baseline);
        bars[7] = new RectF(width - startOffset - spacing * 5, baseline, width - startOffset - spacing * 4, baseline);
        bars[8] = new RectF(width - startOffset - spacing * 7, baseline, width - startOffset - spacing * 6, baseline);
        bars[9] = new RectF(width - startOffset - spacing * 9, baseline, width - startOffset - spacing * 8, baseline);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        micBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_micro);
        whiteColor = context.getResources().getColor(R.color.white);
        spacing = d_2.a(context, R.dimen.dp3);
        maxBarHeight = d_2.a(context, R.dimen.dp23);
        startOffset = d_2.a(context, R.dimen.dp43);
        topOffset = d_2.a(context, R.dimen.dp13);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(whiteColor);
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        };
        animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                randomizeHeights();
                // Each cycle builds a new animator after redrawing the random heights, so every
                // pulse shows a different pattern.
                animator = ValueAnimator.ofFloat(0, 1, 0).setDuration(duration);
                animator.addUpdateListener(updateListener);
                animator.addListener(animatorListener);
                animator.start();
            }
        };
        randomHeights = new int[10];
    }

    /**
     * Both shorter constructors delegate here, so init runs on every construction path.
     */
    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void start() {
        running = true;
        randomizeHeights();
        animator = ValueAnimator.ofFloat(0, 1, 0).setDuration(duration);
        animator.addUpdateListener(updateListener);
        animator.addListener(animatorListener);
        animator.start();
        invalidate();
    }
}
