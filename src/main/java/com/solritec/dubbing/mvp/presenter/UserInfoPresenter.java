/*
 * Fetches the user info again through LogoutApi.logout(). On status 1 it saves the info to
 * UserSession and asks the RefreshView to refresh.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.LogoutApi;
import com.solritec.dubbing.contract.RefreshView;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class UserInfoPresenter extends BasePresenter<RefreshView, LogoutApi> {


    public UserInfoPresenter(RefreshView view, LogoutApi model) {
        super(view, model);
    }


    public void refreshUserInfo() {
        DevRing.k().a(model.logout(), new TokenAwareCallback<HttpResult<UserInfo>>() {
            @Override
            public void onSuccess(HttpResult<UserInfo> result) {
                // Any other status, and any transport error, is ignored without touching either
                // the session or the view.
                if (result.getStatus() == 1) {
                    // The session is saved even when the view is gone; only the refresh call needs
                    // the view.
                    UserSession.getInstance().saveBabyInfo(result.getBody());
                    if (view != null) {
                        view.refresh();
                    }
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {

            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
