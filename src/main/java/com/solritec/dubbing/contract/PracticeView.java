package com.solritec.dubbing.contract;

import android.app.Activity;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.PracticeRoleItem;
import com.solritec.dubbing.mvp.model.entity.res.AdAndLevelRes;

import java.util.List;

/**
 * Practice View.
 */
public interface PracticeView extends Callback {
    /**
     * Gets activity.
     *
     * @return the activity
     */
    Activity getActivity();

    /**
     * Show practice roles.
     *
     * @param state   the state
     * @param content the content
     * @param id      the id
     */
    void showPracticeRoles(int state, List<PracticeRoleItem> content, int id);

    /**
     * Show practice level.
     *
     * @param state the state
     * @param name  the name
     */
    void showPracticeLevel(int state, String name);

    /**
     * Show practice state.
     *
     * @param state the state
     */
    void showPracticeState(int state);

    /**
     * Show practice progress.
     *
     * @param state     the state
     * @param iconRes   the icon res
     * @param totalSize the total size
     */
    void showPracticeProgress(int state, int iconRes, String totalSize);

    /**
     * Show practice message.
     *
     * @param state the state
     */
    void showPracticeMessage(String state);

    /**
     * Show practice error.
     *
     * @param state the state
     */
    void showPracticeError(String state);

    /**
     * Hide practice loading.
     */
    void hidePracticeLoading();

    /**
     * Show practice ad.
     *
     * @param ad the ad
     */
    void showPracticeAd(AdAndLevelRes ad);

    /**
     * Show practice count.
     *
     * @param invalid the invalid
     */
    void showPracticeCount(int invalid);
}
