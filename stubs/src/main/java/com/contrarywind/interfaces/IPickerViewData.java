// Stand-in for Android-PickerView's WheelView (not served here): only the members this app calls.
package com.contrarywind.interfaces;

/** An item that gives the wheel the text to show for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
