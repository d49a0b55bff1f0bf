/*
 * Fills AgentWebActivity's container and title fields and its white and theme colours from the
 * source view. The back and close icons have no fields, so their views are kept here only so that
 * unbind can remove the debouncing click listeners that send taps to target.onClick. unbind nulls
 * the two view fields and the listeners but leaves the colour ints as they are; calling it twice
 * throws IllegalStateException.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class AgentWebActivity_ViewBinding implements Unbinder {
  private AgentWebActivity target;

  private View backView;

  private View closeView;

  public AgentWebActivity_ViewBinding(final AgentWebActivity target, View source) {
    this.target = target;

    View view;
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The error text names only the method, because this icon has no matching field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // Both colours are resolved once, at bind time, and onCreate reads them after ButterKnife.bind
    // returns.
    Context context = source.getContext();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTheme = ContextCompat.getColor(context, R.color.theme_color);
  }

  @Override
  public void unbind() {
    AgentWebActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, before it could touch the listener
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
    target.mTvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
