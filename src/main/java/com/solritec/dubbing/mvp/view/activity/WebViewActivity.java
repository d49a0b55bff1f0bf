/*
 * Portrait-only screen that loads the page in the loadUrl extra and puts the title extra in the
 * bar. The on-screen back button and the hardware back key both step back through the page history
 * before they leave. The close button leaves at once. The WebView is destroyed with the activity.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solritec.dubbing.R;

/**
 * A web page in a plain WebView, with the same extras (title, loadUrl) and bar as AgentWebActivity.
 */
public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.wv)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindColor(R.color.white)
    int mColor;

    /**
     * Back walks the page history first, while close leaves no matter how deep the history is.
     */
    @OnClick({R.id.iv_back, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_web_view);
        // Binding must follow setContentView, because the bound views and mColor come from that
        // layout.
        ButterKnife.bind(this);

        com.jalletia.devring.i.a_2.b_2 builder = com.jalletia.devring.i.a_2.b();
        builder.a(mColor);
        builder.a(this).a();
        com.jalletia.devring.i.a_2.c(this, true);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // Pages that depend on scripts would not run without this.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("loadUrl"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity goes; mWebView must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
