/*
 * Exposes status and message as public fields with no accessors.
 */
package com.solritec.dubbing.mvp.model.entity.res;

/**
 * 是否可以注销
 */

public class CanLogOffResponse {
    public String status;
    public String message;
}
