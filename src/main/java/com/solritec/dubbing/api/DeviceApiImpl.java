/*
 * Handles start-up work. initSdk reports device details through UserApi.updateDeviceInfo, and
 * loadInitData fetches the current activity. onInitStart removes stored DubResource rows whose
 * Type is 2, and onInitFinish hands AppConfig's product resource directory to e_2.a with false.
 */
package com.solritec.dubbing.api;

import android.content.Context;

import com.solritec.dubbing.repository.contract.InitApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.api2.UserApi;
import com.solritec.dubbing.mvp.model.db.DubResourceDao;
import com.solritec.dubbing.mvp.model.entity.req.DeviceInfoReq;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;
import com.solritec.dubbing.utils.DeviceUtils;
import com.jalletia.devring.DevRing;

import java.util.List;

import io.reactivex.Observable;

public class DeviceApiImpl implements InitApi {

    @Override
    public Observable initSdk(Context context) {
        DeviceInfoReq dir = new DeviceInfoReq();
        dir.setClientType("dubbing-android");
        // The model reads as the brand followed by the model in parentheses. The screen field
        // joins the first two entries of the returned array with "*", so 1080 and 1920 give
        // "1080*1920".
        dir.setModel(DeviceUtils.getBrand() + " (" + DeviceUtils.getModel() + ")");
        dir.setSystem(DeviceUtils.getSystemVersion());
        dir.setAppVersion(AppConfig.getInstance().getVersionName());
        int[] res = com.jalletia.devring.i.c_2.d(context);
        dir.setScreen(res[0] + "*" + res[1]);
        int type = com.jalletia.devring.i.h.a(context);
        // The values -1 and 0 share the mobile-network label and 1 gets the Wifi label; any other
        // value leaves gsm unset on the request.
        switch (type) {
            case -1:
            case 0:
                dir.setGsm("移动网络");
                break;
            case 1:
                dir.setGsm("Wifi网络");
                break;
        }

        return DevRing.k().a(UserApi.class).updateDeviceInfo(dir);
    }

    @Override
    public Observable loadInitData() {
        return DevRing.k().a(DubbingActivityApi.class).getCurrentActivity();
    }

    @Override
    public void onInitStart() {
        // Only rows matching Type equal to 2 are selected, and that list goes to deleteSome unless
        // b_2.a(temps) is true.
        List<DubResource> temps = ((com.jalletia.devring.e.a_2) DevRing.a(DubResource.class))
                .queryBuilder().where(DubResourceDao.Properties.Type.eq(2))
                .list();
        if (!com.jalletia.devring.i.b_2.a(temps)) {
            ((com.jalletia.devring.e.a_2) DevRing.a(DubResource.class)).deleteSome(temps);
        }
    }

    @Override
    public void onInitFinish() {
        com.jalletia.devring.i.e_2.a(AppConfig.getInstance().getProductResDir(), false);
    }
}
