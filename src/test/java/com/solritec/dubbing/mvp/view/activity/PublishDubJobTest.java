/*
 * Checks what happens after a dub is recorded. finishIntent builds the intent MakeDubActivity
 * would send to FinishDubActivity: script 101's roles with a chosen per-sentence score, and a
 * one-second WAV mix written to the make-dub temp directory. The first test registers a new
 * account through the repositories and publishes a personal work. It follows the success screen
 * and its bonus dialog, then finds the work in MyProductActivity's personal list. The second joins
 * co-work 502 with a score below the role's 60, where only a retry is offered.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.RegistrationRepository;
import com.solritec.dubbing.api.VerifyCodeRepository;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.MyProductItem;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.view.adpater.PrivateProductAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Reviewing and publishing a dub: the finish screen offers what the scores allow, the
 * recording is published as a multipart form, the success screen follows (with the bonus dialog
 * for a first work) and My products lists the new work.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDubJobTest extends ScreenTestBase {

  /** The finish screen as MakeDubActivity opens it, with the roles scored and the mix written. */
  private Intent finishIntent(int type, String productId, int score) throws Exception {
    // Two sentences totalling twice the score give an average of exactly the score, e.g. 90 gives
    // 180 over 2 = 90.
    List<Role> roles = MakeDubJobTest.roles("101", 1011);
    roles.get(0).setSentenceCount(2);
    roles.get(0).setTotalTestScore(2 * score);
    File temp = AppConfig.getInstance().getMakeDubTempDir();
    // One second of 16 kHz mono silence.
    ByteBuffer wav = ByteBuffer.allocate(44 + 32000).order(ByteOrder.LITTLE_ENDIAN);
    wav.put("RIFF".getBytes()).putInt(36 + 32000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
        .putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes()).putInt(32000);
    // The publishing test later asserts that this file is gone, so the name must match the one the
    // finish screen reads and removes.
    try (FileOutputStream out = new FileOutputStream(new File(temp, "roleAudioCopy.wav"))) {
      out.write(wav.array());
    }
    // The dubbing screen's own intent is reused and retargeted at FinishDubActivity, with
    // previewVideoResult false and an empty thumbnail.
    return MakeDubJobTest.makeDubIntent(type, "101", productId, roles)
        .setClass(com.jalletia.devring.DevRing.b(), FinishDubActivity.class)
        .putExtra("previewVideoResult", false).putExtra("videoThumb", "");
  }

  @Test
  public void publishesAPersonalWorkThatMyProductsLists() throws Exception {
    // a new account, whose first published work gets the reading-fund bonus
    String mobile = "13900000017";
    // The account is registered as the app would do it: a code is requested, then the account is
    // created with the code the backend stored and the password 123456 that login later uses.
    new VerifyCodeRepository().checkVerifyCode(mobile, "86", "register").blockingFirst();
    new RegistrationRepository().createOrderDetail("mobile", "86", mobile, "123456",
        backend.getStore().verificationCode(mobile, "register")).blockingFirst();
    login(mobile);
    // Type 1 with no product id is a personal dub of script 101, scored 90.
    FinishDubActivity finish = Robolectric.buildActivity(FinishDubActivity.class, finishIntent(1, null, 90))
        .setup().get();
    Button first = finish.findViewById(R.id.btn_first);
    Button second = finish.findViewById(R.id.btn_second);
    // Qualified, not in a contest: a co-work or a personal work.
    assertEquals("发布合作作品", first.getText().toString());
    assertEquals("发布个人作品", second.getText().toString());

    second.performClick();
    // idleFor(500) moves the looper's clock on so delayed steps of publishing run; peek leaves the
    // intent queued for the read below.
    waitFor("the success screen", () -> {
      MakeDubJobTest.idleFor(500);
      return shadowOf(finish).peekNextStartedActivity() != null;
    });
    Intent next = shadowOf(finish).getNextStartedActivity();
    assertEquals(PublishSuccessActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("isFromMakeDub", false));
    // After a successful publish the temp mix has been deleted.
    assertFalse(new File(AppConfig.getInstance().getMakeDubTempDir(), "roleAudioCopy.wav").exists());

    PublishSuccessActivity success = Robolectric.buildActivity(PublishSuccessActivity.class, next).setup().get();
    assertEquals("发布成功", ((TextView) success.findViewById(R.id.tv_product_type)).getText().toString());
    // For this first published work the success screen opens its confirm dialog, and confirming it
    // starts a screen with the title 童书馆.
    assertTrue(success.confirmDialog.getDialog().isShowing());
    success.confirmDialog.getDialog().findViewById(R.id.btn_confirm).performClick();
    assertEquals("童书馆", shadowOf(success).getNextStartedActivity().getStringExtra("title"));

    final MyProductActivity mine = Robolectric.buildActivity(MyProductActivity.class).setup().get();
    final RadioButton pvt = mine.findViewById(R.id.rbtn_pvt_product);
    // The personal tab's label carries the count of personal works, which loads asynchronously;
    // "(1)" means the new work was counted.
    waitFor("the personal work", () -> "个人作品(1)".equals(pvt.getText().toString()));
    pvt.performClick();
    // The personal list and its adapter only exist once the tab has been picked and its data has
    // arrived.
    waitFor("personal works", () -> mine.findViewById(R.id.rv_pvt_product) != null
        && ((RecyclerView) mine.findViewById(R.id.rv_pvt_product)).getAdapter() != null);
    List<MyProductItem> works =
        ((PrivateProductAdapter) ((RecyclerView) mine.findViewById(R.id.rv_pvt_product)).getAdapter()).getItems();
    assertEquals(1, works.size());
    // The listed work carries item id 101, the script it was dubbed from.
    assertEquals("101", works.get(0).getItemId());
  }

  @Test
  public void unqualifiedJoinOffersOnlyTryAgain() throws Exception {
    login("13800000001");
    // Joining co-work 502 with a score under the role's 60.
    FinishDubActivity finish = Robolectric.buildActivity(FinishDubActivity.class, finishIntent(2, "502", 30))
        .setup().get();
    Button first = finish.findViewById(R.id.btn_first);
    // Below the score only 再试一次 shows, the second button is gone, and clicking it just closes the
    // finish screen.
    assertEquals("再试一次", first.getText().toString());
    assertEquals(View.GONE, finish.findViewById(R.id.btn_second).getVisibility());
    first.performClick();
    assertTrue(finish.isFinishing());
  }
}
