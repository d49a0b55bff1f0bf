/*
 * Binds PublishSuccessActivity's two text views and two buttons into its fields and routes both
 * buttons' clicks through debounced listeners to the activity's onClick, which tells them apart by
 * id. The base bar binding runs first and is released last; each lookup throws, naming the field,
 * if the id is missing or the view has another type.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class PublishSuccessActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private PublishSuccessActivity target;

  private View viewBtnHome;

  private View viewBtnInvite;

  public PublishSuccessActivity_ViewBinding(final PublishSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onClick'");
    target.mBtnInvite = Utils.castView(view, R.id.btn_invite, "field 'mBtnInvite'", Button.class);
    viewBtnInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'mBtnHome' and method 'onClick'");
    target.mBtnHome = Utils.castView(view, R.id.btn_home, "field 'mBtnHome'", Button.class);
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws; otherwise the fields are nulled and both
    // listeners removed, since each listener still refers to the activity through the captured
    // target.
    PublishSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProductType = null;
    target.mTvTips = null;
    target.mBtnInvite = null;
    target.mBtnHome = null;

    viewBtnInvite.setOnClickListener(null);
    viewBtnInvite = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;

    super.unbind();
  }
}
