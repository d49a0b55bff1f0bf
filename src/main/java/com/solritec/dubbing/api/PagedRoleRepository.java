package com.solritec.dubbing.api;

import com.solritec.dubbing.api.ApiServices.UserApi;
import com.solritec.dubbing.api.ApiContracts.TagApi;
import com.jalletia.devring.DevRing;

/**
 * Tag pages come from the collect list with list kind 1.
 */
public class PagedRoleRepository implements TagApi {
    @Override
    public io.reactivex.n loadTags(int pageNo, int pageSize) {
        return DevRing.k().a(UserApi.class).getCollectList(1, pageNo, pageSize);
    }

}
