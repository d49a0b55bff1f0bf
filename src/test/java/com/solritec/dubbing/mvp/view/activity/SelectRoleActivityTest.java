/*
 * Covers role selection in two entries. In the first, Lily joins co-work 502: the roles fetched
 * for script 101 and work 502 are passed to SelectRoleActivity as "listRole". The taken role shows
 * Tom's name, picking a free one enables dubbing, and dubbing stores and downloads the work's
 * resources before starting MakeDubActivity with the single picked role. In the second, Tom
 * challenges finished co-work 503 from its ProductDetailActivity page. That opens role selection
 * with both of script 102's roles selectable, and dubbing starts a type 1 dub with the picked
 * role.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.CollectApiImpl;
import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;
import com.solritec.dubbing.mvp.view.adpater.RoleSelectAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Joining a co-production: the work's roles from the stand-in are shown, taken ones with who took
 * them; picking a free one enables dubbing, which downloads the video and opens the dubbing screen.
 * Challenging a finished work starts a solo dub, where every role of the script is free.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectRoleActivityTest extends ScreenTestBase {

  @Test
  @SuppressWarnings("unchecked")
  public void showsFreeRolesAndEnablesDubOnPick() throws Exception {
    // Lily, the seeded user who owns work 501.
    login("13800000001");
    // As ProductDetailPresenter.startPerformance: the roles of work 502 (script 101), Dog taken by Tom.
    HttpResult<List<Role>> roles = (HttpResult<List<Role>>) new CollectApiImpl()
        .checkCollectByName("101", "502").blockingFirst();
    // Status 1 marks the role list as answered; the body is then handed over the same way the work
    // page hands it on.
    assertEquals(1, roles.getStatus());

    Intent intent = new Intent(DevRing.b(), SelectRoleActivity.class)
        .putExtra("type", 2).putExtra("sourceId", "101").putExtra("productId", "502");
    Bundle bundle = new Bundle();
    bundle.putSerializable("listRole", (Serializable) roles.getBody());
    intent.putExtras(bundle);
    // type 2 marks a join of an existing co-work, identified by productId 502 on script 101.
    SelectRoleActivity activity = Robolectric.buildActivity(SelectRoleActivity.class, intent).setup().get();

    RecyclerView list = activity.findViewById(R.id.rv_role);
    RoleSelectAdapter adapter = (RoleSelectAdapter) list.getAdapter();
    assertEquals(3, adapter.getItems().size());
    final Button dub = activity.findViewById(R.id.btn_dub);
    // Nothing is picked yet, so dubbing stays disabled; three roles are listed, taken and free
    // alike.
    assertFalse(dub.isEnabled());

    // The list is measured and laid out by hand so its rows get view holders that can be read and
    // clicked.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    // Row 1 is the taken role, showing the taker's name over the 已配音 mark.
    assertEquals("Tom\n已配音", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
        .findViewById(R.id.tv_user_name)).getText().toString());
    // Lily dubbed the Little Red Hen in her own work 501; in this work the role is free to pick.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_role).performClick();
    // Picking a role enables the button after the looper runs, and it also marks the role as
    // selected in the adapter's items.
    waitFor("dub enabled", dub::isEnabled);
    assertTrue(adapter.getItems().get(0).isSelected());

    // Dub: the work's video (its resource row saved by the work's page) is downloaded, then dubbing opens.
    String base = backend.getBaseUrl();
    // Saves the resource row for work 502 with the script's video, the work's audio and the
    // background audio on the backend, as the work page would have done.
    new ResourceDownloadManager().saveResource(502L, 2, base + "media/video/item-101.mp4",
        base + "media/works/502.wav", base + "media/audio/item-101-bg.wav");
    // MakeDubJobTest.deviceReady prepares the device for dubbing, and the record-audio permission
    // is granted on the shadow application so the recording check passes.
    MakeDubJobTest.deviceReady();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    dub.performClick();
    // The download runs off the main thread, so the test waits until the dubbing screen's intent
    // is queued.
    waitFor("the dubbing screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MakeDubActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(2, next.getIntExtra("type", 0));
    assertEquals("502", next.getStringExtra("productId"));
    // Only the picked role is passed on, and the video file named in the saved resource row now
    // exists on disk.
    assertEquals(1, ((List<Role>) next.getSerializableExtra("listRole")).size());
    assertTrue(new File(new ResourceDownloadManager().loadResource(502L).getVideoPath()).exists());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void challengeOffersEveryRoleOfTheScript() throws Exception {
    // Tom, who dubbed First Pig in co-work 503.
    login("13800000002");
    MakeDubJobTest.deviceReady();
    // Tom dubbed First Pig in the finished co-work 503; its page offers 我来挑战.
    Intent intent = new Intent(DevRing.b(), ProductDetailActivity.class)
        .putExtra("sourceId", "102").putExtra("productId", "503").putExtra("isRead", 1);
    // The controller is kept so the work page can be paused, stopped and destroyed once its intent
    // has been read, ending what it has running.
    ActivityController<ProductDetailActivity> page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
    final Button challenge = page.get().findViewById(R.id.btn_dub);
    // The button's text changes to 我来挑战 only once the work page has loaded.
    waitFor("the work page", () -> "我来挑战".equals(challenge.getText().toString()));
    challenge.performClick();
    waitFor("role selection", () -> shadowOf(page.get()).peekNextStartedActivity() != null);
    Intent select = shadowOf(page.get()).getNextStartedActivity();
    page.pause().stop().destroy();
    assertEquals(SelectRoleActivity.class.getName(), select.getComponent().getClassName());
    SelectRoleActivity activity = Robolectric.buildActivity(SelectRoleActivity.class, select).setup().get();

    RecyclerView list = activity.findViewById(R.id.rv_role);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    // Both roles of script 102 are offered, each with its checkbox visible, meaning none is shown
    // as taken.
    assertEquals(2, list.getAdapter().getItemCount());
    for (int k = 0; k < 2; k++) {
      assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(k).itemView
          .findViewById(R.id.cb_role).getVisibility());
    }
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_role).performClick();
    final Button dub = activity.findViewById(R.id.btn_dub);
    waitFor("dub enabled", dub::isEnabled);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // The video download step is already satisfied here by MakeDubJobTest.deviceReady, so only the
    // record-audio permission is granted before dubbing.
    dub.performClick();
    waitFor("the dubbing screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(MakeDubActivity.class.getName(), next.getComponent().getClassName());
    // A challenge becomes a solo dub (type 1) of the first role, First Pig.
    assertEquals(1, next.getIntExtra("type", 0));
    assertEquals("First Pig", ((List<Role>) next.getSerializableExtra("listRole")).get(0).getName());
  }
}
