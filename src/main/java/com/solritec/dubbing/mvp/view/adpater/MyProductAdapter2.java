/*
 * Binds MyProductItem entries into the same card layout that CooperateProductAdapter uses, as the
 * content part of a LoadMoreBaseAdapter. Each card shows cover, name, score with role progress,
 * and update time. A tap sends a CommonEvent with code 2 and the position, the same code the
 * cooperate card sends.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class MyProductAdapter2 extends LoadMoreBaseAdapter<MyProductItem> {
    public MyProductAdapter2(List<MyProductItem> items) {
        super(items);
    }

    @Override
    protected void bindContent(BaseViewHolder holder, MyProductItem myProductItem, final int position) {
        ImageView imageProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView line1 = (TextView) holder.getView(R.id.tv_line1);
        TextView line2 = (TextView) holder.getView(R.id.tv_line2);

        // The layout's tv_unread_count view is never touched here, so it keeps whatever visibility
        // the layout gives it.
        DevRing.l().a(myProductItem.getCoverThumb(), imageProduct);
        title.setText(myProductItem.getName());
        // A score of 85 with 2 of 3 roles done reads "得分: 85分  演出角色: 2/3".
        line1.setText("得分: " + myProductItem.getScore() + "分  演出角色: " +
                myProductItem.getCompletedRoleCount() + "/" + myProductItem.getRoleCount());
        line2.setText(myProductItem.getUpdatedTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DevRing.c().c(new CommonEvent(2, position));
            }
        });
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        // Shared with CooperateProductAdapter, so changes to item_cooperate_product affect both
        // lists.
        return R.layout.item_cooperate_product;
    }

}
