/*
 * Contract for the phone number: loading its info, sending a code, binding it with an smsCode, or
 * changing from phone to newPhone.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface PhoneApi extends BaseApi {

    Observable loadPhoneInfo();

    Observable bindPhone(String phone, String smsCode);

    Observable changePhone(String phone, String newPhone,String smsCode);

    Observable sendPhoneCode(String phone);
}
