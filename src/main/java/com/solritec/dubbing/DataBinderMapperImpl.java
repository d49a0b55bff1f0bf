/*
 * Maps layout resource ids to generated data-binding classes for four layouts, and maps root view
 * tags back to resource ids. getDataBinder turns the resource id into a small internal constant,
 * checks the root view's tag and constructs the matching binding. getLayoutId does the reverse
 * lookup from tag to resource id. Unknown layouts give null or 0, and collectDependencies returns
 * two further mappers.
 */
package com.solritec.dubbing;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.refreshlayout.c_2;

import com.solritec.dubbing.databinding.AccountDeleteSubmitBindingImpl;
import com.solritec.dubbing.databinding.ChangePhoneBindingImpl;
import com.solritec.dubbing.databinding.DeleteAccountAdviseBindingImpl;
import com.solritec.dubbing.databinding.DeleteAccountBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYACCOUNTDELETESUBMIT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 2;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNTADVISE = 4;

  /**
   * SparseIntArray.get returns 0 for a missing key. That is why the internal constants start at 1
   * and callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_delete_submit, LAYOUT_ACTIVITYACCOUNTDELETESUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account_advise, LAYOUT_ACTIVITYDELETEACCOUNTADVISE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a root view without a tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTDELETESUBMIT: {
          // The tag must be exactly the layout path with suffix "_0". A known layout with any
          // other tag throws instead of creating a binding.
          if ("layout/activity_account_delete_submit_0".equals(tag)) {
            return new AccountDeleteSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_delete_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
          // The activity_account_security layout is bound by ChangePhoneBindingImpl, so the
          // binding class name does not follow the layout name here.
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new DeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNTADVISE: {
          if ("layout/activity_delete_account_advise_0".equals(tag)) {
            return new DeleteAccountAdviseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account_advise is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids missing from the lookup return null rather than throwing.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload never returns a binding. It returns null for empty input and for both unknown
    // and known layouts, and throws only when a known layout's first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class, so the JVM builds its map on first access here
    // rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same result as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, so callers can modify it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.a_2());
    result.add(new c_2());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tag strings that getDataBinder compares against. Adding a layout means
     * updating this map, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_account_delete_submit_0", R.layout.activity_account_delete_submit);
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_delete_account_advise_0", R.layout.activity_delete_account_advise);
    }
  }
}
