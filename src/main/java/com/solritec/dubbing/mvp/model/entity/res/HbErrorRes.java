package com.solritec.dubbing.mvp.model.entity.res;

/**
 * Error body of a failed request: a code such as "AccountNotExist" and a message to show.
 */
public class HbErrorRes {

    /**
     * Branch on code, not message; message is only for display.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
