// Stands in for a DevRing-style util.CollectionUtils (the DevRing library is not served).
package com.jalletia.devring.util;

import java.util.Collection;

/** Collection helpers. */
public class CollectionUtils {

  /** Number of elements; 0 for null. */
  public static int size(Collection<?> collection) {
    return collection == null ? 0 : collection.size();
  }
}
