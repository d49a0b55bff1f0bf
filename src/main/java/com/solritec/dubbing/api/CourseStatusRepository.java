package com.solritec.dubbing.api;

import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

/**
 * Fetches test questions for the given id.
 */
public class CourseStatusRepository implements ApiContracts.GiftApi {
    @Override
    public Observable receiveGift(int id) {
        return DevRing.k()
                .a(ApiServices.UserApi.class)
                .getTestQuestions(id);
    }
}
