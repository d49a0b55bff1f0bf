/*
 * Finds the close icon, content text and progress bar of FakeProgressDialog in its inflated layout
 * and assigns them to its fields, and unbind nulls them again. Each lookup is required, so a
 * layout that lacks one of these ids, or holds a different view type for it, fails when binding.
 */
package com.solritec.dubbing.mvp.view.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;

public class FakeProgressDialog_ViewBinding implements Unbinder {
    private FakeProgressDialog target;

    public FakeProgressDialog_ViewBinding(FakeProgressDialog target, View source) {
        this.target = target;

        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mPb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FakeProgressDialog target = this.target;
        // target is cleared before the fields, which makes unbind single-use; calling it again
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mTvContent = null;
        target.mPb = null;
    }
}
