/*
 * Plays the start-recording sound through a SoundPool, loading it on first use and playing it once
 * loading completes, then replaying the cached sound id on later calls.
 */
package com.solritec.dubbing.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solritec.dubbing.R;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer implements SoundPool.OnLoadCompleteListener {

    SoundPool soundPool;

    Map<Integer, Integer> soundIdMap;

    int soundId;

    private static class SingletonHolder{
        private static final SoundPlayer instance = new SoundPlayer();
    }

    /**
     * 获取声音播放器的单例
     */
    public static SoundPlayer getInstance(){
        return SoundPlayer.SingletonHolder.instance;
    }

    private SoundPlayer(){
        // Up to 5 simultaneous streams on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(this);
        soundIdMap = new HashMap<>();
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        // Only the load started by playStartSound is cached under key 1 and played; other
        // completions are ignored.
        if (soundId == this.soundId) {
            soundIdMap.put(1, soundId);
            this.soundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    /**
     * 播放开始录音声音
     */
    public void playStartSound(Context context) {
        // Key 1 is the single slot for the start sound.
        if (soundIdMap.get(1) != null) {
            soundPool.play(soundIdMap.get(1), 1, 1, 1, 0, 1);
        } else {
            soundId = soundPool.load(context, R.raw.start_record, 1);
        }
    }
}
