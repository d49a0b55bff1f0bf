/*
 * Shows the detail screen for the song the shared music service is playing: lyrics, elapsed and
 * total time, a seek bar, and previous, play/pause and next buttons. initView reads the song list
 * from the intent, then starts and binds the service. Once bound, onServiceConnected takes the
 * player, brings the screen in line with its state, registers playerListener and starts the lyric
 * tick. playerListener's callbacks start or stop ProgressHandler's self-repeating messages, which
 * poll the player for progress, buffer and lyric position. Every control checks player for null,
 * and onDestroy detaches the listener and unbinds without stopping the service.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.contract.EmptyFeedbackView;
import com.solritec.dubbing.mvp.model.entity.SongItem;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.utils.TimeFormatter;
import com.jalletia.musicring.player.callback.PlayerCallback;
import com.jalletia.musicring.support.core.MusicService;
import com.jalletia.musicring.support.core.MusicPlayer;
import com.jalletia.musicring.support.lrcview.LrcView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 歌曲详情展示界面
 */

public class SongDetailActivity extends BarBaseActivity implements EmptyFeedbackView {

    /**
     * Kept so the same intent serves startService and bindService; a started service keeps running
     * after this screen unbinds.
     */
    Intent serviceIntent;
    /**
     * Null until onServiceConnected runs, so every click and seek handler checks it first.
     * Callbacks and handler messages only arrive after it has been set.
     */
    MusicPlayer player;
    PlayerServiceConnection serviceConnection;
    /**
     * Its loops reschedule themselves through this field; onDestroy clears its messages and sets
     * it to null.
     */
    ProgressHandler handler;
    List<SongItem> songs;

