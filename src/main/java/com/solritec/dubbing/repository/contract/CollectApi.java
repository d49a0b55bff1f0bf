package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;

import io.reactivex.n;

/**
 * Contract for collections, identified either by collectId or by type and name.
 */
public interface CollectApi extends BaseApi {

    n getCollect(String collectId);

    n addCollectDetail(String data, int peerId, int page, String type);

    /**
     * Passes the download manager in, like DubbingApi.saveDubbingPlots.
     */
    n downloadCollect(String collectId, ResourceDownloadManager manager);

    /**
     * Adding and removing both take the same CollectReq request object.
     */
    n addCollect(CollectReq collect);

    n removeCollect(CollectReq collect);

    n checkCollectByName(String type, String name);

    /**
     * Checks by id and peerId; checkCollectByName checks by type and name instead.
     */
    n checkCollect(String collectId, int peerId);

    n updateCollect(String collectId, String collectText);
}
