package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.LevelReportRes;

/**
 * Level Report view.
 */
public interface LevelReportView extends Callback {
    /**
     * Shows level report.
     *
     * @param res the res
     */
    void showLevelReport(LevelReportRes res);

    /**
     * Shows level report error.
     *
     * @param errorMsg the error msg
     */
    void showLevelReportError(String errorMsg);
}
