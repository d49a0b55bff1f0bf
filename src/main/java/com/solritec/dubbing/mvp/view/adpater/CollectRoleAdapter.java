/*
 * Lists CollectItem entries in the shared item_cooperate_product layout, showing the cover, the
 * name and a role count on the second line. A row tap hands CommonEvent code 1 with the item id to
 * DevRing.c().c, while the score list sends a position instead.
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

public class CollectRoleAdapter extends LoadMoreBaseAdapter<CollectItem> {

    public CollectRoleAdapter(List<CollectItem> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        // This delegates unchanged, so view types still come from LoadMoreBaseAdapter.
        return super.getItemViewType(position);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_cooperate_product;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, final CollectItem data, int position) {
        ImageView ivProduct = holder.getView(R.id.iv_product);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvLine1 = holder.getView(R.id.tv_line1);
        TextView tvLine2 = holder.getView(R.id.tv_line2);

        DevRing.l().a(data.getCoverThumb(), ivProduct);
        tvTitle.setText(data.getName());
        // INVISIBLE rather than GONE keeps the first line's space, so rows keep the height they
        // have in the other lists using this layout.
        tvLine1.setVisibility(View.INVISIBLE);
        tvLine2.setText("可演出角色: " + data.getRoleCount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is getItemId() rather than the position, so it does not depend on
                // the row's index in the list.
                DevRing.c().c(new CommonEvent(1, data.getItemId()));
            }
        });
    }
}
