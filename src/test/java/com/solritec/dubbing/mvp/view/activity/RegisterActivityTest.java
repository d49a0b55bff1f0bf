/*
 * Registers a fresh number through RegisterActivity. The code is requested from the screen, then
 * read out of the backend's store, since no SMS exists in the test. The test fills the password
 * and code and ticks the agreement box. It passes once the backend holds a user id for the number
 * and the screen has started its next activity.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.solritec.dubbing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register: a code is sent to a new number and the account is created with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ScreenTestBase {

  @Test
  public void registersNewNumber() throws Exception {
    final String mobile = "13900000009";
    final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.et_account)).setText(mobile);
    activity.findViewById(R.id.btn_verify).performClick();
    // The code exists in the store only after the request sent by the verify button has been
    // served.
    waitFor("code sent", () -> backend.getStore().verificationCode(mobile, "register") != null);

    ((EditText) activity.findViewById(R.id.et_pwd)).setText("abc123");
    ((EditText) activity.findViewById(R.id.et_verify)).setText(backend.getStore().verificationCode(mobile, "register"));
    ((CheckBox) activity.findViewById(R.id.cb_status)).setChecked(true);
    activity.findViewById(R.id.btn_submit).performClick();
    waitFor("account created", () -> backend.getStore().userIdForMobile(mobile) != null);
    // peek leaves the started intent queued; only its presence is checked.
    waitFor("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
    assertNotNull(backend.getStore().userIdForMobile(mobile));
  }
}
