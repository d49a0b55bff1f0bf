/*
 * Contract for app updates: checking as a raw Observable, then synchronous calls that start or
 * cancel a download, store and read UpdateApk records, and clear update state.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.res.CheckUpdateRes;
import com.solritec.dubbing.mvp.model.entity.table.UpdateApk;
import com.liulishuo.okdownload.core.listener.DownloadListener1;

import java.util.List;

import io.reactivex.Observable;

public interface UpdateApi extends BaseApi {

    /**
     * This is the only reactive call here; every other method returns void, a List or a single
     * UpdateApk.
     */
    Observable checkUpdate();

    /**
     * Takes the update check result plus an okdownload DownloadListener1 instance passed in as fileApi.
     */
    void startUpdateDownload(CheckUpdateRes data, DownloadListener1 fileApi);

    void saveUpdateApk(UpdateApk data);

    /**
     * getUpdateApks returns a List of UpdateApk and getLatestUpdateApk a single one; both answer
     * directly, without an Observable.
     */
    List<UpdateApk> getUpdateApks();

    UpdateApk getLatestUpdateApk();

    void cancelUpdateDownload();

    void clearUpdate();
}
