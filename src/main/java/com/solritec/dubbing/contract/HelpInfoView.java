package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.HelpInfoRes;

/**
 * Help Info view.
 */
public interface HelpInfoView extends Callback {
    /**
     * Show help info.
     *
     * @param res the res
     */
    void showHelpInfo(HelpInfoRes res);

    /**
     * Show help info error.
     *
     * @param error the error
     */
    void showHelpInfoError(String error);
}
