/*
 * Loads the test questions for an id through model.receiveGift and passes the list to
 * TestQuestionView. Status 1 shows the questions, and any other status or a transport error shows
 * an error message.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.GiftApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.TestQuestionView;
import com.solritec.dubbing.mvp.model.entity.TestQuestion;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

public class QuestionPresenter extends BasePresenter<TestQuestionView, GiftApi> {

    public QuestionPresenter(TestQuestionView view, GiftApi model) {
        super(view, model);
    }

    public void loadTestQuestions(int id) {
        DevRing.k().a(model.receiveGift(id), new TokenAwareCallback<HttpResult<List<TestQuestion>>>() {
            @Override
            public void onSuccess(HttpResult<List<TestQuestion>> listHttpResult) {
                // Both callbacks check for a null view first, so a result that arrives when view
                // is null is dropped without any call.
                if(view != null) {
                    // Only status 1 counts as success. Any other value shows getDesc as the error
                    // text rather than the body.
                    if (listHttpResult.getStatus() == 1) {
                        view.showTestQuestions(listHttpResult.getBody());
                    } else {
                        view.showTestQuestionError(listHttpResult.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                if(view != null) {
                    view.showTestQuestionError(httpThrowable.message);
                }
            }


        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
