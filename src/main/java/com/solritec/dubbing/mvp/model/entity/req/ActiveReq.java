/*
 * Plain request holder for an activation call, carrying country code, mobile number, new password
 * and SMS code through setters and getters with no checks.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 激活入参对象
 */
public class ActiveReq {
    /**
     * country_code : string
     * mobile : string
     * new_password : <YOUR_NEW_PASSWORD>
     * smscode : string
     */

    private String country_code;
    private String mobile;
    private String new_password;
    private String smscode;

    /**
     * Unlike several sibling request classes, these getters return fields as stored, so an unset
     * field comes back as null rather than an empty string.
     */
    public String getCountry_code() {
        return country_code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNew_password() {
        return new_password;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
