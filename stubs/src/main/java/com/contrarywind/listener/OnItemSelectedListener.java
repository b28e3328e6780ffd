// Stand-in for Android-PickerView's WheelView (not served here): only the members this app calls.
package com.contrarywind.listener;

/** Called when a wheel comes to rest on an item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
