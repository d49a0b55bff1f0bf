package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

public interface PhoneApi extends BaseApi {

    n loadPhoneInfo();

    n bindPhone(String phone, String smsCode);

    /**
     * Takes both the current and the new phone together with the SMS code.
     */
    n changePhone(String phone, String newPhone,String smsCode);

    n sendPhoneCode(String phone);
}
