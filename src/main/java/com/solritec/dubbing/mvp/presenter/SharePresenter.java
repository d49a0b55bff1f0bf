/*
 * Fetches a share body string from the server and hands it to ShareHelper together with a fixed
 * title and description, for four cases: the app, a friend invitation, a single work and a
 * performance. Each public method follows the same path. It first calls setLoading(false) on the
 * view, then sends one request through DevRing's HTTP manager. On status 1 it hides loading,
 * starts the share with a listener that logs or toasts the outcome, and closes the view. Any other
 * status, or a request failure, hides loading, closes the view and toasts the server or error
 * message.
 */
package com.solritec.dubbing.mvp.presenter;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.ShareHelper;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.FeedbackApi;
import com.solritec.dubbing.contract.CacheView;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.presenter.base.BasePresenter;
import com.solritec.dubbing.mvp.view.activity.base.BaseActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.other.RingLog;
import com.jalletia.devring.other.toast.RingToast;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.HashMap;

public class SharePresenter extends BasePresenter<CacheView, FeedbackApi> {

    /**
     * Used only to bind request lifetimes to its destroy event; when it is null, every request is
     * sent with a null lifecycle argument instead.
     */
    BaseActivity activity;

    /**
     * Created once in the constructor and reused by all four share methods.
     */
    ShareHelper shareManager;

    public SharePresenter(CacheView t, FeedbackApi q, BaseActivity activity) {
        super(t, q);
        this.activity = activity;
        shareManager = new ShareHelper();
    }

    /**
     * The type argument is passed unchanged to ShareHelper.share; the request itself takes no
     * arguments.
     */
    public void shareApp(final int type) {
        // Called before the request starts; every callback path that reaches the view later calls
        // hideLoading.
        view.setLoading(false);
        // The third argument binds the request to the activity's destroy event, or is null when no
        // activity was given.
        DevRing.httpManager().commonRequest(model.loadFeedbackTypes(), new TokenAwareCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                // Status 1 counts as success, and the response body string becomes the fourth
                // argument to share.
                if (result.getStatus() == 1) {
                    view.hideLoading();
                    shareManager.share(type, "Hi~给你推荐一个练习口语的APP，有趣又好玩，轻松学英语。", "口语训练师，朗读竞技场，快来一起合作演出吧。", result.getBody(), new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            RingLog.e("onShareComplete");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            RingToast.show(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            RingToast.show("取消了分享");
                        }
                    });
                    // The view is closed right after share is called, without waiting for the
                    // listener, whose callbacks only log or toast.
                    view.closeView();
                } else {
                    // A non-success status still closes the view, then shows the server's
                    // description as a toast.
                    view.hideLoading();
                    view.closeView();
                    RingToast.show(result.getDesc());
                }
            }

            @Override
            public void onFailure(HttpThrowable exception) {
                if (view != null) {
                    view.hideLoading();
                    view.closeView();
                    RingToast.show(exception.message);
                }
            }
        }, activity != null ? RxLifecycleUtil.bindUntilDestroy(activity) : null);
    }

    /**
     * Same flow as shareApp but with a different request; the share title begins with a name taken
     * from the session.
     */
    public void inviteFriend(final int type) {
        view.setLoading(false);
        DevRing.httpManager().commonRequest(model.loadFeedback(), new TokenAwareCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                if (result.getStatus() == 1) {
                    view.hideLoading();
                    // The real name is read from the session's baby info when the response
                    // arrives, not when inviteFriend is called.
                    shareManager.share(type, UserSession.getInstance().getBabyInfo().getRealName() + "邀请你下载口语剧场APP", "有趣又好玩，轻松学英语，快来一起合作演出吧。", result.getBody(), new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            RingLog.e("onShareComplete");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            RingToast.show(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            RingToast.show("取消了分享");
                        }
                    });
                    view.closeView();
                } else {
                    view.hideLoading();
                    view.closeView();
                    RingToast.show(result.getDesc());
                }
            }

            @Override
            public void onFailure(HttpThrowable exception) {
                if (view != null) {
                    view.hideLoading();
                    view.closeView();
                    RingToast.show(exception.message);
                }
            }
        }, activity != null ? RxLifecycleUtil.bindUntilDestroy(activity) : null);
    }

    /**
     * Shares one work; workId and workTitle go into the URL request. As in the other methods,
     * onFailure here checks view for null.
     */
    public void shareWork(final int type, final String workId, final String workTitle) {
        view.setLoading(false);
        // Both strings go to submitFeedback unchanged; the shared title and description are fixed
        // text and do not include workTitle.
        DevRing.httpManager().commonRequest(model.submitFeedback(workId, workTitle), new TokenAwareCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                if (result.getStatus() == 1) {
                    view.hideLoading();
                    shareManager.share(type, "你家的口语小达人，不来参加口语配音大赛吗？", "秀出你家宝宝的口语风采，赢取丰厚大奖！", result.getBody(), new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            RingToast.show(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            RingToast.show("取消了分享");
                        }
                    });
                    view.closeView();
                } else {
                    view.hideLoading();
                    view.closeView();
                    RingToast.show(result.getDesc());
                }
            }

            @Override
            public void onFailure(HttpThrowable exception) {
                if (view != null) {
                    view.hideLoading();
                    view.closeView();
                    RingToast.show(exception.message);
                }
            }
        }, activity != null ? RxLifecycleUtil.bindUntilDestroy(activity) : null);
    }

    /**
     * The mode value only chooses the title; the request uses workId and workTitle alone.
     */
    public void sharePerformance(final int type, final String workId, final String workTitle, final int mode) {
        view.setLoading(false);
        DevRing.httpManager().commonRequest(model.replyFeedback(workId, workTitle), new TokenAwareCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                if (result.getStatus() == 1) {
                    view.hideLoading();
                    String title = "我正在口语剧场APP上演出，赶紧来和我一起演绎精彩剧本吧！";
                    // Example: workId "42" with mode 2 picks the second title, while mode 1, or an
                    // empty or null workId, keeps the first.
                    if (!TextUtils.isEmpty(workId) && mode != 1) {
                        title = "我正在口语剧场APP上演出，求合作，赶紧来和我一起演绎精彩剧本吧！";
                    }
                    shareManager.share(type, title, "通过挑战不同难度的故事角色，提升英文口语能力。", result.getBody(), new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            RingLog.e("onShareComplete");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            RingToast.show(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            RingToast.show("取消了分享");
                        }
                    });
                    view.closeView();
                } else {
                    view.hideLoading();
                    view.closeView();
                    RingToast.show(result.getDesc());
                }
            }

            @Override
            public void onFailure(HttpThrowable exception) {
                if (view != null) {
                    view.hideLoading();
                    view.closeView();
                    RingToast.show(exception.message);
                }
            }
        }, activity != null ? RxLifecycleUtil.bindUntilDestroy(activity) : null);
    }
}
