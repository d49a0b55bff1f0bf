// Stands in for DevRing's other.toast.RingToast (the DevRing library is not served).
package com.jalletia.devring.other.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jalletia.devring.DevRing;

/** Short toasts from any thread, on the application context. */
public class RingToast {
  private static Toast toast;

  public static void show(int resId) {
    show(DevRing.b().getString(resId));
  }

  public static void show(final Object message) {
    if (message == null) {
      return;
    }
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          show(message);
        }
      });
      return;
    }
    Context context = DevRing.b();
    if (toast != null) {
      toast.cancel();
    }
    toast = Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT);
    toast.show();
  }
}
