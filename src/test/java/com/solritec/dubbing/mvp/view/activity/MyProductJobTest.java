/*
 * Drives the my-products screen as a logged-in user. It waits for both tab counts, checks the
 * co-work list, switches to the personal tab, opens a work's detail, then publishes a personal
 * work as a co-work through a confirmation dialog. Waiting comes from ScreenTestBase's waitFor,
 * and rows come from SearchJobTest.row. The confirmation helper finds the dialog by scanning the
 * platform fragment manager rather than holding a reference.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.adpater.MyProductAdapter2;
import com.solritec.dubbing.mvp.view.adpater.PrivateProductAdapter;
import com.solritec.dubbing.mvp.view.widget.dialog.OptionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My products: counts in the tabs, both tabs listed, a work opened, a personal work published as a co-work. */
@RunWith(RobolectricTestRunner.class)
public class MyProductJobTest extends ScreenTestBase {

  @Test
  public void countsListsBothTabsAndOpensAWork() throws Exception {
    login("13800000001");
    final MyProductActivity activity = Robolectric.buildActivity(MyProductActivity.class).setup().get();
    final RadioButton co = activity.findViewById(R.id.rbtn_co_product);
    final RadioButton pvt = activity.findViewById(R.id.rbtn_pvt_product);
    // Both labels must carry their counts before going on: one co-work and two personal works.
    waitFor("counts", () -> "合作作品(1)".equals(co.getText().toString())
        && "个人作品(2)".equals(pvt.getText().toString()));
    final RecyclerView coList = activity.findViewById(R.id.rv_co_product);
    waitFor("co-works", () -> coList.getAdapter() != null);
    assertEquals("503", ((MyProductAdapter2) coList.getAdapter()).getItems().get(0).getId());

    pvt.performClick();
    // The personal list is looked up on each poll, so the condition also waits for the view itself
    // to be found after the tab switch.
    waitFor("personal works", () -> activity.findViewById(R.id.rv_pvt_product) != null
        && ((RecyclerView) activity.findViewById(R.id.rv_pvt_product)).getAdapter() != null);
    RecyclerView pvtList = activity.findViewById(R.id.rv_pvt_product);
    PrivateProductAdapter works = (PrivateProductAdapter) pvtList.getAdapter();
    assertEquals(2, works.getItems().size());

    SearchJobTest.row(pvtList, 0).performClick();
    // getNextStartedActivity consumes this intent, so the later peek for the publish screen can
    // only see intents started after it.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(works.getItems().get(0).getId(), next.getStringExtra("productId"));

    // A personal work not yet fully dubbed can be published as a co-work after a confirmation.
    int solo = "501".equals(works.getItems().get(0).getId()) ? 0 : 1;
    // The personal list's order is not fixed, so the row for work 501 is picked: row 0 if it holds
    // 501, otherwise row 1.
    View request = SearchJobTest.row(pvtList, solo).findViewById(R.id.btn_request);
    assertEquals(View.VISIBLE, request.getVisibility());
    request.performClick();
    waitFor("confirmation", () -> confirmation(activity) != null);
    confirmation(activity).getDialog().findViewById(R.id.btn_positive).performClick();
    waitFor("published", () -> {
      Intent started = shadowOf(activity).peekNextStartedActivity();
      return started != null && PublishSuccessActivity.class.getName().equals(started.getComponent().getClassName());
    });
    Intent published = shadowOf(activity).getNextStartedActivity();
    assertEquals("501", published.getStringExtra("productId"));
    assertEquals(2, published.getIntExtra("productType", 0));
    // Publishing drops the work from the personal tab's adapter, so two items become one.
    assertEquals(1, works.getItems().size());
  }

  /**
   * Returns the first OptionDialog whose dialog has been created, or null, so waitFor keeps
   * polling until it is showing.
   */
  private static OptionDialog confirmation(MyProductActivity activity) {
    for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
      if (f instanceof OptionDialog && ((OptionDialog) f).getDialog() != null) {
        return (OptionDialog) f;
      }
    }
    return null;
  }
}
