/*
 * Serves PhoneApi with an account-existence check, cancelling a pending write-off, login and
 * fetching user info. The last three send the same requests as AccountRepository's deleteTopic,
 * loadTopicDetail and loadTopics, so a change to one of those endpoints needs the same change
 * here. URLs are built from the configured base URL on each call, and no state is kept.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.PhoneApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.req.LoginReq;
import com.solritec.dubbing.mvp.model.entity.req.RevokeLogOffParam;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class LoginRepository implements PhoneApi {

    /**
     * The account and the country code cc go to checkAccountExist as separate arguments rather
     * than in a request object.
     */
    @Override
    public Observable bindPhone(String account, String cc) {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String url = apiUrl + "account/v1/account_exist";
        return DevRing.k()
                .a(UserApi.class)
                .checkAccountExist(url, account, cc);
    }

    @Override
    public Observable sendPhoneCode(String account) {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String accountUrl = apiUrl + "account/v1/cancel/writtenoff/account";
        RevokeLogOffParam revokeLogOffParam = new RevokeLogOffParam(account);
        return DevRing.k()
                .a(UserApi.class)
                .revokeLogOff(accountUrl, revokeLogOffParam);
    }

    @Override
    public Observable changePhone(String account, String password, String mobileCountryCode) {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String url = apiUrl + "account/v1/login";
        LoginReq requestParams = new LoginReq();
        requestParams.setAccount(account);
        requestParams.setPassword(password);
        requestParams.setMobile_country_code(mobileCountryCode);
        return DevRing.k()
                .a(UserApi.class)
                .postLogin(url, requestParams);
    }

    @Override
    public Observable loadPhoneInfo() {
        return DevRing.k()
                .a(UserApi.class)
                .getUserInfo();
    }


}
