/*
 * Returns DubbingActivityApi.getCourseDetail's observable as is, with the id passed through
 * unchanged and no caching.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.repository.contract.NoticeApi;
import com.jalletia.devring.DevRing;

/**
 * Detail lookup for one course by its id.
 */
public class ResourceDetailRepository implements NoticeApi {

    @Override
    public io.reactivex.Observable fetchNotice(String id) {
        return DevRing.k().a(DubbingActivityApi.class).getCourseDetail(id);
    }
}
