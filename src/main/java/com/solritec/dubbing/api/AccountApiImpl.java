/*
 * Builds account requests and returns the Observable from UserApi for each one: shareWithNote
 * posts an activation request, shareTo posts a login request, and shareDefault fetches user info.
 * Both post methods build a full URL by adding a fixed path to AppConfig's API base URL. They pass
 * that URL along with a request object, so the endpoint follows whatever base URL AppConfig
 * returns at call time.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.ShareApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.entity.req.ActiveReq;
import com.solritec.dubbing.mvp.model.entity.req.LoginReq;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class AccountApiImpl implements ShareApi {

    /**
     * Maps phoney to mobile, password to new_password and authCode to smscode in the ActiveReq
     * body.
     */
    @Override
    public Observable shareWithNote(String phoney,
                                                    String password,
                                                    String authCode,
                                                    String countryCode) {
        String api = AppConfig.getInstance().getApiUrl() + "account/v1/activate_account";
        ActiveReq params = new ActiveReq();
        params.setMobile(phoney);
        params.setNew_password(password);
        params.setSmscode(authCode);
        params.setCountry_code(countryCode);
        return DevRing.k().a(UserApi.class).postActive(api, params);
    }

    /**
     * Here phoney becomes the account field of LoginReq, and countryCode goes to
     * mobile_country_code.
     */
    @Override
    public Observable shareTo(String phoney,
                                              String password,
                                              String countryCode) {
        String api = AppConfig.getInstance().getApiUrl() + "account/v1/login";
        LoginReq params = new LoginReq();
        params.setAccount(phoney);
        params.setPassword(password);
        params.setMobile_country_code(countryCode);
        return DevRing.k().a(UserApi.class).postLogin(api, params);
    }

    @Override
    public Observable shareDefault() {
        return DevRing.k().a(UserApi.class).getUserInfo();
    }
}
