/*
 * Makes RecyclerView smooth scrolls move the target item to the top of the list at an adjustable
 * speed, and reports the target position to scrollCallback when the scroll stops. Vertical
 * scrolling can also be switched off through verticalScrollEnabled.
 */
package com.solritec.dubbing.mvp.view.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.mvp.view.widget.recycler.snap.LevelSelectHelper;

public class TopLayoutManager extends LinearLayoutManager {

    /**
     * Only read in onStop of the smooth scroller. A null value means the stop goes unreported.
     */
    LevelSelectHelper.LevelSelectListener scrollCallback;

    // 垂直scroll开关
    private boolean verticalScrollEnabled = true;
    /**
     * The smooth scroller reads this as milliseconds per inch. LinearSmoothScroller's own default
     * is 25, so the default of 100 scrolls four times slower, and larger values are slower still.
     */
    private float scrollSpeed = 100.0F;

    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    // 滚动速度
    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /**
     * 垂直scroll开关关闭时不可滚动
     */
    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold. Turning the switch off blocks vertical scrolling even when
        // the orientation allows it.
        return verticalScrollEnabled && super.canScrollVertically();
    }

    /**
     * 设置垂直scroll开关
     */
    public void setVerticalScrollEnabled(boolean value) {
        verticalScrollEnabled = value;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Converts per-inch time into per-pixel time. With scrollSpeed 100 and densityDpi
                // 480 this gives about 0.208 ms per pixel, so a 1000 px travel takes roughly 208
                // ms.
                return scrollSpeed / (float) displayMetrics.densityDpi;
            }

            // 将目标位置回调给监听者
            @Override
            protected void onStop() {
                super.onStop();
                // Reports the position captured when the scroll was requested, not the item that
                // ends up on screen.
                if (scrollCallback != null)
                    scrollCallback.onLevelSelected(position);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Ignores snapPreference and viewEnd, and always aligns the item's start with the
                // container's start. A view starting at 300 in a box starting at 0 gives dt -300,
                // which moves the view up by 300 px.
                return boxStart - viewStart;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
