/*
 * Connects DubFragment to its inflated layout. The constructor looks up each required view by id
 * into the fragment's fields, reads theme_color into mColorTheme, and routes clicks from four
 * views to the fragment's single onClick(View) through debouncing listeners. unbind clears every
 * bound field and listener and may run only once; a second call throws IllegalStateException.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;

public class DubFragment_ViewBinding implements Unbinder {
  private DubFragment target;

  /**
   * These four fields keep the click targets so unbind can remove their listeners; of the four,
   * only tv_introduce is also a fragment field.
   */
  private View introduceView;

  private View testView;

  private View songEnterView;

  private View allSourceView;

  public DubFragment_ViewBinding(final DubFragment target, View source) {
    this.target = target;

    View view;
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLoadLayout'", LoadLayout.class);
    target.mSvDub = Utils.findRequiredViewAsType(source, R.id.sv_dub, "field 'mSvDub'", MyScrollView.class);
    target.mLlTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'mLlTest'", LinearLayout.class);
    target.mRvDub = Utils.findRequiredViewAsType(source, R.id.rv_dub, "field 'mRvDub'", RecyclerView.class);
    target.mTvFinishTest = Utils.findRequiredViewAsType(source, R.id.tv_finish_test, "field 'mTvFinishTest'", TextView.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // tv_introduce is both a bound field and a click target, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'mTvIntroduce' and method 'onClick'");
    target.mTvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view on, and onClick tells the four targets apart by
        // their id.
        target.onClick(p0);
      }
    });
    target.mSrlDub = Utils.findRequiredViewAsType(source, R.id.srl_dub, "field 'mSrlDub'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'onClick'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_song_enter, "method 'onClick'");
    songEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_source, "method 'onClick'");
    allSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The color is read from the resources of the source view's context once, at bind time.
    target.mColorTheme = ContextCompat.getColor(source.getContext(), R.color.theme_color);
  }

  @Override
  public void unbind() {
    DubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind fails the null check above.
    this.target = null;

    target.mLoadLayout = null;
    target.mSvDub = null;
    target.mLlTest = null;
    target.mRvDub = null;
    target.mTvFinishTest = null;
    target.mLlTips = null;
    target.mTvLevel = null;
    target.mTvAccount = null;
    target.mTvIntroduce = null;
    target.mSrlDub = null;

    // Listeners are removed through the stored views, because the matching fragment field was
    // already nulled above.
    introduceView.setOnClickListener(null);
    introduceView = null;
    testView.setOnClickListener(null);
    testView = null;
    songEnterView.setOnClickListener(null);
    songEnterView = null;
    allSourceView.setOnClickListener(null);
    allSourceView = null;
  }
}
