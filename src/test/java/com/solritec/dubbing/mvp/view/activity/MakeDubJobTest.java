package com.solritec.dubbing.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.devring.DevRing;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.solritec.dubbing.R;
import com.solritec.dubbing.api.ResourceDownloadManager;
import com.solritec.dubbing.api2.DubbingActivityApi;
import com.solritec.dubbing.manager.AppConfig;
import com.solritec.dubbing.mvp.model.entity.Role;
import com.solritec.dubbing.mvp.model.entity.table.DubResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/**
 * Making a dub: the plots of script 101 load for the role picked, each of the role's lines is
 * recorded from the microphone and scored by the speech stand-in, and Finish downloads the role and
 * background audio, overlays and mixes the recordings and opens the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
// A phone-sized screen: the default one leaves the plot list no room below the video.
@Config(qualifiers = "w360dp-h640dp")
public class MakeDubJobTest extends ScreenTestBase {

  /**
   * Robolectric's microphone source and extractor tracks are static, so a later test would
   * otherwise read this test's tone and find its tracks.
   */
  @After
  public void clearMicrophone() {
    ShadowAudioRecord.clearSource();
    ShadowMediaExtractor.reset();
    // The video player's surface is static: later tests' players must not find this one.
    cn.jzvd.JZMediaManager.savedSurfaceTexture = null;
    cn.jzvd.JZMediaManager.textureView = null;
  }

  /** A 16 kHz microphone: each recording gets voicedMs of a loud tone, then silence. */
  static void microphone(final long voicedMs) {
    // Keyed by instance, not equals: each AudioRecord keeps its own sample count, so every new
    // recording starts again with voicedMs of tone.
    final Map<AudioRecord, long[]> positions = new IdentityHashMap<>();
    // The provider may be asked from a recording thread, so the map is only touched under its
    // lock.
    ShadowAudioRecord.setSourceProvider(record -> {
      final long[] samples;
      synchronized (positions) {
        // A one-element array so the anonymous reader can advance the count it shares with this
        // record.
        samples = positions.computeIfAbsent(record, r -> new long[1]);
      }
      return new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
          for (int i = 0; i < size; i++, samples[0]++) {
            // Sample count to ms at 16 kHz: sample 48000 is 3000 ms, so microphone(3000) gives the
            // first 48000 samples as tone. Multiplying in long before dividing keeps whole-ms
            // precision without overflow.
            boolean voiced = samples[0] * 1000 / 16000 < voicedMs;
            // Amplitude 8000 of 32767; 0.2 rad a sample at 16000 samples a second is about 510 Hz.
            buffer[offset + i] = voiced ? (short) (Math.sin(samples[0] * 0.2) * 8000) : 0;
          }
          // Every read fills the whole request; the recording never sees a short read or an end.
          return size;
        }
      };
    });
  }

  /**
   * The state the script page leaves: the resource row saved and its video downloaded. The
   * platform's extractor can't parse files on the host, so the video's track (and the audio track
   * the mix encodes) are told to Robolectric's extractor.
   */
  static void scriptVideoDownloaded(String base, String itemId) throws Exception {
    ResourceDownloadManager resources = new ResourceDownloadManager();
    resources.saveResource(Long.valueOf(itemId), 1, base + "media/video/item-" + itemId + ".mp4",
        base + "media/audio/item-" + itemId + "-orig.wav", base + "media/audio/item-" + itemId + "-bg.wav");
    File video = new File(AppConfig.getInstance().getSourceResDir(), itemId + "/item-" + itemId + ".mp4");
    video.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(video)) {
      // The bytes are never parsed; the file only has to exist, and its track comes from the
      // extractor registration below.
      out.write(new byte[64]);
    }
    DubResource resource = resources.loadResource(Long.valueOf(itemId));
    // The saved row must point at the local file for the screen to treat the video as downloaded.
    resource.setVideoPath(video.getAbsolutePath());
    resources.updateResource(resource);
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()),
        new ShadowMediaPlayer.MediaInfo(8500, 0));
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()),
        MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[4096]);
    // Registered by path before the mix creates the file, so the extractor finds it when the mix
    // reads it back.
    String m4a = new File(AppConfig.getInstance().getMakeDubTempDir(), "mixBg.m4a").getAbsolutePath();
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(m4a),
        MediaFormat.createAudioFormat("audio/mp4a-latm", 16000, 1), new byte[2048]);
  }

  /**
   * What the device has at start-up: okdownload's provider created from the manifest, and Wi-Fi
   * (the video player asks before playing over mobile data).
   */
  static void deviceReady() {
    Robolectric.setupContentProvider(OkDownloadProvider.class);
    // Free storage for okdownload's pre-allocation.
    ShadowStatFs.registerStats(AppConfig.getInstance().getSourceResDir().getParentFile(), 1 << 20, 1 << 19, 1 << 19);
    ConnectivityManager connectivity = (ConnectivityManager) DevRing.b().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
  }

  /** The host draws no frames, so the video's surface is handed over as a device's display would. */
  static void videoSurfaceReady() {
    android.view.TextureView texture = cn.jzvd.JZMediaManager.textureView;
    // Only once a player has made its TextureView and before it has a surface; a second call would
    // hand over another surface.
    if (texture != null && cn.jzvd.JZMediaManager.savedSurfaceTexture == null) {
      texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 360, 200);
    }
  }

  /** The recordings the dubbing screen plays back, as the media player knows them on the host. */
  static void recordingsPlayable(long... plotIds) {
    for (long id : plotIds) {
      // Recordings are named by plot id in the temp dir; each plays back as 2 s.
      String path = new File(AppConfig.getInstance().getMakeDubTempDir(), id + ".wav").getAbsolutePath();
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }
  }

  /** The roles of a script as the server offers them, keeping those with the given ids. */
  @SuppressWarnings("unchecked")
  static List<Role> roles(String itemId, int... ids) {
    List<Role> picked = new ArrayList<>();
    for (Role role : ((com.solritec.dubbing.mvp.model.entity.res.HttpResult<List<Role>>)
        DevRing.k().a(DubbingActivityApi.class).getDubbingRoles(itemId).blockingFirst()).getBody()) {
      for (int id : ids) {
        if (role.getId() == id) picked.add(role);
      }
    }
    return picked;
  }

  static Intent makeDubIntent(int type, String sourceId, String productId, List<Role> roles) {
    Intent intent = new Intent(DevRing.b(), MakeDubActivity.class)
        .putExtra("type", type).putExtra("sourceId", sourceId).putExtra("productId", productId);
    Bundle bundle = new Bundle();
    bundle.putSerializable("listRole", (Serializable) roles);
    return intent.putExtras(bundle);
  }

  static void idleFor(long ms) {
    // Moves the paused main-looper clock forward and runs every task that falls due.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** A layout pass of the window at its size. */
  static void layout(View view) {
    // Runs posted adapter updates first, so the pass measures the rows they bind.
    shadowOf(Looper.getMainLooper()).idle();
    View root = view.getRootView();
    root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
    root.layout(0, 0, root.getWidth(), root.getHeight());
  }

  /** The list's row at position. */
  static View item(RecyclerView list, int position) {
    layout(list);
    // Null when the row isn't laid out, so this throws; callers wait until the row exists.
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Records the current plot: the record button, then the microphone until the score shows. */
  static void record(RecyclerView list, int position) throws Exception {
    item(list, position).findViewById(R.id.iv_record).performClick();
    // The recording starts after the cue; the clock then stands still, so the line's time can't
    // run out (event 8) before the microphone's speech and silence have been read.
    idleFor(300);
    // The score shows only once scoring is done, so it marks the end of the recording.
    waitFor("a score for plot " + position, () -> {
      layout(list);
      return item(list, position).findViewById(R.id.tv_score).getVisibility() == View.VISIBLE;
    });
  }

  @Test
  public void recordsScoresAndMixesIntoTheFinishScreen() throws Exception {
    login("13800000001");
    deviceReady();
    microphone(3000);
    scriptVideoDownloaded(backend.getBaseUrl(), "101");
    recordingsPlayable(10101, 10104);

    MakeDubActivity activity = Robolectric.buildActivity(MakeDubActivity.class,
        makeDubIntent(1, "101", null, roles("101", 1011))).setup().visible().get();
    final RecyclerView list = activity.findViewById(R.id.rv_make_dub);
    waitFor("plots", () -> list.getAdapter() != null);
    videoSurfaceReady();
    // Five plots and the finish row; two lines are the Little Red Hen's.
    assertEquals(6, list.getAdapter().getItemCount());
    assertEquals("/2", ((TextView) activity.findViewById(R.id.tv_total_count)).getText().toString());
    // The first run shows the dubbing guide once.
    assertTrue(activity.dubDirectDialog.isAdded());
    // The guide's flag is stored, so the guide won't show on a later run.
    assertTrue(AppConfig.getInstance().hasDirectDub());

    record(list, 0);
    assertEquals("得分: 100", ((TextView) item(list, 0).findViewById(R.id.tv_score)).getText().toString());
    // Next line of the role: the floating button moves on to plot 4 (index 3).
    idleFor(3000);
    activity.findViewById(R.id.fl_position).performClick();
    waitFor("plot 4 selected", () -> {
      idleFor(100);
      layout(list);
      RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
      // Only the current plot's record button is clickable, so this marks the selection moving.
      return row != null && row.itemView.findViewById(R.id.iv_record).isClickable();
    });
    record(list, 3);
    // Both of the role's lines are now recorded.
    assertEquals("2", ((TextView) activity.findViewById(R.id.tv_finish_count)).getText().toString());

    // After the role's last line the floating button moves on to the finish row.
    idleFor(3000);
    activity.findViewById(R.id.fl_position).performClick();
    waitFor("the finish row", () -> {
      idleFor(100);
      layout(list);
      return list.findViewHolderForAdapterPosition(5) != null;
    });
    item(list, 5).findViewById(R.id.btn_finish).performClick();
    waitFor("the finish screen", () -> {
      idleFor(200);
      // peek leaves the intent in place for getNextStartedActivity below.
      return shadowOf(activity).peekNextStartedActivity() != null;
    });
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(FinishDubActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("previewVideoResult", false));
    File temp = AppConfig.getInstance().getMakeDubTempDir();
    // A WAV header alone is 44 bytes; anything longer means samples were written.
    assertTrue(new File(temp, "roleAudioCopy.wav").length() > 44);
    assertTrue(new File(temp, "mixVideo.mp4").exists());
    List<Role> scored = (List<Role>) next.getSerializableExtra("listRole");
    // Two lines each scored 100 give a count of 2 and an average of 100.
    assertEquals(2, scored.get(0).getSentenceCount());
    assertEquals(100, scored.get(0).getAverageTestScore());
  }

  /** Leaving the dubbing screen for a moment and coming back stays on the line it was on. */
  @Test
  public void comingBackStaysOnTheLine() throws Exception {
    login("13800000001");
    deviceReady();
    scriptVideoDownloaded(backend.getBaseUrl(), "101");
    ActivityController<MakeDubActivity> controller = Robolectric.buildActivity(MakeDubActivity.class,
        makeDubIntent(1, "101", null, roles("101", 1011))).setup().visible();
    final RecyclerView list = controller.get().findViewById(R.id.rv_make_dub);
    waitFor("plots", () -> list.getAdapter() != null);
    // A pause and resume in place; plot 0 must still be the current line afterwards.
    controller.pause().resume();
    idleFor(3000);
    assertTrue(item(list, 0).findViewById(R.id.iv_record).isClickable());
  }
}
