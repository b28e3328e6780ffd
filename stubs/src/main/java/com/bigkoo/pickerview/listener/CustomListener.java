// Stand-in for Android-PickerView (not served here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the view inflated from the picker's custom layout, to wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
