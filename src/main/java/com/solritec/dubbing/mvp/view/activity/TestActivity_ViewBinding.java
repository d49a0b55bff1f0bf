/*
 * Attaches the test screen's views to a TestActivity and routes clicks on the next button and the
 * record view to its onClick. The base binding runs first, for the shared bar views. For the two
 * clickable views, the found view is also kept in a field so that unbind can remove its listener.
 * unbind throws if called twice, and it clears this class's fields and listeners before calling
 * the base unbind.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;
import com.solritec.dubbing.mvp.view.widget.RecordView;
import com.solritec.dubbing.mvp.view.widget.RippleLayout;

public class TestActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private TestActivity target;

  private View viewBtnNext;

  private View viewRvRecord;

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both an activity field and a click listener.
    View view;
    target.mRlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'mRlRecord'", RippleLayout.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    target.mTvCurIndex = Utils.findRequiredViewAsType(source, R.id.tv_current_index, "field 'mTvCurIndex'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    // findRequiredView fails if the id is missing, and castView then checks the type on its own.
    // This lets the same view reference also receive a listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap on next reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_record, "field 'mRvRecord' and method 'onClick'");
    target.mRvRecord = Utils.castView(view, R.id.rv_record, "field 'mRvRecord'", RecordView.class);
    viewRvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRecord = null;
    target.mLlResult = null;
    target.mTvCurIndex = null;
    target.mTvTotalCount = null;
    target.mTvQuestion = null;
    target.mTvScore = null;
    target.mBtnNext = null;
    target.mRvRecord = null;

    // Removing the listeners stops later clicks from reaching the unbound activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewRvRecord.setOnClickListener(null);
    viewRvRecord = null;

    super.unbind();
  }
}
