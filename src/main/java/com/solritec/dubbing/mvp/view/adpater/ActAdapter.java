/*
 * Binds each Act in a load-more list into the item_act layout, showing its name, cover, a colored
 * status label, an optional store row and click handlers. getContentLayoutId reads two colors from
 * resources, and bindContent then reuses them for every row, so bindContent relies on that method
 * having run first. A tap on the row hands a CommonEvent with code 52 to DevRing.c().c, and a tap
 * on the store row hands one with code 53. Both events carry the Act as payload.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.jalletia.devring.DevRing;
import com.ruffian.library.RTextView;

import java.util.List;

public class ActAdapter extends LoadMoreBaseAdapter<Act> {

    /**
     * The theme and gray colors are cached in these fields, and both stay 0 until
     * getContentLayoutId has been called with a Context.
     */
    int themeColor;
    int grayColor;

    public ActAdapter(List<Act> data) {
        super(data);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        themeColor = context.getResources().getColor(R.color.theme_color);
        grayColor = context.getResources().getColor(R.color.gray_a);
        return R.layout.item_act;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, final Act act, int position) {
        ImageView ivAct = holder.getView(R.id.iv_act);
        TextView tvActName = holder.getView(R.id.tv_act_name);
        TextView tvActStatus = holder.getView(R.id.tv_act_status);
        LinearLayout llStoreUser = holder.getView(R.id.ll_store_user);
        TextView tvStoreName = holder.getView(R.id.tv_store_name);
        RTextView tvApplyCount = holder.getView(R.id.tv_apply_count);

        DevRing.l().a(act.getCoverImage(), ivAct);
        tvActName.setText(act.getName());

        // Status 0 and 2 get gray and 1 gets the theme color; any other value leaves the text and
        // color as the holder last had them.
        switch (act.getStatus()) {
            case 0:
                tvActStatus.setTextColor(grayColor);
                tvActStatus.setText("未开始");
                break;
            case 1:
                tvActStatus.setTextColor(themeColor);
                tvActStatus.setText("进行中");
                break;
            case 2:
                tvActStatus.setTextColor(grayColor);
                tvActStatus.setText("已结束");
                break;
        }

        // A store id of 0 means there is no store row, so it is hidden and no listener is set on
        // it.
        if (act.getStoreId() != 0) {
            llStoreUser.setVisibility(View.VISIBLE);
            tvStoreName.setText(act.getStoreName());
            tvApplyCount.setText("已报名" + act.getApplyCount() + "人");

            llStoreUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 53 carries the whole Act rather than its position.
                    DevRing.c().c(new CommonEvent(53, act));
                }
            });
        } else {
            llStoreUser.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(52, act));
            }
        });
    }
}
