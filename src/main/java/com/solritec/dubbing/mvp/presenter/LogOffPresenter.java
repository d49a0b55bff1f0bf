/*
 * Asks the server through ConfigApi whether the account may be logged off, and then submits the
 * log-off. Each outcome is routed to LogOffView. checkCanLogOff sends a successful result to
 * showLogOffStatus and every failure to showLogOffHint. logOff reports failures through
 * showLogOffError, except that a generic error whose message contains "Null is not a valid
 * element" leads to showLogOffConfirm. Both requests are passed to DevRing.k().a together with
 * RxLifecycleUtil.bindUntilDestroy(view).
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.ConfigApi;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.contract.LogOffView;
import com.solritec.dubbing.mvp.model.entity.res.CanLogOffResponse;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import okhttp3.ResponseBody;

public class LogOffPresenter extends BasePresenter<LogOffView, ConfigApi> {
    public LogOffPresenter(LogOffView view, ConfigApi model) {
        super(view, model);
    }

    public void checkCanLogOff() {
        // Server error responses (HbErrorRes) and generic failures (HttpThrowable) both end up in
        // the same hint, so the view receives only a message string in either case.
        DevRing.k().a(model.loadServerConfig(), new ErrorCallback<CanLogOffResponse>() {
            @Override
            public void onGenericError(HttpThrowable httpThrowable) {
                view.showLogOffHint(httpThrowable.message);
            }

            @Override
            public void onErrorResponse(HbErrorRes errorRes) {
                view.showLogOffHint(errorRes.getMessage());
            }

            @Override
            public void handleResult(CanLogOffResponse body) {
                view.showLogOffStatus(body);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void logOff() {
        DevRing.k().a(model.loadConfig(), new ErrorCallback<ResponseBody>() {
            @Override
            public void onGenericError(HttpThrowable httpThrowable) {
                // The match is a substring check on the message text, so any change in that
                // wording sends this case to showLogOffError instead.
                if (httpThrowable.message.contains("Null is not a valid element")) {
                    view.showLogOffConfirm();
                } else {
                    view.showLogOffError(httpThrowable.message);
                }
            }

            @Override
            public void onErrorResponse(HbErrorRes errorRes) {
                view.showLogOffError(errorRes.getMessage());
            }

            @Override
            public void handleResult(ResponseBody body) {
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
