/*
 * Handles app updates: asks the server for update info, downloads the new APK with OkDownload into
 * the configured update folder, and reads stored UpdateApk rows ordered by VersionCode, highest
 * first. The DownloadTask built by startUpdateDownload is kept in a field so that clearUpdate can
 * cancel it later. Before any download has started, clearUpdate does nothing.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.UpdateApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.db.UpdateApkDao;
import com.solritec.dubbing.mvp.model.entity.res.CheckUpdateRes;
import com.jalletia.devring.DevRing;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

import java.util.List;

import io.reactivex.Observable;

public class UpdateRepository implements UpdateApi {

    /**
     * Holds only the most recent task; a second startUpdateDownload replaces it without cancelling
     * the first.
     */
    private DownloadTask downloadTask;

    @Override
    public void clearUpdate() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    @Override
    public Observable checkUpdate() {
        return DevRing.k()
                .a(UserApi.class)
                .checkUpdate(3);
    }

    @Override
    public void saveUpdateApk(com.solritec.dubbing.mvp.model.entity.table.UpdateApk apk) {
        ((com.jalletia.devring.e.a_2) DevRing.a(com.solritec.dubbing.mvp.model.entity.table.UpdateApk.class))
                .insertOrReplaceOne(apk);
    }

    /**
     * Rows are ordered by VersionCode, highest first. When com.jalletia.devring.i.b_2.a reports
     * true for the list, null is returned instead, so callers must handle null.
     */
    @Override
    public List<com.solritec.dubbing.mvp.model.entity.table.UpdateApk> getUpdateApks() {
        List<com.solritec.dubbing.mvp.model.entity.table.UpdateApk> updateApks = ((com.jalletia.devring.e.a_2) DevRing.a(com.solritec.dubbing.mvp.model.entity.table.UpdateApk.class))
                .queryBuilder()
                .orderDesc(UpdateApkDao.Properties.VersionCode)
                .list();
        if (!com.jalletia.devring.i.b_2.a(updateApks)) {
            return updateApks;
        }
        return null;
    }


    /**
     * Takes the first row of the descending list, which is the highest VersionCode stored, or null
     * under the same check as getUpdateApks.
     */
    @Override
    public com.solritec.dubbing.mvp.model.entity.table.UpdateApk getLatestUpdateApk() {
        List<com.solritec.dubbing.mvp.model.entity.table.UpdateApk> updateApks = ((com.jalletia.devring.e.a_2) DevRing.a(com.solritec.dubbing.mvp.model.entity.table.UpdateApk.class))
                .queryBuilder()
                .orderDesc(UpdateApkDao.Properties.VersionCode)
                .list();
        if (!com.jalletia.devring.i.b_2.a(updateApks)) {
            return updateApks.get(0);
        }
        return null;
    }

    /**
     * Deletes every stored UpdateApk row; a running download task is not touched here, since only
     * clearUpdate cancels it.
     */
    @Override
    public void cancelUpdateDownload() {
        ((com.jalletia.devring.e.a_2) DevRing.a(com.solritec.dubbing.mvp.model.entity.table.UpdateApk.class)).deleteAll();
    }

    @Override
    public void startUpdateDownload(CheckUpdateRes newVersion, com.liulishuo.okdownload.core.listener.DownloadListener1 listener) {
        DownloadTask.Builder builder = new DownloadTask.Builder(newVersion.getAppUrl(), AppConfig.getInstance().getUpdateApkDir().getAbsolutePath(), newVersion.getFileName());
        // OkDownload reports progress to the listener at most once every 500 ms.
        builder.setMinIntervalMillisCallbackProcess(500);
        // With false, OkDownload downloads again even when a completed file with this name already
        // exists.
        builder.setPassIfAlreadyCompleted(false);
        downloadTask = builder.build();
        // If OkDownload holds breakpoint info from an earlier partial download, the listener gets
        // one progress call with the saved offset and total before enqueue, so the saved position
        // can be shown at once.
        com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info = StatusUtil.getCurrentInfo(downloadTask);
        if (info != null) {
            listener.progress(downloadTask, info.getTotalOffset(), info.getTotalLength());
        }
        downloadTask.enqueue(listener);
    }


}
