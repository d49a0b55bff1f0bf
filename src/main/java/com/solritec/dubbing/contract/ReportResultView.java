package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.ReportRes;

/**
 * Report Result view.
 */
public interface ReportResultView extends Callback {
    /**
     * Shows report result.
     *
     * @param res the res
     */
    void showReportResult(ReportRes res);

    /**
     * Shows report result error.
     *
     * @param errorMsg the error msg
     */
    void showReportResultError(String errorMsg);
}
