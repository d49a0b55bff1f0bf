/*
 * Uploads a list of files for an item through the image model and reports to the timer view:
 * status 1 starts the timer, any other status shows the response description, and a request error
 * shows the error message.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.repository.contract.ImageApi;
import com.solritec.dubbing.contract.TimerView;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.io.File;
import java.util.List;

public class UploadPresenter extends BasePresenter<TimerView, ImageApi> {

    public UploadPresenter(TimerView view, ImageApi model) {
        super(view, model);
    }

    public void uploadFiles(String itemId, List<File> files) {
        DevRing.k().a(model.uploadImages(itemId, files), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult res) {
                // Both callbacks skip the view while it is null, so such a response changes
                // nothing.
                if (view != null) {
                    if (res.getStatus() == 1) {
                        view.startTimer();
                    } else {
                        view.showTimerMessage(res.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable error) {
                if (view != null) {
                    view.showTimerMessage(error.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

}
