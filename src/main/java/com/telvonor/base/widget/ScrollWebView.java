/*
 * A WebView that passes each scroll change to one listener. Before the general onScrollChanged
 * callback it sends onPageEnd when the viewport reaches the bottom of the scaled content, or
 * onPageTop when the vertical offset is at or below 0.
 */
package com.telvonor.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的 WebView：每次滚动回调 onScrollChanged，滚到顶部回调 onPageTop，滚到底部回调 onPageEnd。
 */
public class ScrollWebView extends WebView {

    private OnScrollChangeListener mListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        // Content height in view pixels: the page's CSS height times the scale.
        float contentHeight = getContentHeight() * getScale();
        // Bottom is checked first, with 1 px of tolerance, so a page no taller than the view
        // reports the end rather than the top. Example: view 800, content 2000, t 1200 gives 2000
        // ≥ 1999, which is the end. A content height of 0 never counts as the end.
        if (t + getHeight() >= contentHeight - 1 && contentHeight > 0) {
            mListener.onPageEnd(l, t, oldl, oldt);
        } else if (t <= 0) {
            mListener.onPageTop(l, t, oldl, oldt);
        }
        // Called on every scroll, after any end or top notice.
        mListener.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnScrollChangeListener {

        /** 滚到底部 */
        void onPageEnd(int l, int t, int oldl, int oldt);

        /** 滚到顶部 */
        void onPageTop(int l, int t, int oldl, int oldt);

        /** 每次滚动 */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
