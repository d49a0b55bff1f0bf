/*
 * Connects a SearchActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that all forward
 * to target.onClick, which switches on the view id. unbind reverses this once by nulling the
 * fields and detaching the listeners, and only then lets the base class unbind.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity_ViewBinding;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SearchActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners they were given.
   */
  private View tvCancelView;
  private View ivCleanView;
  private View ivSearchView;
  private View btnDubView;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // The base binding receives the context of the root view rather than the view itself.
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that error.
    target.mSvTips = Utils.findRequiredViewAsType(source, R.id.sv_tips, "field 'mSvTips'", NestedScrollView.class);
    target.mSvResult = Utils.findRequiredViewAsType(source, R.id.sv_result, "field 'mSvResult'", MyScrollView.class);
    target.mFlHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'mFlHot'", TagFlowLayout.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'mRvSource'", RecyclerView.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mLlResultSource = Utils.findRequiredViewAsType(source, R.id.ll_result_source, "field 'mLlResultSource'", LinearLayout.class);
    target.mLlResultProduct = Utils.findRequiredViewAsType(source, R.id.ll_result_product, "field 'mLlResultProduct'", LinearLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // debounced, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onClick'");
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dub, "method 'onClick'");
    btnDubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against unbinding twice; the target reference is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvTips = null;
    target.mSvResult = null;
    target.mFlHot = null;
    target.mLlHistory = null;
    target.mRvHistory = null;
    target.mEtSearch = null;
    target.mRvSource = null;
    target.mRvProduct = null;
    target.mLlResultSource = null;
    target.mLlResultProduct = null;
    target.mLlNoData = null;

    // Detaching the listeners releases the anonymous classes, which hold the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnDubView.setOnClickListener(null);
    btnDubView = null;

    super.unbind();
  }
}
