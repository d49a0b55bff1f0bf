/*
 * Follows an account that needs activation from the login screen to the activation screen, then
 * through it. After the code request, the test reads the issued code from the backend store. It
 * first submits a code that is certain to differ and expects a refusal toast. It then submits the
 * real code and expects the child setup screen. The same mobile number is used at every step, and
 * the activation screen must show it prefilled.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solritec.dubbing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Activate: a number without a password goes from login to activation; a wrong code is refused, the right one activates and logs in. */
@RunWith(RobolectricTestRunner.class)
public class ActivateAccountJobTest extends ScreenTestBase {

  @Test
  public void activatesLegacyAccount() throws Exception {
    final String mobile = "13800000003";
    final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
    // Only the account field is filled and no password is entered; this is what sends the login to
    // activation.
    login.findViewById(R.id.btn_login).performClick();
    // peekNextStartedActivity leaves the intent queued, so the following getNextStartedActivity
    // can still read it.
    waitFor("activation offered", () -> shadowOf(login).peekNextStartedActivity() != null);
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());

    final ActiveActivity activity = Robolectric.buildActivity(ActiveActivity.class, next).setup().get();
    assertEquals(mobile, ((EditText) activity.findViewById(R.id.et_account)).getText().toString());
    activity.findViewById(R.id.btn_verify).performClick();
    // The lookup key "activate_account" must match the purpose the screen sends with its code
    // request, or the wait never ends.
    waitFor("code sent", () -> backend.getStore().verificationCode(mobile, "activate_account") != null);
    String code = backend.getStore().verificationCode(mobile, "activate_account");
    // The verify button is disabled for the countdown, so waiting for this means the code answer
    // has been handled before anything is submitted.
    waitFor("countdown started", () -> !activity.findViewById(R.id.btn_verify).isEnabled());

    ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc123");
    ((EditText) activity.findViewById(R.id.et_verify)).setText(code.equals("0000") ? "1111" : "0000");
    // The code entered just above is chosen so it never equals the real one: if the real code is
    // 0000, 1111 is entered, otherwise 0000.
    activity.findViewById(R.id.btn_submit).performClick();
    waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

    ((EditText) activity.findViewById(R.id.et_verify)).setText(code);
    activity.findViewById(R.id.btn_submit).performClick();
    // activated, logged in with the new password; the account has no child yet (status 7001)
    waitFor("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
    assertEquals(AddChildActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
