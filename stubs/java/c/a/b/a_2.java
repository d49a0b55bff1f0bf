// Stand-in for the wheel view's IPickerViewData (com.contrarywind.interfaces, shrunk name): an item's wheel text.
package c.a.b;

public interface a_2 {
  String getPickerViewText();
}
