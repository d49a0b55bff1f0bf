/*
 * Backs the main screen of an act. launchMain puts the act into an Intent, loadIntent restores it
 * into the act field and sets the title, and most request methods then call CourseApi with that
 * act's id. Each request treats status 1 as success and otherwise forwards the server's desc, or
 * the error message on failure, to a view method of its own, so each call has a matching pair of
 * RankView methods. loadIntent has to run before loadDetail, loadRank, setStatus or submitRecord,
 * which all read act.getId(); fetchByCode does not use act.
 */
package com.solritec.dubbing.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.solritec.dubbing.repository.contract.CourseApi;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.contract.RankView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.res.Act1DetailRes;
import com.solritec.dubbing.mvp.model.entity.res.Act1RankRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.activity.Act1MainActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

public class ActMainPresenter extends BasePresenter<RankView, CourseApi> {

    /**
     * Set only by loadIntent and returned as is by getAct.
     */
    Act act;

    public ActMainPresenter(RankView rankView, CourseApi model) {
        super(rankView, model);
    }

    public static void launchMain(Activity activity, Act act) {
        // The "act" key here is the same key loadIntent reads back.
        Intent intent = new Intent(activity, Act1MainActivity.class);
        intent.putExtra("act", act);
        activity.startActivity(intent);
    }

    /**
     * Both callbacks check view for null before using it; status 1 hides the rank loading, and any
     * other status or an error goes to showRankError.
     */
    public void fetchByCode(String code) {
        DevRing.k().a(model.loadCourse(code),
                new TokenAwareCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (view != null) {
                            if (result.getStatus() == 1) {
                                view.hideRankLoading();
                            } else {
                                view.showRankError(result.getDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        if (view != null) {
                            view.showRankError(error.message);
                        }
                    }

                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public Act getAct() {
        return act;
    }

    /**
     * Requests the detail for the current act; the body goes to showActDetail on status 1, while
     * both the failure desc and error messages go to showRankHint.
     */
    public void loadDetail() {
        DevRing.k().a(model.findCourse(act.getId()),
                new TokenAwareCallback<HttpResult<Act1DetailRes>>() {
                    @Override
                    public void onSuccess(HttpResult<Act1DetailRes> result) {
                        if (result.getStatus() == 1) {
                            view.showActDetail(result.getBody());
                        } else {
                            view.showRankHint(result.getDesc());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        view.showRankHint(error.message);
                    }
                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadIntent(Intent intent) {
        act = (Act) intent.getSerializableExtra("act");
        // Throws if the intent carries no "act" extra, since getName is called on the result.
        view.setTitleText(act.getName());
    }

    /**
     * Passes i both to updateCourseCount and on to showActRank, so the view learns which i the
     * rank result belongs to.
     */
    public void loadRank(int i) {
        DevRing.k().a(model.updateCourseCount(act.getId(), i),
                new TokenAwareCallback<HttpResult<Act1RankRes>>() {
                    @Override
                    public void onSuccess(HttpResult<Act1RankRes> result) {
                        if (result.getStatus() == 1) {
                            view.showActRank(result.getBody(), i);
                        } else {
                            view.showRankTitle(result.getDesc());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        view.showRankTitle(error.message);
                    }

                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Looks up with the act id and the given code; status 1 calls showRankEmpty, other statuses
     * and errors go to showRequestFail.
     */
    public void setStatus(String code) {
        DevRing.k().a(model.findCourseByName(act.getId(), code),
                new TokenAwareCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.getStatus() == 1) {
                            view.showRankEmpty();
                        } else {
                            view.showRequestFail(result.getDesc());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        view.showRequestFail(error.message);
                    }

                }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Sends title, scores and badges with the act id exactly as given, with no checks here; status
     * 1 calls showRankLoading, failures go to showRankDate.
     */
    public void submitRecord(String title, String scores, String badges) {
        DevRing.k().a(model.submitCourse(act.getId(), title, scores, badges),
                new TokenAwareCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (result.getStatus() == 1) {
                            view.showRankLoading();
                        } else {
                            view.showRankDate(result.getDesc());
                        }
                    }

                    @Override
                    public void onError(HttpThrowable error) {
                        view.showRankDate(error.message);
                    }

                }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
