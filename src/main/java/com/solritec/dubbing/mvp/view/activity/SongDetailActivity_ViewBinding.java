/*
 * Fills SongDetailActivity's view fields from the inflated layout and routes clicks on the
 * play/pause, previous and next views to its onClick, each through a debouncing listener. The
 * constructor runs the base binding first, then looks views up by id. unbind clears the fields,
 * detaches the listeners and then calls the base unbind. A second unbind throws, because target is
 * nulled on the first call.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;
import com.jalletia.musicring.support.lrcview.LrcView;

public class SongDetailActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  private SongDetailActivity target;

  private View playPauseView;

  private View previousView;

  private View nextView;

  public SongDetailActivity_ViewBinding(final SongDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The play/pause view is both a field and a click target, so it is looked up once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause' and method 'onClick'");
    target.mIvPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'mIvPlayPause'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSbSong = Utils.findRequiredViewAsType(source, R.id.sb_song, "field 'mSbSong'", SeekBar.class);
    target.mTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrentTime'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    target.mLvSong = Utils.findRequiredViewAsType(source, R.id.lv_song, "field 'mLvSong'", LrcView.class);
    // Previous and next are click-only, so their views are kept just to detach the listeners
    // later.
    view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SongDetailActivity target = this.target;
    // Nulling target straight after this check is what makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPlayPause = null;
    target.mSbSong = null;
    target.mTvCurrentTime = null;
    target.mTvTotalTime = null;
    target.mLvSong = null;

    // Detaching the listeners drops the anonymous classes' captured target, so the views no longer
    // reference the activity.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
