// Stand-in for the androidx data-binding runtime's ViewDataBinding (base of the generated bindings).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
  private final View mRoot;
  private boolean rebindRequested;

  protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    mRoot = root;
  }

  public View getRoot() {
    return mRoot;
  }

  public abstract void invalidateAll();

  protected abstract void executeBindings();

  /** Binds a root view of the given layout through the app's mapper. */
  protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind(bindingComponent, view, layoutId);
  }

  /** Runs the pending bindings now (the real runtime waits for the next frame). */
  public void executePendingBindings() {
    rebindRequested = false;
    executeBindings();
  }

  protected void requestRebind() {
    if (!rebindRequested) {
      rebindRequested = true;
      // Binds at once on the calling thread; the library defers a rebind to the next frame.
      executePendingBindings();
    }
  }

  /**
   * Collects the views of a bound layout: a view tagged "binding_N" (or the root, tagged
   * "layout/..._0") goes to index N, a view whose id is a key of viewsWithIds to the mapped index.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
      Object includes, SparseIntArray viewsWithIds) {
    Object[] bindings = new Object[numBindings];
    // Ignores includes; the library also binds included layouts into child bindings.
    mapBindings(root, bindings, viewsWithIds, true);
    return bindings;
  }

  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
    Object tag = view.getTag();
    int index = -1;
    if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
      String t = (String) tag;
      index = Integer.parseInt(t.substring(t.lastIndexOf('_') + 1));
    } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
      index = Integer.parseInt(((String) tag).substring("binding_".length()));
    } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
      index = viewsWithIds.get(view.getId(), -1);
    }
    if (index >= 0 && index < bindings.length && bindings[index] == null) {
      bindings[index] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
      }
    }
  }
}
