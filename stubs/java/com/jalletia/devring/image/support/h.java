// Stands in for DevRing's image.support.LoadOption (the DevRing library is not served).
package com.jalletia.devring.image.support;

/** Placeholder and error images of one image load. */
public class h {
  public final int loadingResId;
  public final int errorResId;

  public h(int loadingResId, int errorResId) {
    this.loadingResId = loadingResId;
    this.errorResId = errorResId;
  }
}
