// Stand-in for the Umeng/Agoo Huawei push channel: no vendor channel here, so registration does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
  public static void register(Context context) {
  }
}
