/*
 * Dialog fragment declaring a close ImageView and a DubVideo view, both filled in by
 * VideoDialog_ViewBinding from the ids iv_close and dv.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.widget.ImageView;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.widget.dialog.base.BaseDialogFragment;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;

public class VideoDialog extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.dv)
    DubVideo mDv;



    @Override
    protected int getLayoutRes() {
        throw new AbstractMethodError();
    }

}
