/*
 * Opens the local SQLite database, builds one greenDAO session on it and creates a table manager
 * for each of the two entity tables, all sharing that session. init must run before
 * putTableManager or clearAllTableData, because both use the managers it creates and would see
 * null fields otherwise. putTableManager registers each manager under its entity class so it can
 * be looked up by type.
 */
package com.solritec.dubbing.mvp.model.db.manager;

import androidx.collection.SimpleArrayMap;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solritec.dubbing.mvp.model.db.DaoMaster;
import com.solritec.dubbing.mvp.model.db.DaoSession;
import com.solritec.dubbing.mvp.model.db.DubResourceDao;
import com.solritec.dubbing.mvp.model.db.UpdateApkDao;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.solritec.dubbing.mvp.model.entity.table.UpdateApk;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.e.b.b_2;
import com.jalletia.devring.e.b.c_2;
import com.jalletia.devring.e.b.d_2;
import com.jalletia.devring.e.b.e_2;

import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDBManager implements c_2 {

    DaoSession mDaoSession;

    DubResTableManager mDubResTableManager;
    UpdateApkTableManager mUpdateApkTableManager;

    @Override
    public void init() {
        SQLiteOpenHelper helper = new b_2(
                DevRing.b(),
                "dubbing.db",
                1,
                DubResourceDao.class,
                UpdateApkDao.class);
        // getWritableDatabase creates or opens the database file right here, so init does disk
        // work on whatever thread calls it.
        SQLiteDatabase database = helper.getWritableDatabase();
        mDaoSession = new DaoMaster(database).newSession();

        mDubResTableManager = new DubResTableManager(mDaoSession);
        mUpdateApkTableManager = new UpdateApkTableManager(mDaoSession);

        // 关闭日志
        e_2.a = false;
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;

        mDaoSession.clear();
    }

    @Override
    public void putTableManager(SimpleArrayMap<Object, d_2> tableManagerMap) {
        // Keys are Class objects; putting the same class again replaces the manager stored
        // earlier.
        tableManagerMap.put(DubResource.class, mDubResTableManager);
        tableManagerMap.put(UpdateApk.class, mUpdateApkTableManager);
    }

    /**
     * 清除数据表中的数据
     */
    public void clearAllTableData(){
        mDubResTableManager.deleteAll();
        mUpdateApkTableManager.deleteAll();
    }

}
