/*
 * Collects one work and one script through CollectRepository, then opens the favourites screen.
 * The test checks that both tab labels end in a count of one and that the works list is filled. It
 * then switches to the scripts tab, taps the first row and expects that script's detail. The
 * collect calls go through the repository directly, so the screen only has to load what already
 * exists.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.CollectRepository;
import com.solritec.dubbing.mvp.model.entity.req.CollectReq;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites: the tab counts come from the stand-in, the works tab lists the collected work, the scripts tab opens a script. */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest extends ScreenTestBase {

  @Test
  public void showsCountsAndCollectedWorks() throws Exception {
    login("13800000001");
    CollectReq work = new CollectReq();
    // Type 2 marks a work and needs its dubbingStatId; the script below uses type 1 with "0".
    work.setType(2);
    work.setItemId("101");
    work.setDubbingStatId("502");
    // A status of 1 is required before the screen opens; otherwise the counts below could never
    // reach one.
    assertEquals(1, ((HttpResult) new CollectRepository().removeRank(work).blockingFirst()).getStatus());
    CollectReq script = new CollectReq();
    script.setType(1);
    script.setItemId("103");
    script.setDubbingStatId("0");
    assertEquals(1, ((HttpResult) new CollectRepository().removeRank(script).blockingFirst()).getStatus());

    final CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
    final RadioButton product = activity.findViewById(R.id.rbtn_collect_product);
    final RadioButton source = activity.findViewById(R.id.rbtn_collect_source);
    // Each tab label carries its count in parentheses, so "(1)" means the collected item was
    // counted.
    waitFor("counts", () -> product.getText().toString().endsWith("(1)")
        && source.getText().toString().endsWith("(1)"));
    final RecyclerView list = activity.findViewById(R.id.rv_product);
    waitFor("collected works", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);

    // The scripts tab lists the collected script, and a tap opens that script.
    source.performClick();
    // rv_source is looked up inside the condition because it may not exist until the scripts tab
    // has been shown.
    waitFor("collected scripts", () -> activity.findViewById(R.id.rv_source) != null
        && ((RecyclerView) activity.findViewById(R.id.rv_source)).getAdapter() != null);
    // The row lookup helper from SearchJobTest is reused to click the first laid-out row.
    SearchJobTest.row(activity.findViewById(R.id.rv_source), 0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(SourceDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("103", next.getStringExtra("itemId"));
  }
}
