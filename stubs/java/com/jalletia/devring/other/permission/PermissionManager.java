// Stands in for DevRing's other.permission.PermissionManager (the DevRing library is not served).
package com.jalletia.devring.other.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.jalletia.devring.h.g.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: permissions already held are reported granted at once; the others are
 * asked for through a headless fragment and each reported granted, denied, or denied with
 * "never ask again" (denied while the system would no longer show a rationale).
 */
public class PermissionManager {
  private static final String TAG = "devring_permission";

  /** requestEach. */
  public void a(Activity activity, a_2 listener, String... permissions) {
    List<String> missing = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
        listener.a(permission);
      } else {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      return;
    }
    FragmentManager fm = activity.getFragmentManager();
    RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new RequestFragment();
      fm.beginTransaction().add(fragment, TAG).commit();
      fm.executePendingTransactions();
    }
    fragment.request(missing.toArray(new String[0]), listener);
  }

  /** Headless (framework) fragment that asks for permissions and hands the answers to the listener. */
  public static class RequestFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private a_2 listener;

    void request(String[] permissions, a_2 listener) {
      this.listener = listener;
      requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode != REQUEST_CODE || listener == null) {
        return;
      }
      a_2 l = listener;
      listener = null;
      for (int i = 0; i < permissions.length; i++) {
        if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
          l.a(permissions[i]);
        } else if (shouldShowRequestPermissionRationale(permissions[i])) {
          l.b(permissions[i]);
        } else {
          l.c(permissions[i]);
        }
      }
    }
  }
}
