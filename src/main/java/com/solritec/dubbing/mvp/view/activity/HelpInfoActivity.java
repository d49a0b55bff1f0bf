/*
 * Shows one help article, chosen by the infoId extra, in a WebView. HelpPresenter loads it and
 * reports back through showHelpInfo or showHelpInfoError, which set mLoadLayout's state; retry
 * loads the same id again. On success the title goes to the bar and the content is rendered as
 * HTML. onDestroy tears the WebView down before the base class.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solritec.dubbing.R;
import com.solritec.dubbing.api.CourseRepository;
import com.solritec.dubbing.contract.HelpInfoView;
import com.solritec.dubbing.mvp.model.entity.res.HelpInfoRes;
import com.solritec.dubbing.mvp.presenter.HelpPresenter;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity;
import com.solritec.dubbing.mvp.view.widget.loadlayout.RetryCallback;
import com.jalletia.devring.other.toast.RingToast;

public class HelpInfoActivity extends BarBaseActivity<HelpPresenter> implements HelpInfoView {

    @BindView(R.id.wv)
    WebView mWebView;
    /**
     * Defaults to 5 when the intent has no "infoId" extra.
     */
    int infoId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help_info;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new HelpPresenter(this, new CourseRepository());
        infoId = getIntent().getIntExtra("infoId", 5);
        // These pages are shown without margins
        if (infoId == 5 || infoId == 8) {
            // The cast requires the WebView's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            mWebView.setLayoutParams(params);
        }
        // Retry requests the same infoId again.
        mLoadLayout.setOnLoadListener(new RetryCallback() {
            @Override
            public void onRetry() {
                mPresenter.loadHelpInfo(infoId);
            }
        });
        // showHelpInfo later sets 2 and showHelpInfoError sets 3.
        mLoadLayout.setLayoutState(1);
    }

    /**
     * Configures the WebView and renders the HTML string. Wide viewport with overview mode fits
     * the page to the screen width, and text zoom is 180 percent. Each img tag gets an inline
     * style, e.g. "<img src=x>" becomes "<img style='min-width:100%;max-width:100%;height:auto;'
     * src=x>".
     */
    private void loadHtml(String text) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(180);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        // Fit images to the page width
        text = text.replace("<img", "<img style='min-width:100%;max-width:100%;height:auto;'");
        mWebView.loadDataWithBaseURL(null, text, "text/html", "uft-8", null);

        // Only two URL schemes are intercepted. Returning true keeps the WebView from loading them
        // and hands them to an external app instead; other URLs take the default path.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("weixin://wap/pay?")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Starts the intent only when some installed app can handle it; otherwise a
                    // toast asks the user to install the app.
                    if(intent.resolveActivity(getPackageManager()) != null){
                        startActivity(intent);
                    }else{
                        RingToast.show("请先安装微信应用");
                    }
                    return true;
                }else if(url.startsWith("alipays://platformapi/startApp?")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Unlike the weixin scheme, no message is shown when no app handles it.
                    if(intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view,url);
            }
        });
    }

    @Override
    public void showHelpInfo(HelpInfoRes helpInfoRes) {
        // A null result skips title and content, but the state still moves to 2.
        if (helpInfoRes != null) {
            setBarTitle(helpInfoRes.getTitle());
            loadHtml(helpInfoRes.getContent());
        }
        mLoadLayout.setLayoutState(2);
    }

    @Override
    public void showHelpInfoError(String errorMsg) {
        mLoadLayout.setLayoutState(3);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and clears history, then detaches the WebView from its parent before
            // destroy, and does all this before the base class's onDestroy.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
