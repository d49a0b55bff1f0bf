/*
 * fetchProgress passes id and pageSize in order to DubbingActivityApi.getActivityList and returns
 * that Observable unchanged, with no other work.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.ProgressApi;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class CategoryApiImpl implements ProgressApi {


    @Override
    public Observable fetchProgress(int id, int pageSize) {
        return DevRing.k().a(DubbingActivityApi.class).getActivityList(id, pageSize);
    }

}
