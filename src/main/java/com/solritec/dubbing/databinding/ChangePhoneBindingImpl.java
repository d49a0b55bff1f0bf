/*
 * Finds the three id views once, in the constructor, and attaches the click listener to the
 * change-phone row. mDirtyFlags uses 0x1 for a listener change and 0x2 for a full rebind.
 * setClickListener and invalidateAll set bits and request a rebind. executeBindings copies and
 * clears the bits under the lock before applying them.
 */
package com.solritec.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solritec.dubbing.R;

public class ChangePhoneBindingImpl extends ChangePhoneBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_change_phone, 1);
    sViewsWithIds.put(R.id.tips_text, 2);
    sViewsWithIds.put(R.id.phone_text, 3);
  }

  private long mDirtyFlags = -1;

  public ChangePhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ChangePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow sViewsWithIds, so phone_text is slot 3 and tips_text is slot 2, passed in the
    // base constructor's parameter order.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[3],
        (TextView) bindings[2]);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // Either bit sets the row's listener; a null listener clears it.
    if ((dirtyFlags & 0x3L) != 0) {
      this.llChangePhone.setOnClickListener(clickListener);
    }
  }
}
