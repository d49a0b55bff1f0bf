// Stands in for DevRing's cache.support.MemoryCache (the DevRing library is not served).
package com.jalletia.devring.cache;

import java.util.HashMap;
import java.util.Map;

/** Values kept in memory for the life of the process. */
public class MemoryCache {
  private final Map<String, Object> map = new HashMap<>();

  /** put. */
  public synchronized void a(String key, Object value) {
    map.put(key, value);
  }

  /** get. */
  public synchronized Object a(String key) {
    return map.get(key);
  }

  /** get as the given type; null when absent or of another type. */
  public synchronized <T> T a(String key, Class<T> clazz) {
    Object value = map.get(key);
    return clazz.isInstance(value) ? clazz.cast(value) : null;
  }

  /** clear. */
  public synchronized void a() {
    map.clear();
  }
}
