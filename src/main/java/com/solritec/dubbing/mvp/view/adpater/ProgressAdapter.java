/*
 * Draws a horizontal timeline with one item per activity node. Each node's two connector lines,
 * dot image and text colors show whether it lies before, at or after currentPosition. Colors are
 * read from resources when the item layout is requested and kept in fields for bindItem. Each
 * item's width is forced to a third of c_2.c(DevRing.b()).
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.res.Act1DetailRes;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class ProgressAdapter extends ListRecyclerAdapter<Act1DetailRes.ActivityTimeListBean> {
    /**
     * Cached in getItemLayoutId because bindItem receives no Context; both are 0 until that method
     * has run.
     */
    int themeColor, grayColor;
    /**
     * Set only in the constructor, so moving the highlighted node means creating a new adapter.
     */
    private int currentPosition;

    public ProgressAdapter(List<Act1DetailRes.ActivityTimeListBean> datas, int currentPositon) {
        super(datas);
        this.currentPosition = currentPositon;
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        // Resources.getColor(int) without a theme is the older platform overload; the values are
        // stored for every later bind.
        themeColor = context.getResources().getColor(R.color.theme_color);
        grayColor = context.getResources().getColor(R.color.gray_a);
        return R.layout.item_act1_progress;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Act1DetailRes.ActivityTimeListBean item, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        View viewLine1 = holder.getView(R.id.view_line1);
        ImageView ivPoint = (ImageView) holder.getView(R.id.iv_point);
        View viewLine2 = holder.getView(R.id.view_line2);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The existing layout params are changed and set back, so every node gets the same width
        // and three nodes fill one width of that value.
        layoutParams.width = com.jalletia.devring.i.c_2.c(DevRing.b()) / 3;
        holder.itemView.setLayoutParams(layoutParams);

        tvName.setText(item.getActiveNode());
        tvTime.setText(item.getActiveTime());
        // With currentPosition 1 and three nodes, node 0 is fully theme colored. Node 1 has a
        // theme left line, a finished dot and a gray right line, ending the colored path. Node 2
        // is all gray with the unfinished dot.
        if (position < currentPosition) {
            viewLine1.setBackgroundColor(themeColor);
            ivPoint.setImageResource(R.mipmap.ic_act1_progress_finish);
            viewLine2.setBackgroundColor(themeColor);
            tvName.setTextColor(themeColor);
            tvTime.setTextColor(themeColor);
        } else if (position == currentPosition) {
            viewLine1.setBackgroundColor(themeColor);
            ivPoint.setImageResource(R.mipmap.ic_act1_progress_finish);
            viewLine2.setBackgroundColor(grayColor);
            tvName.setTextColor(themeColor);
            tvTime.setTextColor(themeColor);
        } else {
            viewLine1.setBackgroundColor(grayColor);
            ivPoint.setImageResource(R.mipmap.ic_act1_progress_unfinish);
            viewLine2.setBackgroundColor(grayColor);
            tvName.setTextColor(grayColor);
            tvTime.setTextColor(grayColor);
        }
    }
}
