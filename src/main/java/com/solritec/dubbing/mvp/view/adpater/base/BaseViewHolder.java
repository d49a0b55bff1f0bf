/*
 * Wraps a RecyclerView row view and caches child views by their integer ID, so rebinding a
 * recycled row skips findViewById after the first successful lookup. The cache lives as long as
 * the holder.
 */
package com.solritec.dubbing.mvp.view.adpater.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.other.RingLog;

/**
 * 基础封装好的Holder，内置了View缓存
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "d";

    /**
     * 缓存View
     */
    private SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // 实例化缓存类
        views = new SparseArray<>();
    }

    /**
     * 根据ID获得控件，优先去缓存里面获取
     *
     * @param viewId viewId
     * @param <T> 控件类型
     * @return 控件view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A cache hit returns at once. The cast is unchecked, so asking for the wrong view class
        // fails only where the caller uses the result.
        View view = this.views.get(viewId);
        if (view != null) return (T) view;

        View tryGetView = this.itemView.findViewById(viewId);
        // A missing ID is logged and returns null without being cached, so every later call for
        // that ID searches the row again.
        if (tryGetView == null) {
            RingLog.d(TAG, "no view that id is " + viewId);
            return null;
        }
        this.views.put(viewId, tryGetView);
        return (T) tryGetView;
    }
}
