/*
 * Submits a login made of a mobile number, a code and a profile string through submitReport, and
 * reports the outcome to a ShareView. Both kinds of error end in showShareError, success opens the
 * share dialog, and each callback first checks that the view is still attached.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.contract.ShareView;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.repository.contract.ReportApi;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class LoginPresenter2 extends BasePresenter<ShareView, ReportApi> {

    public LoginPresenter2(ShareView shareView, ReportApi model) {
        super(shareView, model);
    }

    public void login(String mobile, String code, String userProfilePojoString) {
        DevRing.k().a(model.submitReport(mobile, code, userProfilePojoString), new ErrorCallback<LoginRegisterRes>() {
            @Override
            public void onGenericError(HttpThrowable throwable) {
                if (view != null) {
                    view.showShareError(throwable.message);
                }
            }

            @Override
            public void onErrorResponse(HbErrorRes res) {
                if (view != null) {
                    view.showShareError(res.getMessage());
                }
            }

            // The returned LoginRegisterRes is not read; success only triggers the dialog.
            @Override
            public void handleResult(LoginRegisterRes res) {
                if (view != null) {
                    view.showShareDialog();
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
