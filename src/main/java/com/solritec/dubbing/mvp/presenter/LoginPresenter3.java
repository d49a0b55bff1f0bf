/*
 * Drives a phone-based login screen over PhoneApi. checkAccountExist, login, requestVerifyCode and
 * fetchUserInfo each start one request and map its outcome onto LoginView calls. On success, login
 * stores its result in the UserSession singleton, and fetchUserInfo saves the body and then
 * restores the session, before the view is updated. The server error codes "EmptyPassword",
 * "AccountNotExist" and "WrittenOffAccountProtected" select specific view transitions, and other
 * errors show the server's message. Each request is passed to DevRing.k().a with
 * RxLifecycleUtil.bindUntilDestroy(view).
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.PhoneApi;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.LoginView;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.AccountExistRes;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import okhttp3.ResponseBody;

public class LoginPresenter3 extends BasePresenter<LoginView, PhoneApi> {
    public LoginPresenter3(LoginView view, PhoneApi model) {
        super(view, model);
    }

    /**
     * Sends the phone and code through model.bindPhone. A generic failure is both toasted and
     * shown. A server error with code "EmptyPassword" resets the form instead of showing text.
     */
    public void checkAccountExist(String phone, String code) {
        DevRing.k().a(model.bindPhone(phone, code),
                new ErrorCallback<AccountExistRes>() {
                    @Override
                    public void onGenericError(HttpThrowable httpThrowable) {
                        // The toast runs even when the view is null, because only the showError
                        // call is guarded.
                        RingToast.show(httpThrowable.message);
                        if (view != null)
                            view.showError(httpThrowable.message);
                    }

                    @Override
                    public void onErrorResponse(HbErrorRes errorRes) {
                        if ("EmptyPassword".equals(errorRes.getCode())) {
                            if (view != null)
                                view.resetForm();
                        } else {
                            if (view != null)
                                view.showError(errorRes.getMessage());
                        }
                    }

                    @Override
                    public void handleResult(AccountExistRes body) {
                        // Only the exact string "yes" counts as existing. Any other value,
                        // including null, takes the showLoginSuccess branch.
                        if ("yes".equals(body.getExist())) {
                            if (view != null)
                                view.clearInput();
                        } else {
                            if (view != null)
                                view.showLoginSuccess();
                        }
                    }
                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void fetchUserInfo() {
        // Uses TokenAwareCallback rather than ErrorCallback, so success delivers the whole
        // HttpResult and the status code is inspected here.
        DevRing.k().a(model.loadPhoneInfo(),
                new TokenAwareCallback<HttpResult<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpResult<UserInfo> body) {
                        // Status 1 stores the body and shows the code-sent state, and status 7001
                        // only hides loading. Any other status matches no case and produces no
                        // view call.
                        switch (body.getStatus()) {
                            case 1: {
                                if (view != null) {
                                    // The session writes happen only while a view is attached, so
                                    // a result arriving after detach leaves UserSession unchanged.
                                    // saveBabyInfo runs before restoreSession.
                                    UserSession.getInstance().saveBabyInfo(body.getBody());
                                    UserSession.getInstance().restoreSession();

                                    view.showCodeSent();
                                }
                            }
                            break;
                            case 7001: {
                                if (view != null)
                                    view.hideLoading();
                            }
                            break;
                        }
                    }

                    @Override
                    public void onError(HttpThrowable httpThrowable) {
                        if (view != null)
                            view.showAccount(httpThrowable.message);
                    }
                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Sends the phone, password and code through model.changePhone, then maps server error codes
     * onto distinct screens.
     */
    public void login(String phone, String password, String code) {
        DevRing.k().a(model.changePhone(phone, password, code),
                new ErrorCallback<LoginRegisterRes>() {
                    @Override
                    public void onGenericError(HttpThrowable httpThrowable) {
                        if (view != null)
                            view.showAccount(httpThrowable.message);
                    }

                    @Override
                    public void onErrorResponse(HbErrorRes errorRes) {
                        if (view != null) {
                            // Codes are compared with equals against exact strings. An
                            // unrecognised or null code falls to the final branch and shows the
                            // server's message.
                            if ("EmptyPassword".equals(errorRes.getCode())) {
                                view.resetForm();
                            } else if ("AccountNotExist".equals(errorRes.getCode())) {
                                view.showLoginSuccess();
                            } else if ("WrittenOffAccountProtected".equals(errorRes.getCode())) {
                                view.showRegister();
                            } else {
                                view.showAccount(errorRes.getMessage());
                            }
                        }
                    }

                    @Override
                    public void handleResult(LoginRegisterRes body) {
                        // The login info is saved before the view check, so it is stored even if
                        // the view has been detached by the time the result arrives.
                        UserSession.getInstance().saveLoginInfo(body);

                        if (view
                                != null) {
                            view.showCountdown();
                        }
                    }
                },
                RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void requestVerifyCode(String phone) {
        // A parsed ResponseBody and a generic error containing "Null is not a valid element" both
        // lead to the same showPassword step. Other failures show their message as a hint.
        DevRing.k().a(model.sendPhoneCode(phone),
                new ErrorCallback<ResponseBody>() {
                    @Override
                    public void onGenericError(HttpThrowable httpThrowable) {
                        if (httpThrowable.message.contains("Null is not a valid element")) {
                            if (view != null)
                                view.showPassword();
                        } else {
                            view.showHint(httpThrowable.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(HbErrorRes errorRes) {
                        view.showHint(errorRes.getMessage());
                    }

                    @Override
                    public void handleResult(ResponseBody body) {
                        view.showPassword();
                    }
                }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
