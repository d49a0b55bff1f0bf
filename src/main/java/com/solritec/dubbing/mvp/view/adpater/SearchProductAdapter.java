/*
 * Binds search results into a load-more list using the same row layout and view ids as
 * RequestProductAdapter. It differs only in showing the item's real name where that adapter shows
 * the initiator. Tapping a row hands a CommonEvent with code 5 and the row position to
 * DevRing.c().c, the same code RequestProductAdapter sends.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.SearchProductItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;

import java.util.List;

public class SearchProductAdapter extends LoadMoreBaseAdapter<SearchProductItem> {

    public SearchProductAdapter(List<SearchProductItem> itemList) {
        super(itemList);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        // Shares item_request_product with RequestProductAdapter, so the ids looked up below must
        // stay in that layout for both adapters.
        return R.layout.item_request_product;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, final SearchProductItem item, final int position) {
        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvScoreCount = (TextView) holder.getView(R.id.tv_score_count);
        TextView tvRoleCount = (TextView) holder.getView(R.id.tv_role_count);

        DevRing.l().a(item.getCoverThumb(), ivProduct);
        tvTitle.setText(item.getName());
        tvName.setText(item.getRealName());
        tvScoreCount.setText(item.getScore() + "分  参与人数:  " + item.getCompletedRoleCount());
        // The subtraction runs before the conversion to text, so 8 roles with 3 completed give
        // "5".
        String remainRoleStr = item.getRoleCount() - item.getCompletedRoleCount() + "";
        // 6 is the length of "可选角色: ", so highlighting starts at the count and covers its digits.
        // "5" gives 6 and 1.
        tvRoleCount.setText(CommonUtil.highlightText("可选角色: " + remainRoleStr, 6, remainRoleStr.length()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time.
                DevRing.c().c(new CommonEvent(5, position));
            }
        });

    }

}
