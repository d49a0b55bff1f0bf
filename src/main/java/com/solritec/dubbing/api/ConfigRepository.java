package com.solritec.dubbing.api;

import com.jalletia.devring.DevRing;

import io.reactivex.Observable;

  /**
   * Fetches level upgrade info.
   */
  public class ConfigRepository implements ApiContracts.SignApi {
    @Override
    public Observable loadSignStatus() {
        return DevRing.k().a(ApiServices.UserApi.class)
                .getLevelUpgradeInfo();
    }
}
