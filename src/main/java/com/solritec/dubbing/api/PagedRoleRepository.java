/*
 * Loads one page of the user's collection list from UserApi with the fixed first argument 1;
 * PagedWorkRepository makes the same call with 2.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.TagApi;
import com.jalletia.devring.DevRing;

public class PagedRoleRepository implements TagApi {
    @Override
    public io.reactivex.Observable loadTags(int pageNo, int pageSize) {
        return DevRing.k().a(UserApi.class).getCollectList(1, pageNo, pageSize);
    }

}
