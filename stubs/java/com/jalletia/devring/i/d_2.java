// Stands in for DevRing's util.DensityUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import android.content.Context;

/** Dimension resources in pixels. */
public class d_2 {
  /** getDimen. */
  public static int a(Context context, int dimenResId) {
    return context.getResources().getDimensionPixelSize(dimenResId);
  }
}
