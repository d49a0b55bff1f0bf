/*
 * Connects FinishDubActivity to its layout: it finds the video player, tips text, both buttons and
 * the result list, and loads the publish_product_tips string array. Click handlers are not set
 * here; the activity assigns them itself when it configures its buttons. unbind clears the
 * bindings exactly once.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;

public class FinishDubActivity_ViewBinding extends BarBaseActivity_ViewBinding {

    private FinishDubActivity target;

    /**
     * Each required lookup fails if its id is missing or is not of the expected type, and the
     * string passed in names the field in that failure.
     */
    public FinishDubActivity_ViewBinding(FinishDubActivity target, View source) {
        super(target, source);
        this.target = target;
        this.target.mDvResult = Utils.findRequiredViewAsType(
                source, R.id.dv_result, "field 'mDvResult'", DubVideo.class);
        this.target.mTvTips = Utils.findRequiredViewAsType(
                source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        this.target.mBtnFirst = Utils.findRequiredViewAsType(
                source, R.id.btn_first, "field 'mBtnFirst'", Button.class);
        this.target.mBtnSecond = Utils.findRequiredViewAsType(
                source, R.id.btn_second, "field 'mBtnSecond'", Button.class);
        this.target.mRvDubResult = Utils.findRequiredViewAsType(
                source, R.id.rv_dub_result, "field 'mRvDubResult'", RecyclerView.class);
        // The array is read from the source view's resources and filled in right away, so it is
        // ready before any of the activity's callbacks run.
        this.target.mPublishProductTips = source.getContext()
                .getResources().getStringArray(R.array.publish_product_tips);
    }

    @Override
    public void unbind() {
        FinishDubActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind throws instead of clearing twice. Only
        // the five views are set to null; the string array stays on the activity.
        this.target = null;

        target.mDvResult = null;
        target.mTvTips = null;
        target.mBtnFirst = null;
        target.mBtnSecond = null;
        target.mRvDubResult = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
