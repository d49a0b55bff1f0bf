/*
 * Runs the child profile screen for a newly registered account, filling in avatar, name, sex and
 * birthday, then reads the saved profile back. Registration is done through the repositories with
 * blockingFirst, so the account exists before the screen starts. The avatar step is simulated in
 * two parts: a gallery result pointing at a generated PNG, then the real crop activity's result
 * forwarded back. The saved profile is fetched through AccountRepository after the screen moves on
 * to MainActivity.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountRepository;
import com.solritec.dubbing.api.RegistrationRepository;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.LoginRegisterRes;
import com.solritec.dubbing.mvp.view.widget.dialog.PhotoDialog;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Child profile after sign-up: name, sex, picked birthday and a cropped avatar are saved, then on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ChildProfileJobTest extends ScreenTestBase {

  @Test
  @SuppressWarnings("unchecked")
  public void completesChildProfile() throws Exception {
    // a new account, registered as the register screen does (its info answers 7001)
    final String mobile = "13900000018";
    // Requesting a code with purpose "register" puts it in the backend store; the next call reads
    // it from there to create the account.
    new VerifyCodeRepository().checkVerifyCode(mobile, "86", "register").blockingFirst();
    // Saving the login result makes the new account the session user that the profile screen
    // edits.
    UserSession.getInstance().saveLoginInfo((LoginRegisterRes) new RegistrationRepository().createOrderDetail(
        "mobile", "86", mobile, "abc123", backend.getStore().verificationCode(mobile, "register")).blockingFirst());
    // Both permissions are granted up front so the photo dialog's album action can go ahead
    // without a permission prompt.
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    final AddChildActivity activity = Robolectric.buildActivity(AddChildActivity.class).setup().get();

    // avatar: album (the device's answer supplied), then the crop screen
    activity.findViewById(R.id.iv_avatar).performClick();
    // PhotoDialog is a framework Fragment; isAdded makes sure it is attached and its dialog exists
    // before clicking.
    waitFor("photo dialog", () -> activity.getFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof PhotoDialog && f.isAdded()));
    // Every PhotoDialog found gets the album click; the pick intent is read once afterwards.
    for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
      if (f instanceof PhotoDialog) {
        ((PhotoDialog) f).getDialog().findViewById(R.id.tv_album).performClick();
      }
    }
    ShadowActivity shadow = shadowOf(activity);
    Intent pick = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // The gallery's answer is supplied as RESULT_OK with the file Uri of the generated PNG, and
    // the screen then starts the crop intent read next.
    shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(activity))));
    Intent crop = shadow.getNextStartedActivity();
    // The crop intent drives a real UCropActivity; its own result code and data are passed back
    // once it finishes.
    ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup();
    waitFor("cropped", () -> cropper.get().isFinishing());
    shadow.receiveResult(crop, shadowOf(cropper.get()).getResultCode(), shadowOf(cropper.get()).getResultIntent());

    ((EditText) activity.findViewById(R.id.et_name)).setText("Amy");
    // The male choice is stored as sex 0, as checked against the saved profile.
    activity.findViewById(R.id.rb_male).performClick();
    // no birthday yet: the next step stays closed
    assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
    activity.findViewById(R.id.ll_birthday).performClick();
    Dialog picker = ShadowDialog.getLatestDialog();
    // Confirming without moving the picker stores today's date, which the birthday check below
    // compares against.
    picker.findViewById(R.id.btn_confirm).performClick();
    assertTrue(activity.findViewById(R.id.btn_next).isEnabled());

    // the bound click listeners are debounced until the main looper runs
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.btn_next).performClick();
    waitFor("main screen", () -> shadow.peekNextStartedActivity() != null);
    assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    assertTrue(UserSession.getInstance().isLoggedIn());
    // loadTopics answers with the session account's UserInfo, read here to confirm the server copy
    // and not only the screen.
    UserInfo child = ((HttpResult<UserInfo>) new AccountRepository().loadTopics().blockingFirst()).getBody();
    assertEquals("Amy", child.getRealName());
    assertEquals(0, child.getSex());
    // The expected birthday is today in yyyy-MM-dd; a run that crosses midnight between picking
    // and checking could disagree.
    assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), child.getBirthday());
    assertTrue(child.getHeadPortraitUrl().contains("media/upload/avatar-"));
  }

  /**
   * Writes a 40 by 30 single-colour PNG named picked.png into the cache dir, replacing any earlier
   * file; the quality value of 100 has no effect on lossless PNG.
   */
  private static File png(Activity activity) throws Exception {
    File file = new File(activity.getCacheDir(), "picked.png");
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xff66cc33);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
