/*
 * Binds StoreApplyItem entries into item_store_apply, showing each applicant's name and
 * application time, with no click handling.
 */
package com.solritec.dubbing.mvp.view.adpater;

import android.content.Context;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.res.StoreApplyItem;
import com.solritec.dubbing.mvp.view.adpater.base.BaseViewHolder;
import com.solritec.dubbing.mvp.view.adpater.base.LoadMoreBaseAdapter;

import java.util.List;

public class StoreApplyAdapter extends LoadMoreBaseAdapter<StoreApplyItem> {

    public StoreApplyAdapter(List<StoreApplyItem> data) {
        super(data);
    }

    @Override
    protected int getContentLayoutId(Context context, int viewType) {
        return R.layout.item_store_apply;
    }

    @Override
    protected void bindContent(BaseViewHolder holder, StoreApplyItem item, int position) {
        TextView tvApplicantName = holder.getView(R.id.tv_applicant_name);
        TextView tvApplyTime = holder.getView(R.id.tv_apply_time);

        // getChildName fills the applicant field, and getCreatedAt is shown as returned, with no
        // formatting here.
        tvApplicantName.setText(item.getChildName());
        tvApplyTime.setText(item.getCreatedAt());
    }
}
