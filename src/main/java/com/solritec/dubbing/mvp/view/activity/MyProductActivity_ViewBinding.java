/*
 * Assigns MyProductActivity's radio group and both tab buttons from the source view. Clicks on
 * either button go to the activity's onClick, which tells them apart by view id. The two button
 * views are kept in fields so unbind can detach their listeners. unbind then nulls the activity's
 * fields and runs the base unbind, and a second call throws.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class MyProductActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private MyProductActivity activity;

  private View coView;
  private View pvtView;

  public MyProductActivity_ViewBinding(final MyProductActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.mRgProduct = Utils.findRequiredViewAsType(source, R.id.rg_product, "field 'mRgProduct'", RadioGroup.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view is cast into the
    // field and gets the listener.
    view = Utils.findRequiredView(source, R.id.rbtn_co_product, "field 'mRbtnCoProduct' and method 'onClick'");
    activity.mRbtnCoProduct = Utils.castView(view, R.id.rbtn_co_product, "field 'mRbtnCoProduct'", RadioButton.class);
    coView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a quick double tap
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_pvt_product, "field 'mRbtnPvtProdcut' and method 'onClick'");
    activity.mRbtnPvtProdcut = Utils.castView(view, R.id.rbtn_pvt_product, "field 'mRbtnPvtProdcut'", RadioButton.class);
    pvtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyProductActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mRgProduct = null;
    activity.mRbtnCoProduct = null;
    activity.mRbtnPvtProdcut = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    coView.setOnClickListener(null);
    coView = null;
    pvtView.setOnClickListener(null);
    pvtView = null;

    super.unbind();
  }
}
