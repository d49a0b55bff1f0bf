/*
 * Finds the layout's id views once, in the constructor, and pushes the click listener onto the
 * submit and get-code buttons. mDirtyFlags tracks pending work: 0x1 means the listener changed and
 * 0x2 means rebind everything. Setters and invalidateAll set bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, then applies them.
 */
package com.solritec.dubbing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solritec.dubbing.R;

public class AccountDeleteSubmitBindingImpl extends AccountDeleteSubmitBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the indices the private constructor casts from the bindings array.
    sViewsWithIds.put(R.id.btn_submit, 1);
    sViewsWithIds.put(R.id.hint_content, 2);
    sViewsWithIds.put(R.id.btn_verify, 3);
    sViewsWithIds.put(R.id.verify_input, 4);
  }

  private long mDirtyFlags = -1;

  public AccountDeleteSubmitBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots, so that the four id views fit at indices 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AccountDeleteSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (EditText) bindings[4]);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing, because 0x2 already covers every binding.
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
    // Either bit reattaches the listener to both buttons; a null listener clears them.
    if ((dirtyFlags & 0x3L) != 0) {
      this.firstButton.setOnClickListener(clickListener);
      this.secondButton.setOnClickListener(clickListener);
    }
  }
}
