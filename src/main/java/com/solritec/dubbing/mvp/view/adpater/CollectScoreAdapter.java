/*
 * Lists CollectItem entries in item_cooperate_product, showing the average score, completed over
 * total roles and the update time. A row tap hands CommonEvent code 2 with the bind-time position
 * to DevRing.c().c.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.CollectItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class CollectScoreAdapter extends LoadMoreBaseAdapter<CollectItem> {

    public CollectScoreAdapter(List<CollectItem> data) {
        super(data);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_cooperate_product;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, CollectItem data, final int position) {
        ImageView ivProduct = holder.getView(R.id.iv_product);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvLine1 = holder.getView(R.id.tv_line1);
        TextView tvLine2 = holder.getView(R.id.tv_line2);

        DevRing.l().a(data.getCoverThumb(), ivProduct);
        tvTitle.setText(data.getName());
        // After the score, 2 completed of 4 roles shows as "2/4".
        tvLine1.setText("得分: " + data.getAvgScore() + "分  演出角色: " + data.getCompletedRoleCount() + "/" + data.getRoleCount());
        tvLine2.setText(data.getUpdatedTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is sent instead of the item, so the receiver must read the same
                // list to resolve it.
                DevRing.c().c(new CommonEvent(2, position));
            }
        });
    }
}
