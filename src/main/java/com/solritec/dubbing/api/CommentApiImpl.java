/*
 * searchByKeyword sends the keyword to publishCooperation, and searchPage returns getMyProducts
 * with a fixed first argument of 1 plus page and size.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.SearchApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class CommentApiImpl implements SearchApi {


    @Override
    public Observable searchByKeyword(String keyword) {
        return DevRing.k().a(UserApi.class).publishCooperation(keyword);
    }

    @Override
    public Observable searchPage(int page, int size) {
        return DevRing.k().a(UserApi.class).getMyProducts(1, page, size);
    }
}
