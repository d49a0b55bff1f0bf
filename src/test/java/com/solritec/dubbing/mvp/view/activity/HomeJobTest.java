package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.DubbingApplication;
import com.solritec.dubbing.R;
import com.solritec.dubbing.backend.BackendStandIn;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.RankItem;
import com.solritec.dubbing.mvp.view.adpater.CooperateProductAdapter;
import com.solritec.dubbing.mvp.view.adpater.RankAdapter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Home tab from MainActivity: co-productions the user started (with the "more" row to the full
 * list), the open-cooperation overview, the monthly ranking and a like.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends ScreenTestBase {

  /** A third open co-production by Tom, so his home card gets the "more" row. */
  @Before
  public void seedThirdCoProduct() throws Exception {
    // The seed is read only when the backend starts, so it is stopped and started again with the
    // edited seed.
    backend.stop();
    // The extra work is spliced in by plain text. If the seed's formatting of "works": [ changes,
    // replace does nothing and the counts below fail.
    String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)
        .replace("\"works\": [", "\"works\": [\n {\"id\": \"505\", \"itemId\": \"103\", \"userId\": \"2\", \"publicType\": 2,"
            + " \"roles\": [{\"roleId\": 1031, \"userId\": \"2\", \"score\": 80, \"sentenceCount\": 1}]},");
    backend = new BackendStandIn(0, seed).start();
    // The new instance may listen at a different base URL, so the app setting is pointed at it
    // again.
    System.setProperty(DubbingApplication.BACKEND_SETTING, backend.getBaseUrl());
  }

  @Test
  public void homeShowsCoProductsRequestsRankingAndLikes() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    login("13800000002");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rbtn_home).performClick();
    // Runs the tab's fragment transaction, so findFragmentByTag finds it.
    shadowOf(Looper.getMainLooper()).idle();
    View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
    RecyclerView products = home.findViewById(R.id.rv_co_product);
    RecyclerView rank = home.findViewById(R.id.rv_rank);
    waitFor("home sections", () -> products.getAdapter() != null && rank.getAdapter() != null);

    // three started co-productions and the "more" row
    assertEquals(4, products.getAdapter().getItemCount());
    // Only the leading count of open requests is pinned.
    assertTrue(((TextView) home.findViewById(R.id.tv_request_count)).getText().toString().startsWith("2个作品"));
    // Tom's work 503 is third on the monthly board
    assertEquals("本月", ((TextView) home.findViewById(R.id.tv_rank_type)).getText().toString());
    assertTrue(((TextView) home.findViewById(R.id.tv_my_rank)).getText().toString().contains("排名第3名"));

    // Item 0 is already liked by this account, item 1 is not.
    RankAdapter ranks = (RankAdapter) rank.getAdapter();
    RankItem liked = ranks.getItems().get(0);
    RankItem unliked = ranks.getItems().get(1);
    assertEquals("504", liked.getId());
    // already liked by Tom: the like button does nothing
    likeButton(rank, 0).performClick();
    // Still 1: clicking a liked item changes nothing.
    assertEquals(1, liked.getPraiseCount());
    likeButton(rank, 1).performClick();
    // The like answers later. The count is checked only once the flag has flipped.
    waitFor("like", () -> unliked.getIsPraised() == 1);
    assertEquals(1, unliked.getPraiseCount());

    // the "more" row opens the full list of started co-productions
    products.findViewHolderForAdapterPosition(3).itemView.performClick();
    // Position 3 comes after the three co-productions. Its type extra 1 selects the started ones.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(CoProductListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(1, next.getIntExtra("coProductType", 0));
  }

  /**
   * findViewHolderForAdapterPosition returns null for a position not laid out, so only visible
   * rows can be used.
   */
  private static View likeButton(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_like);
  }
}
