/*
 * fetchScore returns UserApi.getMyProducts with a fixed first argument of 2, passing id and
 * pageSize through in order.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.ScoreApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class CatalogApiImpl implements ScoreApi {


    @Override
    public Observable fetchScore(int id, int pageSize) {
        return DevRing.k().a(UserApi.class).getMyProducts(2, id, pageSize);
    }
}
