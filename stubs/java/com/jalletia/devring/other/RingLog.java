// Stands in for DevRing's other.RingLog (the DevRing library is not served).
package com.jalletia.devring.other;

import android.util.Log;

/** Logging under one tag. */
public class RingLog {
  private static final String TAG = "RingLog";

  public static void d(String msg) {
    Log.d(TAG, String.valueOf(msg));
  }

  public static void d(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }

  public static void e(String msg) {
    Log.e(TAG, String.valueOf(msg));
  }
}
