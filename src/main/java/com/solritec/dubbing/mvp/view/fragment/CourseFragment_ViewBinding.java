/*
 * Connects CourseFragment to its inflated layout: the constructor finds three required views by
 * id, stores them in the fragment's fields, and wires tv_introduce to the fragment's onClick
 * through a debouncing listener. unbind reverses this and may run only once.
 */
package com.solritec.dubbing.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.loadlayout.LoadLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View introduceView;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLoadLayout'", LoadLayout.class);
    target.mBrlCourse = Utils.findRequiredViewAsType(source, R.id.brl_course, "field 'mBrlCourse'", BGARefreshLayout.class);
    target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_introduce, "method 'onClick'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mBrlCourse = null;
    target.mRvCourse = null;

    introduceView.setOnClickListener(null);
    introduceView = null;
  }
}
