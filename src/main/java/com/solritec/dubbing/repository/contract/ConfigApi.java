/*
 * Contract with two parameterless calls, loadConfig and loadServerConfig, each returning a raw
 * Observable.
 */
package com.solritec.dubbing.repository.contract;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface ConfigApi extends BaseApi {

    Observable loadConfig();

    Observable loadServerConfig();
}
