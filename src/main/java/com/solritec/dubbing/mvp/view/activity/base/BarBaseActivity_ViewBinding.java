/*
 * Binds the bar's views and the white color into a BarBaseActivity, wires back icon clicks to
 * onBackClick, and clears all of this again in unbind. The superclass constructor runs first and
 * fills BaseActivity's color fields from the same context.
 */
package com.solritec.dubbing.mvp.view.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.google.android.material.appbar.AppBarLayout;

public class BarBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarBaseActivity target;

  private View backView;

  public BarBaseActivity_ViewBinding(BarBaseActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each required lookup throws when the id is missing from source or the view has another type,
    // so the layout must contain every one of these ids.
    target.mAblBase = Utils.findRequiredViewAsType(source, R.id.abl_base, "field 'mAblBase'", AppBarLayout.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRight1'", ImageView.class);
    target.mIvRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvRight2'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can remove the listener after the target fields are cleared.
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    target.mColor = ContextCompat.getColor(source.getContext(), R.color.white);
  }

  @Override
  public void unbind() {
    BarBaseActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAblBase = null;
    target.mRlBar = null;
    target.mTvTitle = null;
    target.mIvRight1 = null;
    target.mIvRight2 = null;
    target.mTvRight = null;
    target.mIvBack = null;

    backView.setOnClickListener(null);
    backView = null;

    // mColor is an int and keeps its value; the superclass unbind runs only after this class's own
    // fields are cleared.
    super.unbind();
  }
}
