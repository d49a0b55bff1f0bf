/*
 * Butter Knife binding for MakeDubActivity. The constructor builds the superclass binding from the
 * source view's context, then looks up each annotated view under source by id and type and assigns
 * it to the activity's fields. It then loads the tips string array, and unbind clears the view
 * fields again.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity_ViewBinding;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.video.DubBlankVideo;

public class MakeDubActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MakeDubActivity target;

    public MakeDubActivity_ViewBinding(MakeDubActivity target, View source) {
        super(target, source.getContext());

        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so the layout must contain all seven views.
        target.mFlPosition = Utils.findRequiredViewAsType(source, R.id.fl_position, "field 'mFlPosition'", FrameLayout.class);
        target.mTvFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'mTvFinishCount'", TextView.class);
        target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", LoadLayout.class);
        target.mRvMakeDub = Utils.findRequiredViewAsType(source, R.id.rv_make_dub, "field 'mRvMakeDub'", RecyclerView.class);
        target.mVideoMakeDub = Utils.findRequiredViewAsType(source, R.id.dbv_make_dub, "field 'mVideoMakeDub'", DubBlankVideo.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_make_dub_back, "field 'mIvBack'", ImageView.class);

        target.mMakeProductTips = source.getContext().getResources().getStringArray(R.array.make_product_tips);
    }

    @Override
    public void unbind() {
        MakeDubActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mFlPosition = null;
        target.mTvFinishCount = null;
        target.mTvTotalCount = null;
        target.mLoadLayout = null;
        target.mRvMakeDub = null;
        target.mVideoMakeDub = null;
        target.mIvBack = null;

        // The subclass fields are cleared before the base binding unbinds.
        super.unbind();
    }
}
