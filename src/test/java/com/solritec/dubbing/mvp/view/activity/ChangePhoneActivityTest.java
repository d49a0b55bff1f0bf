/*
 * Changes the bound phone number through the change-phone screen. The test checks that a code
 * certain to differ from the issued one is refused. It then checks that the real code finishes the
 * screen and updates the session. An account-security screen is built first and kept alive so that
 * event 58, sent when the change succeeds, can update its masked number.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change phone: a wrong code is refused; the right one binds the number and event 58 refreshes account security. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest extends ScreenTestBase {

  @Test
  public void changesPhone() throws Exception {
    login("13800000001");
    final String mobile = "13700000007";
    // The security screen must exist before the change so it is already listening when event 58
    // arrives.
    final AccountSecureActivity secure = Robolectric.buildActivity(AccountSecureActivity.class).setup().get();
    final ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.et_account)).setText(mobile);
    activity.findViewById(R.id.btn_verify).performClick();
    // the answer to the code request has arrived once the button is locked
    waitFor("code sent", () -> !activity.findViewById(R.id.btn_verify).isEnabled());
    // The code is read only after the wait, since the store holds it once the request has been
    // answered; "bind_mobile" is the purpose key.
    String code = backend.getStore().verificationCode(mobile, "bind_mobile");

    ((EditText) activity.findViewById(R.id.et_verify)).setText("0000".equals(code) ? "1111" : "0000");
    // The entered code is chosen to differ from the real one: 1111 if the real code is 0000,
    // otherwise 0000.
    activity.findViewById(R.id.btn_submit).performClick();
    waitFor("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

    ((EditText) activity.findViewById(R.id.et_verify)).setText(code);
    activity.findViewById(R.id.btn_submit).performClick();
    // Finishing the screen is taken as the sign that binding succeeded, before the session is
    // checked.
    waitFor("finished", activity::isFinishing);
    assertEquals(mobile, UserSession.getInstance().getBabyInfo().getMobilePhone());
    final TextView shown = secure.findViewById(R.id.phone_text);
    // Expected masking keeps the first three and last four digits: 13700000007 becomes
    // 137****0007.
    waitFor("account security refreshed by event 58", () -> "137****0007".equals(shown.getText().toString()));
  }
}
