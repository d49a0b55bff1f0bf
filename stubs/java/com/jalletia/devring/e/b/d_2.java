// Stands in for DevRing's db.support.ITableManger (the DevRing library is not served).
package com.jalletia.devring.e.b;

import java.util.List;

/** Operations on one table. */
public interface d_2<M, K> {
  boolean insertOne(M bean);

  boolean insertOrReplaceOne(M bean);

  boolean updateOne(M bean);

  boolean deleteSome(List<M> beans);

  boolean deleteAll();
}
