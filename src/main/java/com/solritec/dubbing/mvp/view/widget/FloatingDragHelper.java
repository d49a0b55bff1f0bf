/*
 * Lets the user drag a view by touch, then slides it to the nearer side edge on release. The
 * constructor keeps the view's MarginLayoutParams and two screen bounds, then installs a touch
 * listener. Each drag step writes the clamped position into leftMargin and topMargin. The release
 * passes the last x to animateMove, which animates leftMargin only. The view needs
 * MarginLayoutParams before the helper is built, or the cast throws ClassCastException. The parent
 * must place children by their margins for the moves to show.
 */
package com.solritec.dubbing.mvp.view.widget;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalletia.devring.i.c_2;
import com.jalletia.devring.i.i;

/**
 * 可拖拽的浮窗
 */

public class FloatingDragHelper {
    int screenWidth;
    int screenHeight;
    /**
     * Last position computed during a drag. ACTION_UP reads x to choose the snap side and as the
     * animation's start.
     */
    int x;
    int y;
    float lastRawX;
    float lastRawY;
    boolean isDragging;
    ViewGroup.MarginLayoutParams layoutParams;
    View view;

    public FloatingDragHelper(View view) {
        i.a(view);
        this.view = view;
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        screenWidth = c_2.c(view.getContext());
        screenHeight = c_2.b(view.getContext()) - c_2.a(view.getContext());
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN only records the touch point and clears isDragging, so a tap
                        // without movement never moves the view.
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        isDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float xDelta = event.getRawX() - lastRawX;
                        float yDelta = event.getRawY() - lastRawY;
                        // 5 px slop. lastRaw is updated only when the view moves, so the slop
                        // applies cumulatively, and once dragging every move is followed.
                        if (isDragging || Math.abs(xDelta) > 5 || Math.abs(yDelta) > 5) {
                            isDragging = true;
                            // The new position is the view's current left/top plus the finger
                            // travel since the last applied move, then clamped. Example:
                            // screenWidth 1080, width 200, left 900 and xDelta 50 give x 950.
                            // Since 950 + 200 > 1080, x becomes 880.
                            x = (int) (view.getLeft() + xDelta);
                            y = (int) (view.getTop() + yDelta);
                            if (x < 0) {
                                x = 0;
                            }
                            if (y < 0) {
                                y = 0;
                            }
                            if (x + view.getWidth() > screenWidth) {
                                x = screenWidth - view.getWidth();
                            }
                            if (y + view.getHeight() > screenHeight) {
                                y = screenHeight - view.getHeight();
                            }
                            layoutParams.leftMargin = x;
                            layoutParams.topMargin = y;
                            view.setLayoutParams(layoutParams);
                            lastRawX = event.getRawX();
                            lastRawY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isDragging) {
                            // The view's horizontal centre picks the edge. Example: x 300 and
                            // width 200 give 400. That is below 1080 / 2 = 540, so the view slides
                            // to the left edge.
                            int leftover = x + view.getWidth() / 2;
                            if (leftover < screenWidth / 2) {
                                animateMove(x, screenWidth / 2, true);
                            } else {
                                animateMove(x, screenWidth / 2, false);
                            }
                        }
                        break;
                }
                // Returning false before a drag leaves the event to the view's own onTouchEvent,
                // so its click handling still sees the gesture. Once dragging, true consumes the
                // rest, ACTION_UP included, so the release is not also handled as a click.
                return isDragging;
            }
        });
    }

    /**
     * 设置边距
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setMargins(int left, int top, int right, int bottom) {
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Animates leftMargin over 300 ms from start to 0 when left is true, otherwise to screenWidth
     * minus the view width; topMargin stays put.
     */
    public void animateMove(int start, int end, boolean left) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (left)
                    layoutParams.leftMargin = (int)(start * (1 - animation.getAnimatedFraction()));
                else
                    layoutParams.leftMargin = (int)(start + (screenWidth - start - view.getWidth()) * animation.getAnimatedFraction());
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }
}
