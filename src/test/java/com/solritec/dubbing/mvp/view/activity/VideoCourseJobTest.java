package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.jalletia.devring.DevRing;
import com.solritec.dubbing.R;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.manager.UserSession;
import com.solritec.dubbing.mvp.view.adpater.SourceStudiedAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Video courses from the course tab (login first): without the book the buy dialog shows; once
 * bought, a course opens its detail with the story-guide video and the nursery rhyme, which plays
 * as audio and stops the videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseJobTest extends ScreenTestBase {

  @Test
  public void courseTabThenCourseVideoAndRhyme() throws Exception {
    AppConfig.getInstance().setAcceptPrivacyAgreement(true);
    // On Wi-Fi the videos start at once (on mobile data they ask first).
    ConnectivityManager network = (ConnectivityManager) DevRing.b().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    // ShadowMediaPlayer needs media info for each data source it is given; every source here is
    // 60,000 ms long and prepares with no delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    // The video library keeps the current player in statics; drop one an earlier test left behind.
    JZVideoPlayerManager.setFirstFloor(null);
    JZVideoPlayerManager.setSecondFloor(null);
    final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    // A guest is sent to log in and stays on the practice tab.
    main.findViewById(R.id.rbtn_course).performClick();
    assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // The practice tab stays checked for a guest.
    assertTrue(((RadioButton) main.findViewById(R.id.rbtn_dub)).isChecked());
    assertNull(main.getSupportFragmentManager().findFragmentByTag("CourseFragment"));
    // Runs posted work before logging in, so it cannot act on the guest state later.
    shadowOf(Looper.getMainLooper()).idle();

    login("13800000001");
    UserSession.getInstance().restoreSession();
    main.findViewById(R.id.rbtn_course).performClick();
    waitFor("course tab", () -> main.getSupportFragmentManager().findFragmentByTag("CourseFragment") != null);
    Fragment course = main.getSupportFragmentManager().findFragmentByTag("CourseFragment");
    final RecyclerView grid = course.getView().findViewById(R.id.rv_course);
    waitFor("courses", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
    // RecyclerView creates view holders only once laid out; without this,
    // findViewHolderForAdapterPosition returns null.
    grid.measure(0, 0);
    grid.layout(0, 0, 1080, 1920);
    assertEquals("The Little Red Hen",
        ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    // The book is bought outside the app: a seeded user is asked to buy it first.
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("请先购买《读者剧场系列30册》哦\n购买后即可解锁视频课程",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    // The dialog replaces the course detail: no activity was started.
    assertNull(shadowOf(main).getNextStartedActivity());
    ShadowDialog.getLatestDialog().dismiss();

    // Bought: after a refresh the course opens.
    backend.getStore().markBought(backend.getStore().userIdForMobile("13800000001"));
    ((BGARefreshLayout) course.getView().findViewById(R.id.brl_course)).beginRefreshing();
    waitFor("bought", () -> ((SourceStudiedAdapter) grid.getAdapter()).getItems().get(0).getIsBought() == 1);
    // Lays the grid out again so the holders bind the reloaded items.
    grid.layout(0, 0, 1080, 1920);
    grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent intent = shadowOf(main).getNextStartedActivity();
    assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("101", intent.getStringExtra("sourceId"));

    final CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
    final TextView rhyme = detail.findViewById(R.id.tv_nursery_rhymes_name);
    waitFor("course detail", () -> "Hickory Dickory Dock".equals(rhyme.getText().toString()));
    assertEquals("The Little Red Hen", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    // The URL at the player's current index is the one it would play.
    assertEquals(backend.getBaseUrl() + "media/video/item-101-guide.mp4",
        JZUtils.getCurrentFromDataSource(detail.mDvStoryGuide.dataSourceObjects, detail.mDvStoryGuide.currentUrlMapIndex));

    detail.mDvStoryGuide.startButton.performClick();
    // A click moves the player from normal to preparing.
    assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, detail.mDvStoryGuide.currentState);

    // The rhyme plays as audio; the video stops for it.
    detail.findViewById(R.id.iv_nursery_rhymes_play).performClick();
    // Polls isPlaying until the rhyme has started.
    waitFor("rhyme playing", detail.player::isPlaying);
    // The rhyme has sent the video back to its normal, stopped state.
    assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, detail.mDvStoryGuide.currentState);
    detail.findViewById(R.id.iv_nursery_rhymes_play).performClick();
    // A second click on the same button stops the rhyme.
    assertFalse(detail.player.isPlaying());
  }
}
