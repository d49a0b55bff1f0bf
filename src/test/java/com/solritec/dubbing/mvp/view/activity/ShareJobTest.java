/*
 * Drives two share paths under Robolectric. The contest page is opened with an Act extra and its
 * detail awaited. Then the share dialog is opened and WeChat picked, and the link is read back
 * from ShareSDK's record of that platform's last share. Next the script list is scanned for the
 * first item with getIsFree 1 and no permission, and a CommonEvent carrying that position is
 * passed to DevRing.c().c. The ShareUnlockDialog that then appears is used to share to QQ.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.widget.dialog.ShareUnlockDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sharing: the contest page shares its link to WeChat; a script the user may not open yet offers
 * invite-to-unlock, which shares the invitation link to QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest extends ScreenTestBase {

  @Test
  public void sharesContestAndInvitesToUnlock() throws Exception {
    login("13800000002");
    UserSession.getInstance().restoreSession();
    Intent start = new Intent().putExtra("act", new Act("1", 1, "童趣乐园首届口语大赛"));
    Act1MainActivity page = Robolectric.buildActivity(Act1MainActivity.class, start).setup().get();
    waitFor("contest detail", () -> page.activityDetail != null);
    page.findViewById(R.id.iv_right2).performClick();
    waitFor("share dialog", () -> page.shareDialog.getDialog() != null);
    page.shareDialog.getDialog().findViewById(R.id.tv_wechat_friend).performClick();
    // Before any share, sharedUrl returns an empty string, so this condition stays false until the
    // click has recorded a link.
    waitFor("shared to WeChat", () -> sharedUrl(Wechat.NAME, "url").startsWith(backend.getBaseUrl()));
    assertEquals(backend.getBaseUrl() + "share/activity?activityId=1&sid=0", sharedUrl(Wechat.NAME, "url"));

    AllSourceActivity sources = Robolectric.buildActivity(AllSourceActivity.class).setup().get();
    waitFor("scripts", () -> sources.sourceAdapter != null && sources.sourceAdapter.getItemCount() > 0);
    List<?> items = sources.sourceAdapter.getItems();
    int locked = -1;
    // The loop condition stops at the first match, so locked is the lowest such position; for
    // example, items with permission values 1 then 0 give locked = 1, and no match leaves it at
    // -1.
    for (int i = 0; i < items.size() && locked < 0; i++) {
      SourceItem item = (SourceItem) items.get(i);
      if (item.getIsFree() == 1 && item.getIsHasPermission() != 1) locked = i;
    }
    assertTrue("a locked script", locked >= 0);
    DevRing.c().c(new CommonEvent(1, locked));
    // A one-element array lets the lambda store the dialog it finds, since a captured local cannot
    // be reassigned.
    final ShareUnlockDialog[] unlock = new ShareUnlockDialog[1];
    waitFor("invite dialog", () -> {
      // Scans the framework fragment manager on each poll; if several dialogs match, the last one
      // in the list wins.
      for (Fragment f : sources.getFragmentManager().getFragments()) {
        if (f instanceof ShareUnlockDialog) unlock[0] = (ShareUnlockDialog) f;
      }
      return unlock[0] != null && unlock[0].getDialog() != null;
    });
    unlock[0].getDialog().findViewById(R.id.tv_qq_friend).performClick();
    waitFor("invitation shared to QQ", () -> sharedUrl(QQ.NAME, "titleUrl").startsWith(backend.getBaseUrl()));
    // QQ's link is read under the titleUrl key, unlike WeChat's url key.
    assertTrue(sharedUrl(QQ.NAME, "titleUrl").startsWith(backend.getBaseUrl() + "share/invite"));
  }

  private static String sharedUrl(String platform, String key) {
    // A null last share and a missing key both yield an empty string, so callers can call
    // startsWith without null checks.
    Platform.ShareParams shared = ShareSDK.getPlatform(platform).getLastShared();
    Object url = shared == null ? null : shared.toMap().get(key);
    return url == null ? "" : url.toString();
  }
}
