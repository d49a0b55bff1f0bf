/*
 * Account calls against UserApi. createOrderDetail registers an account by posting a RegisterReq
 * to account/v1/register. createOrder asks account/v1/account_exist whether the account exists,
 * and loadOrders fetches the user info.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.entity.req.RegisterReq;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.repository.contract.OrderApi;
import com.jalletia.devring.DevRing;

public class RegistrationRepository implements OrderApi {


    @Override
    public io.reactivex.Observable createOrderDetail(String type, String mobile_country_code, String account, String password, String code) {
        // Both URL-based calls join their path onto AppConfig's API base URL at call time.
        String url = AppConfig.getInstance().getApiUrl() + "account/v1/register";
        // Every argument is copied onto the request as given; no field is checked or changed here.
        RegisterReq req = new RegisterReq();
        req.setType(type);
        req.setMobile_country_code(mobile_country_code);
        req.setAccount(account);
        req.setPassword(password);
        req.setCode(code);
        return DevRing.k().a(UserApi.class).postRegister(url, req);
    }

    @Override
    public io.reactivex.Observable createOrder(String account, String code) {
        String accountexist = AppConfig.getInstance().getApiUrl() + "account/v1/account_exist";
        return DevRing.k().a(UserApi.class).checkAccountExist(accountexist, account, code);
    }

    @Override
    public io.reactivex.Observable loadOrders() {
        return DevRing.k().a(UserApi.class).getUserInfo();
    }

}
