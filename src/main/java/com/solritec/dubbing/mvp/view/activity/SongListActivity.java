/*
 * Loads a song list through SongPresenter, shows it in a RecyclerView with a playback bar, and
 * hands the list to the shared music service as its playlist. initView sets the loading layout and
 * a retry that calls presenter.loadSongs. showSongs or showSongError then set the result state,
 * and only a list passing the check in showSongs builds the adapter and starts and binds the
 * service. Once bound, onServiceConnected copies songs into the playlist in the same order, so
 * player indices map straight onto songs and adapter rows. Row taps arrive as event bus messages
 * in onBusEvent, and onDestroy unbinds and stops the service.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.WalletRepository;
import com.solritec.dubbing.contract.SongListView;
import com.solritec.dubbing.mvp.model.entity.SongItem;
import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.solritec.dubbing.mvp.presenter.SongPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.adpater.SongAdapter;
import com.solritec.dubbing.mvp.view.widget.AudioWaveView;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.jalletia.musicring.player.callback.PlayerCallback;
import com.jalletia.musicring.support.core.MusicService;
import com.jalletia.musicring.support.core.MusicPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 歌曲展示界面
 */

public class SongListActivity extends BarBaseActivity<SongPresenter> implements SongListView {

    /**
     * Index-aligned with the service playlist built in onServiceConnected. Values from player.getIndex()
     * are used directly as indices.
     */
    List<SongItem> songs;
    /**
     * Null until the service is bound, which only happens after songs have loaded; the clicks and
     * onBusEvent check it.
     */
    MusicPlayer player;
    Intent serviceIntent;
    PlaylistServiceConnection serviceConnection;

    @BindView(R.id.tv_song_count)
    TextView mTvSongCount;
    @BindView(R.id.awv)
    AudioWaveView mAwv;
    @BindView(R.id.rv_song)
    RecyclerView mRvSong;
    @BindView(R.id.tv_song_name)
    TextView mTvSongName;
    @BindView(R.id.iv_play_pause)
    ImageView mIvPlayPause;

