/*
 * login sends the account and password with a full shop-info URL built from AppConfig's API base
 * URL. loginWithCode returns getActivityWorks for the activity id and code.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.LoginApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class ShopApiImpl implements LoginApi {

    @Override
    public Observable login(String account, String password) {
        // The URL is rebuilt on each call, so it follows whatever base URL AppConfig returns at
        // that moment.
        String api = AppConfig.getInstance().getApiUrl() + "speakingtheatre/v1/shop/info";
        return DevRing.k().a(UserApi.class).getHbShopInfo(api, account, password);
    }

    @Override
    public Observable loginWithCode(String activityId, String code) {
        return DevRing.k().a(DubbingActivityApi.class).getActivityWorks(activityId, code);
    }
}
