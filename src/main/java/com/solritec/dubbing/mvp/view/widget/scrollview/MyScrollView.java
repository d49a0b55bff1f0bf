/*
 * A NestedScrollView that sorts every scroll change into top, bottom or middle. It keeps exactly
 * one of three flags true and then calls the matching ScrollListener method.
 */
package com.solritec.dubbing.mvp.view.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 *
 * 自定义View
 */
public class MyScrollView extends NestedScrollView {

    /**
     * Holds only one listener at a time, and setMyScrollViewListener replaces it. While it is
     * null, states are still tracked but nothing is reported.
     */
    private ScrollListener scrollListener;
    /**
     * Starts at the top state, and nothing is reported until the first scroll change.
     */
    private boolean atTop = true;
    private boolean atBottom = false;
    private boolean inMiddle = false;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getScrollY() == 0) { // 滚动到顶部
            atTop = true;
            atBottom = false;
            inMiddle = false;
        } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
            atTop = false;
            atBottom = true;
            inMiddle = false;
        } else { // 其它状态
            atTop = false;
            atBottom = false;
            inMiddle = true;
        }

        // Runs on every scroll change, not only on transitions, so the listener receives the same
        // callback repeatedly while the state stays the same.
        dispatchScrollState();
    }


    private void dispatchScrollState() {
        if (atTop) {
            if (scrollListener != null) {
                scrollListener.onScrolledToTop();
            }
        } else if (atBottom) {
            if (scrollListener != null) {
                scrollListener.onScrolledToBottom();
            }
        } else if (inMiddle) {
            if (scrollListener != null) {
                scrollListener.onScrolledToMiddle();
            }
        }
    }

    public void setMyScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
}
