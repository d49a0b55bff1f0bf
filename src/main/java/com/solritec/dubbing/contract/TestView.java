package com.solritec.dubbing.contract;

import android.app.Activity;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.TestLevel;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;

import java.util.List;

/**
 * Test View.
 */
public interface TestView extends Callback {
    /**
     * Gets activity.
     *
     * @return the activity
     */
    Activity getActivity();

    /**
     * Shows test levels.
     *
     * @param list the list
     */
    void showTestLevels(List<TestLevel> list);

    /**
     * Shows test level.
     *
     * @param level    the level
     * @param res      the res
     * @param adBanner the ad banner
     */
    void showTestLevel(TestLevel level, SourceListRes res, int adBanner);

    /**
     * Shows test state.
     *
     * @param state the state
     */
    void showTestState(int state);

    /**
     * Shows test progress.
     *
     * @param progress the progress
     * @param max      the max
     * @param msg      the msg
     */
    void showTestProgress(int progress, int max, String msg);

    /**
     * Shows test message.
     *
     * @param msg   the msg
     * @param state the state
     */
    void showTestMessage(String msg, int state);

    /**
     * Shows test error.
     *
     * @param msg the msg
     */
    void showTestError(String msg);

    /**
     * Hides test loading.
     */
    void hideTestLoading();

    /**
     * Shows test empty.
     */
    void showTestEmpty();
}
