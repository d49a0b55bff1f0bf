/*
 * Wires MainActivity's bottom navigation: it fills in the radio group, the divider and the four
 * tab buttons. Taps on each tab go to onClick, and a long press on the personal tab goes to
 * changeUrl. Views that carry listeners are also held in fields, so unbind can strip those
 * listeners, null the activity's fields and then run the base unbind. unbind succeeds only once
 * per binding.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View viewHome;

  private View viewDub;

  private View viewCourse;

  private View viewPersonal;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding here receives the Context of the root view rather than the view itself.
    super(target, source.getContext());
    this.target = target;

    View view;
    target.mRgNav = Utils.findRequiredViewAsType(source, R.id.rg_navigation_bottom, "field 'mRgNav'", RadioGroup.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    view = Utils.findRequiredView(source, R.id.rbtn_home, "field 'mRbtnHome' and method 'onClick'");
    target.mRbtnHome = Utils.castView(view, R.id.rbtn_home, "field 'mRbtnHome'", RadioButton.class);
    viewHome = view;
    // Debounced listener: repeated taps in quick succession are dropped before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_dub, "field 'mRbtnDub' and method 'onClick'");
    target.mRbtnDub = Utils.castView(view, R.id.rbtn_dub, "field 'mRbtnDub'", RadioButton.class);
    viewDub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_course, "field 'mRbtnCourse' and method 'onClick'");
    target.mRbtnCourse = Utils.castView(view, R.id.rbtn_course, "field 'mRbtnCourse'", RadioButton.class);
    viewCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This one view takes both a click and a long-click listener, so unbind clears both of them.
    view = Utils.findRequiredView(source, R.id.rbtn_personal, "field 'mRbtnPerson', method 'onClick', and method 'changeUrl'");
    target.mRbtnPerson = Utils.castView(view, R.id.rbtn_personal, "field 'mRbtnPerson'", RadioButton.class);
    viewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The result of changeUrl is returned as-is, so its true marks the long press as handled.
        return target.changeUrl();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Once target is null the bindings have been cleared, so a repeated call throws rather than
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgNav = null;
    target.mViewDivider = null;
    target.mRbtnHome = null;
    target.mRbtnDub = null;
    target.mRbtnCourse = null;
    target.mRbtnPerson = null;

    viewHome.setOnClickListener(null);
    viewHome = null;
    viewDub.setOnClickListener(null);
    viewDub = null;
    viewCourse.setOnClickListener(null);
    viewCourse = null;
    viewPersonal.setOnClickListener(null);
    viewPersonal.setOnLongClickListener(null);
    viewPersonal = null;

    super.unbind();
  }
}
