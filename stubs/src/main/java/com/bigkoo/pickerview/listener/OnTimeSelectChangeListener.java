// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/** Called each time a wheel of a time picker comes to rest on another value. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
