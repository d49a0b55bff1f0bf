package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.AccountRepository;
import com.solritec.dubbing.api.FeedbackRepository;
import com.solritec.dubbing.mvp.model.entity.MessageItem;
import com.solritec.dubbing.mvp.model.entity.UserInfo;
import com.solritec.dubbing.mvp.model.entity.res.HttpResult;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages: the list with unread marks, a feedback reply opened with its photo and marked read on
 * the list, then all marked read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest extends ScreenTestBase {

  @Test
  @SuppressWarnings("unchecked")
  public void opensReplyAndMarksItRead() throws Exception {
    login("13800000001");
    // a feedback with a photo, answered by the service
    File photo = FeedbackJobTest.png(RuntimeEnvironment.getApplication());
    new FeedbackRepository().uploadImages("没有声音", Arrays.asList(photo, null)).blockingFirst();
    backend.getStore().replyToFeedback(0, "反馈回复", "已经修好了");
    final MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();

    final RecyclerView rv = list.findViewById(R.id.rv_message);
    waitFor("messages", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3);
    rv.measure(0, 0);
    rv.layout(0, 0, 480, 1600);
    View first = rv.getChildAt(0);
    assertEquals("反馈回复", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
    assertEquals(View.VISIBLE, first.findViewById(R.id.iv_point).getVisibility());

    first.performClick();
    Intent open = shadowOf(list).getNextStartedActivity();
    assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
    final MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
    final TextView answer = detail.findViewById(R.id.tv_answer);
    waitFor("detail", () -> "已经修好了".equals(answer.getText().toString()));
    assertEquals("没有声音", ((TextView) detail.findViewById(R.id.tv_question)).getText().toString());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_question1).getVisibility());
    assertEquals(View.GONE, detail.findViewById(R.id.iv_question2).getVisibility());

    // event 43 clears the unread mark on the list
    rv.measure(0, 0);
    rv.layout(0, 0, 480, 1600);
    assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_point).getVisibility());

    detail.findViewById(R.id.ll_bottom).performClick();
    assertEquals(FeedbackActivity.class.getName(),
        shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

    // "mark all read" clears the others too
    list.findViewById(R.id.iv_right2).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    list.optionDialog.getDialog().findViewById(R.id.btn_positive).performClick();
    waitFor("all read", () -> "已全部设为已读".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    for (MessageItem item : list.adapter.getItems()) {
      assertEquals(1, item.getIsRead());
    }
    assertEquals(0, ((HttpResult<UserInfo>) new AccountRepository().loadTopics().blockingFirst()).getBody().getUnReadCount());
  }

  /**
   * Paging holds when a pull-to-refresh or a load-more is turned away while the other runs: with
   * 21 messages (three pages), the list ends with all 21, each once.
   */
  @Test
  public void pagingHoldsWhenALoadIsTurnedAway() throws Exception {
    login("13800000001");
    new FeedbackRepository().uploadImages("没有声音", Arrays.<File>asList()).blockingFirst();
    for (int i = 0; i < 19; i++) {
      backend.getStore().replyToFeedback(0, "回复" + i, "好的");
    }
    final MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
    final RecyclerView rv = list.findViewById(R.id.rv_message);
    waitFor("first page", () -> list.adapter != null && list.adapter.getItems().size() == 10);

    // a load-more while the refresh runs is turned away; the next one takes page 2
    list.mBrlMessage.beginRefreshing();
    scrollToEnd(rv);
    waitFor("refresh", () -> !list.mBrlMessage.isRefreshing());
    scrollToEnd(rv);
    // a refresh while that load-more runs is turned away; the next load-more takes page 3
    list.mBrlMessage.beginRefreshing();
    waitFor("page 2", () -> list.adapter.loadState != 1);
    assertEquals(20, list.adapter.getItems().size());
    scrollToEnd(rv);
    waitFor("page 3", () -> list.adapter.loadState != 1);
    Set<Object> ids = new HashSet<>();
    for (MessageItem item : list.adapter.getItems()) {
      ids.add(item.getId());
    }
    assertEquals(21, ids.size());
    assertEquals(21, list.adapter.getItems().size());
  }

  private static void scrollToEnd(RecyclerView rv) {
    rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 480, 300);
    rv.scrollBy(0, 100000);
  }
}
