package com.solritec.dubbing.mvp.model.entity.res;

/**
 * Verification code check answer; result is "pass" when the code is right.
 */
public class CheckVerifyCodeResponse {

    /**
     * Test with "pass".equals(result), so a null result counts as a failed check.
     */
    private String result;

    public String getResult() {
        return result;
    }
}
