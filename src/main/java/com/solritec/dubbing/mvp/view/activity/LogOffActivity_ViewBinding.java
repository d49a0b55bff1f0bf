/*
 * Binds LogOffActivity's deletion button and routes clicks on it and on the agreement link to the
 * activity's onClick through debouncing listeners. Both views are kept in fields so unbind can
 * detach their listeners.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class LogOffActivity_ViewBinding extends BarBaseActivity_ViewBinding{
  private LogOffActivity target;

  private View logOffBtnView;
  private View xieyiView;

  public LogOffActivity_ViewBinding(LogOffActivity target, View view) {
    super(target, view);
    this.target = target;

    View view1 = Utils.findRequiredView(view, R.id.btn_log_off, "field 'logOffBtn' and method 'onClick'");
    // castView checks that the found view is a Button and reports the quoted field name otherwise.
    target.logOffBtn = Utils.castView(view1, R.id.btn_log_off,"field 'logOffBtn'", Button.class);
    logOffBtnView = view1;
    // DebouncingOnClickListener drops a click that follows another too closely, so one quick
    // double tap does not start two checks.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view2 = Utils.findRequiredView(view, R.id.xieyi, "method 'onClick'");
    xieyiView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
     LogOffActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.logOffBtn = null;

    // Listeners are removed before the references are dropped, so a later click cannot reach the
    // unbound activity.
    logOffBtnView.setOnClickListener(null);
    logOffBtnView = null;

    xieyiView.setOnClickListener(null);
    xieyiView = null;

    super.unbind();
  }
}
