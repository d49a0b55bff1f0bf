/*
 * Binds practice role entries into a load-more list. Each row shows the role portrait, the role
 * name, the item name and either a prompt or the highlighted best score. A tap hands a CommonEvent
 * with code 50 and the whole item to DevRing.c().c. LoadMoreBaseAdapter calls getContentLayoutId
 * for the row layout and bindContent to fill each row.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.PracticeRoleItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;

import java.util.List;

public class PracticeRoleAdapter extends LoadMoreBaseAdapter<PracticeRoleItem> {

    public PracticeRoleAdapter(List<PracticeRoleItem> itemList) {
        super(itemList);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_practice_role;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, final PracticeRoleItem item, int position) {
        ImageView ivRole = (ImageView) holder.getView(R.id.iv_role);
        TextView tvRoleName = (TextView) holder.getView(R.id.tv_role_name);
        TextView tvLine1 = (TextView) holder.getView(R.id.tv_line1);
        TextView tvLine2 = (TextView) holder.getView(R.id.tv_line2);

        DevRing.l().a(item.getHeadPortraitUrl(), ivRole);
        tvRoleName.setText(item.getItemRoleName());
        tvLine1.setText(item.getItemName());
        // A best score of 0 counts as not yet attempted and shows the plain prompt "not challenged
        // yet". Otherwise offset 7 is where the digits start after the six-character label and its
        // space. The digit count plus one also covers the trailing 分, so a score of 85 gives 7 and
        // 3, spanning "85分".
        tvLine2.setText(item.getHighestScore() == 0 ? "还未挑战哦" : CommonUtil.highlightText("挑战最高分： " + item.getHighestScore() + "分", 7, String.valueOf(item.getHighestScore()).length() + 1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the item itself rather than its position, so the receiver does
                // not depend on the row index.
                DevRing.c().c(new CommonEvent(50, item));
            }
        });
    }

}
