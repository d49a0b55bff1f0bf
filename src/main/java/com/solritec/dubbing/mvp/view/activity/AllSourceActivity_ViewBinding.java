/*
 * Connects AllSourceActivity's layout to its fields and click handler. The constructor lets the
 * base binding run first, stores each required view in the activity's fields, then attaches one
 * debouncing listener per id in CLICK_IDS. unbind undoes this, clearing fields and listeners
 * before the base unbind, and may run only once.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

/**
 * Binds AllSourceActivity's level buttons, list views and click targets; the level buttons, the
 * panel's close area and the bar's filter text all go to onClick.
 */
public class AllSourceActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private AllSourceActivity target;

  /**
   * Sized from CLICK_IDS in the constructor, so adding an id to that list needs no other change;
   * it is null again after unbind.
   */
  private View[] clickViews;

  /**
   * Each level button is listed here and also bound as a field, so the same view is both stored
   * and clickable; the order sets each view's slot in clickViews.
   */
  private static final int[] CLICK_IDS = {R.id.view_close, R.id.tv_right, R.id.rbtn_all, R.id.rbtn_a, R.id.rbtn_b,
      R.id.rbtn_c, R.id.rbtn_d, R.id.rbtn_e, R.id.rbtn_f, R.id.rbtn_g, R.id.rbtn_h, R.id.rbtn_i, R.id.rbtn_j};

  public AllSourceActivity_ViewBinding(final AllSourceActivity target, View source) {
    // Base views are bound before this class's own, and released after them in unbind.
    super(target, source);

    this.target = target;
    // Throws if the layout lacks the id or the view is not a RadioButton; the quoted text names
    // the field in that error.
    target.mRbtnAll = Utils.findRequiredViewAsType(source, R.id.rbtn_all, "field 'mRbtnAll'", RadioButton.class);
    target.mRbtnA = Utils.findRequiredViewAsType(source, R.id.rbtn_a, "field 'mRbtnA'", RadioButton.class);
    target.mRbtnB = Utils.findRequiredViewAsType(source, R.id.rbtn_b, "field 'mRbtnB'", RadioButton.class);
    target.mRbtnC = Utils.findRequiredViewAsType(source, R.id.rbtn_c, "field 'mRbtnC'", RadioButton.class);
    target.mRbtnD = Utils.findRequiredViewAsType(source, R.id.rbtn_d, "field 'mRbtnD'", RadioButton.class);
    target.mRbtnE = Utils.findRequiredViewAsType(source, R.id.rbtn_e, "field 'mRbtnE'", RadioButton.class);
    target.mRbtnF = Utils.findRequiredViewAsType(source, R.id.rbtn_f, "field 'mRbtnF'", RadioButton.class);
    target.mRbtnG = Utils.findRequiredViewAsType(source, R.id.rbtn_g, "field 'mRbtnG'", RadioButton.class);
    target.mRbtnH = Utils.findRequiredViewAsType(source, R.id.rbtn_h, "field 'mRbtnH'", RadioButton.class);
    target.mRbtnI = Utils.findRequiredViewAsType(source, R.id.rbtn_i, "field 'mRbtnI'", RadioButton.class);
    target.mRbtnJ = Utils.findRequiredViewAsType(source, R.id.rbtn_j, "field 'mRbtnJ'", RadioButton.class);
    target.mLlSelectLevel = Utils.findRequiredViewAsType(source, R.id.ll_select_level, "field 'mLlSelectLevel'", LinearLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    target.mRvDub = Utils.findRequiredViewAsType(source, R.id.rv_dub, "field 'mRvDub'", RecyclerView.class);
    target.mBrlDub = Utils.findRequiredViewAsType(source, R.id.brl_dub, "field 'mBrlDub'", BGARefreshLayout.class);
    clickViews = new View[CLICK_IDS.length];
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      // One listener per view, each forwarding to the activity's single onClick(View), which must
      // branch on the view id; the debouncing wrapper stops a quick double tap from calling it
      // twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AllSourceActivity target = this.target;
    // A repeated unbind throws here, before the already-null clickViews is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbtnAll = null;
    target.mRbtnA = null;
    target.mRbtnB = null;
    target.mRbtnC = null;
    target.mRbtnD = null;
    target.mRbtnE = null;
    target.mRbtnF = null;
    target.mRbtnG = null;
    target.mRbtnH = null;
    target.mRbtnI = null;
    target.mRbtnJ = null;
    target.mLlSelectLevel = null;
    target.mLlNoData = null;
    target.mRvDub = null;
    target.mBrlDub = null;

    // Each listener captured the activity, so it is removed before the array is dropped.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // Base unbind runs last, mirroring the constructor order.
    super.unbind();
  }
}
