/*
 * Contract for collections, mostly keyed by a String collectId, with calls to fetch, add detail
 * to, add, remove, check, update and download them; every call returns a raw Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;

import io.reactivex.Observable;

public interface CollectApi extends BaseApi {

    Observable getCollect(String collectId);

    Observable addCollectDetail(String data, int peerId, int page, String type);

    /**
     * The caller supplies the ResourceDownloadManager that this download uses.
     */
    Observable downloadCollect(String collectId, ResourceDownloadManager manager);

    /**
     * addCollect and removeCollect both take a CollectReq, so one request object describes the
     * collection in either direction.
     */
    Observable addCollect(CollectReq collect);

    Observable removeCollect(CollectReq collect);

    /**
     * Checks by type and name rather than by collectId, unlike checkCollect below.
     */
    Observable checkCollectByName(String type, String name);

    Observable checkCollect(String collectId, int peerId);

    Observable updateCollect(String collectId, String collectText);
}
