/*
 * Binds search results as half-width cards with cover, title, a success-count line and a status
 * icon chosen from the permission and dubbed flags. Tapping a card posts CommonEvent code 1 with
 * the row position.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.SearchSourceItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.solritec.dubbing.utils.CommonUtil;
import com.jalletia.devring.DevRing;

import java.util.List;

public class SearchSourceAdapter extends ListRecyclerAdapter<SearchSourceItem> {

    public SearchSourceAdapter(List<SearchSourceItem> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_search_source;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, SearchSourceItem item, final int position) {
        ImageView ivDub = (ImageView) holder.getView(R.id.iv_dub);
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvSuccessfulCount = (TextView) holder.getView(R.id.tv_line1_row1);
        // The range starts at 0 and adds 1 to the digit length to take in "人". For 12 successes
        // the text is "12人挑战成功" and the range covers "12人".
        tvSuccessfulCount.setText(CommonUtil.getSpannableText(item.getSuccessNum() + "人挑战成功",0,String.valueOf(item.getSuccessNum()).length()+1));
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Layout params are changed in place, so each card gets half the width of
        // c_2.c(DevRing.b()) and two fit side by side.
        layoutParams.width = com.jalletia.devring.i.c_2.c(DevRing.b()) / 2;
        holder.itemView.setLayoutParams(layoutParams);
        DevRing.l().a(item.getCoverThumb(), ivDub);
        tvTitle.setText(item.getName());
        // Without permission a lock icon is shown. With permission and not yet dubbed, the icon is
        // hidden. With permission and already dubbed, the icon is shown with the record state
        // image.
        if (item.getIsHasPermission() == 0) {
            ivIcon.setImageResource(R.mipmap.ic_lock);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            // The record image is set before the visibility check, so a recycled icon never keeps
            // the lock image when it becomes visible.
            ivIcon.setImageResource(R.mipmap.ic_record_state);
            if (item.getIsDubbed() == 0) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevRing.c().c(new CommonEvent(1, position));
            }
        });
    }
}
