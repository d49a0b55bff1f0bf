/*
 * Lists CoProductItem entries in the item_cooperate_product layout, with a progress line, the
 * update time and an unread marker. A row tap hands CommonEvent code 2 with the row's adapter
 * position to DevRing.c().c, so the receiver resolves the item by index.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.CoProductItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

//协拍
public class CoProductAdapter extends LoadMoreBaseAdapter<CoProductItem> {

    public CoProductAdapter(List<CoProductItem> data) {
        super(data);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_cooperate_product;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, final CoProductItem data, final int position) {
        // The listener captures the position that was given at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(2, position));
            }
        });

        ImageView ivProduct = holder.getView(R.id.iv_product);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvLine1 = holder.getView(R.id.tv_line1);
        TextView tvLine2 = holder.getView(R.id.tv_line2);
        View tvUnreadCount = holder.getView(R.id.tv_unread_count);

        DevRing.l().a(data.getCoverThumb(), ivProduct);
        tvTitle.setText(data.getName());
        // Progress is shown as completed over total, so 3 completed of 5 roles gives "演出进度: 3/5".
        tvLine1.setText("演出进度: " + data.getCompletedRoleCount() + "/" + data.getRoleCount() + "  参与人数:  " + data.getCompletedRoleCount());
        tvLine2.setText(data.getUpdatedTime());

        // Only an isRead value of 0 shows the unread view and any other value hides it, so a
        // recycled row does not keep a stale marker.
        if (data.getIsRead() == 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }
}
