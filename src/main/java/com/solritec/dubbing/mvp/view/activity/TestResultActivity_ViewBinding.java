/*
 * Binds the result screen's level texts, level row and progress bar onto a TestResultActivity, and
 * sends clicks on the dub button and the right bar icon to its onClick. The button and the icon
 * are looked up only for their listeners, not stored in activity fields. They are kept here so
 * that unbind can detach them. unbind throws on a second call, clears everything this class set,
 * and then calls the base unbind.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class TestResultActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private TestResultActivity target;

  private View viewBtnDub;

  private View viewIvRight2;

  public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_level1, "field 'mTvLevel1'", TextView.class);
    target.mTvLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_level2, "field 'mTvLevel2'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    target.mPbLevel = Utils.findRequiredViewAsType(source, R.id.pb_level, "field 'mPbLevel'", ProgressBar.class);
    // The description names only the method because no activity field receives this view; a
    // missing id fails binding with that text.
    view = Utils.findRequiredView(source, R.id.btn_dub, "method 'onClick'");
    viewBtnDub = view;
    // Both listeners route to the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "method 'onClick'");
    viewIvRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLevel1 = null;
    target.mTvLevel2 = null;
    target.mTvTips = null;
    target.mLlProgress = null;
    target.mPbLevel = null;

    viewBtnDub.setOnClickListener(null);
    viewBtnDub = null;
    viewIvRight2.setOnClickListener(null);
    viewIvRight2 = null;

    super.unbind();
  }
}
