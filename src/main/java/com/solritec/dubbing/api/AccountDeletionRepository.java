/*
 * Builds an account deletion request from the phone number, SMS code and reason. It posts the
 * request to the account/v1/destroy/user path under the configured API base URL through UserApi.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.entity.req.DeleteAccountReq;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.repository.contract.ReportApi;
import com.jalletia.devring.DevRing;

public class AccountDeletionRepository implements ReportApi {

    @Override
    public io.reactivex.Observable submitReport(String phone, String code, String reason) {
        DeleteAccountReq req = new DeleteAccountReq();
        req.setMobile(phone);
        req.setDestroyText(reason);
        req.setSmscode(code);
        // The base URL is read from AppConfig on every call, so a changed base URL is used by the
        // next request.
        String url = AppConfig.getInstance().getApiUrl() + "account/v1/destroy/user";
        return DevRing.k().a(UserApi.class).postDeleteAccount(url, req);
    }
}
