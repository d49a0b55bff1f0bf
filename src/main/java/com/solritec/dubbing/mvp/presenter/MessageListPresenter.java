/*
 * Lists messages for a MessageListView through CountApi. loadSummary calls countAll and reports
 * only whether it succeeded, while loadPage fetches pages using LoadMorePresenter's page and
 * pageSize once startLoad allows the load type i. On a failed page onLoadMoreFailed runs before
 * the message is shown, and on success onLoadComplete runs before showMessages, so the inherited
 * paging state is updated ahead of the view.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.CountApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.MessageListView;
import com.solritec.dubbing.mvp.model.entity.MessageItem;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class MessageListPresenter extends LoadMorePresenter<MessageListView, CountApi> {

    public MessageListPresenter(MessageListView messageListView, CountApi model) {
        super(messageListView, model);
    }

    /**
     * The response body is not read; status 1 calls showMessageListEmpty and anything else shows
     * desc through showMessageListError.
     */
    public void loadSummary() {
        DevRing.k().a(model.countAll(),
                new TokenAwareCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.getStatus() == 1) {
                            view.showMessageListEmpty();
                        } else {
                            view.showMessageListError(result.getDesc());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        if (view != null) {
                            view.showMessageListError(error.message);
                        }
                    }
                }, RxLifecycleUtil.bindUntilDestroy(this.view));
    }

    public void loadPage(int i) {
        // When startLoad returns false the call does nothing and no callback fires.
        if (startLoad(i)) {
            DevRing.k().a(model.countRange(page, pageSize),
                    new TokenAwareCallback<HttpResult<List<MessageItem>>>() {
                        @Override
                        public void onSuccess(HttpResult<List<MessageItem>> result) {
                            if (result.getStatus() == 1) {
                                // b_2.a is applied to the body and its value handed to
                                // onLoadComplete with the same i.
                                onLoadComplete(i, b_2.a(result.getBody()));
                                view.showMessages(i, result.getBody());
                            } else {
                                onLoadMoreFailed(i);
                                view.showMessageCount(i, result.getDesc());
                            }
                        }

                        @Override
                        public void onError(HttpThrowable error) {
                            if (view != null) {
                                // With a null view, onLoadMoreFailed is skipped as well as the
                                // message.
                                onLoadMoreFailed(i);
                                view.showMessageCount(i, error.message);
                            }
                        }
                    }, RxLifecycleUtil.bindUntilDestroy(this.view));
        }
    }

}
