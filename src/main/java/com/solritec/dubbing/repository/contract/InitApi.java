/*
 * Contract for initialization: two void hooks named for start and finish, a data load returning a
 * raw Observable, and an SDK init that needs an Android Context.
 */
package com.solritec.dubbing.repository.contract;

import android.content.Context;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.Observable;

public interface InitApi extends BaseApi {

    void onInitStart();

    Observable loadInitData();

    void onInitFinish();

    Observable initSdk(Context context);
}
