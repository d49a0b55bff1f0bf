/*
 * Binds the tv_camera and tv_album text views into PhotoDialog's mTvCamera and mTvAlbum fields,
 * and unbind nulls them again. A missing id or a wrong view type fails at bind time.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class PhotoDialog_ViewBinding implements Unbinder {
    private PhotoDialog target;

    public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
        this.target = target;

        target.mTvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'mTvCamera'", TextView.class);
        target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoDialog target = this.target;
        // Since target is nulled before the fields, a repeated unbind throws above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCamera = null;
        target.mTvAlbum = null;
    }
}
