/*
 * Binds message entries into item_message rows as the content part of a LoadMoreBaseAdapter, which
 * calls bindContent with the entry and its position. Each row shows title, time and content plus
 * an unread dot. A tap sends a CommonEvent with code 44 and the row position to DevRing.c().c.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.MessageItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class MessageAdapter extends LoadMoreBaseAdapter<MessageItem> {
    public MessageAdapter(List<MessageItem> items) {
        super(items);
    }

    @Override
    protected void bindContent(BaseViewHolder holder, MessageItem messageItem, final int position) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView time = (TextView) holder.getView(R.id.tv_time);
        TextView content = (TextView) holder.getView(R.id.tv_content);
        ImageView isRead = (ImageView) holder.getView(R.id.iv_point);

        title.setText(messageItem.getTitle());
        time.setText(messageItem.getUpdatedTime());
        content.setText(messageItem.getContent());
        // Only isRead 1 hides the dot; 0 or any other value shows it. Both branches set the
        // visibility, so a recycled row does not keep a previous state.
        if (messageItem.getIsRead() == 1) {
            isRead.setVisibility(View.GONE);
        } else {
            isRead.setVisibility(View.VISIBLE);
        }
        // The position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DevRing.c().c(new CommonEvent(44, position));
            }
        });
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_message;
    }

}
