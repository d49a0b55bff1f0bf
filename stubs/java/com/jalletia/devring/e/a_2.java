// Stands in for DevRing's db.GreenTableManager (the DevRing library is not served).
package com.jalletia.devring.e;

import com.jalletia.devring.e.b.d_2;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/** Table operations over the greenDAO DAO a subclass returns from getDao(). */
public abstract class a_2<M, K> implements d_2<M, K> {

  public abstract AbstractDao<M, K> getDao();

  @Override
  public boolean insertOne(M bean) {
    return getDao().insert(bean) != -1;
  }

  @Override
  public boolean insertOrReplaceOne(M bean) {
    return getDao().insertOrReplace(bean) != -1;
  }

  @Override
  public boolean updateOne(M bean) {
    getDao().update(bean);
    return true;
  }

  @Override
  public boolean deleteSome(List<M> beans) {
    getDao().deleteInTx(beans);
    return true;
  }

  @Override
  public boolean deleteAll() {
    getDao().deleteAll();
    return true;
  }

  public QueryBuilder<M> queryBuilder() {
    return getDao().queryBuilder();
  }
}
