/*
 * loadPage passes the page number straight to UserApi.getMessageDetail and returns that Observable
 * with no further processing.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.PageApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class TaskApiImpl implements PageApi {

    @Override
    public Observable loadPage(int page) {
        return DevRing.k().a(UserApi.class).getMessageDetail(page);
    }
}
