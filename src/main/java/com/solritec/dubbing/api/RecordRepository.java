package com.solritec.dubbing.api;

import com.solritec.dubbing.api.ApiServices.UserApi;
import com.solritec.dubbing.api.ApiContracts.ReviewApi;
import com.jalletia.devring.DevRing;

/**
 * Application list for a user, item and role.
 */
public class RecordRepository implements ReviewApi {

    @Override
    public io.reactivex.n loadReviews(String userId, int itemId, int roleId, int pageNo) {
        return DevRing.k().a(UserApi.class).applyList(userId, itemId, roleId, pageNo);
    }

}
