/*
 * Walks SearchActivity from its tips to results and back. A logged-in user sees four hot tags and
 * no history, and an empty search is refused with a toast. Clicking the Hen tag fills the box and
 * shows one script and two works, and the second work opens ProductDetailActivity. Clearing the
 * box brings back the tips, now with one history entry. That history is then cleared through the
 * confirm dialog. row lays out a RecyclerView so a given row's view can be clicked.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.view.adpater.SearchProductAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search: hot tags, scripts and works found, a work opened, the history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends ScreenTestBase {

  @Test
  public void searchesByHotTagOpensWorkAndClearsHistory() throws Exception {
    login("13800000001");
    UserSession.getInstance().restoreSession();
    final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    final TagFlowLayout hot = activity.findViewById(R.id.fl_hot);
    // The hot tags come from the backend, so the test waits until all four are added; a fresh
    // search screen has no history to show.
    waitFor("hot tags", () -> hot.getChildCount() == 4);
    assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());

    // An empty search is refused before anything is sent.
    activity.findViewById(R.id.iv_search).performClick();
    assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

    // Every tag is checked by its text, and henTag keeps the one reading Hen.
    View henTag = null;
    for (int i = 0; i < hot.getChildCount(); i++) {
      if ("Hen".equals(((TextView) hot.getChildAt(i).findViewById(R.id.tv_hot)).getText().toString())) {
        henTag = hot.getChildAt(i);
      }
    }
    henTag.findViewById(R.id.ll_hot).performClick();
    final RecyclerView sources = activity.findViewById(R.id.rv_source);
    final RecyclerView works = activity.findViewById(R.id.rv_product);
    // Results count as shown only when the result panel is visible and both the scripts list and
    // the works list have adapters.
    waitFor("results", () -> activity.findViewById(R.id.sv_result).getVisibility() == View.VISIBLE
        && sources.getAdapter() != null && works.getAdapter() != null);
    assertEquals("Hen", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
    assertEquals(1, sources.getAdapter().getItemCount());
    SearchProductAdapter found = (SearchProductAdapter) works.getAdapter();
    assertEquals(2, found.getItems().size());

    // The works list opens the detail screen with the row's dubbingStatId as productId.
    row(works, 1).performClick();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(found.getItems().get(1).getDubbingStatId(), next.getStringExtra("productId"));

    // Emptying the box goes back to the tips, which now list the search just made.
    ((EditText) activity.findViewById(R.id.et_search)).setText("");
    final RecyclerView history = activity.findViewById(R.id.rv_history);
    waitFor("history", () -> activity.findViewById(R.id.ll_history).getVisibility() == View.VISIBLE
        && history.getAdapter() != null && history.getAdapter().getItemCount() == 1);

    // The clean icon shows a confirm dialog; idling the looper lets it appear before its positive
    // button is reached through clearDialog.
    activity.findViewById(R.id.iv_clean).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    activity.clearDialog.getDialog().findViewById(R.id.btn_positive).performClick();
    waitFor("history cleared", () -> activity.findViewById(R.id.ll_history).getVisibility() == View.GONE);
    assertEquals(0, history.getAdapter().getItemCount());
  }

  /** The row view at a position, laying the list out first. */
  static View row(RecyclerView list, int position) {
    // Width is fixed at 1080 and height is left unspecified, so the list measures tall enough to
    // lay out every row rather than just a screenful.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    list.layout(0, 0, 1080, list.getMeasuredHeight());
    // findViewHolderForAdapterPosition only finds rows that were laid out above; for a position
    // past the adapter's end it returns null.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }
}
