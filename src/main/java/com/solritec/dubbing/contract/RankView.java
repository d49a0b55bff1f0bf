package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.Act1DetailRes;
import com.solritec.dubbing.mvp.model.entity.res.Act1RankRes;

/**
 * Rank view.
 */
public interface RankView extends Callback {
    /**
     * Show act detail.
     *
     * @param res the res
     */
    void showActDetail(Act1DetailRes res);

    /**
     * Show act rank.
     *
     * @param res         the res
     * @param fundBalance the fund balance
     */
    void showActRank(Act1RankRes res, int fundBalance);

    /**
     * Show rank title.
     *
     * @param title the title
     */
    void showRankTitle(String title);

    /**
     * Show rank name.
     *
     * @param name the name
     */
    void setTitleText(String name);

    /**
     * Show rank hint.
     *
     * @param hint the hint
     */
    void showRankHint(String hint);

    /**
     * Show rank date.
     *
     * @param date the date
     */
    void showRankDate(String date);

    /**
     * Show rank message.
     *
     * @param message the message
     */
    void showRequestFail(String message);

    /**
     * Show rank loading.
     */
    void showRankLoading();

    /**
     * Hide rank loading.
     */
    void hideRankLoading();

    /**
     * Show rank empty.
     */
    void showRankEmpty();

    /**
     * Show rank error.
     *
     * @param message the message
     */
    void showRankError(String message);
}
