/*
 * Fetches a report through the settings model and hands it to the result view: status 1 shows the
 * body, any other status shows the response description, and a request error shows the error
 * message.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.SettingApi;
import com.solritec.dubbing.contract.ReportResultView;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.ReportRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class ReportPresenter extends BasePresenter<ReportResultView, SettingApi> {


    public ReportPresenter(ReportResultView view, SettingApi model) {
        super(view, model);
    }

    public void loadReport() {
        DevRing.k().a(model.loadSettings(), new TokenAwareCallback<HttpResult<ReportRes>>() {
            @Override
            public void onSuccess(HttpResult<ReportRes> res) {
                if (res.getStatus() == 1) {
                    view.showReportResult(res.getBody());
                } else {
                    view.showReportResultError(res.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable error) {
                // The error path updates the view only while it is non-null.
                if (view != null) {
                    view.showReportResultError(error.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
