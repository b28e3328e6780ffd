// Stand-in for Android-PickerView's WheelView (not served here): only the members this app calls.
package com.contrarywind.adapter;

/** Items of a wheel. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
