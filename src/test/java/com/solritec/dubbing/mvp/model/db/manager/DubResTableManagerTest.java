/*
 * Runs the app's database setup under Robolectric, then inserts, queries and deletes rows of the
 * DubResource and UpdateApk tables. The first test clears the DAO session before reading, so the
 * row has to come back from the database and not from memory. The second test checks that
 * insertOrReplaceOne replaces a row with the same key and that clearAllTableData empties the
 * table. The database is configured again before each test.
 */
package com.solritec.dubbing.mvp.model.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.jalletia.devring.DevRing;
import com.jalletia.devring.e.a_2;
import com.solritec.dubbing.mvp.model.db.DubResourceDao;
import com.solritec.dubbing.mvp.model.db.UpdateApkDao;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.solritec.dubbing.mvp.model.entity.table.UpdateApk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these classes need none of the app's start-up.
@Config(application = Application.class)
public class DubResTableManagerTest {

    @Before
    public void openDatabase() {
        // The app's database setup: GreenDBManager opens "dubbing.db" and hands DevRing its
        // table managers.
        DevRing.init(RuntimeEnvironment.getApplication());
        DevRing.configureDB(new GreenDBManager());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void storesAndReadsBackADubResource() {
        a_2<DubResource, Long> table = (a_2<DubResource, Long>) DevRing.a(DubResource.class);
        // The asserts read back the type, the sixth value as the role audio path and the seventh
        // as the background audio URL, which checks that these constructor values map to the right
        // columns.
        table.insertOne(new DubResource(42L, 2, "http://x/v.mp4", "/v.mp4", "http://x/r.wav", "/r.wav",
                "http://x/b.wav", "/b.wav"));
        ((GreenDBManager) DevRing.j()).mDaoSession.clear();

        // The session was cleared just above, so this query must load the row from the table
        // rather than return the inserted object.
        DubResource read = table.queryBuilder().where(DubResourceDao.Properties.Id.eq(42L)).unique();
        assertEquals(Integer.valueOf(2), read.getType());
        assertEquals("/r.wav", read.getRoleAudioPath());
        assertEquals("http://x/b.wav", read.getBgAudioUrl());
        // Filtering by type 2 must find exactly the one inserted row.
        List<DubResource> products = table.queryBuilder().where(DubResourceDao.Properties.Type.eq(2)).list();
        assertEquals(1, products.size());

        // Deleting the listed rows leaves no row with id 42.
        table.deleteSome(products);
        assertNull(table.queryBuilder().where(DubResourceDao.Properties.Id.eq(42L)).unique());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void keepsApksNewestFirstAndClears() {
        a_2<UpdateApk, Long> table = (a_2<UpdateApk, Long>) DevRing.a(UpdateApk.class);
        table.insertOrReplaceOne(new UpdateApk(3L, "/a3.apk"));
        table.insertOrReplaceOne(new UpdateApk(5L, "/a5.apk"));
        // Key 3 is inserted again, so its row is replaced: two rows remain, and key 3 holds the
        // later path.
        table.insertOrReplaceOne(new UpdateApk(3L, "/a3b.apk"));

        // Descending version-code order puts 5 before 3.
        List<UpdateApk> apks = table.queryBuilder().orderDesc(UpdateApkDao.Properties.VersionCode).list();
        assertEquals(2, apks.size());
        assertEquals("/a5.apk", apks.get(0).getApkPath());
        assertEquals("/a3b.apk", apks.get(1).getApkPath());

        ((GreenDBManager) DevRing.j()).clearAllTableData();
        // After clearAllTableData, the UpdateApk table has no rows.
        assertEquals(0, table.queryBuilder().list().size());
    }
}
