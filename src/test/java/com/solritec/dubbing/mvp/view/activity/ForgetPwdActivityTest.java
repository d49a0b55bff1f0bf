/*
 * Starts the reset screen with the account and country code as extras, as the login screen would
 * pass them. It asks for a "find_password" code and reads that code back from the backend's store.
 * It then submits a new password with the checkbox ticked. Success is judged only by the session
 * ending up logged in.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reset password: the account comes from the login screen's extras; the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends ScreenTestBase {

  @Test
  public void resetsPasswordAndLogsIn() throws Exception {
    final String mobile = "13800000002";
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class);
    intent.putExtra("account", mobile);
    intent.putExtra("country_code", "86");
    intent.putExtra("country_code_detail", "+86");
    final ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    activity.findViewById(R.id.btn_verify).performClick();
    // Sending the code takes a request, so the test waits until the store holds a code for this
    // mobile and type.
    waitFor("code sent", () -> backend.getStore().verificationCode(mobile, "find_password") != null);

    ((EditText) activity.findViewById(R.id.et_pwd)).setText("newpass1");
    ((EditText) activity.findViewById(R.id.et_verify)).setText(backend.getStore().verificationCode(mobile, "find_password"));
    ((CheckBox) activity.findViewById(R.id.cb_status)).setChecked(true);
    activity.findViewById(R.id.btn_submit).performClick();
    // Logging in happens after further requests, so the session state is polled rather than
    // asserted at once.
    waitFor("logged in with the new password", () -> UserSession.getInstance().isLoggedIn());
  }
}
