/*
 * Plays a playlist through Android MediaPlayer, using one main player and optional previous and
 * next players that are prepared ahead and swapped in by next() and previous(). init() must run
 * before use, because it creates the callback list, the message handler, the focus listener and
 * the AudioManager. Loading is asynchronous: loadCurrent starts prepareAsync and posts a timeout
 * message, onPrepared marks the player ready and may seek, and onSeekComplete starts playback.
 * Each state change goes out as an action-only broadcast, as PlayerCallback calls and, when a
 * notifier is set, as notification updates. An audio-focus listener pauses, stops or ducks
 * playback and restores it when focus returns.
 */
package com.jalletia.musicring.support.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalletia.musicring.player.model.Track;
import com.jalletia.musicring.player.callback.PlayerCallback;
import com.jalletia.musicring.player.notification.PlaybackNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for all three of its MediaPlayer instances, so each listener method
 * compares the mp argument with mainPlayer, prevPlayer or nextPlayer to tell which player fired.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final String TAG = MusicPlayer.class.getSimpleName();

    // States
    private boolean nextPrepared;
    /**
     * Set by onPrepared for the matching preload player; next() and previous() swap a preloaded
     * player in only while its flag is true.
     */
    private boolean prevPrepared;
    /**
     * preparing is true while prepareAsync is in flight on mainPlayer; prepared is true once it
     * may be started, sought or queried.
     */
    private boolean preparing;
    private boolean prepared;
    // Preparation
    private boolean seekOnPrepare;

    /**
     * Set by setPreload and read after each main-player preparation to decide which neighbours to
     * preload.
     */
    private boolean preloadPrev;
    private boolean preloadNext;

    // Player
    private MediaPlayer mainPlayer;
    /**
     * Preload players get only the prepared and error listeners; bindListeners adds the rest when
     * one becomes the main player.
     */
    private MediaPlayer prevPlayer;
    private MediaPlayer nextPlayer;

    // Tracks and positions
    private int seekPosition;
    private int bufferPercent;
    /**
     * Playlist position of the current track; loadCurrent always reads the track at this index.
     */
    private int index;
    /**
     * The index each preload player was built for, so next() and previous() land on the track
     * actually prepared, which matters in mode 14, where a fresh nextIndex call would pick another
     * random track.
     */
    private int nextPreloadIndex;
    private int prevPreloadIndex;

    // Callback lists
    private List<PlayerCallback> callbacks;

    // Handler for messages
    private MessageHandler handler;

    // Play modes: 10 and 12 wrap around, 11 repeats the current track,
    // 13 stops after the last track, 14 shuffles
    private int playMode = 10;

    private ControlReceiver receiver;

    private FocusListener focusListener;

    // Tracks
    private List<Track> playlist;
    private Track currentTrack;

    private AudioManager audioManager;

    private PlaybackNotifier notifier;
    private NotificationManager notificationManager;

    // Timeout
    private long prepareTimeout = 15 * 1000;
    /**
     * When false, requestFocus succeeds without asking the AudioManager.
     */
    private boolean audioFocusEnabled = true;
    private int focusGainType = AudioManager.AUDIOFOCUS_GAIN;
    private Notification notification;
    Context context;

    /**
     * Only stores the context; init() must follow before any method that touches callbacks, the
     * handler or audio focus.
     */
    public MusicPlayer(Context context) {
        this.context = context;
    }


    /**
     * Handles handler messages to return error events.
     */
    class MessageHandler extends Handler {

        /**
         * Message 6 is the prepare timeout that loadCurrent posts with a delay, and message 5 is
         * sent by onError for the main player; both produce the error broadcast and an onError
         * call to each callback. The no-argument Handler binds to the Looper of the thread that
         * calls init().
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                case 6:
                    broadcast("com.jalletia.musicring.BOARDCAST_MUSIC_ERROR");
                    if (callbacks != null) for (PlayerCallback playerCallback : callbacks)
                        playerCallback.onError(MusicPlayer.this);
                    break;
            }
        }
    }

    /**
     * Handles audio focus changes.
     */
    class FocusListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * Remembers the previous focus change so that a later gain knows what to undo.
         */
        private int lastFocusChange;
        private boolean resumeOnFocus;

        /**
         * handleFocusChange runs before lastFocusChange is updated, so on a gain restoreFocusState
         * still sees the loss that came before it.
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
            handleFocusChange(focusChange);
            lastFocusChange = focusChange;
        }

        /**
         * Handles audio focus changes based on current focus state and new focus state.
         */
        private void handleFocusChange(final int focusChange) {
            switch (focusChange) {
                // A permanent loss goes through stop(), which releases the main player, so a later
                // gain needs a full reload.
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (isPlaying()) {
                        resumeOnFocus = true;
                        stop();
                    } else {
                        resumeOnFocus = false;
                    }
                    break;
                // Ducking lowers the volume to 30 percent; setVolume has no effect while nothing
                // is prepared.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    setVolume(0.3f, 0.3f);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) {
                        resumeOnFocus = true;
                        pause();
                    } else {
                        resumeOnFocus = false;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    restoreFocusState();
                    break;
            }
        }

        /**
         * Restores the focused state by setting volume and play state based on last focus change.
         */
        private void restoreFocusState() {
            switch (lastFocusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (resumeOnFocus) {
                        // stop() released the main player on the earlier loss, so the track at the
                        // current index is reloaded through loadCurrent(false).
                        runSteps(true, false, false, false);
                        setVolume(1, 1);
                    }
                    break;
                // After a transient loss the player was only paused, so play() can resume it
                // directly.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (resumeOnFocus) {
                        play();
                        setVolume(1, 1);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    setVolume(1, 1);
                    break;

            }
        }
    }

    /**
     * Resets player head/main.
     */
    private void releaseMainPlayer() {
        // Flags and the pending prepare timeout are cleared even when no player exists. onReleased
        // fires only if a player was actually released.
        currentTrack = null;
        preparing = false;
        prepared = false;
        handler.removeMessages(6);

        if (mainPlayer != null) {
            mainPlayer.reset();
            mainPlayer.release();
            mainPlayer = null;
            if (callbacks != null) for (PlayerCallback playerCallback : callbacks)
                playerCallback.onReleased(this);
        }
    }


    /**
     * Resets player next.
     */
    private void releaseNextPlayer() {
        // The flag is cleared before the player is released, so next() can never swap in a
        // released instance.
        nextPrepared = false;

        if (nextPlayer != null) {
            nextPlayer.reset();
            nextPlayer.release();
            nextPlayer = null;
        }
    }

    /**
     * Resets player previous.
     */
    private void releasePrevPlayer() {
        prevPrepared = false;

        if (prevPlayer != null) {
            prevPlayer.reset();
            prevPlayer.release();
            prevPlayer = null;
        }
    }

    /**
     * Adds a player update callback to the callback list.
     */
    public void addCallback(PlayerCallback callback) {
        // Nulls and duplicates are ignored. The list exists only between init() and release().
        if (!callbacks.contains(callback) && callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Returns the current playback position as a percentage of the duration
     */
    public int getProgressPercent() {
        // Multiplying before dividing keeps integer precision: position 45000 and duration 180000
        // give 4500000 / 180000 = 25. While nothing is prepared the duration is 0 and the result
        // is 0.
        if (getDuration() != 0) {
            return (getCurrentPosition() * 100) / getDuration();
        } else {
            return 0;
        }
    }

    /**
     * Sets the playback position to specified milliseconds
     */
    public void seekTo(int milliseconds) {
        // A prepared player seeks at once, and onSeekComplete then starts playback. When idle,
        // loadCurrent(true) sets seekOnPrepare, so onPrepared seeks to the stored position. For
        // example, seekTo(30000) loads, prepares, seeks to 30000 and starts. During preparation
        // the position is only stored.
        seekPosition = milliseconds;
        if (prepared) {
            mainPlayer.seekTo(seekPosition);
            seekPosition = 0;
        } else if (!preparing) {
            loadCurrent(true);
        }
    }

    /**
     * Sets the playback position to a percentage of the duration
     */
    public void seekToPercent(int percent) {
        // For example, 50 percent of 200000 ms is 100000 ms. When nothing is prepared the duration
        // is 0, so this becomes seekTo(0).
        seekTo((percent * getDuration()) / 100);
    }

    /**
     * Returns the current playback position.
     */
    public int getCurrentPosition() {
        // Returns 0 until preparation finishes, so callers can poll safely while loading.
        if (prepared)
            return mainPlayer.getCurrentPosition();
        return 0;
    }

    /**
     * Returns the playback duration.
     */
    public int getDuration() {
        if (prepared)
            return mainPlayer.getDuration();
        return 0;
    }

    /**
     * Returns the playback buffering percent.
     */
    public int getBufferPercent() {
        return bufferPercent;
    }

    /**
     * Returns the current track index.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets play mode
     */
    public void setPlayMode(int mode) {
        this.playMode = mode;
    }

    /**
     * Sets track index.
     */
    public void setIndex(int position) {
        // A changed index clears prepared, so the next play() goes through loadCurrent, which
        // releases the old main player. Setting the same index keeps the current player.
        if (position != index) {
            prepared = false;
        }
        this.index = position;
    }

    /**
     * Replaces the playlist with a single track and selects it
     */
    public void setTrack(Track track) {
        // A new single-item list replaces any earlier playlist, and index 0 selects the track. The
        // prepared flag is cleared, so the next play() or seekTo() loads the new track.
        playlist = new ArrayList<>();
        playlist.add(track);
        index = 0;
        prepared = false;
    }

    /**
     * Sets playlist
     */
    public void setPlaylist(List<Track> list) {
        // Only the list reference is stored; the index and the player state are left unchanged.
        playlist = list;
    }

    /**
     * Must be called once before playback or callback registration.
     */
    public void init(){
        callbacks = new ArrayList<>();
        handler = new MessageHandler();
        focusListener = new FocusListener();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Releases audio focus
     */
    private void abandonFocus() {
        audioManager.abandonAudioFocus(focusListener);
    }

    /**
     * Release all resources
     */
    public void release() {
        // Callbacks are cleared and nulled first, so the onReleased loop inside releaseMainPlayer
        // is skipped during shutdown.
        callbacks.clear();
        callbacks = null;
        abandonFocus();
        releaseAll();
        if (receiver!=null) context.unregisterReceiver(receiver);
        if (notifier!=null){
            notificationManager.cancel(notifier.getNotificationId());
            notifier = null;
        }
    }

    /**
     * Releases all players
     */
    public void releaseAll() {
        // Releases the main player, then the previous and next preload players.
        releaseMainPlayer();
        releasePrevPlayer();
        releaseNextPlayer();
    }

    /**
     * Returns true if no playlist is loaded or it is empty.
     */
    public boolean isPlaylistEmpty() {
        return playlist == null || playlist.isEmpty();
    }

    /**
     * Plays the next song.
     */
    public void next() {
        // With a prepared next player, its instance becomes the main player and starts at once.
        // Otherwise nextIndex picks the track and runSteps loads it to play on prepare. For
        // example, mode 12 with 3 tracks at index 2 moves to index 0.
        if (!isPlaylistEmpty()) {
            index = nextPrepared ? nextPreloadIndex : nextIndex(index);
            if (nextPrepared) {
                // Releasing first also clears currentTrack and the flags, which the following
                // lines set again for the swapped-in player.
                releaseMainPlayer();
                mainPlayer = nextPlayer;
                bindListeners();
                currentTrack = playlist.get(index);
                prepared = true;
                preparing = false;
                nextPrepared = false;
                // Clearing the reference keeps a later releaseNextPlayer from releasing the player
                // that is now the main player.
                nextPlayer = null;
                play();

                // Neighbours are preloaded again around the new index; the prepare methods release
                // and recreate the old preload players.
                runSteps(false, false, preloadPrev, preloadNext);
            } else {
                runSteps(true, true, false, false);
            }
            if (notifier!=null) notifier.onNext(notification);
            if (callbacks != null) for (PlayerCallback playerCallback : callbacks)
                playerCallback.onNext(this);
        } else {
            Log.e(TAG, "请先设置播放资源");
        }
    }

    /**
     * Plays the previous song.
     */
    public void previous() {
        if (!isPlaylistEmpty()) {
            // Mirrors next(), using the previous preload player and prevPreloadIndex.
            index = prevPrepared ? prevPreloadIndex : previousIndex(index);
            if (prevPrepared) {
                releaseMainPlayer();

                mainPlayer = prevPlayer;
                bindListeners();
                currentTrack = playlist.get(index);
                prepared = true;
                preparing = false;
                prevPrepared = false;
                prevPlayer = null;
                play();

                runSteps(false, false, preloadPrev, preloadNext);
            } else {
                runSteps(true, true, false, false);
            }
            if (notifier!=null) notifier.onPrevious(notification);

            if (callbacks != null) for (PlayerCallback playerCallback : callbacks)
                playerCallback.onPrevious(this);
        } else {
            Log.e(TAG, "请先设置播放资源");
        }
    }

    /**
     * Starts media in player head/main.
     */
    public void play() {
        // Prepared: focus is requested and playback starts, and a denied request leaves the player
        // idle. Idle: loadCurrent(true) loads, and playback starts through onPrepared's seek and
        // onSeekComplete. Already preparing: the flag makes that pending preparation end in a seek
        // and a start.
        if (prepared) {
            if (requestFocus()) {
                mainPlayer.start();
                broadcast("com.jalletia.musicring.BOARDCAST_MUSIC_PLAY");
                if (notifier!=null) notifier.updateState(notification, true,currentTrack);
                if (callbacks != null)
                    for (PlayerCallback playerCallback : callbacks)
                        playerCallback.onPlay(this);
            }
        } else if (!preparing) {
            loadCurrent(true);
        } else {
            seekOnPrepare = true;
        }
    }



    /**
     * Pauses media.
     */
    public void pause() {
        // During preparation, clearing seekOnPrepare stops onPrepared from seeking, so
        // onSeekComplete never starts playback.
        if (prepared) {
            mainPlayer.pause();
            broadcast("com.jalletia.musicring.BOARDCAST_MUSIC_PAUSE");
            if (notifier!=null) notifier.updateState(notification, false, currentTrack);
            if (callbacks != null)
                for (PlayerCallback playerCallback : callbacks)
                    playerCallback.onPaused(this);
        } else if (preparing) {
            seekOnPrepare = false;
        }
    }

    /**
     * Stops and releases media.
     */
    public void stop() {
        // The main player is released rather than stopped, so the next play() reloads from the
        // current index. Preload players are kept.
        releaseMainPlayer();
        broadcast("com.jalletia.musicring.BOARDCAST_MUSIC_STOP");
        if (notifier!=null) notifier.onStop(notification);
        if (callbacks != null)
            for (PlayerCallback playerCallback : callbacks)
                playerCallback.onStop(this);
    }

    /**
     * Returns true if media is currently playing.
     */
    public boolean isPlaying() {
        return prepared && mainPlayer != null && mainPlayer.isPlaying();
    }



    /**
     * Binds listeners to the main player.
     */
    private void bindListeners() {
        // Preload players carry only the prepared and error listeners, so all five are attached
        // when a player becomes the main player.
        mainPlayer.setOnPreparedListener(this);
        mainPlayer.setOnBufferingUpdateListener(this);
        mainPlayer.setOnSeekCompleteListener(this);
        mainPlayer.setOnCompletionListener(this);
        mainPlayer.setOnErrorListener(this);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Buffering reports from preload players are ignored.
        if (prepared && mp == mainPlayer)
            this.bufferPercent = percent;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After the complete events, the play mode decides what follows. Mode 13 advances unless
        // the last index has finished, so with 5 tracks at index 4 it stops. Modes 12 and 14 call
        // next(). Mode 11 calls play(), and MediaPlayer.start restarts a completed track from the
        // beginning. Mode 10 and any other value match no case, so playback ends.
        if (prepared) {
            broadcast("com.jalletia.musicring.BOARDCAST_MUSIC_COMPLETE");
            if (callbacks != null) for (PlayerCallback callback : callbacks) {
                callback.onComplete(this);
            }
            switch (playMode) {
                case 13:
                    if (index!=playlist.size()-1) next();
                    break;
                case 12:
                case 14:
                    next();
                    break;
                case 11:
                    play();
                    break;
            }

        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true tells MediaPlayer the error is handled, so it does not also call
        // onCompletion. A failed preload player is only released, and next() and previous() then
        // load the track normally.
        if (mp == mainPlayer) {
            releaseMainPlayer();
            handler.removeMessages(6);
            handler.sendEmptyMessage(5);
        } else if (mp == prevPlayer) {
            releasePrevPlayer();
        } else if (mp == nextPlayer) {
            releaseNextPlayer();
        }
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // For the main player this cancels the timeout and marks it prepared. It seeks when
        // requested: play() leaves seekPosition at 0, so seekTo(0) still runs and onSeekComplete
        // starts playback. Neighbours are then preloaded as configured.
        if (mp == mainPlayer) {
            handler.removeMessages(6);
            prepared = true;
            preparing = false;
            if (seekOnPrepare) {
                mainPlayer.seekTo(seekPosition);
                seekPosition = 0;
            }
            runSteps(false, false, preloadPrev, preloadNext);
        } else if (mp == prevPlayer) {
            prevPrepared = true;
        } else if (mp == nextPlayer) {
            nextPrepared = true;
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Each completed seek on the prepared main player starts playback, including a seekTo()
        // made while paused.
        if (prepared && requestFocus()) {
            mainPlayer.start();
            broadcast("com.jalletia.musicring.BOARDCAST_MUSIC_PLAY");
            if (notifier!=null) notifier.updateState(notification, true, currentTrack);
            if (callbacks != null)
                for (PlayerCallback playerCallback : callbacks)
                    playerCallback.onPlay(this);
        }
    }

    /**
     * Loads and prepares current track in player head/main.
     */
    private void loadCurrent(boolean playOnPrepare) {
        // Any existing main player is replaced. The data source comes from a content URI through
        // the context, or otherwise from a plain path. If any step throws, the player is released
        // and callbacks get onError, with no broadcast.
        if (!isPlaylistEmpty()) {
            releaseMainPlayer();

            mainPlayer = new MediaPlayer();
            bindListeners();

            String path = playlist.get(index).getDataSource();
            try {
                mainPlayer.reset();
                mainPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // Records whether onPrepared should seek and thereby start playback.
                seekOnPrepare = playOnPrepare;
                currentTrack = playlist.get(index);

                if (path.startsWith("content://")) {
                    mainPlayer.setDataSource(context, Uri.parse(path));
                } else {
                    mainPlayer.setDataSource(path);
                }

                mainPlayer.prepareAsync();
                // Removing before posting keeps only one pending timeout; with prepareTimeout at
                // 15000, message 6 fires 15 s after loading starts unless onPrepared or a release
                // cancels it.
                handler.removeMessages(6);
                handler.sendEmptyMessageDelayed(6, prepareTimeout);
                preparing = true;

                broadcast("com.jalletia.musicring.BOARDCAST_MUSIC_PREPARING");
                if (callbacks != null) for (PlayerCallback playerCallback : callbacks) {
                    playerCallback.onPreparing(this);
                }
            } catch (Exception e) {
                releaseMainPlayer();
                if (callbacks != null) for (PlayerCallback playerCallback : callbacks) {
                    playerCallback.onError(this);
                }
                e.printStackTrace();
            }
        }else{
            Log.e(TAG,"请先设置播放资源");
        }
    }





    /**
     * Prepares next player.
     */
    private void prepareNextPlayer() {
        // The target is nextIndex(index), saved so that next() uses the same track; in mode 11
        // this preloads the current track again. A failed setup is only logged, and nextPrepared
        // stays false.
        if (!isPlaylistEmpty()) {
            releaseNextPlayer();
            nextPlayer = new MediaPlayer();
            nextPlayer.setOnPreparedListener(this);
            nextPlayer.setOnErrorListener(this);
            nextPreloadIndex = nextIndex(index);
            String id = playlist.get(nextPreloadIndex).getDataSource();
            try {
                nextPlayer.reset();
                nextPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (id.startsWith("content://")) {
                    nextPlayer.setDataSource(context, Uri.parse(id));
                } else {
                    nextPlayer.setDataSource(id);
                }
                nextPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Log.e(TAG,"请先设置播放资源");
        }
    }


    /**
     * Prepares previous player.
     */
    private void preparePrevPlayer() {
        if (!isPlaylistEmpty()) {
            releasePrevPlayer();
            prevPlayer = new MediaPlayer();
            prevPlayer.setOnPreparedListener(this);
            prevPlayer.setOnErrorListener(this);
            // Same as prepareNextPlayer, but targets previousIndex(index) and stores it in
            // prevPreloadIndex.
            prevPreloadIndex = previousIndex(index);
            String id = playlist.get(prevPreloadIndex).getDataSource();
            try {
                prevPlayer.reset();
                prevPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                if (id.startsWith("content://")) {
                    prevPlayer.setDataSource(context, Uri.parse(id));
                } else {
                    prevPlayer.setDataSource(id);
                }
                prevPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Log.e(TAG,"请先设置播放资源");
        }
    }


    /**
     * Removes a player update callback from the callback list.
     */
    public void removeCallback(PlayerCallback callback) {
        // Requires the list created by init().
        callbacks.remove(callback);
    }

    /**
     * Requests audio focus if it is enabled.
     */
    private boolean requestFocus() {
        // Focus is requested for STREAM_MUSIC with focusGainType; a false result makes play() and
        // onSeekComplete skip starting playback.
        if (!audioFocusEnabled) {
            return true;
        }
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                focusGainType);
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.e(TAG, "请求音频焦点失败");
            return false;
        }
        return true;
    }

    /**
     * Sets audio focus
     */
    public void setAudioFocusEnabled(boolean b) {
        audioFocusEnabled = b;
    }

    /**
     * Loads the current track and/or prepares the previous and next players.
     */
    private void runSteps(boolean curr, boolean playIfPrepared, boolean prev, boolean n) {
        // Runs in order: current track first, then the previous and next preloads, each based on
        // the index at call time.
        if (curr) loadCurrent(playIfPrepared);
        if (prev) preparePrevPlayer();
        if (n) prepareNextPlayer();
    }


    /**
     * Sets which players should be prepared
     */
    public void setPreload(boolean prev, boolean n) {
        // Stores the flags and reloads the current track through loadCurrent(false), replacing any
        // main player. The preloads happen later, when onPrepared runs.
        preloadPrev = prev;
        preloadNext = n;
        runSteps(true,false,false,false);
    }

    /**
     * Sets the volume for player head
     */
    private void setVolume(float left, float right) {
        // Does nothing unless the main player is prepared.
        if (prepared) mainPlayer.setVolume(left, right);

    }

    /**
     * Sends an intent that carries only the action, with no extras.
     */
    private void broadcast(String broadcast){
        Intent intent = new Intent();
        intent.setAction(broadcast);
        context.sendBroadcast(intent);
    }

    private class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Mode 11 repeats the index. Modes 10, 12 and 13 step back and wrap, so index 0 in 4 tracks
     * gives 3. Mode 14 picks a random index from 0 to size minus 1, since Math.random() is below
     * 1. Any other mode returns 0.
     */
    public int previousIndex(int index){
        switch (playMode){
            case 11:
                return index;
            case 13:
            case 12:
            case 10:
                index -= 1;
                if (index < 0) {
                    index = playlist.size() - 1;
                }
                return index;
            case 14:
                index = (int) (Math.random() * playlist.size());
                return index;
        }
        return 0;
    }


    /**
     * 根据播放模式下一首索引
     * @param index
     */
    public int nextIndex(int index){
        // Modes 10, 12 and 13 step forward and wrap, so index 3 in 4 tracks becomes 4, which is
        // not below the size, and then 0. Mode 11 returns the same index, mode 14 a random one,
        // and any other mode returns 0.
        switch (playMode){
            case 11:
                return index;
            case 13:
            case 12:
            case 10:
                index += 1;

                if (index >= playlist.size()) {
                    index = 0;
                }

                return index;
            case 14:
                index = (int) (Math.random() * playlist.size());
                return index;
        }
        return 0;
    }



}
