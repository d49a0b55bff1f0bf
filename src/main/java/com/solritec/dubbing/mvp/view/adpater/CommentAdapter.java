/*
 * Binds CommentItem entries into item_comment, showing the avatar, author name, creation time and
 * text, with no click handling.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.CommentItem;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;
import com.jalletia.devring.DevRing;

import java.util.List;

public class CommentAdapter extends LoadMoreBaseAdapter<CommentItem> {

    public CommentAdapter(List<CommentItem> data) {
        super(data);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_comment;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, CommentItem data, int position) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvContent = holder.getView(R.id.tv_content);

        // R.mipmap.pic_default_avatar is passed to h in both argument slots, together with the
        // avatar URL and view.
        DevRing.l().a(data.getHeadPortraitUrl(), ivAvatar, new com.jalletia.devring.image.support.h(R.mipmap.pic_default_avatar, R.mipmap.pic_default_avatar));
        tvName.setText(data.getRealName());
        // The time is shown exactly as the entity returns it, with no formatting here.
        tvTime.setText(data.getCreatedTime());
        tvContent.setText(data.getContent());
    }
}
