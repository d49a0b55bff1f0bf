// Stands in for DevRing's db.support.IDBManager (the DevRing library is not served).
package com.jalletia.devring.e.b;

import androidx.collection.SimpleArrayMap;

/** The app's database: opened by init(), then asked for its table managers by key. */
public interface c_2 {
  void init();

  void putTableManager(SimpleArrayMap<Object, d_2> tableManagerMap);
}
