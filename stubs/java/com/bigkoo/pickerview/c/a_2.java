// Stand-in for Android-PickerView's PickerOptions (shrunk name and fields): the builders' settings.
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class a_2 {
  /** Context. */
  public Context Q;
  /** Options listener (build type 1). */
  public OnOptionsSelectListener a;
  /** Time listener (build type 2). */
  public OnTimeSelectListener b;
  /** Custom layout listener. */
  public com.bigkoo.pickerview.d.a_2 f;
  /** Custom layout resource. */
  public int N;
  /** Shown time columns: year, month, day, hours, minutes, seconds. */
  public boolean[] t = {true, true, true, false, false, false};
  /** Selected date. */
  public Calendar u;
  /** Start and end of the selectable range. */
  public Calendar v;
  public Calendar w;
  /** Column labels, year through seconds. */
  public String B;
  public String C;
  public String D;
  public String E;
  public String F;
  public String G;
  /** Line spacing multiplier of the wheels. */
  public float g0 = 1.6f;
  /** Cancelable by touching outside. */
  public boolean h0 = true;
  /** The builder's other flag (unused by this picker). */
  public boolean j0;

  /**
   * Ignores buildType, unlike the library, which picks a default layout by it.
   */
  public a_2(int buildType) {
  }
}
