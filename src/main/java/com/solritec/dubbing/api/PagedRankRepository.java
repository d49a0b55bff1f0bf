/*
 * Loads one page of the source list from DubbingActivityApi, passing 0, pageNo and pageSize to
 * getSourceList in that order.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.repository.contract.LevelApi;
import com.jalletia.devring.DevRing;

public class PagedRankRepository implements LevelApi {

    @Override
    public io.reactivex.Observable loadLevels(int pageNo, int pageSize) {
        return DevRing.k().a(DubbingActivityApi.class).getSourceList(0, pageNo, pageSize);
    }

}
