/*
 * Copies the white and theme colors from a context into a BaseActivity's color fields; no views
 * are bound, so unbind has nothing to release.
 */
package com.solritec.dubbing.mvp.view.activity.base;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.solritec.dubbing.R;

public class BaseActivity_ViewBinding implements Unbinder {
  @Deprecated
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    // Only the view's context is used.
    this(target, source.getContext());
  }

  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColorTheme = ContextCompat.getColor(context, R.color.theme_color);
  }

  @Override
  public void unbind() {
  }
}
