/*
 * Carries one account value, set only by the constructor.
 */
package com.solritec.dubbing.mvp.model.entity.req;

/**
 * @Description: 撤销注销接口入参对象
 */
public class RevokeLogOffParam {
    public RevokeLogOffParam(String account) {
        this.account = account;
    }

    String account;
}
