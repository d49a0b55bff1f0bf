/*
 * Posts a logout request to the account/v1/logout path under the configured API base URL through
 * UserApi.postUrl. Despite its name, loadBanners sends only this logout call.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.repository.contract.BannerApi;
import com.jalletia.devring.DevRing;

public class LogoutRepository implements BannerApi {


    @Override
    public io.reactivex.Observable loadBanners() {
        String logout = AppConfig.getInstance().getApiUrl() + "account/v1/logout";
        return DevRing.k().a(UserApi.class).postUrl(logout);
    }

}
