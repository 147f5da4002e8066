/* Stand-in for Android-PickerView's IPickerViewData (Android-PickerView is not served by any registry reachable here):
 * an option item that supplies its own wheel text. */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
