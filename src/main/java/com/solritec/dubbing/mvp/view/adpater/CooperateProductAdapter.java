/*
 * Shows product entries as cards, with any null entry shown as a "get more" footer instead.
 * getItemViewType turns each entry into type 1 (card) or 2 (footer). onCreateViewHolder and
 * getItemLayoutId map those types to layouts. bindItem fills each card and wires every tap to a
 * CommonEvent that it hands to DevRing.c().c.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.CoProductItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;

import java.util.List;

public class CooperateProductAdapter extends ListRecyclerAdapter<CoProductItem> {
    public CooperateProductAdapter(List<CoProductItem> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the "get more" footer
        if (getItems().get(position) == null) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    protected void bindItem(BaseViewHolder holder, CoProductItem coProductItem, final int position) {
        // Type 1 is a real entry. Any other type is the null footer, so coProductItem is only read
        // inside this branch.
        if (holder.getItemViewType() == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Code 2 carries the position captured when this holder was bound, not one
                    // looked up at tap time.
                    DevRing.c().c(new CommonEvent(2, position));
                }
            });

            ImageView imageProduct = (ImageView) holder.getView(R.id.iv_product);
            TextView title = (TextView) holder.getView(R.id.tv_title);
            TextView line1 = (TextView) holder.getView(R.id.tv_line1);
            TextView line2 = (TextView) holder.getView(R.id.tv_line2);
            // The unread marker is a plain View; only its visibility is toggled below.
            View unReadCount = holder.getView(R.id.tv_unread_count);

            DevRing.l().a(coProductItem.getCoverThumb(), imageProduct);
            title.setText(coProductItem.getName());
            line2.setText(coProductItem.getUpdatedTime());
            // With 3 of 5 roles complete this builds "演出进度: 3/5  参与人数:  3".
            String content = "演出进度: " + coProductItem.getCompletedRoleCount() + "/" + coProductItem.getRoleCount() +
                    "  参与人数:  " + coProductItem.getCompletedRoleCount();
            // isRead 0 counts as unread. Any other value takes the else branch and shows the text
            // without highlighting.
            if (coProductItem.getIsRead() == 0) {
                unReadCount.setVisibility(View.VISIBLE);
                // Offset 6 is the length of the fixed prefix before the first number, and the
                // length is that number's digit count, so a count of 3 gives (6, 1) and 12 gives
                // (6, 2). The prefix text and these arguments must change together.
                line1.setText(CommonUtil.highlight(content, 6, String.valueOf(coProductItem.getCompletedRoleCount()).length()));
            } else {
                unReadCount.setVisibility(View.GONE);
                line1.setText(content);
            }
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The footer sends code 3 with no position.
                    DevRing.c().c(new CommonEvent(3));
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 1 gets the footer layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperate_product, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_get_more, parent, false);
            return new BaseViewHolder(view);
        }
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        // Keeps the same type-to-layout mapping as onCreateViewHolder, so the two must change
        // together.
        if (viewType == 1) {
            return R.layout.item_cooperate_product;
        } else {
            return R.layout.item_get_more;
        }
    }
}