    /**
     * Created in showSongs before the service starts, so playerListener.onPlay can use it without
     * a null check.
     */
    SongAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_song_list;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        setTitleText("经典童谣");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter = new SongPresenter(this, new WalletRepository());
        loadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                // Lets a failed or empty load be repeated from the load layout.
                presenter.loadSongs();
            }
        });
        loadLayout.setLayoutState(1);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showSongs(List<SongItem> list) {
        songs = list;
        // A list failing this check gets no adapter and no service, so player stays null and every
        // control does nothing.
        if (!com.jalletia.devring.i.b_2.a(songs)) {
            // With 12 songs this reads " (共12首)".
            mTvSongCount.setText(" (共" + songs.size() + "首)");
            adapter = new SongAdapter(songs);
            mRvSong.setLayoutManager(new LinearLayoutManager(this));
            mRvSong.setAdapter(adapter);
            // The service is started only here, after songs is set, because onServiceConnected
            // copies songs into the playlist.
            startMusicService();
            loadLayout.setLayoutState(2);
        } else {
            loadLayout.setLayoutState(3);
            com.jalletia.devring.other.toast.RingToast.show("没有歌曲可以播放哦~");
        }
    }

    @Override
    public void showSongError(String errorMsg) {
        loadLayout.setLayoutState(3);
        com.jalletia.devring.other.toast.RingToast.show(errorMsg);
    }

    @OnClick({R.id.ll_control, R.id.iv_play_pause, R.id.ll_play_all})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_control:
                Intent intent = new Intent(this, SongDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole list is passed because the detail screen looks songs up by
                // player.getIndex(). The cast only succeeds if the list's runtime type is
                // Serializable.
                bundle.putSerializable("listSong", (Serializable) songs);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_play_pause:
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.play();
                    }
                }
                break;
            case R.id.ll_play_all:
                if (player != null) {
                    // Resets to the first song before playing, whatever index the player held.
                    player.setIndex(0);
                    player.play();
                }
                break;
            default:
                break;
        }
    }

    private void startMusicService() {
        serviceIntent = new Intent(this, MusicService.class);
        // Started as well as bound, so the service keeps running while the detail screen binds and
        // unbinds; only onDestroy here stops it.
        startService(serviceIntent);
        serviceConnection = new PlaylistServiceConnection();
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private class PlaylistServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Each SongItem is added as a Track in list order, which keeps player.getIndex() valid
            // for songs and for adapter rows.
            List<com.jalletia.musicring.player.model.Track> playlist = new ArrayList<>();
            for (SongItem song : songs) {
                playlist.add(song);
            }
            player = ((MusicService.a_2) service).a();
            player.setPlaylist(playlist);
            player.setPlayMode(12);
            player.setPreload(true, true);
            player.addCallback(playerListener);
            // Shows the first song's name on bind, whatever player.getIndex() returns.
            mTvSongName.setText(songs.get(0).getName());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and then stopping the service ends it for both screens; the detail screen
        // never stops it itself.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            stopService(serviceIntent);
        }
        // The wave is stopped unconditionally, since it may still be running from onPlay.
        mAwv.stop();
    }

    PlayerCallback playerListener = new PlayerCallback() {
        @Override
        public void onComplete(MusicPlayer musicPlayer) {
            mTvSongName.setText("");
            mIvPlayPause.setImageResource(R.mipmap.ic_list_play);
            mAwv.stop();
        }

        @Override
        public void onPlay(MusicPlayer musicPlayer) {
            mTvSongName.setText(songs.get(musicPlayer.getIndex()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_list_pause);
            // The selected row follows the player index, and onBusEvent compares against it to
            // tell a repeat tap on the playing row.
            adapter.setSelectedPosition(musicPlayer.getIndex());
            mAwv.start();
        }

        @Override
        public void onStop(MusicPlayer musicPlayer) {
            mTvSongName.setText("");
            mIvPlayPause.setImageResource(R.mipmap.ic_list_play);
            mAwv.stop();
        }

        @Override
        public void onError(MusicPlayer musicPlayer) {
            mTvSongName.setText(songs.get(musicPlayer.getIndex()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_list_play);
            com.jalletia.devring.other.toast.RingToast.show("播放出错");
            mAwv.stop();
        }

        @Override
        public void onPaused(MusicPlayer musicPlayer) {
            mTvSongName.setText(songs.get(musicPlayer.getIndex()).getName());
            mIvPlayPause.setImageResource(R.mipmap.ic_list_play);
            // Pause only pauses the wave, unlike stop, complete and error, which stop it.
            mAwv.pause();
        }
    };

    /**
     * Type 40 carries a tapped row index. For example, with playIndex 3 and row 3 selected,
     * tapping row 3 opens the detail screen. Tapping row 5 calls previous() or next() if 5 equals
     * player.previousIndex(3) or player.nextIndex(3), otherwise setIndex(5) then play().
     */
    @Subscribe
    public void onBusEvent(CommonEvent event) {
        switch (event.getType()) {
            case 40: // 列表选择
                if (player == null) {
                    return;
                }
                // The event data must be an Integer; it is unboxed into a row position.
                int position = (int) event.getData();
                int playIndex = player.getIndex();
                // A tap counts as a repeat only when it is on the player's index and that row is
                // also the adapter's selection; any other tap changes the song.
                if (position != playIndex || adapter.getSelectedPosition() != playIndex) {
                    // Neighbouring rows go through previous() or next(), so the player's own index
                    // rules apply; other rows jump directly.
                    if (position == player.previousIndex(playIndex)) {
                        player.previous();
                    } else if (position == player.nextIndex(playIndex)) {
                        player.next();
                    } else {
                        player.setIndex(position);
                        player.play();
                    }
                } else {
                    // Same extras as the ll_control click, so both routes open the detail screen
                    // with the full list.
                    Intent intent = new Intent(this, SongDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listSong", (Serializable) songs);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
