/*
 * Forwards userId, item id, role id and page number unchanged to UserApi.getApplyList and returns
 * its observable for that page.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.ReviewApi;
import com.jalletia.devring.DevRing;

public class RecordRepository implements ReviewApi {

    @Override
    public io.reactivex.Observable loadReviews(String userId, int itemId, int roleId, int pageNo) {
        return DevRing.k().a(UserApi.class).getApplyList(userId, itemId, roleId, pageNo);
    }

}
