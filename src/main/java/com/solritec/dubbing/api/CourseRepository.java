package com.solritec.dubbing.api;

import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

/**
 * Fetches help info for the given id.
 */
public class CourseRepository implements ApiContracts.ActivityApi {
    @Override
    public Observable loadActivity(int id) {
        return DevRing.k()
                .a(ApiServices.UserApi.class)
                .getHelpInfo(id);
    }
}
