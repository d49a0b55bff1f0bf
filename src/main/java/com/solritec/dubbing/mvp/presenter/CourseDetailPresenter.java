/*
 * Fetches one course's details by a sourceId taken from the launching Intent and shows them, or an
 * error, on a CourseView. parseIntent must run before loadCourseDetail, otherwise fetchNotice
 * receives a null id.
 */
package com.solritec.dubbing.mvp.presenter;

import android.content.Intent;

import com.solritec.dubbing.contract.CourseView;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.mvp.model.entity.res.CourseDetailRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.repository.contract.NoticeApi;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class CourseDetailPresenter extends BasePresenter<CourseView, NoticeApi> {

    /**
     * Set only by parseIntent from the "sourceId" extra; it is null when that extra is missing.
     */
    String sourceId;

    public CourseDetailPresenter(CourseView courseView, NoticeApi model) {
        super(courseView, model);
    }

    public void parseIntent(Intent intent) {
        sourceId = intent.getStringExtra("sourceId");
    }

    public void loadCourseDetail() {
        DevRing.k().a(model.fetchNotice(sourceId), new TokenAwareCallback<HttpResult<CourseDetailRes>>() {
            @Override
            public void onSuccess(HttpResult<CourseDetailRes> res) {
                // Status 1 is success; any other status shows the server's description instead of
                // the body.
                if (res.getStatus() == 1) {
                    view.showCourseDetail(res.getBody());
                } else {
                    view.showCourseError(res.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                view.showCourseError(throwable.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
