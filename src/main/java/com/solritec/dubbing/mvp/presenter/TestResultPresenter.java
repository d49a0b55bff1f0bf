/*
 * Loads one test result, keyed by courseId and origin, through model.loadHistory and reports it to
 * TestResultView. Status 1 shows the body, and any other status or a transport error shows an
 * error message.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.HistoryApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.TestResultView;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.TestResultRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class TestResultPresenter extends BasePresenter<TestResultView, HistoryApi> {

    public TestResultPresenter(TestResultView view, HistoryApi model) {
        super(view, model);
    }

    public void loadTestResult(int courseId, int origin) {
        // courseId and origin are passed unchanged to the model in that order. This presenter does
        // no checking of either value.
        DevRing.k().a(model.loadHistory(courseId, origin), new TokenAwareCallback<HttpResult<TestResultRes>>() {
            @Override
            public void onSuccess(HttpResult<TestResultRes> testResultResHttpResult) {
                if (view != null) {
                    // Status 1 shows the body. Any other status uses getDesc, and a transport
                    // failure uses the throwable's message, both through showTestResultError.
                    if (testResultResHttpResult.getStatus() == 1) {
                        view.showTestResult(testResultResHttpResult.getBody());
                    } else {
                        view.showTestResultError(testResultResHttpResult.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                if (view != null) {
                    view.showTestResultError(httpThrowable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
