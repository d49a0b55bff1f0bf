/*
 * Submits a new mobile number with its captcha code and validation ticket. On success it writes
 * the number the server returns into the stored user info, then tells the settings view.
 * Server-reported errors and transport errors both reach the view as the same settings error
 * message.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.RecordApi;
import com.solritec.dubbing.contract.SettingView;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.ChangePhoneRes;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class ChangePhonePresenter extends BasePresenter<SettingView, RecordApi> {


    public ChangePhonePresenter(SettingView view, RecordApi model) {
        super(view, model);
    }

    public void changePhone(String newMobile, String captchaCode, String validateTicket) {
        // Errors arrive on two paths: onGenericError with an HttpThrowable, and onErrorResponse
        // with an HbErrorRes body. Both show their message text.
        DevRing.k().a(model.saveRecord(newMobile, captchaCode, validateTicket), new ErrorCallback<ChangePhoneRes>() {

            @Override
            public void onGenericError(HttpThrowable throwable) {
                view.showSettingsError(throwable.message);
            }

            @Override
            public void onErrorResponse(HbErrorRes res) {
                view.showSettingsError(res.getMessage());
            }

            @Override
            public void handleResult(ChangePhoneRes result) {
                // The number stored is result.getMobile(), not the newMobile argument. The whole
                // user record is read, changed in one field, and saved back.
                UserInfo baby = UserSession.getInstance().getBabyInfo();
                baby.setMobilePhone(result.getMobile());
                UserSession.getInstance().saveBabyInfo(baby);
                view.showSettingsSaved();
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
