// Stands in for DevRing's util.SystemTypeUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** System settings pages. */
public class k {
  /** goPermissionPage: opens this app's settings page, where its permissions are granted. */
  public static void a(Activity activity) {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", activity.getPackageName(), null));
    activity.startActivity(intent);
  }
}
