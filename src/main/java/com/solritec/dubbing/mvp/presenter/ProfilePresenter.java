/*
 * Uploads a file with an id, type and date, and refreshes the cached user info, both through
 * UploadApi, reporting to a ReportView. The upload uses a b_2 callback whose three overridden a
 * methods receive, in turn, progress info, the result, and a code with an HttpThrowable. The
 * refresh uses TokenAwareCallback. On success it saves the returned user info, calls
 * restoreSession, and then hides the loading state.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.UploadApi;
import com.solritec.dubbing.contract.ReportView;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.g.g.b.b_2;
import com.jalletia.devring.http.support.body.ProgressInfo;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.io.File;

public class ProfilePresenter extends BasePresenter<ReportView, UploadApi> {


    public ProfilePresenter(ReportView view, UploadApi model) {
        super(view, model);
    }


    public void uploadAvatar(String id, int type, String date, File file) {
        DevRing.k().a(model.uploadFile(id, type, date, file), new b_2<HttpResult>() {

            // Progress updates are received and ignored.
            @Override
            public void a(ProgressInfo p) {

            }

            @Override
            public void a(HttpResult result) {
                int status = result.getStatus();
                // Both status 1 and status 5001 count as success. Any other status shows the
                // server's desc text as a hint.
                if (status == 1 || status == 5001) {
                    if (view != null) {
                        view.showReportSuccess();
                    }
                } else {
                    if (view != null) {
                        view.showReportHint(result.getDesc());
                    }
                }
            }

            // baseCode is not used, and only the throwable's message reaches the view.
            @Override
            public void a(long baseCode, HttpThrowable throwable) {
                if (view != null) {
                    view.showReportHint(throwable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void refreshUserInfo() {
        DevRing.k().a(model.cancelUpload(), new TokenAwareCallback<HttpResult<UserInfo>>() {
            @Override
            public void onSuccess(HttpResult<UserInfo> result) {
                if (result.getStatus() != 1) {
                    if (view != null) {
                        view.showReportError(result.getDesc());
                    }
                } else {
                    // The user info is saved first and restoreSession is called after it. The
                    // loading state is hidden only once both have run.
                    UserSession.getInstance().saveBabyInfo(result.getBody());
                    UserSession.getInstance().restoreSession();
                    if (view != null) {
                        view.hideReportLoading();
                    }
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) {
                    view.showReportError(throwable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
