/*
 * Binds GuideActivity's ViewPager and routes clicks on tv_jump to onClickJump through a debouncing
 * listener; unbind reverses this and may run only once. The base binding receives the source
 * view's context, not the view.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding extends BaseActivity_ViewBinding {

    private GuideActivity target;

    /**
     * tv_jump has no field of its own; this reference lets unbind remove its listener.
     */
    private View viewJump;

    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        super(target, source.getContext());
        this.target = target;

        target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);

        View view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClickJump'");
        viewJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJump();
            }
        });

    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpGuide = null;

        viewJump.setOnClickListener(null);
        viewJump = null;

        super.unbind();
    }
}
