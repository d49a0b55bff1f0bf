package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.FundRes;

/**
 * The interface Fund view.
 */
public interface FundView extends Callback {

    /**
     * Show fund loading.
     */
    void showFundLoading();

    /**
     * Hide fund loading.
     */
    void hideFundLoading();

    /**
     * Show fund.
     *
     * @param res the res
     */
    void showFund(FundRes res);

    /**
     * Show fund empty.
     */
    void showFundEmpty();

    /**
     * Show fund error.
     *
     * @param errorMsg the error msg
     */
    void showFundError(String errorMsg);
}
