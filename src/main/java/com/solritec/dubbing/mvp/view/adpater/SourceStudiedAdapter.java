/*
 * Lists SourceItem entries in item_dub, each half the width returned by c_2.c(DevRing.b()),
 * showing the cover, name and a highlighted studied count. Only isDubbed drives the icon: 0 hides
 * it and any other value shows the record-state mark. A row tap hands CommonEvent code 47 with the
 * item to DevRing.c().c.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.i.c_2;

import java.util.List;

public class SourceStudiedAdapter extends LoadMoreBaseAdapter<SourceItem> {

    public SourceStudiedAdapter(List<SourceItem> data) {
        super(data);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_dub;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, final SourceItem item, int position) {
        ImageView ivDub = holder.getView(R.id.iv_dub);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvLine1Row1 = holder.getView(R.id.tv_line1_row1);

        // each item takes half of the screen width
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = c_2.c(DevRing.b()) / 2;
        holder.itemView.setLayoutParams(layoutParams);

        DevRing.l().a(item.getCoverThumb(),ivDub);
        tvTitle.setText(item.getName());
        // For 120 learners the span runs from 0 to 4, covering "120人".
        tvLine1Row1.setText(CommonUtil.highlightText(item.getStudiedNum() + "人已学习", 0, String.valueOf(item.getStudiedNum()).length() + 1));

        // There is no permission check here, so this adapter never shows the lock icon.
        if (item.getIsDubbed() == 0) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setImageResource(R.mipmap.ic_record_state);
            ivIcon.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is the item itself, so the receiver needs no index lookup.
                DevRing.c().c(new CommonEvent(47, item));
            }
        });
    }
}
