/*
 * loadProfile returns UserApi.getCollectCount as is; it takes no arguments and builds no request
 * body.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.ProfileApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class MessageApiImpl implements ProfileApi {

    @Override
    public Observable loadProfile() {
        return DevRing.k().a(UserApi.class).getCollectCount();
    }

}
