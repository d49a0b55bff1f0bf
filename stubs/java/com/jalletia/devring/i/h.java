// Stands in for DevRing's util.NetworkUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Type of the active network. */
public class h {
  /** -1 no connection, 0 mobile (or other), 1 wifi. */
  public static int a(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return -1;
    }
    return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
  }
}
