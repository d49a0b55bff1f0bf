package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.RecordApiImpl;
import com.solritec.dubbing.backend.Store;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.model.entity.res.SourceListRes;
import com.solritec.dubbing.mvp.view.adpater.RankAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Script detail, opened from a practice role: the video, the roles with the practised one preset,
 * the ranking, collecting, the studied mark when the video ends, and the step to dubbing (the
 * microphone refused once, then granted: the video downloads and MakeDubActivity starts), and the
 * buy dialog for the story-guide video while the book is not bought.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceDetailJobTest extends ScreenTestBase {

  @Test
  public void detailRolesRankCollectStudyAndDub() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    login("13800000001");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView practiceRoles = main.getSupportFragmentManager().findFragmentByTag("PracticeFragment").getView()
        .findViewById(R.id.rv_role);
    // Lily is at level 2; its first role is the Cat of The Little Red Hen
    waitFor("practice roles", () -> practiceRoles.getAdapter() != null && practiceRoles.getAdapter().getItemCount() > 0);
    practiceRoles.findViewHolderForAdapterPosition(0).itemView.performClick();
    // Robolectric only records started activities, so the detail screen is built from the recorded
    // intent.
    Intent open = shadowOf(main).getNextStartedActivity();
    SourceDetailActivity detail = Robolectric.buildActivity(SourceDetailActivity.class, open).setup().get();
    TextView title = detail.findViewById(R.id.tv_source_title);
    waitFor("detail", () -> "The Little Red Hen".equals(title.getText().toString()));
    assertTrue(detail.mDvSource.getCurrentUrl().toString().contains("media/video/item-101.mp4"));
    assertEquals("Cat", ((TextView) detail.findViewById(R.id.tv_select_role_name)).getText().toString());
    RecyclerView roles = detail.findViewById(R.id.rv_role);
    // The script has three roles.
    assertEquals(3, roles.getAdapter().getItemCount());

    // ranking: no finished co-production of this script yet; the personal board has Lily's work
    waitFor("co-production board", () -> detail.findViewById(R.id.tv_no_rank).getVisibility() == View.VISIBLE);
    // Switches the board from co-production to personal.
    detail.findViewById(R.id.tv_rank_type).performClick();
    RecyclerView rank = detail.findViewById(R.id.rv_rank);
    waitFor("personal board", () -> rank.getAdapter() != null && rank.getVisibility() == View.VISIBLE);
    assertEquals("个人", ((TextView) detail.findViewById(R.id.tv_rank_type)).getText().toString());
    assertEquals("501", ((RankAdapter) rank.getAdapter()).getItems().get(0).getId());

    // collect
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    detail.findViewById(R.id.iv_right2).performClick();
    waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

    // the video has played to its end (the player posts event 34): the script counts as studied
    DevRing.c().c(new CommonEvent(34));
    // studied gives -1 while the script is not listed, so the wait keeps polling.
    waitFor("studied", () -> studied("101") == 1);

    // add the Little Red Hen to the preset Cat
    roles.findViewHolderForAdapterPosition(0).itemView.performClick();

    // the microphone refused: the way to the settings is offered, no dubbing
    detail.findViewById(R.id.btn_dub).performClick();
    // Runs the posted work, so the permission fragment is attached before it is looked up.
    shadowOf(Looper.getMainLooper()).idle();
    android.app.Fragment asker = detail.getFragmentManager().findFragmentByTag("devring_permission");
    // The refusal is fed straight to the permission fragment, as the system dialog would deliver
    // it.
    asker.onRequestPermissionsResult(42, new String[] {Manifest.permission.RECORD_AUDIO},
        new int[] {PackageManager.PERMISSION_DENIED});
    waitFor("settings offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(detail).getNextStartedActivity().getAction());
    // Exactly one activity was started by the refusal; MakeDubActivity was not.
    assertNull(shadowOf(detail).getNextStartedActivity());
    ShadowDialog.getLatestDialog().dismiss();

    // granted: the video downloads, then the dubbing screen starts with both roles
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    detail.findViewById(R.id.btn_dub).performClick();
    // Polls, since the video download comes before the start.
    waitFor("dubbing screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
    Intent dub = shadowOf(detail).getNextStartedActivity();
    assertEquals(MakeDubActivity.class.getName(), dub.getComponent().getClassName());
    assertEquals(1, dub.getIntExtra("type", 0));
    assertEquals("101", dub.getStringExtra("sourceId"));
    @SuppressWarnings("unchecked")
    List<Role> picked = (List<Role>) dub.getSerializableExtra("listRole");
    // Roles are in the order chosen: the preset Cat, then the one added.
    assertEquals(2, picked.size());
    assertEquals("Cat", picked.get(0).getName());
    assertEquals("Little Red Hen", picked.get(1).getName());

    // back from publishing (event 35): the minutes spent since the step to dubbing are sent
    DevRing.c().c(new CommonEvent(35));
    waitFor("study minutes", () -> studyRecords("101", 2) == 1);
    // Exactly one type 1 record, from event 34 above.
    assertEquals(1, studyRecords("101", 1));

    // the book is not bought: the story-guide video offers the buy dialog instead
    detail.findViewById(R.id.iv_study_direct).performClick();
    waitFor("buy dialog", () -> detail.buyDialog.getDialog() != null && detail.buyDialog.getDialog().isShowing());
  }

  /** How many children studied the script, as the script list shows it. */
  @SuppressWarnings("unchecked")
  private static int studied(String itemId) {
    // Only the first page of 10 is read; a script beyond it reads as -1.
    HttpResult<SourceListRes> res = (HttpResult<SourceListRes>) new RecordApiImpl().loadComments(1, 10, 0).blockingFirst();
    for (SourceItem item : res.getBody().getList()) {
      if (itemId.equals(item.getItemId())) {
        return item.getStudiedNum();
      }
    }
    return -1;
  }

  /** The study records the stand-in holds for the script: type 1 watched to the end, 2 minutes spent. */
  @SuppressWarnings("unchecked")
  private int studyRecords(String itemId, int type) throws Exception {
    Field field = Store.class.getDeclaredField("studies");
    field.setAccessible(true);
    int count = 0;
    // Reads the private list while holding the store's monitor, so the loop cannot overlap writers
    // that take the same lock.
    synchronized (backend.getStore()) {
      for (Map<?, ?> record : (List<Map<?, ?>>) field.get(backend.getStore())) {
        // Record values are boxed; equals compares the values, and a missing type (null) simply
        // does not count.
        if (itemId.equals(record.get("itemId")) && Integer.valueOf(type).equals(record.get("type"))) {
          count++;
        }
      }
    }
    return count;
  }
}
