// Stand-in for the Umeng/Agoo Xiaomi push channel: no vendor channel here, so registration does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
  public static void register(Context context, String appId, String appKey) {
  }
}
