/*
 * Request holder for changing the bound mobile number, carrying the new number, its country code
 * and an SMS code.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 变更手机号入参对象
 */
public class ChangePhoneReq {

    private String mobile;
    private String mobile_country_code;
    private String smscode;

    /**
     * Mobile and SMS code return null when unset, while the country code getter below substitutes
     * an empty string.
     */
    public String getMobile() {
        return mobile;
    }

    public String getMobile_country_code() {
        return mobile_country_code == null ? "" : mobile_country_code;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
