package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Work detail: shown and played, comments listed and sent, liked, collected and uncollected, shared, dubbed. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailJobTest extends ScreenTestBase {

  @Test
  public void commentsLikesCollectsSharesAndDubs() throws Exception {
    login("13800000001");
    // As the login screen does after saving the login, so that checkLogin lets the taps through.
    UserSession.getInstance().restoreSession();
    // Players that earlier tests left playing stay in the player library's static state (a screen
    // the user leaves releases them); they are let go here so this screen's player starts alone.
    JZVideoPlayerManager.setFirstFloor(null);
    JZVideoPlayerManager.setSecondFloor(null);
    // On Wi-Fi the player starts at once (on mobile data it asks first).
    ConnectivityManager network = (ConnectivityManager) DevRing.b().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    Intent intent = new Intent(DevRing.b(), ProductDetailActivity.class)
        .putExtra("sourceId", "101").putExtra("productId", "502").putExtra("isRead", 1);
    ActivityController<ProductDetailActivity> screen = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
    final ProductDetailActivity activity = screen.get();
    final TextView title = activity.findViewById(R.id.tv_product_title);
    waitFor("detail", () -> "The Little Red Hen".equals(title.getText().toString()));
    // Preparing rather than idle shows that the Wi-Fi network set above let the player start
    // without asking first.
    assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, activity.mDvProduct.currentState);
    // The video URL is built on the backend's base URL, with 101 taken from the sourceId extra of
    // the intent.
    assertEquals(backend.getBaseUrl() + "media/video/item-101.mp4",
        JZUtils.getCurrentFromDataSource(activity.mDvProduct.dataSourceObjects, activity.mDvProduct.currentUrlMapIndex));
    final TextView count = activity.findViewById(R.id.tv_comment_count);
    // Waiting for the zero count lets the comment list load first, so the later " (1)" can only
    // come from the comment sent below.
    waitFor("comments", () -> " (0)".equals(count.getText().toString()));

    // An empty comment is refused before anything is sent.
    activity.findViewById(R.id.tv_comment).performClick();
    final EditText box = activity.findViewById(R.id.et_comment);
    box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    // Runs the main-thread work queued by the refused send before the comment input is opened
    // again.
    shadowOf(Looper.getMainLooper()).idle();
    activity.findViewById(R.id.tv_comment).performClick();
    box.setText("Well done!");
    box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    waitFor("comment sent", () -> " (1)".equals(count.getText().toString()));
    final RecyclerView comments = activity.findViewById(R.id.rv_comment);
    assertEquals("the comment and the list footer", 2, comments.getAdapter().getItemCount());

    // The count label changes when the like animation ends; the liked state and count change at once.
    activity.findViewById(R.id.fl_like).performClick();
    waitFor("liked", () -> activity.productDetail.getIsPraised() == 1 && activity.productDetail.getPraiseCount() == 1);
    final TextView likes = activity.findViewById(R.id.tv_like);
    waitFor("like count after the animation", () -> {
      // Each poll moves the paused main looper's clock on by 100 ms. Without it the animation
      // never ends in the test, and the label never changes.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return "1".equals(likes.getText().toString());
    });

    activity.findViewById(R.id.iv_right1).performClick();
    waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    // The same button toggles, so a second tap uncollects. The wait needs the latest toast to
    // change from the text it had after the first tap.
    activity.findViewById(R.id.iv_right1).performClick();
    waitFor("uncollected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

    activity.findViewById(R.id.iv_right2).performClick();
    waitFor("share dialog", () -> activity.shareDialog != null && activity.shareDialog.isAdded());

    activity.findViewById(R.id.btn_dub).performClick();
    waitFor("role selection", () -> {
      // Peeking leaves the started intent in place, so the check can run on every poll.
      Intent next = shadowOf(activity).peekNextStartedActivity();
      return next != null && SelectRoleActivity.class.getName().equals(next.getComponent().getClassName());
    });
    // Leaving the screen releases the player (its state is static and would reach later tests).
    screen.pause().stop().destroy();
  }
}
