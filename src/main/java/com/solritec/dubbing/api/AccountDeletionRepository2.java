/*
 * Builds the two account write-off URLs from the configured API base URL and hands each to a
 * UserApi call, returning that request's Observable. The paths have no leading slash, so the base
 * URL must end with one for the joined URL to be well formed.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.ConfigApi;
import com.solritec.dubbing.manager.AppConfig;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class AccountDeletionRepository2 implements ConfigApi {
    @Override
    public Observable loadConfig() {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String url = apiUrl + "account/v1/writtenoff/account";
        return DevRing.k()
                .a(UserApi.class)
                .putUrl(url);
    }

    @Override
    public Observable loadServerConfig() {
        String url = AppConfig.getInstance().getApiUrl();
        // The checked path is read on every call, so a changed base URL applies to the next
        // request.
        url = url + "account/v1/writtenoff/account/checked";
        return DevRing.k()
                .a(UserApi.class)
                .checkCanLogOff(url);
    }
}
