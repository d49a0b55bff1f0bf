/*
 * Runs one account flow through the app's repositories against a BackendStandIn server:
 * registration with a code read back from the server's store, a rejected login for an unknown
 * number, a real login saved to UserSession, user info and the practice list, collecting and
 * uncollecting a script, and the status once the store expires the token. Most calls block with
 * blockingFirst on the test thread. The unknown-account step alone goes through
 * DevRing.k().commonRequest and waits for an ErrorCallback by pumping the main looper. The steps
 * share server state and the saved session, so they must run in this order.
 */
package com.solritec.dubbing.backend;

import com.solritec.dubbing.DubbingApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalletia.devring.DevRing;
import com.jalletia.devring.http.support.throwable.HttpThrowable;
import com.solritec.dubbing.api.AccountRepository;
import com.solritec.dubbing.api.CollectRepository;
import com.solritec.dubbing.api.HomeApiImpl;
import com.solritec.dubbing.api.RegistrationRepository;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.handler.ErrorCallback;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;
import com.solritec.dubbing.mvp.model.entity.res.HbErrorRes;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.model.entity.res.PracticeListRes;
import com.solritec.dubbing.mvp.model.entity.res.SourceDetailRes;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The app's own repositories against the backend stand-in: register, log in, practice list, collect. */
@RunWith(RobolectricTestRunner.class)
public class BackendThroughAppTest {

  private static final String MOBILE = "13912345678";

  private BackendStandIn backend;

  @Before
  public void startBackend() throws Exception {
    backend = new BackendStandIn(0).start();
    System.setProperty(DubbingApplication.BACKEND_SETTING, backend.getBaseUrl());
  }

  @After
  public void stopBackend() {
    // Logs out the UserSession saved during the test, so that login isn't carried into another
    // test.
    UserSession.getInstance().logout();
    System.clearProperty(DubbingApplication.BACKEND_SETTING);
    backend.stop();
  }

  @Test
  @SuppressWarnings("unchecked")
  public void registerLoginPracticeListCollectAndUncollect() throws Exception {
    // register: the SMS code is recorded by the stand-in, not sent
    new VerifyCodeRepository().checkVerifyCode(MOBILE, "86", "register").blockingFirst();
    // The code is taken from the server's store, so registration succeeds only if checkVerifyCode
    // above reached the server for this number and purpose.
    String code = backend.getStore().verificationCode(MOBILE, "register");
    assertNotNull(code);
    LoginRegisterRes registered = (LoginRegisterRes) new RegistrationRepository()
        .createOrderDetail("mobile", "86", MOBILE, "secret1", code).blockingFirst();
    // The id returned by registration must equal the one the store holds for the number.
    assertEquals(backend.getStore().userIdForMobile(MOBILE), registered.getUser_id());

    // an unknown account: an HTTP error whose body the app's ErrorCallback reads as HbErrorRes
    final AtomicReference<String> errorCode = new AtomicReference<>();
    // The final holder gives the anonymous callback somewhere to write. It stays null until some
    // callback has run, which the polling loop below relies on.
    DevRing.k().commonRequest(new AccountRepository().loadTopicDetail("13900000000", "secret1", "86"),
        new ErrorCallback<LoginRegisterRes>() {
          @Override
          public void onErrorResponse(HbErrorRes res) {
            errorCode.set(res.getCode());
          }

          @Override
          public void onGenericError(HttpThrowable throwable) {
            errorCode.set("generic: " + throwable.message);
          }

          @Override
          public void handleResult(LoginRegisterRes result) {
            errorCode.set("logged in");
          }
        }, null);
    // Waits up to 200 rounds of about 20 ms, some 4 s. Each round idles the main looper first so a
    // callback posted there runs, and the loop ends once any callback has stored a value.
    for (int i = 0; i < 200 && errorCode.get() == null; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // The code comes from the HbErrorRes body. A value starting "generic: " or "logged in" would
    // mean the answer took another path.
    assertEquals("AccountNotExist", errorCode.get());

    // log in; the session sends Authorization: HBAPI base64(userId:token) from now on
    LoginRegisterRes login = (LoginRegisterRes) new AccountRepository()
        .loadTopicDetail(MOBILE, "secret1", "86").blockingFirst();
    assertEquals(registered.getUser_id(), login.getUser_id());
    // Must happen before loadTopics below, which the server answers for the user of the saved
    // login.
    UserSession.getInstance().saveLoginInfo(login);
    HttpResult<UserInfo> info = (HttpResult<UserInfo>) new AccountRepository().loadTopics().blockingFirst();
    assertEquals(7001, info.getStatus()); // no child info yet
    assertEquals(MOBILE, info.getBody().getMobilePhone());

    // practice list (all levels, first page)
    HttpResult<PracticeListRes> practice = (HttpResult<PracticeListRes>) new HomeApiImpl()
        .loadHomeSection(1, 10, 0).blockingFirst();
    assertEquals(1, practice.getStatus());
    assertFalse(practice.getBody().getList().isEmpty());
    // The total covers all pages, so it can't be less than the size of this first page of 10.
    assertTrue(practice.getBody().getTotalCount() >= practice.getBody().getList().size());
    // The first listed item is the script collected and uncollected below.
    String itemId = practice.getBody().getList().get(0).getItemId();

    // collect the script (CollectRepository.removeRank posts add/collection), then uncollect it
    CollectReq req = new CollectReq();
    req.setDubbingStatId("0");
    req.setItemId(itemId);
    req.setType(1);
    CollectRepository collect = new CollectRepository();
    assertEquals(1, ((HttpResult) collect.removeRank(req).blockingFirst()).getStatus());
    HttpResult<SourceDetailRes> detail = (HttpResult<SourceDetailRes>) collect.loadRankByType(itemId, 0).blockingFirst();
    // The isCollected reads show what each call did: 1 after removeRank, and 0 after addRank
    // further down.
    assertEquals(1, detail.getBody().getIsCollected());
    assertEquals(1, ((HttpResult) collect.addRank(req).blockingFirst()).getStatus());
    detail = (HttpResult<SourceDetailRes>) collect.loadRankByType(itemId, 0).blockingFirst();
    assertEquals(0, detail.getBody().getIsCollected());

    // an expired token gets the token-expiry status the app's TokenAwareCallback handles
    backend.getStore().expireToken(login.getToken());
    // Same request as after login, now answered with 7011 instead of 7001. Only the token's state
    // in the store has changed in between.
    info = (HttpResult<UserInfo>) new AccountRepository().loadTopics().blockingFirst();
    assertEquals(7011, info.getStatus());
  }
}
