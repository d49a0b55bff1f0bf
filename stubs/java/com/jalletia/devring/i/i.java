// Stands in for DevRing's util.Preconditions (the DevRing library is not served).
package com.jalletia.devring.i;

/** checkNotNull. */
public class i {
  public static <T> T a(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T a(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
