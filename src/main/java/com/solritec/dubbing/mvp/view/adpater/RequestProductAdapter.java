/*
 * Binds request entries into a load-more list. Each row shows cover, title, initiator name, score
 * with participant count, and the highlighted number of roles still open. Tapping a row hands a
 * CommonEvent with code 5 and the row position to DevRing.c().c.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.RequestItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;

import java.util.List;

public class RequestProductAdapter extends LoadMoreBaseAdapter<RequestItem> {

    public RequestProductAdapter(List<RequestItem> itemList) {
        super(itemList);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_request_product;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, final RequestItem item, final int position) {
        ImageView ivProduct = (ImageView) holder.getView(R.id.iv_product);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvScoreCount = (TextView) holder.getView(R.id.tv_score_count);
        TextView tvRoleCount = (TextView) holder.getView(R.id.tv_role_count);

        DevRing.l().a(item.getCoverThumb(), ivProduct);
        tvTitle.setText(item.getName());
        tvName.setText(item.getInitiateUserName());
        // The participant count shown is the completed role count.
        tvScoreCount.setText(item.getScore() + "分  参与人数:  " + item.getCompletedRoleCount());
        // Evaluated left to right, the subtraction runs before the conversion to text, so 5 roles
        // with 2 completed give "3".
        String remainRoleStr = item.getRoleCount() - item.getCompletedRoleCount() + "";
        // Offset 6 is the length of the label "可选角色: " (four characters, a colon and a space), so
        // the highlight covers just the count. "3" gives 6 and 1, and "12" gives 6 and 2.
        tvRoleCount.setText(CommonUtil.highlightText("可选角色: " + remainRoleStr, 6, remainRoleStr.length()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound, and receivers get the index rather
                // than the item.
                DevRing.c().c(new CommonEvent(5, position));
            }
        });

    }

}
