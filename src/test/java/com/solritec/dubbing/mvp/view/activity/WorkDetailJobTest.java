package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Work detail: shown and played, comments listed and sent, liked, collected and uncollected, shared, dubbed. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailJobTest extends ScreenTestBase {

  @Test
  public void commentsLikesCollectsSharesAndDubs() throws Exception {
    login("13800000001");
    Intent intent = new Intent(DevRing.b(), ProductDetailActivity.class)
        .putExtra("sourceId", "101").putExtra("productId", "502").putExtra("isRead", 1);
    final ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    final TextView title = activity.findViewById(R.id.tv_product_title);
    waitFor("detail", () -> "The Little Red Hen".equals(title.getText().toString()));
    final TextView count = activity.findViewById(R.id.tv_comment_count);
    waitFor("comments", () -> " (0)".equals(count.getText().toString()));

    // An empty comment is refused before anything is sent.
    activity.findViewById(R.id.tv_comment).performClick();
    final EditText box = activity.findViewById(R.id.et_comment);
    box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    activity.findViewById(R.id.tv_comment).performClick();
    box.setText("Well done!");
    box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    waitFor("comment sent", () -> " (1)".equals(count.getText().toString()));
    final RecyclerView comments = activity.findViewById(R.id.rv_comment);
    assertEquals(1, comments.getAdapter().getItemCount());

    final TextView likes = activity.findViewById(R.id.tv_like);
    activity.findViewById(R.id.fl_like).performClick();
    waitFor("liked", () -> "1".equals(likes.getText().toString()));

    activity.findViewById(R.id.iv_right1).performClick();
    waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    activity.findViewById(R.id.iv_right1).performClick();
    waitFor("uncollected", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

    activity.findViewById(R.id.iv_right2).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertNotNull(activity.shareDialog);

    activity.findViewById(R.id.btn_dub).performClick();
    waitFor("role selection", () -> {
      Intent next = shadowOf(activity).peekNextStartedActivity();
      return next != null && SelectRoleActivity.class.getName().equals(next.getComponent().getClassName());
    });
  }
}
