/*
 * Wires LevelReportActivity's annotated fields. The constructor binds the base first, then looks
 * up each required view by id, casts it to its field's type and resolves the assist color through
 * ContextCompat. unbind clears the view fields, and it can run only once.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class LevelReportActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private LevelReportActivity target;

  public LevelReportActivity_ViewBinding(LevelReportActivity target, View view) {
    super(target, view);
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has a different type.
    target.mTvLevel = Utils.findRequiredViewAsType(view, R.id.tv_level, "field 'mTvLevel'",
        TextView.class);
    target.mTvLine1 = Utils.findRequiredViewAsType(view, R.id.tv_line1, "field 'mTvLine1'",
        TextView.class);
    target.mTvLine2 = Utils.findRequiredViewAsType(view, R.id.tv_line2, "field 'mTvLine2'",
        TextView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(view, R.id.ll_progress, "field 'mLlProgress'",
        LinearLayout.class);
    target.mPbLevel = Utils.findRequiredViewAsType(view, R.id.pb_level, "field 'mPbLevel'",
        ProgressBar.class);
    target.mBtnJump = Utils.findRequiredViewAsType(view, R.id.btn_jump, "field 'mBtnJump'",
        Button.class);
    target.mRvLevelRecord = Utils.findRequiredViewAsType(view, R.id.rv_level_record, "field 'mRvLevelRecord'",
        RecyclerView.class);
    // The color is an int copied at bind time, so unbind has nothing to clear for it.
    target.mColorAssist = ContextCompat.getColor(view.getContext(),
        R.color.assist_color);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call nulls target.
    LevelReportActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvLevel = null;
    target.mTvLine1 = null;
    target.mTvLine2 = null;
    target.mLlProgress = null;
    target.mPbLevel = null;
    target.mBtnJump = null;
    target.mRvLevelRecord = null;

    // The base binding is released after this class's fields, the reverse of the constructor,
    // which binds the base first.
    super.unbind();
  }
}
