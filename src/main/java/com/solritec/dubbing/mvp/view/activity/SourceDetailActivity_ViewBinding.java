/*
 * Binds the source-detail screen's views into the activity's fields by id, sends seven clickable
 * views to the activity's single onClick handler, and loads a string array from resources into
 * mDownloadTips. The constructor runs the parent binding first and then looks up each required
 * view. A missing id or a view of the wrong type makes the Utils lookup throw, so the layout must
 * contain every id listed here. unbind reverses this work: it clears the activity's view fields,
 * detaches each click listener and drops the held views before delegating to the parent. A binding
 * can be unbound only once, and a second call throws.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;

public class SourceDetailActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  /**
   * Also serves as the "still bound" flag, and is set to null by unbind.
   */
  private SourceDetailActivity activity;

  /**
   * Each view that gets a click listener is kept in a field like this one, so unbind can detach
   * the listener later.
   */
  private View dubButtonView;

  private View rankTypeView;

  private View studyDirectView;

  private View studyReadingView;

  private View buyStateView;

  private View adView;

  /**
   * iv_right2 has no matching activity field, so this reference is the only way unbind can reach
   * it.
   */
  private View rightArrowView;

  /**
   * Precondition: view is the root that contains every id below, and activity is the object whose
   * fields are filled.
   */
  public SourceDetailActivity_ViewBinding(final SourceDetailActivity activity, View view) {
    // The parent binds its base-class views before this screen's views are looked up.
    super(activity, view);

    this.activity = activity;

    activity.mRvRole = Utils.findRequiredViewAsType(view, R.id.rv_role, "field 'mRvRole'", RecyclerView.class);
    activity.mRvRank = Utils.findRequiredViewAsType(view, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    // The view is found as a plain View first, so the same instance can be cast into the field and
    // also kept for listener removal. The description string names both targets for the error
    // message.
    View view1 = Utils.findRequiredView(view, R.id.btn_dub, "field 'mBtnDub' and method 'onClick'");
    activity.mBtnDub = Utils.castView(view1, R.id.btn_dub, "field 'mBtnDub'", Button.class);
    dubButtonView = view1;
    // The debouncing listener drops a click that comes right after one it has just delivered, so a
    // fast double tap reaches onClick only once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All click-bound views share this handler, so the activity must tell them apart by view
        // id.
        activity.onClick(view);
      }
    });
    activity.mLlRank = Utils.findRequiredViewAsType(view, R.id.ll_rank, "field 'mLlRank'", LinearLayout.class);
    activity.mTvSourceTitle = Utils.findRequiredViewAsType(view, R.id.tv_source_title, "field 'mTvSourceTitle'", TextView.class);
    activity.mTvIntroduce = Utils.findRequiredViewAsType(view, R.id.tv_source_introduce, "field 'mTvIntroduce'", TextView.class);
    activity.mTvRoleCount = Utils.findRequiredViewAsType(view, R.id.tv_role_count, "field 'mTvRoleCount'", TextView.class);
    activity.mDvSource = Utils.findRequiredViewAsType(view, R.id.dv_source, "field 'mDvSource'", DubVideo.class);
    View view2 = Utils.findRequiredView(view, R.id.tv_rank_type, "field 'mTvRankType' and method 'onClick'");
    activity.mTvRankType = Utils.castView(view2, R.id.tv_rank_type, "field 'mTvRankType'", TextView.class);
    rankTypeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.mTvNoRank = Utils.findRequiredViewAsType(view, R.id.tv_no_rank, "field 'mTvNoRank'", TextView.class);
    View view3 = Utils.findRequiredView(view, R.id.iv_study_direct, "field 'mIvStudyDirect' and method 'onClick'");
    activity.mIvStudyDirect = Utils.castView(view3, R.id.iv_study_direct, "field 'mIvStudyDirect'", ImageView.class);
    studyDirectView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.iv_study_reading, "field 'mIvStudyReading' and method 'onClick'");
    activity.mIvStudyReading = Utils.castView(view4, R.id.iv_study_reading, "field 'mIvStudyReading'", ImageView.class);
    studyReadingView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.tv_buy_state, "field 'mTvBuyState' and method 'onClick'");
    activity.mTvBuyState = Utils.castView(view5, R.id.tv_buy_state, "field 'mTvBuyState'", TextView.class);
    buyStateView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.mSvSource = Utils.findRequiredViewAsType(view, R.id.sv_source, "field 'mSvSource'", MyScrollView.class);
    activity.mIvUserAvatar = Utils.findRequiredViewAsType(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    activity.mTvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    activity.mTvTargetScore = Utils.findRequiredViewAsType(view, R.id.tv_target_score, "field 'mTvTargetScore'", TextView.class);
    activity.mIvSelectRoleAvatar = Utils.findRequiredViewAsType(view, R.id.iv_select_role_avatar, "field 'mIvSelectRoleAvatar'", ImageView.class);
    activity.mTvSelectRoleName = Utils.findRequiredViewAsType(view, R.id.tv_select_role_name, "field 'mTvSelectRoleName'", TextView.class);
    View view6 = Utils.findRequiredView(view, R.id.iv_ad, "field 'mIvAd' and method 'onClick'");
    activity.mIvAd = Utils.castView(view6, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    adView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    activity.mLlDefaLinearLayout = Utils.findRequiredViewAsType(view, R.id.ll_default_select_role, "field 'mLlDefaLinearLayout'", LinearLayout.class);
    activity.mTvSelectRoleTips = Utils.findRequiredViewAsType(view, R.id.tv_select_role_tips, "field 'mTvSelectRoleTips'", TextView.class);
    // The description names only the method, so this view is bound for clicks and no activity
    // field is assigned.
    View view7 = Utils.findRequiredView(view, R.id.iv_right2, "method 'onClick'");
    rightArrowView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });

    // Resources come from the root view's context, so the tips array follows that context's
    // configuration.
    Context context = view.getContext();
    Resources res = context.getResources();
    activity.mDownloadTips = res.getStringArray(R.array.download_video_tips);
  }

  /**
   * The activity field decides whether unbind may run, so at most one call succeeds.
   */
  @Override
  public void unbind() {
    SourceDetailActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a repeated call hits the check above and
    // throws instead of clearing twice.
    activity = null;

    target.mRvRole = null;
    target.mRvRank = null;
    target.mBtnDub = null;
    target.mLlRank = null;
    target.mTvSourceTitle = null;
    target.mTvIntroduce = null;
    target.mTvRoleCount = null;
    target.mDvSource = null;
    target.mTvRankType = null;
    target.mTvNoRank = null;
    target.mIvStudyDirect = null;
    target.mIvStudyReading = null;
    target.mTvBuyState = null;
    target.mSvSource = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvTargetScore = null;
    target.mIvSelectRoleAvatar = null;
    target.mTvSelectRoleName = null;
    target.mIvAd = null;
    target.mLlDefaLinearLayout = null;
    target.mTvSelectRoleTips = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity. Only after that are the references dropped.
    dubButtonView.setOnClickListener(null);
    dubButtonView = null;
    rankTypeView.setOnClickListener(null);
    rankTypeView = null;
    studyDirectView.setOnClickListener(null);
    studyDirectView = null;
    studyReadingView.setOnClickListener(null);
    studyReadingView = null;
    buyStateView.setOnClickListener(null);
    buyStateView = null;
    adView.setOnClickListener(null);
    adView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;

    // The parent is unbound last, once this screen's own references are gone.
    super.unbind();
  }
}
