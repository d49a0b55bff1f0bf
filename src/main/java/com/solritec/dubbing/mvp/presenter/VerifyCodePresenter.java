/*
 * Wraps two verify-code requests for AgreementView. sendVerifyCode calls model.checkVerifyCode,
 * and checkVerifyCode calls model.sendVerifyCode. Both use ErrorCallback, so failures come either
 * as a generic HttpThrowable or as a server HbErrorRes. Each request is bound to the view through
 * RxLifecycleUtil.bindUntilDestroy.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.VerifyApi;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.contract.AgreementView;
import com.solritec.dubbing.mvp.model.entity.res.CheckVerifyCodeResponse;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import okhttp3.ResponseBody;

public class VerifyCodePresenter extends BasePresenter<AgreementView, VerifyApi> {

    public VerifyCodePresenter(AgreementView view, VerifyApi model) {
        super(view, model);
    }

    /**
     * The three arguments go to model.checkVerifyCode in the same order. The response body is not
     * read: success only calls hideAgreement, and both error kinds show their message with
     * showAgreementHint.
     */
    public void sendVerifyCode(String verifyCode, String randStr, String ticket) {
        DevRing.k().a(model.checkVerifyCode(verifyCode, randStr, ticket),new ErrorCallback<ResponseBody>() {
            @Override
            public void onGenericError(HttpThrowable throwable) {
                if (view != null) {
                    view.showAgreementHint(throwable.message);
                }
            }

            @Override
            public void onErrorResponse(HbErrorRes res) {
                if (view != null) {
                    view.showAgreementHint(res.getMessage());
                }
            }

            @Override
            public void handleResult(ResponseBody result) {
                if (view != null) {
                    view.hideAgreement();
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * The parameter order differs from sendVerifyCode (randStr and ticket come first, then
     * apiSource and mobile). Errors are reported through showAgreementError rather than
     * showAgreementHint.
     */
    public void checkVerifyCode(String randStr, String ticket, String apiSource, String mobile) {
        DevRing.k().a(model.sendVerifyCode(randStr, ticket, apiSource, mobile)
               ,new ErrorCallback<CheckVerifyCodeResponse>() {
            @Override
            public void onGenericError(HttpThrowable throwable) {
                if (view != null) {
                    view.showAgreementError(throwable.message);
                }
            }

            @Override
            public void onErrorResponse(HbErrorRes res) {
                if (view != null) {
                    view.showAgreementError(res.getMessage());
                }
            }

            @Override
            public void handleResult(CheckVerifyCodeResponse result) {
                if (view != null) {
                    // Passes only when result is non-null and getResult() equals "pass" exactly. A
                    // null result, a null getResult() or any other value shows a fixed error
                    // string through showAgreementError, the same method both error callbacks use.
                    if (result != null && "pass".equals(result.getResult())) {
                        view.showAgreement();
                    } else {
                        view.showAgreementError("验证码错误,请重新输入");
                    }
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
