/*
 * Write-only request body: callers fill type, country code, account, password and code through
 * setters. With no getters, the fields are read only by whatever serializes the object.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * Body of the register request.
 */
public class RegisterReq {

    /**
     * Every field stays null until its setter is called.
     */
    private String type;
    private String mobile_country_code;
    private String account;
    private String password;
    private String code;

    public void setType(String type) {
        this.type = type;
    }

    public void setMobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
