/*
 * Wires the contest page's layout into Act1MainActivity. The constructor lets the base binding
 * bind its part first. It then stores each required view in the activity's fields, hooks every id
 * in CLICK_IDS to the activity's onClick, and reads two colours from resources. unbind reverses
 * this, clearing the activity's fields and listeners before the base unbind runs, and a second
 * unbind throws.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.RTextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

/** Binds the contest page's views, colours and clicks (what the ButterKnife processor would generate). */
public class Act1MainActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  /**
   * Held only until unbind, where its null value is the sign that bindings are already cleared.
   */
  private Act1MainActivity target;

  /**
   * Must have as many slots as CLICK_IDS has ids (11 now): both loops run to clickViews.length. A
   * longer array would read past CLICK_IDS and throw, and a shorter one would leave the last ids
   * without a listener.
   */
  private View[] clickViews = new View[11];

  public Act1MainActivity_ViewBinding(final Act1MainActivity target, View source) {
    // Base views are bound before this page's views, and base unbind runs last, so the two phases
    // nest.
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout has no view with that id or it has another type; the quoted
    // text names the field in that error.
    target.mRgAct = Utils.findRequiredViewAsType(source, R.id.rg_act, "field 'mRgAct'", RadioGroup.class);
    target.mIvAct = Utils.findRequiredViewAsType(source, R.id.iv_act, "field 'mIvAct'", ImageView.class);
    target.mRvActProgress = Utils.findRequiredViewAsType(source, R.id.rv_act1_progress, "field 'mRvActProgress'", RecyclerView.class);
    target.mTvSubmitLeftCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_left_count, "field 'mTvSubmitLeftCount'", TextView.class);
    target.mLlSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'mLlSource'", LinearLayout.class);
    target.mRvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'mRvSource'", RecyclerView.class);
    target.mRlMyProduct = Utils.findRequiredViewAsType(source, R.id.rl_my_product, "field 'mRlMyProduct'", RelativeLayout.class);
    target.mLlNoMyProduct = Utils.findRequiredViewAsType(source, R.id.ll_no_my_product, "field 'mLlNoMyProduct'", LinearLayout.class);
    target.mRvMyProduct = Utils.findRequiredViewAsType(source, R.id.rv_my_product, "field 'mRvMyProduct'", RecyclerView.class);
    target.mRlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'mRlRank'", RelativeLayout.class);
    target.mTlRank = Utils.findRequiredViewAsType(source, R.id.tl_rank, "field 'mTlRank'", TabLayout.class);
    // tv_my_rank, iv_ad and btn_contact_prize are stored as fields here and also listed in
    // CLICK_IDS, so those same views get a click listener too.
    target.mTvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'mTvMyRank'", RTextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlNoRank = Utils.findRequiredViewAsType(source, R.id.ll_no_rank, "field 'mLlNoRank'", LinearLayout.class);
    target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    target.mBtnContactPrize = Utils.findRequiredViewAsType(source, R.id.btn_contact_prize, "field 'mBtnContactPrize'", Button.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mSvAct = Utils.findRequiredViewAsType(source, R.id.sv_act, "field 'mSvAct'", NestedScrollView.class);
    target.mLlPrizeResult = Utils.findRequiredViewAsType(source, R.id.ll_prize_result, "field 'mLlPrizeResult'", LinearLayout.class);
    target.mTvMyPopularResult = Utils.findRequiredViewAsType(source, R.id.tv_my_popular_result, "field 'mTvMyPopularResult'", TextView.class);
    target.mLlMyPopularResult = Utils.findRequiredViewAsType(source, R.id.ll_my_popular_result, "field 'mLlMyPopularResult'", LinearLayout.class);
    target.mTvMyStudyResult = Utils.findRequiredViewAsType(source, R.id.tv_my_study_result, "field 'mTvMyStudyResult'", TextView.class);
    target.mTvNoPrize = Utils.findRequiredViewAsType(source, R.id.tv_no_prize, "field 'mTvNoPrize'", TextView.class);
    target.mLlMyStudyResult = Utils.findRequiredViewAsType(source, R.id.ll_my_study_result, "field 'mLlMyStudyResult'", LinearLayout.class);
    // Every listed view goes to one onClick(View), which has to tell them apart by view id.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // ButterKnife's debouncing listener ignores a click that arrives right after another, before
      // it re-enables itself on the main thread, so a quick double tap does not run onClick twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    // Colours are resolved once, from the source view's context, at bind time; the fields hold
    // plain ARGB ints, so a later resource change is not reflected in them.
    Context context = source.getContext();
    target.mColorTheme = ContextCompat.getColor(context, R.color.theme_color);
    target.mColorBlack = ContextCompat.getColor(context, R.color.black_6);
  }

  /**
   * Static, so it is filled before any constructor runs even though it is declared below the
   * constructor; the order here decides which clickViews slot each view lands in.
   */
  private static final int[] CLICK_IDS = {R.id.tv_act_rule, R.id.iv_right2, R.id.abl_base, R.id.rbtn_product, R.id.rbtn_source, R.id.rbtn_rank, R.id.tv_search, R.id.tv_my_rank, R.id.iv_ad, R.id.btn_contact_prize, R.id.btn_dub_tips};

  @Override
  public void unbind() {
    Act1MainActivity target = this.target;
    // target is nulled just below, so a repeated unbind reaches this throw instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even if the activity object is
    // still held somewhere.
    target.mRgAct = null;
    target.mIvAct = null;
    target.mRvActProgress = null;
    target.mTvSubmitLeftCount = null;
    target.mLlSource = null;
    target.mRvSource = null;
    target.mRlMyProduct = null;
    target.mLlNoMyProduct = null;
    target.mRvMyProduct = null;
    target.mRlRank = null;
    target.mTlRank = null;
    target.mTvMyRank = null;
    target.mEtSearch = null;
    target.mLlNoRank = null;
    target.mRvRank = null;
    target.mBtnContactPrize = null;
    target.mIvAd = null;
    target.mSvAct = null;
    target.mLlPrizeResult = null;
    target.mTvMyPopularResult = null;
    target.mLlMyPopularResult = null;
    target.mTvMyStudyResult = null;
    target.mTvNoPrize = null;
    target.mLlMyStudyResult = null;
    // Each listener is an inner class that captured the activity, so removing it breaks that link;
    // the slot is then cleared too.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    // Base bindings are released last, mirroring the constructor.
    super.unbind();
  }
}
