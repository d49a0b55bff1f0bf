/*
 * Covers four logins under Robolectric. The first enters a number to reveal the password row,
 * expects a wrong-password toast, then reaches MainActivity with the right password. The second
 * expires the current token in the store, then logs in as another account and checks the session
 * holds that account's profile. The third files a write-off for an account, logs out, accepts the
 * revoke offer at login and then logs in. The fourth uses the separate password screen, where an
 * empty password is refused before any request.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;

import android.app.DialogFragment;
import android.app.Fragment;

import com.solritec.dubbing.api.AccountDeletionRepository2;
import com.solritec.dubbing.api.VerifyCodeRepository;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in: the number is checked, the password row opens, a wrong password is refused, the right one logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ScreenTestBase {

  @Test
  public void logsInWithPassword() throws Exception {
    final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    final View pwdRow = activity.findViewById(R.id.ll_pwd);
    ((EditText) activity.findViewById(R.id.et_account)).setText("13800000001");
    activity.findViewById(R.id.btn_login).performClick();
    // The first click only checks the number, and the password row appears after that check, so
    // the test waits for it.
    waitFor("password row", () -> pwdRow.getVisibility() == View.VISIBLE);

    ((EditText) activity.findViewById(R.id.et_pwd)).setText("654321");
    activity.findViewById(R.id.btn_login).performClick();
    // Any password but "123456" is expected to be refused; the toast arrives after a request, so
    // it is polled.
    waitFor("wrong password refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

    ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
    activity.findViewById(R.id.btn_login).performClick();
    waitFor("logged in", () -> UserSession.getInstance().isLoggedIn());
    // The main screen starts after the login state changes, so it is waited for separately; peek
    // keeps the Intent for the take that follows.
    waitFor("main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  /** A session that ran out without a log-out: the next login's requests carry the new token. */
  @Test
  public void logsInAgainAfterTheSessionExpired() throws Exception {
    login("13800000001");
    // The store stops accepting the token of the session just created, so any further use of it
    // runs into an expired session.
    backend.getStore().expireToken(UserSession.getInstance().getToken());
    DevRing.d().a().a("user_expiry", 1L);
    // restoreSession runs after both changes, so the app starts this test from the expired
    // session.
    UserSession.getInstance().restoreSession();

    final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.et_account)).setText("13800000002");
    activity.findViewById(R.id.btn_login).performClick();
    final View pwdRow = activity.findViewById(R.id.ll_pwd);
    waitFor("password row", () -> pwdRow.getVisibility() == View.VISIBLE);
    ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
    activity.findViewById(R.id.btn_login).performClick();
    waitFor("logged in", () -> UserSession.getInstance().isLoggedIn());
    // "Tom" is the profile of the number just used, not of the first login, so the session holds
    // the new account's data.
    assertEquals("Tom", UserSession.getInstance().getBabyInfo().getRealName());
  }

  /** An account in its log-off protection period: the login offers to revoke the log-off. */
  @Test
  public void revokesPendingLogOff() throws Exception {
    final String mobile = "13800000002";
    login(mobile);
    // The repository calls run in this order: checkVerifyCode first, so the store holds a
    // "destoryuser" code, which is then passed to sendVerifyCode.
    new VerifyCodeRepository().checkVerifyCode(mobile, "86", "destoryuser").blockingFirst();
    new VerifyCodeRepository().sendVerifyCode(mobile, "86",
        backend.getStore().verificationCode(mobile, "destoryuser"), "destoryuser").blockingFirst();
    // Any RuntimeException from blockingFirst is caught, so the test goes on to the login.
    try {
      new AccountDeletionRepository2().loadConfig().blockingFirst();
    } catch (RuntimeException emptyBody) {
      // the write-off answers with an empty body
    }
    // A local logout, so the login screen starts without a session while the write-off is still
    // pending.
    UserSession.getInstance().logout();

    final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.et_account)).setText(mobile);
    activity.findViewById(R.id.btn_login).performClick();
    final View pwdRow = activity.findViewById(R.id.ll_pwd);
    waitFor("password row", () -> pwdRow.getVisibility() == View.VISIBLE);
    ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
    activity.findViewById(R.id.btn_login).performClick();
    final Fragment[] dialog = new Fragment[1];
    // The revoke offer is found the same way as other confirm dialogs, as the last shown
    // DialogFragment, here one with a positive button.
    waitFor("revoke offer", () -> {
      for (Fragment f : activity.getFragmentManager().getFragments()) {
        if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.btn_positive) != null) {
          dialog[0] = f;
        }
      }
      return dialog[0] != null;
    });
    dialog[0].getView().findViewById(R.id.btn_positive).performClick();
    waitFor("revoked", () -> "撤销账号注销成功".equals(ShadowToast.getTextOfLatestToast()));
    // The account and password are still in their fields after revoking, so one more click logs
    // in.
    activity.findViewById(R.id.btn_login).performClick();
    waitFor("logged in", () -> UserSession.getInstance().isLoggedIn());
  }

  /** The password login screen: an empty password is refused before any request, then it logs in. */
  @Test
  public void logsInOnOtherScreen() throws Exception {
    final LoginOtherActivity activity = Robolectric.buildActivity(LoginOtherActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.et_account)).setText("13800000001");
    activity.findViewById(R.id.btn_login).performClick();
    // The toast is checked straight after the click, with no waiting, so the refusal must come
    // before any request.
    assertEquals(activity.getString(R.string.check_input), ShadowToast.getTextOfLatestToast());
    // the click listener is debounced until the main looper runs
    shadowOf(Looper.getMainLooper()).idle();
    ((EditText) activity.findViewById(R.id.et_pwd)).setText("123456");
    // The main looper has just been run, so this second click gets past the debounce.
    activity.findViewById(R.id.btn_login).performClick();
    // The login itself needs a request, so the session state is polled.
    waitFor("logged in", () -> UserSession.getInstance().isLoggedIn());
  }
}
