/*
 * Binds the user's own product entries into a load-more list showing cover, name, played role and
 * update time. Two taps each hand a CommonEvent with the row position to DevRing.c().c: code 2 for
 * the row itself and code 36 for the request button. The request button is shown only while the
 * item's success flag is not 1.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class PrivateProductAdapter extends LoadMoreBaseAdapter<MyProductItem> {

    public PrivateProductAdapter(List<MyProductItem> itemList) {
        super(itemList);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_private_product;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, final MyProductItem item, final int position) {
        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvLine1 = (TextView) holder.getView(R.id.tv_line1);
        TextView tvLine2 = (TextView) holder.getView(R.id.tv_line2);
        Button btnRequest = (Button) holder.getView(R.id.btn_request);

        DevRing.l().a(item.getCoverThumb(), ivProduct);
        tvTitle.setText(item.getName());
        tvLine1.setText("演出角色: " + item.getItemRoleName());
        tvLine2.setText(item.getUpdatedTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so receivers get an index into
                // the adapter's list rather than the item.
                DevRing.c().c(new CommonEvent(2, position));
            }
        });

        // Both branches set visibility explicitly because the same holder may be bound again for
        // an item with a different flag. Any value other than 1 shows the button.
        if (item.getIsSuccess() == 1) {
            btnRequest.setVisibility(View.GONE);
        } else {
            btnRequest.setVisibility(View.VISIBLE);
        }

        // The listener is attached even while the button is GONE, and a GONE button receives no
        // taps.
        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(36, position));
            }
        });
    }

}
