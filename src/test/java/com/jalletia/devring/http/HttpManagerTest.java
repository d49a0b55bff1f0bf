/*
 * Sends LoginRepository().changePhone through DevRing.k().a to a MockWebServer, then checks the
 * request that arrived and which ErrorCallback method got the answer. setUp points
 * DubbingApplication.BACKEND_SETTING at the server before any call is made. login() waits for a
 * callback while pumping the Robolectric main looper, and each test reads the fields that callback
 * filled.
 */
package com.jalletia.devring.http;

import com.solritec.dubbing.DubbingApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.solritec.dubbing.api.LoginRepository;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Collections;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's login call through DevRing's http manager to a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
  private MockWebServer server;
  /**
   * Written by the callbacks and read after login() returns. The test runs on Robolectric's main
   * thread, so callbacks delivered through the main looper land on this same thread.
   */
  private Object result;
  private HbErrorRes errorRes;
  private HttpThrowable genericError;
  private boolean onMainThread;

  @Before
  public void setUp() throws Exception {
    server = new MockWebServer();
    server.start();
    System.setProperty(DubbingApplication.BACKEND_SETTING, server.url("/").toString());
    // The map given here is expected as a request header, as
    // parsedResultReachesCallbackOnMainThread asserts for token.
    DevRing.f().a(Collections.singletonMap("token", "t-42"));
    DevRing.k().a();
  }

  @After
  public void tearDown() throws Exception {
    System.clearProperty(DubbingApplication.BACKEND_SETTING);
    server.shutdown();
  }

  private void login() throws Exception {
    DevRing.k().a(new LoginRepository().changePhone("kid", "secret", "86"), new ErrorCallback<LoginRegisterRes>() {
      @Override
      public void handleResult(LoginRegisterRes res) {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        result = res;
      }

      @Override
      public void onErrorResponse(HbErrorRes res) {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        errorRes = res;
      }

      @Override
      public void onGenericError(HttpThrowable throwable) {
        genericError = throwable;
      }
    }, (LifecycleTransformer) null);
    // Waits up to 500 rounds of 10 ms, about 5 s, and stops as soon as any of the three callbacks
    // has stored a value. Each round idles the main looper so that callbacks posted to it run.
    for (int i = 0; i < 500 && result == null && errorRes == null && genericError == null; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  @Test
  public void parsedResultReachesCallbackOnMainThread() throws Exception {
    server.enqueue(new MockResponse().setBody("{\"user_id\":\"u7\",\"token\":\"tok\",\"ttl\":\"3600\"}"));
    login();
    // takeRequest blocks until the server has received a request. It runs after login() has
    // already waited for the answer.
    RecordedRequest request = server.takeRequest();
    assertEquals("/account/v1/login", request.getPath());
    assertEquals("t-42", request.getHeader("token"));
    // Matched as text, so field order and any other JSON fields don't affect the check.
    assertTrue(request.getBody().readUtf8().contains("\"account\":\"kid\""));
    assertNull(genericError);
    assertEquals("u7", ((LoginRegisterRes) result).getUser_id());
    assertEquals("tok", ((LoginRegisterRes) result).getToken());
    // The test thread is the main looper's thread. This holds only if handleResult was run through
    // the main looper rather than on a network thread.
    assertTrue(onMainThread);
  }

  @Test
  public void errorAnswerReachesErrorPath() throws Exception {
    // A 400 status with a JSON body. The test expects the body to be parsed into HbErrorRes and
    // passed to onErrorResponse, not onGenericError.
    server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"code\":\"401\",\"message\":\"wrong password\"}"));
    login();
    assertNull(result);
    assertEquals("wrong password", errorRes.getMessage());
    assertTrue(onMainThread);
  }
}
