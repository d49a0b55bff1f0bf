/*
 * Exercises the all-scripts screen reached from the practice tab's link. The test opens the screen
 * from the Intent that MainActivity started and waits for four scripts. It then covers the unlock
 * confirmation on the locked third row, cancelling it and then accepting it. After unlocking it
 * checks the detail intent, and finally checks that the level filter narrows the list to one
 * script. Two private helpers are shared by the steps: one reads the adapter's items, returning
 * null before the adapter exists, and one lays out a row before clicking it.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.SourceItem;
import com.solritec.dubbing.mvp.view.adpater.SourceLockAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * All scripts from the practice tab's "全部剧本": the list of every level, the level filter, a
 * free script opening its detail, and a locked one unlocked with an invitation credit.
 */
@RunWith(RobolectricTestRunner.class)
public class AllSourceJobTest extends ScreenTestBase {

  @Test
  public void browseByLevelAndUnlock() throws Exception {
    // Both are set before MainActivity is built, so it opens straight onto its tabs for a
    // logged-in user.
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    login("13800000001");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The practice fragment is found by its tag; getView is only non-null because setup() has
    // already run the fragment's lifecycle.
    main.getSupportFragmentManager().findFragmentByTag("PracticeFragment").getView()
        .findViewById(R.id.tv_all_source).performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    AllSourceActivity all = Robolectric.buildActivity(AllSourceActivity.class, open).setup().get();
    RecyclerView list = all.findViewById(R.id.rv_dub);
    // items is called twice because it returns null until the adapter is attached; the null check
    // must come first.
    waitFor("all scripts", () -> items(list) != null && items(list).size() == 4);

    // Lily has one unlock credit: the locked Goldilocks script asks first; cancelling keeps it locked
    assertEquals("103", items(list).get(2).getItemId());
    // A permission value of 0 marks a locked script; after unlocking the same row must read 1.
    assertEquals(0, items(list).get(2).getIsHasPermission());
    tap(list, 2);
    // Both the dialog and its message view are required, because the latest dialog could be
    // another dialog without tv_message.
    waitFor("unlock question", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals("您已邀请5人下载APP，现在可解锁1个配音素材。是否确定解锁此素材？",
        ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
    // Cancelling and then tapping again must show the question once more, which proves the cancel
    // left the script locked.
    ask.findViewById(R.id.btn_negative).performClick();
    tap(list, 2);
    waitFor("unlock question again", () -> ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    // The wait also requires four items with row 2 at permission 1, so it ends only after the list
    // has reloaded, not just on the toast.
    waitFor("unlocked", () -> "解锁成功".equals(ShadowToast.getTextOfLatestToast())
        && items(list).size() == 4 && items(list).get(2).getIsHasPermission() == 1);
    tap(list, 2);
    Intent next = shadowOf(all).getNextStartedActivity();
    assertEquals(SourceDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("103", next.getStringExtra("itemId"));
    // The default of -1 makes a missing roleId extra fail instead of matching 0.
    assertEquals(0, next.getIntExtra("roleId", -1));

    // the level filter: Level 2 holds the Three Little Pigs only
    all.findViewById(R.id.tv_right).performClick();
    // A tag on the level radio button is used as the sign that the levels have loaded before one
    // is chosen.
    waitFor("levels", () -> all.findViewById(R.id.rbtn_j).getTag() != null);
    // Choosing this button must filter to exactly one script and set the title to Level 2, as the
    // next checks require.
    all.findViewById(R.id.rbtn_b).performClick();
    waitFor("level 2", () -> items(list).size() == 1);
    assertEquals("Level 2", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());
    tap(list, 0);
    next = shadowOf(all).getNextStartedActivity();
    assertEquals("102", next.getStringExtra("itemId"));
  }

  /** Taps a row once the list has laid it out. */
  private static void tap(RecyclerView list, int position) {
    // The row is scrolled into place and the main looper is run for 50 ms so the RecyclerView lays
    // it out; without this, findViewHolderForAdapterPosition returns null and the click throws.
    list.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  @SuppressWarnings("unchecked")
  private static List<SourceItem> items(RecyclerView list) {
    // Returns null until an adapter is attached, which is why callers test for null before reading
    // a size or an item.
    return list.getAdapter() == null ? null : ((SourceLockAdapter) list.getAdapter()).getItems();
  }
}
