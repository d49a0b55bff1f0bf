/*
 * Drives account deletion one screen at a time under Robolectric. Each screen is built from the
 * Intent the previous one started, so the steps must run in this order. On the reason screen, a
 * click on next with nothing chosen only shows a toast. Checking the third radio button lets the
 * click start the submit screen, with that reason as an extra. The submit screen asks for a
 * "destoryuser" code, which the test reads back from the backend's store. Confirming the dialog
 * must then remove the mobile's user record.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solritec.dubbing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Delete account: settings → notice → reason (none given is refused) → SMS code → the account is gone. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest extends ScreenTestBase {

  @Test
  public void deletesAccountWithReason() throws Exception {
    // The same number is used to log in, to look up the code in the store and to check at the end
    // that its user id is gone.
    final String mobile = "13800000002";
    login(mobile);
    SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    setting.findViewById(R.id.ll_delete_account).performClick();
    // Robolectric only records the started Intent and does not launch it; getNextStartedActivity
    // takes it off the queue so the next screen can be built from it by hand.
    Intent next = shadowOf(setting).getNextStartedActivity();
    assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());

    DeleteAccountActivity notice = Robolectric.buildActivity(DeleteAccountActivity.class, next).setup().get();
    notice.findViewById(R.id.btn_next).performClick();
    next = shadowOf(notice).getNextStartedActivity();
    assertEquals(DeleteAccountAdviseActivity.class.getName(), next.getComponent().getClassName());

    DeleteAccountAdviseActivity advise = Robolectric.buildActivity(DeleteAccountAdviseActivity.class, next).setup().get();
    advise.findViewById(R.id.btn_next).performClick();
    // The refused click must start nothing, or the later getNextStartedActivity would return that
    // Intent first and the class check would fail.
    assertEquals("请选择或填写注销原因", ShadowToast.getTextOfLatestToast());
    RadioGroup reasons = advise.findViewById(R.id.rg_reason);
    ((RadioButton) reasons.getChildAt(2)).setChecked(true);
    advise.findViewById(R.id.btn_next).performClick();
    next = shadowOf(advise).getNextStartedActivity();
    assertEquals(AccountDeleteSubmitActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("有多个账号", next.getStringExtra("reason"));

    final AccountDeleteSubmitActivity submit = Robolectric.buildActivity(AccountDeleteSubmitActivity.class, next).setup().get();
    submit.findViewById(R.id.btn_verify).performClick();
    // The code reaches the store only after a request, so the test waits until one exists for this
    // mobile and type before typing it in.
    waitFor("code sent", () -> backend.getStore().verificationCode(mobile, "destoryuser") != null);
    ((EditText) submit.findViewById(R.id.verify_input)).setText(backend.getStore().verificationCode(mobile, "destoryuser"));
    submit.findViewById(R.id.btn_submit).performClick();
    // A one-element array lets the lambda hand back the dialog it finds, since a lambda can only
    // capture effectively final locals.
    final Fragment[] dialog = new Fragment[1];
    waitFor("confirm dialog", () -> {
      // Every fragment is scanned and the last DialogFragment with a negative button is kept; a
      // fragment whose view is still null is not shown yet and is skipped.
      for (Fragment f : submit.getFragmentManager().getFragments()) {
        if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.btn_negative) != null) {
          dialog[0] = f;
        }
      }
      return dialog[0] != null;
    });
    dialog[0].getView().findViewById(R.id.btn_negative).performClick();
    // Deletion completes only after a request, so the test waits until the store no longer maps
    // the mobile to a user id.
    waitFor("account deleted", () -> backend.getStore().userIdForMobile(mobile) == null);
    assertNull(backend.getStore().userIdForMobile(mobile));
  }
}
