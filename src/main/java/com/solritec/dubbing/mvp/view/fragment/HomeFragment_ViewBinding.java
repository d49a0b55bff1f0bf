/*
 * Binds a HomeFragment's view fields to views found by id inside a source view, and routes clicks
 * on nine of those views to the fragment's single onClick method through debouncing listeners. The
 * constructor needs the source hierarchy already inflated, because every lookup is required: a
 * missing id or a view of the wrong type throws. Each view that gets a listener is also held in a
 * private field, so unbind can detach its listener later. unbind reverses the binding by nulling
 * the fragment's fields and clearing each listener, and it may run only once.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Views that carry click listeners are kept apart from the fragment's fields so unbind can reach
   * them, including the search text, search icon and dub views, which have no field at all.
   */
  private View rlBarView;
  private View myRankView;
  private View requestView;
  private View publishView;
  private View joinView;
  private View rankTypeView;
  private View searchTextView;
  private View searchIconView;
  private View dubView;

  /**
   * Lookups run in declaration order, so if one view is missing or has the wrong type the
   * exception leaves the earlier fields already assigned on the fragment.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one reference goes to the
    // typed field, the stored listener field and setOnClickListener.
    View view;
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLoadLayout'", LoadLayout.class);
    target.mRvCoProduct = Utils.findRequiredViewAsType(source, R.id.rv_co_product, "field 'mRvCoProduct'", RecyclerView.class);
    target.mVpRequest = Utils.findRequiredViewAsType(source, R.id.vp_request, "field 'mVpRequest'", VerticalViewPager.class);
    target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    target.mMsvHome = Utils.findRequiredViewAsType(source, R.id.nsv_home, "field 'mMsvHome'", MyScrollView.class);
    // Found as a plain View first so the same reference can be cast into mRlBar and also receive
    // the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_bar, "field 'mRlBar' and method 'onClick'");
    target.mRlBar = Utils.castView(view, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    rlBarView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been released on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the fragment after unbind nulls the field; only the listener removal in unbind stops it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_rank, "field 'mLlMyRank' and method 'onClick'");
    target.mLlMyRank = Utils.castView(view, R.id.ll_my_rank, "field 'mLlMyRank'", LinearLayout.class);
    myRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'mTvMyRank'", TextView.class);
    target.mTvMyRankDirect = Utils.findRequiredViewAsType(source, R.id.tv_my_rank_direct, "field 'mTvMyRankDirect'", TextView.class);
    target.mCvCoProduct = Utils.findRequiredViewAsType(source, R.id.cv_co_product, "field 'mCvCoProduct'", CardView.class);
    view = Utils.findRequiredView(source, R.id.cv_request, "field 'mCvRequest' and method 'onClick'");
    target.mCvRequest = Utils.castView(view, R.id.cv_request, "field 'mCvRequest'", CardView.class);
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCvRank = Utils.findRequiredViewAsType(source, R.id.cv_rank, "field 'mCvRank'", CardView.class);
    target.mRgProduct = Utils.findRequiredViewAsType(source, R.id.rg_product, "field 'mRgProduct'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rbtn_publish, "field 'mRbtnPublish' and method 'onClick'");
    target.mRbtnPublish = Utils.castView(view, R.id.rbtn_publish, "field 'mRbtnPublish'", RadioButton.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_join, "field 'mRbtnJoin' and method 'onClick'");
    target.mRbtnJoin = Utils.castView(view, R.id.rbtn_join, "field 'mRbtnJoin'", RadioButton.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlNoCoProduct = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoCoProduct'", LinearLayout.class);
    target.mTvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'mTvNoDataTips'", TextView.class);
    target.mTvRequestCount = Utils.findRequiredViewAsType(source, R.id.tv_request_count, "field 'mTvRequestCount'", TextView.class);
    target.mBrlHome = Utils.findRequiredViewAsType(source, R.id.brl_home, "field 'mBrlHome'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rank_type, "field 'mTvRankType' and method 'onClick'");
    target.mTvRankType = Utils.castView(view, R.id.tv_rank_type, "field 'mTvRankType'", TextView.class);
    rankTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoRank = Utils.findRequiredViewAsType(source, R.id.tv_no_rank, "field 'mTvNoRank'", TextView.class);
    target.mIvMyRank = Utils.findRequiredViewAsType(source, R.id.iv_my_rank, "field 'mIvMyRank'", ImageView.class);
    // No field is bound here; the description names only the method, and the view is kept solely
    // in searchTextView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dub, "method 'onClick'");
    dubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The fragment is copied to a local before this.target is cleared, so the rest of the method can
   * still reach it while any later call hits the null check and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these view fields sees null, so the fragment must not
    // touch its views once unbind has run.
    target.mLoadLayout = null;
    target.mRvCoProduct = null;
    target.mVpRequest = null;
    target.mRvRank = null;
    target.mMsvHome = null;
    target.mRlBar = null;
    target.mLlMyRank = null;
    target.mTvMyRank = null;
    target.mTvMyRankDirect = null;
    target.mCvCoProduct = null;
    target.mCvRequest = null;
    target.mCvRank = null;
    target.mRgProduct = null;
    target.mRbtnPublish = null;
    target.mRbtnJoin = null;
    target.mLlNoCoProduct = null;
    target.mTvNoDataTips = null;
    target.mTvRequestCount = null;
    target.mBrlHome = null;
    target.mTvRankType = null;
    target.mTvNoRank = null;
    target.mIvMyRank = null;

    // Each listener is removed before its stored reference is dropped, because the anonymous
    // listener holds the fragment and would otherwise keep it reachable from the view.
    rlBarView.setOnClickListener(null);
    rlBarView = null;
    myRankView.setOnClickListener(null);
    myRankView = null;
    requestView.setOnClickListener(null);
    requestView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    rankTypeView.setOnClickListener(null);
    rankTypeView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    dubView.setOnClickListener(null);
    dubView = null;
  }
}
