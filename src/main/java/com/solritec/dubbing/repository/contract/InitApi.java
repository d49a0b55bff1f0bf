package com.solritec.dubbing.repository.contract;

import android.content.Context;

import com.solritec.dubbing.data.repository.contract.base.BaseApi;

import io.reactivex.n;

/**
 * Contract for app initialization.
 */
public interface InitApi extends BaseApi {

    /**
     * Start and finish hooks are void; they bracket loadInitData.
     */
    void onInitStart();

    n loadInitData();

    void onInitFinish();

    /**
     * Needs an Android Context, unlike every other method here.
     */
    n initSdk(Context context);
}
