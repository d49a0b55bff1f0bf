/*
 * Extends the JZ system MediaPlayer engine so seeks land as close to the requested time as the
 * platform allows. On prepare it seeks to the current DubVideo or DubBlankVideo start position
 * before the superclass handling runs.
 */
package com.solritec.dubbing.mvp.view.widget.video;

import android.media.MediaPlayer;
import android.os.Build;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZVideoPlayerManager;

public class SystemVideoPlayer extends JZMediaSystem {

    @Override
    public void seekTo(long time) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android O and later support SEEK_CLOSEST for frame-accurate positioning. Older
                // versions use the plain seek, and the int cast means values past
                // Integer.MAX_VALUE wrap around. An IllegalStateException is printed and the seek
                // is dropped.
                mediaPlayer.seekTo((int) time, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo((int) time);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // The seek comes before super.onPrepared so the superclass handling starts from the stored
        // position. Other view types go straight to the superclass.
        if (JZVideoPlayerManager.getCurrentJzvd() != null) {
            if (JZVideoPlayerManager.getCurrentJzvd() instanceof DubVideo)
                ((DubVideo) JZVideoPlayerManager.getCurrentJzvd()).seekToStartPosition();
            else if (JZVideoPlayerManager.getCurrentJzvd() instanceof DubBlankVideo)
                ((DubBlankVideo) JZVideoPlayerManager.getCurrentJzvd()).seekToStartPosition();
        }
        super.onPrepared(mp);
    }

}
