/*
 * Calls onLoadMore when a downward scroll brings the adapter's last row into view. Before that
 * call it sends a cancel touch event to the RecyclerView, so the current drag or fling stops at
 * the end.
 */
package com.solritec.dubbing.mvp.view.adpater.base;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动到底部时触发加载更多的监听
 * 继承于{@link RecyclerView.OnScrollListener}<br/>
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast needs a LinearLayoutManager or one of its subclasses, such as
        // GridLayoutManager; any other layout manager throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Requiring dy above 0 limits the trigger to scrolling toward the end. Reaching the last
        // row by scrolling up, or through a layout pass that reports zero, does not fire it.
        if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && dy > 0) {
            //分发取消事件，使RecyclerView停止滑动
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
