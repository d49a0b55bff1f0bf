/*
 * Butter Knife binding for MessageDetailActivity. The constructor passes target and source to the
 * bar base binding, then fills the ten view fields by id, and unbind nulls them before unbinding
 * the base. Every lookup is required, so a layout lacking any of these ids fails at bind time.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BarBaseActivity_ViewBinding {

    private MessageDetailActivity target;

    public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mTvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'mTvQuestionTime'", TextView.class);
        target.mLlQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'mLlQuestion'", LinearLayout.class);
        target.mIvQuestion1 = Utils.findRequiredViewAsType(source, R.id.iv_question1, "field 'mIvQuestion1'", ImageView.class);
        target.mIvQuestion2 = Utils.findRequiredViewAsType(source, R.id.iv_question2, "field 'mIvQuestion2'", ImageView.class);
        target.mIvQuestion3 = Utils.findRequiredViewAsType(source, R.id.iv_question3, "field 'mIvQuestion3'", ImageView.class);
        target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
        target.mTvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'mTvAnswerTime'", TextView.class);
        target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
        // The divider is declared as a plain View, so it uses findRequiredView with no type check
        // or cast.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageDetailActivity target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.mTvQuestionTime = null;
        target.mLlQuestion = null;
        target.mIvQuestion1 = null;
        target.mIvQuestion2 = null;
        target.mIvQuestion3 = null;
        target.mTvQuestion = null;
        target.mTvAnswerTime = null;
        target.mTvAnswer = null;
        target.mViewDivider = null;
        target.mLlBottom = null;

        super.unbind();
    }
}
