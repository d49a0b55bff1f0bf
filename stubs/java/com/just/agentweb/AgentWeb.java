// Stand-in for AgentWeb: a plain android WebView placed in a parent, with a top progress bar and back handling.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
  private final WebView webView;
  private final ProgressBar indicator;

  private AgentWeb(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams lp, int indicatorColor,
      boolean useIndicator) {
    FrameLayout frame = new FrameLayout(activity);
    webView = new WebView(activity);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    // A plain WebViewClient loads every link inside the WebView. AgentWeb's default client
    // differs: it hands tel:, mailto:, sms: and intent: links to other apps.
    webView.setWebViewClient(new WebViewClient());
    frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
    if (useIndicator) {
      indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
      indicator.setMax(100);
      indicator.getProgressDrawable().setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
      int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
      frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
    } else {
      indicator = null;
    }
    // Only page progress is handled here. The platform's default onShowFileChooser returns false,
    // so an HTML file input opens nothing in this stub, while AgentWeb's own chrome client opens a
    // file chooser.
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        if (indicator != null) {
          indicator.setProgress(newProgress);
          indicator.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
        }
      }
    });
    if (index < 0 || index > parent.getChildCount()) {
      index = parent.getChildCount();
    }
    parent.addView(frame, index, lp);
  }

  public static AgentBuilder with(Activity activity) {
    return new AgentBuilder(activity);
  }

  public WebView getWebView() {
    return webView;
  }

  /** Goes back in the WebView's history; false when there is nothing to go back to. */
  public boolean back() {
    if (webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }

  public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
    return keyCode == KeyEvent.KEYCODE_BACK && back();
  }

  public WebLifeCycle getWebLifeCycle() {
    return new WebLifeCycle() {
      @Override
      public void onResume() {
        webView.onResume();
        webView.resumeTimers();
      }

      @Override
      public void onPause() {
        webView.onPause();
        webView.pauseTimers();
      }

      @Override
      public void onDestroy() {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
          ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
      }
    };
  }

  public static class AgentBuilder {
    private final Activity activity;

    AgentBuilder(Activity activity) {
      this.activity = activity;
    }

    public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
      return new IndicatorBuilder(activity, parent, index, lp);
    }
  }

  public static class IndicatorBuilder {
    private final Activity activity;
    private final ViewGroup parent;
    private final int index;
    private final ViewGroup.LayoutParams lp;

    IndicatorBuilder(Activity activity, ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
      this.activity = activity;
      this.parent = parent;
      this.index = index;
      this.lp = lp;
    }

    public CommonBuilder useDefaultIndicator(int color) {
      return new CommonBuilder(this, color, true);
    }
  }

  public static class CommonBuilder {
    private final IndicatorBuilder b;
    private final int color;
    private final boolean useIndicator;

    CommonBuilder(IndicatorBuilder b, int color, boolean useIndicator) {
      this.b = b;
      this.color = color;
      this.useIndicator = useIndicator;
    }

    public PreAgentWeb createAgentWeb() {
      return new PreAgentWeb(new AgentWeb(b.activity, b.parent, b.index, b.lp, color, useIndicator));
    }
  }
}
