// Stands in for DevRing's db.support.MigrationHelper (the DevRing library is not served).
package com.jalletia.devring.e.b;

/** Database upgrade logging switch (DEBUG). */
public class e_2 {
  public static boolean a = true;
}
