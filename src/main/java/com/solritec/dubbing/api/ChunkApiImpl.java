/*
 * getAccount returns the Observable from UserApi.getProductCount directly; it takes no arguments
 * and builds no request.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.AccountApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class ChunkApiImpl implements AccountApi {

    @Override
    public Observable getAccount() {
        return DevRing.k().a(UserApi.class).getProductCount();
    }

}
