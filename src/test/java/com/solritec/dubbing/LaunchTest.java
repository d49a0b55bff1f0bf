/*
 * Runs WelcomeActivity twice on Robolectric's paused main looper, first with AppConfig's directed
 * flag false and then true, and checks which activity the Intent it starts names. On the second
 * run it builds MainActivity from that Intent and polls until the rv_role list holds items fetched
 * from the BackendStandIn server. That server's address is written to
 * DubbingApplication.BACKEND_SETTING before each test and cleared after it. show prints the
 * visible texts only when the dubbing.print system property is true.
 */
package com.solritec.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.backend.BackendStandIn;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.view.activity.GuideActivity;
import com.solritec.dubbing.mvp.view.activity.MainActivity;
import com.solritec.dubbing.mvp.view.activity.WelcomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: WelcomeActivity waits 2 s, then GuideActivity on a first run, MainActivity (practice
 * tab loaded from the backend stand-in) after. With -Ddubbing.print=true it prints where the app
 * landed and the texts on screen (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  private BackendStandIn backend;

  @Before
  public void startBackend() throws Exception {
    backend = new BackendStandIn(0);
    // getBaseUrl is read only after start(), so the property holds the address of the running
    // server.
    backend.start();
    System.setProperty(DubbingApplication.BACKEND_SETTING, backend.getBaseUrl());
  }

  @After
  public void stopBackend() {
    backend.stop();
    System.clearProperty(DubbingApplication.BACKEND_SETTING);
  }

  @Test
  public void firstRunOpensGuideThenLaterRunsOpenMainWithPracticeItems() {
    AppConfig.getInstance().setHasDirected(false);
    Intent next = launchWelcome();
    assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    show(Robolectric.buildActivity(GuideActivity.class, next).setup().get());

    AppConfig.getInstance().setHasDirected(true);
    next = launchWelcome();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
    RecyclerView roles = main.get().findViewById(R.id.rv_role);
    // The deadline is wall-clock time because the backend call takes real time. Each step advances
    // the looper 50 ms so posted work runs, and the loop exits as soon as the adapter holds items.
    long end = System.currentTimeMillis() + 30000;
    while (System.currentTimeMillis() < end && (roles.getAdapter() == null || roles.getAdapter().getItemCount() == 0)) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
    assertNotNull(roles.getAdapter());
    assertTrue(roles.getAdapter().getItemCount() > 0);
    show(main.get());
  }

  /** Starts WelcomeActivity, lets 2 s pass and returns the screen it opened. */
  private Intent launchWelcome() {
    WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    // 1900 ms is just short of the 2 s wait, so nothing may have started yet. The following 200 ms
    // crosses the 2 s mark, and the next activity must then appear.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
    assertTrue(shadowOf(welcome).getNextStartedActivity() == null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    Intent next = shadowOf(welcome).getNextStartedActivity();
    // WelcomeActivity must also finish itself, not just start the next screen.
    assertTrue(welcome.isFinishing());
    return next;
  }

  private static void show(Activity activity) {
    // Boolean.getBoolean reads a system property and is true only for the text "true", ignoring
    // case. Without it, show does nothing.
    if (!Boolean.getBoolean("dubbing.print")) {
      return;
    }
    StringBuilder texts = new StringBuilder();
    collectTexts(activity.getWindow().getDecorView(), texts);
    System.out.println("Landed on " + activity.getClass().getSimpleName() + "; the screen shows:" + texts);
  }

  private static void collectTexts(View view, StringBuilder texts) {
    // A view that isn't VISIBLE is skipped along with all its children, so only what is shown is
    // listed. Empty texts are dropped below.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.append("\n  ").append(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
