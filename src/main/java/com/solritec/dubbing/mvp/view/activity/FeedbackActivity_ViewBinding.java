/*
 * Connects FeedbackActivity to its layout: it finds the three views the activity needs and routes
 * submit button clicks to the activity's onClick. unbind reverses that binding exactly once.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BarBaseActivity_ViewBinding {
    private FeedbackActivity target;
    private View submitView;

    /**
     * Each lookup fails if the id is missing or has the wrong type, and the string passed in names
     * the field in that failure.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        super(target, source);
        this.target = target;
        this.target.mRvFeedback = Utils.findRequiredViewAsType(
                source, R.id.rv_feedback, "field 'mRvFeedback'", RecyclerView.class);
        this.target.mEtFeedback = Utils.findRequiredViewAsType(
                source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
        submitView = Utils.findRequiredView(source,
                R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        this.target.mBtnSubmit = Utils.castView(submitView,
                R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession
        // before forwarding to onClick, so a double tap cannot start a second upload.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before any other work, so a second unbind call hits the
        // IllegalStateException instead of clearing again.
        FeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvFeedback = null;
        target.mEtFeedback = null;
        target.mBtnSubmit = null;

        // The listener is removed from the view, so the view no longer holds the activity through
        // the anonymous listener.
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
