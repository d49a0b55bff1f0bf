// Stands in for DevRing's util.ConfigUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen and system bar sizes in pixels. */
public class c_2 {
  /** Status bar height. */
  public static int a(Context context) {
    return dimen(context, "status_bar_height");
  }

  /** Screen height. */
  public static int b(Context context) {
    return d(context)[1];
  }

  /** Screen width. */
  public static int c(Context context) {
    return d(context)[0];
  }

  /** Screen size {width, height}. */
  public static int[] d(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return new int[]{metrics.widthPixels, metrics.heightPixels};
  }

  /** Navigation bar height. */
  public static int e(Context context) {
    return dimen(context, "navigation_bar_height");
  }

  private static int dimen(Context context, String name) {
    Resources res = context.getResources();
    int id = res.getIdentifier(name, "dimen", "android");
    return id > 0 ? res.getDimensionPixelSize(id) : 0;
  }
}
