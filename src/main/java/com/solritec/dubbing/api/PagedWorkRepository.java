/*
 * Loads one page of the user's collection list from UserApi, passing the fixed first argument 2
 * ahead of the page number and size.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.RatingApi;
import com.jalletia.devring.DevRing;

public class PagedWorkRepository implements RatingApi {

    @Override
    public io.reactivex.Observable loadRating(int pageNo, int pageSize) {
        return DevRing.k().a(UserApi.class).getCollectList(2, pageNo, pageSize);
    }

}
