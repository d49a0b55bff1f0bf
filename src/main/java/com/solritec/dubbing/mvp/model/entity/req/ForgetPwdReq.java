/*
 * Request holder for setting a new password after a forgotten one, carrying mobile number, country
 * code, new password and SMS code.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 输入新密码入参对象
 */
public class ForgetPwdReq {

    private String mobile;
    private String mobile_country_code;
    private String new_password;
    private String smscode;

    /**
     * No getter here substitutes a default, so any field left unset reads back as null and callers
     * must handle that before use.
     */
    public String getMobile() {
        return mobile;
    }

    public String getMobile_country_code() {
        return mobile_country_code;
    }

    public String getNew_password() {
        return new_password;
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

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
