package com.solritec.dubbing.contract;

import android.app.Activity;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.model.entity.res.SourceDetailRes;

import java.util.List;

/**
 * Home Detail View.
 */
public interface HomeDetailView extends Callback {
    /**
     * Gets activity.
     *
     * @return the activity
     */
    Activity getActivity();

    /**
     * Shows source detail.
     *
     * @param ads    the ads
     * @param levels the levels
     */
    void showSourceDetail(SourceDetailRes ads, Act levels);

    /**
     * Show detail empty.
     */
    void showDetailEmpty();

    /**
     * Uncollect succeeded.
     */
    void onUncollectSuccess();

    /**
     * Hide detail content.
     */
    void hideDetailContent();

    /**
     * Show detail loading.
     */
    void showDetailLoading();

    /**
     * Show detail footer.
     */
    void showDetailFooter();

    /**
     * Collect failed.
     */
    void onCollectFailed();

    /**
     * Show rank items.
     *
     * @param page  the page
     * @param items the items
     */
    void showRankItems(int page, List<RankItem> items);

    /**
     * Show rank list.
     *
     * @param items the items
     */
    void showRankList(List<RankItem> items);

    /**
     * Update detail progress.
     *
     * @param current the current
     * @param max     the max
     */
    void updateDetailProgress(long current, long max);

    /**
     * Shows detail error.
     *
     * @param message the message
     */
    void onActionFailed(String message);

    /**
     * Show detail retry.
     */
    void showDetailRetry();

    /**
     * Set detail refreshing.
     *
     * @param refreshing the refreshing
     */
    void setDetailRefreshing(boolean refreshing);

    /**
     * Refresh detail.
     */
    void refreshDetail();

    /**
     * Show detail message.
     *
     * @param message the message
     */
    void showDetailMessage(String message);
}
