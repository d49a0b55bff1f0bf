/*
 * Opens feedback from the settings' feedback row and checks that submitting with no text is
 * refused with a toast. It then adds one picture through the photo dialog's album option. With no
 * album to pick from under Robolectric, the test answers the pick Intent itself with a file URI to
 * a PNG it writes to the cache. After text is entered and submitted, the backend's feedback store
 * must hold exactly one entry. That entry has the text with its space gone, the account's phone
 * number and one image.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.PhotoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the settings: empty text is refused; text and a photo from the album reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest extends ScreenTestBase {

  @Test
  public void sendsTextAndPhoto() throws Exception {
    login("13800000001");
    // Camera and storage permissions are granted before any photo step, so those steps do not stop
    // at a permission request.
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    // reached from the settings' feedback row
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.findViewById(R.id.ll_feedback).performClick();
    Intent open = shadowOf(settings).getNextStartedActivity();
    assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
    final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();

    activity.findViewById(R.id.btn_submit).performClick();
    assertEquals("请输入要反馈的内容", ShadowToast.getTextOfLatestToast());

    // the "add photo" slot opens the photo dialog; the album is the device, so its answer is supplied
    RecyclerView photos = activity.findViewById(R.id.rv_feedback);
    // While no photo is added, the list's first child is the add-photo slot.
    photos.getChildAt(0).findViewById(R.id.fl_add_photo).performClick();
    // The dialog is added through the fragment manager after the click, so the test waits until a
    // PhotoDialog is attached; isAdded rules out one not yet attached.
    waitFor("photo dialog", () -> activity.getFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof PhotoDialog && f.isAdded()));
    photoDialogView(activity, R.id.tv_album).performClick();
    Intent pick = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // receiveResult delivers RESULT_OK with this URI to the activity as if the album had answered
    // the pick Intent.
    shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(activity))));
    // A count of 2 means the picked photo now sits in the list beside the add slot.
    waitFor("photo shown", () -> photos.getAdapter().getItemCount() == 2);

    ((EditText) activity.findViewById(R.id.et_feedback)).setText("声音 太小了");
    activity.findViewById(R.id.btn_submit).performClick();
    waitFor("sent", activity::isFinishing);
    List<Map<String, Object>> feedback = backend.getStore().feedback();
    assertEquals(1, feedback.size());
    // The text was typed with a space, and the stored content is expected without it.
    assertEquals("声音太小了", feedback.get(0).get("content"));
    assertEquals("13800000001", feedback.get(0).get("phone"));
    assertEquals(1, ((List<?>) feedback.get(0).get("images")).size());
  }

  /**
   * Returns a view from the first PhotoDialog's window, looked up through getDialog(). If no such
   * dialog is found, it throws AssertionError so the test fails with a clear message.
   */
  private static android.view.View photoDialogView(Activity activity, int id) {
    for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
      if (f instanceof PhotoDialog) {
        return ((PhotoDialog) f).getDialog().findViewById(id);
      }
    }
    throw new AssertionError("no photo dialog");
  }

  /** A small PNG as the album hands it over. */
  static File png(android.content.Context context) throws Exception {
    // A fixed name in the cache directory, so each call overwrites the same file.
    File file = new File(context.getCacheDir(), "picked.png");
    // A 40 by 30 bitmap filled with one opaque colour; PNG is lossless, so the quality value of
    // 100 has no effect.
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(0xff3366cc);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Checks that compression actually wrote bytes before the file is handed over.
    assertTrue(file.length() > 0);
    return file;
  }
}
