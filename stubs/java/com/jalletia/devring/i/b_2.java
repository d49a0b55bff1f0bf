// Stands in for DevRing's util.CollectionUtil (the DevRing library is not served).
package com.jalletia.devring.i;

import java.util.Collection;
import java.util.Map;

/** isEmpty checks that take null as empty. */
public class b_2 {
  public static boolean a(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean a(Map<?, ?> map) {
    return map == null || map.isEmpty();
  }
}
