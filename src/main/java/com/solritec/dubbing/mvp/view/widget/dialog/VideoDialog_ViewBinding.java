/*
 * Injects VideoDialog's DubVideo and close image by id from a root view, and nulls them on unbind.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;

public class VideoDialog_ViewBinding implements Unbinder {
  private VideoDialog target;

  public VideoDialog_ViewBinding(VideoDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if dv is absent or is not a DubVideo; iv_close gets the same
    // check as an ImageView.
    target.mDv = Utils.findRequiredViewAsType(source, R.id.dv, "field 'mDv'", DubVideo.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDialog target = this.target;
    // A second unbind throws. Afterwards neither field refers to a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDv = null;
    target.mIvClose = null;
  }
}
