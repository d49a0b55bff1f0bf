/*
 * Request holder for login, carrying an account string, a mobile country code and a password.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 登录入参对象
 */
public class LoginReq {

    private String account;
    private String mobile_country_code;
    private String password;

    /**
     * Getters return fields exactly as set, so null comes back when a setter was never called.
     */
    public String getAccount() {
        return account;
    }

    public String getMobile_country_code() {
        return mobile_country_code;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
