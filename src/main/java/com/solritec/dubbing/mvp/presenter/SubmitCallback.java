/*
 * Handles the submit upload response for DubSubmitPresenter: on status 1 it shows the progress
 * dialog with a SubmitDialogCallback carrying the response, otherwise it shows the progress with
 * null and then the error text. It keeps the presenter and mode so the dialog callback can build
 * the result screen.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.mvp.model.entity.res.FundRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult2;
import com.jalletia.devring.http.support.throwable.HttpThrowable;

class SubmitCallback extends TokenAwareCallback<HttpResult2<String, FundRes>> {

    final DubSubmitPresenter presenter;
    final int                             mode;

    SubmitCallback(DubSubmitPresenter presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onSuccess(HttpResult2<String, FundRes> res) {
        if (res.getStatus() == 1) {
            presenter.view.showDubbingProgress(new SubmitDialogCallback(this, res));
        } else {
            presenter.view.showDubbingProgress(null);
            presenter.view.showDubbingError(res.getDesc());
        }
    }

    @Override
    public void onError(HttpThrowable error) {
        if (presenter.view != null) {
            presenter.view.showDubbingProgress(null);
            presenter.view.showDubbingError(error.message);
        }
    }

}
