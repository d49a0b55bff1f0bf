/*
 * Wraps a typed body with an int status and a desc message; getDesc turns a null message into an
 * empty string so it can be shown or compared directly.
 */
package com.solritec.dubbing.mvp.model.entity.res;

public class HttpResult<T> {

    private int status;
    private T body;
    private Object other;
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


}
