/*
 * Shows the activity items of an Act1DetailRes in a plain list, each in the item_dub layout. Each
 * row is half the width returned by c_2.c(DevRing.b()). A row shows the cover, the name, the role
 * count in gray and a submission count whose leading number is passed to CommonUtil.highlightText.
 * A tap hands CommonEvent code 1 with the item to DevRing.c().c.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.Act1DetailRes;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.i.c_2;

import java.util.List;

public class ActivityItemAdapter extends ListRecyclerAdapter<Act1DetailRes.ActivityItemListBean> {

    /**
     * getItemLayoutId reads this gray color, and bindItem applies it to the role-count text.
     */
    int textColor;

    public ActivityItemAdapter(List<Act1DetailRes.ActivityItemListBean> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        textColor = context.getResources().getColor(R.color.gray_a);
        return R.layout.item_dub;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final Act1DetailRes.ActivityItemListBean item, final int position) {
        ImageView ivDub = holder.getView(R.id.iv_dub);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvLine1Row1 = holder.getView(R.id.tv_line1_row1);
        TextView tvLine1Row2 = holder.getView(R.id.tv_line1_row2);

        // each item takes half of the screen width
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Integer division drops an odd unit, so 1081 gives 540.
        layoutParams.width = c_2.c(DevRing.b()) / 2;
        holder.itemView.setLayoutParams(layoutParams);

        DevRing.l().a(item.getCoverThumb(),ivDub);
        tvTitle.setText(item.getName());

        tvLine1Row1.setTextColor(textColor);
        tvLine1Row1.setText(item.getItemRoleCount() + "个角色");
        // The span runs from 0 to the digit count plus one, so for 12 submissions the range 0 to 3
        // covers "12人".
        tvLine1Row2.setText(CommonUtil.highlightText(item.getSuccessNum() + "人提交作品", 0, String.valueOf(item.getSuccessNum()).length() + 1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 carries the bean itself rather than its position.
                DevRing.c().c(new CommonEvent(1, item));
            }
        });
    }
}
