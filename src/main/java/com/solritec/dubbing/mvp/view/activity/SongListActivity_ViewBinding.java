/*
 * Fills SongListActivity's wave, count, list, name and play/pause fields from the inflated layout.
 * Clicks on play/pause, play-all and the control bar are routed to its onClick through debouncing
 * listeners. The constructor binds after the base binding. unbind clears the fields and listeners
 * before the base unbind, and throws if called again.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;
import com.solritec.dubbing.mvp.view.widget.AudioWaveView;

public class SongListActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private SongListActivity target;

  private View playPauseView;

  private View playAllView;

  private View controlView;

  public SongListActivity_ViewBinding(final SongListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAwv = Utils.findRequiredViewAsType(source, R.id.awv, "field 'mAwv'", AudioWaveView.class);
    target.mTvSongCount = Utils.findRequiredViewAsType(source, R.id.tv_song_count, "field 'mTvSongCount'", TextView.class);
    target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'mRvSong'", RecyclerView.class);
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    // The play/pause view is both a field and a click target, so one lookup feeds both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause' and method 'onClick'");
    target.mIvPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'mIvPlayPause'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Play-all and the control bar are click-only; their views are held just so unbind can detach
    // the listeners.
    view = Utils.findRequiredView(source, R.id.ll_play_all, "method 'onClick'");
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_control, "method 'onClick'");
    controlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SongListActivity target = this.target;
    // Nulling target first makes a second unbind fail fast instead of clearing the activity's
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAwv = null;
    target.mTvSongCount = null;
    target.mRvSong = null;
    target.mTvSongName = null;
    target.mIvPlayPause = null;

    // Removing the listeners drops their captured target, so the views stop referencing the
    // activity.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
    controlView.setOnClickListener(null);
    controlView = null;

    super.unbind();
  }
}
