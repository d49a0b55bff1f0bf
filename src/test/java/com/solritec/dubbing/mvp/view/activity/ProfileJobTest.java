/*
 * Drives the profile job from the Me tab through EditInfoActivity against the test backend. A
 * seeded account is logged in, MainActivity is started, and its Personal tab must show the child's
 * name and unread count. The test then opens the edit screen from the intent MainActivity queued.
 * There it sets an avatar through the photo dialog, the album pick and a real UCrop run, and sets
 * a birthday through the date picker. After saving, the user info is read back from the server.
 * The still-running Me tab must reload to show "女 0", the sex and an age of 0 for a birthday of
 * today.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountRepository;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.view.widget.dialog.PhotoDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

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

/** Profile: the Me tab shows the child; editing sets a cropped avatar and a picked birthday. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends ScreenTestBase {

  @Test
  @SuppressWarnings("unchecked")
  public void showsProfileAndSavesAvatarAndBirthday() throws Exception {
    login("13800000001");
    UserSession.getInstance().restoreSession();
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    // setup() takes the activity through create, start, resume and visible, so the tab buttons
    // exist before the click.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rbtn_personal).performClick();
    // The name only appears once the profile request answers on an io thread, so waitFor keeps
    // idling the main looper until then; meText returns null while the Personal fragment has no
    // view, which keeps the condition false instead of throwing.
    waitFor("profile", () -> "Lily".equals(meText(main, R.id.tv_name)));
    // The seeded account has two unread messages; the count is read once the name has loaded.
    assertEquals("2", meText(main, R.id.tv_unread_count));

    me(main).findViewById(R.id.ll_base_info).performClick();
    // Robolectric only records started intents, so the edit screen is built by hand from the
    // intent the click queued; nextStarted skips any other intents MainActivity queued earlier.
    Intent edit = nextStarted(shadowOf(main), EditInfoActivity.class);
    final EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();

    // avatar: album (the device's answer supplied), then the crop screen
    activity.findViewById(R.id.iv_avatar).performClick();
    // The PhotoDialog is a framework (android.app) fragment, found through getFragmentManager()
    // rather than the support manager, and is only added after the looper runs.
    waitFor("photo dialog", () -> activity.getFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof PhotoDialog && f.isAdded()));
    // Every PhotoDialog in the manager gets the album click; after the wait above there is at
    // least one.
    for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
      if (f instanceof PhotoDialog) {
        ((PhotoDialog) f).getDialog().findViewById(R.id.tv_album).performClick();
      }
    }
    ShadowActivity shadow = shadowOf(activity);
    // getNextStartedActivity removes the intent from the queue, so this read returns the album
    // pick and the next read returns the crop request started in answer to it.
    Intent pick = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // receiveResult calls the edit screen's onActivityResult as if the gallery had answered, with
    // a PNG file written by FeedbackJobTest as the chosen image.
    shadow.receiveResult(pick, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(FeedbackJobTest.png(activity))));
    Intent crop = shadow.getNextStartedActivity();
    // The crop screen runs for real from the app's request, and it finishes itself once it has
    // written the output.
    ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup();
    ShadowActivity cropShadow = shadowOf(cropper.get());
    waitFor("cropped", () -> cropper.get().isFinishing());
    // The crop's own result code and intent are handed back to the edit screen, doing what the
    // system would do when UCropActivity finishes.
    shadow.receiveResult(crop, cropShadow.getResultCode(), cropShadow.getResultIntent());
    // The cropped file lands at the path the edit screen asked for in its request.
    assertEquals(UCrop.getOutput(crop).getPath(), UCrop.getOutput(cropShadow.getResultIntent()).getPath());

    // birthday: the date picker, confirmed on its default (today)
    activity.findViewById(R.id.tv_birthday).performClick();
    // The birthday click shows the picker as a plain Dialog, so ShadowDialog's latest dialog is
    // the picker.
    Dialog picker = ShadowDialog.getLatestDialog();
    picker.findViewById(R.id.btn_confirm).performClick();
    // The picker defaults to today, so the expected text is today's date built at run time in the
    // same yyyy-MM-dd form the screen shows.
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    assertEquals(today, ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());

    // The save click is followed by a wait for the edit screen to finish.
    activity.findViewById(R.id.tv_right).performClick();
    waitFor("saved", activity::isFinishing);
    // Reading the user info back from the backend shows the birthday and avatar were stored by the
    // server, not only shown on screen.
    HttpResult<UserInfo> info = (HttpResult<UserInfo>) new AccountRepository().loadTopics().blockingFirst();
    assertEquals(today, info.getBody().getBirthday());
    assertTrue(info.getBody().getHeadPortraitUrl().contains("media/upload/avatar-1-"));
    // event 24: the Me tab reloads and shows the new age
    waitFor("profile reloaded", () -> "女 0".equals(meText(main, R.id.tv_sex_age)));
  }

  /**
   * Returns the root view of the fragment tagged "PersonFragment" in MainActivity's support
   * manager, or null while that fragment is not there.
   */
  private static android.view.View me(MainActivity main) {
    androidx.fragment.app.Fragment me = main.getSupportFragmentManager().findFragmentByTag("PersonFragment");
    return me == null ? null : me.getView();
  }

  /**
   * Null-safe text of one view in the Me tab, so waitFor conditions can run before the tab has
   * been created.
   */
  private static String meText(MainActivity main, int id) {
    android.view.View me = me(main);
    return me == null ? null : ((TextView) me.findViewById(id)).getText().toString();
  }

  /**
   * Pops started intents until one whose component class equals the screen's name; intents without
   * a component count as null and are skipped. Intents read along the way are consumed, and an
   * AssertionError is thrown when the queue runs out.
   */
  private static Intent nextStarted(ShadowActivity shadow, Class<?> screen) {
    Intent intent;
    while ((intent = shadow.getNextStartedActivity()) != null) {
      if (screen.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
        return intent;
      }
    }
    throw new AssertionError(screen.getSimpleName() + " not started");
  }
}
