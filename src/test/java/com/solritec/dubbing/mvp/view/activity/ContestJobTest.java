package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.DubbingSubmitRepository;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.model.entity.Act;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Contest main page: ranking (popular and score tabs), submitting two works for review in turn,
 * finding a work by its number, and, once results are out, the prize contact form (refused while a
 * field is empty).
 */
@RunWith(RobolectricTestRunner.class)
public class ContestJobTest extends ScreenTestBase {

  @Test
  public void ranksSubmitsFindsAndContactsForPrize() throws Exception {
    login("13800000001");
    UserSession.getInstance().restoreSession();
    // a second contest work of Lily's (the first is 504), published as the dubbing screen does
    new DubbingSubmitRepository().uploadVideo(null, "0", "101", "1011", 3, "80", "2", "1").blockingFirst();
    Intent start = new Intent().putExtra("act", new Act("1", 1, "童趣乐园首届口语大赛"));
    Act1MainActivity page = Robolectric.buildActivity(Act1MainActivity.class, start).setup().get();
    RecyclerView rank = page.findViewById(R.id.rv_rank);
    waitFor("ranking and my works", () -> rank.getAdapter() != null && rank.getAdapter().getItemCount() > 0
        && page.worksAdapter != null);

    // the score ranking tab
    RecyclerView.Adapter<?> popular = rank.getAdapter();
    ((TabLayout) page.findViewById(R.id.tl_rank)).getTabAt(1).select();
    // Switching tabs replaces the adapter, so a different adapter together with rankType 2 marks
    // the score ranking as loaded.
    waitFor("score ranking", () -> rank.getAdapter() != popular && page.rankType == 2);

    // submit my work for review
    DevRing.c().c(new CommonEvent(56, 0));
    waitFor("confirm dialog", () -> page.optionDialog.getDialog() != null);
    page.optionDialog.getDialog().findViewById(R.id.btn_positive).performClick();
    waitFor("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    // Review status 1 marks the first work as submitted.
    assertEquals(1, page.worksAdapter.getItems().get(0).getReviewStatus());
    // then the other one: the work whose button was tapped is the one sent
    DevRing.c().c(new CommonEvent(56, 1));
    // isAdded makes sure this is the dialog for the second work, not the one left over from the
    // first submission.
    waitFor("confirm dialog again", () -> page.optionDialog.getDialog() != null && page.optionDialog.isAdded());
    page.optionDialog.getDialog().findViewById(R.id.btn_positive).performClick();
    waitFor("second submitted", () -> page.worksAdapter.getItems().get(1).getReviewStatus() == 1);

    // find a work by its number
    ((EditText) page.findViewById(R.id.et_search)).setText("100001");
    page.findViewById(R.id.tv_search).performClick();
    ShadowActivity shadow = shadowOf(page);
    final Intent[] found = new Intent[1];
    waitFor("work found", () -> (found[0] = shadow.getNextStartedActivity()) != null);
    assertEquals(ProductDetailActivity.class.getName(), found[0].getComponent().getClassName());
    // Work number 100001 belongs to work 504, the same number DeepLinkJobTest opens from a link.
    assertEquals("504", found[0].getStringExtra("productId"));

    // results are out: contact for the prize
    backend.getStore().passReview("1", 2);
    // A new page is built because the first one loaded its state before the results were out.
    Act1MainActivity results = Robolectric.buildActivity(Act1MainActivity.class, start).setup().get();
    Button contact = results.findViewById(R.id.btn_contact_prize);
    waitFor("prize button", () -> contact.getVisibility() == View.VISIBLE);
    contact.performClick();
    waitFor("prize form", () -> results.contactPrizeDialog.getDialog() != null);
    View form = results.contactPrizeDialog.getDialog().getWindow().getDecorView();
    ((EditText) form.findViewById(R.id.et_name)).setText("2018-05-20");
    ((EditText) form.findViewById(R.id.et_phone)).setText("阳光小学");
    // The address is still empty, so the form refuses with a toast and stays open.
    form.findViewById(R.id.btn_confirm).performClick();
    assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
    ((EditText) form.findViewById(R.id.et_address)).setText("北京市海淀区");
    form.findViewById(R.id.btn_confirm).performClick();
    // Once the contact is sent, the button text changes and the button is disabled, so the prize
    // cannot be claimed twice.
    waitFor("prize contact sent", () -> "已联系兑奖".contentEquals(contact.getText()));
    assertFalse(contact.isEnabled());
    assertTrue(results.hasPrize);
  }
}
