/*
 * Opens RequestListActivity with no login and waits for its list to load. It expects the one open
 * co-work, 502, in the list. Clicking that row must start ProductDetailActivity with the work id
 * and its script id, and the second right-hand icon must start SearchActivity.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.adpater.RequestProductAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Cooperation requests: the open co-works are listed, one opens its detail, the search icon opens search. */
@RunWith(RobolectricTestRunner.class)
public class RequestListJobTest extends ScreenTestBase {

  @Test
  public void listsOpenRequestsAndOpensOne() throws Exception {
    RequestListActivity activity = Robolectric.buildActivity(RequestListActivity.class).setup().get();
    final RecyclerView list = activity.findViewById(R.id.rv_request);
    // The adapter is only set once the request for open co-works answers, so its presence marks
    // the data as loaded.
    waitFor("requests", () -> list.getAdapter() != null);
    RequestProductAdapter adapter = (RequestProductAdapter) list.getAdapter();
    assertEquals(1, adapter.getItems().size());
    assertEquals("502", adapter.getItems().get(0).getId());

    // SearchJobTest.row lays the list out first, since an unlaid RecyclerView has no view holders
    // to click.
    SearchJobTest.row(list, 0).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("502", next.getStringExtra("productId"));
    // The detail screen gets both ids: 502 for the work and 101 for the script it is built on.
    assertEquals("101", next.getStringExtra("sourceId"));

    activity.findViewById(R.id.iv_right2).performClick();
    assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
