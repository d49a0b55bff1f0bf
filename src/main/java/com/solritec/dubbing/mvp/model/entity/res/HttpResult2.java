/*
 * Wraps a body of type T and an other value of type R with an int status and a desc message, each
 * with its own getter and setter; getDesc maps a null message to an empty string.
 */
package com.solritec.dubbing.mvp.model.entity.res;

public class HttpResult2<T,R> {

    private int status;
    private T body;
    private R other;
    private String desc;

    public String getDesc() {
        return desc != null ? desc : "";
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }


    public R getOther() {
        return other;
    }

    public void setOther(R other) {
        this.other = other;
    }
}
