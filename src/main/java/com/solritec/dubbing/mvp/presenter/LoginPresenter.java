/*
 * Handles the profile, registration and login requests of a ProfileView through ShareApi.
 * loadUserInfo saves the returned info into UserSession and restores the session on status 1,
 * register only reports success or the error text, and login stores the returned login info in
 * UserSession. Every callback checks view for null before touching it, so results arriving without
 * a view are dropped, except that login still saves its info to UserSession.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.ShareApi;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.ProfileView;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class LoginPresenter extends BasePresenter<ProfileView, ShareApi> {

    public LoginPresenter(ProfileView profileView, ShareApi model) {
        super(profileView, model);
    }

    public void loadUserInfo() {
        DevRing.k().a(model.shareDefault(), new TokenAwareCallback<HttpResult<UserInfo>>() {
            @Override
            public void onSuccess(HttpResult<UserInfo> result) {
                // Only statuses 1 and 7001 are handled; any other status is ignored and no message
                // is shown.
                switch (result.getStatus()) {
                    case 1:
                        if (view != null) {
                            // The info is saved only when view is not null, and saveBabyInfo runs
                            // before restoreSession.
                            UserSession.getInstance().saveBabyInfo(result.getBody());
                            UserSession.getInstance().restoreSession();
                            view.showProfileLoading();
                        }
                        break;
                    // 7001 routes to showEditProfile rather than to an error message.
                    case 7001:
                        if (view != null) {
                            view.showEditProfile();
                        }
                        break;
                }
            }

            @Override
            public void onError(HttpThrowable error) {
                if (view != null) {
                    view.showProfileAvatar(error.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Uses a raw ErrorCallback, so handleResult receives an untyped Object that is not read;
     * server errors and network errors both go to showProfileName.
     */
    public void register(String mobile, String content, String password, String babyName) {
        DevRing.k().a(model.shareWithNote(mobile, content, password, babyName),
                new ErrorCallback() {

                    @Override
                    public void onErrorResponse(HbErrorRes errorRes) {
                        if (view != null) {
                            view.showProfileName(errorRes.getMessage());
                        }
                    }

                    @Override
                    public void onGenericError(HttpThrowable error) {
                        if (view != null) {
                            view.showProfileName(error.message);
                        }
                    }

                    @Override
                    public void handleResult(Object res) {
                        if (view != null) {
                            view.showLogoutDialog();
                        }
                    }

                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Both kinds of failure go to showProfileAvatar, the same view method loadUserInfo uses for
     * its errors.
     */
    public void login(String mobile, String code, String name) {
        DevRing.k().a(model.shareTo(mobile, code, name),
                new ErrorCallback<LoginRegisterRes>() {
                    @Override
                    public void onGenericError(HttpThrowable error) {
                        if (view != null) {
                            view.showProfileAvatar(error.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(HbErrorRes errorRes) {
                        if (view != null) {
                            view.showProfileAvatar(errorRes.getMessage());
                        }
                    }

                    @Override
                    public void handleResult(LoginRegisterRes res) {
                        // Saved before the view check, so the login info is kept even when the
                        // view is already null.
                        UserSession.getInstance().saveLoginInfo(res);
                        if (view != null) {
                            view.hideProfileLoading();
                        }
                    }

                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

}
