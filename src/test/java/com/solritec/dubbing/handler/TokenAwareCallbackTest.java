/*
 * Checks that TokenAwareCallback looks at each HttpResult's status before the subclass sees it.
 * Status 7011 ends the logged-in UserSession and starts LoginActivity instead of calling
 * onSuccess. Any other status is handed to onSuccess unchanged, and errors reach onFailure through
 * the inherited onError. Robolectric's shadow of the application records the started intent so its
 * target and flags can be asserted.
 */
package com.solritec.dubbing.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.view.activity.LoginActivity;

import java.net.ConnectException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TokenAwareCallback: status 7011 logs out and opens the login screen; the rest reaches the hooks. */
@RunWith(RobolectricTestRunner.class)
public class TokenAwareCallbackTest {

  private final Gson gson = new Gson();

  /** Records what reached onSuccess and onFailure. */
  static class Recorder extends TokenAwareCallback<HttpResult> {
    HttpResult success;
    HttpThrowable failure;

    @Override
    public void onSuccess(HttpResult result) {
      success = result;
    }

    @Override
    public void onFailure(HttpThrowable throwable) {
      failure = throwable;
    }
  }

  @Before
  public void setUp() {
    // Each test has its own application; the callback reaches it through DevRing.
    DevRing.init(RuntimeEnvironment.getApplication());
  }

  @Test
  public void anExpiredTokenLogsOutAndOpensLogin() {
    UserSession session = UserSession.getInstance();
    // Logs in first, saving and then restoring, so the test can see status 7011 undo it.
    session.saveLoginInfo(gson.fromJson(
        "{\"user_id\":\"7\",\"token\":\"abc\",\"ttl\":\"3600\"}", LoginRegisterRes.class));
    session.restoreSession();
    assertTrue(session.isLoggedIn());

    Recorder callback = new Recorder();
    // Status 7011 arrives as a parsed HttpResult, exactly as a server reply would.
    callback.onNext(gson.fromJson("{\"status\":7011,\"desc\":\"expired\"}", HttpResult.class));

    assertNull(callback.success);
    assertFalse(session.isLoggedIn());
    // The intent is started from the application rather than an activity, and Android requires
    // FLAG_ACTIVITY_NEW_TASK for that, so the flag is asserted too.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void otherStatusesReachOnSuccess() {
    Recorder callback = new Recorder();
    HttpResult result = gson.fromJson("{\"status\":1}", HttpResult.class);
    callback.onNext(result);
    // assertSame shows that the same object is delivered, and the null next activity shows that
    // nothing was started.
    assertSame(result, callback.success);
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }

  @Test
  public void aFailureReachesOnFailureWhenOnErrorIsNotOverridden() {
    Recorder callback = new Recorder();
    // Recorder keeps the inherited onError, so that default must turn the ConnectException into a
    // NETWORK_ERROR HttpThrowable and pass it to onFailure.
    callback.onError(new ConnectException("refused"));
    assertNull(callback.success);
    assertEquals(HttpThrowable.NETWORK_ERROR, callback.failure.errorType);
  }
}
