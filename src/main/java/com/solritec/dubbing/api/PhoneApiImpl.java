/*
 * Builds a phone-binding request and posts it to a URL made from AppConfig's API base URL plus a
 * fixed account path.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.RecordApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.entity.req.ChangePhoneReq;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class PhoneApiImpl implements RecordApi {


    @Override
    public Observable saveRecord(String mobile,
                                                 String countryCode,
                                                 String code) {

        // The mobile number, country code and SMS code map one to one onto ChangePhoneReq fields,
        // and no argument is checked before sending.
        ChangePhoneReq params = new ChangePhoneReq();
        params.setMobile(mobile);
        params.setMobile_country_code(countryCode);
        params.setSmscode(code);
        String api = AppConfig.getInstance().getApiUrl() + "account/v1/bind_mobile";
        return DevRing.k().a(UserApi.class).postChangePhone(api, params);
    }
}
