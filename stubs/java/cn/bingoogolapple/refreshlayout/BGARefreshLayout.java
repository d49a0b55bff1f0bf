// Stand-in for BGARefreshLayout (AndroidX): pull-to-refresh header over its content, load-more at the end of a RecyclerView.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BGARefreshLayout extends LinearLayout {

  public interface BGARefreshLayoutDelegate {
    void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

    /** Returns true when more is being loaded; the layout then waits for endRefreshing. */
    boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
  }

  private static final int IDLE = 0;
  private static final int PULL_DOWN = 1;
  private static final int RELEASE_REFRESH = 2;
  private static final int REFRESHING = 3;

  private a_2 holder;
  private BGARefreshLayoutDelegate delegate;
  private View header;
  private int headerHeight;
  private View content;
  private int state = IDLE;
  private boolean loadingMore;
  private float downY = -1;
  private final int touchSlop;

  public BGARefreshLayout(Context context) {
    this(context, null);
  }

  public BGARefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    if (getChildCount() > 0) {
      setContent(getChildAt(0));
    }
  }

  private void setContent(View view) {
    content = view;
    if (content instanceof RecyclerView) {
      ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtEnd(recyclerView)) {
            beginLoadingMore();
          }
        }
      });
    }
  }

  private static boolean isAtEnd(RecyclerView recyclerView) {
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    RecyclerView.Adapter adapter = recyclerView.getAdapter();
    if (!(manager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
      return false;
    }
    return ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;
  }

  public void setRefreshViewHolder(a_2 refreshViewHolder) {
    if (header != null) {
      removeView(header);
    }
    holder = refreshViewHolder;
    header = holder.i();
    if (header != null) {
      header.measure(0, 0);
      headerHeight = header.getMeasuredHeight();
      header.setPadding(header.getPaddingLeft(), -headerHeight, header.getPaddingRight(), header.getPaddingBottom());
      addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    if (content == null && getChildCount() > (header == null ? 0 : 1)) {
      setContent(getChildAt(header == null ? 0 : 1));
    }
  }

  public void setDelegate(BGARefreshLayoutDelegate delegate) {
    this.delegate = delegate;
  }

  public boolean isLoadingMore() {
    return loadingMore;
  }

  /**
   * The library shows the holder's load-more footer while more is loading, but this stub adds no
   * footer and only records whether the delegate returned true.
   */
  void beginLoadingMore() {
    if (loadingMore || state == REFRESHING || holder == null || !holder.isLoadingMoreEnabled() || delegate == null) {
      return;
    }
    loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
  }

  /** Starts refreshing as if the user had pulled the header down and let go. */
  public void beginRefreshing() {
    if (state == REFRESHING || loadingMore || holder == null) {
      return;
    }
    state = REFRESHING;
    setHeaderOffset(0);
    holder.e();
    if (delegate != null) {
      delegate.onBGARefreshLayoutBeginRefreshing(this);
    }
  }

  /** Ends a refresh or a load-more: hides the header and returns to idle. */
  public void endRefreshing() {
    // The library ends a load-more with its own endLoadingMore call, but in this stub
    // endRefreshing clears loadingMore as well.
    loadingMore = false;
    if (state == REFRESHING && holder != null) {
      holder.n();
    }
    if (state != IDLE) {
      state = IDLE;
      setHeaderOffset(-headerHeight);
      if (holder != null) {
        holder.b();
      }
    }
  }

  public boolean isRefreshing() {
    return state == REFRESHING;
  }

  private void setHeaderOffset(int top) {
    if (header != null) {
      header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
    }
  }

  private boolean contentAtTop() {
    return content == null || !content.canScrollVertically(-1);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (holder == null || header == null || state == REFRESHING || loadingMore) {
      return super.onInterceptTouchEvent(ev);
    }
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        if (downY >= 0 && ev.getY() - downY > touchSlop && contentAtTop()) {
          return true;
        }
        break;
      default:
        downY = -1;
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (holder == null || header == null || state == REFRESHING || downY < 0) {
      return super.onTouchEvent(event);
    }
    float dy = (event.getY() - downY) / 1.8f;
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        int moved = (int) Math.max(0, dy);
        setHeaderOffset(Math.min(moved, headerHeight * 3) - headerHeight);
        holder.a(headerHeight == 0 ? 1f : Math.min(1f, moved / (float) headerHeight), moved);
        int next = moved >= headerHeight ? RELEASE_REFRESH : PULL_DOWN;
        if (next != state) {
          state = next;
          if (state == RELEASE_REFRESH) {
            holder.f();
          } else {
            holder.d();
          }
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        downY = -1;
        if (state == RELEASE_REFRESH && event.getAction() == MotionEvent.ACTION_UP) {
          state = IDLE;
          beginRefreshing();
        } else {
          state = IDLE;
          setHeaderOffset(-headerHeight);
          holder.b();
        }
        return true;
      default:
        return true;
    }
  }
}
