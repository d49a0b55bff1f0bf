/*
 * Makes two pass-through calls to UserApi: countRange forwards startId and endId to
 * getMessageList, and countAll returns markAllMessagesRead, both unchanged.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.CountApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class ClassifyApiImpl implements CountApi {


    @Override
    public Observable countRange(int startId, int endId) {
        return DevRing.k().a(UserApi.class).getMessageList(startId, endId);
    }

    @Override
    public Observable countAll() {
        return DevRing.k().a(UserApi.class).markAllMessagesRead();
    }


}
