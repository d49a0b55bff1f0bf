package com.solritec.dubbing.contract;

import com.solritec.dubbing.callback.Callback;
import com.solritec.dubbing.mvp.model.entity.res.TestResultRes;

/**
 * Test Result view.
 */
public interface TestResultView extends Callback {
    /**
     * Shows test result.
     *
     * @param res the res
     */
    void showTestResult(TestResultRes res);

    /**
     * Shows test result error.
     *
     * @param errorMsg the error msg
     */
    void showTestResultError(String errorMsg);
}
