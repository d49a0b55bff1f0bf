/*
 * Connects Act1ApplyActivity's btn_apply and btn_rule views to its onClick(View) through
 * DebouncingOnClickListener after the base binding runs. It keeps both views so unbind() can
 * detach them. unbind() may run once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class Act1ApplyActivity_ViewBinding extends BarBaseActivity_ViewBinding {
    private Act1ApplyActivity target;

    private View view2131296353;
    private View view2131296372;

    public Act1ApplyActivity_ViewBinding(final Act1ApplyActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the layout has no btn_apply; the description
        // text names the method in that error.
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
        view2131296353 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap on apply does not call submitApply twice.
        view2131296353.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onClick'");
        view2131296372 = view;
        view2131296372.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared before super.unbind() so the views no longer hold a reference to
        // the target.
        view2131296353.setOnClickListener(null);
        view2131296353 = null;
        view2131296372.setOnClickListener(null);
        view2131296372 = null;

        super.unbind();
    }
}
