/*
 * Binds the WebView with id wv into HelpInfoActivity after the base binding; unbind clears it
 * before the base unbind and throws if called a second time.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;

public class HelpInfoActivity_ViewBinding extends BarBaseActivity_ViewBinding {

    private HelpInfoActivity activity;

    public HelpInfoActivity_ViewBinding(HelpInfoActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        HelpInfoActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mWebView = null;

        super.unbind();
    }
}
