/*
 * Base RecyclerView adapter that keeps one list of items and gives every row a BaseViewHolder,
 * inflated from the layout ID a subclass picks per view type. Binding looks up the item by the
 * holder's layout position and passes it to the subclass's bindItem. A bind that carries payloads
 * goes instead to the four-argument bindItem, which does nothing unless it is overridden. The
 * insert, append, remove and clear methods change the shared list and send the matching
 * RecyclerView notices. They then re-bind the rows from the change point onward, so that
 * position-based binding stays in step.
 */
package com.solritec.dubbing.mvp.view.adpater.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.other.RingLog;

import java.util.List;

/**
 * 用于列表类型的Adapter的父类，对你的数据集的所有操作都应该执行此类提供的方法，不要直接对数据集进行操作
 */
public abstract class ListRecyclerAdapter<T>
        extends RecyclerView.Adapter<BaseViewHolder>
        implements AdapterDataSource<T> {

    private static final String TAG = "c";

    /**
     * 数据集合
     */
    private List<T> items;

    /**
     * The list is stored as given, with no copy, so changes made to it from outside reach the
     * adapter without any notification.
     */
    protected ListRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * 数据排布基本不会修改，可从position获取item，如需修改实现方法{@link #bindItem(BaseViewHolder, Object, int, List)}
     *
     * @param holder 绑定器
     * @param position 绑定的位置
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The index comes from the holder's layout position, not from the position argument. Any
        // index at or past the list size binds a null item, which is what a trailing footer row
        // receives.
        int layoutPosition = holder.getLayoutPosition();
        T item;
        // 防止集合为空还进行get操作
        if (items == null || items.isEmpty() || items.size() <= layoutPosition) {
            item = null;
        } else {
            item = items.get(layoutPosition);
        }
        // 绑定
        bindItem(holder, item, layoutPosition);
    }

    /**
     * @param items 赋值的集合
     */
    public void setItems(List<T> items) {
        if(this.items == null) return;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 刷新所有条目，仅当条目内容改变时使用
     */
    public void refreshItems() {
        if (items == null) return;
        // The empty-string payload sends every bind down the payload path, so only the
        // four-argument bindItem runs. The range is the list size, so a footer row that a subclass
        // adds to getItemCount is not included.
        notifyItemRangeChanged(0, items.size(), "");
    }

    /**
     * @return 条目数
     */
    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * 根据不同条目类型生成ViewHolder
     *
     * @param viewGroup 布局必须添加在这个parent里才能生效
     * @param viewType  view的类型
     * @return 返回绑定器
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated against the parent with attachToRoot set to false, so it gets the
        // parent's layout params and RecyclerView attaches it later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getItemLayoutId(viewGroup.getContext(),
                viewType), viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // With no payloads this falls back to the full bind. With any payload, the item is found
        // the same way and passed on together with the payloads.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int layoutPosition = holder.getLayoutPosition();
            T item;
            // 防止集合为空还进行get操作
            if (items == null || items.isEmpty() || items.size() <= layoutPosition) {
                item = null;
            } else {
                item = items.get(layoutPosition);
            }
            // 绑定
            bindItem(holder, item, layoutPosition, payloads);
        }
    }

    /**
     * 清空列表
     */
    public void clearItems() {
        if (com.jalletia.devring.i.b_2.a(items)) {
            return;
        }
        // 清空全部数据
        notifyItemRangeRemoved(0, items.size());
        items.clear();
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * 获取条目
     *
     * @return 条目集合
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 在某个位置插入数据
     *
     * @param newItems 新的数据
     * @param index01  开始插入的位置
     */
    public void insertItems(List<T> newItems, int index01) {
        if (items == null) return;
        if (newItems == null || newItems.isEmpty()) {
            RingLog.d(TAG, "插入的数据集为空或长度小于等于零, 请检查你的数据集!");
            return;
        }
        // 更新视图
        notifyItemRangeInserted(index01, newItems.size());

        items.addAll(index01, newItems);

        notifyItemRangeChanged(index01, getItemCount() - index01);
    }

    /**
     * 往末尾添加条目
     *
     * @param newItems 新的条目数据
     */
    public void addItems(List<T> newItems) {
        if (items == null) {
            return;
        }
        // Appending is an insert at the current size, so it reuses insertItems' null and empty
        // checks and its re-bind from the old end onward.
        insertItems(newItems, items.size());
    }

    /**
     * 调用此方法，等同调用 notifyItemRangeChanged(pos, length)，会回调 bindItem方法
     */
    public void refreshRange(int pos, int length) {
        notifyItemRangeChanged(pos, length);
    }

    /**
     * 删除某个位置的条目
     *
     * @param removePosition 删除的位置
     */
    public void removeItem(int removePosition) {
        if (com.jalletia.devring.i.b_2.a(items)) {
            return;
        }
        // Negative positions are ignored. The int argument goes to List.remove(int), which removes
        // by index and not by value.
        if (removePosition <= -1) {
            return;
        }
        // Example: with 5 items, removing index 1 announces that row as removed and drops it. It
        // then marks rows 1 to 3 as changed, because getItemCount is now 4 and 4 minus 1 is 3.
        notifyItemRemoved(removePosition);
        items.remove(removePosition);
        // 由于删除了某个item,所有的position需要重新设定
        notifyItemRangeChanged(removePosition, getItemCount() - removePosition);
    }

    /**
     * 根据条目类型获取条目布局id
     *
     * @param context  context
     * @param viewType view的类型
     * @return int value
     */
    protected abstract int getItemLayoutId(Context context, int viewType);

    /**
     * 绑定holder事件，在此方法里获取item view，然后根据item来设置内容<br>
     *
     * @param holder 绑定器
     * @param item 条目
     * @param adapterPos item position
     */
    protected abstract void bindItem(BaseViewHolder holder, T item, int adapterPos);

    /**
     * 方法{@link #refreshItems()}调用时，会回调的绑定方法（用于局部刷新）
     *
     * @param holder holder
     * @param item item
     * @param adapterPos item position
     * @param payloads payloads
     */
    protected void bindItem(BaseViewHolder holder, T item, int adapterPos, List<Object> payloads) {
    }
}
