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
import com.jalletia.musicring.a.b.b_2;
import com.jalletia.musicring.support.core.MusicService;
import com.jalletia.musicring.support.core.a_2;
import com.jalletia.musicring.support.lrcview.LrcView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 歌曲详情展示界面
 */

public class SongDetailActivity extends BarBaseActivity<Object> implements EmptyFeedbackView {

    Intent serviceIntent;
    /**
     * Set only when the service binds. Every control checks it for null, because taps can arrive
     * before onServiceConnected runs.
     */
    a_2 player;
    PlayerServiceConnection serviceConnection;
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
        handler = new ProgressHandler(this);
        // Indexed with player.f() everywhere below. It must keep the order of the playlist
        // SongListActivity gave the service, which it does because it is that same list passed
        // under "listSong".
        songs = (List<SongItem>) getIntent().getSerializableExtra("listSong");
        // Runs after the handler exists, because onServiceConnected posts message 145 to it.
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
                    player.c(seekBar.getProgress());
                    // Progress is treated as a share out of 100 of player.e(). For example,
                    // progress 25 with player.e() of 200000 gives 50000. Multiplying before
                    // dividing keeps the fraction in integer math.
                    mLvSong.a(seekBar.getProgress() * player.e() / 100);
                }
            }
        });
        mLvSong.setOnPlayClickListener(new LrcView.d_2() {
            @Override
            public boolean a(long time) {
                if (player != null) {
                    player.d((int) time);
                }
                return true;
            }
        });
    }

    /**
     * Every button does nothing until the service has bound.
     */
    @OnClick({R.id.iv_previous, R.id.iv_play_pause, R.id.iv_next})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_previous:
                if (player != null) {
                    player.m();
                }
                break;
            case R.id.iv_play_pause:
                if (player != null) {
                    if (player.i()) {
                        player.j();
                    } else {
                        player.k();
                    }
                }
                break;
            case R.id.iv_next:
                if (player != null) {
                    player.l();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The service is started as well as bound, so unbinding in onDestroy leaves it running. This
     * screen never stops it; SongListActivity does.
     */
    private void startMusicService() {
        serviceIntent = new Intent(this, MusicService.class);
        startService(serviceIntent);
        serviceConnection = new PlayerServiceConnection();
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Copies the service's current state onto the screen when the binding arrives, since this
     * screen can open partway through a song.
     */
    private class PlayerServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            player = ((MusicService.a_2) service).a();
            // The listener's c or i is called by hand to match the title and buttons to player.i()
            // before the listener is registered.
            if (player.i()) {
                playerListener.c(player);
            } else {
                playerListener.i(player);
            }
            player.a(playerListener);
            mTvCurrentTime.setText(TimeFormatter.format(player.c()));
            mTvTotalTime.setText(TimeFormatter.format(player.e()));
            mSbSong.setProgress(player.d());
            mLvSong.b(songs.get(player.f()).getLrcUrl());
            // Sent after the c/i call above, which clears handler messages, so this 145 is not
            // removed by it.
            handler.sendEmptyMessage(145);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Every callback indexes songs with the player's index, so songs must have the playlist's
     * order and length. Callbacks clear pending messages before posting new ones, so each loop has
     * one copy.
     */
    b_2 playerListener = new b_2() {
        @Override
        public void a(a_2 musicPlayer) {
            mLvSong.b(songs.get(player.f()).getLrcUrl());
        }

        @Override
        public void b(a_2 musicPlayer) {
            // This leaves the bar at 100 and the time at player.e(), then stops every loop so no
            // tick overwrites that end state.
            setTitleText("");
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_play);
            mSbSong.setProgress(100);
            mTvCurrentTime.setText(TimeFormatter.format(player.e()));
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void c(a_2 musicPlayer) {
            setTitleText(songs.get(musicPlayer.f()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_pause);
            mTvTotalTime.setText(TimeFormatter.format(player.e()));
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(113);
            handler.sendEmptyMessage(129);
            handler.sendEmptyMessage(145);
        }

        @Override
        public void d(a_2 musicPlayer) {
            mLvSong.b(songs.get(player.f()).getLrcUrl());
        }

        @Override
        public void f(a_2 musicPlayer) {
            setTitleText("");
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_play);
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void g(a_2 musicPlayer) {
            setTitleText(songs.get(musicPlayer.f()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_play);
            handler.removeCallbacksAndMessages(null);
            com.jalletia.devring.h.h.b_2.a("播放出错");
        }

        @Override
        public void i(a_2 musicPlayer) {
            setTitleText(songs.get(musicPlayer.f()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_detail_play);
            // Only 113 and 145 are removed; the 129 loop keeps updating the secondary progress
            // here.
            handler.removeMessages(113);
            handler.removeMessages(145);
        }
    };

    /**
     * Holds the activity weakly, so delayed messages do not keep a destroyed activity alive. A
     * message that arrives after collection is dropped.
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
                    // Each case reposts itself: 113 and 129 every 1000 ms, 145 every 300 ms. A
                    // loop runs until removeMessages or removeCallbacksAndMessages clears it.
                    case 113:
                        activity.mSbSong.setProgress(activity.player.d());
                        activity.mTvCurrentTime.setText(TimeFormatter.format(activity.player.c()));
                        activity.handler.sendEmptyMessageDelayed(113, 1000);
                        break;
                    case 129:
                        activity.mSbSong.setSecondaryProgress(activity.player.b());
                        activity.handler.sendEmptyMessageDelayed(129, 1000);
                        break;
                    case 145:
                        activity.mLvSong.a(activity.player.c());
                        activity.handler.sendEmptyMessageDelayed(145, 300);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The listener is removed before unbinding, so the service stops calling into this activity.
     * Messages are cleared before handler is nulled, because handleMessage reposts through
     * activity.handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.b(playerListener);
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
