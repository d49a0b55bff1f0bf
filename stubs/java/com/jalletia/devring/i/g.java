// Stands in for DevRing's util.KeyboardUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Soft keyboard helpers. */
public class g {

  /**
   * Input setup of a screen: the window resizes above the keyboard so the input (or the given
   * view) stays in sight; the keyboard shows at once when showKeyboard, else stays hidden.
   */
  public static void a(Activity activity, View view, boolean showKeyboard) {
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        | (showKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN));
    if (showKeyboard && view != null) {
      view.requestFocus();
    }
  }

  /** handleKeyboardHide: a touch outside the focused input hides the keyboard. */
  public static void a(Activity activity, MotionEvent ev) {
    if (ev.getAction() != MotionEvent.ACTION_DOWN) {
      return;
    }
    View focus = activity.getCurrentFocus();
    if (focus instanceof EditText && !a(focus, ev)) {
      a(focus);
    }
  }

  /** hideKeyboard. */
  public static void a(View view) {
    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /** isViewTouch: whether the touch lands inside the view. */
  public static boolean a(View view, MotionEvent ev) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    float x = ev.getRawX();
    float y = ev.getRawY();
    return x >= location[0] && x <= location[0] + view.getWidth()
        && y >= location[1] && y <= location[1] + view.getHeight();
  }

  /** toggleKeyboard. */
  public static void a(Context context) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
  }
}
