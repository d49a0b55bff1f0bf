/*
 * Checks that the activity list screen loads two acts into its RecyclerView, and that an event
 * with code 53 carrying an act starts the store applicant screen for that act. The event is handed
 * to DevRing.c().c(...) directly instead of tapping a row, and the started intent is read without
 * waiting.
 */
package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.view.adpater.ActAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Activity list: the acts come from the stand-in; a store row (event 53) opens its applicants. */
@RunWith(RobolectricTestRunner.class)
public class ActListActivityTest extends ScreenTestBase {

  @Test
  public void listsActsAndOpensStoreApplicants() throws Exception {
    login("13800000001");
    ActListActivity activity = Robolectric.buildActivity(ActListActivity.class).setup().get();
    final RecyclerView list = activity.findViewById(R.id.rv_act);
    // The adapter is set only after loading, so the null check guards the cast; two items is the
    // expected count.
    waitFor("acts", () -> list.getAdapter() != null && ((ActAdapter) list.getAdapter()).getItems().size() == 2);
    Act act = ((ActAdapter) list.getAdapter()).getItems().get(0);
    assertEquals("童趣乐园首届口语大赛", act.getName());

    DevRing.c().c(new CommonEvent(53, act));
    // Nothing is awaited here, so the screen must start the next activity while the event is being
    // handled.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(StoreApplyActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(act.getId(), ((Act) next.getSerializableExtra("act")).getId());
  }
}
