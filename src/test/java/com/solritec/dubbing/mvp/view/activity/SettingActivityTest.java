/*
 * Runs the settings screen under Robolectric with a restored login, clicks logout, then waits
 * until the session reports logged out and the screen has asked to start MainActivity with the
 * practice tab's tag.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: log out ends the session and returns to the practice tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ScreenTestBase {

  @Test
  public void logsOut() throws Exception {
    login("13800000001");
    UserSession.getInstance().restoreSession();
    // Checked before the screen is built, so the later logged-out state can only come from the
    // logout click.
    assertTrue(UserSession.getInstance().isLoggedIn());
    final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    activity.findViewById(R.id.btn_logout).performClick();
    waitFor("logged out", () -> !UserSession.getInstance().isLoggedIn());
    // Peeking leaves the intent queued, so the next line can still take it with
    // getNextStartedActivity.
    waitFor("main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("PracticeFragment", next.getStringExtra("tag"));
  }
}
