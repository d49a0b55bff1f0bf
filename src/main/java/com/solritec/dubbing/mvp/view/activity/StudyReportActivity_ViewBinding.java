/*
 * Binds the study report screen's views and color resources onto a StudyReportActivity, then
 * releases the view references later. The constructor first lets the bar base binding attach the
 * shared bar views. It then looks up each level, time, count and chart view by id in the given
 * source view, and resolves four colors through that view's context. unbind clears this class's
 * own view fields before handing over to the base class, and it can run only once after
 * construction.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;
import com.github.mikephil.charting.charts.LineChart;

public class StudyReportActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  /**
   * Holds the activity only from construction until unbind, which sets it to null so that a second
   * unbind call is detected.
   */
  private StudyReportActivity target;

  public StudyReportActivity_ViewBinding(StudyReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class. The quoted text names the field in that error.
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    target.mPbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'mPbLevel'", ProgressBar.class);
    target.mTvTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'mTvTodayTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mTvStoryCount = Utils.findRequiredViewAsType(source, R.id.tv_story_count, "field 'mTvStoryCount'", TextView.class);
    target.mTvPvtCount = Utils.findRequiredViewAsType(source, R.id.tv_pvt_count, "field 'mTvPvtCount'", TextView.class);
    target.mTvPublishCoCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_co_count, "field 'mTvPublishCoCount'", TextView.class);
    target.mTvJoinCoCount = Utils.findRequiredViewAsType(source, R.id.tv_join_co_count, "field 'mTvJoinCoCount'", TextView.class);
    target.mLcStudy = Utils.findRequiredViewAsType(source, R.id.lc_study, "field 'mLcStudy'", LineChart.class);

    // The colors are read once, at bind time, from the source view's context. A theme or
    // configuration change after binding does not update these ints.
    Context context = source.getContext();
    target.mColorTheme = ContextCompat.getColor(context, R.color.theme_color);
    target.mColorGray = ContextCompat.getColor(context, R.color.gray_a);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorGrayE = ContextCompat.getColor(context, R.color.gray_e);
  }

  @Override
  public void unbind() {
    StudyReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The four color ints are not reset here because they hold no view references.
    target.mTvLevel = null;
    target.mLlProgress = null;
    target.mPbLevel = null;
    target.mTvTodayTime = null;
    target.mTvTotalTime = null;
    target.mTvStoryCount = null;
    target.mTvPvtCount = null;
    target.mTvPublishCoCount = null;
    target.mTvJoinCoCount = null;
    target.mLcStudy = null;

    super.unbind();
  }
}
