/*
 * Opens the co-production list with type 1, checks that its hint and two rows load, and then sends
 * event code 2 with position 0 through DevRing.c().c(...). It expects the detail screen for the
 * first row's work. The row id is captured before the event so the started intent can be matched
 * to it.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.CoProductAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Co-productions the user started: listed from the stand-in; a tapped row opens the work. */
@RunWith(RobolectricTestRunner.class)
public class CoProductListActivityTest extends ScreenTestBase {

  @Test
  public void listsStartedCoProductsAndOpensOne() throws Exception {
    login("13800000002");
    // coProductType 1 selects the list of co-productions the user started, as the hint text
    // checked next confirms.
    Intent intent = new Intent(DevRing.b(), CoProductListActivity.class).putExtra("coProductType", 1);
    CoProductListActivity activity = Robolectric.buildActivity(CoProductListActivity.class, intent).setup().get();
    assertEquals("我发起的合作配音", ((TextView) activity.findViewById(R.id.tv_co_product_hint)).getText().toString());
    final RecyclerView list = activity.findViewById(R.id.rv_co_product);
    waitFor("co-products", () -> list.getAdapter() != null
        && ((CoProductAdapter) list.getAdapter()).getItems().size() == 2);

    // The first row's id is read before the event, because the event identifies the row only by
    // position 0.
    String id = ((CoProductAdapter) list.getAdapter()).getItems().get(0).getId();
    // The intent is read immediately after the event, so the event must start the detail screen
    // while it is handled.
    DevRing.c().c(new CommonEvent(2, 0));
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(id, next.getStringExtra("productId"));
  }
}
