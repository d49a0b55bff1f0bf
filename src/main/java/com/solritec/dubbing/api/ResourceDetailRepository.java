package com.solritec.dubbing.api;

import com.solritec.dubbing.api.ApiServices.DubbingActivityApi;
import com.solritec.dubbing.api.ApiContracts.NoticeApi;
import com.jalletia.devring.DevRing;

/**
 * Detail lookup for one activity by its id.
 */
public class ResourceDetailRepository implements NoticeApi {

    @Override
    public io.reactivex.n fetchNotice(String id) {
        return DevRing.k().a(DubbingActivityApi.class).getActivityDetail(id);
    }
}
