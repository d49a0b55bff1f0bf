// Stand-in for Android-PickerView's TimePickerView (shrunk name): year to second wheels within a date range.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import java.util.Calendar;

public class b_2 extends BasePickerView {
  private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
      Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
  private final NumberPicker[] columns = new NumberPicker[6];
  private final Calendar selected = Calendar.getInstance();

  public b_2(com.bigkoo.pickerview.c.a_2 options) {
    super(options, "timepicker");
    if (options.u != null) {
      selected.setTimeInMillis(options.u.getTimeInMillis());
    }
    selected.set(Calendar.MILLISECOND, 0);
    final String[] labels = {options.B, options.C, options.D, options.E, options.F, options.G};
    for (int i = 0; i < 6; i++) {
      if (options.t != null && i < options.t.length && options.t[i]) {
        final int column = i;
        NumberPicker wheel = addWheel();
        wheel.setFormatter(new NumberPicker.Formatter() {
          @Override
          public String format(int value) {
            int shown = column == 1 ? value + 1 : value;
            String text = column == 0 ? String.valueOf(shown) : String.format("%02d", shown);
            return labels[column] == null ? text : text + labels[column];
          }
        });
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
          @Override
          public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            set(column, newVal);
          }
        });
        columns[i] = wheel;
      }
    }
    set(-1, 0);
  }

  /** Applies a column's value, keeps the date in range and refreshes every column's bounds. */
  private void set(int column, int value) {
    if (column == 2) {
      selected.set(Calendar.DAY_OF_MONTH, value);
    } else if (column >= 0) {
      int day = selected.get(Calendar.DAY_OF_MONTH);
      selected.set(Calendar.DAY_OF_MONTH, 1);
      selected.set(FIELDS[column], value);
      selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }
    if (options.v != null && selected.before(options.v)) {
      selected.setTimeInMillis(options.v.getTimeInMillis());
    }
    if (options.w != null && selected.after(options.w)) {
      selected.setTimeInMillis(options.w.getTimeInMillis());
    }
    for (int i = 0; i < 6; i++) {
      if (columns[i] == null) {
        continue;
      }
      int min = i == 0 ? 1900 : i == 2 ? 1 : 0;
      int max = i == 0 ? 2100 : new int[] {0, 11, selected.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59}[i];
      if (options.v != null && samePrefix(options.v, i)) {
        min = Math.max(min, options.v.get(FIELDS[i]));
      }
      if (options.w != null && samePrefix(options.w, i)) {
        max = Math.min(max, options.w.get(FIELDS[i]));
      }
      columns[i].setMinValue(min);
      columns[i].setMaxValue(max);
      columns[i].setValue(selected.get(FIELDS[i]));
    }
  }

  /** True when bound agrees with the selection on every field before column i. */
  private boolean samePrefix(Calendar bound, int i) {
    for (int k = 0; k < i; k++) {
      if (bound.get(FIELDS[k]) != selected.get(FIELDS[k])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void m() {
    if (options.b != null) {
      // The view argument is always null here; the library passes the view that was clicked.
      options.b.onTimeSelect(selected.getTime(), null);
    }
  }
}
