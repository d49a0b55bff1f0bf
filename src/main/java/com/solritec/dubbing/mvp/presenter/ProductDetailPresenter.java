/*
 * Backs the work-detail screen: it shows the work, toggles its collected state, opens role
 * selection for performing or solo dubbing, and pages through comments for a CommentView.
 * parseIntent must run first, since the requests read sourceId, productId and isRead from the
 * fields it sets, and launch writes the same extra keys it reads. loadProductDetail reuses a
 * detail passed in the Intent when present and fetches one otherwise; both paths register the
 * media files with resourceManager before swapping the video URL for a proxy URL. startPerformance
 * and startSoloDub cast the view to Activity, so it must be one.
 */
package com.solritec.dubbing.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.solritec.dubbing.app.constant.AppConstants;
import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.ProxyCacheManager;
import com.solritec.dubbing.repository.contract.CollectApi;
import com.solritec.dubbing.contract.CommentView;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;
import com.solritec.dubbing.mvp.model.entity.res.CommentRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.ProductDetailRes;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.solritec.dubbing.mvp.view.activity.ProductDetailActivity;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.util.RxLifecycleUtil;

import java.util.List;

/**
 * 作品详情页面代理实现
 */
public class ProductDetailPresenter extends LoadMorePresenter<CommentView, CollectApi> {

    /**
     * Filled only by parseIntent; isRead decides both the flag sent by loadProductDetail and the
     * read flag passed to the view.
     */
    String sourceId;
    String productId;
    int isRead;
    Act act;
    ProductDetailRes productDetail;
    /**
     * One manager per presenter; loadProductDetail stores the work's media files in it and
     * startSoloDub hands it to the model.
     */
    ResourceDownloadManager resourceManager = new ResourceDownloadManager();

    public ProductDetailPresenter(CommentView view, CollectApi model) {
        super(view, model);
    }

