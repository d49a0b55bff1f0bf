package com.solritec.dubbing.handler;

import android.content.Context;
import android.content.Intent;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.view.activity.LoginActivity;
import com.jalletia.devring.http.support.throwable.HttpThrowable;

/**
 * Observer that intercepts token-expiry results: it clears the local session and sends the
 * user back to the login screen. Every other result is passed to {@link #onSuccess(Object)}.
 *
 * @param <T> the result type
 */
public abstract class TokenAwareCallback<T> extends com.jalletia.devring.g.g.b.a_2<T> {

    /**
     * Forwards non-HttpResult payloads without any token check.
     *
     * @param t inputs t
     */
    @Override
    public void a(T t) {
        // Non-HttpResult payloads carry no status code, so they skip the expiry check.
        if (!(t instanceof HttpResult)) {
            onSuccess(t);
            return;
        }

        HttpResult bean = (HttpResult) t;
        // 7011: the server reports the login token as expired
        if (bean.getStatus() == 7011) {
            // The session is cleared before navigating, so the login screen never sees the expired
            // token.
            UserSession.getInstance().logout();
            Context context = com.jalletia.devring.DevRing.b();
            com.jalletia.devring.other.toast.RingToast.show(context.getString( R.string.token_expiry_tip));
            Intent intent = new Intent(context, LoginActivity.class);
            // Required because the application-level context has no activity task to start into.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            // Runs after the login screen is started, so the screen just launched is not one of
            // the screens this call acts on.
            com.jalletia.devring.DevRing.a().a(new Class[]{LoginActivity.class});
        } else {
            onSuccess(t);
        }
    }

    /**
     * Receives every result that is not a token-expiry response.
     *
     * @param t inputs t
     */
    public abstract void onSuccess(T t);

    /**
     * Receives a failed request; by default it goes on to {@link #onFailure(HttpThrowable)}.
     *
     * @param throwable inputs throwable
     */
    public void onError(HttpThrowable throwable) {
        onFailure(throwable);
    }

    /**
     * Receives a failed request when {@link #onError(HttpThrowable)} is not overridden.
     *
     * @param throwable inputs throwable
     */
    public void onFailure(HttpThrowable throwable) {
    }

}
