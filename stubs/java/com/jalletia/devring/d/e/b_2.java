// Stands in for DevRing's cache.support.SpCache (the DevRing library is not served).
package com.jalletia.devring.d.e;

import android.content.Context;
import android.content.SharedPreferences;

/** One SharedPreferences file: b(key, value) puts, a(key, default) gets, a() clears. */
public class b_2 {
  private final SharedPreferences sp;

  public b_2(Context context, String name) {
    sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  public void b(String key, String value) {
    sp.edit().putString(key, value).apply();
  }

  public void b(String key, boolean value) {
    sp.edit().putBoolean(key, value).apply();
  }

  public void b(String key, int value) {
    sp.edit().putInt(key, value).apply();
  }

  public void b(String key, long value) {
    sp.edit().putLong(key, value).apply();
  }

  public String a(String key, String defValue) {
    return sp.getString(key, defValue);
  }

  public boolean a(String key, boolean defValue) {
    return sp.getBoolean(key, defValue);
  }

  public int a(String key, int defValue) {
    return sp.getInt(key, defValue);
  }

  public long a(String key, long defValue) {
    return sp.getLong(key, defValue);
  }

  /** clear. */
  public void a() {
    sp.edit().clear().apply();
  }
}
