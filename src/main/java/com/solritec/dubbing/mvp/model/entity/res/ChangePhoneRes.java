package com.solritec.dubbing.mvp.model.entity.res;

/**
 * Change phone answer: the mobile number now on the account.
 */
public class ChangePhoneRes {

    /**
     * Only the number comes back, with no country code.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
