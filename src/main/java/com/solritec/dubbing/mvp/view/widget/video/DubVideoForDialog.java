/*
 * A DubVideo that posts CommonEvent(48) after entering window fullscreen and CommonEvent(49) after
 * playOnThisJzvd.
 */
package com.solritec.dubbing.mvp.view.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.solritec.dubbing.mvp.model.entity.busevent.CommonEvent;
import com.jalletia.devring.DevRing;

/**
 * Dubbing video that also posts events 48 and 49 when startWindowFullscreen and playOnThisJzvd run.
 */
public class DubVideoForDialog extends DubVideo {

    public DubVideoForDialog(Context context) {
        super(context);
    }

    public DubVideoForDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Posted only after super returns, so receivers run once the fullscreen switch has been
        // made.
        DevRing.c().c(new CommonEvent(48));
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        DevRing.c().c(new CommonEvent(49));
    }
}
