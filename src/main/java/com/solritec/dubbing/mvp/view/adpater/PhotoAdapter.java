/*
 * Shows a list of File entries in the item_feedback layout, where a null entry renders as an add
 * slot instead of a photo. The add slot hands CommonEvent code 38 with no payload to
 * DevRing.c().c. The delete icon of each photo hands code 39 with that photo's position.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.ListRecyclerAdapter;
import com.jalletia.devring.DevRing;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends ListRecyclerAdapter<File> {

    public PhotoAdapter(List<File> data) {
        super(data);
    }

    @Override
    protected int getItemLayoutId(Context context, int viewType) {
        return R.layout.item_feedback;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final File data, final int position) {
        FrameLayout flShowPhoto = holder.getView(R.id.fl_show_photo);
        FrameLayout flAddPhoto = holder.getView(R.id.fl_add_photo);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        ImageView ivFeedback = holder.getView(R.id.iv_feedback);

        // a null entry stands for the "add photo" slot
        if (data == null) {
            // Both frames are set on every bind because a recycled holder may last have shown the
            // other state.
            flShowPhoto.setVisibility(View.GONE);
            flAddPhoto.setVisibility(View.VISIBLE);
            flAddPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 38 is sent with no payload.
                    DevRing.c().c(new CommonEvent(38));
                }
            });
        } else {
            flAddPhoto.setVisibility(View.GONE);
            flShowPhoto.setVisibility(View.VISIBLE);
            // The File itself, not a path, is passed to DevRing.l().a together with the preview
            // view.
            DevRing.l().a(data, ivFeedback);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payload is the position captured at bind time, and only this branch sets
                    // a listener on the delete icon.
                    DevRing.c().c(new CommonEvent(39, position));
                }
            });
        }
    }

}
