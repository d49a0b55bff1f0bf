// Stand-in for Android-PickerView's BasePickerView: a bottom dialog showing the builder's custom layout with NumberPicker wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.c.a_2;

/**
 * Wheels are platform NumberPickers here, where the library draws its own WheelView widgets.
 */
public abstract class BasePickerView {
  protected final a_2 options;
  private final Dialog dialog;
  private final FrameLayout contentContainer;
  /** Holds the wheels: the custom layout's view with the given id name, or a row added above it. */
  protected final LinearLayout wheels;

  protected BasePickerView(a_2 options, String wheelsIdName) {
    this.options = options;
    Context context = options.Q;
    FrameLayout root = new FrameLayout(context);
    contentContainer = new FrameLayout(context);
    root.addView(contentContainer, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    View custom = null;
    if (options.N != 0) {
      custom = LayoutInflater.from(context).inflate(options.N, contentContainer, false);
    }
    int id = context.getResources().getIdentifier(wheelsIdName, "id", context.getPackageName());
    View found = custom != null && id != 0 ? custom.findViewById(id) : null;
    if (found instanceof LinearLayout) {
      wheels = (LinearLayout) found;
      contentContainer.addView(custom);
    } else {
      LinearLayout column = new LinearLayout(context);
      column.setOrientation(LinearLayout.VERTICAL);
      wheels = new LinearLayout(context);
      column.addView(wheels, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      if (custom != null) {
        column.addView(custom);
      }
      contentContainer.addView(column);
    }
    wheels.setOrientation(LinearLayout.HORIZONTAL);
    if (custom != null && options.f != null) {
      options.f.a(custom);
    }
    // The picker always shows in a Dialog here; the library attaches it to the activity's root
    // view unless dialog mode is set.
    dialog = new Dialog(context);
    dialog.setContentView(root);
    dialog.setCancelable(options.h0);
    dialog.setCanceledOnTouchOutside(options.h0);
  }

  protected NumberPicker addWheel() {
    NumberPicker wheel = new NumberPicker(options.Q);
    wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    return wheel;
  }

  /** show */
  public void l() {
    dialog.show();
  }

  /** dismiss */
  public void b() {
    dialog.dismiss();
  }

  /** returnData: hands the current selection to the builder's listener. */
  public abstract void m();

  /** getDialog */
  public Dialog d() {
    return dialog;
  }

  /** getDialogContainerLayout */
  public ViewGroup e() {
    return contentContainer;
  }
}
