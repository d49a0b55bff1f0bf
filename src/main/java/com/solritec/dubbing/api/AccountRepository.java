/*
 * Serves TopicApi with four account requests: login, password reset with an SMS code, cancelling a
 * pending account write-off, and fetching the user's info. Each of the first three joins the
 * configured base URL with a fixed path, fills a request object from the arguments and passes both
 * to a UserApi call. The last one takes no URL at all. No state is kept between calls, and every
 * method only returns the request's Observable.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.TopicApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.req.ForgetPwdReq;
import com.solritec.dubbing.mvp.model.entity.req.LoginReq;
import com.solritec.dubbing.mvp.model.entity.req.RevokeLogOffParam;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class AccountRepository implements TopicApi {

    /**
     * Posts a LoginReq holding the account, password and country code to the login path.
     */
    @Override
    public Observable loadTopicDetail(String account, String password, String mobileCountryCode) {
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

    /**
     * The account argument is written into the request's mobile field, so callers must pass the
     * phone number here.
     */
    @Override
    public Observable postTopic(String account, String password, String smsCode, String mobileCountryCode) {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String url = apiUrl + "account/v1/reset_password";
        ForgetPwdReq requestParams = new ForgetPwdReq();
        requestParams.setMobile(account);
        requestParams.setNew_password(password);
        requestParams.setSmscode(smsCode);
        requestParams.setMobile_country_code(mobileCountryCode);
        return DevRing.k()
                .a(UserApi.class)
                .postForgetPassword(url, requestParams);
    }

    /**
     * Wraps the account in a RevokeLogOffParam and posts it to the cancel path, which sits beside
     * the write-off path used by AccountDeletionRepository2.
     */
    @Override
    public Observable deleteTopic(String account) {
        String apiUrl = AppConfig.getInstance().getApiUrl();
        String accountUrl = apiUrl + "account/v1/cancel/writtenoff/account";
        RevokeLogOffParam revokeLogOffParam = new RevokeLogOffParam(account);
        return DevRing.k()
                .a(UserApi.class)
                .revokeLogOff(accountUrl, revokeLogOffParam);
    }

    @Override
    public Observable loadTopics() {
        return DevRing.k()
                .a(UserApi.class)
                .getUserInfo();
    }


}
