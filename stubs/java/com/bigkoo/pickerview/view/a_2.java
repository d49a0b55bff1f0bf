// Stand-in for Android-PickerView's OptionsPickerView (shrunk name): one wheel over a list.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import java.util.List;

public class a_2<T> extends BasePickerView {
  private final NumberPicker wheel;
  private List<T> items;

  public a_2(com.bigkoo.pickerview.c.a_2 options) {
    super(options, "optionspicker");
    wheel = addWheel();
    wheel.setWrapSelectorWheel(false);
  }

  /** setPicker */
  public void a(List<T> items) {
    this.items = items;
    int size = items == null ? 0 : items.size();
    wheel.setDisplayedValues(null);
    wheel.setMinValue(0);
    wheel.setMaxValue(Math.max(0, size - 1));
    if (size > 0) {
      String[] texts = new String[size];
      for (int i = 0; i < size; i++) {
        T item = items.get(i);
        texts[i] = item instanceof c.a.b.a_2 ? ((c.a.b.a_2) item).getPickerViewText() : String.valueOf(item);
      }
      wheel.setDisplayedValues(texts);
    }
    wheel.setValue(0);
  }

  int getSelectedIndex() {
    return wheel.getValue();
  }

  @Override
  public void m() {
    if (options.a != null && items != null && !items.isEmpty()) {
      // Later indexes are always 0 and the view null here, unlike the library's three wheels and
      // clicked view.
      options.a.onOptionsSelect(wheel.getValue(), 0, 0, null);
    }
  }
}
