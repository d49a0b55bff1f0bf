/*
 * Contract with one parameterless logout call returning a raw Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface LogoutApi extends BaseApi {

    Observable logout();
}
