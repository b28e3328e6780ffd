// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.listener;

/** Called when a picker is dismissed; the argument is the picker. */
public interface OnDismissListener {
    void onDismiss(Object o);
}
