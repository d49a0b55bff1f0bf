/*
 * Request holder for self-service account deletion, carrying a confirmation text, the mobile
 * number and an SMS code.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 应用端销毁账号接口（自助）
 */
public class DeleteAccountReq {

    /**
     * destroyText : string
     * mobile : string
     * smscode : string
     */

    private String destroyText;
    private String mobile;
    private String smscode;

    /**
     * Only destroyText is normalised: a null value reads back as an empty string, whereas mobile
     * and smscode are returned as stored, possibly null.
     */
    public String getDestroyText() {
        return destroyText == null ? "" : destroyText;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setDestroyText(String destroyText) {
        this.destroyText = destroyText;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
