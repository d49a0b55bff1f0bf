/*
 * Sends the account requests for profile submit, user info, login/register and verify code, and
 * routes each outcome to a HelpView method. Each request goes to DevRing.k().a together with a
 * callback and the lifecycle binding. The ErrorCallback methods split failures into generic HTTP
 * errors and server error bodies (HbErrorRes). fetchUserInfo uses a TokenAwareCallback and
 * branches on the HttpResult status. Successful user-info and login results are written into the
 * UserSession singleton, which is the state these calls share.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.repository.contract.TopicApi;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.contract.HelpView;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import okhttp3.ResponseBody;

/**
 * Presenter for profile, login and verify-code requests; each request is bound to the view's
 * lifecycle through RxLifecycleUtil.bindUntilDestroy(view), and every callback checks view for null before use except where
 * noted.
 */
public class AccountPresenter2 extends BasePresenter<HelpView, TopicApi> {


    public AccountPresenter2(HelpView view, TopicApi model) {
        super(view, model);
    }

    /**
     * The response body is never read. Success only calls showHelpEmpty, and both error kinds
     * report their message through the same showHelpMessage.
     */
    public void submitProfile(String userName, String birthday, String avatar, String gender) {
        DevRing.k().a(model.postTopic(userName, birthday, avatar, gender), new ErrorCallback<ResponseBody>() {

            @Override
            public void onGenericError(HttpThrowable httpThrowable) {
                if (view != null) {
                    view.showHelpMessage(httpThrowable.message);
                }
            }

            @Override
            public void onErrorResponse(HbErrorRes errorRes) {
                if (view != null) {
                    view.showHelpMessage(errorRes.getMessage());
                }
            }

            @Override
            public void handleResult(ResponseBody body) {
                if (view != null) {
                    view.showHelpEmpty();
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void fetchUserInfo() {
        DevRing.k().a(model.loadTopics(), new TokenAwareCallback<HttpResult<UserInfo>>() {
            @Override
            public void onSuccess(HttpResult<UserInfo> userInfoHttpResult) {
                // Only statuses 1 and 7001 have a case. Any other status falls through the switch
                // without a view call, so the screen gets no update for it.
                switch (userInfoHttpResult.getStatus()) {
                    case 1:
                        if (view != null) {
                            // The save to UserSession sits inside the view check, so when view is
                            // null the fetched info is not stored either.
                            UserSession.getInstance().saveBabyInfo(userInfoHttpResult.getBody());
                            // restoreSession is called after saveBabyInfo, in that order, before
                            // loading is hidden.
                            UserSession.getInstance().restoreSession();
                            view.hideHelpLoading();
                        }
                        break;
                    case 7001:
                        if (view != null) {
                            view.showHelpLoading();
                        }
                        break;

                }
            }

            @Override
            public void onError(HttpThrowable httpThrowable) {
                if (view != null) {
                    view.showHelpError(httpThrowable.message);
                }
            }


        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loginOrRegister(String mobile, String verifyCode, String inviteCode) {
        DevRing.k().a(model.loadTopicDetail(mobile, verifyCode, inviteCode),new ErrorCallback<LoginRegisterRes>() {

            @Override
            public void onGenericError(HttpThrowable throwable) {
                if (view != null) {
                    view.showHelpError(throwable.message);
                }
            }

            @Override
            public void onErrorResponse(HbErrorRes errorRes) {
                // The code is matched by constant-first equals, so a null code goes to the else
                // branch. This one code opens a dialog instead of showing an error text.
                if ("WrittenOffAccountProtected".equals(errorRes.getCode())) {
                    if (view != null) {
                        view.showHelpDialog();
                    }
                } else {
                    if (view != null) {
                        view.showHelpError(errorRes.getMessage());
                    }
                }
            }

            @Override
            public void handleResult(LoginRegisterRes res) {
                // The login info is saved before the view check, so UserSession is updated even
                // when view is null.
                UserSession.getInstance().saveLoginInfo(res);
                if (view != null) {
                    view.showHelpContent();
                }

            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void sendVerifyCode(String mobile) {
        DevRing.k().a(model.deleteTopic(mobile), new ErrorCallback<ResponseBody>() {
            @Override
            public void onGenericError(HttpThrowable httpThrowable) {
                // A generic error whose message contains this text takes the same path as success
                // (refreshHelp). Every other generic error is shown as a hint.
                if (httpThrowable.message.contains("Null is not a valid element")) {
                    if (view != null) {
                        view.refreshHelp();
                    }
                } else {
                    view.showHelpHint(httpThrowable.message);
                }
            }

            @Override
            public void onErrorResponse(HbErrorRes res) {
                view.showHelpHint(res.getMessage());
            }

            @Override
            public void handleResult(ResponseBody body) {
                view.refreshHelp();
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }


}
