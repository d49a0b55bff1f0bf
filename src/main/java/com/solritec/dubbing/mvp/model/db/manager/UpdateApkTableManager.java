/*
 * Ties the UpdateApk table to a shared greenDAO session; getDao gives the superclass that
 * session's UpdateApk DAO, keyed by Long.
 */
package com.solritec.dubbing.mvp.model.db.manager;

import com.solritec.dubbing.mvp.model.db.DaoSession;
import com.solritec.dubbing.mvp.model.entity.table.UpdateApk;
import com.jalletia.devring.e.a_2;

import org.greenrobot.greendao.AbstractDao;

public class UpdateApkTableManager extends a_2<UpdateApk, Long> {
    private DaoSession mDaoSession;

    public UpdateApkTableManager(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    @Override
    public AbstractDao<UpdateApk, Long> getDao() {
        // Fetched from the session on each call, so a null session passed to the constructor makes
        // this throw.
        return mDaoSession.getUpdateApkDao();
    }
}
