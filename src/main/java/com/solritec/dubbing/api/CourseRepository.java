/*
 * Maps ActivityApi's loadActivity onto UserApi's help information request, passing the id through
 * unchanged and returning its Observable.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.ActivityApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class CourseRepository implements ActivityApi {
    @Override
    public Observable loadActivity(int id) {
        return DevRing.k()
                .a(UserApi.class)
                .getHelpInfo(id);
    }
}