    @BindView(R.id.lv_song)
    LrcView mLvSong;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.sb_song)
    SeekBar mSbSong;
    @BindView(R.id.iv_play_pause)
    ImageView mIvPlayPause;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_song_detail;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before the service is bound, because onServiceConnected and the listener
        // callbacks send messages to it.
        handler = new ProgressHandler(this);
        // Indexed with player.getIndex() everywhere below. It must keep the order of the playlist
        // SongListActivity gave the service, which it does because it is that same list passed
        // under "listSong".
        songs = (List<SongItem>) getIntent().getSerializableExtra("listSong");
        startMusicService();
    }

    @Override
    protected void initData() {
        mSbSong.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    // Moving the lyric view here lets it follow the seek at once, instead of
                    // waiting up to 300 ms for the next lyric tick.
                    player.seekToPercent(seekBar.getProgress());
                    // Progress is treated as a share out of 100 of player.getDuration(). For example,
                    // progress 25 with player.getDuration() of 200000 gives 50000. Multiplying before
                    // dividing keeps the fraction in integer math.
                    mLvSong.a(seekBar.getProgress() * player.getDuration() / 100);
                }
            }
        });
        // The callback's time is narrowed from long to int for seekTo. It returns true whether or
        // not the player is bound.
        mLvSong.setOnPlayClickListener(new LrcView.d_2() {
            @Override
            public boolean a(long time) {
                if (player != null) {
                    player.seekTo((int) time);
                }
                return true;
            }
        });
    }

    @OnClick({R.id.iv_previous, R.id.iv_play_pause, R.id.iv_next})
    protected void onClick(View view) {
        // Each button only forwards to the player; the icon and title change later, when the
        // player reports through playerListener.
        switch (view.getId()) {
            case R.id.iv_previous:
                if (player != null) {
                    player.previous();
                }
                break;
            case R.id.iv_play_pause:
                if (player != null) {
                    // The toggle depends on the player's current state; the icon is swapped in
                    // onPlay or onPaused, not here.
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                }
                break;
            case R.id.iv_next:
                if (player != null) {
                    player.next();
                }
                break;
            default:
                break;
        }
    }

    /**
     * startService comes before bindService so the service outlives this screen's unbind in
     * onDestroy.
     */
    private void startMusicService() {
        serviceIntent = new Intent(this, MusicService.class);
        startService(serviceIntent);
        serviceConnection = new PlayerServiceConnection();
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    private class PlayerServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // player must be assigned before the listener is called by hand below, because onPlay
            // reads player.getDuration() from this field rather than from its argument.
            player = ((MusicService.a_2) service).a();
            // The listener's onPlay or onPaused is called by hand to match the title and buttons to player.isPlaying()
            // before the listener is registered.
            if (player.isPlaying()) {
                playerListener.onPlay(player);
            } else {
                playerListener.onPaused(player);
            }
            player.addCallback(playerListener);
            // Times and progress are filled in once here so a paused player still shows where it
            // stopped, since the 113 loop only runs while playing.
            mTvCurrentTime.setText(TimeFormatter.format(player.getCurrentPosition()));
            mTvTotalTime.setText(TimeFormatter.format(player.getDuration()));
            mSbSong.setProgress(player.getProgressPercent());
            // player.getIndex() must be a valid index into songs, here and in every callback
            // below.
            mLvSong.b(songs.get(player.getIndex()).getLrcUrl());
            // Starts the lyric loop; when the player is playing, onPlay above has already started
            // the progress and buffer loops.
            handler.sendEmptyMessage(145);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Held in a field so onDestroy can remove the same instance from the player.
     */
    PlayerCallback playerListener = new PlayerCallback() {
        @Override
        public void onNext(MusicPlayer musicPlayer) {
            // onNext and onPrevious only touch the lyric view, passing it the lyric address of the
            // song at player.getIndex().
            mLvSong.b(songs.get(player.getIndex()).getLrcUrl());
        }

        @Override
        public void onComplete(MusicPlayer musicPlayer) {
            // This leaves the bar at 100 and the time at player.getDuration(), then stops every loop so no
            // tick overwrites that end state.
            setTitleText("");
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_play);
            mSbSong.setProgress(100);
            mTvCurrentTime.setText(TimeFormatter.format(player.getDuration()));
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onPlay(MusicPlayer musicPlayer) {
            setTitleText(songs.get(musicPlayer.getIndex()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_pause);
            mTvTotalTime.setText(TimeFormatter.format(player.getDuration()));
            // Clearing first keeps a single chain of each message; without it, a second onPlay
            // would start a duplicate loop of each kind.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(113);
            handler.sendEmptyMessage(129);
            handler.sendEmptyMessage(145);
        }

        @Override
        public void onPrevious(MusicPlayer musicPlayer) {
            mLvSong.b(songs.get(player.getIndex()).getLrcUrl());
        }

        @Override
        public void onStop(MusicPlayer musicPlayer) {
            // Stop clears every message, so the bar and times stay at their last polled values.
            setTitleText("");
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_play);
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onError(MusicPlayer musicPlayer) {
            setTitleText(songs.get(musicPlayer.getIndex()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_play);
            handler.removeCallbacksAndMessages(null);
            com.jalletia.devring.other.toast.RingToast.show("播放出错");
        }

        @Override
        public void onPaused(MusicPlayer musicPlayer) {
            setTitleText(songs.get(musicPlayer.getIndex()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_play);
            // Only the progress and lyric loops stop; message 129 keeps polling the buffer while
            // paused, so the secondary bar can still grow.
            handler.removeMessages(113);
            handler.removeMessages(145);
        }
    };

    /**
     * Static and holding the activity only weakly, so pending delayed messages do not keep a
     * destroyed activity alive. If the activity is gone, the message is dropped and that loop
     * ends.
     */
    private static class ProgressHandler extends Handler {

        private WeakReference<SongDetailActivity> activityRef;

        public ProgressHandler(SongDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SongDetailActivity activity = activityRef.get();
            if (activity != null) {
                // 113: 播放进度 129: 缓冲进度 145: 歌词位置
                switch (msg.what) {
                    // Each case redraws from the player and posts itself again, so one send starts
                    // a loop that runs until its messages are removed.
                    case 113:
                        activity.mSbSong.setProgress(activity.player.getProgressPercent());
                        activity.mTvCurrentTime.setText(TimeFormatter.format(activity.player.getCurrentPosition()));
                        activity.handler.sendEmptyMessageDelayed(113, 1000);
                        break;
                    case 129:
                        activity.mSbSong.setSecondaryProgress(activity.player.getBufferPercent());
                        activity.handler.sendEmptyMessageDelayed(129, 1000);
                        break;
                    case 145:
                        activity.mLvSong.a(activity.player.getCurrentPosition());
                        // The lyric loop runs every 300 ms, faster than the one-second progress
                        // and buffer loops, so lines change close to their time.
                        activity.handler.sendEmptyMessageDelayed(145, 300);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before unbinding so the player, which outlives this screen,
        // stops calling into a destroyed activity.
        if (player != null) {
            player.removeCallback(playerListener);
        }
        if (serviceConnection != null) {
            // Only unbinds; SongListActivity stops the service in its own onDestroy.
            unbindService(serviceConnection);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
