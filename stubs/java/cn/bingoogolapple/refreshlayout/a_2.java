// Stand-in for BGARefreshLayout's BGARefreshViewHolder (shrunk name and members, as the app overrides them).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class a_2 {
  /** mContext */
  protected Context c;
  /** mRefreshHeaderView */
  protected View d;
  /** mRefreshViewBackgroundColorRes */
  protected int m = -1;
  /** mRefreshViewBackgroundDrawableRes */
  protected int n = -1;
  private final boolean loadingMoreEnabled;

  public a_2(Context context, boolean isLoadingMoreEnabled) {
    c = context;
    loadingMoreEnabled = isLoadingMoreEnabled;
  }

  public boolean isLoadingMoreEnabled() {
    return loadingMoreEnabled;
  }

  /** handleScale: fraction of the pull (0..1) and the distance moved. */
  public abstract void a(float scale, int moveYDistance);

  /** changeToIdle */
  public abstract void b();

  /** changeToPullDown */
  public abstract void d();

  /** changeToRefreshing */
  public abstract void e();

  /** changeToReleaseRefresh */
  public abstract void f();

  /** getRefreshHeaderView */
  public abstract View i();

  /** onEndRefreshing */
  public abstract void n();
}
