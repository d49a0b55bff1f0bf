// Stand-in for the androidx data-binding runtime's DataBinderMapper (layout id to generated binding).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

  public abstract int getLayoutId(String tag);

  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
