/*
 * Serves home-screen requests: loadHome gets the level-test status, refreshHome the practice ad,
 * loadHomeSection a practice list page and loadHomeByTag an unlock call, each returned unchanged.
 */
package com.solritec.dubbing.api;

import android.text.TextUtils;

import com.solritec.dubbing.repository.contract.HomeApi;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class HomeApiImpl implements HomeApi {


    @Override
    public Observable loadHome() {
        return DevRing.k().a(UserApi.class).getLevelTestStatus();
    }

    @Override
    public Observable refreshHome() {
        return DevRing.k().a(DubbingActivityApi.class).getPracticeAd();
    }

    @Override
    public Observable loadHomeSection(int position, int pagerSize, int typeId) {
        // A null or empty session user id is sent as "0". typeId is passed first, ahead of
        // position and pagerSize.
        String userId = UserSession.getInstance().getUserId();
        if(TextUtils.isEmpty(userId))userId = "0";
        return DevRing.k().a(DubbingActivityApi.class).getPracticeList(typeId, position, pagerSize, userId);
    }

    @Override
    public Observable loadHomeByTag(String tag) {
        return DevRing.k().a(UserApi.class).unlockItem(tag);
    }


}
