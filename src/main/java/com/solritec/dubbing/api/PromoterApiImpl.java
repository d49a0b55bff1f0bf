/*
 * Posts a promoter application to a URL built from AppConfig's API base URL plus a fixed activity
 * path, and returns the postApplyAct1 Observable without subscribing to it.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.repository.contract.FileApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.entity.req.ApplyAct1Req;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

public class PromoterApiImpl implements FileApi {

    @Override
    public Observable fetchFile(String userId, String deviceNo, String actNo) {
        String api = AppConfig.getInstance().getApiUrl() + "speakingtheatre/v1/activities/promoter/app";
        // userId, deviceNo and actNo go to user_id, store_id and activity_id respectively.
        ApplyAct1Req params = new ApplyAct1Req();
        params.setUser_id(userId);
        params.setStore_id(deviceNo);
        params.setActivity_id(actNo);
        return DevRing.k().a(UserApi.class).postApplyAct1(api, params);
    }
}
