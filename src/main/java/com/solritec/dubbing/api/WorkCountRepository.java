/*
 * clearCache only requests the user info from UserApi and returns that observable; it clears
 * nothing locally.
 */
package com.solritec.dubbing.api;

import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.repository.contract.CacheApi;
import com.jalletia.devring.DevRing;

public class WorkCountRepository implements CacheApi {
    @Override
    public io.reactivex.Observable clearCache() {
        return DevRing.k().a(UserApi.class).getUserInfo();
    }

}
