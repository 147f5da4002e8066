/* Stand-in for Android-PickerView's OnOptionsSelectListener (Android-PickerView is not served by any registry
 * reachable here): receives the three wheel indexes when 确定 is tapped. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
