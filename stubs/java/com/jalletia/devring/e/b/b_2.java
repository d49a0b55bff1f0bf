// Stands in for DevRing's db.support.GreenOpenHelper (the DevRing library is not served).
package com.jalletia.devring.e.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens the database and creates the tables of the given DAO classes through their generated
 * static createTable(Database, boolean); on upgrade drops them (dropTable) and creates them again.
 */
public class b_2 extends SQLiteOpenHelper {
  private final Class<? extends AbstractDao<?, ?>>[] daoClasses;

  @SafeVarargs
  public b_2(Context context, String name, int version, Class<? extends AbstractDao<?, ?>>... daoClasses) {
    super(context, name, null, version);
    this.daoClasses = daoClasses;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    callAll(new StandardDatabase(db), "createTable");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    if (e_2.a) {
      Log.d("GreenOpenHelper", "upgrade " + oldVersion + " -> " + newVersion + ": recreating tables");
    }
    Database database = new StandardDatabase(db);
    callAll(database, "dropTable");
    callAll(database, "createTable");
  }

  private void callAll(Database db, String method) {
    for (Class<? extends AbstractDao<?, ?>> dao : daoClasses) {
      try {
        dao.getMethod(method, Database.class, boolean.class).invoke(null, db, true);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(dao.getName() + "." + method + " failed", e);
      }
    }
  }
}
