/*
 * Ties the DubResource table to a shared greenDAO session; getDao gives the superclass that
 * session's DubResource DAO, keyed by Long.
 */
package com.solritec.dubbing.mvp.model.db.manager;

import com.solritec.dubbing.mvp.model.db.DaoSession;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.jalletia.devring.e.a_2;

import org.greenrobot.greendao.AbstractDao;

public class DubResTableManager extends a_2<DubResource, Long> {
    private DaoSession mDaoSession;

    public DubResTableManager(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    @Override
    public AbstractDao<DubResource, Long> getDao() {
        // Fetched from the session on each call, so a null session passed to the constructor makes
        // this throw.
        return mDaoSession.getDubResourceDao();
    }
}
