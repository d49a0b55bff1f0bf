/*
 * Holds a single exist string; getExist turns a null field into an empty string.
 */
package com.solritec.dubbing.mvp.model.entity.res;

/**
 * 功能描述：是否已存在响应体
 */
public class AccountExistRes {
    /*是否存在*/
    String exist;

    public String getExist() {
        return exist == null ? "" : exist;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }
}
