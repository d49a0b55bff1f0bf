package com.solritec.dubbing.contract;

import android.app.Activity;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;

/**
 * Source List View.
 */
public interface SourceListView extends Callback {
    /**
     * Gets activity.
     *
     * @return the activity
     */
    Activity getActivity();

    /**
     * Shows source list.
     *
     * @param list   the list
     * @param adsIds the ads ids
     */
    void showSourceList(SourceListRes list, int adsIds);

    /**
     * Shows level source list.
     *
     * @param research        the research
     * @param mine_totalCount the mine total count
     */
    void showLevelSourceList(SourceListRes research, int mine_totalCount);

    /**
     * Shows source list state.
     *
     * @param key the key
     */
    void showSourceListState(int key);

    /**
     * Shows source list progress.
     *
     * @param progress the progress
     * @param max      the max
     * @param msg      the msg
     */
    void showSourceListProgress(int progress, int max, String msg);

    /**
     * Shows source list message.
     *
     * @param msg  the msg
     * @param type the type
     */
    void showSourceListMessage(String msg, int type);

    /**
     * Shows source list error.
     *
     * @param msg the msg
     */
    void showSourceListError(String msg);

    /**
     * Hides source list loading.
     */
    void hideSourceListLoading();

    /**
     * Show source list hint.
     *
     * @param hint       the hint
     * @param showSearch the show search
     */
    void showSourceListHint(String hint, int showSearch);

    /**
     * Shows source list count.
     *
     * @param size the size
     */
    void showSourceListCount(int size);
}
