/*
 * Sends name, sex, birthday and a file in one request. On status 1 it copies the three values into
 * the session's cached baby info, saves it, and then tells the view. The file is not stored
 * locally. A bad status or a request failure shows an error and leaves the session unchanged.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.AudioApi;
import com.solritec.dubbing.contract.ForgotPasswordView;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.io.File;

import io.reactivex.Observable;

public class UserInfoPresenter2 extends BasePresenter<ForgotPasswordView, AudioApi> {

    public UserInfoPresenter2(ForgotPasswordView t, AudioApi q) {
        super(t, q);
    }

    public void updateUserInfo(final String realName, final int sex, final String birthday, File file) {
        // The observable is held as a raw type, so the callback receives an untyped HttpResult.
        Observable observable = model.uploadAudio(realName, sex, birthday, file);
        DevRing.httpManager().commonRequest(observable, new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (view != null) {
                    if (result.getStatus() == 1) {
                        // The session copy is only updated after the server returns 1, so a
                        // rejected request never changes local data.
                        UserSession session = UserSession.getInstance();
                        UserInfo info = session.getBabyInfo();
                        info.setRealName(realName);
                        info.setSex(sex);
                        info.setBirthday(birthday);
                        session.saveBabyInfo(info);
                        view.showPasswordReset();
                    } else {
                        view.showPasswordError(result.getDesc());
                    }
                }
            }

            @Override
            public void onFailure(HttpThrowable exception) {
                if (view != null) {
                    view.showPasswordError(exception.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
