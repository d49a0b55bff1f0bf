package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.jzvd.JZVideoPlayer;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.DubbingApplication;
import com.solritec.dubbing.api.AccountRepository;
import com.solritec.dubbing.backend.BackendStandIn;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

/** Starts the backend stand-in, points the app at it and logs in a seeded user through the app. */
public abstract class ScreenTestBase {

  protected BackendStandIn backend;

  @Before
  public void startBackend() throws Exception {
    // DevRing's activity list is static: screens earlier tests left open would still count as live.
    Activity left;
    // Drains the list until nothing is left.
    while ((left = DevRing.a().c()) != null) {
      DevRing.a().onActivityDestroyed(left);
    }
    // Port 0 lets the system pick a free port, so the base URL is read only after start.
    backend = new BackendStandIn(0).start();
    // Read by the app's HTTP setup on every request.
    System.setProperty(DubbingApplication.BACKEND_SETTING, backend.getBaseUrl());
  }

  @After
  public void stopBackend() {
    // The video player keeps its current player in statics; release it so no timer outlives the test.
    JZVideoPlayer.releaseAllVideos();
    // The next test starts without a session.
    UserSession.getInstance().logout();
    // Cleared so nothing after this test reaches the stopped server.
    System.clearProperty(DubbingApplication.BACKEND_SETTING);
    backend.stop();
  }

  /** Logs in with the seeded password and stores the session and the child info as the app does. */
  @SuppressWarnings("unchecked")
  protected void login(String mobile) {
    // The seeded password; accounts registered in these tests use it too.
    LoginRegisterRes login = (LoginRegisterRes) new AccountRepository()
        .loadTopicDetail(mobile, "123456", "86").blockingFirst();
    UserSession.getInstance().saveLoginInfo(login);
    // Fetched after saveLoginInfo so the request carries the new session.
    HttpResult<UserInfo> info = (HttpResult<UserInfo>) new AccountRepository().loadTopics().blockingFirst();
    UserSession.getInstance().saveBabyInfo(info.getBody());
    UserSession.getInstance().restoreSession();
  }

  /** Runs the main looper until the condition holds (http answers arrive from io threads). */
  protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
    // 30 s upper bound. After it, one last idle and check, so a condition met at the end still
    // passes.
    long end = System.currentTimeMillis() + 30000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      if (Boolean.TRUE.equals(condition.call())) {
        return;
      }
      // Gives io threads time to post their answers before the next idle.
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("timed out waiting for " + what, condition.call());
  }
}
