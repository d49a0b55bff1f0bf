// Stand-in for Mob ShareSDK's Platform: share() keeps the parameters and reports completion to the listener on the main thread (no vendor SDK here).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
  public static final int SHARE_WEBPAGE = 4;
  public static final int ACTION_SHARE = 9;

  private PlatformActionListener listener;
  private ShareParams lastShared;

  public abstract String getName();

  public void setPlatformActionListener(PlatformActionListener listener) {
    this.listener = listener;
  }

  public PlatformActionListener getPlatformActionListener() {
    return listener;
  }

  public ShareParams getLastShared() {
    return lastShared;
  }

  /**
   * ShareSDK sends the content through the chosen platform and can report an error or a cancel.
   * This stub sends nothing and always reports onComplete on the main thread, with a copy of the
   * parameters.
   */
  public void share(final ShareParams params) {
    lastShared = params;
    final PlatformActionListener l = listener;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (l != null) {
          l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(params.toMap()));
        }
      }
    });
  }

  public static class ShareParams {
    private final HashMap<String, Object> params = new HashMap<>();

    public HashMap<String, Object> toMap() {
      return params;
    }

    public void setShareType(int shareType) {
      params.put("shareType", shareType);
    }

    public void setTitle(String title) {
      params.put("title", title);
    }

    public void setText(String text) {
      params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
      params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
      params.put("url", url);
    }

    public void setTitleUrl(String titleUrl) {
      params.put("titleUrl", titleUrl);
    }

    public void setSite(String site) {
      params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
      params.put("siteUrl", siteUrl);
    }
  }
}
