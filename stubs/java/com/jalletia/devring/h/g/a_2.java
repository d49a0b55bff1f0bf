// Stands in for DevRing's other.permission.PermissionListener (the DevRing library is not served).
package com.jalletia.devring.h.g;

/** Outcome of one runtime permission request, per permission name. */
public interface a_2 {
  /** onGranted. */
  void a(String permissionName);

  /** onDenied (may be asked again). */
  void b(String permissionName);

  /** onDeniedWithNeverAsk. */
  void c(String permissionName);
}
