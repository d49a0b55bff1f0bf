package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.data.repository.contract.base.BaseApi;
import com.solritec.dubbing.mvp.model.entity.Plot;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;

import java.util.List;

import io.reactivex.Observable;

/**
 * Contract for dubbing data. Every method returns the raw Observable type, so callers get no compile-time
 * element type.
 */
public interface DubbingApi extends BaseApi {

    /**
     * Takes the plot list, the resource they belong to and the download manager that the
     * implementation is handed.
     */
    Observable saveDubbingPlots(List<Plot> list, DubResource resource, ResourceDownloadManager manager);

    /**
     * The dubbing is identified by both id and type, plus a source URL.
     */
    Observable queryDubbing(String dubbingId, String dubbingType, String srcUrl);

    /**
     * Takes the same id and type pair as queryDubbing, without the URL.
     */
    Observable deleteDubbing(String dubbingId, String dubbingType);
}
