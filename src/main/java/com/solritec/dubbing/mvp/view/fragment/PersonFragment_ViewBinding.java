/*
 * Wires PersonFragment's six display widgets and ten clickable rows to an inflated layout, and
 * undoes that wiring in unbind. The constructor looks up each id in source and assigns the widget
 * fields directly on the target. It gives each row a DebouncingOnClickListener that forwards the
 * clicked view to target.onClick. Each row view is also kept in a field here so unbind can detach
 * its listener later. unbind works once: it clears target first, so a second call throws.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

/**
 * One instance binds one fragment to one view tree, through ButterKnife's Unbinder contract.
 */
public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the marker that catches a repeated
   * unbind.
   */
  private PersonFragment target;

  /**
   * Row views are held only so unbind can remove their listeners; the constructor sets all ten.
   */
  private View viewBaseInfo;

  private View viewTest;

  private View viewCollect;

  private View viewMyProduct;

  private View viewStudyReport;

  private View viewMessage;

  private View viewSetting;

  private View viewBuy;

  private View viewCustomerService;

  private View viewAct;

  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails instead of returning null when an id is missing or has the
    // wrong type; the quoted field name goes into that failure message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'mTvSexAge'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvUnReadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'mTvUnReadCount'", TextView.class);
    target.mTvBuyBookTips = Utils.findRequiredViewAsType(source, R.id.tv_buy_book_tips, "field 'mTvBuyBookTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_info, "method 'onClick'");
    viewBaseInfo = view;
    // The debouncing wrapper drops rapid repeat clicks and passes the clicked view through, so
    // PersonFragment.onClick can switch on its id; every row below repeats this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "method 'onClick'");
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_product, "method 'onClick'");
    viewMyProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_study_report, "method 'onClick'");
    viewStudyReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "method 'onClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onClick'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Adding an id to the fragment's @OnClick list needs a matching lookup, field and unbind step
    // here, as each of the ten rows has.
    view = Utils.findRequiredView(source, R.id.ll_act, "method 'onClick'");
    viewAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // The check runs before anything is cleared, so a second unbind throws instead of running on
    // nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old view tree; refreshUserInfo
    // would hit these nulls if called after unbind.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvSexAge = null;
    target.mTvLevel = null;
    target.mTvUnReadCount = null;
    target.mTvBuyBookTips = null;

    // Each listener is removed before its field is dropped, so the views no longer hold callbacks
    // that reach the fragment.
    viewBaseInfo.setOnClickListener(null);
    viewBaseInfo = null;
    viewTest.setOnClickListener(null);
    viewTest = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewMyProduct.setOnClickListener(null);
    viewMyProduct = null;
    viewStudyReport.setOnClickListener(null);
    viewStudyReport = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewAct.setOnClickListener(null);
    viewAct = null;
  }
}
