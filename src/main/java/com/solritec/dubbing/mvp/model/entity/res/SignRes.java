/*
 * Pairs a sign string with an integer expire value, both stored and returned unchanged; expire is
 * 0 until set.
 */
package com.solritec.dubbing.mvp.model.entity.res;

public class SignRes {

    private String sign;
    private int expire;

    public String getSign() {
        return sign;
    }

    public int getExpire() {
        return expire;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }
}
