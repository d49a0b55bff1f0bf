// Stand-in for Android-PickerView's CustomListener (shrunk name): a(View) = customLayout, called with the inflated picker layout.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a_2 {
  void a(View v);
}
