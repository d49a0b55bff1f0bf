/*
 * Maps GiftApi's receiveGift onto UserApi's test question request for the given id, returning that
 * request's Observable unchanged.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.GiftApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class CourseStatusRepository implements GiftApi {
    @Override
    public Observable receiveGift(int id) {
        return DevRing.k()
                .a(UserApi.class)
                .getTestQuestions(id);
    }
}
