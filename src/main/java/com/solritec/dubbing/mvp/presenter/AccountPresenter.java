/*
 * Drives account registration, user-info loading and account-existence checks for a HomeView. Each
 * public method passes an observable from the OrderApi model, a callback and
 * RxLifecycleUtil.bindUntilDestroy(view) to DevRing.k().a. The callbacks route outcomes to
 * HomeView methods, and register and loadUserInfo also write into the UserSession singleton, which
 * other screens read. Every view call inside these callbacks is guarded by a null check on view.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.OrderApi;
import com.solritec.dubbing.contract.HomeView;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.AccountExistRes;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

/**
 * 首页页面代理实现
 */
public class AccountPresenter extends BasePresenter<HomeView, OrderApi> {

    /**
     * Hands view and model to BasePresenter; the view and model fields used by every request below
     * are the ones stored there.
     */
    public AccountPresenter(HomeView view, OrderApi model) {
        super(view, model);
    }

    /**
     * The five strings are forwarded in this order to model.createOrderDetail; failures split into
     * transport errors (onGenericError) and coded server errors (onErrorResponse).
     */
    public void register(String name, String account, String sex, String password, String type) {
        DevRing.k().a(model.createOrderDetail(name, account, sex, password, type),
                new ErrorCallback<LoginRegisterRes>() {
                    @Override
                    public void onGenericError(HttpThrowable throwable) {
                        if (view != null) view.showHomeMessage(throwable.message);
                    }

                    @Override
                    public void onErrorResponse(HbErrorRes res) {
                        if (view != null) {
                            // The error code picks the view reaction: "AccountHasExist" shows the
                            // banner, "EmptyPassword" refreshes the page, and any other code shows
                            // the server message.
                            if ("AccountHasExist".equals(res.getCode())) {
                                view.showHomeBanner();
                            } else if ("EmptyPassword".equals(res.getCode())) {
                                view.refreshHome();
                            } else {
                                view.showHomeMessage(res.getMessage());
                            }
                        }
                    }

                    @Override
                    public void handleResult(LoginRegisterRes res) {
                        // The login result is saved before the null check, so the session is
                        // updated even if the view is already gone.
                        UserSession.getInstance().saveLoginInfo(res);
                        if (view != null) view.showHomeEmpty();
                    }
                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadUserInfo() {
        DevRing.k().a(model.loadOrders(), new TokenAwareCallback<HttpResult<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpResult<UserInfo> result) {
                        // Status 1 stores the body and restores the session, 7001 only switches
                        // the view to loading, and every other status is ignored. The session
                        // writes sit inside the null check, so with no view nothing is saved.
                        switch (result.getStatus()) {
                            case 1:
                                if (view != null) {
                                    UserSession.getInstance().saveBabyInfo(result.getBody());
                                    UserSession.getInstance().restoreSession();
                                    view.hideHomeLoading();
                                }
                                break;

                            case 7001:
                                if (view != null) view.showHomeLoading();
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(HttpThrowable throwable) {
                        if (view != null) {
                            // Failure still restores the session and hides loading, so the page
                            // leaves its loading state on both outcomes.
                            UserSession.getInstance().restoreSession();
                            view.hideHomeLoading();
                        }
                    }
                }, RxLifecycleUtil.bindUntilDestroy(view)
        );
    }

    public void checkAccountExists(String account, String type) {
        DevRing.k().a(model.createOrder(account, type),
                new ErrorCallback<AccountExistRes>() {
                    @Override
                    public void onGenericError(HttpThrowable throwable) {
                        // The toast is shown even when the view is null; only the view call is
                        // guarded.
                        com.jalletia.devring.other.toast.RingToast.show(throwable.message);
                        if (view != null) view.showHomeError(throwable.message);
                    }

                    @Override
                    public void onErrorResponse(HbErrorRes res) {
                        // Only "EmptyPassword" adds a toast and a refresh; every other code is
                        // passed to showHomeError without a toast.
                        if ("EmptyPassword".equals(res.getCode())) {
                            com.jalletia.devring.other.toast.RingToast.show(res.getMessage());
                            if (view != null) view.refreshHome();
                        } else {
                            if (view != null) view.showHomeError(res.getMessage());
                        }
                    }

                    @Override
                    public void handleResult(AccountExistRes res) {
                        // Only the exact string "yes" counts as existing; "no", any other value or
                        // null all lead to showHomeContent.
                        if ("yes".equals(res.getExist())) {
                            if (view != null) view.showHomeBanner();
                        } else {
                            if (view != null) view.showHomeContent();
                        }
                    }
                }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
