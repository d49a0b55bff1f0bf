/*
 * Sends web links to MainActivity and checks which screen each one starts. A guest's login link
 * opens the login screen, and a dubbing link opens the work named by its parameters. After logging
 * in, a contest link with a work number opens that contest work. The first link starts
 * MainActivity; the others are delivered to the same instance through onNewIntent. Two helpers
 * build a link that must resolve to MainActivity and skip started intents that only restart
 * MainActivity.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Links MainActivity opens: /login asks a guest to log in; /dubbing opens a work; /activity1 with
 * a work number opens that contest work for a store user.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest extends ScreenTestBase {

  @Test
  public void opensLoginWorkAndContestWork() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    // No login happens before this link, so the screen handles it as a guest.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, link("/login")).setup().get();
    ShadowActivity shadow = shadowOf(main);
    assertEquals(LoginActivity.class.getName(), next(shadow).getComponent().getClassName());

    // onNewIntent is called directly, so the same MainActivity handles the link without being
    // rebuilt.
    main.onNewIntent(link("/dubbing?dubbingStatId=501&itemId=101"));
    Intent work = next(shadow);
    assertEquals(ProductDetailActivity.class.getName(), work.getComponent().getClassName());
    assertEquals("501", work.getStringExtra("productId"));
    assertEquals("101", work.getStringExtra("sourceId"));

    login("13800000002");

    // The session is restored after logging in so that MainActivity sees the logged-in store user
    // before the contest link arrives.
    UserSession.getInstance().restoreSession();
    main.onNewIntent(link("/activity1?activityId=1&sid=100001"));
    final Intent[] contestWork = new Intent[1];
    // The contest link needs a lookup before anything starts, so it is awaited rather than read at
    // once.
    waitFor("contest work", () -> (contestWork[0] = shadow.getNextStartedActivity()) != null);
    assertEquals(ProductDetailActivity.class.getName(), contestWork[0].getComponent().getClassName());
    assertEquals("504", contestWork[0].getStringExtra("productId"));
    assertEquals("1", ((Act) contestWork[0].getSerializableExtra("act")).getId());
  }

  /** A link opened from outside (a browser): the package manager picks the screen. */
  private static Intent link(String pathAndQuery) {
    // Builds a VIEW intent with the browsable category, as a browser would send.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example" + pathAndQuery))
        .addCategory(Intent.CATEGORY_BROWSABLE);
    // Resolution through the package manager checks the manifest's link filter, so a link that no
    // longer routes to MainActivity fails here.
    ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    assertEquals(MainActivity.class.getName(), screen.activityInfo.name);
    return intent;
  }

  private static Intent next(ShadowActivity shadow) {
    Intent intent;
    // Drains the started-activity queue, skipping intents that restart MainActivity, and returns
    // the first other screen; an empty queue ends in an AssertionError.
    while ((intent = shadow.getNextStartedActivity()) != null) {
      if (!intent.getComponent().getClassName().equals(MainActivity.class.getName())) return intent;
    }
    throw new AssertionError("nothing started");
  }
}
