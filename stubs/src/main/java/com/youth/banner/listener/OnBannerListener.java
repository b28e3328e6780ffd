// Stand-in for Banner 1.4.x (not served here): only the members this app calls.
package com.youth.banner.listener;

/** A click on the page at position (0-based, in the order of setImages). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
