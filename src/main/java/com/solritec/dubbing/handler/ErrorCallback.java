package com.solritec.dubbing.handler;

import android.text.TextUtils;

import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.jalletia.devring.http.support.throwable.HttpThrowable;

/**
 * Observer that tries to read the backend error payload out of a failed request.
 *
 * @param <T> the result type
 */
public abstract class ErrorCallback<T> extends com.jalletia.devring.g.g.b.a_2<T> {
    /**
     * Parses the backend error payload before falling back to generic error handling.
     *
     * @param throwable inputs throwable
     */
    @Override
    public void a(HttpThrowable throwable) {
        if (throwable.errorType == 1005) {
            // Type 1005 is the only error kind whose body is parsed as an HbErrorRes.
            HbErrorRes bean = com.jalletia.devring.http.support.throwable.a_2.a(throwable.throwable, HbErrorRes.class);
            // A body that fails to parse, or one with an empty message, gets the same generic
            // handling as any other error type.
            if (bean == null || TextUtils.isEmpty(bean.getMessage())) {
                onGenericError(throwable);
            } else {
                onErrorResponse(bean);
            }
        } else {
            onGenericError(throwable);
        }
    }

    /**
     * Receives the parsed backend error when it carries a message.
     *
     * @param res inputs res
     */
    public abstract void onErrorResponse(HbErrorRes res);

    /**
     * Receives errors without a usable backend message.
     *
     * @param throwable inputs throwable
     */
    public abstract void onGenericError(HttpThrowable throwable);
}
