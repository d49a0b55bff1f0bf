/*
 * Looks up each view ProductDetailActivity needs in the inflated layout, assigns it to the
 * activity's fields, and attaches click listeners that all forward to the activity's single
 * onClick, so the activity must tell clicks apart by view id. The base binding runs first through
 * the superclass constructor and is released last in unbind. Each lookup fails at bind time, with
 * an exception whose text names the field or method, when the id is absent or the view has another
 * type. The seven view fields exist only so unbind can detach the listeners it attached.
 */
package com.solritec.dubbing.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritec.dubbing.R;
import com.solritec.dubbing.mvp.view.activity.base.BarBaseActivity_ViewBinding;
import com.solritec.dubbing.mvp.view.widget.scrollview.MyScrollView;
import com.solritec.dubbing.mvp.view.widget.video.DubVideo;

public class ProductDetailActivity_ViewBinding extends BarBaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks this binding as spent.
   */
  private ProductDetailActivity target;

  private View viewBtnInvite;

  private View viewBtnDub;

  private View viewIvAd;

  private View viewFlLike;

  /**
   * The two right-side images and the comment text are only click sources and the activity gets no
   * field for them, so these references are the only handles used to detach their listeners.
   */
  private View viewIvRight1;

  private View viewIvRight2;

  private View viewTvComment;

  /**
   * source is the root view searched for every id; binding the superclass first lets the base bar
   * fields exist before this class touches the page's own views.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Typed lookups check both presence and class, so a layout change that swaps this RecyclerView
    // for another widget fails here rather than at first use.
    target.mRvRole = Utils.findRequiredViewAsType(source, R.id.rv_role, "field 'mRvRole'", RecyclerView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mDvProduct = Utils.findRequiredViewAsType(source, R.id.dv_product, "field 'mDvProduct'", DubVideo.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'mTvProductInfo'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvRoleCount = Utils.findRequiredViewAsType(source, R.id.tv_role_count, "field 'mTvRoleCount'", TextView.class);
    target.mTvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'mTvNoComment'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mSvProduct = Utils.findRequiredViewAsType(source, R.id.sv_product, "field 'mSvProduct'", MyScrollView.class);
    target.mLlWriteComment = Utils.findRequiredViewAsType(source, R.id.ll_write_comment, "field 'mLlWriteComment'", LinearLayout.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // Views that are both fields and click sources are found once untyped and then cast, so the
    // same instance gets the field and the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onClick'");
    target.mBtnInvite = Utils.castView(view, R.id.btn_invite, "field 'mBtnInvite'", Button.class);
    viewBtnInvite = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending on the main thread, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dub, "field 'mBtnDub' and method 'onClick'");
    target.mBtnDub = Utils.castView(view, R.id.btn_dub, "field 'mBtnDub'", Button.class);
    viewBtnDub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onClick'");
    target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    viewIvAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_like, "field 'mFlLike' and method 'onClick'");
    target.mFlLike = Utils.castView(view, R.id.fl_like, "field 'mFlLike'", FrameLayout.class);
    viewFlLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    // Only the method name appears in the message because this id feeds a listener and no field.
    view = Utils.findRequiredView(source, R.id.iv_right1, "method 'onClick'");
    viewIvRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right2, "method 'onClick'");
    viewIvRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method still reach the
    // activity; a second call finds null and throws instead of touching cleared references.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on views of the torn-down layout, so activity
    // code that runs after unbind must expect these to be null.
    target.mRvRole = null;
    target.mRvComment = null;
    target.mDvProduct = null;
    target.mTvProductTitle = null;
    target.mTvProductInfo = null;
    target.mTvScore = null;
    target.mTvRoleCount = null;
    target.mTvNoComment = null;
    target.mTvCommentCount = null;
    target.mSvProduct = null;
    target.mLlWriteComment = null;
    target.mEtComment = null;
    target.mLlButton = null;
    target.mRlRoot = null;
    target.mBtnInvite = null;
    target.mBtnDub = null;
    target.mIvAd = null;
    target.mTvLike = null;
    target.mIvThumb = null;
    target.mFlLike = null;
    target.mIvGif = null;

    // Removing each listener breaks the link from the view back to the activity, which every
    // anonymous listener holds through the captured target.
    viewBtnInvite.setOnClickListener(null);
    viewBtnInvite = null;
    viewBtnDub.setOnClickListener(null);
    viewBtnDub = null;
    viewIvAd.setOnClickListener(null);
    viewIvAd = null;
    viewFlLike.setOnClickListener(null);
    viewFlLike = null;
    viewIvRight1.setOnClickListener(null);
    viewIvRight1 = null;
    viewIvRight2.setOnClickListener(null);
    viewIvRight2 = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;

    // Called last so the base bar bindings are cleared after this class's own, mirroring the
    // constructor's order.
    super.unbind();
  }
}
