/*
 * Reads a message id from the launching Intent and loads that message through PageApi, sending the
 * body to showMessageDetail on status 1 and the desc or error message to showMessageError
 * otherwise.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Intent;

import com.solritec.dubbing.repository.contract.PageApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.MessageDetailView;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.MessageDetailRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class MessageDetailPresenter extends BasePresenter<MessageDetailView, PageApi> {

    /**
     * Holds the id last requested by loadMessage.
     */
    int messageId;

    public MessageDetailPresenter(MessageDetailView messageDetailView, PageApi model) {
        super(messageDetailView, model);
    }

    public void loadMessage(Intent intent) {
        // Defaults to 0 when the intent has no "messageId" extra, and that 0 is still requested.
        messageId = intent.getIntExtra("messageId", 0);
        DevRing.k().a(model.loadPage(messageId),
                new TokenAwareCallback<HttpResult<MessageDetailRes>>() {
                    @Override
                    public void onSuccess(HttpResult<MessageDetailRes> result) {
                        // Status 1 is the only success value; any other status shows the server's
                        // desc as an error.
                        if (result.getStatus() == 1) {
                            view.showMessageDetail(result.getBody());
                        } else {
                            view.showMessageError(result.getDesc());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        if (view != null) {
                            view.showMessageError(error.message);
                        }
                    }

                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

}
