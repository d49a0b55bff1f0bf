// Stands in for DevRing's image.support.ImageListener (the DevRing library is not served).
package com.jalletia.devring.image.support;

/** Result of loading an image as a T: a(T) on success, a(Throwable) on failure. */
public interface g<T> {
  void a(T result);

  void a(Throwable throwable);
}
