/*
 * logout only returns the UserApi.getUserInfo Observable; it sends no logout request and clears no
 * state here.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.LogoutApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class DetailApiImpl implements LogoutApi {


    @Override
    public Observable logout() {
        return DevRing.k().a(UserApi.class).getUserInfo();
    }
}
