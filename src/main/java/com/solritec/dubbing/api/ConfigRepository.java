/*
 * Exposes UserApi's level upgrade information request as SignApi's loadSignStatus, with no URL
 * building and no state.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.SignApi;
import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

  public class ConfigRepository implements SignApi {
    @Override
    public Observable loadSignStatus() {
        return DevRing.k().a(UserApi.class)
                .getLevelUpgradeInfo();
    }
}
