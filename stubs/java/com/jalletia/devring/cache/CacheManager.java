// Stands in for DevRing's cache.CacheManager (the DevRing library is not served).
package com.jalletia.devring.cache;

import android.content.Context;

import com.jalletia.devring.d.e.b_2;

import java.util.HashMap;
import java.util.Map;

/** SharedPreferences caches by name and one memory cache. */
public class CacheManager {
  private final Context context;
  private final Map<String, b_2> spCaches = new HashMap<>();
  private final MemoryCache memoryCache = new MemoryCache();

  public CacheManager(Context context) {
    this.context = context;
  }

  /** spCache. */
  public synchronized b_2 a(String name) {
    b_2 cache = spCaches.get(name);
    if (cache == null) {
      cache = new b_2(context, name);
      spCaches.put(name, cache);
    }
    return cache;
  }

  /** memoryCache. */
  public MemoryCache a() {
    return memoryCache;
  }
}
