/*
 * Request holder for a verification code call, with code, country code, mobile, sign, source, an
 * integer ttl and a type, all set through plain setters.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 验证码类
 */
public class VerifyCodeReq {

    /**
     * code : string
     * country_code : string
     * mobile : string
     * sign : string
     * source : string
     * ttl : 0
     * type : string
     */

    private String code;
    private String country_code;
    private String mobile;
    private String sign;
    private String source;
    /**
     * ttl is a primitive int, so an unset value reads as 0 rather than null; the field listing
     * above shows the same 0 as its sample.
     */
    private int ttl;
    private String type;

    /**
     * Every getter returns the field as stored, so unset string fields come back as null.
     */
    public String getCode() {
        return code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    public int getTtl() {
        return ttl;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
