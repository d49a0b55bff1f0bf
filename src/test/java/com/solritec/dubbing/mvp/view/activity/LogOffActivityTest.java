/*
 * Walks the log-off flow. The first screen's button stays disabled until the agreement box is
 * ticked, and a click then leads to the verify screen once a request answers. There the test asks
 * for a "destoryuser" code, reads it back from the backend's store and submits it. The negative
 * button of the confirm dialog carries out the write-off. The test ends when the session is logged
 * out and MainActivity has been started.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log off: the check passes, the SMS code is verified, the confirmed write-off ends the session. */
@RunWith(RobolectricTestRunner.class)
public class LogOffActivityTest extends ScreenTestBase {

  @Test
  public void logsOff() throws Exception {
    login("13800000002");
    // After the session is restored, the mobile number is read from it rather than written out,
    // and the code is looked up under that number.
    UserSession.getInstance().restoreSession();
    final String mobile = UserSession.getInstance().getBabyInfo().getMobilePhone();
    final LogOffActivity first = Robolectric.buildActivity(LogOffActivity.class).setup().get();
    // not before the agreement is ticked
    assertFalse(first.findViewById(R.id.btn_log_off).isEnabled());
    ((CheckBox) first.findViewById(R.id.cb_status)).setChecked(true);
    first.findViewById(R.id.btn_log_off).performClick();
    // peekNextStartedActivity leaves the Intent in the queue, so the getNextStartedActivity that
    // follows still finds it.
    waitFor("verify screen", () -> shadowOf(first).peekNextStartedActivity() != null);
    Intent next = shadowOf(first).getNextStartedActivity();
    assertEquals(LogOffVerifyActivity.class.getName(), next.getComponent().getClassName());

    final LogOffVerifyActivity verify = Robolectric.buildActivity(LogOffVerifyActivity.class, next).setup().get();
    verify.findViewById(R.id.btn_verify).performClick();
    waitFor("code sent", () -> backend.getStore().verificationCode(mobile, "destoryuser") != null);
    ((EditText) verify.findViewById(R.id.et_verify)).setText(backend.getStore().verificationCode(mobile, "destoryuser"));
    verify.findViewById(R.id.btn_submit).performClick();
    // A one-element array carries the found dialog out of the lambda; the scan keeps the last
    // shown DialogFragment that has a negative button.
    final Fragment[] dialog = new Fragment[1];
    waitFor("confirm dialog", () -> {
      for (Fragment f : verify.getFragmentManager().getFragments()) {
        if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.btn_negative) != null) {
          dialog[0] = f;
        }
      }
      return dialog[0] != null;
    });
    dialog[0].getView().findViewById(R.id.btn_negative).performClick();
    // The logout and the start of the next screen may land at different times, so both are waited
    // for before the Intent is taken.
    waitFor("logged off", () -> !UserSession.getInstance().isLoggedIn()
        && shadowOf(verify).peekNextStartedActivity() != null);
    assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
  }
}