    public void collect() {
        // The request identifies the work by productId as dubbingStatId and sourceId as itemId,
        // with type fixed at 2; uncollect builds the same request.
        CollectReq req = new CollectReq();
        req.setDubbingStatId(productId);
        req.setItemId(sourceId);
        req.setType(2);
        // The callback is bound through RxLifecycleUtil.bindUntilDestroy(view), and the result is reported through view methods
        // and a CommonEvent(37) posted on success.
        DevRing.k().a(model.addCollect(req), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.getStatus() == 1) {
                    DevRing.c().c(new CommonEvent(37));
                    // Status 1 calls hideCommentLoading; any other status is handled like a
                    // network error, with showCommentMessage.
                    view.hideCommentLoading();
                } else {
                    view.showCommentMessage();
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) view.showCommentMessage();
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * Mirror of collect using model.removeCollect: success also hands CommonEvent(37) to
     * DevRing.c().c and calls showCommentLoading, while either kind of failure calls
     * showCommentInput.
     */
    public void uncollect() {
        CollectReq req = new CollectReq();
        req.setDubbingStatId(productId);
        req.setItemId(sourceId);
        req.setType(2);
        DevRing.k().a(model.removeCollect(req), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.getStatus() == 1) {
                    DevRing.c().c(new CommonEvent(37));
                    view.showCommentLoading();
                } else {
                    view.showCommentInput();
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) view.showCommentInput();
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public Act getAct() {
        return act;
    }

    public void loadProductDetail() {
        if (productDetail == null) {
            // The second argument inverts isRead: 0 sends 1 and any other value sends 0, so the
            // default isRead of 1 sends 0.
            DevRing.k().a(model.checkCollect(productId, isRead == 0 ? 1 : 0), new TokenAwareCallback<HttpResult<ProductDetailRes>>() {
                @Override
                public void onSuccess(HttpResult<ProductDetailRes> result) {
                    // A status of 1 with a null body is treated as failure and shows the server
                    // description.
                    if (result.getStatus() == 1 && result.getBody() != null) {
                        ProductDetailRes res = result.getBody();

                        // AppConstants.defaultValue is a static field, so it holds the name of
                        // whichever work was loaded last, for all code that reads it.
                        AppConstants.defaultValue = res.getName();

                        DevRing.c().c(new CommonEvent(28, res.getId()));

                        // resourceManager receives the original video URL, because the proxy URL
                        // replaces it on the response only after this call; type 2 is the same
                        // type used in the collect requests.
                        resourceManager.saveResource(Long.valueOf(res.getId()),
                                2,
                                res.getAnimatedVideoFile(),
                                res.getOriginalSoundFile(),
                                res.getBackgroundAudioFile());

                        // 设置代理
                        res.setAnimatedVideoFile(ProxyCacheManager.getInstance().getProxy().getProxyUrl(res.getAnimatedVideoFile()));
                        // 更新页面
                        view.showProductDetail(result.getBody(),
                                isRead == 1,
                                act);
                    } else {
                        view.showCommentHint(result.getDesc());
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    if (view != null) view.showCommentHint(throwable.message);
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        } else {
            // The passed-in detail is reused without a request; unlike the fetched path, no
            // CommonEvent(28) is sent, and the proxy URL is written back into productDetail
            // itself.
            AppConstants.defaultValue = productDetail.getName();

            resourceManager.saveResource(Long.valueOf(productDetail.getId()),
                    2,
                    productDetail.getAnimatedVideoFile(),
                    productDetail.getOriginalSoundFile(),
                    productDetail.getBackgroundAudioFile());

            // 设置代理
            productDetail.setAnimatedVideoFile(ProxyCacheManager.getInstance().getProxy().getProxyUrl(productDetail.getAnimatedVideoFile()));
            view.showProductDetail(productDetail, isRead == 1, act);
        }
    }

    public String getProductId() {
        return productId == null ? "" : productId;
    }

    public String getSourceId() {
        return sourceId == null ? "" : sourceId;
    }

    public void startPerformance() {
        // showLoading(false) is paired with dismissLoading at the start of both callbacks, so the
        // loader closes before any navigation or toast.
        view.showLoading(false);

        DevRing.k().a(model.checkCollectByName(sourceId, productId), new TokenAwareCallback<HttpResult<List<Role>>>() {
            @Override
            public void onSuccess(HttpResult<List<Role>> result) {
                view.dismissLoading();
                if (result.getStatus() == 1) {
                    // Status 1 opens role selection in mode 2 with productId; status 0 gets a
                    // fixed message saying someone is already performing this work; any other
                    // status shows the server description.
                    SelectRolePresenter.startSelectRoleActivity((Activity) view, 2, sourceId, productId, result.getBody(), act);
                } else if (result.getStatus() == 0) {
                    com.jalletia.devring.other.toast.RingToast.show("该作品当前已有人在演出，请稍后再试哦");
                } else {
                    com.jalletia.devring.other.toast.RingToast.show(result.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                view.dismissLoading();
                com.jalletia.devring.other.toast.RingToast.show(throwable.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void startSoloDub() {
        view.showLoading(false);
        // Solo dubbing asks for roles by sourceId only and passes resourceManager to the model,
        // then opens role selection in mode 1 with a null productId.
        DevRing.k().a(model.downloadCollect(sourceId, resourceManager), new TokenAwareCallback<HttpResult<List<Role>>>() {
            @Override
            public void onSuccess(HttpResult<List<Role>> result) {
                view.dismissLoading();
                if (result.getStatus() == 1) {
                    SelectRolePresenter.startSelectRoleActivity((Activity) view, 1, sourceId, null, result.getBody(), act);
                } else {
                    com.jalletia.devring.other.toast.RingToast.show(result.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                view.dismissLoading();
                com.jalletia.devring.other.toast.RingToast.show(throwable.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void checkCollected() {
        DevRing.k().a(model.getCollect(productId), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Status 1 calls showPraiseSuccess; other statuses and network errors show their
                // message through showMessage.
                if (view != null) {
                    if (result.getStatus() == 1) {
                        view.showPraiseSuccess();
                    } else {
                        view.showMessage(result.getDesc());
                    }
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) view.showMessage(throwable.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadComments(final int type) {
        if (startLoad(type)) {
            // cursor, inherited from LoadMorePresenter, is sent with every page request alongside
            // page and pageSize.
            DevRing.k().a(model.addCollectDetail(productId, page, pageSize, cursor), new TokenAwareCallback<HttpResult<CommentRes>>() {
                @Override
                public void onSuccess(HttpResult<CommentRes> result) {
                    if (result.getStatus() == 1) {
                        onLoadComplete(type, com.jalletia.devring.i.b_2.a(result.getBody().getList()));
                        // Only initial and refresh loads reset cursor, to the first comment's id
                        // as a string (id 120 gives "120"), and only when b_2.a on the list
                        // returns false; load-more keeps the previous cursor.
                        if (isInitialType(type) || isRefreshType(type)) {
                            if (!com.jalletia.devring.i.b_2.a(result.getBody().getList())) {
                                cursor = result.getBody().getList().get(0).getId() + "";
                            }
                        }
                        view.showComments(type, result.getBody());
                    } else {
                        onLoadMoreFailed(type);
                        // Failures go to showCommentCount with their message, after the pager is
                        // told through onLoadMoreFailed.
                        view.showCommentCount(type, result.getDesc());
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    if (view != null) {
                        onLoadMoreFailed(type);
                        view.showCommentCount(type, throwable.message);
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }

    public void removeComment(String commentId) {
        // Deletes a comment by productId and commentId; success calls showCommentEmpty and any
        // failure passes its message to showCommentError.
        DevRing.k().a(model.updateCollect(productId, commentId), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                if (result.getStatus() == 1) {
                    view.showCommentEmpty();
                } else {
                    view.showCommentError(result.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) view.showCommentError(throwable.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * The keys here must match parseIntent; act and res are read back as Serializable extras, and
     * res may be null, in which case the detail screen fetches the work itself.
     */
    public static void launch(Activity activity, String sourceId, String productId, int isRead, Act act, ProductDetailRes res) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("productId", productId);
        intent.putExtra("isRead", isRead);
        intent.putExtra("act", act);
        intent.putExtra("res", res);
        activity.startActivity(intent);
    }

    public void parseIntent(Intent intent) {
        sourceId = intent.getStringExtra("sourceId");
        productId = intent.getStringExtra("productId");
        // isRead defaults to 1 when absent; a missing "res" extra leaves productDetail null, so
        // loadProductDetail fetches from the server.
        isRead = intent.getIntExtra("isRead", 1);
        act = (Act) intent.getSerializableExtra("act");
        productDetail = (ProductDetailRes) intent.getSerializableExtra("res");
    }
}
