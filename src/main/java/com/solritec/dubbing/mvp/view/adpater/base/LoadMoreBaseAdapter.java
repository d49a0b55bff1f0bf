/*
 * Extends the list adapter with one trailing footer row that shows a loading, idle or end-of-list
 * state. getItemCount adds one row, and getItemViewType marks the last position as type 2.
 * getItemLayoutId inflates the footer layout for that type, and bindItem sets the footer views
 * from loadState, while every other row goes to bindContent. onAttachedToRecyclerView stores the
 * RecyclerView, which setLoadState needs, and makes the footer span a full row in a grid.
 */
package com.solritec.dubbing.mvp.view.adpater.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;

import java.util.List;

/**
 * 列表加载更多Adapter
 */
public abstract class LoadMoreBaseAdapter<T> extends ListRecyclerAdapter<T> {

    /**
     * Assigned only in onAttachedToRecyclerView. setLoadState dereferences it, so that method must
     * not be called before the adapter is attached.
     */
    RecyclerView recyclerView;

    /**
     * Starts at 2, the idle footer state.
     */
    public int loadState = 2;

    public LoadMoreBaseAdapter(List<T> items) {
        super(items);
    }

    /**
     * 绑定布局
     *
     * @param holder     holder
     * @param item       绑定的条目
     * @param adapterPos 条目位置
     */
    @Override
    protected void bindItem(BaseViewHolder holder, T item, int adapterPos) {
        // The footer's item is null at this point, because its layout position equals the list
        // size.
        if (holder.getItemViewType() == 2) {
            LinearLayout loadingView = holder.getView(R.id.ll_loading);
            TextView revealEndView = holder.getView(R.id.tv_load_end);
            switch (loadState) {
                // 正在加载
                case 1:
                    loadingView.setVisibility(View.VISIBLE);
                    revealEndView.setVisibility(View.GONE);
                    break;
                // 加载完毕
                case 3:
                    loadingView.setVisibility(View.GONE);
                    revealEndView.setVisibility(View.VISIBLE);
                    break;
                // 空闲
                case 2:
                    // Idle uses INVISIBLE rather than GONE, so the footer keeps its height while
                    // showing nothing.
                    loadingView.setVisibility(View.INVISIBLE);
                    revealEndView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return;
        }

        bindContent(holder, item, adapterPos);
    }

    /**
     * 设置footer的状态
     *
     * @param loadState 1 正在加载, 2 空闲, 3 加载完毕
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The full refresh is posted to the RecyclerView's queue instead of running at once. This
        // keeps it out of any layout or scroll pass in progress, during which RecyclerView throws
        // on notify calls.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 因为总是要多设一个哑footer, 所以直接在计算中＋1
     *
     * @return 条目数
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    /**
     * 根据条目索引返回view类型, 在执行绑定的时候根据此方法的返回值执行对应类型的布局绑定操作
     *
     * @param position 条目索引
     * @return 哑footer返回2
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items getItemCount is 4, so position 3 is the footer (type 2) and
        // positions 0 to 2 are content (type 1).
        if (position + 1 == getItemCount()) {
            return 2;
        }
        return 1;
    }

    /**
     * 把recyclerview绑定到adapter以后, 要对它的layoutManager进行类型判断, 因为哑footer会占据一整行
     *
     * @param recyclerView rv
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup, because a linear layout already gives each
        // row the full width. The footer takes every span and each content row takes one.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // 设置 LayoutManager的条目占位数
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 如果是哑footer占据一整行
                    return getItemViewType(position) == 2 ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        // Content rows always reach this method with view type 1, since getItemViewType returns
        // only 1 or 2 unless a subclass overrides it.
        if (viewType == 2) {
            return R.layout.item_load_more_footer;
        }
        return getContentLayoutId(context, viewType);
    }

    protected abstract int getContentLayoutId(Context context, int viewType);

    protected abstract void bindContent(BaseViewHolder holder, T item, int adapterPos);
}
