package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Level report, from the level-up dialog after publishing: the level reached, the level scale and the dubbing records; the button leads to practice. */
@RunWith(RobolectricTestRunner.class)
public class LevelReportJobTest extends ScreenTestBase {

  @Test
  public void showsLevelAndRecordsThenGoesToPractice() throws Exception {
    login("13800000001");
    // As the dub submission opens the publish screen when the child has passed a level.
    Intent published = new Intent(DevRing.b(), PublishSuccessActivity.class).putExtra("productType", 1)
        .putExtra("sourceId", "101").putExtra("productId", "501").putExtra("isLevelImprove", true)
        .putExtra("isFromMakeDub", true);
    // Because isLevelImprove is true, setup shows the level-up dialog. The test reads the field
    // directly.
    PublishSuccessActivity publish = Robolectric.buildActivity(PublishSuccessActivity.class, published).setup().get();
    // The dialog's buttons live in its Dialog window, not the fragment view.
    publish.levelImproveDialog.getDialog().findViewById(R.id.btn_confirm).performClick();
    Intent report = shadowOf(publish).getNextStartedActivity();
    assertEquals(LevelReportActivity.class.getName(), report.getComponent().getClassName());

    LevelReportActivity activity = Robolectric.buildActivity(LevelReportActivity.class, report).setup().get();
    final RecyclerView records = activity.findViewById(R.id.rv_level_record);
    // The adapter is set only once the report has arrived. The texts below are filled with it.
    waitFor("report", () -> records.getAdapter() != null);
    assertEquals("恭喜升级到 Level 2", ((TextView) activity.findViewById(R.id.tv_line1)).getText().toString());
    // the average of the records listed (86, 82 and 88), not the level test's 55
    assertEquals("挑战平均分 85分", ((TextView) activity.findViewById(R.id.tv_line2)).getText().toString());
    // on the level scale, the child's level is the one coloured
    LinearLayout scale = activity.findViewById(R.id.ll_progress);
    int themeColor = activity.getResources().getColor(R.color.theme_color);
    // Child 1 reads "2", so the scale's children start at level 1 at index 0.
    assertEquals(themeColor, ((TextView) scale.getChildAt(1)).getCurrentTextColor());
    assertEquals("2", ((TextView) scale.getChildAt(1)).getText().toString());
    // Lily dubbed in works 501, 503 and 504.
    assertEquals(3, records.getAdapter().getItemCount());

    Button jump = activity.findViewById(R.id.btn_jump);
    // The button names the level just reached.
    assertEquals("开始进行 Level 2 等级练习", jump.getText().toString());
    jump.performClick();
    Intent main = shadowOf(activity).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    // The practice tab is chosen through the "tag" extra of MainActivity.
    assertEquals("PracticeFragment", main.getStringExtra("tag"));
  }
}
