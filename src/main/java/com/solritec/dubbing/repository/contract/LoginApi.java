/*
 * Contract for login, either by username and password or by phone and code, each returned as a raw
 * Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface LoginApi extends BaseApi {

    Observable login(String username, String password);

    Observable loginWithCode(String phone, String code);
}
