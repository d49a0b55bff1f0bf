/*
 * Loads practice role pages by level, the ad and level header, and an unlock count for a
 * PracticeView, and decides what a tap on a role does. Each successful page refreshes
 * canUnlockCount and invitationOkCount, and onRoleClick reads them later, so the unlock prompt
 * uses the figures from the latest page. Before any page succeeds, both counters are zero. Paging
 * follows LoadMorePresenter: startLoad decides whether a request goes out, and onLoadComplete or
 * onLoadMoreFailed closes it.
 */
package com.solritec.dubbing.mvp.presenter;

import com.solritec.dubbing.handler.TokenAwareCallback;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.repository.contract.HomeApi;
import com.solritec.dubbing.contract.PracticeView;
import com.solritec.dubbing.mvp.model.entity.PracticeRoleItem;
import com.solritec.dubbing.mvp.model.entity.res.AdAndLevelRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.PracticeListRes;
import com.solritec.dubbing.mvp.presenter.base.LoadMorePresenter;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.jalletia.devring.i.b_2;
import com.jalletia.devring.util.RxLifecycleUtil;

public class PracticePresenter extends LoadMorePresenter<PracticeView, HomeApi> {

    /**
     * Copied from the last successful list response. While it is still zero, a tap on a locked
     * role goes to the invitation-state prompt instead of the unlock progress.
     */
    int canUnlockCount;
    int invitationOkCount;

    public PracticePresenter(PracticeView view, HomeApi model) {
        super(view, model);
    }


    public void loadPractice(final int loadType, final int level) {
        if (startLoad(loadType)) {
            DevRing.k().a(model.loadHomeSection(page, pageSize, level), new TokenAwareCallback<HttpResult<PracticeListRes>>() {
                @Override
                public void onSuccess(HttpResult<PracticeListRes> result) {
                    if (view != null) {
                        if (result.getStatus() == 1) {
                            // Paging is closed out first. The unlock counters are then taken from
                            // the same body, and finally the roles and the total count go to the
                            // view.
                            onLoadComplete(loadType, b_2.a(result.getBody().getList()));
                            canUnlockCount = result.getBody().getCanUnlockCount();
                            invitationOkCount = result.getBody().getInvitationOkCount();

                            view.showPracticeRoles(loadType, result.getBody().getList(), result.getBody().getTotalCount());
                        } else {
                            onLoadMoreFailed(loadType);
                            view.showPracticeLevel(loadType, result.getDesc());
                        }
                    }
                }

                @Override
                public void onError(HttpThrowable throwable) {
                    if (view != null) {
                        onLoadMoreFailed(loadType);
                        view.showPracticeLevel(loadType, throwable.message);
                    }
                }
            }, RxLifecycleUtil.bindUntilDestroy(view));
        }
    }

    public void loadAdAndLevels() {
        DevRing.k().a(model.refreshHome(), new TokenAwareCallback<HttpResult<AdAndLevelRes>>() {
            @Override
            public void onSuccess(HttpResult<AdAndLevelRes> result) {
                if (result.getStatus() == 1) {
                    view.showPracticeAd(result.getBody());
                } else {
                    view.showPracticeError(result.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                view.showPracticeError(throwable.message);
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    public void loadUnlockCount() {
        DevRing.k().a(model.loadHome(), new TokenAwareCallback<HttpResult<Integer>>() {
            @Override
            public void onSuccess(HttpResult<Integer> result) {
                if (view != null) {
                    // Only status 7004 passes the body count to the view. Any other status, and
                    // any transport error, shows 0, so a view that is still present always
                    // receives a number.
                    if (result.getStatus() == 7004)
                        view.showPracticeCount(result.getBody());
                    else
                        view.showPracticeCount(0);
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) {
                    view.showPracticeCount(0);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }

    /**
     * For a logged-out user, a role opens only if it already has permission; otherwise the login
     * check runs. For a logged-in user, the toast blocks any role whose level is above userLevel,
     * whatever its permission. Otherwise permitted roles open, and a locked role shows the unlock
     * progress when canUnlockCount is above zero, or the invitation state if not. Example: with
     * userLevel 2 and level 3, the toast is shown.
     */
    public void onRoleClick(PracticeRoleItem item, int userLevel, int level) {
        if (!UserSession.getInstance().isLoggedIn()) {
            if (item.getIsHasPermission() == 1) {
                startPractice(item);
            } else {
                UserSession.getInstance().checkLogin(view.getActivity());
            }
        } else {
            if (level > userLevel) {
                com.jalletia.devring.other.toast.RingToast.show("还不能挑战该等级角色，快去闯关升级吧");
            } else {
                if (item.getIsHasPermission() == 1) {
                    startPractice(item);
                } else {
                    if (canUnlockCount > 0) {
                        view.showPracticeProgress(invitationOkCount, canUnlockCount, item.getItemId());
                    } else {
                        // The figure shown is 5 minus invitationOkCount. For example, 2 accepted
                        // invitations gives 3.
                        view.showPracticeState(5 - invitationOkCount);
                    }
                }
            }
        }
    }

    public void startPractice(PracticeRoleItem item) {
        // Opens the detail screen with the item's id and its role id, and passes null as the last
        // argument.
        SourceDetailPresenter.start(view.getActivity(), item.getItemId(), item.getItemRoleId(), null);
    }

    public void unlockWithCode(String code) {
        DevRing.k().a(model.loadHomeByTag(code), new TokenAwareCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Status 1 only hides the loading indicator and does not reload the list. Any
                // other status shows the server's desc text.
                if (result.getStatus() == 1) {
                    view.hidePracticeLoading();
                } else {
                    view.showPracticeMessage(result.getDesc());
                }
            }

            @Override
            public void onError(HttpThrowable throwable) {
                if (view != null) {
                    view.showPracticeMessage(throwable.message);
                }
            }
        }, RxLifecycleUtil.bindUntilDestroy(view));
    }
}
