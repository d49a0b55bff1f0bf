/*
 * Runs when the progress dialog finishes and opens the dubbing result view for the presenter's
 * sourceId and act, using the submit mode, the response body as a String and the other field as a
 * FundRes.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.mvp.model.entity.res.FundRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult2;
import com.solritec.dubbing.mvp.view.widget.dialog.FakeProgressDialog;

class SubmitDialogCallback implements FakeProgressDialog.OnFinishListener {

    final SubmitCallback submitCallback;
    final HttpResult2 result;

    SubmitDialogCallback(SubmitCallback submitCallback, HttpResult2 result) {
        this.submitCallback = submitCallback;
        this.result = result;
    }

    @Override
    public void onFinished() {
        DubSubmitPresenter presenter = submitCallback.presenter;
        // The two calls differ only in the flag: true when the description is exactly "1", false
        // otherwise, including null.
        if ("1".equals(result.getDesc())) {
            presenter.view.showDubbingDetail(submitCallback.mode,
                    presenter.sourceId,
                    (String) result.getBody(),
                    true,
                    (FundRes) result.getOther(),
                    presenter.act);
        } else {
            presenter.view.showDubbingDetail(submitCallback.mode,
                    presenter.sourceId,
                    (String) result.getBody(),
                    false,
                    (FundRes) result.getOther(),
                    presenter.act);
        }
    }

}
