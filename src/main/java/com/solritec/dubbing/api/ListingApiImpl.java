/*
 * loadSchedule forwards type, position and pagerSize in the same order to UserApi.getCoProductList
 * and returns its Observable without other processing.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.ScheduleApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class ListingApiImpl implements ScheduleApi {


    @Override
    public Observable loadSchedule(int type, int position, int pagerSize) {
        return DevRing.k().a(UserApi.class).getCoProductList(type, position, pagerSize);
    }
}
